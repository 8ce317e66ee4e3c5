// Stand-in for SortableTableView / TableView (not served by the registry): only the members this app calls.
package de.codecrafters.tableview;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;

import java.util.List;

/**
 * Supplies the rows of a TableView. Each row is a horizontal strip of equally wide cells, one per
 * column, each made by getCellView.
 */
public abstract class TableDataAdapter<T> extends ArrayAdapter<T> {

    private int columnCount;

    public TableDataAdapter(Context context, List<T> data) {
        super(context, 0, data);
    }

    void setColumnCount(int columnCount) {
        this.columnCount = columnCount;
        notifyDataSetChanged();
    }

    public int getColumnCount() {
        return columnCount;
    }

    public Resources getResources() {
        return getContext().getResources();
    }

    public T getRowData(int rowIndex) {
        return getItem(rowIndex);
    }

    /** The view shown in the given cell. */
    public abstract View getCellView(int rowIndex, int columnIndex, ViewGroup parentView);

    @Override
    public View getView(int rowIndex, View convertView, ViewGroup parent) {
        LinearLayout row = new LinearLayout(getContext());
        row.setOrientation(LinearLayout.HORIZONTAL);
        row.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        for (int column = 0; column < columnCount; column++) {
            View cell = getCellView(rowIndex, column, row);
            if (cell == null) {
                cell = new View(getContext());
            }
            row.addView(cell, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        }
        return row;
    }
}
