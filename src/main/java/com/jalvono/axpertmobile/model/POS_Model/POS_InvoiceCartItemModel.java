/*
 * Holds one invoice cart line as plain mutable state: the chosen product and its matched
 * selling-price record, the attribute and quantity text, a per-item amount, totals with and
 * without tax, and lists of free items and discounts attached to the line. It does no calculation
 * itself. Each value is stored as given by the constructor or a setter and returned unchanged by
 * its getter. Getters return the stored object and list references, so a caller that changes a
 * returned list or product also changes this cart line.
 */
package com.jalvono.axpertmobile.model.POS_Model;

import java.util.ArrayList;

public class POS_InvoiceCartItemModel {

    String attributeValues;
    String itemQuantityWithamount;
    int amount_perItem;
    double totalAmount;
    double totalAmount_WithoutTax;
    POS_ProductModel selectedProduct;
    POS_SellingPriceModel filtered_SellingPrice;
    /**
     * The constructor always overwrites both of these initial empty lists with its arguments. A
     * line therefore holds empty lists only if the caller passes empty lists, and a null argument
     * leaves the field null, so the getter then returns null.
     */
    ArrayList<POS_FreeItemModel> freeItemList = new ArrayList<>();
    ArrayList<POS_DiscountPriceModel> discountList = new ArrayList<>();

    public POS_InvoiceCartItemModel(String attributeValues, String itemQuantityWithamount, int amount_perItem,
                                    double totalAmount, double totalAmount_WithoutTax,
                                    POS_ProductModel selectedProduct, POS_SellingPriceModel filtered_SellingPrice,
                                    ArrayList<POS_FreeItemModel> freeItemList,
                                    ArrayList<POS_DiscountPriceModel> discountList) {
        this.attributeValues = attributeValues;
        this.itemQuantityWithamount = itemQuantityWithamount;
        // The per-item amount is an int while both totals are doubles, so this field can only hold
        // whole values.
        this.amount_perItem = amount_perItem;
        this.totalAmount = totalAmount;
        this.totalAmount_WithoutTax = totalAmount_WithoutTax;
        this.selectedProduct = selectedProduct;
        this.filtered_SellingPrice = filtered_SellingPrice;
        this.freeItemList = freeItemList;
        this.discountList = discountList;
    }

    public int getAmount_perItem() {
        return amount_perItem;
    }

    public String getAttributeValues() {
        return attributeValues;
    }

    public ArrayList<POS_DiscountPriceModel> getDiscountList() {
        return discountList;
    }

    public POS_SellingPriceModel getFiltered_SellingPrice() {
        return filtered_SellingPrice;
    }

    public ArrayList<POS_FreeItemModel> getFreeItemList() {
        return freeItemList;
    }

    public String getItemQuantityWithamount() {
        return itemQuantityWithamount;
    }

    public POS_ProductModel getSelectedProduct() {
        return selectedProduct;
    }

    public double getTotalAmount() {
        return totalAmount;
    }

    public double getTotalAmount_WithoutTax() {
        return totalAmount_WithoutTax;
    }

    public void setAmount_perItem(int amount_perItem) {
        this.amount_perItem = amount_perItem;
    }

    public void setAttributeValues(String attributeValues) {
        this.attributeValues = attributeValues;
    }

    public void setDiscountList(ArrayList<POS_DiscountPriceModel> discountList) {
        this.discountList = discountList;
    }

    public void setFiltered_SellingPrice(POS_SellingPriceModel filtered_SellingPrice) {
        this.filtered_SellingPrice = filtered_SellingPrice;
    }

    public void setFreeItemList(ArrayList<POS_FreeItemModel> freeItemList) {
        this.freeItemList = freeItemList;
    }

    public void setItemQuantityWithamount(String itemQuantityWithamount) {
        this.itemQuantityWithamount = itemQuantityWithamount;
    }

    public void setSelectedProduct(POS_ProductModel selectedProduct) {
        this.selectedProduct = selectedProduct;
    }

    /**
     * Takes an int that is widened to double on assignment, so after this call the stored total is
     * a whole number even though the field and getter are double; setTotalAmount_WithoutTax below
     * works the same way.
     */
    public void setTotalAmount(int amount) {
        this .totalAmount = amount;
    }

    public void setTotalAmount_WithoutTax(int amount) {
        this.totalAmount_WithoutTax = amount;
    }
}
