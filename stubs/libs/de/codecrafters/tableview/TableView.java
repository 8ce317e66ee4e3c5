// Stand-in for SortableTableView / TableView (not served by the registry): only the members this app calls.
package de.codecrafters.tableview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

/**
 * A table: a header row over a scrolling list of data rows, all with the same number of equally
 * wide columns. The header cells come from the header adapter, the rows from the data adapter.
 */
public class TableView extends LinearLayout {

    private final LinearLayout headerView;
    private final ListView tableDataView;
    private TableHeaderAdapter headerAdapter;
    private TableDataAdapter<?> dataAdapter;
    private int columnCount = 0;

    public TableView(Context context) {
        this(context, null);
    }

    public TableView(Context context, AttributeSet attributes) {
        super(context, attributes);
        setOrientation(VERTICAL);
        headerView = new LinearLayout(context);
        headerView.setOrientation(HORIZONTAL);
        headerView.setBackgroundColor(Color.rgb(204, 204, 204));
        addView(headerView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        tableDataView = new ListView(context);
        addView(tableDataView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
    }

    public void setColumnCount(int columnCount) {
        this.columnCount = columnCount;
        if (dataAdapter != null) {
            dataAdapter.setColumnCount(columnCount);
        }
        renderHeader();
    }

    public int getColumnCount() {
        return columnCount;
    }

    /** The header's background colour (a colour value, not a resource id). */
    public void setHeaderBackgroundColor(int color) {
        headerView.setBackgroundColor(color);
    }

    public void setHeaderAdapter(TableHeaderAdapter headerAdapter) {
        this.headerAdapter = headerAdapter;
        renderHeader();
    }

    public TableHeaderAdapter getHeaderAdapter() {
        return headerAdapter;
    }

    public void setDataAdapter(TableDataAdapter<?> dataAdapter) {
        this.dataAdapter = dataAdapter;
        dataAdapter.setColumnCount(columnCount);
        tableDataView.setAdapter(dataAdapter);
    }

    public TableDataAdapter<?> getDataAdapter() {
        return dataAdapter;
    }

    private void renderHeader() {
        headerView.removeAllViews();
        if (headerAdapter == null) {
            return;
        }
        for (int column = 0; column < columnCount; column++) {
            View cell = headerAdapter.getHeaderView(column, headerView);
            if (cell == null) {
                cell = new View(getContext());
            }
            headerView.addView(cell, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        }
    }
}
