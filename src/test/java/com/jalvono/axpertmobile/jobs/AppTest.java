package com.jalvono.axpertmobile.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputLayout;

import com.jalvono.axpertmobile.dal.DataAccessLayer;
import com.jalvono.axpertmobile.start.AppDriver;
import com.jalvono.axpertmobile.start.StandIn;
import com.jalvono.axpertmobile.ui.DashboardActivity;
import com.jalvono.axpertmobile.utils.Const;
import com.jalvono.axpertmobile.utils.Network.RetroFitClient;
import com.jalvono.axpertmobile.utils.SignatureView;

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
        // so is FileProvider's cache of the folders it shares
        Field shared = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
        shared.setAccessible(true);
        ((java.util.Map<?, ?>) shared.get(null)).clear();
        // so are Firebase's apps and its instance-id store (zzb, on the first test's files)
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
        app = new AppDriver(new PrintStream(log, true), null);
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
        act("type editTextEmail admin", "type editTextPassword admin123", "click loginbutton");
        on(DashboardActivity.class);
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

    /** The shown edit field whose hint (its own or its TextInputLayout's) starts with the caption. */
    protected EditText field(String caption) {
        for (View w : app.windows()) {
            EditText e = findField(w, caption);
            if (e != null) return e;
        }
        throw new AssertionError("no field " + caption + " on " + app.describe() + ": " + app.visibleTexts());
    }

    private static EditText findField(View v, String caption) {
        if (!v.isShown()) return null;
        if (v instanceof EditText) {
            CharSequence h = ((EditText) v).getHint();
            if (h == null && v.getParent() != null && v.getParent().getParent() instanceof TextInputLayout)
                h = ((TextInputLayout) v.getParent().getParent()).getHint();
            if (h != null && h.toString().trim().startsWith(caption)) return (EditText) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                EditText r = findField(((ViewGroup) v).getChildAt(i), caption);
                if (r != null) return r;
            }
        }
        return null;
    }

    protected String valueOf(String caption) {
        return field(caption).getText().toString();
    }

    /** Types into the field as a user does: it takes the focus, then the text; the dependents it starts run on. */
    protected void type(String caption, String text) {
        EditText e = field(caption);
        e.requestFocus();
        e.setText(text);
        for (int i = 0; i < 3; i++) app.settle();
    }

    /** One value of the app's own database. */
    static String local(String sql) {
        SQLiteDatabase db = DataAccessLayer.DatabaseHelper.getInstance(RuntimeEnvironment.getApplication()).getReadableDatabase();
        try (Cursor c = db.rawQuery(sql, null)) {
            return c.moveToFirst() ? c.getString(0) : null;
        }
    }

    /** The first shown view of the type, on any window. */
    protected <T extends View> T find(Class<T> type) {
        for (View w : app.windows()) {
            T v = AppDriver.findFirst(w, type, true);
            if (v != null) return v;
        }
        throw new AssertionError("no " + type.getSimpleName() + " on " + app.describe());
    }

    /** A finger stroke across the signature pad. */
    protected void sign() {
        SignatureView pad = find(SignatureView.class);
        long t = android.os.SystemClock.uptimeMillis();
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 20, 40, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 80, 90, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_MOVE, 160, 60, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, 160, 60, 0));
        app.settle();
    }

    /** The photo box that follows an image field's caption. */
    protected View imageOf(String caption) {
        TextView c = (TextView) app.findByText(caption);
        ViewGroup parent = (ViewGroup) c.getParent();
        return ((LinearLayout) parent.getChildAt(parent.indexOfChild(c) + 1)).getChildAt(0);
    }

    protected void tapImage(String caption) {
        imageOf(caption).performClick();
        app.settle();
    }

    /** A touch that ends on the scan icon at the right end of a barcode field. */
    protected void touchScanIcon(String caption) {
        EditText e = field(caption);
        float x = e.getRight() - 4, y = e.getHeight() / 2f;
        long t = android.os.SystemClock.uptimeMillis();
        e.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        e.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        app.settle();
    }
}
