/*
 * Holds one attribute-value record as seven strings set through the constructor and exposed
 * through matching getters and setters, with no validation or derived values.
 */
package com.jalvono.axpertmobile.model.POS_Model;

public class POS_AttributeValueModel {
    /**
     * brandName and subCategoryName share one declaration. Like the other fields they are
     * package-private, so same-package code can bypass the setters.
     */
    String brandName,subCategoryName;
    String uniquekey;
    String categoryName;
    String attributeName;
    String attributeValue;
    String location;

    /**
     * All seven parameters are String, and their order differs from the field declarations:
     * subCategoryName is sixth and uniquekey last. A misplaced argument compiles and lands in the
     * wrong field.
     */
    public POS_AttributeValueModel(String brandName, String categoryName, String attributeName, String attributeValue, String location, String subCategoryName, String uniquekey) {
        this.brandName = brandName;
        this.categoryName = categoryName;
        this.attributeName = attributeName;
        this.attributeValue = attributeValue;
        this.location = location;
        this.subCategoryName = subCategoryName;
        this.uniquekey = uniquekey;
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

    /**
     * attributeValue is kept as a String, so a caller that needs a number must parse it.
     */
    public String getAttributeValue() {
        return attributeValue;
    }

    public void setAttributeValue(String attributeValue) {
        this.attributeValue = attributeValue;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getUniquekey() {
        return uniquekey;
    }

    public void setUniquekey(String uniquekey) {
        this.uniquekey = uniquekey;
    }
}
