/*
 * Maps an axis value to a label by truncating it to an int index into the list, so 2.7 reads entry
 * 2; indices outside the list give an empty string.
 */
package com.jalvono.axpertmobile.utils.mpchart;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;

import java.util.ArrayList;

public class CategoryBarChartXaxisFormatter implements IAxisValueFormatter {

	ArrayList<String> mValues;

	public CategoryBarChartXaxisFormatter(ArrayList<String> values){

		this.mValues = values;
	}

	@Override
	public String getFormattedValue(float value, AxisBase axis) {
		int index = (int) value;
		if (index >= 0 && index < mValues.size())
			return mValues.get(index);
		else
			return "";
	}

}
