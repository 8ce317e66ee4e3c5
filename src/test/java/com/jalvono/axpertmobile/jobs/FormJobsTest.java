/*
 * Exercises the form screen end to end: opening new and listed records, cascading drop-downs, and
 * saving with and without a connection. Checks run on three sides: the visible field values, the
 * server's tables read through serverQuery or server.first, and the device's own AxmAudit table
 * read by audit. An offline save must leave a Pending audit row and no server row. A save refused
 * by its required-field check must leave both sides untouched. serverQuery sends the session id
 * kept in Const, and in these tests it is only called after a login.
 */
package com.jalvono.axpertmobile.jobs;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import com.jalvono.axpertmobile.utils.Const;

import com.jalvono.axpertmobile.ui.FormActivity;
import com.jalvono.axpertmobile.ui.ListviewActivity;
import com.jalvono.axpertmobile.ui.ReportActivity;


import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** A form (tstruct) opened, filled, picked from, and saved online and offline. */
public class FormJobsTest extends AppTest {


    /** Runs SQL on the server stand-in through its getchoices method, in the logged-in session. */
    protected String serverQuery(String sql) throws Exception {
        // Builds the body
        // {"_parameters":[{"getchoices":{"axpapp":"demo","s":session,"sql":sql}}]}, which is
        // posted as JSON to /api.
        JsonObject call = new JsonObject();
        call.addProperty("axpapp", "demo");
        call.addProperty("s", Const.SEESION_ID);
        call.addProperty("sql", sql);
        JsonObject m = new JsonObject();
        m.add("getchoices", call);
        JsonArray params = new JsonArray();
        params.add(m);
        JsonObject body = new JsonObject();
        body.add("_parameters", params);
        // The reply comes back as raw text, so callers test it with contains, for example for an
        // expected record id or for the word recordid.
        HttpURLConnection c = (HttpURLConnection) new URL(server.url() + "/api").openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        // The body is written and its stream closed before getInputStream, which sends the request
        // and waits for the reply.
        try (OutputStream o = c.getOutputStream()) {
            o.write(body.toString().getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = c.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    private void openCustomerForm() throws Exception {
        loginAsAdmin();
        act("drawer Forms", "clicktext Customer");
        on(FormActivity.class);
    }

    /**
     * Opens the app's database file read-only and returns one "TransID Status inputjson" line per
     * AxmAudit row. An empty string means there are no rows, which is what a refused save must
     * leave.
     */
    private String audit() {
        String path = RuntimeEnvironment.getApplication().getDatabasePath("AxpertMobile.db").getPath();
        StringBuilder sb = new StringBuilder();
        try (SQLiteDatabase db = SQLiteDatabase.openDatabase(path, null, SQLiteDatabase.OPEN_READONLY);
             Cursor c = db.rawQuery("select TransID, Status, inputjson from AxmAudit", null)) {
            while (c.moveToNext()) sb.append(c.getString(0)).append(' ').append(c.getString(1)).append(' ').append(c.getString(2)).append('\n');
        }
        return sb.toString();
    }

    @Test
    public void newSalesOrderOpensWithItsTabsAndTodaysDate() throws Exception {
        loginAsAdmin();
        act("clicktext Sales Order");
        on(FormActivity.class);
        assertShows("Items");
        // The date field must default to today in dd/MM/yyyy, so the expected text is built at run
        // time.
        assertShows(new SimpleDateFormat("dd/MM/yyyy", Locale.ROOT).format(new Date()));
        assertEquals("", valueOf("Order no"));
    }

    @Test
    public void aRecordOpenedFromTheListShowsItsValuesAndSavesOverItself() throws Exception {
        loginAsAdmin();
        act("drawer Forms", "clicktext Supplier", "click fab_menu_list", "click fab_menu_listview");
        // The column dialog may need a few settle passes to appear; at most five are tried before
        // the pick commands run.
        for (int i = 0; i < 5 && !shows("Field Selection"); i++) app.settle();
        act("pick lv_settings_primarytitle Supplier name", "click btn_pDialoglvBtn", "clicktext Metro Snacks");
        on(FormActivity.class);
        assertEquals("Metro Snacks", valueOf("Supplier name"));
        assertEquals("Chennai", valueOf("Town"));
        assertEquals("044-5551003", valueOf("Contact no"));
        act("fill Contact no = 044-5559999", "menu action_save");
        on(ListviewActivity.class);
        // The recordid in the server's reply shows the save updated the opened record, and a count
        // still at 3 shows no new row was added.
        assertTrue(serverQuery("select recordid from tsupplier where suppphone = '044-5559999'").contains("1000000003"));
        assertEquals("3", server.first("select count(*) n from tsupplier").get("n"));
    }

    @Test
    public void searchDropDownListsTheServerValuesAndFillsThePick() throws Exception {
        openCustomerForm();
        act("tap City");
        assertShows("Chennai");
        assertShows("Mumbai");
        act("dialogpick Mumbai");
        assertEquals("Mumbai", valueOf("City"));
    }

    @Test
    public void cityLimitsTheCustomersAndTheCustomerFillsThePhone() throws Exception {
        loginAsAdmin();
        act("clicktext Sales Order");
        act("tap City", "dialogpick Pune");
        act("tap Customer");
        assertShows("Citrus Foods");
        // A customer from another city must not be offered once Pune limits the list.
        assertFalse(shows("Bolt Industries"));
        act("dialogpick Acme Traders");
        // Picking the customer must fill the phone from that customer's data.
        assertEquals("020-5550101", valueOf("Phone"));
        // another city clears the customer picked for the old one
        act("tap City", "dialogpick Mumbai");
        assertEquals("", valueOf("Customer"));
    }

    @Test
    public void saveOnlineStoresTheRecordOnTheServerAndResetsTheForm() throws Exception {
        openCustomerForm();
        act("fill Customer name = Zen Mart");
        act("tap City", "dialogpick Pune");
        act("menu action_save");
        // The reply must hold the expected recordid for a row with both the name and the picked
        // city. The emptied name field shows the form was reset after the save.
        assertTrue(serverQuery("select recordid from tcustomer where custname = 'Zen Mart' and city = 'Pune'").contains("1000000005"));
        assertEquals("", valueOf("Customer name"));
    }

    @Test
    public void saveWithoutARequiredFieldSendsNothing() throws Exception {
        openCustomerForm();
        act("fill Customer name = Zen Mart");
        act("menu action_save");
        // City is left blank, so the save must be refused: no server row, the typed name still in
        // the field, and no audit row on the device.
        assertFalse(serverQuery("select recordid from tcustomer where custname = 'Zen Mart'").contains("recordid"));
        assertEquals("Zen Mart", valueOf("Customer name"));
        assertEquals("", audit());
    }

    @Test
    public void saveOfflineKeepsAPendingAuditRowForTheOutbound() throws Exception {
        openCustomerForm();
        act("tap City", "dialogpick Pune"); // the drop-down is now cached
        // Going offline after the first pick means the pick of Mumbai below must be served from
        // the device.
        act("offline");
        act("fill Customer name = Yak Foods");
        act("tap City", "dialogpick Mumbai", "menu action_save");
        String a = audit();
        // The audit line must start with TransID custm and Status Pending, and its inputjson must
        // carry both the new name and the city picked while offline.
        assertTrue(a, a.startsWith("custm Pending ") && a.contains("\"custname\":\"Yak Foods\"") && a.contains("\"city\":\"Mumbai\""));
        // The server must not have the record yet; it only exists in the pending audit row.
        assertFalse(serverQuery("select recordid from tcustomer where custname = 'Yak Foods'").contains("recordid"));
    }

    @Test
    public void aRecordOpenedASecondTimeFromTheCachedStructureShowsItsValues() throws Exception {
        loginAsAdmin();
        // The record is opened, left with back and a Yes, then opened again, so the second open
        // uses the structure stored by the first.
        act("clicktext Reports", "clicktext Sales Report", "clicktext SO-0001", "back", "clicktext Yes", "clicktext SO-0001");
        on(FormActivity.class);
        assertShows("Acme Traders");
    }

    @Test
    public void savingARecordFromTheListOpensTheReportItsActionNames() throws Exception {
        openCustomerForm();
        act("click fab_menu_list", "click fab_menu_listview", "clicktext Go", "clicktext Delta Stores");
        on(FormActivity.class);
        act("fill Customer name = Delta Stores");
        act("tap City", "dialogpick Chennai", "menu action_save");
        // After this save the app moves to a report instead of going back to the list.
        on(ReportActivity.class);
        assertShows("Sales Report");
    }
}
