/*
 * Bundles what is kept for one dc: its dcName and dcCaption, an fgname, the LinearLayout and
 * TableLayout it is tied to, five boolean options, and a Gson JsonObject. The constructor sets
 * everything except the JsonObject, which starts as a new empty object. Each of the remaining
 * fields can be replaced later through its setter.
 */
package com.jalvono.axpertmobile.model;

import android.widget.LinearLayout;
import android.widget.TableLayout;

import com.google.gson.JsonObject;

public class DcDetailModel {

    /**
     * Starts as an empty JsonObject rather than null, so callers can add properties without a null
     * check. setjObj swaps the reference; getjObj returns null only if setjObj was given null.
     */
    JsonObject jObj = new JsonObject();
    String dcName,dcCaption,fgname;
    LinearLayout llayout;
    TableLayout tb_layout;
    /**
     * Five independent flags. Each has an isX getter and a setter whose name drops the "is", so
     * setADDROW(true) makes isADDROW() return true.
     */
    boolean isGrid,isFGrid_MultiSelect,isALLOWCHANGE,isADDROW,isDELETEROW;

    /**
     * The parameter order differs from the field declarations: isGrid comes third, before the two
     * layouts, and fgname sixth. The four trailing booleans sit next to each other, so swapping
     * two of them compiles without complaint.
     */
    public DcDetailModel(String dcName, String dcCaption, boolean isGrid, LinearLayout llayout, TableLayout tb_layout,
                         String fgname, boolean isFGrid_MultiSelect,boolean isALLOWCHANGE, boolean isADDROW, boolean isDELETEROW) {
        this.dcName = dcName;
        this.dcCaption = dcCaption;
        this.isGrid = isGrid;
        this.llayout = llayout;
        this.tb_layout = tb_layout;
        this.fgname = fgname;
        this.isFGrid_MultiSelect = isFGrid_MultiSelect;
        this.isALLOWCHANGE = isALLOWCHANGE;
        this.isADDROW = isADDROW;
        this.isDELETEROW = isDELETEROW;
    }

    public String getDcCaption() {
        return dcCaption;
    }

    public String getDcName() {
        return dcName;
    }

    public String getFgname() {
        return fgname;
    }

    public LinearLayout getLlayout() {
        return llayout;
    }

    public TableLayout getTb_layout() {
        return tb_layout;
    }

    public JsonObject getjObj() {
        return jObj;
    }

    public boolean isADDROW() {
        return isADDROW;
    }

    public boolean isALLOWCHANGE() {
        return isALLOWCHANGE;
    }

    public boolean isDELETEROW() {
        return isDELETEROW;
    }

    public boolean isFGrid_MultiSelect() {
        return isFGrid_MultiSelect;
    }

    public boolean isGrid() {
        return isGrid;
    }

    public void setADDROW(boolean ADDROW) {
        isADDROW = ADDROW;
    }

    public void setALLOWCHANGE(boolean ALLOWCHANGE) {
        isALLOWCHANGE = ALLOWCHANGE;
    }

    public void setDELETEROW(boolean DELETEROW) {
        isDELETEROW = DELETEROW;
    }

    public void setDcCaption(String dcCaption) {
        this.dcCaption = dcCaption;
    }

    public void setDcName(String dcName) {
        this.dcName = dcName;
    }

    public void setFGrid_MultiSelect(boolean FGrid_MultiSelect) {
        isFGrid_MultiSelect = FGrid_MultiSelect;
    }

    public void setFgname(String fgname) {
        this.fgname = fgname;
    }

    public void setGrid(boolean grid) {
        isGrid = grid;
    }

    public void setLlayout(LinearLayout llayout) {
        this.llayout = llayout;
    }

    public void setTb_layout(TableLayout tb_layout) {
        this.tb_layout = tb_layout;
    }

    public void setjObj(JsonObject jObj) {
        this.jObj = jObj;
    }
}
