// Stand-in for com.github.rubensousa.floatingtoolbar (not served by the registry): only the members this app calls.
package com.github.rubensousa.floatingtoolbar;

/**
 * The app only implements {@link MorphListener}; it never creates a toolbar, so nothing else of
 * the widget is stood in for.
 */
public class FloatingToolbar {

    /** Told when the toolbar morphs from its button into the bar and back. */
    public interface MorphListener {
        void onMorphStart();

        void onMorphEnd();

        void onUnmorphStart();

        void onUnmorphEnd();
    }
}
