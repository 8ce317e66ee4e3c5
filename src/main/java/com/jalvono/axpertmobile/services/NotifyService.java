/*
 * Posts tray notifications for stored notification rows whose seen status is zero, reading them on
 * a worker thread each time the service is started. Each row's action array is a JSON list of
 * objects with action_name and action_url; its length picks one of four custom layouts (one, two
 * or three buttons, or two buttons plus a More slot when there are more than three). Images are
 * downloaded over HTTP from Const.BASE_URL joined with each relative path. Tapping a button opens
 * NotificationResponseActivity with the row's data and the clicked label. A receiver registered in
 * onCreate stops the service when a matching broadcast carries the stop code, and onDestroy
 * unregisters it.
 */
package com.jalvono.axpertmobile.services;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Build;
import android.os.IBinder;
import android.os.StrictMode;
import android.util.Log;
import android.widget.RemoteViews;
import android.widget.Toast;

import androidx.core.app.NotificationCompat;

import com.jalvono.axpertmobile.R;
import com.jalvono.axpertmobile.dal.DataAccessLayer;
import com.jalvono.axpertmobile.dal.TrnNotification;
import com.jalvono.axpertmobile.ui.NotificationResponseActivity;
import com.jalvono.axpertmobile.utils.Const;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A started, unbound service. The receiver field is set in onCreate and released in onDestroy, so
 * nothing else in the class touches it outside that window.
 */
public class NotifyService extends Service {



    private NotificationManager notificationManager;

    private Notification myNotification;

    private static final int MY_NOTIFICATION_ID = 1;

