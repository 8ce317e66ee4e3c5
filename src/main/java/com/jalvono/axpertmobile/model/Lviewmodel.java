/*
 * Pairs a key string with a data string. The no-argument constructor leaves both null until the
 * setters run.
 */
package com.jalvono.axpertmobile.model;

public class Lviewmodel {
	String Lviewkey;
	String Lviewdata;

	

	public String getLviewdata() {
		return Lviewdata;
	}
	public String getLviewkey() {
		return Lviewkey;
	}
	
	public void setLviewdata(String lviewdata) {
		Lviewdata = lviewdata;
	}
	public void setLviewkey(String lviewkey) {
		Lviewkey = lviewkey;
	}
	
	
	public Lviewmodel() {
	}

	public Lviewmodel(String lviewkey, String lviewdata) {
		Lviewkey = lviewkey;
		Lviewdata = lviewdata;
	}
	
	
	
}
