/*
 * Holds four strings with getters and setters, plus a public untyped obj reference. Only the
 * default constructor exists, so every field starts null.
 */
package com.jalvono.axpertmobile.model;

public class ReportListmodel {
    String rF_caption;
    String rF_name;
    String rportRow;
    String rType;

    public String getrType() {
        return rType;
    }

    public void setrType(String rType) {
        this.rType = rType;
    }

    public Object obj;

    public String getRportRow() {
        return rportRow;
    }

    public void setRportRow(String rportRow) {
        this.rportRow = rportRow;
    }

    public String getrF_caption() {
        return rF_caption;
    }

    public void setrF_caption(String rF_caption) {
        this.rF_caption = rF_caption;
    }

    public String getrF_name() {
        return rF_name;
    }

    public void setrF_name(String rF_name) {
        this.rF_name = rF_name;
    }
}
