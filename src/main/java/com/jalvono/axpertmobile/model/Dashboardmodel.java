/*
 * Holds an iviewname, caption and charttype for one dashboard item. The no-argument constructor
 * leaves all three null for the setters to fill, while the three-argument one sets them in the
 * order iviewname, caption, charttype.
 */
package com.jalvono.axpertmobile.model;

public class Dashboardmodel {
    String iviewname;
    String caption;
    String charttype;

    public Dashboardmodel() {
    }

    public String getCaption() {
        return caption;
    }

    public String getCharttype() {
        return charttype;
    }

    public String getIviewname() {
        return iviewname;
    }

    public void setCaption(String caption) {
        this.caption = caption;
    }

    public void setCharttype(String charttype) {
        this.charttype = charttype;
    }

    public void setIviewname(String iviewname) {
        this.iviewname = iviewname;
    }

    public Dashboardmodel(String iviewname, String caption, String charttype) {
        this.iviewname = iviewname;
        this.caption = caption;
        this.charttype = charttype;
    }

}
