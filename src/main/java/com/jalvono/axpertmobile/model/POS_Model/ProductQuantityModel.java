package com.jalvono.axpertmobile.model.POS_Model;

/**
 * One unit-of-measure row of a product: its quantity label ("Primary Quantity", "Secondary
 * Quantity" or "Tertiary Quantity"), the UOM name, and the quantity chosen in that unit.
 * The quantity is changed in place by the POS screen, so instances are mutable.
 */
public class ProductQuantityModel {

    String name;
    String type;
    int qty;

    public ProductQuantityModel(String name, String type, int qty) {
        this.name = name;
        this.type = type;
        this.qty = qty;
    }

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }

    public int getQty() {
        return qty;
    }

    public void setQty(int qty) {
        this.qty = qty;
    }
}
