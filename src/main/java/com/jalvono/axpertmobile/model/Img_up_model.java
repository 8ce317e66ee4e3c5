/*
 * Carries a file name, a file path value, a type and a path for one item. Different constructors
 * fill different subsets of these, and plain getters and setters cover all four.
 */
package com.jalvono.axpertmobile.model;

public class Img_up_model {
	String Filename;
	String Filepathvalue;
	String type;
	/**
	 * Only the four-argument constructor or setPath assigns this, and every other constructor
	 * leaves it null.
	 */
	String path;
	
	
	
	public Img_up_model(String filename, String filepathvalue, String type) {
		Filename = filename;
		Filepathvalue = filepathvalue;
		this.type = type;
	}

	public String getFilename() {
		return Filename;
	}
		
	public String getFilepathvalue() {
		return Filepathvalue;
	}
	
	public String getType() {
		return type;
	}

	public String getPath() {
		return path;
	}
	
	
	public void setFilename(String filename) {
		Filename = filename;
	}
	public void setFilepathvalue(String filepathvalue) {
		Filepathvalue = filepathvalue;
	}
	
	public void setPath(String path) {
		this.path = path;
	}
	
	public void setType(String type) {
		this.type = type;
	}
	
	
	public Img_up_model() {
	}

	/**
	 * Sets only the path value, so the name, type and path stay null.
	 */
	public Img_up_model(String filepathvalue) {
		Filepathvalue = filepathvalue;
	}

	public Img_up_model(String filepathvalue, String type) {
		Filepathvalue = filepathvalue;
		this.type = type;
	}

	// Unlike the three-argument form, the file path comes before the file name here.
	public Img_up_model(String filepathvalue, String filename, String type, String path) {
		Filename = filename;
		Filepathvalue = filepathvalue;
		this.type = type;
		this.path = path;
	}
	
	
}
