/*
 * Shows one level of the menu as a grid, chosen by the "name" extra: forms, reports, the children
 * of one folder, or charts. Menu rows come from the shared Const.MENULIST, and populateMenuItem
 * filters them into dashMenuList, which MenuGridViewAdapter draws; a tap opens a form, report,
 * chart or nested folder screen. On the Charts screen, each entry sends a params request, and that
 * request's handler fills the static parameter list and, when online, sends one iview request.
 * Answers collect in parallel lists until their count reaches finalIViewLength, then become
 * MPAndroidChart items for ChartDataAdapter. The search box filters captions, and the folder tab
 * strip hands control back to DashboardActivity.
 */
package com.jalvono.axpertmobile.ui;

import android.app.ProgressDialog;
import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.MenuItemCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.jalvono.axpertmobile.Controller.AXMControl;
import com.jalvono.axpertmobile.R;
import com.jalvono.axpertmobile.dal.TrnMenuIcon;
import com.jalvono.axpertmobile.model.ChartDTLmodel;
import com.jalvono.axpertmobile.model.DashMenuViewModel;
import com.jalvono.axpertmobile.model.Menumodel;
import com.jalvono.axpertmobile.model.ParamsModel;
import com.jalvono.axpertmobile.model.ParamsviewModel;
import com.jalvono.axpertmobile.model.Reportmodel;
import com.jalvono.axpertmobile.model.ReportviewModel;
import com.jalvono.axpertmobile.model.TabMenuListModel;
import com.jalvono.axpertmobile.model.Valuesmodel;
import com.jalvono.axpertmobile.utils.AxmIo;
import com.jalvono.axpertmobile.utils.CommonUtils;
import com.jalvono.axpertmobile.utils.Const;
import com.jalvono.axpertmobile.utils.Network.RetrofitResultInterface;
import com.jalvono.axpertmobile.utils.Network.RetrofitResultInterfaceIDashboard;
import com.jalvono.axpertmobile.utils.NetworkUtils;
import com.jalvono.axpertmobile.utils.autofittext.AutofitHelper;
import com.jalvono.axpertmobile.utils.mpchart.BarChartItem;
import com.jalvono.axpertmobile.utils.mpchart.ChartItem;
import com.jalvono.axpertmobile.utils.mpchart.DonutChartItem;
import com.jalvono.axpertmobile.utils.mpchart.HalfPieChartItem;
import com.jalvono.axpertmobile.utils.mpchart.HorizontalBarChartItem;
import com.jalvono.axpertmobile.utils.mpchart.LineChartItems;
import com.jalvono.axpertmobile.utils.mpchart.MyValueFormatter;
import com.jalvono.axpertmobile.utils.mpchart.PieChartItem;
import com.crashlytics.android.Crashlytics;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.utils.ColorTemplate;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;

