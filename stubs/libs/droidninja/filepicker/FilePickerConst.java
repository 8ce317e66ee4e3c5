// Stand-in for droidninja.filepicker (not served by the registry): only the members this app calls.
package droidninja.filepicker;

/** The request code the picker is started with and the result extra holding the picked paths. */
public final class FilePickerConst {

    /** onActivityResult receives the picked documents under this request code. */
    public static final int REQUEST_CODE_DOC = 234;

    /** Result extra: ArrayList<String> of the picked files' absolute paths. */
    public static final String KEY_SELECTED_DOCS = "SELECTED_DOCS";

    private FilePickerConst() {
    }
}
