/*
 * Wraps one list of ReportListmodel entries, which starts empty rather than null.
 */
package com.jalvono.axpertmobile.model;

import java.util.ArrayList;

public class IviewReportModel {
	public ArrayList<ReportListmodel> fields=new ArrayList<>();

	/**
	 * Returns the live list rather than a copy, so any change a caller makes to it changes this
	 * model directly.
	 */
	public ArrayList<ReportListmodel> getFields() {
		return fields;
	}

	public void setFields(ArrayList<ReportListmodel> fields) {
		this.fields = fields;
	}
}
