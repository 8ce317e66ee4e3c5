/*
 * Carries one menu or page entry as 27 string fields and lets it travel between Android components
 * as a Parcelable. Values come in through setters or one of two public constructors. They leave
 * either through getters or through writeToParcel, which the CREATOR reverses via a private
 * constructor that reads the same fields back in the same sequence. Flags, page order and every
 * other value are kept as text, so callers parse or compare them themselves. Nothing validates or
 * defaults any field, so every field not supplied stays null.
 */
package com.jalvono.axpertmobile.model;

import android.os.Parcel;
import android.os.Parcelable;

public class Menumodel implements Parcelable {

    /**
     * Each of these 27 fields is written by writeToParcel and read back by the private Parcel
     * constructor. A new field must go into both, at the same position in each, or every field
     * after it is read into the wrong slot.
     */
    String axmpagehdrid, menu_caption, sname, struct_type, offlinetstruct, modifiedon, html_view, button_param, mapview, forcecamera, geo, pageorder, chart_view, isattach, chart_type, menubar_type, reportSQL,
            datawithreport, markerdata, bottompagination, islistview, parent, menuImage,folder_name,isexport,isPageVisible,folder_ID;

    public String getAxmpagehdrid() {
        return axmpagehdrid;
    }

    /**
     * isPageVisible is a string rather than a boolean, so its meaning depends entirely on the text
     * callers store and how they compare it.
     */
    public String getIsPageVisible() {
        return isPageVisible;
    }

    public void setIsPageVisible(String isPageVisible) {
        this.isPageVisible = isPageVisible;
    }

    public String getIsexport() {
        return isexport;
    }

    public void setIsexport(String isexport) {
        this.isexport = isexport;
    }

    public String getFolder_name() {
        return folder_name;
    }

    public void setFolder_name(String folder_name) {
        this.folder_name = folder_name;
    }

    /**
     * The setter for parent appears further down. Like the other fields, parent is a plain string
     * with no reference to another Menumodel object.
     */
    public String getParent() {
        return parent;
    }

    public String getButton_param() {
        return button_param;
    }

    public String getBottompagination() {
        return bottompagination;
    }

    public String getChart_type() {
        return chart_type;
    }

    public String getChart_view() {
        return chart_view;
    }

    public String getDatawithreport() {
        return datawithreport;
    }

    public String getFolder_ID() {
        return folder_ID;
    }

    public void setFolder_ID(String folder_ID) {
        this.folder_ID = folder_ID;
    }

    public String getForcecamera() {
        return forcecamera;
    }

    public void setAxmpagehdrid(String axmpagehdrid) {
        this.axmpagehdrid = axmpagehdrid;
    }

    public String getGeo() {
        return geo;
    }

    public String getHtml_view() {
        return html_view;
    }

    public String getIsattach() {
        return isattach;
    }

    public String getIslistview() {
        return islistview;
    }

    public String getMapview() {
        return mapview;
    }

    public String getMarkerdata() {
        return markerdata;
    }

    public String getMenu_caption() {
        return menu_caption;
    }

    public String getMenubar_type() {
        return menubar_type;
    }

    public String getModifiedon() {
        return modifiedon;
    }

    public String getOfflinetstruct() {
        return offlinetstruct;
    }

    public String getPageorder() {
        return pageorder;
    }

    public String getReportSQL() {
        return reportSQL;
    }

    public String getSname() {
        return sname;
    }

    public String getStruct_type() {
        return struct_type;
    }

    public void setBottompagination(String bottompagination) {
        this.bottompagination = bottompagination;
    }

    public void setButton_param(String button_param) {
        this.button_param = button_param;
    }

    /**
     * menuImage has its own setter but appears in neither public constructor, so setMenuImage is
     * the only way shown to give it a value before parcelling.
     */
    public String getMenuImage() {
        return menuImage;
    }

    public void setMenuImage(String menuImage) {
        this.menuImage = menuImage;
    }

    public void setChart_type(String chart_type) {
        this.chart_type = chart_type;
    }

    public void setChart_view(String chart_view) {
        this.chart_view = chart_view;
    }

    public void setDatawithreport(String datawithreport) {
        this.datawithreport = datawithreport;
    }

    public void setForcecamera(String forcecamera) {
        this.forcecamera = forcecamera;
    }

    public void setGeo(String geo) {
        this.geo = geo;
    }

    public void setHtml_view(String html_view) {
        this.html_view = html_view;
    }

    public void setIsattach(String isattach) {
        this.isattach = isattach;
    }

    public void setIslistview(String islistview) {
        this.islistview = islistview;
    }

    public void setMapview(String mapview) {
        this.mapview = mapview;
    }

    public void setMarkerdata(String markerdata) {
        this.markerdata = markerdata;
    }

    public void setMenu_caption(String menu_caption) {
        this.menu_caption = menu_caption;
    }

    public void setMenubar_type(String menubar_type) {
        this.menubar_type = menubar_type;
    }

    public void setModifiedon(String modifiedon) {
        this.modifiedon = modifiedon;
    }

    public void setOfflinetstruct(String offlinetstruct) {
        this.offlinetstruct = offlinetstruct;
    }

    public void setPageorder(String pageorder) {
        this.pageorder = pageorder;
    }

    public void setParent(String parent) {
        this.parent = parent;
    }

    public void setReportSQL(String reportSQL) {
        this.reportSQL = reportSQL;
    }

    public void setSname(String sname) {
        this.sname = sname;
    }

    public void setStruct_type(String struct_type) {
        this.struct_type = struct_type;
    }

