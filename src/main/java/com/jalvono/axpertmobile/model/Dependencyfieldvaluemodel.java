/*
 * Holds nine strings, each prefixed dep_str, set one by one through setters or all at once through
 * the nine-argument constructor, and read back through getters. After the prefix the names match
 * Doformlistmodel's n, v, t, r, id, idcol, str_dpm, oldid and str_dp. The constructor orders them
 * differently, though: here T precedes R, Id precedes Idcol, and dpm precedes oldId, whereas
 * Doformlistmodel takes r, t, idcol, id, oldid, str_dpm.
 */
package com.jalvono.axpertmobile.model;

public class Dependencyfieldvaluemodel {
    String dep_strN;
    String dep_strV;
    String dep_strT;
    String dep_strR;
    String dep_strId;
    String dep_strIdcol;
    String dep_strdpm;
    String dep_stroldId;
    String dep_strdp;

    /**
     * Leaves every field null until its setter runs.
     */
    public Dependencyfieldvaluemodel() {
    }

    public String getDep_strId() {
        return dep_strId;
    }

    public String getDep_strIdcol() {
        return dep_strIdcol;
    }

    public String getDep_strN() {
        return dep_strN;
    }

    public String getDep_strR() {
        return dep_strR;
    }

    public String getDep_strT() {
        return dep_strT;
    }

    public String getDep_strV() {
        return dep_strV;
    }

    public String getDep_strdp() {
        return dep_strdp;
    }

    public String getDep_strdpm() {
        return dep_strdpm;
    }

    public String getDep_stroldId() {
        return dep_stroldId;
    }

    public void setDep_strId(String dep_strId) {
        this.dep_strId = dep_strId;
    }

    public void setDep_strIdcol(String dep_strIdcol) {
        this.dep_strIdcol = dep_strIdcol;
    }

    public void setDep_strN(String dep_strN) {
        this.dep_strN = dep_strN;
    }

    public void setDep_strR(String dep_strR) {
        this.dep_strR = dep_strR;
    }

    public void setDep_strT(String dep_strT) {
        this.dep_strT = dep_strT;
    }

    public void setDep_strV(String dep_strV) {
        this.dep_strV = dep_strV;
    }

    public void setDep_strdp(String dep_strdp) {
        this.dep_strdp = dep_strdp;
    }

    public void setDep_strdpm(String dep_strdpm) {
        this.dep_strdpm = dep_strdpm;
    }

    public void setDep_stroldId(String dep_stroldId) {
        this.dep_stroldId = dep_stroldId;
    }

    /**
     * The order is N, V, T, R, Id, Idcol, dpm, oldId, dp. Since all nine are strings, a call
     * written in Doformlistmodel's order still compiles but stores r in T, t in R, idcol in Id, id
     * in Idcol, oldid in dpm and str_dpm in oldId.
     */
    public Dependencyfieldvaluemodel(String dep_strN, String dep_strV, String dep_strT, String dep_strR, String dep_strId, String dep_strIdcol, String dep_strdpm, String dep_stroldId, String dep_strdp) {
        this.dep_strN = dep_strN;
        this.dep_strV = dep_strV;
        this.dep_strT = dep_strT;
        this.dep_strR = dep_strR;
        this.dep_strId = dep_strId;
        this.dep_strIdcol = dep_strIdcol;
        this.dep_strdpm = dep_strdpm;
        this.dep_stroldId = dep_stroldId;
        this.dep_strdp = dep_strdp;
    }
}
