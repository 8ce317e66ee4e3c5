// Stand-in for io.fabric.sdk.android (not served by the registry): only the members this app calls.
package io.fabric.sdk.android;

/** A kit that {@link Fabric#with} starts. */
public abstract class Kit {
}
