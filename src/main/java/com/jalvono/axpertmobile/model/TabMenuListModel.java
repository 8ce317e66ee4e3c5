/*
 * Holds a folder name, a record id and a folder id, which the only constructor sets together, plus
 * an optional tab image string.
 */
package com.jalvono.axpertmobile.model;

public class TabMenuListModel {
    String folder_Name;
    String recId;
    /**
     * tabImage is not a constructor argument and stays null until setTabImage is called.
     */
    String folder_ID, tabImage;

    public String getTabImage() {
        return tabImage;
    }

    public void setTabImage(String tabImage) {
        this.tabImage = tabImage;
    }

    /**
     * There is no no-argument constructor, so every instance needs all three values up front.
     */
    public TabMenuListModel(String folder_Name, String recId, String folder_ID) {
        this.folder_Name = folder_Name;
        this.recId =recId;
        this.folder_ID = folder_ID;
    }

    public String getFolder_Name() {
        return folder_Name;
    }

    public void setFolder_Name(String folder_Name) {
        this.folder_Name = folder_Name;
    }

    public String getRecId() {
        return recId;
    }

    public void setRecId(String recId) {
        this.recId = recId;
    }

    public String getFolder_ID() {
        return folder_ID;
    }

    public void setFolder_ID(String folder_ID) {
        this.folder_ID = folder_ID;
    }
}
