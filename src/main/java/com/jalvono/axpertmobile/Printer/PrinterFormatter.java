/*
 * Builds fixed-width text lines for a printed bill by padding strings with spaces to per-column
 * widths. Each column has a width field (S_NO, ITEM_NAME, QTY, IUNIT, PRICE, AMOUNT) and an extra
 * pad field with a PD prefix. The aligned methods combine the two to left- or right-align one
 * cell, so that cells can be joined into a row. Widths come from the setters or the full
 * constructor. The PD pads and SECLINEPD are set only by the full constructor, and with the
 * no-argument constructor every width is zero, so no padding is added.
 */
package com.jalvono.axpertmobile.Printer;

public class PrinterFormatter {

    int S_NO;
    int ITEM_NAME;
    int PACK_SIZE;
    int QTY;
    int IUNIT;
    int PRICE;
    int AMOUNT;
    int billcapLen;
    int TotalLen;
    /**
     * Indent of a continuation line, used by SECLINEMARGIN.
     */
    int SECLINEPD;
    /**
     * Extra pads added after each column's width; every padding loop here starts its counter at 1,
     * so a pad of p adds p-1 characters, not p.
     */
    int PDS_NO;
    int PDITEM_NAME;
    int PDPACK_SIZE;
    int PDQTY;
    int PDIUNIT;
    int PDPRICE;
    int PDAMOUNT;

    /**
     * Starts a continuation line as a newline followed by SECLINEPD-1 spaces. For example,
     * SECLINEPD 4 gives the newline plus three spaces, while 0 or 1 gives only the newline.
     */
    public String SECLINEMARGIN() {
        String tmp = getNewLine();

        for (int i = 1; i < SECLINEPD; i++) {
            tmp += " ";
        }

        return tmp;
    }

    public int getAMOUNT() {
        return AMOUNT;
    }

    /**
     * Right-aligns an amount: it prepends AMOUNT-length-1 spaces, then appends PDAMOUNT-1 spaces.
     * With AMOUNT 10, PDAMOUNT 1 and "12.50" (5 chars), it adds 4 leading spaces and no trailing
     * ones, giving 9 characters. Text of AMOUNT-1 characters or more gets no leading spaces and is
     * not cut.
     */
    public String getAMTAligned(String name) {

        int len = AMOUNT - name.length();

        len += 0;

        String tmp = name;

        for (int i = 1; i < len; i++) {
            tmp = " " + tmp;
        }

        for (int i = 1; i < PDAMOUNT; i++) {
            tmp = tmp + " ";
        }

        return tmp;

    }

    /**
     * Builds a "caption:value" line. The caption is padded with spaces to billcapLen-1 characters
     * (longer captions stay as they are), then a colon and the trimmed value follow. With
     * billcapLen 12, "Date" gets 7 spaces before the colon.
     */
    public String getBillCap(String billcap, String billcapval) {

        int update = billcapLen - billcap.length();

        for (int i = 1; i < update; i++) {
            billcap += " ";
        }
        billcap += ":";

        update = TotalLen - (billcap.length() + billcapval.trim().length());

        billcap = billcap + billcapval.trim();

        return billcap;
    }

    public int getBillcapLen() {
        return billcapLen;
    }

    /**
     * Roughly centers a header on a 47-character line by prefixing two spaces plus half the
     * leftover width minus one. A 21-character header leaves 26, half is 13, so 2+12=14 spaces are
     * prepended. Headers of 44 characters or more get only the two spaces.
     */
    public String getCompanyHeader(String header) {

        int len = 47;// length of string as per font size

        int totLen = len - header.length();

        int fLen = totLen / 2;

        String tmp = "  ";

        for (int i = 1; i < fLen; i++) {
            tmp += " ";
        }

        return tmp + header;
    }

    public String getDashedLine() {
        return "- - - - - - - - - - - - - - - - - - - - - - - -";
    }

    public int getITEM_NAME() {
        return ITEM_NAME;
    }

    public int getIUNIT() {
        return IUNIT;
    }

    /**
     * Left-aligns a unit cell by appending IUNIT-length+PDIUNIT-1 spaces, so text that fits ends
     * up IUNIT+PDIUNIT-1 characters wide.
     */
    public String getIUNITAligned(String name) {

        int len = IUNIT - name.length();
        len += PDIUNIT;

        String tmp = name;

        for (int i = 1; i < len; i++) {
            tmp = tmp + " ";
        }

        return tmp;

    }

    public String getHead() {
        return "Sl. Nom Du Produit";
    }

    public String getHead1() {
        return "Qte        Unit           Prix           Total";
    }

