/*
 * Tests the point-of-sale screen from the first sync through pricing, cart editing, batch choice,
 * saving and printing. Each test checks both what the screen shows and what the local and server
 * tables hold. Tests that change server rows with "server ..." SQL do so before openPos, whose
 * login fills the local POS tables, and local(...) reads the device database back as a string.
 * Helpers find views by their exact text, scroll recycler lists to bring a row into view, tap
 * buttons inside cart lines and type into the batch dialog's unit rows. Printers are paired by MAC
 * and name, and app.printed returns everything sent to the printers so far.
 */
package com.jalvono.axpertmobile.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;


import com.jalvono.axpertmobile.Printer.PrinterActivity;
import com.jalvono.axpertmobile.dal.DatabaseConstants;
import com.jalvono.axpertmobile.ui.POSActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;



/** The point of sale, from the first login's sync to the printed invoice. */
public class PosJobsTest extends AppTest {

    /**
     * Tests that need a second printer pair it under another MAC next to this one.
     */
    static final String PRINTER_MAC = "00:11:22:33:44:55";

    /** Every text the current screen showed while the actions ran (messages that come and go included). */
    static java.util.Set<String> seenWhile(AppTest t, String... actions) throws Exception {
        // The LinkedHashSet keeps texts in first-seen order and drops repeats across layouts.
        java.util.Set<String> seen = new java.util.LinkedHashSet<>();
        // The listener watches the decor view of the activity that is current when the call
        // starts, so texts from an activity opened by the actions are not gathered.
        android.view.View decor = t.app.current().getWindow().getDecorView();
        android.view.ViewTreeObserver.OnGlobalLayoutListener l = () -> {
            java.util.List<String> now = new java.util.ArrayList<>();
            com.jalvono.axpertmobile.start.AppDriver.texts(decor, now);
            seen.addAll(now);
            // a message bar is laid out before it slides in
            collectMessages(decor, seen);
        };
        // The listener is attached only while the actions run. Without removing it afterwards,
        // later layouts would keep adding to the returned set.
        decor.getViewTreeObserver().addOnGlobalLayoutListener(l);
        t.act(actions);
        decor.getViewTreeObserver().removeOnGlobalLayoutListener(l);
        return seen;
    }