    /**
     * The framework calls createFromParcel to rebuild an instance and newArray to allocate a typed
     * array whose elements start null; the rebuild goes through the private constructor below.
     */
    public static final Creator<Menumodel> CREATOR = new Creator<Menumodel>() {
        @Override
        public Menumodel createFromParcel(Parcel in) {
            return new Menumodel(in);
        }

        @Override
        public Menumodel[] newArray(int size) {
            return new Menumodel[size];
        }
    };

    /**
     * Returns 0 because only strings are written, with no file descriptors among the contents.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
            // This write order is the parcel layout. The private constructor reads these same 27
            // strings in exactly this sequence, ending with menuImage, so any reordering must be
            // mirrored there. Parcel.writeString accepts null and readString returns it as null,
            // so unset fields survive the round trip as null.
            dest.writeString(axmpagehdrid);
            dest.writeString(menu_caption);
            dest.writeString(sname);
            dest.writeString(struct_type);
            dest.writeString(offlinetstruct);
            dest.writeString(modifiedon);
            dest.writeString(html_view);
            dest.writeString(button_param);
            dest.writeString(mapview);
            dest.writeString(forcecamera);
            dest.writeString(geo);
            dest.writeString(pageorder);
            dest.writeString(chart_view);
            dest.writeString(isattach);
            dest.writeString(chart_type);
            dest.writeString(menubar_type);
            dest.writeString(reportSQL);
            dest.writeString(datawithreport);
            dest.writeString(markerdata);
            dest.writeString(bottompagination);
            dest.writeString(islistview);
            dest.writeString(parent);
            dest.writeString(folder_name);
            dest.writeString(isexport);
            dest.writeString(isPageVisible);
            dest.writeString(folder_ID);
            dest.writeString(menuImage);
    }

    /**
     * Leaves every field null; callers fill it through setters.
     */
    public Menumodel() {
    }

    /**
     * Sets only the first 13 fields. isattach through folder_ID, and menuImage, stay null, and
     * writeToParcel still writes them as nulls.
     */
    public Menumodel(String axmpagehdrid, String menu_caption, String sname, String struct_type, String offlinetstruct, String modifiedon, String html_view, String button_param, String mapview
            , String forcecamera, String geo, String pageorder, String chart_view) {

        this.axmpagehdrid = axmpagehdrid;
        this.menu_caption = menu_caption;
        this.sname = sname;
        this.struct_type = struct_type;
        this.offlinetstruct = offlinetstruct;
        this.modifiedon = modifiedon;
        this.html_view = html_view;
        this.button_param = button_param;
        this.mapview = mapview;
        this.forcecamera = forcecamera;
        this.geo = geo;
        this.pageorder = pageorder;
        this.chart_view = chart_view;
    }

    /**
     * Sets 26 fields, all except menuImage, which stays null until setMenuImage is called. Every
     * parameter is a String, and their sequence differs from the parcel sequence. For example,
     * reportSQL comes after bottompagination here but before datawithreport in the parcel, so
     * callers passing values by position must follow this signature rather than the field or
     * parcel order.
     */
    public Menumodel(String axmpagehdrid, String menu_caption, String sname, String struct_type, String offlinetstruct, String modifiedon, String html_view, String button_param, String mapview
            , String forcecamera, String geo, String pageorder, String chart_view, String isattach, String chart_type, String menubar_type, String datawithreport, String markerdata, String bottompagination, String reportSQL, String islistview, String parent, String folder_name, String isexport,String isPageVisible,String folder_ID) {

        this.axmpagehdrid = axmpagehdrid;
        this.menu_caption = menu_caption;
        this.sname = sname;
        this.struct_type = struct_type;
        this.offlinetstruct = offlinetstruct;
        this.modifiedon = modifiedon;
        this.html_view = html_view;
        this.button_param = button_param;
        this.mapview = mapview;
        this.forcecamera = forcecamera;
        this.geo = geo;
        this.pageorder = pageorder;
        this.chart_view = chart_view;
        this.isattach = isattach;
        this.chart_type = chart_type;
        this.menubar_type = menubar_type;
        this.reportSQL = reportSQL;
        this.datawithreport = datawithreport;
        this.markerdata = markerdata;
        this.bottompagination = bottompagination;
        this.islistview = islistview;
        this.parent = parent;
        this.folder_name = folder_name;
        this.isexport = isexport;
        this.isPageVisible=isPageVisible;
        this.folder_ID=folder_ID;
    }


    /**
     * Runs only through CREATOR.createFromParcel and reads the 27 strings in the sequence
     * writeToParcel wrote them. Because every entry is a string, a mismatch would not throw; it
     * would silently shift values into neighbouring fields.
     */
    private Menumodel(Parcel in) {
        axmpagehdrid = in.readString();
        menu_caption = in.readString();
        sname = in.readString();
        struct_type = in.readString();
        offlinetstruct = in.readString();
        modifiedon = in.readString();
        html_view = in.readString();
        button_param = in.readString();
        mapview = in.readString();
        forcecamera = in.readString();
        geo = in.readString();
        pageorder = in.readString();
        chart_view = in.readString();
        isattach = in.readString();
        chart_type = in.readString();
        menubar_type = in.readString();
        reportSQL = in.readString();
        datawithreport = in.readString();
        markerdata = in.readString();
        bottompagination = in.readString();
        islistview = in.readString();
        parent = in.readString();
        folder_name = in.readString();
        isexport = in.readString();
        isPageVisible=in.readString();
        folder_ID=in.readString();
        // menuImage is read last because it is written last, so a value set through setMenuImage
        // survives the parcel round trip even though no constructor accepts it.
        menuImage = in.readString();
    }

}