    /**
     * Builds and posts one notification from a stored row. The builder supplies only ticker, small
     * icon, time and auto-cancel; the visible content comes from custom RemoteViews assigned to
     * the built Notification afterwards. The action JSON is parsed into two parallel lists (labels
     * and image paths), and their size picks the layout branch. Every image is fetched
     * synchronously through getBitmapFromURL, so one call can block for several network round
     * trips; in this class it is only called from the worker thread started in onStartCommand.
     */
    private void createNotificationByDb(Context context, String str_sno, String str_title, String str_msg, String str_iconUrl, String str_timestamp, String str_action_array) {
        ArrayList<String> str_actionOne_array = new ArrayList<String>();
        ArrayList<String> str_actionOne_url_array = new ArrayList<String>();

        // No title or text is set on the builder. With zero parsed actions no branch below runs,
        // and the notification is posted with just these builder fields.
        NotificationCompat.Builder notificationCompat = new NotificationCompat.Builder(context);
        ((NotificationCompat.Builder) notificationCompat).setTicker(str_title);
        ((NotificationCompat.Builder) notificationCompat).setSmallIcon(R.drawable.notfy_icon);
        ((NotificationCompat.Builder) notificationCompat).setWhen(getTimeMilliSec(str_timestamp));
        ((NotificationCompat.Builder) notificationCompat).setAutoCancel(true);
        Notification newMessageNotification = notificationCompat.build();

        System.out.println("timeStamp :: " + str_timestamp);
        newMessageNotification.when = getTimeMilliSec(str_timestamp);


        String[] str_actions = {"Approve", "Reject", "Forward", "Reply", "Approve", "reject", "Forward", "Reply"};
        try {
            // The lists are re-created inside the try. A JSONException part way through keeps
            // every entry added before it. For example, if the second object lacks action_url,
            // only the first pair is kept, the size is 1, and the one-button layout is used.
            str_actionOne_array = new ArrayList<String>();
            str_actionOne_url_array = new ArrayList<String>();

            JSONArray actionArray = new JSONArray(str_action_array);
            for (int actionArrayCount = 0; actionArrayCount < actionArray.length(); actionArrayCount++) {
                JSONObject actionJsonArray = actionArray.getJSONObject(actionArrayCount);

                // getString throws JSONException when a key is missing, which ends the loop at
                // that object; both values are read before either is added, so the two lists keep
                // the same length.
                String action_name = actionJsonArray.getString("action_name");
                String action_url = actionJsonArray.getString("action_url");

                System.out.println("actionJsonArray infor :: " + action_name + "  " + action_url);

                str_actionOne_array.add(action_name);
                str_actionOne_url_array.add(action_url);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        // This size is the only input to the layout choice: 1, 2 and 3 map to layouts with that
        // many buttons, anything above 3 uses the two-plus-More layout, and 0 falls through every
        // branch.
        int actionArraySize = str_actionOne_array.size();
        System.out.println("actionArraySize :: " + actionArraySize);

        Random random = new Random();
        Random random1 = new Random();
        // nextInt(999999990) gives 0 to 999999989, so the id lies between 10 and 999999999. It is
        // both the tray id passed to notify and the notificationId extra on every action intent,
        // so the response screen receives the id this entry was posted under. Because it is
        // random, reposting the same row almost always adds a new tray entry rather than replacing
        // the old one.
        int createNotificationId = random.nextInt(999999990) + 10;

        if (actionArraySize == 1) {
            System.out.println("actionArraySize 1:: " + actionArraySize);
            // The loop leaves the last element in labelOne; in this branch the list has exactly
            // one element, so that is the only label.
            String labelOne = "";
            for (int i = 0; i < str_actionOne_array.size(); i++) {
                labelOne = str_actionOne_array.get(i);
            }

            String strActionOneUrl = "";
            for (int i = 0; i < str_actionOne_url_array.size(); i++) {
                strActionOneUrl = str_actionOne_url_array.get(i);
            }


            // The action_url value is used as an image path: it is appended to BASE_URL and the
            // downloaded bitmap becomes the button's icon. An empty path still produces a request
            // for BASE_URL itself.
            String strURl = Const.BASE_URL + strActionOneUrl;

            // Blocking download; a failure of any kind yields null rather than an exception.
            Bitmap icon = getBitmapFromURL(strURl);
            System.out.println("DynamicImage :: " + strURl + "  " + icon);

            //for background color
            RemoteViews contentViewOne = new RemoteViews(context.getPackageName(), R.layout.custom_notfy_one);
            // The collapsed view and the expanded view below are filled separately, field by
            // field, from the same inputs; a change to one must be repeated in the other.
            contentViewOne.setTextViewText(R.id.text_title, str_title);
            contentViewOne.setTextViewText(R.id.text_msg, str_msg);
            // setInt invokes setBackgroundColor on the view with id layout inside the inflated
            // notification.
            contentViewOne.setInt(R.id.layout, "setBackgroundColor", Color.WHITE);

            System.out.println("labelOne :; " + labelOne);
            contentViewOne.setTextViewText(R.id.txtVW_actionOne, labelOne);
            // getShowDate falls back to the raw stored string when it cannot parse it, so the time
            // text is never empty for a non-empty timestamp.
            contentViewOne.setTextViewText(R.id.txtVW_time, getShowDate(str_timestamp));
            contentViewOne.setImageViewBitmap(R.id.imgVw_acionOne, icon);

            // Only a non-empty icon path triggers the header image download; length() is called
            // directly, so the column value must not be null.
            if (str_iconUrl.length() > 0) {
                contentViewOne.setImageViewBitmap(R.id.imgVw_notify, getBitmapFromURL(Const.BASE_URL + str_iconUrl));
            }

            // FLAG_AUTO_CANCEL removes the entry when its content is tapped; FLAG_NO_CLEAR keeps
            // it from being removed by clear-all. Both are OR-ed onto the flags the builder
            // already set.
            newMessageNotification.flags |= Notification.FLAG_AUTO_CANCEL | Notification.FLAG_NO_CLEAR;

            // Opens the response screen with the clicked action
            Intent intentLabelOne = new Intent(context, NotificationResponseActivity.class);
            // Every action intent in this method carries the same title, message, notificationId,
            // str_sno and ntfyfrom extras; only clickedButton differs between buttons, and the
            // More intents add the two lists.
            intentLabelOne.putExtra("title", str_title);
            intentLabelOne.putExtra("message", str_msg);
            intentLabelOne.putExtra("clickedButton", labelOne);
            intentLabelOne.putExtra("notificationId", createNotificationId);
            intentLabelOne.putExtra("str_sno", str_sno);
            intentLabelOne.putExtra("ntfyfrom", "notfytray");
            // FLAG_ACTIVITY_CLEAR_TOP: if the response activity already sits in the task,
            // activities above it are closed and this intent is delivered to that instance.
            intentLabelOne.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // Intents for the same activity with no data compare equal even when their extras
            // differ, so with a shared request code FLAG_UPDATE_CURRENT would make every button
            // resolve to one PendingIntent carrying the last extras written. A fresh random
            // request code per button keeps each clickedButton value apart.
            contentViewOne.setOnClickPendingIntent(R.id.lLayout_actionOne, PendingIntent.getActivity(context, random1.nextInt(999999990) + 10, intentLabelOne, PendingIntent.FLAG_UPDATE_CURRENT));


            // contentView is the collapsed layout shown in the tray.
            newMessageNotification.contentView = contentViewOne;

            // bigContentView, the expanded layout, exists from API 16, so older devices show only
            // the collapsed view.
            if (Build.VERSION.SDK_INT >= 16) {
                //Expanded custom layout
                RemoteViews remoteViewsOne = new RemoteViews(context.getPackageName(), R.layout.custom_notfy_one);
                remoteViewsOne.setTextViewText(R.id.text_title, str_title);
                remoteViewsOne.setTextViewText(R.id.text_msg, str_msg);
                remoteViewsOne.setTextViewText(R.id.txtVW_actionOne, labelOne);

                // Reuses the bitmap already downloaded for the collapsed view instead of fetching
                // the button image again.
                remoteViewsOne.setImageViewBitmap(R.id.imgVw_acionOne, icon);//Dynamacally Image Setting
                remoteViewsOne.setInt(R.id.layout, "setBackgroundColor", Color.WHITE);//Setting BAckground Colour
                remoteViewsOne.setTextViewText(R.id.txtVW_time, getShowDate(str_timestamp));

                if (str_iconUrl.length() > 0) {
                    // The header image is downloaded a second time here, so a row with an icon
                    // path makes two requests for it in this branch.
                    remoteViewsOne.setImageViewBitmap(R.id.imgVw_notify, getBitmapFromURL(Const.BASE_URL + str_iconUrl));
                }

                //set text color
                if (Build.VERSION.SDK_INT >= 21) {
                    // Text colours are forced to black on API 21 and above only; on older devices
                    // the expanded view keeps the colours defined in the layout.
                    remoteViewsOne.setTextColor(R.id.text_title, Color.BLACK);
                    remoteViewsOne.setTextColor(R.id.text_msg, Color.BLACK);
                    remoteViewsOne.setTextColor(R.id.txtVW_actionOne, Color.BLACK);
                    remoteViewsOne.setTextColor(R.id.txtVW_time, Color.BLACK);
                }


                Intent notificationIntentOne = new Intent(context, NotificationResponseActivity.class);
                notificationIntentOne.putExtra("title", str_title);
                notificationIntentOne.putExtra("message", str_msg);
                notificationIntentOne.putExtra("clickedButton", labelOne);
                notificationIntentOne.putExtra("notificationId", createNotificationId);
                notificationIntentOne.putExtra("str_sno", str_sno);
                notificationIntentOne.putExtra("ntfyfrom", "notfytray");
                notificationIntentOne.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                // Another random request code, so the expanded view's button gets its own
                // PendingIntent separate from the collapsed one.
                remoteViewsOne.setOnClickPendingIntent(R.id.lLayout_actionOne, PendingIntent.getActivity(context, random1.nextInt(999999990) + 10, notificationIntentOne, PendingIntent.FLAG_UPDATE_CURRENT));


                // Assigning the expanded layout completes this branch; posting happens once, after
                // all branches.
                newMessageNotification.bigContentView = remoteViewsOne;
            }
        } else if (actionArraySize == 2) {
            System.out.println("actionArraySize 2:: " + actionArraySize);
            String labelOne = "";
            String labelTwo = "";
            // Labels are assigned by index; in this branch the list has exactly two entries, so
            // both slots are filled.
            for (int i = 0; i < str_actionOne_array.size(); i++) {
                if (i == 0) {
                    labelOne = str_actionOne_array.get(i);
                } else if (i == 1) {
                    labelTwo = str_actionOne_array.get(i);
                }
            }

            String strActionOneUrl = "";
            String strActionTwoUrl = "";
            // The image paths are assigned by the same indices as the labels, so label and icon at
            // one position come from the same JSON object.
            for (int i = 0; i < str_actionOne_url_array.size(); i++) {
                if (i == 0) {
                    strActionOneUrl = str_actionOne_url_array.get(i);
                } else if (i == 1) {
                    strActionTwoUrl = str_actionOne_url_array.get(i);
                }
            }

            String strOneURlFullPath = Const.BASE_URL + strActionOneUrl;
            String strTwoURlFullPath = Const.BASE_URL + strActionTwoUrl;

            // Two sequential blocking downloads; the second starts only after the first has
            // finished or failed.
            Bitmap iconOne = getBitmapFromURL(strOneURlFullPath);
            Bitmap iconTwo = getBitmapFromURL(strTwoURlFullPath);


            System.out.println("label2 :" + labelOne + "    ::   " + labelTwo);


            //for background color
            RemoteViews contentViewOne = new RemoteViews(context.getPackageName(), R.layout.custom_notfy_two);
            contentViewOne.setTextViewText(R.id.text_title, str_title);
            contentViewOne.setTextViewText(R.id.text_msg, str_msg);

            contentViewOne.setTextViewText(R.id.txtVW_actionOne, labelOne);
            contentViewOne.setTextViewText(R.id.txtVW_actionTwo, labelTwo);
            contentViewOne.setTextViewText(R.id.txtVW_time, getShowDate(str_timestamp));

            // A null bitmap from a failed download is passed on unchanged to the image slot.
            contentViewOne.setImageViewBitmap(R.id.imgVw_acionOne, iconOne);
            contentViewOne.setImageViewBitmap(R.id.imgVw_acionTwo, iconTwo);

            contentViewOne.setInt(R.id.layout, "setBackgroundColor", Color.WHITE);
            if (str_iconUrl.length() > 0) {
                contentViewOne.setImageViewBitmap(R.id.imgVw_notify, getBitmapFromURL(Const.BASE_URL + str_iconUrl));
            }
            // Same flag pair as the one-button branch; it is applied again in the expanded block
            // below, which leaves the bits unchanged.
            newMessageNotification.flags |= Notification.FLAG_AUTO_CANCEL | Notification.FLAG_NO_CLEAR;

            Intent intentLabelOne = new Intent(context, NotificationResponseActivity.class);
            intentLabelOne.putExtra("title", str_title);
            intentLabelOne.putExtra("message", str_msg);
            intentLabelOne.putExtra("clickedButton", labelOne);
            intentLabelOne.putExtra("notificationId", createNotificationId);
            intentLabelOne.putExtra("str_sno", str_sno);
            intentLabelOne.putExtra("ntfyfrom", "notfytray");
            intentLabelOne.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // The first button's collapsed-view PendingIntent, with its own random request code.
            contentViewOne.setOnClickPendingIntent(R.id.lLayout_actionOne, PendingIntent.getActivity(context, random1.nextInt(999999990) + 10, intentLabelOne, PendingIntent.FLAG_UPDATE_CURRENT));

            Intent intentLabelTwo = new Intent(context, NotificationResponseActivity.class);
            intentLabelTwo.putExtra("title", str_title);
            intentLabelTwo.putExtra("message", str_msg);
            intentLabelTwo.putExtra("clickedButton", labelTwo);
            intentLabelTwo.putExtra("notificationId", createNotificationId);
            intentLabelTwo.putExtra("str_sno", str_sno);
            intentLabelTwo.putExtra("ntfyfrom", "notfytray");
            intentLabelTwo.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // The second button reports labelTwo as clickedButton; a separate request code keeps
            // it from overwriting the first button's extras.
            contentViewOne.setOnClickPendingIntent(R.id.lLayout_actionTwo, PendingIntent.getActivity(context, random1.nextInt(999999990) + 10, intentLabelTwo, PendingIntent.FLAG_UPDATE_CURRENT));

            newMessageNotification.contentView = contentViewOne;

            if (Build.VERSION.SDK_INT >= 16) {
                //Expanded custom layout
                RemoteViews remoteViewsOne = new RemoteViews(context.getPackageName(), R.layout.custom_notfy_two);
                remoteViewsOne.setTextViewText(R.id.text_title, str_title);
                remoteViewsOne.setTextViewText(R.id.text_msg, str_msg);
                remoteViewsOne.setTextViewText(R.id.txtVW_actionOne, labelOne);
                remoteViewsOne.setTextViewText(R.id.txtVW_actionTwo, labelTwo);
                remoteViewsOne.setTextViewText(R.id.txtVW_time, getShowDate(str_timestamp));
                remoteViewsOne.setImageViewBitmap(R.id.imgVw_acionOne, iconOne);//Dynamicelly Image Setting
                remoteViewsOne.setImageViewBitmap(R.id.imgVw_acionTwo, iconTwo);//Dynamicelly Image Setting
                remoteViewsOne.setInt(R.id.layout, "setBackgroundColor", Color.WHITE);//Setting BAckground Colour
                if (str_iconUrl.length() > 0) {
                    remoteViewsOne.setImageViewBitmap(R.id.imgVw_notify, getBitmapFromURL(Const.BASE_URL + str_iconUrl));
                }
                //set text color
                if (Build.VERSION.SDK_INT >= 21) {
                    remoteViewsOne.setTextColor(R.id.text_title, Color.BLACK);
                    remoteViewsOne.setTextColor(R.id.text_msg, Color.BLACK);
                    remoteViewsOne.setTextColor(R.id.txtVW_actionOne, Color.BLACK);
                    // Both button labels get black text along with the title, message and time.
                    remoteViewsOne.setTextColor(R.id.txtVW_actionTwo, Color.BLACK);
                    remoteViewsOne.setTextColor(R.id.txtVW_time, Color.BLACK);

                }
                newMessageNotification.flags |= Notification.FLAG_AUTO_CANCEL | Notification.FLAG_NO_CLEAR;

                Intent intentOne = new Intent(context, NotificationResponseActivity.class);
                intentOne.putExtra("title", str_title);
                intentOne.putExtra("message", str_msg);
                intentOne.putExtra("clickedButton", labelOne);
                intentOne.putExtra("notificationId", createNotificationId);
                intentOne.putExtra("str_sno", str_sno);
                intentOne.putExtra("ntfyfrom", "notfytray");
                intentOne.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                // The expanded-view intents mirror the collapsed ones but get fresh request codes,
                // so four distinct PendingIntents exist for the two buttons.
                remoteViewsOne.setOnClickPendingIntent(R.id.lLayout_actionOne, PendingIntent.getActivity(context, random1.nextInt(999999990) + 10, intentOne, PendingIntent.FLAG_UPDATE_CURRENT));

                Intent intentTwo = new Intent(context, NotificationResponseActivity.class);
                intentTwo.putExtra("title", str_title);
                intentTwo.putExtra("message", str_msg);
                intentTwo.putExtra("clickedButton", labelTwo);
                intentTwo.putExtra("notificationId", createNotificationId);
                intentTwo.putExtra("str_sno", str_sno);
                intentTwo.putExtra("ntfyfrom", "notfytray");
                intentTwo.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                remoteViewsOne.setOnClickPendingIntent(R.id.lLayout_actionTwo, PendingIntent.getActivity(context, random1.nextInt(999999990) + 10, intentTwo, PendingIntent.FLAG_UPDATE_CURRENT));

                // Expanded view assigned; the flag OR before the intents has no further effect.
                newMessageNotification.bigContentView = remoteViewsOne;
            }
        } else if (actionArraySize == 3) {
            System.out.println("actionArraySize 3:: " + actionArraySize);
            String labelOne = "";
            String labelTwo = "";
            String labelThree = "";
            // Three labels by index; in this branch every index from 0 to 2 is present.
            for (int i = 0; i < str_actionOne_array.size(); i++) {
                if (i == 0) {
                    labelOne = str_actionOne_array.get(i);
                } else if (i == 1) {
                    labelTwo = str_actionOne_array.get(i);
                } else if (i == 2) {
                    labelThree = str_actionOne_array.get(i);
                }
            }
            System.out.println("label2 :" + labelOne + "    ::   " + labelTwo + " ::  " + labelThree);

            String strActionOneUrl = "";
            String strActionTwoUrl = "";
            String strActionThreeUrl = "";
            // Image paths are picked by the same indices, keeping each icon aligned with its
            // label.
            for (int i = 0; i < str_actionOne_url_array.size(); i++) {
                if (i == 0) {
                    strActionOneUrl = str_actionOne_url_array.get(i);
                } else if (i == 1) {
                    strActionTwoUrl = str_actionOne_url_array.get(i);
                } else if (i == 2) {
                    strActionThreeUrl = str_actionOne_url_array.get(i);
                }
            }
            String strOneURlFullPath = Const.BASE_URL + strActionOneUrl;
            String strTwoURlFullPath = Const.BASE_URL + strActionTwoUrl;
            String strThreeURlFullPath = Const.BASE_URL + strActionThreeUrl;

            // Three blocking downloads in a row; total time is the sum of all three plus the
            // header image fetches.
            Bitmap iconOne = getBitmapFromURL(strOneURlFullPath);
            Bitmap iconTwo = getBitmapFromURL(strTwoURlFullPath);
            Bitmap iconThree = getBitmapFromURL(strThreeURlFullPath);

            //for background color
            RemoteViews contentViewOne = new RemoteViews(context.getPackageName(), R.layout.custom_notfy_three);
            contentViewOne.setTextViewText(R.id.text_title, str_title);
            contentViewOne.setTextViewText(R.id.text_msg, str_msg);

            contentViewOne.setTextViewText(R.id.txtVW_actionOne, labelOne);
            contentViewOne.setTextViewText(R.id.txtVW_actionTwo, labelTwo);
            contentViewOne.setTextViewText(R.id.txtVW_actionThree, labelThree);

            contentViewOne.setImageViewBitmap(R.id.imgVw_acionOne, iconOne);//Dynamicelly Image Setting
            contentViewOne.setImageViewBitmap(R.id.imgVw_acionTwo, iconTwo);//Dynamicelly Image Setting
            contentViewOne.setImageViewBitmap(R.id.imgVw_acionThree, iconThree);//Dynamicelly Image Setting

            contentViewOne.setTextViewText(R.id.txtVW_time, getShowDate(str_timestamp));
            contentViewOne.setInt(R.id.layout, "setBackgroundColor", Color.WHITE);//Setting BAckground Colour
            if (str_iconUrl.length() > 0) {
                contentViewOne.setImageViewBitmap(R.id.imgVw_notify, getBitmapFromURL(Const.BASE_URL + str_iconUrl));
            }
            // Flags as in the other branches.
            newMessageNotification.flags |= Notification.FLAG_AUTO_CANCEL | Notification.FLAG_NO_CLEAR;
            Intent intentLabelOne = new Intent(context, NotificationResponseActivity.class);
            intentLabelOne.putExtra("title", str_title);
            intentLabelOne.putExtra("message", str_msg);
            intentLabelOne.putExtra("clickedButton", labelOne);
            intentLabelOne.putExtra("notificationId", createNotificationId);
            intentLabelOne.putExtra("str_sno", str_sno);
            intentLabelOne.putExtra("ntfyfrom", "notfytray");
            intentLabelOne.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // Each of the three buttons gets its own random request code, for the reason given in
            // the one-button branch.
            contentViewOne.setOnClickPendingIntent(R.id.lLayout_actionOne, PendingIntent.getActivity(context, random1.nextInt(999999990) + 10, intentLabelOne, PendingIntent.FLAG_UPDATE_CURRENT));

            Intent intentLabelTwo = new Intent(context, NotificationResponseActivity.class);
            intentLabelTwo.putExtra("title", str_title);
            intentLabelTwo.putExtra("message", str_msg);
            intentLabelTwo.putExtra("clickedButton", labelTwo);
            intentLabelTwo.putExtra("notificationId", createNotificationId);
            intentLabelTwo.putExtra("str_sno", str_sno);
            intentLabelTwo.putExtra("ntfyfrom", "notfytray");
            intentLabelTwo.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // Second button, reporting labelTwo.
            contentViewOne.setOnClickPendingIntent(R.id.lLayout_actionTwo, PendingIntent.getActivity(context, random1.nextInt(999999990) + 10, intentLabelTwo, PendingIntent.FLAG_UPDATE_CURRENT));

            Intent intentLabelThree = new Intent(context, NotificationResponseActivity.class);
            intentLabelThree.putExtra("title", str_title);
            intentLabelThree.putExtra("message", str_msg);
            intentLabelThree.putExtra("clickedButton", labelThree);
            intentLabelThree.putExtra("notificationId", createNotificationId);
            intentLabelThree.putExtra("str_sno", str_sno);
            intentLabelThree.putExtra("ntfyfrom", "notfytray");
            intentLabelThree.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // Third button, reporting labelThree.
            contentViewOne.setOnClickPendingIntent(R.id.lLayout_actionThree, PendingIntent.getActivity(context, random1.nextInt(999999990) + 10, intentLabelThree, PendingIntent.FLAG_UPDATE_CURRENT));

            newMessageNotification.contentView = contentViewOne;

            if (Build.VERSION.SDK_INT >= 16) {
                //Expanded custom layout
                RemoteViews remoteViewsOne = new RemoteViews(context.getPackageName(), R.layout.custom_notfy_three);
                remoteViewsOne.setTextViewText(R.id.text_title, str_title);
                remoteViewsOne.setTextViewText(R.id.text_msg, str_msg);
                remoteViewsOne.setTextViewText(R.id.txtVW_actionOne, labelOne);
                remoteViewsOne.setTextViewText(R.id.txtVW_actionTwo, labelTwo);
                remoteViewsOne.setTextViewText(R.id.txtVW_actionThree, labelThree);

                remoteViewsOne.setImageViewBitmap(R.id.imgVw_acionOne, iconOne);//Dynamicelly Image Setting
                remoteViewsOne.setImageViewBitmap(R.id.imgVw_acionTwo, iconTwo);//Dynamicelly Image Setting
                remoteViewsOne.setImageViewBitmap(R.id.imgVw_acionThree, iconThree);//Dynamicelly Image Setting

                remoteViewsOne.setTextViewText(R.id.txtVW_time, getShowDate(str_timestamp));
                remoteViewsOne.setInt(R.id.layout, "setBackgroundColor", Color.WHITE);//Setting BAckground Colour
                if (str_iconUrl.length() > 0) {
                    remoteViewsOne.setImageViewBitmap(R.id.imgVw_notify, getBitmapFromURL(Const.BASE_URL + str_iconUrl));
                }

                // Black text for all three labels, title, message and time on API 21 and above.
                if (Build.VERSION.SDK_INT >= 21) {
                    remoteViewsOne.setTextColor(R.id.text_title, Color.BLACK);
                    remoteViewsOne.setTextColor(R.id.text_msg, Color.BLACK);
                    remoteViewsOne.setTextColor(R.id.txtVW_actionOne, Color.BLACK);
                    remoteViewsOne.setTextColor(R.id.txtVW_actionTwo, Color.BLACK);
                    remoteViewsOne.setTextColor(R.id.txtVW_actionThree, Color.BLACK);
                    remoteViewsOne.setTextColor(R.id.txtVW_time, Color.BLACK);
                }
                // Same flag pair again, with no change to the bits.
                newMessageNotification.flags |= Notification.FLAG_AUTO_CANCEL | Notification.FLAG_NO_CLEAR;


                Intent intentOne = new Intent(context, NotificationResponseActivity.class);
                intentOne.putExtra("title", str_title);
                intentOne.putExtra("message", str_msg);
                intentOne.putExtra("clickedButton", labelOne);
                intentOne.putExtra("notificationId", createNotificationId);
                intentOne.putExtra("str_sno", str_sno);
                intentOne.putExtra("ntfyfrom", "notfytray");
                intentOne.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                // Expanded-view intents for the three buttons, each with a fresh random request
                // code.
                remoteViewsOne.setOnClickPendingIntent(R.id.lLayout_actionOne, PendingIntent.getActivity(context, random1.nextInt(999999990) + 10, intentOne, PendingIntent.FLAG_UPDATE_CURRENT));

                Intent intentTwo = new Intent(context, NotificationResponseActivity.class);
                intentTwo.putExtra("title", str_title);
                intentTwo.putExtra("message", str_msg);
                intentTwo.putExtra("clickedButton", labelTwo);
                intentTwo.putExtra("notificationId", createNotificationId);
                intentTwo.putExtra("str_sno", str_sno);
                intentTwo.putExtra("ntfyfrom", "notfytray");
                intentTwo.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                remoteViewsOne.setOnClickPendingIntent(R.id.lLayout_actionTwo, PendingIntent.getActivity(context, random1.nextInt(999999990) + 10, intentTwo, PendingIntent.FLAG_UPDATE_CURRENT));

                Intent intentThree = new Intent(context, NotificationResponseActivity.class);
                intentThree.putExtra("title", str_title);
                intentThree.putExtra("message", str_msg);
                intentThree.putExtra("clickedButton", labelThree);
                intentThree.putExtra("notificationId", createNotificationId);
                intentThree.putExtra("str_sno", str_sno);
                intentThree.putExtra("ntfyfrom", "notfytray");
                intentThree.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                remoteViewsOne.setOnClickPendingIntent(R.id.lLayout_actionThree, PendingIntent.getActivity(context, random1.nextInt(999999990) + 10, intentThree, PendingIntent.FLAG_UPDATE_CURRENT));

                // Six PendingIntents exist for this row at this point, three per view.
                newMessageNotification.bigContentView = remoteViewsOne;
            }

        } else if (actionArraySize > 3) {

            System.out.println("actionArraySize >3:: " + actionArraySize);
            String labelOne = "";
            String labelTwo = "";
            String labelThree = "";
            // Only indices 0 to 2 are read; entries from the fourth onward reach the response
            // screen only through the More intent's lists.
            for (int i = 0; i < str_actionOne_array.size(); i++) {
                if (i == 0) {
                    labelOne = str_actionOne_array.get(i);
                } else if (i == 1) {
                    labelTwo = str_actionOne_array.get(i);
                } else if (i == 2) {
                    labelThree = str_actionOne_array.get(i);
                }
            }
            System.out.println("label2 :" + labelOne + "    ::   " + labelTwo + " ::  " + labelThree);

            String strActionOneUrl = "";
            String strActionTwoUrl = "";
            String strActionThreeUrl = "";
            for (int i = 0; i < str_actionOne_url_array.size(); i++) {
                if (i == 0) {
                    strActionOneUrl = str_actionOne_url_array.get(i);
                } else if (i == 1) {
                    strActionTwoUrl = str_actionOne_url_array.get(i);
                } else if (i == 2) {
                    strActionThreeUrl = str_actionOne_url_array.get(i);
                }
            }

            // Paths are joined to BASE_URL as in the other branches.
            String strOneURlFullPath = Const.BASE_URL + strActionOneUrl;
            String strTwoURlFullPath = Const.BASE_URL + strActionTwoUrl;
            String strThreeURlFullPath = Const.BASE_URL + strActionThreeUrl;


            Bitmap iconOne = getBitmapFromURL(strOneURlFullPath);
            Bitmap iconTwo = getBitmapFromURL(strTwoURlFullPath);
            Bitmap iconThree = getBitmapFromURL(strThreeURlFullPath);

            //for background color
            RemoteViews contentViewOne = new RemoteViews(context.getPackageName(), R.layout.custom_notfy_more_three);
            contentViewOne.setTextViewText(R.id.text_title, str_title);
            contentViewOne.setTextViewText(R.id.text_msg, str_msg);

            // Only the first two labels are shown; the third slot's text comes from the layout
            // itself.
            contentViewOne.setTextViewText(R.id.txtVW_actionOne, labelOne);
            contentViewOne.setTextViewText(R.id.txtVW_actionTwo, labelTwo);

            contentViewOne.setImageViewBitmap(R.id.imgVw_acionOne, iconOne);
            contentViewOne.setImageViewBitmap(R.id.imgVw_acionTwo, iconTwo);

            contentViewOne.setInt(R.id.layout, "setBackgroundColor", Color.WHITE);//Setting BAckground Colour

            String milliSecConvertString = Long.toString(getTimeMilliSec(str_timestamp));
            // The displayed time comes from getShowDate, not from the millisecond value computed
            // above.
            contentViewOne.setTextViewText(R.id.txtVW_time, getShowDate(str_timestamp));
            if (str_iconUrl.length() > 0) {
                contentViewOne.setImageViewBitmap(R.id.imgVw_notify, getBitmapFromURL(Const.BASE_URL + str_iconUrl));
            }
            // Flags as in the other branches.
            newMessageNotification.flags |= Notification.FLAG_AUTO_CANCEL | Notification.FLAG_NO_CLEAR;

            Intent intentLabelOne = new Intent(context, NotificationResponseActivity.class);
            intentLabelOne.putExtra("title", str_title);
            intentLabelOne.putExtra("message", str_msg);
            intentLabelOne.putExtra("clickedButton", labelOne);
            intentLabelOne.putExtra("notificationId", createNotificationId);
            intentLabelOne.putExtra("str_sno", str_sno);
            intentLabelOne.putExtra("ntfyfrom", "notfytray");
            intentLabelOne.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // First button, reporting labelOne.
            contentViewOne.setOnClickPendingIntent(R.id.lLayout_actionOne, PendingIntent.getActivity(context, random1.nextInt(999999990) + 10, intentLabelOne, PendingIntent.FLAG_UPDATE_CURRENT));

            Intent intentLabelTwo = new Intent(context, NotificationResponseActivity.class);
            intentLabelTwo.putExtra("title", str_title);
            intentLabelTwo.putExtra("message", str_msg);
            intentLabelTwo.putExtra("clickedButton", labelTwo);
            intentLabelTwo.putExtra("notificationId", createNotificationId);
            intentLabelTwo.putExtra("str_sno", str_sno);
            intentLabelTwo.putExtra("ntfyfrom", "notfytray");
            intentLabelTwo.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // Second button, reporting labelTwo.
            contentViewOne.setOnClickPendingIntent(R.id.lLayout_actionTwo, PendingIntent.getActivity(context, random1.nextInt(999999990) + 10, intentLabelTwo, PendingIntent.FLAG_UPDATE_CURRENT));

            // "More" passes the full action lists to the response screen
            Intent intentActionThreeMore = new Intent(context, NotificationResponseActivity.class);
            intentActionThreeMore.putExtra("title", str_title);
            intentActionThreeMore.putExtra("message", str_msg);
            // The literal "More" as clickedButton marks this intent apart from a real action
            // label.
            intentActionThreeMore.putExtra("clickedButton", "More");
            // Both full lists, including the first two entries already shown as buttons, are put
            // through the Serializable overload of putExtra, since ArrayList matches no other
            // overload.
            intentActionThreeMore.putExtra("actionArrayList", str_actionOne_array);
            intentActionThreeMore.putExtra("actionArrayListUrl", str_actionOne_url_array);
            intentActionThreeMore.putExtra("notificationId", createNotificationId);
            intentActionThreeMore.putExtra("str_sno", str_sno);
            intentActionThreeMore.putExtra("ntfyfrom", "notfytray");
            intentActionThreeMore.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // The More intent is bound to the third action slot's container.
            contentViewOne.setOnClickPendingIntent(R.id.lLayout_actionThree, PendingIntent.getActivity(context, random1.nextInt(999999990) + 10, intentActionThreeMore, PendingIntent.FLAG_UPDATE_CURRENT));

            newMessageNotification.contentView = contentViewOne;


            if (Build.VERSION.SDK_INT >= 16) {
                //Expanded custom layout
                RemoteViews remoteViewsOne = new RemoteViews(context.getPackageName(), R.layout.custom_notfy_more_three);
                remoteViewsOne.setTextViewText(R.id.text_title, str_title);
                remoteViewsOne.setTextViewText(R.id.text_msg, str_msg);
                remoteViewsOne.setTextViewText(R.id.txtVW_actionOne, labelOne);
                remoteViewsOne.setTextViewText(R.id.txtVW_actionTwo, labelTwo);

                remoteViewsOne.setImageViewBitmap(R.id.imgVw_acionOne, iconOne);//Dynamicelly Image Setting
                remoteViewsOne.setImageViewBitmap(R.id.imgVw_acionTwo, iconTwo);//Dynamicelly Image Setting

                remoteViewsOne.setInt(R.id.layout, "setBackgroundColor", Color.WHITE);//Setting BAckground Colour

                remoteViewsOne.setTextViewText(R.id.txtVW_time, getShowDate(str_timestamp));
                if (str_iconUrl.length() > 0) {
                    remoteViewsOne.setImageViewBitmap(R.id.imgVw_notify, getBitmapFromURL(Const.BASE_URL + str_iconUrl));
                }

                //set text color
                if (Build.VERSION.SDK_INT >= 21) {
                    remoteViewsOne.setTextColor(R.id.text_title, Color.BLACK);
                    remoteViewsOne.setTextColor(R.id.text_msg, Color.BLACK);
                    remoteViewsOne.setTextColor(R.id.txtVW_actionOne, Color.BLACK);
                    remoteViewsOne.setTextColor(R.id.txtVW_actionTwo, Color.BLACK);
                    // The More slot's text view is coloured here only, in the expanded view on API
                    // 21 and above.
                    remoteViewsOne.setTextColor(R.id.txtVW_actionThreeMore, Color.BLACK);
                    remoteViewsOne.setTextColor(R.id.txtVW_time, Color.BLACK);
                }
                newMessageNotification.flags |= Notification.FLAG_AUTO_CANCEL | Notification.FLAG_NO_CLEAR;

                Intent intentOne = new Intent(context, NotificationResponseActivity.class);
                intentOne.putExtra("title", str_title);
                intentOne.putExtra("message", str_msg);
                intentOne.putExtra("clickedButton", labelOne);
                intentOne.putExtra("notificationId", createNotificationId);
                intentOne.putExtra("str_sno", str_sno);
                intentOne.putExtra("ntfyfrom", "notfytray");
                intentOne.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                // Expanded first button with a fresh request code.
                remoteViewsOne.setOnClickPendingIntent(R.id.lLayout_actionOne, PendingIntent.getActivity(context, random1.nextInt(999999990) + 10, intentOne, PendingIntent.FLAG_UPDATE_CURRENT));

                Intent intentTwo = new Intent(context, NotificationResponseActivity.class);
                intentTwo.putExtra("title", str_title);
                intentTwo.putExtra("message", str_msg);
                intentTwo.putExtra("clickedButton", labelTwo);
                intentTwo.putExtra("notificationId", createNotificationId);
                intentTwo.putExtra("str_sno", str_sno);
                intentTwo.putExtra("ntfyfrom", "notfytray");
                intentTwo.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                // Expanded second button with a fresh request code.
                remoteViewsOne.setOnClickPendingIntent(R.id.lLayout_actionTwo, PendingIntent.getActivity(context, random1.nextInt(999999990) + 10, intentTwo, PendingIntent.FLAG_UPDATE_CURRENT));

                Intent intentThreeMore = new Intent(context, NotificationResponseActivity.class);
                intentThreeMore.putExtra("title", str_title);
                intentThreeMore.putExtra("message", str_msg);
                intentThreeMore.putExtra("clickedButton", "More");
                intentThreeMore.putExtra("actionArrayList", str_actionOne_array);
                intentThreeMore.putExtra("actionArrayListUrl", str_actionOne_url_array);
                intentThreeMore.putExtra("notificationId", createNotificationId);
                intentThreeMore.putExtra("str_sno", str_sno);
                intentThreeMore.putExtra("ntfyfrom", "notfytray");
                intentThreeMore.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                // Expanded More slot, carrying the same two lists as the collapsed one.
                remoteViewsOne.setOnClickPendingIntent(R.id.lLayout_actionThree, PendingIntent.getActivity(context, random1.nextInt(999999990) + 10, intentThreeMore, PendingIntent.FLAG_UPDATE_CURRENT));

                newMessageNotification.bigContentView = remoteViewsOne;
            }
        }

        System.out.println("createNotificationId  :: " + createNotificationId);

        NotificationManager nManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Posting under the random id adds a new tray entry; a later notify with the same id would
        // replace it.
        nManager.notify(createNotificationId, newMessageNotification);
    }

    /**
     * Reformats a stored "yyyy-MM-dd HH:mm:ss" time for display as "dd-MMM-yyyy hh:mm a". A time
     * of 14:05:00 shows as 02:05 PM, with the month as its short name. Both formats use the
     * default locale and time zone. A time that does not parse is shown as it is.
     */
    private String getShowDate(String str_time) {
        Date dataOne = null;
        SimpleDateFormat date2Formate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        String outputPattern = "dd-MMM-yyyy hh:mm a";

        try {
            // parse(String) reads from the start and ignores text after a match, and the default
            // format is lenient, so a month field of 13 rolls into the first month of the
            // following year instead of failing.
            dataOne = (Date) date2Formate.parse(str_time);
        } catch (ParseException e) {
            e.printStackTrace();
            return str_time;
        }
        SimpleDateFormat outputFormat = new SimpleDateFormat(outputPattern);
        String str_DateTime = outputFormat.format(dataOne);
        str_time = str_DateTime;
        return str_time;
    }

    /**
     * Converts a "yyyy-MM-dd HH:mm:ss" string to epoch milliseconds, reading it in the default
     * time zone. The pattern has no milliseconds, so a parsed result is always a multiple of 1000;
     * an unparseable string gives 0.
     */
    public static long getTimeMilliSec(String timeStamp) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            Date date = format.parse(timeStamp);
            return date.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return 0;
    }

    //Downloads an image for the custom notification layouts
    public Bitmap getBitmapFromURL(String src) {
        // Returns null for every IOException: a malformed URL, a failed connection, or an HTTP
        // error status, for which getInputStream throws. The finally block closes the stream and
        // disconnects on each path, including the successful return.
        HttpURLConnection connection = null;
        InputStream input = null;
        try {
            URL url = new URL(src);
            // The cast needs an http or https URL; HTTPS connections are a subclass of
            // HttpURLConnection.
            connection = (HttpURLConnection) url.openConnection();
            connection.setDoInput(true);
            connection.connect();
            input = connection.getInputStream();
            // decodeStream returns null when the bytes are not a decodable image, so callers see
            // null for both network and format failures.
            Bitmap myBitmap = BitmapFactory.decodeStream(input);
            return myBitmap;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            if (input != null) {
                try {
                    input.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    /**
     * Returning null means clients can only start the service, not bind to it.
     */
    @Override
    public IBinder onBind(Intent arg0) {
        return null;
    }

    /**
     * Action string for the receiver's filter; a broadcast with this action reaches
     * NotifyServiceReceiver while the service is alive.
     */
    static final String ACTION = "NotifyServiceAction";

    /**
     * Holds the receiver between onCreate and onDestroy so the same instance can be unregistered.
     */
    NotifyServiceReceiver notifyServiceReceiver;

    /**
     * Value of the RQS extra that stops the service.
     */
    static final int RQS_STOP_SERVICE = 1;
    static final String STOP_SERVICE = "";

    @Override
    public void onCreate() {
        // The receiver is created and registered here and unregistered in onDestroy.
        notifyServiceReceiver = new NotifyServiceReceiver();
        // Registered against this service's context, so it receives broadcasts only while the
        // service exists.
        registerReceiver(notifyServiceReceiver, new IntentFilter(ACTION));
        super.onCreate();
    }

    @Override
    public void onDestroy() {
        Toast.makeText(this, "Notification Service Stopped", Toast.LENGTH_LONG).show();
        // Must pair with the registration in onCreate; unregistering a receiver that is not
        // registered throws IllegalArgumentException.
        this.unregisterReceiver(notifyServiceReceiver);
        super.onDestroy();
    }

    /**
     * Every start launches a new worker that reposts all unseen rows, so repeated starts repost
     * the same rows under new random ids. The return value is the default from Service, which for
     * current targets is START_STICKY, asking the system to restart the service after it is
     * killed.
     */
    @Override
    public int onStartCommand(final Intent intent, int flags, int startId) {
        Log.d("OnBootReceiver", "BOOT COMPLETE");
        Toast.makeText(this, "Notification Service Started", Toast.LENGTH_LONG).show();
        // detectAll turns on every thread check and penaltyLog only writes violations to the log.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().detectAll().penaltyLog().build();
        // Replaces this thread's policy with one that only logs.
        StrictMode.setThreadPolicy(policy);

        // onStartCommand runs on the main thread, so the rows and their image downloads are
        // handled on a thread of their own.
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The table is opened on the worker thread and closed there in the finally block.
                TrnNotification notificationDb = new TrnNotification(getApplicationContext());
                notificationDb.open();

                // A cursor over the rows whose seen status is zero.
                Cursor cursorNotifyRetrive = notificationDb.fetchBySeenStatusZero();
                try {
                // With no rows the loop is skipped and the finally block still closes the cursor
                // and the data layer.
                if (cursorNotifyRetrive.getCount() > 0) {

                    // Rows are handled one after another, each with its own blocking downloads, so
                    // a slow image server delays every later row.
                    for (int i = 0; i < cursorNotifyRetrive.getCount(); i++) {
                        cursorNotifyRetrive.moveToPosition(i);
                        // getColumnIndex returns -1 for a column name that is not in the cursor,
                        // and reading that index fails; these names must match the table's columns
                        // exactly.
                        String str_sno = cursorNotifyRetrive.getString(cursorNotifyRetrive.getColumnIndex("Sno"));
                        String strTitle = cursorNotifyRetrive.getString(cursorNotifyRetrive.getColumnIndex("Title"));
                        String strMessage = cursorNotifyRetrive.getString(cursorNotifyRetrive.getColumnIndex("Message"));
                        String strNotfyIconURl = cursorNotifyRetrive.getString(cursorNotifyRetrive.getColumnIndex("Notfy_icon_url"));
                        String strTimeStamp = cursorNotifyRetrive.getString(cursorNotifyRetrive.getColumnIndex("TimeStamp"));
                        String strActionArry = cursorNotifyRetrive.getString(cursorNotifyRetrive.getColumnIndex("Action_array"));

                        System.out.println("INNotificatioReterive :: " + strTitle);

                        // The application context is passed so the notifications and their
                        // PendingIntents do not depend on this service instance. Nothing here
                        // changes a row's seen status.
                        createNotificationByDb(getApplicationContext(), str_sno, strTitle, strMessage, strNotfyIconURl, strTimeStamp, strActionArry);
                    }
                }
                } finally {
                    // Closes the cursor before the data layer, even when a row throws.
                    cursorNotifyRetrive.close();
                    DataAccessLayer.close();
                }
            }
        }).start();
        return super.onStartCommand(intent, flags, startId);
    }


    /**
     * An inner, non-static class, so onReceive can call stopSelf on the enclosing service.
     */
    public class NotifyServiceReceiver extends BroadcastReceiver {


        public NotifyServiceReceiver() {
            super();
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            // A broadcast without the RQS extra reads as 0 and is ignored.
            int rqs = intent.getIntExtra("RQS", 0);
            if (rqs == RQS_STOP_SERVICE) {
                // stopSelf leads to onDestroy, which unregisters this receiver.
                stopSelf();
            }
        }
    }

    /**
     * Posts a standard notification with title, text and four actions. All four actions and the
     * content tap share one PendingIntent, so any of them opens the response activity with the
     * same extras.
     */
    public void notification(Context context, String str_title, String str_title1) {
        System.out.println("BootinNotification");
        Intent intent = new Intent(context, NotificationResponseActivity.class);
        intent.putExtra("title", str_title);
        intent.putExtra("text", str_title1);
        // Request code 0 with FLAG_UPDATE_CURRENT means each call rewrites the extras of the same
        // PendingIntent left by earlier calls.
        PendingIntent pIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context)
                .setSmallIcon(R.mipmap.ic_axpertlogo)
                .setContentTitle(str_title)
                .setContentText(str_title1)
                .addAction(android.R.drawable.ic_menu_save, "Action 1", pIntent)
                .addAction(android.R.drawable.ic_menu_save, "Action 2", pIntent)
                .addAction(android.R.drawable.ic_menu_save, "Action 3", pIntent)
                .addAction(android.R.drawable.ic_menu_save, "Action 4a", pIntent)
                .setContentIntent(pIntent)
                .setAutoCancel(true);

        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // The fixed id 0 makes each call replace the previous notification posted by this method.
        manager.notify(0, builder.build());
    }
}
