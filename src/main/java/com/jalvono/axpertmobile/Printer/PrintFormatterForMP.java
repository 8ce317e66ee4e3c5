/*
 * Builds fixed-width receipt lines as plain strings: a centred header, a dash rule, column titles,
 * an item row and labelled total rows. Every gap repeats the padding unit in space_M a computed
 * number of times. Each count is a hard-coded column position minus the lengths of the text
 * already placed, so a two-character unit doubles the gap in characters. Amounts get one more unit
 * per comma through getExtraSpace and getCharFreq. space_M is the only state and is set once by
 * the constructor, so the methods can be called in any order.
 */
package com.jalvono.axpertmobile.Printer;

import java.util.HashMap;
import java.util.Map;

public class PrintFormatterForMP {
    /**
     * Padding unit for every gap. Methods test it against one space or two spaces to pick their
     * constants; any other value takes the non-single-space branches.
     */
    String space_M;

    public PrintFormatterForMP(String space_M) {
        this.space_M = space_M;
    }

    /**
     * Counts occurrences of each character, e.g. "1,2,3" maps ',' to 2 and each digit to 1; null
     * or empty input gives an empty map.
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
     * Returns 2 plus the number of commas, e.g. "1,234,567.00" gives 4 and "500.00" gives 2. value
     * must not be null; the lookup of ',' always succeeds because contains checked it first.
     */
    private static int getExtraSpace(String value){
        int extraSpace=2;
        if(value.contains(",")){
            Map<Character, Integer> chars = getCharFreq(value);
            extraSpace = extraSpace +  chars.get(',');
        }
        return extraSpace;
    }

    private static String getQTYAligned(String qty){
        String head2Value=  "  " + qty;
        return head2Value;
    }

    /**
     * Builds an indented label, a colon and a value. Counts are in space_M units, and a count of
     * zero or less skips its loop, so long text only shifts the rest of the line right.
     */
    public  String getAmountAligned(String param_val,String val){
        StringBuilder spaces = new StringBuilder();
        if(space_M.equalsIgnoreCase(" ")) {
            int extraSpace = getExtraSpace(val);

            for (int m = 0; m < 16; m++) {
                spaces.append(space_M);
            }
            spaces.append(param_val);
            // With a single space this is 13 - label length, e.g. a 6-character label gets 7
            // spaces before the colon.
            int reqspaces = 27 - (param_val.length() + 16);
            reqspaces=reqspaces+2;
            for (int rs = 0; rs < reqspaces; rs++) {
                spaces.append(space_M);
            }
            spaces.append(":");

            // Reduces to 12 - val length + extraSpace, e.g. "1,234.00" (8 characters, one comma,
            // extraSpace 3) gets 7 spaces.
            int reqValspaces = 40 - (val.length() + 27+1);
            reqValspaces=reqValspaces+extraSpace;
            for (int k = 0; k < reqValspaces; k++) {
                spaces.append(space_M);
            }
            spaces.append(val);
        }else{
            int extraSpace = getExtraSpace(val);
            for (int m = 0; m < 10; m++) {
                spaces.append(space_M);
            }
            spaces.append(param_val);
            int reqspaces = 27 - (param_val.length() + 20);
            reqspaces=reqspaces+2;
            for (int rs = 0; rs < reqspaces; rs++) {
                spaces.append(space_M);
            }
            spaces.append(":");

            int reqValspaces = 39 - (val.length() + 23+1);
            reqValspaces=reqValspaces+extraSpace;
            for (int k = 0; k < reqValspaces; k++) {
                spaces.append(space_M);
            }
            spaces.append(val);
        }

        return spaces.toString();
    }

    /**
     * Centres text in a 47-character budget by putting (47 - length) / 2 units on each side;
     * integer division drops the odd unit. A 20-character text gets 13 units per side, and text of
     * 46 or more characters gets none.
     */
    public String getCompanyHeader(String Comp_name_Add){
        StringBuilder spaces = new StringBuilder();
        int totalSpaces = 47 -Comp_name_Add.length();
        int reqSpacePerSide = totalSpaces/2;
        for(int m=0;m<reqSpacePerSide;m++){
            spaces.append(space_M);
        }
        spaces.append(Comp_name_Add);
        for(int m=0;m<reqSpacePerSide;m++){
            spaces.append(space_M);
        }

        return spaces.toString();
    }

