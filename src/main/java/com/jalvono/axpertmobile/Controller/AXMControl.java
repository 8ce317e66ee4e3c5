/*
 * Keeps a local SQLite copy of server-defined tables, forms, menus and reports up to date through
 * a web service, and sends locally saved records back to it. UpdateOfflineTables fetches the menu
 * into Const.MENULIST and picks the forms and reports that need refreshing. It then fires several
 * independent service calls whose raw responses land in shared instance fields, and after fixed
 * Handler delays it reads those fields to fill AxmStructure, AxmReport and the master tables. The
 * POS path runs createPOS_MasterTable, then PopulatePOS_MasterTable_Struct, then
 * Process_POSInbounds, which passes each table's rows to updatePOS_TableData; inbound data ends in
 * an update-then-insert upsert. Outbound sync reads unsent AxmAudit records, uploads any images,
 * saves each record, and writes the server's answer back to AxmAudit. Nothing waits for a callback
 * to finish, so the order of steps rests only on those delays and on index checks inside the
 * callbacks.
 */
package com.jalvono.axpertmobile.Controller;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;

import com.jalvono.axpertmobile.dal.DataAccessLayer;
import com.jalvono.axpertmobile.dal.DatabaseConstants;
import com.jalvono.axpertmobile.model.CreateTableModel;
import com.jalvono.axpertmobile.model.Depententencymodel;
import com.jalvono.axpertmobile.model.DoFormTableModel;
import com.jalvono.axpertmobile.model.Doformlistmodel;
import com.jalvono.axpertmobile.model.Fieldlistmodel;
import com.jalvono.axpertmobile.model.LDS_APICall_FieldsModel;
import com.jalvono.axpertmobile.model.Menumodel;
import com.jalvono.axpertmobile.model.TableSructureModel;
import com.jalvono.axpertmobile.ui.DashboardActivity;
import com.jalvono.axpertmobile.utils.AxmIo;
import com.jalvono.axpertmobile.utils.CommonUtils;
import com.jalvono.axpertmobile.utils.Const;
import com.jalvono.axpertmobile.utils.NamedParamStatement;
import com.jalvono.axpertmobile.utils.Network.APIError;
import com.jalvono.axpertmobile.utils.Network.ErrorUtils;
import com.jalvono.axpertmobile.utils.Network.RetroFitApiInterface;
import com.jalvono.axpertmobile.utils.Network.RetroFitClient;
import com.jalvono.axpertmobile.utils.Network.RetrofitResultInterface;
import com.jalvono.axpertmobile.utils.powermenu.AxmCsvWriter;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * One instance carries the shared state of a sync run. Callbacks from parallel service calls write
 * to its fields, and later steps read the same fields. Reusing an instance across runs keeps
 * whatever the earlier run left in fields that are not cleared.
 */
public class AXMControl {

    /**
     * Called without a null check in PopulatePOS_MasterTable_Struct and Process_POSInbounds, so
     * setOnItemClickListener must run before the POS flow starts or those calls throw
     * NullPointerException.
     */
    private OnItemClickListener listener;
    /**
     * Reassigned with a fresh AxmIo by most service-calling methods; it holds only the most recent
     * one and keeps no state between calls.
     */
    AxmIo AXMInOut;
    Context context;
    /**
     * Pairs of form name and table name filled by parseTableJSON and read by
     * insertIntoAxmStructure to find each form's table. PopulateMTabData and
     * PopulatePOS_MasterTable_Struct also clear it, so running them in between drops the mapping.
     */
    ArrayList <TableSructureModel> tableStructList = new ArrayList<>();
    /**
     * Raw do-form-load responses, in the order their callbacks arrive, not the order they were
     * requested.
     */
    List <String> doFormArrayList = new ArrayList<>();
    /**
     * Counts do-form-load successes. getDoformLoadValuesAllStructs compares it with the number of
     * requested forms to spot the response that completes the batch.
     */
    int finalICount = 0;
    ArrayList <Fieldlistmodel>fieldArrayList = new ArrayList<>();
    List<Doformlistmodel> doformLoadArrayList = new ArrayList<>();
    ArrayList<Depententencymodel> depententArrayList = new ArrayList<>();
    /**
     * Form name with its raw do-form-load response. insertIntoAxmStructure matches these by name
     * because responses arrive out of order.
     */
    ArrayList<DoFormTableModel> doFormTableArrayList = new ArrayList<>();
    /**
     * A String, despite its name: the raw getchoices response with field rows for all requested
     * forms, set by getChoice_Call. While it is empty, insertIntoAxmStructure skips field parsing
     * and no table columns come from the server.
     */
    String structArrayList = "";
    /**
     * Raw relation getchoices response. getAxmRelationValues resets it to empty before each
     * request, so a response that has not arrived yet looks the same as having no relations.
     */
    String axmRelationStr = "";
    /**
     * Reused for each form in insertIntoAxmStructure: cleared, refilled with that form's server
     * columns, and passed to createStructTable.
     */
    ArrayList <CreateTableModel> createTableStructList = new ArrayList<>();
    /**
     * TotalRecord is the audit record count of the latest ProcessOutbounds run. error_recCount
     * goes up once per failed save in validataOutboundData. Both appear in the final sync toast.
     */
    int error_recCount = 0, TotalRecord = 0;
    /**
     * Maps report name to the raw params response text. getOfflineIviewParam callbacks fill it,
     * and getIviewParamRes_inserValues reads it one second later, so a slower response is simply
     * missing at that point.
     */
    JsonObject JofflineParamValue = new JsonObject();
    /**
     * One entry per newly created form table, holding table_name and a fld_names object of column
     * to type, appended by temp_TableFldDTL.
     */
    JsonArray array_TableFldDTL_List = new JsonArray();
    /**
     * Audit record ids whose image upload returned status success. validataOutboundData checks it
     * after a successful save to delete that record's image rows. uploadOfflineFldImage clears it
     * on every call.
     */
    ArrayList <String > tempUploadedImgList = new ArrayList<>();
    /**
     * Callbacks through which the POS sync reports progress to the screen that started it.
     */
    public interface OnItemClickListener
    {
        /**
         * Called with true once the callback for the last POS inbound table has stored its rows.
         */
        void isFirstProcessCompleted(boolean status);
        /**
         * Called with true when the POS query list comes back with an error entry or with zero
         * rows.
         */
        void isNotOffline(boolean status);
    }

    public void setOnItemClickListener(OnItemClickListener listener)
    {
        this.listener = listener;
    }

    // constructor to set context
    public  AXMControl (Context context) {
        // The same object serves as a Context for database calls and is cast to Activity in
        // Populate_POSUpdateData, POS_CSVFileUpload_with_outbound and Process_POSInbounds, so
        // those paths need an Activity here or the cast throws.
        this.context = context;
    }

    /**
     * Sends one saved record's request JSON to the save service and records the outcome in
     * AxmAudit through validataOutboundData. isLastRecord marks the last record in loop order, not
     * the last response to arrive, so the summary toast can show before earlier saves have
     * answered.
     */
    private void Call_SaveOfflineRecord(Activity context, View rLayout_parentLogin, JsonObject paramResultJObj, ProgressDialog pDialog, String transID, String axm_recID, String tblName, boolean isLastRecord) {
        AXMInOut = new AxmIo(context);
        //call save data service call
        AXMInOut.saveDataServiceCall(paramResultJObj, context, new RetrofitResultInterface() {
            @Override
            public void onGetSuccess(String result) {
                try {
                    System.out.println("saveDataOutBoundvalue :: " + result );

                    // create JSON object from string
                    JSONObject  resultSaveJSON = new JSONObject(result);
                    System.out.println("resultsaveDataOutBound : " + resultSaveJSON.toString());
                    //perform save record validation
                    validataOutboundData(context, resultSaveJSON, transID, axm_recID, tblName);

                    // validataOutboundData runs just above, so the error count shown here already
                    // includes this record. Only the record flagged as last shows the totals and
                    // closes the dialog.
                    if(isLastRecord) {
                        //show success message toast.
                        CommonUtils.showToast("Data synced successfully (Total Records ="+TotalRecord+", Error = "+error_recCount+")", context, rLayout_parentLogin);
                        //hide progress dialog.
                        CommonUtils.hideProgressDialog(pDialog);
                    }
                } catch (JSONException e) {
                    // A response that is not valid JSON hides the dialog and shows the parse
                    // message even when this is not the last record, and this record's audit row
                    // is left unchanged.
                    e.printStackTrace();
                    // hide progress bar
                    CommonUtils.hideProgressDialog(pDialog);
                    //show exception toast.
                    CommonUtils.showAlertToast(e.getMessage(), context, rLayout_parentLogin);
                }
            }
            @Override
            public void onGetFailed(String result, String errorLogin) {
                //dismiss login progressbar
                CommonUtils.hideProgressDialog(pDialog);
                System.out.println("saveDataOutBoundError :: " + result);
                // The server message wins over the login error. When both are null or empty, a
                // Snackbar with empty text is shown.
                String errorMessage ="";
                if((result != null) && (result.length() > 0))
                    errorMessage = result;
                else if((errorLogin != null) && (errorLogin.length() > 0))
                    errorMessage = errorLogin;
                //show toast message
                Snackbar snackbar = Snackbar.make(rLayout_parentLogin, errorMessage, 5000 );
                // The bar spans the full width. 5000 is the display time in milliseconds.
                snackbar.getView().getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
                snackbar.getView().setBackgroundColor(ContextCompat.getColor(context, android.R.color.holo_red_light));
                snackbar.show();
            }
        });
    }

    /**
     * Stores the rows of a gettablesdata response. Each entry of "result" holds either an error
     * object or a "tablesdata" array, and each table object in it goes to updateTableData, which
     * upserts its rows. An error entry only shows a Snackbar, and later entries are still
     * processed.
     */
    private void PopulateMTabData(View rLayout_parentLogin, JSONObject parentObject) throws JSONException {
        try {
            JSONArray tableResultArry = parentObject.getJSONArray("result");
            JSONObject resultJsonobj;
            // Clearing here drops any form-to-table mapping that parseTableJSON built, even though
            // this method never refills it.
            tableStructList.clear();
            for (int i = 0; i < tableResultArry.length(); i++) {
                resultJsonobj = (JSONObject) tableResultArry.get(i);
                if (resultJsonobj.has("error")) {

                    JSONObject error_obj = resultJsonobj.getJSONObject("error");
                    String str_errormsg = error_obj.getString("msg");
                    String str_errora = error_obj.getString("status");
                    // The error is logged and shown, then the loop moves on to the next result
                    // entry instead of stopping.
                    CommonUtils.writeLog("Error in gettablesdata response : " + str_errormsg);
                    //show toast message
                    Snackbar snackbar = Snackbar.make(rLayout_parentLogin, "Form loading failed  : " + str_errormsg, Snackbar.LENGTH_LONG);
                    snackbar.getView().getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
                    snackbar.getView().setBackgroundColor(ContextCompat.getColor(context, android.R.color.holo_red_light));
                    snackbar.show();
                } else {
                    // getJSONArray throws when "tablesdata" is missing. The catch below then ends
                    // the whole method, so later entries are skipped.
                    JSONObject result = resultJsonobj;
                    // Get the value of a key. If you get the wrong type,
                    // an error will occur.
                    JSONArray tables = result.getJSONArray("tablesdata");

                    // Iterate through all the TABLES.
                    for (int i2 = 0; i2 < tables.length(); i2++) {
                        // Get the object from the JSON array.
                        JSONObject table = tables.getJSONObject(i2);

                        //update the table data
                        updateTableData(table);
                    }
                }
            }

        } catch (JSONException e) {
            // Could not parse the file.
            e.printStackTrace();
        }
    }

    /**
     * Turns a gettablestructure response into local tables. For each structure it creates the
     * table or adds its columns, then upserts the table's metadata row in AXMTABLES. Only the
     * first element of "result" is read. When the firsttimesync flag is still unset, the data pull
     * through ProcessInbounds follows at the end, even if parsing failed partway.
     */
    private void PopulateMasterTableStructure(ProgressDialog pDialog, View rLayout_parentLogin, JSONObject resultTablestructObj) throws JSONException {
        try{

            JSONObject resultObj = null;
            StringBuilder createStr = new StringBuilder();
            JSONArray resultJSArray = resultTablestructObj.getJSONArray("result");
            // Only index 0 is examined. Any further elements in "result" are ignored.
            JSONObject resultJsonobj = (JSONObject) resultJSArray.get(0);
            if (resultJsonobj.has("error")) {
                JSONObject error_obj = resultJsonobj.getJSONObject("error");
                String erromsg = error_obj.getString("msg");
                String errormsg = error_obj.getString("status");
                System.out.println("errorSave: " + erromsg + " : errormsg : " + errormsg);
                //show toast message
                Snackbar snackbar = Snackbar.make(rLayout_parentLogin, "Structure Update failed  : " + erromsg, Snackbar.LENGTH_LONG);
                snackbar.getView().getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
                snackbar.getView().setBackgroundColor(ContextCompat.getColor(context, android.R.color.holo_red_light));
                snackbar.show();
            } else {
                JSONArray jsonArray = resultJsonobj.getJSONArray("tablestructures");
                for (int k = 0; k < jsonArray.length(); k++) {
                    resultObj = (JSONObject) jsonArray.get(k);
                    String str_Transid = resultObj.getString("tstructid").trim();
                    String str_Istactive = resultObj.getString("istactive");
                    String str_TabName = resultObj.getString("tablenme").trim();
                    // Reorders the server's day-first timestamp into the year-first pattern used
                    // in the local database, so stored values sort as text.
                    String str_SQLModifiedon = CommonUtils.getStrDateFormate(resultObj.getString("sqlmodifiedon"), "dd/MM/yyyy HH:mm:ss", "yyyy-MM-dd HH:mm:ss");
                    String str_FILLSQL = resultObj.getString("fillsql");

                    // "structure" is an object of column name to server type, for example
                    // {"ITEMID":"c","QTY":"float"}. An empty object skips the whole table, so no
                    // table and no AXMTABLES row is created.
                    JSONObject str_SQLDDL = resultObj.getJSONObject("structure");
                    JSONObject JSTBLObj = str_SQLDDL;
                    if (str_SQLDDL.length() > 0) {

                        //add transid to create table command string
                        createStr.append("CREATE TABLE IF NOT EXISTS ");
                        // sqlIdentifier wraps the name in double quotes, so names with spaces or
                        // reserved words still form a valid statement.
                        createStr.append(sqlIdentifier(str_TabName) + " ( ");

                        //add table columns to create table command string
                        String Columnname;

                        Boolean isTblExist = false;
                        for (int i = 0; i < str_SQLDDL.length(); i++) {

                            //get column names in TABLE
                            Columnname = str_SQLDDL.names().get(i).toString();
                            String FldType = str_SQLDDL.getString(Columnname);
                            // Type mapping, compared case-insensitively: "float" becomes INTEGER,
                            // "datetime" becomes DATETIME, and anything else becomes TEXT. For
                            // {"ITEMID":"c","QTY":"float"} on table ITEM, the statement built is
                            // CREATE TABLE IF NOT EXISTS "ITEM" ( "ITEMID" TEXT PRIMARY KEY, "QTY"
                            // INTEGER ).
                            if (FldType.equalsIgnoreCase("float")) {
                                createStr.append(sqlIdentifier(Columnname) + " INTEGER");
                            } else if (FldType.equalsIgnoreCase("datetime")) {
                                createStr.append(sqlIdentifier(Columnname) + " DATETIME");
                            } else {
                                createStr.append(sqlIdentifier(Columnname) + " TEXT");
                            }

                            //if the column is transtid (primary key) add primary key constraint
                            if (Columnname.equalsIgnoreCase(str_TabName + "ID")) {
                                createStr.append(" PRIMARY KEY");
                            }
                            // A separator follows every column except the last, which keeps the
                            // closing bracket valid.
                            if (i != str_SQLDDL.length() - 1) {
                                createStr.append(", ");
                            }
                        }
                        //add ending bracket to create table command string
                        Boolean isTblAltered = false;
                        // isTblExist and isTblAltered are set below but nothing later in this
                        // method reads them.
                        isTblExist = false;
                        createStr.append(" )");

                        //check and create or alter table in sqlite db
                        if (DatabaseConstants.isTableExists(context, str_TabName)) {
                            // For an existing table the CREATE statement built above is dropped on
                            // the first pass. Each column becomes its own "name TYPE" fragment,
                            // handed to Const.getAlterTableQuery and run through isTableAltered,
                            // one column per call.
                            for (int i = 0; i < str_SQLDDL.length(); i++) {

                                // Resets the builder so it holds exactly one column definition per
                                // pass.
                                createStr.setLength(0);
                                //get column names in TABLE
                                Columnname = str_SQLDDL.names().get(i).toString();
                                String FldType = str_SQLDDL.getString(Columnname);
                                if (FldType.equalsIgnoreCase("float")) {
                                    createStr.append(sqlIdentifier(Columnname) + " INTEGER");
                                } else if (FldType.equalsIgnoreCase("datetime")) {
                                    createStr.append(sqlIdentifier(Columnname) + " DATETIME");
                                } else {
                                    createStr.append(sqlIdentifier(Columnname) + " TEXT");
                                }
                                String strCreateTableQry = Const.getAlterTableQuery(str_TabName, createStr.toString());
                                boolean isColAltered = DatabaseConstants.isTableAltered(context, strCreateTableQry);
                                if (isColAltered) {
                                    isTblAltered = true;
                                }
                            }
                        } else {
                            //execute create table query
                            isTblExist = DatabaseConstants.isTableCreated(context, createStr.toString());
                            // Only a table that did not exist runs the CREATE. The flags set here
                            // are not used later.
                            if (isTblExist) {
                                isTblAltered = true;
                                isTblExist = true;
                            }

                        }

                        //clear string builder
                        createStr.setLength(0);

                        //insert MASTERTablename and lastmodifiedon in AXMTABLES table
                        ContentValues values = new ContentValues();
                        // Upserts the table's metadata row in AXMTABLES keyed by TabName.
                        // DataLstModifiedon is set to 0 only when no row exists yet, so an update
                        // keeps the data timestamp from earlier syncs.
                        values.put("TabName", str_TabName);
                        values.put("SQLModifiedon", str_SQLModifiedon);
                        values.put("SQLTransID", str_Transid);
                        values.put("FillSQL", str_FILLSQL);
                        values.put("isActive", str_Istactive);
                        //check table is exists in AXMTABLES
                        if (!DatabaseConstants.isTExistsInAXMTABLE(context, str_TabName))
                            values.put("DataLstModifiedon", 0);
                        values.put("TBLStruct", JSTBLObj.toString());
                        values.put("username", Const.BASE_USERNAME);

                        // sqlQuote escapes the name as a string literal, so a quote inside a table
                        // name cannot end the WHERE clause early.
                        String strFilterCondition = "TabName = " + sqlQuote(str_TabName);

                        //update exist record in AXMTABLES table if record is exists
                        int recCount = DatabaseConstants.updateDataToSqlite(context, "AXMTABLES", values, strFilterCondition);

                        //insert new record in AXMTABLES table if record is not exists
                        if (recCount <= 0) {
                            // Insert runs only when the update touched zero rows, which makes the
                            // pair an upsert on TabName.
                            DatabaseConstants.insertDataToSqlite(context, "AXMTABLES", values);
                        }

                    }
                }
                // Stores the current time as last_Table_SyncDate. createParamGetTableStruct sends
                // it next time to ask only for newer structures.
                insertLast_Table_SyncDate(context);

            }
        }catch (Exception  e){
            // Any failure, including a missing key in one structure, stops the remaining
            // structures, but the check below still runs.
            e.printStackTrace();
        }

        // ProcessInbounds sets the firsttimesync flag on success, so this immediate data pull
        // happens only until one pull succeeds.
        if(!DatabaseConstants.isFirstTimeSyncCompleted(context))
        ProcessInbounds(pDialog, rLayout_parentLogin);

    }

