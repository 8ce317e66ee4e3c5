/*
 * Holds one map point as latitude, longitude and marker strings plus an array of row items, and
 * can also carry a list of further mapmodel instances. The five constructors fill different
 * subsets of the strings and the array and leave the rest null.
 */
package com.jalvono.axpertmobile.model;

import java.util.ArrayList;

public class mapmodel 
{
	String latitude;
	String longitude;
	String markervalue;
	String []rowitems;
	
	
	public ArrayList<mapmodel> getMapmodelArrayList() {
		return mapmodelArrayList;
	}

	public void setMapmodelArrayList(ArrayList<mapmodel> mapmodelArrayList) {
		this.mapmodelArrayList = mapmodelArrayList;
	}

	/**
	 * This field is declared below its accessors but is initialised before any constructor body
	 * runs, so every instance starts with its own empty list. The getter hands out that same list,
	 * and the setter replaces it, including with null.
	 */
	ArrayList<mapmodel> mapmodelArrayList=new ArrayList<mapmodel>();
	
	public String getLatitude() {
		return latitude;
	}

	public void setLatitude(String latitude) {
		this.latitude = latitude;
	}

	public String getLongitude() {
		return longitude;
	}

	public void setLongitude(String longitude) {
		this.longitude = longitude;
	}
	
	public String[] getRowitems() {
		return rowitems;
	}

	public void setRowitems(String[] rowitems) {
		this.rowitems = rowitems;
	}


	public String getMarkervalue() {
		return markervalue;
	}

	public void setMarkervalue(String markervalue) {
		this.markervalue = markervalue;
	}


	public mapmodel()
	{
		
	}

	public mapmodel(String[] rowitems)
	{
		this.rowitems=rowitems;
	}

	public mapmodel(String latitude, String longitude)
	{
		this.latitude=latitude;
		this.longitude=longitude;
	}


	public mapmodel(String[] rowitems,String latitude, String longitude)
	{
		this.rowitems=rowitems;
		this.latitude=latitude;
		this.longitude=longitude;
	}

	public mapmodel(String latitude, String longitude, String markervalue)
	{
		this.markervalue=markervalue;
		this.latitude = latitude;
		this.longitude = longitude;
	}
	
}