    private static void collectMessages(android.view.View v, java.util.Set<String> into) {
        // Matching the material snackbar_text id catches message text whether or not it is already
        // on screen.
        if (v.getId() == com.google.android.material.R.id.snackbar_text) into.add(((android.widget.TextView) v).getText().toString());
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) collectMessages(((android.view.ViewGroup) v).getChildAt(i), into);
        }
    }

    /** Clicks the item of a list (by id) that shows the text. */
    void clickIn(String listId, String text) throws Exception {
        // findText searches depth-first under the list, so the first match in child order wins.
        android.view.View v = findText(app.find(listId), text);
        if (v == null) throw new AssertionError("no " + text + " in " + listId);
        while (!v.hasOnClickListeners()) v = (android.view.View) v.getParent();
        v.performClick();
        app.settle();
    }

    private static android.view.View findText(android.view.View v, String text) {
        // Only the full text matches, so "Cola" does not find "Cola 300ml".
        if (v instanceof android.widget.TextView && text.equals(((android.widget.TextView) v).getText().toString())) return v;
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                android.view.View r = findText(((android.view.ViewGroup) v).getChildAt(i), text);
                if (r != null) return r;
            }
        }
        return null;
    }

    void openPos() throws Exception {
        loginAsAdmin();
        act("drawer nav_posActivity");
        // The on call fails unless the drawer entry actually opened the POS screen.
        on(POSActivity.class);
    }

    /** Puts a product in the cart with the given quantity of its first unit. */
    void addToCart(String category, String product, int qty) throws Exception {
        act("clicktext " + category, "clicktext " + product);
        // The dialog opens at a quantity of 1, as "1 PCS @ 12" in a later test shows, so typing is
        // skipped for one unit.
        if (qty != 1) act("type tv_quantityValue " + qty);
        act("click btn_save");
    }

    String text(String idName) {
        // app.find looks the view up by its id name, and the helper reads its current text.
        return ((android.widget.TextView) app.find(idName)).getText().toString();
    }

    @Test
    public void firstLoginFillsThePosTablesFromTheServer() throws Exception {
        loginAsAdmin();
        assertTrue(DatabaseConstants.isFirstTimeSyncCompleted(RuntimeEnvironment.getApplication()));
        // After sync, all twelve POS queries carry a modified stamp other than '0'.
        assertEquals("12", local("select count(*) from AXM_POSQUERIES where DataLstModifiedon <> '0'"));
        assertEquals("4", local("select count(*) from PRODUCT"));
        assertEquals("3", local("select count(*) from CUSTOMER"));
        // the stock rows start with all of their stock available
        assertEquals("240", local("select availableqty from INSTOCK where uniquekey = 'ST-P001-B1'"));
    }

    @Test
    public void drawerPosOpensThePointOfSaleWithAnEmptyCart() throws Exception {
        openPos();
        assertShows("Invoice No");
        assertEquals("0 item", text("number_of_items_text"));
    }

    @Test
    public void theCatalogueShowsTheBrandsAndProductsOfTheChosenCategory() throws Exception {
        openPos();
        assertShows("Fizz");
        assertShows("Lemon soda 300ml");
        act("clicktext Snacks");
        assertShows("Crunch");
        assertShows("Potato chips 50g");
        assertFalse(shows("Lemon soda 300ml"));
    }

    @Test
    public void theChosenChannelAndCustomerGoIntoTheInvoice() throws Exception {
        // The printer is paired before the screen opens so that it can be picked in the dialog
        // after saving.
        app.pair(PRINTER_MAC, "MP80-Printer");
        openPos();
        act("click pos_channel", "dialogpick Wholesale", "click customer_searchView", "dialogpick Acme Traders");
        assertEquals("Wholesale", text("pos_channel"));
        assertEquals("Acme Traders", text("customer_searchView"));
        addToCart("Beverages", "Cola 300ml", 1);
        act("click btn_saveInvoice", "dialogpick MP80-Printer");
        // SQLite's || joins both columns into one string, so a single query checks them together.
        assertEquals("Acme Traders|Wholesale", local("select customer || '|' || channel from productout"));
    }

    @Test
    public void theCartPricesItemsWithTaxDiscountsAndFreeItems() throws Exception {
        openPos();
        // 24 colas at 20 with 12% tax, less the 5% item discount from 24 pieces
        addToCart("Beverages", "Cola 300ml", 24);
        // However many colas are added, they form one cart line, so the count reads "1 item".
        assertEquals("1 item", text("number_of_items_text"));
        assertShows("24 PCS @ 20");
        // 24 x (20 - 1) = 456 + 12%
        assertEquals("510.72", text("total_amount_text"));
        // 10 packets of chips bring one cola free
        addToCart("Snacks", "Potato chips 50g", 10);
        assertEquals("2 items", text("number_of_items_text"));
        // The badge counts the free items the cart earns: one cola for ten packets of chips.
        assertEquals("1", text("badge_notification_freeItem"));
        act("click freeitem_view");
        assertShows("Cola 300ml");
    }

    @Test
    public void aFreeBoxIsTakenInPiecesFromABatchThatHoldsThem() throws Exception {
        app.pair(PRINTER_MAC, "MP80-Printer");
        // 1 BOX (24 pieces) of cola free for 10 chips; the first cola batch holds only 10 pieces
        act("server update FREEITEM set fuom = 'BOX'",
                "server update INSTOCK set batchstockqty = 10 where uniquekey = 'ST-P001-B1'",
                "server insert into INSTOCK values ('ST-P001-B2', 'P001', 'B2', '01/06/2024', '01/06/2025', 240, 15, 3600, 'MAIN', '01/06/2024 10:00:00')");
        openPos();
        addToCart("Snacks", "Potato chips 50g", 10);
        act("click btn_saveInvoice", "dialogpick MP80-Printer");
        assertEquals("10", local("select availableqty from INSTOCK where uniquekey = 'ST-P001-B1'"));
        // The free box of 24 pieces comes out of the second batch, 240 - 24 = 216, while the first
        // batch is left at 10.
        assertEquals("216", local("select availableqty from INSTOCK where uniquekey = 'ST-P001-B2'"));
    }

    @Test
    public void savingTheInvoiceRecordsTheSaleAndTakesTheStock() throws Exception {
        app.pair(PRINTER_MAC, "MP80-Printer");
        openPos();
        // The invoice number is read before saving, because after a save the screen shows the next
        // number.
        String invoice = text("invoice_number_text");
        addToCart("Beverages", "Cola 300ml", 3);
        act("click btn_saveInvoice");
        assertShows("Number of copies");
        assertShows("MP80-Printer");
        // Two copies are chosen in the copy picker, and that count ends up in printcount.
        act("number 2", "dialogpick MP80-Printer");
        assertEquals("3|F|2", local("select qty || '|' || syncstatus || '|' || printcount from productout where docid = '" + invoice + "'"));
        // the cart's amounts: 3 x 20, 12% tax
        assertEquals("60.0|7.2|67.2", local("select round(gross, 2) || '|' || round(tax, 2) || '|' || round(net, 2) from productout"));
        // The three colas come from the first batch: 240 - 3 = 237.
        assertEquals("237", local("select availableqty from INSTOCK where uniquekey = 'ST-P001-B1'"));
        // pos_batchwise_invoiceqty keeps one row for each batch the invoice drew stock from.
        assertEquals("3", local("select invoiceqty from pos_batchwise_invoiceqty where invoiceno = '" + invoice + "'"));
        on(PrinterActivity.class);
        // the printer screen closes itself once the invoice is sent
        act("wait 5");
        on(POSActivity.class);
    }

    @Test
    public void thePrintDialogShowsThePickerAndPrintWhole() throws Exception {
        openPos();
        addToCart("Beverages", "Cola 300ml", 1);
        act("click btn_saveInvoice");
        // Each control must be visible and not clipped across its width. A picker or button pushed
        // partly off screen fails the test.
        for (String id : new String[] {"np_pos_printCount", "btn_pos_pc_print"}) {
            android.view.View v = app.find(id);
            android.graphics.Rect shown = new android.graphics.Rect();
            assertTrue(id, v.getGlobalVisibleRect(shown) && shown.width() == v.getWidth());
        }
    }

    @Test
    public void aSizedProductIsPricedByTheTickedSize() throws Exception {
        openPos();
        act("clicktext Apparel", "clicktext T-Shirt", "clicktext M");
        // Ticking the size sets the unit price to 250.
        assertShows("1 PCS @ 250");
        act("click btn_save");
        assertEquals("1 item", text("number_of_items_text"));
        // With tax the line comes to 262.5, which is 250 plus 5%.
        assertShows("262.5");
    }

    @Test
    public void anEmptyCartOrAProductAlreadyInItIsRefused() throws Exception {
        openPos();
        act("click btn_saveInvoice");
        // Saving an empty cart is refused with a message, and no printer dialog opens.
        assertShows("Please add product to Cart");
        addToCart("Beverages", "Cola 300ml", 1);
        act("wait 6");
        // clickIn taps the product's item in the product list, and a product that is already in
        // the cart is refused with a message.
        clickIn("rv_product_list", "Cola 300ml");
        assertShows("Item already added in cart");
    }

    @Test
    public void aPrinterOfAnotherMakeIsNotUsed() throws Exception {
        // Only a printer with a MAC and name other than the default is paired, and the printer
        // screen then logs that the expected printer was not found.
        app.pair("00:11:22:33:44:66", "Office-Printer");
        openPos();
        addToCart("Beverages", "Cola 300ml", 1);
        act("click btn_saveInvoice", "dialogpick Office-Printer");
        on(PrinterActivity.class);
        assertTrue(text("logTextView").contains("Expected Printer Not found!"));
    }

    @Test
    public void aPrintWithNoPrinterChosenFindsNoPrinter() throws Exception {
        openPos();
        addToCart("Beverages", "Cola 300ml", 1);
        // Printing straight from the dialog, with no printer picked, still opens the printer
        // screen.
        act("click btn_saveInvoice", "click btn_pos_pc_print");
        on(PrinterActivity.class);
        assertTrue(text("logTextView").contains("Expected Printer Not found!"));
        // nothing to test or disconnect
        act("click button3", "click button2");
        // The test and disconnect buttons leave the printer screen open.
        on(PrinterActivity.class);
    }

    @Test
    public void aDeviceThatWritesDecimalCommasAddsToTheCart() throws Exception {
        // The default locale is restored in finally, so the following tests do not run under the
        // French locale, which writes decimals with commas.
        java.util.Locale before = java.util.Locale.getDefault();
        java.util.Locale.setDefault(java.util.Locale.FRANCE);
        try {
            openPos();
            addToCart("Beverages", "Cola 300ml", 3);
            assertEquals("1 item", text("number_of_items_text"));
        } finally {
            java.util.Locale.setDefault(before);
        }
    }

    @Test
    public void aQuantityChangeTakesThePriceOfItsSlab() throws Exception {
        // The server's price rows are changed before login so that the first sync loads a slab in
        // which one packet costs 12 and twelve packets cost 10.
        act("server update SELLINGPRICE set minqty = 10 where uniquekey = 'SP-3'",
                "server insert into SELLINGPRICE values ('SP-7', 'Snacks', 'Potato chips 50g', 'Crunch', '', 'MAIN', 'ALL', 'ALL', 0, 9, 12, 0, 12, '01/06/2024 10:00:00')");
        openPos();
        act("clicktext Snacks", "clicktext Potato chips 50g");
        assertShows("1 PCS @ 12");
        act("type tv_quantityValue 12");
        assertShows("12 PCS @ 10");
    }

    @Test
    public void bothPrinterMakesPrintTheSavedInvoice() throws Exception {
        app.pair(PRINTER_MAC, "MP80-Printer");
        app.pair("00:11:22:33:44:77", "BT-SPP-Printer");
        openPos();
        String invoice = text("invoice_number_text");
        addToCart("Beverages", "Cola 300ml", 3);
        act("click btn_saveInvoice", "dialogpick MP80-Printer");
        assertTrue(text("logTextView").contains("Connected.Data Sent for Printing..."));
        // the MP80 gets the lines as text
        String mp80 = app.printed();
        // invoice holds the number read before this save, so the print must name that same
        // invoice.
        assertTrue(mp80.contains("Facture No.   : " + invoice));
        assertTrue(mp80.contains("1)   Cola 300ml"));
        // its row: quantity, unit, price column (PrintFormater writes "0.00" there), line total 3 x 20 + 12%
        assertTrue(mp80.matches("(?s).* 3 +PCS +\\S+ +67\\.2.*"));
        // the totals: the invoice's net total, 67.20 rounded
        assertTrue(mp80, mp80.matches("(?s).*Totaux \\(CDF\\) *: *67\\.00\\b.*"));
        // The test print adds to the printed log, so only the text after the earlier length is
        // checked.
        act("click button3");
        assertTrue(app.printed().substring(mp80.length()).contains("Hi TSC testing ......"));
        mp80 = app.printed();
        // The disconnect button and back return to the POS screen, which now shows the next
        // invoice number, read again below.
        act("click button2", "back");
        invoice = text("invoice_number_text");
        addToCart("Snacks", "Potato chips 50g", 2);
        act("click btn_saveInvoice", "dialogpick BT-SPP-Printer");
        assertTrue(text("logTextView").contains("Successfully printed."));
        // the TSC printer gets one label per line, over a new connection
        String tsc = app.printed().substring(mp80.length());
        assertTrue(tsc.contains("TEXT 0,0,\"VERDANAR.TTF\",0,7.5,8,\"Facture No.   : " + invoice + "\""));
        // Each label is followed by a blank line and a PRINT 1,1 command.
        assertTrue(tsc.contains("TEXT 0,0,\"VERDANAR.TTF\",0,7.5,8,\"1)   Potato chips 50g\"\n\nPRINT 1,1"));
        act("click button2");
        // Disconnecting leaves the printer screen open.
        on(PrinterActivity.class);
    }

    @Test
    public void aQuantityAboveTheStockIsCutToTheStock() throws Exception {
        openPos();
        act("clicktext Beverages", "clicktext Cola 300ml", "type tv_quantityValue 9999");
        assertEquals("Quantity should not be exceeded", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        // The field is cut to the total available quantity across the cola's batches. local
        // computes that total, so the expected value follows the synced stock.
        assertEquals(local("select sum(availableqty) from INSTOCK where uniquekey like 'ST-P001-%'"), text("tv_quantityValue"));
        act("click btn_save");
        assertEquals("1 item", text("number_of_items_text"));
    }

    /** The row of a list (by id) that shows the text, scrolled into view as the user would. */
    android.view.View rowOf(String listId, String text) {
        // A RecyclerView lays out only some rows, so the helper first searches what is laid out
        // and then scrolls position by position until the text appears.
        androidx.recyclerview.widget.RecyclerView list = (androidx.recyclerview.widget.RecyclerView) app.find(listId);
        android.view.View v = findText(list, text);
        for (int i = 0; v == null && i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            app.settle();
            v = findText(list, text);
        }
        if (v == null) throw new AssertionError("no " + text + " in " + listId);
        while (!(v.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) v = (android.view.View) v.getParent();
        return v;
    }

    /** Taps a button (by id) of the cart line that shows the product. */
    void tapOnCartLine(String product, String buttonId) {
        // The button id comes in as a name, so it is resolved to a resource id at run time.
        int id = RuntimeEnvironment.getApplication().getResources().getIdentifier(buttonId, "id", RuntimeEnvironment.getApplication().getPackageName());
        rowOf("rv_invoiceCartList", product).findViewById(id).performClick();
        app.settle();
    }

    @Test
    public void theSearchSuggestsMatchingProductsAndOpensTheChosenOne() throws Exception {
        openPos();
        // the grid shows the drinks; the search looks through every product
        act("type search_src_text chips");
        android.widget.AutoCompleteTextView search = (android.widget.AutoCompleteTextView) app.find("search_src_text");
        assertTrue(search.isPopupShowing());
        // The adapter holds exactly one suggestion, since only one product matches "chips".
        assertEquals(1, search.getAdapter().getCount());
        act("clicktext Potato chips 50g");
        assertShows("1 PCS @ 10");
        act("type tv_quantityValue 4", "click btn_save");
        assertEquals("1 item", text("number_of_items_text"));
        assertShows("4 PCS @ 10");
        // After the product is added, the search field is cleared.
        assertEquals("", search.getText().toString());
    }

    @Test
    public void aCartLineIsEditedOrDeletedAndTheTotalsFollow() throws Exception {
        openPos();
        addToCart("Beverages", "Cola 300ml", 3);
        addToCart("Snacks", "Potato chips 50g", 2);
        // 3 x 20 + 12% and 2 x 10 + 5%
        assertEquals("88.2", text("total_amount_text"));
        // 60 + 7.2 = 67.2 for the colas and 20 + 1 = 21 for the chips give 88.2.
        tapOnCartLine("Cola 300ml", "edit_button");
        assertShows("3 PCS @ 20");
        act("type tv_quantityValue 5", "click btn_save");
        assertEquals("2 items", text("number_of_items_text"));
        assertShows("5 PCS @ 20");
        // 5 x 20 + 12% and 2 x 10 + 5%, tax 12 + 1
        assertEquals("133.0", text("total_amount_text"));
        // The colas become 100 + 12 = 112, and with 21 for the chips the total is 133. The tax and
        // gross fields show two decimals.
        assertEquals("13.00", text("tv_cart_taxAmount"));
        assertEquals("133.00", text("tv_cart_gross_totalAmount"));
        tapOnCartLine("Potato chips 50g", "deleteButton");
        assertShows("Are you sure you want to delete");
        act("clicktext Delete");
        assertEquals("1 item", text("number_of_items_text"));
        // Once the line is deleted, no laid-out row shows the chips.
        assertEquals(null, findText(app.find("rv_invoiceCartList"), "Potato chips 50g"));
        // What remains is the cola line alone: 112 in total with 12 of tax.
        assertEquals("112.0", text("total_amount_text"));
        assertEquals("12.00", text("tv_cart_taxAmount"));
        assertEquals("112.00", text("tv_cart_gross_totalAmount"));
    }

    @Test
    public void aCartLineShowsOnlyItsOwnFreeItems() throws Exception {
        app.pair(PRINTER_MAC, "MP80-Printer");
        openPos();
        addToCart("Snacks", "Potato chips 50g", 10);
        // The wait lets the printer screen close and return to the POS screen with an empty cart.
        act("click btn_saveInvoice", "dialogpick MP80-Printer", "wait 5");
        on(POSActivity.class);
        // The next invoice's first line reuses the row that showed the chips' free cola
        addToCart("Beverages", "Cola 300ml", 1);
        // A line that earns no free item must hide the free-item block of the row it reuses.
        assertEquals(android.view.View.GONE, freeItemsOf("Cola 300ml").getVisibility());
        addToCart("Snacks", "Potato chips 50g", 10);
        assertEquals(android.view.View.VISIBLE, freeItemsOf("Potato chips 50g").getVisibility());
    }

    android.view.View freeItemsOf(String product) {
        // The free-item block is looked up inside the product's own cart row.
        return rowOf("rv_invoiceCartList", product).findViewById(com.jalvono.axpertmobile.R.id.llayout_freeitem);
    }

    @Test
    public void aBillOfTwoThousandOrMoreGetsTheBillDiscount() throws Exception {
        openPos();
        // 100 lemon sodas at 18 = 1800 + 12% tax 216 = 2016: 5% off the rounded bill is 100.80
        addToCart("Beverages", "Lemon soda 300ml", 100);
        // The total field shows the tax-inclusive sum before the bill discount, and the gross
        // total shows 2016 - 100.80 = 1915.20.
        assertEquals("2016.0", text("total_amount_text"));
        assertEquals("216.00", text("tv_cart_taxAmount"));
        assertEquals("100.80", text("tv_valuedDiscountAmount"));
        assertEquals("1915.20", text("tv_cart_gross_totalAmount"));
    }

    @Test
    public void theWholesaleChannelGetsItsLumpSumFromOneThousandOnAndSmallBillsNone() throws Exception {
        openPos();
        // 50 lemon sodas at 18 + 12% = 1008: under the 2000 of the percentage rule
        addToCart("Beverages", "Lemon soda 300ml", 50);
        assertEquals("0.00", text("tv_valuedDiscountAmount"));
        assertEquals("1008.00", text("tv_cart_gross_totalAmount"));
        // a wholesale bill from 1000 on gets 50 off, and its own rule only
        act("click pos_channel", "dialogpick Wholesale");
        addToCart("Snacks", "Potato chips 50g", 1);
        // 1008 + 10.50 = 1018.50, rounded 1019, less 50
        assertEquals("50.00", text("tv_valuedDiscountAmount"));
        // 1019 - 50 = 969.
        assertEquals("969.00", text("tv_cart_gross_totalAmount"));
    }

    /** Types a quantity of the given unit (0 = primary) into a batch's row of the batch dialog. */
    void typeInBatch(String batch, int unit, String qty) {
        // rowOf scrolls the batch list until the batch's row is laid out.
        android.view.View row = rowOf("listview_batchList", batch);
        androidx.recyclerview.widget.RecyclerView units = row.findViewById(com.jalvono.axpertmobile.R.id.lv_batchquantity);
        // Each unit has its own row in the nested lv_batchquantity list, and getChildAt picks it
        // by its laid-out position.
        android.widget.TextView field = units.getChildAt(unit).findViewById(com.jalvono.axpertmobile.R.id.tv_quantityValue);
        // Setting the text alone triggers the stock check, as the toast that follows shows.
        field.setText(qty);
        app.settle();
    }

    @Test
    public void aChosenBatchSuppliesTheSaleAndIsRecordedWithTheInvoice() throws Exception {
        app.pair(PRINTER_MAC, "MP80-Printer");
        openPos();
        String invoice = text("invoice_number_text");
        act("clicktext Lemon soda 300ml", "type tv_quantityValue 5");
        // the quantity is taken from the batches in turn: all from the first
        assertShows("B1(5-0-0)");
        act("click tv_batch_edit");
        // Each batch is listed with its stock in brackets.
        assertShows("B1 (120)");
        assertShows("B2 (60)");
        // the second batch holds no more than its stock
        typeInBatch("B2 (60)", 0, "70");
        assertEquals("Quantity should not be exceeded than 60", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        // Since the first batch still holds 5, the batches now add up to 10.
        typeInBatch("B2 (60)", 0, "5");
        // OK is refused because 5 + 5 does not match the line's quantity of 5.
        act("clicktext OK");
        // the batches must add up to the quantity
        assertEquals("Please adjust the Batch quantity(5-0-0)", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        // With the first batch at zero, the batches add up to 5 and OK is accepted.
        typeInBatch("B1 (120)", 0, "0");
        act("clicktext OK");
        assertShows("B2(5-0-0)");
        assertFalse(shows("B1(5-0-0)"));
        // the batch sets no price of its own: 5 x 18 + 12%
        assertShows("100.80");
        act("click btn_save", "click btn_saveInvoice", "dialogpick MP80-Printer");
        // Both batches get a row for the invoice, and the unused one is recorded with 0.
        assertEquals("5", local("select invoiceqty from pos_batchwise_invoiceqty where invoiceno = '" + invoice + "' and instockuniquekey = 'ST-P002-B2'"));
        assertEquals("0", local("select invoiceqty from pos_batchwise_invoiceqty where invoiceno = '" + invoice + "' and instockuniquekey = 'ST-P002-B1'"));
        // The second batch drops from 60 to 55, and the first stays at 120.
        assertEquals("55|120", local("select b2.availableqty || '|' || b1.availableqty from INSTOCK b1, INSTOCK b2 where b1.uniquekey = 'ST-P002-B1' and b2.uniquekey = 'ST-P002-B2'"));
    }
}
