/*
 * Holds a customer name and its key as two strings, set in the constructor and exposed through
 * unchecked getters and setters.
 */
package com.jalvono.axpertmobile.model.POS_Model;

public class POS_CustomerModel {
    String uniquekey;
    String CustomerName;

    public POS_CustomerModel( String customerName, String uniquekey) {

        // The field name is capitalised and the parameter name is not, so this assignment reaches
        // the field without using this. The two names differ only by case.
        CustomerName = customerName;
        this.uniquekey = uniquekey;
    }

    public String getCustomerName() {
        return CustomerName;
    }

    public void setCustomerName(String customerName) {
        CustomerName = customerName;
    }

    public String getUniquekey() {
        return uniquekey;
    }

    public void setUniquekey(String uniquekey) {
        this.uniquekey = uniquekey;
    }
}
