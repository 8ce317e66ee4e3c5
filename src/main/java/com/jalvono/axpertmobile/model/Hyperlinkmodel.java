/*
 * Holds ten string attributes of one hyperlink entry and lets them pass between Android components
 * as a Parcelable. Constructors or setters fill the values and getters read them back. None of the
 * values is checked, so null or empty strings are kept as given. writeToParcel and the private
 * Parcel constructor must handle the fields in the same order, and CREATOR links the two when the
 * system rebuilds an instance.
 */
package com.jalvono.axpertmobile.model;

import android.os.Parcel;
import android.os.Parcelable;

public class Hyperlinkmodel implements Parcelable {
	
	/**
	 * No field has a default, so any attribute that no constructor or setter sets stays null, and
	 * that null goes into a parcel and comes back out unchanged.
	 */
	String hlinkcaptionname;
	String hlinkwidth;
	String hlinkdec;
	String hlinkalign;
	String hlinktype;
	String hlinkhlink;
	String hlinkpop;
	String hlinkhltype;
	String hlinkmap;
	String hlinkhide;
	
	
	public Hyperlinkmodel(String hlinkcaptionname) {
		this.hlinkcaptionname = hlinkcaptionname;
	}
	
	/**
	 * Returns the same static CREATOR instance that the framework uses, so callers who unpack a
	 * parcel by hand get the same behaviour.
	 */
	public static Parcelable.Creator<Hyperlinkmodel> getCREATOR() {
		return CREATOR;
	}
	
	
	
	public String getHlinkalign() {
		return hlinkalign;
	}

	public String getHlinkcaptionname() {
		return hlinkcaptionname;
	}

	public String getHlinkdec() {
		return hlinkdec;
	}

	public String getHlinkhide() {
		return hlinkhide;
	}

	public String getHlinkhlink() {
		return hlinkhlink;
	}

	public String getHlinkhltype() {
		return hlinkhltype;
	}

	public String getHlinkmap() {
		return hlinkmap;
	}


	public String getHlinkpop() {
		return hlinkpop;
	}

	public String getHlinktype() {
		return hlinktype;
	}

	public String getHlinkwidth() {
		return hlinkwidth;
	}
	


	public void setHlinkalign(String hlinkalign) {
		this.hlinkalign = hlinkalign;
	}

	public void setHlinkcaptionname(String hlinkcaptionname) {
		this.hlinkcaptionname = hlinkcaptionname;
	}

	public void setHlinkdec(String hlinkdec) {
		this.hlinkdec = hlinkdec;
	}

	public void setHlinkhide(String hlinkhide) {
		this.hlinkhide = hlinkhide;
	}


	public void setHlinkhlink(String hlinkhlink) {
		this.hlinkhlink = hlinkhlink;
	}

	public void setHlinkhltype(String hlinkhltype) {
		this.hlinkhltype = hlinkhltype;
	}

	public void setHlinkmap(String hlinkmap) {
		this.hlinkmap = hlinkmap;
	}

	public void setHlinkpop(String hlinkpop) {
		this.hlinkpop = hlinkpop;
	}

	public void setHlinktype(String hlinktype) {
		this.hlinktype = hlinktype;
	}

	public void setHlinkwidth(String hlinkwidth) {
		this.hlinkwidth = hlinkwidth;
	}
	
	public Hyperlinkmodel() {
	}

	/**
	 * Sets nine attributes but not hlinkcaptionname, which stays null until setHlinkcaptionname is
	 * called.
	 */
	public Hyperlinkmodel(String hlinkwidth, String hlinkdec, String hlinkalign, String hlinktype, String hlinkhlink, String hlinkpop, String hlinkhltype, String hlinkmap, String hlinkhide) {

		this.hlinkwidth = hlinkwidth;
		this.hlinkdec = hlinkdec;
		this.hlinkalign = hlinkalign;
		this.hlinktype = hlinktype;
		this.hlinkhlink = hlinkhlink;
		this.hlinkpop = hlinkpop;
		this.hlinkhltype = hlinkhltype;
		this.hlinkmap = hlinkmap;
		this.hlinkhide = hlinkhide;
	}
	
	public Hyperlinkmodel(String hlinkcaptionname, String hlinkwidth, String hlinkdec, String hlinkalign, String hlinktype, String hlinkhlink, String hlinkpop, String hlinkhltype, String hlinkmap, String hlinkhide) {
		this.hlinkcaptionname = hlinkcaptionname;
		this.hlinkwidth = hlinkwidth;
		this.hlinkdec = hlinkdec;
		this.hlinkalign = hlinkalign;
		this.hlinktype = hlinktype;
		this.hlinkhlink = hlinkhlink;
		this.hlinkpop = hlinkpop;
		this.hlinkhltype = hlinkhltype;
		this.hlinkmap = hlinkmap;
		this.hlinkhide = hlinkhide;
	}

	/**
	 * Reads the ten strings in exactly the order writeToParcel writes them. Adding, removing or
	 * reordering a field in one place but not the other shifts every later value into the wrong
	 * field.
	 */
	private Hyperlinkmodel(Parcel in) {

		this.hlinkcaptionname = in.readString();
		this.hlinkwidth = in.readString();
		this.hlinkdec = in.readString();
		this.hlinkalign = in.readString();
		this.hlinktype = in.readString();
		this.hlinkhlink = in.readString();
		this.hlinkpop = in.readString();
		this.hlinkhltype = in.readString();
		this.hlinkmap = in.readString();
		this.hlinkhide = in.readString();

	}

	/**
	 * Zero tells the framework that the parcel carries no file descriptors or other special
	 * objects.
	 */
	public int describeContents() {
		return 0;
	}

	/**
	 * Ignores the flags argument and writes every field as a plain string, starting with
	 * hlinkcaptionname and ending with hlinkhide.
	 */
	public void writeToParcel(Parcel dest, int flags) {

		dest.writeString(hlinkcaptionname);
		dest.writeString(hlinkwidth);
		dest.writeString(hlinkdec);
		dest.writeString(hlinkalign);
		dest.writeString(hlinktype);
		dest.writeString(hlinkhlink);
		dest.writeString(hlinkpop);
		dest.writeString(hlinkhltype);
		dest.writeString(hlinkmap);
		dest.writeString(hlinkhide);

	}
	
	public static final Parcelable.Creator<Hyperlinkmodel> CREATOR = new Parcelable.Creator<Hyperlinkmodel>() {
		public Hyperlinkmodel createFromParcel(Parcel in) {
			return new Hyperlinkmodel(in);
		}

		// Returns an array of the requested size in which every slot is null.
		public Hyperlinkmodel[] newArray(int size) {
			return new Hyperlinkmodel[size];
		}
	};
	
}
