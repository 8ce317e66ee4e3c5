package com.jalvono.axpertmobile.utils;

import android.content.Context;
import android.widget.ArrayAdapter;

import com.toptoche.searchablespinnerlibrary.SearchableSpinner;

/**
 * Fills the field-selection spinners of the record list settings dialog.
 */
public class Listviewspinner {

    /**
     * Puts the captions into the spinner and selects defaultPosition. With -1 (or any position
     * outside the captions) nothing is preselected, so the spinner keeps its first caption.
     */
    public void setAdapterData(Context context, String[] captions, int defaultPosition, SearchableSpinner spinner) {
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(context, android.R.layout.simple_spinner_item, captions);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(adapter);

        if (defaultPosition >= 0 && defaultPosition < captions.length) {
            spinner.setSelection(defaultPosition);
        }
    }
}
