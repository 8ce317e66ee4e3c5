package com.jalvono.axpertmobile.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.jalvono.axpertmobile.ui.LoginActivity;
import com.jalvono.axpertmobile.ui.NotificationActivity;
import com.jalvono.axpertmobile.ui.NotificationResponseActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import standin.server.StandInServer;

/** Push messages and tokens, the notification list, answers, the tray. */
public class NotificationJobsTest extends AppTest {

    /**
     * Both actions share one icon path, and only the names Approve and Reject matter to the
     * assertions.
     */
    private static final String TWO_ACTIONS = "Action_array=[{\"action_name\":\"Approve\",\"action_url\":\"/icon.png\"},"
            + "{\"action_name\":\"Reject\",\"action_url\":\"/icon.png\"}]";

    private void pushPurchaseOrder() throws Exception {
        act("push notify_id=N1; Title=Approve PO 17; Message=Purchase order 17 waits; " + TWO_ACTIONS);
    }

    private void pushLeaveRequest() throws Exception {
        act("push notify_id=N2; Title=Leave request; Message=Ravi asks for 2 days; " + TWO_ACTIONS);
    }

    /** The answer the server stand-in stored for a notification, or null. */
    private Map<String, String> storedAnswer(String notifyId) throws Exception {
        // db is private to StandInServer, so the field and its first method are reached by
        // reflection. first takes the SQL and a String array whose value binds :p1.
        Field f = StandInServer.class.getDeclaredField("db");
        f.setAccessible(true);
        Object db = f.get(server);
        Method first = db.getClass().getDeclaredMethod("first", String.class, String[].class);
        first.setAccessible(true);
        @SuppressWarnings("unchecked")
        Map<String, String> row = (Map<String, String>) first.invoke(db,
                "select * from axm_notifyresponse where notify_id = :p1", new String[]{notifyId});
        return row;
    }

    private void answerFromTheList(String action, String comment) throws Exception {
        // The long press opens a dialog of the notification's actions, and picking one moves to
        // the response screen. The on call confirms that screen before the comment is typed and
        // sent with the tick.
        act("longclick swipe", "dialogpick " + action);
        on(NotificationResponseActivity.class);
        act("type eTxt_cmnt " + comment, "click imgVw_action_tick");
    }

