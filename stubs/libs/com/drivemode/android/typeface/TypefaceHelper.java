// Stand-in for com.drivemode.android.typeface (not served by the registry): only the members this app calls.
package com.drivemode.android.typeface;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

/**
 * Sets a typeface from the app's assets on every TextView of an activity or a view tree. A font
 * asset that cannot be loaded leaves the views' typefaces as they are.
 */
public class TypefaceHelper {

    private static final String TAG = "TypefaceHelper";
    private static TypefaceHelper instance;

    private final Map<String, Typeface> cache = new HashMap<>();

    public static synchronized TypefaceHelper getInstance() {
        if (instance == null) {
            instance = new TypefaceHelper();
        }
        return instance;
    }

    /** Applies the font to every TextView of the activity's current content. */
    public void setTypeface(Activity activity, String assetPath) {
        setTypeface(activity.getWindow().getDecorView(), assetPath);
    }

    /** Applies the font to the view and, for a ViewGroup, to every TextView below it. */
    public <V extends View> V setTypeface(V view, String assetPath) {
        Typeface typeface = load(view.getContext(), assetPath);
        if (typeface != null) {
            apply(view, typeface);
        }
        return view;
    }

    private synchronized Typeface load(Context context, String assetPath) {
        if (cache.containsKey(assetPath)) {
            return cache.get(assetPath);
        }
        Typeface typeface = null;
        try {
            typeface = Typeface.createFromAsset(context.getAssets(), assetPath);
        } catch (RuntimeException e) {
            Log.w(TAG, "font asset not loaded: " + assetPath + " (" + e.getMessage() + ")");
        }
        cache.put(assetPath, typeface);
        return typeface;
    }

    private void apply(View view, Typeface typeface) {
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            Typeface old = text.getTypeface();
            text.setTypeface(typeface, old == null ? Typeface.NORMAL : old.getStyle());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                apply(group.getChildAt(i), typeface);
            }
        }
    }
}