    /**
     * Returns the short rule for a one-space unit and the long rule for any other unit; getHead2
     * chooses its titles the same way.
     */
    public String getDashLine(){
        String dashLine="";
        if(" ".equals(space_M)) {
            dashLine = "- - - - - - - - - - - - - - - - - - - - - - - -";
        }else{
            dashLine ="- - - - - - - - - - - - - - - - - - - - - - - - -  - - - - - - - - - - - - - - - - - - - - -";
        }
        return dashLine;
    }

    public String getHead2(){
        String head2="";
        if(" ".equals(space_M)) {
            head2 =  "  Qte        Unit        Prix         Total";
        }else {
            head2 = "  Qte               Unit                 Price                     Total";
        }
        return head2;
    }



    /**
     * The first gap uses the built length so far: 17 - (2 + qty length + unitPrice length), e.g.
     * qty "3" and price "12.50" give 9 units. The next gaps are 11 - tva length + extraSpace and
     * 11 - total length + extraSpace; commas do not affect this row.
     */
    public String getHead2Value(String qty,String unitPrice,String tva,String total_amount){
        String head2Value="";
        head2Value= "  " + qty;
        int extraSpace;
        // extraSpace is 1 only when space_M is exactly two spaces and tva or total equals "0.00";
        // all other cases use 3. The chosen value is printed to standard output on every call.
        if((tva.equalsIgnoreCase("0.00")||total_amount.equalsIgnoreCase("0.00")) && "  ".equals(space_M)) {
            extraSpace = 1;
        }else{
            extraSpace = 3;
        }
        System.out.println("getHead2Value:staticSpace:" + extraSpace);
        StringBuilder spaces = new StringBuilder();
        spaces.append(getQTYAligned(qty));
        int reqspaces = 17 - (spaces.length()+unitPrice.length());
        for(int rs=0;rs<reqspaces;rs++){
            spaces.append(space_M);
        }
        spaces.append(unitPrice);

        int reqTVASpaces = 28 - (17+tva.length());
        reqTVASpaces=reqTVASpaces+extraSpace;
        for(int k=0;k<reqTVASpaces;k++){
            spaces.append(space_M);
        }
        spaces.append(tva);

        int reqValSpaces = 39 - (28 + total_amount.length());
        reqValSpaces=reqValSpaces+extraSpace;
        for(int k=0;k<reqValSpaces;k++){
            spaces.append(space_M);
        }
        spaces.append(total_amount);

        return spaces.toString();
    }


    /**
     * t - 25 gives 4 units before the colon for a one-space unit and 3 otherwise. The value gap is
     * 11 - value length + extraSpace, e.g. "12,500.00" (9 characters, extraSpace 3) gets 5 units.
     */
    public  String getTotalAmountAligned1(String value){

        StringBuilder spaces = new StringBuilder();
        int extraSpace = getExtraSpace(value);

        int t;
        if(" ".equals(space_M)){
            t=29;
        }else {
            t = 28;
        }
        for(int m=0;m<16;m++){
            spaces.append(space_M);
        }
        spaces.append("PVT (CDF)");
        int reqspaces = t - (25);
        for(int rs=0;rs<reqspaces;rs++){
            spaces.append(space_M);
        }
        spaces.append(":");

        int reqValspaces = 39 - (value.length() + 28);
        reqValspaces=reqValspaces+extraSpace;
        for(int k=0;k<reqValspaces;k++){
            spaces.append(space_M);
        }
        spaces.append(value);

        return spaces.toString();
    }

    /**
     * Same layout as getTotalAmountAligned1; t - 23 gives 6 units before the colon for a one-space
     * unit and 4 otherwise.
     */
    public  String getTotalAmountAligned2(String value){
        StringBuilder spaces = new StringBuilder();
        int extraSpace   = getExtraSpace(value);

        int t;
        if(" ".equals(space_M)){
            t=29;
        }else {
            t = 27;
        }
        for(int m=0;m<16;m++){
            spaces.append(space_M);
        }
        spaces.append("TVA 16%");
        int reqspaces = t - (23);
        for(int rs=0;rs<reqspaces;rs++){
            spaces.append(space_M);
        }
        spaces.append(":");
        int reqValspaces = 39 - (value.length() + 28);
        reqValspaces=reqValspaces+extraSpace;
        for(int k=0;k<reqValspaces;k++){
            spaces.append(space_M);
        }
        spaces.append(value);

        return spaces.toString();
    }

