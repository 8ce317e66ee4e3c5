/*
 * Holds one discount rule: strings that name the goods, channel, customer and location, a minQty
 * to maxQty band, an integer discount and a discount-type string. The constructor sets all
 * thirteen fields and the accessors pass the values through unchanged. No method here checks a
 * quantity against the band or applies the discount.
 */
package com.jalvono.axpertmobile.model.POS_Model;

public class POS_DiscountPriceModel {
    String category;
    String brand;
    String subcategory;
    String attributevalue;
    /**
     * uomType is a free-form String, and no set of allowed values is enforced here.
     */
    String uomType;
    String channel;

    /**
     * minQty and maxQty are stored as given, with no check that minQty is not above maxQty; a rule
     * built with 10 and 5 keeps those values.
     */
    int minQty;
    int maxQty;

    String customer;
    /**
     * discount is an int, so only whole numbers can be held. Nothing in this class interprets it
     * together with discounttype.
     */
    int discount;
    String location;
    String discounttype;
    String uniquekey;

    /**
     * Arguments follow the field declaration order. Ten are String and three are int, so swapping
     * two strings, or minQty with maxQty, still compiles.
     */
    public POS_DiscountPriceModel(String category, String brand, String subcategory, String attributevalue, String uomType, String channel, int minQty, int maxQty, String customer, int discount, String location, String discounttype, String uniquekey) {
        this.category = category;
        this.brand = brand;
        this.subcategory = subcategory;
        this.attributevalue = attributevalue;
        this.uomType = uomType;
        this.channel = channel;
        this.minQty = minQty;
        this.maxQty = maxQty;
        this.customer = customer;
        this.discount = discount;
        this.location = location;
        this.discounttype = discounttype;
        this.uniquekey = uniquekey;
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

    public int getDiscount() {
        return discount;
    }

    public void setDiscount(int discount) {
        this.discount = discount;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getDiscounttype() {
        return discounttype;
    }

    public void setDiscounttype(String discounttype) {
        this.discounttype = discounttype;
    }

    public String getUniquekey() {
        return uniquekey;
    }

    public void setUniquekey(String uniquekey) {
        this.uniquekey = uniquekey;
    }
}
