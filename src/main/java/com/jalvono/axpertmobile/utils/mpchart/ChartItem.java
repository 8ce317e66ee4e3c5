/*
 * Base class for list rows that each render one chart. Subclasses report a type code from the
 * constants below, build or rebind a row view in getView, and expose chart type, name and caption
 * strings. The data given to the constructor is kept in mChartData for subclasses to cast and
 * draw.
 */
package com.jalvono.axpertmobile.utils.mpchart;

import android.content.Context;
import android.view.View;

import com.github.mikephil.charting.data.ChartData;

public abstract class ChartItem {
	

    /**
     * Count of the type codes 0 to 8 below; it must grow with them when a type is added.
     */
    public static final int TYPE_COUNT = 9;

    protected static final int TYPE_BARCHART = 0;
    protected static final int TYPE_LINECHART = 1;
    protected static final int TYPE_PIECHART = 2;
    protected static final int TYPE_DONUT = 3;
    protected static final int TYPE_HALFPIECHART = 4;
    protected static final int TYPE_HORIZONTALBARCHART = 5;
    protected static final int TYPE_PYRAMIDCHART = 6;
    protected static final int TYPE_GAUGECHART = 7;
    protected static final int TYPE_FUNNELCHART = 8;


      protected ChartData<?> mChartData;

    public ChartItem(ChartData<?> cd) {
        this.mChartData = cd;
    }
    
    public ChartItem(){
	}

    public abstract int getItemType();

    public abstract View getView(int position, View convertView, Context c);

    public abstract String getChartType();
    public abstract String getIname();
    public abstract String getIviewCaption();

}
