/*
 * Exports one database table to a CSV file in the app's external files folder and turns that file
 * into upload parameters. createCsvFile writes a header row from the table's column list, then one
 * row per record, closes the writer, reads the file back as text and passes it to AXMControl. Any
 * exception is logged, and the method then returns an empty JsonObject.
 */
package com.jalvono.axpertmobile.utils.powermenu;

import android.content.Context;

import au.com.bytecode.opencsv.CSVWriter;

import com.jalvono.axpertmobile.Controller.AXMControl;
import com.jalvono.axpertmobile.dal.DatabaseConstants;
import com.jalvono.axpertmobile.utils.CommonUtils;
import com.jalvono.axpertmobile.utils.Const;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

public class AxmCsvWriter {
    private static final String TAG = "AxmCsvWriter";
    private Context context;
    private String tableName;

    public AxmCsvWriter(Context context, String TABLE_NAME) {

        this.context = context;
        this.tableName=TABLE_NAME;

    }

    public JsonObject createCsvFile(){
        CSVWriter writer = null;
        JsonObject data =new JsonObject();

        try {
            String timeStamp = String.valueOf(CommonUtils.getTimeStamp());
            // The table name plus the current timestamp gives each export its own file name.
            String fileName =tableName+"_"+timeStamp+".csv";
            File CsvFolder = new File(context.getExternalFilesDir(null), "CsvFiles");
            if (!CsvFolder.exists()) {
                CsvFolder.mkdirs();
            }
            File csvFile = new File(CsvFolder, fileName);
            csvFile.createNewFile();
             writer  = new CSVWriter(new FileWriter(csvFile));

            JsonObject tableData = DatabaseConstants.getTableDataForCsvCreation(context,tableName);

            JsonArray columns = tableData.getAsJsonArray("COLUMNS");
            String[] columnsArray =new String[columns.size()];
            for (int i=0;i<columns.size();i++){
                columnsArray[i]=columns.get(i).getAsString();
            }
            writer.writeNext(columnsArray);
            JsonArray allDatas = tableData.getAsJsonArray("DATA");
            for(int i =0;i<allDatas.size();i++){
                // The row array is sized to the header so cells line up with columns by index.
                String[] dataArray =new String[columnsArray.length];
                JsonObject dataObject = allDatas.get(i).getAsJsonObject();
                for(int j=0;j<columnsArray.length;j++){
                    // the syncstatus column is left empty in the exported rows
                    if(!columnsArray[j].equalsIgnoreCase("syncstatus")){
                        // If a record lacks a column, get returns null and getAsString throws,
                        // which ends the export.
                        dataArray[j]=dataObject.get(columnsArray[j]).getAsString();
                    }
                }
                writer.writeNext(dataArray);
            }

            // Closing here flushes the rows to disk before the file is read back; the finally
            // block closes the writer again.
            writer.close();

            File contactFile = new File(CsvFolder, fileName);
            if (contactFile.exists()) {
                String fileContent = CommonUtils.getFileToString(contactFile);
                // The field id is the file name with whitespace, hyphens and colons removed.
                String fieldid = fileName.replaceAll("\\s", "").replaceAll("-","").replaceAll(":","");
                // Line breaks are stripped, so all rows reach the upload as one string.
                String fileInByte = fileContent.replaceAll("\n","");
                data = new AXMControl(context).createParamforUploadFile(fieldid, fileInByte, Const.POS_CSV_TARGETPATH);
            }

        } catch (IOException e) {
            e.printStackTrace();
        }catch (Exception e){
            e.printStackTrace();
        } finally {
            if (writer != null) {
                try {
                    writer.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
return data;
    }

}
