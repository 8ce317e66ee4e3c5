// Stand-in for io.fabric.sdk.android (not served by the registry): only the members this app calls.
package io.fabric.sdk.android;

import android.content.Context;

/** Fabric's entry point. This stand-in starts no kit and reports nothing, so the app runs without the service. */
public class Fabric {

    private static final Fabric INSTANCE = new Fabric();

    private Fabric() {
    }

    public static Fabric with(Context context, Kit... kits) {
        return INSTANCE;
    }
}
