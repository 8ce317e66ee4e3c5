package com.jalvono.axpertmobile.utils;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;

import java.util.ArrayList;
import java.util.List;

/**
 * Turns each x-axis value into a label by using its integer part as an index into the supplied
 * list.
 */
public class ReportChartXAxisValueFormatter implements IAxisValueFormatter {
    List<String> labels = new ArrayList<String>();

    public ReportChartXAxisValueFormatter(List<String> labels){
        this.labels = labels;
    }

    @Override
    public String getFormattedValue(float value, AxisBase axis) {
        String label;
        // The cast truncates toward zero, so 2.9 maps to 2 and -0.5 maps to 0.
        int value1=(int)value;
        try {
            label = labels.get(value1);
        }catch (Exception e){
            // An index outside the list, or a null list, gives an empty label instead of an
            // exception.
            label="";
        }
        return label;
    }
}