    /**
     * Rebuilds Const.MENULIST from a getmobilemenu response, reading each row under
     * result.axmmenu.row into a Menumodel. An error entry throws so control jumps to the catch,
     * leaving the published menu as it was before that entry.
     */
    private void PopulateMenuDetails(JSONObject resultmenuDetailsObj) {

        JSONObject resultMenuDetailsObj, resultJsonobj;
        ArrayList<Menumodel> menuList = new ArrayList<>();

        try {
            CommonUtils.writeLog("Refreshing menu Details Started");
            // Each required getString below throws when its key is missing, so one incomplete row
            // ends the whole refresh in the catch.
            JSONArray resultMenuDetailsArray = resultmenuDetailsObj.getJSONArray("result");
            JsonArray stored_offTables = new JsonArray();
            for (int i = 0; i < resultMenuDetailsArray.length(); i++) {
                resultJsonobj = (JSONObject) resultMenuDetailsArray.get(i);
                if (resultJsonobj.has("error")) {
                    JSONObject error_obj = resultJsonobj.getJSONObject("error");
                    String erromsg = error_obj.getString("msg");
                    String errormsg = error_obj.getString("status");
                    CommonUtils.writeLog("Refresh menu Error in respose: " + erromsg);
                    // Throwing is the only exit from the loop. The catch logs the message, and
                    // later entries are not read.
                    throw new IOException(erromsg);
                } else {
                    JSONArray jsonArray = resultJsonobj.getJSONObject("result").getJSONObject("axmmenu").getJSONArray("row");
                    // Const.MENULIST points to this same list object after the first non-error
                    // entry, so a later entry clears and refills the list already published.
                    menuList.clear();
                    List <String> offline_StructLst = getOffline_StructList();
                    List <String> offline_ReportLst = getOffline_ReportList();
                    for (int k = 0; k < jsonArray.length(); k++) {
                        resultMenuDetailsObj = (JSONObject) jsonArray.get(k);
                        // These keys are required. Keys read below inside has() checks are
                        // optional and keep their defaults when absent.
                        String str_AxmPageHeaderID = resultMenuDetailsObj.getString("axmpagehdrid");
                        String str_menuCaption = resultMenuDetailsObj.getString("menu_caption");
                        String str_TransID = resultMenuDetailsObj.getString("sname");
                        String str_ReportType = resultMenuDetailsObj.getString("struct_type");
                        String str_offlineTstruct = resultMenuDetailsObj.getString("offlinetstruct");
                        String str_Modifiedon = resultMenuDetailsObj.getString("modifiedon");
                        String str_HTMLView = resultMenuDetailsObj.getString("html_view");
                        String str_ButtonParam = resultMenuDetailsObj.getString("button_param");
                        String str_MapView = resultMenuDetailsObj.getString("mapview");
                        String str_ForceCamera = resultMenuDetailsObj.getString("forcecamera");
                        String str_PageOrder = resultMenuDetailsObj.getString("pageorder");
                        String str_ChartType = resultMenuDetailsObj.getString("c_type");
                        String str_MenuBarType = resultMenuDetailsObj.getString("menubar_type");
                        String str_ReportSQL = "";
                        String str_Geo = "";
                        String str_Marker = "";
                        if (resultMenuDetailsObj.has("geo"))
                            str_Geo = resultMenuDetailsObj.getString("geo");
                        if (resultMenuDetailsObj.has("marker"))
                            str_Marker = resultMenuDetailsObj.getString("marker");

                        String logindatawithreport = "";
                        if (resultMenuDetailsObj.has("datawithreport"))
                            logindatawithreport = resultMenuDetailsObj.getString("datawithreport");
                        System.out.println("logindatawithreport:: " + logindatawithreport+"  menu_caption:: "+str_menuCaption);

                        String isattach = "", str_CHARTVIEW = "", islistview = "", bottompagination = "";
                        String parent = "", folder_name = "", isExport = "";
                        // pageVisible and folder_id default to "F" where the other optional fields
                        // default to an empty string.
                        String pageVisible = "F", folder_id = "F";

                        if (resultMenuDetailsObj.has("isattach"))
                            isattach = resultMenuDetailsObj.getString("isattach");
                        if (resultMenuDetailsObj.has("report_sql"))
                            str_ReportSQL = resultMenuDetailsObj.getString("report_sql");
                        if (resultMenuDetailsObj.has("chart_view"))
                            str_CHARTVIEW = resultMenuDetailsObj.getString("chart_view");
                        if (resultMenuDetailsObj.has("islistview"))
                            islistview = resultMenuDetailsObj.getString("islistview");
                        if (resultMenuDetailsObj.has("bottompagination"))
                            bottompagination = resultMenuDetailsObj.getString("bottompagination");
                        if (resultMenuDetailsObj.has("parent"))
                            parent = resultMenuDetailsObj.getString("parent");
                        if (resultMenuDetailsObj.has("folder_name"))
                            folder_name = resultMenuDetailsObj.getString("folder_name");
                        if (resultMenuDetailsObj.has("isexport"))
                            isExport = resultMenuDetailsObj.getString("isexport");

                        if (resultMenuDetailsObj.has("page_visible"))
                            pageVisible = resultMenuDetailsObj.getString("page_visible");
                        if (resultMenuDetailsObj.has("folder_id"))
                            folder_id = resultMenuDetailsObj.getString("folder_id");


                        // Arguments are positional, so their order has to match the Menumodel
                        // constructor exactly.
                        menuList.add(new Menumodel(str_AxmPageHeaderID, str_menuCaption, str_TransID, str_ReportType, str_offlineTstruct, str_Modifiedon
                                , str_HTMLView, str_ButtonParam, str_MapView, str_ForceCamera, str_Geo,
                                str_PageOrder, str_CHARTVIEW, isattach, str_ChartType, str_MenuBarType, logindatawithreport,
                                str_Marker, bottompagination, str_ReportSQL, islistview, parent, folder_name, isExport, pageVisible, folder_id));

                    }
                    // Published only after every row parsed. An exception midway leaves the
                    // previous list in place, unless an earlier entry in this call already cleared
                    // it.
                    Const.MENULIST = menuList;
                }
            }
            CommonUtils.writeLog("Refreshing menu Details Ended");

        } catch (Exception e) {
            e.printStackTrace();
            CommonUtils.writeLog("Error in Refreshing menu Details: " + e.getMessage());
        }
    }

    /**
     * Starts four independent service calls for the given forms: table names, field rows,
     * do-form-load results and relations. It returns at once. The results land in tableStructList,
     * structArrayList, doFormTableArrayList and axmRelationStr, so the caller must wait before
     * reading them, as UpdateOfflineTables does with its 6000 ms delay.
     */
    private void PopulateOffline_Structure_NeededData(ArrayList<String> offlineStructList, Activity context, ProgressDialog pDialog, View rLayout_parentLogin) {
        // CommonUtils.getQuotedStr turns the list into a single string that the Const query
        // builders place into SQL.
        String  offlineFormatedStructStr = CommonUtils.getQuotedStr(offlineStructList);
        System.out.println("offlineStructList:: "+offlineStructList.toString()+"  offlineFormatedStructStr::  "+offlineFormatedStructStr);
        String tableStructQuery = Const.queryTable(offlineFormatedStructStr);
        System.out.println("tableStructQuery:: "+tableStructQuery);
        // Fills tableStructList through parseTableJSON once the response arrives.
        getTableStructure(tableStructQuery, pDialog, rLayout_parentLogin);
        //1.First Web API Call: For Storing the values
        getChoice_Call(context, Const.formrquery(offlineFormatedStructStr, true), pDialog, rLayout_parentLogin);
        //2.Second Web API Call: For Storing the values
        getDoformLoadValuesAllStructs(context, offlineStructList, pDialog, rLayout_parentLogin);
        //3.Third Web API Call: For Storing the values
        getAxmRelationValues(context, Const.getDepdentencyquery(offlineFormatedStructStr, true), pDialog, rLayout_parentLogin);

    }

