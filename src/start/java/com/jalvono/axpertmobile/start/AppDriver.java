package com.jalvono.axpertmobile.start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.Checkable;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.RemoteViews;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The host's part of running the app under Robolectric: starts the launcher activity, follows each
 * startActivity, finish and back as Android would, takes a user's actions, and after each one prints the
 * current activity with the visible texts of its windows (dialogs and popups included) and saves a PNG.
 */
public class AppDriver {

    static class Entry {
        final ActivityController<? extends Activity> controller;
        final Intent intent;
        final int requestCode;

        Entry(ActivityController<? extends Activity> controller, Intent intent, int requestCode) {
            this.controller = controller;
            this.intent = intent;
            this.requestCode = requestCode;
        }

        Activity activity() {
            return controller.get();
        }
    }

    private final Deque<Entry> stack = new ArrayDeque<>();
    private final PrintStream out;
    private final File shots;
    private int step;
    private int toastsSeen;
    private List<String> traySeen = new ArrayList<>();
    private boolean left;
    private Intent lastOutside;
    private final List<String> snackbars = new ArrayList<>();
    private int snackbarsShown;
    private final standin.server.StandInServer backOffice;

    public AppDriver(PrintStream out, File shots, standin.server.StandInServer backOffice) {
        this.out = out;
        this.shots = shots;
        this.backOffice = backOffice;
        if (shots != null) shots.mkdirs();
    }

    // ------------------------------------------------------------------ activities

