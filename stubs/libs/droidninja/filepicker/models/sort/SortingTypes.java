// Stand-in for droidninja.filepicker (not served by the registry): only the members this app calls.
package droidninja.filepicker.models.sort;

/** How the picker orders the files it lists. */
public enum SortingTypes {
    /** By file name, ignoring case. */
    name
}
