/*
 * Drives the menu-list screens after an admin login and checks search filtering, the not-found
 * toast, nested folder navigation, the single title and the tab that leads back to the dashboard.
 * Each test reads its outcome from the screen text, the latest toast or the intent that started
 * the current activity.
 */
package com.jalvono.axpertmobile.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;

import com.jalvono.axpertmobile.ui.DashboardActivity;
import com.jalvono.axpertmobile.ui.FormActivity;
import com.jalvono.axpertmobile.ui.MenuListActivity;
import com.jalvono.axpertmobile.ui.ReportActivity;
import com.jalvono.axpertmobile.utils.Const;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

/** The menu lists: all forms or reports, searchable, and browsing sub-folders. */
public class MenuListJobsTest extends AppTest {

    @Test
    public void searchTheFormsAndOpenTheOneFound() throws Exception {
        loginAsAdmin();
        // The list filters as the search text is typed, so "cust" must keep Customer and drop
        // Sales Order.
        act("drawer nav_Form", "menu action_search_menu", "type search_src_text cust");
        assertShows("Customer");
        assertFalse(shows("Sales Order"));
        act("clicktext Customer");
        // The form is checked by its structName extra, so the test catches a row that opens the
        // wrong form, not only one that opens the wrong screen.
        assertEquals("custm", on(FormActivity.class).getIntent().getStringExtra("structName"));
    }

    @Test
    public void searchWithoutMatchSaysNotFound() throws Exception {
        loginAsAdmin();
        act("drawer nav_Report", "menu action_search_menu", "type search_src_text zzz");
        // An empty result is reported with a toast, and the rows that do not match are hidden.
        assertEquals("Not Found", ShadowToast.getTextOfLatestToast());
        assertFalse(shows("Sales Report"));
    }

    @Test
    public void browseSubFoldersDownToAReport() throws Exception {
        loginAsAdmin();
        act("tab Masters", "clicktext Lookups");
        assertShows("Customer lookup");
        act("clicktext Archive");
        // A sub-folder opens another MenuListActivity, so its starting intent carries the folder's
        // identity.
        Intent nested = on(MenuListActivity.class).getIntent();
        assertEquals("F211", nested.getStringExtra("folder_id"));
        // The parent extra holds the folder caption followed by a tilde suffix.
        assertEquals("Archive~1", nested.getStringExtra("parent"));
        act("clicktext Old sales");
        int index = on(ReportActivity.class).getIntent().getIntExtra("menuList_Index", -1);
        // The report gets an index into Const.MENULIST rather than a name, so the lookup confirms
        // that the index points at the report's row.
        assertEquals("salesrep", Const.MENULIST.get(index).getSname()); // the first menu row of that report
        // The first back closes the report and the second closes the nested folder, which returns
        // to the Lookups list.
        act("back", "back");
        assertShows("Customer lookup");
    }

    @Test
    public void theTitleShowsOnce() throws Exception {
        loginAsAdmin();
        act("drawer nav_Form");
        // The visible texts form the failure message, so a failure shows where the title repeats.
        assertEquals(app.visibleTexts().toString(), 1, Collections.frequency(app.visibleTexts(), "Forms"));
    }

    @Test
    public void aTabOfTheFolderListReturnsToTheDashboardOnThatTab() throws Exception {
        loginAsAdmin();
        act("tab Masters", "clicktext Lookups", "tab Reports");
        DashboardActivity d = on(DashboardActivity.class);
        // The fromActivity extra marks that the dashboard was reopened from a menu list.
        assertEquals("MENULIST", d.getIntent().getStringExtra("fromActivity"));
        assertShows("Sales Report");
        assertFalse(shows("Customer lookup"));
    }
}
