/*
 * Holds one dashboard menu entry as nine strings, all set together by the constructor. Only
 * axm_RecID, chart_with_data and menu_offline have setters. menuCap, menuStructID, menuType,
 * menuImage, chart_type and dash_folder_ID can be read but not changed after construction, so code
 * needing a different value for any of them must build a new object.
 */
package com.jalvono.axpertmobile.model;

public class DashMenuViewModel {

    String menuCap,menuStructID,menuType,menuImage,chart_type,chart_with_data,menu_offline,dash_folder_ID,axm_RecID;

    /**
     * Arguments follow the field order on the line above. All nine are strings, so two swapped
     * arguments still compile and silently land in each other's fields.
     */
    public DashMenuViewModel(String menuCap, String menuStructID, String menuType, String menuImage, String chart_type, String chart_with_data, String menu_offline, String dash_folder_ID, String axm_RecID) {
        this.menuCap = menuCap;
        this.menuStructID = menuStructID;
        this.menuType = menuType;
        this.menuImage = menuImage;
        this.chart_type = chart_type;
        this.chart_with_data = chart_with_data;
        this.menu_offline = menu_offline;
        this.dash_folder_ID = dash_folder_ID;
        this.axm_RecID = axm_RecID;
    }

    public String getAxm_RecID() {
        return axm_RecID;
    }

    public String getChart_type() {
        return chart_type;
    }

    public String getChart_with_data() {
        return chart_with_data;
    }

    public String getDash_folder_ID() {
        return dash_folder_ID;
    }

    public String getMenuCap() {
        return menuCap;
    }

    public String getMenuImage() {
        return menuImage;
    }

    public String getMenuStructID() {
        return menuStructID;
    }

    public String getMenuType() {
        return menuType;
    }

    public String getMenu_offline() {
        return menu_offline;
    }

    public void setAxm_RecID(String axm_RecID) {
        this.axm_RecID = axm_RecID;
    }

    public void setChart_with_data(String chart_with_data) {
        this.chart_with_data = chart_with_data;
    }

    public void setMenu_offline(String menu_offline) {
        this.menu_offline = menu_offline;
    }

}
