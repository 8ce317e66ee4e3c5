// Stand-in for com.crashlytics.android (not served by the registry): only the members this app calls.
package com.crashlytics.android;

import io.fabric.sdk.android.Kit;

/** The crash-report kit. Here it reports nothing: crashes go to the log as usual. */
public class Crashlytics extends Kit {
}