import io.fabric.sdk.android.Fabric;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MenuListActivity extends AppCompatActivity implements SearchView.OnQueryTextListener {

    /**
     * Adapter of the forms, reports or folder grid. It stays null on the Charts screen, which
     * binds a ChartDataAdapter instead, and filter_FormOrReport replaces it with a new adapter on
     * every search keystroke.
     */
    MenuGridViewAdapter myAdapter;
    CoordinatorLayout coordinatorLayout_menulist;
    /**
     * All menu rows the screen works from. When the intent has extras, onCreate points this field
     * at the Const.MENULIST list object itself, not a copy; otherwise it stays empty. Every branch
     * of populateMenuItem and the grid tap handler read it.
     */
    ArrayList<Menumodel> menulist = new ArrayList<>();
    /**
     * Entries the grid shows, rebuilt by populateMenuItem for the chosen menu type. On the Charts
     * screen its size is also the number of iview answers the chart build waits for, and
     * findChartMenuEntry searches it to map a tapped chart back to its flags.
     */
    ArrayList<DashMenuViewModel> dashMenuList = new ArrayList<>();
    GridView gridView;
    RecyclerView rv_menu;
    private ProgressDialog pDialog;
    Toolbar toolbar_menu;
    TextView AppbarCap;
    androidx.appcompat.widget.SearchView searchView;
    ChartDataAdapter chartAdaptr;
    /**
     * Axis column names per iview. setDataFor_ChartAxis clears it and leaves one entry for the
     * iview being parsed. The whole list travels to ChartActivity in the chart_dtl_list extra,
     * both from the chart grid and from chart taps on folder screens.
     */
    ArrayList<ChartDTLmodel> chartDTLlist = new ArrayList<>();
    /**
     * Raw iview answers as JSON text, in the order onGetSuccess ran. Entry d lines up with entry d
     * of arrayChartType, arrayChartIName and arrayChartINameCaption because all four lists are
     * appended in the same callback.
     */
    List<String> array = new ArrayList<>();
    List<String> arrayChartType = new ArrayList<>();
    List<String> arrayChartIName = new ArrayList<>();
    List<String> arrayChartINameCaption = new ArrayList<>();
    ArrayList<Valuesmodel> valueschartlistseries = new ArrayList<>();
    /**
     * Column definitions read from each parsed answer's headrow. The list is cleared once per
     * build, before the loop over answers, so while answer d is parsed it also holds the columns
     * of answers 0 to d-1, placed before the current ones.
     */
    ArrayList<Reportmodel> headrowreportArrayList = new ArrayList<>();
    /**
     * Chart items for ChartDataAdapter. It is cleared at the start of the build, then gains one
     * item for each result that yields at least one parsable value, so it can be shorter than the
     * number of answers.
     */
    ArrayList<ChartItem> chartlistItem = new ArrayList<>();
    ArrayList<String> repcaption = new ArrayList<>();
    ArrayList<Reportmodel> repvalue = new ArrayList<>();
    LinearLayout rLayout;
    /**
     * Number of iview answers the chart build waits for, set by
     * makeJsonobjreportsrequestVyIviewName to the size of dashMenuList.
     */
    int finalIViewLength;
    /**
     * Answers received so far. Each onGetSuccess call raises it by one and compares it with
     * finalIViewLength; the build runs only on the call where the two are equal.
     */
    int finalICount = 0;
    String finalJsonValue = "";
    TextView txt_noDataFound;
    String searchString = "";
    /**
     * Column names of the iview currently being charted. They are refreshed from chartDTLlist for
     * every row read, and because they are fields, they keep the last iview's names between rows
     * and between charts.
     */
    String x_clmn = "", y_clmn = "", chart_lbl = "";
    /**
     * menuType holds the "name" extra and is compared with Charts, Forms, Reports and SubFLD. The
     * other two fields are set only on a SubFLD screen, from the "parent" and "folder_id" extras.
     */
    String menuType = "", parentFLD_name = "", parent_folder_ID = "";
    private TabLayout mTabLayout;
    AxmIo AXMInOut;
    /**
     * Index of the root tab this folder screen belongs to. It comes from the part of the "parent"
     * extra after the last "~" and is put back into that extra when a subfolder is opened, so
     * nested folders keep the same tab selected.
     */
    int selectTabIndex;
    /**
     * Guard for the tab listener: while it is true, selections count as made by code and do not
     * open DashboardActivity. It starts true so that tabs added in setupTabIcons, including the
     * first one, which TabLayout selects by itself, are ignored.
     */
    boolean tempTabSelct = true;
    ParamsviewModel paramsviewModel = new ParamsviewModel();
    ArrayList<String> modelList = null;
    boolean isParamAvailable = false;
    String root_showParms = "", attributeorder = null;

    /**
     * Names of structures and reports stored for offline use, loaded once in onCreate.
     * isStructinCache looks names up here with List.contains, which compares case-sensitively,
     * unlike most name comparisons in this class, which ignore case.
     */
    List<String> cached_StructList = new ArrayList<>();
    List<String> cached_ReportList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Starts the Fabric Crashlytics kit for this process before the layout and data are set
        // up.
        Fabric.with(this, new Crashlytics());
        setContentView(R.layout.activity_menu_list);

        // The lists loaded here are read by isStructinCache whenever a grid cell is drawn. With no
        // network, a form or report whose name is missing from them is drawn greyed out.
        getChachedResults();

        // One non-cancelable progress dialog serves the whole activity. The network callbacks
        // below hide it through CommonUtils, and the back key cannot dismiss it while it is shown.
        pDialog = new ProgressDialog(MenuListActivity.this);
        pDialog.setMessage(getResources().getString(R.string.msg_progress));
        pDialog.setCancelable(false);
        toolbar_menu = findViewById(R.id.toolbar_menuList);
        gridView = findViewById(R.id.gridView_menu);
        rv_menu = findViewById(R.id.rv_report);
        AppbarCap = findViewById(R.id.txtVw_MenuListTitle);
        txt_noDataFound = findViewById(R.id.txt_lbl);
        mTabLayout = findViewById(R.id.tabs_menuList);
        coordinatorLayout_menulist = findViewById(R.id.coordinatorLayout_menuList);

        setSupportActionBar(toolbar_menu);
        // The back arrow is tinted white with SRC_ATOP, which keeps the drawable's shape and alpha
        // and replaces its colour, before it becomes the home-as-up indicator.
        Drawable drawable = getResources().getDrawable(R.drawable.ic_arrw_back);
        drawable.setColorFilter(Color.parseColor("#FFFFFF"), PorterDuff.Mode.SRC_ATOP);
        getSupportActionBar().setHomeAsUpIndicator(drawable);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        toolbar_menu.setVisibility(View.VISIBLE);

        // Without extras the list stays empty and menuType stays "", which matches no branch of
        // populateMenuItem, so the screen shows an empty grid with the no-data label.
        menulist = new ArrayList<>();
        Bundle b = getIntent().getExtras();

        if (getIntent().getExtras() != null) {
            // The shared list is used directly, so the menuList_Index sent on a report tap is a
            // position in the list Const.MENULIST held when this screen was created.
            menulist = Const.MENULIST;
            menuType = b.getString("name");

            // Only a folder screen shows the tab strip. The folder caption and tab index arrive
            // together in the "parent" extra, and the folder id in "folder_id".
            if (menuType.equalsIgnoreCase("SubFLD")) {
                mTabLayout.setVisibility(View.VISIBLE);
                String parent_text = b.getString("parent");
                // The text after the last "~" is parsed as the tab index, for example "Sales~2"
                // gives the title Sales and tab 2. A caption may itself contain "~".
                String[] parts = parent_text.split("~(?=[^~]*$)");
                parentFLD_name = parts[0];
                parent_folder_ID = b.getString("folder_id");
                selectTabIndex = Integer.parseInt(parts[1]);
            } else {
                // Forms, Reports and Charts screens hide the strip, although setupTabIcons still
                // builds the tabs for them.
                mTabLayout.setVisibility(View.GONE);
            }

        }

        // Column counts per device and orientation: menu grids get 5 on a tablet in landscape, 4
        // on a phone in landscape and 3 in portrait; chart grids get 3 in landscape and 2 in
        // portrait on both kinds of device. isTablet is a boolean resource, so its value follows
        // the resource qualifiers of the running configuration.
        boolean isTablet = getResources().getBoolean(R.bool.isTablet);
        if (!menuType.equalsIgnoreCase("Charts")) {
            if (isTablet) {
                Log.e("CAPTION123", "" + isTablet);
                int orientation = this.getResources().getConfiguration().orientation;
                if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    gridView.setNumColumns(5);
                } else {
                    gridView.setNumColumns(3);
                }
            } else {
                Log.e("CAPTION123", "" + isTablet);
                int orientation = this.getResources().getConfiguration().orientation;
                if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    gridView.setNumColumns(4);
                } else {
                    gridView.setNumColumns(3);
                }
            }
        } else {
            if (isTablet) {
                Log.e("CAPTION123", "" + isTablet);
                int orientation = this.getResources().getConfiguration().orientation;
                if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    gridView.setNumColumns(3);
                } else {
                    gridView.setNumColumns(2);
                }
            } else {
                Log.e("CAPTION123", "" + isTablet);
                int orientation = this.getResources().getConfiguration().orientation;
                if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    gridView.setNumColumns(3);
                } else {
                    gridView.setNumColumns(2);
                }
            }
        }

        // The listener is registered before setupTabIcons adds the tabs, so the selections those
        // additions cause reach it and are stopped only by the tempTabSelct guard.
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (!tempTabSelct) {
                    int tabPosition = mTabLayout.getSelectedTabPosition();

                    // A user's tab choice returns to DashboardActivity with the chosen index in
                    // selectedTab. If a DashboardActivity is already in the task,
                    // FLAG_ACTIVITY_CLEAR_TOP closes the activities above it, including this
                    // screen and any parent folder screens.
                    Intent intent = new Intent(getApplicationContext(), DashboardActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.putExtra("fromActivity", "MENULIST");
                    intent.putExtra("selectedTab", (tabPosition));
                    startActivity(intent);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                int tabPosition = mTabLayout.getSelectedTabPosition();
            }
        });

        // setupTabIcons runs on every screen, with the strip hidden outside folder screens. There
        // selectTabIndex keeps its default of 0.
        setupTabIcons();

        // Fills dashMenuList and binds the grid. On the Charts screen it also starts the chart
        // requests, whose handlers later bind the chart grid.
        populateMenuItem(menuType);

        CommonUtils.hideProgressDialog(pDialog);

    }


    /**
     * Loads, through AXMControl, the names of the structs and reports available offline into the
     * two cached_ lists that isStructinCache searches.
     */
    private void getChachedResults() {
        AXMControl axmControl = new AXMControl(MenuListActivity.this);
        cached_StructList = axmControl.getOffline_StructList();
        cached_ReportList = axmControl.getOffline_ReportList();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_menupage, menu);
        final MenuItem searchitem = menu.findItem(R.id.action_search_menu);

        // MenuItemCompat.getActionView returns the view declared as the item's action view, and
        // the cast expects the menu resource to declare the androidx SearchView there.
        searchView = (androidx.appcompat.widget.SearchView) MenuItemCompat.getActionView(searchitem);

        SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);
        // Links the SearchView to this activity's searchable configuration. onQueryTextSubmit
        // returns false, which leaves submission to the SearchView's default action, and that
        // action uses this configuration.
        searchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));

        searchView.setIconifiedByDefault(false);
        // The query field inside the SearchView is found by the appcompat id search_src_text, and
        // both its text and its hint are coloured white.
        TextView txtvw = searchView.findViewById(R.id.search_src_text);
        txtvw.setTextColor(Color.parseColor("#FFFFFF"));
        txtvw.setHintTextColor(Color.parseColor("#FFFFFF"));
        txtvw.setHint("Search ...");
        searchView.setOnQueryTextListener(this);

        // HONEYCOMB is API 11, below the lowest API level androidx appcompat supports, so this
        // block runs on every device, and its setIconifiedByDefault(true) overrides the false set
        // above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            searchView.setIconifiedByDefault(true);
            EditText et = findViewById(R.id.search_src_text);
            ImageView icon = searchView.findViewById(R.id.search_close_btn);

            searchView.setOnSearchClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    System.out.println("clickedonsearch");
                }
            });

            // The close button collapses both the SearchView and its menu item. The item collapse
            // fires onMenuItemActionCollapse below, which hands the full list back to the adapter.
            icon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    searchView.onActionViewCollapsed();
                    searchitem.collapseActionView();
                }
            });
        }

        MenuItemCompat.setOnActionExpandListener(searchitem, new MenuItemCompat.OnActionExpandListener() {
            @Override
            public boolean onMenuItemActionCollapse(MenuItem item) {
                System.out.println("setOnActionExpandListener : collapse");

                // Charts screens never create myAdapter, hence the null check. On the other
                // screens this hands the whole dashMenuList to the current adapter through
                // setFilter.
                if (myAdapter != null)
                    myAdapter.setFilter(dashMenuList);

                return true;
            }

            @Override
            public boolean onMenuItemActionExpand(MenuItem item) {
                System.out.println("setOnActionExpandListener : Expand");
                return true;
            }
        });

        return super.onCreateOptionsMenu(menu);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The toolbar's up arrow closes this screen.
            case android.R.id.home:
                finish();
                MenuListActivity.super.onBackPressed();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Returning false leaves the submit to the SearchView's default handling. Typing is handled in
     * onQueryTextChange.
     */
    @Override
    public boolean onQueryTextSubmit(String query) {
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // Filtering applies only to menu grids. On the Charts screen every keystroke returns false
        // and leaves the chart grid untouched.
        if (!menuType.equalsIgnoreCase("Charts")) {
            List<DashMenuViewModel> filteredModelList = filter_FormOrReport(dashMenuList, newText);
            // filter_FormOrReport has already bound a new adapter over the matches, and setFilter
            // then loads the same matches into that adapter's m_list. With no match, the grid
            // stays bound to an empty list and shows nothing, and a Not Found toast appears on
            // each such keystroke.
            if (filteredModelList.size() > 0) {
                myAdapter.setFilter(filteredModelList);
                return true;
            } else {
                Toast.makeText(MenuListActivity.this, "Not Found", Toast.LENGTH_SHORT).show();
                return false;
            }
        }

        return false;


    }

    /**
     * Returns the entries whose caption contains the query, both lowercased. As a side effect it
     * rebinds the grid to a new adapter over that result. For example, with captions Sales Order
     * and Purchase, the query "ORD" becomes "ord" and keeps only Sales Order, and "sal" keeps
     * Sales Order as well.
     */
    private List<DashMenuViewModel> filter_FormOrReport(List<DashMenuViewModel> list, String query) {
        query = query.toLowerCase();
        searchString = query;

        final List<DashMenuViewModel> filteredModelList = new ArrayList<>();
        for (DashMenuViewModel model : list) {
            final String text = model.getMenuCap().toLowerCase();
            System.out.println("filterTextvalue: " + text.toLowerCase());
            if (text.toLowerCase().contains(query)) {
                filteredModelList.add(model);
            }
        }

        // The test is on the full dashMenuList, not on the matches, so the grid is hidden only
        // when the screen has no entries at all. When nothing matches, the grid stays visible with
        // an empty adapter.
        if (dashMenuList.isEmpty()) {
            gridView.setVisibility(View.GONE);
        } else {
            gridView.setVisibility(View.VISIBLE);
            myAdapter = new MenuGridViewAdapter(MenuListActivity.this, R.layout.menugrid_view_items, (ArrayList<DashMenuViewModel>) filteredModelList);//pass the listview with updated values to the adapter
            gridView.setAdapter(myAdapter);
            myAdapter.notifyDataSetChanged();//refresh the adapter
        }

        return filteredModelList;
    }


    /**
     * Adds one tab per root folder in Const.MENUROOTLIST, in list order, so tab i matches root
     * entry i. The index sent to DashboardActivity and the one stored in selectTabIndex therefore
     * follow the same order. An empty image string gives the stock folder icon; any other string
     * is decoded from Base64 into a BitmapDrawable.
     */
    private void setupTabIcons() {

        ArrayList<String> tabImgArrayList = new ArrayList<>();
        ArrayList<TabMenuListModel> tabMenuListModels = Const.MENUROOTLIST;

        for (int i = 0; i < tabMenuListModels.size(); i++) {

            String tabname = tabMenuListModels.get(i).getFolder_Name();
            String tabimgData = tabMenuListModels.get(i).getTabImage();
            if ("".equals(tabimgData)) {
                mTabLayout.addTab(mTabLayout.newTab().setIcon(R.drawable.ic_folder_wt));
            } else {
                Bitmap bitmap_value = CommonUtils.convertBase64ToBitmap(tabimgData);
                BitmapDrawable ob = new BitmapDrawable(getResources(), bitmap_value);
                mTabLayout.addTab(mTabLayout.newTab().setIcon(ob));
            }
            // getTabAt(i) is the tab that was just added, which holds because the strip starts
            // with no tabs and tabs are appended in order.
            mTabLayout.getTabAt(i).setText(tabname);

        }
        // The guard is raised around the selection made by code, so the listener ignores it, and
        // then lowered so that later user selections navigate.
        tempTabSelct = true;
        mTabLayout.getTabAt(selectTabIndex).select();
        tempTabSelct = false;
    }

    /**
     * Rebuilds dashMenuList from menulist for the chosen key and sets the title. For every key
     * except Charts it also binds MenuGridViewAdapter and the tap handler. Any exception ends the
     * build where it happened and is only printed, leaving whatever entries were added so far and
     * skipping the no-data label update.
     */
    private void populateMenuItem(String key) {
        try {
            if (key.equalsIgnoreCase("Charts")) {
                setTitle(R.string.title_Chart);
                AppbarCap.setText(R.string.title_Chart);
                dashMenuList.clear();

                // Struct names already taken on this screen. The first row with a given name wins,
                // and later rows with the same name, compared case-sensitively by contains, are
                // skipped.
                ArrayList<String> chartSname_List = new ArrayList<>();

                for (int i = 0; i < menulist.size(); i++) {
                    String listStructType = menulist.get(i).getStruct_type();
                    String listStructPageVisible = menulist.get(i).getIsPageVisible();
                    String listStructName = menulist.get(i).getSname();

                    // Only chart rows with a non-empty struct name and IsPageVisible T are listed.
                    // This branch and the SubFLD branch check page visibility; the Forms and
                    // Reports branches do not.
                    if (listStructType.equalsIgnoreCase("ch") && listStructName.length() > 0 && listStructPageVisible.equalsIgnoreCase("T")) {
                        String listStructSname = menulist.get(i).getSname();

                        //  check already exists or not
                        if (chartSname_List.size() == 0 ){
                            chartSname_List.add(listStructSname);
                        } else {
                            if (!chartSname_List.contains(listStructSname))
                                chartSname_List.add(listStructSname);
                            else
                                continue;
                        }

                        String listStrCaption = menulist.get(i).getMenu_caption();
                        String listStrAhxmpid = menulist.get(i).getAxmpagehdrid();
                        String listStrChartType = menulist.get(i).getChart_type();
                        String listStrMenuDatawtReport = menulist.get(i).getDatawithreport();
                        String listStrMenuoffline = menulist.get(i).getOfflinetstruct();
                        System.out.println("MenulistDatawithreport:: " + listStrMenuDatawtReport);
                        // The chart type goes in the third argument, where the other branches pass
                        // the struct type, and the image argument is empty. Folder screens are
                        // where charts get a stock icon.
                        dashMenuList.add(new DashMenuViewModel(listStrCaption, listStructSname, listStrChartType, "", "", listStrMenuDatawtReport, listStrMenuoffline,"", listStrAhxmpid));
                    }
                }


                // Chart data is fetched only when online. Offline, the grid gets no adapter at
                // all, and the no-data label is still hidden below whenever chart entries exist.
                if (NetworkUtils.isNetworkAvailable(MenuListActivity.this)) {
                    makeJsonobjreportsrequestVyIviewName();
                } else {
                    CommonUtils.netConnectivityFailed(MenuListActivity.this);
                }

            } else if (key.equalsIgnoreCase("Forms")) {
                setTitle(R.string.title_Form);
                AppbarCap.setText(R.string.title_Form);
                dashMenuList.clear();

                for (int i = 0; i < menulist.size(); i++) {
                    String listStructType = menulist.get(i).getStruct_type();
                    // Form rows have struct type S. Each struct name is kept once, compared
                    // ignoring case through isexistsInDashlist, so the first row for a name
                    // supplies its caption, flags and icon.
                    if (listStructType.equalsIgnoreCase("S")) {
                        String listStructSname = menulist.get(i).getSname();

                        // check already exists or not
                        if (!isexistsInDashlist(listStructSname)) {

                            String listStrCaption = menulist.get(i).getMenu_caption();
                            String listStrType = listStructType;
                            String listStrAhxmpid = menulist.get(i).getAxmpagehdrid();
                            String listStrMenuDatawtReport = menulist.get(i).getDatawithreport();
                            String listStrMenuoffline = menulist.get(i).getOfflinetstruct();
                            System.out.println("menuList:Caption::" + listStrCaption + " :menuOffline::" + listStrMenuoffline);

                            String listStrChartType = "";
                            // Each entry opens its own TrnMenuIcon and looks up icon rows by the
                            // page header id. With no rows, the icon data stays empty and the
                            // adapter later draws the stock form icon.
                            TrnMenuIcon trnMenuIcon = new TrnMenuIcon(MenuListActivity.this);
                            trnMenuIcon.open();
                            Cursor scursor = trnMenuIcon.fetchByRecordId(listStrAhxmpid);
                            System.out.println("fetchByRecordIdCount::  " + scursor.getCount());
                            String listImageData = "";
                            if (scursor.getCount() > 0) {
                                // Keeps the image data of the last icon row
                                for (int menuiconindex = 0; menuiconindex < scursor.getCount(); menuiconindex++) {
                                    scursor.moveToPosition(menuiconindex);
                                    String listImageName = scursor.getString(scursor.getColumnIndex("ImageName"));
                                    listImageData = scursor.getString(scursor.getColumnIndex("ImageData"));
                                    System.out.println("menuIconAdapterlist :: " + listImageName + "  listImageData:: " + listImageData.length());
                                }
                            }
                            dashMenuList.add(new DashMenuViewModel(listStrCaption, listStructSname, listStrType, listImageData, listStrChartType, listStrMenuDatawtReport, listStrMenuoffline,"", listStrAhxmpid));
                            // The cursor is closed after the entry is added; the image data has
                            // already been copied into a String.
                            scursor.close();
                        }
                    }
                }
            } else if (key.equalsIgnoreCase("Reports")) {
                setTitle(R.string.title_Report);
                AppbarCap.setText(R.string.title_Report);
                dashMenuList.clear();

                for (int i = 0; i < menulist.size(); i++) {
                    String listStructType = menulist.get(i).getStruct_type();
                    // Report rows have struct type I. Duplicates and icons are handled as in the
                    // Forms branch, and an entry without icon rows gets the stock report icon when
                    // it is drawn.
                    if (listStructType.equalsIgnoreCase("I")) {
                        String listStructSname = menulist.get(i).getSname();

                        //    check already exists or not
                        if (!isexistsInDashlist(listStructSname)) {

                            String listStrCaption = menulist.get(i).getMenu_caption();
                            String listStrType = listStructType;
                            String listStrAhxmpid = menulist.get(i).getAxmpagehdrid();
                            String listStrMenuDatawtReport = menulist.get(i).getDatawithreport();
                            String listStrMenuoffline = menulist.get(i).getOfflinetstruct();

                            String listStrChartType = "";
                            TrnMenuIcon trnMenuIcon = new TrnMenuIcon(MenuListActivity.this);
                            trnMenuIcon.open();
                            Cursor scursor = trnMenuIcon.fetchByRecordId(listStrAhxmpid);
                            System.out.println("fetchByRecordIdCount::  " + scursor.getCount());
                            String listImageData = "";
                            if (scursor.getCount() > 0) {
                                // Keeps the image data of the last icon row
                                for (int menuiconindex = 0; menuiconindex < scursor.getCount(); menuiconindex++) {
                                    scursor.moveToPosition(menuiconindex);
                                    String listImageName = scursor.getString(scursor.getColumnIndex("ImageName"));
                                    listImageData = scursor.getString(scursor.getColumnIndex("ImageData"));
                                    System.out.println("menuIconAdapterlist :: " + listImageName + "  listImageData:: " + listImageData.length());
                                }
                            }
                            dashMenuList.add(new DashMenuViewModel(listStrCaption, listStructSname, listStrType, listImageData, listStrChartType, listStrMenuDatawtReport, listStrMenuoffline,"", listStrAhxmpid));
                            scursor.close();

                        }
                    }
                }
            } else if (key.equalsIgnoreCase("SubFLD")) {
                setTitle(parentFLD_name);
                AppbarCap.setText(parentFLD_name);
                dashMenuList.clear();
                // A folder screen lists the visible rows whose parent equals this folder id,
                // ignoring case. Unlike the Forms and Reports branches, nothing here removes
                // duplicate struct names.
                String parent_name = parent_folder_ID;

                for (int i = 0; i < menulist.size(); i++) {
                    String listStrParent = menulist.get(i).getParent();
                    String listStrPageVisible = menulist.get(i).getIsPageVisible();
                    if (parent_name.equalsIgnoreCase(listStrParent) && listStrPageVisible.equalsIgnoreCase("T")) {
                        String listStructType = menulist.get(i).getStruct_type();

                        // A folder row, type F, is listed only when some menulist row names it as
                        // parent. isChildExists ignores IsPageVisible, so a folder whose only
                        // children are hidden is still listed. Non-folder rows always pass this
                        // test.
                        if (!listStructType.equalsIgnoreCase("F") || isChildExists(menulist.get(i).getFolder_ID())) {
                            String listStructSname = menulist.get(i).getSname();
                            String listStruct_type = menulist.get(i).getStruct_type();
                            String listStrCaption = menulist.get(i).getMenu_caption();
                            String listStrFolderId = menulist.get(i).getFolder_ID();
                            // Folders are captioned with their folder name instead of the menu
                            // caption.
                            if (listStruct_type.equalsIgnoreCase("F")) {
                                listStrCaption = menulist.get(i).getFolder_name();
                            }
                            String listStrMenuDatawtReport = menulist.get(i).getDatawithreport();

                            String listStrAhxmpid = menulist.get(i).getAxmpagehdrid();
                            String listStrChartType = menulist.get(i).getChart_type();
                            String listStrMenuoffline = menulist.get(i).getOfflinetstruct();

                            TrnMenuIcon trnMenuIcon = new TrnMenuIcon(MenuListActivity.this);
                            trnMenuIcon.open();
                            Cursor scursor = trnMenuIcon.fetchByRecordId(listStrAhxmpid);
                            System.out.println("fetchByRecordIdCount::  " + scursor.getCount());
                            String listImageData = "";
                            if (scursor.getCount() > 0) {
                                // Keeps the image data of the last icon row
                                for (int menuiconindex = 0; menuiconindex < scursor.getCount(); menuiconindex++) {
                                    scursor.moveToPosition(menuiconindex);
                                    String listImageName = scursor.getString(scursor.getColumnIndex("ImageName"));
                                    listImageData = scursor.getString(scursor.getColumnIndex("ImageData"));
                                    System.out.println("menuIconAdapterlist :: " + listImageName + "  listImageData:: " + listImageData.length());
                                }
                            }
                            // The cursor is closed before the default chart icon is chosen, since
                            // that step only needs the image string read so far.
                            scursor.close();
                            // Charts without a stored icon get a default icon by chart type
                            if (listStruct_type.equalsIgnoreCase("ch") && "".equals(listImageData)) {
                                Bitmap bitmap_value = null;
                                // pie and halfpie share the pie drawable, and donut, bar, hbar and
                                // line each have their own. The resource bitmap is turned into
                                // Base64 PNG text because entries carry their icon as a string,
                                // which the adapter decodes again when drawing.
                                switch (listStrChartType) {
                                    case "pie":
                                        bitmap_value = BitmapFactory.decodeResource(getResources(),
                                                R.drawable.pie_chart);
                                        listImageData = CommonUtils.convertBitmapToBase64(bitmap_value, "PNG");
                                        break;
                                    case "halfpie":
                                        bitmap_value = BitmapFactory.decodeResource(getResources(),
                                                R.drawable.pie_chart);
                                        listImageData = CommonUtils.convertBitmapToBase64(bitmap_value, "PNG");
                                        break;
                                    case "donut":
                                        bitmap_value = BitmapFactory.decodeResource(getResources(),
                                                R.drawable.donut_chart);
                                        listImageData = CommonUtils.convertBitmapToBase64(bitmap_value, "PNG");
                                        break;
                                    case "bar":
                                        bitmap_value = BitmapFactory.decodeResource(getResources(),
                                                R.drawable.bar_chart);
                                        listImageData = CommonUtils.convertBitmapToBase64(bitmap_value, "PNG");
                                        break;
                                    case "hbar":
                                        bitmap_value = BitmapFactory.decodeResource(getResources(),
                                                R.drawable.hb_chart);
                                        listImageData = CommonUtils.convertBitmapToBase64(bitmap_value, "PNG");
                                        break;
                                    case "line":
                                        bitmap_value = BitmapFactory.decodeResource(getResources(),
                                                R.drawable.line_chart);
                                        listImageData = CommonUtils.convertBitmapToBase64(bitmap_value, "PNG");
                                        break;
                                    default:
                                        System.out.println("Invalid grade");
                                        listImageData = CommonUtils.convertBitmapToBase64(bitmap_value, "PNG");
                                        break;
                                }
                            }
                            // Only this branch fills the folder id slot. The tap handler reads it
                            // to open a subfolder.
                            dashMenuList.add(new DashMenuViewModel(listStrCaption, listStructSname, listStruct_type, listImageData, listStrChartType, listStrMenuDatawtReport, listStrMenuoffline,listStrFolderId, listStrAhxmpid));
                        }
                    }
                }
            }

            // Charts screens bind their grid later, once every iview answer is in. Every other key
            // binds here, even when the list is empty.
            if (!key.equalsIgnoreCase("Charts")) {
                myAdapter = new MenuGridViewAdapter(MenuListActivity.this, R.layout.menugrid_view_items, dashMenuList);
                gridView.setAdapter(myAdapter);
                gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                        // These are the entries as the grid shows them (the search filter shows a subset).
                        List<DashMenuViewModel> dashMenuList = ((MenuGridViewAdapter) parent.getAdapter()).m_list;
                        String listStructSname = dashMenuList.get(position).getMenuStructID();
                        String listStruct_type = dashMenuList.get(position).getMenuType();

                        // A folder opens another MenuListActivity on top of this one. The folder
                        // caption and the current tab index are joined by "~" in the parent extra,
                        // which onCreate splits again; a caption Stock on tab 1 gives "Stock~1".
                        if (listStruct_type.equalsIgnoreCase("F")) {
                            String listStrCaption = dashMenuList.get(position).getMenuCap();
                            String listStrFolderId = dashMenuList.get(position).getDash_folder_ID();
                            Intent iListView = new Intent(MenuListActivity.this, MenuListActivity.class);
                            iListView.putExtra("name", "SubFLD");
                            iListView.putExtra("parent", listStrCaption + "~" + (selectTabIndex));
                            iListView.putExtra("folder_id", listStrFolderId);
                            startActivity(iListView);
                        } else {
                            // Other entries are matched back to their menulist row by struct name
                            // and struct type, both ignoring case, to read the flags that decide
                            // where to go. Each branch returns after starting an activity, so only
                            // the first matching row launches. After a toast, the scan goes on to
                            // any later matching row.
                            for (int i = 0; i < menulist.size(); i++) {
                                if (listStructSname.equalsIgnoreCase(menulist.get(i).getSname()) && listStruct_type.equalsIgnoreCase(menulist.get(i).getStruct_type())) {
                                    String listStructType = menulist.get(i).getStruct_type();
                                    String listStrCaption = menulist.get(i).getMenu_caption();
                                    String listStrMenuoffline = menulist.get(i).getOfflinetstruct();
                                    String listStrIsAttach = menulist.get(i).getIsattach();
                                    String listStrMenuDatawtReport = menulist.get(i).getDatawithreport();
                                    String listStrGeoValue = menulist.get(i).getGeo();
                                    String listStrMarkerData = menulist.get(i).getMarkerdata();
                                    String listStrBottompagination = menulist.get(i).getBottompagination();
                                    String listStrIsListView = menulist.get(i).getIslistview();

                                    if (listStructType.equalsIgnoreCase("S")) {
                                        // A form opens when the device is online or the row is
                                        // marked for offline use (T). FormActivity receives only
                                        // the struct name and the dashboard origin.
                                        if (NetworkUtils.isNetworkAvailable(MenuListActivity.this) || listStrMenuoffline.equalsIgnoreCase("T")) {
                                            Intent iFormAct = new Intent(MenuListActivity.this, FormActivity.class);
                                            iFormAct.putExtra("structFrom", "dashboard");
                                            iFormAct.putExtra("structName", listStructSname);
                                            startActivity(iFormAct);
                                            return;
                                        } else {
                                            CommonUtils.showAlertToast(listStrCaption + " is not a offline Form", MenuListActivity.this, coordinatorLayout_menulist);
                                        }

                                    } else if (listStructType.equalsIgnoreCase("I")) {
                                        String listStructHtmlView = menulist.get(i).getHtml_view();
                                        String listStructMapView = menulist.get(i).getMapview();
                                        String listStructBtnParam = menulist.get(i).getButton_param();
                                        System.out.println("iviewlistStructHtmlView:: " + listStructHtmlView + "  listStructMapView:: " + listStructMapView + "   listStructBtnParam::  " + listStructBtnParam + "  listStructCaptiom:: " + listStrCaption);

                                        // Both report branches start ReportActivity with the same
                                        // extras. menuList_Index is the row's position in
                                        // menulist, not its position in the grid.
                                        if (listStructHtmlView.equalsIgnoreCase("T") || listStructMapView.equalsIgnoreCase("T")) {
                                            if (NetworkUtils.isNetworkAvailable(MenuListActivity.this) || listStrMenuoffline.equalsIgnoreCase("T")) {
                                                Intent iReportAct = new Intent(MenuListActivity.this, ReportActivity.class);
                                                iReportAct.putExtra("iViewFrom", "dashboard");
                                                iReportAct.putExtra("menuList_Index", i);
                                                startActivity(iReportAct);
                                                return;
                                            } else {
                                                CommonUtils.showAlertToast(listStrCaption + " is not a offline Report", MenuListActivity.this, coordinatorLayout_menulist);
                                            }
                                        } else {
                                            if (NetworkUtils.isNetworkAvailable(MenuListActivity.this) || listStrMenuoffline.equalsIgnoreCase("T")) {
                                                Intent iReportAct = new Intent(MenuListActivity.this, ReportActivity.class);
                                                iReportAct.putExtra("iViewFrom", "dashboard");
                                                iReportAct.putExtra("menuList_Index", i);

                                                startActivity(iReportAct);
                                                return;
                                            } else {
                                                CommonUtils.showAlertToast(listStrCaption + " is not a offline Report", MenuListActivity.this, coordinatorLayout_menulist);
                                            }
                                        }

                                    } else if (listStructType.equalsIgnoreCase("ch")) {
                                        // ChartActivity gets the chart's name, type, caption and
                                        // flags, plus chartDTLlist. No chart build runs on a
                                        // folder screen, so from here that extra carries an empty
                                        // list.
                                        if (NetworkUtils.isNetworkAvailable(MenuListActivity.this) || listStrMenuoffline.equalsIgnoreCase("T")) {
                                            Intent iChartAct = new Intent(MenuListActivity.this, ChartActivity.class);
                                            iChartAct.putExtra("message", "");
                                            iChartAct.putExtra("iviewname", listStructSname);
                                            iChartAct.putExtra("iviewtype", menulist.get(i).getChart_type());
                                            iChartAct.putExtra("listDatawithreport", listStrMenuDatawtReport);
                                            iChartAct.putExtra("caption", listStrCaption);
                                            iChartAct.putExtra("chart_dtl_list", chartDTLlist);
                                            iChartAct.putExtra("offlineMode", listStrMenuoffline);
                                            startActivity(iChartAct);
                                            return;
                                        } else {
                                            CommonUtils.showAlertToast(listStrCaption + " is not a offline Chart", MenuListActivity.this, coordinatorLayout_menulist);
                                        }
                                    }
                                }
                            }
                        }
                    }
                });
            }

            // The no-data label follows dashMenuList, not what the grid shows. On the Charts
            // screen it is hidden as soon as chart entries exist, before any chart has loaded.
            if (dashMenuList.size() == 0) {
                txt_noDataFound.setVisibility(View.VISIBLE);
            } else {
                txt_noDataFound.setVisibility(View.GONE);
            }

        } catch (Exception err) {
            err.printStackTrace();
        }
    }

    /**
     * Case-insensitive linear search of dashMenuList by struct name. The Forms and Reports
     * branches call it once per matching row, so listing n rows costs up to about n²/2
     * comparisons.
     */
    private boolean isexistsInDashlist(String pagesID) {
        boolean isExits = false;
        for (int i = 0; i < dashMenuList.size(); i++) {
            if (pagesID.equalsIgnoreCase(dashMenuList.get(i).getMenuStructID())) {
                isExits = true;
                break;
            }
        }
        return isExits;
    }

    /**
     * True when any menulist row, visible or not, has the given folder id as its parent, compared
     * ignoring case. Stops at the first such row.
     */
    private boolean isChildExists(String forderID) {
        boolean isExits = false;
        for (int i = 0; i < menulist.size(); i++) {
            if (forderID.equalsIgnoreCase(menulist.get(i).getParent())) {
                isExits = true;
                break;
            }
        }
        return isExits;
    }

    /**
     * Returns the dashMenuList entry whose struct id matches the iview name, ignoring case, or
     * null.
     */
    private DashMenuViewModel findChartMenuEntry(String iname) {
        for (int i = 0; i < dashMenuList.size(); i++) {
            if (dashMenuList.get(i).getMenuStructID().equalsIgnoreCase(iname)) {
                return dashMenuList.get(i);
            }
        }
        return null;
    }

    private boolean isStructinCache(String structType, String structName) {
        boolean isIncache = false;
        if (structType.equalsIgnoreCase("S")) {
            isIncache = cached_StructList.contains(structName);

        } else if (structType.equalsIgnoreCase("I") || structType.equalsIgnoreCase("CH")) {
            isIncache = cached_ReportList.contains(structName);
        }
        return isIncache;
    }


    //ADAPTER CLASS
    public class MenuGridViewAdapter extends ArrayAdapter {
        /**
         * Pixel size of every cell's image, computed once in the constructor. width and height end
         * equal, so the icons are square.
         */
        int width, height;
        /**
         * Entries the cells draw. The constructor stores the list it is given, which is also the
         * list ArrayAdapter counts; setFilter swaps in a new list.
         */
        ArrayList<DashMenuViewModel> m_list = new ArrayList<>();

        public MenuGridViewAdapter(Context context, int textViewResourceId, ArrayList<DashMenuViewModel> objects) {
            super(context, textViewResourceId, objects);
            this.m_list = objects;
            setWidthHeight_resolution();
        }

        /**
         * Cell size is a share of the screen width minus a margin, raised to at least 100 px:
         * width/5 - 250 for a tablet in landscape, width/4 - 150 for a tablet in portrait, width/3
         * - 200 for a phone in portrait. On a 1080 px phone in portrait that is 360 - 200 = 160;
         * on a 720 px phone it is 240 - 200 = 40, raised to 100.
         */
        private void setWidthHeight_resolution() {
            width = getContext().getResources().getDisplayMetrics().widthPixels;
            height = getContext().getResources().getDisplayMetrics().heightPixels;

            if (MenuListActivity.this.getResources().getBoolean(R.bool.isTablet)) {

                if (MenuListActivity.this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    // do landscape stuff
                    width = width / 5;
                    width = width - 250;
                    if (width < 100)
                        width = 100;
                    height = width;
                } else {
                    // do portrait stuff
                    width = width / 4;
                    width = width - 150;
                    if (width < 100)
                        width = 100;
                    height = width;
                }

            } else {
                if (MenuListActivity.this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    // do landscape stuff
                    width = width / 4;
                    // Phones get the same floor of 100 px as tablets; without it a narrow screen
                    // gives a small or negative value, for example 960/4 - 250 = -10.
                    width = width - 250;
                    if (width < 100)
                        width = 100;
                    height = width;
                } else {
                    // do portrait stuff
                    width = width / 3;
                    width = width - 200;
                    if (width < 100)
                        width = 100;
                    height = width;
                }
            }

        }


        @Override
        public int getCount() {
            // Returns the size of the list given to the constructor, ArrayAdapter's own list,
            // which the grid uses as its number of cells. setFilter changes m_list but not that
            // list.
            return super.getCount();
        }

        //This method will DYNAMICALLY populate Views with item's data
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            String menugridofline = "";
            String menugridsname = "";
            String menugridtype = "";

            if (m_list != null && !m_list.isEmpty()) {
                menugridofline = m_list.get(position).getMenu_offline();
                menugridsname = m_list.get(position).getMenuStructID();
                menugridtype = m_list.get(position).getMenuType();
            }
            // The recycled view is discarded and a fresh cell is inflated on every call, so each
            // cell is built from scratch.
            convertView = null;

            LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.menugrid_view_items, null);
            final TextView lblText = convertView.findViewById(R.id.textView_menuGrid);
            ImageView imgView1 = convertView.findViewById(R.id.imageView_menugrid);
            AutofitHelper.create(lblText);

            // The image view gets the square size from setWidthHeight_resolution, centred in its
            // LinearLayout parent.
            LinearLayout.LayoutParams parameter = new LinearLayout.LayoutParams(
                    width,
                    height
            );
            parameter.gravity = Gravity.CENTER;
            imgView1.setLayoutParams(parameter);

            lblText.setText(m_list.get(position).getMenuCap());
            // getAssets and getResources here are the activity's, reached from the inner class.
            // The Roboto font is loaded from assets on every call.
            Typeface tface = Typeface.createFromAsset(getAssets(), "Roboto-Regular.ttf");
            lblText.setTypeface(tface);
            lblText.setPadding(5, 10, 5, 20);

            String imgData = m_list.get(position).getMenuImage();

            if (!"".equals(imgData)) {
                Bitmap bmp_value = CommonUtils.convertBase64ToBitmap(imgData);
                imgView1.setImageBitmap(bmp_value);
                imgView1.setBackgroundColor(Color.TRANSPARENT);
            } else {
                if (m_list.get(position).getMenuType().equalsIgnoreCase("S")) {
                    imgView1.setImageDrawable(getResources().getDrawable(R.drawable.form_n));
                } else if (m_list.get(position).getMenuType().equalsIgnoreCase("I")) {
                    imgView1.setImageDrawable(getResources().getDrawable(R.drawable.report_n));
                } else if (m_list.get(position).getMenuType().equalsIgnoreCase("F")) {
                    imgView1.setImageDrawable(getResources().getDrawable(R.drawable.ic_folder));
                }

                imgView1.setBackgroundColor(Color.TRANSPARENT);// This line is very important for the menu icon be seen properly
            }

            // Offline and not cached: show the item disabled
            if (!NetworkUtils.isNetworkAvailable(MenuListActivity.this)
                    && !isStructinCache(m_list.get(position).getMenuType(), m_list.get(position).getMenuStructID())) {
                // Disabling and a grey tint mark the cell. The tap handler does not read these
                // flags; it makes its own network and offline-flag check.
                imgView1.setEnabled(false);
                lblText.setEnabled(false);
                lblText.setTextColor(Color.LTGRAY);
                imgView1.setColorFilter(getResources().getColor(R.color.lightGrey));
            }

            return convertView;
        }

        // Filter Class
        public void setFilter(List<DashMenuViewModel> filteredmodellist) {
            // Copies the given entries into a new list, so later changes to the caller's list do
            // not reach the cells, and asks the grid to redraw.
            m_list = new ArrayList<DashMenuViewModel>();
            m_list.addAll(filteredmodellist);
            notifyDataSetChanged();
        }
    }

    // Chart Class

    private void getChartDTL() {
        String sqlForChart = Const.getSQLforChart();
        CommonUtils.showProgressDialog(pDialog);
        AXMInOut = new AxmIo(MenuListActivity.this);
        AXMInOut.getChoiceServiceCallRetroFit("", "", sqlForChart, "false", MenuListActivity.this, new RetrofitResultInterface() {

            @Override
            public void onGetSuccess(String message) {
                Log.e("response", message);
                try {
                    JSONObject jsonobject = new JSONObject(message);
                    parseChartList(jsonobject);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (NetworkUtils.isNetworkAvailable(MenuListActivity.this)) {
                    makeJsonobjreportsrequestVyIviewName();
                } else {
                    CommonUtils.netConnectivityFailed(MenuListActivity.this);
                }
            }

            @Override
            public void onGetFailed(String msg, String status) {
                CommonUtils.showAlertToast(msg != null && msg.length() > 0 ? msg : status != null && status.length() > 0 ? status : "", MenuListActivity.this, coordinatorLayout_menulist);
            }
        });
    }

    private void parseChartList(JSONObject jsonObject) {
        try {
            JSONArray jresultmain = jsonObject.getJSONArray("result");
            for (int i = 0; i < jresultmain.length(); i++) {
                JSONObject obj = (JSONObject) jresultmain.get(i);
                if (obj.has("error")) {
                    JSONObject errObj = obj.getJSONObject("error");
                    String errormsg = errObj.getString("msg");
                    String errorstatus = errObj.getString("status");
                    CommonUtils.showAlertToast("Menu Chart loading failed  : " + errormsg, MenuListActivity.this, coordinatorLayout_menulist);
                } else {
                    JSONObject jresult = obj.getJSONObject("result");
                    JSONArray jsonArray = jresult.getJSONArray("row");
                    int iViewLengthList = jsonArray.length();
                    System.out.println("finalIViewLength :" + iViewLengthList);

                    for (int objIndex = 0; objIndex < jsonArray.length(); objIndex++) {
                        JSONObject jsonobject = (JSONObject) jsonArray.get(objIndex);
                        String str_iname = jsonobject.optString("i_name");
                        String str_x_value = jsonobject.optString("x_column");
                        String str_y_value = jsonobject.optString("y_column");
                        String str_chart_label = jsonobject.optString("chart_label");
                        chartDTLlist.add(new ChartDTLmodel(str_iname, str_x_value, str_y_value, str_chart_label));
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends one iview request for a chart entry. Its parameter values travel as a JSON object
     * keyed by field id (a0), with the attribute value as the value, together with the login from
     * Const. The success handler collects every answer and, on the last one, turns all the answers
     * into chart items.
     */
    private void CALL_IVIEW_SERVICE(final String trnMenuType, final String trnMenuName, final String trnStructName) {
        JsonObject paramObject = new JsonObject();

        // ParamsviewModel.paramFields is static and is refilled by parseIviewparamsJson for each
        // iview, so the request carries that iview's parameters. When a field id repeats,
        // JsonObject.addProperty keeps the last value.
        for (int i = 0; i < ParamsviewModel.paramFields.size(); i++) {
            paramObject.addProperty(ParamsviewModel.paramFields.get(i).getFieldid_a0(), ParamsviewModel.paramFields.get(i).getAttrvalue());
        }
        AXMInOut = new AxmIo(MenuListActivity.this);
        AXMInOut.IVIEW_Service_call_Dashboard(trnMenuType, Const.BASE_USERNAME, Const.BASE_PASSWORD, trnStructName, trnMenuName, paramObject, MenuListActivity.this, new RetrofitResultInterfaceIDashboard() {
            @Override
            public void onGetSuccess(String message, String trnIviewName, String iChartType, String iChartINameCaption) {
                System.out.println("IVIEW_Service_call_Dashboard Success:: " + message);
                CommonUtils.writeLog("MenuList Chart Response:" + message);
                // Every answer advances finalICount; onGetFailed passes an empty response in here,
                // so the equality check below is reached once every requested iview has answered.
                finalICount++;
                // finalJsonValue holds only the latest answer; the build reads the array list.
                finalJsonValue = message;
                array.add(finalJsonValue);
                arrayChartType.add(iChartType);
                arrayChartIName.add(trnIviewName);
                arrayChartINameCaption.add(iChartINameCaption);

                Log.e("reportsiview", finalJsonValue);
                System.out.println("finalArrayValue : " + array.toString());
                try {
                    // Build the charts once every requested iview has answered
                    if (finalIViewLength == finalICount) {

                        // ArrayList.toString joins the answers as "[a, b]", which parses as a JSON
                        // array when every answer is JSON text. For example, the answers
                        // {"result":[]} and {} become [{"result":[]}, {}]. A single answer that is
                        // not valid JSON makes this parse throw, and the outer catch then drops
                        // the whole build.
                        JSONArray newJsonArray = new JSONArray(array.toString());

                        System.out.println("finalICountfinalArrayValueOnSecondAPILast: " + array.toString());
                        System.out.println("finalICountnewJsonArray : " + newJsonArray.length());
                        // The build starts from empty series, chart and column lists.
                        // arrayChartType and its sibling lists are not reset here, since they
                        // index the answers being built.
                        valueschartlistseries = new ArrayList<>();
                        chartlistItem.clear();
                        headrowreportArrayList.clear();
                        JSONObject jsonObject;

                        // d walks the answers in the order onGetSuccess ran for them, so the grid
                        // lists charts in that order, not in dashMenuList order.
                        for (int d = 0; d < newJsonArray.length(); d++) {
                            try {
                                // Each answer gets its own try, so one malformed answer loses only
                                // its own chart. An answer passed on from onGetFailed is {} with
                                // an empty chart type, which matches no branch and ends in the
                                // final else.
                                jsonObject = newJsonArray.getJSONObject(d);
                                System.out.println("jsonObjectInitalLength : " + jsonObject.length());
                                System.out.println("jsonObjectInitalString : " + jsonObject.toString() + " arrayChartType : " + arrayChartType.get(d));

                                // The chart type picks the parser. The six type branches below
                                // share one structure: read the headrow columns, derive the axis
                                // columns, then read each row into chart entries.
                                if (arrayChartType.get(d).equalsIgnoreCase("pie")) {
                                    try {
                                        JSONArray jsonArray = jsonObject.getJSONArray("result");
                                        ReportviewModel reportviewModel = new ReportviewModel();
                                        System.out.println("ArraylengthResult : " + jsonArray.toString());
                                        {
                                            // An answer's result array can hold several results.
                                            // Each result with parsable values adds its own chart
                                            // item, all under the same iview name and caption.
                                            for (int i = 0; i < jsonArray.length(); i++) {
                                                JSONObject jsonarrayobject = jsonArray.getJSONObject(i);
                                                JSONObject jsonObjectheaderrow = jsonarrayobject.getJSONObject("headrow");
                                                System.out.println("response in click headerrow::" + jsonObjectheaderrow);

                                                String str_totalrows = jsonObjectheaderrow.optString("totalrows");
                                                String str_datarows = jsonObjectheaderrow.optString("datarows");
                                                System.out.println("piecshartstr_totalrows : " + str_totalrows + " str_datarows ::" + str_datarows);
                                                repcaption.clear();
                                                repvalue.clear();
                                                Iterator<String> iter = jsonObjectheaderrow.keys();
                                                while (iter.hasNext()) {
                                                    String str_value = iter.next();
                                                    // The headrow keys rowno, axrowtype, axp__font,
                                                    // reccount, totalrows, datarows and pagesize are
                                                    // skipped. Every other key is a column whose value
                                                    // object supplies the display attributes.
                                                    if (str_value.equalsIgnoreCase("rowno") || str_value.equalsIgnoreCase("axrowtype") || str_value.equalsIgnoreCase("axp__font") || str_value.equalsIgnoreCase("reccount") || str_value.equalsIgnoreCase("totalrows") || str_value.equalsIgnoreCase("datarows") || str_value.equalsIgnoreCase("pagesize")) {
                                                        Log.v("category key no", str_value);

                                                    } else {
                                                        Log.v("category key", str_value);

                                                        // getJSONObject throws when a column's value is not
                                                        // an object, which abandons this answer's chart
                                                        // through the branch's catch.
                                                        JSONObject innerJObject = jsonObjectheaderrow.getJSONObject(str_value);
                                                        System.out.println("innerJObject   : " + innerJObject);

                                                        Reportmodel reportmodelcaption = new Reportmodel();

                                                        reportmodelcaption.setCaptionname(str_value);

                                                        String str_width = innerJObject.optString("width");
                                                        String str_dec = innerJObject.optString("dec");
                                                        String str_align = innerJObject.optString("align");
                                                        String str_type = innerJObject.optString("type");
                                                        String str_hlink = innerJObject.optString("hlink");
                                                        String str_pop = innerJObject.optString("pop");
                                                        String str_hltype = innerJObject.optString("hltype");
                                                        String str_map = innerJObject.optString("map");
                                                        String str_hide = innerJObject.optString("hide");

                                                        reportmodelcaption.setWidth(str_width);
                                                        reportmodelcaption.setDec(str_dec);
                                                        reportmodelcaption.setAlign(str_align);
                                                        reportmodelcaption.setType(str_type);
                                                        reportmodelcaption.setHlink(str_hlink);
                                                        reportmodelcaption.setPop(str_pop);
                                                        reportmodelcaption.setHltype(str_hltype);
                                                        reportmodelcaption.setMap(str_map);
                                                        reportmodelcaption.setHide(str_hide);

                                                        System.out.println("innerJObject  str_value  : " + str_value + " type : " + str_type);

                                                        reportviewModel.fields.add(reportmodelcaption);
                                                        repcaption.add(str_value);

                                                        headrowreportArrayList.add(reportmodelcaption);
                                                    }
                                                }

                                                // Axis columns are derived from the column names
                                                // ending in _xaxis, _yaxis and _lbl. This replaces
                                                // chartDTLlist with that single entry, so the lookup
                                                // in the row loop finds only this iview.
                                                setDataFor_ChartAxis((ArrayList<Reportmodel>) headrowreportArrayList, arrayChartIName.get(d));
                                                JSONArray jsonArrayRow = jsonarrayobject.getJSONArray("row");
                                                Log.e("key", "" + jsonArrayRow);
                                                System.out.println("ArraylengthRow : " + jsonArrayRow.length());
                                                List<PieEntry> yvalues = new ArrayList<>();

                                                for (int j = 0; j < jsonArrayRow.length(); j++) {
                                                    JSONObject objects = jsonArrayRow.getJSONObject(j);
                                                    // The lookup repeats for every row but can only find
                                                    // the entry setDataFor_ChartAxis just left. It
                                                    // stores the column names in the shared fields.
                                                    for (int k = 0; k < chartDTLlist.size(); k++) {
                                                        if (arrayChartIName.get(d).equalsIgnoreCase(chartDTLlist.get(k).getIviewname())) {
                                                            x_clmn = chartDTLlist.get(k).getX_column();
                                                            y_clmn = chartDTLlist.get(k).getY_column();
                                                            chart_lbl = chartDTLlist.get(k).getChart_label();
                                                        }
                                                    }

                                                    // A pie reads its label from the _lbl column and its
                                                    // slice value from the _xaxis column; the _yaxis
                                                    // column is not used. getString throws when a row
                                                    // lacks either column, which ends this answer's
                                                    // chart.
                                                    String objectString = objects.getString(chart_lbl);
                                                    String objectString2 = objects.getString(x_clmn);

                                                    System.out.println("objectStringPie: " + objectString + "  objectString2 :" + objectString2);

                                                    System.out.println(" jsonArray.getString name: " + objectString);
                                                    System.out.println(" jsonArray.getString value: " + objectString2);
                                                    Log.e("keyvalue", "" + objects);
                                                    valueschartlistseries.add(new Valuesmodel(objectString2, objectString));

                                                    try {
                                                        // Thousands separators are stripped before parsing,
                                                        // so "1,250.5" becomes 1250.5. A value that still
                                                        // fails to parse is skipped with a stack trace,
                                                        // leaving that row without a slice. The slice
                                                        // carries no label text.
                                                        yvalues.add(new PieEntry(Float.parseFloat(objectString2.replace(",", ""))));
                                                    } catch (NumberFormatException e) {
                                                        e.printStackTrace();
                                                    }

                                                }

                                                System.out.println("PIEyvalue size" + yvalues.size());
                                                // A result with no parsable value adds no chart
                                                // item, so the grid can hold fewer items than there
                                                // were answers.
                                                if (yvalues.size() > 0) {
                                                    // Slices get 2 units of space between them and
                                                    // MyValueFormatter for their value text. The data
                                                    // set label is empty.
                                                    PieDataSet dataSet = new PieDataSet(yvalues, "");
                                                    dataSet.setSliceSpace(2f);
                                                    dataSet.setColors(ColorTemplate.Any_COLORS);

                                                    dataSet.setValueFormatter(new MyValueFormatter());
                                                    PieData pieData1 = new PieData(dataSet);

                                                    chartlistItem.add(new PieChartItem(pieData1, getApplicationContext(), arrayChartIName.get(d), arrayChartType.get(d), arrayChartINameCaption.get(d)));
                                                }

                                            }
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                } else if (arrayChartType.get(d).equalsIgnoreCase("bar")) {
                                    try {
                                        JSONArray jsonArray = jsonObject.getJSONArray("result");
                                        ReportviewModel reportviewModel = new ReportviewModel();
                                        System.out.println("ArraylengthResult : " + jsonArray.toString());
                                        {
                                            for (int i = 0; i < jsonArray.length(); i++) {
                                                JSONObject jsonarrayobject = jsonArray.getJSONObject(i);
                                                JSONObject jsonObjectheaderrow = jsonarrayobject.getJSONObject("headrow");
                                                repcaption.clear();
                                                repvalue.clear();
                                                Iterator<String> iter = jsonObjectheaderrow.keys();
                                                while (iter.hasNext()) {
                                                    String str_value = iter.next();
                                                    if (str_value.equalsIgnoreCase("rowno") || str_value.equalsIgnoreCase("axrowtype") || str_value.equalsIgnoreCase("axp__font") || str_value.equalsIgnoreCase("reccount") || str_value.equalsIgnoreCase("totalrows") || str_value.equalsIgnoreCase("datarows") || str_value.equalsIgnoreCase("pagesize")) {
                                                        Log.v("category key no", str_value);

                                                    } else {
                                                        Log.v("category key", str_value);

                                                        JSONObject innerJObject = jsonObjectheaderrow.getJSONObject(str_value);
                                                        System.out.println("innerJObject   : " + innerJObject);

                                                        Reportmodel reportmodelcaption = new Reportmodel();

                                                        reportmodelcaption.setCaptionname(str_value);

                                                        String str_width = innerJObject.optString("width");
                                                        String str_dec = innerJObject.optString("dec");
                                                        String str_align = innerJObject.optString("align");
                                                        String str_type = innerJObject.optString("type");
                                                        String str_hlink = innerJObject.optString("hlink");
                                                        String str_pop = innerJObject.optString("pop");
                                                        String str_hltype = innerJObject.optString("hltype");
                                                        String str_map = innerJObject.optString("map");
                                                        String str_hide = innerJObject.optString("hide");

                                                        reportmodelcaption.setWidth(str_width);
                                                        reportmodelcaption.setDec(str_dec);
                                                        reportmodelcaption.setAlign(str_align);
                                                        reportmodelcaption.setType(str_type);
                                                        reportmodelcaption.setHlink(str_hlink);
                                                        reportmodelcaption.setPop(str_pop);
                                                        reportmodelcaption.setHltype(str_hltype);
                                                        reportmodelcaption.setMap(str_map);
                                                        reportmodelcaption.setHide(str_hide);

                                                        System.out.println("innerJObject  str_value  : " + str_value + " type : " + str_type);

                                                        reportviewModel.fields.add(reportmodelcaption);
                                                        repcaption.add(str_value);

                                                        headrowreportArrayList.add(reportmodelcaption);
                                                    }
                                                }

                                                setDataFor_ChartAxis((ArrayList<Reportmodel>) headrowreportArrayList, arrayChartIName.get(d));
                                                JSONArray jsonArrayRow = jsonarrayobject.getJSONArray("row");
                                                Log.e("key", "" + jsonArrayRow);
                                                System.out.println("ArraylengthRow : " + jsonArrayRow.length());

                                                // Bar rows use all three columns: label, x text and
                                                // y value. labelName and xValuesString take every
                                                // row read, while yvalues takes only the rows whose
                                                // y parses; BarChartItem receives all three lists.
                                                List<BarEntry> yvalues = new ArrayList<>();
                                                ArrayList<String> labelName = new ArrayList<>();
                                                ArrayList<String> xValuesString = new ArrayList<>();
                                                float largest = 0f;

                                                for (int j = 0; j < jsonArrayRow.length(); j++) {
                                                    JSONObject objects = jsonArrayRow.getJSONObject(j);
                                                    for (int k = 0; k < chartDTLlist.size(); k++) {
                                                        if (arrayChartIName.get(d).equalsIgnoreCase(chartDTLlist.get(k).getIviewname())) {
                                                            x_clmn = chartDTLlist.get(k).getX_column();
                                                            y_clmn = chartDTLlist.get(k).getY_column();
                                                            chart_lbl = chartDTLlist.get(k).getChart_label();
                                                        }
                                                    }

                                                    String objectString = objects.getString(chart_lbl);
                                                    String objectString2 = objects.getString(x_clmn);
                                                    String objectString3 = objects.getString(y_clmn);
                                                    labelName.add(objectString);
                                                    xValuesString.add(objectString2);

                                                    System.out.println("objectStringBar: " + objectString + "  objectString2 :" + objectString2 + "  : " + objectString3);

                                                    Log.e("keyvalue", "" + objects);
                                                    valueschartlistseries.add(new Valuesmodel(objectString2, objectString));

                                                    try {
                                                        // Each bar sits at x = row index j, with commas
                                                        // removed from y. The entry is added before the sign
                                                        // test, so for y values 5, -2, 7 the bars are (0, 5)
                                                        // and (1, -2), and the third row is never read.
                                                        yvalues.add(new BarEntry(j, Float.parseFloat(objectString3.replaceAll(",", ""))));
                                                        float yValue = Float.parseFloat(objectString3.replace(",", ""));
                                                        // A negative value ends reading the rows
                                                        if (yValue < 0.0) {
                                                            break;
                                                        }
                                                        if (yValue > largest) {
                                                            largest = yValue;
                                                        }
                                                    } catch (NumberFormatException e) {
                                                        e.printStackTrace();
                                                    }

                                                }
                                                ///BAR CHART
                                                System.out.println("BARyvaluessss size" + yvalues.size() + "   largest : " + largest);

                                                if (yvalues.size() > 0) {
                                                    BarDataSet set1;

                                                    // The data set label is the list of all labels as
                                                    // one string, such as "[North, South]".
                                                    set1 = new BarDataSet(yvalues, labelName.toString());
                                                    set1.setColors(ColorTemplate.Any_COLORS);
                                                    BarData barData = new BarData(set1);

                                                    // The bar width is in x-axis units, where bars sit
                                                    // one unit apart, so it is 0.6 whatever the largest
                                                    // value.
                                                    barData.setBarWidth(0.6f);

                                                    chartlistItem.add(new BarChartItem(barData, getApplicationContext(), labelName, arrayChartIName.get(d), arrayChartType.get(d), arrayChartINameCaption.get(d), xValuesString));
                                                }
                                            }
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                } else if (arrayChartType.get(d).equalsIgnoreCase("hbar")) {
                                    try {
                                        JSONArray jsonArray = jsonObject.getJSONArray("result");
                                        ReportviewModel reportviewModel = new ReportviewModel();
                                        System.out.println("ArraylengthResult : " + jsonArray.toString());
                                        {
                                            for (int i = 0; i < jsonArray.length(); i++) {
                                                JSONObject jsonarrayobject = jsonArray.getJSONObject(i);
                                                JSONObject jsonObjectheaderrow = jsonarrayobject.getJSONObject("headrow");
                                                repcaption.clear();
                                                repvalue.clear();
                                                Iterator<String> iter = jsonObjectheaderrow.keys();
                                                while (iter.hasNext()) {
                                                    String str_value = iter.next();
                                                    if (str_value.equalsIgnoreCase("rowno") || str_value.equalsIgnoreCase("axrowtype") || str_value.equalsIgnoreCase("axp__font") || str_value.equalsIgnoreCase("reccount") || str_value.equalsIgnoreCase("totalrows") || str_value.equalsIgnoreCase("datarows") || str_value.equalsIgnoreCase("pagesize")) {
                                                        Log.v("category key no", str_value);

                                                    } else {
                                                        Log.v("category key", str_value);

                                                        JSONObject innerJObject = jsonObjectheaderrow.getJSONObject(str_value);
                                                        System.out.println("innerJObject   : " + innerJObject);

                                                        Reportmodel reportmodelcaption = new Reportmodel();

                                                        reportmodelcaption.setCaptionname(str_value);

                                                        String str_width = innerJObject.optString("width");
                                                        String str_dec = innerJObject.optString("dec");
                                                        String str_align = innerJObject.optString("align");
                                                        String str_type = innerJObject.optString("type");
                                                        String str_hlink = innerJObject.optString("hlink");
                                                        String str_pop = innerJObject.optString("pop");
                                                        String str_hltype = innerJObject.optString("hltype");
                                                        String str_map = innerJObject.optString("map");
                                                        String str_hide = innerJObject.optString("hide");

                                                        reportmodelcaption.setWidth(str_width);
                                                        reportmodelcaption.setDec(str_dec);
                                                        reportmodelcaption.setAlign(str_align);
                                                        reportmodelcaption.setType(str_type);
                                                        reportmodelcaption.setHlink(str_hlink);
                                                        reportmodelcaption.setPop(str_pop);
                                                        reportmodelcaption.setHltype(str_hltype);
                                                        reportmodelcaption.setMap(str_map);
                                                        reportmodelcaption.setHide(str_hide);

                                                        System.out.println("innerJObject  str_value  : " + str_value + " type : " + str_type);

                                                        reportviewModel.fields.add(reportmodelcaption);
                                                        repcaption.add(str_value);

                                                        headrowreportArrayList.add(reportmodelcaption);
                                                    }
                                                }

                                                setDataFor_ChartAxis((ArrayList<Reportmodel>) headrowreportArrayList, arrayChartIName.get(d));
                                                JSONArray jsonArrayRow = jsonarrayobject.getJSONArray("row");
                                                Log.e("key", "" + jsonArrayRow);
                                                System.out.println("ArraylengthRow : " + jsonArrayRow.length());

                                                List<BarEntry> yvalues = new ArrayList<>();
                                                ArrayList<String> labelName = new ArrayList<>();
                                                ArrayList<String> xValuesString = new ArrayList<>();

                                                // Same columns as the bar branch, but with no stop
                                                // on negative values, so every row is read.
                                                for (int j = 0; j < jsonArrayRow.length(); j++) {
                                                    JSONObject objects = jsonArrayRow.getJSONObject(j);
                                                    for (int k = 0; k < chartDTLlist.size(); k++) {
                                                        if (arrayChartIName.get(d).equalsIgnoreCase(chartDTLlist.get(k).getIviewname())) {
                                                            x_clmn = chartDTLlist.get(k).getX_column();
                                                            y_clmn = chartDTLlist.get(k).getY_column();
                                                            chart_lbl = chartDTLlist.get(k).getChart_label();
                                                        }
                                                    }

                                                    String objectString = objects.getString(chart_lbl);
                                                    String objectString2 = objects.getString(x_clmn);
                                                    String objectString3 = objects.getString(y_clmn);
                                                    labelName.add(objectString);
                                                    xValuesString.add(objectString2);

                                                    System.out.println("objectStringBar: " + objectString + "  objectString2 :" + objectString2 + "  : " + objectString3);

                                                    Log.e("keyvalue", "" + objects);

                                                    valueschartlistseries.add(new Valuesmodel(objectString2, objectString));

                                                    try {

                                                        // The entry's x is the row's index and its y the
                                                        // y-column value, and the label travels as entry
                                                        // data. For example, the first row with y "1,200"
                                                        // becomes the entry (0, 1200).
                                                        yvalues.add(new BarEntry(j, Float.parseFloat(objectString3.replace(",", "")), objectString));
                                                    } catch (NumberFormatException e) {
                                                        e.printStackTrace();
                                                    }

                                                }
///HBAR CHART
                                                System.out.println("HBARyvaluessss size" + yvalues.size());

                                                if (yvalues.size() > 0) {
                                                    BarDataSet set1;

                                                    set1 = new BarDataSet(yvalues, labelName.toString());
                                                    set1.setColors(ColorTemplate.Any_COLORS);
                                                    // MyValueFormatter is applied to every value of the
                                                    // BarData, rather than to the single data set.
                                                    ChartData<IBarDataSet> dataSets = new BarData(set1);

                                                    dataSets.setValueFormatter(new MyValueFormatter());

                                                    chartlistItem.add(new HorizontalBarChartItem(dataSets, getApplicationContext(), labelName, arrayChartIName.get(d), arrayChartType.get(d), arrayChartINameCaption.get(d), xValuesString));
                                                }
                                            }
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                } else if (arrayChartType.get(d).equalsIgnoreCase("halfpie")) {
                                    try {
                                        JSONArray jsonArray = jsonObject.getJSONArray("result");
                                        ReportviewModel reportviewModel = new ReportviewModel();
                                        System.out.println("ArraylengthResult : " + jsonArray.toString());
                                        {
                                            for (int i = 0; i < jsonArray.length(); i++) {
                                                JSONObject jsonarrayobject = jsonArray.getJSONObject(i);
                                                JSONObject jsonObjectheaderrow = jsonarrayobject.getJSONObject("headrow");
                                                repcaption.clear();
                                                repvalue.clear();
                                                Iterator<String> iter = jsonObjectheaderrow.keys();
                                                while (iter.hasNext()) {
                                                    String str_value = iter.next();
                                                    if (str_value.equalsIgnoreCase("rowno") || str_value.equalsIgnoreCase("axrowtype") || str_value.equalsIgnoreCase("axp__font") || str_value.equalsIgnoreCase("reccount") || str_value.equalsIgnoreCase("totalrows") || str_value.equalsIgnoreCase("datarows") || str_value.equalsIgnoreCase("pagesize")) {
                                                        Log.v("category key no", str_value);

                                                    } else {
                                                        Log.v("category key", str_value);

                                                        JSONObject innerJObject = jsonObjectheaderrow.getJSONObject(str_value);
                                                        System.out.println("innerJObject   : " + innerJObject);

                                                        Reportmodel reportmodelcaption = new Reportmodel();

                                                        reportmodelcaption.setCaptionname(str_value);

                                                        String str_width = innerJObject.optString("width");
                                                        String str_dec = innerJObject.optString("dec");
                                                        String str_align = innerJObject.optString("align");
                                                        String str_type = innerJObject.optString("type");
                                                        String str_hlink = innerJObject.optString("hlink");
                                                        String str_pop = innerJObject.optString("pop");
                                                        String str_hltype = innerJObject.optString("hltype");
                                                        String str_map = innerJObject.optString("map");
                                                        String str_hide = innerJObject.optString("hide");

                                                        reportmodelcaption.setWidth(str_width);
                                                        reportmodelcaption.setDec(str_dec);
                                                        reportmodelcaption.setAlign(str_align);
                                                        reportmodelcaption.setType(str_type);
                                                        reportmodelcaption.setHlink(str_hlink);
                                                        reportmodelcaption.setPop(str_pop);
                                                        reportmodelcaption.setHltype(str_hltype);
                                                        reportmodelcaption.setMap(str_map);
                                                        reportmodelcaption.setHide(str_hide);

                                                        System.out.println("innerJObject  str_value  : " + str_value + " type : " + str_type);

                                                        reportviewModel.fields.add(reportmodelcaption);
                                                        repcaption.add(str_value);

                                                        headrowreportArrayList.add(reportmodelcaption);
                                                    }
                                                }

                                                setDataFor_ChartAxis((ArrayList<Reportmodel>) headrowreportArrayList, arrayChartIName.get(d));
                                                JSONArray jsonArrayRow = jsonarrayobject.getJSONArray("row");
                                                Log.e("key", "" + jsonArrayRow);
                                                System.out.println("ArraylengthRow : " + jsonArrayRow.length());

                                                // Half pie reads values exactly as the pie branch
                                                // does, with the label from _lbl and the value from
                                                // _xaxis; only the chart item class differs.
                                                List<PieEntry> yvalues = new ArrayList<>();

                                                for (int j = 0; j < jsonArrayRow.length(); j++) {
                                                    JSONObject objects = jsonArrayRow.getJSONObject(j);
                                                    for (int k = 0; k < chartDTLlist.size(); k++) {
                                                        if (arrayChartIName.get(d).equalsIgnoreCase(chartDTLlist.get(k).getIviewname())) {
                                                            x_clmn = chartDTLlist.get(k).getX_column();
                                                            y_clmn = chartDTLlist.get(k).getY_column();
                                                            chart_lbl = chartDTLlist.get(k).getChart_label();
                                                        }
                                                    }

                                                    String objectString = objects.getString(chart_lbl);
                                                    String objectString2 = objects.getString(x_clmn);

                                                    System.out.println("objectStringPie: " + objectString + "  objectString2 :" + objectString2);

                                                    System.out.println(" jsonArray.getString name: " + objectString);
                                                    System.out.println(" jsonArray.getString value: " + objectString2);
                                                    Log.e("keyvalue", "" + objects);
                                                    valueschartlistseries.add(new Valuesmodel(objectString2, objectString));

                                                    try {
                                                        yvalues.add(new PieEntry(Float.parseFloat(objectString2.replace(",", ""))));
                                                    } catch (NumberFormatException e) {
                                                        e.printStackTrace();
                                                    }

                                                }

                                                System.out.println("HalfPIEyvalues size" + yvalues.size());
                                                if (yvalues.size() > 0) {
                                                    PieDataSet dataSet = new PieDataSet(yvalues, "");
                                                    dataSet.setSliceSpace(2f);
                                                    dataSet.setColors(ColorTemplate.Any_COLORS);

                                                    dataSet.setValueFormatter(new MyValueFormatter());
                                                    PieData pieData1 = new PieData(dataSet);

                                                    chartlistItem.add(new HalfPieChartItem(pieData1, getApplicationContext(), arrayChartIName.get(d), arrayChartType.get(d), arrayChartINameCaption.get(d)));
                                                }

                                            }
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                } else if (arrayChartType.get(d).equalsIgnoreCase("donut")) {
                                    try {
                                        JSONArray jsonArray = jsonObject.getJSONArray("result");
                                        ReportviewModel reportviewModel = new ReportviewModel();
                                        System.out.println("ArraylengthResult : " + jsonArray.toString());
                                        {
                                            for (int i = 0; i < jsonArray.length(); i++) {
                                                JSONObject jsonarrayobject = jsonArray.getJSONObject(i);
                                                JSONObject jsonObjectheaderrow = jsonarrayobject.getJSONObject("headrow");
                                                repcaption.clear();
                                                repvalue.clear();
                                                Iterator<String> iter = jsonObjectheaderrow.keys();
                                                while (iter.hasNext()) {
                                                    String str_value = iter.next();
                                                    if (str_value.equalsIgnoreCase("rowno") || str_value.equalsIgnoreCase("axrowtype") || str_value.equalsIgnoreCase("axp__font") || str_value.equalsIgnoreCase("reccount") || str_value.equalsIgnoreCase("totalrows") || str_value.equalsIgnoreCase("datarows") || str_value.equalsIgnoreCase("pagesize")) {
                                                        Log.v("category key no", str_value);

                                                    } else {
                                                        Log.v("category key", str_value);

                                                        JSONObject innerJObject = jsonObjectheaderrow.getJSONObject(str_value);
                                                        System.out.println("innerJObject   : " + innerJObject);

                                                        Reportmodel reportmodelcaption = new Reportmodel();

                                                        reportmodelcaption.setCaptionname(str_value);

                                                        String str_width = innerJObject.optString("width");
                                                        String str_dec = innerJObject.optString("dec");
                                                        String str_align = innerJObject.optString("align");
                                                        String str_type = innerJObject.optString("type");
                                                        String str_hlink = innerJObject.optString("hlink");
                                                        String str_pop = innerJObject.optString("pop");
                                                        String str_hltype = innerJObject.optString("hltype");
                                                        String str_map = innerJObject.optString("map");
                                                        String str_hide = innerJObject.optString("hide");

                                                        reportmodelcaption.setWidth(str_width);
                                                        reportmodelcaption.setDec(str_dec);
                                                        reportmodelcaption.setAlign(str_align);
                                                        reportmodelcaption.setType(str_type);
                                                        reportmodelcaption.setHlink(str_hlink);
                                                        reportmodelcaption.setPop(str_pop);
                                                        reportmodelcaption.setHltype(str_hltype);
                                                        reportmodelcaption.setMap(str_map);
                                                        reportmodelcaption.setHide(str_hide);

                                                        System.out.println("innerJObject  str_value  : " + str_value + " type : " + str_type);

                                                        reportviewModel.fields.add(reportmodelcaption);
                                                        repcaption.add(str_value);

                                                        headrowreportArrayList.add(reportmodelcaption);
                                                    }
                                                }

                                                setDataFor_ChartAxis((ArrayList<Reportmodel>) headrowreportArrayList, arrayChartIName.get(d));
                                                JSONArray jsonArrayRow = jsonarrayobject.getJSONArray("row");
                                                Log.e("key", "" + jsonArrayRow);
                                                System.out.println("ArraylengthRow : " + jsonArrayRow.length());

                                                // Donut reads values as the pie branch does; only
                                                // the chart item class differs.
                                                List<PieEntry> yvalues = new ArrayList<>();

                                                for (int j = 0; j < jsonArrayRow.length(); j++) {
                                                    JSONObject objects = jsonArrayRow.getJSONObject(j);
                                                    for (int k = 0; k < chartDTLlist.size(); k++) {
                                                        if (arrayChartIName.get(d).equalsIgnoreCase(chartDTLlist.get(k).getIviewname())) {
                                                            x_clmn = chartDTLlist.get(k).getX_column();
                                                            y_clmn = chartDTLlist.get(k).getY_column();
                                                            chart_lbl = chartDTLlist.get(k).getChart_label();
                                                        }
                                                    }

                                                    String objectString = objects.getString(chart_lbl);
                                                    String objectString2 = objects.getString(x_clmn);

                                                    System.out.println("objectStringPie: " + objectString + "  objectString2 :" + objectString2);

                                                    System.out.println(" jsonArray.getString name: " + objectString);
                                                    System.out.println(" jsonArray.getString value: " + objectString2);
                                                    Log.e("keyvalue", "" + objects);
                                                    valueschartlistseries.add(new Valuesmodel(objectString2, objectString));

                                                    try {
                                                        yvalues.add(new PieEntry(Float.parseFloat(objectString2.replace(",", ""))));
                                                    } catch (NumberFormatException e) {
                                                        e.printStackTrace();
                                                    }

                                                }

                                                System.out.println("DONUTyvalues size" + yvalues.size());
                                                if (yvalues.size() > 0) {
                                                    PieDataSet dataSet = new PieDataSet(yvalues, "");
                                                    dataSet.setSliceSpace(2f);
                                                    dataSet.setColors(ColorTemplate.Any_COLORS);

                                                    dataSet.setValueFormatter(new MyValueFormatter());
                                                    PieData pieData1 = new PieData(dataSet);

                                                    chartlistItem.add(new DonutChartItem(pieData1, getApplicationContext(), arrayChartIName.get(d), arrayChartType.get(d), arrayChartINameCaption.get(d)));
                                                }
                                            }
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                } else if (arrayChartType.get(d).equalsIgnoreCase("line")) {
                                    try {
                                        JSONArray jsonArray = jsonObject.getJSONArray("result");
                                        ReportviewModel reportviewModel = new ReportviewModel();
                                        System.out.println("ArraylengthResult : " + jsonArray.toString());
                                        {
                                            for (int i = 0; i < jsonArray.length(); i++) {
                                                JSONObject jsonarrayobject = jsonArray.getJSONObject(i);
                                                JSONObject jsonObjectheaderrow = jsonarrayobject.getJSONObject("headrow");
                                                repcaption.clear();
                                                repvalue.clear();
                                                Iterator<String> iter = jsonObjectheaderrow.keys();
                                                while (iter.hasNext()) {
                                                    String str_value = iter.next();
                                                    if (str_value.equalsIgnoreCase("rowno") || str_value.equalsIgnoreCase("axrowtype") || str_value.equalsIgnoreCase("axp__font") || str_value.equalsIgnoreCase("reccount") || str_value.equalsIgnoreCase("totalrows") || str_value.equalsIgnoreCase("datarows") || str_value.equalsIgnoreCase("pagesize")) {
                                                        Log.v("category key no", str_value);

                                                    } else {
                                                        Log.v("category key", str_value);

                                                        JSONObject innerJObject = jsonObjectheaderrow.getJSONObject(str_value);
                                                        System.out.println("innerJObject   : " + innerJObject);

                                                        Reportmodel reportmodelcaption = new Reportmodel();

                                                        reportmodelcaption.setCaptionname(str_value);

                                                        String str_width = innerJObject.optString("width");
                                                        String str_dec = innerJObject.optString("dec");
                                                        String str_align = innerJObject.optString("align");
                                                        String str_type = innerJObject.optString("type");
                                                        String str_hlink = innerJObject.optString("hlink");
                                                        String str_pop = innerJObject.optString("pop");
                                                        String str_hltype = innerJObject.optString("hltype");
                                                        String str_map = innerJObject.optString("map");
                                                        String str_hide = innerJObject.optString("hide");

                                                        reportmodelcaption.setWidth(str_width);
                                                        reportmodelcaption.setDec(str_dec);
                                                        reportmodelcaption.setAlign(str_align);
                                                        reportmodelcaption.setType(str_type);
                                                        reportmodelcaption.setHlink(str_hlink);
                                                        reportmodelcaption.setPop(str_pop);
                                                        reportmodelcaption.setHltype(str_hltype);
                                                        reportmodelcaption.setMap(str_map);
                                                        reportmodelcaption.setHide(str_hide);

                                                        System.out.println("innerJObject  str_value  : " + str_value + " type : " + str_type);

                                                        reportviewModel.fields.add(reportmodelcaption);
                                                        repcaption.add(str_value);

                                                        headrowreportArrayList.add(reportmodelcaption);
                                                    }
                                                }

                                                setDataFor_ChartAxis((ArrayList<Reportmodel>) headrowreportArrayList, arrayChartIName.get(d));
                                                JSONArray jsonArrayRow = jsonarrayobject.getJSONArray("row");
                                                Log.e("key", "" + jsonArrayRow);
                                                System.out.println("ArraylengthRow : " + jsonArrayRow.length());

                                                // Line points use x = row index and the _yaxis
                                                // value. itemName collects the labels and iValues
                                                // the _xaxis text, and both are passed to
                                                // LineChartItems.
                                                ArrayList<Entry> yvalues = new ArrayList<>();
                                                ArrayList<String> itemName = new ArrayList<>();
                                                ArrayList<String> iValues = new ArrayList<>();

                                                for (int j = 0; j < jsonArrayRow.length(); j++) {
                                                    JSONObject objects = jsonArrayRow.getJSONObject(j);

                                                    for (int k = 0; k < chartDTLlist.size(); k++) {
                                                        if (arrayChartIName.get(d).equalsIgnoreCase(chartDTLlist.get(k).getIviewname())) {
                                                            x_clmn = chartDTLlist.get(k).getX_column();
                                                            y_clmn = chartDTLlist.get(k).getY_column();
                                                            chart_lbl = chartDTLlist.get(k).getChart_label();
                                                        }
                                                    }

                                                    String objectString = objects.getString(chart_lbl);
                                                    String objectString2 = objects.getString(x_clmn);
                                                    String objectString3 = objects.getString(y_clmn);
                                                    itemName.add(objectString);
                                                    iValues.add(objectString2);

                                                    System.out.println("objectStringLinChart: " + objectString + "  objectString2 :" + objectString2 + "  : " + objectString3);

                                                    Log.e("keyvalue", "" + objects);
                                                    valueschartlistseries.add(new Valuesmodel(objectString2, objectString));

                                                    try {
                                                        // replaceAll takes a regular expression, but "," has
                                                        // no special meaning in one, so this strips commas
                                                        // just as replace does in the other branches.
                                                        yvalues.add(new Entry(j, Float.parseFloat(objectString3.replaceAll(",", ""))));
                                                    } catch (NumberFormatException e) {
                                                        e.printStackTrace();
                                                    }

                                                }
                                                ///LINE CHART
                                                System.out.println("LINEyvaluessss size" + yvalues.size());

                                                if (yvalues.size() > 0) {

                                                    LineDataSet set1;
                                                    // One line data set, 1.8 units wide, with filled
                                                    // circles of radius 4 at the points and no
                                                    // horizontal highlight line.
                                                    set1 = new LineDataSet(yvalues, "Line chart");

                                                    set1.setColors(ColorTemplate.Any_COLORS);
                                                    set1.setLineWidth(1.8f);
                                                    set1.setCircleRadius(4f);

                                                    set1.setDrawCircleHole(false);
                                                    set1.setDrawHorizontalHighlightIndicator(false);

                                                    ArrayList<ILineDataSet> dataSets = new ArrayList<>();
                                                    dataSets.add(set1); // add the data sets

                                                    ChartData<ILineDataSet> leftAxisMapper = new LineData(dataSets);
                                                    leftAxisMapper.setValueFormatter(new MyValueFormatter());

                                                    chartlistItem.add(new LineChartItems(leftAxisMapper, getApplicationContext(), itemName, arrayChartIName.get(d), arrayChartType.get(d), arrayChartINameCaption.get(d), iValues));

                                                }
                                            }
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                } else {
                                    // Unknown or empty chart types add no item. They have already
                                    // counted toward finalICount, so they do not hold up the
                                    // build.
                                    System.out.println("arrayChartTypeValue : " + arrayChartType.size() + "  : " + arrayChartType.get(d));
                                    System.out.println("iChartTypeFinal : " + iChartType);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        // The chart grid is bound only once all answers are in; until then the
                        // Charts screen's grid has no adapter.
                        chartAdaptr = new ChartDataAdapter(getApplicationContext(), chartlistItem);
                        gridView.setAdapter(chartAdaptr);
                        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            public void onItemClick(AdapterView<?> argo, View v, int position, long id) {
                                // position indexes chartlistItem. The data-with-report flag and
                                // the offline flag are read from the dashMenuList entry with the
                                // same iview name.
                                DashMenuViewModel chartMenuEntry = findChartMenuEntry(chartlistItem.get(position).getIname());
                                String str_datawithreport = chartMenuEntry != null ? chartMenuEntry.getChart_with_data() : "";
                                String str_menu_offline = chartMenuEntry != null ? chartMenuEntry.getMenu_offline() : "";

                                System.out.println("chart_with_data::" + str_datawithreport);
                                Intent iChar = new Intent(MenuListActivity.this, ChartActivity.class);
                                // message carries the item's view type number. At this point
                                // chartDTLlist holds only the axis entry of the last result parsed
                                // in the build.
                                iChar.putExtra("message", chartlistItem.get(position).getItemType());
                                iChar.putExtra("iviewname", chartlistItem.get(position).getIname());
                                iChar.putExtra("iviewtype", chartlistItem.get(position).getChartType());
                                iChar.putExtra("caption", chartlistItem.get(position).getIviewCaption());
                                iChar.putExtra("chart_dtl_list", chartDTLlist);
                                iChar.putExtra("listDatawithreport", str_datawithreport);
                                iChar.putExtra("offlineMode", str_menu_offline);

                                startActivity(iChar);

                            }

                        });
                        // This hide covers only the final answer; earlier hides come from the
                        // params callbacks.
                        CommonUtils.hideProgressDialog(pDialog);
                    }
                } catch (JSONException e2) {

                    // Reached when the joined answers do not parse as a JSON array. No charts are
                    // bound and the grid stays without an adapter.
                    e2.printStackTrace();
                }
                System.out.println("listvalueOnSecondAPI :: " + chartlistItem.size());
                System.out.println("finalArrayValueOnSecondAPILast: " + array.toString());
            }

            @Override
            public void onGetFailed(String msg) {
                System.out.println("IVIEW_Service_call_DashboardError:: " + msg);
                CommonUtils.hideProgressDialog(pDialog);
                CommonUtils.showAlertToast("RESULT" + msg, MenuListActivity.this, coordinatorLayout_menulist);
                // The success path runs directly, so the failed entry's slot in the parallel lists
                // holds {} and three empty strings, and the build still starts if this was the
                // last answer.
                onGetSuccess("{}", "", "", "");
            }

        });

    }

    /**
     * Starts the chart flow for every entry in dashMenuList: one params request each, whose
     * handlers send the iview request. The three metadata lists get new empty lists here, while
     * array and finalICount are not reset. It is called from populateMenuItem when the Charts
     * screen is built.
     */
    private void makeJsonobjreportsrequestVyIviewName() {
        arrayChartType = new ArrayList<>();
        arrayChartIName = new ArrayList<>();
        arrayChartINameCaption = new ArrayList<>();
        // The target count is the number of chart entries in dashMenuList. Each entry first gets a
        // params request and then, from its result handler, one iview request, and the iview
        // answers are what finalICount counts.
        finalIViewLength = dashMenuList.size();
        for (int iViewListLength = 0; iViewListLength < dashMenuList.size(); iViewListLength++) {
            try {
                // Each entry's type, struct name and caption are passed along. An exception while
                // starting one request is printed and the loop moves on to the next entry.
                makeGetIViewParamsServiceCall(dashMenuList.get(iViewListLength).getMenuType(), dashMenuList.get(iViewListLength).getMenuStructID(), dashMenuList.get(iViewListLength).getMenuCap());

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Finds the columns whose names end, ignoring case, in _xaxis, _yaxis and _lbl, and makes them
     * chartDTLlist's only entry, for iview iname. With columns region_lbl, qty_xaxis and amt_yaxis
     * the entry is (iname, qty_xaxis, amt_yaxis, region_lbl).
     */
    private void setDataFor_ChartAxis(ArrayList<Reportmodel> headrowreportArrayList, String iname) {
        chartDTLlist.clear();
        String str_x_colm = "", str_y_colm = "", str_lbl_colm = "";
        // When several names share a suffix, the one latest in the list wins. Columns from earlier
        // answers sit before the current answer's, so a match in the current answer overrides
        // them.
        for (int i = 0; i < headrowreportArrayList.size(); i++) {
            if (headrowreportArrayList.get(i).getCaptionname().toLowerCase().endsWith("_xaxis")) {
                str_x_colm = headrowreportArrayList.get(i).getCaptionname();
            }
            if (headrowreportArrayList.get(i).getCaptionname().toLowerCase().endsWith("_yaxis")) {
                str_y_colm = headrowreportArrayList.get(i).getCaptionname();
            }
            if (headrowreportArrayList.get(i).getCaptionname().toLowerCase().endsWith("_lbl")) {
                str_lbl_colm = headrowreportArrayList.get(i).getCaptionname();
            }
        }

        chartDTLlist.add(new ChartDTLmodel(iname, str_x_colm, str_y_colm, str_lbl_colm));
    }

    /**
     * Requests the parameter definitions of one iview. Success and failure both go on to
     * parseIviewparamsJson, which sends the iview request when online. If the success body is not
     * JSON, or parsing throws something other than JSONException, the catch hides the dialog and
     * no iview request is sent for this entry.
     */
    private void makeGetIViewParamsServiceCall(final String trnMenuType, final String trnStructName, final String trnMenuName) {

        new AxmIo(MenuListActivity.this).IVIEWParams_Service_call(trnStructName, MenuListActivity.this, new RetrofitResultInterface() {

            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
            @Override
            public void onGetSuccess(String message) {
                System.out.println("iviewParamSuccess:: " + message);
                try {
                    JSONObject jsonobject = new JSONObject(message);
                    parseIviewparamsJson(jsonobject, null, trnMenuType, trnMenuName, trnStructName);
                    CommonUtils.hideProgressDialog(pDialog);
                } catch (Exception e) {
                    e.printStackTrace();
                    CommonUtils.hideProgressDialog(pDialog);
                }
            }

            @Override
            public void onGetFailed(String msg, String status) {
                CommonUtils.hideProgressDialog(pDialog);
                System.out.println("iviewParamError:: " + msg);
                CommonUtils.showAlertToast(msg != null && msg.length() > 0 ? msg : status != null && status.length() > 0 ? status : "", MenuListActivity.this, coordinatorLayout_menulist);
                // On failure an empty object is parsed. Its missing result array throws inside
                // parseIviewparamsJson and is caught there, so no parameters are added, and the
                // iview request still goes out when online.
                parseIviewparamsJson(new JSONObject(), null, trnMenuType, trnMenuName, trnStructName);
            }
        });
    }

    /**
     * Turns one params answer into ParamsModel entries appended to the static
     * ParamsviewModel.paramFields, then sends the iview request if online. A JSONException
     * anywhere stops the parsing but not the request, so the iview may be called with only the
     * fields read up to that point.
     */
    private void parseIviewparamsJson(JSONObject reptparamJson, HashMap<String, String> paramsHashmap, final String trnMenuType, final String trnMenuName, final String trnStructName) {
        try {
            paramsviewModel = new ParamsviewModel();
            // A missing result array throws here, and the request at the end still runs.
            final JSONArray jsonArray = reptparamJson.getJSONArray("result");
            for (int i = 0; i < jsonArray.length(); i++) {
                modelList = new ArrayList<>();
                JSONObject obj = (JSONObject) jsonArray.get(i);
                // A result with an error object shows its message and adds no fields.
                if (obj.has("error")) {
                    JSONObject errObj = obj.getJSONObject("error");
                    String errormsg = errObj.getString("msg");
                    String errorstatus = errObj.getString("status");
                    System.out.println("errorSave: " + errormsg + " : errormsg : " + errorstatus);
                    CommonUtils.showAlertToast("Reportparams loading failed  : " + errormsg, MenuListActivity.this, coordinatorLayout_menulist);
                } else {

                    JSONObject jresult = obj.getJSONObject("result");
                    int paramscount = 0;

                    paramscount = jresult.length();

                    // A result without a root key throws here, before any field is read, which
                    // ends the parsing.
                    JSONObject rootObj = jresult.getJSONObject("root");

                    System.out.println("paramscount" + paramscount);

                    Iterator<String> iter = jresult.keys();
                    while (iter.hasNext()) {
                        String keyStr = iter.next();
                        // root carries the iview name and the showparams flag; every other key is
                        // one parameter field.
                        if (keyStr.equalsIgnoreCase("root")) {
                            JSONObject rootJOBJ = jresult.getJSONObject(keyStr);
                            String rootname = rootJOBJ.getString("name");
                            String nparamssowparams = rootJOBJ.getString("showparams");

                            Log.e("nparamsrootname", rootname);
                            Log.e("nparamssowparams", nparamssowparams);

                            if (nparamssowparams.equalsIgnoreCase("true")) {
                                isParamAvailable = true;
                                root_showParms = "true";
                            } else {
                                isParamAvailable = false;
                                root_showParms = "false";
                            }
                            // invalidateOptionsMenu makes the framework call onCreateOptionsMenu
                            // again, which rebuilds the search menu.
                            invalidateOptionsMenu();

                        } else {
                            isParamAvailable = true;
                            invalidateOptionsMenu();
                            System.out.println("KeyOtherthnaRoot:::" + keyStr);
                            Log.e("nparamssowparamsempty", "" + keyStr.isEmpty());

                            JSONObject recordJOBJ = jresult.getJSONObject(keyStr);
                            ParamsModel mParamsModel = new ParamsModel();

                            // Each of these attributes is read with getString, which throws when
                            // one is missing and ends the parsing. A field lacking any of them is
                            // not added, and neither are the keys read after it.
                            String a0 = recordJOBJ.getString("a0");
                            mParamsModel.setFieldid_a0(a0);
                            Log.e("fieldid_a0", a0);
                            String a2 = recordJOBJ.getString("a2");
                            mParamsModel.setFieldcaption_a2(a2);
                            Log.e("fieldcaption_a2", a2);
                            String a4 = recordJOBJ.getString("a4");
                            mParamsModel.setFieldtype_a4(a4);
                            Log.e("fieldtype_a4", a4);
                            String a9 = recordJOBJ.getString("a9");
                            mParamsModel.setMultiselect_a9(a9);
                            Log.e("multiselect_a9", a9);
                            String a6 = recordJOBJ.getString("a6");
                            mParamsModel.setExpression_a6(a6);
                            Log.e("expression_a6", a6);
                            String a10 = recordJOBJ.getString("a10");
                            mParamsModel.setValidateexp_a10(a10);
                            Log.e("validateexp_a10", a10);
                            String a21 = recordJOBJ.getString("a21");
                            mParamsModel.setHidden_a21(a21);
                            Log.e("hidden_a21", a21);
                            String a5 = recordJOBJ.getString("a5");
                            mParamsModel.setFielddecimal_a5(a5);
                            Log.e("fielddecimal_a5", a5);
                            String a12 = recordJOBJ.getString("a12");
                            mParamsModel.setSavevalue_a12(a12);
                            Log.e("savevalue_a12", a12);
                            String a14 = recordJOBJ.getString("a14");
                            mParamsModel.setDynamic_param_a14(a14);
                            Log.e("dynamic_param_a14", a14);
                            String a56 = recordJOBJ.getString("a56");
                            mParamsModel.setPvalue_a56(a56);
                            Log.e("pvalue_a56", a56);
                            String fieldid = recordJOBJ.getString("a13");
                            Log.e("fieldidvalue", fieldid);
                            mParamsModel.setMoe_a13(fieldid);

                            // a15, attr and response are optional. a15 is cast to an object and
                            // must contain an s key. attr needs both ord and value, and an empty
                            // value leaves the model's attribute value unset.
                            if (recordJOBJ.has("a15")) {
                                JSONObject a15 = (JSONObject) recordJOBJ.get("a15");
                                mParamsModel.setDeps_a15(String.valueOf(a15));
                                mParamsModel.setDeps_child_s(a15.getString("s"));
                            }

                            if (recordJOBJ.has("attr")) {
                                JSONObject innerattrObj = recordJOBJ.getJSONObject("attr");
                                attributeorder = innerattrObj.getString("ord");
                                Log.e("attributeorder", attributeorder);
                                mParamsModel.setAttrord(attributeorder);
                                modelList.add(attributeorder);
                                String attrvalue = innerattrObj.getString("value");
                                if (attrvalue != null && attrvalue.length() > 0) {
                                    mParamsModel.setAttrvalue(attrvalue);
                                }

                            }
                            if (recordJOBJ.has("response")) {
                                JSONArray getResponseList = recordJOBJ.getJSONArray("response");
                                System.out.println("paramsmodeldependencyinsidevalue" + getResponseList);
                                mParamsModel.setFieldresponse(getResponseList);
                            }

                            // The field's key becomes its caption. The model is appended to the
                            // static list that CALL_IVIEW_SERVICE turns into request parameters.
                            mParamsModel.setParamscaption(keyStr);
                            ParamsviewModel.paramFields.add(mParamsModel);
                        }
                    }

                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The request is sent even after a parse error, so each params answer leads to at most one
        // iview request, made only when online. Offline, the connectivity notice is shown instead.
        if (!NetworkUtils.isNetworkAvailable(MenuListActivity.this))
            CommonUtils.netConnectivityFailed(MenuListActivity.this);
        else
            CALL_IVIEW_SERVICE(trnMenuType, trnMenuName, trnStructName);
    }

    /**
     * Grid adapter over chart items: each ChartItem builds its own view and reports its own view
     * type.
     */
    private class ChartDataAdapter extends ArrayAdapter<ChartItem> {

        View rowview;

        public ChartDataAdapter(Context context, List<ChartItem> objects) {
            super(context, 0, objects);
        }

        /**
         * The type number comes from the item itself. ArrayAdapter requires it to lie between 0
         * and getViewTypeCount() - 1.
         */
        @Override
        public int getItemViewType(int position) {
            // return the views type
            int itemType = getItem(position).getItemType();
            System.out.println("getItemType : " + itemType);
            return getItem(position).getItemType();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // The item builds the cell, receiving the position, convertView and the adapter's
            // context.
            ChartItem ci = getItem(position);
            return ci.getView(position, convertView, getContext());
        }

        /**
         * The count is fixed at 9 however many items exist. It must be larger than every item type
         * number, and the framework reads it when the adapter is set.
         */
        @Override
        public int getViewTypeCount() {
            int getCount = getCount();
            System.out.println("getItemTypegetCount: " + getCount);
            return 9;
        } // we have 9 different item-types

    }

}
