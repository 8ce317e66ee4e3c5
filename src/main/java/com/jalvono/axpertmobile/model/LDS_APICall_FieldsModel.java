/*
 * Groups five strings into one record. The only constructor requires all five, and each one can
 * later be replaced through its setter.
 */
package com.jalvono.axpertmobile.model;

public class LDS_APICall_FieldsModel {
	String stype;
	String structname;
	String sfield;
	String asprops;
	String props;
	
	

	/**
	 * Stores the arguments in the order given without checking them. Because all five share one
	 * type, swapping two strings at a call site goes unnoticed.
	 */
	public LDS_APICall_FieldsModel(String stype, String structname, String sfield, String asprops, String props) {
		this.stype = stype;
		this.structname = structname;
		this.sfield = sfield;
		this.asprops = asprops;
		this.props = props;
	}



	public String getAsprops() {
		return asprops;
	}
	
	public String getProps() {
		return props;
	}
	
	public String getSfield() {
		return sfield;
	}
	public String getStructname() {
		return structname;
	}
	public String getStype() {
		return stype;
	}
	
	
	public void setAsprops(String asprops) {
		this.asprops = asprops;
	}
	
	public void setProps(String props) {
		this.props = props;
	}
	
	public void setSfield(String sfield) {
		this.sfield = sfield;
	}
	public void setStructname(String structname) {
		this.structname = structname;
	}
	public void setStype(String stype) {
		this.stype = stype;
	}
	
}
