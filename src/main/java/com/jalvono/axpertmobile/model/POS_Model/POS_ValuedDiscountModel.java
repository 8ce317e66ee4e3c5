/*
 * Holds one amount-based discount rule as plain mutable state: a minimum and maximum amount, the
 * discount value and its type text, and the channel, customer and location it applies to, keyed by
 * a unique key. The constructor sets every field and each setter can replace one. Nothing here
 * applies the rule or checks that minAmount does not exceed maxAmount.
 */
package com.jalvono.axpertmobile.model.POS_Model;

public class POS_ValuedDiscountModel {

    String channel;
    /**
     * Both amount bounds and the discount are ints, so fractional bounds or discount values cannot
     * be stored here.
     */
    int minAmount;
    int maxAmount;
    String customer;
    int discount;
    String location;
    String discounttype;
    String uniquekey;

    public POS_ValuedDiscountModel(String channel, int minAmount, int maxAmount, String customer, int discount, String location, String discounttype, String uniquekey) {
        this.channel = channel;
        this.minAmount = minAmount;
        this.maxAmount = maxAmount;
        this.customer = customer;
        this.discount = discount;
        this.location = location;
        this.discounttype = discounttype;
        this.uniquekey = uniquekey;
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

    public String getDiscounttype() {
        return discounttype;
    }

    public String getLocation() {
        return location;
    }

    public int getMaxAmount() {
        return maxAmount;
    }

    public int getMinAmount() {
        return minAmount;
    }

    public String getUniquekey() {
        return uniquekey;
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

    public void setDiscounttype(String discounttype) {
        this.discounttype = discounttype;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setMaxAmount(int maxAmount) {
        this.maxAmount = maxAmount;
    }

    public void setMinAmount(int minAmount) {
        this.minAmount = minAmount;
    }

    public void setUniquekey(String uniquekey) {
        this.uniquekey = uniquekey;
    }

}
