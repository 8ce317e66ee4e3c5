/*
 * Holds one batch entry for an item: string keys, several integer quantities, a JSONObject of unit
 * data and a selection flag. The constructor fills the keys, the quantities and the unit object,
 * and each getter and setter passes its value straight through. No arithmetic links the quantities
 * to one another.
 */
package com.jalvono.axpertmobile.model.POS_Model;

import org.json.JSONObject;

public class POS_BatchModel {

    String uniqueKey;
    String itemCode;
    String batchName;
    /**
     * The quantity fields are plain ints with no range check, so negative or zero values are
     * stored unchanged. No field is recalculated when another changes; for example, setting
     * primaryQty to 3 leaves TQty at whatever it was.
     */
    int primaryQty;
    int secQty;
    int TQty;
    int availableQty;
    int invoice_Stock;
    int main_Qty;
    String qty_packetsize;

    /**
     * Starts false for every new instance because the constructor takes no value for it; only
     * setChecked changes it.
     */
    boolean isChecked=false;

    /**
     * This initializer runs first, but the constructor then overwrites it with its qty_UOM
     * argument, so passing null leaves the field null.
     */
    JSONObject   qty_UOM = new JSONObject();



    public POS_BatchModel(String uniqueKey, String itemCode, String batchName, int primaryQty, int secQty, int TQty, int availableQty, JSONObject qty_UOM, int invoice_Stock, int main_Qty) {
        this.uniqueKey = uniqueKey;
        this.itemCode = itemCode;
        this.batchName = batchName;
        this.primaryQty = primaryQty;
        this.secQty = secQty;
        this.TQty = TQty;
        this.availableQty = availableQty;
        this.qty_UOM = qty_UOM;
        this.invoice_Stock = invoice_Stock;
        this.main_Qty = main_Qty;
    }

    public String getUniqueKey() {
        return uniqueKey;
    }

    public void setUniqueKey(String uniqueKey) {
        this.uniqueKey = uniqueKey;
    }

    public String getItemCode() {
        return itemCode;
    }

    public void setItemCode(String itemCode) {
        this.itemCode = itemCode;
    }

    public String getBatchName() {
        return batchName;
    }

    public void setBatchName(String batchName) {
        this.batchName = batchName;
    }

    public int getPrimaryQty() {
        return primaryQty;
    }

    public void setPrimaryQty(int primaryQty) {
        this.primaryQty = primaryQty;
    }

    public int getSecQty() {
        return secQty;
    }

    public void setSecQty(int secQty) {
        this.secQty = secQty;
    }

    public int getTQty() {
        return TQty;
    }

    public void setTQty(int TQty) {
        this.TQty = TQty;
    }

    public int getAvailableQty() {
        return availableQty;
    }

    public void setAvailableQty(int availableQty) {
        this.availableQty = availableQty;
    }

    /**
     * Returns the stored JSONObject itself, so changes a caller makes to that object show up in
     * this model.
     */
    public JSONObject getQty_UOM() {
        return qty_UOM;
    }

    public void setQty_UOM(JSONObject qty_UOM) {
        this.qty_UOM = qty_UOM;
    }


    public int getInvoice_Stock() {
        return invoice_Stock;
    }

    public void setInvoice_Stock(int invoice_Stock) {
        this.invoice_Stock = invoice_Stock;
    }

    public int getMain_Qty() {
        return main_Qty;
    }

    public void setMain_Qty(int main_Qty) {
        this.main_Qty = main_Qty;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }
}
