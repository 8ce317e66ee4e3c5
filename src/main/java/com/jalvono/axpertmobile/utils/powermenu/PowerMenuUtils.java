/*
 * Builds an icon menu by pairing CustomPowerMenu with a private adapter that creates its rows in
 * code. The same item list goes to both the menu and the adapter. So the position a click reports
 * and the row drawn at that position refer to the same item.
 */
package com.jalvono.axpertmobile.utils.powermenu;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwner;

import com.jalvono.axpertmobile.utils.powermenu.customs.items.IconPowerMenuItem;

import java.util.ArrayList;

/**
 * Ready-made popup menus.
 */
public class PowerMenuUtils {

    /**
     * A menu whose rows show each item's icon and title.
     */
    public static CustomPowerMenu getIconPowerMenu(Context context, LifecycleOwner lifecycleOwner,
                                                   ArrayList<IconPowerMenuItem> items,
                                                   OnMenuItemClickListener<IconPowerMenuItem> onMenuItemClickListener) {
        // The one list instance is shared by the menu and the adapter, so their counts and
        // positions always match.
        return new CustomPowerMenu<IconPowerMenuItem>(context, lifecycleOwner, items,
                new IconMenuAdapter(context, items), onMenuItemClickListener);
    }

    /**
     * Rows of an icon menu, built in code: a 24 dp icon and the title beside it.
     */
    private static class IconMenuAdapter extends BaseAdapter {

        private final Context mContext;
        private final ArrayList<IconPowerMenuItem> mItems;

        IconMenuAdapter(Context context, ArrayList<IconPowerMenuItem> items) {
            mContext = context;
            mItems = items;
        }

        @Override
        public int getCount() {
            return mItems.size();
        }

        @Override
        public Object getItem(int position) {
            return mItems.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The position doubles as the id, so ids are not stable if the list changes.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            float density = mContext.getResources().getDisplayMetrics().density;
            LinearLayout row;
            ImageView icon;
            TextView title;
            // A recycled row is always one this adapter built, so child 0 is the icon and child 1
            // the title. That is the order in which the else branch adds them. measureHeight
            // passes null here, so it always takes the else branch.
            if (convertView instanceof LinearLayout) {
                row = (LinearLayout) convertView;
                icon = (ImageView) row.getChildAt(0);
                title = (TextView) row.getChildAt(1);
            } else {
                row = new LinearLayout(mContext);
                row.setOrientation(LinearLayout.HORIZONTAL);
                row.setGravity(Gravity.CENTER_VERTICAL);
                // 12 dp serves as the row padding and as the gap between icon and title; at
                // density 3.0 that is 36 px.
                int padding = Math.round(12 * density);
                row.setPadding(padding, padding, padding, padding);
                row.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
                        AbsListView.LayoutParams.WRAP_CONTENT));

                icon = new ImageView(mContext);
                // The icon is a fixed 24 dp square, e.g. 72 px at density 3.0, however large the
                // drawable is.
                int iconSize = Math.round(24 * density);
                LinearLayout.LayoutParams iconParams = new LinearLayout.LayoutParams(iconSize, iconSize);
                iconParams.rightMargin = padding;
                row.addView(icon, iconParams);

                title = new TextView(mContext);
                title.setTextColor(Color.BLACK);
                title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                title.setSingleLine(true);
                // Zero width with weight 1 gives the title all the width left after the icon.
                // Being single-line, a long title is cut off instead of wrapping, so every row
                // keeps one line's height.
                row.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
            }
            IconPowerMenuItem item = mItems.get(position);
            icon.setImageDrawable(item.getIcon());
            // Visibility is set on every bind because rows are recycled: a row that showed an icon
            // must hide it for an item without one. GONE also drops the icon's margin, so the
            // title starts at the padding.
            icon.setVisibility(item.getIcon() != null ? View.VISIBLE : View.GONE);
            title.setText(item.getTitle());
            return row;
        }
    }
}