    @Test
    public void aNewTokenIsSavedAndAnnounced() throws Exception {
        List<String> announced = new ArrayList<>();
        Context ctx = RuntimeEnvironment.getApplication();
        // The receiver is registered before the token arrives, so the registrationComplete
        // broadcast is captured together with its token extra.
        LocalBroadcastManager.getInstance(ctx).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                announced.add(intent.getStringExtra("token"));
            }
        }, new IntentFilter("registrationComplete"));
        act("token tok-42");
        // The token is stored as regId in the ah_firebase preferences, and the null default makes
        // the test fail if it was never written.
        assertEquals("tok-42", ctx.getSharedPreferences("ah_firebase", 0).getString("regId", null));
        assertEquals(List.of("tok-42"), announced);
        // No one is logged in during this test, so the app stays on the login screen.
        on(LoginActivity.class);
    }

    @Test
    public void drawerNotificationsOpensThePendingList() throws Exception {
        loginAsAdmin();
        pushPurchaseOrder();
        act("drawer nav_notification");
        on(NotificationActivity.class);
        assertShows("Approve PO 17");
        assertShows("Purchase order 17 waits");
        // a notice with no actions is listed too
        act("back", "push notify_id=N9; Title=Office closed; Message=Closed on Friday; Action_array=", "drawer nav_notification");
        assertShows("Office closed");
    }

    @Test
    public void theFabsFilterPendingCompletedAndAll() throws Exception {
        loginAsAdmin();
        pushPurchaseOrder();
        pushLeaveRequest();
        act("drawer nav_notification");
        assertShows("Approve PO 17");
        assertShows("Leave request");
        // answer the leave request (the newest row, at the bottom of the list)
        answerFromTheList("Approve", "ok");
        on(NotificationActivity.class);
        // Each filter sits behind the floating menu button, so the menu is opened before every
        // choice, and the screen title changes with the filter.
        act("click fab_menu_ntfy", "click fab_ntfy_pending");
        assertShows("Pending Notification");
        assertShows("Approve PO 17");
        assertFalse(shows("Leave request"));
        act("click fab_menu_ntfy", "click fab_ntfy_ntfd");
        assertShows("Completed Notification");
        assertShows("Leave request");
        assertFalse(shows("Approve PO 17"));
        act("click fab_menu_ntfy", "click fab_ntfy_all");
        assertShows("Approve PO 17");
        assertShows("Leave request");
    }

    @Test
    public void anAnswerFromTheListReachesTheServerAndCompletesTheNotification() throws Exception {
        loginAsAdmin();
        pushLeaveRequest();
        // Swiping the row reveals its action icons. The second icon is the second action, Reject,
        // as the stored actname confirms.
        act("drawer nav_notification", "swipe Leave request", "click imgVw_swipe_acionTwo");
        on(NotificationResponseActivity.class);
        act("type eTxt_cmnt Not this week", "click imgVw_action_tick");
        on(NotificationActivity.class);
        // Once answered, the only notification leaves the pending view, so the list is empty.
        assertShows("No notifications");
        Map<String, String> stored = storedAnswer("N2");
        assertNotNull("the server stand-in stored no answer", stored);
        assertEquals("Reject", stored.get("actname"));
        assertEquals("Not this week", stored.get("comments"));
        // Along with the action and the comment, the stored row records the logged-in user and the
        // project.
        assertEquals("admin", stored.get("user_id"));
        assertEquals("demo", stored.get("project_id"));
    }

    @Test
    public void aTrayButtonOpensTheAnswerForThatNotification() throws Exception {
        loginAsAdmin();
        pushPurchaseOrder();
        // trayTexts returns one string for each tray entry, holding its title and its button
        // labels.
        List<String> tray = app.trayTexts();
        assertEquals(1, tray.size());
        assertTrue(tray.get(0), tray.get(0).contains("Approve PO 17") && tray.get(0).contains("Reject"));
        // The step presses the Approve button of the tray entry, which opens the response screen
        // for N1.
        act("tray Approve");
        on(NotificationResponseActivity.class);
        act("type eTxt_cmnt Fine by me", "click imgVw_action_tick");
        // the tray path leaves for the login screen; the tapped notification is gone from the tray
        on(LoginActivity.class);
        assertEquals("Approve", storedAnswer("N1").get("actname"));
        assertTrue(app.trayTexts().isEmpty());
        // After logging in again, the answered notification shows under the completed filter.
        act("type editTextEmail admin", "type editTextPassword admin123", "click loginbutton",
                "drawer nav_notification", "click fab_menu_ntfy", "click fab_ntfy_ntfd");
        assertShows("Approve PO 17");
    }

    @Test
    public void theTrayKeepsOneEntryPerUnansweredNotification() throws Exception {
        loginAsAdmin();
        pushPurchaseOrder();
        pushLeaveRequest();
        // The two pushes have different notify ids, so each one gets its own tray entry.
        assertEquals(app.trayTexts().toString(), 2, app.trayTexts().size());
        act("drawer nav_notification");
        answerFromTheList("Approve", "ok");
        List<String> tray = app.trayTexts();
        // Answering the leave request removes only its own tray entry and leaves the purchase
        // order's entry.
        assertEquals(tray.toString(), 1, tray.size());
        assertTrue(tray.get(0), tray.get(0).contains("Approve PO 17"));
    }

    @Test
    public void moreThanThreeActionsOfferMoreInTheTrayAndTheFullListOnTheAnswerScreen() throws Exception {
        loginAsAdmin();
        // Four actions are more than the tray offers as buttons, so the tray shows More instead.
        // The full list of actions appears on the response screen.
        act("push notify_id=N3; Title=Invoice 9; Message=Check invoice 9; Action_array=["
                + "{\"action_name\":\"Approve\",\"action_url\":\"/icon.png\"},{\"action_name\":\"Reject\",\"action_url\":\"/icon.png\"},"
                + "{\"action_name\":\"Forward\",\"action_url\":\"/icon.png\"},{\"action_name\":\"Reply\",\"action_url\":\"/icon.png\"}]");
        assertTrue(app.trayTexts().get(0).contains("More"));
        act("tray More");
        on(NotificationResponseActivity.class);
        assertShows("Forward");
        assertShows("Reply");
        act("clicktext Forward", "type eTxt_cmnt to finance", "click imgVw_action_tick");
        assertEquals("Forward", storedAnswer("N3").get("actname"));
    }

    @Test
    public void notificationsOfAnotherUserAreNeitherListedNorPosted() throws Exception {
        loginAsAdmin();
        // The user_id names someone other than the logged-in admin, so the message is neither
        // posted to the tray nor listed.
        act("push notify_id=N4; user_id=user1; Title=For user1; Message=Not for admin; " + TWO_ACTIONS);
        assertTrue(app.trayTexts().isEmpty());
        act("drawer nav_notification");
        assertShows("No notifications");
        assertFalse(shows("For user1"));
    }

    @Test
    public void anAnswerTheNotifyServerCannotTakeKeepsTheCommentAndTheNotificationPending() throws Exception {
        int deadPort;
        // Port 0 lets the system pick a free port, and closing the socket at once leaves a port
        // where nothing listens.
        try (ServerSocket s = new ServerSocket(0)) {
            deadPort = s.getLocalPort();
        }
        // The server settings keep the usual server URL placeholder and the demo project, but the
        // notify URL points at the dead port, all set before the login.
        act("click imgvw_login_setting", "type eTxt_server_url ${server}", "type eTxt_server_project demo",
                "type eTxt_server_notify_url http://127.0.0.1:" + deadPort, "click btn_server_save",
                "type editTextEmail admin", "type editTextPassword admin123", "click loginbutton");
        pushLeaveRequest();
        act("drawer nav_notification");
        answerFromTheList("Approve", "ok");
        on(NotificationResponseActivity.class);
        assertShows("ok");
        assertNull(storedAnswer("N2"));
        act("back");
        on(NotificationActivity.class);
        assertShows("Leave request");
    }

    @Test
    public void anAnswerTheServerRefusesShowsSaveFailedAndLeavesTheNotificationPending() throws Exception {
        loginAsAdmin();
        pushLeaveRequest();
        // The repeat gives a second local row under N2. The first answer succeeds, and the server
        // refuses the second one.
        pushLeaveRequest(); // sent again under the same notify_id
        act("drawer nav_notification");
        answerFromTheList("Approve", "ok");
        on(NotificationActivity.class);
        answerFromTheList("Reject", "no");
        assertTrue(app.snackbarsSeen().toString(),
                app.snackbarsSeen().contains("Save failed  : Notification N2 is already answered"));
        assertEquals("Approve", storedAnswer("N2").get("actname"));
        on(NotificationActivity.class);
        assertShows("Leave request");
        act("click fab_menu_ntfy", "click fab_ntfy_ntfd");
        assertShows("Completed Notification");
        // Only one local row reached status 1, which shows that the refused answer left its own
        // row pending.
        assertEquals(1, LoginJobsTest.count("select * from trn_notification where Status = 1"));
    }
}
