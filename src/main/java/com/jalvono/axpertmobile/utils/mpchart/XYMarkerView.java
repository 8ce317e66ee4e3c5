/*
 * Shows a popup over a highlighted pie slice with the slice label and its value. The constructor
 * inflates the marker layout, bolds its text and builds a grouped two-decimal format. The chart
 * then calls refreshContent for each highlight and places the popup using getOffset.
 */
package com.jalvono.axpertmobile.utils.mpchart;

import android.content.Context;
import android.graphics.Typeface;
import android.widget.TextView;

import com.jalvono.axpertmobile.R;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;

import java.text.DecimalFormat;

public class XYMarkerView extends MarkerView {
    private TextView tvContent;
  private MyValueFormatter xAxisValueFormatter;
  String data;
  private DecimalFormat format;

    public XYMarkerView(Context context, MyValueFormatter xAxisValueFormatter) {
        super(context, R.layout.custom_marker_view);

        this.xAxisValueFormatter = xAxisValueFormatter;
        tvContent = findViewById(R.id.tvContent);
        tvContent.setTypeface(tvContent.getTypeface(), Typeface.BOLD);
        // Example: 1234567.5 becomes "1,234,567.50"; 0.5 becomes "0.50".
        format = new DecimalFormat("###,###,###,##0.00");
    }

    @Override
    public MPPointF getOffset() {
        // Example: a 200x80 marker gets an offset of (-100, -80), which centers it horizontally
        // just above the touched point.
        return new MPPointF(-(getWidth() / 2), -getHeight());
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        // Only pie entries are accepted; any other Entry type throws ClassCastException.
        PieEntry entrss = (PieEntry) e;
        String data = entrss.getLabel();
        tvContent.setText(data+" : "+format.format(e.getY()));
        super.refreshContent(e, highlight);
    }

}
