/*
 * Holds one row of a report as mutable strings, plus an int order number that drives sorting.
 * Callers fill the row through setters and read it back through getters. Five display slots each
 * get four companion strings, whose suffixes are hLtype, hLpop, hLmap and hLink: the primary
 * title, secondary title, description, counter column and image column. A separate hlink-prefixed
 * group holds another set of strings. Rows sort by orderNo through compareTo, and a row can carry
 * a list of further rows of the same type in headRowList; no getter or setter validates, converts
 * or copies anything.
 */
package com.jalvono.axpertmobile.model;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

/**
 * Comparison looks at orderNo only, so two rows with different content but the same order number
 * compare as 0. Neither equals nor hashCode is overridden, so collections that rely on them still
 * use object identity.
 */
public class MainReportViewModel implements Comparable<MainReportViewModel>{
    // key values
    String report_recId;
    String report_transId;
    String report_row_no;
    /**
     * Sort key read by compareTo. As an int it defaults to 0, so rows whose order is never set all
     * compare equal to each other and to any row explicitly given 0.
     */
    int orderNo;
    String report_sec_title;
    String report_prmry_title;
    String report_descrptn;
    String report_counterColmn;
    String report_cancel;
    String report_print;
    String report_imageColmn;
    // attachment
    List<String> Rpt_Attach_List = new ArrayList<>();
    // actions
    List<String> Rpt_Action_List = new ArrayList<>();
    /**
     * Defaults to false until setRecordsyncstatus is called; nothing else in this class reads or
     * changes it.
     */
    boolean recordsyncstatus;
    /**
     * This hlink-prefixed block is a single set of strings per row, separate from the per-slot
     * groups below; its getters and setters only store and return the values given.
     */
    String hlinktype;
    String hlinkmap;
    String hlinkpop;
    String hlinkhide;
    String hlinkcaption;
    String hlinkcaptionname;
    String hlinkhlink;
    String hlinkhltype;
    String hlinkdec;
    String hlinkalign;
    String hlinkwidth;
    /**
     * From here each of the five display slots has its own four strings with the suffixes hLtype,
     * hLpop, hLmap and hLink. Adding a slot or a suffix means adding a matching getter and setter
     * pair for each new field.
     */
    String rprt_prmry_title_hLtype;
    String rprt_prmry_title_hLpop;
    String rprt_prmry_title_hLmap;
    String rprt_prmry_title_hLink;
    String rprt_sec_title_hLtype;
    String rprt_sec_title_hLpop;
    String rprt_sec_title_hLmap;
    String rprt_sec_title_hLink;
    String rprt_desc_hLtype;
    String rprt_desc_hLpop;
    String rprt_desc_hLmap;
    String rprt_desc_hLink;
    String rprt_counterColmn_hLtype;
    String rprt_counterColmn_hLpop;
    String rprt_counterColmn_hLmap;
    String rprt_counterColmn_hLink;
    String rprt_imageColmn_hLtype;
    String rprt_imageColmn_hLpop;
    String rprt_imageColmn_hLmap;
    String rprt_imageColmn_hLink;

    /**
     * Returns the list held by this row, not a copy, so adding to it from outside changes this
     * row's nested rows directly.
     */
    public ArrayList<MainReportViewModel> getHeadRowList() {
        return headRowList;
    }

    /**
     * Stores the given list reference itself. Passing null replaces the default empty list, after
     * which getHeadRowList returns null to every caller.
     */
    public void setHeadRowList(ArrayList<MainReportViewModel> headRowList) {
        this.headRowList = headRowList;
    }

    /**
     * Declared public as well as having accessors, so any code can read or replace it directly. It
     * starts as an empty list, which keeps a row with no nested rows distinct from one whose list
     * was set to null.
     */
    public ArrayList<MainReportViewModel> headRowList=new ArrayList<>();

    public String getHlinkalign() {
        return hlinkalign;
    }

    public void setHlinkalign(String hlinkalign) {
        this.hlinkalign = hlinkalign;
    }

    public String getHlinkcaption() {
        return hlinkcaption;
    }

    public void setHlinkcaption(String hlinkcaption) {
        this.hlinkcaption = hlinkcaption;
    }

    public String getHlinkcaptionname() {
        return hlinkcaptionname;
    }

    public void setHlinkcaptionname(String hlinkcaptionname) {
        this.hlinkcaptionname = hlinkcaptionname;
    }

    public String getHlinkdec() {
        return hlinkdec;
    }

    public void setHlinkdec(String hlinkdec) {
        this.hlinkdec = hlinkdec;
    }

    public String getHlinkhide() {
        return hlinkhide;
    }

    public void setHlinkhide(String hlinkhide) {
        this.hlinkhide = hlinkhide;
    }

    public String getHlinkhlink() {
        return hlinkhlink;
    }

    public void setHlinkhlink(String hlinkhlink) {
        this.hlinkhlink = hlinkhlink;
    }

    public String getHlinkhltype() {
        return hlinkhltype;
    }

