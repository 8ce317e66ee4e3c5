/*
 * Holds a category name and its key as two strings, set in the constructor and exposed through
 * unchecked getters and setters.
 */
package com.jalvono.axpertmobile.model.POS_Model;

public class POS_CategoryModel {
    String categoryName;
    String uniquekey;

    /**
     * The name comes first and the key second. Both are String, so reversed arguments compile
     * silently.
     */
    public POS_CategoryModel(String categoryName, String uniquekey) {
        this.categoryName = categoryName;
        this.uniquekey = uniquekey;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public String getUniquekey() {
        return uniquekey;
    }

    public void setUniquekey(String uniquekey) {
        this.uniquekey = uniquekey;
    }
}
