/*
 * Lets onSingleClick run only for clicks spaced more than 1000 ms apart on the same listener. The
 * static isViewClicked flag also blocks clicks through every instance until a timer clears it.
 * While blocked, the view is disabled and painted grey. After 1000 ms it is re-enabled and painted
 * green.
 */
package com.jalvono.axpertmobile.utils;

import android.graphics.Color;
import android.os.Handler;
import android.os.SystemClock;
import android.view.View;

/*****
 *
 * Used to avoid frequently accidental/multiple clicks on a button
 *
 *****/

public abstract class OnOneOffClickListener implements View.OnClickListener {
    private static final long MIN_CLICK_INTERVAL = 1000L;
    private long mLastClickTime;
    /**
     * Static, so one pending timer blocks all OnOneOffClickListener subclasses at once.
     */
    public static boolean isViewClicked = false;

    public abstract void onSingleClick(View v);

    @Override
    public final void onClick(View v) {
        long currentClickTime = SystemClock.uptimeMillis();
        long elapsedTime = currentClickTime - mLastClickTime;
        // Updated before the check, so steady rapid taps keep being dropped. For example, taps at
        // 0, 800 and 1600 ms run only the first.
        mLastClickTime = currentClickTime;
        if (elapsedTime <= MIN_CLICK_INTERVAL) return;
        if (!isViewClicked) {
            isViewClicked = true;
            v.setEnabled(false);
            v.setClickable(false);
            v.setBackgroundColor(Color.parseColor("#C0C0C0"));
            // The reset is posted before the callback runs, so the view re-enables even if
            // onSingleClick throws.
            startTimer(v);
            onSingleClick(v);
        }

    }

    private void startTimer(final View view) {
        // new Handler() binds to the calling thread's Looper, here the UI thread that delivered
        // the click.
        new Handler().postDelayed(
                new Runnable() {
                    public void run() {
                        isViewClicked = false;
                        view.setEnabled(true);
                        view.setClickable(true);
                        view.setBackgroundColor(Color.parseColor("#228B22"));
                    }
                },
                MIN_CLICK_INTERVAL);
    }
}
