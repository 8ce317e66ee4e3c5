package com.jalvono.axpertmobile.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.jalvono.axpertmobile.start.AppDriver;
import com.jalvono.axpertmobile.ui.DashboardActivity;
import com.jalvono.axpertmobile.ui.FormActivity;
import com.jalvono.axpertmobile.ui.ListviewActivity;
import com.jalvono.axpertmobile.utils.ScanActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;


/** What a form offers beyond its plain fields (workflow, photo, signature, attachments, barcode, device fields, list, refresh). */
public class FormExtrasJobsTest extends AppTest {

    // ------------------------------------------------------------------ jobs

    @Test
    public void approveAVisitFromItsRecordList() throws Exception {
        // Opens the seeded record V-0001, whose workflow state starts as Pending.
        openSiteVisitRecord("admin", "admin123");
        assertShows("Pending");
        // Approve asks for a comment; OK sends it and the app goes back to the record list.
        act("click menu_workflow", "click fab_menu_wf_Approve", "type etv_wf_comments looks fine", "clicktext OK");
        on(ListviewActivity.class);
        // The server's workflow state and history rows show that the approval and its comment
        // reached it.
        assertEquals("Approved", server.first("select status from axm_wfstate where transid = 'svisit' and recordid = '1000000001'").get("status"));
        assertEquals("looks fine", server.first("select comments from axm_wfhistory where transid = 'svisit' and actname = 'approve'").get("comments"));
    }

    @Test
    public void takeAPhotoForAnImageFieldAndSaveIt() throws Exception {
        openSiteVisit();
        act("fill Visit no = V-0100", "tap Shelf photo");
        assertShows("Add Photo!");
        assertFalse("a _cam field offers the camera only", shows("Choose from gallery"));
        // The camera's result fills the image view with a bitmap before the save.
        act("dialogpick Take from camera");
        assertTrue(((ImageView) app.field("Shelf photo")).getDrawable() instanceof BitmapDrawable);
        act("menu action_save");
        // The record column keeps only the file name; the picture itself is stored as a row in
        // axm_files.
        assertEquals("photo_cam.jpg", server.first("select photo_cam from tsvisit where visitno = 'V-0100'").get("photo_cam"));
        assertNotNull(server.first("select size from axm_files where filename = 'photo_cam.jpg'"));
    }

    @Test
    public void theImagesButtonListsTheFormsImageFields() throws Exception {
        openSiteVisit();
        // The list button opens the floating menu; its image item opens a popup listing the form's
        // image fields in form order.
        act("click fab_menu_list", "click fab_menu_image");
        List<String> popup = new ArrayList<>();
        AppDriver.texts(app.find("captureList"), popup);
        assertEquals(Arrays.asList("Shelf photo", "Customer signature"), popup);
    }

    @Test
    public void signForTheVisitAndSaveTheSignature() throws Exception {
        openSiteVisit();
        // sign draws on the signature field; its file name and stored file are checked in the same
        // way as the photo's.
        act("fill Visit no = V-0101", "sign", "menu action_save");
        assertEquals("sig_customer.jpg", server.first("select sig_customer from tsvisit where visitno = 'V-0101'").get("sig_customer"));
        assertNotNull(server.first("select size from axm_files where filename = 'sig_customer.jpg'"));
    }

