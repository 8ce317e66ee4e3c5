/*
 * Exports a report to an .xls workbook with the JExcel API. The workbook has one sheet named after
 * the report title, a header row of visible column captions, and then one row per data record.
 * setOutputFile must be called first to give the target path. write then builds the header, which
 * returns the caption names of the columns it kept, and uses those names to look up each record's
 * values in the same column order. Column widths are recomputed from the longest cell text after
 * each cell is added. If anything fails before the workbook is written, the partly created file is
 * deleted.
 */
package com.jalvono.axpertmobile.utils;

import com.jalvono.axpertmobile.model.MainReportViewModel;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Locale;

import jxl.Cell;
import jxl.CellView;
import jxl.Workbook;
import jxl.WorkbookSettings;
import jxl.format.UnderlineStyle;
import jxl.write.Label;
import jxl.write.WritableCellFormat;
import jxl.write.WritableFont;
import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;
import jxl.write.WriteException;

public class WriteExcel {

    /**
     * Both formats are created in createLabel, so they are null until write has run the header
     * step; addLabel and addCaption depend on that order.
     */
    private WritableCellFormat timesBoldUnderline;
    private WritableCellFormat times;
    private String inputFile;

    // Setting the path for the file
    public void setOutputFile(String inputfilename) {

        this.inputFile = inputfilename;
    }

    public void write(ArrayList<MainReportViewModel> mainreportviewmodellist,ArrayList<LinkedHashMap<String, String>> arlrptattr,String reporttitle)
            throws IOException, WriteException {

       File file = new File(inputFile);
        WorkbookSettings wbSettings = new WorkbookSettings();

        wbSettings.setLocale(new Locale("en", "EN"));

        WritableWorkbook workbook = Workbook.createWorkbook(file, wbSettings);
        boolean written = false;
        try {

        workbook.createSheet(reporttitle, 0);

        WritableSheet excelSheet = workbook.getSheet(0);
        // The header must be built first because it creates the cell formats and yields the
        // caption names that decide which record values become columns and in what order.
        ArrayList<String> arlcaptionname = createLabel(excelSheet, mainreportviewmodellist);
        createContent(excelSheet,arlrptattr,mainreportviewmodellist,arlcaptionname);

        workbook.write();
        written = true;
        } finally {
        workbook.close();
        // A workbook that was never written whole is not left behind as a broken file.
        if (!written)
            file.delete();
        }

    }

    private ArrayList<String> createLabel(WritableSheet sheet, ArrayList<MainReportViewModel> mainreportviewmodellist)
            throws WriteException {
        // Lets create a times font
        WritableFont times10pt = new WritableFont(WritableFont.TIMES, 10);
        // Define the cell format
        times = new WritableCellFormat(times10pt);
        // Lets automatically wrap the cells
        times.setWrap(true);

        // create a bold font without underline
        WritableFont times10ptBoldUnderline = new WritableFont(WritableFont.TIMES, 10, WritableFont.BOLD, false,
                UnderlineStyle.NO_UNDERLINE);
        timesBoldUnderline = new WritableCellFormat(times10ptBoldUnderline);
        // Lets automatically wrap the cells
        timesBoldUnderline.setWrap(true);

        CellView cv = new CellView();
        cv.setFormat(times);
        cv.setFormat(timesBoldUnderline);
        cv.setAutosize(true);
      ArrayList<String> captionshows = new ArrayList<>();

        Integer i = 0;
        Integer j = 0;
        for (int k = 0; k < mainreportviewmodellist.size(); k++) {
              // Columns whose hide flag reads "true" (any case, trimmed) get no header cell; j
              // counts only visible columns, so for flags false,true,false the captions land in
              // columns 0 and 1.
              String caption=mainreportviewmodellist.get(k).getHlinkhide();
            System.out.println("hideclolumnsforexcelvalue::::::"+caption+mainreportviewmodellist.get(k).getHlinkcaptionname());
            if (caption.toLowerCase().trim().equalsIgnoreCase("true")){
                i=i+1;

            }else {
                addCaption(sheet, j, 0, mainreportviewmodellist.get(i).getHlinkcaption());
                // Stores the caption name rather than the display caption, because createContent
                // looks up record maps by it.
                captionshows.add(mainreportviewmodellist.get(i).getHlinkcaptionname());
                i=i+1;
                j=j+1;

            }

        }
        sheetAutoFitColumns(sheet);
        return captionshows;
    }

    private void createContent(WritableSheet sheet, ArrayList<LinkedHashMap<String, String>> arlrptattr,ArrayList<MainReportViewModel> mainreportviewmodellist,ArrayList<String> arlcaptionshows)
            throws WriteException {

        Integer r = 0;
        for (r = 0; r < arlrptattr.size(); r++) {
            HashMap<String, String> hashmapattrsvalues = arlrptattr.get(r);
            if (hashmapattrsvalues.size() > 0) {
                Integer c = 0;
                for (c = 0; c < arlcaptionshows.size(); c++) {
                        // Data starts at row 1 because row 0 holds the header; an empty record map
                        // leaves its row blank instead of shifting later rows up.
                        addLabel(sheet, c, r + 1,hashmapattrsvalues.get(arlcaptionshows.get(c)));

                }
            }
        }
        sheetAutoFitColumns(sheet);
    }
    private void addCaption(WritableSheet sheet, int column, int row, String s) throws WriteException {
        Label label;
        label = new Label(column, row, s, timesBoldUnderline);
        System.out.println("value of label"+s+column);
        sheet.addCell(label);
        sheetAutoFitColumns(sheet);
    }

    private void addNumber(WritableSheet sheet, int column, int row, Integer integer) throws WriteException {
        jxl.write.Number number;
        number = new jxl.write.Number(column, row, integer, times);
        sheet.addCell(number);
    }

    private void addLabel(WritableSheet sheet, int column, int row, String s) throws WriteException {
        Label label;
        label = new Label(column, row, s, times);
        sheet.addCell(label);
        sheetAutoFitColumns( sheet );
    }

    private void  sheetAutoFitColumns(WritableSheet sheet)
    {
        int NewWidth=0;
        for (int h=0;h<sheet.getColumns();h++)
        {
            Cell[] column = sheet.getColumn( h );

            if (column.length==0){
                continue;
            }
           NewWidth = -1;
            for ( int i=0; i<column.length; i++ )
            {
                // Finds the longest trimmed non-empty text in the column; if every cell is empty,
                // NewWidth stays -1 and the column keeps its current width.
                if ( column[i].getContents().length() > NewWidth )
                {
                    String cellValue  = column[i].getContents();
                    if ( cellValue==null || cellValue.isEmpty() )
                        continue;

                     NewWidth = cellValue.trim().length();
                }
            }

            if ( NewWidth == -1 )
                continue;

            // Cap the character count before widening it
            if ( NewWidth > 255 )
            {
                NewWidth = 255;
            }
            // Widens by 75% with integer division: 20 characters becomes 20+10+5 = 35, and the 255
            // cap becomes 445.
            NewWidth = NewWidth + NewWidth/2 + NewWidth/4;

            CellView cv = sheet.getColumnView(h);
                // Column widths are given in 1/256ths of a character, so 35 characters becomes
                // 8960.
                cv.setSize(NewWidth * 256);
                System.out.println("value of cellview:::::" + h);

            sheet.setColumnView(h, cv);
        }
    }

}
