// Stand-in for MPAndroidChart (not served by the registry): only the members this app calls.
package com.github.mikephil.charting.utils;

import android.graphics.Color;

/**
 * Colour palettes for data sets. VORDIPLOM_COLORS is a soft five-colour palette; Any_COLORS is a
 * longer palette of clearly different, mid-dark colours (white value labels stay readable on
 * them), used where every slice or bar should get its own colour.
 */
public class ColorTemplate {

    public static final int[] VORDIPLOM_COLORS = {
            Color.rgb(192, 255, 140), Color.rgb(255, 247, 140), Color.rgb(255, 208, 140),
            Color.rgb(140, 234, 255), Color.rgb(255, 140, 157)
    };

    public static final int[] Any_COLORS = {
            Color.rgb(33, 150, 243), Color.rgb(244, 67, 54), Color.rgb(76, 175, 80),
            Color.rgb(255, 152, 0), Color.rgb(156, 39, 176), Color.rgb(0, 150, 136),
            Color.rgb(233, 30, 99), Color.rgb(63, 81, 181), Color.rgb(205, 170, 0),
            Color.rgb(121, 85, 72), Color.rgb(96, 125, 139), Color.rgb(0, 172, 193),
            Color.rgb(139, 195, 74), Color.rgb(255, 87, 34), Color.rgb(103, 58, 183),
            Color.rgb(158, 158, 158), Color.rgb(3, 169, 244), Color.rgb(194, 24, 91),
            Color.rgb(46, 125, 50), Color.rgb(230, 81, 0)
    };

    /** The light "holo" blue of the Android platform. */
    public static int getHoloBlue() {
        return Color.rgb(51, 181, 229);
    }
}
