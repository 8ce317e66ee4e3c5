/*
 * Covers the list screen reached from a form's list buttons. The first visit shows a Field
 * Selection dialog that sets the cards' primary and secondary titles. The tests then check the
 * cards it leads to, search, the detail shown behind a card's arrow, and opening a record. The
 * opened record is identified by the structRecId extra on the FormActivity intent. Columns chosen
 * once must be kept, so a later visit skips the dialog.
 */
package com.jalvono.axpertmobile.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.View;

import com.jalvono.axpertmobile.R;

import com.jalvono.axpertmobile.ui.FormActivity;
import com.jalvono.axpertmobile.ui.ListviewActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** A form's records listed and opened, and the list's columns chosen. */
public class ListviewJobsTest extends AppTest {

    /**
     * Leaves the list screen open on the Sales Order records; the caller must still answer the
     * Field Selection dialog.
     */
    private void openTheList() throws Exception {
        loginAsAdmin();
        act("clicktext Sales Order", "click fab_menu_list", "click fab_menu_listview");
        on(ListviewActivity.class);
    }

    @Test
    public void theFirstVisitAsksForColumnsThenListsTheRecords() throws Exception {
        openTheList();
        assertShows("Field Selection");
        act("pick lv_settings_secondarytitle Customer", "click btn_pDialoglvBtn");
        assertShows("Bolt Industries");
        assertShows("SO-0001");
        assertShows("SO-0002");
    }

    @Test
    public void eachCardShowsItsOwnRecordAndATapOpensThatRecord() throws Exception {
        loginAsAdmin();
        act("drawer Forms", "clicktext Supplier", "click fab_menu_list", "click fab_menu_listview");
        // Up to five settle passes give the dialog time to appear before its spinners are picked.
        for (int i = 0; i < 5 && !shows("Field Selection"); i++) app.settle();
        act("pick lv_settings_primarytitle Supplier name", "pick lv_settings_secondarytitle Town", "click btn_pDialoglvBtn");
        on(ListviewActivity.class);
        // Each card must carry both chosen titles, so all three names and all three towns must be
        // on screen.
        for (String s : new String[] {"Kiran Packaging", "Lotus Bottlers", "Metro Snacks", "Pune", "Mumbai", "Chennai"}) assertShows(s);
        act("clicktext Lotus Bottlers");
        FormActivity form = on(FormActivity.class);
        // The structRecId on the opened form's intent proves that the tapped card's record opened,
        // not another one.
        assertEquals("1000000002", form.getIntent().getStringExtra("structRecId"));
        assertShows("022-5551002");
    }

    private void openTheSupplierList() throws Exception {
        loginAsAdmin();
        act("drawer Forms", "clicktext Supplier", "click fab_menu_list", "click fab_menu_listview");
        for (int i = 0; i < 5 && !shows("Field Selection"); i++) app.settle();
        act("pick lv_settings_primarytitle Supplier name", "pick lv_settings_secondarytitle Town", "click btn_pDialoglvBtn");
        on(ListviewActivity.class);
    }

    @Test
    public void theSearchNarrowsTheListClearingRestoresItAndATapOpensTheFoundRecord() throws Exception {
        openTheSupplierList();
        // Searching by a town narrows the list to the one supplier there, so the search covers the
        // secondary title too.
        act("menu action_search", "type search_src_text Mumbai");
        assertShows("Lotus Bottlers");
        assertFalse(shows("Kiran Packaging") || shows("Metro Snacks"));
        // Typing empty search text must bring back all three records.
        act("type search_src_text ");
        for (String s : new String[] {"Kiran Packaging", "Lotus Bottlers", "Metro Snacks"}) assertShows(s);
        // The search text is lower case, so matching must ignore case.
        act("type search_src_text lotus", "clicktext Lotus Bottlers");
        assertEquals("1000000002", on(FormActivity.class).getIntent().getStringExtra("structRecId"));
    }

    @Test
    public void theArrowShowsTheRowsDetailAndBackReturnsToTheList() throws Exception {
        openTheSupplierList();
        View card = app.findByText("Metro Snacks");
        while (card.findViewById(R.id.left_menu_list_header_arrowrecycle) == null) card = (View) card.getParent();
        card.findViewById(R.id.left_menu_list_header_arrowrecycle).performClick();
        app.settle();
        ListviewActivity list = on(ListviewActivity.class);
        // The detail card is shown with the chosen row's phone, while the other rows are hidden.
        assertEquals(View.VISIBLE, list.findViewById(R.id.itemCardViewlist).getVisibility());
        assertShows("044-5551003");
        assertFalse(shows("Kiran Packaging"));
        act("back");
        // Back must hide the detail card again and restore the list, not leave the screen.
        assertEquals(View.GONE, on(ListviewActivity.class).findViewById(R.id.itemCardViewlist).getVisibility());
        assertShows("Kiran Packaging");
    }

    @Test
    public void theChosenColumnsAreKeptForTheNextVisit() throws Exception {
        openTheList();
        // Back after choosing the columns leaves the list; opening it again must not ask for
        // columns again.
        act("pick lv_settings_secondarytitle Customer", "click btn_pDialoglvBtn", "back");
        act("click fab_menu_listview");
        on(ListviewActivity.class);
        assertEquals(false, shows("Field Selection"));
        assertShows("Bolt Industries");
    }

    @Test
    public void aGridFormsRecordIsNotOpenedFromTheList() throws Exception {
        openTheList();
        act("pick lv_settings_secondarytitle Customer", "click btn_pDialoglvBtn", "clicktext SO-0001");
        on(ListviewActivity.class);
        // A record of a form with a grid stays on the list, and this toast is the only response.
        assertEquals("Load Data for Grid DC is not supported", ShadowToast.getTextOfLatestToast());
    }
}
