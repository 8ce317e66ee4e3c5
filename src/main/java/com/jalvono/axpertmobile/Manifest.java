/*
 * Holds two custom permission names, prefixed with the app package, as string constants for code
 * to reference.
 */
package com.jalvono.axpertmobile;

public final class Manifest {
  public static final class permission {
    public static final String C2D_MESSAGE="com.jalvono.axpertmobile.permission.C2D_MESSAGE";

    public static final String MAPS_RECEIVE="com.jalvono.axpertmobile.permission.MAPS_RECEIVE";
  }
}
