/*
 * Holds one attribute-name record as six strings, filled once by the constructor and then read or
 * replaced field by field through plain getters and setters. No method checks or transforms a
 * value, so nulls and empty strings are stored as given.
 */
package com.jalvono.axpertmobile.model.POS_Model;

public class POS_AttributeNameModel {
    /**
     * Fields have no access modifier, so classes in the same package can read and write them
     * directly without going through the setters.
     */
    String brandName;
    String uniquekey;
    String categoryName;
    String attributeComponent;
    String subCategoryName;
    String attributeName;

    /**
     * Parameters arrive in a different order from the field declarations: attributeComponent is
     * third, subCategoryName fifth and uniquekey last. All six are String, so a swapped argument
     * still compiles and is stored in the wrong field.
     */
    public POS_AttributeNameModel(String brandName, String categoryName, String attributeComponent, String attributeName, String subCategoryName, String uniquekey) {
        this.brandName = brandName;
        this.categoryName = categoryName;
        this.attributeComponent = attributeComponent;
        this.attributeName = attributeName;
        this.subCategoryName = subCategoryName;
        this.uniquekey = uniquekey;
    }



    public String getAttributeComponent() {
        return attributeComponent;
    }

    public void setAttributeComponent(String attributeComponent) {
        this.attributeComponent = attributeComponent;
    }

    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public String getSubCategoryName() {
        return subCategoryName;
    }

    public void setSubCategoryName(String subCategoryName) {
        this.subCategoryName = subCategoryName;
    }

    public String getAttributeName() {
        return attributeName;
    }

    public void setAttributeName(String attributeName) {
        this.attributeName = attributeName;
    }

    public String getUniquekey() {
        return uniquekey;
    }

    public void setUniquekey(String uniquekey) {
        this.uniquekey = uniquekey;
    }
}
