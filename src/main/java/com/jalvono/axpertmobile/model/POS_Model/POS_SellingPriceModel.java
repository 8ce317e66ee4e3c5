/*
 * Holds one selling-price record as plain mutable state: rates per unit tier, a minimum and
 * maximum quantity, and the category, subcategory, brand, attribute value, location, customer and
 * channel text it is tied to, plus a discount amount and type. Values are stored and returned
 * unchanged. Nothing here matches a record to a sale or checks that minqty does not exceed maxqty.
 */
package com.jalvono.axpertmobile.model.POS_Model;

public class POS_SellingPriceModel {

    /**
     * All rates are ints, so only whole amounts can be stored, unlike the double totals held by
     * POS_InvoiceCartItemModel.
     */
    int primaryuomrate;
    int minqty;
    String category;
    String attributevalue;
    String location;
    String subcategory;
    String uniquekey ;
    String brand;
    int maxqty;
    String customer;
    String channel;
    int stockuomrate;
    int secondaryrate;
    /**
     * discount and discountType are not constructor arguments. A new instance therefore has
     * discount 0 and discountType null until setDiscount and setDiscountType are called, and
     * callers that read them earlier see those defaults rather than an error.
     */
    int discount;
    String discountType;


    /**
     * Takes thirteen values in a fixed positional order that mixes ints and Strings. Swapping two
     * adjacent String arguments, such as category and attributevalue, still compiles and stores
     * them in the wrong fields, so callers must follow this exact order.
     */
    public POS_SellingPriceModel(int primaryuomrate, int minqty, String category, String attributevalue, String location, String subcategory, String uniquekey, String brand, int maxqty, String customer, String channel, int stockuomrate, int secondaryrate) {
        this.primaryuomrate = primaryuomrate;
        this.minqty = minqty;
        this.category = category;
        this.attributevalue = attributevalue;
        this.location = location;
        this.subcategory = subcategory;
        this.uniquekey = uniquekey;
        this.brand = brand;
        this.maxqty = maxqty;
        this.customer = customer;
        this.channel = channel;
        this.stockuomrate = stockuomrate;
        this.secondaryrate = secondaryrate;
    }

    public String getAttributevalue() {
        return attributevalue;
    }

    public String getBrand() {
        return brand;
    }

    public String getCategory() {
        return category;
    }

    public String getChannel() {
        return channel;
    }

    public String getCustomer() {
        return customer;
    }

    public int getDiscount() {
        return discount;
    }

    public String getDiscountType() {
        return discountType;
    }

    public String getLocation() {
        return location;
    }

    public int getMaxqty() {
        return maxqty;
    }

    public int getMinqty() {
        return minqty;
    }

    public int getPrimaryuomrate() {
        return primaryuomrate;
    }

    public int getSecondaryrate() {
        return secondaryrate;
    }

    public int getStockuomrate() {
        return stockuomrate;
    }

    public String getSubcategory() {
        return subcategory;
    }

    public String getUniquekey() {
        return uniquekey;
    }


    public void setAttributevalue(String attributevalue) {
        this.attributevalue = attributevalue;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setCustomer(String customer) {
        this.customer = customer;
    }

    public void setDiscount(int discount) {
        this.discount = discount;
    }

    public void setDiscountType(String discountType) {
        this.discountType = discountType;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setMaxqty(int maxqty) {
        this.maxqty = maxqty;
    }

    public void setMinqty(int minqty) {
        this.minqty = minqty;
    }

    public void setPrimaryuomrate(int primaryuomrate) {
        this.primaryuomrate = primaryuomrate;
    }

    public void setSecondaryrate(int secondaryrate) {
        this.secondaryrate = secondaryrate;
    }

    public void setStockuomrate(int stockuomrate) {
        this.stockuomrate = stockuomrate;
    }

    public void setSubcategory(String subcategory) {
        this.subcategory = subcategory;
    }

    public void setUniquekey(String uniquekey) {
        this.uniquekey = uniquekey;
    }

}
