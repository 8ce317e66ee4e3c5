package com.jalvono.axpertmobile.jobs;

import static com.jalvono.axpertmobile.jobs.PosJobsTest.seenWhile;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import org.junit.Test;

/** The drawer's Inbound, Update Offline Data and Outbound against the server. */
public class SyncJobsTest extends AppTest {

    @Test
    public void inboundFetchesATableTheFirstSyncCouldNotGet() throws Exception {
        // the server cannot answer for its customers during the first login
        act("server alter table CUSTOMER rename to CUSTOMER_OFF");
        loginAsAdmin();
        assertEquals("0", local("select DataLstModifiedon from AXM_POSQUERIES where TabName = 'CUSTOMER'"));
        act("server alter table CUSTOMER_OFF rename to CUSTOMER");
        String syncedAtLogin = local("select parvalue from axappData where particular = 'last_Data_SyncDate'");
        Thread.sleep(1000); // the sync date counts seconds
        act("drawer nav_Inbound");
        assertEquals("3", local("select count(*) from CUSTOMER"));
        assertEquals("0", local("select count(*) from AXM_POSQUERIES where DataLstModifiedon = '0'"));
        assertNotEquals(syncedAtLogin, local("select parvalue from axappData where particular = 'last_Data_SyncDate'"));
    }

    @Test
    public void updateOfflineDataAppliesTheServersNewChanges() throws Exception {
        loginAsAdmin();
        assertTrue(seenWhile(this, "drawer nav_updateOffData").contains("DB is up to date"));
        // the feed's change predates the first sync, which already brought the tables up to date
        assertEquals("0", local("select count(*) from INSTOCK where uniquekey = 'ST-P003-B2'"));
        // the back office records a new batch of chips after the login
        act("server update axpos_updates set modifiedon = datetime('now', 'localtime', '+1 minute')");
        act("drawer nav_updateOffData");
        assertEquals("100", local("select availableqty from INSTOCK where uniquekey = 'ST-P003-B2'"));
    }

    @Test
    public void outboundUploadsTheSalesOfThePointOfSale() throws Exception {
        app.pair(PosJobsTest.PRINTER_MAC, "MP80-Printer");
        loginAsAdmin();
        act("drawer nav_posActivity", "clicktext Cola 300ml", "click btn_save", "click btn_saveInvoice", "dialogpick MP80-Printer");
        act("back", "back");
        act("drawer nav_Outbound");
        assertEquals("T", local("select syncstatus from productout"));
        String csv = new String(java.nio.file.Files.readAllBytes(java.nio.file.Paths.get(server.first("select storedas from axm_files where filename like '%productout%'").get("storedas"))));
        // rate, gross, tax, discount and net: the cart's 20 and 12% tax
        assertTrue(csv, csv.contains("\"20\",\"20\",\"2.4\",\"0\",\"22.4\""));
    }

    @Test
    public void outboundWithNothingToSendSaysSo() throws Exception {
        loginAsAdmin();
        assertTrue(seenWhile(this, "drawer nav_Outbound").contains("No data to sync"));
    }
}
