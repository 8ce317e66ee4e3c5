/*
 * Holds one form's field models in order; getFields returns that same mutable list, not a copy.
 */
package com.jalvono.axpertmobile.model;

import java.util.ArrayList;

public class FormModel
{
    public ArrayList<Fieldlistmodel> fields = new ArrayList<>();

    public ArrayList<Fieldlistmodel> getFields() {
        return fields;
    }

    public void setFields(ArrayList<Fieldlistmodel> fields) {
        this.fields = fields;
    }
}
