/*
 * Lets the user answer a pushed notification with an action name and an optional comment, posts
 * that answer to the server, and then returns to the screen it came from. onCreate first loads
 * server and login settings from shared preferences into Const statics and binds the views. It
 * then reads the launching intent: "recyclerview" means it was opened from the notification list
 * and "notfytray" from the system tray, and this decides whether the comment panel or the
 * horizontal action bar appears. The chosen action is held in str_ntfy_frm_clickedActn, which is
 * set either by the intent or by a ColorsAdapter click, and isFromNtfyDashFlag picks both the row
 * serial and the return screen. Tapping the tick reads that row through TrnNotification and calls
 * makeJsonObjReq, whose snackbar callbacks update the row and finish the activity.
 */
package com.jalvono.axpertmobile.ui;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalvono.axpertmobile.R;
import com.jalvono.axpertmobile.dal.DataAccessLayer;
import com.jalvono.axpertmobile.dal.TrnNotification;
import com.jalvono.axpertmobile.utils.AxmIo;
import com.jalvono.axpertmobile.utils.CommonUtils;
import com.jalvono.axpertmobile.utils.Const;
import com.jalvono.axpertmobile.utils.Network.RetrofitResultInterface;
import com.jalvono.axpertmobile.utils.NetworkUtils;
import com.jalvono.axpertmobile.utils.NotificationUtils;
import com.crashlytics.android.Crashlytics;
import com.drivemode.android.typeface.TypefaceHelper;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.JsonObject;

