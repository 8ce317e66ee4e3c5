package com.jalvono.axpertmobile.utils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * A round red counter badge (for example, pending outbound records or notifications).
 * setNumber shows a positive count ("99+" above 99); a count of 0 or less, or clear(), hides
 * the counter. The badge itself stays in the layout, so its visibility is the caller's.
 */
public class NotificationBadge extends FrameLayout {

    private static final int MAX_NUMBER = 99;

    private TextView mBadgeText;

    public NotificationBadge(Context context) {
        super(context);
        init(context);
    }

    public NotificationBadge(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public NotificationBadge(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        float density = context.getResources().getDisplayMetrics().density;

        GradientDrawable background = new GradientDrawable();
        background.setShape(GradientDrawable.OVAL);
        background.setColor(Color.RED);

        mBadgeText = new TextView(context);
        mBadgeText.setBackground(background);
        mBadgeText.setTextColor(Color.WHITE);
        mBadgeText.setTypeface(Typeface.DEFAULT_BOLD);
        mBadgeText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        mBadgeText.setGravity(Gravity.CENTER);
        mBadgeText.setSingleLine(true);
        int minSize = Math.round(20 * density);
        mBadgeText.setMinWidth(minSize);
        mBadgeText.setMinHeight(minSize);
        int padding = Math.round(3 * density);
        mBadgeText.setPadding(padding, 0, padding, 0);

        addView(mBadgeText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.CENTER));
        clear();
    }

    /**
     * Shows number on the badge; 0 or less clears it.
     */
    public void setNumber(int number) {
        if (number <= 0) {
            clear();
            return;
        }
        mBadgeText.setText(number > MAX_NUMBER ? MAX_NUMBER + "+" : String.valueOf(number));
        mBadgeText.setVisibility(View.VISIBLE);
    }

    /**
     * Hides the counter.
     */
    public void clear() {
        mBadgeText.setText("");
        mBadgeText.setVisibility(View.INVISIBLE);
    }
}
