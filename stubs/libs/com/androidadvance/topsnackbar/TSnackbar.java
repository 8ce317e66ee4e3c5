// Stand-in for com.androidadvance.topsnackbar (not served by the registry): only the members this app calls.
package com.androidadvance.topsnackbar;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * A message bar at the top of the screen: show() adds its view on top of the activity's content
 * and removes it again after the duration.
 */
public class TSnackbar {

    /** Shown for {@link #LONG_MILLIS} ms. */
    public static final int LENGTH_LONG = 0;

    static final long LONG_MILLIS = 2750;

    private final ViewGroup parent;
    private final FrameLayout view;

    private TSnackbar(ViewGroup parent, CharSequence text) {
        this.parent = parent;
        view = new FrameLayout(parent.getContext());
        view.setBackgroundColor(0xff323232);
        view.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.CENTER_HORIZONTAL));
        TextView message = new TextView(parent.getContext());
        message.setText(text);
        message.setTextColor(Color.WHITE);
        int pad = (int) (14 * parent.getResources().getDisplayMetrics().density);
        message.setPadding(pad, pad, pad, pad);
        view.addView(message);
    }

    /** A bar for the screen that holds the given view; the only duration is {@link #LENGTH_LONG}. */
    public static TSnackbar make(View view, CharSequence text, int duration) {
        return new TSnackbar(findParent(view), text);
    }

    /** The bar's own view, for its layout params and background. */
    public View getView() {
        return view;
    }

    public void show() {
        if (view.getParent() == null) {
            parent.addView(view);
        }
        view.bringToFront();
        view.postDelayed(new Runnable() {
            @Override
            public void run() {
                parent.removeView(view);
            }
        }, LONG_MILLIS);
    }

    /** The activity's content frame above the view, or the topmost ViewGroup when there is none. */
    private static ViewGroup findParent(View view) {
        ViewGroup fallback = view instanceof ViewGroup ? (ViewGroup) view : null;
        View current = view;
        while (current != null) {
            if (current.getId() == android.R.id.content && current instanceof FrameLayout) {
                return (ViewGroup) current;
            }
            if (current instanceof ViewGroup) {
                fallback = (ViewGroup) current;
            }
            current = current.getParent() instanceof View ? (View) current.getParent() : null;
        }
        return fallback;
    }
}