    public void setHlinkhltype(String hlinkhltype) {
        this.hlinkhltype = hlinkhltype;
    }

    public String getHlinkmap() {
        return hlinkmap;
    }

    public void setHlinkmap(String hlinkmap) {
        this.hlinkmap = hlinkmap;
    }

    public String getHlinkpop() {
        return hlinkpop;
    }

    public void setHlinkpop(String hlinkpop) {
        this.hlinkpop = hlinkpop;
    }

    public String getHlinktype() {
        return hlinktype;
    }

    public void setHlinktype(String hlinktype) {
        this.hlinktype = hlinktype;
    }

    public String getHlinkwidth() {
        return hlinkwidth;
    }

    public void setHlinkwidth(String hlinkwidth) {
        this.hlinkwidth = hlinkwidth;
    }

    public int getOrderNo() {
        return orderNo;
    }

    /**
     * Sorting happens only when a caller sorts. A row whose order changes after a sort keeps its
     * old position until the list is sorted again.
     */
    public void setOrderNo(int orderNo) {
        this.orderNo = orderNo;
    }

    public String getReport_cancel() {
        return report_cancel;
    }

    public void setReport_cancel(String report_cancel) {
        this.report_cancel = report_cancel;
    }

    public String getReport_counterColmn() {
        return report_counterColmn;
    }

    public void setReport_counterColmn(String report_counterColmn) {
        this.report_counterColmn = report_counterColmn;
    }

    public String getReport_descrptn() {
        return report_descrptn;
    }

    public void setReport_descrptn(String report_descrptn) {
        this.report_descrptn = report_descrptn;
    }

    public String getReport_imageColmn() {
        return report_imageColmn;
    }

    public void setReport_imageColmn(String report_imageColmn) {
        this.report_imageColmn = report_imageColmn;
    }

    public String getReport_print() {
        return report_print;
    }

    public void setReport_print(String report_print) {
        this.report_print = report_print;
    }

    public String getReport_prmry_title() {
        return report_prmry_title;
    }

    public void setReport_prmry_title(String report_prmry_title) {
        this.report_prmry_title = report_prmry_title;
    }

    public String getReport_recId() {
        return report_recId;
    }

    public void setReport_recId(String report_recId) {
        this.report_recId = report_recId;
    }

    public String getReport_row_no() {
        return report_row_no;
    }

    public void setReport_row_no(String report_row_no) {
        this.report_row_no = report_row_no;
    }

    public String getReport_sec_title() {
        return report_sec_title;
    }

    public void setReport_sec_title(String report_sec_title) {
        this.report_sec_title = report_sec_title;
    }

    public String getReport_transId() {
        return report_transId;
    }

    public void setReport_transId(String report_transId) {
        this.report_transId = report_transId;
    }

    public String getRprt_counterColmn_hLink() {
        return rprt_counterColmn_hLink;
    }

    public void setRprt_counterColmn_hLink(String rprt_counterColmn_hLink) {
        this.rprt_counterColmn_hLink = rprt_counterColmn_hLink;
    }

    public String getRprt_counterColmn_hLmap() {
        return rprt_counterColmn_hLmap;
    }

    public void setRprt_counterColmn_hLmap(String rprt_counterColmn_hLmap) {
        this.rprt_counterColmn_hLmap = rprt_counterColmn_hLmap;
    }

    public String getRprt_counterColmn_hLpop() {
        return rprt_counterColmn_hLpop;
    }

    public void setRprt_counterColmn_hLpop(String rprt_counterColmn_hLpop) {
        this.rprt_counterColmn_hLpop = rprt_counterColmn_hLpop;
    }

    public String getRprt_counterColmn_hLtype() {
        return rprt_counterColmn_hLtype;
    }

    public void setRprt_counterColmn_hLtype(String rprt_counterColmn_hLtype) {
        this.rprt_counterColmn_hLtype = rprt_counterColmn_hLtype;
    }

    public String getRprt_desc_hLink() {
        return rprt_desc_hLink;
    }

    public void setRprt_desc_hLink(String rprt_desc_hLink) {
        this.rprt_desc_hLink = rprt_desc_hLink;
    }

    public String getRprt_desc_hLmap() {
        return rprt_desc_hLmap;
    }

    public void setRprt_desc_hLmap(String rprt_desc_hLmap) {
        this.rprt_desc_hLmap = rprt_desc_hLmap;
    }

    public String getRprt_desc_hLpop() {
        return rprt_desc_hLpop;
    }

    public void setRprt_desc_hLpop(String rprt_desc_hLpop) {
        this.rprt_desc_hLpop = rprt_desc_hLpop;
    }

    public String getRprt_desc_hLtype() {
        return rprt_desc_hLtype;
    }

    public void setRprt_desc_hLtype(String rprt_desc_hLtype) {
        this.rprt_desc_hLtype = rprt_desc_hLtype;
    }

    public String getRprt_imageColmn_hLink() {
        return rprt_imageColmn_hLink;
    }

    public void setRprt_imageColmn_hLink(String rprt_imageColmn_hLink) {
        this.rprt_imageColmn_hLink = rprt_imageColmn_hLink;
    }

