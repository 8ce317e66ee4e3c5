/*
 * Runs the main dashboard screen. It shows menu entries as tabs of root folders over a grid of
 * each folder's children, and routes taps to form, report, chart or sub-folder screens. onCreate
 * binds views and sizes the header by screen density, fills the drawer header, and reads the
 * launching intent to pick a tab or request menu icons. It then starts the global-search request
 * and builds tabs and grid from Const.MENULIST. menulist, menuRoorList and dashMenuList are shared
 * by the tab listener and both adapters. The cached offline lists, refreshed in onResume, decide
 * whether a structure may open without a network.
 */
package com.jalvono.axpertmobile.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.core.view.GravityCompat;
import androidx.core.view.MenuItemCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.jalvono.axpertmobile.Controller.AXMControl;
import com.jalvono.axpertmobile.R;
import com.jalvono.axpertmobile.dal.DataAccessLayer;
import com.jalvono.axpertmobile.dal.DatabaseConstants;
import com.jalvono.axpertmobile.dal.TrnMenuIcon;
import com.jalvono.axpertmobile.dal.TrnNotification;
import com.jalvono.axpertmobile.model.ChartDTLmodel;
import com.jalvono.axpertmobile.model.DashMenuViewModel;
import com.jalvono.axpertmobile.model.Globalsearchmodel;
import com.jalvono.axpertmobile.model.Menumodel;
import com.jalvono.axpertmobile.model.TabMenuListModel;
import com.jalvono.axpertmobile.utils.AxmIo;
import com.jalvono.axpertmobile.utils.CommonUtils;
import com.jalvono.axpertmobile.utils.Const;
import com.jalvono.axpertmobile.utils.FileOpen;
import com.jalvono.axpertmobile.utils.Network.RetrofitResultInterface;
import com.jalvono.axpertmobile.utils.NetworkUtils;
import com.jalvono.axpertmobile.utils.NotificationBadge;
import com.jalvono.axpertmobile.utils.POS_SQL;
import com.jalvono.axpertmobile.utils.autofittext.AutofitHelper;
import com.amulyakhare.textdrawable.TextDrawable;
import com.amulyakhare.textdrawable.util.ColorGenerator;
import com.crashlytics.android.Crashlytics;
import com.drivemode.android.typeface.TypefaceHelper;
import com.github.rubensousa.floatingtoolbar.FloatingToolbar;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonArray;
import com.google.gson.JsonParser;

import io.fabric.sdk.android.Fabric;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Of the listener interfaces, only drawer navigation selection does work; the toolbar item
 * callback returns false and the four morph callbacks are empty.
 */
