/*
 * Drives the form screen through the text commands passed to act, after an admin login, then
 * checks what the screen shows and what the server's tables hold. Each test opens a form by its
 * caption, fills or picks field values, and ends with a save or a scan. The server is read through
 * server.first, which gives one row as a column-to-value map; these tests expect null when no row
 * matches. The photo test reads pixel colours from the Photo field's bitmap, so it runs with
 * native graphics.
 */
package com.jalvono.axpertmobile.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;

import com.jalvono.axpertmobile.ui.FormActivity;
import com.jalvono.axpertmobile.utils.ScanActivity;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import java.util.Map;

/** Form fields: photo, scan-and-save, layout switch and the pick-one field. */
public class FormFieldJobsTest extends AppTest {

    @Test
    public void aPickOneFieldOffersItsFixedListAndThePickIsSaved() throws Exception {
        loginAsAdmin();
        act("drawer Forms", "clicktext Customer");
        on(FormActivity.class);
        act("fill Customer name = Opal Mart", "tap City", "dialogpick Pune", "tap Grade");
        // Both options are checked before the pick, which proves the dialog lists the field's
        // whole fixed set and not only the value later saved.
        assertShows("Gold");
        assertShows("Bronze");
        act("dialogpick Silver", "menu action_save");
        // The saved value is read back from the server table, looked up by the customer name
        // filled above.
        assertEquals("Silver", server.first("select grade from tcustomer where custname = 'Opal Mart'").get("grade"));
    }

    @Test
    public void aScannedCodeSavesTheRecordByItself() throws Exception {
        loginAsAdmin();
        act("clicktext Stock Scan");
        on(FormActivity.class);
        act("scanicon Item code");
        // Tapping the scan icon must leave the form for the scan screen, and the scan command is
        // given only after that.
        assertTrue(app.current() instanceof ScanActivity);
        act("scan 8900000000041");
        on(FormActivity.class);
        // No save menu is used in this test, so the row in tstkscan can only come from the scan
        // itself; scannedby must hold the logged-in user.
        Map<String, String> saved = server.first("select itemcode, scannedby from tstkscan");
        assertNotNull("the scan saved nothing", saved);
        assertEquals("8900000000041", saved.get("itemcode"));
        assertEquals("admin", saved.get("scannedby"));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // As the start draws.
    public void aPhotoIsShownReplacedByTheNextAndUploadedOnSave() throws Exception {
        loginAsAdmin();
        act("clicktext Sales Order");
        on(FormActivity.class);
        act("fill Order no = SO-0200", "tap City", "dialogpick Pune", "tap Customer", "dialogpick Acme Traders", "tap Photo");
        assertShows("Choose from gallery");
        act("dialogpick Choose from gallery");
        int gallery = centreOfPhoto();
        // A red-over-blue centre marks the gallery picture. The camera photo is later checked the
        // other way round, so a photo that was not replaced fails the second check.
        assertTrue("the gallery's orange picture is shown", Color.red(gallery) > Color.blue(gallery));
        act("tap Photo", "dialogpick Take from camera");
        int camera = centreOfPhoto();
        assertTrue("the camera's blue photo replaces it", Color.blue(camera) > Color.red(camera));
        act("menu action_save");
        // The record keeps only the file name, so the axm_files row with the same name is what
        // shows the file itself reached the server.
        assertEquals("photo.jpg", server.first("select photo from tsorder where orderno = 'SO-0200'").get("photo"));
        assertNotNull(server.first("select size from axm_files where filename = 'photo.jpg'"));
    }

    /**
     * Takes the middle pixel of the Photo field's bitmap, for example (50, 50) for a 101 by 101
     * image after integer division. The cast fails if the field's drawable is not a
     * BitmapDrawable.
     */
    private int centreOfPhoto() {
        Bitmap b = ((BitmapDrawable) ((ImageView) app.field("Photo")).getDrawable()).getBitmap();
        return b.getPixel(b.getWidth() / 2, b.getHeight() / 2);
    }

    @Test
    public void theLayoutSwitchShowsTheOtherPaneAndKeepsTheValues() throws Exception {
        loginAsAdmin();
        act("drawer Forms", "clicktext Supplier");
        on(FormActivity.class);
        act("fill Supplier name = Nova Traders");
        // Both panes are looked up once, before any switch, so the same view objects are checked
        // after each menu step.
        View first = app.current().findViewById(com.jalvono.axpertmobile.R.id.layout_dc1);
        View second = app.current().findViewById(com.jalvono.axpertmobile.R.id.layout_dc2);
        act("menu Second DC");
        assertEquals(View.VISIBLE, second.getVisibility());
        assertEquals(View.GONE, first.getVisibility());
        // The value typed in the first pane must still be there after the switch, and again after
        // switching back.
        assertEquals("Nova Traders", valueOf("Supplier name"));
        act("menu First DC");
        assertEquals(View.VISIBLE, first.getVisibility());
        assertEquals(View.GONE, second.getVisibility());
        assertEquals("Nova Traders", valueOf("Supplier name"));
    }

    @Test
    public void aShortScannedCodeStaysInTheFieldUnsaved() throws Exception {
        loginAsAdmin();
        act("clicktext Stock Scan");
        act("scanicon Item code", "scan 12345");
        on(FormActivity.class);
        // A five-digit code stays in the field and tstkscan stays empty, unlike the longer code in
        // the test above, which saved a row by itself.
        assertEquals("12345", valueOf("Item code"));
        assertNull(server.first("select itemcode from tstkscan"));
    }

}