    public String getRprt_imageColmn_hLmap() {
        return rprt_imageColmn_hLmap;
    }

    public void setRprt_imageColmn_hLmap(String rprt_imageColmn_hLmap) {
        this.rprt_imageColmn_hLmap = rprt_imageColmn_hLmap;
    }

    public String getRprt_imageColmn_hLpop() {
        return rprt_imageColmn_hLpop;
    }

    public void setRprt_imageColmn_hLpop(String rprt_imageColmn_hLpop) {
        this.rprt_imageColmn_hLpop = rprt_imageColmn_hLpop;
    }

    public String getRprt_imageColmn_hLtype() {
        return rprt_imageColmn_hLtype;
    }

    public void setRprt_imageColmn_hLtype(String rprt_imageColmn_hLtype) {
        this.rprt_imageColmn_hLtype = rprt_imageColmn_hLtype;
    }

    public String getRprt_prmry_title_hLink() {
        return rprt_prmry_title_hLink;
    }

    public void setRprt_prmry_title_hLink(String rprt_prmry_title_hLink) {
        this.rprt_prmry_title_hLink = rprt_prmry_title_hLink;
    }

    public String getRprt_prmry_title_hLmap() {
        return rprt_prmry_title_hLmap;
    }

    public void setRprt_prmry_title_hLmap(String rprt_prmry_title_hLmap) {
        this.rprt_prmry_title_hLmap = rprt_prmry_title_hLmap;
    }

    public String getRprt_prmry_title_hLpop() {
        return rprt_prmry_title_hLpop;
    }

    public void setRprt_prmry_title_hLpop(String rprt_prmry_title_hLpop) {
        this.rprt_prmry_title_hLpop = rprt_prmry_title_hLpop;
    }

    public String getRprt_prmry_title_hLtype() {
        return rprt_prmry_title_hLtype;
    }

    public void setRprt_prmry_title_hLtype(String rprt_prmry_title_hLtype) {
        this.rprt_prmry_title_hLtype = rprt_prmry_title_hLtype;
    }

    public String getRprt_sec_title_hLink() {
        return rprt_sec_title_hLink;
    }

    public void setRprt_sec_title_hLink(String rprt_sec_title_hLink) {
        this.rprt_sec_title_hLink = rprt_sec_title_hLink;
    }

    public String getRprt_sec_title_hLmap() {
        return rprt_sec_title_hLmap;
    }

    public void setRprt_sec_title_hLmap(String rprt_sec_title_hLmap) {
        this.rprt_sec_title_hLmap = rprt_sec_title_hLmap;
    }

    public String getRprt_sec_title_hLpop() {
        return rprt_sec_title_hLpop;
    }

    public void setRprt_sec_title_hLpop(String rprt_sec_title_hLpop) {
        this.rprt_sec_title_hLpop = rprt_sec_title_hLpop;
    }

    public String getRprt_sec_title_hLtype() {
        return rprt_sec_title_hLtype;
    }

    public void setRprt_sec_title_hLtype(String rprt_sec_title_hLtype) {
        this.rprt_sec_title_hLtype = rprt_sec_title_hLtype;
    }

    public boolean isRecordsyncstatus() {
        return recordsyncstatus;
    }

    public void setRecordsyncstatus(boolean recordsyncstatus) {
        this.recordsyncstatus = recordsyncstatus;
    }

    /**
     * Both the attachment and action lists start empty, so these getters return a non-null list
     * unless a setter has stored null. The list returned is the one held by the row, so additions
     * made through it are kept.
     */
    public List<String> getRpt_Action_List() {
        return Rpt_Action_List;
    }

    /**
     * Assigns the caller's list object itself, so later changes the caller makes to that list
     * appear in this row too.
     */
    public void setRpt_Action_List(List<String> rpt_Action_List) {
        Rpt_Action_List = rpt_Action_List;
    }

    public List<String> getRpt_Attach_List() {
        return Rpt_Attach_List;
    }

    public void setRpt_Attach_List(List<String> rpt_Attach_List) {
        Rpt_Attach_List = rpt_Attach_List;
    }

    /**
     * Orders rows by ascending orderNo: a row with 2 against one with 5 returns -1, and two rows
     * with 3 return 0. A stable sort such as Collections.sort therefore keeps equal rows in their
     * existing order.
     */
    @Override
    public int compareTo(@NonNull MainReportViewModel model) {
        try {
            // Explicit comparisons rather than subtracting the two numbers keep the sign correct
            // for extreme values. For Integer.MIN_VALUE against 1, subtraction would wrap to a
            // large positive number, while this branch returns -1.
            if (getOrderNo() < model.getOrderNo()) {
                return -1;
            } else if (getOrderNo() == model.getOrderNo()) {
                return 0;
            } else {
                return 1;
            }

        } catch (Exception e) {
            // A null argument makes model.getOrderNo() throw NullPointerException, which lands
            // here and reports the two rows as equal instead of propagating.
            return 0;
        }
    }
}
