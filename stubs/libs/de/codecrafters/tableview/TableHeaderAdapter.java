// Stand-in for SortableTableView / TableView (not served by the registry): only the members this app calls.
package de.codecrafters.tableview;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;

/** Makes the header cell of each column of a TableView. */
public abstract class TableHeaderAdapter {

    private final Context context;

    public TableHeaderAdapter(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    public Resources getResources() {
        return context.getResources();
    }

    /** The view shown in the header for the given column. */
    public abstract View getHeaderView(int columnIndex, ViewGroup parentView);
}