    /**
     * Left-aligns an item name. With ITEM_NAME 20, PDITEM_NAME 2 and "Rice", len is 16+2=18, so 17
     * spaces are appended for 21 characters. Longer names are not truncated, so the rest of the
     * row shifts right.
     */
    public String getItemAligned(String name) {

        int len = ITEM_NAME - name.length();

        len += PDITEM_NAME;

        String tmp = name;

        for (int i = 1; i < len; i++) {
            tmp = tmp + " ";
        }

        return tmp;

    }

    public String getNewLine() {
        return "\n";
    }

    /**
     * Returns the text unchanged; PACK_SIZE and PDPACK_SIZE play no part here.
     */
    public String getPKSZAligned(String name) {
        return name;
    }

    public int getPACK_SIZE() {
        return PACK_SIZE;
    }

    public int getPRICE() {
        return PRICE;
    }

    /**
     * Builds a total row: five spaces and the label, with the label padded to at least PRICE-1
     * characters, then a colon and the amount right-aligned by getAMTAligned. With PRICE 12, "Sub
     * Total" (9 chars) gets 2 spaces before the colon. The five leading spaces are not counted
     * against PRICE.
     */
    public String gettotalAlligned(String head, String PamountVal) {

        String outVal = "";

        //   "Sub Total"
        String totalPata = "     " + head;
        int len = PRICE - head.length();
        len += 0;
        for (int i = 1; i < len; i++) {
            totalPata = totalPata + " ";
        }
        //  "Sub Total:"
        totalPata = totalPata + ":";
        outVal = totalPata + getAMTAligned(PamountVal);
        return outVal;
    }


    /**
     * Same right alignment as getAMTAligned, but using PRICE and PDPRICE.
     */
    public String getPRICEAligned(String name) {

        int len = PRICE - name.length();

        len += 0;

        String tmp = name;

        for (int i = 1; i < len; i++) {
            tmp = " " + tmp;
        }

        for (int i = 1; i < PDPRICE; i++) {
            tmp = tmp + " ";
        }

        return tmp;

    }

    public int getQTY() {
        return QTY;
    }

    /**
     * Left-aligns like getIUNITAligned, using QTY and PDQTY.
     */
    public String getQTYAligned(String name) {

        int len = QTY - name.length();

        len += PDQTY;

        String tmp = name;

        for (int i = 1; i < len; i++) {
            tmp = tmp + " ";
        }

        return tmp;

    }

    public int getS_NO() {
        return S_NO;
    }

    /**
     * Left-aligns like getIUNITAligned, using S_NO and PDS_NO.
     */
    public String getSnoAligned(String name) {

        int len = S_NO - name.length();

        len += PDS_NO;

        String tmp = name;

        for (int i = 1; i < len; i++) {
            tmp = tmp + " ";
        }

        return tmp;

    }

    public int getTotalLen() {
        return TotalLen;
    }

    public void setAMOUNT(int aMOUNT) {
        AMOUNT = aMOUNT;
    }

    public void setBillcapLen(int billcapLen) {
        this.billcapLen = billcapLen;
    }

    public void setITEM_NAME(int iTEM_NAME) {
        ITEM_NAME = iTEM_NAME;
    }

    public void setIUNIT(int iUNIT) {
        IUNIT = iUNIT;
    }

    public void setPACK_SIZE(int pACK_SIZE) {
        PACK_SIZE = pACK_SIZE;
    }

    public void setPRICE(int pRICE) {
        PRICE = pRICE;
    }

    public void setQTY(int qTY) {
        QTY = qTY;
    }

    public void setS_NO(int s_NO) {
        S_NO = s_NO;
    }

    public void setTotalLen(int totalLen) {
        TotalLen = totalLen;
    }

    public PrinterFormatter() {
    }

    /**
     * The only way to set SECLINEPD and the PD pads, since they have no setters.
     */
    public PrinterFormatter(int s_NO, int iTEM_NAME, int pACK_SIZE, int qTY,
                            int iUNIT, int pRICE, int aMOUNT, int billcapLen, int totalLen,
                            int SECLINEPD, int PDS_NO, int PDITEM_NAME, int PDPACK_SIZE,
                            int PDQTY, int PDIUNIT, int PDPRICE, int PDAMOUNT) {
        super();
        S_NO = s_NO;
        ITEM_NAME = iTEM_NAME;
        PACK_SIZE = pACK_SIZE;
        QTY = qTY;
        IUNIT = iUNIT;
        PRICE = pRICE;
        AMOUNT = aMOUNT;
        this.billcapLen = billcapLen;
        TotalLen = totalLen;
        this.SECLINEPD = SECLINEPD;
        this.PDS_NO = PDS_NO;
        this.PDITEM_NAME = PDITEM_NAME;
        this.PDPACK_SIZE = PDPACK_SIZE;
        this.PDQTY = PDQTY;
        this.PDIUNIT = PDIUNIT;
        this.PDPRICE = PDPRICE;
        this.PDAMOUNT = PDAMOUNT;
    }

}
