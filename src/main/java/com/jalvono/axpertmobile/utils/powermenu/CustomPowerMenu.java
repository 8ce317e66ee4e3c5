/*
 * Builds a popup list menu tied to a screen's lifecycle. The constructor puts the caller's adapter
 * into a ListView and wraps it in a focusable PopupWindow with a fixed width in pixels. It also
 * registers an observer that dismisses the popup when the lifecycle owner is destroyed. Both show
 * methods align the popup's right edge with the anchor's right edge. Showing the menu above the
 * anchor first needs its total height, which measureHeight gets by building and measuring every
 * row before the popup is laid out.
 */
package com.jalvono.axpertmobile.utils.powermenu;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import java.util.List;

/**
 * A popup menu: a PopupWindow holding a ListView of items, whose rows the given adapter draws.
 * Picking a row calls the listener with its position and item. The menu is dismissed when
 * the lifecycle owner is destroyed, so it never outlives its screen.
 */
public class CustomPowerMenu<T> {

    private static final int MENU_WIDTH_DP = 200;

    private final PopupWindow mPopupWindow;
    private final ListView mListView;
    private final List<T> mItems;
    private final int mWidth;

    public CustomPowerMenu(Context context, LifecycleOwner lifecycleOwner, List<T> items, BaseAdapter adapter,
                           final OnMenuItemClickListener<T> listener) {
        mItems = items;
        float density = context.getResources().getDisplayMetrics().density;
        // Converts the dp width to pixels, e.g. 200 dp at density 2.0 gives 400 px. This one value
        // is the popup's width, the exact width used to measure rows, and the width subtracted in
        // the show offsets, so all three agree.
        mWidth = Math.round(MENU_WIDTH_DP * density);

        mListView = new ListView(context);
        mListView.setAdapter(adapter);
        mListView.setDivider(null);
        mListView.setVerticalScrollBarEnabled(false);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (listener != null) {
                    // The position indexes mItems directly, so the adapter's rows must match items
                    // one to one and in the same order. Picking a row does not dismiss the menu;
                    // the listener decides that.
                    listener.onItemClick(position, mItems.get(position));
                }
            }
        });

        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        background.setCornerRadius(6 * density);

        // The fourth argument makes the popup focusable, so it takes key and touch focus while
        // shown.
        mPopupWindow = new PopupWindow(mListView, mWidth, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mPopupWindow.setBackgroundDrawable(background);
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setElevation(8 * density);

        if (lifecycleOwner != null) {
            // After dismissing on destroy, the observer removes itself, so it runs only once and
            // the lifecycle stops holding this menu.
            lifecycleOwner.getLifecycle().addObserver(new LifecycleEventObserver() {
                @Override
                public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
                    if (event == Lifecycle.Event.ON_DESTROY) {
                        dismiss();
                        source.getLifecycle().removeObserver(this);
                    }
                }
            });
        }
    }

    public boolean isShowing() {
        return mPopupWindow.isShowing();
    }

    public void dismiss() {
        // The guard makes dismiss a no-op when the menu is already hidden, e.g. after a tap
        // outside and a later destroy.
        if (mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
        }
    }

    /**
     * Shows the menu above the anchor, its right edge on the anchor's right edge.
     */
    public void showAsAnchorRightTop(View anchor) {
        int height = measureHeight();
        // showAsDropDown puts the popup's top at the anchor's bottom. Example: an anchor 100 px
        // wide and 48 px tall with a 300 px menu of 400 px width gives x = -300 and y = -348. The
        // popup's bottom then meets the anchor's top. Measured sizes are used, so the anchor must
        // already be laid out.
        mPopupWindow.showAsDropDown(anchor, anchor.getMeasuredWidth() - mWidth, -(anchor.getMeasuredHeight() + height));
    }

    /**
     * Shows the menu below the anchor, its right edge on the anchor's right edge.
     */
    public void showAsAnchorRightBottom(View anchor) {
        mPopupWindow.showAsDropDown(anchor, anchor.getMeasuredWidth() - mWidth, 0);
    }

    private int measureHeight() {
        int height = 0;
        ListAdapter adapter = mListView.getAdapter();
        // Each row is measured at exactly the popup width with unbounded height, so it reports its
        // natural height. Rows are built anew (convertView is null), and the sum has no divider
        // height because dividers are null.
        int widthSpec = View.MeasureSpec.makeMeasureSpec(mWidth, View.MeasureSpec.EXACTLY);
        int heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        for (int i = 0; i < adapter.getCount(); i++) {
            View row = adapter.getView(i, null, mListView);
            row.measure(widthSpec, heightSpec);
            height += row.getMeasuredHeight();
        }
        return height;
    }
}