    /** Starts the activity that the manifest names MAIN/LAUNCHER, after the providers it declares. */
    public Activity launch() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        phone(app);
        installProviders(app);
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        List<ResolveInfo> found = app.getPackageManager().queryIntentActivities(main, 0);
        if (found.isEmpty()) throw new IllegalStateException("no MAIN/LAUNCHER activity in the manifest");
        main.setComponent(new ComponentName(app.getPackageName(), found.get(0).activityInfo.name));
        open(main, -1);
        settle();
        return current();
    }

    /** As Android does when the app's process starts: creates the content providers of the manifest, highest initOrder first. */
    @SuppressWarnings("unchecked")
    private static void installProviders(Application app) throws Exception {
        PackageInfo pi = app.getPackageManager().getPackageInfo(app.getPackageName(),
                PackageManager.GET_PROVIDERS | PackageManager.GET_META_DATA);
        if (pi.providers == null) return;
        List<ProviderInfo> providers = new ArrayList<>(java.util.Arrays.asList(pi.providers));
        providers.sort((a, b) -> b.initOrder - a.initOrder);
        for (ProviderInfo p : providers) {
            Robolectric.buildContentProvider((Class<ContentProvider>) Class.forName(p.name)).create(p);
        }
    }

    public Activity current() {
        Entry e = stack.peek();
        return e == null ? null : e.activity();
    }

    public boolean hasLeftApp() {
        return left;
    }

    /** The last intent the app sent to an activity outside itself (a viewer, the camera...), or null. */
    public Intent lastOutsideIntent() {
        return lastOutside;
    }

    @SuppressWarnings("unchecked")
    private void open(Intent intent, int requestCode) {
        Application app = RuntimeEnvironment.getApplication();
        ComponentName cn = intent.getComponent();
        if (cn == null) {
            ResolveInfo ri = app.getPackageManager().resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY);
            if (ri != null && ri.activityInfo != null && app.getPackageName().equals(ri.activityInfo.packageName)) {
                cn = new ComponentName(ri.activityInfo.packageName, ri.activityInfo.name);
            }
        }
        if (PackageManager.ACTION_REQUEST_PERMISSIONS.equals(intent.getAction()) && !stack.isEmpty()) {
            // The user allows what the app asks for.
            String[] names = intent.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES);
            if (names == null) names = new String[0];
            shadowOf(app).grantPermissions(names);
            int[] granted = new int[names.length];
            out.println("(the user allowed " + String.join(", ", names) + ")");
            stack.peek().activity().onRequestPermissionsResult(requestCode, names, granted);
            return;
        }
        if (cn == null || !app.getPackageName().equals(cn.getPackageName())) {
            if (intent.hasCategory(Intent.CATEGORY_HOME)) {
                out.println("(the app went to the home screen)");
                left = true;
                closeAll();
            } else if (android.provider.MediaStore.ACTION_IMAGE_CAPTURE.equals(intent.getAction()) && requestCode >= 0 && !stack.isEmpty()) {
                takePhoto(intent, requestCode);
            } else if (asksForPicture(intent) && requestCode >= 0 && !stack.isEmpty()) {
                pickPicture(intent);
            } else {
                out.println("(an activity outside the app was asked for: " + intent + ")");
                lastOutside = intent;
            }
            return;
        }
        Class<? extends Activity> cls;
        try {
            cls = (Class<? extends Activity>) Class.forName(cn.getClassName());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException("activity not found: " + cn.getClassName(), e);
        }
        int flags = intent.getFlags();
        if ((flags & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0 && (flags & Intent.FLAG_ACTIVITY_NEW_TASK) != 0) {
            closeAll();
        } else if ((flags & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0) {
            boolean present = false;
            for (Entry e : stack) present |= e.activity().getClass() == cls;
            if (present) {
                while (stack.peek().activity().getClass() != cls) close(stack.pop());
                close(stack.pop());
            }
        }
        Entry top = stack.peek();
        if (top != null && !top.activity().isFinishing()) top.controller.pause();
        intent.setComponent(cn);
        ActivityController<? extends Activity> c = Robolectric.buildActivity(cls, intent).setup();
        c.windowFocusChanged(true); // The window on top has the input focus, as on a device.
        stack.push(new Entry(c, intent, requestCode));
        if (top != null && !top.activity().isFinishing()) top.controller.stop();
    }

    /** Colours of the camera's photos, one after the other, so that a new photo tells from the last. */
    private static final int[] PHOTO_COLOURS = {Color.rgb(90, 140, 200), Color.rgb(110, 190, 90)};
    private static final String[] PHOTO_COLOUR_NAMES = {"blue", "green"};
    private int photos;

    /** The camera app's part: a small JPEG written to the EXTRA_OUTPUT uri, then RESULT_OK to the asking activity. */
    private void takePhoto(Intent intent, int requestCode) {
        android.net.Uri uri = intent.getParcelableExtra(android.provider.MediaStore.EXTRA_OUTPUT);
        int colour = photos % PHOTO_COLOURS.length;
        try (java.io.OutputStream os = RuntimeEnvironment.getApplication().getContentResolver().openOutputStream(uri)) {
            writePicture(os, 64, 48, PHOTO_COLOURS[colour]);
        } catch (Exception e) {
            out.println("(the camera could not write " + uri + ": " + e + ")");
            shadowOf(stack.peek().activity()).receiveResult(intent, Activity.RESULT_CANCELED, null);
            return;
        }
        photos++;
        out.println("(the camera took a " + PHOTO_COLOUR_NAMES[colour] + " photo into " + uri + ")");
        shadowOf(stack.peek().activity()).receiveResult(intent, Activity.RESULT_OK, new Intent());
    }

    /** A small picture of one colour, as JPEG. */
    private static void writePicture(java.io.OutputStream os, int width, int height, int color) {
        Bitmap b = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        b.eraseColor(color);
        b.compress(Bitmap.CompressFormat.JPEG, 90, os);
    }

    private void close(Entry e) {
        Activity a = e.activity();
        try {
            if (!a.isDestroyed()) e.controller.pause().stop().destroy();
        } catch (RuntimeException ex) {
            out.println("(closing " + a.getClass().getSimpleName() + " failed: " + ex + ")");
        }
    }

    private void closeAll() {
        while (!stack.isEmpty()) close(stack.pop());
    }

    /** Follows started and finished activities until nothing changes. */
    private boolean follow() {
        boolean changed = false;
        for (int guard = 0; guard < 20; guard++) {
            boolean any = false;
            Entry top = stack.peek();
            Intent next = null;
            int request = -1;
            if (top != null) {
                ShadowActivity.IntentForResult ifr = shadowOf(top.activity()).getNextStartedActivityForResult();
                if (ifr != null) {
                    next = ifr.intent;
                    request = ifr.requestCode;
                    shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
                }
            }
            if (next == null) next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null) {
                open(next, request);
                any = true;
            }
            // Of the activities that finished, the top one hands its result back to the one below.
            List<Entry> all = new ArrayList<>(stack);
            for (Entry e : all) {
                if (!e.activity().isFinishing() && !e.activity().isDestroyed()) continue;
                boolean wasTop = e == stack.peek();
                stack.remove(e);
                close(e);
                Entry below = stack.peek();
                if (wasTop && below != null) {
                    if (e.requestCode >= 0) {
                        ShadowActivity sa = shadowOf(e.activity());
                        shadowOf(below.activity()).receiveResult(e.intent, sa.getResultCode(), sa.getResultIntent());
                    }
                    below.controller.restart().resume().windowFocusChanged(true);
                }
                any = true;
            }
            if (stack.isEmpty() && !left) {
                out.println("(the app has no activity left)");
                left = true;
            }
            if (!any) break;
            changed = true;
            idle();
        }
        return changed;
    }

    // ------------------------------------------------------------------ waiting

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    private static boolean backgroundBusy() {
        for (Map.Entry<Thread, StackTraceElement[]> t : Thread.getAllStackTraces().entrySet()) {
            Thread th = t.getKey();
            // A timer that waits with a timeout has a task due (the app's delays after typing).
            if (th.getName().startsWith("Timer-") && th.getState() == Thread.State.TIMED_WAITING) return true;
            if (th == Thread.currentThread() || th.getState() != Thread.State.RUNNABLE) continue;
            String n = th.getName();
            if (n.startsWith("AsyncTask") || n.startsWith("OkHttp") || n.startsWith("pool-")
                    || n.startsWith("Thread-") || n.startsWith("Robolectric background") || n.equals("Printer")) {
                StackTraceElement[] st = t.getValue();
                // A pool thread parked or accepting connections counts as idle.
                boolean waiting = st.length > 0 && (st[0].getMethodName().contains("accept") || st[0].getMethodName().contains("park"));
                if (!waiting) return true;
            }
        }
        return false;
    }

    /**
     * Draws the current activity's window as the screen would: views that animate from computeScroll
     * (a drawer closing after its item was chosen) move on only when drawn.
     */
    private void drawFrame() {
        Activity a = current();
        if (a == null) return;
        View decor = a.getWindow().getDecorView();
        if (decor.getWidth() > 0 && decor.getHeight() > 0) decor.draw(new Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)));
    }

    /** Snackbars come and go within the delays that settle lets pass: their texts are noted as they show. */
    private void noteSnackbars() {
        if (current() == null) return;
        for (View w : windows()) noteSnackbars(w);
    }

    private void noteSnackbars(View v) {
        if (v instanceof com.google.android.material.snackbar.Snackbar.SnackbarLayout) {
            List<String> t = new ArrayList<>();
            texts(v, t);
            String text = String.join(" ", t);
            if (!text.isEmpty() && (snackbars.isEmpty() || !snackbars.get(snackbars.size() - 1).equals(text))) snackbars.add(text);
        } else if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) noteSnackbars(g.getChildAt(i));
        }
    }

    /** The texts of the snackbars shown so far, oldest first. */
    public List<String> snackbarsSeen() {
        return new ArrayList<>(snackbars);
    }

    /** Whether the main looper has work posted for the next few seconds (a delayed step of the app). */
    private static boolean dueSoon(long[] budget) {
        Duration next = nextAppTaskTime();
        if (next.isZero()) return false;
        Duration wait = next.minus(Duration.ofMillis(android.os.SystemClock.uptimeMillis()));
        if (wait.compareTo(Duration.ofSeconds(3)) > 0) return false;
        // Steps that repeat without end (a cursor's blink, a marquee) get a few seconds, not the whole wait.
        if (budget[0] <= 0) return false;
        budget[0] -= Math.max(wait.toMillis(), 50);
        shadowOf(Looper.getMainLooper()).idleFor(wait.isNegative() ? Duration.ZERO : wait);
        return true;
    }

    /** When the main looper's next task is due, leaving out the text cursor's blink (it repeats while a field has focus). */
    private static Duration nextAppTaskTime() {
        try {
            android.os.MessageQueue q = Looper.getMainLooper().getQueue();
            Field head = android.os.MessageQueue.class.getDeclaredField("mMessages");
            Field link = android.os.Message.class.getDeclaredField("next");
            head.setAccessible(true);
            link.setAccessible(true);
            synchronized (q) {
                for (android.os.Message m = (android.os.Message) head.get(q); m != null; m = (android.os.Message) link.get(m)) {
                    Runnable r = m.getCallback();
                    if (m.getTarget() == null || (r != null && r.getClass().getName().equals("android.widget.Editor$Blink"))) continue;
                    return Duration.ofMillis(m.getWhen());
                }
            }
            return Duration.ZERO;
        } catch (ReflectiveOperationException e) {
            return shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime();
        }
    }

    /** Lets the main looper and the background work (network calls, AsyncTasks) finish. */
    public void settle() {
        long end = System.currentTimeMillis() + 30000;
        int quiet = 0;
        long[] budget = {8000};
        while (System.currentTimeMillis() < end && quiet < 6) {
            idle();
            drawFrame();
            noteSnackbars();
            boolean moved = follow();
            if (moved || backgroundBusy() || !shadowOf(Looper.getMainLooper()).isIdle() || dueSoon(budget)) {
                quiet = 0;
            } else {
                quiet++;
            }
            try {
                Thread.sleep(40);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
        follow();
    }

    // ------------------------------------------------------------------ windows and views

    @SuppressWarnings("unchecked")
    static List<View> windowRoots() {
        try {
            Class<?> g = Class.forName("android.view.WindowManagerGlobal");
            Object inst = g.getMethod("getInstance").invoke(null);
            Field f = g.getDeclaredField("mViews");
            f.setAccessible(true);
            return new ArrayList<>((List<View>) f.get(inst));
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The windows on top of the current activity: its own window, then dialogs and popups over it. */
    public List<View> windows() {
        List<View> result = new ArrayList<>();
        Activity a = current();
        if (a == null) return result;
        View decor = a.getWindow().getDecorView();
        List<View> roots = windowRoots();
        int at = roots.indexOf(decor);
        result.add(decor);
        for (int i = Math.max(at + 1, 0); i < roots.size(); i++) {
            View v = roots.get(i);
            if (v != decor && v.isShown() && v.getContext() != null && !isOtherActivityWindow(v)) result.add(v);
        }
        return result;
    }

    private boolean isOtherActivityWindow(View v) {
        for (Entry e : stack) {
            if (e.activity() != current() && e.activity().getWindow().getDecorView() == v) return true;
        }
        return false;
    }

    /** The windows that take the user's touches: the topmost one that keeps them from the windows below (a dialog, or the activity) and the popups over it. */
    private List<View> inputWindows() {
        List<View> w = windows();
        int from = w.size() - 1;
        int through = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
        while (from > 0 && w.get(from).getLayoutParams() instanceof WindowManager.LayoutParams
                && (((WindowManager.LayoutParams) w.get(from).getLayoutParams()).flags & through) != 0) from--;
        return w.subList(Math.max(from, 0), w.size());
    }

    /** The window that takes the user's input: the topmost dialog or popup, else the activity. */
    private View topWindow() {
        List<View> w = windows();
        return w.isEmpty() ? null : w.get(w.size() - 1);
    }

    public static void texts(View v, List<String> into) {
        if (v == null || v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView) {
            TextView tv = (TextView) v;
            CharSequence t = tv.getText();
            String s = t == null ? "" : t.toString().trim();
            if (tv.getTransformationMethod() instanceof android.text.method.PasswordTransformationMethod && !s.isEmpty()) {
                s = s.replaceAll(".", "*");
            }
            if (s.isEmpty() && tv instanceof EditText && tv.getHint() != null) s = "[" + tv.getHint() + "]";
            if (v instanceof Checkable) s = (((Checkable) v).isChecked() ? "[x] " : "[ ] ") + s;
            if (!s.isEmpty()) into.add(s);
        }
        if (v instanceof Spinner) {
            Object sel = ((Spinner) v).getSelectedItem();
            if (sel != null && ((Spinner) v).getChildCount() == 0) into.add("<" + sel + ">");
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) texts(g.getChildAt(i), into);
        }
    }

    public List<String> visibleTexts() {
        List<String> all = new ArrayList<>();
        for (View w : windows()) texts(w, all);
        return all;
    }

    public View find(String idName) {
        Application app = RuntimeEnvironment.getApplication();
        int id = app.getResources().getIdentifier(idName, "id", app.getPackageName());
        if (id == 0) id = app.getResources().getIdentifier(idName, "id", "android");
        if (id == 0) throw new IllegalArgumentException("no id named " + idName);
        List<View> w = inputWindows();
        for (int i = w.size() - 1; i >= 0; i--) {
            View v = findShown(w.get(i), id);
            if (v != null) return v;
        }
        throw new IllegalArgumentException("no view " + idName + " shown on " + describe());
    }

    private static View findShown(View v, int id) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v.getId() == id) return v;
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = g.getChildCount() - 1; i >= 0; i--) {
                View r = findShown(g.getChildAt(i), id);
                if (r != null) return r;
            }
        }
        return null;
    }

    private static View findText(View v, String text) {
        if (v == null || v.getVisibility() != View.VISIBLE) return null;
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = g.getChildCount() - 1; i >= 0; i--) {
                View r = findText(g.getChildAt(i), text);
                if (r != null) return r;
            }
        }
        if (v instanceof TextView && ((TextView) v).getText() != null
                && ((TextView) v).getText().toString().trim().equalsIgnoreCase(text.trim())) return v;
        return null;
    }

    public View findByText(String text) {
        List<View> w = inputWindows();
        for (int i = w.size() - 1; i >= 0; i--) {
            View v = findText(w.get(i), text);
            if (v != null) return v;
        }
        throw new IllegalArgumentException("no text \"" + text + "\" on " + describe());
    }

    // ------------------------------------------------------------------ actions

    public void type(String idName, String text) {
        View v = find(idName);
        if (!(v instanceof TextView)) throw new IllegalArgumentException(idName + " is not a text field");
        typeInto((TextView) v, text);
    }

    private void typeInto(TextView v, String text) {
        v.requestFocus();
        ((TextView) v).setText(text);
        settle();
        if (v instanceof android.widget.AutoCompleteTextView) {
            // The windows here never become app-visible, so the platform never shows the suggestions of
            // its own. They are shown under the same conditions it would show them.
            android.widget.AutoCompleteTextView ac = (android.widget.AutoCompleteTextView) v;
            if (ac.hasFocus() && ac.hasWindowFocus() && ac.enoughToFilter() && !ac.isPopupShowing()
                    && ac.getAdapter() != null && ac.getAdapter().getCount() > 0) {
                ac.showDropDown();
                settle();
            }
        }
    }

    public void click(String idName) {
        View v = find(idName);
        if (v instanceof ViewGroup && !v.isClickable()) {
            // A widget that takes no click itself (a menu of floating buttons) takes it on the button it shows.
            List<View> inside = new ArrayList<>();
            addShown(v, inside);
            for (View c : inside) {
                if (c.hasOnClickListeners()) {
                    v = c;
                    break;
                }
            }
        }
        // A check box or switch is ticked once, by clickUp.
        if (v instanceof Checkable || !v.performClick()) clickUp(v);
        settle();
    }

    public void clickText(String text) {
        clickUp(findByText(text));
        settle();
    }

    public void longClick(String idName) {
        find(idName).performLongClick();
        settle();
    }

    /** Clicks a view, or the nearest clickable or list-item ancestor of it. */
    private static void clickUp(View v) {
        View child = v;
        for (View p = v; p != null; ) {
            if (p.isClickable() && (p.hasOnClickListeners() || p instanceof com.google.android.material.tabs.TabLayout.TabView || p instanceof Checkable)) {
                p.performClick();
                return;
            }
            if (p.getParent() instanceof AdapterView) {
                AdapterView<?> av = (AdapterView<?>) p.getParent();
                int pos = av.getPositionForView(p);
                av.performItemClick(p, pos, av.getItemIdAtPosition(pos));
                return;
            }
            if (p.getParent() instanceof RecyclerView) {
                p.performClick();
                return;
            }
            child = p;
            p = p.getParent() instanceof View ? (View) p.getParent() : null;
        }
        child.performClick();
    }

    /** Picks the item of a spinner (by id) whose text is given. */
    public void pick(String idName, String itemText) {
        View v = find(idName);
        if (!(v instanceof AdapterView)) throw new IllegalArgumentException(idName + " is not a spinner or list");
        AdapterView<?> av = (AdapterView<?>) v;
        Adapter ad = av.getAdapter();
        for (int i = 0; i < ad.getCount(); i++) {
            Object item = ad.getItem(i);
            if (item != null && item.toString().trim().equalsIgnoreCase(itemText.trim())) {
                if (av instanceof fr.ganfra.materialspinner.MaterialSpinner
                        && ((fr.ganfra.materialspinner.MaterialSpinner) av).getHint() != null) {
                    // Its getAdapter() is the app's adapter, but its rows start with the hint row.
                    ((Spinner) av).setSelection(i + 1);
                } else if (av instanceof Spinner) {
                    ((Spinner) av).setSelection(i);
                } else {
                    av.performItemClick(ad.getView(i, null, av), i, ad.getItemId(i));
                }
                settle();
                return;
            }
        }
        throw new IllegalArgumentException("no item \"" + itemText + "\" in " + idName);
    }

    /** Picks an item of the list shown in the topmost dialog or popup. */
    public void pickInDialog(String itemText) {
        View w = topWindow();
        ListView lv = findFirst(w, ListView.class, true);
        if (lv != null) {
            Adapter ad = lv.getAdapter();
            for (int i = 0; i < ad.getCount(); i++) {
                Object item = ad.getItem(i);
                if (item != null && item.toString().trim().equalsIgnoreCase(itemText.trim())) {
                    lv.performItemClick(ad.getView(i, null, lv), i, ad.getItemId(i));
                    settle();
                    return;
                }
            }
        }
        clickText(itemText);
    }

    /** The first view of the type in the tree (only a shown one, where asked). */
    public static <T extends View> T findFirst(View v, Class<T> type, boolean shownOnly) {
        if (type.isInstance(v) && (!shownOnly || v.isShown())) return type.cast(v);
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                T r = findFirst(g.getChildAt(i), type, shownOnly);
                if (r != null) return r;
            }
        }
        return null;
    }

    private static MenuItem findItem(Menu menu, String key) {
        Application app = RuntimeEnvironment.getApplication();
        int id = app.getResources().getIdentifier(key, "id", app.getPackageName());
        for (int i = 0; menu != null && i < menu.size(); i++) {
            MenuItem it = menu.getItem(i);
            if (!it.hasSubMenu() && ((id != 0 && it.getItemId() == id) || (it.getTitle() != null && it.getTitle().toString().equalsIgnoreCase(key)))) return it;
            if (it.hasSubMenu()) {
                MenuItem sub = findItem(it.getSubMenu(), key);
                if (sub != null) return sub;
            }
        }
        return null;
    }

    /** Chooses an options-menu item by id name or title. */
    public void menu(String key) {
        Activity a = current();
        uncovered();
        if (key.equals("home")) {
            clickUp(upButton());
            settle();
            return;
        }
        a.invalidateOptionsMenu();
        idle();
        MenuItem it = findItem(shadowOf(a).getOptionsMenu(), key);
        if (it == null) {
            // An item of a toolbar's own menu (items with click listeners) is chosen as its action view does it.
            for (View w : inputWindows()) {
                Menu tm = toolbarMenu(w, key);
                if (tm != null) {
                    tm.performIdentifierAction(findItem(tm, key).getItemId(), 0);
                    settle();
                    return;
                }
            }
            Application app = RuntimeEnvironment.getApplication();
            int id = app.getResources().getIdentifier(key, "id", app.getPackageName());
            if (id == 0) throw new IllegalArgumentException("no menu item " + key);
            shadowOf(a).clickMenuItem(id);
        } else {
            // As a phone runs it: the item's own click listener first, else the activity's handler.
            shadowOf(a).getOptionsMenu().performIdentifierAction(it.getItemId(), 0);
            // An item with a collapsible action view (a search field) expands when tapped.
            if (it.getActionView() != null && !it.isActionViewExpanded()) it.expandActionView();
        }
        settle();
    }

    private static Menu toolbarMenu(View v, String key) {
        if (v instanceof androidx.appcompat.widget.Toolbar && v.isShown()
                && findItem(((androidx.appcompat.widget.Toolbar) v).getMenu(), key) != null) {
            return ((androidx.appcompat.widget.Toolbar) v).getMenu();
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                Menu r = toolbarMenu(g.getChildAt(i), key);
                if (r != null) return r;
            }
        }
        return null;
    }

    /** Chooses an item of the navigation drawer by id name or title. */
    public void drawer(String key) {
        uncovered();
        NavigationView nav = findFirst(current().getWindow().getDecorView(), NavigationView.class, false);
        if (nav == null) throw new IllegalArgumentException("no drawer on " + describe());
        View dl = (View) nav.getParent();
        if (dl instanceof DrawerLayout) ((DrawerLayout) dl).openDrawer(nav, false);
        MenuItem it = findItem(nav.getMenu(), key);
        if (it == null) throw new IllegalArgumentException("no drawer item " + key);
        if (!shows(nav.getMenu(), it)) throw new IllegalArgumentException("the drawer does not show " + key);
        nav.getMenu().performIdentifierAction(it.getItemId(), 0);
        settle();
    }

    /** Selects the tab (of a TabLayout on the screen) whose text is given. */
    public void tab(String text) {
        for (View w : inputWindows()) {
            com.google.android.material.tabs.TabLayout tl = findFirst(w, com.google.android.material.tabs.TabLayout.class, true);
            for (int i = 0; tl != null && i < tl.getTabCount(); i++) {
                CharSequence t = tl.getTabAt(i).getText();
                if (t != null && t.toString().trim().equalsIgnoreCase(text.trim())) {
                    tl.getTabAt(i).select();
                    settle();
                    return;
                }
            }
        }
        throw new IllegalArgumentException("no tab \"" + text + "\" on " + describe());
    }

    public void back() {
        View w = topWindow();
        Activity a = current();
        if (w != null && w != a.getWindow().getDecorView()) {
            w.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            w.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
            if (w.isShown()) {
                Dialog d = latestDialog();
                if (d != null && d.isShowing()) d.cancel();
            }
        } else {
            a.onBackPressed();
        }
        settle();
    }

    private static Dialog latestDialog() {
        return org.robolectric.shadows.ShadowDialog.getLatestDialog();
    }

    /** Delivers a push message to the app's messaging service as the push service would. */
    public void push(Map<String, String> data) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent i = new Intent("com.google.firebase.MESSAGING_EVENT").setPackage(app.getPackageName());
        ResolveInfo ri = app.getPackageManager().resolveService(i, 0);
        if (ri == null) throw new IllegalStateException("no messaging service in the manifest");
        @SuppressWarnings("unchecked")
        Class<? extends FirebaseMessagingService> cls =
                (Class<? extends FirebaseMessagingService>) Class.forName(ri.serviceInfo.name);
        FirebaseMessagingService s = Robolectric.buildService(cls).create().get();
        RemoteMessage.Builder b = new RemoteMessage.Builder("push@gcm.googleapis.com");
        for (Map.Entry<String, String> e : data.entrySet()) b.addData(e.getKey(), e.getValue());
        s.onMessageReceived(b.build());
        settle();
        // For the tray notifications' work, services the app started are run as Android would run them.
        Intent started;
        while ((started = shadowOf(app).getNextStartedService()) != null) {
            runService(started);
        }
        settle();
    }

    /** Hands the app's messaging service a new device token, as the push service does when it issues one. */
    public void token(String token) throws Exception {
        storeToken(token);
        messagingService().onNewToken(token);
        settle();
    }

    @SuppressWarnings("unchecked")
    private FirebaseMessagingService messagingService() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent i = new Intent("com.google.firebase.MESSAGING_EVENT").setPackage(app.getPackageName());
        ResolveInfo ri = app.getPackageManager().resolveService(i, 0);
        if (ri == null) throw new IllegalStateException("no messaging service in the manifest");
        return Robolectric.buildService((Class<? extends FirebaseMessagingService>) Class.forName(ri.serviceInfo.name)).create().get();
    }

    /** The texts of the notifications the app posted to the tray, newest last (expanded view where there is one). */
    public List<String> trayTexts() {
        List<String> all = new ArrayList<>();
        for (View v : trayViews()) {
            List<String> t = new ArrayList<>();
            texts(v, t);
            all.add(String.join(" | ", t));
        }
        return all;
    }

    private List<View> trayViews() {
        Application app = RuntimeEnvironment.getApplication();
        List<View> views = new ArrayList<>();
        for (Notification n : shadowOf((NotificationManager) app.getSystemService(Application.NOTIFICATION_SERVICE)).getAllNotifications()) {
            RemoteViews rv = n.bigContentView != null ? n.bigContentView : n.contentView;
            if (rv != null) views.add(rv.apply(app, new FrameLayout(app)));
        }
        return views;
    }

    /** Taps the text (an action button) of the newest tray notification that shows it. */
    public void tray(String text) {
        List<View> views = trayViews();
        for (int i = views.size() - 1; i >= 0; i--) {
            View v = findText(views.get(i), text);
            if (v != null) {
                clickUp(v);
                settle();
                return;
            }
        }
        throw new IllegalArgumentException("no tray notification shows \"" + text + "\"");
    }

    @SuppressWarnings("unchecked")
    private void runService(Intent intent) throws Exception {
        if (intent.getComponent() == null) return;
        Class<?> cls = Class.forName(intent.getComponent().getClassName());
        if (android.app.IntentService.class.isAssignableFrom(cls)) {
            Robolectric.buildIntentService((Class<? extends android.app.IntentService>) cls, intent).create().handleIntent();
        } else if (android.app.Service.class.isAssignableFrom(cls)) {
            Robolectric.buildService((Class<? extends android.app.Service>) cls, intent).create().startCommand(0, 1);
        }
    }

    /** The device's owner turns Bluetooth on and pairs a device (as in the system settings): "pair <mac> <name>". */
    public void pair(String mac, String name) {
        android.bluetooth.BluetoothAdapter adapter = android.bluetooth.BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        android.bluetooth.BluetoothDevice device = adapter.getRemoteDevice(mac);
        shadowOf(device).setName(name);
        shadowOf(device).setBondState(android.bluetooth.BluetoothDevice.BOND_BONDED);
        java.util.Set<android.bluetooth.BluetoothDevice> bonded = new java.util.LinkedHashSet<>(adapter.getBondedDevices());
        bonded.add(device);
        shadowOf(adapter).setBondedDevices(bonded);
        out.println("(paired " + name + " " + mac + ")");
        if (printer == null) {
            printer = new Thread(() -> runPrinter(mac), "Printer");
            printer.setDaemon(true);
            printer.start();
        }
    }

    private Thread printer;
    private final java.io.ByteArrayOutputStream printed = new java.io.ByteArrayOutputStream();

    /** What the paired printers have received so far, as Windows-1252 text (the TSC code page; ASCII on the MP80). */
    public String printed() {
        synchronized (printed) {
            return new String(printed.toByteArray(), java.nio.charset.Charset.forName("windows-1252"));
        }
    }

    /**
     * The far end of the app's Bluetooth links: a paired printer reads what the app writes (Robolectric's
     * socket holds only 1 KB unread, then the app's writes wait), and hangs up when the app closes its end.
     * Robolectric hands every device the same socket, which cannot connect again once closed; as Android
     * opens a new socket per connection, each ended link is followed by a fresh one.
     */
    private void runPrinter(String mac) {
        Application app = RuntimeEnvironment.getApplication();
        java.util.UUID spp = java.util.UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");
        byte[] buf = new byte[1024];
        while (RuntimeEnvironment.getApplication() == app) {
            try {
                android.bluetooth.BluetoothSocket socket = android.bluetooth.BluetoothAdapter.getDefaultAdapter()
                        .getRemoteDevice(mac).createRfcommSocketToServiceRecord(spp);
                java.io.InputStream sink = shadowOf(socket).getOutputStreamSink();
                try {
                    for (int n; (n = sink.read(buf)) >= 0; ) {
                        synchronized (printed) {
                            printed.write(buf, 0, n);
                        }
                    }
                } catch (java.io.IOException e) {
                    // The writing thread ended without closing its end.
                }
                shadowOf(socket).getInputStreamFeeder().close();
                if (RuntimeEnvironment.getApplication() == app) org.robolectric.shadows.ShadowBluetoothDevice.reset();
            } catch (java.io.IOException | RuntimeException e) {
                out.println("(printer stopped: " + e + ")");
                return;
            }
        }
    }

    /** The camera reads a code: the scanner screen on top gets the text as its decoder would deliver it. */
    public void scan(String text) {
        Activity a = current();
        if (!(a instanceof me.dm7.barcodescanner.zxing.ZXingScannerView.ResultHandler)) {
            throw new IllegalStateException("no scanner on " + describe());
        }
        ((me.dm7.barcodescanner.zxing.ZXingScannerView.ResultHandler) a).handleResult(
                new com.google.zxing.Result(text, text.getBytes(), null, com.google.zxing.BarcodeFormat.QR_CODE));
        settle();
    }

    /**
     * Turns the device between portrait and landscape: the current activity gets the change as Android
     * gives it (onConfigurationChanged where its manifest entry handles the change, else a new instance).
     */
    public void rotate() {
        boolean land = current().getResources().getConfiguration().orientation == android.content.res.Configuration.ORIENTATION_LANDSCAPE;
        RuntimeEnvironment.setQualifiers(land ? "+port" : "+land");
        Activity before = current();
        stack.peek().controller.configurationChange(new android.content.res.Configuration(RuntimeEnvironment.getApplication().getResources().getConfiguration()));
        // A recreated activity's window is shown and takes the input focus, as the first one's did.
        if (current() != before) stack.peek().controller.visible().windowFocusChanged(true);
        settle();
    }

    // ------------------------------------------------------------------ the phone

    /** The phone's own device id (IMEI). */
    public static final String DEVICE_ID = "356938035643809";

    private int printedShown;

    /** What the phone has before the app starts: its device id, and a camera app that takes photos. */
    private static void phone(Application app) {
        shadowOf((android.telephony.TelephonyManager) app.getSystemService(Application.TELEPHONY_SERVICE)).setDeviceId(DEVICE_ID);
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new android.content.pm.ActivityInfo();
        camera.activityInfo.packageName = "com.android.camera";
        camera.activityInfo.name = "com.android.camera.Camera";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE), camera);
    }

    /** The phone loses or regains its network (the active network that ConnectivityManager reports). */
    public void network(boolean on) {
        android.net.ConnectivityManager cm = (android.net.ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Application.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(on ? org.robolectric.shadows.ShadowNetworkInfo.newInstance(android.net.NetworkInfo.DetailedState.CONNECTED,
                android.net.ConnectivityManager.TYPE_WIFI, 0, true, android.net.NetworkInfo.State.CONNECTED) : null);
        settle();
    }

    /** The owner turns location on for the app, and the GPS has a fix at the given position. */
    public void location(double latitude, double longitude) {
        android.location.LocationManager lm = (android.location.LocationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Application.LOCATION_SERVICE);
        shadowOf(lm).setLocationEnabled(true);
        shadowOf(lm).setProviderEnabled(android.location.LocationManager.GPS_PROVIDER, true);
        android.location.Location here = new android.location.Location(android.location.LocationManager.GPS_PROVIDER);
        here.setLatitude(latitude);
        here.setLongitude(longitude);
        here.setTime(System.currentTimeMillis());
        shadowOf(lm).simulateLocation(here);
        // The owner allows the app to use it.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION);
        settle();
    }

    /**
     * The push service's client keeps the token it was issued where FirebaseInstanceId.getToken() reads it:
     * its store, keyed by the sender id and scope "*", with the app's version and the time it was issued.
     */
    private static void storeToken(String token) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        String sender = com.google.firebase.FirebaseApp.getInstance().getOptions().getGcmSenderId();
        org.json.JSONObject entry = new org.json.JSONObject().put("token", token)
                .put("appVersion", Integer.toString(app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionCode))
                .put("timestamp", System.currentTimeMillis());
        app.getSharedPreferences("com.google.android.gms.appid", 0).edit().putString("|T|" + sender + "|*", entry.toString()).commit();
    }

    /** An intent for a picture of the phone's gallery: a pick among its images, or (in a chooser) any image content. */
    private static boolean asksForPicture(Intent intent) {
        Intent asked = Intent.ACTION_CHOOSER.equals(intent.getAction()) ? intent.getParcelableExtra(Intent.EXTRA_INTENT) : intent;
        return asked != null && (android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI.equals(asked.getData())
                || "image/*".equals(asked.getType()));
    }

    /** The gallery app's part: the user taps a picture of the phone's media store, whose uri goes back to the asking activity. */
    private void pickPicture(Intent intent) {
        Application app = RuntimeEnvironment.getApplication();
        android.content.ContentValues row = new android.content.ContentValues();
        row.put(android.provider.MediaStore.Images.Media.DISPLAY_NAME, "shelf.jpg");
        row.put(android.provider.MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        android.net.Uri uri = app.getContentResolver().insert(android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI, row);
        File picture;
        try (android.database.Cursor c = app.getContentResolver().query(uri, new String[] {android.provider.MediaStore.Images.Media.DATA}, null, null, null)) {
            c.moveToFirst();
            picture = new File(c.getString(0));
        }
        picture.getParentFile().mkdirs();
        try (FileOutputStream o = new FileOutputStream(picture)) {
            writePicture(o, 40, 30, Color.rgb(200, 120, 40));
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        // The picture is read back through the content resolver from its file.
        shadowOf(app.getContentResolver()).registerInputStreamSupplier(uri, () -> {
            try {
                return new java.io.FileInputStream(picture);
            } catch (java.io.FileNotFoundException e) {
                throw new IllegalStateException(e);
            }
        });
        out.println("(the user picked " + picture.getName() + " in the gallery)");
        shadowOf(stack.peek().activity()).receiveResult(intent, Activity.RESULT_OK, new Intent().setData(uri));
    }

    /** Lets the given time pass, in small steps, so that the replies and work of the background arrive within it. */
    public void waitFor(int seconds) throws InterruptedException {
        for (int i = 0; i < seconds * 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(25);
        }
        settle();
    }

    /** The shown views of the windows that take touches, the topmost window first, each in layout order. */
    private List<View> shownViews() {
        List<View> all = new ArrayList<>();
        List<View> w = inputWindows();
        for (int i = w.size() - 1; i >= 0; i--) addShown(w.get(i), all);
        return all;
    }

    private static void addShown(View v, List<View> into) {
        if (v.getVisibility() != View.VISIBLE) return;
        into.add(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) addShown(((ViewGroup) v).getChildAt(i), into);
        }
    }

    /**
     * The field of a caption: the edit field whose hint (its own or its TextInputLayout's) starts with it,
     * else the first edit field, drop-down or image (a photo box, a button) that follows a text starting with it.
     */
    public View field(String caption) {
        List<View> shown = shownViews();
        for (View v : shown) {
            if (!(v instanceof EditText)) continue;
            CharSequence h = ((EditText) v).getHint();
            if (h == null && v.getParent() != null && v.getParent().getParent() instanceof com.google.android.material.textfield.TextInputLayout)
                h = ((com.google.android.material.textfield.TextInputLayout) v.getParent().getParent()).getHint();
            if (h != null && h.toString().trim().startsWith(caption)) return v;
        }
        boolean after = false;
        for (View v : shown) {
            if (after && (v instanceof EditText || v instanceof Spinner || v instanceof android.widget.ImageView)) return v;
            if (v instanceof TextView && !(v instanceof EditText) && ((TextView) v).getText().toString().trim().startsWith(caption)) after = true;
        }
        throw new IllegalArgumentException("no field " + caption + " on " + describe());
    }

    /** Types into the field of the caption, as type does into a view by id. */
    public void fill(String caption, String text) {
        View v = field(caption);
        if (!(v instanceof EditText)) throw new IllegalArgumentException(caption + " is not a text field");
        typeInto((EditText) v, text);
    }

    /** Taps the field, drop-down or image of the caption. */
    public void tap(String caption) {
        field(caption).performClick();
        settle();
    }

    /** A touch that ends on the scan icon at the right end of the field of the caption. */
    public void scanIcon(String caption) {
        View e = field(caption);
        stroke(e, e.getRight() - 4, e.getHeight() / 2f);
    }

    /** A finger stroke across the signature pad on the screen. */
    public void sign() {
        stroke(firstShown(com.jalvono.axpertmobile.utils.SignatureView.class, "signature pad"), 20, 40, 80, 90, 160, 60);
    }

    /** Taps the + button of the grid on the screen (a floating button outside the form's button menu). */
    public void addRow() {
        for (View v : shownViews()) {
            if (v instanceof com.github.clans.fab.FloatingActionButton && !(v.getParent() instanceof com.github.clans.fab.FloatingActionMenu)) {
                v.performClick();
                settle();
                return;
            }
        }
        throw new IllegalArgumentException("no grid + button on " + describe());
    }

    /** Swipes the list row that shows the text from right to left, uncovering its actions. */
    public void swipe(String text) {
        View row = findByText(text);
        while (!(row.getParent() instanceof RecyclerView || row.getParent() instanceof AdapterView)) {
            if (!(row.getParent() instanceof View)) throw new IllegalArgumentException("\"" + text + "\" is not in a list row");
            row = (View) row.getParent();
        }
        float w = row.getWidth(), y = row.getHeight() / 2f;
        stroke(row, w - 10, y, w * 2 / 3, y, w / 3, y, 10, y);
    }

    /** A touch that goes down at the first point, moves through the others and lifts at the last. */
    private void stroke(View v, float... xy) {
        long t = android.os.SystemClock.uptimeMillis();
        for (int i = 0; i < xy.length; i += 2) {
            int action = i == 0 ? android.view.MotionEvent.ACTION_DOWN : android.view.MotionEvent.ACTION_MOVE;
            v.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + i * 10, action, xy[i], xy[i + 1], 0));
        }
        v.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + xy.length * 10, android.view.MotionEvent.ACTION_UP, xy[xy.length - 2], xy[xy.length - 1], 0));
        settle();
    }

    /** Turns the number picker on the screen to the number. */
    public void number(int value) {
        firstShown(android.widget.NumberPicker.class, "number picker").setValue(value);
        settle();
    }

    /** The first shown view of the type on the windows that take touches. */
    private <T extends View> T firstShown(Class<T> type, String what) {
        for (View v : shownViews()) if (type.isInstance(v)) return type.cast(v);
        throw new IllegalArgumentException("no " + what + " on " + describe());
    }

    /** The toolbar's Up (home) button. */
    private View upButton() {
        for (View v : shownViews()) {
            if (v instanceof android.widget.ImageButton && v.getParent() instanceof androidx.appcompat.widget.Toolbar
                    && ((android.widget.ImageButton) v).getDrawable() == ((androidx.appcompat.widget.Toolbar) v.getParent()).getNavigationIcon()) return v;
        }
        throw new IllegalArgumentException("no Up button on " + describe());
    }

    /** Refuses to reach the activity's bars and drawer while a dialog covers them. */
    private void uncovered() {
        if (inputWindows().get(0) != current().getWindow().getDecorView()) throw new IllegalStateException("a dialog covers " + describe());
    }

    /** Whether the menu shows the item: it is visible, and so is the header of the submenu it sits in. */
    private static boolean shows(Menu menu, MenuItem item) {
        for (int i = 0; i < menu.size(); i++) {
            MenuItem m = menu.getItem(i);
            if (m == item) return m.isVisible();
            if (m.hasSubMenu() && m.isVisible() && shows(m.getSubMenu(), item)) return true;
        }
        return false;
    }

    // ------------------------------------------------------------------ showing

    public String describe() {
        Activity a = current();
        return a == null ? "(no activity)" : a.getClass().getSimpleName();
    }

    /** Prints the current activity, the visible texts of its windows and new toasts, and saves a PNG. */
    public void show(String label) {
        step++;
        out.println("=== " + step + ". " + label + " -> " + describe());
        if (current() != null) {
            for (String t : visibleTexts()) out.println("  " + t.replace('\n', ' '));
        }
        List<String> tray = trayTexts();
        if (!tray.equals(traySeen)) {
            for (String t : tray) out.println("  (tray) " + t);
            traySeen = tray;
        }
        int toasts = ShadowToast.shownToastCount();
        if (toasts > toastsSeen) {
            out.println("  (toast) " + ShadowToast.getTextOfLatestToast());
            toastsSeen = toasts;
        }
        for (; snackbarsShown < snackbars.size(); snackbarsShown++) out.println("  (snackbar) " + snackbars.get(snackbarsShown));
        String sent = printed();
        for (String t : sent.substring(printedShown).split("[\\r\\n]+")) {
            t = t.replaceAll("\\p{Cntrl}", "").trim();
            if (!t.isEmpty()) out.println("  (printer) " + t);
        }
        printedShown = sent.length();
        if (shots != null && current() != null) {
            File f = new File(shots, String.format("%02d-%s.png", step, describe()));
            try (FileOutputStream fo = new FileOutputStream(f)) {
                screenshot().compress(Bitmap.CompressFormat.PNG, 100, fo);
                out.println("  (screen saved: " + f.getPath() + ")");
            } catch (Exception e) {
                out.println("  (no screenshot: " + e + ")");
            }
        }
    }

    public Bitmap screenshot() {
        View decor = current().getWindow().getDecorView();
        int w = Math.max(decor.getWidth(), 1), h = Math.max(decor.getHeight(), 1);
        Bitmap bm = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(bm);
        c.drawColor(Color.WHITE);
        for (View win : windows()) {
            int save = c.save();
            if (win != decor) {
                c.drawColor(0x66000000);
                ViewGroup.LayoutParams lp = win.getLayoutParams();
                int x = (w - win.getWidth()) / 2, y = (h - win.getHeight()) / 2;
                if (lp instanceof WindowManager.LayoutParams && ((WindowManager.LayoutParams) lp).gravity != 0
                        && (((WindowManager.LayoutParams) lp).gravity & android.view.Gravity.CENTER) != android.view.Gravity.CENTER) {
                    x = ((WindowManager.LayoutParams) lp).x;
                    y = ((WindowManager.LayoutParams) lp).y;
                }
                c.translate(x, y);
            }
            win.draw(c);
            c.restoreToCount(save);
        }
        return bm;
    }

    // ------------------------------------------------------------------ actions file

    /** Runs one line of an actions file; returns false for a blank or comment line. */
    public boolean run(String line) throws Exception {
        String l = line.trim();
        if (l.isEmpty() || l.startsWith("#")) return false;
        String[] p = l.split("\\s+", 3);
        String verb = p[0].toLowerCase();
        switch (verb) {
            case "type": type(p[1], p.length > 2 ? p[2] : ""); break;
            case "click": click(p[1]); break;
            case "clicktext": clickText(l.substring(verb.length()).trim()); break;
            case "longclick": longClick(p[1]); break;
            case "pick": pick(p[1], p[2]); break;
            case "dialogpick": pickInDialog(l.substring(verb.length()).trim()); break;
            case "menu": menu(l.substring(verb.length()).trim()); break;
            case "drawer": drawer(l.substring(verb.length()).trim()); break;
            case "tab": tab(l.substring(verb.length()).trim()); break;
            case "back": back(); break;
            case "push": push(parseData(l.substring(verb.length()).trim())); break;
            case "token": token(l.substring(verb.length()).trim()); break;
            case "tray": tray(l.substring(verb.length()).trim()); break;
            case "pair": pair(p[1], p.length > 2 ? p[2] : ""); break;
            case "scan": scan(l.substring(verb.length()).trim()); break;
            case "rotate": rotate(); break;
            case "fill": fill(l.substring(verb.length(), l.indexOf('=')).trim(), l.substring(l.indexOf('=') + 1).trim()); break;
            case "tap": tap(l.substring(verb.length()).trim()); break;
            case "scanicon": scanIcon(l.substring(verb.length()).trim()); break;
            case "sign": sign(); break;
            case "addrow": addRow(); break;
            case "swipe": swipe(l.substring(verb.length()).trim()); break;
            case "number": number(Integer.parseInt(p[1])); break;
            case "wait": if (p.length > 1) waitFor(Integer.parseInt(p[1])); else settle(); break;
            case "show": break;
            case "offline": network(false); break;
            case "online": network(true); break;
            case "location": location(Double.parseDouble(p[1]), Double.parseDouble(p[2])); break;
            case "server": backOffice.update(l.substring(verb.length()).trim()); break;
            default: throw new IllegalArgumentException("unknown action: " + l);
        }
        return true;
    }

    /** "key=value; key=value" */
    static Map<String, String> parseData(String s) {
        Map<String, String> m = new LinkedHashMap<>();
        for (String kv : s.split(";")) {
            int eq = kv.indexOf('=');
            if (eq > 0) m.put(kv.substring(0, eq).trim(), kv.substring(eq + 1).trim());
        }
        return m;
    }

    public void runAll(Iterable<String> lines) throws Exception {
        show("start");
        Iterator<String> it = lines.iterator();
        while (it.hasNext() && !left) {
            String line = it.next();
            try {
                if (run(line)) show(line.trim());
            } catch (RuntimeException e) {
                out.println("!!! " + line.trim() + ": " + e);
                show(line.trim() + " (failed)");
            }
        }
    }
}
