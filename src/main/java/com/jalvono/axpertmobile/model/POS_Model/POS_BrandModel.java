/*
 * Holds a brand name with its key and a category string, set by the constructor and read or
 * replaced through getters and setters.
 */
package com.jalvono.axpertmobile.model.POS_Model;

public class POS_BrandModel {
    String brandName;
    String category;
    String uniquekey;

    /**
     * The middle argument is uniquekey and the last is category, unlike the field order. All three
     * are String, so a swap still compiles.
     */
    public POS_BrandModel(String brandName, String uniquekey, String category) {
        this.brandName = brandName;
        this.uniquekey = uniquekey;
        this.category = category;
    }

    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public String getUniquekey() {
        return uniquekey;
    }

    public void setUniquekey(String uniquekey) {
        this.uniquekey = uniquekey;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }
}
