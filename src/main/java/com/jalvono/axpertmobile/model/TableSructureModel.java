/*
 * Pairs a table name with a structure name. Both are plain strings and stay null until their
 * setters run.
 */
package com.jalvono.axpertmobile.model;

public class TableSructureModel {
    String tableName;
    String tStructName;

    public String getTableName() {
        return tableName;
    }

    public void setTableName(String tableName) {
        this.tableName = tableName;
    }

    public String gettStructName() {
        return tStructName;
    }

    public void settStructName(String tStructName) {
        this.tStructName = tStructName;
    }
}
