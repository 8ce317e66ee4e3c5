/*
 * Builds a captioned, scrollable multi-select list used as a form field, with its options given as
 * one tilde-separated string. The constructor stacks a caption above a bordered ListView in
 * multiple-choice mode. It hides the whole block when the hidden flag is "T", and disables the
 * list with a read-only border when the read-only flag is "T". setValue can later swap in a new
 * option array and tick the defaults. getValue reads back whatever is ticked as a comma-joined
 * string in list order. The two short constructors only call the superclass and leave label and
 * list null, so getValue and setValue need the main constructor.
 */
package com.jalvono.axpertmobile.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseBooleanArray;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.jalvono.axpertmobile.R;

import java.util.ArrayList;

public class XmlGuiCheckbox extends LinearLayout {

    TextView label;
    ListView list;
    String[] opts;
    String tag = XmlGuiCheckbox.class.getName();

    ArrayAdapter<String> aa, valueArray;

    public XmlGuiCheckbox(Context context, String fldro, String fldhidden, String fldCaption, String values,
                          LinearLayout.LayoutParams layoutParamsGlobal) {
        super(context);

        // The isTablet resource picks the list height below: 350 px on tablets and 300 px
        // otherwise.
        boolean isTablet=context.getResources().getBoolean(R.bool.isTablet);

        LinearLayout phoneViewLayout = new LinearLayout(context);

        LinearLayout.LayoutParams phoneViewLayoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);

        phoneViewLayoutParams.setMargins(20, 15, 20, 10);

        phoneViewLayout.setLayoutParams(phoneViewLayoutParams);

        phoneViewLayout.setOrientation(LinearLayout.VERTICAL);

        LinearLayout valueviewLayout = new LinearLayout(context);

        LinearLayout.LayoutParams valueviewLayoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);

        valueviewLayout.setLayoutParams(valueviewLayoutParams);


        valueviewLayout.setBackground(ContextCompat.getDrawable(getContext(),
                R.drawable.rounded_border_edittext));

        label = new TextView(context);

        label.setText(fldCaption);

        label.setTextColor(getResources().getColor(R.color.fieldCaptionColor));


        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(25, 15, 0, 0);


        label.setPadding(Const.FLD_PADDING_LEFT - 20, Const.FLD_PADDING_TOP, Const.FLD_PADDING_RIGHT, 0);

        label.setLayoutParams(layoutParams);

        phoneViewLayout.addView(label);

        list = new ListView(context);

        // Keep the parent from stealing touches so the list can scroll on its own
        list.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Asks every ancestor, such as an enclosing scroll view, not to intercept this
                // gesture; returning false still lets the list handle the touch itself.
                view.getParent().requestDisallowInterceptTouchEvent(true);
                return false;
            }
        });

        if(isTablet)
        {
            LayoutParams layout;
            layout = new LayoutParams(LayoutParams.MATCH_PARENT, 350);
            layout.setMargins(10, 5, 0, 10);
            list.setLayoutParams(layout);

        }else{
            LayoutParams layout;
            layout = new LayoutParams(LayoutParams.MATCH_PARENT, 300);
            layout.setMargins(10, 5, 0, 10);
            list.setLayoutParams(layout);
        }
        list.setPadding(
                Const.FLD_PADDING_LEFT - 20, Const.FLD_PADDING_TOP, Const.FLD_PADDING_RIGHT,
                Const.FLD_PADDING_BOTTOM);

        list.setScrollingCacheEnabled(false);

        list.setSmoothScrollbarEnabled(true);

        list.setFocusableInTouchMode(false);

        valueviewLayout.addView(list);

        phoneViewLayout.addView(valueviewLayout);

        addView(phoneViewLayout);

        // Options are split on "~", so "Red~Green~Blue" gives three rows and an empty string gives
        // one empty row.
        opts = values.split("\\~");

        aa = new ArrayAdapter<String>(context, android.R.layout.simple_list_item_multiple_choice, opts);

        list.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);

        list.setAdapter(aa);

        // Only the exact flag "T", ignoring case, hides or locks the field; any other value leaves
        // it shown and editable.
        if (fldhidden.equalsIgnoreCase("T")) {
            list.setVisibility(GONE);
            label.setVisibility(GONE);
            phoneViewLayout.setVisibility(GONE);
        }

        if (fldro.equalsIgnoreCase("T")) {

            valueviewLayout.setBackground(ContextCompat.getDrawable(getContext(),
                    R.drawable.rounded_border_edittext_readonly));

            // A disabled list keeps any ticks already set, so getValue still returns them.
            list.setEnabled(false);
         } else {

            valueviewLayout.setBackground(ContextCompat.getDrawable(getContext(),
                    R.drawable.rounded_border_edittext));

        }
        if (fldCaption.contains("*")) {
            String strValue = fldCaption.split("\\*")[0];

        }
    }


    public String getValue() {

        ArrayList<String> checkedValues = new ArrayList<String>();

        int count = list.getCount();

        // Positions that were never ticked are missing from the array and read as false.
        SparseBooleanArray positionChecker = list.getCheckedItemPositions();

        String str = "";

        for (int x = 0; x < count; x++) {

            if (positionChecker.get(x)) {

                // Each ticked item is prefixed with a comma, and the first comma is removed after
                // the loop: with A and C ticked, ",A,C" becomes "A,C", and with nothing ticked the
                // result is an empty string.
                str += "," + list.getItemAtPosition(x).toString();

            }

        }
        StringBuilder totalString = new StringBuilder(str);

        if (str.length() > 0) {

            totalString.deleteCharAt(0);

        }

        return totalString.toString();
    }

    public ListView listView() {

        return list;
    }

    public void setValue(String []checkListArray,String defValue) {
        // Replaces the constructor's options, so later getValue calls read items from
        // checkListArray.
        valueArray = new ArrayAdapter<String>(getContext(), android.R.layout.simple_list_item_multiple_choice, checkListArray);

        list.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);

        System.out.println("setCheckListValue:: "+ checkListArray.toString()+"   defValue:: "+defValue);

        list.setAdapter(valueArray);

        // An empty defValue ticks nothing, and matching ignores case and surrounding spaces.
        if (defValue.length() > 0) {

            // A single default ticks only the first matching item, so duplicate options keep just
            // one tick.
            if(!defValue.contains(","))
            {
                System.out.println("loaddatachecklistvalueSingle"+defValue);

                for (int i = 0; i < checkListArray.length; i++) {

                    if (checkListArray[i].toLowerCase().trim().
                            equalsIgnoreCase(defValue.toLowerCase().trim())) {

                        list.setItemChecked( i, true );

                        break;
                    }
                }
            }else {

                // Each option is ticked if it matches any comma-separated default, so " a, B" with
                // options A,B,C ticks A and B; the inner break stops after the first match for
                // that option.
                String[] defValueSplit = defValue.split(",");

                for (int i = 0; i < checkListArray.length; i++) {

                    for (int j = 0; j < defValueSplit.length; j++) {

                        if (checkListArray[i].toLowerCase().trim().
                                equalsIgnoreCase(defValueSplit[j].toLowerCase().trim())) {

                            System.out.println("loaddatachecklistvalue"+defValueSplit[j]+"  :opts[i]::"+checkListArray[i]+":poso::"+i);
                            list.setItemChecked(i, true);

                            break;

                        }
                    }
                }
            }
        }
    }

    /**
     * Used when the view is inflated from XML; it builds no child views.
     */
    public XmlGuiCheckbox(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XmlGuiCheckbox(Context context) {
        super(context);
    }
}
