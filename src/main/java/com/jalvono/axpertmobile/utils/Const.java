package com.jalvono.axpertmobile.utils;

import com.jalvono.axpertmobile.model.LDS_APICall_FieldsModel;
import com.jalvono.axpertmobile.model.Menumodel;
import com.jalvono.axpertmobile.model.TabMenuListModel;

import java.io.File;
import java.util.ArrayList;

/**
 * Application-wide settings and session state (server, project, user, session), the key names of
 * the login reply and the SQL texts the app sends through getchoices.
 */
public class Const {

    //region server, project and session (set by the login screens)

    /** Server URL of the selected project, without a trailing "/". */
    public static String BASE_URL = "";
    /** Notification server URL; LoginActivity falls back to BASE_URL when it is empty. */
    public static String BASE_URL_NOTFY = "";
    public static String PROJECT_NAME = "";
    public static String BASE_USERNAME = "";
    /** md5(SEED_V + md5(password)), lower-case hex. */
    public static String BASE_PASSWORD = "";
    public static String SEESION_ID = "";
    public static String USERNAME = "";
    public static String EMAIL_ID = "";
    public static String DBTYPE = "";
    public static boolean OFFLINE_PRO = false;
    /** SQL fragment " username = '..' and projectname = '..' " scoping the local tables. */
    public static String CONDITION_PROJECT_CREDENTIALS = " username = '' and projectname = '' ";

    /** Seed mixed into the password hash and sent as "seed". */
    public static final String SEED_V = "1983";

    /** Project used when no server row is saved yet; the server runs on 127.0.0.1, port from a setting. */
    public static String DEMO_PROJECT_NEME = System.getProperty("axm.project", "demo");
    public static String DEMO_URL = "http://127.0.0.1:" + System.getProperty("axm.server.port", "8080");
    //endregion

    //region switches

    /** Adds "trace":"true" to the requests. */
    public static boolean isWrite_SvrLog = false;
    /** Writes CommonUtils.writeLog lines to APP_LOG_PATH/MobileLog.txt. */
    public static boolean isWrite_AppLog = true;
    public static boolean hasNetworkAlertShown = false;
    //endregion

    //region paths and versions

    public static String APP_LOG_PATH = new File(System.getProperty("java.io.tmpdir", "."), "Logs").getAbsolutePath();
    public static String APP_TEMPIMAGE_PATH = new File(System.getProperty("java.io.tmpdir", "."), "TempFLDImage").getAbsolutePath();
    public static String APP_VERSION = "";
    //endregion

    //region fixed values

    public static final String EMPTY_VALUE = "";
    public static final String FALSE_VALUE = "F";
    public static final String TOPIC_GLOBAL = "global";
    /** savedata "attachmode": attachments are kept in the database. */
    public static final String ATTACH_MODE_DB = "db";
    /** Location of this point of sale (":location" in the POS SQL). */
    public static String POS_LOCATION = "MAIN";
    /** uploadfile "targetpath" of the POS CSV. */
    public static String POS_CSV_TARGETPATH = "productout";
    //endregion

    //region layout

    public static int FLD_PADDING_LEFT = 30;
    public static int FLD_PADDING_TOP = 20;
    public static int FLD_PADDING_RIGHT = 10;
    public static int FLD_PADDING_BOTTOM = 20;
    public static int FLD_PARAMPADDING_LEFT = 30;
    public static int FLD_PARAMPADDING_TOP = 20;
    public static int FLD_PARAMPADDING_RIGHT = 10;
    public static int FLD_PARAMPADDING_BOTTOM = 20;
    //endregion

    //region menus

    public static ArrayList<Menumodel> MENULIST = new ArrayList<>();
    public static ArrayList<TabMenuListModel> MENUROOTLIST = new ArrayList<>();
    public static ArrayList<LDS_APICall_FieldsModel> LDS_APICall_Field_List = new ArrayList<>();
    //endregion

    //region login reply keys

    public static final String RESULT_PARAM = "result";
    public static final String STATUS_PARAM = "status";
    public static final String SESSIONID_PARAM = "sessionid";
    public static final String UGROUP_PARAM = "ugroup";
    public static final String UROLES_PARAM = "uroles";
    public static final String USERNAME_PARAM = "username";
    public static final String REPORTINGTO_PARAM = "reportingto";
    public static final String USERGROUP_PARAM = "usergroup";
    public static final String EMAIL_PARAM = "email";
    public static final String DBTYPE_PARAM = "dbtype";
    public static final String AXMMENU_PARAM = "axmmenu";
    //endregion

    //region menu row keys

