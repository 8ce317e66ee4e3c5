package com.jalvono.axpertmobile.utils;

import android.content.Context;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.jalvono.axpertmobile.R;
import com.jalvono.axpertmobile.model.Fieldlistmodel;
import com.toptoche.searchablespinnerlibrary.SearchableSpinner;

import java.util.ArrayList;

/**
 * A single-choice field with a caption: a searchable spinner in the rounded field border. Hidden
 * and read-only states are driven by the field's "T" flags. The multi-choice sibling is
 * XmlGuiCheckbox.
 */
public class XmlGuiPickOne extends LinearLayout {

    TextView label;
    SearchableSpinner spinner;
    String[] opts;

    ArrayAdapter<String> aa;

    /**
     * The options are the field's comma-separated fixed list, after an empty first option, so a
     * new field starts with no value.
     */
    public XmlGuiPickOne(Context context, Fieldlistmodel field, String fldCaption,
                         LinearLayout.LayoutParams layoutParamsGlobal) {
        super(context);

        setOrientation(LinearLayout.VERTICAL);
        setLayoutParams(layoutParamsGlobal);

        LinearLayout phoneViewLayout = new LinearLayout(context);

        LinearLayout.LayoutParams phoneViewLayoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        phoneViewLayoutParams.setMargins(20, 15, 20, 10);

        phoneViewLayout.setLayoutParams(phoneViewLayoutParams);

        phoneViewLayout.setOrientation(LinearLayout.VERTICAL);

        LinearLayout valueviewLayout = new LinearLayout(context);

        LinearLayout.LayoutParams valueviewLayoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        valueviewLayout.setLayoutParams(valueviewLayoutParams);

        label = new TextView(context);

        label.setText(fldCaption);

        label.setTextColor(getResources().getColor(R.color.fieldCaptionColor));

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(25, 15, 0, 0);

        // The caption is indented 20 less than the field padding constant, as in XmlGuiCheckbox.
        label.setPadding(Const.FLD_PADDING_LEFT - 20, Const.FLD_PADDING_TOP, Const.FLD_PADDING_RIGHT, 0);

        label.setLayoutParams(layoutParams);

        phoneViewLayout.addView(label);

        spinner = new SearchableSpinner(context);

        LayoutParams spinnerLayout = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        spinnerLayout.setMargins(10, 5, 0, 5);
        spinner.setLayoutParams(spinnerLayout);
        spinner.setPadding(
                Const.FLD_PADDING_LEFT - 20, Const.FLD_PADDING_TOP, Const.FLD_PADDING_RIGHT,
                Const.FLD_PADDING_BOTTOM);
        spinner.setTitle(fldCaption);

        valueviewLayout.addView(spinner);

        phoneViewLayout.addView(valueviewLayout);

        addView(phoneViewLayout);

        ArrayList<String> values = new ArrayList<String>();
        values.add("");
        String fromList = field.getFld_fromList();
        if (fromList != null && fromList.length() > 0) {
            for (String value : fromList.split(",")) {
                values.add(value);
            }
        }
        setValue(values.toArray(new String[0]));

        // "T" in any case hides the whole field, including its caption and border.
        if ("T".equalsIgnoreCase(field.getHidden())) {
            spinner.setVisibility(GONE);
            label.setVisibility(GONE);
            phoneViewLayout.setVisibility(GONE);
        }

        // Read-only disables picking and uses the read-only border.
        if ("T".equalsIgnoreCase(field.getReadonly())) {

            valueviewLayout.setBackground(ContextCompat.getDrawable(getContext(),
                    R.drawable.rounded_border_edittext_readonly));

            spinner.setEnabled(false);
        } else {

            valueviewLayout.setBackground(ContextCompat.getDrawable(getContext(),
                    R.drawable.rounded_border_edittext));

        }
    }

    public SearchableSpinner spinnerView() {

        return spinner;
    }

    /**
     * The selected option, or "" when nothing is selected.
     */
    public String getValue() {

        Object selected = spinner.getSelectedItem();

        return selected == null ? "" : selected.toString();
    }

    /**
     * Replaces the options. No option is chosen, so the spinner shows the first one.
     */
    public void setValue(String[] values) {
        opts = values;

        aa = new ArrayAdapter<String>(getContext(), android.R.layout.simple_spinner_item, opts);
        aa.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        spinner.setAdapter(aa);
    }

    /**
     * Replaces the options and selects the one at selected. A position outside the options
     * leaves the first one shown.
     */
    public void setValue(String[] values, int selected) {
        setValue(values);

        if (selected >= 0 && selected < values.length) {
            spinner.setSelection(selected);
        }
    }

    /**
     * The prompt, shown as the title of the search dialog.
     */
    public void setPromptValue(String prompt) {
        spinner.setPrompt(prompt);
        spinner.setTitle(prompt);
    }

    /**
     * Moves the focus to the spinner, e.g. to the first parameter after a save.
     */
    public void setFocusAfterSave() {
        spinner.setFocusable(true);
        spinner.setFocusableInTouchMode(true);
        spinner.requestFocus();
    }
}
