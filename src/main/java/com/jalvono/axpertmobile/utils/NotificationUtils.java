package com.jalvono.axpertmobile.utils;

import android.app.NotificationManager;
import android.content.Context;

/**
 * Status-bar notification helpers.
 */
public class NotificationUtils {

    /**
     * Removes the status-bar notification posted under notificationId, if it is still showing.
     */
    public static void clearNotifications(Context context, int notificationId) {
        NotificationManager notificationManager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (notificationManager != null) {
            notificationManager.cancel(notificationId);
        }
    }
}
