/*
 * Holds one catalogue product as plain mutable state: identity and naming text, category,
 * subcategory and brand, a tax code and rate, three tiers of barcode, unit of measure and pack
 * size, a list of quantity records and an inactive marker. The constructor fixes most of these.
 * Two further collections, the chosen attribute values and the current batch list, are not
 * constructor arguments: they start empty and are filled through their getters or replaced through
 * their setters. No method validates or derives anything. Getters return the stored references, so
 * changes made through a returned list or map are seen by every holder of this product.
 */
package com.jalvono.axpertmobile.model.POS_Model;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;

public class POS_ProductModel {

    String uniquekey;
    String itemname;
    String itemcode;
    String category;
    String subcategory;
    String brand;
    String attributenames;
    String hsnno;
    /**
     * The tax rate is an int, so only whole rates can be stored; the tax category code beside it
     * is kept as separate text.
     */
    int taxrate;
    String taxcategorycode;
    String primarybarcode;
    String secondarybarcode;
    String tertiarybarcode;
    String primaryuom;
    String secondaryuom;
    String tertiaryuom;
    /**
     * This field is capitalised, unlike the others. The constructor and setProductQuantity assign
     * it without "this." because their parameter is spelled productQuantity, so the names do not
     * clash. Nothing here copies the list, so it is shared with whoever passed it in and may be
     * null.
     */
    ArrayList<ProductQuantityModel> ProductQuantity;
    /**
     * The three pack sizes match the primary, secondary and tertiary barcode and unit fields only
     * by name; nothing here links or checks them, and any int the caller passes is kept, including
     * zero.
     */
    int primarypacksize;
    int secondarypacksize;
    int tertiarypacksize;
    /**
     * This is a String rather than a boolean, so callers must compare its text to decide whether
     * the product is inactive.
     */
    String inActive;

    /**
     * Each key maps to a LinkedHashSet, which keeps one copy of each value and iterates in
     * insertion order; for example, adding "red", "blue", "red" under one key yields red, blue.
     * The outer map is a HashMap, so the order of its keys is not defined.
     */
    HashMap<String, LinkedHashSet<String>> selectedAttributeLists = new HashMap<>();
    /**
     * This list starts empty on every new instance because the constructor does not take it;
     * setCurrentBatchList replaces the whole list reference rather than adding to it.
     */
    ArrayList<POS_BatchModel> currentBatchList = new ArrayList<>();

    public POS_ProductModel(String uniquekey, String itemname, String itemcode, String category,
                            String subcategory, String brand, String attributenames, String hsnno,
                            int taxrate, String taxcategorycode, String primarybarcode,
                            String secondarybarcode, String tertiarybarcode, String primaryuom,
                            String secondaryuom, String tertiaryuom,
                            ArrayList<ProductQuantityModel> productQuantity,
                            int primarypacksize, int secondarypacksize, int tertiarypacksize,
                            String inActive) {
        this.uniquekey = uniquekey;
        this.itemname = itemname;
        this.itemcode = itemcode;
        this.category = category;
        this.subcategory = subcategory;
        this.brand = brand;
        this.attributenames = attributenames;
        this.hsnno = hsnno;
        this.taxrate = taxrate;
        this.taxcategorycode = taxcategorycode;
        this.primarybarcode = primarybarcode;
        this.secondarybarcode = secondarybarcode;
        this.tertiarybarcode = tertiarybarcode;
        this.primaryuom = primaryuom;
        this.secondaryuom = secondaryuom;
        this.tertiaryuom = tertiaryuom;
        ProductQuantity = productQuantity;
        this.primarypacksize = primarypacksize;
        this.secondarypacksize = secondarypacksize;
        this.tertiarypacksize = tertiarypacksize;
        this.inActive = inActive;
    }

    public String getAttributenames() {
        return attributenames;
    }

    public String getBrand() {
        return brand;
    }

    public String getCategory() {
        return category;
    }

