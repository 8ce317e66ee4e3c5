/*
 * Single no-argument callback that implementers supply as onLoadMore.
 */
package com.jalvono.axpertmobile.utils;

public interface OnLoadMoreListener {
    void onLoadMore();
}
