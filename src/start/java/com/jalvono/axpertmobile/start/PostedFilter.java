package com.jalvono.axpertmobile.start;

import android.os.Handler;
import android.os.Looper;
import android.widget.Filter;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/**
 * Stands in for the platform's android.widget.Filter scheduling (registered in robolectric.properties).
 * Android filters on a worker thread and hands the results to the caller's thread later, so code that runs
 * on after filter() (e.g. a suggestion's click that clears the search text) still sees the old results.
 * Robolectric's own shadow publishes at once; here the work is posted to the caller's looper instead, and a
 * newer request drops an older one still waiting, as the platform's does.
 */
@Implements(Filter.class)
public class PostedFilter {
    private static final Class<?> RESULTS = ReflectionHelpers.loadClass(Filter.class.getClassLoader(), "android.widget.Filter$FilterResults");

    @RealObject private Filter realObject;
    private Handler handler;
    private Runnable pending;

    @Implementation
    protected void filter(CharSequence constraint, Filter.FilterListener listener) {
        if (handler == null) handler = new Handler(Looper.myLooper());
        if (pending != null) handler.removeCallbacks(pending);
        pending = () -> {
            pending = null;
            Object results = ReflectionHelpers.callInstanceMethod(realObject, "performFiltering",
                    ClassParameter.from(CharSequence.class, constraint));
            ReflectionHelpers.callInstanceMethod(realObject, "publishResults",
                    ClassParameter.from(CharSequence.class, constraint), ClassParameter.from(RESULTS, results));
            if (listener != null) listener.onFilterComplete(results == null ? -1 : (Integer) ReflectionHelpers.getField(results, "count"));
        };
        handler.post(pending);
    }
}
