// Stand-in for MPAndroidChart (not served by the registry): only the members this app calls.
package com.github.mikephil.charting.components;

/**
 * The chart's description label. The app only switches it off, and no text is ever given to it,
 * so charts draw nothing for it.
 */
public class Description extends ComponentBase {
}
