// Stand-in for com.toptoche.searchablespinnerlibrary (not served by the registry): only the members this app calls.
package com.toptoche.searchablespinnerlibrary;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.SpinnerAdapter;

import java.util.ArrayList;

/**
 * A Spinner whose tap opens a dialog with a search box over the adapter's items instead of the
 * drop-down. Picking a row selects that item in the spinner, so OnItemSelectedListener is called
 * as for any Spinner.
 */
public class SearchableSpinner extends Spinner {

    private String title = "Select Item";
    private String positiveButton = "Close";
    private AlertDialog dialog;

    public SearchableSpinner(Context context) {
        super(context);
    }

    public SearchableSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SearchableSpinner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** The title of the search dialog. */
    public void setTitle(String title) {
        this.title = title;
    }

    /** The text of the button that closes the search dialog without a pick. */
    public void setPositiveButton(String text) {
        this.positiveButton = text;
    }

    /**
     * Here the search dialog opens from performClick, while the library opens it from its own
     * touch listener when the finger lifts.
     */
    @Override
    public boolean performClick() {
        if (!isEnabled()) {
            return false;
        }
        showSearchDialog();
        return true;
    }

    private void showSearchDialog() {
        SpinnerAdapter source = getAdapter();
        final ArrayList<String> all = new ArrayList<>();
        if (source != null) {
            for (int i = 0; i < source.getCount(); i++) {
                Object item = source.getItem(i);
                all.add(item == null ? "" : item.toString());
            }
        }
        final ArrayList<String> shown = new ArrayList<>(all);
        final ArrayList<Integer> shownPositions = new ArrayList<>();
        for (int i = 0; i < all.size(); i++) {
            shownPositions.add(i);
        }

        Context context = getContext();
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setPadding(pad, pad / 2, pad, 0);
        EditText search = new EditText(context);
        search.setHint("Search");
        search.setSingleLine(true);
        content.addView(search, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        final ArrayAdapter<String> adapter = new ArrayAdapter<>(context,
                android.R.layout.simple_list_item_1, shown);
        ListView list = new ListView(context);
        list.setAdapter(adapter);
        content.addView(list, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String query = s.toString().toLowerCase().trim();
                shown.clear();
                shownPositions.clear();
                for (int i = 0; i < all.size(); i++) {
                    if (all.get(i).toLowerCase().contains(query)) {
                        shown.add(all.get(i));
                        shownPositions.add(i);
                    }
                }
                adapter.notifyDataSetChanged();
            }
        });

        dialog = new AlertDialog.Builder(context)
                .setTitle(title)
                .setView(content)
                .setPositiveButton(positiveButton, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        d.dismiss();
                    }
                })
                .create();
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                int picked = shownPositions.get(position);
                dialog.dismiss();
                setSelection(picked);
            }
        });
        dialog.show();
    }
}
