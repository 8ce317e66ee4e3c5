/*
 * Tests the login screen and what logging in and out leave on the device and on the server. The
 * helpers read the app's own SQLite database through DataAccessLayer's shared helper, and its
 * SharedPreferences, by name. This lets a test check that a login was cached in axmlogin, a server
 * saved in axmserver or a project stored under ServerDetails. Logging out goes through back and a
 * Yes on the logout question. Where it lands depends on whether a server row is still saved.
 */
package com.jalvono.axpertmobile.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.view.View;

import com.jalvono.axpertmobile.dal.DataAccessLayer;
import com.jalvono.axpertmobile.start.AppDriver;
import com.jalvono.axpertmobile.ui.DashboardActivity;
import com.jalvono.axpertmobile.ui.FirstTimeActivity;
import com.jalvono.axpertmobile.ui.LoginActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

/** Login screen jobs: 1 project, 2 online login, 3 cached login, 4 push registration, 6 server configuration, 7 exit, 23 logout. */
public class LoginJobsTest extends AppTest {

    static Context ctx() {
        return RuntimeEnvironment.getApplication();
    }

    /** Rows of a query on the app's own database. */
    static int count(String sql, String... args) {
        try (Cursor c = DataAccessLayer.DatabaseHelper.getInstance(ctx()).getReadableDatabase().rawQuery(sql, args)) {
            // Only the row count is returned, so callers select * and compare with 0, 1 or 2; args
            // fill the ? placeholders in order.
            return c.getCount();
        }
    }

    static SharedPreferences prefs(String name) {
        return ctx().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    /**
     * Expects the logout question on back and answers Yes; the caller checks which screen follows.
     */
    void logOut() throws Exception {
        act("back");
        assertShows("Do you want to logout ?");
        act("clicktext Yes");
    }

    @Test
    public void logInOnlineOpensTheDashboardWithTheMenuFolders() throws Exception {
        loginAsAdmin();
        assertShows("Sales");
        assertShows("Sales Order");
        // Exactly one cached login row must exist for this user and project.
        assertEquals(1, count("select * from axmlogin where username = ? and project = ?", "admin", "demo"));
    }

    @Test
    public void serverConfigurationPreselectsTheNewProjectAndThePickedOneIsUsed() throws Exception {
        configureServer();
        act("click imgvw_login_setting", "type eTxt_server_url http://127.0.0.1:9", "type eTxt_server_project other",
                "click btn_server_save");
        on(LoginActivity.class);
        // Saving a second server from the settings must add a row rather than replace the first,
        // and make its project the selected one.
        assertEquals(2, count("select * from axmserver"));
        assertShows("other");
        assertEquals("other", prefs("ServerDetails").getString("ServerProjectName", ""));

        // Picking demo again must switch ServerIP back to the running server's address.
        act("pick spnr_login_projectName demo");
        assertEquals(server.url(), prefs("ServerDetails").getString("ServerIP", ""));
        View spinner = app.find("spnr_login_projectName");
        // Each long press on the logo toggles the project spinner: the first hides it, the second
        // shows it again.
        act("longclick axpert_logo");
        assertEquals(View.GONE, spinner.getVisibility());
        act("longclick axpert_logo");
        assertEquals(View.VISIBLE, spinner.getVisibility());

        logIn("admin", "admin123");
        on(DashboardActivity.class);
    }

    @Test
    public void wrongPasswordIsRefusedAndNotCached() throws Exception {
        configureServer();
        logIn("admin", "wrong");
        on(LoginActivity.class);
        // The snackbar text is matched exactly, including the double space after "failed".
        assertTrue(app.snackbarsSeen().toString(), app.snackbarsSeen().contains("Login failed  : Invalid user name or password"));
        assertEquals(0, count("select * from axmlogin"));
    }

    @Test
    public void cachedLoginWorksWithTheServerStoppedAndOfflineButNotWithAnotherPassword() throws Exception {
        loginAsAdmin();
        logOut();
        on(LoginActivity.class);
        // With the server stopped and the device offline, only a cached login can succeed; the
        // wrong password gets the no-connection message instead.
        server.stop();
        act("offline");

        logIn("admin", "wrong");
        on(LoginActivity.class);
        assertShows("No Internet Connection");
        act("clicktext OK");

        logIn("admin", "admin123");
        on(DashboardActivity.class);
        assertShows("Sales Order");
    }

    @Test
    public void loginRegistersTheDeviceForPushUnderTheUserLoggingIn() throws Exception {
        // The push token is set before any login, so every login in this test can register with
        // it.
        act("token tok-7");
        configureServer();
        logIn("user1", "pass1");
        logOut();
        logIn("admin", "admin123");
        // The wait gives the registration time to finish before the server table is read.
        app.run("wait");
        Map<String, String> row = server.first("select * from axm_mobileusers where imei = :p1", AppDriver.DEVICE_ID);
        assertNotNull("the device was not registered", row);
        assertEquals("demo", row.get("project"));
        // The other user logged in first but admin logged in last, so the device's row must carry
        // admin: registration follows the user who logs in.
        assertEquals("admin", row.get("username"));
        assertEquals("tok-7", row.get("regid"));
    }

    @Test
    public void backOnTheLoginScreenAsksThenLeavesTheApp() throws Exception {
        act("back");
        assertShows("Do you want to exit?");
        act("clicktext No");
        on(LoginActivity.class);
        act("back", "clicktext Yes");
        assertTrue(app.hasLeftApp());
    }

    @Test
    public void logOutReturnsToLoginOrToFirstTimeSetupWhenNoServerIsSaved() throws Exception {
        loginAsAdmin();
        logOut();
        on(LoginActivity.class);

        logIn("admin", "admin123");
        on(DashboardActivity.class);
        // Deleting every saved server makes the next logout open first-time setup instead of the
        // login screen.
        DataAccessLayer.DatabaseHelper.getInstance(ctx()).getWritableDatabase().delete("axmserver", null, null);
        logOut();
        on(FirstTimeActivity.class);
        assertShows("No server is configured yet");
        act("type eTxt_server_url ${server}", "type eTxt_server_project demo", "click btn_server_save");
        // Saving a server from first-time setup returns to the login screen with its project
        // shown.
        on(LoginActivity.class);
        assertShows("demo");
    }

    @Test
    public void anEmptyUserNameOrPasswordIsPointedOutAndNothingIsSent() throws Exception {
        configureServer();
        // The username is left empty, so the error must be set on the editTextEmail field.
        act("type editTextPassword admin123", "click loginbutton");
        on(LoginActivity.class);
        assertEquals("Username is not entered", String.valueOf(((android.widget.EditText) app.find("editTextEmail")).getError()));
        // The password is typed as blank text and must still be refused as not entered.
        act("type editTextEmail admin", "type editTextPassword  ", "click loginbutton");
        on(LoginActivity.class);
        assertEquals("Password is not entered", String.valueOf(((android.widget.EditText) app.find("editTextPassword")).getError()));
        // Neither refused attempt may cache a login.
        assertEquals(0, count("select * from axmlogin"));
    }
}
