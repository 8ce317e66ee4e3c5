/*
 * Pairs a field name and caption with a result string, a hidden flag and an untyped rpObj
 * reference. All of them are set through setters and are null until then.
 */
package com.jalvono.axpertmobile.model;

public class ReportParamValues {
    String strField;
    String str_resultValue;
    String fldCaption;
    String hidden;

    public String getHidden() {
        return hidden;
    }

    public void setHidden(String hidden) {
        this.hidden = hidden;
    }

    /**
     * rpObj is stored as Object, so callers must cast it back to whatever type they placed there.
     */
    public Object getRpObj() {
        return rpObj;
    }

    public void setRpObj(Object rpObj) {
        this.rpObj = rpObj;
    }

    Object rpObj;

    public String getFldCaption() {
        return fldCaption;
    }

    public void setFldCaption(String fldCaption) {
        this.fldCaption = fldCaption;
    }


    public String getStrField() {
        return strField;
    }

    public void setStrField(String strField) {
        this.strField = strField;
    }

    public String getStr_resultValue() {
        return str_resultValue;
    }

    public void setStr_resultValue(String str_resultValue) {
        this.str_resultValue = str_resultValue;
    }
}
