// Stand-in for in.galaxyofandroid.spinerdialog (not served by the registry): only the members this app calls.
package in.galaxyofandroid.spinerdialog;

/**
 * Listener of a {@link SpinnerDialog}. Only onClick must be written; the other callbacks default to
 * doing nothing, since some callers implement onClick alone.
 */
public interface OnSpinerItemClick {

    /** An item was picked: its text and its position in the dialog's full item list. */
    void onClick(String item, int position);

    /** The text of the bound field changed (by a pick, by clearing, or by code). */
    default void afterTextChanged_fldVlue(String value) {
    }

    /** The dialog's Clear button emptied the bound field. */
    default void onClearClick() {
    }

    /** The text of the dialog's search box changed. */
    default void afterTextChanged_searchValue(String searchValue) {
    }
}
