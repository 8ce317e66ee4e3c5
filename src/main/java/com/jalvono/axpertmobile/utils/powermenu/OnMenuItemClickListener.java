package com.jalvono.axpertmobile.utils.powermenu;

/**
 * Receives the row the user picked in a CustomPowerMenu.
 */
public interface OnMenuItemClickListener<T> {
    void onItemClick(int position, T item);
}
