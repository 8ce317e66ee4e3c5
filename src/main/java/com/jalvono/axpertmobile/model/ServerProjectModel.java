/*
 * Holds one server entry: an int id, plus strings for a notification URL, a server URL, a project
 * name and an update-time value, each with a getter and setter.
 */
package com.jalvono.axpertmobile.model;

public class ServerProjectModel {
    /**
     * Despite the str_ prefix this field is an int, so it defaults to 0 rather than null until
     * setStr_axmserver_id runs.
     */
    int str_axmserver_id;
    String str_axm_notfy_url;
    String str_axmserver_url;
    String str_axmserver_projectName;
    String str_axmserver_updOn;

    public String getStr_axm_notfy_url() {
        return str_axm_notfy_url;
    }

    public void setStr_axm_notfy_url(String str_axm_notfy_url) {
        this.str_axm_notfy_url = str_axm_notfy_url;
    }

    public int getStr_axmserver_id() {
        return str_axmserver_id;
    }

    public void setStr_axmserver_id(int str_axmserver_id) {
        this.str_axmserver_id = str_axmserver_id;
    }

    public String getStr_axmserver_url() {
        return str_axmserver_url;
    }

    public void setStr_axmserver_url(String str_axmserver_url) {
        this.str_axmserver_url = str_axmserver_url;
    }

    public String getStr_axmserver_projectName() {
        return str_axmserver_projectName;
    }

    public void setStr_axmserver_projectName(String str_axmserver_projectName) {
        this.str_axmserver_projectName = str_axmserver_projectName;
    }

    public String getStr_axmserver_updOn() {
        return str_axmserver_updOn;
    }

    public void setStr_axmserver_updOn(String str_axmserver_updOn) {
        this.str_axmserver_updOn = str_axmserver_updOn;
    }
}
