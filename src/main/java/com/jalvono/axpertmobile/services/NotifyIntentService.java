/*
 * Turns stored notification rows into system-tray notifications that have custom action buttons.
 * onHandleIntent runs on the IntentService worker thread. It reads rows from TrnNotification and
 * hands each row's fields to createNotificationByDb. That method parses the row's JSON action
 * array into parallel name and URL lists, picks a layout by the number of actions, and downloads
 * the action and notification icons through getBitmapFromURL. Each button gets a PendingIntent
 * that opens NotificationResponseActivity with the title, message, clicked action and row Sno as
 * extras. getTimeMilliSec and getShowDate both read the stored "yyyy-MM-dd HH:mm:ss" timestamp:
 * the first for the notification's when value, the second for the displayed time text.
 */
package com.jalvono.axpertmobile.services;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Build;
import android.widget.RemoteViews;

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
 * IntentService delivers each start request to onHandleIntent one at a time on a single background
 * thread, so the blocking HTTP downloads below stay off the main thread. onHandleIntent never
 * reads the Intent it receives; every start re-reads the table instead.
 */
public class NotifyIntentService extends IntentService {

	/**
	 * The name passed to super becomes the name of the IntentService worker thread.
	 */
	public NotifyIntentService() {
		super(NotifyIntentService.class.getName());
	}

