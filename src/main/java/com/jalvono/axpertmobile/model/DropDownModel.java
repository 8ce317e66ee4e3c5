/*
 * Groups a list of DropDownListModel entries with dfName, fldName and a record count. recCount is
 * set on its own and not derived from DDValue, so it need not equal DDValue.size(). DDValue stays
 * null until setDDValue is called.
 */
package com.jalvono.axpertmobile.model;

import java.util.ArrayList;

public class DropDownModel {
    String dfName, fldName;
    int recCount;
    ArrayList<DropDownListModel> DDValue;

    public ArrayList<DropDownListModel> getDDValue() {
        return DDValue;
    }

    public String getDfName() {
        return dfName;
    }

    public String getFldName() {
        return fldName;
    }

    public int getRecCount() {
        return recCount;
    }

    public void setDDValue(ArrayList<DropDownListModel> DDValue) {
        this.DDValue = DDValue;
    }

    public void setDfName(String dfName) {
        this.dfName = dfName;
    }

    public void setFldName(String fldName) {
        this.fldName = fldName;
    }

    public void setRecCount(int recCount) {
        this.recCount = recCount;
    }
}