    public static final String AXMPAGEHDRID_PARAM = "axmpagehdrid";
    public static final String MENU_CAP_PARAM = "menu_caption";
    public static final String SNAME_PARAM = "sname";
    public static final String STRUCT_TYPE_PARAM = "struct_type";
    public static final String OFFLINE_STRUCT_PARAM = "offlinetstruct";
    public static final String MODIFIEDON_PARAM = "modifiedon";
    public static final String HTML_VIEW_PARAM = "html_view";
    public static final String BUTTON_PARAM = "button_param";
    public static final String MAPVIEW_PARAM = "mapview";
    public static final String FORCECAMERA_PARAM = "forcecamera";
    public static final String PAGEORDER_PARAM = "pageorder";
    public static final String CHART_TYPE_PARAM = "c_type";
    public static final String MENUBAR_TYPE_PARAM = "menubar_type";
    public static final String GEO_PARAM = "geo";
    public static final String MARKER_PARAM = "marker";
    public static final String DATA_WITHREPORT_PARAM = "datawithreport";
    public static final String ISATTACH_PARAM = "isattach";
    public static final String REPORT_SQL_PARAM = "report_sql";
    public static final String CHART_VIEW_PARAM = "chart_view";
    public static final String BOTTOMPAGINATION_PARAM = "bottompagination";
    public static final String ISLISTVIEW_PARAM = "islistview";
    public static final String PARENT_PARAM = "parent";
    public static final String FOLDER_NAME_PARAM = "folder_name";
    public static final String ISEXPORT_PARAM = "isexport";
    public static final String PAGE_VISIBLE_PARAM = "page_visible";
    public static final String FOLDER_ID_PARAM = "folder_id";
    //endregion

    //region SQL sent to the server through getchoices

    /** Doubles single quotes for use inside an SQL string literal. */
    private static String esc(String v) {
        return String.valueOf(v).replace("'", "''");
    }

    /** Table names of the given structs; quotedNames is a list like 'a','b'. */
    public static String queryTable(String quotedNames) {
        return "select tstruct, tablename from axm_tstructs where tstruct in (" + quotedNames + ")";
    }

    /** Field definitions (same keys as getstructure rows) of one struct or of a quoted list. */
    public static String formrquery(String names, boolean multi) {
        return multi
                ? "select * from axm_fields where sname in (" + names + ") order by sname, ordno"
                : "select * from axm_fields where sname = '" + esc(names) + "' order by ordno";
    }

    /** Relations (mstruct, dstruct, mfield, dfield, rtype) of one struct or of a quoted list. */
    public static String getDepdentencyquery(String names, boolean multi) {
        return "select mstruct, dstruct, mfield, dfield, rtype from axm_relations where mstruct "
                + (multi ? "in (" + names + ")" : "= '" + esc(names) + "'");
    }

    /** Iview definitions of one iview or of a quoted list. */
    public static String getIviewQuery(String names, boolean multi) {
        return "select * from axm_iviews where iname " + (multi ? "in (" + names + ")" : "= '" + esc(names) + "'");
    }

    public static String getSQLforChart() {
        return "select i_name, x_column, y_column, chart_label from axm_charts";
    }

    public static String globalsearchquery(String username) {
        return "select searchtext, hltype, structname, params from axm_globalsearch where username = '" + esc(username) + "' or username = 'all'";
    }

    public static String getSQL_LDS_APICall() {
        return "select stype, structname, sfield, asprops, props from axm_lds_apicall";
    }

    public static String getSQLforAXPOSQUERIES() {
        return "select sqltype, modifiedon, sqltext, sqlddl from axposqueries";
    }

    /** POS change feed newer than last; the caller passes dd/MM/yyyy HH:mm:ss, the feed keeps yyyy-MM-dd HH:mm:ss. */
    public static String getSQLforPOS_updatedData(String last) {
        String v = String.valueOf(last);
        if (v.matches("\\d{2}/\\d{2}/\\d{4}.*")) v = v.substring(6, 10) + "-" + v.substring(3, 5) + "-" + v.substring(0, 2) + v.substring(10);
        return "select sqltype, jsondata, location, updatetype, priority from axpos_updates where modifiedon > '" + esc(v) + "' order by priority";
    }
    //endregion

    //region local SQLite / JSON helpers

    /** Rows of the local LDS_APICALL table. */
    public static String getSQL_LDS_API_Fields() {
        return "select stype, structname, sfield, asprops, props from LDS_APICALL";
    }

    /** Adds one column (colDef = quoted name and type) to a local table. */
    public static String getAlterTableQuery(String table, String colDef) {
        return "ALTER TABLE \"" + table.replace("\"", "\"\"") + "\" ADD COLUMN " + colDef;
    }

    /** Wraps a JSON array text of rows in the getchoices reply shape. */
    public static String getJsonAppendData(String rowsArray) {
        return "{\"result\":[{\"result\":{\"row\":" + (rowsArray == null ? "[]" : rowsArray) + "}}]}";
    }

    /** Builds an iview reply from the headrow members (without braces) and a JSON array text of rows. */
    public static String getJformatefor_Iview(String headMembers, String rowsArray) {
        return "{\"result\":[{\"headrow\":{" + (headMembers == null ? "" : headMembers) + "},\"row\":"
                + (rowsArray == null ? "[]" : rowsArray) + "}]}";
    }
    //endregion
}
