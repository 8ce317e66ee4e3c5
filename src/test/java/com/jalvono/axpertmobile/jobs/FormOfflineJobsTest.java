/*
 * Checks form behaviour that needs no server at the moment of use. This covers rates filled from
 * answers cached in the device table AxmDropDown, amounts worked out on the device, and an offline
 * save of a visit with a camera photo and a signature. It also covers a grid row's totals. Rates
 * are first picked online so their answers are cached, then reused after going offline. The
 * offline save is traced through AxmAudit, TEMPSTRUCTIMAGE and image files named recordid~filename
 * under Const.APP_TEMPIMAGE_PATH.
 */
package com.jalvono.axpertmobile.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;


import com.jalvono.axpertmobile.ui.FormActivity;
import com.jalvono.axpertmobile.utils.Const;

import org.junit.Test;

import java.io.File;

/** A form offline (a picked item's cached rate, a save kept on the device), its own expressions, and a grid item that fills its rate. */
public class FormOfflineJobsTest extends AppTest {

    @Test
    public void offlineAPickedItemFillsItsRateFromTheCachedDependents() throws Exception {
        openForm("Price Check");
        act("tap Item", "dialogpick Cola 300ml");
        assertEquals("20", valueOf("List rate"));
        act("tap Item", "dialogpick Lemon soda 300ml");
        assertEquals("18", valueOf("List rate"));
        act("offline", "tap Item", "dialogpick Cola 300ml");
        // Going offline here means this rate can only come from the answer cached by the first
        // online pick.
        assertEquals("20", valueOf("List rate"));
        // an item never picked online has no cached answer: the rate stays empty
        act("tap Item", "dialogpick T-Shirt");
        assertEquals("", valueOf("List rate"));
    }

    @Test
    public void theNetAmountIsWorkedOutOnTheDeviceFromTheOtherFields() throws Exception {
        openForm("Price Check");
        act("tap Item", "dialogpick Potato chips 50g");
        assertEquals("10", valueOf("List rate"));
        act("fill Qty = 7");
        // Qty 7 times rate 10 gives 70.00, shown with two decimals.
        assertEquals("70.00", valueOf("Net amount"));
        act("fill Discount = 4.5");
        // A discount of 4.5 takes 70.00 down to 65.50.
        assertEquals("65.50", valueOf("Net amount"));
        // every server answer for dependents is cached; none came for qty or discount
        assertEquals("0", local("select count(*) from AxmDropDown where isDropDown = 'F' and FldName in ('qty', 'discount')"));
    }

    @Test
    public void offlineSaveKeepsTheVisitAndItsPhotoAndSignatureOnTheDevice() throws Exception {
        act("location 18.5204 73.8567");
        openForm("Site Visit");
        act("fill Visit no = V-0200", "tap Shelf photo", "dialogpick Take from camera", "sign", "offline");
        act("menu action_save");
        // The pending row's AXMRECORDID links the audit row, its image rows and the stored image
        // files, so it is read first and reused below.
        String rid = local("select AXMRECORDID from AxmAudit where TransID = 'svisit' and Status = 'Pending'");
        String input = local("select inputjson from AxmAudit where AXMRECORDID = " + rid);
        assertTrue(input, input.contains("\"visitno\":\"V-0200\"") && input.contains("\"photo_cam\":\"photo_cam.jpg\""));
        // group_concat over an ordered subquery yields the names as one sorted, comma-joined
        // string, so the expected text does not depend on insert order.
        assertEquals("photo_cam.jpg,sig_customer.jpg",
                local("select group_concat(ImageNAME) from (select ImageNAME from TEMPSTRUCTIMAGE where TransID = 'svisit' and RECORDID = " + rid + " order by ImageNAME)"));
        for (String name : new String[] {"photo_cam.jpg", "sig_customer.jpg"}) {
            File f = new File(Const.APP_TEMPIMAGE_PATH, rid + "~" + name);
            // File.length is 0 for a missing file, so this one check fails both when the file is
            // absent and when it is empty.
            assertTrue(f + " is not stored", f.length() > 0);
        }
        // Nothing may reach the server's table while the save is only kept on the device.
        assertNull(server.first("select recordid from tsvisit where visitno = 'V-0200'"));
    }

    @Test
    public void aPickedGridItemFillsItsRateAndTheRowIsTotalled() throws Exception {
        openForm("Sales Order");
        act("clicktext Items");
        act("tap Item", "dialogpick Cola 300ml");
        assertEquals("20", valueOf("Rate"));
        act("fill Qty = 3");
        assertEquals("60.00", valueOf("Amount"));
        act("addrow", "clicktext Order");
        // The row is added and the Order tab opened before the total is read. The total shows 60.0
        // while the row amount showed 60.00, so the two fields are formatted differently.
        assertEquals("60.0", valueOf("Order total"));
    }

    // ------------------------------------------------------------------ helpers

    private void openForm(String caption) throws Exception {
        loginAsAdmin();
        act("clicktext " + caption);
        on(FormActivity.class);
    }
}
