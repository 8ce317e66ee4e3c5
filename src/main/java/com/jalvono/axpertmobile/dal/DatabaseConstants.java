/*
 * Names the tables and columns of the app's local SQLite database and provides static helpers that
 * read and write it. Most helpers follow one pattern: get the shared
 * DataAccessLayer.DatabaseHelper instance, open the database, begin a transaction, run one query
 * or write, then end the transaction and close the handle in finally, so each call works in its
 * own short transaction. Many queries limit rows to the signed-in user and project through the
 * static Const.BASE_USERNAME, Const.PROJECT_NAME and Const.CONDITION_PROJECT_CREDENTIALS values,
 * so those values decide which rows a helper sees. Sync helpers turn pending rows into Gson JSON.
 * The POS helpers keep productout, INSTOCK and pos_batchwise_invoiceqty in step when invoices are
 * printed, synced or cancelled.
 */
package com.jalvono.axpertmobile.dal;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.util.Log;
import android.widget.Toast;

import com.jalvono.axpertmobile.model.CreateTableModel;
import com.jalvono.axpertmobile.utils.CommonUtils;
import com.jalvono.axpertmobile.utils.Const;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Every member is static. The helpers take a Context only to reach
 * DataAccessLayer.DatabaseHelper.getInstance. The string constants are spliced into SQL text, so
 * changing a constant's value changes the column or table the helpers touch.
 */
public class DatabaseConstants {
    /**
     * Seeds the first-sync flag row in axappData with parvalue 0. isFirstTimeSyncCompleted returns
     * true only once that parvalue reads back as "1", so right after this insert it returns false.
     */
    public final static String SQLITE_AXAPPDATA_FIRST_TIME_DATA_INSERT = " insert into axappData(particular,parvalue) values ('firsttimesync',0) ";
    /**
     * Pairs with SQLITE_DUAL_VALUE_DELETE below: running the delete first and then this insert
     * leaves the Dual table holding exactly one row.
     */
    public final static String SQLITE_DUAL_JULIAN_DATE_INSERT = " insert into dual values (2415018.27083333) ";
    public final static String SQLITE_DUAL_VALUE_DELETE = " delete from dual ";
    /**
     * createTable uses the IF NOT EXISTS form below. Asking it again for a table that already
     * exists therefore leaves that table and its rows as they are instead of failing.
     */
    public final static String SQLITE_CREATE_TABLE = "CREATE TABLE ";
    public final static String SQLITE_CREATE_TABLE_IF_NOT_EXISTS = "CREATE TABLE IF NOT EXISTS ";
    public final static String SQLITE_INTEGER_PRIMARY_KEY = "INTEGER PRIMARY KEY";
    /**
     * Column type that createTable gives a field named axmrecid. UNIQUE makes SQLite reject a
     * second row with the same value, and DEFAULT NULL lets rows leave the field out. SQLite lets
     * a UNIQUE column hold any number of NULLs, so only values that are actually set must differ.
     */
    public final static String SQLITE_INTEGER_UNIQUE_KEY  = "INTEGER UNIQUE DEFAULT NULL";
    public final static String SQLITE_INTEGER_PRIMARY_KEY_AUTOINCREMENT = " INTEGER PRIMARY KEY AUTOINCREMENT ";
    /**
     * The bracket fragments carry their own spaces, so builders can append them straight after a
     * table or field name. createTable's output therefore reads like "t ( a TEXT, b INTEGER );".
     */
    public final static String SQLITE_OPENNING_BRACKET = " ( ";
    public final static String SQLITE_INTEGER = "INTEGER";
    public final static String SQLITE_DOUBLE = "DOUBLE";
    public final static String SQLITE_COMMA = ",";
    public final static String SQLITE_SPACE = " ";
    public final static String SQLITE_DATETIME = "DATETIME";
    public final static String SQLITE_TEXT = "TEXT";
    public final static String SQLITE_CLOSING_BRACKET = " )";
    public final static String SQLITE_CLOSING_SEMICOLUMN = ";";
    public final static String SQLITE_SELECT_ALL_FROM = "SELECT  * FROM ";
    public final static String SQLITE_DOT = ".";
    public final static String SQLITE_TEXT_PRIMARY_KEY ="TEXT PRIMARY KEY";

    public final static String SQLITE_EQUAL_SIGN = " = ";

    public static final String ID = "ID";
    /**
     * File name of the database. exportDatabse and importDataBase join it to a databases directory
     * path to find the live file, and reuse it as the name of the copy.
     */
    public  static final String DATABASE_NAME = "AxpertMobile.db";

    /**
     * Unlike the names around it, this is not final, so any code can reassign it at runtime.
     */
    public  static  int DATABASE_VERSION = 2;

    /* axapp Data table constants info */
    public static String filepath = "Database";
    /**
     * Set by each exportDatabse call to the copy target inside the app's external files directory,
     * under the folder named by filepath. Because it is static, it keeps the last target after the
     * call returns.
     */
    public static File myExternalFile;
    /**
     * axappData is a key/value table: particular holds the key and parvalue the value. The
     * first-sync flag uses the key 'firsttimesync', and getLastModifiedOn uses a table name as the
     * key.
     */
    public  static final String DB_TABLE_AXAPPDATA = "axappData";
    public  static final String  AXAPPDATA_PARTICULAR = "particular";
    public  static final String  AXAPPDATA_PARAMVALUE = "parvalue";


    /*  AXMTables Table const */
    public  static final String DB_TABLE_AXMTABLES      = "AXMTABLES";
    /**
     * Columns of AXMTABLES; isTExistsInAXMTABLE looks up a row by its TabName value.
     */
    public  static final String AXMTABLES_TABLE_NAME = "TabName";
    public  static final String AXMTABLES_USER_NAME = "username";
    public  static final String AXMTABLES_PROJECT_NAME = "projectname";
    public  static final String AXMTABLES_TRANCEID = "SQLTransID";
    public  static final String AXMTABLES_FILLSQL = "FillSQL";
    public  static final String AXMTABLES_SQLMODIFIEDON = "SQLModifiedon";
    public  static final String AXMTABLES_DATA_LAST_MODIFIEDON = "DataLstModifiedon";
    public  static final String AXMTABLES_TABLE_STRUCTURE = "TBLStruct";
    public  static final String AXMTABLES_IS_ACTIVE = "isActive";



    /*  AXM_POSQUERIES Table const */
    public  static final String DB_TABLE_AXM_POSQUERIES      = "AXM_POSQUERIES";
    /**
     * Columns of AXM_POSQUERIES, which keeps SQL text per table. InboundDataReq lists rows whose
     * DataLstModifiedon is 0, and isTExistsInAXM_POSTABLE looks rows up by TabName.
     */
    public  static final String AXM_POSQUERIES_TABLE_NAME = "TabName";
    public  static final String AXM_POSQUERIES_USER_NAME = "username";
    public  static final String AXM_POSQUERIES_PROJECT_NAME = "projectname";
    public  static final String AXM_POSQUERIES_SQLTEXT = "SQLText";
    public  static final String AXM_POSQUERIES_SQLMODIFIEDON = "SQLModifiedon";
    public  static final String AXM_POSQUERIES_DATA_LAST_MODIFIEDON = "DataLstModifiedon";
    public  static final String AXM_POSQUERIES_TABLE_STRUCTURE = "TBLStruct";

    /*  axmlogin Table const */
    public static final String DB_TABLE_AXMLOGIN = "axmlogin";
    /**
     * Columns of axmlogin, one row per stored login. fetchUserDetailsByUserNameOnly reads
     * username, password and loginresult. updateDashList_offline rewrites DashResult for the
     * current user and project.
     */
    public static final String AXMLOGIN_USERNAME = "username";
    public static final String AXMLOGIN_PROJECT = "project";
    public static final String AXMLOGIN_PWD = "password";
    public static final String AXMLOGIN_UPDATED_DATE = "updatedon";
    public static final String AXMLOGIN_LOGIN_RESULT = "loginresult";
    public static final String AXMLOGIN_DASH_RESULT = "DashResult";
    public static final String AXMLOGIN_CHART_DETAIL_RESULT = "ChartDtlResult";


    /*  AxmAudit Table const */
    public  static  final String DB_TABLE_AXMAUDIT = "AxmAudit";
    /**
     * Columns of AxmAudit, the queue of records waiting to reach the server. getAuditJArray picks
     * every row whose Status is not 'Success', while getAXMAudit_RecCount counts only 'Pending'
     * rows. A row with any third status is therefore listed but not counted, and a NULL Status
     * matches neither query.
     */
    public  static final String AXMAUDIT_INPUTJSON = "inputjson";
    public  static final String AXMAUDIT_RECORDID ="RECORDID";
    public  static final String AXMAUDIT_CREATEDON = "CREATEDON";
    public  static final String AXMAUDIT_TRANSID = "TransID";
    public  static final String AXMAUDIT_AXM_RECORDID = "AXMRECORDID";
    public  static final String AXMAUDIT_STRUCT_TABLE_NAME = "TblName";
    public  static final String AXMAUDIT_RECORD_FAILDMSG = "FAILDMSG";
    public  static final String AXMAUDIT_RECORD_STATUS = "Status";
    public  static final String AXMAUDIT_USER_NAME = "username";
    public  static final String AXMAUDIT_PROJECT_NAME = "projectname";

    /*  AxmDropDown Table const */
    public  static  final  String DB_TABLE_AXMDROPDOWN="AxmDropDown";
    /**
     * Columns of AxmDropDown, a cache of server responses. updateAxmDropDownTable writes rows
     * keyed by TransID, isDropDown, FldName and InputJSON. getDDResponse looks them up by TransID,
     * FldName, FilterValues, isDropDown and the current user and project.
     */
    public  static  final  String AXMDROPDOWN_TRANSID="TransID";
    public  static  final  String AXMDROPDOWN_FILTERVALUES="FilterValues";
    public  static  final  String AXMDROPDOWN_ISDROPDOWN ="isDropDown";
    public  static  final  String AXMDROPDOWN_MODIFIEDON="Modifiedon";
    public  static  final  String AXMDROPDOWN_INPUTJSON ="InputJSON";
    public  static  final  String AXMDROPDOWN_RESPONSEJSON="ResponseJson";
    public  static  final  String AXMDROPDOWN_USER_NAME = "username";
    public  static final String AXMDROPDOWN_PROJECT_NAME = "projectname";
    public  static final String AXMDROPDOWN_FLDNAME = "FldName";

    /*AXMTrn_Temp_Strimage*/
    public  static  final  String DB_TEMPSTRUCTIMAGE="TEMPSTRUCTIMAGE";
    public  static  final String TEMPSTRUCTIMAGE_TABLE_NAME = "TblName";
    public  static  final String TEMPSTRUCTIMAGE_TRANSID = "TransID";
    public  static  final String TEMPSTRUCTIMAGE_RECORDID = "RECORDID";
    public  static  final String TEMPSTRUCTIMAGE_IMAGE = "Image";
    public  static  final String TEMPSTRUCTIMAGE_IMAGE_NAME="ImageNAME";

    /*AXMStructure*/
    public  static  final  String DB_TABLE_AXMSTRUCTURE="AxmStructure";
    public  static  final  String AXMSTRUCTURE_TRANSID="TransID";
    public  static  final String  AXMSTRUCTURE_STRUCT_TABLE_NAME="TblName";
    public  static  final String AXMSTRUCTURE_GETSTRUCTURE_RESULT = "StructResult";
    public  static  final String AXMSTRUCTURE_GET_DO_FORMLOAD_RESULT = "DoFormLoadResult";
    public  static  final String AXMSTRUCTURE_GET_RELATION_RESULT = "RelationResult";
    public  static  final String AXMSTRUCTURE_UPDATED_DATE = "UpdatedDate";
    public  static  final String AXMSTRUCTURE_USER_NAME = "username";
    public  static  final String AXMSTRUCTURE_PROJECT_NAME = "projectname";

    /*AXMSeqence*/
    public  static  final  String DB_TABLE_AXMSEQUENCE="AxmSequence";
    public  static  final  String AXMSEQUENCE_TRANSID="TransID";
    public  static  final  String AXMSEQUENCE_FIELD_NAME="FieldName";
    public  static  final  String AXMSEQUENCE_STEPS="Steps";
    public  static  final  String AXMSEQUENCE_PREFIX="Prefix";
    public  static final String AXMSEQUENCE_NEXT_VALUE = "NextVal";
    public  static final String AXMSEQUENCE_NO_OF_DIGITS = "NOOFDigits";


    /*AXMReports*/
    public  static  final  String DB_TABLE_AXMREPORT="AxmReport";
    public  static  final  String AXMREPORT_TRANSID="TransID";
    public  static  final  String AXMREPORT_REPORT_TYPE="ReportType";
    public  static  final  String AXMREPORT_MAP_VIEW="MapView";
    public  static  final String  AXMREPORT_HTML_VIEW="HTMLView";
    public  static  final String  AXMREPORT_REPORT_SQL="SQL";
    public  static  final  String AXMREPORT_REPORT_PARAM="Param";
    public  static  final String  AXMREPORT_FILTERED_FIELD_DTL="FilteredFldDtl";
    public  static  final  String AXMREPORT_MENU_CAPTION="MenuCaption";
    public  static  final String  AXMREPORT_BUTTON_PARAM="ButtonParam";
    public  static  final String  AXMREPORT_MODIFIEDON="Modifiedon";
    public  static  final String  AXMREPORT_UPDATED_DATE="UpdatedDate";
    public  static  final String  AXMREPORT_USER_NAME ="username";
    public  static  final String  AXMREPORT_PROJECT_NAME = "projectname";


    /*axm server constants*/
    public  static  final  String DB_TABLE_AXMSERVER = "axmserver";
    public  static  final  String AXMSERVER_ID =  "axmserver_id";
    public  static  final  String AXMSERVER_PROJECT_NAME = "axmserver_projectName";
    public  static  final  String AXMSERVER_URL     = "axmserver_url";
    public  static  final  String AXMSERVER_NOTFY_URL     = "axmnotfy_url";
    public  static  final  String AXMSERVER_UPDATED_ON  = "axmserver_updOn";




