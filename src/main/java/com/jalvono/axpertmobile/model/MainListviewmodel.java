/*
 * Holds twenty-three string attributes for one list-view row and exposes each through a getter and
 * a setter, with no other logic. No constructor is declared, so the implicit one leaves every
 * field null until a setter runs. The first ten fields carry the same suffixes as the ten fields
 * of Hyperlinkmodel, but unlike that class this one is not Parcelable.
 */
package com.jalvono.axpertmobile.model;

public class MainListviewmodel {
	
	
	
	/**
	 * The ten listview fields accept any string, including null or empty, because no setter checks
	 * its input.
	 */
	String listviewcaptionname;
	String listviewwidth;
	String listviewdec;
	String listviewalign;
	String listviewtype;
	String listviewhlink;
	String listviewpop;
	String listviewhltype;
	String listviewmap;
	String listviewhide;
	/**
	 * Keys and data come in three key/data pairs, for primary, secondary and tertiary, and each
	 * field is filled on its own. Nothing ties a key to its data, so setting one leaves the other
	 * as it was.
	 */
	String Lviewkeyprimary;
	String Lviewdataprimary;
	String Lviewkeysecondary;
	String Lviewdatasecondary;
	String Lviewkeytertiary;
	String Lviewdatatertiary;
	/**
	 * The selection fields cover description, primary and secondary only; there is no tertiary
	 * selection field.
	 */
	String Lviewdescriptionselection;
	String Lviewprimaryselection;
	String Lviewsecondaryselection;
	String listviewcaption;
	/**
	 * listview_recId, listview_transId and listview_row_no are held as strings, so any numeric use
	 * requires the caller to parse them.
	 */
	String listview_recId;
	String listview_transId;
	String listview_row_no;
	
	
	
	/**
	 * The getters are ordered alphabetically rather than in field order, and each returns the
	 * stored reference unchanged.
	 */
	public String getListview_recId() {
		return listview_recId;
	}
	public String getListview_row_no() {
		return listview_row_no;
	}
	public String getListview_transId() {
		return listview_transId;
	}
	public String getListviewalign() {
		return listviewalign;
	}
	public String getListviewcaption() {
		return listviewcaption;
	}
	public String getListviewcaptionname() {
		return listviewcaptionname;
	}
	public String getListviewdec() {
		return listviewdec;
	}
	public String getListviewhide() {
		return listviewhide;
	}
	public String getListviewhlink() {
		return listviewhlink;
	}
	public String getListviewhltype() {
		return listviewhltype;
	}
	public String getListviewmap() {
		return listviewmap;
	}
	public String getListviewpop() {
		return listviewpop;
	}
	public String getListviewtype() {
		return listviewtype;
	}
	public String getListviewwidth() {
		return listviewwidth;
	}
	
	
	/**
	 * Each data getter returns null until its matching setter has run, whatever the key getters
	 * return.
	 */
	public String getLviewdataprimary() {
		return Lviewdataprimary;
	}
	public String getLviewdatasecondary() {
		return Lviewdatasecondary;
	}
	public String getLviewdatatertiary() {
		return Lviewdatatertiary;
	}
	public String getLviewdescriptionselection() {
		return Lviewdescriptionselection;
	}
	
	
	public String getLviewkeyprimary() {
		return Lviewkeyprimary;
	}
	public String getLviewkeysecondary() {
		return Lviewkeysecondary;
	}
	public String getLviewkeytertiary() {
		return Lviewkeytertiary;
	}
	
	
	public String getLviewprimaryselection() {
		return Lviewprimaryselection;
	}
	public String getLviewsecondaryselection() {
		return Lviewsecondaryselection;
	}
	
	/**
	 * The setters overwrite without comparing against the old value, so calling one twice keeps
	 * only the last string.
	 */
	public void setListview_recId(String listview_recId) {
		this.listview_recId = listview_recId;
	}
	public void setListview_row_no(String listview_row_no) {
		this.listview_row_no = listview_row_no;
	}
	public void setListview_transId(String listview_transId) {
		this.listview_transId = listview_transId;
	}
	public void setListviewalign(String listviewalign) {
		this.listviewalign = listviewalign;
	}
	public void setListviewcaption(String listviewcaption) {
		this.listviewcaption = listviewcaption;
	}
	public void setListviewcaptionname(String listviewcaptionname) {
		this.listviewcaptionname = listviewcaptionname;
	}
	public void setListviewdec(String listviewdec) {
		this.listviewdec = listviewdec;
	}
	public void setListviewhide(String listviewhide) {
		this.listviewhide = listviewhide;
	}
	public void setListviewhlink(String listviewhlink) {
		this.listviewhlink = listviewhlink;
	}
	public void setListviewhltype(String listviewhltype) {
		this.listviewhltype = listviewhltype;
	}
	public void setListviewmap(String listviewmap) {
		this.listviewmap = listviewmap;
	}
	public void setListviewpop(String listviewpop) {
		this.listviewpop = listviewpop;
	}
	public void setListviewtype(String listviewtype) {
		this.listviewtype = listviewtype;
	}
	public void setListviewwidth(String listviewwidth) {
		this.listviewwidth = listviewwidth;
	}
	
	
	
	/**
	 * The Lview setters assign directly to the capitalised fields, and no setter reads or changes
	 * any other field.
	 */
	public void setLviewdataprimary(String lviewdataprimary) {
		Lviewdataprimary = lviewdataprimary;
	}
	public void setLviewdatasecondary(String lviewdatasecondary) {
		Lviewdatasecondary = lviewdatasecondary;
	}
	public void setLviewdatatertiary(String lviewdatatertiary) {
		Lviewdatatertiary = lviewdatatertiary;
	}
	public void setLviewdescriptionselection(String lviewdescriptionselection) {
		Lviewdescriptionselection = lviewdescriptionselection;
	}
	
	
	public void setLviewkeyprimary(String lviewkeyprimary) {
		Lviewkeyprimary = lviewkeyprimary;
	}
	
	public void setLviewkeysecondary(String lviewkeysecondary) {
		Lviewkeysecondary = lviewkeysecondary;
	}
	
	public void setLviewkeytertiary(String lviewkeytertiary) {
		Lviewkeytertiary = lviewkeytertiary;
	}
	
	public void setLviewprimaryselection(String lviewprimaryselection) {
		Lviewprimaryselection = lviewprimaryselection;
	}
	
	
	public void setLviewsecondaryselection(String lviewsecondaryselection) {
		Lviewsecondaryselection = lviewsecondaryselection;
	}
	
	
	
	
	
}
