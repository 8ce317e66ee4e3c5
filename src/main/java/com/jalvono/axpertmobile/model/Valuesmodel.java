/*
 * Holds a name and one or two value strings, set either through constructors or through setters.
 */
package com.jalvono.axpertmobile.model;

public class Valuesmodel {
        String valuedata;
        String valuename;

    public String getValuedata1() {
        return valuedata1;
    }

    public void setValuedata1(String valuedata1) {
        this.valuedata1 = valuedata1;
    }

    /**
     * Only the three-argument constructor or setValuedata1 fills this field; the other
     * constructors leave it null.
     */
    String valuedata1;

    public Valuesmodel() {
    }

    public String getValuedata() {
        return valuedata;
    }

    public void setValuedata(String valuedata) {
        this.valuedata = valuedata;
    }

    public String getValuename() {
        return valuename;
    }

    public void setValuename(String valuename) {
        this.valuename = valuename;
    }

    /**
     * Two-argument form, with the value first and then the name.
     */
    public Valuesmodel(String valuedata, String valuename) {
        this.valuedata = valuedata;
        this.valuename = valuename;
    }
    /**
     * valuedata1 sits between valuedata and valuename in the argument list.
     */
    public Valuesmodel(String valuedata,String valuedata1, String valuename) {
        this.valuedata = valuedata;
        this.valuedata1= valuedata1;
        this.valuename = valuename;
    }
}