	/**
	 * Builds and posts one notification for one stored row. actionArr is expected to be a JSON
	 * array of objects, each with string keys action_name and action_url. Every image is fetched
	 * synchronously over the network, so one call can take as long as several HTTP requests.
	 */
	private void createNotificationByDb(Context pContext, String sno,
			String pTitle, String pMessage, String pIconUrl, String pTimeStamp,
			String actionArr) {

		// Parallel lists: index k of the names belongs with index k of the URLs, in the order the
		// JSON array lists them.
		ArrayList<String> actionMyArrayList = new ArrayList<String>();
		ArrayList<String> actionMyArrayListUrl = new ArrayList<String>();

		// The builder supplies only the ticker, small icon, time and auto-cancel. The visible body
		// comes from the RemoteViews assigned to the built Notification further down.
		NotificationCompat.Builder builder = new NotificationCompat.Builder(
				pContext);

		builder.setTicker(pTitle);

		builder.setSmallIcon(R.drawable.notfy_icon);
		
		// The stored timestamp, not the posting time, becomes the notification's time;
		// getTimeMilliSec gives 0 for a timestamp it cannot parse.
		builder.setWhen(getTimeMilliSec(pTimeStamp));

		// This gives the built notification FLAG_AUTO_CANCEL even when no action branch below
		// runs. Only those branches add FLAG_NO_CLEAR.
		builder.setAutoCancel(true);

		// build notification
		Notification notification = builder.build();

		System.out.println("timeStamp :: "+pTimeStamp);
		 notification.when = getTimeMilliSec(pTimeStamp);

		String[] stringArray = { "Approve", "Reject", "Forward", "Reply",
				"Approve", "reject", "Forward", "Reply" };
		
		 try {

		        actionMyArrayList=new ArrayList<String>();
		        actionMyArrayListUrl=new ArrayList<String>();
		        // If the whole string is not a JSON array, the catch leaves both lists empty and
		        // none of the layout branches runs.
		        JSONArray jsonArr = (new JSONArray(actionArr));

		        for (int i = 0; i < jsonArr.length(); i++) {

		            JSONObject JObj = jsonArr.getJSONObject(i);
		           
		            // getString throws JSONException for a missing key. The loop then stops, and
		            // the pairs added for earlier entries are kept.
		            String urlName = JObj.getString("action_name");
		            String imagUrl=JObj.getString("action_url");

		            System.out.println("actionJsonArray infor :: "+urlName+"  "+imagUrl);

		            // Both values are read before either add, so a failing entry never leaves the
		            // two lists with different lengths.
		            actionMyArrayList.add(urlName);
		            actionMyArrayListUrl.add(imagUrl);
		        }

		    } catch (JSONException e) {

		        e.printStackTrace();

		    }


		// The count selects the layout: 1, 2 and 3 get custom_notfy_one, _two and _three, and
		// anything above 3 gets custom_notfy_more_three. With 5 actions, for example, the last
		// branch shows the first two and puts "More" in the third slot. With 0, none runs, and the
		// notification keeps only the builder's settings.
		int actionArraySize = actionMyArrayList.size();
		System.out.println("actionArraySize :: " + actionArraySize);

		// This generator supplies the PendingIntent request codes below, one fresh value per
		// button.
		Random rNo1 = new Random();
		// The id is the row's Sno, which the notification list clears by: posting the row again
		// replaces its earlier notification instead of adding another one.
		int notfyNo = Integer.parseInt(sno);

		// One action: a single button slot, filled the same way in the collapsed and expanded
		// views.
		if (actionArraySize == 1) {

			System.out.println("actionArraySize 1:: " + actionArraySize);

			String action_name_0 = "";

			// With exactly one element, the loop leaves action_name_0 holding index 0; the URL
			// loop below does the same.
			for (int i = 0; i < actionMyArrayList.size(); i++) {

				action_name_0 = actionMyArrayList.get(i);

			}

			String action_url_0 = "";

			for (int i = 0; i < actionMyArrayListUrl.size(); i++) {

				action_url_0 = actionMyArrayListUrl.get(i);

			}

			// action_url is treated as a path relative to Const.BASE_URL; the same joining is used
			// for every image in this method.
			String dynUrl0 = Const.BASE_URL + action_url_0;

			// Downloaded once and placed in both the collapsed and expanded views. On any
			// IOException, getBitmapFromURL gives null here.
			Bitmap dynamicImage = getBitmapFromURL(dynUrl0);

			System.out.println("DynamicImage :: "+dynUrl0+"  "+dynamicImage);

			/**** Notification content *******/

			RemoteViews contentView0 = new RemoteViews(
					pContext.getPackageName(), R.layout.custom_notfy_one);

			contentView0.setTextViewText(R.id.text_title, pTitle);
			contentView0.setTextViewText(R.id.text_msg, pMessage);
			// The layout's root view is named layout; its background is set at run time through
			// RemoteViews.setInt, which calls setBackgroundColor on that view.
			contentView0.setInt(R.id.layout,
					"setBackgroundColor", Color.WHITE);

			System.out.println("labelOne :; " + action_name_0);
			contentView0.setTextViewText(R.id.txtVW_actionOne, action_name_0);

			// The time text goes through getShowDate, so an unparseable timestamp is shown exactly
			// as stored.
			contentView0.setTextViewText(R.id.txtVW_time,
					getShowDate(pTimeStamp));

			contentView0.setImageViewBitmap(R.id.imgVw_acionOne, dynamicImage);

			// A non-empty icon path means a downloaded icon; an empty one falls back to the
			// bundled notfy_icon drawable.
			if (pIconUrl.length() > 0) {

				contentView0.setImageViewBitmap(R.id.imgVw_notify,
						getBitmapFromURL(Const.BASE_URL + pIconUrl));

			} else {

				contentView0.setImageViewResource(R.id.imgVw_notify,
						R.drawable.notfy_icon);

			}

			// FLAG_NO_CLEAR stops a clear-all from removing the notification, and FLAG_AUTO_CANCEL
			// removes it when it is clicked. The two are ORed into the existing flags, so the
			// auto-cancel set by the builder stays.
			notification.flags |= Notification.FLAG_NO_CLEAR;
			notification.flags |= Notification.FLAG_AUTO_CANCEL;

			// Every button intent carries the title, message, clicked action name, posting id and
			// row Sno. ntfyfrom marks the launch as coming from the notification tray.
			Intent intent0 = new Intent(pContext,
					NotificationResponseActivity.class);
			intent0.putExtra("title", pTitle);
			intent0.putExtra("message", pMessage);
			intent0.putExtra("clickedButton", action_name_0);
			intent0.putExtra("notificationId", notfyNo);
			intent0.putExtra("str_sno", sno);
			intent0.putExtra("ntfyfrom", "notfytray");
			// With FLAG_ACTIVITY_CLEAR_TOP, if NotificationResponseActivity is already in the
			// task, the activities above it are finished instead of a second copy being stacked.
			intent0.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

			// nextInt(999999990) returns 0..999999989, so the request code falls in 10..999999999.
			// Intent equality ignores extras, so buttons sharing a request code would share one
			// PendingIntent, and FLAG_UPDATE_CURRENT would overwrite the earlier button's extras
			// with the later one's.
			PendingIntent contentIntent0 = PendingIntent.getActivity(
					pContext, rNo1.nextInt(999999990) + 10, intent0,
					PendingIntent.FLAG_UPDATE_CURRENT);

			// OnclickListeners for local Actions buttons
			contentView0.setOnClickPendingIntent(R.id.lLayout_actionOne,
					contentIntent0);

			// Assigning the field after build() replaces whatever body the builder produced with
			// the custom collapsed layout.
			notification.contentView = contentView0;

			/************************************/

			/*******
			 * API 16+ version notification
			 ************/

			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {

				// The expanded view (bigContentView) exists only from API 16, so older devices get
				// just the collapsed view. It uses the same layout and the same values.
				RemoteViews bigContento = new RemoteViews(
						pContext.getPackageName(), R.layout.custom_notfy_one);

				bigContento.setTextViewText(R.id.text_title, pTitle);
				bigContento.setTextViewText(R.id.text_msg, pMessage);

				bigContento.setTextViewText(R.id.txtVW_actionOne, action_name_0);

				bigContento.setImageViewBitmap(R.id.imgVw_acionOne,
						dynamicImage);

				bigContento.setInt(R.id.layout,
						"setBackgroundColor", Color.WHITE);

				bigContento.setTextViewText(R.id.txtVW_time,
						getShowDate(pTimeStamp));

				if (pIconUrl.length() > 0) {

					// The icon is downloaded again for the expanded view, so a row with an icon
					// makes two requests for it.
					bigContento.setImageViewBitmap(R.id.imgVw_notify,
							getBitmapFromURL(Const.BASE_URL + pIconUrl));

				} else {

					bigContento.setImageViewResource(R.id.imgVw_notify,
							R.drawable.notfy_icon);

				}

				// From API 21 the texts are forced to black, keeping them readable against the
				// white background set above.
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

					bigContento.setTextColor(R.id.text_title, Color.BLACK);
					bigContento.setTextColor(R.id.text_msg, Color.BLACK);
					bigContento
							.setTextColor(R.id.txtVW_actionOne, Color.BLACK);
					bigContento.setTextColor(R.id.txtVW_time, Color.BLACK);

				}

				Intent bigIntent0 = new Intent(pContext,
						NotificationResponseActivity.class);
				bigIntent0.putExtra("title", pTitle);
				bigIntent0.putExtra("message", pMessage);
				bigIntent0.putExtra("clickedButton", action_name_0);
				bigIntent0.putExtra("notificationId", notfyNo);
				bigIntent0.putExtra("str_sno", sno);
				bigIntent0.putExtra("ntfyfrom", "notfytray");
				bigIntent0.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

				// The expanded button gets its own PendingIntent with a new random request code
				// rather than reusing contentIntent0.
				PendingIntent contentIntentB0 = PendingIntent.getActivity(
						pContext, rNo1.nextInt(999999990) + 10, bigIntent0,
						PendingIntent.FLAG_UPDATE_CURRENT);

				// OnclickListeners for local Actions buttons
				bigContento.setOnClickPendingIntent(R.id.lLayout_actionOne,
						contentIntentB0);

				// Posted together with contentView; the system shows this one when the
				// notification is expanded.
				notification.bigContentView = bigContento;

			}

			/****************************************************/

		}
		
