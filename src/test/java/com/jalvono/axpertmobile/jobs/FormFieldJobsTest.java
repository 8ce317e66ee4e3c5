package com.jalvono.axpertmobile.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.jalvono.axpertmobile.start.AppDriver;
import com.jalvono.axpertmobile.ui.FormActivity;
import com.jalvono.axpertmobile.utils.ScanActivity;
import com.jalvono.axpertmobile.utils.XmlGuiPickOne;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Map;

/** Form fields of jobs 36, 39 and 43 and the pick-one field: gallery photo, scan-and-save, layout switch. */
public class FormFieldJobsTest extends AppTest {

    @Test
    public void aPickOneFieldOffersItsFixedListAndThePickIsSaved() throws Exception {
        loginAsAdmin();
        act("drawer Forms", "clicktext Customer");
        on(FormActivity.class);
        type("Customer name", "Opal Mart");
        field("City").performClick();
        app.settle();
        act("dialogpick Pune");
        pickOne("Grade").performClick();
        app.settle();
        assertShows("Gold");
        assertShows("Bronze");
        act("dialogpick Silver", "menu action_save");
        assertEquals("Silver", server.first("select grade from tcustomer where custname = 'Opal Mart'").get("grade"));
    }

    @Test
    public void job39_aScannedCodeSavesTheRecordByItself() throws Exception {
        loginAsAdmin();
        act("clicktext Stock Scan");
        on(FormActivity.class);
        touchScanIcon("Item code");
        assertTrue(app.current() instanceof ScanActivity);
        act("scan 8900000000041");
        on(FormActivity.class);
        Map<String, String> saved = server.first("select itemcode, scannedby from tstkscan");
        assertNotNull("the scan saved nothing", saved);
        assertEquals("8900000000041", saved.get("itemcode"));
        assertEquals("admin", saved.get("scannedby"));
    }

    @Test
    public void job36_aPhotoChosenFromTheGalleryIsShownAndUploadedOnSave() throws Exception {
        loginAsAdmin();
        act("clicktext Sales Order");
        on(FormActivity.class);
        type("Order no", "SO-0200");
        field("City").performClick();
        app.settle();
        act("dialogpick Pune");
        field("Customer").performClick();
        app.settle();
        act("dialogpick Acme Traders");
        imageOf("Photo").performClick();
        app.settle();
        assertShows("Choose from gallery");
        act("dialogpick Choose from gallery");
        assertTrue(((ImageView) imageOf("Photo")).getDrawable() instanceof BitmapDrawable);
        act("menu action_save");
        assertEquals("photo.jpg", server.first("select photo from tsorder where orderno = 'SO-0200'").get("photo"));
        assertNotNull(server.first("select size from axm_files where filename = 'photo.jpg'"));
    }

    @Test
    public void job43_theLayoutSwitchShowsTheOtherPaneAndKeepsTheValues() throws Exception {
        loginAsAdmin();
        act("drawer Forms", "clicktext Supplier");
        on(FormActivity.class);
        type("Supplier name", "Nova Traders");
        View first = app.current().findViewById(com.jalvono.axpertmobile.R.id.layout_dc1);
        View second = app.current().findViewById(com.jalvono.axpertmobile.R.id.layout_dc2);
        act("menu Second DC");
        assertEquals(View.VISIBLE, second.getVisibility());
        assertEquals(View.GONE, first.getVisibility());
        assertEquals("Nova Traders", field("Supplier name").getText().toString());
        act("menu First DC");
        assertEquals(View.VISIBLE, first.getVisibility());
        assertEquals(View.GONE, second.getVisibility());
        assertEquals("Nova Traders", field("Supplier name").getText().toString());
    }

    @Test
    public void aShortScannedCodeStaysInTheFieldUnsaved() throws Exception {
        loginAsAdmin();
        act("clicktext Stock Scan");
        touchScanIcon("Item code");
        act("scan 12345");
        on(FormActivity.class);
        assertEquals("12345", field("Item code").getText().toString());
        assertNull(server.first("select itemcode from tstkscan"));
    }

    // ------------------------------------------------------------------ helpers

    /** The spinner of the pick-one field whose caption starts with the text. */
    private View pickOne(String caption) {
        for (View w : app.windows()) {
            View r = findPickOne(w, caption);
            if (r != null) return r;
        }
        throw new AssertionError("no pick-one " + caption + " on " + app.describe());
    }

    private static View findPickOne(View v, String caption) {
        if (v instanceof XmlGuiPickOne) {
            ArrayList<String> t = new ArrayList<>();
            AppDriver.texts(v, t);
            if (!t.isEmpty() && t.get(0).startsWith(caption)) return ((XmlGuiPickOne) v).spinnerView();
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View r = findPickOne(((ViewGroup) v).getChildAt(i), caption);
                if (r != null) return r;
            }
        }
        return null;
    }
}