    /* Const for dummy table to get julian date - Start*/
    public static final String DB_TABLE_DUAL = "Dual";
    public static final String DUAL_DUMMY_JULIAN_DATE_VALUE = "Dummy";
    /**
     * Sentinel index value; it is not final, so any code can reassign it.
     */
    public  static  int INDEX_NOT_DEFINED = -1;
    /* Const for dummy table to get julian date - End*/

    /* Const for trn_notification - Start*/
    public static final String DATABASE_TABLE_TRN_NOTIFICATION = "trn_notification";
    public static final String TRN_NTFY_USER_ID = "user_id";
    public static final String TRN_NTFY_PROJECT_ID = "project_id";
    public static final String TRN_NTFY_ID = "notify_id";
    public static final String TRN_NTFY_TIME_STAMP = "TimeStamp";
    public static final String TRN_NTFY_SNO = "Sno";
    public static final String TRN_NTFY_MESSAGE = "Message";
    public static final String TRN_NTFY_STATUS = "Status";
    public static final String TRN_NTFY_ICON_URL = "Notfy_icon_url";
    public static final String TRN_NTFY_IMAGE_URL = "Image_url";
    public static final String TRN_NTFY_TITLE = "Title";
    public static final String TRN_NTFY_ACTION_ARRAY = "Action_array";
    public static final String TRN_SEEN_STATUS = "Seen_status";


    /*  trn_menu_icons Table const */
    public static final String DATABASE_TABLE_TRN_MENU_ICONS = "trn_menu_icons";
    public static final String TRN_MENU_ICONS_RECORD_ID  = "RecId";
    public static final String TRN_MENU_ICONS_RECORD_PROJECT_NAME  = "projectname";
    public static final String TRN_MENU_ICONS_RECORD_UPDATED_ON  = "UpdatedOn";
    public static final String TRN_MENU_ICONS_RECORD_IMAGE_NAME  = "ImageName";
    public static final String TRN_MENU_ICONS_RECORD_IMAGE_DATA  = "ImageData";
    public static final String TRN_MENU_ICONS_SNO = "Sno";



    /* AXM list view table constants */
    public  static  final String DB_TABLE_AXMLISTVIEWSELECTION = "AxmListView";
    public  static  final String AXMLISTVIEWSTRUCTNAME =  "TransID";
    public  static  final String AXMSELETIONFIELDNAMEFIRST = "list_PrimaryTitle";
    public  static  final String AXMSELETIONFIELDNAMESECOND = "list_secTitle";
    public  static  final String AXMSELETIONFIELDNAMETHIRD = "list_Description";
    public  static  final String AXMLISTVIEW_USERNAME = "username";
    public  static  final String AXMLISTVIEW_PROJECT_NAME = "projectName";

    /* LDS_APICALL table constants */

    public  static  final String DB_TABLE_AXM_LDS_APICALL = "LDS_APICALL";
    public  static  final String AXM_LDS_APICALL_STRUCTNAME = "structname";
    public  static  final String AXM_LDS_APICALL_PROPS = "props";
    public  static  final String AXM_LDS_APICALL_ASPROPS = "asprops";
    public  static  final String AXM_LDS_APICALL_STYPE = "stype";
    public  static  final String AXM_LDS_APICALL_SFIELD = "sfield";



    /**
     * Maps a field type code to a SQLite column type by comparing the lowercased code. "n",
     * "float" or "integer" give INTEGER; "d" or "datetime" give DATETIME; "integer primary key"
     * gives INTEGER PRIMARY KEY; anything else gives TEXT. So "Float" becomes INTEGER, though
     * SQLite's INTEGER affinity still keeps a value like 1.5 as a REAL. strType must not be null,
     * because toLowerCase runs before any check.
     */
    public static String GetSqliteType(String strType){
        String strReturnType = "TEXT";
        System.out.println("GetSqliteType:: "+strType.toLowerCase());
        if(strType.toLowerCase().equals("n") || strType.toLowerCase().equals("float") || strType.toLowerCase().equalsIgnoreCase("integer")){
            strReturnType =  SQLITE_INTEGER;
        }else if(strType.toLowerCase().equals("d") || strType.toLowerCase().equals("datetime")){
            strReturnType = SQLITE_DATETIME;
        }else if(strType.toLowerCase().equalsIgnoreCase("integer primary key")){
            strReturnType =  SQLITE_INTEGER_PRIMARY_KEY;
        }else {
            strReturnType = SQLITE_TEXT;
        }

        return strReturnType;
    }


    /*
        ******** POS TABLE AND CONSTANTS *******

     */


    public  static  final String DB_TABLE_AXMPRODUCTOUT = "productout";

    public  static  final String AXMPRODUCTOUT_POS_COMPANY = "company" ;
    public  static  final String AXMPRODUCTOUT_POS_COUNTER = "counter";
    public  static  final String AXMPRODUCTOUT_POS_SHIFTNO = "shiftno" ;
    public  static  final String AXMPRODUCTOUT_POS_DOCDATE = "docdate";
    public  static  final String AXMPRODUCTOUT_POS_FINYR = "finyr";
    public  static  final String AXMPRODUCTOUT_POS_DOCTYPE = "doctype";
    public  static  final String AXMPRODUCTOUT_POS_DOCID = "docid" ;
    public  static  final String AXMPRODUCTOUT_POS_CUSTOMER = "customer" ;
    public  static  final String AXMPRODUCTOUT_POS_CURRENCY = "currency";
    public  static  final String AXMPRODUCTOUT_POS_EXRATE = "exrate" ;
    public  static  final String AXMPRODUCTOUT_POS_CHANNEL = "channel";
    public  static  final String AXMPRODUCTOUT_POS_BRANCH = "branch";
    public  static  final String AXMPRODUCTOUT_POS_SALETYPE = "saletype";
    public  static  final String AXMPRODUCTOUT_POS_SUPPLYTYPE = "supplytype";
    public  static  final String AXMPRODUCTOUT_POS_ITEMCODE = "itemcode";
    public  static  final String AXMPRODUCTOUT_POS_ITEMNAME = "itemname";
    public  static  final String AXMPRODUCTOUT_POS_BARCODE = "barcode";
    public  static  final String AXMPRODUCTOUT_POS_CATEGORY = "category";
    public  static  final String AXMPRODUCTOUT_POS_SUBCATEGORY = "subcategory";
    public  static  final String AXMPRODUCTOUT_POS_BRAND = "brand";
    public  static  final String AXMPRODUCTOUT_POS_HSNNO = "hsnno" ;
    public  static  final String AXMPRODUCTOUT_POS_QTY = "qty";
    public  static  final String AXMPRODUCTOUT_POS_RATE = "rate";
    public  static  final String AXMPRODUCTOUT_POS_COSTRATE = "costrate";
    public  static  final String AXMPRODUCTOUT_POS_COSTAMOUNT = "costamount";
    public  static  final String AXMPRODUCTOUT_POS_GROSS = "gross";
    public  static  final String AXMPRODUCTOUT_POS_DISCOUNT = "discount";
    public  static  final String AXMPRODUCTOUT_POS_TAX = "tax" ;
    public  static  final String AXMPRODUCTOUT_POS_NET = "net" ;
    public  static  final String AXMPRODUCTOUT_POS_TAXCATEGORYCODE = "taxcategorycode" ;
    public  static  final String AXMPRODUCTOUT_POS_TAXRATE = "taxrate" ;
    public  static  final String AXMPRODUCTOUT_POS_REMARKS = "remarks" ;
    public  static  final String AXMPRODUCTOUT_POS_STOCKCONSOLIDATE = "stockconsolidate" ;
    public  static  final String AXMPRODUCTOUT_POS_PRODUCTINDOCID  = "productindocid" ;
    public  static  final String AXMPRODUCTOUT_POS_PRODUCTINDATE  = "productindate" ;
    public  static  final String AXMPRODUCTOUT_POS_ATTRIBUTENAMES  = "attributenames" ;
    public  static  final String AXMPRODUCTOUT_POS_ATTRIBUTEVALUES  = "attributevalues" ;
    public  static  final String AXMPRODUCTOUT_POS_PRINTCOUNT  = "printcount" ;
    public  static  final String AXMPRODUCTOUT_POS_INC_CANCEL  = "inv_cancel" ;
    public  static  final String AXMPRODUCTOUT_POS_PRINTDATA  = "printdata" ;
    public  static  final String AXMPRODUCTOUT_POS_SYNCSTATUS  = "syncstatus" ;
    public  static  final String AXMPRODUCTOUT_POS_SALEINTERFACEPOST  = "saleinterfacepost" ;




    /*
            ****** POS_AXM_BATCHWISE_INVOICE_QUANTITY TABLE COLUMNS
     */

    public  static  final String DB_TABLE_POS_AXM_BATCHWISE_INVOICE_QUANTITY  = "pos_batchwise_invoiceqty" ;
    public  static  final String AXM_BAT_INV_QTY_INVOICENO  = "invoiceno" ;
    public  static  final String AXM_BAT_INV_QTY_INSTOCKUNIQUEKEY   = "instockuniquekey" ;
    public  static  final String AXM_BAT_INV_QTY_INVOICEQTY   = "invoiceqty" ;
    public  static  final String AXM_BAT_INV_QTY_REMARKS   = "remarks" ;


    /*
    *
    * COMMON FUNCTIONS
    *
    * */



