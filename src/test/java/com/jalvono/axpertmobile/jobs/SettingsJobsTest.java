/*
 * Exercises the Settings screen and the drawer's View Mobile Log entry. One test checks that the
 * project-selector switch hides the login screen's project spinner while login still succeeds.
 * Several check that Update offline data fills the local AxmStructure, AxmReport and AXMTABLES
 * tables. Others check that it keeps folder names when the server's menu has no isexport column,
 * follows a non-admin user's roles, and refuses to run offline. The last checks that the log is
 * handed to an outside viewer as a text/plain ACTION_VIEW intent.
 */
package com.jalvono.axpertmobile.jobs;

import static com.jalvono.axpertmobile.jobs.LoginJobsTest.count;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.jalvono.axpertmobile.ui.DashboardActivity;
import com.jalvono.axpertmobile.ui.LoginActivity;
import com.jalvono.axpertmobile.ui.SettingsActivity;
import com.jalvono.axpertmobile.utils.Const;

import org.junit.Test;

import java.io.File;
import java.nio.file.Files;
import java.nio.charset.StandardCharsets;

/** The dashboard drawer's Settings and View Mobile Log. */
public class SettingsJobsTest extends AppTest {

    @Test
    public void projectSelectorSwitchHidesTheProjectOnTheLoginScreen() throws Exception {
        loginAsAdmin();
        act("drawer nav_Settings");
        on(SettingsActivity.class);
        // The switch is flipped and Settings is left at once; the setting has to outlive the
        // logout below to reach the login screen.
        act("click switch_settings_project_visibility", "back");
        on(DashboardActivity.class);
        // Back on the dashboard asks before logging out; Yes leads to the login screen.
        act("back", "clicktext Yes");
        on(LoginActivity.class);
        // The check is for GONE, not INVISIBLE, so the spinner must take no space at all.
        assertEquals(View.GONE, app.current().findViewById(com.jalvono.axpertmobile.R.id.spnr_login_projectName).getVisibility());
        // Login must still succeed with no project picked on screen.
        logIn("admin", "admin123");
        on(DashboardActivity.class);
    }

    @Test
    public void updateOfflineDataCachesTheOfflineFormsReportsAndMasterTables() throws Exception {
        loginAsAdmin();
        // the app stores the structures it fetched 6 s after the menu reply
        act("drawer nav_Settings", "click btn_settings_update_offline", "wait", "wait 6");
        on(SettingsActivity.class);
        assertShows("Offline data update started.");
        // A non-empty StructResult shows that the custm form's structure was stored, not just an
        // empty row for it.
        assertEquals(1, count("select * from AxmStructure where TransID = ? and StructResult <> ''", "custm"));
        assertEquals(1, count("select * from AxmReport where TransID = ?", "stockrep"));
        assertEquals(1, count("select * from AXMTABLES where TabName = ?", "tcustomer"));
    }

    @Test
    public void updateOfflineDataKeepsTheFolderNamesOfAMenuWithoutExportFlags() throws Exception {
        loginAsAdmin();
        // Without the isexport column the menu reply carries no export flags; the update must
        // still keep the folder names.
        act("server alter table axm_menu drop column isexport");
        act("drawer nav_Settings", "click btn_settings_update_offline", "wait", "wait 6", "back");
        act("tab Masters", "clicktext Lookups");
        assertShows("Archive");
    }

    @Test
    public void updateOfflineDataKeepsTheMenuOfTheUsersRoles() throws Exception {
        // configureServer replaces loginAsAdmin here, so the session belongs to user1 and follows
        // that user's roles.
        configureServer();
        logIn("user1", "pass1");
        act("drawer nav_Settings", "click btn_settings_update_offline", "wait", "wait 6", "back");
        // A form's Home opens a new dashboard, whose drawer is built from the refreshed menu
        act("clicktext Sales Order", "menu action_home");
        com.google.android.material.navigation.NavigationView nav = on(DashboardActivity.class).findViewById(com.jalvono.axpertmobile.R.id.nav_view);
        // nav_axglo is hidden for user1, and Stock Scan is listed on the new dashboard.
        assertFalse(nav.getMenu().findItem(com.jalvono.axpertmobile.R.id.nav_axglo).isVisible());
        assertShows("Stock Scan");
    }

    @Test
    public void updateOfflineDataNeedsTheNetwork() throws Exception {
        loginAsAdmin();
        act("drawer nav_Settings");
        // The network is cut only after Settings is open, so the refusal comes from the update
        // button itself.
        act("offline");
        act("click btn_settings_update_offline");
        assertShows("No Internet Connection");
        act("clicktext OK");
        // Zero AxmStructure rows means nothing was fetched or stored.
        assertEquals(0, count("select * from AxmStructure"));
    }

    @Test
    public void viewMobileLogOpensTheLogFileInAViewer() throws Exception {
        loginAsAdmin();
        act("drawer nav_ViewMobileLog");
        // lastOutsideIntent is the intent the app last sent outside itself; null means no viewer
        // was asked to open anything.
        Intent view = app.lastOutsideIntent();
        assertNotNull("nothing was opened", view);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        Uri uri = view.getData();
        // The URI string is the failure message, so a failed check shows what was opened instead.
        assertTrue(uri.toString(), uri.getPath().endsWith("/MobileLog.txt"));
        assertEquals("text/plain", view.getType());
        // The log is read straight from Const.APP_LOG_PATH and must already contain the line
        // written when the dashboard started.
        String log = new String(Files.readAllBytes(new File(Const.APP_LOG_PATH, "MobileLog.txt").toPath()), StandardCharsets.UTF_8);
        assertTrue(log.contains("Start Dashboard Intent"));
    }
}