import io.fabric.sdk.android.Fabric;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class NotificationResponseActivity extends AppCompatActivity {
    private static final String TAG = NotificationResponseActivity.class.getSimpleName();
    EditText eTxt_cmnt;
    LinearLayout lLayout_comment;
    ImageView imgVw_action_tick;
    RelativeLayout rLayout_activity_main;
    CoordinatorLayout cLayout_rootMain;
    DisplayMetrics metricsValue;
    JsonObject jsonsavedata, jsonparameters;

    private BroadcastReceiver mRegistrationBroadcastReceiver;
    private RecyclerView rv_bottomMenu;
    private RecyclerView.Adapter mAdapter;
    private RecyclerView.LayoutManager mLayoutManager;
    private TextView txtRegId, txtMessage;
    private ProgressDialog pDialog;
    private String tag_json_obj = "jobj_req", tag_json_arry = "jarray_req";

    String message = null;

    int widthValue = 0;
    int heightValue = 0;
    /**
     * Id of the tray notification, taken from the "notificationId" extra. It stays 0 when the
     * screen is opened from the list, and onResume passes it to
     * NotificationUtils.clearNotifications.
     */
    int strNotificationId;

    String strTitle = "";
    String strMessage = "";
    /**
     * Text of the tray button the user pressed. "more" (in any case) means the action bar is
     * shown, instead of this text being taken as the action.
     */
    String strCilckedButton = "";
    /**
     * Serial of the stored notification row when the screen is opened from the tray. It is used
     * for the row lookup and for the seen and status updates on that path.
     */
    String str_sNo = "";

    /**
     * Serial of the stored row when the screen is opened from the list; it is the list-path
     * counterpart of str_sNo.
     */
    String str_ntfy_rec_sno = "";
    /**
     * Action name sent as "actname". It is filled from the intent, from a tray button other than
     * "more", or from a tapped ColorsAdapter cell, and it is read when the tick is tapped.
     */
    String str_ntfy_frm_clickedActn = "";
    /**
     * Value handed back as the "notfyFor" extra whenever this screen returns to
     * NotificationActivity.
     */
    String str_ntfyfromNtfyOn = "";
    /**
     * Set true whenever the comment panel is shown, and false when the panel is hidden again.
     */
    boolean isCommentFlag = false;
    /**
     * True only on the list path. It selects str_ntfy_rec_sno over str_sNo, and
     * NotificationActivity over LoginActivity as the screen to return to.
     */
    boolean isFromNtfyDashFlag = false;
    /**
     * Copies the saved login into Const. The username and session id are copied as stored, or as
     * empty strings when the keys are absent. The password is stored as an MD5 of a fixed prefix
     * joined to the MD5 of the trimmed stored password.
     */
    private void checkSharedPrefUserDetails() {
        File sharedServerPrefFile = new File("/data/data/com.jalvono.axpertmobile/shared_prefs/ServerDetails.xml");
        SharedPreferences sharedLoginPref;

        sharedLoginPref =getSharedPreferences("loginPrefs", Context.MODE_PRIVATE);
        Const.BASE_USERNAME = sharedLoginPref.getString("username", "");
        Const.BASE_PASSWORD = CommonUtils.md5("1983"+CommonUtils.md5(sharedLoginPref.getString("password", "").trim()));
        Const.SEESION_ID = sharedLoginPref.getString("sessionId", "");
    }

    /**
     * Loads the server address, project name and notify URL into Const, but only when the
     * ServerDetails preferences file already exists on disk. It returns true in that case and
     * false otherwise. A key missing from an existing file puts null into the matching Const
     * field. onCreate ignores the result, so when it is false the Const values are left as they
     * were.
     */
    private boolean checkSharedPreference() {
        File sharedServerPrefFile = new File("/data/data/com.jalvono.axpertmobile/shared_prefs/ServerDetails.xml");
        SharedPreferences mPrefs;

        if (sharedServerPrefFile.exists()) {
            mPrefs = getSharedPreferences("ServerDetails", Context.MODE_PRIVATE);
            String mServerIP = mPrefs.getString("ServerIP", null);
            String mServerProjectName = mPrefs.getString("ServerProjectName", null);
            String mServerNotifyUrl = mPrefs.getString("ServerNotifyUrl", null);
            System.out.println("server IP"+mServerIP);
            Const.BASE_URL = mServerIP;
            Const.PROJECT_NAME = mServerProjectName;
            Const.BASE_URL_NOTFY = mServerNotifyUrl;
            return true;
        }
        return false;
    }

    @Override
    public void onBackPressed() {
        isCommentFlag = false;
        imgVw_action_tick.setVisibility(View.INVISIBLE);
        if (isFromNtfyDashFlag) {
            Intent intent = new Intent(NotificationResponseActivity.this, NotificationActivity.class);
            intent.putExtra("notfyFor", str_ntfyfromNtfyOn);
            startActivity(intent);
            finish();
        } else {
            startActivity(new Intent(NotificationResponseActivity.this, LoginActivity.class));
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Fabric.with(this, new Crashlytics());
        setContentView(R.layout.activity_notification);
        TypefaceHelper.getInstance().setTypeface(this, "fonts/OpenSans-Regular.ttf");
        // Both preference loads run before any view or request work, so Const already holds the
        // server URL and session id that makeJsonObjReq reads later.
        checkSharedPreference();
        checkSharedPrefUserDetails();
        pDialog = new ProgressDialog(this);
        pDialog.setMessage(getResources().getString(R.string.msg_progress));
        // The dialog cannot be cancelled by the user, so during a request it blocks the screen
        // until one of the callbacks hides it.
        pDialog.setCancelable(false);
        // Views must be bound here, before the intent is read, because both intent branches below
        // change their visibility.
        getViewCasting();

        /**
         * Setting intent value from notification
         */
        try {
            Intent intentus = getIntent();
            String mNtfyFromValue = intentus.getStringExtra("ntfyfrom");
            System.out.println("str_ntfy_from : " + mNtfyFromValue);
            // getStringExtra returns null when the extra is absent. A launch without "ntfyfrom"
            // therefore throws here, and the catch below leaves the default layout from
            // getViewCasting in place.
            if (mNtfyFromValue.equalsIgnoreCase("recyclerview")) {
                System.out.println("str_ntfy_rec_sno : " + mNtfyFromValue);
                str_ntfy_rec_sno = intentus.getStringExtra("ntfySno");
                str_ntfy_frm_clickedActn = intentus.getStringExtra("ntfyfromClickedAction");
                str_ntfyfromNtfyOn = intentus.getStringExtra("ntfyfromNtfyOn");
                System.out.println("str_ntfy_rec_sno : " + str_ntfy_rec_sno + " ::str_ntfy_frm_clickedActn::" + str_ntfy_frm_clickedActn + " str_ntfyfromNtfyOn::" + str_ntfyfromNtfyOn);
                isFromNtfyDashFlag = true;
                // On the list path the comment panel opens at once, since the action was already
                // chosen on the list screen.
                rLayout_activity_main.setVisibility(View.INVISIBLE);
                imgVw_action_tick.setVisibility(View.VISIBLE);
                lLayout_comment.setVisibility(View.VISIBLE);
            } else if (mNtfyFromValue.equalsIgnoreCase("notfytray")) {
                strTitle = intentus.getStringExtra("title");
                strMessage = intentus.getStringExtra("message");
                strCilckedButton = intentus.getStringExtra("clickedButton");
                // Any button other than "more" names the action directly. "more" leaves the action
                // empty until a cell in the action bar is tapped.
                if (!strCilckedButton.equalsIgnoreCase("more")) {
                    str_ntfy_frm_clickedActn = strCilckedButton;
                }
                strNotificationId = intentus.getIntExtra("notificationId", 0);
                str_sNo = intentus.getStringExtra("str_sno");
                System.out.println("strNotificationId :: " + strNotificationId);

                /**
                 * Marking message status as seen
                 */
                if (str_sNo.length() > 0 && !str_sNo.equalsIgnoreCase(null)) {
                    TrnNotification trnNotification = new TrnNotification(NotificationResponseActivity.this);
                    trnNotification.open();
                    trnNotification.updateByNotificationSeenStatus(str_sNo);
                    DataAccessLayer.close();
                }

                System.out.println("intentResultValue :           titl ::" + strTitle + "  : " + strMessage + "  :  " + strCilckedButton);
                // Title, message and button text must all be non-empty. Otherwise neither the
                // action bar nor the comment panel appears, and only the default layout shows.
                if (strTitle.length() > 0 && !strTitle.equalsIgnoreCase(null)
                        && strMessage.length() > 0 && !strMessage.equalsIgnoreCase(null)
                        && strCilckedButton.length() > 0 && !strCilckedButton.equalsIgnoreCase(null)) {
                    if (strCilckedButton.equalsIgnoreCase("More")) {
                        // The two lists are parallel. ColorsAdapter reads both at the same
                        // position, so the URL list must be at least as long as the action list.
                        ArrayList<String> actionArrayList = getIntent().getStringArrayListExtra("actionArrayList");
                        ArrayList<String> actionArrayListUrl = getIntent().getStringArrayListExtra("actionArrayListUrl");
                        rv_bottomMenu.setVisibility(View.VISIBLE);
                        mAdapter = new ColorsAdapter(getApplicationContext(), actionArrayList, actionArrayListUrl, strTitle, strMessage);
                        rv_bottomMenu.setAdapter(mAdapter);
                    } else {
                        // A direct tray action goes straight to the comment panel, just as on the
                        // list path.
                        isCommentFlag = true;
                        rLayout_activity_main.setVisibility(View.INVISIBLE);
                        imgVw_action_tick.setVisibility(View.VISIBLE);
                        lLayout_comment.setVisibility(View.VISIBLE);
                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            Log.e("getStringExtra_EX", "" + ex);
        }
        displayFirebaseRegId();
    }

    private void displayFirebaseRegId() {
        // Reads the Firebase registration id saved under "ah_firebase" and shows it in txtRegId.
        // When the id is null or empty, a placeholder text is shown instead.
        SharedPreferences pref = getApplicationContext().getSharedPreferences("ah_firebase", 0);
        String regId = pref.getString("regId", null);
        Log.e(TAG, "Firebase reg id: " + regId);
        if (!TextUtils.isEmpty(regId))
            txtRegId.setText("Firebase Reg Id: " + regId);
        else
            txtRegId.setText("Firebase Reg Id is not received yet!");
    }

    /**
     * Binds every view this activity uses and sets the starting layout: main content visible,
     * comment panel and tick hidden, and the action bar laid out horizontally with dividers. It
     * also wires the toolbar arrow, the comment box touch and the tick click, so it must run
     * before anything else touches these fields.
     */
    private void getViewCasting() {
        cLayout_rootMain = (CoordinatorLayout) findViewById(R.id.cLayout_rootMain);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The arrow follows the same two exits as onBackPressed, keyed on
                // isFromNtfyDashFlag.
                if (isFromNtfyDashFlag) {
                    Intent intent = new Intent(NotificationResponseActivity.this, NotificationActivity.class);
                    intent.putExtra("notfyFor", str_ntfyfromNtfyOn);
                    startActivity(intent);
                    finish();
                } else {
                    Intent intent = new Intent(NotificationResponseActivity.this, LoginActivity.class);
                    startActivity(intent);
                    finish();
                }
            }
        });
        rLayout_activity_main = (RelativeLayout) findViewById(R.id.rLayout_activity_main);
        lLayout_comment = (LinearLayout) findViewById(R.id.lLayout_comment);
        eTxt_cmnt = (EditText) findViewById(R.id.eTxt_cmnt);
        // The comment box starts unfocusable, so the keyboard does not open by itself. The touch
        // listener below makes the box focusable on its first touch.
        eTxt_cmnt.setFocusable(false);
        imgVw_action_tick = (ImageView) findViewById(R.id.imgVw_action_tick);
        lLayout_comment.setVisibility(View.INVISIBLE);
        rLayout_activity_main.setVisibility(View.VISIBLE);
        imgVw_action_tick.setVisibility(View.INVISIBLE);
        rv_bottomMenu = (RecyclerView) findViewById(R.id.rv_bottomMenu);
        rv_bottomMenu.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.HORIZONTAL));
        mLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        rv_bottomMenu.setLayoutManager(mLayoutManager);
        txtRegId = (TextView) findViewById(R.id.txt_reg_id);
        txtMessage = (TextView) findViewById(R.id.txt_push_message);

        /**
         * Setting touch changes for comment text box
         */
        eTxt_cmnt.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                eTxt_cmnt.setFocusableInTouchMode(true);
                // Returning false lets the touch continue to the EditText's own handling after
                // focus has been enabled.
                return false;
            }
        });

        // The tick sends the response. It looks up the stored row by the serial for the current
        // path, then passes the row's notify, user and project ids, together with the action and
        // the trimmed comment, to makeJsonObjReq.
        imgVw_action_tick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideSoftKeyboard();
                String strCmntVlaue = eTxt_cmnt.getText().toString().trim();
                if (isFromNtfyDashFlag) {
                    TrnNotification trnNotification = new TrnNotification(getApplicationContext());
                    trnNotification.open();
                    Cursor cursorReterive = trnNotification.fetchBySno(str_ntfy_rec_sno);
                    // When no row matches the serial, nothing is sent and no message is shown; the
                    // cursor is still closed below.
                    if (cursorReterive.getCount() > 0) {
                        // Only the three id columns feed the request. The title, message, icon
                        // URL, timestamp and action array are read but not sent.
                        String mNotifyId = cursorReterive.getString(cursorReterive.getColumnIndex("notify_id"));
                        String mUserId = cursorReterive.getString(cursorReterive.getColumnIndex("user_id"));
                        String mProjectId = cursorReterive.getString(cursorReterive.getColumnIndex("project_id"));
                        String mTitle = cursorReterive.getString(cursorReterive.getColumnIndex("Title"));
                        String mMessage = cursorReterive.getString(cursorReterive.getColumnIndex("Message"));
                        String mNotfy_icon_url = cursorReterive.getString(cursorReterive.getColumnIndex("Notfy_icon_url"));
                        String mTime_Stamp = cursorReterive.getString(cursorReterive.getColumnIndex("TimeStamp"));
                        String mActionArray = cursorReterive.getString(cursorReterive.getColumnIndex("Action_array"));
                        System.out.println("INNotificatioReterive :: " + mTitle);
                        /**
                         * Calling makeJSonObjectReq function to get response data
                         */
                        makeJsonObjReq(mNotifyId, mUserId, mProjectId, str_ntfy_frm_clickedActn, strCmntVlaue);
                    }
                    // The cursor and database are closed only after the needed values have been
                    // copied into strings.
                    cursorReterive.close();
                    DataAccessLayer.close();
                } else {
                    TrnNotification trnNotification = new TrnNotification(getApplicationContext());
                    trnNotification.open();
                    // Same lookup as the list path, but keyed by the tray serial str_sNo.
                    Cursor cursorReterive = trnNotification.fetchBySno(str_sNo);
                    if (cursorReterive.getCount() > 0) {
                        String mNotifyId = cursorReterive.getString(cursorReterive.getColumnIndex("notify_id"));
                        String mUserId = cursorReterive.getString(cursorReterive.getColumnIndex("user_id"));
                        String mProjectId = cursorReterive.getString(cursorReterive.getColumnIndex("project_id"));
                        String mTitle = cursorReterive.getString(cursorReterive.getColumnIndex("Title"));
                        String mMessage = cursorReterive.getString(cursorReterive.getColumnIndex("Message"));
                        String mNotfy_icon_url = cursorReterive.getString(cursorReterive.getColumnIndex("Notfy_icon_url"));
                        String mTime_Stamp = cursorReterive.getString(cursorReterive.getColumnIndex("TimeStamp"));
                        String mActionArray = cursorReterive.getString(cursorReterive.getColumnIndex("Action_array"));
                        System.out.println("INNotificatioReterive :: " + mTitle);
                        /**
                         * Calling makeJSonObjectReq function to get response data
                         */
                        makeJsonObjReq(mNotifyId, mUserId, mProjectId, str_ntfy_frm_clickedActn, strCmntVlaue);
                    }
                    cursorReterive.close();
                    DataAccessLayer.close();
                }
            }
        });
    }

    /**
     * Method to display the ProgressBar
     */
    private void showProgressDialog() {
        // The guard stops a second call from showing the dialog again while it is already visible.
        if (!pDialog.isShowing()) {
            pDialog.show();
        }
    }


    /**
     * Method to hide Progressbar
     */
    private void hideProgressDialog() {
        // Dismisses the dialog only if it is showing, so both request callbacks can call this
        // unconditionally.
        if (pDialog.isShowing()) {
            pDialog.dismiss();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        // Returning false after inflating means the menu is not displayed.
        return false;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        System.out.println("onresumecalledDefault");
        // Clears the tray notification every time the screen comes to the foreground. On the list
        // path the id passed is still 0.
        NotificationUtils.clearNotifications(getApplicationContext(), strNotificationId);
    }

    /**
     * Backs the horizontal action bar, with one cell per action name and an icon looked up by that
     * name. Tapping a cell records the action and swaps the bar for the comment panel. As an inner
     * class it writes directly into the activity's fields and views.
     */
    public class ColorsAdapter extends RecyclerView.Adapter<ColorsAdapter.ViewHolder> {
        private List<String> mDataSet;
        private List<String> mUrlList;
        private Context mContext;
        /**
         * Title and message of the tray notification. They are kept only to check that both are
         * non-empty before a click opens the comment panel.
         */
        private String mStrTitle = "";
        private String mStrMessage = "";

        public class ViewHolder extends RecyclerView.ViewHolder {
            public LinearLayout if_lLayout_main;
            public TextView mTextView;
            public ImageView imgVw_if_action;

            /**
             * ViewHolder Constructors
             */

            public ViewHolder(View v) {
                super(v);
                if_lLayout_main = (LinearLayout) v.findViewById(R.id.if_lLayout_main);
                mTextView = (TextView) v.findViewById(R.id.tv_if_action);
                imgVw_if_action = (ImageView) v.findViewById(R.id.imgVw_if_action);
            }
        }

        /**
         * Constructors
         */
        public ColorsAdapter(Context context, List<String> dataSet, List<String> urlList, String mStrTitle, String mStrMessage) {
            mContext = context;
            mDataSet = dataSet;
            mUrlList = urlList;
            this.mStrTitle = mStrTitle;
            this.mStrMessage = mStrMessage;
        }

        @Override
        public int getItemCount() {
            // The action list alone sets the cell count. The URL list is only read at the same
            // positions.
            return mDataSet.size();
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, final int position) {
            final String mBindVal = mDataSet.get(position);
            // Throws if the URL list is shorter than the action list.
            final String mBindUrl = mUrlList.get(position);
            holder.mTextView.setText(mBindVal);
            String mImgPath = Const.BASE_URL + mBindUrl;
            final File imgFile = new File(mImgPath);

            String mfile_name = mBindVal;
            // The icon comes from a drawable resource looked up by the action label itself, not
            // from the URL.
            int icon_res_id = CommonUtils.getDrawableResIdByImageName(NotificationResponseActivity.this, mfile_name);
            holder.imgVw_if_action.setImageResource(icon_res_id);
            holder.if_lLayout_main.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Re-reads the label at the bound position and stores it as the action that
                    // the tick will send.
                    String mClickedValue = mDataSet.get(position);
                    System.out.println("clickedInAdapter :: " + mClickedValue);
                    str_ntfy_frm_clickedActn = mClickedValue;
                    // On a valid click the bar is hidden along with the main content, so only the
                    // comment panel and the tick remain.
                    if (mStrTitle.length() > 0 && !mStrTitle.equalsIgnoreCase(null)
                            && mStrMessage.length() > 0 && !mStrMessage.equalsIgnoreCase(null)
                            && mClickedValue.length() > 0 && !mClickedValue.equalsIgnoreCase(null)) {
                        isCommentFlag = true;
                        imgVw_action_tick.setVisibility(View.VISIBLE);
                        rLayout_activity_main.setVisibility(View.INVISIBLE);
                        rv_bottomMenu.setVisibility(View.INVISIBLE);
                        lLayout_comment.setVisibility(View.VISIBLE);
                    }
                }
            });
        }

        /**
         * This used to create new Views
         */
        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(mContext).inflate(R.layout.inflate_rv_main, parent, false);

            /**
             * Setting Size for ViewHolder
             */
            int mHeight = parent.getMeasuredHeight();
            int mwidth = parent.getMeasuredWidth();
            // Cells share the parent width evenly when they fit. With a 1080 px parent and 3
            // actions, each column is 360 and the total estimate is 3 * 90 = 270, which is below
            // 1080, so each cell is set to 360 wide. With 12 actions the estimate is 1080, which
            // is not below 1080, so the cells keep the layout's own width. Holders are only
            // created when getItemCount is above zero, so this division never divides by zero.
            int mColValue = parent.getMeasuredWidth() / mDataSet.size();
            int mTotalSize = mDataSet.size() * 90;
            // The screen size stored here in the activity's fields is used only by the log line
            // below.
            metricsValue = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(metricsValue);
            heightValue = metricsValue.heightPixels;
            widthValue = metricsValue.widthPixels;

            if (mTotalSize < mwidth) {
                System.out.println("SIzeinAdapter in if:: " + parent.getMeasuredHeight() + " :parent.getMeasuredWidth() ;" + parent.getMeasuredWidth() + "  widthBySize : " + mColValue + "  totalWidthBySize: " + mTotalSize);
                v.setLayoutParams(new RecyclerView.LayoutParams(mColValue, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            System.out.println("SIzeinAdapter:: " + parent.getMeasuredHeight() + " :parent.getMeasuredWidth() ;" + parent.getMeasuredWidth() + "  widthBySize : " + mColValue + "  totalWidthBySize: " + mTotalSize + "   widthValue :: " + widthValue + " heightValue: " + heightValue);

            ViewHolder holder = new ViewHolder(v);
            return holder;
        }
    }

    /**
     * Sends the chosen action and comment as the notification response
     */
    public void makeJsonObjReq(String sNotificationId, String s_id, String sAppName, String str_ntfy_frm_clickedActn, String strCmntVlaue) {
        if (NetworkUtils.isNetworkAvailable(NotificationResponseActivity.this)) {
            showProgressDialog();
            // For action Approve and comment ok, the body has the ids, session, authorization and
            // RestDllPath at the top level, plus "response": {"actname": "Approve", "comments":
            // "ok"}.
            JsonObject jsonParams = new JsonObject();
            jsonParams.addProperty("notify_id", sNotificationId);
            jsonParams.addProperty("user_id", s_id);
            jsonParams.addProperty("project_id", sAppName);
            jsonParams.addProperty("s_id", Const.SEESION_ID);

            jsonParams.addProperty("authorization", "testauthorization");
            // RestDllPath is the Const base URL with a trailing slash appended.
            jsonParams.addProperty("RestDllPath", Const.BASE_URL + "/");

            JsonObject jsonresponse = new JsonObject();
            jsonresponse.addProperty("actname", str_ntfy_frm_clickedActn);
            jsonresponse.addProperty("comments", strCmntVlaue);

            jsonParams.add("response", jsonresponse);

            System.out.println("notifyResponse::" + jsonParams.toString());

            AxmIo as = new AxmIo(NotificationResponseActivity.this);
            as.setMobileResponseServiceCall(this, jsonParams, new RetrofitResultInterface() {
                @Override
                public void onGetFailed(String response, String call) {
                    hideProgressDialog();
                    System.out.println("NotifSaveError : " + response);
                    // A null response is replaced with an empty string so the snackbar always gets
                    // text.
                    if (response == null) {
                        response = "";
                    } else if (response.length() > 0) {
                        response = response;
                    }
                    Snackbar snackbar = Snackbar.make(cLayout_rootMain, response, 5000);
                    snackbar.getView().getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
                    snackbar.getView().setBackgroundColor(ContextCompat.getColor(NotificationResponseActivity.this, android.R.color.holo_red_light));
                    snackbar.show();
                }

                @Override
                public void onGetSuccess(String responseString) {
                    System.out.println("finalresponseString :: " + responseString);
                    Log.e("finalresponseString :: ", responseString);
                    hideProgressDialog();
                    try {
                        JSONObject resultObject = new JSONObject(responseString);
                        String status = resultObject.getString("statusCode");
                        String resStatus = resultObject.getString("status");
                        String resMessage = resultObject.getString("errMsg");

                        // Only a status of "false", in any case and with any surrounding spaces,
                        // counts as a failed save. For example, " FALSE " is a failure, while
                        // "true", "0" or any other text takes the success branch.
                        if (resStatus.toLowerCase().trim().equalsIgnoreCase("false")) {
                                    System.out.println("resMessage: " + resMessage);
                                    Snackbar snackbar = Snackbar.make(cLayout_rootMain, "Save failed  : " + resMessage, Snackbar.LENGTH_LONG);
                                    snackbar.getView().getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
                                    snackbar.getView().setBackgroundColor(ContextCompat.getColor(NotificationResponseActivity.this, android.R.color.holo_red_light));

                                    // Once the snackbar is dismissed the views are reset, the
                                    // row's seen flag is set and the screen is left; the row's
                                    // status stays pending, since the server did not take it.
                                    snackbar.setCallback(new Snackbar.Callback() {
                                        @Override
                                        public void onDismissed(Snackbar snackbar, int event) {
                                            super.onDismissed(snackbar, event);
                                            rv_bottomMenu.setVisibility(View.INVISIBLE);
                                            isCommentFlag = false;
                                            imgVw_action_tick.setVisibility(View.INVISIBLE);
                                            rLayout_activity_main.setVisibility(View.VISIBLE);
                                            lLayout_comment.setVisibility(View.INVISIBLE);
                                            if (isFromNtfyDashFlag) {
                                                TrnNotification trnNotification = new TrnNotification(NotificationResponseActivity.this);
                                                trnNotification.open();
                                                trnNotification.updateByNotificationSeenStatus(str_ntfy_rec_sno);
                                                DataAccessLayer.close();
                                                Intent intentus = new Intent(NotificationResponseActivity.this, NotificationActivity.class);
                                                intentus.putExtra("notfyFor", str_ntfyfromNtfyOn);
                                                startActivity(intentus);
                                                finish();
                                            } else {
                                                TrnNotification trnNotification = new TrnNotification(NotificationResponseActivity.this);
                                                trnNotification.open();
                                                trnNotification.updateByNotificationSeenStatus(str_sNo);
                                                DataAccessLayer.close();
                                                Intent intentus = new Intent(NotificationResponseActivity.this, LoginActivity.class);
                                                startActivity(intentus);
                                                finish();
                                            }
                                        }
                                    });
                                    snackbar.show();
                        } else {
                            // The tick is hidden at once so it cannot be tapped again while the
                            // success snackbar is showing.
                            imgVw_action_tick.setVisibility(View.INVISIBLE);
                            Snackbar snackbar = Snackbar.make(cLayout_rootMain, "Response Saved successfully", Snackbar.LENGTH_SHORT);
                            snackbar.setActionTextColor(Color.BLACK);
                            snackbar.getView().getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
                            View sbView = snackbar.getView();
                            TextView textView = (TextView) sbView.findViewById(R.id.snackbar_text);
                            textView.setTextColor(Color.BLACK);

                            sbView.setBackgroundColor(ContextCompat.getColor(NotificationResponseActivity.this, android.R.color.holo_green_dark));
                            // After the snackbar goes away, the views are reset, the row's status
                            // and seen flag are both updated, and the activity leaves for the
                            // screen it came from.
                            snackbar.setCallback(new Snackbar.Callback() {
                                @Override
                                public void onDismissed(Snackbar snackbar, int event) {
                                    super.onDismissed(snackbar, event);
                                    rv_bottomMenu.setVisibility(View.INVISIBLE);
                                    isCommentFlag = false;
                                    imgVw_action_tick.setVisibility(View.INVISIBLE);
                                    rLayout_activity_main.setVisibility(View.VISIBLE);
                                    lLayout_comment.setVisibility(View.INVISIBLE);
                                    if (isFromNtfyDashFlag) {
                                        TrnNotification trnNotification = new TrnNotification(NotificationResponseActivity.this);
                                        trnNotification.open();
                                        // Only the success path calls updateByNotificationStatus,
                                        // so the row's status changes only after the server
                                        // reports a save that is not "false".
                                        trnNotification.updateByNotificationStatus(str_ntfy_rec_sno);
                                        trnNotification.updateByNotificationSeenStatus(str_ntfy_rec_sno);
                                        DataAccessLayer.close();
                                        Intent intentus = new Intent(NotificationResponseActivity.this, NotificationActivity.class);
                                        intentus.putExtra("notfyFor", str_ntfyfromNtfyOn);
                                        startActivity(intentus);
                                        finish();
                                    } else {
                                        TrnNotification trnNotification = new TrnNotification(NotificationResponseActivity.this);
                                        trnNotification.open();
                                        trnNotification.updateByNotificationStatus(str_sNo);
                                        trnNotification.updateByNotificationSeenStatus(str_sNo);
                                        DataAccessLayer.close();
                                        Intent intentus = new Intent(NotificationResponseActivity.this, LoginActivity.class);
                                        startActivity(intentus);
                                        finish();
                                    }
                                }
                            });
                            snackbar.show();
                        }

                    } catch (Exception e) {
                        System.out.println("excepNotfySucc::" + e.toString());
                        e.printStackTrace();
                    }
                }
            });
        } else {
            // Offline, no dialog is shown and no request is built; the connectivity message comes
            // from CommonUtils.
            CommonUtils.netConnectivityFailed((AppCompatActivity)this);
        }
    }


    /**
     * function to hide keyboard.
     */
    public void hideSoftKeyboard() {
        // Uses the decor view's window token, so the keyboard is hidden for the whole window
        // whichever view currently has focus.
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
    }
}
