package com.jalvono.axpertmobile.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.BitmapDrawable;
import android.location.Location;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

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


/** Jobs 35-39 and 41-43: what a form offers beyond its plain fields (workflow, photo, signature, attachments, barcode, device fields, list, refresh). */
public class FormExtrasJobsTest extends AppTest {

    // ------------------------------------------------------------------ jobs

    @Test
    public void approveAVisitFromItsRecordList() throws Exception {
        openSiteVisitRecord("admin", "admin123");
        assertShows("Pending");
        act("click fab_menu_wf_Approve", "type etv_wf_comments looks fine", "clicktext OK");
        on(ListviewActivity.class);
        assertEquals("Approved", server.first("select status from axm_wfstate where transid = 'svisit' and recordid = '1000000001'").get("status"));
        assertEquals("looks fine", server.first("select comments from axm_wfhistory where transid = 'svisit' and actname = 'approve'").get("comments"));
    }

    @Test
    public void takeAPhotoForAnImageFieldAndSaveIt() throws Exception {
        openSiteVisit();
        type("Visit no", "V-0100");
        tapImage("Shelf photo");
        assertShows("Add Photo!");
        assertFalse("a _cam field offers the camera only", shows("Choose from gallery"));
        act("dialogpick Take from camera");
        assertTrue(((ImageView) imageOf("Shelf photo")).getDrawable() instanceof BitmapDrawable);
        act("menu action_save");
        assertEquals("photo_cam.jpg", server.first("select photo_cam from tsvisit where visitno = 'V-0100'").get("photo_cam"));
        assertNotNull(server.first("select size from axm_files where filename = 'photo_cam.jpg'"));
    }

    @Test
    public void theImagesButtonListsTheFormsImageFields() throws Exception {
        openSiteVisit();
        act("click fab_menu_image");
        List<String> popup = new ArrayList<>();
        AppDriver.texts(app.find("captureList"), popup);
        assertEquals(Arrays.asList("Shelf photo", "Customer signature"), popup);
    }

    @Test
    public void signForTheVisitAndSaveTheSignature() throws Exception {
        openSiteVisit();
        type("Visit no", "V-0101");
        sign();
        act("menu action_save");
        assertEquals("sig_customer.jpg", server.first("select sig_customer from tsvisit where visitno = 'V-0101'").get("sig_customer"));
        assertNotNull(server.first("select size from axm_files where filename = 'sig_customer.jpg'"));
    }

