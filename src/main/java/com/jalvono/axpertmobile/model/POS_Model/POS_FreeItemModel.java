/*
 * Holds one free-item rule. It has a first group of strings with a minQty to maxQty band, a
 * freeQty and a freeItem, and a second group of f_ prefixed strings that mirror category, brand,
 * subcategory and attribute value and add a unit and an item code. The constructor sets every
 * field except final_freeItemQty, which only its setter changes. The accessors pass values
 * straight through, and no quantity is computed here.
 */
package com.jalvono.axpertmobile.model.POS_Model;

public class POS_FreeItemModel {
    String category;
    String brand;
    String subcategory;
    String attributevalue;
    String uomType;
    String channel;

    /**
     * The band is stored as given. There is no check that minQty is not above maxQty, and nothing
     * inside this class uses the band.
     */
    int minQty;
    int maxQty;

    String customer;
    int freeQty;
    String location;
    /**
     * freeItem is a separate string from f_ItemCode. Each is set from its own constructor
     * argument, and nothing here keeps them equal.
     */
    String freeItem;
    String uniquekey;

    /**
     * This is not a constructor parameter, so it stays 0, the Java default for int, until
     * setFinal_freeItemQty is called. It is kept apart from freeQty, and setting one does not
     * change the other.
     */
    int final_freeItemQty;
    String f_category;
    String f_brand;
    String f_subcategory;
    String f_attributevalue;
    /**
     * f_uom is a free-form String, and no list of allowed units is enforced here.
     */
    String f_uom;
    String f_ItemCode;

    /**
     * There are nineteen arguments: sixteen String and three int (minQty, maxQty and freeQty). The
     * f_ values come after uniquekey, so shifting one string by a position still compiles and
     * fills the wrong field.
     */
    public POS_FreeItemModel(String category, String brand, String subcategory, String attributevalue, String uomType, String channel, int minQty, int maxQty, String customer, int freeQty, String location, String freeItem, String uniquekey, String f_category, String f_brand, String f_subcategory, String f_attributevalue, String f_uom, String f_ItemCode) {
        this.category = category;
        this.brand = brand;
        this.subcategory = subcategory;
        this.attributevalue = attributevalue;
        this.uomType = uomType;
        this.channel = channel;
        this.minQty = minQty;
        this.maxQty = maxQty;
        this.customer = customer;
        this.freeQty = freeQty;
        this.location = location;
        this.freeItem = freeItem;
        this.uniquekey = uniquekey;
        this.f_category = f_category;
        this.f_brand = f_brand;
        this.f_subcategory = f_subcategory;
        this.f_attributevalue = f_attributevalue;
        this.f_uom = f_uom;
        this.f_ItemCode = f_ItemCode;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public String getSubcategory() {
        return subcategory;
    }

    public void setSubcategory(String subcategory) {
        this.subcategory = subcategory;
    }

    public String getAttributevalue() {
        return attributevalue;
    }

    public void setAttributevalue(String attributevalue) {
        this.attributevalue = attributevalue;
    }

    public String getUomType() {
        return uomType;
    }

    public void setUomType(String uomType) {
        this.uomType = uomType;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public int getMinQty() {
        return minQty;
    }

    public void setMinQty(int minQty) {
        this.minQty = minQty;
    }

    public int getMaxQty() {
        return maxQty;
    }

    public void setMaxQty(int maxQty) {
        this.maxQty = maxQty;
    }

    public String getCustomer() {
        return customer;
    }

    public void setCustomer(String customer) {
        this.customer = customer;
    }

    /**
     * freeQty is returned exactly as it was passed in. No scaling by minQty, maxQty or any bought
     * quantity happens here.
     */
    public int getFreeQty() {
        return freeQty;
    }

    public void setFreeQty(int freeQty) {
        this.freeQty = freeQty;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getFreeItem() {
        return freeItem;
    }

    public void setFreeItem(String freeItem) {
        this.freeItem = freeItem;
    }

    public String getUniquekey() {
        return uniquekey;
    }

    public void setUniquekey(String uniquekey) {
        this.uniquekey = uniquekey;
    }

    public String getF_category() {
        return f_category;
    }

    public void setF_category(String f_category) {
        this.f_category = f_category;
    }

    public String getF_brand() {
        return f_brand;
    }

    public void setF_brand(String f_brand) {
        this.f_brand = f_brand;
    }

    public String getF_subcategory() {
        return f_subcategory;
    }

    public void setF_subcategory(String f_subcategory) {
        this.f_subcategory = f_subcategory;
    }

    public String getF_attributevalue() {
        return f_attributevalue;
    }

    public void setF_attributevalue(String f_attributevalue) {
        this.f_attributevalue = f_attributevalue;
    }

    public String getF_uom() {
        return f_uom;
    }

    public void setF_uom(String f_uom) {
        this.f_uom = f_uom;
    }

    public String getF_ItemCode() {
        return f_ItemCode;
    }

    public void setF_ItemCode(String f_ItemCode) {
        this.f_ItemCode = f_ItemCode;
    }

    public int getFinal_freeItemQty() {
        return final_freeItemQty;
    }

    public void setFinal_freeItemQty(int final_freeItemQty) {
        this.final_freeItemQty = final_freeItemQty;
    }
}