public class DashboardActivity extends AppCompatActivity implements
        Toolbar.OnMenuItemClickListener,
        FloatingToolbar.MorphListener,
        NavigationView.OnNavigationItemSelectedListener
          {


    ImageView profile_imm;
    TextView Email_ID, FirstName, project_name, tv_SessionID;
    NavigationView navigationView;
    FloatingActionButton fab;

    String axmpagehdrid;
    AppBarLayout appBarLayoutdashboard;

    String menuBarType = "";
    /**
     * Target of the shared purge date listener: "1" means the from-date field and "2" the to-date
     * field. Each field's click handler sets it before its picker opens, and updateLabel reads it
     * when a date is picked.
     */
    String edt = null;

      AutoCompleteTextView aTxtVw_selctmenus;
      TextView txtVw_dashBTitle;
      GridView listView1;
    CoordinatorLayout coordinatorLayout_dashboard;


    protected Handler handler;

    public static final String PREFS_NAME = "AM_AXPERT";
    /**
     * Layout of the purge dialog. purgeData inflates it, and DateSelectorForPurge looks up both
     * date fields inside it, so it must be inflated first.
     */
    View promptsView;
    EditText purge_frmDate, purge_toDate;
    /**
     * Shared by both purge pickers, so the second picker opens on the date last chosen in the
     * first.
     */
    Calendar myCalendar;

    /**
     * Set once in getViewCasting from hasNavBar; true only when the height gap equals the system
     * navigation bar height.
     */
    boolean hasNavigationBar;
    RelativeLayout relativeLayout_dash_grid;
    RecyclerView rv_fabmenu;
    /**
     * Tab index handed back when returning from the menu list, form or report screens;
     * populateMenuList selects this tab and fills the grid from its folder.
     */
    int selct_tabFromMenulist;

    /**
     * Sent whole as the chart_dtl_list extra whenever a chart entry on the grid opens
     * ChartActivity.
     */
    ArrayList<ChartDTLmodel> chartDTLlist = new ArrayList<>();
    /**
     * Value of the fromActivity extra; settingMenuTabBar and populateMenuList branch on it
     * (MENULIST, FORM, REPORT, LOGIN).
     */
    String fromActivity_Bundle;
    String message = null;

    HashMap<String, String> map = new HashMap<String, String>();

    ImageButton BTN_OutBound;
    /**
     * Badge inside the outbound drawer item's action view; refreshed with the audit record count
     * each time the drawer opens.
     */
    NotificationBadge badge_outboundCount;
    List<String> array = new ArrayList<String>();
    /**
     * Entries of the currently selected tab; parseMenuList_temp clears and refills it, and it
     * backs the grid adapter, so tab changes rebuild it in place.
     */
    ArrayList<DashMenuViewModel> dashMenuList = new ArrayList<DashMenuViewModel>();

    /**
     * After populateMenuList this field points at Const.MENULIST itself, so lookups here and in
     * both adapters read that shared list.
     */
    ArrayList<Menumodel> menulist = new ArrayList<Menumodel>();

    /**
     * Record ids received from login in the recIdArray extra, sent as the body of the menu icon
     * request.
     */
    JsonArray menuRecrdIdArray = new JsonArray();

    private TabLayout mTabLayout;
    private ProgressDialog pDialog;
    /**
     * Replaced with a new AxmIo for each global-search or icon request.
     */
    AxmIo AXMInOut = null;
    JSONObject jsonObjLocation;
    JSONObject jsonparameters ;
    JSONObject jsonsavedata ;
    String status;
    String lClickedMenu = "";
    /**
     * One entry per visible root folder that has children; tab i is built from entry i, so the tab
     * index and list index must stay in step. Published to Const.MENUROOTLIST.
     */
    ArrayList<TabMenuListModel> menuRoorList = new ArrayList<TabMenuListModel>();
    private Toolbar toolbar_dashboard;
    CustomSearchAdapter searchAdapter;
    /**
     * Filled by parseglobalMenuJSON and shared with the search adapter and Globalsearchnavigation;
     * entries are only appended.
     */
    ArrayList<Globalsearchmodel> globalmenusearchlist = new ArrayList<>();
    AutoCompleteTextView searchTextView;
    EditText txtSearch;
    SearchView searchView;
        /**
         * Search captions alone, in the same order as globalmenusearchlist.
         */
        ArrayList<String> searchlistglobal = new ArrayList<>();
        /**
         * Secondary toolbar that hosts the search field; hidden on tab change, grid tap and after
         * a search pick.
         */
        private Toolbar searchtollbar;
        Menu search_menu;
        MenuItem item_search;
    /**
     * Structure name of the AXGLO menu entry, opened by the drawer's AXGLO item.
     */
    String strNAme_AXGLO = "";
    /**
     * Names of forms usable without a network; refreshed in onResume and checked before opening a
     * form offline and when greying grid items.
     */
    List<String> cached_StructList = new ArrayList<String>();
    /**
     * Report and chart names usable offline; both types are checked against this one list.
     */
    List<String> cached_ReportList = new ArrayList<String>();

    String sname;
    /**
     * Called from the drawer's clear-cache item; runs DatabaseConstants' delete on the login,
     * structure and dropdown tables, each with an empty second argument.
     */
    private void CleareCache() {

        DatabaseConstants.deleteDataToSqlite(this, "axmlogin", "");
        DatabaseConstants.deleteDataToSqlite(this, "AxmStructure", "");
        DatabaseConstants.deleteDataToSqlite(this, "AxmDropDown", "");
    }

    /**
     * Wires the two purge date fields to date pickers; promptsView must already hold the inflated
     * purge layout, so purgeData calls this right after inflating it.
     */
    private void DateSelectorForPurge() {
        myCalendar = Calendar.getInstance();
        purge_frmDate = (EditText) promptsView.findViewById(R.id.purge_frmDate);
        purge_frmDate.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.iconcalendar, 0);
        // Not focusable in touch mode, so a tap goes straight to the click listener that opens the
        // picker instead of focusing the field for typing.
        purge_frmDate.setFocusableInTouchMode(false);
        purge_toDate = (EditText) promptsView.findViewById(R.id.purge_toDate);
        purge_toDate.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.iconcalendar, 0);
        purge_toDate.setFocusableInTouchMode(false);
        // One listener serves both fields: it writes the picked day into myCalendar, and
        // updateLabel decides which field receives the text from edt. Only year, month and day
        // change, so the time of day stays at when myCalendar was created and shows in the label's
        // HH:mm:ss.
        final DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear,
                                  int dayOfMonth) {
                myCalendar.set(Calendar.YEAR, year);
                myCalendar.set(Calendar.MONTH, monthOfYear);
                myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                updateLabel();
            }

        };

        purge_frmDate.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Marks the from-date field as the target before the picker can call back.
                edt = "1";
                DatePickerDialog dialog = new DatePickerDialog(DashboardActivity.this, date, myCalendar
                        .get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
                        myCalendar.get(Calendar.DAY_OF_MONTH));
                dialog.show();
            }

        });

        purge_toDate.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Marks the to-date field as the target; the picker opens on whatever date
                // myCalendar holds, possibly the from-date just chosen.
                edt = "2";
                DatePickerDialog dialog = new DatePickerDialog(DashboardActivity.this, date, myCalendar
                        .get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
                        myCalendar.get(Calendar.DAY_OF_MONTH));
                dialog.show();
            }
        });
    }


    /**
     * Chooses header height, grid top margin and field padding from the screen's density bucket.
     * The numbers are raw pixels: on an xxhdpi screen the app bar becomes 400 px tall, the grid
     * sits 180 px below its top, and the left padding becomes 60. A density not listed falls to
     * the default of 200, 100 and 30. It needs appBarLayoutdashboard and relativeLayout_dash_grid
     * bound, so getViewCasting calls it last.
     */
    private void DeviceDensity() {
        int densityDpi = getResources().getDisplayMetrics().densityDpi;

        CommonUtils.writeLog("Device Density:"+densityDpi);
        // Buckets with equal values are listed one by one rather than sharing a case; changing one
        // size means editing every case that should follow it.
        switch (densityDpi) {

            case DisplayMetrics.DENSITY_LOW:
                CurveToolbarHeight(160, 80);
                SetPadding(25, 20, 10, 20);
                SetParampadding(25, 20, 10, 20);
                break;
            case DisplayMetrics.DENSITY_MEDIUM:
                CurveToolbarHeight(160, 80);
                SetPadding(25, 20, 10, 20);
                SetParampadding(25, 20, 10, 20);
                break;
            case DisplayMetrics.DENSITY_TV:
                CurveToolbarHeight(200, 100);
                SetPadding(30, 20, 10, 20);
                SetParampadding(30, 20, 10, 20);
                break;
            case DisplayMetrics.DENSITY_HIGH:
                CurveToolbarHeight(200, 100);
                SetPadding(30, 20, 10, 20);
                SetParampadding(30, 20, 10, 20);
                break;
            case DisplayMetrics.DENSITY_260:
                CurveToolbarHeight(200, 100);
                SetPadding(30, 20, 10, 20);
                SetParampadding(30, 20, 10, 20);
                break;

            case DisplayMetrics.DENSITY_280:
                CurveToolbarHeight(200, 100);
                SetPadding(30, 20, 10, 20);
                SetParampadding(30, 20, 10, 20);
                break;
            case DisplayMetrics.DENSITY_300:
                CurveToolbarHeight(300, 140);
                SetPadding(40, 20, 10, 20);
                SetParampadding(40, 20, 10, 20);
                break;
            case DisplayMetrics.DENSITY_XHIGH:
                CurveToolbarHeight(300, 140);
                SetPadding(40, 20, 10, 20);
                SetParampadding(40, 20, 10, 20);
                break;
            case DisplayMetrics.DENSITY_360:
                CurveToolbarHeight(300, 140);
                SetPadding(40, 20, 10, 20);
                SetParampadding(40, 20, 10, 20);
                break;
            case DisplayMetrics.DENSITY_340:
                CurveToolbarHeight(300, 140);
                SetPadding(40, 20, 10, 20);
                SetParampadding(40, 20, 10, 20);
                break;
            case DisplayMetrics.DENSITY_400:
                CurveToolbarHeight(300, 140);
                SetPadding(40, 20, 10, 20);
                SetParampadding(40, 20, 10, 20);
                break;
            case DisplayMetrics.DENSITY_420:
                CurveToolbarHeight(300, 140);
                SetPadding(40, 20, 10, 20);
                SetParampadding(40, 20, 10, 20);
                break;
            case DisplayMetrics.DENSITY_XXHIGH:
                CurveToolbarHeight(400, 180);
                SetPadding(60, 20, 10, 20);
                SetParampadding(60, 20, 10, 20);
                break;
            case DisplayMetrics.DENSITY_560:
                CurveToolbarHeight(400, 220);
                SetPadding(80, 20, 10, 20);
                SetParampadding(80, 20, 10, 20);
                break;
            case DisplayMetrics.DENSITY_XXXHIGH:
                CurveToolbarHeight(400, 220);
                SetPadding(80, 20, 10, 20);
                SetParampadding(80, 20, 10, 20);
                break;

            default:
                CurveToolbarHeight(200, 100);

                SetPadding(30, 20, 10, 20);
                SetParampadding(30, 20, 10, 20);

                break;
        }

    }


    /**
     * Requests global-search entries only when a network is available; offline, the list stays
     * empty and the search box suggests nothing. Any failure while starting the call is printed
     * and ignored.
     */
    private void Globalsearch_Call() {
        if (NetworkUtils.isNetworkAvailable(DashboardActivity.this)){

                   String globalsearchquery= Const.globalsearchquery(Const.BASE_USERNAME);
                try {
                    makeGlobalsearchCall(globalsearchquery);
                } catch (Exception e) {
                    e.printStackTrace();
                }

        }

    }

    /**
     * Binds the search adapter to the search field. The adapter's own row click performs the
     * navigation; this item listener only clears the text and hides the search toolbar.
     */
    private void Globalsearchmenus(AutoCompleteTextView autoCompleteTextView, final EditText txtSearch, SearchView searchView) {
            searchAdapter = new CustomSearchAdapter(this, globalmenusearchlist, searchtollbar, txtSearch);
            autoCompleteTextView.setAdapter(searchAdapter);
            autoCompleteTextView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    parent.getItemAtPosition(position).toString();
                    txtSearch.setText("");
                    searchtollbar.setVisibility(View.GONE);
                }
            });

    }


    /**
     * Scans the search list for the first entry whose text matches, ignoring case. A tstruct opens
     * FormActivity with its params flattened to a string; an iview opens ReportActivity with its
     * menu index and the raw params map. The method returns after the first launch. An entry whose
     * structure is not in the menu list (index -1) is passed over and the scan continues, and
     * other hltype values open nothing.
     */
    private void Globalsearchnavigation(String gs_serchtext, String hltype) {

        for (int i=0;i<globalmenusearchlist.size();i++){
            if(gs_serchtext.equalsIgnoreCase(globalmenusearchlist.get(i).getGs_searchtext())){
                if(hltype.equalsIgnoreCase("tstruct")){
                    String params="";
                    if(globalmenusearchlist.get(i).getHmapparams()!=null){
                         // Params flattened only when a map was parsed; otherwise structRecId is
                         // sent as an empty string.
                         params = CommonUtils.getparamshashmaptsruct(globalmenusearchlist.get(i).getHmapparams());

                    }
                    // The "s" lookup confirms the user's menu holds this form; -1 means it does
                    // not, so this entry opens nothing.
                    int getindex= CommonUtils.getMenulistIndex(globalmenusearchlist.get(i).getGs_structname(),"s");
                    if (getindex != -1) {

                        Intent intent = new Intent(this, FormActivity.class);
                        intent.putExtra("structName", globalmenusearchlist.get(i).getGs_structname());
                        intent.putExtra("structFrom", "dashboard");
                        intent.putExtra("structRecId",params);
                        startActivity(intent);
                        return;
                    }
                }
                else if(hltype.equalsIgnoreCase("iview")){
                    // Same check with "i" for reports; the found index is also what ReportActivity
                    // receives.
                    int getindex= CommonUtils.getMenulistIndex(globalmenusearchlist.get(i).getGs_structname(),"i");
                    if (getindex != -1) {
                        Intent intent = new Intent(this, ReportActivity.class);
                        intent.putExtra("structName", globalmenusearchlist.get(i).getGs_structname());
                        intent.putExtra("iViewFrom", "dashboard");
                        intent.putExtra("menuList_Index", getindex);
                        intent.putExtra("hMapParam",globalmenusearchlist.get(i).getHmapparams());
                        startActivity(intent);
                        return;
                    }
                }

            }

        }

    }


    /**
     * Sets a new adapter over dashMenuList and installs the tap handler; called after every
     * rebuild of the list.
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    private void PopulateDashBoardList() {

        final MenuGridViewAdapter menuAdapter = new MenuGridViewAdapter(this, R.layout.menugrid_view_items, dashMenuList);
        listView1.setAdapter(menuAdapter);
        listView1.setOnItemClickListener
                (new AdapterView.OnItemClickListener() {

                    public void onItemClick(AdapterView<?> parent, View viewClicked,
                                            int position, long id) {


                        searchtollbar.setVisibility(View.GONE);
                        // Position indexes dashMenuList, the list the adapter shows, so the tap
                        // always maps to the visible item.
                        String structName = dashMenuList.get(position).getMenuStructID();
                        String structType = dashMenuList.get(position).getMenuType();
                        // A folder opens MenuListActivity with parent "caption~tabIndex" (for
                        // example "Sales~1"), which carries the current tab so the dashboard can
                        // come back to it.
                        if (structType.equalsIgnoreCase("F")) {
                            int tabIndex = mTabLayout.getSelectedTabPosition();
                            String menuCap = dashMenuList.get(position).getMenuCap();
                            String dash_folder_ID = dashMenuList.get(position).getDash_folder_ID();
                            Intent intent = new Intent(DashboardActivity.this, MenuListActivity.class);
                            intent.putExtra("name", "SubFLD");
                            intent.putExtra("parent", menuCap + "~" + tabIndex);
                            intent.putExtra("folder_id", dash_folder_ID);
                            startActivity(intent);
                        } else {

                                // Looks for the menu entry with the same name and type. It returns
                                // after launching a match; if the entry can't open offline it
                                // shows a message and keeps scanning, so a duplicate entry may
                                // show the message twice.
                                for (int j = 0; j < menulist.size(); j++) {

                                    if (structName.equalsIgnoreCase(menulist.get(j).getSname()) && structType.equalsIgnoreCase(menulist.get(j).getStruct_type())) {

                                        String type = menulist.get(j).getStruct_type();
                                        String caption = menulist.get(j).getMenu_caption();
                                        String offlineTstruct = menulist.get(j).getOfflinetstruct();
                                        String dataWithReport = menulist.get(j).getDatawithreport();

                                        if (type.equalsIgnoreCase("S")) {

                                            // A form opens when a network is available or its name
                                            // is in cached_StructList; otherwise only an alert is
                                            // shown.
                                            if ((NetworkUtils.isNetworkAvailable(DashboardActivity.this)) || (cached_StructList.contains(structName))) {

                                                Intent intent = new Intent(DashboardActivity.this, FormActivity.class);
                                                intent.putExtra("structFrom", "dashboard");
                                                intent.putExtra("structName", structName);
                                                startActivity(intent);
                                                return;

                                            } else {
                                                String Message = caption + " is not a offline Form";
                                                CommonUtils.showAlertToast(Message, DashboardActivity.this, coordinatorLayout_dashboard);
                                            }

                                        } else if (type.equalsIgnoreCase("I")) {
                                            String htmlView = menulist.get(j).getHtml_view();
                                            String mapViewParam = menulist.get(j).getMapview();
                                            String buttonParam = menulist.get(j).getButton_param();


                                            if ((NetworkUtils.isNetworkAvailable(DashboardActivity.this)) || (cached_ReportList.contains(structName))) {
                                                Intent intent = new Intent(DashboardActivity.this, ReportActivity.class);
                                                intent.putExtra("iViewFrom", "dashboard");
                                                // ReportActivity gets the position j in menulist
                                                // rather than the structure name.
                                                intent.putExtra("menuList_Index", j);
                                                startActivity(intent);
                                                return;

                                            } else {
                                                String Message = caption + " is not a offline Report";
                                                CommonUtils.showAlertToast(Message, DashboardActivity.this, coordinatorLayout_dashboard);
                                            }

                                        } else if (type.equalsIgnoreCase("ch")) {

                                            // Charts share the report cache list for their offline
                                            // check.
                                            if ((NetworkUtils.isNetworkAvailable(DashboardActivity.this)) || (cached_ReportList.contains(structName))) {

                                                String chart_type = menulist.get(j).getChart_type();
                                                Intent intent = new Intent(DashboardActivity.this, ChartActivity.class);
                                                intent.putExtra("message", "");
                                                intent.putExtra("iviewname", structName);
                                                intent.putExtra("iviewtype", chart_type);
                                                intent.putExtra("listDatawithreport", dataWithReport);
                                                intent.putExtra("caption", caption);
                                                intent.putExtra("chart_dtl_list", chartDTLlist);
                                                // The chart's offline flag from the menu entry is
                                                // forwarded as offlineMode.
                                                intent.putExtra("offlineMode", offlineTstruct);

                                                startActivity(intent);
                                                return;

                                            } else {
                                                String Message = caption + " is not a offline Chart";
                                                CommonUtils.showAlertToast(Message, DashboardActivity.this, coordinatorLayout_dashboard);
                                            }


                                        }


                                    }

                                }

                        }


                    }

                });


    }

    /**
     * Stores field padding in static Const fields instead of applying it to a view here.
     */
    private void SetPadding(int l, int t, int r, int b) {
        Const.FLD_PADDING_LEFT = l;
        Const.FLD_PADDING_TOP = t;
        Const.FLD_PADDING_RIGHT = r;
        Const.FLD_PADDING_BOTTOM = b;
    }

    /**
     * Same as SetPadding but for the parameter padding fields.
     */
    private void SetParampadding(int l, int t, int r, int b) {
        Const.FLD_PARAMPADDING_LEFT = l;
        Const.FLD_PARAMPADDING_TOP = t;
        Const.FLD_PARAMPADDING_RIGHT = r;
        Const.FLD_PARAMPADDING_BOTTOM = b;
    }

    /**
     * Fills the drawer header with user name, upper-cased project name and session id; the e-mail
     * text is set and then hidden. It also decides which sync items show and keeps a reference to
     * the outbound badge.
     */
    private void addProfileInfoToNavigationBar() {
        navigationView = (NavigationView) findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);
        View headerview = navigationView.inflateHeaderView(R.layout.nav_header_dashboard);

        profile_imm = (ImageView) headerview.findViewById(R.id.profile_image);
        project_name = (TextView) headerview.findViewById(R.id.app_Name);
        FirstName = (TextView) headerview.findViewById(R.id.profile_Name);
        Email_ID = (TextView) headerview.findViewById(R.id.profile_Email_Id);
        tv_SessionID = (TextView) headerview.findViewById(R.id.profile_SessionID);

        FirstName.setText(Const.BASE_USERNAME);

        Email_ID.setText(Const.EMAIL_ID);
        project_name.setText(Const.PROJECT_NAME.toUpperCase());

        Email_ID.setVisibility(TextView.GONE);
        tv_SessionID.setText(Const.SEESION_ID);
        profile_imm.setOnLongClickListener(new View.OnLongClickListener() {

            @Override
            public boolean onLongClick(View v) {

                // A long press on the profile image toggles the session id line; returning false
                // leaves the long press unconsumed.
                tv_SessionID.setVisibility(tv_SessionID.getVisibility()==View.VISIBLE ? View.GONE : View.VISIBLE);
                return false;
            }
        });


        Menu menuItems = navigationView.getMenu();


        // The data-sync and purge items are made visible only when OFFLINE_PRO is false; otherwise
        // they keep the visibility given in the menu resource.
        if (!Const.OFFLINE_PRO) {
            MenuItem nav_offlinedata = menuItems.findItem(R.id.nav_catg_datasync);
            MenuItem nav_purgeData = menuItems.findItem(R.id.nav_Purge);
            nav_offlinedata.setVisible(true);
            nav_purgeData.setVisible(true);
        }

        final MenuItem menuItem = menuItems.findItem(R.id.nav_Outbound);

        // The badge lives in the outbound item's action view, so that item must declare an action
        // layout that holds R.id.badge.
        View actionView = MenuItemCompat.getActionView(menuItem);
        badge_outboundCount = (NotificationBadge) actionView.findViewById(R.id.badge);
    }


    private void checkFireBaseSharedPreferences() {
        SharedPreferences pref = getApplicationContext().getSharedPreferences("ah_firebase", 0);
        String regId = pref.getString("regId", null);
    }


    /**
     * Succeeds only when the ServerDetails preferences file exists at its fixed app-data path. It
     * then copies ServerIP and ServerProjectName into Const; a key that is absent becomes null
     * there. Any exception is rethrown unchanged.
     */
    private boolean checkSharedPreference() {

        boolean blPreference = false;
        try {

            String filepath = "/data/data/com.jalvono.axpertmobile/shared_prefs/ServerDetails.xml";
            File checkFile = new File(filepath);

            if (checkFile.exists()) {

                SharedPreferences loginPreferreces = getSharedPreferences("ServerDetails", Context.MODE_PRIVATE);
                String serverIP = loginPreferreces.getString("ServerIP", null);
                String serverProjectName = loginPreferreces.getString("ServerProjectName", null);

                Const.BASE_URL = serverIP;
                Const.PROJECT_NAME = serverProjectName;

                blPreference = true;
            }

        } catch (Exception e) {
            throw e;
        }

        return blPreference;
    }

    /**
     * Asks before logging out. Yes opens FirstTimeActivity when isAppFirstTime returns false,
     * otherwise LoginActivity. Either way the dashboard finishes, so back does not return to it.
     */
    private void exitAppDialog() {

        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        builder.setTitle("Do you want to logout ?");

        builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                boolean blFirstTime = DatabaseConstants.isAppFirstTime(DashboardActivity.this);
                if(!blFirstTime){
                    Intent intent = new Intent(DashboardActivity.this, FirstTimeActivity.class);
                    startActivity(intent);
                    finish();
                }
                else {
                    Intent intent = new Intent(DashboardActivity.this, LoginActivity.class);
                    startActivity(intent);
                    finish();
                }
            }
        });

        builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        AlertDialog alert = builder.create();

        alert.show();
    }


    /**
     * Real display height minus the height the resources report. For example, 2340 real and 2214
     * reported gives 126. If getDpi fails it yields 0, and the result goes negative.
     */
    public static int getBottomStatusHeight(Context context) {
        int totalHeight = getDpi(context);
        int contentHeight = getScreenH(context);
        return totalHeight - contentHeight;
    }
    /**
     * Reloads both offline name lists; onResume calls it so the lists reflect data changed on
     * other screens.
     */
    private void getChachedResults() {
        AXMControl obj_axmControl = new AXMControl(DashboardActivity.this);
        cached_StructList = obj_axmControl.getOffline_StructList();
        cached_ReportList = obj_axmControl.getOffline_ReportList();
    }

    /**
     * Despite its name, this returns the full physical display height in pixels, read through
     * reflection on Display.getRealMetrics; any failure is printed and gives 0.
     */
    public static int getDpi(Context context) {
        int dpi = 0;
        WindowManager windowManager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        Class<?> c;
        try {
            c = Class.forName("android.view.Display");
            Method method = c.getMethod("getRealMetrics", DisplayMetrics.class);
            method.invoke(display, displayMetrics);
            dpi = displayMetrics.heightPixels;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return dpi;
    }

    /**
     * Height from the resources' display metrics; the first getDisplayMetrics call and the local
     * dm have no effect on the result.
     */
    public static int getScreenH(Context context) {
        DisplayMetrics dm = new DisplayMetrics();
        context.getResources().getDisplayMetrics();
        return context.getResources().getDisplayMetrics().heightPixels;
    }


    /**
     * Computes the van balance as outstanding + credit payments − cash receipts, and stores 1000
     * minus that in POS_SQL.varVanBalance. Example: outstanding 1500, credit 200, receipts 900
     * give balAmt 800 and varVanBalance 200. That is positive with a positive balance, so the
     * overdue check runs. Every branch sets SUCCESS to "T" and only MSG differs; an exception logs
     * and returns the object as built so far, possibly without either key.
     */
    private JSONObject getVanValidationDetails() {

        JSONObject jsonEnableCash = new JSONObject();
        try {

            // Reset first so a failure before the calculation leaves 0 rather than an earlier
            // value.
            POS_SQL.varVanBalance = 0;
            double dblVan_CashReceipts = 0, dblVan_CreditPayments = 0, dblVan_Outstanding = 0;

            dblVan_CashReceipts = DatabaseConstants.getTotal_VanCashReceipts(this);
            dblVan_CreditPayments = DatabaseConstants.getTotal_VanCreditPayDtl(this);
            dblVan_Outstanding = DatabaseConstants.getTotal_INV_Amount(this);
            // Fixed load limit; any balance at or above 1000 reaches the not-enough-balance
            // message.
            double loadLimitAmt = 1000;
            double balAmt = dblVan_Outstanding + dblVan_CreditPayments - dblVan_CashReceipts;

            POS_SQL.varVanBalance = loadLimitAmt - balAmt;


            // No balance at all passes with an empty message before the limit is considered.
            if (balAmt == 0) {
                jsonEnableCash.put("SUCCESS", "T");
                jsonEnableCash.put("MSG", "");
                return jsonEnableCash;
            }


            if ((POS_SQL.varVanBalance > 0) && (balAmt > 0)) {

                double over_Due_Amount = 0;
                // The overdue helper receives the negated cash receipts and 2; a positive amount
                // back produces the "Outstanding Exists" message, formatted with thousands
                // separators and two decimals.
                over_Due_Amount = 0 - dblVan_CashReceipts;

                double DueAmount = DatabaseConstants.getvarVanOvedue_Days_Amount(this, over_Due_Amount, 2);
                if (DueAmount > 0) {

                    String credit_Days = "Outstanding Exists for the Van " + CommonUtils.getDecimalPointValue(DueAmount, "#,###,##0.00");
                    jsonEnableCash.put("SUCCESS", "T");
                    jsonEnableCash.put("MSG", credit_Days);
                    return jsonEnableCash;
                } else {
                    jsonEnableCash.put("SUCCESS", "T");
                    jsonEnableCash.put("MSG", "");
                    return jsonEnableCash;
                }
            }

            // A negative balance (receipts exceed outstanding plus credit) within the limit passes
            // silently.
            if ((POS_SQL.varVanBalance > 0) && (balAmt < 0)) {
                jsonEnableCash.put("SUCCESS", "T");
                jsonEnableCash.put("MSG", "");
                return jsonEnableCash;
            } else if (POS_SQL.varVanBalance <= 0) {
                jsonEnableCash.put("SUCCESS", "T");
                jsonEnableCash.put("MSG", "Van Does not Have Enough Balance or Credit");

            }

            return jsonEnableCash;

        } catch (Exception e) {

            CommonUtils.writeLog("Exception in getVanValidationDetails function:" + e.getMessage());
            e.printStackTrace();

        }

        return jsonEnableCash;

    }

    /**
     * Binds the dashboard views, installs the toolbar as action bar, and measures for a navigation
     * bar. DeviceDensity runs last because it resizes the app bar and grid container just bound.
     */
    private void getViewCasting() {
        coordinatorLayout_dashboard = (CoordinatorLayout) findViewById(R.id.coordinatorLayout_dashboard);
        appBarLayoutdashboard = (AppBarLayout) findViewById(R.id.appbarlayout_dashboard);
        relativeLayout_dash_grid=(RelativeLayout)findViewById(R.id.rlLayout_dash);
        rv_fabmenu = (RecyclerView) findViewById(R.id.recyclerView);

        txtVw_dashBTitle = (TextView) findViewById(R.id.txtVw_dashBTitle);
        aTxtVw_selctmenus=(AutoCompleteTextView)findViewById(R.id.aTxtVw_selctmenus);
        listView1 = (GridView) findViewById(R.id.listView1);
        txtVw_dashBTitle.setText(R.string.str_dashboard);

        fab = (FloatingActionButton) findViewById(R.id.fab);
        mTabLayout = (TabLayout) findViewById(R.id.tabs);

        BTN_OutBound=(ImageButton)findViewById(R.id.imgBtn_outBound);

        hasNavigationBar = hasNavBar(this);
        toolbar_dashboard = (Toolbar) findViewById(R.id.toolbar_dashboard);
        setSupportActionBar(toolbar_dashboard);

        DeviceDensity();
    }


    /**
     * Sets the app bar height and the grid container's top margin in pixels. The cast needs the
     * grid container's layout params to be margin params, which its parent layout supplies.
     */
    private void CurveToolbarHeight(int parent,int child) {

        ViewGroup.LayoutParams params = appBarLayoutdashboard.getLayoutParams();
        params.height = (parent);
        appBarLayoutdashboard.setLayoutParams(params);

        ViewGroup.MarginLayoutParams marginParams = (ViewGroup.MarginLayoutParams) relativeLayout_dash_grid.getLayoutParams();
        marginParams.topMargin =(child);
        relativeLayout_dash_grid.setLayoutParams(marginParams);

    }

    /**
     * Function to check whether a child exists
     */

    private boolean isChildExists(String folderID) {
        // Linear scan of menulist that stops at the first entry whose parent equals folderID,
        // ignoring case; an empty list gives false.
        boolean exists = false;

        for (int k = 0; k < menulist.size(); k++) {
            if (folderID.equalsIgnoreCase(menulist.get(k).getParent())) {
                exists = true;
                break;
            }
        }

        return exists;
    }
    /**
     * Both strings are parsed with the same pattern the labels use. Only a strictly later to-date
     * passes, so equal dates are rejected.
     */
    private boolean isPurge_toDateGRTfrmDate(String fromdate, String toDate) {
        boolean success = false;
        Date fromDate = CommonUtils.getStrToDate(fromdate, "dd/MM/yyyy HH:mm:ss", "dd/MM/yyyy HH:mm:ss");
        Date Todate = CommonUtils.getStrToDate(toDate, "dd/MM/yyyy HH:mm:ss", "dd/MM/yyyy HH:mm:ss");

        if (Todate.after(fromDate))
            success = true;

        return success;
    }

    /**
     * Forms are checked against the struct cache and reports or charts against the report cache.
     * Any other type, including folders, gives false, so offline folders are always greyed out on
     * the grid.
     */
    private boolean isStructinCache(String structType,String structID){
        boolean success = false;
        if(structType.equalsIgnoreCase("S")){
            if(cached_StructList.contains(structID)){
                success = true;
            }
        }

        else if((structType.equalsIgnoreCase("I")||(structType.equalsIgnoreCase("CH")))){
            if(cached_ReportList.contains(structID)){
                success = true;
            }
        }
        return success;
    }

    /**
     * True for screens of size class large or xlarge.
     */
    public static boolean isTablet(Context context) {
        return (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }
    /**
     * function for parse JSON
     */
    private void parseMenuIconJSON(JSONObject response) throws JSONException {

        // For each element of result, an error element shows its message. Otherwise each key is a
        // record id whose value is JSON holding filename and image. A new id is inserted only when
        // both strings are non-empty. A known id is rewritten only when the name or image differs.
        // The database is exported afterwards, even if parsing stopped on an exception.
        try {
            JSONArray jsonArray = response.getJSONArray("result");

            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);

                if (jsonObject.has("error")) {
                    JSONObject jsonError = jsonObject.getJSONObject("error");

                    String errMsg = jsonError.getString("msg");
                    String sesionStatus = jsonError.getString("status");
                    CommonUtils.showAlertToast(errMsg, DashboardActivity.this, coordinatorLayout_dashboard);
                }
                else {
                    JSONObject jsonObject_result = jsonObject.getJSONObject("result");
                    HashMap<String,String> map;
                    // iterateOverJSON yields record id → icon JSON text; an empty map skips this
                    // element.
                    map=CommonUtils.iterateOverJSON(jsonObject_result);
                    if(map.size()>0){
                        for(String key : map.keySet()){
                            String menu_recidIcon = key;
                            String imageDetails  = map.get(key);
                            JSONObject jsonObjectNew = new JSONObject(imageDetails);
                            String menu_iconNAme = jsonObjectNew.getString("filename");
                            String menu_iconImage = jsonObjectNew.getString("image");

                            TrnMenuIcon obj_TrnMenuIcon = new TrnMenuIcon(DashboardActivity.this);
                            obj_TrnMenuIcon.open();

                            Cursor cursor_menuimages = obj_TrnMenuIcon.fetchByRecordId(menu_recidIcon);

                            // No stored row for this record id, so a new row is inserted.
                            if(cursor_menuimages.getCount() < 1) {
                                Cursor cursor_all = obj_TrnMenuIcon.fetch();
                                int recCount = cursor_all.getCount();
                                cursor_all.close();
                                // The serial number is the total row count plus one: with 4 icons
                                // already stored, the new row gets "5".
                                int sno = recCount + 1;

                                Calendar c = Calendar.getInstance();
                                SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd' 'HH:mm:ss");
                                String formattedDate = df.format(c.getTime());

                                if (menu_iconNAme.length() > 0 && menu_iconImage.length() > 0)

                                    obj_TrnMenuIcon.insert_menu_icons_data(String.valueOf(sno), menu_recidIcon, menu_iconNAme, menu_iconImage, formattedDate);

                            }

                            else{
                                Cursor cursor_all = obj_TrnMenuIcon.fetch();
                                int recCount = cursor_all.getCount();
                                cursor_all.close();
                                    Calendar c = Calendar.getInstance();
                                    SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd' 'HH:mm:ss");
                                    String formattedDate = df.format(c.getTime());

                                    if (menu_iconNAme.length() > 0 && menu_iconImage.length() > 0) {

                                        if (cursor_menuimages.getCount() > 0) {

                                            String sno = cursor_menuimages.getString(cursor_menuimages.getColumnIndex("Sno"));
                                            String imageName = cursor_menuimages.getString(cursor_menuimages.getColumnIndex("ImageName"));
                                            String imageData = cursor_menuimages.getString(cursor_menuimages.getColumnIndex("ImageData"));

                                            // Name and data equal, ignoring case, leave the row as
                                            // is; any difference updates it with a fresh
                                            // timestamp.
                                            if (imageName.equalsIgnoreCase(menu_iconNAme) && imageData.equalsIgnoreCase(menu_iconImage)) {

                                            } else {

                                                obj_TrnMenuIcon.updateImageDetailsByRecordId(sno, menu_recidIcon, menu_iconNAme, menu_iconImage, formattedDate);
                                            }
                                        }
                                    }
                            }
                            // Cursor and database are closed for every key, because the next key
                            // opens a new TrnMenuIcon.
                            cursor_menuimages.close();
                            DataAccessLayer.close();
                        }
                    }

                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Sits after the catch, so the export runs whether or not parsing completed.
        DatabaseConstants.exportDatabse(this);
    }



    /**
     * Rebuilds dashMenuList with the visible children of menuRoot. Folders are kept only if they
     * have children and are captioned with their folder name. Each item's icon is the stored image
     * for its page header id, or "" if none. An exception ends the loop and leaves the list partly
     * filled.
     */
    @RequiresApi(api = Build.VERSION_CODES.FROYO)
    private void parseMenuList_temp(String menuRoot) {

        try {
            dashMenuList.clear();

            for (int i = 0; i < menulist.size(); i++) {

                if (menuRoot.equalsIgnoreCase(menulist.get(i).getParent())) {


                    // Only entries flagged "T" appear; hidden pages never reach the grid.
                    if (menulist.get(i).getIsPageVisible().equalsIgnoreCase("T")) {

                        if (menulist.get(i).getStruct_type().equalsIgnoreCase("F")) {

                            if (isChildExists(menulist.get(i).getFolder_ID())) {

                            } else {
                                // Skips a folder with no children so the grid shows no empty
                                // folder.
                                continue;
                            }
                        }

                        String structID = menulist.get(i).getSname();
                        String type = menulist.get(i).getStruct_type();
                        String caption = menulist.get(i).getMenu_caption();
                        String folderID = menulist.get(i).getFolder_ID();
                        if (type.equalsIgnoreCase("F"))
                            caption = menulist.get(i).getFolder_name();

                        String listDatawithreport = menulist.get(i).getDatawithreport();
                        String axmpagehdrid = menulist.get(i).getAxmpagehdrid();
                        String menuIcon = "";

                        String iviewtype = menulist.get(i).getChart_type();
                        String offlineTstruct = menulist.get(i).getOfflinetstruct();

                        TrnMenuIcon obj_TrnMenuIcon = new TrnMenuIcon(this);
                        obj_TrnMenuIcon.open();
                        Cursor cursor_menuimages = obj_TrnMenuIcon.fetchByRecordId(axmpagehdrid);


                        if (cursor_menuimages.getCount() > 0) {

                            menuIcon = "";
                            // If several rows share the id, the last row's image wins.
                            for (int m = 0; m < cursor_menuimages.getCount(); m++) {
                                cursor_menuimages.moveToPosition(m);
                                String ImageName = cursor_menuimages.getString(cursor_menuimages.getColumnIndex("ImageName"));
                                String ImageData = cursor_menuimages.getString(cursor_menuimages.getColumnIndex("ImageData"));
                                menuIcon = ImageData;
                            }


                        }
                        cursor_menuimages.close();
                        // Closed per entry, since each entry opens its own TrnMenuIcon.
                        DataAccessLayer.close();
                        DashMenuViewModel appModel = new DashMenuViewModel(caption, structID, type, menuIcon,iviewtype,listDatawithreport,offlineTstruct,folderID,axmpagehdrid);
                        dashMenuList.add(appModel);
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();

        }

    }



    /**
     * Appends one search model per row of every non-error result. Missing fields become "". Error
     * elements are read but not shown. The lists are not cleared first, so a second response adds
     * duplicates.
     */
    private void parseglobalMenuJSON(JSONObject response) {

        try {
            JSONArray jsonArray = response.getJSONArray("result");

            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);



                // An error element contributes nothing to the search lists and produces no
                // message.
                boolean isError = jsonObject.has("error");

                if (isError) {

                    JSONObject jsonError = jsonObject.getJSONObject("error");

                    String errMsg = jsonError.getString("msg");
                    String sesionStatus = jsonError.getString("status");

                }
                else {

                    JSONObject jsonObject_result = jsonObject.getJSONObject("result");
                    JSONArray jArrrow = jsonObject_result.getJSONArray("row");

                    for (int k = 0; k < jArrrow.length(); k++) {
                        Globalsearchmodel obj_Globalsearchmodel = new Globalsearchmodel();
                        JSONObject jsonObject_row = jArrrow.getJSONObject(k);

                        String appSearchtext = "";
                        String appHltype = "";
                        String appstructname = "";
                        String appParams = "";
                        if (jsonObject_row.has("searchtext")) {
                            appSearchtext = jsonObject_row.getString("searchtext");
                        }
                        obj_Globalsearchmodel.setGs_searchtext(appSearchtext);

                        if (jsonObject_row.has("hltype")) {
                            appHltype = jsonObject_row.getString("hltype");
                        }
                        obj_Globalsearchmodel.setGs_hltype(appHltype);

                        if (jsonObject_row.has("structname")) {
                            appstructname = jsonObject_row.getString("structname");
                        }
                        obj_Globalsearchmodel.setGs_structname(appstructname);

                        if (jsonObject_row.has("params")) {
                            appParams = jsonObject_row.getString("params");
                        }
                        // The raw params string is kept as well; the map below is built only for a
                        // non-empty string, so an entry without params keeps its map unset.
                        obj_Globalsearchmodel.setGs_params(appParams);

                        // combined "searchtext~hltype" key used by the search adapter
                        if (appParams.length() > 0) {
                            obj_Globalsearchmodel.setHmapparams(CommonUtils.getparamshashmap(appParams));
                        }
                        // For searchtext "Customer" and hltype "tstruct" the key is
                        // "Customer~tstruct". The adapter splits it with limit -1, so an empty
                        // hltype still gives two parts.
                        obj_Globalsearchmodel.setAppend_gs_searchtext_hltype(appSearchtext + "~" + appHltype);


                        searchlistglobal.add(appSearchtext);
                        globalmenusearchlist.add(obj_Globalsearchmodel);
                    }

                }
            }

        } catch (Exception e) {
            e.printStackTrace();

        }

    }
    /**
     * Builds the tab list from root-level visible folders that have children, then creates the
     * tabs and fills the grid. The tab is either the first or the one handed back by the returning
     * screen. If no root folder qualifies while menulist is non-empty, the get(0) throws; the
     * exception is printed and the grid stays empty. menuRoorList is not cleared here, so this
     * runs once per activity.
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    private void populateMenuList() throws JSONException {
        // Clears the previous list before menulist is pointed at the shared Const.MENULIST.
        menulist.clear();
        menulist= Const.MENULIST;

        try {
            for (int i = 0; i < menulist.size(); i++) {

                // Only direct children of "root" become tabs; deeper folders appear as grid items.
                if (menulist.get(i).getParent().equalsIgnoreCase("root")){

                    if (menulist.get(i).getStruct_type().equalsIgnoreCase("F")
                            && isChildExists(menulist.get(i).getFolder_ID())
                            && menulist.get(i).getIsPageVisible().equalsIgnoreCase("T")){
                        menuRoorList.add(new TabMenuListModel(menulist.get(i).getFolder_name(),menulist.get(i).getAxmpagehdrid(),menulist.get(i).getFolder_ID()));

                    }
                }
            }
            if(menulist.size()>0) {

                // Fresh entry (for example after login): tabs are created, the first tab is
                // selected automatically, and the grid shows its folder.
                if ((!fromActivity_Bundle.equalsIgnoreCase("MENULIST")) && (!fromActivity_Bundle.equalsIgnoreCase("FORM")) && (!fromActivity_Bundle.equalsIgnoreCase("REPORT"))){
                    setupTabIcons();
                    parseMenuList_temp(menuRoorList.get(0).getFolder_ID());
                    PopulateDashBoardList();
                }
                else{
                    setupTabIcons();
                    // The delayed runnable runs after onCreate has returned, when the tab listener
                    // is attached. Selecting any tab other than the first therefore also fires
                    // onTabSelected and rebuilds the grid, while tab 0 counts as a reselect.
                    Handler dhandler = new Handler();
                    dhandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            TabLayout.Tab tab = mTabLayout.getTabAt(selct_tabFromMenulist);
                            tab.select();
                        }
                    }, 100);
                    // The grid is filled at once from the saved tab, so it shows the right folder
                    // even before the delayed selection.
                    parseMenuList_temp(menuRoorList.get(selct_tabFromMenulist).getFolder_ID());
                    PopulateDashBoardList();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();

        }

    }

    /**
     * Shows a multi-choice list of offline tables plus a from/to date range. OK validates that
     * both dates are filled and the to-date is later, then runs the delete helper on each checked
     * table and closes. Failed checks show a toast and keep the dialog open.
     */
    private void purgeData() {
        LayoutInflater li = LayoutInflater.from(this);
        promptsView = li.inflate(R.layout.purge_prompts, null);

        String[] TableARRAY = DatabaseConstants.getAllOfflineTables(this);

        final ListView listView = (ListView) promptsView.findViewById(R.id.purgedatalist);
        ArrayAdapter adapter = new ArrayAdapter<String>(getApplicationContext(),
                android.R.layout.simple_list_item_multiple_choice, TableARRAY) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View view = super.getView(position, convertView, parent);
                TextView textView = (TextView) view.findViewById(android.R.id.text1);
                // Table names are drawn in red text.
                textView.setTextColor(Color.RED);
                return view;
            }
        };
        listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        listView.setAdapter(adapter);
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
        dialogBuilder.setTitle("Purge Table");
        // A null listener here; the real handler is attached in onShow so a failed check does not
        // dismiss the dialog automatically.
        dialogBuilder.setPositiveButton("OK", null);
        dialogBuilder.setNegativeButton("Cancel", null);
        dialogBuilder.setView(promptsView);
        // Must follow the inflation above, because it looks up the date fields inside promptsView.
        DateSelectorForPurge();


        final AlertDialog mAlertDialog = dialogBuilder.create();

        mAlertDialog.setOnShowListener(new DialogInterface.OnShowListener() {

            @Override
            public void onShow(DialogInterface dialog) {

                Button btnPositive = mAlertDialog.getButton(DialogInterface.BUTTON_POSITIVE);
                btnPositive.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {

                        // matches("") is true only for an empty string, so both fields must hold a
                        // picked date.
                        if (!purge_frmDate.getText().toString().matches("") && !purge_toDate.getText().toString().matches("")) {
                            if(isPurge_toDateGRTfrmDate(purge_frmDate.getText().toString(),purge_toDate.getText().toString())){

                            } else{
                                Toast.makeText(DashboardActivity.this, "To Date should be greater than the from Date", Toast.LENGTH_SHORT).show();
                                return;
                            }
                        } else {
                            Toast.makeText(DashboardActivity.this, "Please fill the Date", Toast.LENGTH_SHORT).show();
                            return;
                        }

                        int cntChoice = listView.getCount();
                        ArrayList<String> checkPosition = new ArrayList<String>();

                        SparseBooleanArray sba = listView.getCheckedItemPositions();
                        // Collects checked names by position; positions never checked return false
                        // from the sparse array.
                        for (int i = 0; i < cntChoice; i++) {
                            if (sba.get(i)) {
                                checkPosition.add(listView.getItemAtPosition(i).toString());

                            }
                        }

                        if (checkPosition.size() > 0) {
                            for (int j = 0; j < checkPosition.size(); j++) {
                                DatabaseConstants.deleteDataToSqlite(DashboardActivity.this, checkPosition.get(j), "");
                            }
                            // Cancelled only after at least one table was purged; with nothing
                            // checked the dialog stays open.
                            dialog.cancel();

                        } else {
                            Toast.makeText(DashboardActivity.this, "Please select the tables", Toast.LENGTH_SHORT).show();
                        }


                    }
                });
            }
        });
        mAlertDialog.show();
    }


    /**
     * Reads fromActivity from the intent extras. Returning screens also pass selectedTab, read as
     * 0 when absent. LOGIN passes recIdArray, which is parsed into a Gson array and sent to
     * makeMenuIconsCall. An intent without extras throws here; the exception is printed and
     * fromActivity_Bundle stays null.
     */
    private void settingMenuTabBar() {

        try {
            Bundle bundle = getIntent().getExtras();
            fromActivity_Bundle = bundle.getString("fromActivity");
            if ((fromActivity_Bundle.equalsIgnoreCase("MENULIST")) || (fromActivity_Bundle.equalsIgnoreCase("FORM")) || (fromActivity_Bundle.equalsIgnoreCase("REPORT"))) {
                selct_tabFromMenulist = bundle.getInt("selectedTab");
            } else if (fromActivity_Bundle.equalsIgnoreCase("LOGIN")) {
                String menuRecArray = bundle.getString("recIdArray");

                JsonParser parser = new JsonParser();
                 menuRecrdIdArray = parser.parse(menuRecArray).getAsJsonArray();

                 makeMenuIconsCall(menuRecrdIdArray);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * Adds one tab per menuRoorList entry, with the stored icon decoded from Base64 or a default
     * folder drawable, and its folder name as text. The icon text is saved on the model too.
     * Setting text through getTabAt(i) assumes the layout held no tabs before this call.
     */
    private void setupTabIcons() {

        for (int i = 0; i < menuRoorList.size(); i++) {

            String tName = menuRoorList.get(i).getFolder_Name();
            String recID = menuRoorList.get(i).getRecId();
            String menuIcon="";

            TrnMenuIcon obj_TrnMenuIcon = new TrnMenuIcon(this);
            obj_TrnMenuIcon.open();
            Cursor cursor_menuimages = obj_TrnMenuIcon.fetchByRecordId(recID);

            if (cursor_menuimages.getCount() > 0) {

                menuIcon = "";
                for (int m = 0; m < cursor_menuimages.getCount(); m++) {
                    cursor_menuimages.moveToPosition(m);
                    String ImageData = cursor_menuimages.getString(cursor_menuimages.getColumnIndex("ImageData"));

                    // The last row found for the record id supplies the icon.
                    menuIcon = ImageData;
                }

            }

            cursor_menuimages.close();
            DataAccessLayer.close();
            menuRoorList.get(i).setTabImage(menuIcon);

            // With no row found, menuIcon is still the initial empty literal and the tab gets the
            // default folder icon.
            if(menuIcon ==""){
                mTabLayout.addTab(mTabLayout.newTab().setIcon(R.drawable.ic_folder_wt));
            }
            else{

                Bitmap bitmap = CommonUtils.convertBase64ToBitmap(menuIcon);
                BitmapDrawable drawable = new BitmapDrawable( getResources(), bitmap );
                mTabLayout.addTab(mTabLayout.newTab().setIcon(drawable));

            }



            mTabLayout.getTabAt(i).setText(tName);

        }
        // Shares the finished tab list through Const.
        Const.MENUROOTLIST=menuRoorList;

    }

    /**
     * Looks for the first menu entry named AXGLO, remembers its name for the drawer item, and
     * shows that item whenever such an entry exists.
     */
    private void showGlobalParamWindow() {

        boolean AXGLOMenu=false;
        boolean isAccesible;
        ArrayList<Menumodel> menulist = Const.MENULIST;
        isAccesible=true;
        for (int j = 0; j < menulist.size(); j++) {

            if(menulist.get(j).getSname().equalsIgnoreCase("AXGLO")) {
                strNAme_AXGLO =   menulist.get(j).getSname();
                isAccesible =   (menulist.get(j).getIsPageVisible().equalsIgnoreCase("T")? true :false);
                AXGLOMenu = true;
                break;
            }

        }

        if (AXGLOMenu) {
                Menu menuItems = navigationView.getMenu();
                MenuItem AxGloMenu = menuItems.findItem(R.id.nav_axglo);
                AxGloMenu.setVisible(true);
        }

    }

    /**
     * The limit object is built here with SUCCESS "T" and an empty MSG, so the POS screen opens.
     * The alert branch would show MSG for any other result.
     */
    private void startPOSActivity() {
            try {

                JSONObject jsonObjectLoadLimit = new JSONObject();
                jsonObjectLoadLimit.put("SUCCESS", "T");
                jsonObjectLoadLimit.put("MSG", "");

                boolean success = jsonObjectLoadLimit.getString("SUCCESS")=="T";
                String msg = jsonObjectLoadLimit.getString("MSG");

                if (success) {
                    Intent intent = new Intent(this, POSActivity.class);
                    startActivity(intent);

                }
                else {

                    CommonUtils.showAlertToast(msg, DashboardActivity.this, coordinatorLayout_dashboard);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
    }
    /**
     * Writes the picked date in dd/MM/yyyy HH:mm:ss with US locale to the field chosen by edt; edt
     * is set by the field's click before a picker can call back here.
     */
    private void updateLabel() {
        String myFormat = "dd/MM/yyyy HH:mm:ss";
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);

        if (edt.equalsIgnoreCase("1")) {
            purge_frmDate.setText(sdf.format(myCalendar.getTime()));

        } else if (edt.equalsIgnoreCase("2")) {
            purge_toDate.setText(sdf.format(myCalendar.getTime()));
        }
    }


    /**
     * Reveals or hides a toolbar in a circle centred on the search icon's spot. The centre x is
     * the view width less (posFromRight × button width − half a button) and, if containsOverflow,
     * less the overflow width. Example: a 1080 px view, 144 px buttons, posFromRight 1 and a 108
     * px overflow give 1080 − 72 − 108 = 900. The radius equals that x.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public void circleReveal(int viewID, int posFromRight, boolean containsOverflow, final boolean isShow) {
        final View myView = findViewById(viewID);

        int width = myView.getWidth();

        if (posFromRight > 0)
            width -= (posFromRight * getResources().getDimensionPixelSize(R.dimen.abc_action_button_min_width_material)) - (getResources().getDimensionPixelSize(R.dimen.abc_action_button_min_width_material) / 2);
        if (containsOverflow)
            width -= getResources().getDimensionPixelSize(R.dimen.abc_action_button_min_width_overflow_material);

        int cx = width;
        int cy = myView.getHeight() / 2;

        Animator anim;
        if (isShow)
            anim = ViewAnimationUtils.createCircularReveal(myView, cx, cy, 0, (float) width);
        else
            anim = ViewAnimationUtils.createCircularReveal(myView, cx, cy, (float) width, 0);

        // Both directions take 350 ms.
        anim.setDuration((long) 350);

        // make the view invisible when the animation is done
        anim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Only the hide direction needs work at the end; the show direction made the view
                // visible before starting.
                if (!isShow) {
                    super.onAnimationEnd(animation);
                    myView.setVisibility(View.INVISIBLE);
                }
            }
        });

        // make the view visible and start the animation
        if (isShow)
            myView.setVisibility(View.VISIBLE);

        // start the animation
        anim.start();
    }

    /**
     * Compares the real display height with the usable height. The gap counts as a navigation bar
     * only when it equals the system navigation_bar_height exactly. Example: 2340 real, 2214
     * usable and a 126 px bar give true. A bar on the side in landscape leaves the heights equal
     * and gives false.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    public boolean hasNavBar(Context context) {
        Point realSize = new Point();
        Point screenSize = new Point();
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getRealMetrics(metrics);
        realSize.x = metrics.widthPixels;
        realSize.y = metrics.heightPixels;
        getWindowManager().getDefaultDisplay().getSize(screenSize);
        if (realSize.y != screenSize.y) {
            int difference = realSize.y - screenSize.y;
            int navBarHeight = 0;
            Resources resources = context.getResources();
            int resourceId = resources.getIdentifier("navigation_bar_height", "dimen", "android");
            // A missing system dimen leaves navBarHeight 0, which always gives false.
            if (resourceId > 0) {
                navBarHeight = resources.getDimensionPixelSize(resourceId);
            }
            if (navBarHeight != 0)
                if (difference == navBarHeight) {
                    return true;
                }
        }

        return false;
    }


    /**
     * Styles the search field inside the search toolbar's menu item; search_menu must be set
     * first, as setSearchtollbar does. The same text view is kept as txtSearch and as the
     * autocomplete searchTextView, so both names act on one widget.
     */
    @SuppressLint("ResourceType")
    public void initSearchView() {
        final MenuItem menuItem = search_menu.findItem(R.id.action_filter_search);
        SearchView searchView = (SearchView) MenuItemCompat.getActionView(menuItem);
        searchView.setSubmitButtonEnabled(false);
        searchView.setMaxWidth(Integer.MAX_VALUE);
        ImageView closeButton = (ImageView) searchView.findViewById(R.id.search_close_btn);
        DrawableCompat.setTint(
                closeButton.getDrawable(),
                ContextCompat.getColor(this, R.color.fieldCaptionColor)
        );

        txtSearch = ((EditText) searchView.findViewById(R.id.search_src_text));
        txtSearch.setHint("Search..");
        txtSearch.setHintTextColor(Color.DKGRAY);
        txtSearch.setTextColor(getResources().getColor(R.color.fieldCaptionColor));

        searchTextView = (AutoCompleteTextView) searchView.findViewById(R.id.search_src_text);
        // A threshold of 1 starts filtering after the first typed character.
        searchTextView.setThreshold(1);

        // Sets TextView's private cursor drawable through reflection; if the field can't be found
        // or set, the error is printed and the default cursor stays.
        try {
            Field mCursorDrawableRes = TextView.class
                    .getDeclaredField("mCursorDrawableRes");
            mCursorDrawableRes.setAccessible(true);
            mCursorDrawableRes.set(searchTextView, R.drawable.search_cursor); // custom cursor drawable for the search field
        } catch (Exception e) {
            e.printStackTrace();
        }


    }


    // load count of Notification
    public int loadCountOfNotifications(String notifyFor) {
        // Picks the cursor by notifyFor: All rows, Pending (status zero) or Completed (status
        // one). Only these three names, ignoring case, are handled. The returned number is the row
        // count, 0 for an empty cursor.
        Cursor cursor_count = null;

        TrnNotification obj_TrnNotification = new TrnNotification(DashboardActivity.this);
        obj_TrnNotification.open();

        if (notifyFor.equalsIgnoreCase("All")) {
            cursor_count = obj_TrnNotification.fetch();

        } else if (notifyFor.equalsIgnoreCase("Pending")) {
            cursor_count = obj_TrnNotification.fetchByNotiyStatusZero();

        } else if (notifyFor.equalsIgnoreCase("Completed")) {
            cursor_count = obj_TrnNotification.fetchByNotiyStatusOne();
        }

        int recCount = 0;
        if (cursor_count.getCount() > 0) {
            recCount = cursor_count.getCount();
        }

        cursor_count.close();
        DataAccessLayer.close();
        return recCount;
    }

    /**
     * Suggestion adapter for the global search box. Its count comes from filtereddata, which stays
     * empty until the filter first publishes. The AutoCompleteTextView runs getFilter on typing,
     * and each result replaces filtereddata wholesale. A row tap navigates through
     * Globalsearchnavigation and hides the search toolbar.
     */
    public class CustomSearchAdapter extends ArrayAdapter<Globalsearchmodel> {
        private final List<Globalsearchmodel> data;
        Toolbar searchtollbar;

        /**
         * The txtSearch argument isn't stored; row clicks use the activity's txtSearch field.
         */
        public CustomSearchAdapter(Context context, List<Globalsearchmodel> dt, Toolbar searchtollbar, EditText txtSearch) {
            super(context, 0, dt);
            this.data=dt;
            this.searchtollbar=searchtollbar;
        }

        private List<Globalsearchmodel> filtereddata = new ArrayList<>();

        @Override
        public int getCount() {
            return filtereddata.size();
        }

        class SearchmenuFilter extends Filter {
            CustomSearchAdapter adapter;
            List<Globalsearchmodel> originalList;
            List<Globalsearchmodel> filteredList;

            public SearchmenuFilter(CustomSearchAdapter adapter, List<Globalsearchmodel> originalList) {
                this.adapter = adapter;
                this.originalList = originalList;
                this.filteredList = new ArrayList<>();
            }

            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                // A fresh list per run, so results of an earlier filtering pass are never mutated.
                filteredList = new ArrayList<>();
                final FilterResults results = new FilterResults();
                // An empty constraint returns every entry.
                if (constraint == null || constraint.length() == 0) {
                    filteredList.addAll(originalList);
                }
                else {
                    // The pattern is lower-cased and trimmed, so "  Cust" becomes "cust" and
                    // matches "Customer List".
                    final String filterPattern = constraint.toString().toLowerCase().trim();


                    for (final Globalsearchmodel model : originalList) {
                        final String searchText = model.getGs_searchtext();


                        // Do searching
                        if (searchText.toLowerCase().contains(filterPattern)) {
                            filteredList.add(model);
                        }

                    }
                }
                results.values = filteredList;
                results.count = filteredList.size();
                return results;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                adapter.filtereddata.clear();
                // Copies the filter's list into filtereddata and redraws; getCount then reports
                // the new size.
                adapter.filtereddata.addAll((List<Globalsearchmodel>) results.values);
                adapter.notifyDataSetChanged();
            }
        }

        @Override
        public Filter getFilter() {
            // A new filter per request, always over the full list passed at construction.
            return new SearchmenuFilter(this, data);
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            final Globalsearchmodel model = filtereddata.get(position);
            LayoutInflater inflater = LayoutInflater.from(getContext());
            View view = inflater.inflate(R.layout.activity_global_structures, parent, false);

            TextView txtSearchText = (TextView) view.findViewById(R.id.gl_searchstructuresearchtext);
            TextView txthlType = (TextView) view.findViewById(R.id.gl_searchstructurehltype);
            TextView gs_structname = (TextView) view.findViewById(R.id.gl_searchstructurestructname);
            TextView gs_params = (TextView) view.findViewById(R.id.gl_searchstructureparams);


            ImageView imageView = (ImageView) view.findViewById(R.id.gl_searchstructureimage);


            // Split with limit -1 so a key like "Orders~" still yields an empty second part
            // instead of one part.
            String[] searchtexthl_type = model.getAppend_gs_searchtext_hltype().split("~", -1);

            String firstlatter ="A";
            // The badge letter defaults to "A"; otherwise it is the upper-cased first letter of
            // hltype, for example "T" for tstruct.
            if((model.getGs_hltype()!=null) && (model.getGs_hltype().length() > 0)){
                firstlatter = String.valueOf(searchtexthl_type[1].charAt(0)).toUpperCase();
            }

            // The round badge's colour is taken from the material palette, keyed on this row's
            // model.
            int color = ColorGenerator.MATERIAL.getColor(filtereddata.get(position));
            imageView.setImageDrawable(TextDrawable
                    .builder()
                    .buildRound(firstlatter, color));

            txtSearchText.setText(searchtexthl_type[0]);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    String strmenuSearch=searchtexthl_type[0];
                    String searchhltype =searchtexthl_type[1];
                    // Navigates by text and hltype from the key, then clears and hides the search
                    // bar.
                    Globalsearchnavigation(strmenuSearch,searchhltype);

                    txtSearch.setText("");
                    searchtollbar.setVisibility(View.GONE);

                }
            });

            return view;

        }


    }
    /**
     * Shows the progress dialog and sends the global-search query. On success it parses the rows
     * into the search lists and binds the adapter to searchTextView, which setSearchtollbar
     * assigns. On failure it shows message, or status when message is empty, or an empty alert.
     * For example, a null message with status "401" shows "401".
     */
    public void makeGlobalsearchCall(String params) {

        CommonUtils.showProgressDialog(pDialog);
        AXMInOut = new AxmIo(this);
        AXMInOut.getChoiceServiceCallRetroFit("","",params,"false", DashboardActivity.this,
                new RetrofitResultInterface() {
                    @Override
                    public void onGetSuccess(String result) {
                        CommonUtils.hideProgressDialog(pDialog);

                        try {
                            JSONObject jsonObject = null;
                            jsonObject = new JSONObject(result);
                            parseglobalMenuJSON(jsonObject);

                            Globalsearchmenus(searchTextView, txtSearch, searchView);

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    @Override
                    public void onGetFailed(String message,String status) {
                        CommonUtils.hideProgressDialog(pDialog);

                        if(message!=null && message.length()>0){

                        }else if(status!=null && status.length()>0){
                            message=status;
                        }else{
                            message="";
                        }
                        CommonUtils.showAlertToast(message, DashboardActivity.this, coordinatorLayout_dashboard);

                    }
                });
    }
    /**
     * Fetches icons for the given menu record ids and stores them through parseMenuIconJSON.
     * Offline the request is skipped silently, and tabs and grid use default icons.
     */
    public void makeMenuIconsCall(JsonArray menuRecrdIdArray) {

        if (NetworkUtils.isNetworkAvailable(DashboardActivity.this)) {
            CommonUtils.showProgressDialog(pDialog);
            AXMInOut = new AxmIo(this);
            AXMInOut.getMenuIconCallRetroFit(DashboardActivity.this,menuRecrdIdArray,
                    new RetrofitResultInterface() {
                        @Override
                        public void onGetSuccess(String result) {
                            CommonUtils.hideProgressDialog(pDialog);

                            try {
                                JSONObject jsonObject = null;
                                jsonObject = new JSONObject(result);
                                parseMenuIconJSON(jsonObject);

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        @Override
                        public void onGetFailed(String message,String status) {
                            CommonUtils.hideProgressDialog(pDialog);

                            if(message!=null && message.length()>0){

                            }else if(status!=null && status.length()>0){
                                message=status;
                            }else{
                                message="";
                            }
                            CommonUtils.showAlertToast(message, DashboardActivity.this, coordinatorLayout_dashboard);

                        }
                    });
        }
    }


    /**
     * Back closes an open drawer first; otherwise it asks to log out, so back never closes the
     * dashboard directly.
     */
    @Override
    public void onBackPressed() {

        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {

            exitAppDialog();
        }

    }

    /**
     * Three grid columns in landscape and two in portrait. The item size computed by the grid
     * adapter is kept until the next rebuild.
     */
    @RequiresApi(api = Build.VERSION_CODES.HONEYCOMB_MR2)
    @Override
    public void onConfigurationChanged(Configuration newConfig) {

        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            listView1.setNumColumns(3);
        } else {
            listView1.setNumColumns(2);
        }
        super.onConfigurationChanged(newConfig);
    }

    /**
     * Order matters here: views are bound before anything uses them, and pDialog exists before
     * settingMenuTabBar may start the icon request. The drawer header is set up before
     * showGlobalParamWindow reads navigationView. settingMenuTabBar runs before populateMenuList
     * so the source and saved tab are known. The tab listener is added after the first fill, so
     * that fill isn't repeated.
     */
    @SuppressLint("NewApi")
    @RequiresApi(api = Build.VERSION_CODES.CUPCAKE)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Fabric.with(this, new Crashlytics());
        setContentView(R.layout.activity_dashboard);
        // Applies the regular font to the activity's views.
        TypefaceHelper.getInstance().setTypeface(this, "fonts/OpenSans-Regular.ttf");

        getViewCasting();


        handler = new Handler();
        pDialog = new ProgressDialog(this);
        pDialog.setMessage(getResources().getString(R.string.msg_progress));
        pDialog.setCancelable(false);


        addProfileInfoToNavigationBar();


        settingMenuTabBar();

        new AXMControl(this).CallGetChoice_LDS_API();

        Globalsearch_Call();
        //---GLOBAL Search----//
        setSearchtollbar();

        showGlobalParamWindow();

        final DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);


        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar_dashboard, R.string.navigation_drawer_open, R.string.navigation_drawer_close) {
            public void onDrawerClosed(View view) {
                super.onDrawerClosed(view);
            }

            // Each opening refreshes the outbound badge and swaps the sync items. With 3 audit
            // records the badge shows 3; with none it is cleared. Pending inbound data shows
            // Inbound and hides the offline-data update; otherwise the reverse, so exactly one of
            // the two is visible.
            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);

                if (badge_outboundCount != null) {
                    // audit record count shown on the outbound badge
                    int recCount = DatabaseConstants.getAXMAudit_RecCount(DashboardActivity.this);

                    if (recCount > 0) {
                        badge_outboundCount.setNumber(recCount);

                    } else {
                        badge_outboundCount.clear();
                    }
                }


                JsonArray arr = DatabaseConstants.InboundDataReq(DashboardActivity.this);

                Menu menuItems = navigationView.getMenu();
                MenuItem inboubd = menuItems.findItem(R.id.nav_Inbound);
                MenuItem nav_offlinedata = menuItems.findItem(R.id.nav_updateOffData);


                if (arr.size() > 0) {

                    inboubd.setVisible(true);
                    nav_offlinedata.setVisible(false);

                } else {
                    inboubd.setVisible(false);
                    nav_offlinedata.setVisible(true);
                }


            }
        };


        drawer.setDrawerListener(toggle);
        toggle.syncState();

        // Same column rule as onConfigurationChanged, applied at start-up.
        int orientation = DashboardActivity.this.getResources().getConfiguration().orientation;
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            listView1.setNumColumns(3);
        } else {
            listView1.setNumColumns(2);
        }

        // tab layout
        try {
            populateMenuList();

        } catch (JSONException e) {
            e.printStackTrace();
        }



        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener(){
            // Switching tabs hides search and rebuilds the grid from that tab's folder; tab i maps
            // to menuRoorList entry i.
            @Override public void onTabSelected(TabLayout.Tab tab) {
                searchtollbar.setVisibility(View.GONE);
                int tabIndex = mTabLayout.getSelectedTabPosition();

                parseMenuList_temp(menuRoorList.get(tabIndex).getFolder_ID());
                PopulateDashBoardList();
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                int tabIndex = mTabLayout.getSelectedTabPosition();
            }
            @Override
            public void onTabUnselected(TabLayout.Tab tab) {}


        });


        toolbar_dashboard.setOnMenuItemClickListener(this);


        CommonUtils.hideProgressDialog(pDialog);





    }


    /**
     * The search item reveals the search toolbar (circular reveal on Lollipop and later, a plain
     * show before) and expands its search view so typing can start. The exit item asks to log out.
     * Returning true shows the menu.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_global_search, menu);
        final MenuItem menu_search = menu.findItem(R.id.action_search_dashboard);
        MenuItem gl_exit = menu.findItem(R.id.action_exit_search);
        menu_search.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    circleReveal(R.id.searchtoolbar, 1, true, true);
                } else {
                    searchtollbar.setVisibility(View.VISIBLE);
                }
                // item_search is assigned in setSearchtollbar during onCreate.
                item_search.expandActionView();
                return true;
            }
        });
        gl_exit.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                exitAppDialog();
                return true;
            }
        });

        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Dispatches drawer items to list screens, purge, cache clearing, sync, notifications, POS,
     * the AXGLO form or the log file. The drawer always closes afterwards. Returning false leaves
     * the tapped item unmarked as selected.
     */
    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        getString(R.string.app_name);
        int id = item.getItemId();

        if (id == R.id.nav_Form) {
            String title = getString(R.string.title_Form);
            Intent intent = new Intent(this, MenuListActivity.class);
            intent.putExtra("name", title);
            startActivity(intent);
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        } else if (id == R.id.nav_Report) {
            String title = getString(R.string.title_Report);
            Intent intent = new Intent(this, MenuListActivity.class);
            intent.putExtra("name", title);
            startActivity(intent);
        } else if (id == R.id.nav_Chart) {
            String title = getString(R.string.title_Chart);
            Intent intent = new Intent(this, MenuListActivity.class);
            intent.putExtra("name", title);
            startActivity(intent);
        } else if (id == R.id.nav_Purge) {
            purgeData();
        } else if (id == R.id.nav_ClearCache) {
            CleareCache();
        } else if (id == R.id.nav_Settings) {
            Intent intent = new Intent(this, SettingsActivity.class);
            startActivity(intent);
        } else if (id == R.id.nav_Inbound) {
            if (NetworkUtils.isNetworkAvailable(DashboardActivity.this)) {
                CommonUtils.showProgressDialog(pDialog);
                // The two listener callbacks are empty; Process_POSInbounds receives the progress
                // dialog and layout to report through.
                AXMControl axmControl = new AXMControl(this);
                // Process_POSInbounds tells this listener when its last table is in.
                axmControl.setOnItemClickListener(new AXMControl.OnItemClickListener() {
                    @Override
                    public void isFirstProcessCompleted(boolean status) {
                    }

                    @Override
                    public void isNotOffline(boolean status) {
                    }
                });
                axmControl.Process_POSInbounds(pDialog, coordinatorLayout_dashboard);
            } else {
                CommonUtils.showAlertToast("No Internet Connection", DashboardActivity.this, coordinatorLayout_dashboard);
            }
        } else if (id == R.id.nav_updateOffData) {
            if (NetworkUtils.isNetworkAvailable(DashboardActivity.this)) {
                new AXMControl(this).POS_UpdateOfflineData(DashboardActivity.this, pDialog, coordinatorLayout_dashboard);
            } else {
                CommonUtils.showAlertToast("No Internet Connection", DashboardActivity.this, coordinatorLayout_dashboard);
            }
        } else if (id == R.id.nav_Outbound) {
            if (NetworkUtils.isNetworkAvailable(DashboardActivity.this)) {
                // The progress dialog is hidden as soon as the upload call returns to this method.
                CommonUtils.showProgressDialog(pDialog);
                new AXMControl(this).POS_CSVFileUpload_with_outbound(DashboardActivity.this, coordinatorLayout_dashboard, pDialog);
                CommonUtils.hideProgressDialog(pDialog);
            } else {
                CommonUtils.showAlertToast("No Internet Connection", DashboardActivity.this, coordinatorLayout_dashboard);
            }
        } else if (id == R.id.nav_notification) {
            Intent intent = new Intent(this, NotificationActivity.class);
            intent.putExtra("notfyFor", "Pending");
            startActivity(intent);
        } else if (id == R.id.nav_posActivity) {
            startPOSActivity();
        } else if (id == R.id.nav_axglo) {
            Intent intent = new Intent(this, FormActivity.class);
            intent.putExtra("structFrom", "dashboard");
            intent.putExtra("structName", strNAme_AXGLO);
            // The AXGLO form is told to close after saving.
            intent.putExtra("closeAfterSave", true);
            startActivity(intent);
        } else if (id == R.id.nav_ViewMobileLog) {
            try {
                String logPath = Const.APP_LOG_PATH;
                // Creates the log directory if it is absent, then opens MobileLog.txt inside it;
                // an IOException shows a failure alert.
                new File(logPath).mkdir();
                FileOpen.openFile(this, new File(logPath + "/MobileLog.txt"));
            } catch (IOException e) {
                e.printStackTrace();
                CommonUtils.showAlertToast(" File open failed", DashboardActivity.this, coordinatorLayout_dashboard);
            }
        }

        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return false;
    }

    /**
     * Refreshes the offline caches before the screen resumes, so grid taps and greying reflect
     * forms or reports cached on other screens.
     */
    @Override
    protected void onResume() {
        getChachedResults();
        super.onResume();
    }

    /**
     * Prepares the hidden search toolbar: inflates its menu and tints the back arrow drawable.
     * Back or collapsing the search view hides the toolbar, by reverse circular reveal on Lollipop
     * and later. It then styles the field through initSearchView. Without the toolbar in the
     * layout, it only logs.
     */
    public void setSearchtollbar() {
        searchtollbar = (Toolbar) findViewById(R.id.searchtoolbar);
        if (searchtollbar != null) {
            searchtollbar.inflateMenu(R.menu.menu_search);
            search_menu = searchtollbar.getMenu();

            // Tints the back arrow drawable obtained from resources; no view is given the result
            // here.
            getResources().getDrawable(R.drawable.ic_arrow_back_black)
                    .setColorFilter(getResources().getColor(R.color.colorPrimary), PorterDuff.Mode.SRC_IN);

            searchtollbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        circleReveal(R.id.searchtoolbar, 1, true, false);
                    } else {
                        searchtollbar.setVisibility(View.GONE);
                    }
                }
            });

            item_search = search_menu.findItem(R.id.action_filter_search);

            MenuItemCompat.setOnActionExpandListener(item_search, new MenuItemCompat.OnActionExpandListener() {
                @Override
                public boolean onMenuItemActionCollapse(MenuItem item) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        circleReveal(R.id.searchtoolbar, 1, true, false);
                    } else {
                        searchtollbar.setVisibility(View.GONE);
                    }
                    // Returning true lets the collapse proceed after the toolbar starts hiding.
                    return true;
                }

                @Override
                public boolean onMenuItemActionExpand(MenuItem item) {
                    // Expansion is always allowed.
                    return true;
                }
            });

            initSearchView();
        } else {
            Log.d("toolbar", "setSearchtollbar: NULL");
        }
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        return false;
    }

    /**
     * The four morph callbacks do nothing.
     */
    @Override
    public void onMorphStart() {

    }

    @Override
    public void onMorphEnd() {

    }

    @Override
    public void onUnmorphStart() {

    }

    @Override
    public void onUnmorphEnd() {

    }


    /**
     * Popup row adapter with three modes. "notfy" shows a count badge and icon for All, Pending or
     * Completed. "default" looks up the menu entry by caption and type to show its stored or type
     * icon, and greys it out offline unless flagged offline-ready. Any other mode shows the
     * caption only. The row text is always getItem(position).
     */
    public class MenuPopupAdapter extends ArrayAdapter<String> {

        ArrayList<String> arrayList = new ArrayList<String>();
        String menutype = "";
        String selectedType = "";

        public MenuPopupAdapter(Context context, int resource, String structType, ArrayList<String> arrayList, String menutype) {
            super(context, resource, arrayList);
            this.arrayList = arrayList;
            this.menutype = menutype;
            this.selectedType = structType;
        }

        @Override
        public int getCount() {
            return super.getCount();
        }


        @Override
        @RequiresApi(api = Build.VERSION_CODES.FROYO)
        public View getView(int position, View view, ViewGroup parent) {
            LayoutInflater layoutInflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = layoutInflater.inflate(R.layout.activity_popup_item, null);
            TextView txtVw_menu_item = (TextView) view.findViewById(R.id.txtVw_popup_title);
            ImageView imgb_menu_item = (ImageView) view.findViewById(R.id.imgvw_popup);
            NotificationBadge badge_notify = (NotificationBadge) view.findViewById(R.id.badge);

            if (menutype.equalsIgnoreCase("notfy")) {

                String notificationType = arrayList.get(position);

                // Each row redraw queries the notification table for its count.
                int recCount = loadCountOfNotifications(notificationType);

                badge_notify.setVisibility(View.VISIBLE);
                badge_notify.setNumber(recCount);

                if (notificationType.equalsIgnoreCase("All")) {

                    imgb_menu_item.setImageDrawable(getResources().getDrawable(R.drawable.fab_all));
                    imgb_menu_item.setColorFilter(getResources().getColor(R.color.colorBlack));
                    imgb_menu_item.setBackgroundColor(Color.TRANSPARENT);

                } else if (notificationType.equalsIgnoreCase("Pending")) {

                    imgb_menu_item.setImageDrawable(getResources().getDrawable(R.drawable.fab_pending));
                    imgb_menu_item.setColorFilter(getResources().getColor(R.color.colorBlack));
                    imgb_menu_item.setBackgroundColor(Color.TRANSPARENT);

                } else if (notificationType.equalsIgnoreCase("Completed")) {

                    imgb_menu_item.setImageDrawable(getResources().getDrawable(R.drawable.fab_completed));
                    imgb_menu_item.setColorFilter(getResources().getColor(R.color.colorBlack));
                    imgb_menu_item.setBackgroundColor(Color.TRANSPARENT);
                }
            } else if (menutype.equalsIgnoreCase("default")) {
                badge_notify.setVisibility(View.INVISIBLE);

                // Every menu entry matching both caption and type is applied in turn, so with
                // duplicates the last match sets the image.
                for (int i = 0; i < menulist.size(); i++) {

                    if (!arrayList.get(position).equalsIgnoreCase(menulist.get(i).getMenu_caption())) {
                        continue;
                    }

                    if (!selectedType.equalsIgnoreCase(menulist.get(i).getStruct_type())) {
                        continue;
                    }


                    String axmpagehdrid = menulist.get(i).getAxmpagehdrid();
                    String strcutName = menulist.get(i).getSname();
                    String type = menulist.get(i).getStruct_type();
                    String caption = menulist.get(i).getMenu_caption();
                    String offlineTstruct = menulist.get(i).getOfflinetstruct();

                    String menuIcon = "";
                    String menuIconName = "";


                    TrnMenuIcon obj_TrnMenuIcon = new TrnMenuIcon(DashboardActivity.this);
                    obj_TrnMenuIcon.open();
                    Cursor cursor_menuimages = obj_TrnMenuIcon.fetchByRecordId(axmpagehdrid);


                    if (cursor_menuimages.getCount() > 0) {

                        menuIcon = "";
                        for (int m = 0; m < cursor_menuimages.getCount(); m++) {
                            cursor_menuimages.moveToPosition(m);
                            menuIconName = cursor_menuimages.getString(cursor_menuimages.getColumnIndex("ImageName"));

                            String menuData = cursor_menuimages.getString(cursor_menuimages.getColumnIndex("ImageData"));
                            menuIcon = menuData;
                        }
                    }

                    cursor_menuimages.close();
                    DataAccessLayer.close();

                    if (selectedType.equalsIgnoreCase("S")) {
                        // The stored icon is used only when both its name and its Base64 data are
                        // non-empty; otherwise the form drawable is used.
                        if ((menuIconName.length() > 0) && (menuIcon.length() > 0)) {
                            Bitmap bitmap = CommonUtils.convertBase64ToBitmap(menuIcon);
                            imgb_menu_item.setImageBitmap(bitmap);
                            imgb_menu_item.setBackgroundColor(Color.TRANSPARENT);

                        } else {
                            imgb_menu_item.setImageDrawable(getResources().getDrawable(R.drawable.form));
                            imgb_menu_item.setColorFilter(getResources().getColor(R.color.colorBlack));
                            imgb_menu_item.setBackgroundColor(Color.TRANSPARENT);
                        }


                        // Offline, an entry whose offline flag isn't "T" is disabled and tinted
                        // light grey.
                        if ((!NetworkUtils.isNetworkAvailable(DashboardActivity.this)) && (!offlineTstruct.equalsIgnoreCase("T"))) {
                            txtVw_menu_item.setEnabled(false);
                            imgb_menu_item.setEnabled(false);
                            imgb_menu_item.setColorFilter(getResources().getColor(R.color.lightGrey));

                        }


                    } else if (selectedType.equalsIgnoreCase("I")) {
                        if ((menuIconName.length() > 0) && (menuIcon.length() > 0)) {
                            Bitmap bitmap = CommonUtils.convertBase64ToBitmap(menuIcon);
                            imgb_menu_item.setImageBitmap(bitmap);
                            imgb_menu_item.setBackgroundColor(Color.TRANSPARENT);
                        } else {
                            imgb_menu_item.setImageDrawable(getResources().getDrawable(R.drawable.report));
                            imgb_menu_item.setColorFilter(getResources().getColor(R.color.colorBlack));
                            imgb_menu_item.setBackgroundColor(Color.TRANSPARENT);
                        }


                        if ((!NetworkUtils.isNetworkAvailable(DashboardActivity.this)) && (!offlineTstruct.equalsIgnoreCase("T"))) {
                            txtVw_menu_item.setEnabled(false);
                            imgb_menu_item.setEnabled(false);
                            imgb_menu_item.setColorFilter(getResources().getColor(R.color.lightGrey));

                        }

                    } else if (selectedType.equalsIgnoreCase("ch")) {

                        if ((menuIconName.length() > 0) && (menuIcon.length() > 0)) {
                            Bitmap bitmap = CommonUtils.convertBase64ToBitmap(menuIcon);
                            imgb_menu_item.setImageBitmap(bitmap);
                            imgb_menu_item.setBackgroundColor(Color.TRANSPARENT);

                        } else {

                            int chart_type = -1;
                            String captionMenu = (String) getItem(position);

                            for (int j = 0; j < menulist.size(); j++) {
                                if (menulist.get(j).getStruct_type().equalsIgnoreCase("ch")) {
                                    if (menulist.get(j).getMenu_caption().equalsIgnoreCase(captionMenu)) {
                                        String chartType = menulist.get(j).getChart_type();
                                        switch (chartType) {
                                            case "pie":
                                                chart_type = 0;
                                                break;
                                            case "bar":
                                                chart_type = 1;
                                                break;
                                            case "hbar":
                                                chart_type = 2;
                                                break;
                                            case "donut":
                                                chart_type = 3;
                                                break;
                                            case "line":
                                                chart_type = 4;
                                                break;
                                            case "halfpie":
                                                chart_type = 5;
                                                break;
                                            default:
                                                chart_type = -1;
                                                break;
                                        }
                                        break;
                                    }
                                }
                            }

                            switch (chart_type) {
                                case 0:
                                    imgb_menu_item.setImageDrawable(getResources().getDrawable(R.drawable.pie_chart));
                                    break;

                                case 1:
                                    imgb_menu_item.setImageDrawable(getResources().getDrawable(R.drawable.bar_chart));
                                    break;
                                case 2:
                                    imgb_menu_item.setImageDrawable(getResources().getDrawable(R.drawable.hb_chart));
                                    break;
                                case 3:
                                    imgb_menu_item.setImageDrawable(getResources().getDrawable(R.drawable.donut_chart));
                                    break;
                                case 4:
                                    imgb_menu_item.setImageDrawable(getResources().getDrawable(R.drawable.line_chart));
                                    break;
                                // Half-pie charts reuse the pie drawable.
                                case 5:
                                    imgb_menu_item.setImageDrawable(getResources().getDrawable(R.drawable.pie_chart));
                                    break;
                            }
                            imgb_menu_item.setBackgroundColor(Color.TRANSPARENT);

                        }

                        if ((!NetworkUtils.isNetworkAvailable(DashboardActivity.this)) && (!offlineTstruct.equalsIgnoreCase("T"))) {
                            txtVw_menu_item.setEnabled(false);
                            imgb_menu_item.setEnabled(false);
                            imgb_menu_item.setColorFilter(getResources().getColor(R.color.lightGrey));

                        }

                    }

                }
            } else {
                badge_notify.setVisibility(View.INVISIBLE);
            }

            String menuCaption = (String) getItem(position);
            txtVw_menu_item.setText(menuCaption);

            return view;
        }

    }

    /**
     * Grid adapter for dashMenuList. The square image size is computed once at construction from
     * screen width. getView inflates a fresh cell each call, fills caption and icon, and disables
     * a cell that can't open offline.
     */
    public class MenuGridViewAdapter extends ArrayAdapter {

        ArrayList<DashMenuViewModel> m_list = new ArrayList<DashMenuViewModel>();
        int width , height;

        @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
        public MenuGridViewAdapter(Context context, int resourceID, ArrayList<DashMenuViewModel> m_list) {
            super(context, resourceID,m_list);
            this.m_list = m_list;

            setWidthHeight_resolution();
        }

        @Override
        public int getCount() {
            return super.getCount();
        }
        /**
         * Integer pixel sizes for a square image. On a tablet in landscape, 2560 wide gives 2560/3
         * − 350 = 503. On a tablet in portrait, 1600 wide gives 1600/2 − 300 = 500. Any tablet
         * result under 250 is raised to 250, for example 1280/3 − 350 = 76 becomes 250. On a
         * phone, 1080 wide gives 1080/3 − 100 = 260, with no lower bound.
         */
        @RequiresApi(api = Build.VERSION_CODES.CUPCAKE)
        private void setWidthHeight_resolution() {

            width =getContext().getResources().getDisplayMetrics().widthPixels ;
            height =getContext().getResources().getDisplayMetrics().heightPixels;

            if(getResources().getBoolean(R.bool.isTablet)){
                int orientation = DashboardActivity.this.getResources().getConfiguration().orientation;
                if (orientation == Configuration.ORIENTATION_LANDSCAPE) {

                    width = width / 3 - 350;
                    width =(width<250)? 250:width;
                    height = width;

                }
                else{
                    width = width / 2 - 300;
                    width =(width<250)? 250:width;
                    height = width;
                }
            }
            else{
                width = getContext().getResources().getDisplayMetrics().widthPixels;
                width = width / 3 - 100;

                height = width;
            }

        }

        @SuppressLint("ResourceAsColor")
        @Override
        @RequiresApi(api = Build.VERSION_CODES.FROYO)
        public View getView(int position, View view, ViewGroup parent) {
            String structID = m_list.get(position).getMenuStructID();
            String type = m_list.get(position).getMenuType();

            LayoutInflater layoutInflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = layoutInflater.inflate(R.layout.dashgrid_view_items, null);

            TextView txtVw_dashGridItem = (TextView) view.findViewById(R.id.textView_dashGrid);
            ImageView imgVw_dashGridItem = (ImageView) view.findViewById(R.id.imageView_dashgrid);

            // Every cell's image uses the square computed at construction, centred in its layout.
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(width, height);
            lp.gravity = Gravity.CENTER;
            imgVw_dashGridItem.setLayoutParams(lp);

            txtVw_dashGridItem.setText(m_list.get(position).getMenuCap());
            txtVw_dashGridItem.setTextSize(20);
            txtVw_dashGridItem.setTextColor(Color.GRAY);
            // The font is loaded from assets for each cell drawn.
            txtVw_dashGridItem.setTypeface(Typeface.createFromAsset(getAssets(), "OpenSans-Regular.ttf"));
            // Autofit shrinks the 20 sp caption to fit the cell width.
            AutofitHelper.create(txtVw_dashGridItem);
            txtVw_dashGridItem.setPadding(5,8,5,30);

            // A non-empty stored icon is decoded from Base64. Otherwise the type picks a drawable:
            // form, report, folder, or a chart drawable chosen by chart type name. An unknown
            // chart name keeps the layout's default image.
            if (m_list.get(position).getMenuImage() != "") {
                Bitmap bitmap = CommonUtils.convertBase64ToBitmap(m_list.get(position).getMenuImage());
                imgVw_dashGridItem.setImageBitmap(bitmap);
                imgVw_dashGridItem.setBackgroundColor(Color.TRANSPARENT);
            } else {

                if (m_list.get(position).getMenuType().equalsIgnoreCase("S")) {
                    imgVw_dashGridItem.setImageDrawable(getResources().getDrawable(R.drawable.form_n));
                } else if (m_list.get(position).getMenuType().equalsIgnoreCase("I")) {
                    imgVw_dashGridItem.setImageDrawable(getResources().getDrawable(R.drawable.report_n));
                } else if (m_list.get(position).getMenuType().equalsIgnoreCase("F")) {
                    imgVw_dashGridItem.setImageDrawable(getResources().getDrawable(R.drawable.ic_folder));
                } else if (m_list.get(position).getMenuType().equalsIgnoreCase("CH")) {

                    if (m_list.get(position).getMenuImage() == "") {

                        switch (m_list.get(position).getChart_type()) {
                            case "pie":
                                imgVw_dashGridItem.setImageDrawable(getResources().getDrawable(R.drawable.pie_chart));
                                break;
                            case "bar":
                                imgVw_dashGridItem.setImageDrawable(getResources().getDrawable(R.drawable.bar_chart));
                                break;
                            case "hbar":
                                imgVw_dashGridItem.setImageDrawable(getResources().getDrawable(R.drawable.hb_chart));
                                break;
                            case "donut":
                                imgVw_dashGridItem.setImageDrawable(getResources().getDrawable(R.drawable.donut_chart));
                                break;
                            case "line":
                                imgVw_dashGridItem.setImageDrawable(getResources().getDrawable(R.drawable.line_chart));
                                break;
                            case "halfpie":
                                imgVw_dashGridItem.setImageDrawable(getResources().getDrawable(R.drawable.pie_chart));
                                break;

                        }

                    }
                }
                imgVw_dashGridItem.setBackgroundColor(Color.TRANSPARENT);
            }

            // Offline, a cell whose structure isn't cached is disabled and tinted grey; folders
            // always are, since isStructinCache never matches them. A tap still reaches the grid
            // listener, which shows the offline message for forms, reports and charts.
            if ((!NetworkUtils.isNetworkAvailable(DashboardActivity.this)) && (!isStructinCache(m_list.get(position).getMenuType(),m_list.get(position).getMenuStructID()))) {
                imgVw_dashGridItem.setEnabled(false);
                txtVw_dashGridItem.setEnabled(false);
                imgVw_dashGridItem.setColorFilter(getResources().getColor(R.color.lightGrey));

            }

            return view;
        }
    }

}
