// Stand-in for com.amulyakhare.textdrawable (not served by the registry): only the members this app calls.
package com.amulyakhare.textdrawable.util;

import java.util.Arrays;
import java.util.List;

/** Picks a colour from a fixed palette by a key's hash code, so the same key always gets the same colour. */
public class ColorGenerator {

    /** Material design 500/700 shades. */
    public static final ColorGenerator MATERIAL = new ColorGenerator(Arrays.asList(
            0xffe53935, 0xffd81b60, 0xff8e24aa, 0xff5e35b1, 0xff3949ab, 0xff1e88e5,
            0xff039be5, 0xff00acc1, 0xff00897b, 0xff43a047, 0xff7cb342, 0xffc0ca33,
            0xfffdd835, 0xffffb300, 0xfffb8c00, 0xfff4511e, 0xff6d4c41, 0xff757575,
            0xff546e7a));

    private final List<Integer> colors;

    private ColorGenerator(List<Integer> colors) {
        this.colors = colors;
    }

    public int getColor(Object key) {
        return colors.get(Math.abs(key.hashCode() % colors.size()));
    }
}
