/*
 * Static receipt line builders that always pad with two literal spaces and need no instance. Their
 * gap constants equal those of PrintFormatterForMP built with a two-space unit, except that
 * getHead2Value here always adds 3 extra units. Amounts containing commas get one more unit per
 * comma through getExtraSpace. Gap counts of zero or less add no padding, so long text pushes
 * later columns right.
 */
package com.jalvono.axpertmobile.Printer;

import java.util.HashMap;
import java.util.Map;

public class PrintFormatterForTSC {
    /**
     * Counts each character; getExtraSpace uses it for commas, and null input gives an empty map.
     */
    public static Map<Character, Integer> getCharFreq(String str) {

        Map<Character, Integer> hashMap = new HashMap<>();

        if (str != null) {
            for (char c : str.toCharArray()) {
                Character character = c; //remember char is primitive and Character is not
                Integer freq = hashMap.get(character);

                freq = (freq == null) ? 1 : freq + 1;
                hashMap.put(character, freq);
            }
        }

        return hashMap;
    }

    /**
     * Puts (47 - length) / 2 two-space pads on each side, e.g. a 21-character name gets 13 pads
     * (26 spaces) per side. Text of 46 or more characters gets no padding.
     */
    public static String getCompanyHeader(String Comp_name_Add){
        StringBuilder spaces = new StringBuilder();
        String space=" ";
        int totalSpaces = 47 -Comp_name_Add.length();
        int reqSpacePerSide = totalSpaces/2;
        for(int m=0;m<reqSpacePerSide;m++){
            spaces.append(space+space);
        }
        spaces.append(Comp_name_Add);
        for(int m=0;m<reqSpacePerSide;m++){
            spaces.append(space+space);
        }

        return spaces.toString();
    }

    /**
     * Returns 2 plus the comma count, e.g. "1,000.00" gives 3; value must not be null.
     */
    private static int getExtraSpace(String value){
        int extraSpace=2;
        if(value.contains(",")){
            Map<Character, Integer> chars = getCharFreq(value);
            extraSpace = extraSpace +  chars.get(',');
        }
        return extraSpace;
    }

    /**
     * Places 17 - (2 + qty length + unitPrice length) two-space units before the price, then 11 -
     * tva length + 3 and 11 - total length + 3 units. For example, tva "8.00" gets 10 units (20
     * spaces).
     */
    public static String getHead2Value(String qty,String unitPrice,String tva,String total_amount){
        String space = "  ";
        String head2Value="";
        head2Value= "  " + qty;
        StringBuilder spaces = new StringBuilder();
        spaces.append(getQTYAligned(qty));
        int reqspaces = 17 - (spaces.length()+unitPrice.length());
        for(int rs=0;rs<reqspaces;rs++){
            spaces.append(space);
        }
        spaces.append(unitPrice);
        int reqTVASpaces = 28 - (17+tva.length());
        int extraSpace;
        extraSpace=3;

        reqTVASpaces=reqTVASpaces+extraSpace;
        for(int k=0;k<reqTVASpaces;k++){
            spaces.append(space);
        }
        spaces.append(tva);

        int reqValSpaces = 39 - (28 + total_amount.length());
        reqValSpaces=reqValSpaces+extraSpace;
        for(int k=0;k<reqValSpaces;k++){
            spaces.append(space);
        }
        spaces.append(total_amount);

        return spaces.toString();
    }

    /**
     * Adds two literal spaces before the quantity; getHead2Value counts this prefix in its first
     * gap.
     */
    private static String getQTYAligned(String qty){
        String head2Value=  "  " + qty;
        return head2Value;
    }

    /**
     * Indents 16 units before "PVT (CDF)", adds 3 units before the colon, then 11 - value length +
     * extraSpace units before the value.
     */
    public static String getTotalAmountAligned1(String value){
        StringBuilder spaces = new StringBuilder();
        String space = "  ";
        int extraSpace = getExtraSpace(value);

        for(int m=0;m<16;m++){
            spaces.append(space);
        }
        spaces.append("PVT (CDF)");
        int reqspaces = 3;
        for(int rs=0;rs<reqspaces;rs++){
            spaces.append(space);
        }
        spaces.append(":");

        int reqValspaces = 39 - (value.length() + 28);
        reqValspaces=reqValspaces+extraSpace;
        for(int k=0;k<reqValspaces;k++){
            spaces.append(space);
        }
        spaces.append(value);

        return spaces.toString();
    }