    /**
     * A fixed single unit precedes the colon for any space_M; the value gap follows
     * getTotalAmountAligned1.
     */
    public  String getTotalAmountAligned3(String value){
        StringBuilder spaces = new StringBuilder();
        int extraSpace = getExtraSpace(value);
        for(int m=0;m<16;m++){
            spaces.append(space_M);
        }
        spaces.append("Totaux (CDF)");
        int reqspaces = 1;
        for(int rs=0;rs<reqspaces;rs++){
            spaces.append(space_M);
        }
        spaces.append(":");
        int reqValspaces = 39 - (value.length() + 28);
        reqValspaces=reqValspaces+extraSpace;
        for(int k=0;k<reqValspaces;k++){
            spaces.append(space_M);
        }
        spaces.append(value);
        return spaces.toString();
    }

    public  String getTotalAmountAligned4(String value){
        StringBuilder spaces = new StringBuilder();
        int extraSpace = getExtraSpace(value);
        for(int m=0;m<16;m++){
            spaces.append(space_M);
        }
        spaces.append("Totaux (USD)");
        int reqspaces = 1;
        for(int rs=0;rs<reqspaces;rs++){
            spaces.append(space_M);
        }
        spaces.append(":");
        // The base is 39 for a two-space unit and 40 for any other, so the gap is 11 or 12 minus
        // value length plus extraSpace.
        int reqValspaces = (space_M.equalsIgnoreCase("  "))? 39 - (value.length() + 28):40 - (value.length() + 28);
        reqValspaces=reqValspaces+extraSpace;
        for(int k=0;k<reqValspaces;k++){
            spaces.append(space_M);
        }
        spaces.append(value);

        return spaces.toString();
    }

    /**
     * t - 20 gives 8 units for a one-space unit and 7 otherwise, then " :" adds its own leading
     * space.
     */
    public  String getTotalAmountAligned5(String value){
        StringBuilder spaces = new StringBuilder();
        int extraSpace = getExtraSpace(value);

        int t;
        if(" ".equals(space_M)){
            t=28;
        }else {
            t = 27;
        }
        for(int m=0;m<16;m++){
            spaces.append(space_M);
        }
        spaces.append("Taux");
        int reqspaces = t - (20);
        for(int rs=0;rs<reqspaces;rs++){
            spaces.append(space_M);
        }
        spaces.append(" :");
        int reqValspaces = 38- (value.length() + 28);
        reqValspaces=reqValspaces+extraSpace;
        for(int k=0;k<reqValspaces;k++){
            spaces.append(space_M);
        }
        // This literal single character, not a space_M unit, always sits before the value.
        spaces.append(" ");
        spaces.append(value);
        return spaces.toString();
    }

    /**
     * Indents 12 units before a caller-supplied label; "currency", matched in any letter case,
     * takes its own branch with different constants.
     */
    public String getTotalAmountTSC(String param_val,String val){
        StringBuilder spaces = new StringBuilder();
        int extraSpace = getExtraSpace(val);

        for(int m=0;m<12;m++){
            spaces.append(space_M);
        }
        spaces.append(param_val);
        if(param_val.toLowerCase().equalsIgnoreCase("currency")){
            // 9 - label length, so "currency" gets 1 unit; the count is printed to standard
            // output. The value gap is 9 - val length + extraSpace.
            int reqspaces = 27 - (param_val.length()+18);
            System.out.println("reqspaces::"+reqspaces);
            for(int rs=0;rs<reqspaces;rs++){
                spaces.append(space_M);
            }
            spaces.append(" :");
            int reqValspaces = 38- (val.length() + 29);
            reqValspaces=reqValspaces+extraSpace;
            for(int k=0;k<reqValspaces;k++){
                spaces.append(space_M);
            }
            spaces.append(" ");
            spaces.append(val);
        }else{
            // Other labels get 8 - label length units before " :" and 10 - val length + extraSpace
            // before the value, e.g. a 5-character label gets 3 units.
            int reqspaces = 27 - (param_val.length()+19);
            for(int rs=0;rs<reqspaces;rs++){
                spaces.append(space_M);
            }
            spaces.append(" :");
            int reqValspaces = 38- (val.length() + 28);
            reqValspaces=reqValspaces+extraSpace;
            for(int k=0;k<reqValspaces;k++){
                spaces.append(space_M);
            }
            spaces.append(" ");
            spaces.append(val);
        }
        return spaces.toString();
    }
}
