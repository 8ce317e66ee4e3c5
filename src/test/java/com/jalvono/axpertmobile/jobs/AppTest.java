package com.jalvono.axpertmobile.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.widget.TextView;

import com.jalvono.axpertmobile.dal.DataAccessLayer;
import com.jalvono.axpertmobile.start.AppDriver;
import com.jalvono.axpertmobile.start.StandIn;
import com.jalvono.axpertmobile.ui.DashboardActivity;
import com.jalvono.axpertmobile.utils.Const;
import com.jalvono.axpertmobile.utils.Network.RetroFitClient;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.lang.reflect.Field;

import standin.server.StandInServer;

/** The app started from its launcher as a user starts it, with the server stand-in on 127.0.0.1. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-mdpi")
public abstract class AppTest {
    protected StandInServer server;
    protected AppDriver app;
    protected final ByteArrayOutputStream log = new ByteArrayOutputStream();

    /**
     * Each test is a new install and process, but Robolectric keeps the app's static fields: the
     * database helper singleton (still on the last test's file) and the session in Const are
     * dropped as a new process starts without them.
     */
    @Before
    public void startApp() throws Exception {
        Field f = DataAccessLayer.DatabaseHelper.class.getDeclaredField("sInstance");
        f.setAccessible(true);
        DataAccessLayer.DatabaseHelper h = (DataAccessLayer.DatabaseHelper) f.get(null);
        if (h != null) h.close();
        f.set(null, null);
        for (String name : new String[] {"mDb", "mDbHelper"}) {
            Field g = DataAccessLayer.class.getDeclaredField(name);
            g.setAccessible(true);
            g.set(null, null);
        }
        // So is FileProvider's cache of the folders it shares.
        Field shared = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
        shared.setAccessible(true);
        ((java.util.Map<?, ?>) shared.get(null)).clear();
        // So are Firebase's apps and its instance-id store (zzb, on the first test's files).
        com.google.firebase.FirebaseApp.clearInstancesForTest();
        Field store = com.google.firebase.iid.FirebaseInstanceId.class.getDeclaredField("zzb");
        store.setAccessible(true);
        store.set(null, null);
        Const.BASE_URL = "";
        Const.BASE_URL_NOTFY = "";
        Const.PROJECT_NAME = "";
        Const.BASE_USERNAME = "";
        Const.BASE_PASSWORD = "";
        Const.SEESION_ID = "";
        Const.hasNetworkAlertShown = false;
        RetroFitClient.resetRetrofitInstance();
        server = StandIn.start(0);
        app = new AppDriver(new PrintStream(log, true), null, server);
        app.launch();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Runs actions as the start does, one a line ("${server}" is the stand-in's URL). */
    protected void act(String... lines) throws Exception {
        for (String l : lines) app.run(l.replace("${server}", server.url()));
    }

    protected void configureServer() throws Exception {
        act("click imgvw_login_setting", "type eTxt_server_url ${server}", "type eTxt_server_project demo", "click btn_server_save");
    }

    protected void loginAsAdmin() throws Exception {
        configureServer();
        logIn("admin", "admin123");
        on(DashboardActivity.class);
    }

    protected void logIn(String user, String password) throws Exception {
        act("type editTextEmail " + user, "type editTextPassword " + password, "click loginbutton");
    }

    protected <T extends Activity> T on(Class<T> c) {
        assertEquals(c, app.current() == null ? null : app.current().getClass());
        return c.cast(app.current());
    }

    protected boolean shows(String text) {
        for (String t : app.visibleTexts()) if (t.contains(text)) return true;
        return false;
    }

    protected void assertShows(String text) {
        assertTrue("\"" + text + "\" is not on " + app.describe() + ": " + app.visibleTexts(), shows(text));
    }

    protected String valueOf(String caption) {
        return ((TextView) app.field(caption)).getText().toString();
    }

    /** One value of the app's own database. */
    static String local(String sql) {
        SQLiteDatabase db = DataAccessLayer.DatabaseHelper.getInstance(RuntimeEnvironment.getApplication()).getReadableDatabase();
        try (Cursor c = db.rawQuery(sql, null)) {
            return c.moveToFirst() ? c.getString(0) : null;
        }
    }
}