    @Test
    public void attachADocumentFromThePhoneAndSaveIt() throws Exception {
        File docs = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), "Documents");
        docs.mkdirs();
        Files.write(new File(docs, "quote.pdf").toPath(), "%PDF-1.4 a quote".getBytes());
        openSiteVisit();
        type("Visit no", "V-0102");
        act("click fab_menu_attachment", "clicktext Documents");
        act("dialogpick Documents/", "dialogpick quote.pdf", "clicktext Done");
        on(FormActivity.class);
        act("click fab_menu_attachment");
        assertShows("quote");
        act("back", "menu action_save");
        String rid = server.first("select recordid from tsvisit where visitno = 'V-0102'").get("recordid");
        assertEquals("quote.pdf", server.first("select filename from axm_attachments where transid = 'svisit' and recordid = :p1", rid).get("filename"));
        assertEquals("16", server.first("select size from axm_files where filename = 'quote.pdf'").get("size"));
    }

    @Test
    public void aPhotoFromTheCameraAndAPictureFromTheGalleryAreAttached() throws Exception {
        openSiteVisit();
        act("click fab_menu_attachment", "clicktext Camera", "clicktext Gallery");
        List<String> shown = app.visibleTexts();
        assertTrue(shown.toString(), shown.stream().anyMatch(t -> t.matches("IMG_.*\\.jpg")));
        assertTrue(shown.toString(), shown.stream().anyMatch(t -> t.matches("shelf.*\\.jpg")));
    }

    @Test
    public void scanABarcodeIntoAField() throws Exception {
        openSiteVisit();
        touchScanIcon("Item barcode");
        assertTrue(app.current() instanceof ScanActivity);
        act("scan 8900000000031");
        on(FormActivity.class);
        assertEquals("8900000000031", field("Item barcode").getText().toString());
        assertTrue("focus moves on to the next field", field("Remarks").hasFocus());
    }

    @Test
    public void aVisitCarriesTheDevicesPositionAndImei() throws Exception {
        openSiteVisit();
        assertShows("Where and what");
        assertEquals("18.5204", field("Latitude").getText().toString());
        assertEquals("73.8567", field("Longitude").getText().toString());
        assertEquals(AppDriver.DEVICE_ID, field("Device").getText().toString());
        type("Visit no", "V-0103");
        act("menu action_save");
        Map<String, String> saved = server.first("select latitude, longitude, imei_device from tsvisit where visitno = 'V-0103'");
        assertEquals("18.5204", saved.get("latitude"));
        assertEquals(AppDriver.DEVICE_ID, saved.get("imei_device"));
    }

    @Test
    public void theListButtonOpensTheFormsRecords() throws Exception {
        openSiteVisit();
        act("click fab_menu_listview");
        waitFor("Go");
        act("clicktext Go");
        ListviewActivity list = on(ListviewActivity.class);
        assertEquals("svisit", list.getIntent().getStringExtra("structName"));
        assertFalse(list.getIntent().getBooleanExtra("isGrid", true));
        assertShows("V-0001");
    }

    @Test
    public void refreshFetchesTheStructureAgainAndHomeLeavesTheForm() throws Exception {
        openSiteVisit();
        server.update("update axm_fields set fld_caption = 'Visit number *' where sname = 'svisit' and fld_name = 'visitno'");
        act("menu action_refresh");
        assertShows("Visit number");
        assertFalse(shows("Visit no "));
        act("menu action_home");
        on(DashboardActivity.class);
    }

    @Test
    public void job40_gridRowsAreTotalledAndSavedWithTheOrder() throws Exception {
        openForm("Sales Order");
        type("Order no", "SO-0100");
        tapAny("City");
        act("dialogpick Pune");
        tapAny("Customer");
        act("dialogpick Acme Traders");
        act("clicktext Items");
        addGridRow("Cola 300ml", "3", "20", "60.00");
        addGridRow("Lemon soda 300ml", "2", "18", "36.00");
        act("clicktext Order");
        assertEquals("96.0", fieldText("Order total"));
        act("menu action_save");
        String rid = server.first("select recordid from tsorder where orderno = 'SO-0100' and ordertotal = 96").get("recordid");
        assertEquals("2", server.first("select count(*) n from tsorder_dc2 where recordid = :p1", rid).get("n"));
        assertEquals("36", server.first("select amount from tsorder_dc2 where recordid = :p1 and itemname = 'Lemon soda 300ml'", rid).get("amount"));
    }

    // ------------------------------------------------------------------ rules and error paths

    @Test
    public void aGridRowWithoutItsRequiredQtyIsNotAdded() throws Exception {
        openForm("Sales Order");
        act("clicktext Items");
        tapAny("Item");
        act("dialogpick T-Shirt");
        type("Rate", "250");
        find(com.github.clans.fab.FloatingActionButton.class).performClick();
        app.settle();
        assertFalse(shows("250.00"));
        act("clicktext Order");
        assertEquals("0", fieldText("Order total"));
    }

    @Test
    public void rejectIsNotSentWithoutAComment() throws Exception {
        openSiteVisitRecord("admin", "admin123");
        act("click fab_menu_wf_Reject", "clicktext OK");
        on(FormActivity.class);
        assertShows("Comments");
        assertEquals("Pending", server.first("select status from axm_wfstate where transid = 'svisit' and recordid = '1000000001'").get("status"));
    }

    @Test
    public void backWithUnsavedDataAsksFirstAndAnUndoneSignatureIsNotSent() throws Exception {
        openSiteVisit();
        type("Visit no", "V-0104");
        act("back");
        assertShows("You have unsaved data");
        act("clicktext No");
        on(FormActivity.class);
        sign();
        act("click signaturefld_name");
        undoSignature();
        act("menu action_save");
        assertEquals("", server.first("select sig_customer from tsvisit where visitno = 'V-0104'").get("sig_customer"));
        assertNull(server.first("select size from axm_files where filename = 'sig_customer.jpg'"));
    }

    @Test
    public void aScanLeftWithoutACodeLeavesTheFieldForTyping() throws Exception {
        openSiteVisit();
        touchScanIcon("Item barcode");
        act("back");
        on(FormActivity.class);
        assertEquals("", field("Item barcode").getText().toString());
        assertTrue(field("Item barcode").hasFocus());
    }

    @Test
    public void withLocationOffTheUserIsOfferedTheSettings() throws Exception {
        loginAsAdmin();
        act("clicktext Site Visit");
        assertShows("Location is off");
        act("clicktext Cancel");
        assertEquals("0.0", field("Latitude").getText().toString());
    }

    // ------------------------------------------------------------------ helpers


    /** Taps the first visible view (field or drop-down) whose text or hint starts with the caption. */
    private void tapAny(String caption) {
        for (View w : app.windows()) {
            View v = findCaption(w, caption);
            if (v != null) {
                v.performClick();
                app.settle();
                return;
            }
        }
        throw new AssertionError("nothing called " + caption + " on " + app.describe() + ": " + app.visibleTexts());
    }

    private static View findCaption(View v, String caption) {
        if (!v.isShown()) return null;
        if (v instanceof EditText) {
            CharSequence h = ((EditText) v).getHint();
            if (h == null && v.getParent() != null && v.getParent().getParent() instanceof com.google.android.material.textfield.TextInputLayout)
                h = ((com.google.android.material.textfield.TextInputLayout) v.getParent().getParent()).getHint();
            if (h != null && h.toString().trim().startsWith(caption)) return v;
        }
        if (v instanceof com.jalvono.axpertmobile.utils.XmlGuiPickOne) {
            java.util.ArrayList<String> t = new java.util.ArrayList<>();
            com.jalvono.axpertmobile.start.AppDriver.texts(v, t);
            if (!t.isEmpty() && t.get(0).startsWith(caption)) return ((com.jalvono.axpertmobile.utils.XmlGuiPickOne) v).spinnerView();
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View r = findCaption(((ViewGroup) v).getChildAt(i), caption);
                if (r != null) return r;
            }
        }
        return null;
    }

    /** Fills the grid's entry fields on the open tab, sees the form work out the amount (qty*rate) and taps the + button. */
    private void addGridRow(String item, String qty, String rate, String amount) throws Exception {
        tapAny("Item");
        act("dialogpick " + item);
        type("Qty", qty);
        type("Rate", rate);
        for (int i = 0; i < 5 && !amount.equals(fieldText("Amount")); i++) app.settle();
        assertEquals(amount, fieldText("Amount"));
        find(com.github.clans.fab.FloatingActionButton.class).performClick();
        app.settle();
    }

    /** The text of the field (plain or drop-down) whose caption starts with the given text. */
    private String fieldText(String caption) {
        for (View w : app.windows()) {
            View v = findCaption(w, caption);
            if (v instanceof TextView) return ((TextView) v).getText().toString();
        }
        throw new AssertionError("no field " + caption + " on " + app.describe());
    }

    private void openSiteVisit() throws Exception {
        openForm("Site Visit");
    }

    private void openForm(String caption) throws Exception {
        act("location 18.5204 73.8567");
        loginAsAdmin();
        act("clicktext " + caption);
        on(FormActivity.class);
    }

    private void openSiteVisitRecord(String user, String password) throws Exception {
        act("location 18.5204 73.8567");
        configureServer();
        act("type editTextEmail " + user, "type editTextPassword " + password, "click loginbutton", "clicktext Site Visit");
        assertShows("Visit no");
        act("click fab_menu_listview");
        waitFor("Go");
        act("clicktext Go", "clicktext V-0001");
        on(FormActivity.class);
    }

    /** Lets the app's background work go on until the text shows (a reply can come in after the start's wait). */
    private void waitFor(String text) {
        for (int i = 0; i < 5 && !shows(text); i++) app.settle();
        assertShows(text);
    }

    /** The undo button beside the signature's caption. */
    private void undoSignature() {
        View caption = app.find("signaturefld_name");
        ViewGroup row = (ViewGroup) caption.getParent();
        row.getChildAt(row.indexOfChild(caption) + 1).performClick();
        app.settle();
    }
}
