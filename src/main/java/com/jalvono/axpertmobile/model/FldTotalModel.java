/*
 * Holds a float total for one field, keyed by fldName and by the name kept in pName. All three
 * values come from the constructor and can be replaced through setters; nothing here computes
 * them.
 */
package com.jalvono.axpertmobile.model;

public class FldTotalModel
{
    String pName;
    String FldName;
    float value;

    public FldTotalModel(String pName, String fldName, float value) {
        this.pName = pName;
        FldName = fldName;
        this.value = value;
    }

    public String getFldName() {
        return FldName;
    }

    public float getValue() {
        return value;
    }

    public String getpName() {
        return pName;
    }

    public void setFldName(String fldName) {
        FldName = fldName;
    }

    public void setValue(float value) {
        this.value = value;
    }

    public void setpName(String pName) {
        this.pName = pName;
    }
}