    /**
     * Same as getTotalAmountAligned1 with "TVA 16%" and 4 units before the colon.
     */
    public static String getTotalAmountAligned2(String value){
        StringBuilder spaces = new StringBuilder();
        String space = "  ";
        int extraSpace = getExtraSpace(value);

        for(int m=0;m<16;m++){
            spaces.append(space);
        }
        spaces.append("TVA 16%");
        int reqspaces = 4;
        for(int rs=0;rs<reqspaces;rs++){
            spaces.append(space);
        }
        spaces.append(":");

        int reqValspaces = 39 - (value.length() + 28);
        reqValspaces=reqValspaces+extraSpace;
        for(int k=0;k<reqValspaces;k++){
            spaces.append(space);
        }
        spaces.append(value);
        return spaces.toString();
    }

    /**
     * Uses one unit before the colon and the same value gap rule as getTotalAmountAligned1;
     * getTotalAmountAligned4 repeats this with the "Totaux (USD)" label.
     */
    public static String getTotalAmountAligned3(String value){
        StringBuilder spaces = new StringBuilder();
        String space = "  ";
        int extraSpace = getExtraSpace(value);
        for(int m=0;m<16;m++){
            spaces.append(space);
        }
        spaces.append("Totaux (CDF)");
        int reqspaces = 1;
        for(int rs=0;rs<reqspaces;rs++){
            spaces.append(space);
        }
        spaces.append(":");
        int reqValspaces = 39 - (value.length() + 28);
        reqValspaces=reqValspaces+extraSpace;
        for(int k=0;k<reqValspaces;k++){
            spaces.append(space);
        }
        spaces.append(value);
        return spaces.toString();
    }

    public static String getTotalAmountAligned4(String value){
        StringBuilder spaces = new StringBuilder();
        String space = "  ";
        int extraSpace = getExtraSpace(value);
        for(int m=0;m<16;m++){
            spaces.append(space);
        }
        spaces.append("Totaux (USD)");
        int reqspaces = 1;
        for(int rs=0;rs<reqspaces;rs++){
            spaces.append(space);
        }
        spaces.append(":");
        int reqValspaces = 39 - (value.length() + 28);
        reqValspaces=reqValspaces+extraSpace;
        for(int k=0;k<reqValspaces;k++){
            spaces.append(space);
        }
        spaces.append(value);
        return spaces.toString();
    }

    /**
     * Adds 7 units after "Taux", then " :", then 10 - value length + extraSpace units and one
     * literal space before the value, e.g. "2,800.00" gets 5 units.
     */
    public static String getTotalAmountAligned5(String value){
        StringBuilder spaces = new StringBuilder();

        String space = "  ";
        int extraSpace = getExtraSpace(value);
        for(int m=0;m<16;m++){
            spaces.append(space);
        }
        spaces.append("Taux");
        int reqspaces = 7;
        for(int rs=0;rs<reqspaces;rs++){
            spaces.append(space);
        }
        spaces.append(" :");
        int reqValspaces = 38- (value.length() + 28);
        reqValspaces=reqValspaces+extraSpace;
        for(int k=0;k<reqValspaces;k++){
            spaces.append(space);
        }
        spaces.append(" ");
        spaces.append(value);
        return spaces.toString();
    }

    /**
     * Returns the long rule, matching the two-space layout.
     */
    public static String getDashLine(){
        String dashLine ="";
        dashLine = "- - - - - - - - - - - - - - - - - - - - - - - - -  - - - - - - - - - - - - - - - - - - - - -";
        return dashLine;
    }

    /**
     * Returns the column titles for the two-space layout.
     */
    public static String getHead2(){
        String head2="";
        head2 =  "  Qte               Unit                 Price                     Total";
        return head2;
    }
}
