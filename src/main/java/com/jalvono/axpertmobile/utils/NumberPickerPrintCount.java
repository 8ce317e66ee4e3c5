package com.jalvono.axpertmobile.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.NumberPicker;

/**
 * Picker for the number of invoice copies to print: 1 to 10, starting at 1.
 */
public class NumberPickerPrintCount extends NumberPicker {

    private static final int MIN_COPIES = 1;
    private static final int MAX_COPIES = 10;

    public NumberPickerPrintCount(Context context) {
        super(context);
        init();
    }

    public NumberPickerPrintCount(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public NumberPickerPrintCount(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setMinValue(MIN_COPIES);
        setMaxValue(MAX_COPIES);
        setValue(MIN_COPIES);
        setWrapSelectorWheel(false);
        // The count is picked with the wheel or the arrows; the keyboard is not opened for it.
        setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
    }
}
