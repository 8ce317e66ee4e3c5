package com.jalvono.axpertmobile.utils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import de.codecrafters.tableview.TableHeaderAdapter;

/**
 * Header of the report tables shown beside a chart: one bold caption per column, in the order
 * given. Columns beyond the captions stay blank.
 */
public class SimpleTableHeaderAdapter extends TableHeaderAdapter {

    private final String[] headers;
    private int textColor = Color.BLACK;
    private int textSize = 15;
    private int paddingLeft = 12, paddingTop = 16, paddingRight = 12, paddingBottom = 16;

    public SimpleTableHeaderAdapter(Context context, String[] headers) {
        super(context);
        this.headers = headers;
    }

    /** The caption colour, a resolved colour value. */
    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    @Override
    public View getHeaderView(int columnIndex, ViewGroup parentView) {
        TextView textView = new TextView(getContext());
        if (headers != null && columnIndex < headers.length) {
            textView.setText(headers[columnIndex]);
        }
        textView.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
        textView.setTypeface(textView.getTypeface(), Typeface.BOLD);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        textView.setTextColor(textColor);
        textView.setGravity(Gravity.CENTER_VERTICAL);
        return textView;
    }
}
