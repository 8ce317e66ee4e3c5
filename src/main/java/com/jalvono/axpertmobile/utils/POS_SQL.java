/*
 * Supplies fixed query text that reads whole tables for items, discounts, stock, categories,
 * prices, customers, attributes, products and channels. It also supplies a distinct category and
 * brand list. None take parameters, so each call returns identical text. The class also holds
 * varVanBalance, a mutable static number shared across the process.
 */
package com.jalvono.axpertmobile.utils;

public class POS_SQL {


    /**
     * One value for the whole process, starting at 0. Nothing in this class reads or writes it.
     */
    public static double varVanBalance = 0;


    public static final String getSQL_FreeItem() {
        return "select * from  freeitem";
    }

    public static final String getSQL_ValuedDiscount() {
        return "select * from  VALUEDISCOUNT";
    }

    public static final String getSQL_DiscountPrice() {
        return "select * from  DISCOUNTPRICE";
    }

    public static final String getSQL_InStock() {
        return "select * from  INSTOCK";
    }

    public static final String getSQL_Category() {
        return "select * from CATEGORY";
    }

    public static final String getSQL_SellingPrice() {
        return "select * from SELLINGPRICE";
    }

    public static final String getSQL_Customer() {
        return "select * from CUSTOMER";
    }

    public static final String getSQL_AttributeName() {
        return "select * from ATTRIBUTENAME";
    }

    public static final String getSQL_AttributeValue() {
        return "select * from ATTRIBUTEVALUES";
    }

    public static final String getSQL_Product() {
        return "select * from PRODUCT";
    }

    public static final String getSQL_Channel() {
        return "select * from channel";
    }

    public static final String getSQL_Brand() {
        // Rows come back grouped by category. The order of brands within one category is not
        // specified.
        return "select distinct category, brand  from BRAND1 order by category";
    }


}
