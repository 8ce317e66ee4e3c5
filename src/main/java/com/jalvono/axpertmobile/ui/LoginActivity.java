/*
 * Sign-in screen that chooses a server project, checks the typed credentials and opens the
 * dashboard. A login is first looked up in the local SQLite table "axmlogin" by user, hashed
 * password and project; only when no cached row exists does it call the remote login service. A
 * cached or fresh response then goes through parse_LoginResponse, which builds the menu models,
 * fills the static Const fields and the "loginPrefs" preferences, and then either starts the
 * first-time offline sync through AXMControl or opens DashboardActivity. The chosen project is
 * shared with other screens through Const and the "ServerDetails" preferences. onCreate must bind
 * the views before it loads the projects and restores saved values, and the push receiver built
 * there is registered in onResume and removed in onPause.
 */
package com.jalvono.axpertmobile.ui;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.jalvono.axpertmobile.Controller.AXMControl;
import com.jalvono.axpertmobile.R;
import com.jalvono.axpertmobile.dal.DatabaseConstants;
import com.jalvono.axpertmobile.model.Menumodel;
import com.jalvono.axpertmobile.model.ServerProjectModel;
import com.jalvono.axpertmobile.utils.AxmIo;
import com.jalvono.axpertmobile.utils.CommonUtils;
import com.jalvono.axpertmobile.utils.Const;
import com.jalvono.axpertmobile.utils.Network.RetroFitClient;
import com.jalvono.axpertmobile.utils.Network.RetrofitResultInterface;
import com.jalvono.axpertmobile.utils.NetworkUtils;
import com.jalvono.axpertmobile.utils.PermissionUtility;
import com.crashlytics.android.Crashlytics;
import com.drivemode.android.typeface.TypefaceHelper;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import fr.ganfra.materialspinner.MaterialSpinner;

import io.fabric.sdk.android.Fabric;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Activity that is also the click listener for the login button and the settings icon; onClick
 * tells them apart by view id.
 */
public class LoginActivity extends Activity implements View.OnClickListener {
	
	private String TAG = LoginActivity.class.getSimpleName();

	public static final String PREFS_NAME = "AM_AXPERT";
	@RequiresApi(api = 16)
	public static final String[] PERMISSIONS_EXTERNAL_STORAGE = {Manifest.permission.READ_EXTERNAL_STORAGE,
			Manifest.permission.WRITE_EXTERNAL_STORAGE};
	public static final int REQUEST_EXTERNAL_PERMISSION_CODE = 666;
	public static final int READ_BLOCK_SIZE = 100;
	RelativeLayout rLayout_parentLogin;
	AxmIo AXMInOut;
	EditText username,password;
	Button loginbutton;

	ImageView imgvw_login_setting;

	MaterialSpinner spnr_login_projectName;
	private SharedPreferences loginPreferences;
	private SharedPreferences.Editor loginPrefsEditor;
	/**
	 * Mirror of the "saveLogin" preference, read again in both onCreate and onResume to decide
	 * whether saved credentials refill the fields.
	 */
	private Boolean saveLogin;
	private ProgressDialog pDialog;
	private AppCompatCheckBox saveLoginCheckBox;

	/**
	 * Rebuilt for each successful menu parse and then assigned to Const.MENULIST, so Const holds
	 * this same list object, not a separate list.
	 */
	ArrayList<Menumodel> menulist = new ArrayList<>();
	/**
	 * Screen names of offline structures of type "s", collected per parse and passed to the
	 * first-time sync.
	 */
	ArrayList<String> offlineStructList = new ArrayList<>();

	JSONObject jsonobject;


	/**
	 * Overwritten for every menu row in parse_LoginResponse, so after the loop they hold the
	 * values of the last row.
	 */
	String axmpagehdrid,menu_caption,sname,struct_type,offlinetstruct,message;

	/**
	 * Loaded from the "ServerDetails" preferences by checkSharedPreference.
	 */
	String ServerIP = "", ServerProjectName = "";
	String userChoosenTask ="";
	/**
	 * spnrSelecteValue is the project name to preselect, taken from the "pName" extra or the saved
	 * "selectedProject"; empty or "-1" means none. status comes from the login response and is
	 * passed to the dashboard as "message".
	 */
	String  spnrSelecteValue = "",status;
	/**
	 * prjctNameList and prjctDetailsList are filled together, so index i in both describes the
	 * same project row.
	 */
	ArrayList<String> prjctNameList = new ArrayList<>();
	ArrayList<ServerProjectModel> prjctDetailsList = new ArrayList<>();
	/**
	 * Spinner position last chosen; getDropDownView paints the row at this position blue.
	 */
	int  selectedItem;

	/**
	 * Must be true before login can proceed while the project spinner is visible.
	 */
	boolean spnrSelected = false;
	/**
	 * Set to true when any menu row is marked offline and then copied into Const.OFFLINE_PRO.
	 */
	boolean isOffline = false;
	private BroadcastReceiver mRegistrationBroadcastReceiver;
	/**
	 * Gets one {"recid": pagehdrid} object per menu row and is sent to the dashboard as the
	 * "recIdArray" JSON string.
	 */
	JsonArray menuRecrdIdArray = new JsonArray();

	/**
	 * Hides the project spinner only when the "visibility" flag is stored as false; a missing flag
	 * defaults to true and leaves the spinner shown. Spinner visibility later decides whether
	 * parseProjectDetails acts and whether onClick demands a project.
	 */
	private void checkProjectNameVisibility() {
		SharedPreferences pref = getSharedPreferences("HomeIconVisibility", MODE_PRIVATE);
		boolean isVisible = pref.getBoolean("visibility", true);
		if (!isVisible) {
			spnr_login_projectName.setVisibility(View.GONE);
		}
	}