    public  static JsonArray getAuditJArray(Context context) {
        JsonArray jsonAuditList = new JsonArray();
        DataAccessLayer.DatabaseHelper database = DataAccessLayer.DatabaseHelper.getInstance(context);
        SQLiteDatabase db = database.getWritableDatabase();
        // The transaction only wraps a read and is never marked successful, so endTransaction
        // rolls it back. Nothing is written, so nothing is lost; the other read helpers below work
        // the same way.
        db.beginTransaction();
        try {
            String strSQL = " select "+DatabaseConstants.AXMAUDIT_TRANSID
                    +", "+DatabaseConstants.AXMAUDIT_AXM_RECORDID
                    +", "+DatabaseConstants.AXMAUDIT_STRUCT_TABLE_NAME+","
                    +DatabaseConstants.AXMAUDIT_INPUTJSON
                    +" from "+DatabaseConstants.DB_TABLE_AXMAUDIT
                    + " where "+DatabaseConstants.AXMAUDIT_RECORD_STATUS+" != 'Success' and"+ Const.CONDITION_PROJECT_CREDENTIALS
                    +" order by "+DatabaseConstants.AXMAUDIT_CREATEDON +" asc ";


            /*Convert audit rows to a json array*/
            Cursor cursor = db.rawQuery(strSQL, null);
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    String strTransId = cursor.getString(cursor.getColumnIndex(DatabaseConstants.AXMAUDIT_TRANSID));
                    String strAxmRecordId = cursor.getString(cursor.getColumnIndex(DatabaseConstants.AXMAUDIT_AXM_RECORDID));
                    String strTblNAme = cursor.getString(cursor.getColumnIndex(DatabaseConstants.AXMAUDIT_STRUCT_TABLE_NAME));
                    String strInputJson = cursor.getString(cursor.getColumnIndex(DatabaseConstants.AXMAUDIT_INPUTJSON));
                    JsonObject object = new JsonObject();
                    object.addProperty("transid", strTransId);
                    object.addProperty("axm_recordid", strAxmRecordId);
                    object.addProperty("tblname", strTblNAme);
                    object.addProperty("inputjson", strInputJson);
                    jsonAuditList.add(object);
                }
                cursor.close();
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.endTransaction();
            db.close();
        }
        return jsonAuditList;
    }

    /**
     * Counts AxmAudit rows in 'Pending' status for the current credentials. count(*) without GROUP
     * BY always yields one row, so the loop runs once. Returns 0 when the query fails.
     */
    public  static  int getAXMAudit_RecCount(Context context){
        int iRecCount = 0;
        DataAccessLayer.DatabaseHelper database = DataAccessLayer.DatabaseHelper.getInstance(context);
        SQLiteDatabase db = database.getWritableDatabase();
        db.beginTransaction();
        try {
            String strSQL = "select count(*) rec_count from "+DatabaseConstants.DB_TABLE_AXMAUDIT
                    +" where "+DatabaseConstants.AXMAUDIT_RECORD_STATUS+" = 'Pending' and "+Const.CONDITION_PROJECT_CREDENTIALS;
            Cursor cursor = db.rawQuery(strSQL, null);
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    // The count is read as text and parsed, so "3" becomes 3.
                    String strRecCount = cursor.getString(cursor.getColumnIndex("rec_count"));
                    iRecCount = Integer.parseInt(strRecCount);

                }

            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.endTransaction();
            db.close();
        }
        return iRecCount;
    }

    /**
     * Inserts one row in its own committed transaction and returns the new rowid. insertOrThrow
     * raises on a constraint violation, such as a duplicate UNIQUE axmrecid. The catch logs it and
     * returns 0, so callers test for a value above 0, as updateAxmDropDownTable does.
     */
    public static long insertDataToSqlite(Context context, String strTableName, ContentValues values) throws SQLException {
        long lRowID = 0;
        DataAccessLayer.DatabaseHelper database = DataAccessLayer.DatabaseHelper.getInstance(context);
        SQLiteDatabase db = database.getWritableDatabase();
        db.beginTransaction();
        try {
            lRowID = db.insertOrThrow( strTableName, null, values);
            // Without this mark, endTransaction in finally would roll the insert back.
            db.setTransactionSuccessful();
            Log.i("DB_Data_Insert", "Record Inserted successfully");
        } catch (Exception e) {
            Log.i("DB_Data_Insert", "Error while trying to Insert " + e.getMessage());
            lRowID = 0;
        } finally {
            db.endTransaction();
            // The handle is closed on every call. The next helper's getWritableDatabase reopens
            // the database through the same DatabaseHelper instance, because SQLiteOpenHelper
            // reopens once its handle is closed.
            db.close();
        }
        return lRowID;
    }

    /**
     * Public form with no bound arguments, so the where condition must hold its values as literal
     * SQL. update_SyncTrue_POS_ProductOut_Table's "syncstatus = 'F'" is an example.
     */
    public static int updateDataToSqlite(Context context, String strTableName, ContentValues values, String strWhereCondition) throws SQLException {
        return updateDataToSqlite(context, strTableName, values, strWhereCondition, null);
    }

    /**
     * Updates matching rows in a committed transaction and returns how many changed. Each ? in
     * strWhereCondition is filled from strArrWhereValues in order, and a null condition updates
     * every row. Both no match and a caught error return 0, so a caller cannot tell them apart;
     * updateAxmDropDownTable treats any 0 as "insert instead".
     */
    private static int updateDataToSqlite(Context context, String strTableName, ContentValues values, String strWhereCondition, String[] strArrWhereValues) throws SQLException {
        int iRowAffected = 0;
        DataAccessLayer.DatabaseHelper database = DataAccessLayer.DatabaseHelper.getInstance(context);
        SQLiteDatabase db = database.getWritableDatabase();
        db.beginTransaction();
        try {
            /* Update with where condition */
            iRowAffected = db.update(strTableName, values, strWhereCondition, strArrWhereValues);
            db.setTransactionSuccessful();
            Log.i("DB_Data_Update", "Record Updated successfully");
        } catch (Exception e) {
            Log.i("DB_Data_Update", "Error while trying to Update " + e.getMessage());
            iRowAffected = 0;
        } finally {
            db.endTransaction();
            db.close();
        }
        return iRowAffected;
    }

    /**
     * Deletes the rows matching a literal where condition in a committed transaction and returns
     * the count removed, or 0 on error. A null condition makes SQLiteDatabase.delete remove every
     * row of the table.
     */
    public static int deleteDataToSqlite(Context context, String strTableName, String strWhereCondition) throws SQLException {
        int iRowAffected = 0;
        DataAccessLayer.DatabaseHelper database = DataAccessLayer.DatabaseHelper.getInstance(context);
        SQLiteDatabase db = database.getWritableDatabase();
        db.beginTransaction();
        try {
            /* Delete with where condition */
            iRowAffected = db.delete(strTableName, strWhereCondition, null);
            db.setTransactionSuccessful();
            Log.i("DB_Data_Delete", "Record Delete successfully - " + strTableName);
        } catch (Exception e) {
            Log.i("DB_Data_Delete", "Error while trying to Delete - " + strTableName + " " + e.getMessage());
            iRowAffected = 0;
        } finally {
            db.endTransaction();
            db.close();
        }
        return iRowAffected;
    }

    /**
     * Thin wrapper over SQLiteDatabase.query: null columns select all columns, a null where
     * selects all rows, and each ? is bound from strArrWhereValues. getCount is called while the
     * handle is open, which runs the query and fills the cursor's first window. Returns null if
     * the query throws.
     */
    public static Cursor commonTableQuery(Context context, String strTblName, String[] strArrSelectColumns, String StrWhereCondition, String[] strArrWhereValues, String groupBy, String having, String orderBy) throws SQLException {
        Cursor cursor = null;
        DataAccessLayer.DatabaseHelper database = DataAccessLayer.DatabaseHelper.getInstance(context);
        SQLiteDatabase db = database.getWritableDatabase();
        db.beginTransaction();
        try {
            cursor =  db.query(strTblName, strArrSelectColumns, StrWhereCondition, strArrWhereValues, groupBy, having, orderBy);
            System.out.println("readtableCommon:: "+cursor.getCount());
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.endTransaction();
            db.close();
        }
        return cursor;

    }

    /**
     * Looks up login rows by user name alone, not by project. The cursor therefore holds every
     * stored login row for this user name across projects, with columns username, password and
     * loginresult.
     */
    public static Cursor fetchUserDetailsByUserNameOnly(Context context, String strUserName) {
        Cursor cursor = commonTableQuery(context, DatabaseConstants.DB_TABLE_AXMLOGIN, new String[]{
                        DatabaseConstants.AXMLOGIN_USERNAME, DatabaseConstants.AXMLOGIN_PWD, DatabaseConstants.AXMLOGIN_LOGIN_RESULT},
                DatabaseConstants.AXMLOGIN_USERNAME + " =? ", new String[]{strUserName}, null, null, null);
        System.out.println("fetchLoginCursorUSER :: " + cursor.getCount());
        return cursor;
    }


    /**
     * Builds and runs one CREATE TABLE IF NOT EXISTS statement from the field list, outside any
     * transaction. Fields [axmrecid:n, name:c, qty:n] give "CREATE TABLE IF NOT EXISTS t (
     * axmrecid INTEGER UNIQUE DEFAULT NULL, name TEXT, qty INTEGER );". A null name or list does
     * nothing. An empty list yields "t (  );", which SQLite rejects, and the error is only logged.
     * Existing tables are not altered, so new fields in the list add no columns to them.
     */
    public  static  void createTable(Context context, String strTblName, ArrayList<CreateTableModel> arrFields){
        SQLiteDatabase db = null;
        if(arrFields != null && strTblName != null) {

            DataAccessLayer.DatabaseHelper database = DataAccessLayer.DatabaseHelper.getInstance(context);
            db = database.getWritableDatabase();

            try {

                System.out.println("CreateTable fields:: " + arrFields.size());

                StringBuilder sbCreateTable = new StringBuilder();
                sbCreateTable.append(SQLITE_CREATE_TABLE_IF_NOT_EXISTS).append(strTblName).append(SQLITE_OPENNING_BRACKET);
                for (int iField = 0; iField < arrFields.size(); iField++) {
                        String strFieldName = arrFields.get(iField).getStr_field_name();
                        System.out.println("CreateTable fieldsfieldName:: "+strFieldName+" type::"+arrFields.get(iField).getStr_field_type());
                        /* axmrecid is stored as a unique integer column */
                        if(strFieldName.toLowerCase().trim().equalsIgnoreCase("axmrecid")){
                            System.out.println("CreateTablefieldsfieldName:: "+strFieldName);
                            // The test trims and ignores case, but the name is appended exactly as
                            // given, so the column keeps the caller's spelling.
                            sbCreateTable.append(strFieldName).append(SQLITE_SPACE).append(SQLITE_INTEGER_UNIQUE_KEY);
                        }else {
                            // Every other field takes its type from GetSqliteType, which falls
                            // back to TEXT for unknown codes.
                            String strType = GetSqliteType(arrFields.get(iField).getStr_field_type());
                            System.out.println("CreateTablefieldsfieldName:: "+strFieldName+"  fieldType::"+strType);
                            if(strType != null) {
                                sbCreateTable.append(strFieldName).append(SQLITE_SPACE).append(strType);
                            }
                        }

                    // A separator goes after every field except the last, so a one-field list gets
                    // none.
                    if (iField != arrFields.size() - 1) {
                        sbCreateTable.append(SQLITE_COMMA).append(SQLITE_SPACE);
                    }
                }

                sbCreateTable.append(SQLITE_CLOSING_BRACKET).append(SQLITE_CLOSING_SEMICOLUMN);
                db.execSQL(sbCreateTable.toString());
                System.out.println("CreateTable sbCreateTable:: "+sbCreateTable.toString());
            } catch (SecurityException e) {
                Log.e("createTable", e.toString());
            } catch (Exception e) {
                Log.e("createTable", e.toString());
            } finally {
                try {
                    if (db != null) {
                        db.close();
                    }
                } catch (Exception e) {
                    Log.e("createTable", e.toString());
                }
            }
        }
    }

    /**
     * Checks sqlite_master for a name equal to tableName, ignoring case: both sides are lowercased
     * in SQL, and the Java check repeats the comparison. Index and trigger rows carry their
     * table's name in tbl_name, so DISTINCT folds them into one row. A null name throws inside the
     * try and returns false.
     */
    public static boolean isTableExists(Context context, String tableName) {

        boolean isExists = false;
        DataAccessLayer.DatabaseHelper database = DataAccessLayer.DatabaseHelper.getInstance(context);
        SQLiteDatabase db = database.getWritableDatabase();
        db.beginTransaction();
        try {
            String strSQL = "select DISTINCT tbl_name from sqlite_master where lower(tbl_name) = ?";
            Cursor cursor = db.rawQuery(strSQL, new String[]{tableName.toLowerCase()});

            if (cursor != null) {
                while (cursor.moveToNext()) {
                    String tableName1 = cursor.getString(cursor.getColumnIndex("tbl_name"));
                    if (tableName1.equalsIgnoreCase(tableName)) {
                        isExists = true;
                        break;
                    }
                }
                cursor.close();
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.endTransaction();
            db.close();
        }
        return isExists;

    }

    /**
     * Returns every distinct tbl_name in sqlite_master. This is not limited to tables the app
     * created and can include android_metadata and sqlite_sequence. An error returns the names
     * read so far, often none.
     */
    public static String[] getAllOfflineTables(Context context) {
        ArrayList<String> listTables = new ArrayList<>();
        DataAccessLayer.DatabaseHelper database = DataAccessLayer.DatabaseHelper.getInstance(context);
        SQLiteDatabase db = database.getWritableDatabase();
        db.beginTransaction();
        try {
            String strSQL = "select DISTINCT tbl_name from sqlite_master";
            Cursor cursor = db.rawQuery(strSQL, null);
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    listTables.add(cursor.getString(0));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.endTransaction();
            db.close();
        }
        return listTables.toArray(new String[listTables.size()]);
    }

    /**
     * Inserts rows from a flat value list laid out row after row: columns [a,b,c] and values
     * [1,2,3,4,5,6] give two inserts, (1,2,3) and (4,5,6). No transaction wraps the loop, so each
     * execute commits alone and rows inserted before a failure stay. Every value is bound as a
     * string. A null value makes bindString throw, which is logged and stops the loop. A value
     * count that is not a multiple of the column count fails on the last partial row.
     */
    public static void insertToTable(Context context, ArrayList<String> array_vals, ArrayList<String> array_vals_columns, String tableName) {
        Log.d("Inside Insert", "Insertion starts for table name: "+tableName);
        String colNames = "";
        DataAccessLayer.DatabaseHelper database = DataAccessLayer.DatabaseHelper.getInstance(context);
        SQLiteDatabase db = database.getWritableDatabase();

        try {
            String questNames = "";

            Log.d("**createDynamicDatabase", "in oncreate");

            int i = 0;
            // The column list is built as every column but the last with trailing commas, then
            // the last. For three columns this loop adds a and b and leaves i at 2 for c.
            for (i = 0; i < array_vals_columns.size() - 1; i++) {
                colNames += array_vals_columns.get(i);
                colNames += ",";
                questNames += "?,";
            }

            colNames += array_vals_columns.get(i);
            questNames += "?";

            // For columns a, b and c this gives "insert into t(a,b,c)values(?,?,?)". Names are
            // inserted as given, so they must be valid SQL identifiers.
            String insertQuery = "insert into " + tableName + "(" + colNames + ")values(" + questNames + ")";
            System.out.println("Insert statement: " + insertQuery + "  array_vals:: "+array_vals.size());

            /*Iterate over values and insert into the table*/
            SQLiteStatement insertStmt = null;
            for(int val_i2 = 0; val_i2 < array_vals.size(); val_i2+=array_vals_columns.size())
            {
                System.out.println("Size of array1" + array_vals.size());
                insertStmt = db.compileStatement(insertQuery);
                // Bind positions start at 1, so value val_i2 + j goes to position j + 1.
                int bindString = 1;
                for (int j = 0; j < array_vals_columns.size(); j++) {
                    int index = val_i2 + j;
                    System.out.println ("BindString: insertStmt.bindString(" + bindString + "," + array_vals.get(index) + ")");
                    insertStmt.bindString(bindString, array_vals.get(index));
                    ++bindString;
                }
                insertStmt.execute();

            }


        } catch (SecurityException e) {
            Log.e("createTable", e.toString());
        } catch (Exception e) {
            Log.e("createTable", e.toString());
        } finally {
            try {
                if (db != null) {
                    db.close();
                }
            } catch (Exception e) {
                Log.e("createTable", e.toString());
            }
        }

    }

    /**
     * Runs any caller SQL with no arguments and returns the cursor already moved to its first row.
     * A caller must read the current row before calling moveToNext, or that row is skipped. On an
     * empty result the cursor sits past the end. Returns null if the query throws.
     */
    public  static  Cursor getAllDataFromTBL(Context context, String strSql) throws SQLException {
        Cursor cursor = null;
        DataAccessLayer.DatabaseHelper database = DataAccessLayer.DatabaseHelper.getInstance(context);
        SQLiteDatabase db = database.getWritableDatabase();
        db.beginTransaction();
        try {
            cursor =  db.rawQuery(strSql,null);
            if (cursor != null) {
                cursor.moveToFirst();
            } else {
                return null;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            db.endTransaction();
            db.close();
        }
        return cursor;

    }

    /**
     * Runs the given statement in a committed transaction and returns true when execSQL does not
     * throw. It does not look the table up afterwards, so any statement that executes without
     * error returns true.
     */
    public static Boolean isTableCreated(Context context, String strTblCreatQuery) throws  SQLException{
        Boolean bolFlgSuccess = false;
        DataAccessLayer.DatabaseHelper database = DataAccessLayer.DatabaseHelper.getInstance(context);
        SQLiteDatabase db = database.getWritableDatabase();
        db.beginTransaction();

        try {
            db.execSQL(strTblCreatQuery);
            db.setTransactionSuccessful();
            bolFlgSuccess = true;

        } catch (Exception e) {
            e.printStackTrace();
            bolFlgSuccess = false;
        } finally {
            db.endTransaction();
            db.close();
        }
        return bolFlgSuccess;
    }

    /**
     * Same steps as isTableCreated, for an ALTER statement: true means execSQL raised no error.
     * SQLite's ALTER TABLE ADD COLUMN fails if the column already exists, which returns false
     * here.
     */
    public static Boolean isTableAltered(Context context, String strTblAlterQuery) throws  SQLException{
        Boolean bolFlgSuccess = false;
        DataAccessLayer.DatabaseHelper database = DataAccessLayer.DatabaseHelper.getInstance(context);
        SQLiteDatabase db = database.getWritableDatabase();
        db.beginTransaction();

        try {
            db.execSQL(strTblAlterQuery);
            db.setTransactionSuccessful();
            bolFlgSuccess = true;

        } catch (Exception e) {
            e.printStackTrace();
            bolFlgSuccess = false;
        } finally {
            db.endTransaction();
            db.close();
        }
        return bolFlgSuccess;
    }


    /**
     * Returns true when tblName has a column named tblName + "ID", compared without case: for
     * table "orders", a column "ORDERSID" matches. Only the column names of a select * cursor are
     * read, so no row needs to exist. A missing table makes rawQuery throw, which returns false.
     */
    public static Boolean isTwoWay_sync(Context context, String tblName) {

        boolean isExists = false;
        DataAccessLayer.DatabaseHelper database = DataAccessLayer.DatabaseHelper.getInstance(context);
        SQLiteDatabase db = database.getWritableDatabase();
        db.beginTransaction();
        String pK_fieldName = tblName+"ID";
        try {

            ArrayList<String> fieldsValArray = new ArrayList<>();
            String strSQL = "select * from " + tblName;
            Cursor cursor = db.rawQuery(strSQL, null);
            int j;

            for (j=0; j<cursor.getColumnCount(); j++) {
                String fieldname = cursor.getColumnName(j);
                if (pK_fieldName.equalsIgnoreCase(fieldname)) {
                    isExists = true;
                    break;
                }
            }


        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.endTransaction();
            db.close();
        }
        return isExists;

    }



    /**
     * Returns true when AXMTABLES has a row whose tabname equals strTblName. With no match,
     * moveToFirst leaves the cursor past the end, getString throws, and the catch leaves false;
     * that is the path taken for a missing table.
     */
    public static boolean isTExistsInAXMTABLE(Context context, String strTblName) {

        boolean isTExists = false;
        DataAccessLayer.DatabaseHelper database = DataAccessLayer.DatabaseHelper.getInstance(context);
        SQLiteDatabase db = database.getWritableDatabase();
        db.beginTransaction();
        try {
            String strSQL = " select tabname from axmtables where tabname=? ";
           Cursor cursor = db.rawQuery(strSQL, new String[]{strTblName});
            if (cursor != null) {
                cursor.moveToFirst();
            }

            String strFetchedTblName = cursor.getString(cursor.getColumnIndex(DatabaseConstants.AXMTABLES_TABLE_NAME));
            if(strFetchedTblName.equalsIgnoreCase(strTblName)){
                isTExists = true;
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.endTransaction();
            db.close();
        }
        return isTExists;

    }

    /**
     * Same lookup against AXM_POSQUERIES: true on a matching tabname, false when none. As above,
     * an empty cursor makes getString throw, which leads to false.
     */
    public static boolean isTExistsInAXM_POSTABLE(Context context, String strTblName) {

        boolean isTExists = false;
        DataAccessLayer.DatabaseHelper database = DataAccessLayer.DatabaseHelper.getInstance(context);
        SQLiteDatabase db = database.getWritableDatabase();
        db.beginTransaction();
        try {
            String strSQL = " select tabname from " + DatabaseConstants.DB_TABLE_AXM_POSQUERIES + " where tabname=? ";
            Cursor cursor = db.rawQuery(strSQL, new String[]{strTblName});
            if (cursor != null) {
                cursor.moveToFirst();
            }

            String strFetchedTblName = cursor.getString(cursor.getColumnIndex(DatabaseConstants.AXM_POSQUERIES_TABLE_NAME));
            if(strFetchedTblName.equalsIgnoreCase(strTblName)){
                isTExists = true;
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.endTransaction();
            db.close();
        }
        return isTExists;

    }


    /**
     * Returns true when axmserver holds at least one row, and false when it is empty or the query
     * fails.
     */
    public static boolean isAppFirstTime(Context context) {
        boolean isFirstTime = false;
        DataAccessLayer.DatabaseHelper database = DataAccessLayer.DatabaseHelper.getInstance(context);
        SQLiteDatabase db = database.getWritableDatabase();
        db.beginTransaction();
        try {
            String strSQL = " select * from "+DatabaseConstants.DB_TABLE_AXMSERVER ;
            Cursor cursor = db.rawQuery(strSQL, null);
            if (cursor != null) {
                cursor.moveToFirst();
            }
            if (cursor.getCount() > 0) {
                isFirstTime = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.endTransaction();
            db.close();
        }
        return isFirstTime;
    }

    /**
     * Returns true only when axappData's 'firsttimesync' row holds "1". getString renders the
     * seeded integer 0 as "0", which gives false. A missing row or a NULL value throws inside the
     * try and also gives false.
     */
    public static boolean isFirstTimeSyncCompleted (Context context) {
        boolean isFirstSyncDone = false;
        DataAccessLayer.DatabaseHelper database = DataAccessLayer.DatabaseHelper.getInstance(context);
        SQLiteDatabase db = database.getWritableDatabase();
        db.beginTransaction();
        try {
            String strSQL = " select "+DatabaseConstants.AXAPPDATA_PARAMVALUE+" from "+DatabaseConstants.DB_TABLE_AXAPPDATA +" where " +
                    " "+DatabaseConstants.AXAPPDATA_PARTICULAR+" ='firsttimesync' ";
            Cursor cursor = db.rawQuery(strSQL, null);
            if (cursor != null) {
                cursor.moveToFirst();
            }

            String strFetchedVal = cursor.getString(cursor.getColumnIndex(DatabaseConstants.AXAPPDATA_PARAMVALUE));
            if(strFetchedVal.equalsIgnoreCase("1")){
                isFirstSyncDone = true;
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.endTransaction();
            db.close();
        }
        return isFirstSyncDone;
    }

    /**
     * Copies the live database file into the app's external files directory.
     * Environment.getDataDirectory() is /data, and java.io.File collapses the doubled slashes, so
     * the source resolves to /data/data/<package>/databases/ plus DATABASE_NAME. The copy happens
     * only when the external storage root is writable and the source exists. Errors are printed,
     * not thrown.
     */
    public static void exportDatabse(Context context){

        try {
            File sd = Environment.getExternalStorageDirectory();
            myExternalFile = new File(context.getExternalFilesDir(filepath), DATABASE_NAME);
            System.out.println("directory myExternalFile   "+myExternalFile );
            File data  = Environment.getDataDirectory();
            String currentDBPath= "";

            if (sd.canWrite()) {
                currentDBPath= "//data//" + context.getPackageName() + "//databases//"+ DatabaseConstants.DATABASE_NAME;
                String backupDBPath = DatabaseConstants.DATABASE_NAME;
                System.out.println("backupDBPath:: "+DatabaseConstants.DATABASE_NAME);
                File currentDB = new File(data, currentDBPath);
                File backupDB = new File(sd, backupDBPath);


                if (currentDB.exists()) {
                    copyFile(currentDB, myExternalFile);

                }
            }
        } catch (Exception e) {
            System.out.println("ExceptionInExportDB:::  "+e.getMessage());
        }

    }

    /** Copies the whole file, closing both channels whether or not the copy succeeds. */
    private static void copyFile(File from, File to) throws IOException {
        // The source channel opens before the try, so a missing source throws straight out with
        // nothing yet to close.
        FileChannel src = new FileInputStream(from).getChannel();
        FileChannel dst = null;
        try {
            dst = new FileOutputStream(to).getChannel();
            // transferFrom copies up to src.size() bytes to position 0. The FileOutputStream,
            // opened without append, has already truncated the target, so no tail of an older,
            // longer file remains.
            dst.transferFrom(src, 0, src.size());
        } finally {
            src.close();
            if (dst != null) {
                dst.close();
            }
        }
    }

    /**
     * Copies a database file from a fixed folder on external storage over the live database file,
     * which is found through a hard-coded package path under Environment.getDataDirectory(). The
     * Toast shows only after the copy returns; Toast.makeText needs a thread with a Looper, such
     * as the main thread. A missing source throws before the live file is opened, leaving it
     * untouched, and any IOException is printed.
     */
    public static void importDataBase(Context context) {

        String path=Environment.getExternalStorageDirectory().getAbsolutePath();
        File DIR = new File(path);

        File data = Environment.getDataDirectory();
        File f = new File(DIR, "/Axpert/"+DATABASE_NAME);

        String currentDBPath = "/data/com.jalvono.axpertmobile/databases/"+DATABASE_NAME;
        File currentDB = new File(data, currentDBPath);
        System.out.println("importcurrentDB:: "+f.toString());

        try {
            copyFile(f, currentDB);
            Toast.makeText(context, "Please wait", Toast.LENGTH_SHORT).show();

        } catch (IOException e) {
            System.out.println("importDbExcep::"+e.getLocalizedMessage());
        e.printStackTrace();
    }
}



    /**
     * Reads the parvalue stored under tabName in axappData. When it is not empty,
     * CommonUtils.getStrDateFormate rewrites it from "yyyy-MM-dd HH:mm:ss" to "dd/MM/yyyy
     * HH:mm:ss". A missing row makes getString throw, and "" is returned. A NULL value is assigned
     * first and then throws in equalsIgnoreCase, so null is returned.
     */
    public static String getLastModifiedOn(Context context, String tabName) {
        DataAccessLayer.DatabaseHelper database = DataAccessLayer.DatabaseHelper.getInstance(context);
        SQLiteDatabase db = database.getWritableDatabase();
        db.beginTransaction();
        String dataLstModifiedOn="";
        try {
            String strSQL = " select " + DatabaseConstants.AXAPPDATA_PARAMVALUE + " from " + DatabaseConstants.DB_TABLE_AXAPPDATA + " where " +
                    DatabaseConstants.AXAPPDATA_PARTICULAR + "=? ";
            Cursor cursor = db.rawQuery(strSQL, new String[]{tabName});
            if (cursor != null) {
                cursor.moveToFirst();
            }

            dataLstModifiedOn = cursor.getString(cursor.getColumnIndex(DatabaseConstants.AXAPPDATA_PARAMVALUE));
            if(!dataLstModifiedOn.equalsIgnoreCase("")){
                dataLstModifiedOn = CommonUtils.getStrDateFormate(dataLstModifiedOn,"yyyy-MM-dd HH:mm:ss","dd/MM/yyyy HH:mm:ss");
            }


        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.endTransaction();
            db.close();
        }
        return dataLstModifiedOn;
    }

    /**
     * Rewrites DashResult on the axmlogin row of the current Const.BASE_USERNAME and
     * Const.PROJECT_NAME; if no row matches, nothing changes and nothing is reported. The three
     * binds follow the ? order in the SQL: result, user, project. There is no catch, so errors
     * reach the caller after finally ends the transaction. bindString rejects null, so all three
     * values must be non-null.
     */
    public static void updateDashList_offline(Context context, String strDashResult) {
        String strSQL = "UPDATE " + DatabaseConstants.DB_TABLE_AXMLOGIN + " SET " + DatabaseConstants.AXMLOGIN_DASH_RESULT + " = ?"
                + " WHERE " + DatabaseConstants.AXMLOGIN_USERNAME + " = ? and " + DatabaseConstants.AXMLOGIN_PROJECT + " = ?";
        DataAccessLayer.DatabaseHelper database = DataAccessLayer.DatabaseHelper.getInstance(context);
        SQLiteDatabase db = database.getWritableDatabase();
        db.beginTransaction();
        SQLiteStatement updateStmt = db.compileStatement(strSQL);
        try {
            updateStmt.bindString(1, strDashResult);
            updateStmt.bindString(2, Const.BASE_USERNAME);
            updateStmt.bindString(3, Const.PROJECT_NAME);
            updateStmt.execute();
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
            db.close();
        }
    }


    /**
     * Returns a cursor over the three title columns of AxmListView for the given TransID and the
     * current user and project. The return inside the try still runs finally before the caller
     * receives the cursor. Returns null when the query throws.
     */
    public  static  Cursor getlistviewCursor(Context context,String strTblName)throws SQLException {
        SQLiteDatabase db = null;
        Cursor cursor;
        DataAccessLayer.DatabaseHelper database = DataAccessLayer.DatabaseHelper.getInstance(context);
        db = database.getWritableDatabase();
        db.beginTransaction();
        try {
            cursor =  db.query(DatabaseConstants.DB_TABLE_AXMLISTVIEWSELECTION, new String[] {
                            DatabaseConstants.AXMSELETIONFIELDNAMEFIRST,DatabaseConstants.AXMSELETIONFIELDNAMESECOND,DatabaseConstants.AXMSELETIONFIELDNAMETHIRD}, DatabaseConstants.AXMLISTVIEWSTRUCTNAME + "=? AND "+
                            DatabaseConstants.AXMLISTVIEW_USERNAME +" =? AND "+DatabaseConstants.AXMLISTVIEW_PROJECT_NAME +" =? ", new String[] {strTblName,Const.BASE_USERNAME,Const.PROJECT_NAME
                    }, null, null, null ,
                    null);
            return  cursor;
        } catch (Exception e) {
            e.printStackTrace();
        }finally {
            db.endTransaction();
            db.close();
        }
        return  null;
    }

    /**
     * Collects the title triples of matching AxmListView rows. Each row is inserted at indexes 0,
     * 1 and 2, in front of earlier rows. Rows (A1,A2,A3) then (B1,B2,B3) give [B1,B2,B3,A1,A2,A3],
     * so indexes 0 to 2 hold the last row's titles. No match gives an empty list.
     */
    public  static ArrayList<String> getlistviewselectionValue(Context context ,String strTblName) throws SQLException{
        ArrayList<String> valuearray = new ArrayList<>();
        SQLiteDatabase db = null;
        DataAccessLayer.DatabaseHelper database = DataAccessLayer.DatabaseHelper.getInstance(context);
        db = database.getWritableDatabase();
        db.beginTransaction();
        try {
            Cursor cursor =  db.query(DatabaseConstants.DB_TABLE_AXMLISTVIEWSELECTION, new String[] {
                    DatabaseConstants.AXMSELETIONFIELDNAMEFIRST,DatabaseConstants.AXMSELETIONFIELDNAMESECOND,DatabaseConstants.AXMSELETIONFIELDNAMETHIRD}, DatabaseConstants.AXMLISTVIEWSTRUCTNAME + "=? AND "+
                            DatabaseConstants.AXMLISTVIEW_USERNAME +" =? AND "+DatabaseConstants.AXMLISTVIEW_PROJECT_NAME +" =? ", new String[] {strTblName,Const.BASE_USERNAME,Const.PROJECT_NAME
                    }, null, null, null ,
                    null);
            System.out.println("readtableSEQUENCE:: "+cursor.getCount());
            for (int index=0 ; index < cursor.getCount();index++){
                cursor.moveToPosition(index);
                String primaryfield = cursor.getString(cursor.getColumnIndex(DatabaseConstants.AXMSELETIONFIELDNAMEFIRST));
                String secondaryfield = cursor.getString(cursor.getColumnIndex(DatabaseConstants.AXMSELETIONFIELDNAMESECOND));
                String tertiaryfield = cursor.getString(cursor.getColumnIndex(DatabaseConstants.AXMSELETIONFIELDNAMETHIRD));
                valuearray.add(0,primaryfield);
                valuearray.add(1,secondaryfield);
                valuearray.add(2,tertiaryfield);

            }
        } catch (Exception e) {
            e.printStackTrace();
        }finally {
            db.endTransaction();
            db.close();
        }
        return valuearray;
    }


    /**
     * strTblName is matched against TransID, not a table name. Returns the StructResult,
     * DoFormLoadResult and RelationResult columns of AxmStructure for that TransID and the current
     * project and user, or null if the query throws.
     */
    public  static  Cursor queryTable(Context context,String strTblName) throws SQLException {
        SQLiteDatabase db = null;
        Cursor cursor = null;
        DataAccessLayer.DatabaseHelper database = DataAccessLayer.DatabaseHelper.getInstance(context);
        db = database.getWritableDatabase();
        db.beginTransaction();
        try {
            cursor =  db.query(DatabaseConstants.DB_TABLE_AXMSTRUCTURE, new String[] {
                            DatabaseConstants.AXMSTRUCTURE_GETSTRUCTURE_RESULT, DatabaseConstants.AXMSTRUCTURE_GET_DO_FORMLOAD_RESULT,DatabaseConstants.AXMSTRUCTURE_GET_RELATION_RESULT}, DatabaseConstants.AXMSTRUCTURE_TRANSID + "=? AND "+
                            DatabaseConstants.AXMSTRUCTURE_PROJECT_NAME +" =? AND "+DatabaseConstants.AXMSTRUCTURE_USER_NAME +" =? ", new String[] {strTblName,Const.PROJECT_NAME,Const.BASE_USERNAME
                    }, null, null, null ,
                    null);
            System.out.println("readtable:: "+cursor.getCount());

        } catch (Exception e) {
            e.printStackTrace();
        }finally {
            db.endTransaction();
            db.close();
        }
        return cursor;
    }

    /**
     * Exports the unsynced rows of a table as {"COLUMNS": [...], "DATA": [...]}. Only rows whose
     * syncstatus is not 'T' are read; a NULL syncstatus fails that test in SQL, so those rows are
     * left out. A table without a syncstatus column makes the query throw and returns an empty
     * object with neither key.
     */
    public static JsonObject getTableDataForCsvCreation(Context context, String strTableName){

        JsonArray jsonTableValueList = new JsonArray();
        JsonArray jsonColArr = new JsonArray();
        JsonObject jsonTableObjWithTableName = new JsonObject();
        DataAccessLayer.DatabaseHelper database = DataAccessLayer.DatabaseHelper.getInstance(context);
        SQLiteDatabase db = database.getReadableDatabase();
        db.beginTransaction();
        try {
            String s = " select * from " + strTableName + " where syncstatus != 'T' " ;

            Cursor c = db.rawQuery(s, null);
            if (c != null) {
                String[] ncol = c.getColumnNames();
                // Column names go through Arrays.toString, e.g. "[itemcode, syncstatus]", and
                // Gson's lenient parser reads the unquoted names as strings. COLUMNS therefore
                // still lists syncstatus, although each DATA object omits it.
                String colStr = Arrays.toString(ncol);

                JsonElement rootColDympElement = new JsonParser().parse(colStr);
                jsonColArr = rootColDympElement.getAsJsonArray();

                while (c.moveToNext()) {

                    JsonObject jsonTableObj = new JsonObject();

                    for (int j = 0; j < c.getColumnCount(); j++) {
                        String fieldname = c.getColumnName(j);
                        if(fieldname.equalsIgnoreCase("syncstatus")){
                           continue;
                        }
                        String field_value = "";
                        // NULL becomes "", so every DATA object has a key for each column except
                        // syncstatus.
                        if (c.getString(j) != null) {
                            field_value = c.getString(j);
                        }


                        jsonTableObj.addProperty(fieldname,field_value);
                    }
                    jsonTableValueList.add(jsonTableObj);

                }
                // Both keys are added only after every row has been read, and only when the cursor
                // is not null.
                jsonTableObjWithTableName.add("COLUMNS",jsonColArr);
                jsonTableObjWithTableName.add("DATA",jsonTableValueList);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.endTransaction();
            db.close();
        }

        return jsonTableObjWithTableName;
    }

    /**
     * Runs caller SQL with pFilterValue bound to its ? marks and returns {"colValue": {...},
     * "rowValue": [...]} for an offline list view. Column names are lowercased in both parts. On
     * error it logs the struct name and the SQL through CommonUtils.writeLog and returns whatever
     * was built. That is an empty object if the query itself failed.
     */
    public  static JsonObject getOffline_iViewRecords(Context context, String pStructName, String pSQL, String[] pFilterValue){

        JsonObject jsonLov = new JsonObject();
        JsonArray jsonRowsArr = new JsonArray();
        DataAccessLayer.DatabaseHelper database = DataAccessLayer.DatabaseHelper.getInstance(context);
        SQLiteDatabase db = database.getWritableDatabase();
        db.beginTransaction();
        try {
            ArrayList<String> listColumns = new ArrayList<>();
            int j;
            String strSQL = pSQL ;


            Cursor cursor = db.rawQuery(strSQL, pFilterValue);
            for (j=0; j<cursor.getColumnCount(); j++) {
                listColumns.add(cursor.getColumnName(j).toLowerCase());
            }



            if (cursor != null) {
                cursor.moveToFirst();
                while (!cursor.isAfterLast()) {

                    JsonObject jsonRowObj = new JsonObject();
                    // Row numbers start at 1: cursor position 0 gives rowno 1, stored as a number.
                    jsonRowObj.addProperty("rowno",(cursor.getPosition()) + 1);

                    for (j = 0; j < cursor.getColumnCount(); j++) {
                        String fieldname = cursor.getColumnName(j);
                        fieldname=fieldname.toLowerCase();
                        String field_value = "";
                        if (cursor.getString(j) != null) {
                            field_value = cursor.getString(j);
                        }

                        // addProperty replaces an earlier key. Two columns whose names match once
                        // lowercased, or a column named rowno, therefore leave only the last
                        // value.
                        jsonRowObj.addProperty(fieldname,field_value);

                    }
                    jsonRowsArr.add(jsonRowObj);
                    cursor.moveToNext();
                }
            }

            /* Build colValue: one entry per column with fixed display properties */
            j=0;
            JsonObject colValue = new JsonObject();
            while(j < listColumns.size())
            {
                JsonObject json_colIn = new JsonObject();
                // For struct tmmobstc, compared ignoring case, four known columns get readable
                // captions. Every other column is captioned with its own lowercased name.
                if(pStructName.equalsIgnoreCase("tmmobstc") && listColumns.get(j).equalsIgnoreCase("itemname_pt")){
                    json_colIn.addProperty(listColumns.get(j),"Itemname");
                }else if(pStructName.equalsIgnoreCase("tmmobstc") && listColumns.get(j).equalsIgnoreCase("itemcode_ds")){
                    json_colIn.addProperty(listColumns.get(j),"Itemcode");
                }else if(pStructName.equalsIgnoreCase("tmmobstc") && listColumns.get(j).equalsIgnoreCase("batch_st")){
                    json_colIn.addProperty(listColumns.get(j),"Batch");
                }else if(pStructName.equalsIgnoreCase("tmmobstc") && listColumns.get(j).equalsIgnoreCase("availableqty_st")){
                    json_colIn.addProperty(listColumns.get(j),"Available Quantity");
                }else{
                    json_colIn.addProperty(listColumns.get(j),listColumns.get(j));
                }
                // The display settings are stored as strings, so "80" and "0" reach consumers as
                // text, not numbers.
                json_colIn.addProperty("width","80");
                json_colIn.addProperty("dec","0");
                json_colIn.addProperty("align","Left");
                json_colIn.addProperty("type","c");
                json_colIn.addProperty("hide","false");
                // colValue is keyed by column name and also receives totalrows and datarows below,
                // so the count replaces a column with either name.
                colValue.add(listColumns.get(j),json_colIn);
                j++;
            }
            // Every row was read, so the total and data row counts are the same number.
            colValue.addProperty("totalrows",jsonRowsArr.size());
            colValue.addProperty("datarows",jsonRowsArr.size());
            jsonLov.add("colValue", colValue);
            jsonLov.add("rowValue",jsonRowsArr);


        } catch (Exception e) {
            e.printStackTrace();
            CommonUtils.writeLog("error While loading offline "+pStructName+ " records, error: "+e.getMessage());
            CommonUtils.writeLog("SQL: "+pSQL);
        } finally {
            db.endTransaction();
            db.close();
        }
        return  jsonLov;
    }

    /**
     * Builds a save request for the single row of strTblName whose axmrecid equals strAxmRecId:
     * {"_parameters":[{"savedata":{axpapp, s, transid, recordid, recdata:[{"axp_recid1":[{rowno,
     * text, columns}]}]}}]}. trace "true" is added when Const.isWrite_SvrLog is set. Every column
     * goes into columns as text, with NULL as "". If no row matches, the first getString throws
     * and an empty object is returned.
     */
    public static JsonObject createParamForOffOutboundeData(Context context, String strTblName, String strAxmRecId, String strTransId) {
        JsonObject jsonParams = new JsonObject();
        JsonObject jsonRowObj = new JsonObject();
        DataAccessLayer.DatabaseHelper database = DataAccessLayer.DatabaseHelper.getInstance(context);
        SQLiteDatabase db = database.getWritableDatabase();
        db.beginTransaction();
        try {
            JsonObject jsonColumns = new JsonObject();
            String strSQL = "select * from " + strTblName + " where axmrecid = ?";
            Cursor cursor = db.rawQuery(strSQL, new String[]{strAxmRecId});
            if (cursor != null) {
                cursor.moveToFirst();
            }
            // Stays "0" when the row has no column named recordid (matched without case);
            // otherwise that column's value fills both the row's text and the request's recordid.
            String strRecordId = "0";
            for (int j = 0; j < cursor.getColumnCount(); j++) {
                String fieldname = cursor.getColumnName(j);
                String field_value = "";
                if (cursor.getString(j) != null) {
                    field_value = cursor.getString(j);
                }
                if (fieldname.equalsIgnoreCase("recordid")) {
                    strRecordId = field_value;
                }
                jsonColumns.addProperty(fieldname, field_value);
            }
            // The single row is always numbered with the string "001".
            jsonRowObj.addProperty("rowno", "001");
            jsonRowObj.addProperty("text", strRecordId);
            jsonRowObj.add("columns", jsonColumns);

            JsonArray jsonRowsArr = new JsonArray();
            jsonRowsArr.add(jsonRowObj);
            JsonObject jsonRecId = new JsonObject();
            // The row list sits under the key axp_recid1 inside a one-element recdata array.
            jsonRecId.add("axp_recid1", jsonRowsArr);
            JsonArray jsonRecData = new JsonArray();
            jsonRecData.add(jsonRecId);

            JsonObject jsonSaveDataParams = new JsonObject();
            jsonSaveDataParams.addProperty("axpapp", Const.PROJECT_NAME);
            jsonSaveDataParams.addProperty("s", Const.SEESION_ID);
            if (Const.isWrite_SvrLog) {
                jsonSaveDataParams.addProperty("trace", "true");
            }
            jsonSaveDataParams.addProperty("transid", strTransId);
            jsonSaveDataParams.addProperty("recordid", strRecordId);
            jsonSaveDataParams.add("recdata", jsonRecData);

            JsonObject jsonSaveData = new JsonObject();
            jsonSaveData.add("savedata", jsonSaveDataParams);
            JsonArray jsonParamArr = new JsonArray();
            jsonParamArr.add(jsonSaveData);
            jsonParams.add("_parameters", jsonParamArr);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.endTransaction();
            db.close();
        }
        return jsonParams;
    }


    /**
     * Returns the TblName of the last AxmStructure row matching the TransID and the current user,
     * or null when none matches or the query fails. Unlike queryTable, the filter does not include
     * the project.
     */
    public  static  String getTableNameByStrud(Context context ,String strTransID) throws SQLException {
        SQLiteDatabase db = null;
        String tableName = null;

        DataAccessLayer.DatabaseHelper database = DataAccessLayer.DatabaseHelper.getInstance(context);
        db = database.getWritableDatabase();
        db.beginTransaction();
        try {
            Cursor cursor =  db.query(DatabaseConstants.DB_TABLE_AXMSTRUCTURE, new String[] {
                            DatabaseConstants.AXMSTRUCTURE_STRUCT_TABLE_NAME}, DatabaseConstants.AXMSTRUCTURE_TRANSID + "=? AND "+
                                    DatabaseConstants.AXMSTRUCTURE_USER_NAME +" =?", new String[] {strTransID,Const.BASE_USERNAME
                    }, null, null, null ,
                    null);
            System.out.println("readtabletTableName:: "+cursor.getCount());
            for (int index=0 ; index < cursor.getCount();index++){
                cursor.moveToPosition(index);
                tableName = cursor.getString(cursor.getColumnIndex(DatabaseConstants.AXMSTRUCTURE_STRUCT_TABLE_NAME));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }finally {
            db.endTransaction();
            db.close();
        }
        return tableName;
    }

    /**
     * Upserts a cached dropdown response. It first updates ResponseJson on the row matching
     * TransID, isDropDown, FldName, InputJSON and the credentials condition, and inserts a new row
     * when that changes nothing. Returns 1 when either step writes and 0 otherwise.
     * updateDataToSqlite also returns 0 on error, so a failed update also leads to an insert
     * attempt.
     */
    public static int updateAxmDropDownTable(String strTransId, String istableDd, String strFldName, String loginInputJson, String responseJson, Context context){
        int iAxmStruct_RowUpdated = 0;
        try {

            ContentValues values = new ContentValues();
            values.put(DatabaseConstants.AXMDROPDOWN_RESPONSEJSON, responseJson);

            iAxmStruct_RowUpdated = updateDataToSqlite(context, DatabaseConstants.DB_TABLE_AXMDROPDOWN, values, DatabaseConstants.AXMDROPDOWN_TRANSID + " = ? AND "+
                    DatabaseConstants.AXMDROPDOWN_ISDROPDOWN + " = ? AND "+
                    DatabaseConstants.AXMDROPDOWN_FLDNAME + " = ? AND "+
                    DatabaseConstants.AXMDROPDOWN_INPUTJSON + " = ? AND "+
                    Const.CONDITION_PROJECT_CREDENTIALS,
                    new String[]{strTransId, istableDd, strFldName, loginInputJson});


            if (iAxmStruct_RowUpdated <= 0) {

                // values still holds ResponseJson from the update, so the inserted row carries the
                // response along with its key columns and the current user and project.
                values.put(DatabaseConstants.AXMDROPDOWN_TRANSID, strTransId);
                values.put(DatabaseConstants.AXMDROPDOWN_ISDROPDOWN, istableDd);
                values.put(DatabaseConstants.AXMDROPDOWN_FLDNAME, strFldName);
                values.put(DatabaseConstants.AXMDROPDOWN_INPUTJSON, loginInputJson);
                values.put(DatabaseConstants.AXMDROPDOWN_USER_NAME, Const.BASE_USERNAME);
                values.put(DatabaseConstants.AXMDROPDOWN_PROJECT_NAME, Const.PROJECT_NAME);
                long row = insertDataToSqlite(context, DatabaseConstants.DB_TABLE_AXMDROPDOWN, values);
                // insertDataToSqlite returns 0 on failure; this maps its rowid to the same 0/1
                // result as the update branch.
                iAxmStruct_RowUpdated = row > 0 ? 1 : 0;
            } else {
                iAxmStruct_RowUpdated = 1;
            }
        } catch (Exception e) {
            e.printStackTrace();
            iAxmStruct_RowUpdated = 0;

        }
        return  iAxmStruct_RowUpdated;

    }

    /**
     * Returns the ResponseJson of the last AxmDropDown row matching TransID, FldName, FilterValues
     * (compared with inputJson), isDropDown and the current user and project. No match or an error
     * returns "". A matching row with a NULL ResponseJson returns null.
     */
    public static String getDDResponse(Context context,String strTransId, String fieldName, String inputJson,String isDD){
        String resStr = "";
        DataAccessLayer.DatabaseHelper database = DataAccessLayer.DatabaseHelper.getInstance(context);
        SQLiteDatabase db = database.getWritableDatabase();
        db.beginTransaction();
        try {
            Cursor cursor = db.query(DatabaseConstants.DB_TABLE_AXMDROPDOWN,
                    new String[]{DatabaseConstants.AXMDROPDOWN_RESPONSEJSON},
                    DatabaseConstants.AXMDROPDOWN_TRANSID + " =? AND " +
                            DatabaseConstants.AXMDROPDOWN_FLDNAME + " =? AND " +
                            DatabaseConstants.AXMDROPDOWN_FILTERVALUES + " =? AND " +
                            DatabaseConstants.AXMDROPDOWN_USER_NAME + " =? AND " +
                            DatabaseConstants.AXMDROPDOWN_PROJECT_NAME + " =? AND " +
                            DatabaseConstants.AXMDROPDOWN_ISDROPDOWN + " =?",

                    new String[]{strTransId,
                            fieldName,
                            inputJson,
                            Const.BASE_USERNAME,
                            Const.PROJECT_NAME,isDD}, null, null, null,
                    null);

            if (cursor != null) {

                while (cursor.moveToNext()) {
                    resStr = cursor.getString(cursor.getColumnIndex(DatabaseConstants.AXMDROPDOWN_RESPONSEJSON));
                }

            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.endTransaction();
            db.close();
        }


        return resStr;
    }

    /**
     * Lists every AxmDropDown row of the current credentials as a JSON object. The keys are the
     * column-name constants themselves, such as "TransID" and "ResponseJson", and NULL columns are
     * added as JSON null.
     */
    public static JsonArray getAxmDropDownTableDetails(Context context) {
        DataAccessLayer.DatabaseHelper database = DataAccessLayer.DatabaseHelper.getInstance(context);
        SQLiteDatabase db = database.getWritableDatabase();
        db.beginTransaction();
        JsonArray jDropDownArray = new JsonArray();
        Cursor cursor = null;
        try {
            String strSQL = "SELECT  * FROM " + DatabaseConstants.DB_TABLE_AXMDROPDOWN + " where " + Const.CONDITION_PROJECT_CREDENTIALS;
            cursor = db.rawQuery(strSQL, null);
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    String strTransId = cursor.getString(cursor.getColumnIndex(DatabaseConstants.AXMDROPDOWN_TRANSID));
                    String strFilterValues = cursor.getString(cursor.getColumnIndex(DatabaseConstants.AXMDROPDOWN_FILTERVALUES));
                    String strIsDropDown = cursor.getString(cursor.getColumnIndex(DatabaseConstants.AXMDROPDOWN_ISDROPDOWN));
                    String strModifiedOn = cursor.getString(cursor.getColumnIndex(DatabaseConstants.AXMDROPDOWN_MODIFIEDON));
                    String strInputJson = cursor.getString(cursor.getColumnIndex(DatabaseConstants.AXMDROPDOWN_INPUTJSON));
                    String strResponseJson = cursor.getString(cursor.getColumnIndex(DatabaseConstants.AXMDROPDOWN_RESPONSEJSON));
                    String strUserName = cursor.getString(cursor.getColumnIndex(DatabaseConstants.AXMDROPDOWN_USER_NAME));
                    String strProjectName = cursor.getString(cursor.getColumnIndex(DatabaseConstants.AXMDROPDOWN_PROJECT_NAME));
                    String strFldName = cursor.getString(cursor.getColumnIndex(DatabaseConstants.AXMDROPDOWN_FLDNAME));
                    JsonObject object = new JsonObject();
                    object.addProperty(DatabaseConstants.AXMDROPDOWN_TRANSID, strTransId);
                    object.addProperty(DatabaseConstants.AXMDROPDOWN_FILTERVALUES, strFilterValues);
                    object.addProperty(DatabaseConstants.AXMDROPDOWN_ISDROPDOWN, strIsDropDown);
                    object.addProperty(DatabaseConstants.AXMDROPDOWN_MODIFIEDON, strModifiedOn);
                    object.addProperty(DatabaseConstants.AXMDROPDOWN_INPUTJSON, strInputJson);
                    object.addProperty(DatabaseConstants.AXMDROPDOWN_RESPONSEJSON, strResponseJson);
                    object.addProperty(DatabaseConstants.AXMDROPDOWN_USER_NAME, strUserName);
                    object.addProperty(DatabaseConstants.AXMDROPDOWN_PROJECT_NAME, strProjectName);
                    object.addProperty(DatabaseConstants.AXMDROPDOWN_FLDNAME, strFldName);
                    jDropDownArray.add(object);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                cursor.close();
                db.endTransaction();
            } catch (Exception e) {
                e.getStackTrace();
            }
        }
        return jDropDownArray;
    }

    /**
     * Builds the next sequence text for a TransID by joining Prefix and NextVal: Prefix "u1" and
     * NextVal 42 give "u142". The filter requires Prefix to equal Const.BASE_USERNAME, so a
     * matched prefix is the user name. NextVal is only read, not advanced, and no padding is
     * applied. No match returns null; with several matches the last one wins.
     */
    public static String getSequenceValue(Context context ,String strTransID) throws SQLException{
        String seq = null;
        SQLiteDatabase db = null;
        DataAccessLayer.DatabaseHelper database = DataAccessLayer.DatabaseHelper.getInstance(context);
        db = database.getWritableDatabase();
        db.beginTransaction();
        try {
            Cursor cursor =  db.query(DatabaseConstants.DB_TABLE_AXMSEQUENCE, new String[] {
                            DatabaseConstants.AXMSEQUENCE_TRANSID,
                            DatabaseConstants.AXMSEQUENCE_PREFIX,
                            DatabaseConstants.AXMSEQUENCE_NEXT_VALUE}, DatabaseConstants.AXMSEQUENCE_TRANSID + "=? AND "+DatabaseConstants.AXMSEQUENCE_PREFIX +" =?", new String[] {strTransID,Const.BASE_USERNAME
                    }, null, null, null ,
                    null);
            System.out.println("readtableSEQUENCE:: "+cursor.getCount());
            for (int index=0 ; index < cursor.getCount();index++){
                cursor.moveToPosition(index);
                String prefix = cursor.getString(cursor.getColumnIndex(DatabaseConstants.AXMSEQUENCE_PREFIX));
                String nextVal = cursor.getString(cursor.getColumnIndex(DatabaseConstants.AXMSEQUENCE_NEXT_VALUE));
                seq = prefix+nextVal;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }finally {
            db.endTransaction();
            db.close();
        }
        return seq;
    }

    /**
     * Lists every AxmReport row, with no user or project filter, as objects with keys transid,
     * modifiedon and reporttype; strRecordId holds the Modifiedon value.
     */
    public static JsonArray getStored_OfflineReports(Context context) {
        JsonArray jLdsArray = new JsonArray();
        DataAccessLayer.DatabaseHelper database = DataAccessLayer.DatabaseHelper.getInstance(context);
        SQLiteDatabase db = database.getWritableDatabase();
        db.beginTransaction();
        try {
            String strSQL = "select transid,modifiedon,reporttype from AxmReport";

            Cursor cursor = db.rawQuery(strSQL, null);
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    String strTransId = cursor.getString(cursor.getColumnIndex(DatabaseConstants.AXMREPORT_TRANSID));
                    String strRecordId = cursor.getString(cursor.getColumnIndex(DatabaseConstants.AXMREPORT_MODIFIEDON));
                    String strReportType = cursor.getString(cursor.getColumnIndex(DatabaseConstants.AXMREPORT_REPORT_TYPE));
                    JsonObject object = new JsonObject();
                    object.addProperty("transid", strTransId);
                    object.addProperty("modifiedon", strRecordId);
                    object.addProperty("reporttype", strReportType);
                    jLdsArray.add(object);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.endTransaction();
            db.close();
        }
        return jLdsArray;
    }

    /**
     * First deletes AxmStructure rows whose TransID and TblName are both NULL, committed in its
     * own call. It then lists the current project and user's structures as objects with transid,
     * updateddate and tblname.
     */
    public static JsonArray getStored_OfflineStructs(Context context) {
        deleteDataToSqlite(context, DatabaseConstants.DB_TABLE_AXMSTRUCTURE, DatabaseConstants.AXMSTRUCTURE_TRANSID + " is null and "
                + DatabaseConstants.AXMSTRUCTURE_STRUCT_TABLE_NAME + " is null");
        JsonArray jStructArray = new JsonArray();
        DataAccessLayer.DatabaseHelper database = DataAccessLayer.DatabaseHelper.getInstance(context);
        SQLiteDatabase db = database.getWritableDatabase();
        db.beginTransaction();
        try {
            String strSQL = "select transid,updateddate,tblname from AxmStructure where projectname = ? and username = ?";

            Cursor cursor = db.rawQuery(strSQL, new String[]{Const.PROJECT_NAME, Const.BASE_USERNAME});
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    String strTransId = cursor.getString(cursor.getColumnIndex(DatabaseConstants.AXMSTRUCTURE_TRANSID));
                    String strUpdatedDate = cursor.getString(cursor.getColumnIndex(DatabaseConstants.AXMSTRUCTURE_UPDATED_DATE));
                    String strTblName = cursor.getString(cursor.getColumnIndex(DatabaseConstants.AXMSTRUCTURE_STRUCT_TABLE_NAME));
                    JsonObject object = new JsonObject();
                    object.addProperty("transid", strTransId);
                    object.addProperty("updateddate", strUpdatedDate);
                    object.addProperty("tblname", strTblName);
                    jStructArray.add(object);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.endTransaction();
            db.close();
        }
        return jStructArray;
    }

    /**
     * Adds iPrintCount to a document's stored print count and saves the new count together with
     * the print data. The read runs here; the write goes through updateDataToSqlite in a separate
     * transaction.
     */
    public static void updatePrintCount_And_PrintData_ProductOut(Context context, String strDocId, int iPrintCount, String strPrintData) {

        SQLiteDatabase db = null;
        DataAccessLayer.DatabaseHelper database = DataAccessLayer.DatabaseHelper.getInstance(context);
        db = database.getWritableDatabase();
        db.beginTransaction();
        Cursor cursor = null;
        int iCurr_printCount = 0;
        try {


            // Only rows with inv_cancel 'F' are read, so for a document whose lines are all
            // cancelled the count restarts from 0.
            String strSQL = "select " + AXMPRODUCTOUT_POS_PRINTCOUNT + " from " + DatabaseConstants.DB_TABLE_AXMPRODUCTOUT + " where "
                    + AXMPRODUCTOUT_POS_INC_CANCEL + " ='F' and " + AXMPRODUCTOUT_POS_DOCID + " = ?";

            cursor = db.rawQuery(strSQL, new String[]{strDocId});
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    iCurr_printCount = cursor.getInt(cursor.getColumnIndex(AXMPRODUCTOUT_POS_PRINTCOUNT));
                }
            }


        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                cursor.close();
                db.endTransaction();
            } catch (Exception e) {
                e.getStackTrace();
            }
        }

        // iCurr_printCount holds printcount from the last non-cancelled row of this document the
        // select returned, or 0 if none. The new count adds iPrintCount, so 2 + 1 gives 3.
        iCurr_printCount = iCurr_printCount + iPrintCount;

        ContentValues values = new ContentValues();
        values.put(AXMPRODUCTOUT_POS_PRINTDATA, strPrintData);
        values.put(AXMPRODUCTOUT_POS_PRINTCOUNT, iCurr_printCount);
        // The write matches on docid alone, so every line of the document, cancelled or not, gets
        // the same printdata and count.
        updateDataToSqlite(context, DB_TABLE_AXMPRODUCTOUT, values, AXMPRODUCTOUT_POS_DOCID + " = ?", new String[]{strDocId});
    }

    /**
     * Marks every row with syncstatus 'F' as synced in one update. Rows holding NULL or any other
     * value are left as they are.
     */
    public static void update_SyncTrue_POS_ProductOut_Table(Context context) {
        ContentValues values = new ContentValues();
        values.put(AXMPRODUCTOUT_POS_SYNCSTATUS, "T");
        updateDataToSqlite(context, DB_TABLE_AXMPRODUCTOUT, values, AXMPRODUCTOUT_POS_SYNCSTATUS + " = 'F' ");
    }


        /**
         * Returns the printdata of one productout row of the document when strDocType is "INVOICE"
         * in any letter case, or "" when no row matches. updatePrintCount_And_PrintData_ProductOut
         * writes the same printdata to every row of a docid, so limit 1 is enough. Other document
         * types build no select.
         */
        public static String getPrintData_POS__Invoice_cusRece(Context context, String strDocId, String strDocType) {

            String printData = "";

            SQLiteDatabase db = null;
            DataAccessLayer.DatabaseHelper database = DataAccessLayer.DatabaseHelper.getInstance(context);
            db = database.getWritableDatabase();
            db.beginTransaction();
            Cursor cursor = null;
            try {

                String strSQL = "";
                String[] strArgs = null;
                if (strDocType.equalsIgnoreCase("INVOICE")) {
                    strSQL = "select " + AXMPRODUCTOUT_POS_PRINTDATA + " from " + DatabaseConstants.DB_TABLE_AXMPRODUCTOUT + " where "
                            + AXMPRODUCTOUT_POS_DOCID + " = ? limit 1";
                    strArgs = new String[]{strDocId};
                }


                cursor = db.rawQuery(strSQL, strArgs);
                if (cursor != null) {
                    while (cursor.moveToNext()) {
                        printData = cursor.getString(cursor.getColumnIndex(AXMPRODUCTOUT_POS_PRINTDATA));
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                try {
                    cursor.close();
                    db.endTransaction();
                } catch (Exception e) {
                    e.getStackTrace();
                }
            }
            return printData;
        }

        /**
         * Counts productout rows still waiting to sync, meaning syncstatus other than 'T'. A NULL
         * syncstatus fails the != test in SQL and is not counted.
         */
        public static int getPOS_PRODUCTOUT_Count(Context context) {
            SQLiteDatabase db = null;
            int iTable_count = 0;
            DataAccessLayer.DatabaseHelper database = DataAccessLayer.DatabaseHelper.getInstance(context);
            db = database.getWritableDatabase();
            db.beginTransaction();
            JsonArray jLdsArray = new JsonArray();
            Cursor cursor = null;
            try {
                String strSQL = "select count(*) as cnt from " + DatabaseConstants.DB_TABLE_AXMPRODUCTOUT + " where " + DatabaseConstants.AXMPRODUCTOUT_POS_SYNCSTATUS + " != 'T'";
                cursor = db.rawQuery(strSQL, null);
                if (cursor != null) {
                    while (cursor.moveToNext()) {
                        iTable_count = cursor.getInt(cursor.getColumnIndex("cnt"));
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                db.endTransaction();
                db.close();
            }
            return iTable_count;
        }

        /**
         * Finds one INSTOCK batch of the item whose availableqty alone covers pReqAQty, and
         * returns its availableqty, batch, invoiceqty and uniquekey. Batches are not combined:
         * with 3 and 10 available and a request of 5, only the 10 qualifies; with 3 and 3, the
         * result is an empty object. With no ORDER BY, SQLite decides which qualifying batch comes
         * first.
         */
        public static JSONObject POS_getAvailableqty_Instock_FreeItem(Context context, String pItemCode, int pReqAQty) {

            JSONObject jObj = new JSONObject();
            DataAccessLayer.DatabaseHelper database = DataAccessLayer.DatabaseHelper.getInstance(context);
            SQLiteDatabase db = database.getWritableDatabase();
            db.beginTransaction();
            Cursor cursor = null;
            try {

                // pReqAQty is an int, so only digits and a minus sign can enter the SQL text.
                String strSQL = "select availableqty,batch,invoiceqty,uniquekey from INSTOCK"
                        + " where itemcode = ?"
                        + " and availableqty >= " + pReqAQty
                        + " limit 1";


                cursor = db.rawQuery(strSQL, new String[]{pItemCode});
                if (cursor != null) {
                    while (cursor.moveToNext()) {
                        int aQty = cursor.getInt(cursor.getColumnIndex("availableqty"));
                        String Batch = cursor.getString(cursor.getColumnIndex("batch"));
                        int iQty = cursor.getInt(cursor.getColumnIndex("invoiceqty"));
                        String uniqueKey = cursor.getString(cursor.getColumnIndex("uniquekey"));
                        jObj.put("availableqty", aQty);
                        jObj.put("batch", Batch);
                        jObj.put("invoiceqty", iQty);
                        jObj.put("uniquekey", uniqueKey);
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                try {
                    cursor.close();
                    db.endTransaction();
                } catch (Exception e) {
                    e.getStackTrace();
                }

            }
            return jObj;
        }

        /**
         * Lists the AXM_POSQUERIES rows of the current credentials whose DataLstModifiedon is 0,
         * ordered by table name, as objects with tablename, sqlText and modifiedon.
         */
        public static JsonArray InboundDataReq(Context context) {
            JsonArray jInboundArray = new JsonArray();
            DataAccessLayer.DatabaseHelper database = DataAccessLayer.DatabaseHelper.getInstance(context);
            SQLiteDatabase db = database.getWritableDatabase();
            db.beginTransaction();
            try {

                String strSQL = "select " + DatabaseConstants.AXM_POSQUERIES_TABLE_NAME + ", " +
                        DatabaseConstants.AXM_POSQUERIES_SQLTEXT + ", " +
                        DatabaseConstants.AXM_POSQUERIES_DATA_LAST_MODIFIEDON +
                        " from " + DatabaseConstants.DB_TABLE_AXM_POSQUERIES +
                        " where " + DatabaseConstants.AXM_POSQUERIES_DATA_LAST_MODIFIEDON + " = 0 " +
                        "and " + Const.CONDITION_PROJECT_CREDENTIALS + "order by " + DatabaseConstants.AXM_POSQUERIES_TABLE_NAME + " ";

                Cursor cursor = db.rawQuery(strSQL, null);
                if (cursor != null) {
                    while (cursor.moveToNext()) {
                        String strTblName = cursor.getString(cursor.getColumnIndex(DatabaseConstants.AXM_POSQUERIES_TABLE_NAME));
                        String strSQLText = cursor.getString(cursor.getColumnIndex(DatabaseConstants.AXM_POSQUERIES_SQLTEXT));
                        String strLastModifiedOn = cursor.getString(cursor.getColumnIndex(DatabaseConstants.AXM_POSQUERIES_DATA_LAST_MODIFIEDON));
                        // Values longer than four characters are treated as "yyyy-MM-dd HH:mm:ss"
                        // timestamps and reformatted to "dd/MM/yyyy HH:mm:ss"; short values such
                        // as "0" pass through unchanged.
                        if (strLastModifiedOn.length() > 4) {
                            strLastModifiedOn = CommonUtils.getStrDateFormate(strLastModifiedOn, "yyyy-MM-dd HH:mm:ss", "dd/MM/yyyy HH:mm:ss");
                        }

                        JsonObject object = new JsonObject();
                        object.addProperty("tablename", strTblName);
                        object.addProperty("sqlText", strSQLText);
                        object.addProperty("modifiedon", strLastModifiedOn);
                        jInboundArray.add(object);
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                db.endTransaction();
                db.close();
            }

            return jInboundArray;
        }

        /**
         * Returns mainqty, invoiceqty and availableqty of the INSTOCK row with this uniquekey, or
         * an empty object when none matches. UpdateCancelStock reads these keys with getInt, which
         * throws on that empty object.
         */
        public static JSONObject POS_getInStockTableData(Context context, String strUniqueKey) {

            JSONObject jObj = new JSONObject();
            DataAccessLayer.DatabaseHelper database = DataAccessLayer.DatabaseHelper.getInstance(context);
            SQLiteDatabase db = database.getWritableDatabase();
            db.beginTransaction();
            Cursor cursor = null;
            try {

                String strSQL = "SELECT  * FROM INSTOCK" +
                        " where uniquekey = ?";


                cursor = db.rawQuery(strSQL, new String[]{strUniqueKey});
                if (cursor != null) {
                    while (cursor.moveToNext()) {
                        int iMainQty = cursor.getInt(cursor.getColumnIndex("mainqty"));

                        int invoiceqty = cursor.getInt(cursor.getColumnIndex("invoiceqty"));

                        int avilableqty = cursor.getInt(cursor.getColumnIndex("availableqty"));
                        JsonObject object = new JsonObject();
                        jObj.put("mainqty", iMainQty);
                        jObj.put("invoiceqty", invoiceqty);
                        jObj.put("availableqty", avilableqty);

                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                try {
                    cursor.close();
                    db.endTransaction();
                } catch (Exception e) {
                    e.getStackTrace();
                }

            }
            return jObj;
        }

        /**
         * Cancels an invoice in three steps, each in its own transaction. It sums, per INSTOCK
         * key, the units pos_batchwise_invoiceqty records for this invoice; moves those units back
         * from invoiceqty to availableqty in INSTOCK; then sets inv_cancel to 'T' on every
         * productout row of the document. Returns true only when the last INSTOCK update and the
         * productout update both changed a row. An invoice with no batch rows therefore returns
         * false even though its lines are marked cancelled.
         */
        public static boolean UpdateCancelStock(Context context, String strDocid) {
            boolean result = false;

            SQLiteDatabase db = null;
            DataAccessLayer.DatabaseHelper database = DataAccessLayer.DatabaseHelper.getInstance(context);
            db = database.getWritableDatabase();
            db.beginTransaction();
            Cursor cursor = null;
            JSONArray jRes = new JSONArray();
            try { // get all distinct invoice details to update available qty in stock

                // GROUP BY instockuniquekey gives one row per stock row. Because the WHERE fixes
                // one invoice, invoiceno is the same in each group. Two batch rows of 2 and 3
                // units for one key give invoiceqty 5.
                String strSQL = " select  invoiceno,instockuniquekey,sum(invoiceqty)as invoiceqty  from pos_batchwise_invoiceqty" +
                        " where " + DatabaseConstants.AXM_BAT_INV_QTY_INVOICENO + " = ?" +
                        " group by instockuniquekey";

                cursor = db.rawQuery(strSQL, new String[]{strDocid});
                if (cursor != null) {
                    while (cursor.moveToNext()) {
                        String invoiceno = cursor.getString(cursor.getColumnIndex(DatabaseConstants.AXM_BAT_INV_QTY_INVOICENO));

                        String instockuniquekey = cursor.getString(cursor.getColumnIndex(DatabaseConstants.AXM_BAT_INV_QTY_INSTOCKUNIQUEKEY));

                        int invoiceqty = cursor.getInt(cursor.getColumnIndex(DatabaseConstants.AXM_BAT_INV_QTY_INVOICEQTY));

                        JSONObject object = new JSONObject();
                        object.put(DatabaseConstants.AXM_BAT_INV_QTY_INVOICENO, invoiceno);
                        object.put(DatabaseConstants.AXM_BAT_INV_QTY_INSTOCKUNIQUEKEY, instockuniquekey);
                        object.put(DatabaseConstants.AXM_BAT_INV_QTY_INVOICEQTY, invoiceqty);
                        jRes.put(object);

                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                try {
                    cursor.close();
                    db.endTransaction();
                } catch (Exception e) {
                    e.getStackTrace();
                }

            }

            /*UPDATE INSTOCK TABLE */
            int iInvoiceno_UP, iAvailQty_UP;
            int iInStockRowsAffected = 0;
            try {

                for (int j = 0; j < jRes.length(); j++) {

                    String invoiceno = jRes.getJSONObject(j).getString(DatabaseConstants.AXM_BAT_INV_QTY_INVOICENO);

                    String uniquekey = jRes.getJSONObject(j).getString(DatabaseConstants.AXM_BAT_INV_QTY_INSTOCKUNIQUEKEY);

                    int invoiceqty = jRes.getJSONObject(j).getInt(DatabaseConstants.AXM_BAT_INV_QTY_INVOICEQTY);

                    JSONObject pos_ins_obj = POS_getInStockTableData(context, uniquekey);
                    int mainqty = pos_ins_obj.getInt("mainqty");
                    int invoiceqtyInStock = pos_ins_obj.getInt("invoiceqty");
                    int availableqtyInStock = pos_ins_obj.getInt("availableqty");

                    // Moves the units back: a stock row with invoiceqty 8 and availableqty 12, for
                    // an invoice that took 5, becomes invoiceqty 3 and availableqty 17. mainqty is
                    // not changed.
                    iInvoiceno_UP = invoiceqtyInStock - invoiceqty;
                    iAvailQty_UP = availableqtyInStock + invoiceqty;

                    String strWhereCondition_insertStk = "uniquekey = ?";

                    ContentValues values_int_upt = new ContentValues();
                    values_int_upt.put("invoiceqty", iInvoiceno_UP);
                    values_int_upt.put("availableqty", iAvailQty_UP);
                    // Each key is updated in its own transaction, and iInStockRowsAffected keeps
                    // only the last key's count. An exception, such as a key no longer present in
                    // INSTOCK, stops the loop and leaves the keys already processed updated. The
                    // productout step below still runs.
                    iInStockRowsAffected = updateDataToSqlite(context, "INSTOCK", values_int_upt, strWhereCondition_insertStk, new String[]{uniquekey});


                }

            } catch (Exception e) {
                e.printStackTrace();

            }

            /* Mark the invoice as cancelled in the product-out table */
            ContentValues productout_Values = new ContentValues();
            String strWhereCondition = DatabaseConstants.AXMPRODUCTOUT_POS_DOCID + " = ?";
            productout_Values.put(DatabaseConstants.AXMPRODUCTOUT_POS_INC_CANCEL, "T");

            int iProdOutRowsAffected = updateDataToSqlite(context, DatabaseConstants.DB_TABLE_AXMPRODUCTOUT, productout_Values, strWhereCondition, new String[]{strDocid});

            if (iInStockRowsAffected > 0 && iProdOutRowsAffected > 0) {
                result = true;
            }


            return result;
        }

        /**
         * Sums availableqty over every INSTOCK batch of the item. The WHERE allows one itemcode,
         * so GROUP BY yields at most one row. An item with no batches yields no row, and the
         * method returns 0.
         */
        public static int getAvailableInsockQTY(Context context, String strItemCode) {
            int availableQty = 0;

            SQLiteDatabase db = null;
            DataAccessLayer.DatabaseHelper database = DataAccessLayer.DatabaseHelper.getInstance(context);
            db = database.getWritableDatabase();
            db.beginTransaction();
            Cursor cursor = null;
            try {
                String strSQL = "select itemcode, sum(availableqty) availableqty from INSTOCK where itemcode = ? " +
                        "group by itemcode order by itemcode";
                cursor = db.rawQuery(strSQL, new String[]{strItemCode});
                if (cursor != null) {
                    while (cursor.moveToNext()) {
                        availableQty = cursor.getInt(cursor.getColumnIndex("availableqty"));
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                try {
                    cursor.close();
                    db.endTransaction();
                } catch (Exception e) {
                    e.getStackTrace();
                }

            }
            return availableQty;
        }

        /**
         * Lists the images stored for a record and TransID, each as {imageName, Image}, where
         * Image is the Base64 JPEG read from the temp folder. A file that cannot be read gives a
         * null Image, which Gson stores as JSON null.
         */
        public  static JsonArray getFldImage(Context context ,String strTblName,String strRecID,String strTransId) throws SQLException {
            JsonArray imgArray = new JsonArray();
            SQLiteDatabase db = null;

            try {
                DataAccessLayer.DatabaseHelper database = DataAccessLayer.DatabaseHelper.getInstance(context);
                db = database.getWritableDatabase();
                db.beginTransaction();

                try {
                    String strSQL = "select " + DatabaseConstants.TEMPSTRUCTIMAGE_IMAGE_NAME +
                            " from " + DatabaseConstants.DB_TEMPSTRUCTIMAGE +
                            " where " + DatabaseConstants.TEMPSTRUCTIMAGE_RECORDID + " = ?" +
                            " and " + DatabaseConstants.TEMPSTRUCTIMAGE_TRANSID + " = ?";

                    Cursor cursor = db.rawQuery(strSQL, new String[]{strRecID, strTransId});
                    if (cursor != null) {
                        cursor.moveToFirst();
                        while (!cursor.isAfterLast()) {
                            String strTempImage = cursor.getString(cursor.getColumnIndex(DatabaseConstants.TEMPSTRUCTIMAGE_IMAGE_NAME));
                            JsonObject jsonImageObj = new JsonObject();
                            String strImage_encoded = getImageFromTempDir(strRecID, strTempImage);
                            jsonImageObj.addProperty("imageName", strTempImage);
                            jsonImageObj.addProperty("Image", strImage_encoded);
                            imgArray.add(jsonImageObj);
                            cursor.moveToNext();
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    db.endTransaction();
                    db.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return imgArray;
        }

        /**
         * Reads the file named strRecId~strImageName (for example 12~a.jpg) in
         * Const.APP_TEMPIMAGE_PATH and decodes it to a bitmap. CommonUtils.convertBitmapToBase64
         * then re-encodes it as Base64 JPEG. The stream is closed before encoding whether or not
         * decoding succeeds. Any exception is printed and null is returned.
         */
        private static String getImageFromTempDir(String strRecId, String strImageName) {

            String encodedImage = null;
            try {
                String mediaStorageDir = Const.APP_TEMPIMAGE_PATH;

                File pictureInFile = new File(mediaStorageDir, strRecId + "~" + strImageName);
                FileInputStream fiss = new FileInputStream(pictureInFile);

                Bitmap bmi;
                try {
                    bmi = BitmapFactory.decodeStream(fiss);
                } finally {
                    fiss.close();
                }
                encodedImage = CommonUtils.convertBitmapToBase64(bmi, "JPEG");
                encodedImage = encodedImage.replaceAll("\n", "");// remove line breaks from the Base64 string
            } catch (Exception e) {
                e.printStackTrace();
            }
            return encodedImage;
        }

        /**
         * Deletes every TEMPSTRUCTIMAGE row of the record id, whatever its TransID or image name,
         * then asks CommonUtils.deleteTempImage to remove the record's files. The transaction is
         * marked successful before the file step, so if that step throws, endTransaction still
         * commits the row delete.
         */
        public static void deleteImageRecord(Context context ,String strTblName,String strRecID,String strTransId,String fName) {
            SQLiteDatabase db = null;
            DataAccessLayer.DatabaseHelper database = DataAccessLayer.DatabaseHelper.getInstance(context);
            db = database.getWritableDatabase();
            db.beginTransaction();
            try {

                db.delete(DatabaseConstants.DB_TEMPSTRUCTIMAGE, DatabaseConstants.TEMPSTRUCTIMAGE_RECORDID+ "= ?", new String[]{strRecID});
                db.setTransactionSuccessful();

                CommonUtils.deleteTempImage(strRecID);

            } catch (Exception e) {
                e.printStackTrace();
            }finally {
                db.endTransaction();
                db.close();
            }
        }



        /**
         * Reads the named column from the AxmReport row whose TransID equals strTblName, through
         * commonTableQuery. The last matching row wins, and no match returns null. strcolumnName
         * goes into the select list as written, so it must name a column of AxmReport.
         */
        public static String getColumnValue(Context context ,String strTblName ,String strcolumnName)
        {
            String columnValue = null;
            try{
                Cursor cur = commonTableQuery(context,DatabaseConstants.DB_TABLE_AXMREPORT,new String[]{strcolumnName},DatabaseConstants.AXMREPORT_TRANSID + "=? ",new String[]{strTblName},null,null,null);
                for(int index =0 ; index < cur.getCount(); index++){
                    cur.moveToPosition(index);
                    columnValue = cur.getString(cur.getColumnIndex(strcolumnName));
                }
            }catch (Exception e){
                e.printStackTrace();
            }


            return columnValue;
        }


        /**
         * Sums net over productout lines with inv_cancel 'F', leaving out cancelled lines. SUM
         * over no rows gives NULL, and Cursor.getDouble reads NULL as 0.0, so an empty table
         * totals 0.
         */
        public static double getTotal_INV_Amount(Context context) {

            SQLiteDatabase db = null;
            double cash_amt = 0;
            DataAccessLayer.DatabaseHelper database = DataAccessLayer.DatabaseHelper.getInstance(context);
            db = database.getWritableDatabase();
            db.beginTransaction();
            Cursor cursor = null;
            try {
                String strSQL = " Select sum(" + AXMPRODUCTOUT_POS_NET + ") as invAmount"
                        + " from " + DatabaseConstants.DB_TABLE_AXMPRODUCTOUT
                        + " where "
                        + " " + AXMPRODUCTOUT_POS_INC_CANCEL + " = 'F'";


                cursor = db.rawQuery(strSQL, null);
                if (cursor != null) {
                    while (cursor.moveToNext()) {
                        // Reading the sum as a double and passing it through String.valueOf keeps
                        // the short decimal form, and a total of 1234567.89 keeps its cents.
                        String cash_amt_str = String.valueOf(cursor.getDouble(cursor.getColumnIndex("invAmount")));
                        if (cash_amt_str != null && cash_amt_str.length() > 0) {
                            cash_amt = Double.parseDouble(cash_amt_str);
                        }

                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                try {
                    cursor.close();
                    db.endTransaction();
                } catch (Exception e) {
                    e.getStackTrace();
                }

            }

            return cash_amt;
        }

        /**
         * Sums amount over tblVanCashReceipts rows with cancel 'F'. As in getTotal_INV_Amount, no
         * rows gives 0, and a query that throws also leaves the total at 0.
         */
        public static double getTotal_VanCashReceipts(Context context) {

            SQLiteDatabase db = null;
            double cash_amt = 0;
            DataAccessLayer.DatabaseHelper database = DataAccessLayer.DatabaseHelper.getInstance(context);
            db = database.getWritableDatabase();
            db.beginTransaction();
            Cursor cursor = null;
            try {
                String strSQL = "Select sum(" + "amount" + ") as amount"
                        + " from " + "tblVanCashReceipts"
                        + " where "
                        + " " + "cancel" + "='F'";


                cursor = db.rawQuery(strSQL, null);
                if (cursor != null) {
                    while (cursor.moveToNext()) {
                        // This uses the same double-to-text-to-double conversion as
                        // getTotal_INV_Amount.
                        String cash_amt_str = String.valueOf(cursor.getDouble(cursor.getColumnIndex("amount")));
                        if (cash_amt_str != null && cash_amt_str.length() > 0) {
                            cash_amt = Double.parseDouble(cash_amt_str);
                        }

                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                try {
                    if (cursor != null) {
                        cursor.close();
                    }
                    db.endTransaction();
                } catch (Exception e) {
                    e.getStackTrace();
                }

            }

            return cash_amt;
        }

        /**
         * Same sum over tblVanCreditPayDtl: the amount of rows with cancel 'F', or 0 when there
         * are none or the query fails.
         */
        public static double getTotal_VanCreditPayDtl(Context context) {

            SQLiteDatabase db = null;
            double cash_amt = 0;
            DataAccessLayer.DatabaseHelper database = DataAccessLayer.DatabaseHelper.getInstance(context);
            db = database.getWritableDatabase();
            db.beginTransaction();
            Cursor cursor = null;
            try {
                String strSQL = "Select sum(" + "amount" + ") as amount"
                        + " from " + "tblVanCreditPayDtl"
                        + " where "
                        + " " + "cancel" + "='F'";


                cursor = db.rawQuery(strSQL, null);
                if (cursor != null) {
                    while (cursor.moveToNext()) {
                        // This uses the same double-to-text-to-double conversion as
                        // getTotal_INV_Amount.
                        String cash_amt_str = String.valueOf(cursor.getDouble(cursor.getColumnIndex("amount")));
                        if (cash_amt_str != null && cash_amt_str.length() > 0) {
                            cash_amt = Double.parseDouble(cash_amt_str);
                        }

                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                try {
                    if (cursor != null) {
                        cursor.close();
                    }
                    db.endTransaction();
                } catch (Exception e) {
                    e.getStackTrace();
                }

            }

            return cash_amt;
        }

        /**
         * Adds to vanOvedue_Days_Amount the amount of every credit-pay row and invoice line with
         * cancel 'F' whose due day has begun. The due day is the document date plus
         * iVanOutdue_Days - 1 days, cut to midnight. With 3 days, a document from day D counts
         * from the start of day D+2; with 1 day, it counts from the start of its own date. A date
         * that fails to parse ends the loop, and the sum so far is returned.
         */
        public static double getvarVanOvedue_Days_Amount(Context context, double vanOvedue_Days_Amount, int iVanOutdue_Days) {

            SQLiteDatabase db = null;
            double dueamount = vanOvedue_Days_Amount;
            DataAccessLayer.DatabaseHelper database = DataAccessLayer.DatabaseHelper.getInstance(context);
            db = database.getWritableDatabase();
            db.beginTransaction();
            Cursor cursor = null;
            try {
                // UNION ALL keeps duplicates, and each productout line is its own row, so an
                // invoice contributes the net of every line. The ORDER BY does not change the
                // total.
                String strSQL = "select docid,docdt,amount" +
                        " from " + "tblVanCreditPayDtl" +
                        "  where " +
                        " " + "cancel" + "='F' " +
                        " union all select docid,docdate as docdt,net as amount" +
                        " from " + DatabaseConstants.DB_TABLE_AXMPRODUCTOUT +
                        " where inv_cancel='F'" +
                        " order by docdt ";

                cursor = db.rawQuery(strSQL, null);
                if (cursor != null) {
                    while (cursor.moveToNext()) {
                        String str_docDate = cursor.getString(cursor.getColumnIndex("docdt"));
                        double docAmount = cursor.getDouble(cursor.getColumnIndex("amount"));
                        // Shifts the full "yyyy-MM-dd HH:mm:ss" date by iVanOutdue_Days - 1 days;
                        // the next two lines drop the time and move to midnight.
                        String strInvDate = CommonUtils.addDaysToDate(str_docDate, "yyyy-MM-dd HH:mm:ss", iVanOutdue_Days - 1);
                        strInvDate = CommonUtils.getStrDateFormate(strInvDate, "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd");
                        Date date = CommonUtils.setTimeToMidnight(new SimpleDateFormat("yyyy-MM-dd").parse(strInvDate));
                        // only documents already past their due date count as overdue
                        if (System.currentTimeMillis() >= date.getTime()) {
                            dueamount += docAmount;
                        }

                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                try {
                    if (cursor != null) {
                        cursor.close();
                    }
                    db.endTransaction();
                } catch (Exception e) {
                    e.getStackTrace();
                }

            }

            return dueamount;
        }

}
