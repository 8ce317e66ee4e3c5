/*
 * Holds ten strings for one menu entry, each with its own getter and setter. There is no explicit
 * constructor, so every field is null until set. menuorder and mno are kept as text, so sorting on
 * them compares strings: "10" sorts before "2" unless the caller parses them first.
 */
package com.jalvono.axpertmobile.model;

public class DashboardMenuModel {

    /**
     * All ten values are strings, including showdashboard and menuenabled, so any test on them is
     * a text comparison.
     */
    String showdashboard, menuorder, menutype, menuenabled, caption, title, icon, detailimage, menuSname, mno;

    public String getCaption() {
        return caption;
    }

    public String getDetailimage() {
        return detailimage;
    }

    public String getIcon() {
        return icon;
    }

    public String getMenuSname() {
        return menuSname;
    }

    public String getMenuenabled() {
        return menuenabled;
    }

    public String getMenuorder() {
        return menuorder;
    }

    public String getMenutype() {
        return menutype;
    }

    public String getMno() {
        return mno;
    }

    public String getShowdashboard() {
        return showdashboard;
    }

    public String getTitle() {
        return title;
    }

    public void setCaption(String caption) {
        this.caption = caption;
    }

    public void setDetailimage(String detailimage) {
        this.detailimage = detailimage;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setMenuSname(String menuSname) {
        this.menuSname = menuSname;
    }

    public void setMenuenabled(String menuenabled) {
        this.menuenabled = menuenabled;
    }

    public void setMenuorder(String menuorder) {
        this.menuorder = menuorder;
    }

    public void setMenutype(String menutype) {
        this.menutype = menutype;
    }

    public void setMno(String mno) {
        this.mno = mno;
    }

    public void setShowdashboard(String showdashboard) {
        this.showdashboard = showdashboard;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
