// Stand-in for MPAndroidChart (not served by the registry): only the members this app calls.
package com.github.mikephil.charting.listener;

import android.view.View;

/**
 * The gesture handler a chart uses for its own touches (tap to highlight, drag to scroll). Passing
 * null to a chart's setOnTouchListener(ChartTouchListener) leaves the chart without one, so touches
 * go on to its parent (a grid item click, for example).
 */
public abstract class ChartTouchListener implements View.OnTouchListener {
}
