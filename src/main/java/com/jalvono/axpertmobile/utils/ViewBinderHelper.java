package com.jalvono.axpertmobile.utils;

import android.os.Bundle;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Remembers, per row key, whether a SwipeRevealLayout row of a recycled list was left open or
 * closed, so a row view reused for another item shows that item's state, and the states
 * survive the activity being recreated (saveStates / restoreStates).
 */
public class ViewBinderHelper {

    private static final String BUNDLE_KEY = "com.jalvono.axpertmobile.utils.ViewBinderHelper.states";

    private final Map<String, Integer> mStates = Collections.synchronizedMap(new HashMap<String, Integer>());
    private final Map<SwipeRevealLayout, String> mLayoutKeys = Collections.synchronizedMap(new HashMap<SwipeRevealLayout, String>());

    /**
     * Binds a row view to the item key: the view takes that item's last state at once, without
     * sliding, and later swipes are recorded under the key.
     */
    public void bind(final SwipeRevealLayout swipeLayout, final String id) {
        mLayoutKeys.put(swipeLayout, id);
        swipeLayout.setOnStateChangeListener(new SwipeRevealLayout.OnStateChangeListener() {
            @Override
            public void onStateChanged(SwipeRevealLayout layout, int state) {
                String key = mLayoutKeys.get(layout);
                if (key != null) {
                    mStates.put(key, state);
                }
            }
        });

        Integer state = mStates.get(id);
        if (state != null && state == SwipeRevealLayout.STATE_OPEN) {
            swipeLayout.open(false);
        } else {
            swipeLayout.close(false);
        }
    }

    /**
     * Stores the open/closed state of every key seen into outState.
     */
    public void saveStates(Bundle outState) {
        if (outState == null) {
            return;
        }
        Bundle states = new Bundle();
        synchronized (mStates) {
            for (Map.Entry<String, Integer> entry : mStates.entrySet()) {
                states.putInt(entry.getKey(), entry.getValue());
            }
        }
        outState.putBundle(BUNDLE_KEY, states);
    }

    /**
     * Reads back the states saveStates stored; rows bound afterwards show them.
     */
    public void restoreStates(Bundle inState) {
        if (inState == null) {
            return;
        }
        Bundle states = inState.getBundle(BUNDLE_KEY);
        if (states == null) {
            return;
        }
        for (String key : states.keySet()) {
            mStates.put(key, states.getInt(key));
        }
    }
}