		else if (actionArraySize == 2) {

			// Two actions: two button slots, with names and image URLs taken from index 0 and
			// index 1.
			System.out.println("actionArraySize 2:: "+actionArraySize);

			String action_name_0="";
			String action_name_1="";

			for (int i = 0; i < actionMyArrayList.size(); i++) {

                // Each index goes to its own variable; with two elements, both variables get
                // filled.
                if (i==0) {

                    action_name_0 = actionMyArrayList.get(i);

                }

                else if (i==1){

                    action_name_1 = actionMyArrayList.get(i);

                }

            }

            String action_url_0="";
            String action_url_1="";

            for (int i = 0; i < actionMyArrayListUrl.size(); i++) {

                if (i==0) {

                    action_url_0 = actionMyArrayListUrl.get(i);

                }

				else if (i==1){

					action_url_1 = actionMyArrayListUrl.get(i);

				}

			}

            String dynUrl0 = Const.BASE_URL+action_url_0;
            String dynUrl1 = Const.BASE_URL+action_url_1;

            // Two action images per row, plus the notification icon twice when pIconUrl is
            // non-empty, make up to four downloads for this branch.
            Bitmap dynamicImage0= getBitmapFromURL(dynUrl0);
            Bitmap dynamicImage1= getBitmapFromURL(dynUrl1);

            System.out.println("label2 :"+action_name_0+"    ::   "+action_name_1);

			/**** Notification content *******/

			RemoteViews contentView1 = new RemoteViews(pContext.getPackageName(),
					R.layout.custom_notfy_two);

			// Same filling order as the one-action branch, now with a second label and image slot.
			contentView1.setTextViewText(R.id.text_title, pTitle);
			contentView1.setTextViewText(R.id.text_msg, pMessage);

			contentView1.setTextViewText(R.id.txtVW_actionOne, action_name_0);
			contentView1.setTextViewText(R.id.txtVW_actionTwo, action_name_1);

			contentView1.setTextViewText(R.id.txtVW_time,
					getShowDate(pTimeStamp));

			contentView1.setImageViewBitmap(R.id.imgVw_acionOne, dynamicImage0);
			contentView1.setImageViewBitmap(R.id.imgVw_acionTwo, dynamicImage1);

			contentView1.setInt(R.id.layout,
					"setBackgroundColor", Color.WHITE);

			if (pIconUrl.length() > 0) {

				contentView1.setImageViewBitmap(R.id.imgVw_notify,
						getBitmapFromURL(Const.BASE_URL + pIconUrl));

			} else {

				contentView1.setImageViewResource(R.id.imgVw_notify,
						R.drawable.notfy_icon);

			}

			notification.flags |= Notification.FLAG_NO_CLEAR;
			notification.flags |=Notification.FLAG_AUTO_CANCEL;

			Intent intent0 = new Intent(pContext, NotificationResponseActivity.class);
			intent0.putExtra("title", pTitle);
			intent0.putExtra("message", pMessage);
			intent0.putExtra("clickedButton", action_name_0);
			intent0.putExtra("notificationId", notfyNo);
			intent0.putExtra("str_sno", sno);
			intent0.putExtra("ntfyfrom", "notfytray");
			intent0.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

			// Each button's request code is drawn separately, so the two buttons keep separate
			// PendingIntents with their own clickedButton extra.
			PendingIntent contentIntent0 = PendingIntent.getActivity(
					pContext, rNo1.nextInt(999999990) + 10, intent0,
					PendingIntent.FLAG_UPDATE_CURRENT);

			//OnclickListeners for local Actions buttons
			contentView1.setOnClickPendingIntent(R.id.lLayout_actionOne, contentIntent0);


			Intent intent1 = new Intent(pContext, NotificationResponseActivity.class);
			intent1.putExtra("title", pTitle);
			intent1.putExtra("message", pMessage);
			intent1.putExtra("clickedButton", action_name_1);
			intent1.putExtra("notificationId", notfyNo);
			intent1.putExtra("str_sno", sno);
			intent1.putExtra("ntfyfrom", "notfytray");
			intent1.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

			// This second code is independent of the first; clicking the second slot delivers
			// action_name_1.
			PendingIntent contentIntent1 = PendingIntent.getActivity(
					pContext, rNo1.nextInt(999999990) + 10, intent1, PendingIntent.FLAG_UPDATE_CURRENT);

			//OnclickListeners for local Actions buttons
			contentView1.setOnClickPendingIntent(R.id.lLayout_actionTwo, contentIntent1);


			// Collapsed view with both buttons wired to their PendingIntents.
			notification.contentView = contentView1;

			/************************************/

			/*******API 16+ version notification ************/

			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {


				// The expanded view is built on API 16+ only and repeats the collapsed content
				// with its own PendingIntents.
				RemoteViews bigContentView2 = new RemoteViews(
						pContext.getPackageName(),
						R.layout.custom_notfy_two);

				bigContentView2.setTextViewText(R.id.text_title, pTitle);
				bigContentView2.setTextViewText(R.id.text_msg, pMessage);

				bigContentView2.setTextViewText(R.id.txtVW_actionOne, action_name_0);
				bigContentView2.setTextViewText(R.id.txtVW_actionTwo,
						action_name_1);

				bigContentView2.setImageViewBitmap(R.id.imgVw_acionOne, dynamicImage0);
				bigContentView2.setImageViewBitmap(R.id.imgVw_acionTwo, dynamicImage1);


				bigContentView2.setInt(R.id.layout,
						"setBackgroundColor", Color.WHITE);

				bigContentView2.setTextViewText(R.id.txtVW_time,
						getShowDate(pTimeStamp));

				if (pIconUrl.length() > 0) {

					bigContentView2.setImageViewBitmap(R.id.imgVw_notify,
							getBitmapFromURL(Const.BASE_URL + pIconUrl));

				} else {

					bigContentView2.setImageViewResource(R.id.imgVw_notify,
							R.drawable.notfy_icon);

				}

				// The second label is included in the black-text list along with the other texts.
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

					bigContentView2.setTextColor(R.id.text_title, Color.BLACK);
					bigContentView2.setTextColor(R.id.text_msg, Color.BLACK);
					bigContentView2.setTextColor(R.id.txtVW_actionOne, Color.BLACK);
					bigContentView2.setTextColor(R.id.txtVW_actionTwo, Color.BLACK);
					bigContentView2.setTextColor(R.id.txtVW_time, Color.BLACK);

				}


				notification.flags |= Notification.FLAG_NO_CLEAR;
				notification.flags |= Notification.FLAG_AUTO_CANCEL;

				Intent bigIntent0 = new Intent(pContext, NotificationResponseActivity.class);
				bigIntent0.putExtra("title", pTitle);
				bigIntent0.putExtra("message", pMessage);
				bigIntent0.putExtra("clickedButton", action_name_0);
				bigIntent0.putExtra("notificationId", notfyNo);
				bigIntent0.putExtra("str_sno", sno);
				bigIntent0.putExtra("ntfyfrom", "notfytray");
				bigIntent0.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

				PendingIntent contentIntentB0 = PendingIntent.getActivity(
						pContext, rNo1.nextInt(999999990) + 10, bigIntent0, PendingIntent.FLAG_UPDATE_CURRENT);

				//OnclickListeners for local Actions buttons
				bigContentView2.setOnClickPendingIntent(R.id.lLayout_actionOne, contentIntentB0);


				Intent bigIntent1 = new Intent(pContext, NotificationResponseActivity.class);
				bigIntent1.putExtra("title", pTitle);
				bigIntent1.putExtra("message", pMessage);
				bigIntent1.putExtra("clickedButton", action_name_1);
				bigIntent1.putExtra("notificationId", notfyNo);
				bigIntent1.putExtra("str_sno", sno);
				bigIntent1.putExtra("ntfyfrom", "notfytray");
				bigIntent1.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

				// The expanded second button gets a fresh request code, distinct from the
				// collapsed view's one.
				PendingIntent contentIntentB1 = PendingIntent.getActivity(
						pContext, rNo1.nextInt(999999990) + 10, bigIntent1, PendingIntent.FLAG_UPDATE_CURRENT);

				//OnclickListeners for local Actions buttons
				bigContentView2.setOnClickPendingIntent(R.id.lLayout_actionTwo, contentIntentB1);



				// The two-button expanded view replaces any bigContentView the builder set.
				notification.bigContentView = bigContentView2;

			}

