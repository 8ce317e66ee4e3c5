/*
 * Holds the strings mstruct, dstruct, mfield, dfield and rtype, plus a separate list of dfield
 * names. The single dfield string, set by the constructor or setDfield, is not added to
 * dfieldList. The list fills only through addToDfieldList, which appends each value in call order
 * and keeps duplicates.
 */
package com.jalvono.axpertmobile.model;

import java.util.ArrayList;

public class Depententencymodel {
    String mstruct;
    String dstruct;
    String mfield;
    String dfield;
    /**
     * Created together with the object and never reassigned, so getDfieldList never returns null.
     * It hands out the live list, so any change a caller makes to it shows up here.
     */
    ArrayList<String> dfieldList = new ArrayList<String>();
    String rtype;





    public Depententencymodel() {
    }


    public void addToDfieldList(String df){
        dfieldList.add(df);
    }

    public String getDfield() {
        return dfield;
    }

    public ArrayList<String> getDfieldList() {
        return dfieldList;
    }

    public String getDstruct() {
        return dstruct;
    }

    public String getMfield() {
        return mfield;
    }

    public String getMstruct() {
        return mstruct;
    }

    public String getRtype() {
        return rtype;
    }

    public void setDfield(String dfield) {
        this.dfield = dfield;
    }

    public void setDstruct(String dstruct) {
        this.dstruct = dstruct;
    }

    public void setMfield(String mfield) {
        this.mfield = mfield;
    }

    public void setMstruct(String mstruct) {
        this.mstruct = mstruct;
    }

    public void setRtype(String rtype) {
        this.rtype = rtype;
    }

    public Depententencymodel(String mstruct, String dstruct, String mfield,String dfield, String rtype
                           ) {
        this.mstruct = mstruct;
        this.dstruct = dstruct;
        this.mfield = mfield;
        this.dfield = dfield;
        this.rtype = rtype;

    }


    }
