/*
 * Checks the dashboard through AppTest's action lines. It covers what the grid, tabs, global
 * search and drawer open and which intent extras they pass, the offline refusal of uncached
 * entries, downloaded menu icons and server lookup fields. It also covers the purge and
 * clear-cache drawer entries and a landscape rotation. Tests compare what the UI did with what was
 * stored, reading the app's own SQLite tables through rows and the static Const menu list through
 * menuIndex. Each test logs in first, as admin, user1 or the seeded cashier, because the menu and
 * drawer differ by user.
 */
package com.jalvono.axpertmobile.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;

import com.google.android.material.navigation.NavigationView;
import com.jalvono.axpertmobile.R;
import com.jalvono.axpertmobile.dal.DataAccessLayer;
import com.jalvono.axpertmobile.ui.ChartActivity;
import com.jalvono.axpertmobile.ui.DashboardActivity;
import com.jalvono.axpertmobile.ui.FirstTimeActivity;
import com.jalvono.axpertmobile.ui.FormActivity;
import com.jalvono.axpertmobile.ui.MenuListActivity;
import com.jalvono.axpertmobile.ui.ReportActivity;
import com.jalvono.axpertmobile.utils.Const;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

/** The dashboard: the menu grid, icons, search, lookup fields and the drawer. */
public class DashboardJobsTest extends AppTest {

    /**
     * Counts a table's rows through the app's database helper singleton, which AppTest resets
     * before each test. The table name is joined into the SQL as it stands, so callers pass plain
     * table names only.
     */
    static long rows(String table) {
        SQLiteDatabase db = DataAccessLayer.DatabaseHelper.getInstance(RuntimeEnvironment.getApplication()).getReadableDatabase();
        try (Cursor c = db.rawQuery("select count(*) from " + table, null)) {
            c.moveToFirst();
            return c.getLong(0);
        }
    }

    /**
     * Returns the index in Const.MENULIST of the entry matching both structure name and type, or
     * -1 when none matches. Tests compare the app's menuList_Index extra with this index rather
     * than a fixed number, which a reordered menu would change.
     */
    static int menuIndex(String sname, String type) {
        for (int i = 0; i < Const.MENULIST.size(); i++) {
            if (Const.MENULIST.get(i).getSname().equals(sname) && Const.MENULIST.get(i).getStruct_type().equals(type)) return i;
        }
        return -1;
    }

    @Test
    public void gridOpensFormFolderReportAndChartWithTheirExtras() throws Exception {
        loginAsAdmin();
        // A form card passes its structure name and marks that it was opened from the dashboard.
        act("tab Masters", "clicktext Customer");
        Intent form = on(FormActivity.class).getIntent();
        assertEquals("custm", form.getStringExtra("structName"));
        assertEquals("dashboard", form.getStringExtra("structFrom"));

        // A folder card opens another MenuListActivity; its parent extra is the folder caption
        // followed by ~1, and folder_id names the folder.
        act("back", "clicktext Lookups");
        Intent folder = on(MenuListActivity.class).getIntent();
        assertEquals("SubFLD", folder.getStringExtra("name"));
        assertEquals("Lookups~1", folder.getStringExtra("parent"));
        assertEquals("F21", folder.getStringExtra("folder_id"));

        // A report is passed by its position in the menu list, checked against menuIndex instead
        // of a name.
        act("back", "tab Reports", "clicktext Sales Report");
        Intent report = on(ReportActivity.class).getIntent();
        assertEquals("dashboard", report.getStringExtra("iViewFrom"));
        assertEquals(menuIndex("salesrep", "i"), report.getIntExtra("menuList_Index", -1));

        act("back", "tab Charts", "clicktext Sales by City");
        Intent chart = on(ChartActivity.class).getIntent();
        assertEquals("citysales", chart.getStringExtra("iviewname"));
        assertEquals("pie", chart.getStringExtra("iviewtype"));
        assertEquals("Sales by City", chart.getStringExtra("caption"));
        // offlineMode is F because the chart opened online; the chart's detail list travels as a
        // serializable extra.
        assertEquals("F", chart.getStringExtra("offlineMode"));
        assertNotNull(chart.getSerializableExtra("chart_dtl_list"));
    }

    @Test
    public void offlineTheGridOpensOnlyCachedEntries() throws Exception {
        loginAsAdmin();
        // After the offline action, a tap on an uncached form or chart only raises a snackbar and
        // the dashboard stays in front.
        act("offline");
        act("clicktext Sales Order");
        on(DashboardActivity.class);
        assertTrue(app.snackbarsSeen().toString(), app.snackbarsSeen().contains("Sales Order is not a offline Form"));
        act("tab Charts", "clicktext Sales by City");
        on(DashboardActivity.class);
        assertTrue(app.snackbarsSeen().toString(), app.snackbarsSeen().contains("Sales by City is not a offline Chart"));
    }