			/****************************************************/


		}
		
		else if (actionArraySize == 3) {

			// Three actions: one slot per action, indexes 0 to 2.
			System.out.println("actionArraySize 3:: "+actionArraySize);

			String action_name_0="";
			String action_name_1="";
			String action_name_2="";

			// The if/else chain maps index 0, 1 and 2 onto the three variables; with exactly three
			// elements, all three are filled.
			for (int i = 0; i < actionMyArrayList.size(); i++) {

				if (i==0) {

					action_name_0 = actionMyArrayList.get(i);

				}

				else if (i==1){

					action_name_1 = actionMyArrayList.get(i);

				}

				else if (i==2){

					action_name_2 = actionMyArrayList.get(i);

				}

			}


			System.out.println("label2 :"+action_name_0+"    ::   "+action_name_1+" ::  "+action_name_2);



            String action_url_0="";
            String action_url_1="";
            String action_url_2="";

            for (int i = 0; i < actionMyArrayListUrl.size(); i++) {

                if (i==0) {

                    action_url_0 = actionMyArrayListUrl.get(i);

                }

				else if (i==1){

					action_url_1 = actionMyArrayListUrl.get(i);

				}

				else if (i==2){

					action_url_2 = actionMyArrayListUrl.get(i);

				}

			}


            String dynUrl0 = Const.BASE_URL+action_url_0;
            String dynUrl1 = Const.BASE_URL+action_url_1;
            String dynUrl2 = Const.BASE_URL+action_url_2;

            // Three action images plus up to two icon fetches make up to five HTTP requests, all
            // done in sequence before the notification is posted.
            Bitmap dynamicImage0= getBitmapFromURL(dynUrl0);
            Bitmap dynamicImage1= getBitmapFromURL(dynUrl1);
            Bitmap dynamicImage2= getBitmapFromURL(dynUrl2);

			
			/**** Notification content *******/

			RemoteViews contentView2 = new RemoteViews(pContext.getPackageName(),
					R.layout.custom_notfy_three);

			// The collapsed view fills title, message, three labels, the time and three images
			// into custom_notfy_three.
			contentView2.setTextViewText(R.id.text_title, pTitle);
			contentView2.setTextViewText(R.id.text_msg, pMessage);

			contentView2.setTextViewText(R.id.txtVW_actionOne, action_name_0);
			contentView2.setTextViewText(R.id.txtVW_actionTwo, action_name_1);
			contentView2.setTextViewText(R.id.txtVW_actionThree, action_name_2);


			contentView2.setTextViewText(R.id.txtVW_time,
					getShowDate(pTimeStamp));

			contentView2.setImageViewBitmap(R.id.imgVw_acionOne, dynamicImage0);
			contentView2.setImageViewBitmap(R.id.imgVw_acionTwo, dynamicImage1);
			contentView2.setImageViewBitmap(R.id.imgVw_acionThree, dynamicImage2);


			contentView2.setInt(R.id.layout,
					"setBackgroundColor", Color.WHITE);

			if (pIconUrl.length() > 0) {

				contentView2.setImageViewBitmap(R.id.imgVw_notify,
						getBitmapFromURL(Const.BASE_URL + pIconUrl));

			} else {

				contentView2.setImageViewResource(R.id.imgVw_notify,
						R.drawable.notfy_icon);

			}

			notification.flags |= Notification.FLAG_NO_CLEAR;
			notification.flags |=Notification.FLAG_AUTO_CANCEL;


			Intent intent0 = new Intent(pContext, NotificationResponseActivity.class);
			intent0.putExtra("title", pTitle);
			intent0.putExtra("message", pMessage);
			intent0.putExtra("clickedButton", action_name_0);
			intent0.putExtra("notificationId", notfyNo);
			intent0.putExtra("str_sno", sno);
			intent0.putExtra("ntfyfrom", "notfytray");
			intent0.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

			PendingIntent contentIntent0 = PendingIntent.getActivity(
					pContext, rNo1.nextInt(999999990) + 10, intent0,
					PendingIntent.FLAG_UPDATE_CURRENT);

			//OnclickListeners for local Actions buttons
			contentView2.setOnClickPendingIntent(R.id.lLayout_actionOne, contentIntent0);


			Intent intent1 = new Intent(pContext, NotificationResponseActivity.class);
			intent1.putExtra("title", pTitle);
			intent1.putExtra("message", pMessage);
			intent1.putExtra("clickedButton", action_name_1);
			intent1.putExtra("notificationId", notfyNo);
			intent1.putExtra("str_sno", sno);
			intent1.putExtra("ntfyfrom", "notfytray");
			intent1.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

			PendingIntent contentIntent1 = PendingIntent.getActivity(
					pContext, rNo1.nextInt(999999990) + 10, intent1, PendingIntent.FLAG_UPDATE_CURRENT);

			//OnclickListeners for local Actions buttons
			contentView2.setOnClickPendingIntent(R.id.lLayout_actionTwo, contentIntent1);


			// The third button carries action_name_2 as clickedButton, so the activity can tell
			// the slots apart.
			Intent intent2 = new Intent(pContext, NotificationResponseActivity.class);
			intent2.putExtra("title", pTitle);
			intent2.putExtra("message", pMessage);
			intent2.putExtra("clickedButton", action_name_2);
			intent2.putExtra("notificationId", notfyNo);
			intent2.putExtra("str_sno", sno);
			intent2.putExtra("ntfyfrom", "notfytray");
			intent2.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

			// This request code is drawn independently, like the first two, so none of the three
			// PendingIntents overwrites another.
			PendingIntent contentIntent2 = PendingIntent.getActivity(
					pContext, rNo1.nextInt(999999990) + 10, intent2, PendingIntent.FLAG_UPDATE_CURRENT);

			//OnclickListeners for local Actions buttons
			contentView2.setOnClickPendingIntent(R.id.lLayout_actionThree, contentIntent2);


			notification.contentView = contentView2;

			/************************************/

			/*******API 16+ version notification ************/

			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {


				// Expanded three-button view, API 16+ only, built with the same values as
				// contentView2.
				RemoteViews bigContentView3 = new RemoteViews(
						pContext.getPackageName(),
						R.layout.custom_notfy_three);

				bigContentView3.setTextViewText(R.id.text_title, pTitle);
				bigContentView3.setTextViewText(R.id.text_msg, pMessage);

				bigContentView3.setTextViewText(R.id.txtVW_actionOne, action_name_0);
				bigContentView3.setTextViewText(R.id.txtVW_actionTwo, action_name_1);
				bigContentView3.setTextViewText(R.id.txtVW_actionThree, action_name_2);

				bigContentView3.setImageViewBitmap(R.id.imgVw_acionOne, dynamicImage0);
				bigContentView3.setImageViewBitmap(R.id.imgVw_acionTwo, dynamicImage1);
				bigContentView3.setImageViewBitmap(R.id.imgVw_acionThree, dynamicImage2);


				bigContentView3.setTextViewText(R.id.txtVW_time,
						getShowDate(pTimeStamp));

				bigContentView3.setInt(R.id.layout,
						"setBackgroundColor", Color.WHITE);

				if (pIconUrl.length() > 0) {

					bigContentView3.setImageViewBitmap(R.id.imgVw_notify,
							getBitmapFromURL(Const.BASE_URL + pIconUrl));

				} else {

					bigContentView3.setImageViewResource(R.id.imgVw_notify,
							R.drawable.notfy_icon);

				}

				// All six texts, including the third label, are set to black on API 21+.
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

					bigContentView3.setTextColor(R.id.text_title, Color.BLACK);
					bigContentView3.setTextColor(R.id.text_msg, Color.BLACK);
					bigContentView3.setTextColor(R.id.txtVW_actionOne, Color.BLACK);
					bigContentView3.setTextColor(R.id.txtVW_actionTwo, Color.BLACK);
					bigContentView3.setTextColor(R.id.txtVW_actionThree, Color.BLACK);
					bigContentView3.setTextColor(R.id.txtVW_time, Color.BLACK);

				}

				notification.flags |= Notification.FLAG_NO_CLEAR;
				notification.flags |= Notification.FLAG_AUTO_CANCEL;

				Intent bigIntent0 = new Intent(pContext, NotificationResponseActivity.class);
				bigIntent0.putExtra("title", pTitle);
				bigIntent0.putExtra("message", pMessage);
				bigIntent0.putExtra("clickedButton", action_name_0);
				bigIntent0.putExtra("notificationId", notfyNo);
				bigIntent0.putExtra("str_sno", sno);
				bigIntent0.putExtra("ntfyfrom", "notfytray");
				bigIntent0.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

				PendingIntent contentIntentB0 = PendingIntent.getActivity(
						pContext, rNo1.nextInt(999999990) + 10, bigIntent0, PendingIntent.FLAG_UPDATE_CURRENT);

				//OnclickListeners for local Actions buttons
				bigContentView3.setOnClickPendingIntent(R.id.lLayout_actionOne, contentIntentB0);


				Intent bigIntent1 = new Intent(pContext, NotificationResponseActivity.class);
				bigIntent1.putExtra("title", pTitle);
				bigIntent1.putExtra("message", pMessage);
				bigIntent1.putExtra("clickedButton", action_name_1);
				bigIntent1.putExtra("notificationId", notfyNo);
				bigIntent1.putExtra("str_sno", sno);
				bigIntent1.putExtra("ntfyfrom", "notfytray");
				bigIntent1.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

				PendingIntent contentIntentB1 = PendingIntent.getActivity(
						pContext, rNo1.nextInt(999999990) + 10, bigIntent1, PendingIntent.FLAG_UPDATE_CURRENT);

				//OnclickListeners for local Actions buttons
				bigContentView3.setOnClickPendingIntent(R.id.lLayout_actionTwo, contentIntentB1);

				Intent bigIntent2 = new Intent(pContext, NotificationResponseActivity.class);
				bigIntent2.putExtra("title", pTitle);
				bigIntent2.putExtra("message", pMessage);
				bigIntent2.putExtra("clickedButton", action_name_2);
				bigIntent2.putExtra("notificationId", notfyNo);
				bigIntent2.putExtra("str_sno", sno);
				bigIntent2.putExtra("ntfyfrom", "notfytray");
				bigIntent2.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

				// Each of the six PendingIntents in this branch gets its own random request code.
				PendingIntent contentIntentB2 = PendingIntent.getActivity(
						pContext, rNo1.nextInt(999999990) + 10, bigIntent2, PendingIntent.FLAG_UPDATE_CURRENT);

				//OnclickListeners for local Actions buttons
				bigContentView3.setOnClickPendingIntent(R.id.lLayout_actionThree, contentIntentB2);


				// The three-button expanded view is attached; after this, the method posts the
				// notification.
				notification.bigContentView = bigContentView3;

			}

			/****************************************************/


		}

		else if (actionArraySize > 3) {

			// More than three actions: only two real actions get buttons, and the third slot opens
			// the activity with every action.
			System.out.println("actionArraySize >3:: "+actionArraySize);

			String action_name_0="";
			String action_name_1="";
			String action_name_2="";

			// Only indexes 0 to 2 are copied into variables; entries from index 3 on reach the
			// activity only through the full lists at 892.
			for (int i = 0; i < actionMyArrayList.size(); i++) {

				if (i==0) {

					action_name_0 = actionMyArrayList.get(i);

				}

				else if (i==1){

					action_name_1 = actionMyArrayList.get(i);

				}

				else if (i==2){

					action_name_2 = actionMyArrayList.get(i);

				}

			}

			System.out.println("label2 :"+action_name_0+"    ::   "+action_name_1+" ::  "+action_name_2);


            String action_url_0="";
            String action_url_1="";
            String action_url_2="";

            for (int i = 0; i < actionMyArrayListUrl.size(); i++) {

                if (i==0) {

                    action_url_0 = actionMyArrayListUrl.get(i);

                }

				else if (i==1){

					action_url_1 = actionMyArrayListUrl.get(i);

				}

				else if (i==2){

					action_url_2 = actionMyArrayListUrl.get(i);

				}

			}


            String dynUrl0 = Const.BASE_URL+action_url_0;
            String dynUrl1 = Const.BASE_URL+action_url_1;
            String dynUrl2 = Const.BASE_URL+action_url_2;

            // These downloads use the first three URLs, whatever the total number of actions.
            Bitmap dynamicImage0= getBitmapFromURL(dynUrl0);
            Bitmap dynamicImage1= getBitmapFromURL(dynUrl1);
            Bitmap dynamicImage2= getBitmapFromURL(dynUrl2);


			/**** Notification content *******/

			RemoteViews contentView3 = new RemoteViews(pContext.getPackageName(),
					R.layout.custom_notfy_more_three);

			// Only the first two labels and images are set. The third slot's text is never set
			// here, so it shows whatever the layout defines.
			contentView3.setTextViewText(R.id.text_title, pTitle);
			contentView3.setTextViewText(R.id.text_msg, pMessage);

			contentView3.setTextViewText(R.id.txtVW_actionOne, action_name_0);
			contentView3.setTextViewText(R.id.txtVW_actionTwo, action_name_1);

			contentView3.setImageViewBitmap(R.id.imgVw_acionOne, dynamicImage0);
			contentView3.setImageViewBitmap(R.id.imgVw_acionTwo, dynamicImage1);

			contentView3.setInt(R.id.layout,
					"setBackgroundColor", Color.WHITE);

			Long timeStamp=getTimeMilliSec(pTimeStamp);
			String showDate=Long.toString(timeStamp);

			contentView3.setTextViewText(R.id.txtVW_time,
					getShowDate(pTimeStamp));

			if (pIconUrl.length() > 0) {

				contentView3.setImageViewBitmap(R.id.imgVw_notify,
						getBitmapFromURL(Const.BASE_URL + pIconUrl));

			} else {

				contentView3.setImageViewResource(R.id.imgVw_notify,
						R.drawable.notfy_icon);

			}



			notification.flags |= Notification.FLAG_NO_CLEAR;
			notification.flags |= Notification.FLAG_AUTO_CANCEL;

			Intent intent0 = new Intent(pContext, NotificationResponseActivity.class);
			intent0.putExtra("title", pTitle);
			intent0.putExtra("message", pMessage);
			intent0.putExtra("clickedButton", action_name_0);
			intent0.putExtra("notificationId", notfyNo);
			intent0.putExtra("str_sno", sno);
			intent0.putExtra("ntfyfrom", "notfytray");
			intent0.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

			PendingIntent contentIntent0 = PendingIntent.getActivity(
					pContext, rNo1.nextInt(999999990) + 10, intent0,
					PendingIntent.FLAG_UPDATE_CURRENT);

			//OnclickListeners for local Actions buttons
			contentView3.setOnClickPendingIntent(R.id.lLayout_actionOne, contentIntent0);


			Intent intent1 = new Intent(pContext, NotificationResponseActivity.class);
			intent1.putExtra("title", pTitle);
			intent1.putExtra("message", pMessage);
			intent1.putExtra("clickedButton", action_name_1);
			intent1.putExtra("notificationId", notfyNo);
			intent1.putExtra("str_sno", sno);
			intent1.putExtra("ntfyfrom", "notfytray");
			intent1.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

			PendingIntent contentIntent1 = PendingIntent.getActivity(
					pContext, rNo1.nextInt(999999990) + 10, intent1, PendingIntent.FLAG_UPDATE_CURRENT);

			//OnclickListeners for local Actions buttons
			contentView3.setOnClickPendingIntent(R.id.lLayout_actionTwo, contentIntent1);

			// The third slot sends "More" as clickedButton instead of an action name.
			Intent intent2 = new Intent(pContext, NotificationResponseActivity.class);
			intent2.putExtra("title", pTitle);
			intent2.putExtra("message", pMessage);
			intent2.putExtra("clickedButton", "More");
			// The complete name and URL lists, in JSON order, ride along as Serializable ArrayList
			// extras, so the activity can offer actions beyond the first two.
			intent2.putExtra("actionArrayList", actionMyArrayList);
			intent2.putExtra("actionArrayListUrl", actionMyArrayListUrl);
			intent2.putExtra("notificationId", notfyNo);
			intent2.putExtra("str_sno", sno);
			intent2.putExtra("ntfyfrom", "notfytray");
			intent2.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

			// A separate random request code keeps this "More" PendingIntent, with its list
			// extras, apart from the two action buttons.
			PendingIntent contentIntent2 = PendingIntent.getActivity(
					pContext, rNo1.nextInt(999999990) + 10, intent2, PendingIntent.FLAG_UPDATE_CURRENT);

			//OnclickListeners for local Actions buttons
			contentView3.setOnClickPendingIntent(R.id.lLayout_actionThree, contentIntent2);




			notification.contentView = contentView3;

			/************************************/

			/*******API 16+ version notification ************/

			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {


				// Expanded view for the "More" layout, API 16+ only, with its own copies of the
				// three PendingIntents.
				RemoteViews bigContentView4 = new RemoteViews(
						pContext.getPackageName(),
						R.layout.custom_notfy_more_three);

				bigContentView4.setTextViewText(R.id.text_title, pTitle);
				bigContentView4.setTextViewText(R.id.text_msg, pMessage);

				bigContentView4.setTextViewText(R.id.txtVW_actionOne, action_name_0);
				bigContentView4.setTextViewText(R.id.txtVW_actionTwo, action_name_1);

				bigContentView4.setImageViewBitmap(R.id.imgVw_acionOne, dynamicImage0);
				bigContentView4.setImageViewBitmap(R.id.imgVw_acionTwo, dynamicImage1);

				bigContentView4.setInt(R.id.layout,
						"setBackgroundColor", Color.WHITE);

				bigContentView4.setTextViewText(R.id.txtVW_time,
						getShowDate(pTimeStamp));

				if (pIconUrl.length() > 0) {

					bigContentView4.setImageViewBitmap(R.id.imgVw_notify,
							getBitmapFromURL(Const.BASE_URL + pIconUrl));

				} else {

					bigContentView4.setImageViewResource(R.id.imgVw_notify,
							R.drawable.notfy_icon);

				}

				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

					bigContentView4.setTextColor(R.id.text_title, Color.BLACK);
					bigContentView4.setTextColor(R.id.text_msg, Color.BLACK);
					bigContentView4.setTextColor(R.id.txtVW_actionOne, Color.BLACK);
					bigContentView4.setTextColor(R.id.txtVW_actionTwo, Color.BLACK);
					// txtVW_actionThreeMore is the third slot's label in this layout; only its
					// color is set in code.
					bigContentView4.setTextColor(R.id.txtVW_actionThreeMore, Color.BLACK);
					bigContentView4.setTextColor(R.id.txtVW_time, Color.BLACK);

				}


				notification.flags |= Notification.FLAG_NO_CLEAR;
				notification.flags |= Notification.FLAG_AUTO_CANCEL;

				Intent bigIntent0 = new Intent(pContext, NotificationResponseActivity.class);
				bigIntent0.putExtra("title", pTitle);
				bigIntent0.putExtra("message", pMessage);
				bigIntent0.putExtra("clickedButton", action_name_0);
				bigIntent0.putExtra("notificationId", notfyNo);
				bigIntent0.putExtra("str_sno", sno);
				bigIntent0.putExtra("ntfyfrom", "notfytray");
				bigIntent0.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

				PendingIntent contentIntentB0 = PendingIntent.getActivity(
						pContext, rNo1.nextInt(999999990) + 10, bigIntent0, PendingIntent.FLAG_UPDATE_CURRENT);

				//OnclickListeners for local Actions buttons
				bigContentView4.setOnClickPendingIntent(R.id.lLayout_actionOne, contentIntentB0);


				Intent bigIntent1 = new Intent(pContext, NotificationResponseActivity.class);
				bigIntent1.putExtra("title", pTitle);
				bigIntent1.putExtra("message", pMessage);
				bigIntent1.putExtra("clickedButton", action_name_1);
				bigIntent1.putExtra("notificationId", notfyNo);
				bigIntent1.putExtra("str_sno", sno);
				bigIntent1.putExtra("ntfyfrom", "notfytray");
				bigIntent1.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

				PendingIntent contentIntentB1 = PendingIntent.getActivity(
						pContext, rNo1.nextInt(999999990) + 10, bigIntent1, PendingIntent.FLAG_UPDATE_CURRENT);

				//OnclickListeners for local Actions buttons
				bigContentView4.setOnClickPendingIntent(R.id.lLayout_actionTwo, contentIntentB1);

				Intent bigIntent2 = new Intent(pContext, NotificationResponseActivity.class);
				bigIntent2.putExtra("title", pTitle);
				bigIntent2.putExtra("message", pMessage);
				bigIntent2.putExtra("clickedButton", "More");
				// The expanded "More" button carries the same full lists as the collapsed one.
				bigIntent2.putExtra("actionArrayList", actionMyArrayList);
				bigIntent2.putExtra("actionArrayListUrl", actionMyArrayListUrl);
				bigIntent2.putExtra("notificationId", notfyNo);
				bigIntent2.putExtra("str_sno", sno);
				bigIntent2.putExtra("ntfyfrom", "notfytray");
				bigIntent2.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

				// A fresh request code here as well, so the expanded and collapsed "More" buttons
				// stay separate PendingIntents.
				PendingIntent contentIntentB2 = PendingIntent.getActivity(
						pContext, rNo1.nextInt(999999990) + 10, bigIntent2, PendingIntent.FLAG_UPDATE_CURRENT);

				//OnclickListeners for local Actions buttons
				bigContentView4.setOnClickPendingIntent(R.id.lLayout_actionThree, contentIntentB2);



				// The "More" expanded view completes the last branch; every branch ends by falling
				// through to the notify call below.
				notification.bigContentView = bigContentView4;

			}

			/****************************************************/


		}

		System.out.println("createNotificationId  :: " + notfyNo);
		// NotificationManager is looked up from the context passed in, which onHandleIntent
		// supplies as the application context.
		NotificationManager mNotificationManager = (NotificationManager) pContext
				.getSystemService(Context.NOTIFICATION_SERVICE);

		// Posting under the row-derived id means repeat runs for the same row update one
		// notification instead of stacking copies.
		mNotificationManager.notify(notfyNo, notification);

	}

	/**
	 * This converts a stored "yyyy-MM-dd HH:mm:ss" timestamp into the text shown in the
	 * notification. A timestamp that does not match that pattern is shown as it is.
	 */
	private String getShowDate(String dateString) {

		// The input pattern uses 24-hour HH and the device's default time zone. Parsing and
		// formatting both use that zone, so the wall-clock digits carry over unchanged.
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat(
				"yyyy-MM-dd HH:mm:ss");

		Date date = null;
		try {
			// parse(String) reads from the start and ignores trailing characters. In the default
			// lenient mode, an out-of-range field rolls over: minute 61 becomes one minute past
			// the next hour.
			date = simpleDateFormat.parse(dateString);
		} catch (ParseException e) {

			e.printStackTrace();
			return dateString;
		}
		// Output uses a 12-hour clock with a marker, so an hour of 14 in the stored text shows as
		// 02 with PM. The month abbreviation and the marker come from the default locale.
		SimpleDateFormat newTimeDateFormat = new SimpleDateFormat(
				"dd-MMM-yyyy hh:mm a");

		return newTimeDateFormat.format(date);
	}
	
	/**
	 * Converts a "yyyy-MM-dd HH:mm:ss" string, read in the device's default time zone, to epoch
	 * milliseconds. It returns 0 when the text does not parse, which gives such a notification a
	 * when value of the epoch start.
	 */
	public static long getTimeMilliSec(String timeStamp) {
	    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	    try {
	        Date date = format.parse(timeStamp);
	        // Date.getTime is milliseconds since the epoch in UTC, the unit Notification.when
	        // expects.
	        return date.getTime();
	    } catch (ParseException e) {
	        e.printStackTrace();
	    }
	    // Reached only through the catch; any callers that compare against 0 can detect a
	    // malformed timestamp this way.
	    return 0;
	} 


	/**
	 * Downloads and decodes one image, blocking the calling thread until it is done. It returns
	 * null on any IOException; BitmapFactory also gives null when the bytes are not a decodable
	 * image.
	 */
	public Bitmap getBitmapFromURL(String strURL) {

		HttpURLConnection connection = null;
		try {

			// A malformed URL string throws MalformedURLException, a subclass of IOException, so
			// it also ends in the null return below.
			URL url = new URL(strURL);

			// The cast holds only for http and https URLs; openConnection returns a URLConnection
			// of another type for other schemes.
			connection = (HttpURLConnection) url
					.openConnection();
			connection.setDoInput(true);
			connection.connect();
			// getInputStream throws IOException for HTTP error responses, so a missing image also
			// yields null.
			InputStream input = connection.getInputStream();
			try {
				Bitmap myBitmap = BitmapFactory.decodeStream(input);
				return myBitmap;
			} finally {
				// The inner finally closes the stream even when decoding throws, before the outer
				// finally disconnects.
				input.close();
			}

		} catch (IOException e) {

			e.printStackTrace();
			return null;
		} finally {
			// connection stays null if the URL fails to build, hence the check before
			// disconnecting.
			if (connection != null) {
				connection.disconnect();
			}
		}

	}



	/**
	 * Runs on the worker thread for each start request. Every run re-posts every row the query
	 * returns; ids derived from Sno make a repeat replace the earlier notification.
	 */
	@Override
	protected void onHandleIntent(Intent intent) {

		TrnNotification trnNotification = new TrnNotification(
                getApplicationContext());
		// open must come before the fetch, since fetchBySeenStatusZero reads through the
		// connection it sets up.
		trnNotification.open();
		Cursor cur = trnNotification.fetchBySeenStatusZero();

		if (cur.getCount() > 0) {

			for (int i = 0; i < cur.getCount(); i++) {

				// Positions are read by index from 0 to getCount() - 1, so rows are posted in the
				// cursor's order.
				cur.moveToPosition(i);
				// Columns are looked up by name on every row. Sno must be numeric text, because
				// createNotificationByDb turns it into the notification id with Integer.parseInt.
				String strSno = cur.getString(cur.getColumnIndex("Sno"));
				String pTitle = cur.getString(cur.getColumnIndex("Title"));
				String pMessgae = cur.getString(cur.getColumnIndex("Message"));
				String pIconUrl = cur.getString(cur.getColumnIndex("Notfy_icon_url"));
				String pTimeStamp = cur.getString(cur.getColumnIndex("TimeStamp"));

				// Action_array holds the JSON text that createNotificationByDb parses into
				// buttons.
				String pActionArr = cur.getString(cur.getColumnIndex("Action_array"));
				
				System.out.println("INNotificatioReterive :: " + pTitle);

				// Each call finishes its downloads and posting before the next row is read, so one
				// slow image delays every later row.
				createNotificationByDb(getApplicationContext(), strSno, pTitle,
						pMessgae, pIconUrl, pTimeStamp, pActionArr);

			}

		}
		
		// The cursor is closed only after every row has been handled; an exception in the loop
		// skips this and the close below.
		cur.close();

		// Closing goes through the static DataAccessLayer rather than the TrnNotification instance
		// that opened the connection.
		DataAccessLayer.close();


	}

}
