/*
 * Holds three strings v, i and d, set in that order by the only constructor and each replaceable
 * through its setter.
 */
package com.jalvono.axpertmobile.model;

public class DropDownListModel {
    String v;
    String i;
    String d;

    public DropDownListModel(String v, String i, String d) {
        this.v = v;
        this.i = i;
        this.d = d;
    }

    public String getD() {
        return d;
    }

    public String getI() {
        return i;
    }

    public String getV() {
        return v;
    }

    public void setD(String d) {
        this.d = d;
    }

    public void setI(String i) {
        this.i = i;
    }

    public void setV(String v) {
        this.v = v;
    }

}
