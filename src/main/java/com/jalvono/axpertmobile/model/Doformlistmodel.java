/*
 * Holds the seven strings n, v, r, t, idcol, id and oldid for one entry, plus optional extras:
 * str_dpm and str_dp, a List of spinner entries, or a String array of spinner entries. Each of the
 * four constructors sets the seven common strings and at most one group of extras, so which
 * getters return non-null depends on the constructor used. For example, building with a List
 * leaves getSpinnerarray(), getStr_dpm() and getStr_dp() null, while building with an array leaves
 * getSpinnerlist() null.
 */
package com.jalvono.axpertmobile.model;

import java.util.List;

public class Doformlistmodel {
    String n;
    String v;
    String r;
    String t;
    String idcol;
    String id;
    String oldid;
    String str_dpm;
    String str_dp;

    /**
     * Two separate holders for spinner entries. Nothing copies between them, so setting one leaves
     * the other as it was.
     */
    List<String> spinnerlist;
    String spinnerarray[];

    public Doformlistmodel() {
    }

    public String getId() {
        return id;
    }

    public String getIdcol() {
        return idcol;
    }

    public String getN() {
        return n;
    }

    public String getOldid() {
        return oldid;
    }

    public String getR() {
        return r;
    }

    public String[] getSpinnerarray() {
        return spinnerarray;
    }

    public List<String> getSpinnerlist() {
        return spinnerlist;
    }

    public String getStr_dp() {
        return str_dp;
    }

    public String getStr_dpm() {
        return str_dpm;
    }

    public String getT() {
        return t;
    }

    public String getV() {
        return v;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIdcol(String idcol) {
        this.idcol = idcol;
    }

    public void setN(String n) {
        this.n = n;
    }

    public void setOldid(String oldid) {
        this.oldid = oldid;
    }

    public void setR(String r) {
        this.r = r;
    }

    public void setSpinnerarray(String[] spinnerarray) {
        this.spinnerarray = spinnerarray;
    }

    public void setSpinnerlist(List<String> spinnerlist) {
        this.spinnerlist = spinnerlist;
    }

    public void setStr_dp(String str_dp) {
        this.str_dp = str_dp;
    }

    public void setStr_dpm(String str_dpm) {
        this.str_dpm = str_dpm;
    }

    public void setT(String t) {
        this.t = t;
    }

    public void setV(String v) {
        this.v = v;
    }

    /**
     * The only constructor that fills str_dpm and str_dp; both spinner holders stay null.
     */
    public Doformlistmodel(String n, String v, String r, String t, String idcol, String id, String oldid,
                           String str_dpm,String str_dp) {
        this.n = n;
        this.v = v;
        this.r = r;
        this.t = t;
        this.idcol = idcol;
        this.id = id;
        this.oldid = oldid;
        this.str_dpm = str_dpm;
        this.str_dp =str_dp;
    }

    /**
     * Keeps the caller's List reference rather than a copy, so later changes to that list show up
     * through getSpinnerlist().
     */
    public Doformlistmodel(String n, String v, String r, String t, String idcol, String id, String oldid,
                           List<String> spinnerlist) {
        this.n = n;
        this.v = v;
        this.r = r;
        this.t = t;
        this.idcol = idcol;
        this.id = id;
        this.oldid = oldid;
        this.spinnerlist = spinnerlist;
    }

    /**
     * Sets only the seven common strings; str_dpm, str_dp and both spinner holders stay null.
     */
    public Doformlistmodel(String n, String v, String r, String t, String idcol, String id, String oldid) {
        this.n = n;
        this.v = v;
        this.r = r;
        this.t = t;
        this.idcol = idcol;
        this.id = id;
        this.oldid = oldid;
    }


    /**
     * The C-style parameter String spinnerarray[] has the same type as String[]. The array itself
     * is kept, not a copy.
     */
    public Doformlistmodel(String n, String v, String r, String t, String idcol, String id, String oldid,
                           String spinnerarray[]) {
        this.n = n;
        this.v = v;
        this.r = r;
        this.t = t;
        this.idcol = idcol;
        this.id = id;
        this.oldid = oldid;
        this.spinnerarray = spinnerarray;
    }




    }
