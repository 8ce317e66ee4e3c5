package com.jalvono.axpertmobile.services;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.util.Log;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.jalvono.axpertmobile.dal.DataAccessLayer;
import com.jalvono.axpertmobile.dal.TrnNotification;
import com.jalvono.axpertmobile.utils.Const;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;

/**
 * Receives the app's push messages and device tokens.
 * <p>
 * A new token is saved as SharedPreferences "ah_firebase" / "regId" (read at login to register
 * the device) and announced by the local broadcast "registrationComplete" (extra "token").
 * <p>
 * A message is stored as a row of table trn_notification, announced by the local broadcast
 * "pushNotification" (extra "message"), and shown in the tray by NotifyIntentService. Its data
 * keys are the table's columns, matched without regard to case: notify_id, user_id,
 * project_id, Title, Message, Notfy_icon_url, TimeStamp (yyyy-MM-dd HH:mm:ss), Image_url and
 * Action_array (JSON [{"action_name":..,"action_url":..}]). Title and Message fall back to the
 * message's notification part; user_id and project_id to the logged-in user and project;
 * TimeStamp to now. The row gets the next free Sno, Status 0 (pending) and Seen_status 0.
 */
public class AxmFirebaseMessagingService extends FirebaseMessagingService {

    private static final String TAG = "AxmFirebaseMessaging";

    private static final String PREFS_NAME = "ah_firebase";
    private static final String PREF_REG_ID = "regId";
    private static final String REGISTRATION_COMPLETE = "registrationComplete";
    private static final String PUSH_NOTIFICATION = "pushNotification";

    @Override
    public void onNewToken(String token) {
        super.onNewToken(token);
        Log.d(TAG, "New token");

        SharedPreferences pref = getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        pref.edit().putString(PREF_REG_ID, token).apply();

        Intent registrationComplete = new Intent(REGISTRATION_COMPLETE);
        registrationComplete.putExtra("token", token);
        LocalBroadcastManager.getInstance(this).sendBroadcast(registrationComplete);
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);
        Map<String, String> data = remoteMessage.getData();
        RemoteMessage.Notification notification = remoteMessage.getNotification();

        String title = value(data, "Title", notification != null ? notification.getTitle() : "");
        String message = value(data, "Message", notification != null ? notification.getBody() : "");
        String timeStamp = value(data, "TimeStamp",
                new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date()));

        TrnNotification trnNotification = new TrnNotification(getApplicationContext());
        try {
            trnNotification.open();
            String sno = String.valueOf(nextSno(trnNotification));
            long rowId = trnNotification.insert_notification_data(sno,
                    value(data, "notify_id", ""),
                    value(data, "user_id", Const.BASE_USERNAME),
                    value(data, "project_id", Const.PROJECT_NAME),
                    title,
                    message,
                    value(data, "Notfy_icon_url", ""),
                    timeStamp,
                    value(data, "Image_url", ""),
                    value(data, "Action_array", "[]"),
                    "0",
                    "0");
            if (rowId == -1) {
                Log.e(TAG, "Notification row not stored");
            }
        } finally {
            DataAccessLayer.close();
        }

        Intent pushNotification = new Intent(PUSH_NOTIFICATION);
        pushNotification.putExtra("message", message);
        LocalBroadcastManager.getInstance(this).sendBroadcast(pushNotification);

        startService(new Intent(getApplicationContext(), NotifyIntentService.class));
    }

    /**
     * One more than the largest Sno stored (Sno is kept as text; non-numbers are skipped).
     */
    private static int nextSno(TrnNotification trnNotification) {
        int max = 0;
        Cursor cursor = trnNotification.fetchSno();
        if (cursor == null) {
            return 1;
        }
        try {
            int column = cursor.getColumnIndex("Sno");
            if (cursor.moveToFirst()) {
                do {
                    try {
                        max = Math.max(max, Integer.parseInt(cursor.getString(column).trim()));
                    } catch (RuntimeException ignored) {
                        // The value is null or not a number.
                    }
                } while (cursor.moveToNext());
            }
        } finally {
            cursor.close();
        }
        return max + 1;
    }

    private static String value(Map<String, String> data, String key, String fallback) {
        if (data != null) {
            for (Map.Entry<String, String> entry : data.entrySet()) {
                if (entry.getKey().equalsIgnoreCase(key) && entry.getValue() != null) {
                    return entry.getValue();
                }
            }
        }
        return fallback != null ? fallback : "";
    }
}