    @Test
    public void attachADocumentFromThePhoneAndSaveIt() throws Exception {
        // The file is written into the app's external Documents folder before the form opens, so
        // the file browser can list it. Its content is 16 bytes, the size the server records
        // below.
        File docs = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), "Documents");
        docs.mkdirs();
        Files.write(new File(docs, "quote.pdf").toPath(), "%PDF-1.4 a quote".getBytes());
        openSiteVisit();
        act("fill Visit no = V-0102");
        act("click fab_menu_list", "click fab_menu_attachment", "clicktext Documents");
        // dialogpick steps into Documents/ and ticks quote.pdf; Done returns to the form, which
        // then lists the attachment.
        act("dialogpick Documents/", "dialogpick quote.pdf", "clicktext Done");
        on(FormActivity.class);
        assertShows("quote");
        // the attachment list, then the attachment menu it was chosen from
        act("back", "back", "menu action_save");
        // The new record id is read first, so the attachment row can be matched to it through :p1.
        String rid = server.first("select recordid from tsvisit where visitno = 'V-0102'").get("recordid");
        assertEquals("quote.pdf", server.first("select filename from axm_attachments where transid = 'svisit' and recordid = :p1", rid).get("filename"));
        assertEquals("16", server.first("select size from axm_files where filename = 'quote.pdf'").get("size"));
    }

    @Test
    public void aPhotoFromTheCameraAndAPictureFromTheGalleryAreAttached() throws Exception {
        openSiteVisit();
        // Each pick opens the list of attached files over the picker; back returns to the picker.
        act("click fab_menu_list", "click fab_menu_attachment", "clicktext Camera", "back", "clicktext Gallery");
        // The camera's file starts with IMG_ and the gallery's with shelf, both ending .jpg;
        // matching by pattern leaves the rest of each name free.
        List<String> shown = app.visibleTexts();
        assertTrue(shown.toString(), shown.stream().anyMatch(t -> t.matches("IMG_.*\\.jpg")));
        assertTrue(shown.toString(), shown.stream().anyMatch(t -> t.matches("shelf.*\\.jpg")));
    }

    @Test
    public void scanABarcodeIntoAField() throws Exception {
        openSiteVisit();
        // scanicon taps the field's scan icon, which opens ScanActivity; scan then hands back the
        // code.
        act("scanicon Item barcode");
        assertTrue(app.current() instanceof ScanActivity);
        act("scan 8900000000031");
        on(FormActivity.class);
        assertEquals("8900000000031", valueOf("Item barcode"));
        assertTrue("focus moves on to the next field", app.field("Remarks").hasFocus());
    }

    @Test
    public void aVisitCarriesTheDevicesPositionAndImei() throws Exception {
        openSiteVisit();
        assertShows("Where and what");
        // The position comes from the location set in openForm and the device field from
        // AppDriver.DEVICE_ID, and both are saved with the record.
        assertEquals("18.5204", valueOf("Latitude"));
        assertEquals("73.8567", valueOf("Longitude"));
        assertEquals(AppDriver.DEVICE_ID, valueOf("Device"));
        act("fill Visit no = V-0103", "menu action_save");
        Map<String, String> saved = server.first("select latitude, longitude, imei_device from tsvisit where visitno = 'V-0103'");
        assertEquals("18.5204", saved.get("latitude"));
        assertEquals(AppDriver.DEVICE_ID, saved.get("imei_device"));
    }

    @Test
    public void theListButtonOpensTheFormsRecords() throws Exception {
        openSiteVisit();
        act("click fab_menu_list", "click fab_menu_listview");
        // The list screen's Go can appear only after a reply, so the test waits for it before
        // tapping.
        waitFor("Go");
        act("clicktext Go");
        ListviewActivity list = on(ListviewActivity.class);
        assertEquals("svisit", list.getIntent().getStringExtra("structName"));
        // The default here is true, so a false value proves the extra was set to false.
        assertFalse(list.getIntent().getBooleanExtra("isGrid", true));
        assertShows("V-0001");
    }

    @Test
    public void refreshFetchesTheStructureAgainAndHomeLeavesTheForm() throws Exception {
        openSiteVisit();
        act("server update axm_fields set fld_caption = 'Visit number *' where sname = 'svisit' and fld_name = 'visitno'");
        act("menu action_refresh");
        assertShows("Visit number");
        assertFalse(shows("Visit no "));
        act("menu action_home");
        on(DashboardActivity.class);
        // the form's position tracker got no new fix, and stops its updates with the form
        android.location.LocationManager lm = (android.location.LocationManager) RuntimeEnvironment.getApplication()
                .getSystemService(android.content.Context.LOCATION_SERVICE);
        assertTrue(org.robolectric.Shadows.shadowOf(lm).getLocationUpdateListeners().isEmpty());
    }

    @Test
    public void gridRowsAreTotalledAndSavedWithTheOrder() throws Exception {
        // Two rows: 3 x 20 = 60 and 2 x 18 = 36, so the header total is 96.
        openOrderWithTwoRows("SO-0100");
        act("clicktext Order");
        // The form shows the total as 96.0, while the server row keeps 96.
        assertEquals("96.0", valueOf("Order total"));
        act("menu action_save");
        String rid = server.first("select recordid from tsorder where orderno = 'SO-0100' and ordertotal = 96").get("recordid");
        // The one order has two detail rows under its record id.
        assertEquals("2", server.first("select count(*) n from tsorder_dc2 where recordid = :p1", rid).get("n"));
        assertEquals("36", server.first("select amount from tsorder_dc2 where recordid = :p1 and itemname = 'Lemon soda 300ml'", rid).get("amount"));
    }

    // ------------------------------------------------------------------ rules and error paths

    @Test
    public void aTappedGridRowIsEditedInPlace() throws Exception {
        openOrderWithTwoRows("SO-0110");
        // Tapping the row's item loads it back into the entry fields. Qty 5 at rate 20 makes
        // 100.00, and the total becomes 100 + 36 = 136.
        act("clicktext Cola 300ml");
        assertEquals("3", valueOf("Qty"));
        act("fill Qty = 5");
        assertAmount("100.00");
        act("addrow", "clicktext Order");
        assertEquals("136.0", valueOf("Order total"));
        act("menu action_save");
        Map<String, String> line = server.first("select d.qty, d.amount from tsorder o join tsorder_dc2 d on d.recordid = o.recordid"
                + " where o.orderno = 'SO-0110' and d.itemname = 'Cola 300ml'");
        assertEquals("5", line.get("qty"));
        assertEquals("100", line.get("amount"));
    }

    @Test
    public void gridRowsPastTheNinthAreNumberedInThreeDigits() throws Exception {
        openOrderItems("SO-0111");
        // Eleven Cola rows at rate 10, row i with qty i, so the amounts run from 10.00 for row 1
        // to 110.00 for row 11.
        for (int i = 1; i <= 11; i++) addGridRow("Cola 300ml", String.valueOf(i), "10", (i * 10) + ".00");
        act("clicktext Order", "menu action_save");
        // Row numbers are padded to three digits; in rowid order they read 001 to 011, and 010 and
        // 011 show the width holding past the ninth row.
        assertEquals("001,002,003,004,005,006,007,008,009,010,011", server.first("select group_concat(rowno) v from (select d.rowno from tsorder o"
                + " join tsorder_dc2 d on d.recordid = o.recordid where o.orderno = 'SO-0111' order by d.rowid)").get("v"));
    }

    @Test
    public void aGridRowWithoutItsRequiredQtyIsNotAdded() throws Exception {
        openForm("Sales Order");
        // Qty is left empty, so addrow refuses the row: no 250.00 amount appears and the total
        // stays 0.
        act("clicktext Items", "tap Item", "dialogpick T-Shirt", "fill Rate = 250", "addrow");
        assertFalse(shows("250.00"));
        act("clicktext Order");
        assertEquals("0", valueOf("Order total"));
    }

    @Test
    public void rejectIsNotSentWithoutAComment() throws Exception {
        openSiteVisitRecord("admin", "admin123");
        // Reject with no comment keeps the Comments prompt on the form, and the server's state
        // stays Pending.
        act("click menu_workflow", "click fab_menu_wf_Reject", "clicktext OK");
        on(FormActivity.class);
        assertShows("Comments");
        assertEquals("Pending", server.first("select status from axm_wfstate where transid = 'svisit' and recordid = '1000000001'").get("status"));
    }

    @Test
    public void backWithUnsavedDataAsksFirstAndAnUndoneSignatureIsNotSent() throws Exception {
        openSiteVisit();
        // back with a filled field asks first; No keeps the form open.
        act("fill Visit no = V-0104", "back");
        assertShows("You have unsaved data");
        act("clicktext No");
        on(FormActivity.class);
        // The steps after sign undo the signature, so the save sends an empty column and stores no
        // file.
        act("sign", "click signaturefld_name", "tap Customer signature", "menu action_save");
        assertEquals("", server.first("select sig_customer from tsvisit where visitno = 'V-0104'").get("sig_customer"));
        assertNull(server.first("select size from axm_files where filename = 'sig_customer.jpg'"));
    }

    @Test
    public void aScanLeftWithoutACodeLeavesTheFieldForTyping() throws Exception {
        openSiteVisit();
        // Leaving the scanner with back returns no code, so the field stays empty and keeps the
        // focus for typing.
        act("scanicon Item barcode", "back");
        on(FormActivity.class);
        assertEquals("", valueOf("Item barcode"));
        assertTrue(app.field("Item barcode").hasFocus());
    }

    @Test
    public void withLocationOffTheUserIsOfferedTheSettings() throws Exception {
        loginAsAdmin();
        // No location is set before this login, unlike in openForm, so the form warns. Cancel is
        // tapped for as long as the prompt shows, and the latitude stays 0.0.
        act("clicktext Site Visit");
        assertShows("Location is off");
        while (shows("Location is off")) act("clicktext Cancel");
        assertEquals("0.0", valueOf("Latitude"));
    }

    // ------------------------------------------------------------------ helpers


    /** Fills the grid's entry fields on the open tab, sees the form work out the amount (qty*rate) and taps the + button. */
    private void addGridRow(String item, String qty, String rate, String amount) throws Exception {
        act("tap Item", "dialogpick " + item, "fill Qty = " + qty, "fill Rate = " + rate);
        assertAmount(amount);
        act("addrow");
    }

    /** Sees the form work out the row's amount (qty*rate), which can come a turn or two after the typing. */
    private void assertAmount(String amount) {
        // Up to five settle turns; if the amount still differs, the assertion fails showing the
        // last value.
        for (int i = 0; i < 5 && !amount.equals(valueOf("Amount")); i++) app.settle();
        assertEquals(amount, valueOf("Amount"));
    }

    /** A new Sales Order with its header filled, on its Items tab. */
    private void openOrderItems(String orderNo) throws Exception {
        openForm("Sales Order");
        // The header gets its order number, city and customer before the Items tab opens, so rows
        // are added to a filled order.
        act("fill Order no = " + orderNo, "tap City", "dialogpick Pune", "tap Customer", "dialogpick Acme Traders", "clicktext Items");
    }

    /** A new Sales Order with 3 colas at 20 and 2 lemon sodas at 18 in its grid. */
    private void openOrderWithTwoRows(String orderNo) throws Exception {
        openOrderItems(orderNo);
        addGridRow("Cola 300ml", "3", "20", "60.00");
        addGridRow("Lemon soda 300ml", "2", "18", "36.00");
    }

    private void openSiteVisit() throws Exception {
        openForm("Site Visit");
    }

    private void openForm(String caption) throws Exception {
        // The location is set before login, so the form's position fields have this fix when the
        // form opens.
        act("location 18.5204 73.8567");
        loginAsAdmin();
        act("clicktext " + caption);
        on(FormActivity.class);
    }

    private void openSiteVisitRecord(String user, String password) throws Exception {
        act("location 18.5204 73.8567");
        // Logs in as the given user directly and, unlike loginAsAdmin, does not assert the
        // dashboard.
        configureServer();
        logIn(user, password);
        act("clicktext Site Visit");
        // Visit no on screen shows the form's structure has loaded before the list button is used.
        assertShows("Visit no");
        act("click fab_menu_list", "click fab_menu_listview");
        waitFor("Go");
        // Go runs the list, and V-0001 is the seeded record that is then opened.
        act("clicktext Go", "clicktext V-0001");
        on(FormActivity.class);
    }

    /** Lets the app's background work go on until the text shows (a reply can come in after the start's wait). */
    private void waitFor(String text) {
        // Gives the background work up to five settle turns before the final check reports what is
        // on screen.
        for (int i = 0; i < 5 && !shows(text); i++) app.settle();
        assertShows(text);
    }

}
