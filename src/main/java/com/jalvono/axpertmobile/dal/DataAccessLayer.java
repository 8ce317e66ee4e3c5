/*
 * Owns the app's single SQLite database file and the schema of all its tables. An instance calls
 * open() to get the process-wide DatabaseHelper and a writable database, which are stored in
 * static fields so every instance, including subclasses, shares one connection. Subclass queries
 * run through mDb and therefore need open() to have run first. DatabaseHelper creates every table
 * when the file is new and rebuilds two of them on a version change. close() is static and closes
 * the shared helper for all instances.
 */
package com.jalvono.axpertmobile.dal;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DataAccessLayer {

    protected final static String TAG = "Explore_DataAccessLayer";
    /**
     * Context kept only for open(), which passes it to DatabaseHelper.getInstance.
     */
    protected final Context mCtx;
    /**
     * Static, so the last open() from any instance sets the connection that all instances use.
     */
    protected static SQLiteDatabase mDb;
    protected static DatabaseHelper mDbHelper;

    /**
     * Prefixes that form a statement once a table name is appended; onUpgrade builds its drops
     * from DROPQUERY this way.
     */
    protected final static String CREATEQUERY = "CREATE TABLE IF NOT EXISTS ";
    protected final static String DROPQUERY = "DROP TABLE IF EXISTS ";
    /**
     * Every CREATE statement uses IF NOT EXISTS, so onCreate can run again from onUpgrade without
     * failing on tables that were kept.
     */
    protected final static String CREATE_QUERY_DUAL = "CREATE TABLE IF NOT EXISTS Dual(Dummy REAL);";
    protected final static String CREATE_QUERY_AXAPPDATA = "CREATE TABLE IF NOT EXISTS axappData(particular TEXT,parvalue TEXT);";
    protected final static String TRN_MENU_ICONS = "CREATE TABLE IF NOT EXISTS trn_menu_icons(Sno TEXT,RecId TEXT,ImageName TEXT,ImageData TEXT,projectname TEXT,UpdatedOn TEXT );";
    protected static final String CREATE_QUERY_AXM_LDS_APICALL = "CREATE TABLE IF NOT EXISTS LDS_APICALL(stype TEXT,structname TEXT,sfield TEXT,asprops TEXT,props TEXT);";
    protected final static String CREATE_QUERY_TEMPSTRUCTIMAGE = "CREATE TABLE IF NOT EXISTS TEMPSTRUCTIMAGE(TransID TEXT,RECORDID TEXT,TblName TEXT,ImageNAME TEXT,Image TEXT);";
    protected final static String CREATE_QUERY_AXMTABLES = "CREATE TABLE IF NOT EXISTS AXMTABLES(TabName TEXT,SQLModifiedon DATETIME,SQLTransID TEXT,FillSQL TEXT,isActive TEXT,DataLstModifiedon DATETIME,TBLStruct TEXT,projectname TEXT,username TEXT);";
    protected final static String CREATE_QUERY_AXMSTRUCTURE = "CREATE TABLE IF NOT EXISTS AxmStructure(TransID TEXT,UpdatedDate DATETIME,TblName TEXT,StructResult TEXT,DoFormLoadResult TEXT,RelationResult TEXT,projectname TEXT,username TEXT);";
    protected final static String CREATE_QUERY_AXMSEQUENCE = "CREATE TABLE IF NOT EXISTS AxmSequence(TransID TEXT,FieldName TEXT,Prefix TEXT,Steps INTEGER,NextVal INTEGER,NOOFDigits INTEGER);";
    protected final static String CREATE_QUERY_AXMAUDIT = "CREATE TABLE IF NOT EXISTS AxmAudit(TransID TEXT,RECORDID INTEGER,AXMRECORDID INTEGER,TblName TEXT,CREATEDON DATETIME,Status TEXT,inputjson TEXT,projectname TEXT,username TEXT);";
    protected final static String CREATE_QUERY_AXMLOGIN = "CREATE TABLE IF NOT EXISTS axmlogin(username TEXT ,password TEXT,updatedon DATETIME,loginresult TEXT,DashResult TEXT,ChartDtlResult TEXT,project TEXT);";
    protected final static String CREATE_QUERY_AXMREPORT = "CREATE TABLE IF NOT EXISTS AxmReport(projectname TEXT,username TEXT,TransID TEXT,MenuCaption TEXT,ReportType TEXT,HTMLView TEXT,MapView TEXT,UpdatedDate DATETIME,Modifiedon DATETIME,ButtonParam TEXT,SQL TEXT,FilteredFldDtl TEXT,Param TEXT);";
    protected final static String CREATE_QUERY_AXMDROPDOWN = "CREATE TABLE IF NOT EXISTS AxmDropDown(projectname TEXT,username TEXT,TransID TEXT,FldName TEXT,FilterValues TEXT,isDropDown TEXT,Modifiedon DATETIME,InputJSON TEXT,ResponseJson TEXT);";
    protected final static String TRN_NOTIFICATION = "CREATE TABLE IF NOT EXISTS trn_notification(Sno TEXT,notify_id TEXT,user_id TEXT,project_id TEXT,Title TEXT,Message TEXT,Notfy_icon_url TEXT,TimeStamp TEXT,Image_url TEXT,Action_array TEXT,Status TEXT,Seen_status TEXT);";
    /**
     * The only table with keys: an autoincrement id and a UNIQUE pair of url and project name. A
     * second row with the same pair violates that constraint.
     */
    protected final static String CREATE_QUERY_AXMSERVER = "CREATE TABLE IF NOT EXISTS axmserver(axmserver_id INTEGER PRIMARY KEY AUTOINCREMENT,axmserver_url TEXT,axmserver_projectName TEXT,axmnotfy_url TEXT,axmserver_updOn TEXT , UNIQUE (axmserver_url,axmserver_projectName));";
    protected static final String CREATE_QUERY_AXMLISTVIEWSELECTION = "CREATE TABLE IF NOT EXISTS AxmListView(TransID TEXT,username TEXT,projectName TEXT,list_PrimaryTitle TEXT,list_secTitle TEXT,list_Description TEXT);";
    protected final static String CREATE_QUERY_AXM_POSQUERIES = "CREATE TABLE IF NOT EXISTS AXM_POSQUERIES(TabName TEXT,SQLModifiedon DATETIME,SQLText TEXT,DataLstModifiedon DATETIME,TBLStruct TEXT,projectname TEXT,username TEXT);";
    protected final static String CREATE_QUERY_AXM_PRODUCTOUTOUT = "CREATE TABLE IF NOT EXISTS productout(company TEXT,branch TEXT,finyr TEXT,doctype TEXT,counter TEXT,shiftno INTEGER,docid TEXT NOT NULL,docdate DATETIME,customer TEXT,channel TEXT,saletype TEXT,supplytype TEXT,currency TEXT,exrate INTEGER,brand TEXT,category TEXT,subcategory TEXT,attributenames TEXT,attributevalues TEXT,itemname TEXT,itemcode TEXT,hsnno TEXT,taxcategorycode TEXT,taxrate INTEGER,qty INTEGER,rate INTEGER,gross INTEGER,tax INTEGER,discount INTEGER,net INTEGER,productindocid TEXT,productindate productindate,costrate INTEGER,costamount INTEGER,stockconsolidate TEXT,barcode TEXT,syncstatus TEXT,inv_cancel TEXT,saleinterfacepost TEXT,printcount INTEGER,remarks TEXT,printdata TEXT);";
    protected final static String CREATE_QUERY_AXM_BATCHWISE_INVOICE_QUANTITY = "CREATE TABLE IF NOT EXISTS pos_batchwise_invoiceqty(invoiceno TEXT,invoiceqty INTEGER,remarks TEXT,instockuniquekey TEXT);";


    public DataAccessLayer(Context ctx) {
        mCtx = ctx;
    }

    /**
     * Closes the shared helper, and with it the database for every instance. It needs open() to
     * have run at least once, because mDbHelper stays null until then.
     */
    public static void close() {
        mDbHelper.close();
    }

    /**
     * Open the database. If it cannot be opened, try to create a new instance of
     * the database. If it cannot be created, throw an exception to signal the
     * failure
     *
     * @return this (self reference, allowing this to be chained in an
     * initialization call)
     * @throws SQLException if the database could be neither opened or created
     */
    public DataAccessLayer open() throws SQLException {
        // getWritableDatabase creates the file and runs onCreate when it does not exist, or runs
        // onUpgrade when its stored version is below DatabaseConstants.DATABASE_VERSION. It throws
        // if the file cannot be opened.
        mDbHelper = DatabaseHelper.getInstance(mCtx);
        mDb = mDbHelper.getWritableDatabase();
        return this;
    }

    public static class DatabaseHelper extends SQLiteOpenHelper {

        /**
         * One helper per process. getInstance is synchronized, so two threads calling it at once
         * cannot create two helpers over the same file.
         */
        private static DatabaseHelper sInstance;

        public static synchronized DatabaseHelper getInstance(Context context) {

            // Use the application context, which will ensure that you
            // don't accidentally leak an Activity's context.
            if (sInstance == null) {
                sInstance = new DatabaseHelper(context.getApplicationContext());
            }
            return sInstance;
        }

        /**
         * Constructor should be private to prevent direct instantiation.
         * make call to static method "getInstance()" instead.
         */
        private DatabaseHelper(Context context) {
            super(context, "AxpertMobile.db", null,
                    DatabaseConstants.DATABASE_VERSION);
        }

        /**
         * Runs when the database file is first created, and again from onUpgrade. It creates every
         * table and seeds fixed rows.
         */
        @Override
        public void onCreate(SQLiteDatabase db) {

            db.execSQL(TRN_NOTIFICATION); // trn_notification
            db.execSQL(TRN_MENU_ICONS); // trn_menu_icons
            db.execSQL(CREATE_QUERY_AXMTABLES);
            db.execSQL(CREATE_QUERY_AXMSTRUCTURE);
            db.execSQL(CREATE_QUERY_AXMSEQUENCE);
            db.execSQL(CREATE_QUERY_AXMAUDIT);
            db.execSQL(CREATE_QUERY_AXAPPDATA);
            db.execSQL(CREATE_QUERY_DUAL);

            db.execSQL(CREATE_QUERY_TEMPSTRUCTIMAGE);
            db.execSQL(CREATE_QUERY_AXMLOGIN);
            db.execSQL(CREATE_QUERY_AXMREPORT);
            db.execSQL(CREATE_QUERY_AXMDROPDOWN);
            db.execSQL(CREATE_QUERY_AXM_POSQUERIES);
            db.execSQL(CREATE_QUERY_AXM_LDS_APICALL);
            db.execSQL(CREATE_QUERY_AXMSERVER);
            db.execSQL(CREATE_QUERY_AXMLISTVIEWSELECTION);
            db.execSQL(CREATE_QUERY_AXM_PRODUCTOUTOUT);
            db.execSQL(CREATE_QUERY_AXM_BATCHWISE_INVOICE_QUANTITY);

            // Clearing Dual before the insert keeps it at exactly one row, even when onCreate runs
            // again during an upgrade.
            db.execSQL(" delete from dual ");
            db.execSQL(" insert into dual values (2415018.27083333) ");

            // Seeds the firsttimesync value with 0. The insert has no existence check, so each
            // rerun through onUpgrade adds another firsttimesync row.
            db.execSQL(" insert into axappData(particular,parvalue) values ('firsttimesync',0) ");
        }

        /**
         * Uses the old and new version numbers only for logging. It drops trn_notification and
         * trn_menu_icons, losing their rows, then reruns onCreate. That recreates those two tables
         * empty and leaves every other table and its data as it was.
         */
        @Override
        public void onUpgrade(SQLiteDatabase sqdb, int arg1, int arg2) {
            System.out.println("dbVersion oldVersion  : " + arg1 + " newVersion  :: " + arg2);

            sqdb.execSQL(DROPQUERY + "trn_notification");
            sqdb.execSQL(DROPQUERY + "trn_menu_icons");


            onCreate(sqdb);
        }

    }

}
