// Stand-in for droidninja.filepicker (not served by the registry): only the members this app calls.
package droidninja.filepicker;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;

import droidninja.filepicker.models.sort.SortingTypes;

import java.util.ArrayList;

/**
 * Collects the picker's options and starts {@link FilePickerActivity} for a result. The picked
 * paths come back to the caller's onActivityResult with request code
 * {@link FilePickerConst#REQUEST_CODE_DOC}, in the extra {@link FilePickerConst#KEY_SELECTED_DOCS}.
 */
public class FilePickerBuilder {

    private ArrayList<String> selectedFiles = new ArrayList<>();
    private int theme = 0;
    private boolean docSupport = true;
    private boolean folderView = false;
    private SortingTypes sortingType = null;
    private int orientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;

    /** A new builder with the default options. */
    public static FilePickerBuilder getInstance() {
        return new FilePickerBuilder();
    }

    /** Files shown as already picked. */
    public FilePickerBuilder setSelectedFiles(ArrayList<String> paths) {
        selectedFiles = new ArrayList<>(paths);
        return this;
    }

    public FilePickerBuilder setActivityTheme(int theme) {
        this.theme = theme;
        return this;
    }

    /** Whether documents (files) are listed for picking. */
    public FilePickerBuilder enableDocSupport(boolean enable) {
        docSupport = enable;
        return this;
    }

    /** True browses folder by folder; false shows one flat list of every file below the root. */
    public FilePickerBuilder showFolderView(boolean show) {
        folderView = show;
        return this;
    }

    public FilePickerBuilder sortDocumentsBy(SortingTypes type) {
        sortingType = type;
        return this;
    }

    public FilePickerBuilder withOrientation(int orientation) {
        this.orientation = orientation;
        return this;
    }

    public void pickFile(Activity activity) {
        Intent intent = new Intent(activity, FilePickerActivity.class);
        intent.putStringArrayListExtra(FilePickerActivity.EXTRA_SELECTED, selectedFiles);
        intent.putExtra(FilePickerActivity.EXTRA_THEME, theme);
        intent.putExtra(FilePickerActivity.EXTRA_DOC_SUPPORT, docSupport);
        intent.putExtra(FilePickerActivity.EXTRA_FOLDER_VIEW, folderView);
        intent.putExtra(FilePickerActivity.EXTRA_SORT_BY_NAME, sortingType == SortingTypes.name);
        intent.putExtra(FilePickerActivity.EXTRA_ORIENTATION, orientation);
        activity.startActivityForResult(intent, FilePickerConst.REQUEST_CODE_DOC);
    }
}
