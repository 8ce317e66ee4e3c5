/*
 * Wraps a Vector of Reportmodel entries. setFields replaces the whole reference rather than
 * copying its entries.
 */
package com.jalvono.axpertmobile.model;

import java.util.Vector;

public class ReportviewModel {
    public Vector<Reportmodel> fields = new Vector<Reportmodel>();

    public ReportviewModel() {
    }

    public Vector<Reportmodel> getFields() {
        return fields;
    }

    public void setFields(Vector<Reportmodel> fields) {
        this.fields = fields;
    }
}
