/*
 * Holds one notification as plain strings set and read through paired getters and setters, plus a
 * list of further NotifyModel objects for its actions. No method formats, parses or checks a
 * value. The timestamp, status and seen flag are therefore stored as whatever text the caller
 * supplies.
 */
package com.jalvono.axpertmobile.model;

import java.util.ArrayList;

public class NotifyModel {
    String str_sno;
    String str_title;
    String str_status;
    String str_message;
    String str_imageUrl;
    String str_notfy_icon_url;
    String str_timeStamp;
    String str_seen_status;
    String str_ntfy_action_name;
    String str_ntfy_action_url;
    /**
     * Unlike a list given an initial value, this one starts as null, so getNtfyActionArray returns
     * null until setNtfyActionArray is called. Each entry is itself a NotifyModel.
     */
    ArrayList<NotifyModel> ntfyActionArray;

    public ArrayList<NotifyModel> getNtfyActionArray() {
        return ntfyActionArray;
    }

    /**
     * Keeps the caller's list object rather than copying it, so later changes to that list show up
     * here.
     */
    public void setNtfyActionArray(ArrayList<NotifyModel> ntfyActionArray) {
        this.ntfyActionArray = ntfyActionArray;
    }

    public String getStr_imageUrl() {
        return str_imageUrl;
    }

    public void setStr_imageUrl(String str_imageUrl) {
        this.str_imageUrl = str_imageUrl;
    }

    public String getStr_message() {
        return str_message;
    }

    public void setStr_message(String str_message) {
        this.str_message = str_message;
    }

    public String getStr_notfy_icon_url() {
        return str_notfy_icon_url;
    }

    public void setStr_notfy_icon_url(String str_notfy_icon_url) {
        this.str_notfy_icon_url = str_notfy_icon_url;
    }

    public String getStr_ntfy_action_name() {
        return str_ntfy_action_name;
    }

    public void setStr_ntfy_action_name(String str_ntfy_action_name) {
        this.str_ntfy_action_name = str_ntfy_action_name;
    }

    public String getStr_ntfy_action_url() {
        return str_ntfy_action_url;
    }

    public void setStr_ntfy_action_url(String str_ntfy_action_url) {
        this.str_ntfy_action_url = str_ntfy_action_url;
    }

    public String getStr_seen_status() {
        return str_seen_status;
    }

    public void setStr_seen_status(String str_seen_status) {
        this.str_seen_status = str_seen_status;
    }

    public String getStr_sno() {
        return str_sno;
    }

    public void setStr_sno(String str_sno) {
        this.str_sno = str_sno;
    }

    public String getStr_status() {
        return str_status;
    }

    public void setStr_status(String str_status) {
        this.str_status = str_status;
    }

    public String getStr_timeStamp() {
        return str_timeStamp;
    }

    public void setStr_timeStamp(String str_timeStamp) {
        this.str_timeStamp = str_timeStamp;
    }

    public String getStr_title() {
        return str_title;
    }

    public void setStr_title(String str_title) {
        this.str_title = str_title;
    }
}
