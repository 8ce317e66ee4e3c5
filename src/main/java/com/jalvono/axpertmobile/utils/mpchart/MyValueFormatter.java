package com.jalvono.axpertmobile.utils.mpchart;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.text.DecimalFormat;

/**
 * Value labels of the charts: grouped thousands and two decimals, e.g. 1234567.5 shows as
 * 1,234,567.50. Built with a PieChart, it adds " %" while that chart shows percent values.
 */
public class MyValueFormatter implements IValueFormatter {

    private final DecimalFormat mFormat;
    private PieChart pieChart;

    public MyValueFormatter() {
        mFormat = new DecimalFormat("###,###,###,##0.00");
    }

    public MyValueFormatter(PieChart pieChart) {
        this();
        this.pieChart = pieChart;
    }

    @Override
    public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
        if (pieChart != null && pieChart.isUsePercentValuesEnabled()) {
            return mFormat.format(value) + " %";
        }
        return mFormat.format(value);
    }
}