    @Test
    public void menuIconsAreDownloadedCachedAndShownInTheGrid() throws Exception {
        loginAsAdmin();
        // At least ten icons are already cached once the admin's dashboard shows, so they are
        // fetched during login.
        assertTrue(rows("trn_menu_icons") >= 10);
        // the grid is rebuilt from the cache when a tab is chosen
        act("tab Masters", "tab Sales");
        // The icon sits in the same card as the caption and is looked up from the caption view's
        // parent.
        ImageView icon = ((View) app.findByText("Sales Order").getParent()).findViewById(R.id.imageView_dashgrid);
        assertTrue(icon.getDrawable() instanceof BitmapDrawable);
        assertEquals(16, ((BitmapDrawable) icon.getDrawable()).getBitmap().getWidth()); // the server's 16 px icon
    }

    @Test
    public void globalSearchOpensTheFoundRecord() throws Exception {
        loginAsAdmin();
        // search_src_text is the SearchView's own text field; typing acme lists the matching
        // customer record.
        act("menu action_search_dashboard", "type search_src_text acme");
        assertShows("Customer Acme Traders");
        act("clicktext Customer Acme Traders");
        Intent form = on(FormActivity.class).getIntent();
        assertEquals("custm", form.getStringExtra("structName"));
        // The record id travels as a string extra, so the form opens the found record rather than
        // a blank one.
        assertEquals("1000000001", form.getStringExtra("structRecId"));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void globalSearchOfAReportOpensItWithItsParameters() throws Exception {
        loginAsAdmin();
        act("menu action_search_dashboard", "type search_src_text sales");
        assertShows("Sales report 2024");
        assertShows("Sales order SO-0001");
        act("clicktext Sales report 2024");
        Intent report = on(ReportActivity.class).getIntent();
        assertEquals(menuIndex("salesrep", "i"), report.getIntExtra("menuList_Index", -1));
        // hMapParam carries the report's saved parameters keyed by name; todate is checked both in
        // the extra and on screen.
        Map<String, String> params = (Map<String, String>) report.getSerializableExtra("hMapParam");
        assertEquals("31/12/2024", params.get("todate"));
        assertShows("31/12/2024");
    }

    @Test
    public void globalSearchListsOnlyTheUsersOwnAndSharedEntries() throws Exception {
        // user1 sees the shared sales order in the results but not the report entry, which is not
        // among that user's own or shared entries.
        configureServer();
        logIn("user1", "pass1");
        on(DashboardActivity.class);
        act("menu action_search_dashboard", "type search_src_text sales");
        assertShows("Sales order SO-0001");
        assertFalse(shows("Sales report 2024"));
    }

    @Test
    public void serverLookupFieldsAreLoadedAtTheDashboard() throws Exception {
        loginAsAdmin();
        // One lookup field row is stored locally and mirrored into Const.LDS_APICall_Field_List:
        // the custname field of sorder.
        assertEquals(1, rows("LDS_APICALL"));
        assertEquals(1, Const.LDS_APICall_Field_List.size());
        assertEquals("sorder", Const.LDS_APICall_Field_List.get(0).getStructname());
        assertEquals("custname", Const.LDS_APICall_Field_List.get(0).getSfield());
    }

    @Test
    public void drawerOpensTheFormReportAndChartLists() throws Exception {
        loginAsAdmin();
        act("drawer nav_Form");
        // Each drawer list passes its heading as the name extra.
        assertEquals("Forms", on(MenuListActivity.class).getIntent().getStringExtra("name"));
        assertShows("Sales Order");
        assertShows("Customer");
        act("back", "drawer nav_Report");
        assertEquals("Reports", on(MenuListActivity.class).getIntent().getStringExtra("name"));
        assertShows("Stock Report");
        act("back", "drawer nav_Chart");
        assertEquals("Charts", on(MenuListActivity.class).getIntent().getStringExtra("name"));
        assertShows("Sales by City");
    }

    @Test
    public void globalParametersOpenFromTheDrawerForAUserWhoseMenuHasThem() throws Exception {
        loginAsAdmin();
        act("drawer nav_axglo");
        Intent form = on(FormActivity.class).getIntent();
        assertEquals("AXGLO", form.getStringExtra("structName"));
        // closeAfterSave is set, so the global parameters form closes once saved.
        assertTrue(form.getBooleanExtra("closeAfterSave", false));
        assertShows("Global Parameters");
        assertShows("MAIN");
    }

    @Test
    public void globalParametersAreHiddenWhenTheMenuLacksThem() throws Exception {
        configureServer();
        logIn("user1", "pass1");
        NavigationView nav = on(DashboardActivity.class).findViewById(R.id.nav_view);
        // user1's menu lacks the global parameters, so the drawer item is still found in the menu
        // but hidden.
        assertFalse(nav.getMenu().findItem(R.id.nav_axglo).isVisible());
    }

    /** The seed's cashier: a menu without offline entries, so the drawer offers Purge. */
    void loginAsCashier() throws Exception {
        configureServer();
        logIn("cashier", "cash1");
        on(DashboardActivity.class);
    }

    @Test
    public void purgeEmptiesTheChosenTables() throws Exception {
        loginAsCashier();
        // The cached login count is taken first, to show that the purge leaves tables that were
        // not chosen untouched.
        long logins = rows("axmlogin");
        act("drawer nav_Purge");
        assertShows("Purge Table");
        assertShows("trn_menu_icons");
        act("type purge_frmDate 01/01/2024 00:00:00", "click purge_toDate", "clicktext OK"); // the picker's OK: today
        // dialogpick ticks a table in the list; OK then runs the purge and closes the dialog.
        act("dialogpick trn_menu_icons", "clicktext OK");
        assertFalse(shows("Purge Table"));
        assertEquals(0, rows("trn_menu_icons"));
        assertEquals(logins, rows("axmlogin"));
    }

    @Test
    public void purgedServersSendTheLogoutToTheFirstRunScreen() throws Exception {
        loginAsCashier();
        NavigationView nav = on(DashboardActivity.class).findViewById(R.id.nav_view);
        assertTrue(nav.getMenu().findItem(R.id.nav_Purge).isVisible());
        // Purging axmserver drops the saved server, so after the logout is confirmed the app opens
        // the first-run screen, where the server must be entered again before logging in.
        act("drawer nav_Purge", "type purge_frmDate 01/01/2024 00:00:00", "type purge_toDate 01/01/2099 00:00:00", "dialogpick axmserver", "clicktext OK");
        act("back", "clicktext Yes");
        on(FirstTimeActivity.class);
        act("type eTxt_server_url ${server}", "type eTxt_server_project demo", "click btn_server_save");
        logIn("cashier", "cash1");
        on(DashboardActivity.class);
    }

    @Test
    public void purgeRefusesMissingOrReversedDatesAndNoTable() throws Exception {
        loginAsCashier();
        // The dates are checked before the table list, so with a table ticked and no dates the
        // toast asks for the date.
        act("drawer nav_Purge", "dialogpick trn_menu_icons", "clicktext OK");
        assertEquals("Please fill the Date", ShadowToast.getTextOfLatestToast());
        // A from date later than the to date is refused even with a table ticked.
        act("type purge_frmDate 01/01/2099 00:00:00", "type purge_toDate 01/01/2024 00:00:00", "clicktext OK");
        assertEquals("To Date should be greater than the from Date", ShadowToast.getTextOfLatestToast());
        act("type purge_frmDate 01/01/2023 00:00:00", "dialogpick trn_menu_icons", "clicktext OK"); // unticks it
        // With valid dates but no table ticked, the dialog stays open and the table keeps its
        // rows.
        assertEquals("Please select the tables", ShadowToast.getTextOfLatestToast());
        assertShows("Purge Table");
        assertTrue(rows("trn_menu_icons") > 0);
    }

    @Test
    public void clearCacheForgetsTheCachedLogin() throws Exception {
        loginAsAdmin();
        // The admin's login leaves one cached login row; clear cache empties it along with the
        // cached structures and dropdowns.
        assertEquals(1, rows("axmlogin"));
        act("drawer nav_ClearCache");
        assertEquals(0, rows("axmlogin"));
        assertEquals(0, rows("AxmStructure"));
        assertEquals(0, rows("AxmDropDown"));
    }

    @Test
    public void turnedToLandscapeTheDashboardShowsThreeColumnsAndStaysInUse() throws Exception {
        loginAsAdmin();
        DashboardActivity dashboard = on(DashboardActivity.class);
        act("rotate");
        assertSame(dashboard, on(DashboardActivity.class));
        // Landscape keeps the same activity instance and sets the grid to three columns, and a tap
        // on the grid still opens a form.
        assertEquals(3, ((android.widget.GridView) app.find("listView1")).getNumColumns());
        act("clicktext Sales Order");
        on(FormActivity.class);
    }
}