	/**
	 * Reports whether the "ServerDetails" preference file exists on disk. When it does, the saved
	 * URL and project name are read, and they are copied into Const only when both Const values
	 * compare equal to "". parse_LoginResponse uses the result to decide whether to build the push
	 * receiver.
	 */
	private boolean checkSharedPreference() {
		String filepath = "/data/data/com.jalvono.axpertmobile/shared_prefs/ServerDetails.xml";
		File file = new File(filepath);
		if (file.exists()) {
			SharedPreferences prefs = getSharedPreferences("ServerDetails", MODE_PRIVATE);
			ServerIP = prefs.getString("ServerIP", null);
			ServerProjectName = prefs.getString("ServerProjectName", null);
			if (Const.BASE_URL == "" && Const.PROJECT_NAME == "") {
				Const.BASE_URL = ServerIP;
				Const.PROJECT_NAME = ServerProjectName;
			}
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Logs the stored registration id from "ah_firebase"; it is null when nothing was stored.
	 */
	private void displayFirebaseRegId() {
		SharedPreferences pref = getApplicationContext().getSharedPreferences("ah_firebase", 0);
		String regId = pref.getString("regId", null);
		Log.e(TAG, "Firebase reg id: " + regId);
	}

	/**
	 * Shows the progress dialog, then tries the local cache before the network. A cache hit is
	 * parsed at once; a miss calls CALL_LoginAPI when online and a project is configured.
	 * CALL_LoginAPI reads the EditTexts itself rather than these parameters.
	 */
	private void doLogin(String str_username, String str_password) {
		try {

			CommonUtils.showProgressDialogMessage(pDialog, "Login Application...");

			Cursor cursor = fetchUserDetailByUserName(str_username,str_password );
			// A row exists only when username, hashed password and the current Const.PROJECT_NAME
			// all match.
			if (cursor.getCount() > 0) {
				cursor.moveToPosition(0);
				// loginresult holds the whole JSON response saved earlier by insertToLoginTable.
				String resultValue =cursor.getString(cursor.getColumnIndex("loginresult"));
				cursor.close();
				try {
					JSONObject resultJson = new JSONObject( resultValue);
					// false keeps parse_LoginResponse from writing this cached response back into
					// the table.
					parse_LoginResponse(resultJson , false);
				} catch (Exception e) {
					e.printStackTrace();
				}
			} else {
				cursor.close();
				if (NetworkUtils.isNetworkAvailable(LoginActivity.this)) {
					// Both the base URL and the project name must be non-empty; otherwise the
					// dialog is closed with no message.
					if(Const.BASE_URL.length() > 0 && Const.PROJECT_NAME.length()> 0)
						CALL_LoginAPI();
					else
						CommonUtils.hideProgressDialog(pDialog);
				} else {
					CommonUtils.hideProgressDialog(pDialog);
					CommonUtils.netConnectivityFailed(LoginActivity.this);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * Shown from onBackPressed. "Yes" sends the user to the home screen and finishes this
	 * activity; "No" only dismisses the dialog.
	 */
	private void exitAppDialog() {

		AlertDialog.Builder alert = new AlertDialog.Builder(this);
		alert.setTitle("Do you want to exit?");

		alert.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {

				Intent setIntent = new Intent(Intent.ACTION_MAIN);
				setIntent.addCategory(Intent.CATEGORY_HOME);
				setIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(setIntent);
				finish();
			}
		});

		alert.setNegativeButton("No", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {
				dialog.dismiss();
			}
		});
		alert.create().show();
	}

	private Cursor fetchUserDetailByUserName(String userName, String userPassword) {
        String passsword = CommonUtils.md5("1983"+CommonUtils.md5(userPassword.trim()));
		// The three placeholders are bound in the order of args: username, hashed password,
		// project.
		String   where_condition =  "username =? AND password =?AND project =?";
		String[] args = {userName, passsword, Const.PROJECT_NAME};
		String[] columns = {"username", "password", "loginresult"};
		return DatabaseConstants.commonTableQuery(this, "axmlogin", columns, where_condition, args, null, null, null);
	}

	/**
	 * Sends the device id and the FCM token to the notification service when online. Both
	 * callbacks are empty, so the outcome never affects the login flow.
	 */
	private void fireBaseUserEntry_CALL (){
		String firebase_reg_id = FirebaseInstanceId.getInstance().getToken();
		String mobileIMEINo = CommonUtils.getDeviceIMEI(LoginActivity.this);
		if (NetworkUtils.isNetworkAvailable(LoginActivity.this)) {
			String BaseNotifyUrl = Const.BASE_URL_NOTFY;
			if(BaseNotifyUrl == null || BaseNotifyUrl.length() < 8){
				Const.BASE_URL_NOTFY = Const.BASE_URL;
			}
			AxmIo AXMInOut_Notify = new AxmIo(this);
			AXMInOut_Notify.setMobileUserServiceCall(mobileIMEINo, firebase_reg_id, LoginActivity.this, new RetrofitResultInterface() {
				@Override
				public void onGetSuccess(String result) {
				}

				@Override
				public void onGetFailed(String primaryMessage, String secondaryMessage) {

				}

			});
		}
	}

	/**
	 * Creates the "Logs" and "TempFLDImage" folders in the app-specific external files area and
	 * records their absolute paths in Const. getExternalFilesDir can return null when storage is
	 * unavailable; the exception is then caught and the Const paths stay unchanged.
	 */
	private void getAppPath() {
		try {

			//Logs File Path
			File folder = getExternalFilesDir("Logs");
			if (!folder.exists())
				folder.mkdirs();

			Const.APP_LOG_PATH = folder.getAbsolutePath();

			//Temp Files & Contents Path
			File tempImageFLDPath = getExternalFilesDir("TempFLDImage");
			if (!tempImageFLDPath.exists())
				tempImageFLDPath.mkdirs();

			Const.APP_TEMPIMAGE_PATH = tempImageFLDPath.getAbsolutePath();

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Reads every row of "axmserver" and rebuilds both project lists in cursor order, keeping
	 * their indices aligned. An empty table leaves both lists empty.
	 */
	private void getProjectDetails() {
		try {
			Cursor cursor = DatabaseConstants.commonTableQuery(LoginActivity.this, "axmserver",
					new String[]{"axmserver_id", "axmserver_projectName", "axmserver_url","axmnotfy_url"}, null, null, null, null, null);
			ServerProjectModel serverProjectModel;
			prjctDetailsList = new ArrayList<ServerProjectModel>();
			prjctNameList.clear();
			for (int i = 0; i < cursor.getCount(); i++) {
				cursor.moveToPosition(i);
				serverProjectModel = new ServerProjectModel();
				serverProjectModel.setStr_axmserver_id(cursor.getInt(cursor.getColumnIndex("axmserver_id")));

				String projectName = cursor.getString(cursor.getColumnIndex("axmserver_projectName"));
				prjctNameList.add(projectName);
				serverProjectModel.setStr_axmserver_projectName(projectName);
				serverProjectModel.setStr_axmserver_url(cursor.getString(cursor.getColumnIndex("axmserver_url")));
				serverProjectModel.setStr_axm_notfy_url(cursor.getString(cursor.getColumnIndex("axmnotfy_url")));
				prjctDetailsList.add(serverProjectModel);
			}
			cursor.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * Returns the project name at a list index, or "" when the index is out of range, because the
	 * exception is caught.
	 */
	private String getProjectName(int position) {
		String projName = "";
		try {
			projName = prjctDetailsList.get(position).getStr_axmserver_projectName();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return projName;
	}
	/**
	 * Same lookup as getProjectName but for the notify URL; an out-of-range index gives "".
	 */
	private String getProjectNotifyUrl(int position) {
		String projName = "";
		try {
			projName = prjctDetailsList.get(position).getStr_axm_notfy_url();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return projName;
	}
	/**
	 * Same lookup for the server URL; the spinner listener uses it to set Const.BASE_URL.
	 */
	private String getProjectUrl(int position) {
		String projUrl = "";
		try {
			projUrl = prjctDetailsList.get(position).getStr_axmserver_url();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return projUrl;
	}

	/**
	 * Binds the views and wires every listener. It has to run before any other method touches
	 * these fields, which is why onCreate calls it before loading projects or preferences.
	 */
	@SuppressLint("RestrictedApi")
	private void getViewCasting() {
		rLayout_parentLogin 		        = (RelativeLayout)findViewById(R.id.rLayout_rootLogin);
		username                            = (EditText) findViewById(R.id.editTextEmail);
		password                            = (EditText) findViewById(R.id.editTextPassword);
		saveLoginCheckBox = (AppCompatCheckBox) findViewById(R.id.saveLoginCheckBox);

		// Both states get the same color, so the checkbox tint does not change when it is checked.
		int states[][] = {{-android.R.attr.state_checked}, {android.R.attr.state_checked}};
		int colors[] = {Color.parseColor("#1647b6"), Color.parseColor("#1647b6")};
		ColorStateList myList = new ColorStateList(states, colors);
			saveLoginCheckBox.setSupportButtonTintList(myList);

		loginbutton = (Button) findViewById(R.id.loginbutton);
		imgvw_login_setting = (ImageView) findViewById(R.id.imgvw_login_setting);
		spnr_login_projectName = (MaterialSpinner)findViewById(R.id.spnr_login_projectName);

		pDialog = new ProgressDialog(this);
        pDialog.setMessage("Loading...");
        pDialog.setCancelable(false);

		loginbutton.setOnClickListener(this);
		imgvw_login_setting.setOnClickListener(this);


		/** Title Bar color */
		final Window window = getWindow();

		TextView txtVw_login_version = findViewById(R.id.txtVw_login_version);
		try {
			String app_version = getPackageManager().getPackageInfo(getPackageName(), 0 ).versionName;
			// The version is appended to the text already set in the layout, so Const.APP_VERSION
			// below receives the full label text, not just versionName.
			txtVw_login_version.append(app_version);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		Const.APP_VERSION = txtVw_login_version.getText().toString();

		// clear FLAG_TRANSLUCENT_STATUS flag:
		window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		// add FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS flag to the window
		window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

		// finally change the color
		if (Build.VERSION.SDK_INT >= 21) {
			window.setStatusBarColor(ContextCompat.getColor(this, R.color.my_statusbar_color));
		}

		spnr_login_projectName.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				// This local shadows the selectedItem field, hence LoginActivity.this.selectedItem
				// below. String.valueOf turns a null selection into "null", which the next check
				// rejects.
				String selectedItem = String.valueOf(spnr_login_projectName.getSelectedItem());
				if (view != null) {
					((TextView) view).setTextColor(Color.BLACK);
				}
				// Switching projects updates Const and the "ServerDetails" preferences so later
				// requests and checkSharedPreference use the new project.
				if (!selectedItem.equalsIgnoreCase("null") && spnr_login_projectName.getSelectedItemPosition() != -1) {
					spnr_login_projectName.setEnableErrorLabel(false);
					spnr_login_projectName.setEnableFloatingLabel(true);
					spnrSelected = true;
					String BaseUrl = getProjectUrl(position);
					String ProjectName = getProjectName(position);
					String BaseNotifyUrl = getProjectNotifyUrl(position);
					LoginActivity.this.selectedItem = position;
					// Changing to a different project clears the typed credentials and the
					// remember box and resets the shared Retrofit client. Reselecting the current
					// project keeps them.
					if (!Const.PROJECT_NAME.trim().equalsIgnoreCase(ProjectName.trim())) {
						username.setText("");
						password.setText("");
						saveLoginCheckBox.setChecked(false);
						RetroFitClient.resetRetrofitInstance();
						username.requestFocus();
					}
					SharedPreferences projectDetails = getSharedPreferences("ServerDetails", MODE_PRIVATE);
					SharedPreferences.Editor editor = projectDetails.edit();
					editor.putString("ServerIP", BaseUrl);
					editor.putString("ServerProjectName", ProjectName);
					editor.putString("ServerNotifyUrl", BaseNotifyUrl);
					// commit writes synchronously, so the preference file exists as soon as this
					// returns.
					editor.commit();
					Const.BASE_URL = BaseUrl;
					Const.PROJECT_NAME = ProjectName;
					Const.BASE_URL_NOTFY = BaseNotifyUrl;
					CommonUtils.hideSoftKeyboard(LoginActivity.this);
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {
				spnrSelected = false;
			}
		});


		ImageView start_image = findViewById(R.id.axpert_logo);

		// long press on the logo toggles the project selector
		start_image.setOnLongClickListener(new View.OnLongClickListener() {
			@Override
			public boolean onLongClick(View v) {
				// Returning false leaves the event unconsumed, so a normal click may still be
				// delivered after the toggle.
				spnr_login_projectName.setVisibility(spnr_login_projectName.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
				return false;
			}
		});


	}

	/**
	 * Stores a login response per username and project: it updates the matching row and inserts a
	 * new one only when no row was updated. Const.BASE_PASSWORD is already hashed when it is
	 * stored here.
	 */
	private void insertToLoginTable(String resultValue, ArrayList<String> offlineStructList,
									boolean isFromPost) {
		ContentValues cv = new ContentValues();
		cv.put("username", Const.BASE_USERNAME);
		cv.put("password", Const.BASE_PASSWORD);
		cv.put("updatedon", CommonUtils.getCurrentDateTime());
		cv.put("loginresult", resultValue);
		cv.put("project",Const.PROJECT_NAME);
		// Single quotes are doubled for SQL; a username of O'Neil becomes 'O''Neil' in the where
		// clause.
		String where = "username = '"+String.valueOf(Const.BASE_USERNAME).replace("'", "''")+"' and project = '"+String.valueOf(Const.PROJECT_NAME).replace("'", "''")+"'";
		int count = DatabaseConstants.updateDataToSqlite(this, "axmlogin", cv, where);
		if(count <= 0){
			DatabaseConstants.insertDataToSqlite(LoginActivity.this, "axmlogin", cv);
		}


	}

	/**
	 * Applies a project passed in the "pName" extra. It acts only while the spinner is hidden;
	 * otherwise the name is just kept in spnrSelecteValue for setProjectDetails to preselect. The
	 * first project whose name matches exactly becomes current, the same way a spinner choice
	 * does.
	 */
	private void parseProjectDetails(String pName) {
		spnrSelecteValue = pName;
		if (spnr_login_projectName.getVisibility() == View.GONE) {
			if (spnrSelecteValue.length() > 0) {
				for (int i = 0; i < prjctDetailsList.size(); i++) {
					if (spnrSelecteValue.equals(prjctDetailsList.get(i).getStr_axmserver_projectName())) {
						String BaseUrl = prjctDetailsList.get(i).getStr_axmserver_url();
						String ProjectName = prjctDetailsList.get(i).getStr_axmserver_projectName();
						String BaseNotifyUrl = prjctDetailsList.get(i).getStr_axm_notfy_url();
						if (!Const.PROJECT_NAME.trim().equalsIgnoreCase(ProjectName.trim())) {
							username.setText("");
							password.setText("");
							saveLoginCheckBox.setChecked(false);
							RetroFitClient.resetRetrofitInstance();
							username.requestFocus();
						}
						SharedPreferences projectDetails = getSharedPreferences("ServerDetails", MODE_PRIVATE);
						SharedPreferences.Editor editor = projectDetails.edit();
						editor.putString("ServerIP", BaseUrl);
						editor.putString("ServerProjectName", ProjectName);
						editor.putString("ServerNotifyUrl", BaseNotifyUrl);
						editor.commit();
						Const.BASE_URL = BaseUrl;
						Const.PROJECT_NAME = ProjectName;
						Const.BASE_URL_NOTFY = BaseNotifyUrl;
						CommonUtils.hideSoftKeyboard(LoginActivity.this);
						break;
					}
				}
			}
		}
	}

	/**
	 * Walks the "result" array. An element with "error" shows a red snackbar. Any other element is
	 * a success: it registers the device for notifications, reads the user fields, builds the
	 * menu, saves the session into preferences and Const, caches fresh responses and moves on to
	 * sync or the dashboard. Any exception, such as a missing key, ends in the catch, which logs
	 * it and hides the dialog.
	 */
	private void parse_LoginResponse (JSONObject jObject,boolean isFromRest) throws JSONException {
		try{
			CommonUtils.writeLog("Login Started");
			JSONArray jLoginResponse = jObject.getJSONArray("result");
			offlineStructList.clear();
			JsonArray offlineObjectArray = new JsonArray();

			for  (int i =0; i < jLoginResponse.length(); i++){
				JSONObject jObj = (JSONObject) jLoginResponse.get(i);
				if(jObj.has("error")){
					JSONObject errorObj =  jObj.getJSONObject("error");
					String error_msg = errorObj.getString("msg");
					// The value is not kept, but a missing "status" key throws and ends parsing in
					// the outer catch.
					errorObj.getString("status");
					CommonUtils.writeLog("Login failed  : "+error_msg);
					CommonUtils.hideProgressDialog(pDialog);
					Snackbar  snackbar =	Snackbar.make(rLayout_parentLogin, "Login failed  : " + error_msg, Snackbar.LENGTH_LONG);
					View snackbarView = snackbar.getView();
					ViewGroup.LayoutParams params = snackbarView.getLayoutParams();
					params.width = ViewGroup.LayoutParams.MATCH_PARENT;
					snackbarView.setBackgroundColor(ContextCompat.getColor(LoginActivity.this, android.R.color.holo_red_light));
					snackbar.show();
				}else{

					// Runs for cached logins as well as fresh ones, before the result is parsed.
					fireBaseUserEntry_CALL();

					CommonUtils.writeLog("Login Response received");
					JSONObject jResult = jObj.getJSONObject(Const.RESULT_PARAM);
					//Converting the JSON keys value to Lower case
					jResult = CommonUtils.recursiveJsonKeyConverterToLower(jResult);

					status = (jResult.has(Const.STATUS_PARAM)) ? jResult.getString(Const.STATUS_PARAM) : Const.EMPTY_VALUE;
					String sessionId = (jResult.has(Const.SESSIONID_PARAM)) ? jResult.getString(Const.SESSIONID_PARAM) : Const.EMPTY_VALUE;
					String usergroup = (jResult.has(Const.UGROUP_PARAM)) ? jResult.getString(Const.UGROUP_PARAM) : Const.EMPTY_VALUE;
					String usrolevalue = (jResult.has(Const.UROLES_PARAM)) ? jResult.getString(Const.UROLES_PARAM) : Const.EMPTY_VALUE;
					String loginUserName = (jResult.has(Const.USERNAME_PARAM)) ? jResult.getString(Const.USERNAME_PARAM) : Const.EMPTY_VALUE;
					String reportingTo = (jResult.has(Const.REPORTINGTO_PARAM)) ? jResult.getString(Const.REPORTINGTO_PARAM) : Const.EMPTY_VALUE;
					String usergroupName = (jResult.has(Const.USERGROUP_PARAM)) ? jResult.getString(Const.USERGROUP_PARAM) : Const.EMPTY_VALUE;
					Const.EMAIL_ID = (jResult.has(Const.EMAIL_PARAM)) ? jResult.getString(Const.EMAIL_PARAM) : Const.EMPTY_VALUE;
					Const.DBTYPE = (jResult.has(Const.DBTYPE_PARAM)) ? jResult.getString(Const.DBTYPE_PARAM) : Const.EMPTY_VALUE;

					// getJSONObject throws when the menu key is absent, so a response without a
					// menu ends in the catch block rather than in the empty-menu alert.
					JSONObject jMenuResultObj = jResult.getJSONObject(Const.AXMMENU_PARAM);


					// A present but empty menu object means the project has no mobile setup, which
					// is reported by the alert in the else branch.
					if(jMenuResultObj.length() > 0){
						JSONArray jMenuListArr = jMenuResultObj.getJSONArray("row");
						CommonUtils.writeLog("MenuList Length: "+jMenuListArr.length());
						CommonUtils.writeLog("Session started ("+Const.PROJECT_NAME+")");
						menulist.clear();
						for (int j =0; j < jMenuListArr.length(); j++){
							JSONObject jMenuObj = (JSONObject) jMenuListArr.get(j);
							axmpagehdrid = (jMenuObj.has(Const.AXMPAGEHDRID_PARAM)) ?jMenuObj.getString(Const.AXMPAGEHDRID_PARAM) : Const.EMPTY_VALUE;
							menu_caption = (jMenuObj.has(Const.MENU_CAP_PARAM)) ? jMenuObj.getString(Const.MENU_CAP_PARAM) : Const.EMPTY_VALUE;
							sname = (jMenuObj.has(Const.SNAME_PARAM)) ? jMenuObj.getString(Const.SNAME_PARAM) :Const.EMPTY_VALUE;
							struct_type = (jMenuObj.has(Const.STRUCT_TYPE_PARAM)) ? jMenuObj.getString(Const.STRUCT_TYPE_PARAM) : Const.EMPTY_VALUE;
							offlinetstruct = (jMenuObj.has(Const.OFFLINE_STRUCT_PARAM)) ? jMenuObj.getString(Const.OFFLINE_STRUCT_PARAM)  : Const.EMPTY_VALUE;
							String modifiedon = (jMenuObj.has(Const.MODIFIEDON_PARAM)) ? jMenuObj.getString(Const.MODIFIEDON_PARAM)  : Const.EMPTY_VALUE;
							String htmlview = (jMenuObj.has(Const.HTML_VIEW_PARAM)) ? jMenuObj.getString(Const.HTML_VIEW_PARAM) : Const.FALSE_VALUE;
							String buttonparam = (jMenuObj.has(Const.BUTTON_PARAM)) ? jMenuObj.getString(Const.BUTTON_PARAM) : Const.EMPTY_VALUE;
							String mapview = (jMenuObj.has(Const.MAPVIEW_PARAM)) ? jMenuObj.getString(Const.MAPVIEW_PARAM) : Const.FALSE_VALUE;
							String forceCamera = (jMenuObj.has(Const.FORCECAMERA_PARAM)) ? jMenuObj.getString(Const.FORCECAMERA_PARAM) : Const.EMPTY_VALUE;
							String pageOrder = (jMenuObj.has(Const.PAGEORDER_PARAM)) ? jMenuObj.getString(Const.PAGEORDER_PARAM)  : Const.EMPTY_VALUE;
							String chartView = (jMenuObj.has(Const.CHART_TYPE_PARAM)) ? jMenuObj.getString(Const.CHART_TYPE_PARAM)  : Const.EMPTY_VALUE;
							String menuBarView = (jMenuObj.has(Const.MENUBAR_TYPE_PARAM)) ? jMenuObj.getString(Const.MENUBAR_TYPE_PARAM)  : Const.EMPTY_VALUE;
							String actionsIsGeo = (jMenuObj.has(Const.GEO_PARAM)) ? jMenuObj.getString(Const.GEO_PARAM)  : Const.FALSE_VALUE;
							String actionsIsMarker = (jMenuObj.has(Const.MARKER_PARAM)) ? jMenuObj.getString(Const.MARKER_PARAM)  : Const.EMPTY_VALUE;
							String actionsIsDataLoad = (jMenuObj.has(Const.DATA_WITHREPORT_PARAM)) ? jMenuObj.getString(Const.DATA_WITHREPORT_PARAM)  : Const.FALSE_VALUE;
							String actionisAttach = (jMenuObj.has(Const.ISATTACH_PARAM)) ? jMenuObj.getString(Const.ISATTACH_PARAM)  : Const.FALSE_VALUE;
							String report_sql = (jMenuObj.has(Const.REPORT_SQL_PARAM)) ?
									jMenuObj.getString(Const.REPORT_SQL_PARAM) : Const.EMPTY_VALUE;
							String chart_view = (jMenuObj.has(Const.CHART_VIEW_PARAM)) ? jMenuObj.getString(Const.CHART_VIEW_PARAM) : Const.EMPTY_VALUE;
							String actionBottomPagination = (jMenuObj.has(Const.BOTTOMPAGINATION_PARAM)) ? jMenuObj.getString(Const.BOTTOMPAGINATION_PARAM)  : Const.FALSE_VALUE;
							String listView = (jMenuObj.has(Const.ISLISTVIEW_PARAM)) ? jMenuObj.getString(Const.ISLISTVIEW_PARAM)  : Const.FALSE_VALUE;
							String parent = (jMenuObj.has(Const.PARENT_PARAM)) ? jMenuObj.getString(Const.PARENT_PARAM)  : Const.EMPTY_VALUE;
							String folderName = (jMenuObj.has(Const.FOLDER_NAME_PARAM)) ? jMenuObj.getString(Const.FOLDER_NAME_PARAM)  : Const.EMPTY_VALUE;
							String isExport = (jMenuObj.has(Const.ISEXPORT_PARAM)) ? jMenuObj.getString(Const.ISEXPORT_PARAM) : Const.FALSE_VALUE;
							String page_visible = (jMenuObj.has(Const.PAGE_VISIBLE_PARAM)) ? jMenuObj.getString(Const.PAGE_VISIBLE_PARAM)  : Const.FALSE_VALUE;
							String folderId = (jMenuObj.has(Const.FOLDER_ID_PARAM)) ? jMenuObj.getString(Const.FOLDER_ID_PARAM)  : Const.EMPTY_VALUE;

							JsonObject jsonObject = new JsonObject();
							jsonObject.addProperty("recid", axmpagehdrid);
							menuRecrdIdArray.add(jsonObject);

							// Offline rows are sorted by type: "s" adds only the name, "i" or "ch"
							// adds a full object for the sync, and any other type only marks the
							// project as offline.
							if (offlinetstruct.toLowerCase().equalsIgnoreCase("t")) {
								isOffline = true;
								if (struct_type.equalsIgnoreCase("s")) {
									offlineStructList.add(sname);
								} else if (struct_type.equalsIgnoreCase("i") || struct_type.equalsIgnoreCase("ch")) {
									JsonObject offlineObject = new JsonObject();
									offlineObject.addProperty("sname", sname);
									offlineObject.addProperty("menu_caption", menu_caption);
									offlineObject.addProperty("struct_type", struct_type);
									offlineObject.addProperty("html_view", htmlview);
									offlineObject.addProperty("button_param", buttonparam);
									offlineObject.addProperty("mapview", mapview);
									offlineObject.addProperty("report_sql", report_sql);
									offlineObject.addProperty("modifiedon", modifiedon);
									offlineObjectArray.add(offlineObject);
								}
							}

							// Every row, offline or not, becomes a Menumodel.
							menulist.add(new Menumodel(axmpagehdrid, menu_caption, sname, struct_type,offlinetstruct,modifiedon,htmlview, buttonparam,mapview,
									forceCamera,actionsIsGeo,pageOrder,chart_view,actionisAttach,chartView,menuBarView,actionsIsDataLoad,actionsIsMarker,actionBottomPagination,report_sql,listView,
									parent,folderName,isExport,page_visible,folderId));

						}

						// Credentials are taken from the EditTexts at this point, not from the
						// values doLogin received.
						String username1 = username.getText().toString();
						String password1 = password.getText().toString();
						boolean chkLoginRemember = saveLoginCheckBox.isChecked();

						loginPrefsEditor = loginPreferences.edit();
						loginPrefsEditor.putBoolean("saveLogin", chkLoginRemember);
						// When the spinner is visible the saved name is its displayed text; when
						// it is hidden the name comes from spnrSelecteValue.
						loginPrefsEditor.putString("selectedProject", (spnr_login_projectName.getVisibility() == View.VISIBLE) ? spnr_login_projectName.getSelectedItem().toString() : spnrSelecteValue);
						loginPrefsEditor.putString("username", username1);
						// The typed password is stored whatever the checkbox state, but onCreate
						// and onResume put it back only when saveLogin is true.
						loginPrefsEditor.putString("password", password1);
						loginPrefsEditor.putString("sessionId", sessionId);
						loginPrefsEditor.commit();

						Const.BASE_USERNAME = username1;
						// Same hashing as fetchUserDetailByUserName, so the row insertToLoginTable
						// writes will match a later cached login.
						Const.BASE_PASSWORD = CommonUtils.md5("1983"+CommonUtils.md5(password1.trim()));
						Const.SEESION_ID = sessionId;
						Const.MENULIST = menulist;
						Const.OFFLINE_PRO = isOffline;
						// Reusable SQL condition with single quotes doubled, in the same way as
						// the where clause in insertToLoginTable.
						Const.CONDITION_PROJECT_CREDENTIALS = " username = '" + String.valueOf(Const.BASE_USERNAME).replace("'", "''") + "' and projectname = '" + String.valueOf(Const.PROJECT_NAME).replace("'", "''") + "' ";

						// Builds the receiver only when onCreate did not, for example when the
						// device was offline at start, and the server details file exists. It is
						// registered only by onResume.
						if(checkSharedPreference() == true && mRegistrationBroadcastReceiver == null){
							mRegistrationBroadcastReceiver = new BroadcastReceiver() {
								@Override
								public void onReceive(Context context, Intent intent) {
									// checking for type intent filter
									if (intent.getAction().equals("registrationComplete")) {
										FirebaseMessaging.getInstance().subscribeToTopic(Const.TOPIC_GLOBAL);
										displayFirebaseRegId();
									} else if (intent.getAction().equals("pushNotification")) {
										String message = intent.getStringExtra("message");
									}
								}
							};
						}
						// Only fresh responses are stored, and the whole response object is saved
						// so doLogin can parse it again later.
						if(isFromRest)
							insertToLoginTable(jObject.toString(), offlineStructList, false);


						AXMControl axmControl = new AXMControl(LoginActivity.this);
						// The first login on a device runs ProcessFirstTimeSync before the
						// dashboard opens; after that the dashboard opens at once.
						final boolean firstTimeSyncCompleted = DatabaseConstants.isFirstTimeSyncCompleted(LoginActivity.this);
						if(!firstTimeSyncCompleted){
							axmControl.ProcessFirstTimeSync(LoginActivity.this,offlineStructList,offlineObjectArray, pDialog,rLayout_parentLogin);
						}else{
							CommonUtils.writeLog("Start Dashboard Intent");
							username.setText("");
							password.setText("");
							Intent intent = new Intent(LoginActivity.this, DashboardActivity.class);
							intent.putExtra("message", status);
							intent.putExtra("fromActivity","LOGIN");
							intent.putExtra("recIdArray",menuRecrdIdArray.toString());
							startActivity(intent);
							finish();
						}

						//to start axm, if sync is completed.
						axmControl.setOnItemClickListener(new AXMControl.OnItemClickListener() {
							@Override
							public void isFirstProcessCompleted(boolean isCompleted) {
								CommonUtils.writeLog("Start Dashboard Intent");
								username.setText("");
								password.setText("");
								Intent intent = new Intent(LoginActivity.this, DashboardActivity.class);
								intent.putExtra("message", status);
								intent.putExtra("fromActivity","LOGIN");
								intent.putExtra("recIdArray",menuRecrdIdArray.toString());
								startActivity(intent);
								finish();
							}

							@Override
							public void isNotOffline(boolean isOffline) {
								CommonUtils.writeLog("Start Dashboard Intent");
								username.setText("");
								password.setText("");
								Intent intent = new Intent(LoginActivity.this, DashboardActivity.class);
								intent.putExtra("message", status);
								intent.putExtra("fromActivity","LOGIN");
								intent.putExtra("recIdArray",menuRecrdIdArray.toString());
								startActivity(intent);
								finish();

							}
						});

					}else{
						CommonUtils.hideProgressDialog(pDialog);
						CommonUtils.showAlertToast("Please configure the project for mobile ! ",this, rLayout_parentLogin);
					}

				}
			}
			CommonUtils.writeLog("Login Ended");
		}catch (Exception e){
			e.printStackTrace();
			CommonUtils.writeLog("Login error: "+e.getMessage());
			CommonUtils.hideProgressDialog(pDialog);
		}
	}

	/**
	 * Fills the project spinner and preselects a project. When no stored projects exist but a name
	 * was saved, it adds one entry: the list shows the saved name, but its details and
	 * Const.PROJECT_NAME use the demo project constants.
	 */
	private void setProjectDetails() {
		if (prjctNameList.size() > 0 || spnrSelecteValue.length() > 0) {
			if (prjctNameList.size() == 0 && spnrSelecteValue.length() > 0) {
				ServerProjectModel serverProjectModel = new ServerProjectModel();
				prjctNameList.add(spnrSelecteValue.trim());
				serverProjectModel.setStr_axmserver_id(1);
				serverProjectModel.setStr_axmserver_projectName(Const.DEMO_PROJECT_NEME);
				serverProjectModel.setStr_axmserver_url(Const.DEMO_URL);
				prjctDetailsList.add(serverProjectModel);
				Const.PROJECT_NAME = Const.DEMO_PROJECT_NEME;

			}
			final ArrayAdapter<String> projectNameAdapter = new ArrayAdapter<String>(this, R.layout.login_spinner_item, prjctNameList) {
				@Override
				public View getDropDownView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
					final TextView view = (TextView) super.getDropDownView(position, convertView, parent);

					// highlight the currently selected project
					if (position == selectedItem) {
						view.setTextColor(Color.BLUE);
					}
					return view;
				}
			};
			projectNameAdapter.setDropDownViewResource(android.R.layout.simple_dropdown_item_1line);
			spnr_login_projectName.setAdapter(projectNameAdapter);

			// With exactly one project it is selected automatically; like the call below, the list
			// index 0 is passed plus one.
			if (prjctNameList.size() == 1 && prjctDetailsList.size() == 1) {
				spnr_login_projectName.setSelection(1);
				projectNameAdapter.notifyDataSetChanged();
			}
			// An empty value or "-1" means there is no remembered project.
			if (spnrSelecteValue.length() > 0 && !spnrSelecteValue.equalsIgnoreCase("-1")) {
				// Returns -1 when the name is not found, so the selection becomes 0. For example,
				// with ["A","B"] and a saved "B" the index is 1 and setSelection receives 2.
				final int defValuePos = toGetPositionForDefaultValue(prjctNameList, spnrSelecteValue.trim());
				// post defers the selection to the view's message queue, after the current setup
				// code has finished.
				spnr_login_projectName.post(new Runnable() {
					@Override
					public void run() {
						spnr_login_projectName.setSelection(defValuePos + 1);
						projectNameAdapter.notifyDataSetChanged();
					}
				});
			}

		}
	}

	/**
	 * Exact, case-sensitive linear search that returns the first matching index, or -1.
	 */
	private int toGetPositionForDefaultValue(List<String> options, String matchStr) {
		for (int i = 0; i < options.size(); i++) {
			if (options.get(i).equals(matchStr))
				return i;
		}
		return -1;
	}

	/**
	 * Sends the typed credentials to the login service. On success the response is parsed with
	 * isFromRest true, so it gets cached. On failure the first non-empty of message and
	 * errorResponse is shown in a full-width red snackbar for 5000 ms; if both are empty the text
	 * is "".
	 */
	public  void CALL_LoginAPI(){
		final String str_username = username.getText().toString();
		final String str_password = password.getText().toString();
		AXMInOut = new AxmIo(this);
		AXMInOut.Login_ServiceCall(str_username, str_password, LoginActivity.this, new RetrofitResultInterface(){

			@Override
			public void onGetSuccess(String result) {
				try {
					JSONObject resultJson = new JSONObject( result);
					parse_LoginResponse(resultJson , true);
				} catch (Exception e) {
					e.printStackTrace();
					CommonUtils.hideProgressDialog(pDialog);
				}
			}
			@Override
			public void onGetFailed(String message, String errorResponse) {
				String errorMsg = "";
				if (message!=null && message.length()>0){
					errorMsg = message;
				} else if (errorResponse!=null && errorResponse.length()>0){
					errorMsg = errorResponse;
				} else {
					errorMsg = "";
				}
				CommonUtils.hideProgressDialog(pDialog);
				Snackbar  snackbar =	Snackbar.make(rLayout_parentLogin, errorMsg, 5000);
				View snackbarView = snackbar.getView();
				ViewGroup.LayoutParams params = snackbarView.getLayoutParams();
				params.width = ViewGroup.LayoutParams.MATCH_PARENT;
				snackbarView.setBackgroundColor(ContextCompat.getColor(LoginActivity.this, android.R.color.holo_red_light));
				snackbar.show();
			}

		});
	}

	/**
	 * Back asks for confirmation through exitAppDialog instead of closing the screen directly.
	 */
	@Override public void onBackPressed() {
		exitAppDialog();

	}

	@Override
	public void onClick(View v) {
		switch (v.getId())
		{
			case R.id.loginbutton:
				CommonUtils.hideSoftKeyboard(LoginActivity.this);
				final String str_username = this.username.getText().toString();
				final String str_password = this.password.getText().toString();
				String projectName = String.valueOf(spnr_login_projectName.getSelectedItem());
				if (!spnrSelected && spnr_login_projectName.getVisibility() == View.VISIBLE) {
					spnr_login_projectName.setEnableErrorLabel(true);
					spnr_login_projectName.setError("Please select project name");
				}else if(this.username.getText().toString().trim().length() == 0){
					this.username.setError("Username is not entered");
					this.username.requestFocus();
				}else if(this.password.getText().toString().trim().length() == 0){
					this.password.setError("Password is not entered");
					this.password.requestFocus();
				}else {
					doLogin(str_username,str_password);
				}
				break;
			// Opens server configuration without finishing this screen; onResume refills saved
			// credentials on return.
			case R.id.imgvw_login_setting:
				Intent mainIntent = new Intent(this,ServerConfigActivity.class);
				startActivity(mainIntent);
				break;
		}
	}

	@RequiresApi(api = Build.VERSION_CODES.M)
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Fabric.with(this, new Crashlytics());
		setContentView(R.layout.activity_login);
		getAppPath();
		CommonUtils.checkSharedPrefProjectDetails(LoginActivity.this);
		getViewCasting();
		TypefaceHelper.getInstance().setTypeface(this,"fonts/OpenSans-Regular.ttf");

		checkProjectNameVisibility();
		getProjectDetails();
		loginPreferences = getSharedPreferences("loginPrefs", MODE_PRIVATE);
		String pName = "";
		Bundle extras = getIntent().getExtras();

		if (extras != null) {
			if (extras.containsKey("pName")) {
				pName = extras.getString("pName");
			}
		}
		saveLogin = loginPreferences.getBoolean("saveLogin", false);
		// A "pName" extra takes priority, and onCreate then does not restore saved credentials;
		// onResume may still restore them.
		if (pName.length() > 0) {
			parseProjectDetails(pName);
		} else {
			if (saveLogin == true) {
				username.setText(loginPreferences.getString("username", ""));
				password.setText(loginPreferences.getString("password", ""));
				spnrSelecteValue = loginPreferences.getString("selectedProject", "");
				saveLoginCheckBox.setChecked(true);
				username.setSelection(username.getText().length());
			} else {
				// Without "remember me" only the project choice is restored.
				spnrSelecteValue = loginPreferences.getString("selectedProject", "");
			}
		}
		setProjectDetails();

		// The push receiver is built only when the device is online at startup; it is registered
		// later in onResume.
		if (NetworkUtils.isNetworkAvailable(LoginActivity.this) == true) {
			mRegistrationBroadcastReceiver = new BroadcastReceiver() {
				@Override
				public void onReceive(Context context, Intent intent) {
					// checking for type intent filter
					if (intent.getAction().equals("registrationComplete")) {
						FirebaseMessaging.getInstance().subscribeToTopic(Const.TOPIC_GLOBAL);
						displayFirebaseRegId();
					} else if (intent.getAction().equals("pushNotification")) {
						// new push notification is received
						String message = intent.getStringExtra("message");
						Toast.makeText(getApplicationContext(), "Push notification: " + message, Toast.LENGTH_LONG).show();
					}
				}
			};
		}
		// Asks for storage, camera and phone-state permissions on every start of this screen.
		PermissionUtility.checkPermissions(this, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);
		userChoosenTask = "readVersionFile";


	}

	@Override
	protected void onPause() {

		LocalBroadcastManager.getInstance(this).unregisterReceiver(mRegistrationBroadcastReceiver);
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();

		// One receiver is registered for two actions, and onReceive tells them apart by the intent
		// action.
		if (mRegistrationBroadcastReceiver != null) {
		// register FCM registration complete receiver
		LocalBroadcastManager.getInstance(this).registerReceiver(mRegistrationBroadcastReceiver,
				new IntentFilter("registrationComplete"));

		// register new push message receiver
		// by doing this, the activity will be notified each time a new message arrives
		LocalBroadcastManager.getInstance(this).registerReceiver(mRegistrationBroadcastReceiver,
				new IntentFilter("pushNotification"));
		}
		// Reloads the saved credentials on every resume, for example after returning from the
		// settings screen, when "remember me" was stored as true.
		saveLogin = loginPreferences.getBoolean("saveLogin", false);
		if (saveLogin == true) {
			username.setText(loginPreferences.getString("username", ""));
			password.setText(loginPreferences.getString("password", ""));
			saveLoginCheckBox.setChecked(true);
			username.setSelection(username.getText().length());
		}
	}
}
