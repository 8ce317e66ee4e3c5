/*
 * Carries one chart's settings (iviewname, x_column, y_column and chart_label) and implements
 * Parcelable so Android can pass it between components in an Intent or Bundle. writeToParcel
 * writes the four strings in a fixed order, and the private Parcel constructor reads them back in
 * that same order. Adding or moving a field therefore means changing both methods the same way, or
 * values end up in the wrong fields.
 */
package com.jalvono.axpertmobile.model;

import android.os.Parcel;
import android.os.Parcelable;

public class ChartDTLmodel  implements Parcelable {

    String iviewname;
    String x_column;
    String y_column;
    String chart_label;

    public String getChart_label() {
        return chart_label;
    }

    public String getIviewname() {
        return iviewname;
    }

    public String getX_column() {
        return x_column;
    }

    public String getY_column() {
        return y_column;
    }

    public void setChart_label(String chart_label) {
        this.chart_label = chart_label;
    }

    public void setIviewname(String iviewname) {
        this.iviewname = iviewname;
    }

    public void setX_column(String x_column) {
        this.x_column = x_column;
    }

    public void setY_column(String y_column) {
        this.y_column = y_column;
    }

    @Override
    public int describeContents() {
        // Zero, since nothing but strings is written, and no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(this.iviewname);
        out.writeString(this.x_column);
        out.writeString(this.y_column);
        out.writeString(this.chart_label);
    }

    /**
     * The Android parcel framework looks up this public static field named CREATOR to rebuild
     * instances. It hands each parcel to the private constructor below.
     */
    public static final Parcelable.Creator<ChartDTLmodel> CREATOR = new Parcelable.Creator<ChartDTLmodel>() {

        @Override
        public ChartDTLmodel createFromParcel(Parcel in) {

            return new ChartDTLmodel(in);

        }

        @Override
        public ChartDTLmodel[] newArray(int size) {

            return new ChartDTLmodel[size];

        }
    };

    /**
     * Leaves all four strings null; writeString and readString carry null through the parcel as
     * null.
     */
    public ChartDTLmodel(){

    }

    public ChartDTLmodel(String iviewname, String x_column, String y_column, String chart_label){
        this.iviewname = iviewname;
        this.x_column = x_column;
        this.y_column = y_column;
        this.chart_label = chart_label;

    }

    private ChartDTLmodel(Parcel in) {

        this.iviewname = in.readString();
        this.x_column = in.readString();
        this.y_column = in.readString();
        this.chart_label = in.readString();
    }
    }