    /**
     * Builds the POS tables from the server's query list. Each row gives a table name (sqltype), a
     * modified time, the SQL text that fetches the data (sqltext) and a JSON string of column
     * types (sqlddl). Each table is created or given its new columns, then upserted in
     * AXM_POSQUERIES. On the first sync the firsttimesync flag is set, and one second later the
     * data pull Process_POSInbounds starts.
     */
    private void PopulatePOS_MasterTable_Struct(ProgressDialog pDialog, View rLayout_parentLogin, JSONObject tableresultObj) {
        try {
            JSONObject resultObj;
            JSONObject JSTBLObj;
            JSONArray resultJSArray = tableresultObj.getJSONArray("result");
            JSONObject resultJsonobj;

            // Clearing here drops the form-to-table pairs from parseTableJSON. This method does
            // not use them.
            tableStructList.clear();

            for (int i = 0; i < resultJSArray.length(); i++) {
                resultJsonobj = (JSONObject) resultJSArray.get(i);
                if (resultJsonobj.has("error")) {
                    // An error entry tells the listener the device cannot work offline and shows
                    // the message, then the loop continues.
                    listener.isNotOffline(true);

                    JSONObject error_obj = resultJsonobj.getJSONObject("error");
                    String erromsg = error_obj.getString("msg");
                    String errormsg = error_obj.getString("status");
                    //show toast message
                    Snackbar snackbar = Snackbar.make(rLayout_parentLogin, "Form loading failed  : " + erromsg, Snackbar.LENGTH_LONG);
                    snackbar.getView().getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
                    snackbar.getView().setBackgroundColor(ContextCompat.getColor(context, android.R.color.holo_red_light));
                    snackbar.show();
                } else {
                    // A new builder per result entry. Inside the row loop it is emptied after each
                    // table so one table's statement never leaks into the next.
                    StringBuilder createStr = new StringBuilder();
                    JSONObject resultObj2 = resultJsonobj.getJSONObject("result");
                    JSONArray jsonArray = resultObj2.getJSONArray("row");

                    //if no table available in DB
                    if(jsonArray.length() == 0)
                        listener.isNotOffline(true);

                    // When "row" is empty, the listener has already been told above. The sync date
                    // and first-sync step below still run.
                    for (int k = 0; k < jsonArray.length(); k++) {
                        resultObj = (JSONObject) jsonArray.get(k);
                        String str_TransID = resultObj.getString("sqltype").trim();
                        String str_Modifiedon = CommonUtils.getStrDateFormate(resultObj.getString("modifiedon"), "dd/MM/yyyy HH:mm:ss", "yyyy-MM-dd HH:mm:ss");
                        String str_SQLdDL = resultObj.getString("sqltext");
                        // sqlddl arrives as a JSON string inside the row and is parsed separately.
                        // Invalid JSON throws into the outer catch, which skips the remaining
                        // rows, the sync date and the first-sync step.
                        JSONObject str_SQLDDL = new JSONObject(resultObj.getString("sqlddl"));
                        JSTBLObj = str_SQLDDL;
                        if (str_SQLDDL.length() > 0) {


                            //add tablename to create table command string
                            createStr.append("CREATE TABLE IF NOT EXISTS ");
                            createStr.append(sqlIdentifier(str_TransID) + " ( ");

                            //add table columns to create table command string
                            String Columnname;

                            Boolean isTblExist = false;
                            for (int i3 = 0; i3 < str_SQLDDL.length(); i3++) {

                                //get column names in TABLE
                                Columnname = str_SQLDDL.names().get(i3).toString();
                                String FldType = str_SQLDDL.getString(Columnname);
                                if (FldType.equalsIgnoreCase("float")) {
                                    createStr.append(sqlIdentifier(Columnname) + " INTEGER");
                                } else if (FldType.equalsIgnoreCase("datetime")) {
                                    createStr.append(sqlIdentifier(Columnname) + " DATETIME");
                                } else {
                                    createStr.append(sqlIdentifier(Columnname) + " TEXT");
                                }

                                //if the column is transtid (primary key) add primary key constraint
                                if (Columnname.equalsIgnoreCase(str_TransID + "ID")) {
                                    // The primary key rule matches table name plus "ID", ignoring
                                    // case: for table CUSTOMER the column customerid gets PRIMARY
                                    // KEY.
                                    createStr.append(" PRIMARY KEY");
                                }
                                if (i3 != str_SQLDDL.length() - 1) {
                                    createStr.append(", ");
                                }
                            }

                            // INSTOCK gets three local integer columns that updatePOS_TableData
                            // fills from stock arithmetic. Only a newly created table gets them,
                            // because the ALTER branch below sends only the server's columns.
                            if(str_TransID.equalsIgnoreCase("INSTOCK")) {
                                createStr.append(", ");
                                createStr.append("mainqty INTEGER, ");
                                createStr.append("invoiceqty INTEGER, ");
                                createStr.append("availableqty INTEGER ");
                            }
                            //add ending bracket to create table command string
                            Boolean isTblAltered = false;
                            isTblExist = false;
                            createStr.append(" )");

                            //check and create or alter table in sqlite db
                            if (DatabaseConstants.isTableExists(context, str_TransID)) {
                                // For an existing table every server column is sent as its own
                                // ALTER fragment. Whether a fragment changed anything only sets a
                                // flag that is not read afterwards.
                                for (int i3 = 0; i3 < str_SQLDDL.length(); i3++) {

                                    createStr.setLength(0);
                                    //get column names in TABLE
                                    Columnname = str_SQLDDL.names().get(i3).toString();
                                    String FldType = str_SQLDDL.getString(Columnname);
                                    if (FldType.equalsIgnoreCase("float")) {
                                        createStr.append(sqlIdentifier(Columnname) + " INTEGER");
                                    } else if (FldType.equalsIgnoreCase("datetime")) {
                                        createStr.append(sqlIdentifier(Columnname) + " DATETIME");
                                    } else {
                                        createStr.append(sqlIdentifier(Columnname) + " TEXT");
                                    }

                                    String strCreateTableQry = Const.getAlterTableQuery(str_TransID, createStr.toString());
                                    boolean isColAltered = DatabaseConstants.isTableAltered(context, strCreateTableQry);
                                    if (isColAltered) {
                                        isTblAltered = true;
                                    }
                                }
                            } else {
                                //execute create table query
                                isTblExist = DatabaseConstants.isTableCreated(context, createStr.toString());
                                // The CREATE runs only for a new table. The flags set here are not
                                // read later.
                                if (isTblExist) {
                                    isTblAltered = true;
                                    isTblExist = true;
                                }

                            }

                            //clear string builder
                            createStr.setLength(0);


                            //insert or update MASTER TableName in AXM_POSQUERIES table
                            ContentValues values = new ContentValues();
                            // Upserts the query row in AXM_POSQUERIES keyed by TabName. It keeps
                            // the SQL text, the column types in TBLStruct (read by
                            // updatePOS_TableData and updateTableData), the user and the project.
                            values.put("TabName", str_TransID);
                            values.put("SQLModifiedon", str_Modifiedon);
                            values.put("SQLText", str_SQLdDL);

                            //check table is exists in axm_postables
                            if (!DatabaseConstants.isTExistsInAXM_POSTABLE(context, str_TransID))
                                values.put("DataLstModifiedon", 0);
                            // DataLstModifiedon is 0 only for a row that did not exist, so an
                            // update keeps the data timestamp of earlier pulls.
                            values.put("TBLStruct", JSTBLObj.toString());
                            values.put("username", Const.BASE_USERNAME);
                            values.put("projectname", Const.PROJECT_NAME);

                            // sqlQuote escapes the value as a string literal, so quotes in a table
                            // name cannot break the filter.
                            String strFilterCondition = "TabName = " + sqlQuote(str_TransID);

                            //update exist record in AXM_POSQUERIES table if record is exists
                            int recCount = DatabaseConstants.updateDataToSqlite(context, "AXM_POSQUERIES", values, strFilterCondition);

                            //insert new record in AXM_POSQUERIES table if record is not exists
                            if (recCount <= 0) {
                                // Insert only when the update matched nothing, which gives an
                                // upsert on TabName.
                                DatabaseConstants.insertDataToSqlite(context, "AXM_POSQUERIES", values);
                            }
                        }
                    }
                }
            }
            // Records the structure sync time even when every entry was an error or had no rows.
            insertLast_Table_SyncDate(context);
            // The flag is set before the data pull starts, so this delayed pull happens only once
            // per install state, whether or not the pull then succeeds.
            if(!DatabaseConstants.isFirstTimeSyncCompleted(context)) {
                //set firs time sync to true
                FirstTimeSyncCompleted(true, context);
                // new Handler() binds to the calling thread's Looper, so this code has to run on a
                // thread that has one, such as the main thread.
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The one-second delay lets the structure work above settle before the
                        // table data requests start.
                        Process_POSInbounds(pDialog, rLayout_parentLogin);
                    }
                }, 1000);
            }

        } catch (JSONException e) {
            // Could not parse the file.
            e.printStackTrace();
        }
    }

    /**
     * Stores each non-error entry's rows in LDS_APICALL through updateLDS_APICALL_Data. Error
     * entries are read and then ignored without any message.
     */
    private void Populate_LDS_APICALL_REsults(JSONObject refreshResult) {
        try {
            JSONArray resultArry = refreshResult.getJSONArray("result");
            for (int i = 0; i < resultArry.length(); i++) {
                JSONObject resultJsonobj = (JSONObject) resultArry.get(i);
                if (resultJsonobj.has("error")) {
                    JSONObject error_obj = resultJsonobj.getJSONObject("error");
                    String erromsg = error_obj.getString("msg");
                    String errormsg = error_obj.getString("status");
                }else {
                    // getJSONObject throws when "result" is missing, and the catch below then ends
                    // the method for every remaining entry.
                    JSONObject resultObj3 = resultJsonobj.getJSONObject("result");
                    JSONArray jsonArray = resultObj3.getJSONArray("row");
                    //insert data in LDS_APICALL Table
                    updateLDS_APICALL_Data(jsonArray, "LDS_APICALL");
                }
            }

        } catch (JSONException e) {
            // Could not parse the file.
            e.printStackTrace();
        }
    }

    /**
     * Stores one POS table's pulled rows through updatePOS_TableData. An error entry shows a
     * Snackbar naming the table, and parse failures are only printed.
     */
    private void Populate_POSMTabData(View rLayout_parentLogin, JSONObject mtableDataResult, String tabName, ProgressDialog pDialog) {
        try {
            JSONArray resultArry = mtableDataResult.getJSONArray("result");
                for (int i = 0; i < resultArry.length(); i++) {
                    JSONObject resultJsonobj = (JSONObject) resultArry.get(i);
                    if (resultJsonobj.has("error")) {
                        JSONObject error_obj = resultJsonobj.getJSONObject("error");
                        String erromsg = error_obj.getString("msg");
                        String errormsg = error_obj.getString("status");
                        Snackbar snackbar = Snackbar.make(rLayout_parentLogin, "Failed to insert "+tabName+" Data   : " + erromsg, Snackbar.LENGTH_LONG);
                        snackbar.getView().getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
                        snackbar.getView().setBackgroundColor(ContextCompat.getColor(context, android.R.color.holo_red_light));
                        snackbar.show();
                    } else {
                        // get("row") throws when the key is missing. When "row" holds anything
                        // other than an array, an empty array is passed on instead.
                        JSONObject resultObj3 = resultJsonobj.getJSONObject("result");
                        JSONArray jsonArray = new JSONArray();
                        if (resultObj3.get("row") instanceof JSONArray) {
                            // An empty array still reaches updatePOS_TableData, which then finds
                            // no modifiedon and sets the table's DataLstModifiedon to the current
                            // time.
                            jsonArray = resultObj3.getJSONArray("row");
                        }
                        //insert data in the given table
                       updatePOS_TableData(jsonArray, tabName);

                }

            }
        } catch (JSONException e) {
            // Could not parse the file.
            System.out.println("Failed to insert "+tabName+" Data " + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Applies server-side changes since the last data sync. Each row names a target table
     * (sqltype) and carries its records as a JSON string (jsondata), which goes to
     * updatePOS_TableData. A "row" that is not an array means nothing changed, and the user is
     * told the database is up to date.
     */
    private void Populate_POSUpdateData(CoordinatorLayout coordinatorLayout_dashboard, ProgressDialog pDialog, JSONObject mtableDataResult) {
        try {
            JSONArray resultArry = mtableDataResult.getJSONArray("result");
            for (int i = 0; i < resultArry.length(); i++) {
                JSONObject resultJsonobj = (JSONObject) resultArry.get(i);
                if (resultJsonobj.has("error")) {
                    JSONObject error_obj = resultJsonobj.getJSONObject("error");
                    String erromsg = error_obj.getString("msg");
                    String errormsg = error_obj.getString("status");
                    Snackbar snackbar = Snackbar.make(coordinatorLayout_dashboard, "Failed to update data   : " + erromsg, Snackbar.LENGTH_LONG);
                    snackbar.getView().getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
                    snackbar.getView().setBackgroundColor(ContextCompat.getColor(context, android.R.color.holo_red_light));
                    snackbar.show();
                } else {
                    JSONObject resultObj3 = resultJsonobj.getJSONObject("result");
                    if (resultObj3.get("row") instanceof JSONArray) {
                        //get data array;
                        JSONArray jsonArray = resultObj3.getJSONArray("row");
                        // The other fields read per row (location, updatetype, priority) are not
                        // used when the rows are stored.
                        for(int j = 0; j<jsonArray.length(); j++ ) {
                            JSONObject dbObject = (JSONObject) jsonArray.get(j);
                            String str_SQLTabName = dbObject.getString("sqltype");
                            String str_jsonarray = dbObject.getString("jsondata");
                            String str_location = dbObject.getString("location");
                            String str_UpdateType = dbObject.getString("updatetype");
                            String str_priority = dbObject.getString("priority");
                            //get databuffer room json array
                            JSONArray dbJsonArray = new JSONArray(str_jsonarray) ;
                            // "jsondata" is a JSON array encoded as a string. Invalid text throws
                            // into the outer catch, which stops the remaining rows and skips the
                            // sync date.
                            updatePOS_TableData(dbJsonArray, str_SQLTabName);
                        }
                        //show success message
                        CommonUtils.showToast("Updated", (Activity) context, coordinatorLayout_dashboard);
                        // The data sync date moves forward only after all rows are applied.
                        // POS_UpdateOfflineData uses it as the lower bound next time.
                        insertLast_Data_SyncDate(context);
                    } else {
                        CommonUtils.hideProgressDialog(pDialog);
                        CommonUtils.showToast("DB is up to date", (Activity) context, coordinatorLayout_dashboard);
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds {"_parameters":[{"gettablesdata":{"axpapp":…,"s":…,"tables":[…]}}]}, where tables is
     * the list from DatabaseConstants.InboundDataReq.
     */
    private JsonObject createParamGetMasterTableData(JsonArray tableArry) {
        JsonObject uniqueIDJobj = new JsonObject();
        // Main parent JsonObject
        JsonObject parentJobj = new JsonObject();
        // Request params
        JsonObject paramJobj = new JsonObject();
        // 0 json array
        JsonArray jsonParamArry = new JsonArray();

        parentJobj.addProperty("axpapp", Const.PROJECT_NAME);
        parentJobj.addProperty("s", Const.SEESION_ID);
        parentJobj.add("tables", tableArry);
        paramJobj.add("gettablesdata", parentJobj);

        jsonParamArry.add(paramJobj);

        uniqueIDJobj.add("_parameters", jsonParamArry);

        return uniqueIDJobj;
    }

    /**
     * Builds the gettablestructure request. tabslastmodifiedon carries the stored
     * last_Table_SyncDate only when the first sync is done and InboundDataReq returns at least one
     * table; otherwise it is sent as an empty string.
     */
    private JsonObject createParamGetTableStruct() {
        // get the tables to request
        JsonArray tableArry = DatabaseConstants.InboundDataReq(context);
        JsonObject uniqueIDJobj = new JsonObject();
        // Main parent JsonObject
        JsonObject parentJobj = new JsonObject();
        // Request params
        JsonObject paramJobj = new JsonObject();
        // 0 json array
        JsonArray jsonParamArry = new JsonArray();

        parentJobj.addProperty("axpapp", Const.PROJECT_NAME);
        // check the First Time Sync is completed
        if (DatabaseConstants.isFirstTimeSyncCompleted(context) && tableArry.size() > 0)
            parentJobj.addProperty("tabslastmodifiedon", DatabaseConstants.getLastModifiedOn(context, "last_Table_SyncDate"));
        else
            parentJobj.addProperty("tabslastmodifiedon", "");
        parentJobj.addProperty("s", Const.SEESION_ID);
        paramJobj.add("gettablestructure", parentJobj);

        jsonParamArry.add(paramJobj);

        uniqueIDJobj.add("_parameters", jsonParamArry);

        return uniqueIDJobj;
    }

    /**
     * Builds {"_parameters":[{"getmobilemenu":{"axpapp":…,"s":…}}]} with the current project and
     * session.
     */
    private JsonObject createParamRefreshMenu() {
        JsonObject uniqueIDJobj = new JsonObject();
        // Main parent JsonObject
        JsonObject parentJobj = new JsonObject();
        // Request params
        JsonObject paramJobj = new JsonObject();
        // 0 json array
        JsonArray jsonParamArry = new JsonArray();

        parentJobj.addProperty("axpapp", Const.PROJECT_NAME);
        parentJobj.addProperty("s", Const.SEESION_ID);
        paramJobj.add("getmobilemenu", parentJobj);

        jsonParamArry.add(paramJobj);

        uniqueIDJobj.add("_parameters", jsonParamArry);

        return uniqueIDJobj;
    }

    /**
     * Creates or extends the local table for one form. An existing table gets one ALTER per server
     * column, and the results are ignored. A new table gets six local columns first, then the
     * server columns, and is recorded through temp_TableFldDTL. Any exception, such as a null
     * table name when no mapping arrived, is only printed.
     */
    private void createStructTable(ArrayList<CreateTableModel> createTableStructList, String str_TableName) {
        try {
            //check and create or alter table in sqlite db
            if (DatabaseConstants.isTableExists(context, str_TableName)) {
                StringBuilder createStr = new StringBuilder();
                for (int i = 0; i < createTableStructList.size(); i++) {
                    createStr.setLength(0);
                    //get column names in TABLE
                    createStr.append(sqlIdentifier(createTableStructList.get(i).getStr_field_name()) + " " + DatabaseConstants.GetSqliteType(createTableStructList.get(i).getStr_field_type()));
                    // Each column goes through its own ALTER query, so one column that cannot be
                    // added does not stop the others.
                    String strCreateTableQry = Const.getAlterTableQuery(str_TableName, createStr.toString());
                    boolean isColAltered = DatabaseConstants.isTableAltered(context, strCreateTableQry);
                }
            }else {
                // Local columns placed before the server fields: recordid, syncstatus, createdby,
                // createdon, modifiedon and axmrecid. insertIntoAxmStructure removes axmrecid and
                // modifiedon from the server list so these names are not declared twice.
                ArrayList<CreateTableModel> list = new ArrayList<>();
                //adding default column
                CreateTableModel model_1 = new CreateTableModel();
                model_1.setStr_field_name("recordid");
                model_1.setStr_field_type("INTEGER");
                list.add(model_1);

                CreateTableModel model_2 = new CreateTableModel();
                model_2.setStr_field_name("syncstatus");
                model_2.setStr_field_type("INTEGER");
                list.add(model_2);

                CreateTableModel model_3 = new CreateTableModel();
                model_3.setStr_field_name("createdby");
                model_3.setStr_field_type("TEXT");
                list.add(model_3);

                CreateTableModel model_4 = new CreateTableModel();
                model_4.setStr_field_name("createdon");
                model_4.setStr_field_type("DATETIME");
                list.add(model_4);

                CreateTableModel model_5 = new CreateTableModel();
                model_5.setStr_field_name("modifiedon");
                model_5.setStr_field_type("DATETIME");
                list.add(model_5);

                CreateTableModel model_6 = new CreateTableModel();
                model_6.setStr_field_name("axmrecid");
                // The type string carries the constraint words along with the type. In SQLite a
                // UNIQUE column still accepts any number of NULLs, which is why empty axmrecid
                // values are turned into null before storing.
                model_6.setStr_field_type("INTEGER UNIQUE DEFAULT NULL");
                list.add(model_6);

                // Server fields follow the local ones, so their column order is the order of the
                // server's rows.
                list.addAll(createTableStructList);
                System.out.println("createTableStructList:: "+ createTableStructList.size()+"  createTableStructListDefault:: "+list.size());
                //Creating Table
                DatabaseConstants.createTable(context, str_TableName, list);

                // Only newly created tables are recorded in array_TableFldDTL. Altered tables are
                // not.
                temp_TableFldDTL(list, str_TableName);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Returns the entries of the first object whose key, compared case-insensitively, is absent
     * from the second. For {"A":"text","B":"float"} against {"a":"x"} the result is {"B":"float"}.
     * Each key is checked against every key of the second object.
     */
    private JSONObject getAlterdFLDList(JSONObject createTableStructListSQLJArray, JSONObject fldJSArryt) throws JSONException {
        JSONObject fillAlterdFLDJSON = new JSONObject();
        for (int i = 0; i < createTableStructListSQLJArray.length(); i++) {
            Boolean isFLDExist = false;
            //get column names in TABLE
            String Columnname = createTableStructListSQLJArray.names().get(i).toString();
            String FldType = createTableStructListSQLJArray.getString(Columnname);
            for (int j = 0; j < fldJSArryt.length(); j++) {
                //get column names in TABLE
                String JSONFldname = fldJSArryt.names().get(j).toString();
                if (Columnname.equalsIgnoreCase(JSONFldname)) {
                    isFLDExist = true;
                    break;
                }
            }
            if (!isFLDExist)
                fillAlterdFLDJSON.put(Columnname, FldType);

        }

        return fillAlterdFLDJSON;
    }

    /**
     * Sends a getchoices request with the relation SQL and keeps the raw response in
     * axmRelationStr for insertIntoAxmStructure. The request wraps axpapp, seed, session, sql, an
     * optional trace flag and empty params in {"_parameters":[{"getchoices":{…}}]}.
     */
    private void getAxmRelationValues(Activity context, String axmrelationSqlquery, ProgressDialog pDialog, View pView) {
        // The reset runs before the request, so until the response arrives readers see an empty
        // string and treat it as no relations.
        axmRelationStr="";
        JsonObject uniqueIDJobj = new JsonObject();
        uniqueIDJobj.addProperty("axpapp", Const.PROJECT_NAME);
        uniqueIDJobj.addProperty("seed", Const.SEED_V);
        uniqueIDJobj.addProperty("s", Const.SEESION_ID);
        uniqueIDJobj.addProperty("sql", axmrelationSqlquery);
        // Asks the server for trace output only when Const.isWrite_SvrLog is set.
        if (Const.isWrite_SvrLog)
            uniqueIDJobj.addProperty("trace", "true");
        uniqueIDJobj.addProperty("params", "");
        JsonObject parent = new JsonObject();
        parent.add("getchoices", uniqueIDJobj);
        JsonArray requestJsonArray = new JsonArray();
        requestJsonArray.add(parent);
        JsonObject jsonObjectS = new JsonObject();
        jsonObjectS.add("_parameters", requestJsonArray);
        System.out.println("jsonparametersGson:: " + jsonObjectS.toString());

        // Retrofit's enqueue runs the request on a background thread and, on Android, delivers the
        // callbacks on the main thread, which is why Snackbars can be shown directly in them.
        Call<ResponseBody> call = RetroFitClient.getClient().create(RetroFitApiInterface.class).getMenuDetails(jsonObjectS);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            @SuppressLint("LongLogTag")
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.isSuccessful()) {
                    StringBuilder resultResponse = new StringBuilder();
                    try {
                        // Lines are joined without separators, so any line breaks in the body are
                        // dropped. That does not matter for JSON between tokens.
                        BufferedReader stringBufferReader =
                                new BufferedReader(
                                        new InputStreamReader((response.body().byteStream())));
                        String inputLine;
                        try {
                            while ((inputLine = stringBufferReader.readLine()) != null) {
                                resultResponse.append(inputLine);
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    String result = resultResponse.toString();
                    System.out.println("AxmrelationGetChoiceSuccess:: " + result);
                    Log.e("AxmrelationGetChoiceSuccess", result);
                    // An empty body leaves the reset value, so the relations step is skipped
                    // later.
                    if (result.length() > 0)
                        axmRelationStr = result;

                } else {
                    APIError error = ErrorUtils.parseError(response);
                    Log.e("getErrorDescription", response.code() + "   message:::  " + response.message() + "    body:::  " + String.valueOf(response.body()));
                    Log.e("getError", "" + error.getError());
                    // A duration of 0 equals Snackbar.LENGTH_LONG.
                    Snackbar snackbar = Snackbar.make(pView, error.getErrorDescription(), 0);
                    snackbar.getView().getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
                    snackbar.getView().setBackgroundColor(ContextCompat.getColor(AXMControl.this.context, android.R.color.holo_red_light));
                    snackbar.show();
                }

            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                Snackbar snackbar = Snackbar.make(pView, t.toString(), 0);
                snackbar.getView().getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
                snackbar.getView().setBackgroundColor(ContextCompat.getColor(AXMControl.this.context, android.R.color.holo_red_light));
                snackbar.show();
            }

        });

    }

    /**
     * Same getchoices request as getAxmRelationValues, but for field rows. The body is stored in
     * structArrayList without an emptiness check, so an empty body replaces any earlier value.
     */
    private void getChoice_Call(Activity context, String formAllStructrequery, ProgressDialog pDialog, View rLayout_parentLogin) {
        String[] logicalFieldValeus = {""};
        JsonObject uniqueIDJobj = new JsonObject();
        uniqueIDJobj.addProperty("axpapp", Const.PROJECT_NAME);
        uniqueIDJobj.addProperty("seed", Const.SEED_V);
        uniqueIDJobj.addProperty("s", Const.SEESION_ID);
        uniqueIDJobj.addProperty("sql", formAllStructrequery);
        if (Const.isWrite_SvrLog)
            uniqueIDJobj.addProperty("trace", "true");
        uniqueIDJobj.addProperty("params", "");
        JsonObject parent = new JsonObject();
        parent.add("getchoices", uniqueIDJobj);
        JsonArray requestJsonArray = new JsonArray();
        requestJsonArray.add(parent);
        JsonObject jsonObjectS = new JsonObject();
        jsonObjectS.add("_parameters", requestJsonArray);
        System.out.println("jsonparametersGson:: " + jsonObjectS.toString());

        Call<ResponseBody> call = RetroFitClient.getClient().create(RetroFitApiInterface.class).getMenuDetails(jsonObjectS);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.isSuccessful()) {
                    StringBuilder resultResponse = new StringBuilder();
                    try {
                        BufferedReader stringBufferReader =
                                new BufferedReader(
                                        new InputStreamReader((response.body().byteStream())));
                        String inputLine;
                        try {
                            while ((inputLine = stringBufferReader.readLine()) != null) {
                                resultResponse.append(inputLine);
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    String result = resultResponse.toString();
                    // insertIntoAxmStructure parses this later and skips it while it is empty.
                    structArrayList=result;

                } else {
                    APIError error = ErrorUtils.parseError(response);
                    Log.e("getErrorDescription", response.code() + "   message:::  " + response.message() + "    body:::  " + String.valueOf(response.body()));
                    Log.e("getError", "" + error.getError());
                    Snackbar snackbar = Snackbar.make(rLayout_parentLogin, error.getErrorDescription(), 0);
                    snackbar.getView().getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
                    snackbar.getView().setBackgroundColor(ContextCompat.getColor(AXMControl.this.context, android.R.color.holo_red_light));
                    snackbar.show();
                }

            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                Snackbar snackbar = Snackbar.make(rLayout_parentLogin, t.toString(), Snackbar.LENGTH_LONG);
                snackbar.getView().getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
                snackbar.getView().setBackgroundColor(ContextCompat.getColor(AXMControl.this.context, android.R.color.holo_red_light));
                snackbar.show();
            }

        });

    }

    /**
     * Requests a do-form-load (record id "0") for every form in parallel and records each response
     * with its form name in doFormTableArrayList. The three lists are cleared first so only this
     * batch is matched later.
     */
    private  void getDoformLoadValuesAllStructs(Activity mActivity, ArrayList<String> offlineStructs, ProgressDialog pDialog, View rLayout_parentLogin){
        System.out.println("DoformLoadValuesAll:: "+offlineStructs.size());
        doFormArrayList.clear();
        doFormTableArrayList.clear();
        doformLoadArrayList.clear();
        for (int i = 0; i < offlineStructs.size(); i++) {
            String structName_str = offlineStructs.get(i);
            //getting structure from service
            AxmIo AXMInOut = new AxmIo(mActivity);
            AXMInOut.doformloadCallRetroFit(Const.BASE_USERNAME, Const.BASE_PASSWORD, structName_str, "0",
                    mActivity, new RetrofitResultInterface() {
                        @Override
                        public void onGetSuccess(final String doFormLoadResult) {
                            final String doFormLoadResults = doFormLoadResult;
                            System.out.println("DoformLoadValuesAlldoFormLoadSuccess:: "+structName_str+"  value:::"+doFormLoadResults);
                            Log.e("DoformLoadAllresponse", doFormLoadResults);
                            // Counted before the equality test below, so the test fires on the
                            // success that makes the count equal to the number of forms.
                            finalICount++;
                            doFormArrayList.add(doFormLoadResults);

                            DoFormTableModel model = new DoFormTableModel();
                            model.setStr_doform_name(structName_str);
                            model.setStr_doform_value(doFormLoadResults);
                            doFormTableArrayList.add(model);
                            if(offlineStructs.size() == finalICount) {

                                // The completing response is only parsed and logged here. Storing
                                // is left to insertIntoAxmStructure, which reads
                                // doFormTableArrayList.
                                try {

                                    Log.e("response", doFormLoadResult);
                                    System.out.println("DoformLoadValuesAlldoformres: "+doFormLoadResult+"   size :: "+offlineStructs.size()+"   doFormArrayList :: "+doFormArrayList.size()+"  doFormTableArrayList: "+doFormTableArrayList.size());
                                    String strFldListStr = doFormArrayList.toString();
                                    JSONObject resultObj = new JSONObject(doFormLoadResults);
                                    System.out.println("DoformLoadValuesAll:doFormArrayList: "+doFormArrayList.size()+"  values::: "+doFormArrayList.toString());


                                } catch (Exception e) {
                                    System.out.println("doFormLoadParse:: "+e.toString());
                                    e.printStackTrace();
                                }
                        }
                    }

                        @Override
                        public void onGetFailed(String doFormLoadError, String errorLogin) {
                            System.out.println("DoformLoadValuesAllError:: "+doFormLoadError);
                            String errorMessage ="";
                            if((doFormLoadError != null) && (doFormLoadError.length() > 0))
                                errorMessage = doFormLoadError;
                            else if((errorLogin != null) && (errorLogin.length() > 0))
                                errorMessage = errorLogin;
                            // A failure shows a message and does not advance finalICount.
                            CommonUtils.showToast(errorMessage, mActivity, rLayout_parentLogin);
                        }
                    });
        }
    }

    /**
     * Fetches the filter fields of the given reports and starts the params request for each
     * report. One second later it writes every report's row into AxmReport, using whatever params
     * have arrived by then. The requests use the instance context, not the passed activity.
     */
    private void getFilterdReortfld(Activity activity, String queryStr,
                                    ProgressDialog pDialog, View rLayout_parentLogin,
                                    JsonArray j_offlineReportArray, ArrayList<String> offlineReportList) {
        AxmIo AXMInOut = new AxmIo(context);
        AXMInOut.getChoiceServiceCallRetroFit(Const.BASE_USERNAME, Const.BASE_PASSWORD, queryStr, "false", context,
                new RetrofitResultInterface() {
                    @Override
                    @SuppressLint("LongLogTag")
                    public void onGetSuccess(String response) {
                        JSONArray jArray = new JSONArray();
                        System.out.println("TABLEFieldGetChoiceSuccess:: " + response);
                        Log.e("TABLEFieldGetChoiceSuccess", response);
                        JSONObject resultObj;
                        JSONObject resultJsonobj;
                        JSONArray resultJSArray = null;
                        if (response != null) {
                            try {
                                resultObj = new JSONObject(response);
                                resultJSArray = resultObj.getJSONArray("result");
                                // Only the first result entry is read. An error entry there ends
                                // processing without any message.
                                resultJsonobj = (JSONObject) resultJSArray.get(0);
                                if (resultJsonobj.has("error")) {
                                    JSONObject error_obj = resultJsonobj.getJSONObject("error");
                                    String str_errormsg = error_obj.getString("msg");
                                } else {
                                    JSONObject resultObj3 = resultJsonobj.getJSONObject("result");
                                    try {
                                        // A missing "row" is only printed and leaves jArray empty,
                                        // so the reports are stored without filter fields.
                                        jArray = resultObj3.getJSONArray("row");
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }

                                    //get the params of every offline report
                                    getOfflineIviewParam(context,offlineReportList, j_offlineReportArray, jArray);

                                    // The fields array is copied into a final local so the delayed
                                    // Runnable can capture it.
                                    final JSONArray finalResReportfiltrfld = jArray;
                                    // The delay gives getOfflineIviewParam's callbacks time to
                                    // fill JofflineParamValue. Params that arrive later are not
                                    // stored in this pass.
                                    Handler handler = new Handler();
                                    handler.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            // set data for each report
                                            getIviewParamRes_inserValues(context, finalResReportfiltrfld, j_offlineReportArray, JofflineParamValue);
                                        }
                                    },1000);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onGetFailed(String errorDropdown, String errorLogin) {
                        String errorMessage ="";
                        if((errorDropdown != null) && (errorDropdown.length() > 0))
                            errorMessage = errorDropdown;
                        else if((errorLogin != null) && (errorLogin.length() > 0))
                            errorMessage = errorLogin;
                        System.out.println("TABLEGetChoiceSuccess:: " + errorDropdown);
                        Snackbar snackbar = Snackbar.make(rLayout_parentLogin, errorMessage, 5000);
                        snackbar.getView().getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
                        snackbar.getView().setBackgroundColor(ContextCompat.getColor(AXMControl.this.context, android.R.color.holo_red_light));
                        snackbar.show();
                    }
                });
    }

    //insert the report details with their filter field values and params
    private void getIviewParamRes_inserValues(Context context, JSONArray resultIviewParamValues, JsonArray joffline_ReportList,  JsonObject exceptedJforParamFldValues) {
        // Upserts one AxmReport row per report, keyed by TransID. Each row holds the menu fields
        // of the report, its SQL, its filter field rows and its params. Each report runs in its
        // own try, so one bad entry does not stop the rest.
        for(int i = 0; i<joffline_ReportList.size(); i++) {
            String reportFldValues = "", paramJson = null;
            try {

                ContentValues values = new ContentValues();
                // get each report values from every offline report
                JsonObject each_offlineReport = joffline_ReportList.get(i).getAsJsonObject();
                String trnasid = each_offlineReport.get("sname").getAsString();
                String sql = "";
                // getReportListForUpdate always writes report_sql, and Gson stores a null String
                // as JsonNull, so this check turns a missing SQL into an empty string.
                if(!each_offlineReport.get("report_sql").isJsonNull())
                    sql = each_offlineReport.get("report_sql").getAsString();
                // get param filed value from result
                if (resultIviewParamValues.length() > 0)
                    reportFldValues = getReportFldVal(resultIviewParamValues, trnasid);

                //get param from result json objct
                if(exceptedJforParamFldValues.has(trnasid))
                    paramJson = exceptedJforParamFldValues.get(trnasid).getAsString();

                // Rows whose iname equals the report name, compared case-insensitively, go into
                // FilteredFldDtl through getReportFldVal. It stays empty when no rows came back
                // and null when none matched.
                values.put("TransID", trnasid);
                values.put("MenuCaption", each_offlineReport.get("menu_caption").getAsString());
                values.put("ReportType", each_offlineReport.get("struct_type").getAsString());
                values.put("HTMLView", each_offlineReport.get("html_view").getAsString());
                values.put("ButtonParam", each_offlineReport.get("button_param").getAsString());
                values.put("MapView", each_offlineReport.get("mapview").getAsString());
                values.put("SQL", sql);
                values.put("UpdatedDate", CommonUtils.getCurrentDateTime());
                // The menu's day-first timestamp is reordered to year-first before it is stored.
                values.put("Modifiedon", CommonUtils.getStrDateFormate(each_offlineReport.get("modifiedon").getAsString(), "dd/MM/yyyy HH:mm:ss", "yyyy-MM-dd HH:mm:ss"));
                // Null when the params callback for this report has not stored anything yet.
                values.put("Param", paramJson);
                values.put("FilteredFldDtl", reportFldValues);

                String strWhereClause = "TransID = " + sqlQuote(each_offlineReport.get("sname").getAsString());

                //update report values
                int rowCount = DatabaseConstants.updateDataToSqlite(context, "AxmReport", values, strWhereClause);

                //insert report values
                if (rowCount <= 0) {
                    // Insert only when the update touched no row, giving an upsert on TransID.
                    DatabaseConstants.insertDataToSqlite(context, "AxmReport", values);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Reloads Const.LDS_APICall_Field_List from the LDS field query. The loop reads from the
     * cursor's current position, so it relies on getAllDataFromTBL returning the cursor already on
     * its first row.
     */
    private void getLDS_APICall_Fields() {
        try {
            // Cleared first, so a failure while reading leaves only the rows read before it.
            Const.LDS_APICall_Field_List.clear();
            Cursor landscapeProdcutsCursor = DatabaseConstants.getAllDataFromTBL(context, Const.getSQL_LDS_API_Fields());
            if (landscapeProdcutsCursor != null) {
                while (!landscapeProdcutsCursor.isAfterLast()) {
                    String stype = landscapeProdcutsCursor.getString(landscapeProdcutsCursor.getColumnIndex("stype"));
                    String structname = landscapeProdcutsCursor.getString(landscapeProdcutsCursor.getColumnIndex("structname"));
                    String sfield = landscapeProdcutsCursor.getString(landscapeProdcutsCursor.getColumnIndex("sfield"));
                    String asprops = landscapeProdcutsCursor.getString(landscapeProdcutsCursor.getColumnIndex("asprops"));
                    String props = landscapeProdcutsCursor.getString(landscapeProdcutsCursor.getColumnIndex("props"));

                    Const.LDS_APICall_Field_List.add(new LDS_APICall_FieldsModel(stype, structname, sfield, asprops, props));
                    // The cursor is closed only after a full read. An exception before that skips
                    // the close, and only the catch runs.
                    landscapeProdcutsCursor.moveToNext();

                }
                landscapeProdcutsCursor.close();
            }


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Requests the params of each report in parallel and stores every successful response text in
     * JofflineParamValue under the report name. Failures are ignored, so that report keeps a null
     * Param.
     */
    private void getOfflineIviewParam(Context context, ArrayList<String> iviewStructNameList, JsonArray offline_ReportList, JSONArray reportFldLstVal ) {
        AxmIo AXMInOut = new AxmIo(this.context);
        for(int i1 = 0; i1<iviewStructNameList.size(); i1++) {
            String str_reporname = iviewStructNameList.get(i1);
            AXMInOut.IVIEWParams_Service_call(str_reporname, this.context, new RetrofitResultInterface() {
                @Override
                public void onGetSuccess(String resParam) {
                    // keep the param response of the report
                    JofflineParamValue.addProperty(str_reporname, resParam);
                }

                @Override
                public void onGetFailed(String s, String s1) {

                }
            });
        }
    }

    /**
     * Returns the transid of each offline report stored locally. Any failure returns the ids
     * collected so far.
     */
    public List<String> getOffline_ReportList() {
        List<String> list = new ArrayList<>();
        try {
            JsonArray stored_OfflineReports = DatabaseConstants.getStored_OfflineReports(context);
            for(int i = 0; i < stored_OfflineReports.size(); i++) {
                String transID = stored_OfflineReports.get(i).getAsJsonObject().get("transid").getAsString();
                list.add(transID);
            }
        }catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * Picks the offline forms to refresh: menu entries with offlinetstruct "t" and struct_type "s"
     * that are either not stored yet, or whose menu modifiedon is later than the stored
     * updateddate. Trace: not stored means hasOffline is true and chkInAXMStruct false, so it is
     * added once at the end. Stored but older means it is added inside the loop and hasOffline is
     * cleared. Stored and current means chkInAXMStruct is true, so it is not added.
     */
    private ArrayList<String> getOfflineStructList() {
        JsonArray stored_OfflineStructs = DatabaseConstants.getStored_OfflineStructs(context);
        ArrayList<String> offlineStructList = new ArrayList<>();
        Boolean hasOffline = false;
        Boolean chkInAXMStruct = false;
        for (int i121 = 0; i121 < Const.MENULIST.size(); i121++) {
            String transid= Const.MENULIST.get(i121).getSname();
            String strReportType = Const.MENULIST.get(i121).getStruct_type();
            // Both comparisons ignore case, so "T" and "S" also qualify.
            if (Const.MENULIST.get(i121).getOfflinetstruct().equalsIgnoreCase("t") && strReportType.equalsIgnoreCase("s")) {
                hasOffline = true;

                if(stored_OfflineStructs.size() > 0) {
                    for (int ai = 0; ai < stored_OfflineStructs.size(); ai++) {
                        JsonObject object = stored_OfflineStructs.get(ai).getAsJsonObject();
                        String str_transid = object.get("transid").getAsString();
                        Date lastUpdateonDate = CommonUtils.getStrToDate(
                                object.get("updateddate").getAsString(), "yyyy-MM-dd HH:mm:ss", "dd/MM/yyyy HH:mm:ss");
                        String str_offlineTabName = object.get("tblname").getAsString();
                        // Only a stored row with the same transid counts. Other rows are still
                        // parsed for their dates along the way.
                        if (str_transid.equalsIgnoreCase(transid)) {
                            chkInAXMStruct = true;
                            Date moduleUpdate = CommonUtils.getStrToDate(Const.MENULIST.get(i121).getModifiedon(), "dd/MM/yyyy HH:mm:ss", "dd/MM/yyyy HH:mm:ss");

                            // stored struct is older than the menu, so refresh it
                            if (moduleUpdate.after(lastUpdateonDate)) {
                                // Clearing hasOffline keeps the check after the loop from adding
                                // the same form a second time.
                                hasOffline = false;
                                offlineStructList.add(transid);
                                break;
                            }

                        }

                    }
                }
            }
            // offline struct not stored yet
            if (hasOffline && !chkInAXMStruct){
                offlineStructList.add(transid);
            }
            // Both flags are reset for each menu entry so one entry's state never carries into the
            // next.
            hasOffline = false;
            chkInAXMStruct = false;
        }
        return offlineStructList;
    }

    /**
     * Collects the rows whose iname equals the report name, compared case-insensitively, and
     * returns them as text through Const.getJsonAppendData. Returns null when none match or
     * parsing fails.
     */
    private String getReportFldVal(JSONArray reportFldLstValiArry, String str_reporname) {
        JSONArray reportFldVal = new JSONArray();
        String finalFldSqlStr = null;
        try {
            for (int i = 0; i < reportFldLstValiArry.length(); i++) {
                JSONObject jSONObject = reportFldLstValiArry.getJSONObject(i);
                  //get iname from every field result obj
                String iname = jSONObject.getString("iname");
                if(str_reporname.equalsIgnoreCase(iname))
                    reportFldVal.put(jSONObject);
            }
            if(reportFldVal.length() > 0)
                finalFldSqlStr = Const.getJsonAppendData(reportFldVal.toString());

        } catch (Exception e) {
            e.printStackTrace();
        }
        return finalFldSqlStr;

    }

    /**
     * Same selection as getOfflineStructList, but for menu types "i" and "ch". A stored row counts
     * only when both transid and report type match, and its "modifiedon" is the date compared.
     * Each selected report becomes an object with the eight menu fields that
     * getIviewParamRes_inserValues reads.
     */
    private JsonArray getReportListForUpdate() {
        JsonArray stored_OfflineReports = DatabaseConstants.getStored_OfflineReports(context);
        JsonArray reportList = new JsonArray();
        Boolean hasOffline = false;
        Boolean chkInAXM = false;
        for (int i121 = 0; i121 < Const.MENULIST.size(); i121++) {
            String transid= Const.MENULIST.get(i121).getSname();
            String strReportType = Const.MENULIST.get(i121).getStruct_type();
            if (Const.MENULIST.get(i121).getOfflinetstruct().equalsIgnoreCase("t") &&
                    (strReportType.equalsIgnoreCase("i") || strReportType.equalsIgnoreCase("ch"))) {
                hasOffline = true;

                if(stored_OfflineReports.size() > 0) {
                    for (int ai = 0; ai < stored_OfflineReports.size(); ai++) {
                        JsonObject object = stored_OfflineReports.get(ai).getAsJsonObject();
                        String str_transid = object.get("transid").getAsString();
                        // Stored dates use the year-first pattern, while menu dates are parsed
                        // with the day-first pattern below.
                        Date lastUpdateonDate = CommonUtils.getStrToDate(
                                object.get("modifiedon").getAsString(), "yyyy-MM-dd HH:mm:ss", "dd/MM/yyyy HH:mm:ss");
                        String offliReportType = object.get("reporttype").getAsString();

                        if (str_transid.equalsIgnoreCase(transid) && offliReportType.equalsIgnoreCase(strReportType)) {
                            chkInAXM = true;

                            Date moduleUpdate = CommonUtils.getStrToDate(Const.MENULIST.get(i121).getModifiedon(), "dd/MM/yyyy HH:mm:ss", "dd/MM/yyyy HH:mm:ss");

                            // stored report is older than the menu, so refresh it
                            if (moduleUpdate.after(lastUpdateonDate)) {
                                // Clearing hasOffline keeps the report from being added again
                                // after the loop.
                                hasOffline = false;
                                //add each object values sname, menu_caption, struct_type, html_view, button_param, mapview, Modifiedon
                                JsonObject obj = new JsonObject();
                                obj.addProperty("sname", Const.MENULIST.get(i121).getSname());
                                obj.addProperty("menu_caption", Const.MENULIST.get(i121).getMenu_caption());
                                obj.addProperty("struct_type", Const.MENULIST.get(i121).getStruct_type());
                                obj.addProperty("html_view", Const.MENULIST.get(i121).getHtml_view());
                                obj.addProperty("button_param", Const.MENULIST.get(i121).getButton_param());
                                obj.addProperty("mapview", Const.MENULIST.get(i121).getMapview());
                                obj.addProperty("report_sql", Const.MENULIST.get(i121).getReportSQL());
                                obj.addProperty("modifiedon", Const.MENULIST.get(i121).getModifiedon());
                                reportList.add(obj);
                                break;
                            }

                        }

                    }
                }
            }
            // offline report not stored yet
            if (hasOffline && !chkInAXM) {
                //add each object values sname, menu_caption, struct_type, html_view, button_param, mapview, Modifiedon
                JsonObject obj = new JsonObject();
                // Reached only when no stored row matched, meaning the report has never been
                // cached.
                obj.addProperty("sname", Const.MENULIST.get(i121).getSname());
                obj.addProperty("menu_caption", Const.MENULIST.get(i121).getMenu_caption());
                obj.addProperty("struct_type", Const.MENULIST.get(i121).getStruct_type());
                obj.addProperty("html_view", Const.MENULIST.get(i121).getHtml_view());
                obj.addProperty("button_param", Const.MENULIST.get(i121).getButton_param());
                obj.addProperty("mapview", Const.MENULIST.get(i121).getMapview());
                obj.addProperty("report_sql", Const.MENULIST.get(i121).getReportSQL());
                obj.addProperty("modifiedon", Const.MENULIST.get(i121).getModifiedon());
                reportList.add(obj);
            }
            // Both flags are reset per menu entry.
            hasOffline = false;
            chkInAXM = false;
        }
        return reportList;
    }

    /**
     * Runs the table-name query and, on success, fills tableStructList through parseTableJSON.
     * Parse failures are only printed, which leaves the list empty, and insertIntoAxmStructure
     * then finds no table name.
     */
    private void getTableStructure(String tableStructQuery, ProgressDialog pDialog, View rLayout_parentLogin) {
        AxmIo AXMInOut = new AxmIo(context);
        AXMInOut.getChoiceServiceCallRetroFit(Const.BASE_USERNAME, Const.BASE_PASSWORD, tableStructQuery, "false", context,
                new RetrofitResultInterface() {
                    @Override
                    public void onGetSuccess(String response) {
                        System.out.println("TABLEGetChoiceSuccess:: " + response);
                        Log.e("TABLEGetChoiceSuccess", response);
                        try {
                            JSONObject tableresultObj = new JSONObject(response);
                            parseTableJSON(tableresultObj, rLayout_parentLogin);

                        } catch (Exception e) {
                            System.out.println("ADDformModelFieldEr: " + e.getMessage());
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onGetFailed(String errorDropdown, String errorLogin) {
                        String errorMessage ="";
                        if((errorDropdown != null) && (errorDropdown.length() > 0))
                            errorMessage = errorDropdown;
                        else if((errorLogin != null) && (errorLogin.length() > 0))
                            errorMessage = errorLogin;
                        System.out.println("TABLEGetChoiceSuccess:: " + errorDropdown);
                        Snackbar snackbar = Snackbar.make(rLayout_parentLogin, errorMessage, 5000);
                        snackbar.getView().getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
                        snackbar.getView().setBackgroundColor(ContextCompat.getColor(AXMControl.this.context, android.R.color.holo_red_light));
                        snackbar.show();
                    }
                });
    }

    /**
     * Writes the cached data for each form. It looks up the table name, builds or extends the
     * form's table from its field rows, picks its do-form-load response and relation rows, then
     * upserts AxmStructure (TransID plus username) and AxmSequence (TransID plus Prefix). Every
     * input comes from fields filled by asynchronous calls, so anything still missing when the
     * caller's delay ends is stored as null or "0".
     */
    private void insertIntoAxmStructure(ArrayList <String> offlineStructList) {
        System.out.println("insertIntoAxmStructureSIZE:: "+offlineStructList.size()+" structArrayList:: "+structArrayList.length()+" axmRelationStr:: "+axmRelationStr);
        for (int i = 0; i < offlineStructList.size(); i++) {
            String month_name = offlineStructList.get(i);
            String str_structName=null, str_TableName = null;
            // Every match overwrites the previous one, so the last matching pair wins. With no
            // match both names stay null.
            for(int it = 0; it<tableStructList.size(); it++){
                if(month_name.equalsIgnoreCase(tableStructList.get(it).gettStructName())) {
                    str_structName = tableStructList.get(it).gettStructName();
                    str_TableName = tableStructList.get(it).getTableName();
                }
            }
            System.out.println("insideOfStructue::str_structName:: "+str_structName+"  str_TableName::  "+str_TableName);

            //parse the structARryList string and get the fieldLIsts as JSONObject
            JSONArray resultJSArray;
            //declare json object for json array
            JSONArray jResult = new JSONArray();
            // The whole response is re-parsed for each form, and only rows whose sname matches are
            // kept.
            if(structArrayList.length() > 0) {
                try {
                    JSONObject resObjPos = new JSONObject(structArrayList);
                    JSONArray jsonArray = resObjPos.getJSONArray("result");
                    for (int ki = 0; ki < jsonArray.length(); ki++) {
                        JSONObject resultJsonobj = (JSONObject) jsonArray.get(ki);
                        if (resultJsonobj.has("error")) {
                            JSONObject error_obj = resultJsonobj.getJSONObject("error");
                            String str_errormsg = error_obj.getString("msg");
                        } else {
                            JSONObject resultObj3 = resultJsonobj.getJSONObject("result");
                            resultJSArray = resultObj3.getJSONArray("row");

                            // Cleared per result entry, so with several entries only the columns
                            // from the last non-error one reach createStructTable.
                            createTableStructList.clear();
                            //get fileds as JSONObject using for loop
                            for (int k2 = 0; k2 < resultJSArray.length(); k2++) {

                                JSONObject resultObj = (JSONObject) resultJSArray.get(k2);
                                //get every column as JSONObject from resultJSArray ( table Columns
                                String sname = resultObj.getString("sname");
                                System.out.println("resultRow: " + resultJSArray.get(k2).toString());
                                if (month_name.equalsIgnoreCase(sname)) {
                                    jResult.put((JSONObject) resultJSArray.get(k2));
                                    String fldName = resultObj.optString("fld_name");
                                    //exclude the default field names
                                    if (!fldName.equalsIgnoreCase("axmrecid")
                                            && !fldName.equalsIgnoreCase("modifiedon")) {
                                        // axmrecid and modifiedon are left out because
                                        // createStructTable already adds them as local columns.
                                        String fldtype = resultObj.optString("data_type");
                                        CreateTableModel model = new CreateTableModel();
                                        model.setStr_field_name(fldName);
                                        model.setStr_field_type(fldtype);
                                        createTableStructList.add(model);
                                    }
                                }

                            }
                        }
                    }
                } catch (JSONException e) {
                    System.out.println("insideOfStructueExcep:: "+e.getMessage());
                    e.printStackTrace();
                }
            }
            System.out.println("insideOfStructue:: "+jResult.length()+" createTableStructList:: "+createTableStructList.size()+ "  str_TableName:: "+str_TableName);
            // Runs even when no field rows arrived. An existing table is then left as it is, and a
            // missing one is created with only the six local columns.
            createStructTable(createTableStructList, str_TableName);
            // "0" marks a form for which no field rows matched.
            String str_Json_FLDAttr = "0";

            if(jResult.length() > 0)
                str_Json_FLDAttr = Const.getJsonAppendData(jResult.toString());
            System.out.println("insideOfStructue:APPEND: "+str_Json_FLDAttr);



            ArrayList<DoFormTableModel> doFormTablemodelArrayList = new ArrayList<>();
            String doForm_sname = null, doFormValue = null;
            for (int i1123 = 0; i1123 < doFormTableArrayList.size(); i1123++) {
                if(offlineStructList.get(i).equalsIgnoreCase(doFormTableArrayList.get(i1123).getStr_doform_name())) {
                    DoFormTableModel model = new DoFormTableModel();
                    doForm_sname = doFormTableArrayList.get(i1123).getStr_doform_name();
                    model.setStr_doform_name(doForm_sname);
                    // With several matches, doFormValue keeps the last one, and that value is what
                    // gets stored.
                    doFormValue = doFormTableArrayList.get(i1123).getStr_doform_value();
                    model.setStr_doform_value(doFormValue);
                    doFormTablemodelArrayList.add(model);
                }
            }
            System.out.println("insideOfStructue::doForm_sname:: "+doForm_sname+"  doFormValue::  "+doFormValue);

            // Relation rows are kept when their mstruct equals the form name, compared
            // case-insensitively. With none, RelationResult is stored as null.
            JSONArray axmRelaJsonArray = new JSONArray();
            if(axmRelationStr.length() > 0) {
                try {
                    JSONObject resObjPos = new JSONObject(axmRelationStr);
                    JSONArray jsonArray = resObjPos.getJSONArray("result");
                    for (int ki = 0; ki < jsonArray.length(); ki++) {
                        JSONObject resultJsonobj = (JSONObject) jsonArray.get(ki);
                        if (resultJsonobj.has("error")) {
                            JSONObject error_obj = resultJsonobj.getJSONObject("error");
                            String str_errormsg = error_obj.getString("msg");
                        } else {
                            JSONObject resultObj3 = resultJsonobj.getJSONObject("result");
                            resultJSArray = resultObj3.getJSONArray("row");
                            //get fileds as JSONObject using for loop
                            for (int k2 = 0; k2 < resultJSArray.length(); k2++) {

                                JSONObject resultObj = (JSONObject) resultJSArray.get(k2);
                                //check m struct is match with jm struct
                                String m_struct = resultObj.getString("mstruct");
                                System.out.println("resultRow: " + resultJSArray.get(k2).toString());
                                if (month_name.equalsIgnoreCase(m_struct)) {
                                    axmRelaJsonArray.put((JSONObject) resultJSArray.get(k2));
                                }

                            }
                        }
                    }
                } catch (JSONException e) {
                    System.out.println("insideOfStructueExcep:: "+e.getMessage());
                    e.printStackTrace();
                }
            }
            System.out.println("insideOfStructueaxmRelaJsonArray:: "+axmRelaJsonArray.length());
            String str_axmRelaAPPEND_value = null ;
            if(axmRelaJsonArray.length() > 0)
                str_axmRelaAPPEND_value = Const.getJsonAppendData(axmRelaJsonArray.toString());

            System.out.println("insideOfStructue:APPEND:axmRelaJsonArray "+str_axmRelaAPPEND_value);

            String updatedDate = CommonUtils.getCurrentDateTime();
            ContentValues values = new ContentValues();

            // TransID and TblName are null when tableStructList had no entry for this form.
            values.put("TransID", str_structName);
            values.put("UpdatedDate", updatedDate);
            values.put("TblName", str_TableName);
            values.put("StructResult",str_Json_FLDAttr);
            values.put("DoFormLoadResult",doFormValue);
            values.put("RelationResult",str_axmRelaAPPEND_value);
            values.put("username", Const.BASE_USERNAME);

            // Upsert keyed by TransID and username, so different users on one device keep separate
            // rows.
            String strWhereClause = "TransID = " + sqlQuote(str_structName) + " AND username = " + sqlQuote(Const.BASE_USERNAME);

            int rowCount = DatabaseConstants.updateDataToSqlite(context, "AxmStructure", values, strWhereClause);
            if (rowCount <= 0) {
                DatabaseConstants.insertDataToSqlite(context, "AxmStructure", values);
            }

            // Sets up the local numbering for axmrecid with the username as prefix, a step of 1
            // and a next value of 1.
            ContentValues fieldvalues = new ContentValues();
            fieldvalues.put("TransID", str_structName);
            fieldvalues.put("FieldName", "axmrecid");
            fieldvalues.put("Prefix", Const.BASE_USERNAME);
            fieldvalues.put("Steps", "1");
            // The update path writes these values too, so every refresh sets NextVal of an
            // existing row back to 1.
            fieldvalues.put("NextVal", "1");
            fieldvalues.put("NOOFDigits", "0");

            String strWhereClause_field = "TransID = " + sqlQuote(str_structName) + " AND Prefix = " + sqlQuote(Const.BASE_USERNAME);

            int rowCountfieldvalues = DatabaseConstants.updateDataToSqlite(context, "AxmSequence", fieldvalues, strWhereClause_field);
            if (rowCountfieldvalues <= 0) {
                // insert into AxmSequence
                DatabaseConstants.insertDataToSqlite(context, "AxmSequence", fieldvalues);
            }
        }

        System.out.println("createTableStructList::"+createTableStructList.size());

    }

    /**
     * Turns a relation response into Depententencymodel entries (master form, detail form, their
     * fields and a type) in depententArrayList. Missing keys become empty strings through
     * optString.
     */
    private void parseDependenctyJSON(Activity context, View pView, JSONObject resultObj) {
        JSONArray resultJSArray,jsonArray;
        JSONObject resultJsonobj,resultObj2;
        try {

            jsonArray = resultObj.getJSONArray("result");
            for (int ki = 0; ki < jsonArray.length(); ki++) {
                resultJsonobj = (JSONObject) jsonArray.get(ki);
                if (resultJsonobj.has("error")) {
                    JSONObject error_obj = resultJsonobj.getJSONObject("error");
                    String erromsg = error_obj.getString("msg");
                    String errormsg = error_obj.getString("status");
                    System.out.println("errorSave: " + erromsg + " : errormsg : " + errormsg);
                    //show toast message
                    CommonUtils.showAlertToast("Dependency values loading failed  : " + erromsg, context, pView);
                } else {
                    JSONObject resultObj3 = resultJsonobj.getJSONObject("result");
                    resultJSArray = resultObj3.getJSONArray("row");
                    // Cleared per non-error entry, so only the last such entry's rows remain.
                    depententArrayList.clear();
                    for (int k2 = 0; k2 < resultJSArray.length(); k2++) {
                        System.out.println("resultRowdependency: " + resultJSArray.get(k2).toString());

                        resultObj2 = (JSONObject) resultJSArray.get(k2);
                        String mstruct = resultObj2.optString("mstruct");
                        String dstruct = resultObj2.optString("dstruct");
                        String mField = resultObj2.optString("mfield");
                        String dfield = resultObj2.optString("dfield");
                        String rType = resultObj2.optString("rtype");

                        depententArrayList.add(new Depententencymodel(mstruct, dstruct, mField, dfield, rType));

                    }


                }

            }


        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Appends each item of every entry's inner "result" array to doformLoadArrayList. t, r and v
     * are always read. Of n, idcol, id, oldid, dpm and dp only the first present key, in that
     * order, is kept. An item with both "n" and "id" keeps n and leaves id empty.
     */
    private void parseJSONDoFormload(Activity context, JSONObject resultObjPos, View pView) {
        JSONArray jsonArray, jArry;
        JSONObject resultJsonobj;
        try {
            jsonArray = resultObjPos.getJSONArray("result");

            for (int j = 0; j < jsonArray.length(); j++) {
                resultJsonobj = (JSONObject) jsonArray.get(j);


                // There is no error check, so an entry without an inner "result" throws. The catch
                // then stops parsing, and the items added so far stay.
                jArry = resultJsonobj.getJSONArray("result");
                for (int i = 0; i < jArry.length(); i++) {
                    JSONObject jsonObject = (JSONObject) jArry.get(i);
                    String str_t = jsonObject.optString("t");
                    String str_r = jsonObject.optString("r");
                    String str_v = jsonObject.optString("v");
                    String str_n="", str_idcol="", str_id="", str_oldid="", str_dpm="", str_dptext="";
                    // only the first available key is taken
                    if( jsonObject.has("n")){
                     str_n = jsonObject.optString("n");
                    }
                    else if( jsonObject.has("idcol")){
                        str_idcol = jsonObject.optString("idcol");
                    }
                    else if( jsonObject.has("id")){
                        str_id = jsonObject.optString("id");
                    }
                    else if( jsonObject.has("oldid")){
                        str_oldid = jsonObject.optString("oldid");
                    }
                    else if( jsonObject.has("dpm")){
                        str_dpm = jsonObject.optString("dpm");
                    }
                    else if( jsonObject.has("dp")){
                        str_dptext = jsonObject.optString("dp");
                    }

                    // Fields that were not set are passed as empty strings, never null.
                    doformLoadArrayList.add(new Doformlistmodel(str_n, str_v, str_r, str_t, str_idcol, str_id, str_oldid, str_dpm, str_dptext));
                }
            }
        }
        catch (Exception e) {
            System.out.println("doforlLoadParseErrror:::  "+e.getMessage());
            e.printStackTrace();
        }
        System.out.println("loadDataToFields doformlist.size : " + doformLoadArrayList.size());
    }

    /**
     * Fills fieldArrayList with one Fieldlistmodel per field row across all non-error entries. An
     * error entry shows an alert and the remaining entries are still read.
     */
    private void parseStructureJSON(Activity context, JSONObject resultObj, View pView) {
        JSONArray resultJSArray,jsonArray;
        JSONObject resultJsonobj,resultObj2;
        try {


            jsonArray = resultObj.getJSONArray("result");

            // Cleared once before the loop, so rows from every entry accumulate.
            fieldArrayList.clear();
            for (int ki = 0; ki < jsonArray.length(); ki++) {
                resultJsonobj = (JSONObject) jsonArray.get(ki);
                if (resultJsonobj.has("error")) {
                    JSONObject error_obj = resultJsonobj.getJSONObject("error");
                    String erromsg = error_obj.getString("msg");
                    String errormsg = error_obj.getString("status");
                    //show toast message
                    CommonUtils.showAlertToast("GetStructurefailed  : " + erromsg, context, pView);
                } else {
                    JSONObject resultObj3 = resultJsonobj.getJSONObject("result");
                    resultJSArray = resultObj3.getJSONArray("row");

                    //get fileds as JSONObject using for loop
                    for (int k2 = 0; k2 < resultJSArray.length(); k2++) {

                        System.out.println("resultRow: " + resultJSArray.get(k2).toString());

                        resultObj2 = (JSONObject) resultJSArray.get(k2);
                        // getString throws when data_type is missing, and the catch then stops the
                        // remaining rows. The setters below use optString and would accept the
                        // gap.
                        Log.e("msg", "" + resultObj2.getString("data_type"));

                        Fieldlistmodel fieldlistmodel = new Fieldlistmodel();
                        fieldlistmodel.setSno(resultObj2.optString("sno"));
                        fieldlistmodel.setSname(resultObj2.optString("sname"));
                        fieldlistmodel.setFldDetails(resultObj2.optString("fld_details"));
                        fieldlistmodel.setFldName(resultObj2.optString("fld_name"));
                        fieldlistmodel.setFldCaption(resultObj2.optString("fld_caption"));
                        fieldlistmodel.setDataType(resultObj2.optString("data_type"));
                        fieldlistmodel.setHidden(resultObj2.optString("hidden"));
                        fieldlistmodel.setReadonly(resultObj2.optString("readonly"));
                        fieldlistmodel.setFldsql(resultObj2.optString("fldsql"));
                        fieldlistmodel.setSrcfld(resultObj2.optString("srcfld"));
                        fieldlistmodel.setExpression(resultObj2.optString("expression"));
                        fieldlistmodel.setDataWidth(resultObj2.optString("data_width"));
                        fieldlistmodel.setAllowEmpty(resultObj2.optString("allowempty"));
                        fieldArrayList.add(fieldlistmodel);

                    }
                }

            }


        } catch (JSONException e) {
            System.out.println("ADDformModelField: " + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Fills tableStructList with tstruct and tablename pairs from every non-error entry. Missing
     * keys become empty strings.
     */
    private void parseTableJSON(JSONObject tableresultObj, View pView)  throws JSONException{
        JSONArray resultJSArray;
        JSONObject resultJsonobj;
        JSONObject resultObj2;
        try {
            JSONArray jsonArray = tableresultObj.getJSONArray("result");

            // Cleared before parsing, so readers see an empty list until a response has been
            // parsed.
            tableStructList.clear();
            for (int ki = 0; ki < jsonArray.length(); ki++) {
                resultJsonobj = (JSONObject) jsonArray.get(ki);
                if (resultJsonobj.has("error")) {
                    JSONObject error_obj = resultJsonobj.getJSONObject("error");
                    String str_errormsg = error_obj.getString("msg");
                    String str_errortype = error_obj.getString("status");
                    //show toast message
                    Snackbar snackbar = Snackbar.make(pView, "Form loading failed  : " + str_errormsg, Snackbar.LENGTH_LONG);
                    snackbar.getView().getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
                    snackbar.getView().setBackgroundColor(ContextCompat.getColor(context, android.R.color.holo_red_light));
                    snackbar.show();
                } else {
                    JSONObject resultObj3 = resultJsonobj.getJSONObject("result");
                    resultJSArray = resultObj3.getJSONArray("row");

                    //get fileds as JSONObject using for loop
                    for (int k2 = 0; k2 < resultJSArray.length(); k2++) {

                        System.out.println("resultRow: " + resultJSArray.get(k2).toString());

                        resultObj2 = (JSONObject) resultJSArray.get(k2);
                        TableSructureModel model = new TableSructureModel();
                        model.settStructName(resultObj2.optString("tstruct"));
                        model.setTableName(resultObj2.optString("tablename"));
                        tableStructList.add(model);

                    }
                }

            }


        } catch (JSONException e) {
            System.out.println("ADDformModelField: " + e.getMessage());
            e.printStackTrace();
        }
        System.out.println("tableStructListSIZE:: "+tableStructList.size());
    }

    /**
     * Appends one entry to array_TableFldDTL_List for a newly created table. The list [recordid
     * INTEGER, QTY TEXT] on table T becomes
     * {"table_name":"T","fld_names":{"recordid":"INTEGER","QTY":"TEXT"}}.
     */
    private void temp_TableFldDTL(ArrayList<CreateTableModel> createTableStructList, String str_TableName) {
        JsonObject fieldJobj = new JsonObject();
        JsonObject tableJobj = new JsonObject();

        // A repeated field name overwrites the earlier type in the JsonObject, so each name
        // appears once.
        for (int i = 0; i < createTableStructList.size(); i++)
            fieldJobj.addProperty(createTableStructList.get(i).getStr_field_name(), createTableStructList.get(i).getStr_field_type());

        tableJobj.addProperty("table_name", str_TableName);
        tableJobj.add("fld_names", fieldJobj);
        array_TableFldDTL_List.add(tableJobj);

    }

    /**
     * Upserts each row into the named table. Values are taken as strings, and the key columns
     * stype, structname and sfield form the WHERE clause. A row without any key column is always
     * inserted.
     */
    private void updateLDS_APICALL_Data(JSONArray tableDataJSONArry, String tableName) throws JSONException {
        CommonUtils.writeLog("Inserting "+tableName+" table Data");
        try {
            ContentValues values = new ContentValues();
            CommonUtils.writeLog("Totale Record of "+ tableName +" table "+ tableDataJSONArry.length());
            Date moduleUpdate = null, lstModifyDate = null;
            String whereClause =null;
            for(int i = 0; i<tableDataJSONArry.length(); i++) {
                //get every record
                JSONObject jsonObject = tableDataJSONArry.getJSONObject(i);
                // values and whereClause are reset per row so one row's columns and filter never
                // carry into the next.
                values.clear();
                whereClause = null;
                Iterator<String> iter = jsonObject.keys();
                //loop all column of row
                while(iter.hasNext()) {
                    // The inner catch handles only JSONException. A non-string value makes the
                    // cast throw ClassCastException, which the outer catch handles, so the
                    // remaining rows are skipped.
                    try {
                        //get column name
                        String key = iter.next();
                        //get column value
                        String value = (String)jsonObject.get(key);
                        // Key columns join in the order the keys are iterated. A row with stype=A
                        // and sfield=B gives stype = 'A' AND sfield = 'B'.
                        if(key.equalsIgnoreCase("stype") || key.equalsIgnoreCase("structname") ||
                        key.equalsIgnoreCase("sfield")){

                            if(TextUtils.isEmpty(whereClause))
                                whereClause = (key + " = " + sqlQuote(value));
                            else {
                                whereClause += " AND ";
                                whereClause += (key + " = " + sqlQuote(value));
                            }
                        }

                        //changing last modified date format to DB date format
                        if(key.equalsIgnoreCase("modifiedon")) {
                            // The newest modifiedon is tracked but not stored anywhere in this
                            // method.
                            lstModifyDate = CommonUtils.getStrToDate(value, "dd/MM/yyyy HH:mm:ss", "yyyy-MM-dd HH:mm:ss");
                            if(moduleUpdate == null || lstModifyDate == null || lstModifyDate.after(moduleUpdate)) {
                                moduleUpdate = lstModifyDate;
                            }
                        }

                        //add key and value to values store
                        if(key.equalsIgnoreCase("axmrecid") && value.isEmpty())
                            value = null;
                        // An empty axmrecid is stored as null above, since its column is UNIQUE
                        // and SQLite allows any number of NULLs but only one empty string.
                        values.put(key, value);
                    }catch (JSONException e){
                        CommonUtils.writeLog("Table Name: "+ tableName + " error while parsing column: "+ e.getMessage());
                        e.printStackTrace();
                    }
                }

                //check record is inserted using ID or not
                int recCount = 0;
                // update the record if the key columns are present, else insert
                if(whereClause != null)
                    recCount = DatabaseConstants.updateDataToSqlite(context, tableName, values, whereClause);
                //insert record in table if not inserted in update section
                if(recCount <= 0) {
                    // Runs when there was no key to update with, or when the update matched no
                    // row.
                    DatabaseConstants.insertDataToSqlite(context, tableName, values);
                }
            }

        }catch (Exception e){
            e.printStackTrace();
            CommonUtils.writeLog("error in inserting record for "+ tableName +" table. Error status :" + e.getMessage());
        }
    }

    /**
     * Stores one POS table's rows. The column types come from that table's TBLStruct in
     * AXM_POSQUERIES. Each row is upserted on its uniquekey, and DateTime columns are rewritten
     * year-first. INSTOCK rows also get computed stock columns. Finally the table's
     * DataLstModifiedon is set to the newest modifiedon seen, or to the current time.
     */
    private void updatePOS_TableData(JSONArray tableDataJSONArry, String tableName) throws JSONException {
        Date moduleUpdate = null, lstModifyDate = null;
        String filter = null;
        CommonUtils.writeLog("Inserting "+tableName+" table Data");
        try {
            //get the table column and data type
            SQLiteDatabase  sqLiteDatabase = DataAccessLayer.DatabaseHelper.getInstance(context).getWritableDatabase();
            // The table name is bound as a parameter, so it needs no quoting.
            Cursor cursor = sqLiteDatabase.rawQuery("select TBLStruct from AXM_POSQUERIES where tabname = ?", new String[]{tableName});
            String str_tblStruct = null;
            if (cursor != null) {
                try {
                    // moveToFirst's result is not checked. With no AXM_POSQUERIES row, getString
                    // throws, the outer catch runs, and no rows of this batch are stored.
                    cursor.moveToFirst();
                    str_tblStruct = cursor.getString(cursor.getColumnIndex("TBLStruct"));
                } finally {
                    cursor.close();
                }
            }
            // The database is closed before the upserts below, which go through DatabaseConstants
            // helpers.
            sqLiteDatabase.close();
            JSONObject tblStructjsonObject = new JSONObject(str_tblStruct);

            ContentValues values = new ContentValues();
            CommonUtils.writeLog("Totale Record of "+ tableName +" table "+ tableDataJSONArry.length());
            //Intialize key value string
            String key ="", value;
            //value of the uniquekey column, used to read the current stock
            String uniqueKeyValue = "";
            int stockQty = 0;
            // get DATABUFFER values
            for(int i = 0; i<tableDataJSONArry.length(); i++) {
                //get every record
                JSONObject jsonObject = tableDataJSONArry.getJSONObject(i);

                // A fresh ContentValues per row, so columns from one row never appear in the next.
                values = new ContentValues();

                Iterator<String> iter = jsonObject.keys();
                //loop all column of row
                while(iter.hasNext()) {
                    // org.json's JSONObject.NULL equals null, so JSON nulls become
                    // Const.EMPTY_VALUE, while other values become their toString text.
                    try {

                        //get column name
                        key = iter.next();
                        //get column value
                        if(jsonObject.get(key).equals(null))
                            value = Const.EMPTY_VALUE;
                        else
                            value = jsonObject.get(key).toString();

                        //set unique filter value in filter varible
                        if(key.equalsIgnoreCase("uniquekey")) {
                            // The filter and uniqueKeyValue are set only when a row carries
                            // uniquekey. They are declared outside the row loop.
                            filter = (key + " = " + sqlQuote(value));
                            uniqueKeyValue = value;
                        }

                        //changing last modified date format to DB date format
                        if(key.equalsIgnoreCase("modifiedon")) {
                            lstModifyDate = CommonUtils.getStrToDate(value, "dd/MM/yyyy HH:mm:ss", "yyyy-MM-dd HH:mm:ss");
                            // When a value fails to parse, lstModifyDate is null and the condition
                            // stores null, so a later parseable row restarts the newest-date
                            // tracking.
                            if(moduleUpdate == null || lstModifyDate == null || lstModifyDate.after(moduleUpdate)) {
                                moduleUpdate = lstModifyDate;
                            }
                        }

                        //add key and value to values store
                        if(key.equalsIgnoreCase("axmrecid") && value.isEmpty())
                            value = null;

                        //add key and value to values store
                        if(tblStructjsonObject.get(key).toString().equalsIgnoreCase("DateTime")) {
                            // The type lookup above throws JSONException for a column missing from
                            // TBLStruct. The per-column catch then logs it and leaves that column
                            // out of the row.
                            if(!value.isEmpty()) {
                                // Length decides the pattern: day-first date plus time is 19
                                // characters and gets the date-time pattern, while a date alone is
                                // 10 and gets the date-only pattern.
                                if (value.length() > 13)
                                    value = CommonUtils.getStrDateFormate(value, "dd/MM/yyyy HH:mm:ss", "yyyy-MM-dd HH:mm:ss");
                                else//add date only
                                    value = CommonUtils.getStrDateFormate(value, "dd/MM/yyyy", "yyyy-MM-dd");
                            }
                            values.put(key, value);
                        }else
                            values.put(key, value);
                        // get stock
                        if(tableName.equalsIgnoreCase("INSTOCK")) {
                            // Integer.valueOf throws NumberFormatException for a value such as
                            // "12.5". That exception is not a JSONException, so the outer catch
                            // ends the whole batch.
                            if (key.equalsIgnoreCase("batchstockqty"))
                                stockQty = Integer.valueOf(value);
                        }

                    }catch (JSONException e){
                        CommonUtils.writeLog("Table Name: "+ tableName + " error while parsing column: "+ e.getMessage());
                        e.printStackTrace();
                    }
                }

                //set mainqty, invoiceqty, availableqty
                if(tableName.equalsIgnoreCase("INSTOCK")) {
                    //get available instock
                    JSONObject jsonObjectStock = DatabaseConstants.POS_getInStockTableData(context, uniqueKeyValue);
                    // Adds the incoming batch quantity to the stored stock for the same uniquekey.
                    // Stored mainqty 10 and invoiceqty 4 with batchstockqty 5 gives mainqty 15,
                    // invoiceqty 4, availableqty 11. Without a stored row it gives mainqty 5,
                    // invoiceqty 0, availableqty 5.
                    if(jsonObjectStock.length() > 0){
                        int mainQty = jsonObjectStock.getInt("mainqty");
                        int invoiceQty = jsonObjectStock.getInt("invoiceqty");
                        int availableQty = jsonObjectStock.getInt("availableqty");
                        mainQty += stockQty;
                        values.put("mainqty", mainQty);
                        values.put("invoiceqty", invoiceQty);
                        values.put("availableqty", (mainQty - invoiceQty));
                    }else {
                        values.put("mainqty", stockQty);
                        values.put("invoiceqty", 0);
                        values.put("availableqty", stockQty);
                    }
                }

                //check record is inserted using ID or not
                int recCount = 0;
                // update the record if the uniquekey is present, else insert
                if(filter != null)
                    recCount = DatabaseConstants.updateDataToSqlite(context, tableName, values, filter);
                //insert record in table if not inserted in update section
                if(recCount <= 0) {
                    // Inserted when the row had no filter or the update matched nothing.
                    DatabaseConstants.insertDataToSqlite(context, tableName, values);
                }
            }

            String lastRecordDate;
            // No parseable modifiedon, including an empty batch, records the current time instead.
            if(moduleUpdate == null)
                lastRecordDate = CommonUtils.getCurrentDateTime();
            else
                lastRecordDate = CommonUtils.getDateToStr(moduleUpdate);
            String whereClause = "TabName = " + sqlQuote(tableName);
            CommonUtils.writeLog("All records of "+ tableName +" table is inserted");
            ContentValues values2 = new ContentValues();
            values2.put("DataLstModifiedon",lastRecordDate);
            // Stored on the AXM_POSQUERIES row of this table, matched by TabName.
            DatabaseConstants.updateDataToSqlite(context, "AXM_POSQUERIES", values2, whereClause);

        }catch (Exception e){
            e.printStackTrace();
            CommonUtils.writeLog("error in inserting record for "+ tableName +" table. Error status :" + e.getMessage());
        }
    }

    /**
     * Upserts one table from a gettablesdata response, taking "tablename" and its "tabledata"
     * rows. Column types are read from that table's TBLStruct row in AXM_POSQUERIES. Each row is
     * matched on the column named table name plus "ID", and the newest modifiedon is stored in
     * AXMTABLES afterwards.
     */
    private void updateTableData(JSONObject iJsonTabObject) throws JSONException {
        Date moduleUpdate = null, lstModifyDate = null;
        // Read before the try, so a missing "tablename" throws out to PopulateMTabData, whose
        // catch ends the whole response.
        String tableName = iJsonTabObject.getString("tablename");
        CommonUtils.writeLog("Inserting "+tableName+" table Data");
        try {
            //get the table column and data type
            SQLiteDatabase  sqLiteDatabase = DataAccessLayer.DatabaseHelper.getInstance(context).getWritableDatabase();
            // Reads the column types from AXM_POSQUERIES even though the metadata update at the
            // end goes to AXMTABLES.
            Cursor cursor = sqLiteDatabase.rawQuery("select TBLStruct from AXM_POSQUERIES where tabname = ?", new String[]{tableName});
            String str_tblStruct = null;
            if (cursor != null) {
                try {
                    cursor.moveToFirst();
                    str_tblStruct = cursor.getString(cursor.getColumnIndex("TBLStruct"));
                } finally {
                    cursor.close();
                }
            }
            sqLiteDatabase.close();
            // A null TBLStruct or missing row throws here, the outer catch runs, and none of the
            // table's rows are stored.
            JSONObject tblStructjsonObject = new JSONObject(str_tblStruct);

            JSONArray tableDataJSONArry = iJsonTabObject.getJSONArray("tabledata");

            ContentValues values = new ContentValues();
            CommonUtils.writeLog("Totale Record of "+ tableName +" table "+ tableDataJSONArry.length());
            String whereClause = null;
            //Intialize key value string
            String key ="", value;

            // get DATABUFFER values
            for(int i = 0; i<tableDataJSONArry.length(); i++) {
                //get every record
                JSONObject jsonObject = tableDataJSONArry.getJSONObject(i);
                // values is cleared per row. whereClause is declared outside the loop and only set
                // when a row carries the ID column.
                values.clear();
                Iterator<String> iter = jsonObject.keys();
                //loop all column of row
                while(iter.hasNext()) {
                    //get column name
                    key = iter.next();
                    //get column value
                    value = (String)jsonObject.get(key);

                    //set unique filter value in filter varible
                    if(key.equalsIgnoreCase(tableName + "ID"))
                        whereClause = (key + " = " + sqlQuote(value));

                    //changing last modified date format to DB date format
                    if(key.equalsIgnoreCase("modifiedon")) {
                        // The same newest-date tracking as in updatePOS_TableData. An unparseable
                        // value resets it to null.
                        lstModifyDate = CommonUtils.getStrToDate(value, "dd/MM/yyyy HH:mm:ss", "yyyy-MM-dd HH:mm:ss");
                        if(moduleUpdate == null || lstModifyDate == null || lstModifyDate.after(moduleUpdate)) {
                            moduleUpdate = lstModifyDate;
                        }
                    }

                    //add key and value to values store
                    if(key.equalsIgnoreCase("axmrecid") && value.isEmpty())
                        value = null;

                    //add key and value to values store
                    if(tblStructjsonObject.get(key.toUpperCase()).toString().equalsIgnoreCase("DateTime")) {
                        // This loop has no per-column catch. A column missing from TBLStruct,
                        // looked up in upper case (itemname becomes ITEMNAME), throws into the
                        // outer catch and abandons the table. Date values are reformatted by
                        // length as in updatePOS_TableData.
                        if(!value.isEmpty()) {
                            if (value.length() > 13)
                                value = CommonUtils.getStrDateFormate(value, "dd/MM/yyyy HH:mm:ss", "yyyy-MM-dd HH:mm:ss");
                            else//add date only
                                value = CommonUtils.getStrDateFormate(value, "dd/MM/yyyy", "yyyy-MM-dd");
                        }
                        values.put(key, value);
                    }else
                        values.put(key, value);
                }

                //check record is inserted using ID or not
                int recCount = 0;
                // update the record if the ID column is present, else insert
                if(whereClause != null)
                    recCount = DatabaseConstants.updateDataToSqlite(context, tableName, values, whereClause);
                //insert record in table if not inserted in update section
                if(recCount <= 0) {
                    // Inserted when the row has no ID filter or the update matched no row.
                    DatabaseConstants.insertDataToSqlite(context, tableName, values);
                }
            }
            whereClause = "TabName = " + sqlQuote(tableName);
            CommonUtils.writeLog("All records of "+ tableName +" table is inserted");
            ContentValues values2 =new ContentValues();
            // Stores the newest modifiedon of the batch under the table name in AXMTABLES.
            values2.put("DataLstModifiedon",CommonUtils.getDateToStr(moduleUpdate));
            // The AXMTABLES row is matched by TabName. The stored value is whatever getDateToStr
            // returns for the newest date, which is null when no modifiedon was seen.
            DatabaseConstants.updateDataToSqlite(context, "AXMTABLES", values2, whereClause);

        }catch (Exception e){
            e.printStackTrace();
            CommonUtils.writeLog("error in inserting record for "+ tableName +" table. Error status :" + e.getMessage());
        }
    }

    /**
     * Uploads each image of one audit record in its own request, then saves the record from the
     * callback of the image with the last index. That callback does not wait for the earlier
     * uploads or check whether they succeeded. With no images nothing is sent, but
     * ProcessOutbounds only calls this when images exist.
     */
    private void uploadOfflineFldImage(Activity context, ProgressDialog pDialog, View rLayout_parentLogin, JsonObject paramResultJObj, String tabName, String axm_recID, String transID, JsonArray jarryImageFld, boolean isLastRecord) {
        // Cleared on every call. ProcessOutbounds calls this once per record within one loop, so
        // the list holds only ids added after the most recent call.
        tempUploadedImgList.clear();
        //perform image upload using imageName and imageBase64String
        int imageCount = jarryImageFld.size();
        // Each array element must hold "imageName" and "Image" strings. A missing key throws out
        // of this method and out of ProcessOutbounds' loop.
        if(imageCount > 0) {
            for (int i = 0; i < jarryImageFld.size(); i++) {
                JsonObject imgJsonObject = new JsonObject();
                //get json object from image field
                imgJsonObject = jarryImageFld.get(i).getAsJsonObject();

                //extract image filename from imgJsonObject
                String imgName = imgJsonObject.get("imageName").getAsString();

                //extract image data from imgJsonObject
                String imageData = imgJsonObject.get("Image").getAsString();
                //get file upload param for each image
                JsonObject uploadJobj = new JsonObject();
                // An empty third argument means no targetpath key in the request.
                uploadJobj = createParamforUploadFile(imgName, imageData, "");

                //call upload file service call
                AXMInOut = new AxmIo(this.context);
                // Copied to a final local so each callback knows which image it belongs to.
                final int finalI = i;
                AXMInOut.uploadFileServiceCall(uploadJobj, this.context, new RetrofitResultInterface() {
                    @Override
                    public void onGetSuccess(String result) {

                        try {
                            System.out.println("uploadFilevalue :: " + result);

                            // create JSON object from string
                            JSONObject resultuploadFile = new JSONObject(result);
                            System.out.println("resultuploadFile : " + resultuploadFile.toString());

                            // The status string is error.status or result.status. The record id is
                            // kept only on "success", ignoring case, and repeated successes add
                            // duplicate entries.
                            String savestatus = validateUploadFileResult(rLayout_parentLogin, resultuploadFile);
                            //remember the uploaded record
                            if ("success".equalsIgnoreCase(savestatus)) {
                                tempUploadedImgList.add(axm_recID);
                            }

                            // call save data service call on the last iteration
                                if (finalI == imageCount - 1) {
                                    // With three images, the save is started by the callback for
                                    // index 2. If that upload fails, onGetFailed runs instead and
                                    // the record is not saved in this run.
                                    Call_SaveOfflineRecord(context, rLayout_parentLogin, paramResultJObj, pDialog, transID, axm_recID, tabName, isLastRecord);
                                }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onGetFailed(String result, String errorLogin) {
                        System.out.println("uploadFileError :: " + result);

                        //dismiss login progressbar
                        CommonUtils.hideProgressDialog(pDialog);
                        // An upload failure hides the shared dialog even while other records are
                        // still syncing.
                        String errorMessage = "";
                        if ((result != null) && (result.length() > 0))
                            errorMessage = result;
                        else if ((errorLogin != null) && (errorLogin.length() > 0))
                            errorMessage = errorLogin;
                        String toastmessage = "uploadFileError: " + errorMessage;
                        //show toast message
                        Snackbar snackbar = Snackbar.make(rLayout_parentLogin, toastmessage, 5000);
                        snackbar.getView().getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
                        snackbar.getView().setBackgroundColor(ContextCompat.getColor(AXMControl.this.context, android.R.color.holo_red_light));
                        snackbar.show();
                    }
                });
            }
        }
    }

    /**
     * Records the save result of one audit record in AxmAudit, matched by TransID and AXMRECORDID.
     * An error sets Status to Failed with the message and counts it. Success sets Status to
     * Success with the server's record id and deletes the record's image rows when its images were
     * uploaded. Only the first result entry is read.
     */
    private void validataOutboundData(Context context, JSONObject resultSaveJSON, String transID, String reccID, String strAuditTablName) {
        try {
            JSONObject reply_data = new JSONObject();
            //get result from json object
            JSONArray jArry = resultSaveJSON.getJSONArray("result");
            // getJSONObject(0) throws on an empty result array. The catch then only prints, and
            // the audit row keeps its old status.
            JSONObject resultJsonobj = jArry.getJSONObject(0);
            //check result has error key
            if (resultJsonobj.has("error")) {
                //get error object
                JSONObject error_obj = resultJsonobj.getJSONObject("error");
                //get error message
                String erromsg = error_obj.getString("msg");
                //get error status
                String error_statusObj = error_obj.getString("save");
                //increment error count
                error_recCount++;
                //update audi record
                ContentValues mValues = new ContentValues();
                // The error branch also reads error.save above. If that key is missing, getString
                // throws first, so the count and the audit update are both skipped.
                mValues.put("Status", "Failed");
                mValues.put("FAILDMSG", erromsg);
                // Both values are escaped literals, so quotes in ids cannot break the filter.
                String strWhereClause = ("TransID = " + sqlQuote(transID) + " and AXMRECORDID = " + sqlQuote(reccID));
                CommonUtils.writeLog("Save error: "+erromsg + ", TransID, ReccID, TablName: "+transID+", "+reccID+", "+strAuditTablName);
                DatabaseConstants.updateDataToSqlite(context, "AxmAudit", mValues, strWhereClause);
            } else {
                // The record id is the first message's "recordid". A missing message array throws
                // into the catch, and the audit row stays unsent.
                JSONObject resultMessage = resultJsonobj.getJSONArray("message").getJSONObject(0);
                String msgObj = resultMessage.getString("msg");
                String recID_Object = resultMessage.getString("recordid");  //recId
                //store sync status in audit table and add record id
                ContentValues mValues = new ContentValues();
                mValues.put("Status", "Success");
                mValues.put("RECORDID", recID_Object);
                String strWhereClause = ("TransID = " + sqlQuote(transID) + " and AXMRECORDID = " + sqlQuote(reccID));
                DatabaseConstants.updateDataToSqlite(context, "AxmAudit", mValues, strWhereClause);

                // tempUploadedImgList holds ids whose images uploaded successfully, so local
                // images are deleted only after both their upload and the record save succeed.
                if(this.tempUploadedImgList.contains(reccID))
                    DatabaseConstants.deleteImageRecord(context, strAuditTablName, reccID,"",transID);
            }
        }catch(JSONException e){
            e.printStackTrace();
        }
    }

    /**
     * Returns error.status when the first result entry has an error, and shows its message.
     * Otherwise it returns result.status. Any parse failure returns null, which callers treat as
     * not successful.
     */
    private String validateUploadFileResult(View pView, JSONObject resultuploadFile) {
        String savestatus = null;
        try {
            StringBuilder createStr = new StringBuilder();

            //get result from response string
            JSONObject resultJsonobj = (JSONObject) resultuploadFile.getJSONArray("result").get(0);

            //get error object from REsult JsonOBJECT
            if (resultJsonobj.has("error")) {
                //error json object
                JSONObject error_obj = resultJsonobj.getJSONObject("error");
                //get error message
                String erromsg = error_obj.getString("msg");
                //get error status
                savestatus = error_obj.getString("status");
                // The message prefix shown is the same for upload failures as for any other error
                // in this response.
                System.out.println("errorSave: " + erromsg + " : errormsg : " + savestatus);
                //show toast message
                Snackbar snackbar = Snackbar.make(pView, "Login failed  : " + erromsg, Snackbar.LENGTH_LONG);
                snackbar.getView().getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
                snackbar.getView().setBackgroundColor(ContextCompat.getColor(context, android.R.color.holo_red_light));
                snackbar.show();
            } else {
                JSONObject resultObj = resultJsonobj.getJSONObject("result");
                // Callers compare this status with "success", ignoring case.
                savestatus = resultObj.getString("status");
            }
        }catch(Exception e){
            e.printStackTrace();
        }

        //return result
        return savestatus;
    }

    /**
     * Fetches the LDS field rows, stores them in LDS_APICALL, then reloads the in-memory list from
     * the database. The reload has to come after the store so the list reflects this response. A
     * failed request is only printed.
     */
    public void CallGetChoice_LDS_API() {
        String sql_LDS_APICall = Const.getSQL_LDS_APICall();
        new AxmIo(context).getChoiceServiceCallRetroFit(Const.BASE_USERNAME, Const.BASE_PASSWORD, sql_LDS_APICall, "false", context, new RetrofitResultInterface() {
            @Override
            public void onGetSuccess(String response) {
                System.out.println("TABLEDATGetChoiceSuccess:: "+response);
                try{
                    JSONObject resultObj = new JSONObject(response);
                    Populate_LDS_APICALL_REsults(resultObj);
                    getLDS_APICall_Fields();
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
            @Override
            public void onGetFailed(String errorDropdown, String errorLogin) {
                System.out.println("TABLEDATGetChoiceSuccess:: "+errorDropdown);
            }
        });
    }

    /**
     * Builds {"_parameters":[{"uploadfile":{"axpapp","s","filename","filedata"}}]} and adds
     * targetpath only when the third argument is non-empty. A null third argument throws inside
     * the try, which returns null, so callers must pass an empty string instead.
     */
    public JsonObject createParamforUploadFile(String fileName, String imgStrFormBase64,String githubpathreponame ) {
        // Main parent JsonObject
        JsonObject jobject = new JsonObject();
        // Request params
        JsonObject fileuploadjobject = new JsonObject();
        try {

            //uploadfile
            fileuploadjobject.addProperty("axpapp", Const.PROJECT_NAME);
            fileuploadjobject.addProperty("s", Const.SEESION_ID);
            if(githubpathreponame.length()>0) {
                fileuploadjobject .addProperty("targetpath", githubpathreponame);
            }
            fileuploadjobject.addProperty("filename", fileName);
            fileuploadjobject.addProperty("filedata", imgStrFormBase64);

            JsonObject subuploadfile = new JsonObject();
            subuploadfile.add("uploadfile", fileuploadjobject);

            JsonArray jParameters = new JsonArray();
            jParameters.add(subuploadfile);
            jobject.add("_parameters", jParameters);
            return jobject;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }


    }

    /**
     * Returns the menu caption of the first MENULIST entry whose sname and struct_type both match,
     * ignoring case, or an empty string when none matches.
     */
    public String getCaption(String inbound_id, String outboundType) {
        String str_caption = "";
        for(int i1123 = 0; i1123 <Const.MENULIST.size();i1123++) {
            if(inbound_id.equalsIgnoreCase(Const.MENULIST.get(i1123).getSname())&&
            outboundType.equalsIgnoreCase(Const.MENULIST.get(i1123).getStruct_type())) {
                str_caption =  Const.MENULIST.get(i1123).getMenu_caption();
                break;
            }
        }
        return str_caption;
    }

    /**
     * Runs a report against local data and returns it in the format from
     * Const.getJformatefor_Iview. "tmmobstc" uses the fixed stock query below, and any other
     * report uses the SQL stored in AxmReport. With params, named placeholders are filled from
     * paramJsonObj. A placeholder missing from paramJsonObj makes get return null and throws
     * NullPointerException to the caller.
     */
    public String getOfflineIviewRes(String inbound_id, JsonObject paramJsonObj) throws JSONException, SQLException {
        String jarryval, strSQLIview, strAppend_value= null;
        String[] selectValForScannerString ;



        // Splits each item's summed available quantity into primary, secondary and remaining units
        // using the product's pack sizes. With availableqty 25, primarypacksize 10 and
        // secondarypacksize 3, the integer steps give primary 2, secondary (25−20)/3 = 1 and
        // remainder 25−20−3 = 2. The secondary and tertiary parts are left out of the text when
        // their unit name is empty.
        if(inbound_id.equalsIgnoreCase("tmmobstc"))
            strSQLIview = "select itemname_pt,itemcode_ds,sum(primaryunit)||' '||primaryuom||CASE\n\n" +
                    "WHEN secondaryuom =='' THEN ''\n\n\n" +
                    "ELSE ', '||sum(secondaryunit)||' '||secondaryuom\n\n" +
                    "END|| CASE\n\n" +
                    "WHEN tertiaryuom =='' THEN ''\n\n\n" +
                    "ELSE ', '||sum(tertiary)||' '||tertiaryuom\n\n" +
                    "END as availableqty_st\n" +
                    "from\n" +
                    "(select b.itemname as itemname_pt," +
                    "a.itemcode as itemcode_ds," +
                    "b.primaryuom," +
                    "b.secondaryuom," +
                    "b.tertiaryuom," +
                    "cast(((a.availableqty)/b.primarypacksize) as int) as primaryunit," +
                    "cast((((a.availableqty)-cast(((a.availableqty)/b.primarypacksize)as int)*b.primarypacksize)/b.secondarypacksize)as int) as secondaryunit," +
                    "(a.availableqty)- cast(((a.availableqty)/b.primarypacksize)as int)*b.primarypacksize-cast((((a.availableqty)-cast(((a.availableqty)/b.primarypacksize)as int)*b.primarypacksize)/b.secondarypacksize)as int)*b.secondarypacksize as tertiary " +
                    "  from INSTOCK a, PRODUCT b where a.itemcode = b.itemcode) \n" +
                    "group by itemname_pt,itemcode_ds\n" +
                    "order by itemname_pt";
        else
            strSQLIview = DatabaseConstants.getColumnValue(context, inbound_id, "SQL").trim();

        if (paramJsonObj != null) {
            // NamedParamStatement returns the SQL as np.alSQL and the placeholder names in order
            // as np.fields. The values array is filled in that same order so each argument lines
            // up with its placeholder.
            NamedParamStatement np = new NamedParamStatement(strSQLIview);
            strSQLIview = np.alSQL;

            ArrayList<Object> selectVals = new ArrayList();//values
            List<String> selectFields = np.fields;//placeholder values
            /************** filter values Start*************/
            if (selectFields.size() > 0) {
                selectValForScannerString = new String[selectFields.size()];
            } else
                selectValForScannerString = null;

            for (int i = 0; i < selectFields.size(); i++) {
                // Values are read as strings, so a JSON number becomes its text form for the query
                // argument.
                selectValForScannerString[i] = paramJsonObj.get(selectFields.get(i)).getAsString();
            }
        }else
            selectValForScannerString = null;

        JsonObject iViewOfflineRes = DatabaseConstants.getOffline_iViewRecords(context, inbound_id, strSQLIview, selectValForScannerString);
        // Strips the outer braces of the column object, so {"a":"x","b":"y"} becomes
        // "a":"x","b":"y" before it is combined with the row array.
        if (iViewOfflineRes.get("colValue").getAsJsonObject() != null) {
            String strColobj = iViewOfflineRes.get("colValue").getAsJsonObject().toString();
            strColobj = strColobj.substring(1, (strColobj.length() - 1));
            strAppend_value = strColobj;
        }
        // Rows stay null when the result has no rowValue array. Const.getJformatefor_Iview
        // receives that null as it is.
        JsonElement j_rvalue = iViewOfflineRes.getAsJsonArray("rowValue");
        if (j_rvalue != null)
            jarryval = j_rvalue.toString();
        else
            jarryval = null;

        String jFormateIviewRes = Const.getJformatefor_Iview(strAppend_value, jarryval);

        return jFormateIviewRes;
    }

    /**
     * Returns the transid of each offline form stored locally. Any failure returns the ids
     * collected so far.
     */
    public List<String> getOffline_StructList() {
        List<String> list = new ArrayList<>();
        try {
            JsonArray stored_OfflineStructs = DatabaseConstants.getStored_OfflineStructs(context);
            for(int i = 0; i < stored_OfflineStructs.size(); i++) {
                String transID = stored_OfflineStructs.get(i).getAsJsonObject().get("transid").getAsString();
                list.add(transID);
            }
        }catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * Upserts the last_Data_SyncDate row in axappData with the current time. POS_UpdateOfflineData
     * reads it as the lower bound for changed data.
     */
    public void insertLast_Data_SyncDate(Context context) {
        ContentValues valuesAXAppData = new ContentValues();
        valuesAXAppData.put("particular", "last_Data_SyncDate");
        valuesAXAppData.put("parvalue", CommonUtils.getCurrentDateTime());
        // where clause to get the particular records
        String where = " particular = 'last_Data_SyncDate' ";
        // update the record if it exists
        int recordCount = DatabaseConstants.updateDataToSqlite(context, "axappData", valuesAXAppData, where);
        //insert record in table if not inserted in update section
        if (recordCount <= 0) {
            // Insert runs only when no row existed, so the particular stays unique.
            DatabaseConstants.insertDataToSqlite(context, "axappData", valuesAXAppData);
        }
    }

    /**
     * Upserts the last_Table_SyncDate row with the current time. createParamGetTableStruct sends
     * it once the first sync is done.
     */
    public void insertLast_Table_SyncDate(Context context) {
        ContentValues valuesAXAppData = new ContentValues();
        valuesAXAppData.put("particular", "last_Table_SyncDate");
        valuesAXAppData.put("parvalue", CommonUtils.getCurrentDateTime());
        // where clause to get the particular records
        String where = " particular = 'last_Table_SyncDate' ";
        // update the record if it exists
        int recordCount = DatabaseConstants.updateDataToSqlite(context, "axappData", valuesAXAppData, where);
        //insert record in table if not inserted in update section
        if (recordCount <= 0) {
            DatabaseConstants.insertDataToSqlite(context, "axappData", valuesAXAppData);
        }
    }

    /**
     * Caches one dropdown or lookup response in AxmDropDown. The key is form, field, prior
     * selection, project, user and the dropdown flag, so each distinct prior selection keeps its
     * own cached response.
     */
    public void offline_cache_DropDownResult(String transId, String fieldId, String previousSelectedVal,String response, String isDropDown, String requestJson) {
        try {
            //Add data to dropdown table
            String updatedDate = CommonUtils.getCurrentDateTime();
            ContentValues values = new ContentValues();
            values.put("TransID", transId);
            values.put("FldName", fieldId);
            values.put("FilterValues", previousSelectedVal);
            values.put("Modifiedon", updatedDate);
            values.put("ResponseJson",response);
            values.put("projectname", Const.PROJECT_NAME);
            values.put("username", Const.BASE_USERNAME);
            values.put("isDropDown", isDropDown);
            values.put("InputJSON", requestJson);

            // Every value is escaped with sqlQuote. A null prior selection is matched as the text
            // 'null', because sqlQuote converts null through String.valueOf.
            String strWhereClause = "TransID = " + sqlQuote(transId) + " AND FldName = " + sqlQuote(fieldId) + " AND FilterValues = " + sqlQuote(previousSelectedVal)
                    + " AND projectname = " + sqlQuote(Const.PROJECT_NAME) + " AND username = " + sqlQuote(Const.BASE_USERNAME) + " AND isDropDown = " + sqlQuote(isDropDown);

            //Update Dropdown Values
            int rowCount = DatabaseConstants.updateDataToSqlite(context, "AxmDropDown", values, strWhereClause);

            //insert Dropdown Values
            if (rowCount <= 0) {
                DatabaseConstants.insertDataToSqlite(context, "AxmDropDown", values);
            }
        }catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Caches a do-form-load response in AxmStructure. An existing row, matched by form, user and
     * project, gets only the response and timestamp, so its StructResult and TblName are kept. A
     * new row gets just the key columns along with them.
     */
    public void offline_cache_doFormLoadResult(String transID, String doFormload_resultValue) {
        try {
            String updatedDate = CommonUtils.getCurrentDateTime();
            ContentValues values = new ContentValues();
            values.put("UpdatedDate", updatedDate);
            values.put("DoFormLoadResult", doFormload_resultValue);

            // An existing row gets only UpdatedDate and DoFormLoadResult. The row is matched by TransID,
            // user and project.
            String strWhereClause = "TransID = " + sqlQuote(transID) + " AND username = " + sqlQuote(Const.BASE_USERNAME) + " AND projectname = " + sqlQuote(Const.PROJECT_NAME);

            int rowCount = DatabaseConstants.updateDataToSqlite(context, "AxmStructure", values, strWhereClause);

            //insert the do form load result
            if (rowCount <= 0) {
                // The key columns are added only for the insert, since the update already matched
                // on them.
                values.put("TransID", transID);
                values.put("username", Const.BASE_USERNAME);
                values.put("projectname", Const.PROJECT_NAME);
                DatabaseConstants.insertDataToSqlite(context, "AxmStructure", values);
            }
        }catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Caches a structure response in AxmStructure, matched by form, user and project.
     */
    public void offline_cache_getStructResult(String transID, String structResult) {
        try {
            String updatedDate = CommonUtils.getCurrentDateTime();
            ContentValues values = new ContentValues();
            values.put("TransID", transID);
            values.put("UpdatedDate", updatedDate);
            // Written on both update and insert, so an existing row's table name is replaced with
            // an empty string.
            values.put("TblName", "");
            values.put("StructResult", structResult);
            values.put("username", Const.BASE_USERNAME);
            values.put("projectname", Const.PROJECT_NAME);

            String strWhereClause = "TransID = " + sqlQuote(transID) + " AND username = " + sqlQuote(Const.BASE_USERNAME) + " AND projectname = " + sqlQuote(Const.PROJECT_NAME);

            int rowCount = DatabaseConstants.updateDataToSqlite(context, "AxmStructure", values, strWhereClause);

            //insert the struct result
            if (rowCount <= 0) {
                DatabaseConstants.insertDataToSqlite(context, "AxmStructure", values);
            }
        }catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs a dependency query on the local database, filling each named placeholder with the
     * current value of the field of the same name. It returns the rows as objects of column name
     * to string, or an empty array when there is no value to filter by.
     */
    public JsonArray paramQueryDependcy(Context context, String sqlQuery, ArrayList<Fieldlistmodel> fieldList) {
        SQLiteDatabase sqLiteDatabase = DataAccessLayer.DatabaseHelper.getInstance(this.context).getWritableDatabase();
        // The transaction is never marked successful, so endTransaction rolls it back. The method
        // only reads, so nothing is lost.
        sqLiteDatabase.beginTransaction();
        JsonArray resultArray = new JsonArray();
        try {
            NamedParamStatement np = new NamedParamStatement(sqlQuery);
            String strSQL = np.alSQL;
            List<String> selectFields = np.fields;//placeholder values
            ArrayList<String> selectVals = new ArrayList<>();//values
            boolean hasValue = false;
            // A placeholder with no matching field adds no value, which leaves fewer arguments
            // than placeholders.
            for (int i = 0; i < selectFields.size(); i++) {
                String placeHolder = selectFields.get(i);
                for (int j = 0; j < fieldList.size(); j++) {
                    String fldName = fieldList.get(j).getFldName();
                    String fldValueOut = fieldList.get(j).getFldValueOut();
                    if (placeHolder.equalsIgnoreCase(fldName)) {
                        selectVals.add(fldValueOut);
                        // Overwritten on each match, so only the last matched placeholder decides.
                        // Placeholders a="1" and b="" give false and an empty result.
                        hasValue = fldValueOut != null && fldValueOut.length() > 0;
                    }
                }
            }
            String[] selectArgs = selectVals.toArray(new String[selectVals.size()]);
            resultArray = new JsonArray();
            // no filter value to run the query with
            if (!hasValue)
                return resultArray;

            // Runs with the positional SQL from NamedParamStatement and the values collected in
            // placeholder order.
            Cursor cursor = sqLiteDatabase.rawQuery(strSQL, selectArgs);
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    JsonObject rowObj = new JsonObject();
                    for (int c = 0; c < cursor.getColumnCount(); c++) {
                        String columnName = cursor.getColumnName(c);
                        // Every column is read as a string, so numbers come back as their text
                        // form.
                        rowObj.addProperty(columnName, cursor.getString(cursor.getColumnIndex(columnName)));
                    }
                    resultArray.add(rowObj);
                }
                cursor.close();
            }
            return resultArray;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The finally block also runs after the early return above, so the transaction ends
            // and the database closes on every path.
            sqLiteDatabase.endTransaction();
            sqLiteDatabase.close();
        }
        return resultArray;
    }

    /**
     * Sends POS sales data before audit records. When PRODUCTOUT has rows, they are written to a
     * CSV file and uploaded, marked synced on success, and then ProcessOutbounds runs with the CSV
     * flag set. With no rows, ProcessOutbounds runs straight away. A failed upload stops the sync,
     * and no audit records are sent.
     */
    public void POS_CSVFileUpload_with_outbound(Context context, CoordinatorLayout coordinatorLayout_dashboard, ProgressDialog pDialog) {
        // Uses the instance context, which the later Activity casts require to be an Activity.
        int productout_count = DatabaseConstants.getPOS_PRODUCTOUT_Count(this.context);
        //if productout count is greater than 0
        if(productout_count > 0) {
            // create csv file from productout request
            AxmCsvWriter axmCSVObj = new AxmCsvWriter(this.context, "productout");
            // get productout json object
            JsonObject csvjson = axmCSVObj.createCsvFile();
            // AxmCsvWriter.createCsvFile supplies the upload request object that is passed here.
            AXMInOut = new AxmIo(this.context);
            //call upload file service call
            AXMInOut.uploadFileServiceCall(csvjson, this.context, new RetrofitResultInterface() {
                @Override
                public void onGetSuccess(final String result) {
                    try {
                        System.out.println("uploadFilevalue :: " + result );

                        // create JSON object from string
                        JSONObject  resultuploadFile = new JSONObject(result);
                        System.out.println("resultuploadFile : "+ resultuploadFile.toString());
                        //validate upload file result
                        String uploadStatus = validateUploadFileResult(coordinatorLayout_dashboard, resultuploadFile);
                        // if upload file is success process sent outbound
                        if ("success".equalsIgnoreCase(uploadStatus)) {
                            //update Productout Table columns sync status as 1
                            DatabaseConstants.update_SyncTrue_POS_ProductOut_Table(AXMControl.this.context);
                            //process outbound
                            ProcessOutbounds((Activity) AXMControl.this.context, coordinatorLayout_dashboard, pDialog, true);
                        } else {
                            // A non-success status hides the dialog and shows the status, which
                            // can be null when validateUploadFileResult failed to parse.
                            CommonUtils.hideProgressDialog(pDialog);
                            CommonUtils.showAlertToast("uploadFileError: " + uploadStatus, (Activity) AXMControl.this.context, coordinatorLayout_dashboard);
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                @Override
                public void onGetFailed(String result, String errorLogin) {
                    //dismiss login progressbar
                    CommonUtils.hideProgressDialog(pDialog);
                    System.out.println("uploadFileError :: " + result);
                    //dismiss login progressbar
                    CommonUtils.hideProgressDialog(pDialog);
                    String errorMessage ="";
                    if((result != null) && (result.length() > 0))
                        errorMessage = result;
                    else if((errorLogin != null) && (errorLogin.length() > 0))
                        errorMessage = errorLogin;
                    String toastmessage = "uploadFileError: " + errorMessage;
                    //show toast message
                    Snackbar snackbar = Snackbar.make(coordinatorLayout_dashboard, toastmessage, 5000 );
                    snackbar.getView().getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
                    snackbar.getView().setBackgroundColor(ContextCompat.getColor(AXMControl.this.context, android.R.color.holo_red_light));
                    snackbar.show();
                }
            });
        }else
            // process outbound from audit table
            ProcessOutbounds((Activity) this.context, coordinatorLayout_dashboard, pDialog, false);
    }

    /**
     * Pulls data changed since last_Data_SyncDate through a getchoices query and applies it with
     * Populate_POSUpdateData. The dialog shows at the start and is hidden in every result path.
     */
    public void POS_UpdateOfflineData(DashboardActivity activity, ProgressDialog pDialog, CoordinatorLayout coordinatorLayout_dashboard) {
        CommonUtils.showProgressDialog(pDialog);
        JsonArray tableArry = new JsonArray();
        JsonObject param = new JsonObject();
        //get the sql last modified on date string from database
        String lastModifyon = DatabaseConstants.getLastModifiedOn(context, "last_Data_SyncDate");
        //get the sql with last modified on date and projectname
        String  sql_updatedData = Const.getSQLforPOS_updatedData(lastModifyon);
        // The logged object is the empty param created above, not the SQL that is actually sent.
        CommonUtils.writeLog("Inbound request JSON: "+ param.toString());

            //  call get choice service call
            new AxmIo(this.context).getChoiceServiceCallRetroFit(Const.BASE_USERNAME, Const.BASE_PASSWORD, sql_updatedData, "false", this.context, new RetrofitResultInterface() {
                @Override
                public void onGetSuccess(String response) {
                    System.out.println("TABLEDATGetChoiceSuccess:: "+response);
                    try{
                        JSONObject resultObj = new JSONObject(response);
                        Populate_POSUpdateData(coordinatorLayout_dashboard, pDialog,resultObj);
                    }catch (Exception e){
                        System.out.println("ADDformModelFieldEr: "+e.getMessage());
                        //show toast message
                        Snackbar snackbar = Snackbar.make(coordinatorLayout_dashboard, e.getMessage(), 5000 );
                        snackbar.getView().getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
                        snackbar.getView().setBackgroundColor(ContextCompat.getColor(AXMControl.this.context, android.R.color.holo_red_light));
                        snackbar.show();
                        e.printStackTrace();
                    }finally {
                        // The finally block hides the dialog whether applying the data succeeded
                        // or threw.
                        CommonUtils.hideProgressDialog(pDialog);
                    }
                }
                @Override
                public void onGetFailed(String errorDropdown, String errorLogin) {
                    CommonUtils.hideProgressDialog(pDialog);
                    System.out.println("TABLEDATGetChoiceSuccess:: "+errorDropdown);
                    String errorMessage ="";
                    if((errorDropdown != null) && (errorDropdown.length() > 0))
                        errorMessage = errorDropdown;
                    else if((errorLogin != null) && (errorLogin.length() > 0))
                        errorMessage = errorLogin;
                    //show toast message
                    Snackbar snackbar = Snackbar.make(coordinatorLayout_dashboard, errorMessage, 5000 );
                    snackbar.getView().getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
                    snackbar.getView().setBackgroundColor(ContextCompat.getColor(AXMControl.this.context, android.R.color.holo_red_light));
                    snackbar.show();
                }
            });

    }

    /**
     * Starts the POS structure sync and returns at once. status[0] is never changed, so the result
     * is false. Completion is reported through the listener instead.
     */
    public boolean ProcessFirstTimeSync(Activity context,
                                        ArrayList<String> offline_StructList,
                                        JsonArray offlineParamList,
                                        ProgressDialog pDialog,
                                        View rLayout_parentLogin) {
        final Boolean[] status = {false};
        createPOS_MasterTable(rLayout_parentLogin, pDialog);
        return status[0];
    }

    /**
     * Pulls table data for the tables listed by InboundDataReq through gettablesdata and stores it
     * with PopulateMTabData. The firsttimesync flag is set after that call returns, including when
     * PopulateMTabData hit errors it caught itself.
     */
    public void ProcessInbounds(ProgressDialog pDialog, View rLayout_parentLogin) {
        //get the table name array and last modified on date
        JsonArray tableArry = new JsonArray();
        JsonObject param = new JsonObject();
        tableArry = DatabaseConstants.InboundDataReq(context);
        //get the params for master table service call
        param = createParamGetMasterTableData(tableArry);
        CommonUtils.writeLog("Inbound request JSON: "+ param.toString());
        AXMInOut = new AxmIo(context);
        //call get tables data service call
        AXMInOut.getMasterTableDataServiceCall(param, context, new RetrofitResultInterface() {
            @Override
            public void onGetSuccess(String result) {
                try {
                    System.out.println("getMasterTableDataRespons :: "+ result);
                    JSONObject  mtableDataResult = new JSONObject(result);
                    System.out.println("MTableDataResponseObj : "+ mtableDataResult.toString());
                    //insert mater table data into sqlite
                    PopulateMTabData(rLayout_parentLogin,mtableDataResult);
                    // Setting the flag stops PopulateMasterTableStructure from starting another
                    // full pull on later refreshes.
                    FirstTimeSyncCompleted(true, context);
                } catch (JSONException e) {
                    e.printStackTrace();

                } finally {
                    CommonUtils.hideProgressDialog(pDialog);
                }
            }
            @Override
            public void onGetFailed(String result, String errorLogin) {
                //dismiss login progressbar
                CommonUtils.hideProgressDialog(pDialog);
                System.out.println("saveDataError :: " + result);
                String errorMessage ="";
                if((result != null) && (result.length() > 0))
                    errorMessage = result;
                else if((errorLogin != null) && (errorLogin.length() > 0))
                    errorMessage = errorLogin;
                //show toast message
                Snackbar snackbar = Snackbar.make(rLayout_parentLogin, errorMessage, 5000 );
                snackbar.getView().getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
                snackbar.getView().setBackgroundColor(ContextCompat.getColor(AXMControl.this.context, android.R.color.holo_red_light));
                snackbar.show();
            }
        });
    }

    /**
     * Sends every unsent audit record. Records with images go through uploadOfflineFldImage, which
     * saves after its last upload, and the rest go straight to Call_SaveOfflineRecord. All
     * requests run in parallel. TotalRecord is kept for the final toast, and with no records a
     * message is shown and the dialog hidden right away.
     */
    public void ProcessOutbounds(Activity context, View rLayout_parentLogin, ProgressDialog pDialog, boolean isPOSCsvFileUpload) {
        //Get the non sync Audit Records
        JsonArray allAuditRecordsArry = new JsonArray();
        // Each element must carry tblname, axm_recordid, transid and inputjson as strings. A
        // missing key throws out of the loop and stops the records after it.
        allAuditRecordsArry = DatabaseConstants.getAuditJArray(context);
        //get the total size of the array
        TotalRecord = allAuditRecordsArry.size();
        //iterate every audit record and execute
        boolean isLastRecord = false;

        //do outbound for every record
        for(int i = 0; i<TotalRecord; i++) {
            JsonObject auditJobject = new JsonObject();
            auditJobject = allAuditRecordsArry.get(i).getAsJsonObject();
            // get tablename from audit record
            String strAuditTablName = auditJobject.get("tblname").getAsString();
            // get record id from the Audit record
            String reccID = auditJobject.get("axm_recordid").getAsString();
            //get transid from audit record
            String transID = auditJobject.get("transid").getAsString();
            // get the saved request of the record
            String paramResult = auditJobject.get("inputjson").getAsString();
            JsonParser jparse8 = new JsonParser();
            JsonObject paramResultJObj = new JsonObject();
            // inputjson holds the saved request exactly as it will be sent. Text that is not valid
            // JSON throws a Gson parse exception that nothing here catches.
            paramResultJObj = jparse8.parse(paramResult).getAsJsonObject();
            //get images records which has image field in offline table
            JsonArray jarryImageFld = new JsonArray();
            // The image rows found for the record decide which path it takes.
            jarryImageFld = DatabaseConstants.getFldImage(context, strAuditTablName, reccID, transID);

            //if iteration is last
            if(i == TotalRecord - 1)
                isLastRecord = true;

            // Call uploadimage service if image exists in that record else
            if(jarryImageFld.size() > 0)
                uploadOfflineFldImage(context, pDialog, rLayout_parentLogin, paramResultJObj, strAuditTablName, reccID, transID, jarryImageFld, isLastRecord);
            else// call save service
                Call_SaveOfflineRecord(context, rLayout_parentLogin, paramResultJObj, pDialog, transID, reccID, strAuditTablName, isLastRecord);
        }

        //condtion to check if no data is sync
        if(TotalRecord <= 0) {
            // When the CSV upload alone was sent, a success message shows even though there were
            // no audit records.
            if (isPOSCsvFileUpload)
                CommonUtils.showToast("Data synced successfully", context, rLayout_parentLogin);
            else
                CommonUtils.showToast("No data to sync", context, rLayout_parentLogin);

            CommonUtils.hideProgressDialog(pDialog);
        }
    }

    /**
     * Pulls the data of every POS table by running that table's stored SQL through getchoices,
     * with each response stored by Populate_POSMTabData. "Last" means the callback of the highest
     * index, not the last response to arrive. That callback notifies the listener and records the
     * data sync date.
     */
    public void Process_POSInbounds(ProgressDialog pDialog, View rLayout_parentLogin) {
        CommonUtils.showProgressDialog(pDialog);
        JsonArray tableArry = new JsonArray();
        JsonObject param = new JsonObject();
        //get the tables with their sql text
        tableArry = DatabaseConstants.InboundDataReq(context);
        // With no tables the user sees "DB is up to date". The loop below then runs zero times, so
        // the listener is not notified.
        if (tableArry.size() == 0) {
            CommonUtils.hideProgressDialog(pDialog);
            CommonUtils.showToast("DB is up to date", (Activity) context, rLayout_parentLogin);
        }
        int arraySize = tableArry.size();
        for (int i = 0; i < arraySize; i++) {
            CommonUtils.showProgressDialog(pDialog);
            String tblName = tableArry.get(i).getAsJsonObject().get("tablename").getAsString();
            // Each element must carry tablename and sqlText strings.
            String sqlText = tableArry.get(i).getAsJsonObject().get("sqlText").getAsString();
            //replace the sql params with their values
            if (sqlText.contains(":recordid"))
                sqlText = sqlText.replace(":recordid", " 0 ");
            // :recordid becomes 0 and :location becomes the quoted Const.POS_LOCATION. Replacement
            // is plain text, so a longer name that starts with either placeholder is also
            // affected.
            if (sqlText.contains(":location"))
                sqlText = sqlText.replace(":location", "'" + Const.POS_LOCATION + "'");
            // Runs after the location is substituted, so an "=" inside the location value is
            // replaced too. "where a=:recordid" becomes "where a ^^equalto  0 ".
            if (sqlText.contains("="))
                sqlText = sqlText.replace("=", " ^^equalto ");
            CommonUtils.writeLog("Inbound request JSON: "+ param.toString());
            final int finalI = i;
            // tblName and finalI are effectively final locals, so each callback knows which table
            // and index it serves.
            new AxmIo(context).getChoiceServiceCallRetroFit(Const.BASE_USERNAME, Const.BASE_PASSWORD, sqlText, "false", context, new RetrofitResultInterface() {
                @Override
                public void onGetSuccess(String response) {
                    CommonUtils.showProgressDialog(pDialog);
                    System.out.println("TABLEDATGetChoiceSuccess:: "+response);
                    try{
                        JSONObject resultObj = new JSONObject(response);
                        // Rows are stored before the last-table check, so the listener fires only
                        // after the last index's own rows are in.
                        Populate_POSMTabData(rLayout_parentLogin, resultObj, tblName, pDialog);
                        //last table is processed
                        if (finalI == arraySize - 1) {
                            listener.isFirstProcessCompleted(true);
                            insertLast_Data_SyncDate(context);
                            // The dialog stays up three more seconds after the last table's rows
                            // are stored.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    CommonUtils.hideProgressDialog(pDialog);
                                }
                            }, 3000);
                        }
                    }catch (Exception e){
                        CommonUtils.hideProgressDialog(pDialog);
                        System.out.println("ADDformModelFieldEr: "+e.getMessage());
                        //show toast message
                        Snackbar snackbar = Snackbar.make(rLayout_parentLogin, e.getMessage(), 5000 );
                        snackbar.getView().getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
                        snackbar.getView().setBackgroundColor(ContextCompat.getColor(AXMControl.this.context, android.R.color.holo_red_light));
                        snackbar.show();
                        e.printStackTrace();
                    }
                }
                @Override
                public void onGetFailed(String errorDropdown, String errorLogin) {
                    System.out.println("TABLEDATGetChoiceSuccess:: "+errorDropdown);
                    String errorMessage ="";
                    if((errorDropdown != null) && (errorDropdown.length() > 0))
                        errorMessage = errorDropdown;
                    else if((errorLogin != null) && (errorLogin.length() > 0))
                        errorMessage = errorLogin;
                    //show toast message
                    Snackbar snackbar = Snackbar.make(rLayout_parentLogin, errorMessage, 5000 );
                    snackbar.getView().getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
                    snackbar.getView().setBackgroundColor(ContextCompat.getColor(AXMControl.this.context, android.R.color.holo_red_light));
                    snackbar.show();
                    // A failure on the last index sets the firsttimesync flag and hides the
                    // dialog. A failure on an earlier index only shows its message.
                    if (finalI == arraySize - 1) {
                        FirstTimeSyncCompleted(true, context);
                        CommonUtils.hideProgressDialog(pDialog);
                    }
                }
            });
        }
    }

    /**
     * Full refresh. It fetches the menu into Const.MENULIST, starts the requests for forms that
     * need updating, and after 6000 ms writes AxmStructure, caches the reports that need updating,
     * and starts the master table structure sync. The dialog is hidden after those steps start,
     * before their requests answer.
     */
    public void UpdateOfflineTables(Activity context, ProgressDialog pDialog, View rLayout_parentLogin) {
        JsonObject param = new JsonObject();
        //get the params for mobile menu service call
        param = createParamRefreshMenu();
        AXMInOut = new AxmIo(this.context);
        //call get mobile menu service call
        AXMInOut.getMobileMenuServiceCall(param, this.context, new RetrofitResultInterface() {
            @Override
            public void onGetSuccess(String result) {
                try {
                    System.out.println("getMobileMenuRespons :: "+ result);
                    JSONObject  resultmenuDetailsObj = new JSONObject(result);
                    // Must finish before getOfflineStructList, which reads Const.MENULIST. If the
                    // menu failed, the previous MENULIST is used.
                    PopulateMenuDetails(resultmenuDetailsObj);
                  // The selection is taken once here, and the delayed Runnable uses the same list.
                  ArrayList<String> offlineStructList = getOfflineStructList();
                  if(offlineStructList.size() > 0 )
                  PopulateOffline_Structure_NeededData(offlineStructList, context, pDialog, rLayout_parentLogin);
                    // wait for the structure service calls before storing their results
                    new Handler().postDelayed(new Runnable() {
                        // Six seconds is the only wait for the four requests started above.
                        // Results still missing at that point are stored as null or "0".
                        @Override
                        public void run() {
                            if(offlineStructList.size() > 0 )
                                insertIntoAxmStructure(offlineStructList);
                            try {
                                JsonArray offline_ReportList = new JsonArray();
                                offline_ReportList = getReportListForUpdate();
                                if(offline_ReportList.size() > 0)
                                    cacheOffline_ReportData(context, rLayout_parentLogin, pDialog, offline_ReportList);
                               // Starts the table structure sync, which may in turn start
                               // ProcessInbounds.
                               createMasterTable(rLayout_parentLogin, pDialog);
                                CommonUtils.hideProgressDialog(pDialog);
                            }catch (Exception e){
                                e.printStackTrace();
                                CommonUtils.hideProgressDialog(pDialog);
                            }



                        }
                    },6000);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onGetFailed(String result, String errorLogin) {
                System.out.println("getMobileMenuError :: " + result);
                String errorMessage ="";
                if((result != null) && (result.length() > 0))
                    errorMessage = result;
                else if((errorLogin != null) && (errorLogin.length() > 0))
                    errorMessage = errorLogin;
                //show toast message
                Snackbar snackbar = Snackbar.make(rLayout_parentLogin, errorMessage, 5000 );
                snackbar.getView().getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
                snackbar.getView().setBackgroundColor(ContextCompat.getColor(AXMControl.this.context, android.R.color.holo_red_light));
                snackbar.show();
            }
        });
    }

    /**
     * Collects the names of the reports to refresh and passes them, with the report objects, to
     * getFilterdReortfld, which stores them in AxmReport. An empty list does nothing.
     */
    public void cacheOffline_ReportData(Activity activity, View rLayout_parentLogin, ProgressDialog pDialog, JsonArray offline_ReportList) {
        try {
            if (offline_ReportList.size() > 0) {
                //collect the report names
                ArrayList<String> reportNameList = new ArrayList<>();
                for (int i = 0; i < offline_ReportList.size(); i++) {
                    // Each report object must carry "sname". A missing key throws and is only
                    // printed.
                    reportNameList.add(offline_ReportList.get(i).getAsJsonObject().get("sname").getAsString());
                }
                getFilterdReortfld(activity, Const.getIviewQuery(CommonUtils.getQuotedStr(reportNameList), true), pDialog, rLayout_parentLogin,
                        offline_ReportList, reportNameList);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Requests the table structures changed since the last table sync and applies them through
     * PopulateMasterTableStructure. A response that is not valid JSON is only printed, which also
     * skips ProcessInbounds.
     */
    public void createMasterTable(View rLayout_parentLogin, ProgressDialog pDialog) {
        JsonObject param = new JsonObject();
        //get the params for table structure service call
        param = createParamGetTableStruct();
        AXMInOut = new AxmIo(context);
        AXMInOut.getTableStructServiceCall(param, context, new RetrofitResultInterface() {
            @Override
            public void onGetSuccess(String result) {
                System.out.println("saveDatavalue :: " + result);
                try {
                    JSONObject resultTablestructObj = new JSONObject(result);
                    System.out.println("resultTableStruct : " + resultTablestructObj.toString());
                    PopulateMasterTableStructure(pDialog, rLayout_parentLogin, resultTablestructObj);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onGetFailed(String result, String errorLogin) {
                System.out.println("saveDataError :: " + result);
                String errorMessage ="";
                if((result != null) && (result.length() > 0))
                    errorMessage = result;
                else if((errorLogin != null) && (errorLogin.length() > 0))
                    errorMessage = errorLogin;
                //show toast message
                Snackbar snackbar = Snackbar.make(rLayout_parentLogin, errorMessage, 5000 );
                snackbar.getView().getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
                snackbar.getView().setBackgroundColor(ContextCompat.getColor(AXMControl.this.context, android.R.color.holo_red_light));
                snackbar.show();
            }
        });
    }

    /**
     * Fetches the list of POS queries with Const.getSQLforAXPOSQUERIES and builds their tables
     * through PopulatePOS_MasterTable_Struct. A failed request shows a Snackbar and does not
     * notify the listener.
     */
    public void createPOS_MasterTable(View rLayout_parentLogin, ProgressDialog pDialog) {
        String sql_POSQueries = Const.getSQLforAXPOSQUERIES();
        new AxmIo(context).getChoiceServiceCallRetroFit(Const.BASE_USERNAME, Const.BASE_PASSWORD, sql_POSQueries, "false", context,
                new RetrofitResultInterface() {
                    @Override
                    public void onGetSuccess(String response) {
                        System.out.println("TABLEGetChoiceSuccess:: " + response);
                        Log.e("TABLEGetChoiceSuccess", response);
                        try {
                            JSONObject tableresultObj = new JSONObject(response);
                            PopulatePOS_MasterTable_Struct(pDialog, rLayout_parentLogin, tableresultObj);
                        } catch (Exception e) {
                            System.out.println("ADDformModelFieldEr: " + e.getMessage());
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onGetFailed(String errorDropdown, String errorLogin) {
                        System.out.println("TABLEGetChoiceSuccess:: " + errorDropdown);
                        String errorMessage ="";
                        if((errorDropdown != null) && (errorDropdown.length() > 0))
                            errorMessage = errorDropdown;
                        else if((errorLogin != null) && (errorLogin.length() > 0))
                            errorMessage = errorLogin;
                        Snackbar snackbar = Snackbar.make(rLayout_parentLogin, errorMessage, 5000);
                        snackbar.getView().getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
                        snackbar.getView().setBackgroundColor(ContextCompat.getColor(AXMControl.this.context, android.R.color.holo_red_light));
                        snackbar.show();
                    }
                });
    }

    /**
     * Same four requests as PopulateOffline_Structure_NeededData, followed after 2000 ms by
     * insertIntoAxmStructure. Any response that has not arrived by then is stored as null or "0".
     */
    public void structTableCall(Activity activity, ArrayList<String> offlineStructList, ProgressDialog pDialog, View rLayout_parentLogin) {
        String  offlineFormatedStructStr = CommonUtils.getQuotedStr(offlineStructList);
        System.out.println("offlineStructList:: "+offlineStructList.toString()+"  offlineFormatedStructStr::  "+offlineFormatedStructStr);
        String tableStructQuery = Const.queryTable(offlineFormatedStructStr);
        System.out.println("tableStructQuery:: "+tableStructQuery);
        getTableStructure(tableStructQuery, pDialog, rLayout_parentLogin);
        getChoice_Call(activity, Const.formrquery(offlineFormatedStructStr, true), pDialog, rLayout_parentLogin);
        getDoformLoadValuesAllStructs(activity, offlineStructList, pDialog, rLayout_parentLogin);
        getAxmRelationValues(activity, Const.getDepdentencyquery(offlineFormatedStructStr, true), pDialog, rLayout_parentLogin);
        // wait for the service calls before storing their results
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                System.out.println("AllvaluesFinal:fieldArrayList:: " + fieldArrayList.size()
                        + "  doFormTableArrayList:: " + doFormTableArrayList.size()
                        + "  depententArrayList:: " + depententArrayList.size()
                        + "  tableStructList::  " + tableStructList.size());
                // Reads the shared fields filled by the four callbacks, so the delay above is what
                // keeps this after them.
                insertIntoAxmStructure(offlineStructList);
            }
        }, 2000);
    }

    /**
     * Sets the firsttimesync row in axappData to 1 or 0. It only updates, so it returns false and
     * changes nothing when that row does not exist.
     */
    public boolean FirstTimeSyncCompleted(boolean isTrue, Context context) {
        boolean status = true;
        // get the values of app data in sqlite
        ContentValues mValues = new ContentValues();
        if(isTrue)
            mValues.put("parvalue", 1);
        else
            mValues.put("parvalue", 0);
        // where clause to get the particular records
        String where = " particular = 'firsttimesync' ";
        // update record in table
        int rowCount = DatabaseConstants.updateDataToSqlite(context, "axappData", mValues, where);
        if (rowCount <= 0) {
            status = false;
        }
        return status;
    }

    // quote a value as an SQL string literal
    private static String sqlQuote(String value) {
        // Wraps the value in single quotes and doubles any inner quote, so it's becomes 'it''s'. A
        // null value becomes the text 'null', not SQL NULL.
        return DatabaseUtils.sqlEscapeString(String.valueOf(value));
    }

    // quote a table or column name as an SQL identifier
    private static String sqlIdentifier(String name) {
        // Wraps the name in double quotes and doubles any inner double quote, so a"b becomes
        // "a""b". A null name throws NullPointerException.
        return "\"" + name.replace("\"", "\"\"") + "\"";
    }

    /**
     * Runs updatePOS_TableData for one table on AsyncTask's background thread. A JSONException is
     * only logged, and nothing is returned to onPostExecute.
     */
    private class asyncTask_inserPOS_DATA extends AsyncTask<Void, Void, String> {

        JSONArray arrayData;
        String tblName;
        private asyncTask_inserPOS_DATA(JSONArray arrayData, String tblName) {
            this.arrayData = arrayData;
            this.tblName = tblName;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }
        @Override
        protected String doInBackground( Void... params) {
            try {

                // updatePOS_TableData catches its own failures, so this catch sees only a
                // JSONException that escapes before its try block.
                updatePOS_TableData(arrayData, tblName);

            }catch (JSONException e){
                //show error status in failed tostmessage
                CommonUtils.writeLog("Exception data insert master table:" + e.getMessage());
                e.printStackTrace();
            }
            return null;
        }
        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);

        }
    }

}