    public ArrayList<POS_BatchModel> getCurrentBatchList() {
        return currentBatchList;
    }

    public String getHsnno() {
        return hsnno;
    }

    public String getInActive() {
        return inActive;
    }

    public String getItemcode() {
        return itemcode;
    }

    public String getItemname() {
        return itemname;
    }

    public String getPrimarybarcode() {
        return primarybarcode;
    }

    public int getPrimarypacksize() {
        return primarypacksize;
    }

    public String getPrimaryuom() {
        return primaryuom;
    }

    public ArrayList<ProductQuantityModel> getProductQuantity() {
        return ProductQuantity;
    }

    public String getSecondarybarcode() {
        return secondarybarcode;
    }

    public int getSecondarypacksize() {
        return secondarypacksize;
    }

    public String getSecondaryuom() {
        return secondaryuom;
    }

    public HashMap<String, LinkedHashSet<String>> getSelectedAttributeLists() {
        return selectedAttributeLists;
    }

    public String getSubcategory() {
        return subcategory;
    }

    public String getTaxcategorycode() {
        return taxcategorycode;
    }

    public int getTaxrate() {
        return taxrate;
    }

    public String getTertiarybarcode() {
        return tertiarybarcode;
    }

    public int getTertiarypacksize() {
        return tertiarypacksize;
    }

    public String getTertiaryuom() {
        return tertiaryuom;
    }

    public String getUniquekey() {
        return uniquekey;
    }

    public void setAttributenames(String attributenames) {
        this.attributenames = attributenames;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setCurrentBatchList(ArrayList<POS_BatchModel> currentBatchList) {
        this.currentBatchList = currentBatchList;
    }

    public void setHsnno(String hsnno) {
        this.hsnno = hsnno;
    }

    public void setInActive(String inActive) {
        this.inActive = inActive;
    }

    public void setItemcode(String itemcode) {
        this.itemcode = itemcode;
    }

    public void setItemname(String itemname) {
        this.itemname = itemname;
    }

    public void setPrimarybarcode(String primarybarcode) {
        this.primarybarcode = primarybarcode;
    }

    public void setPrimarypacksize(int primarypacksize) {
        this.primarypacksize = primarypacksize;
    }

    public void setPrimaryuom(String primaryuom) {
        this.primaryuom = primaryuom;
    }

    public void setProductQuantity(ArrayList<ProductQuantityModel> productQuantity) {
        ProductQuantity = productQuantity;
    }

    public void setSecondarybarcode(String secondarybarcode) {
        this.secondarybarcode = secondarybarcode;
    }

    public void setSecondarypacksize(int secondarypacksize) {
        this.secondarypacksize = secondarypacksize;
    }

    public void setSecondaryuom(String secondaryuom) {
        this.secondaryuom = secondaryuom;
    }

    /**
     * Replaces the whole map reference, dropping any selections added through
     * getSelectedAttributeLists on the old map; passing null makes the getter return null.
     */
    public void setSelectedAttributeLists(HashMap<String, LinkedHashSet<String>> selectedAttributeLists) {
        this.selectedAttributeLists = selectedAttributeLists;
    }

    public void setSubcategory(String subcategory) {
        this.subcategory = subcategory;
    }

    public void setTaxcategorycode(String taxcategorycode) {
        this.taxcategorycode = taxcategorycode;
    }

    public void setTaxrate(int taxrate) {
        this.taxrate = taxrate;
    }

    public void setTertiarybarcode(String tertiarybarcode) {
        this.tertiarybarcode = tertiarybarcode;
    }

    public void setTertiarypacksize(int tertiarypacksize) {
        this.tertiarypacksize = tertiarypacksize;
    }

    public void setTertiaryuom(String tertiaryuom) {
        this.tertiaryuom = tertiaryuom;
    }

    public void setUniquekey(String uniquekey) {
        this.uniquekey = uniquekey;
    }
}
