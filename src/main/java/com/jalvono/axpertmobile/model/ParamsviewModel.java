/*
 * Keeps the list of parameter fields in one static ArrayList shared by every instance.
 */
package com.jalvono.axpertmobile.model;

import java.util.ArrayList;

public class ParamsviewModel {

    public static ArrayList<ParamsModel> paramFields;


    /**
     * Each construction swaps the shared list for a new empty one, so earlier fields are dropped
     * for all holders.
     */
    public ParamsviewModel() {
        paramFields= new ArrayList<ParamsModel>();
    }

    public ArrayList<ParamsModel> getFields() {
        return paramFields;
    }

    public void setFields(ArrayList<ParamsModel> paramFields) {
        ParamsviewModel.paramFields = paramFields;
    }
}
