package com.jalvono.axpertmobile.utils.powermenu.customs.items;

import android.graphics.drawable.Drawable;

/**
 * One row of an icon popup menu: an icon (may be null) and a title.
 */
public class IconPowerMenuItem {

    private final Drawable icon;
    private final String title;

    public IconPowerMenuItem(Drawable icon, String title) {
        this.icon = icon;
        this.title = title;
    }

    public Drawable getIcon() {
        return icon;
    }

    public String getTitle() {
        return title;
    }
}
