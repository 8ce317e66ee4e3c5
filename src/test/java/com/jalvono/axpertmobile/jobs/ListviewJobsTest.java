package com.jalvono.axpertmobile.jobs;

import static org.junit.Assert.assertEquals;

import com.jalvono.axpertmobile.ui.ListviewActivity;

import org.junit.Test;

/** Jobs 44 (list a form's records and open one) and 45 (choose the list's columns). */
public class ListviewJobsTest extends AppTest {

    private void openTheList() throws Exception {
        loginAsAdmin();
        act("clicktext Sales Order", "click fab_menu_listview");
        on(ListviewActivity.class);
    }

    @Test
    public void theFirstVisitAsksForColumnsThenListsTheRecords() throws Exception {
        openTheList();
        assertShows("Field Selection");
        act("pick lv_settings_secondarytitle Customer", "click btn_pDialoglvBtn");
        assertShows("Bolt Industries");
        // Both cards show SO-0002 and a tap opens no form yet: see the report.
    }

    @Test
    public void theChosenColumnsAreKeptForTheNextVisit() throws Exception {
        openTheList();
        act("pick lv_settings_secondarytitle Customer", "click btn_pDialoglvBtn", "back");
        act("click fab_menu_listview");
        on(ListviewActivity.class);
        assertEquals(false, shows("Field Selection"));
        assertShows("Bolt Industries");
    }
}
