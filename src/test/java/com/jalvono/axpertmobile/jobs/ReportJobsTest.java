/*
 * Drives the report screen through the app driver's text commands and checks what it renders. Most
 * tests log in as admin and open the Sales Report from the Reports list, then check the rows, the
 * record-count label, the link from an order number to its form, the Home menu, the xls export and
 * a server error shown in place of the rows. updateOfflineDataThenGoOffline is static and
 * package-visible, so other tests can call it with their own app and server. It must start online
 * and leaves both the app's network and the server down.
 */
package com.jalvono.axpertmobile.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;


import com.jalvono.axpertmobile.start.AppDriver;
import com.jalvono.axpertmobile.ui.DashboardActivity;
import com.jalvono.axpertmobile.ui.FormActivity;
import com.jalvono.axpertmobile.ui.ReportActivity;

import org.junit.Test;

import java.io.File;

import jxl.Sheet;
import jxl.Workbook;
import standin.server.StandInServer;

/** ReportActivity: run an iview with its parameters, its rows, a hyperlink to the form, home, export, offline. */
public class ReportJobsTest extends AppTest {

    /** Settings' "update offline data" (its report cache is written 6 s after the menu reply), then no network and no server. */
    static void updateOfflineDataThenGoOffline(AppDriver app, StandInServer server) throws Exception {
        // Starts from the dashboard drawer, so it needs a logged-in session and a running server.
        app.run("drawer nav_Settings");
        app.run("click btn_settings_update_offline");
        // The update waits fixed times (6 s, then 1 s) for the server's replies.
        app.run("wait 8");
        app.run("back");
        // the drawer it was chosen from has closed (its animation does not run here)
        ((androidx.drawerlayout.widget.DrawerLayout) app.find("drawer_layout")).closeDrawer(androidx.core.view.GravityCompat.START, false);
        app.settle();
        app.run("offline");
        // With the server stopped as well as the app's network, no later request can be answered,
        // so the report must come from the local tables.
        server.stop();
    }

    private void openSalesReport() throws Exception {
        loginAsAdmin();
        act("clicktext Reports", "clicktext Sales Report");
        on(ReportActivity.class);
    }

    @Test
    public void runAReportOpenARowInItsFormAndGoHome() throws Exception {
        openSalesReport();
        // The unfiltered run lists both orders, so the label reads 2 records.
        assertShows("2 records");
        assertShows("Bolt Industries");
        // The order number is the row's link to its form, which then shows that order's customer
        // and amount.
        act("clicktext SO-0001");
        on(FormActivity.class);
        assertShows("Acme Traders");
        assertShows("580.00");
        // Leaving the form asks for confirmation; Yes returns to the report it was opened from.
        act("back", "clicktext Yes");
        on(ReportActivity.class);
        act("menu home");
        on(DashboardActivity.class);
        // The dashboard opened by Home carries the extra fromActivity set to REPORT.
        assertEquals("REPORT", app.current().getIntent().getStringExtra("fromActivity"));
    }

    @Test
    public void theParametersFilterTheRows() throws Exception {
        openSalesReport();
        // Setting To date to 04/06/2024 and running again leaves one row: SO-0001 falls in the
        // range and SO-0002 does not, so the label turns singular.
        act("fill To date = 04/06/2024", "click btn_report_run");
        assertShows("1 record");
        assertShows("SO-0001");
        assertFalse(shows("SO-0002"));
    }

    @Test
    public void exportWritesTheRowsToAnXlsOnlyWhereTheMenuAllowsIt() throws Exception {
        openSalesReport();
        act("clicktext Export");
        // Export writes into the app's external files folder Reports; exactly one file is
        // expected, so the folder must hold nothing else when the test starts.
        File[] files = new File(app.current().getExternalFilesDir("Reports"), "").listFiles();
        assertNotNull(files);
        assertEquals(1, files.length);
        assertTrue(files[0].getName().endsWith(".xls"));
        Sheet sheet = Workbook.getWorkbook(files[0]).getSheet(0);
        // jxl's getCell takes the column first, then the row: (0,0) is the first column's header
        // and (0,1) the first data row.
        assertEquals("Order no", sheet.getCell(0, 0).getContents());
        assertEquals("SO-0001", sheet.getCell(0, 1).getContents());

        act("back", "clicktext Stock Report");
        on(ReportActivity.class);
        assertShows("Cola 300ml");
        // The Stock Report's menu entry does not allow export, so no Export button appears.
        assertFalse(shows("Export"));
    }

    @Test
    public void offlineACachedReportRunsOnTheLocalTablesAndOthersStayShut() throws Exception {
        loginAsAdmin();
        updateOfflineDataThenGoOffline(app, server);
        act("clicktext Reports", "clicktext Sales Report");
        // The update did not cache the Sales Report, so it does not open offline and the app stays
        // on the dashboard.
        on(DashboardActivity.class);
        act("clicktext Stock Report");
        on(ReportActivity.class);
        assertShows("Cola 300ml");
        // Only the word is checked, so any row count passes.
        assertShows("records");
    }

    @Test
    public void anErrorTheServerAnswersIsShownInPlaceOfTheRows() throws Exception {
        openSalesReport();
        assertShows("Bolt Industries");
        // Deleting the iview's row on the server makes the next run fail; the server's message
        // then takes the place of the rows and the record count.
        act("server delete from axm_iviews where iname = 'salesrep'");
        act("click btn_report_run");
        assertShows("Report salesrep not found");
        assertFalse(shows("Bolt Industries"));
        assertFalse(shows("records"));
    }
}
