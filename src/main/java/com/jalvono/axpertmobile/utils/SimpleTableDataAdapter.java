package com.jalvono.axpertmobile.utils;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

import de.codecrafters.tableview.TableDataAdapter;
import de.codecrafters.tableview.TableView;

/**
 * Rows of the report tables shown beside a chart: each row is a String[] with one cell per column
 * (column 0 the serial number). A null cell, or a column past the end of the row, shows blank.
 */
public class SimpleTableDataAdapter extends TableDataAdapter<String[]> {

    /** The table this adapter fills (kept with the adapter; the cells read nothing from it). */
    private final TableView tableView;
    private int textColor = Color.BLACK;
    private int textSize = 14;
    private int paddingLeft = 12, paddingTop = 12, paddingRight = 12, paddingBottom = 12;

    public SimpleTableDataAdapter(Context context, List<String[]> data, TableView tableView) {
        super(context, data);
        this.tableView = tableView;
    }

    @Override
    public View getCellView(int rowIndex, int columnIndex, ViewGroup parentView) {
        String[] row = getRowData(rowIndex);
        TextView textView = new TextView(getContext());
        if (row != null && columnIndex < row.length && row[columnIndex] != null) {
            textView.setText(row[columnIndex]);
        }
        textView.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        textView.setTextColor(textColor);
        textView.setGravity(Gravity.CENTER_VERTICAL);
        return textView;
    }
}
