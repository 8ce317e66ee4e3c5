// Stand-in for droidninja.filepicker (not served by the registry): only the members this app calls.
package droidninja.filepicker;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;

/**
 * A plain picker over the app's external files folder (its internal files folder when there is no
 * external storage). Files are ticked; folders are opened. "Done" returns the ticked files'
 * absolute paths, back returns RESULT_CANCELED. Manifest:
 * {@code <activity android:name="droidninja.filepicker.FilePickerActivity" />}
 */
public class FilePickerActivity extends Activity {

    static final String EXTRA_SELECTED = "droidninja.filepicker.SELECTED";
    static final String EXTRA_THEME = "droidninja.filepicker.THEME";
    static final String EXTRA_DOC_SUPPORT = "droidninja.filepicker.DOC_SUPPORT";
    static final String EXTRA_FOLDER_VIEW = "droidninja.filepicker.FOLDER_VIEW";
    static final String EXTRA_SORT_BY_NAME = "droidninja.filepicker.SORT_BY_NAME";
    static final String EXTRA_ORIENTATION = "droidninja.filepicker.ORIENTATION";

    private final LinkedHashSet<String> picked = new LinkedHashSet<>();
    private final List<File> rows = new ArrayList<>();
    private File root;
    private File current;
    private boolean docSupport;
    private boolean folderView;
    private boolean sortByName;

    private TextView pathView;
    private ListView list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Intent intent = getIntent();
        int theme = intent.getIntExtra(EXTRA_THEME, 0);
        if (theme != 0) {
            setTheme(theme);
        }
        super.onCreate(savedInstanceState);
        setRequestedOrientation(intent.getIntExtra(EXTRA_ORIENTATION, -1));
        ArrayList<String> selected = intent.getStringArrayListExtra(EXTRA_SELECTED);
        if (selected != null) {
            picked.addAll(selected);
        }
        docSupport = intent.getBooleanExtra(EXTRA_DOC_SUPPORT, true);
        folderView = intent.getBooleanExtra(EXTRA_FOLDER_VIEW, false);
        sortByName = intent.getBooleanExtra(EXTRA_SORT_BY_NAME, false);
        setTitle("Select documents");

        // The library finds documents through the device's media store; this stub instead lists
        // only files kept under this app's own files folder, so documents elsewhere on the device
        // never appear in it.
        root = getExternalFilesDir(null);
        if (root == null) {
            root = getFilesDir();
        }
        current = root;

        LinearLayout content = new LinearLayout(this);
        content.setOrientation(LinearLayout.VERTICAL);
        pathView = new TextView(this);
        pathView.setPadding(24, 16, 24, 16);
        content.addView(pathView);
        list = new ListView(this);
        list.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        content.addView(list, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        Button done = new Button(this);
        done.setText("Done");
        content.addView(done);
        setContentView(content);

        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                File file = rows.get(position);
                if (file == null) {
                    current = current.getParentFile();
                    showFolder();
                } else if (file.isDirectory()) {
                    current = file;
                    showFolder();
                } else if (list.isItemChecked(position)) {
                    picked.add(file.getAbsolutePath());
                } else {
                    picked.remove(file.getAbsolutePath());
                }
            }
        });
        done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent result = new Intent();
                result.putStringArrayListExtra(FilePickerConst.KEY_SELECTED_DOCS, new ArrayList<>(picked));
                setResult(RESULT_OK, result);
                finish();
            }
        });
        showFolder();
    }

    /** Lists the current folder (folder view) or every file below the root (flat view). */
    private void showFolder() {
        rows.clear();
        ArrayList<String> labels = new ArrayList<>();
        if (folderView) {
            pathView.setText(current.getAbsolutePath());
            if (!current.equals(root)) {
                rows.add(null);
                labels.add("..");
            }
            List<File> folders = new ArrayList<>();
            List<File> files = new ArrayList<>();
            File[] children = current.listFiles();
            if (children != null) {
                for (File child : children) {
                    if (child.isDirectory()) {
                        folders.add(child);
                    } else if (docSupport) {
                        files.add(child);
                    }
                }
            }
            sort(folders);
            sort(files);
            for (File folder : folders) {
                rows.add(folder);
                labels.add(folder.getName() + "/");
            }
            for (File file : files) {
                rows.add(file);
                labels.add(file.getName());
            }
        } else {
            pathView.setText(root.getAbsolutePath());
            List<File> files = new ArrayList<>();
            if (docSupport) {
                collectFiles(root, files);
            }
            sort(files);
            for (File file : files) {
                rows.add(file);
                labels.add(file.getName());
            }
        }
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_multiple_choice, labels));
        for (int i = 0; i < rows.size(); i++) {
            File file = rows.get(i);
            list.setItemChecked(i, file != null && file.isFile() && picked.contains(file.getAbsolutePath()));
        }
    }

    private void collectFiles(File folder, List<File> into) {
        File[] children = folder.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            if (child.isDirectory()) {
                collectFiles(child, into);
            } else {
                into.add(child);
            }
        }
    }

    private void sort(List<File> files) {
        if (sortByName) {
            Collections.sort(files, (a, b) -> a.getName().compareToIgnoreCase(b.getName()));
        }
    }
}
