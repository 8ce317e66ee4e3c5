/*
 * Holds the stock record of one batch of an item at a location. It has dates as strings, a
 * quantity, a rate and a value, and three further stock counts. The constructor fills all twelve
 * fields, and each accessor passes its value through unchanged.
 */
package com.jalvono.axpertmobile.model.POS_Model;

public class POS_InStockModel {
    /**
     * batchdate and expirydate are plain Strings. No format is parsed or checked, so comparing
     * them as dates is left to the caller.
     */
    String batchdate;
    int batchstockqty;
    String location;
    String batch;
    String uniquekey;
    int batchstockrate;
    String expirydate;
    String itemcode;
    /**
     * batchstockvalue is stored independently of batchstockqty and batchstockrate. A record built
     * with qty 4 and rate 25 holds whatever value was passed, not 100, unless the caller computed
     * it.
     */
    int batchstockvalue;
    /**
     * mainStock, invoiceStock and availableStock are three separate ints, and no relation is kept
     * between them. Changing one through its setter leaves the other two as they were.
     */
    int mainStock;
    int invoiceStock;
    int availableStock;

    /**
     * Six String and six int arguments are mixed in an irregular order. Two values of the same
     * type, such as batchdate and expirydate or mainStock and availableStock, can be swapped
     * without a compile error.
     */
    public POS_InStockModel(String batchdate, int batchstockqty, String location, String batch, String uniquekey, int batchstockrate, String expirydate, String itemcode, int batchstockvalue, int mainStock, int invoiceStock, int availableStock) {
        this.batchdate = batchdate;
        this.batchstockqty = batchstockqty;
        this.location = location;
        this.batch = batch;
        this.uniquekey = uniquekey;
        this.batchstockrate = batchstockrate;
        this.expirydate = expirydate;
        this.itemcode = itemcode;
        this.batchstockvalue = batchstockvalue;
        this.mainStock = mainStock;
        this.invoiceStock = invoiceStock;
        this.availableStock = availableStock;
    }

    public String getBatchdate() {
        return batchdate;
    }

    public void setBatchdate(String batchdate) {
        this.batchdate = batchdate;
    }

    public int getBatchstockqty() {
        return batchstockqty;
    }

    public void setBatchstockqty(int batchstockqty) {
        this.batchstockqty = batchstockqty;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getBatch() {
        return batch;
    }

    public void setBatch(String batch) {
        this.batch = batch;
    }

    public String getUniquekey() {
        return uniquekey;
    }

    public void setUniquekey(String uniquekey) {
        this.uniquekey = uniquekey;
    }

    public int getBatchstockrate() {
        return batchstockrate;
    }

    public void setBatchstockrate(int batchstockrate) {
        this.batchstockrate = batchstockrate;
    }

    public String getExpirydate() {
        return expirydate;
    }

    public void setExpirydate(String expirydate) {
        this.expirydate = expirydate;
    }

    public String getItemcode() {
        return itemcode;
    }

    public void setItemcode(String itemcode) {
        this.itemcode = itemcode;
    }

    public int getBatchstockvalue() {
        return batchstockvalue;
    }

    public void setBatchstockvalue(int batchstockvalue) {
        this.batchstockvalue = batchstockvalue;
    }

    public int getMainStock() {
        return mainStock;
    }

    public void setMainStock(int mainStock) {
        this.mainStock = mainStock;
    }

    public int getInvoiceStock() {
        return invoiceStock;
    }

    public void setInvoiceStock(int invoiceStock) {
        this.invoiceStock = invoiceStock;
    }

    public int getAvailableStock() {
        return availableStock;
    }

    public void setAvailableStock(int availableStock) {
        this.availableStock = availableStock;
    }
}
