/*
 * Carries the values of one global search: the search text, hltype, params and structname, plus a
 * username, a list position and a parameter map. Apart from the four constructor values, each of
 * these is filled only through its setter. The getters return the stored values as they are.
 */
package com.jalvono.axpertmobile.model;

import java.util.HashMap;

public class Globalsearchmodel
{
    int searchItemPosition;
    String gs_username;
    String gs_searchtext;
    String gs_hltype;
    String gs_params;
    String gs_structname;
    String Append_gs_searchtext_hltype;
    /**
     * Nothing here builds this map from gs_params; the two are set separately, so they can hold
     * different values.
     */
    HashMap<String, String> hmapparams;
    public Globalsearchmodel()
    {

    }
    /**
     * Sets only the four search values. gs_username, Append_gs_searchtext_hltype and hmapparams
     * stay null, and searchItemPosition stays 0, until their setters run.
     */
    public Globalsearchmodel(String gs_searchtext, String gs_hltype, String gs_params,String gs_structname)
    {
        this.gs_searchtext =gs_searchtext;
        this.gs_hltype =gs_hltype;
        this.gs_params =gs_params;
        this.gs_structname =gs_structname;

    }

    public String getAppend_gs_searchtext_hltype() {
        return Append_gs_searchtext_hltype;
    }

    public String getGs_hltype() {
        return gs_hltype;
    }

    public String getGs_params() {
        return gs_params;
    }

    public String getGs_searchtext() {
        return gs_searchtext;
    }

    public String getGs_structname() {
        return gs_structname;
    }

    public String getGs_username() {
        return gs_username;
    }

    public HashMap<String, String> getHmapparams() {
        return hmapparams;
    }

    public void setAppend_gs_searchtext_hltype(String append_gs_searchtext_hltype) {
        Append_gs_searchtext_hltype = append_gs_searchtext_hltype;
    }

    public void setGs_hltype(String gs_hltype) {
        this.gs_hltype = gs_hltype;
    }

    public void setGs_params(String gs_params) {
        this.gs_params = gs_params;
    }

    public void setGs_searchtext(String gs_searchtext) {
        this.gs_searchtext = gs_searchtext;
    }

    public void setGs_structname(String gs_structname) {
        this.gs_structname = gs_structname;
    }

    public void setGs_username(String gs_username) {
        this.gs_username = gs_username;
    }

    public void setHmapparams(HashMap<String, String> hmapparams) {
        this.hmapparams = hmapparams;
    }

    public int getSearchItemPosition() {
        return searchItemPosition;
    }

    public void setSearchItemPosition(int searchItemPosition) {
        this.searchItemPosition = searchItemPosition;
    }

}
