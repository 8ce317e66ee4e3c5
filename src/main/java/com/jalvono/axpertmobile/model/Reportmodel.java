/*
 * Carries a set of report column display settings as ten strings and passes them between Android
 * components as a Parcelable. writeToParcel and the private Parcel constructor handle the same ten
 * fields in the same order, and that matching order is what lets CREATOR rebuild an equal copy.
 * The other constructors fill different subsets of the fields.
 */
package com.jalvono.axpertmobile.model;

import android.os.Parcel;
import android.os.Parcelable;

public class Reportmodel implements Parcelable {
    String captionname;
    String width;
    String dec;
    String align;
    String type;
    String hlink;
    String pop;
    String hltype;
    String map;
    String hide;

    /**
     * The read order must mirror writeToParcel, with captionname first and hide last. Changing the
     * order on one side only shifts every later value into the wrong field.
     */
    private Reportmodel(Parcel in) {
        captionname = in.readString();
        width = in.readString();
        dec = in.readString();
        align = in.readString();
        type = in.readString();
        hlink = in.readString();
        pop = in.readString();
        hltype = in.readString();
        map = in.readString();
        hide = in.readString();
    }


    /**
     * Leaves all ten fields null.
     */
    public Reportmodel() {
    }

    /**
     * Sets only the caption; the nine other settings stay null.
     */
    public Reportmodel(String captionname) {
        this.captionname = captionname;
    }

    /**
     * Takes every setting except the caption, which stays null until setCaptionname is called. The
     * arguments start at width.
     */
    public Reportmodel(String width, String dec, String align, String type, String hlink, String pop, String hltype, String map, String hide) {

        this.width = width;
        this.dec = dec;
        this.align = align;
        this.type = type;
        this.hlink = hlink;
        this.pop = pop;
        this.hltype = hltype;
        this.map = map;
        this.hide = hide;
    }

    /**
     * Full form, with the arguments in the same order as the Parcel layout.
     */
    public Reportmodel(String captionname, String width, String dec, String align, String type, String hlink, String pop, String hltype, String map, String hide) {
        this.captionname = captionname;
        this.width = width;
        this.dec = dec;
        this.align = align;
        this.type = type;
        this.hlink = hlink;
        this.pop = pop;
        this.hltype = hltype;
        this.map = map;
        this.hide = hide;
    }

    /**
     * Android calls createFromParcel to rebuild an instance through the private constructor.
     * newArray returns an array of the requested size filled with nulls.
     */
    public static final Creator<Reportmodel> CREATOR = new Creator<Reportmodel>() {
        @Override
        public Reportmodel createFromParcel(Parcel in) {
            return new Reportmodel(in);
        }

        @Override
        public Reportmodel[] newArray(int size) {
            return new Reportmodel[size];
        }
    };

    public static Creator<Reportmodel> getCREATOR() {
        return CREATOR;
    }

    /**
     * Returns 0 because no file descriptors are written.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(captionname);
        dest.writeString(width);
        dest.writeString(dec);
        dest.writeString(align);
        dest.writeString(type);
        dest.writeString(hlink);
        dest.writeString(pop);
        dest.writeString(hltype);
        dest.writeString(map);
        dest.writeString(hide);
    }

    public String getCaptionname() {
        return captionname;
    }

    public void setCaptionname(String captionname) {
        this.captionname = captionname;
    }

    public String getWidth() {
        return width;
    }

    public void setWidth(String width) {
        this.width = width;
    }

    public String getDec() {
        return dec;
    }

    public void setDec(String dec) {
        this.dec = dec;
    }

    public String getAlign() {
        return align;
    }

    public void setAlign(String align) {
        this.align = align;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getHlink() {
        return hlink;
    }

    public void setHlink(String hlink) {
        this.hlink = hlink;
    }

    public String getPop() {
        return pop;
    }

    public void setPop(String pop) {
        this.pop = pop;
    }

    public String getHltype() {
        return hltype;
    }

    public void setHltype(String hltype) {
        this.hltype = hltype;
    }

    public String getMap() {
        return map;
    }

    public void setMap(String map) {
        this.map = map;
    }

    public String getHide() {
        return hide;
    }

    public void setHide(String hide) {
        this.hide = hide;
    }
}
