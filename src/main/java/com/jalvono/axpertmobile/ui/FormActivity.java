package com.jalvono.axpertmobile.ui;

import android.app.ProgressDialog;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.os.Build;
import android.util.Log;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.jalvono.axpertmobile.Controller.AXMControl;
import com.jalvono.axpertmobile.R;
import com.jalvono.axpertmobile.dal.DatabaseConstants;
import com.jalvono.axpertmobile.model.Attachviewmodel;
import com.jalvono.axpertmobile.model.DcDetailModel;
import com.jalvono.axpertmobile.model.Dependencyfieldvaluemodel;
import com.jalvono.axpertmobile.model.Depententencymodel;
import com.jalvono.axpertmobile.model.Doformlistmodel;
import com.jalvono.axpertmobile.model.FLDImageModel;
import com.jalvono.axpertmobile.model.Fieldlistmodel;
import com.jalvono.axpertmobile.model.FldTotalModel;
import com.jalvono.axpertmobile.model.FormModel;
import com.jalvono.axpertmobile.model.WorkFlowModel;
import com.jalvono.axpertmobile.services.GPSTracker;
import com.jalvono.axpertmobile.utils.AxmIo;
import com.jalvono.axpertmobile.utils.CommonUtils;
import com.jalvono.axpertmobile.utils.Const;
import com.jalvono.axpertmobile.utils.Network.RetrofitResultInterface;
import com.jalvono.axpertmobile.utils.NetworkUtils;
import com.jalvono.axpertmobile.utils.SignatureView;
import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textfield.TextInputEditText;
import com.google.gson.JsonObject;
import java.io.File;
import java.net.URI;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import org.json.JSONException;
import org.json.JSONObject;
import pub.devrel.easypermissions.EasyPermissions;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroupOverlay;
import android.widget.ImageButton;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import com.jalvono.axpertmobile.model.DropDownListModel;
import com.jalvono.axpertmobile.model.DropDownModel;
import com.jalvono.axpertmobile.utils.ScanActivity;
import com.google.gson.JsonArray;
import android.content.ContentValues;
import android.content.SharedPreferences;
import android.os.Environment;
import com.google.gson.JsonElement;
import java.io.IOException;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.res.ColorStateList;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.Display;
import android.widget.AdapterView;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioGroup;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.core.content.res.ResourcesCompat;
import com.jalvono.axpertmobile.utils.XmlGuiCheckbox;
import com.jalvono.axpertmobile.utils.XmlGuiPickOne;
import com.google.android.material.textfield.TextInputLayout;
import com.toptoche.searchablespinnerlibrary.SearchableSpinner;
import in.galaxyofandroid.spinerdialog.OnSpinerItemClick;
import in.galaxyofandroid.spinerdialog.SpinnerDialog;
import java.util.Arrays;
import java.util.Calendar;
import android.Manifest;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.WindowManager;
import androidx.appcompat.app.AlertDialog;
import com.jalvono.axpertmobile.utils.EvalExpression;
import com.jalvono.axpertmobile.utils.PermissionUtility;
import com.google.gson.JsonParser;
import java.lang.reflect.Method;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import android.app.Dialog;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.provider.MediaStore;
import android.view.Window;
import android.widget.HorizontalScrollView;
import com.jalvono.axpertmobile.utils.NamedParamStatement;
import android.graphics.PorterDuff;
import android.media.AudioManager;
import android.media.ToneGenerator;
import android.os.Vibrator;
import androidx.appcompat.widget.Toolbar;
import com.androidadvance.topsnackbar.TSnackbar;
import org.json.JSONArray;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import java.util.Collections;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Rect;
import android.location.Address;
import android.location.Geocoder;
import android.view.inputmethod.InputMethodManager;
import androidx.core.content.FileProvider;
import com.jalvono.axpertmobile.utils.Camerautils;
import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.util.Locale;
import java.util.Objects;
import android.content.ClipData;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import com.crashlytics.android.Crashlytics;
import io.fabric.sdk.android.Fabric;
import android.app.Fragment;
import android.content.pm.ActivityInfo;
import android.os.AsyncTask;
import android.widget.BaseAdapter;
import android.widget.ProgressBar;
import com.drivemode.android.typeface.TypefaceHelper;
import droidninja.filepicker.FilePickerBuilder;
import droidninja.filepicker.models.sort.SortingTypes;
import pub.devrel.easypermissions.AppSettingsDialog;

/**
 * Form screen that builds a form from its structure, loads dropdown and dependent-field values,
 * runs choice scripts and workflow actions. It uses locally cached server responses when offline
 * or when a cache entry exists.
 *
 * <p>
 * Builds the form screen from dcDetailList and formModelField.fields. Each field's widget, or the
 * wrapper that owns it, is stored in that field's obj, so later code reads input back through obj.
 * What obj holds differs by data type.
 *
 * <p>
 * Screen for a single form. It loads its structure, dependencies and record data through
 * choice-service calls, then handles save and workflow responses. It also implements
 * EasyPermissions callbacks.
 *
 * <p>
 * Form screen. Results from the camera, gallery, file, media and document pickers come back
 * through onActivityResult and go into the form model or the attachment list (filePathslist). Each
 * pick is added to that list, and the whole list is passed to addThemToView again.
 */
public class FormActivity extends AppCompatActivity implements EasyPermissions.PermissionCallbacks {

    GPSTracker gps;
    TextInputEditText et_barcode;
    GridView listView;
    ProgressDialog pDialog;
    private TabLayout mTabLayout;
    Button imagecancel;
    Button imageok;
    private URI mImageUri;
    List<Doformlistmodel> doformlist = new ArrayList<>();
    FormModel formModelField = new FormModel();
    public File file, f;
    /**
     * Static so the capture path set before launching the camera can still be read when its result
     * arrives.
     */
    public static String imageFilePath;
    public static String imagefilepathcamera;
    Bitmap b;
    String message = null;
    String tag = FormActivity.class.getName();
    /**
     * Selects the local-table path in CALL_getStructureAPI instead of the structure service.
     */
    boolean isStruct_Cached = false;
    ArrayList<Fieldlistmodel> getSets;
    ArrayList<Depententencymodel> depententlist = new ArrayList<>();
    ArrayList<FLDImageModel> fldImageList = new ArrayList<>();
    ArrayList<Dependencyfieldvaluemodel> selecteddependencyvalue = new ArrayList<>();
    String imageTempName;
    private PopupWindow pwindo;
    ImageAdapter imageAdapter;
    FloatingActionMenu menu_workFlow;
    ArrayList<String> imagesEncodedList;
    String imageEncoded;
    boolean hasNavigationBar;
    /**
     * This holds the JSON text of the rows from the last offline dependency query, which the
     * "fill" action reads back.
     */
    String str_spnr_offlineData = "";
    boolean isDataNotAvailable = false;
    ImageView fld_image;
    RelativeLayout relLayout_dc2;
    LinearLayout dc1_layout, dc2_layout;
    CustomImageAdapter customImageAdapter;
    int dcPos;
    WorkFlowModel workFlowModel;
    String selctdtedPoId = "";
    private PopupWindow pwindoimage, pwindoadd;
    RelativeLayout root;
    private ArrayList<String> docPaths = new ArrayList<>();
    private Paint p = new Paint();
    private FloatingActionButton fab_menu_listview;
    private FloatingActionButton fab_menu_image;
    private FloatingActionButton fab_menu_attach;
    FloatingActionMenu fabmenu_list;
    ArrayList<Attachviewmodel> filePathslist = new ArrayList<>();
    NestedScrollView sv;
    int height, width;
    /**
     * Stays 0.0 until a location is assigned.
     * These stay 0.0 until a location read succeeds.
     * Stay 0 until the location permission is granted and a fix is read.
     */
    double latitude = 0.0;
    double longitude = 0.0;
    Runnable runnable_barqrsubmit;
    AXMControl axmControl;
    boolean isScanHaveValue = false;
    String struct_from = "";
    String structName_str = "";
    String structName_caption = "";
    String structRecId = "";
    String structIvieName = "";
    String structIviewCaption = "";
    String structOfflineMode = "";
    String structAttach = "";
    String structIviewHltype = "";
    String structwithgeo = "";
    String structIviewType = "";
    String structislistview = "";
    /**
     * True while a dependent-value or choice request is in flight; the callbacks reset it.
     */
    boolean isDEPLoading = false;
    SignatureView signatureView;
    boolean isbarqrsubmit = false;
    boolean isAfterText = false;

    /**
     * Kept as the string "true" or "false" because it is passed as-is to the choice service. It is
     * "true" only inside CALL_GETCHOICE_loadm.
     * Passed to the service as the text "false", not as a boolean.
     */
    String DIRECT_DBCALL = "false";
    HashMap<String, String> hashmapcarrylist = new HashMap<>();
    String BARQRSUBMIT_EAL = "";
    long loadm_startTime = 0;
    boolean isAXM_Scripts_fldExists = false;
    String AXM_Scripts_fldValue = "";
    /**
     * Parallel to prgmImages: entry i of each array describes the same attachment source, so both
     * must keep the same length and order.
     * prgmNameList and prgmImages are parallel: name i goes with icon i, so both must keep the
     * same length and order.
     */
    public static String[] prgmNameList = {"Documents", "Camera", "Gallery", "Audio", "Video"};
    public static int[] prgmImages = {R.drawable.ic_document, R.drawable.ic_camera, R.drawable.ic_gallery, R.drawable.ic_audio, R.drawable.ic_video};

    private ArrayList<DcDetailModel> dcDetailList = new ArrayList<>();

    boolean isGridUpdate = false;
    LinearLayout llayout_parent, parent_grid;

    int gridRow_clicked, Delay_save;
    int imageposition;
    int lScreenHght;

    Integer clickedpositionimage = 0;
    ArrayList<FldTotalModel> totalValue_FLDList = new ArrayList<>();
    boolean isTotalexists = false;
    String FLD_ACTION_AftrSave = "";
    AxmIo AXMInOut;
    boolean closeAfterSave = false;

    ArrayList<String> AllFieldList = new ArrayList<>();
    boolean isDataChanged = false;
    RecyclerView recyclerView;

    boolean isFormLoadRunning = false;
    /**
     * Empty means no cached form-load result. CALL_getStructureAPI fills it from the structure
     * cache and CALL_DoFormLoadAPI consumes it.
     */
    String cached_doFormLoadResult = "";
    ArrayList<String> wsflds_List = new ArrayList<>();

    // Fields whose dropdown values are always fetched from the server when online
    ArrayList<String> LDS_APICall_FList = new ArrayList<>();

    SwipeRefreshLayout swipeLayout;

    /**
     * Fetches dropdown values for one field from the server, fills the field, then caches the
     * response with the request parameters so offline calls can reuse it.
     */
    private void API_DDSearchResult_Call(final Fieldlistmodel currentfldList, final JsonObject jObj_sqlParams) {
        JsonObject jParamValues = createParam_getDDValues(currentfldList, jObj_sqlParams);
        AXMInOut = new AxmIo(this);
        AXMInOut.getDDSearchResultCallRetroFit(structName_str, "", jParamValues, this, new RetrofitResultInterface() {
            @Override
            public void onGetFailed(String error, String error2) {
                CommonUtils.hideProgressDialog(pDialog);
                // The message becomes the first non-empty of error and error2. If both are null or
                // empty, the snackbar is shown with empty text.
                if (error != null && error.length() > 0)
                    error2 = error;
                else if (error2 != null && error2.length() > 0)
                    error = error2;
                else
                    error = "";

                CommonUtils.writeLog("error in DDSearchResult: " + error);
                Snackbar snackbar = Snackbar.make(root, error, Snackbar.LENGTH_LONG);
                // The error snackbar spans the full width of the screen.
                snackbar.getView().getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
                snackbar.getView().setBackgroundColor(ContextCompat.getColor(FormActivity.this, android.R.color.holo_red_light));
                snackbar.show();
            }

            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
            @Override
            public void onGetSuccess(String Response_str) {
                try {
                    JSONObject rootObj = new JSONObject(Response_str);
                    populate_DDResponse(rootObj, currentfldList);

                    // Caching runs only after populate_DDResponse returns without throwing, so a
                    // response that fails to parse is never stored. The key (structure, field
                    // name, SQL params, "T") matches the lookup in CALL_DDSearchResultAPI.
                    axmControl.offline_cache_DropDownResult(structName_str, currentfldList.getFldName(), jObj_sqlParams.toString(), rootObj.toString(), "T", jParamValues.toString());
                    CommonUtils.writeLog("DDResponse - " + structName_str + " ~ " + currentfldList.getFldName() + ": " + rootObj.toString());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Fields listed in LDS_APICall_FList go to the server whenever the device is online and fall
     * back to the cache only offline. All other fields use the cache first and call the server
     * only when nothing is cached. Offline with no cache entry shows the connectivity failure.
     */
    private void CALL_DDSearchResultAPI(Fieldlistmodel currentfldList) {
        CommonUtils.showProgressDialog(pDialog);
        final JsonObject jObj_sqlParams = getSQL_Parameter(currentfldList.getFldsql());
        // The lookup runs before the branch so both offline paths can reuse it. "T" marks dropdown
        // search results; dependent-field results are stored under "F", so the two never share
        // cache entries.
        String ddResultStr = DatabaseConstants.getDDResponse(FormActivity.this, structName_str, currentfldList.getFldName(), jObj_sqlParams.toString(), "T");

        if (LDS_APICall_FList.contains(currentfldList.getFldName())) {
            if (NetworkUtils.isNetworkAvailable(FormActivity.this)) {
                API_DDSearchResult_Call(currentfldList, jObj_sqlParams);
            } else {
                if (ddResultStr.length() > 0) {
                    try {
                        JSONObject rootObj = new JSONObject(ddResultStr);
                        populate_DDResponse(rootObj, currentfldList);

                        CommonUtils.writeLog("DDResponse - " + structName_str + " ~ " + currentfldList.getFldName() + ": " + rootObj.toString());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    CommonUtils.netConnectivityFailed(this);
                    CommonUtils.hideProgressDialog(pDialog);
                }
            }
        } else {
            if (ddResultStr.length() > 0) {
                try {
                    JSONObject rootObj = new JSONObject(ddResultStr);
                    populate_DDResponse(rootObj, currentfldList);

                    CommonUtils.writeLog("DDResponse - " + structName_str + " ~ " + currentfldList.getFldName() + ": " + rootObj.toString());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                if (NetworkUtils.isNetworkAvailable(FormActivity.this)) {
                    API_DDSearchResult_Call(currentfldList, jObj_sqlParams);
                } else {
                    CommonUtils.netConnectivityFailed(this);
                    CommonUtils.hideProgressDialog(pDialog);
                }
            }
        }
    }

    private void CALL_DoFormLoadAPI() {
        // A form-load result filled in from the structure cache takes precedence over the network,
        // even when online. Only a server response is written back to the cache.
        if (cached_doFormLoadResult.length() > 0) {
            CommonUtils.hideProgressDialog(pDialog);
            try {
                JSONObject offlineFormlaodObject = new JSONObject(cached_doFormLoadResult);
                parseJSONDoFormload(offlineFormlaodObject);
                CommonUtils.writeLog("Doformload - " + structName_str + " : " + offlineFormlaodObject);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (NetworkUtils.isNetworkAvailable(this)) {
            AXMInOut = new AxmIo(this);
            AXMInOut.doformloadCallRetroFit(Const.BASE_USERNAME, Const.BASE_PASSWORD, structName_str, "0", this, new RetrofitResultInterface() {
                @Override
                public void onGetFailed(String error, String error2) {
                    if (error != null && error.length() > 0)
                        error2 = error;
                    else if (error2 != null && error2.length() > 0)
                        error = error2;
                    else
                        error = "";

                    CommonUtils.hideProgressDialog(pDialog);
                    CommonUtils.writeLog("Error in Doformload - " + structName_str + " : " + error);
                    Snackbar snackbar = Snackbar.make(root, error, Snackbar.LENGTH_LONG);
                    snackbar.getView().getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
                    snackbar.getView().setBackgroundColor(ContextCompat.getColor(FormActivity.this, android.R.color.holo_red_light));
                    snackbar.show();
                }

                @Override
                public void onGetSuccess(String Response_str) {
                    CommonUtils.hideProgressDialog(pDialog);
                    Log.e("DoFOrmLoadresponse", Response_str);
                    try {
                        Log.e("response", Response_str);
                        JSONObject resultobj = new JSONObject(Response_str);
                        parseJSONDoFormload(resultobj);

                        axmControl.offline_cache_doFormLoadResult(structName_str, resultobj.toString());
                        CommonUtils.writeLog("Doformload - " + structName_str + " : " + resultobj);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        } else {
            CommonUtils.netConnectivityFailed(this);
            CommonUtils.hideProgressDialog(pDialog);
        }
    }

    /**
     * Sends the script text to the choice service with DIRECT_DBCALL set to "true", then parses
     * the result and logs how long each stage took.
     */
    private void CALL_GETCHOICE_loadm(String scriptsValue) {
        try {
            // Platform line separator used to put each timing figure on its own log line.
            String NEW_LINE = System.getProperty("line.separator");
            CommonUtils.showProgressDialog(pDialog);
            DIRECT_DBCALL = "true";
            long beforeGetchoice_time = System.currentTimeMillis();
            AXMInOut = new AxmIo(FormActivity.this);
            AXMInOut.getChoiceServiceCallRetroFit("", "", scriptsValue, DIRECT_DBCALL, FormActivity.this, new RetrofitResultInterface() {
                @Override
                public void onGetFailed(String error, String error_loc) {
                    CommonUtils.hideProgressDialog(pDialog);

                    String msg = "";
                    if (error != null && error.length() > 0)
                        msg = error;
                    else if (error_loc != null && error_loc.length() > 0)
                        msg = error_loc;
                    else
                        msg = "";

                    isDEPLoading = false;
                    CommonUtils.writeLog("error on Save: " + msg);
                    Snackbar snackbar = Snackbar.make(root, msg, Snackbar.LENGTH_LONG);
                    snackbar.getView().getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
                    snackbar.getView().setBackgroundColor(ContextCompat.getColor(FormActivity.this, android.R.color.holo_red_light));
                    snackbar.show();
                }

                @Override
                public void onGetSuccess(String Getchoice_Result) {
                    Log.e("response", Getchoice_Result);
                    try {
                        long afterGetChoice_time = System.currentTimeMillis();

                        JSONObject resultobj = new JSONObject(Getchoice_Result);

                        CommonUtils.hideProgressDialog(pDialog);
                        CommonUtils.writeLog("Scripts Param for save: " + scriptsValue);
                        parseGetchoiceLoadm(resultobj);
                        isDEPLoading = false;

                        long afterparsegetchoice_time = System.currentTimeMillis();
                        // Example: loadm_startTime 1000, call issued at 1200, response at 1700,
                        // parse done at 1750 gives 200 ms, 500 ms and 50 ms. If loadm_startTime is
                        // still 0, the first figure is the raw clock value.
                        long beforeDuration = (beforeGetchoice_time - loadm_startTime);
                        long getChoiceRunningTimeDuration = (afterGetChoice_time - beforeGetchoice_time);
                        long afterparseDuration = (afterparsegetchoice_time - afterGetChoice_time);

                        String summaryDebugString = "";
                        summaryDebugString = " Time Taken befor GetChoice Call: " + beforeDuration + "ms " + NEW_LINE + " Time Taken By GetChoice: " + getChoiceRunningTimeDuration + "ms " + NEW_LINE + " Time Taken to parse getchoice response" + (afterparseDuration) + "ms ";
                        CommonUtils.writeLog(summaryDebugString);

                        CommonUtils.hideProgressDialog(pDialog);
                    } catch (Exception e) {
                        e.printStackTrace();
                        isDEPLoading = false;
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The finally block runs as soon as the call has been issued. DIRECT_DBCALL therefore
            // holds "true" only while getChoiceServiceCallRetroFit is being invoked, and
            // isAfterText is cleared at the same time.
            DIRECT_DBCALL = "false";
            isAfterText = false;
        }
    }

    /**
     * Loads an existing record by structRecId through the same parser as form load. Unlike form
     * load, the response is not cached.
     */
    private void CALL_LoadDataAPI() {
        AXMInOut = new AxmIo(this);
        AXMInOut.loadDataCallRetroFit(Const.BASE_USERNAME, Const.BASE_PASSWORD, structName_str, structRecId, structAttach, this, new RetrofitResultInterface() {
            @Override
            public void onGetFailed(String error, String error2) {
                if (error != null && error.length() > 0)
                    error2 = error;
                else if (error2 != null && error2.length() > 0)
                    error = error2;
                else
                    error = "";

                CommonUtils.hideProgressDialog(pDialog);
                CommonUtils.writeLog("error in loadDataCall(" + structName_str + "): " + error);
                Snackbar snackbar = Snackbar.make(root, error, Snackbar.LENGTH_LONG);
                snackbar.getView().getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
                snackbar.getView().setBackgroundColor(ContextCompat.getColor(FormActivity.this, android.R.color.holo_red_light));
                snackbar.show();
            }

            @Override
            public void onGetSuccess(String Response_str) {
                CommonUtils.hideProgressDialog(pDialog);
                try {
                    JSONObject resultobj = new JSONObject(Response_str);

                    parseJSONDoFormload(resultobj);
                    CommonUtils.writeLog("loadDataResponse - " + structName_str + " : " + resultobj);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Sends one workflow action. actName is passed on to parseWF_Response so the response is
     * handled for that action.
     */
    private void CALL_WorkFLow_Service(final String actName, final String mesage) {
        CommonUtils.showProgressDialog(pDialog);
        JsonObject jObj_WF = createParam_WF(actName, mesage);
        AXMInOut = new AxmIo(this);
        AXMInOut.workFlowActionCall(jObj_WF, new RetrofitResultInterface() {
            @Override
            public void onGetFailed(String error, String error_loc) {
                CommonUtils.hideProgressDialog(pDialog);

                String msg = "";
                if (error != null && error.length() > 0)
                    msg = error;
                else if (error_loc != null && error_loc.length() > 0)
                    msg = error_loc;
                else
                    msg = "";

                CommonUtils.writeLog("error on Save: " + msg);
                Snackbar snackbar = Snackbar.make(root, msg, Snackbar.LENGTH_LONG);
                snackbar.getView().getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
                snackbar.getView().setBackgroundColor(ContextCompat.getColor(FormActivity.this, android.R.color.holo_red_light));
                snackbar.show();
            }

            @Override
            public void onGetSuccess(String resultStr) {
                CommonUtils.hideProgressDialog(pDialog);
                try {
                    JSONObject wf_obj = new JSONObject(resultStr);
                    parseWF_Response(wf_obj, actName);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Online, this always asks the server and caches the result under jParamValues, while the
     * request body is jParam built from list_Value. Offline, it reads the cache saved under the
     * same jParamValues key. Offline with no cache entry, nothing is shown and isDEPLoading is
     * left unchanged.
     */
    final void CALL_getDependentFieldValues(final String pMFieldName, final ArrayList<String> list_Value, final ArrayList<String> list_DepField, final JsonObject jParamValues) {
        String response_Depend = DatabaseConstants.getDDResponse(FormActivity.this, structName_str, pMFieldName, jParamValues.toString(), "F");
        if (NetworkUtils.isNetworkAvailable(FormActivity.this)) {
            // Raised before the request and lowered in the success and failure callbacks, so other
            // code can tell a dependent-value load is still outstanding.
            isDEPLoading = true;

            final JsonObject jParam = createParamForGetDependentFieldValues(pMFieldName, list_Value);
            AXMInOut = new AxmIo(this);
            AXMInOut.GetDependentFieldValues(this, jParam, new RetrofitResultInterface() {
                @Override
                public void onGetSuccess(String response) {
                    try {
                        JSONObject resultObj = new JSONObject(response);

                        parseJSONDependent(resultObj, list_DepField);
                        axmControl.offline_cache_DropDownResult(structName_str, pMFieldName, jParamValues.toString(), resultObj.toString(), "F", jParam.toString());
                        CommonUtils.writeLog("getDependency Response of " + pMFieldName + " : " + resultObj.toString());
                        isDEPLoading = false;
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onGetFailed(String error, String error_loc) {
                    String msg = "";
                    if (error != null && error.length() > 0)
                        msg = error;
                    else if (error_loc != null && error_loc.length() > 0)
                        msg = error_loc;
                    else
                        msg = "";

                    isDEPLoading = false;
                    CommonUtils.writeLog("error in getDependency Response of " + pMFieldName + " : " + msg);
                    Snackbar snackbar = Snackbar.make(root, msg, Snackbar.LENGTH_LONG);
                    snackbar.getView().getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
                    snackbar.getView().setBackgroundColor(ContextCompat.getColor(FormActivity.this, android.R.color.holo_red_light));
                    snackbar.show();
                }
            });
        } else {
            if (response_Depend.length() > 0) {
                try {
                    JSONObject rootObj = new JSONObject(response_Depend);
                    parseJSONDependent(rootObj, list_DepField);

                    CommonUtils.writeLog("DependentResult - " + structName_str + " ~ " + pMFieldName + ": " + response_Depend.toString());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * With isStruct_Cached set, the structure and form-load results come only from the local
     * table, even when the device is online. Otherwise the structure is fetched from the server
     * and cached after a successful parse.
     */
    private void CALL_getStructureAPI() {
        String structString = "";
        CommonUtils.showProgressDialog(pDialog);

        if (isStruct_Cached) {
            try {
                Cursor temp_resultSet;
                // Cleared first so a form-load result cached for an earlier structure is not
                // reused when this structure's table has no row.
                cached_doFormLoadResult = "";
                temp_resultSet = DatabaseConstants.queryTable(this, structName_str);
                if (temp_resultSet.getCount() > 0) {
                    if (temp_resultSet.getCount() > 0) {
                        // Only the first row is read. With no rows, structString stays empty, the
                        // JSON parse throws, and parse_GetStructResult is not reached.
                        temp_resultSet.moveToPosition(0);
                        structString = temp_resultSet.getString(temp_resultSet.getColumnIndex("StructResult"));
                        // A structure cached while a record was loaded has no form-load result yet.
                        cached_doFormLoadResult = Objects.toString(temp_resultSet.getString(temp_resultSet.getColumnIndex("DoFormLoadResult")), "");
                    }
                }
                temp_resultSet.close();

                JSONObject rootObj = new JSONObject(structString);
                parse_GetStructResult(rootObj);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            if (NetworkUtils.isNetworkAvailable(FormActivity.this)) {
                final JsonObject jParam = createParam_getStructure();
                AXMInOut = new AxmIo(this);
                AXMInOut.getStructureCallRetroFit(structName_str, jParam, this, new RetrofitResultInterface() {
                    @Override
                    public void onGetFailed(String error, String error2) {
                        CommonUtils.hideProgressDialog(pDialog);
                        if (error != null && error.length() > 0)
                            error2 = error;
                        else if (error2 != null && error2.length() > 0)
                            error = error2;
                        else
                            error = "";

                        CommonUtils.writeLog("error in getStuctCall: " + error);
                        Snackbar snackbar = Snackbar.make(root, error, Snackbar.LENGTH_LONG);
                        snackbar.getView().getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
                        snackbar.getView().setBackgroundColor(ContextCompat.getColor(FormActivity.this, android.R.color.holo_red_light));
                        snackbar.show();
                    }

                    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
                    @Override
                    public void onGetSuccess(String Response_str) {
                        try {
                            JSONObject rootObj = new JSONObject(Response_str);
                            parse_GetStructResult(rootObj);

                            // Stored only after parse_GetStructResult succeeds, so a response that
                            // fails to parse is not cached.
                            axmControl.offline_cache_getStructResult(structName_str, rootObj.toString());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            } else {
                // No cache and no network: report the failure and close the progress dialog opened
                // above.
                CommonUtils.netConnectivityFailed(this);
                CommonUtils.hideProgressDialog(pDialog);
            }
        }
    }





    private void CreateFabBTN_AddGrideValue(RelativeLayout relativeLayout, final int index){
        FloatingActionButton fab_menuitem1 = new FloatingActionButton(FormActivity.this);
        fab_menuitem1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addDataToGrid(dcDetailList.get(index).getDcName());
                // The fields are cleared after every click, whether the row was added, updated or
                // rejected by validation.
                clearGridFields(index);

            }
        });
        fab_menuitem1.setImageResource(R.drawable.ic_add_small);
        fab_menuitem1.setElevation(2f);
        fab_menuitem1.setButtonSize(1);
        fab_menuitem1.setFocusable(true);
        // Adding a row needs both ALLOWCHANGE and ADDROW; if either is false the button stays
        // visible but disabled.
        if(!dcDetailList.get(index).isALLOWCHANGE() || !dcDetailList.get(index).isADDROW()){
            fab_menuitem1.setEnabled(false);
        }
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        fab_menuitem1.setColorNormal(getResources().getColor(R.color.fieldCaptionColor));
        fab_menuitem1.setColorPressed(getResources().getColor(R.color.floatingActionColor));
        params.setMargins(2,10,20,10);
        fab_menuitem1.setLayoutParams(params);
        relativeLayout.addView(fab_menuitem1);
    }

    private void CreateFabBTN_FillGrid(RelativeLayout relativeLayout, final int index){
        FloatingActionButton fab_menuitem1 = new FloatingActionButton(FormActivity.this);
        fab_menuitem1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This button only shows the fill-grid name and does not change the grid.
                Toast.makeText(FormActivity.this, dcDetailList.get(index).getFgname(), Toast.LENGTH_SHORT).show();
            }
        });
        fab_menuitem1.setImageResource(R.drawable.ic_add_small);
        fab_menuitem1.setElevation(2f);
        fab_menuitem1.setButtonSize(1);
        fab_menuitem1.setFocusable(true);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        fab_menuitem1.setColorNormal(Color.parseColor("#00BCD4"));
        fab_menuitem1.setColorPressed(Color.parseColor("#2196F3"));
        params.setMargins(20,10,100,10);
        fab_menuitem1.setLayoutParams(params);
        relativeLayout.addView(fab_menuitem1);
    }

    private void CreateSignatureField(String caption, final int index, LinearLayout rootLayout){
        LinearLayout linearLayout = new LinearLayout(this);
        LinearLayout.LayoutParams layout_sig = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        );
        layout_sig.setMargins(20, 30, 20, 0);
        linearLayout.setLayoutParams(layout_sig);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        linearLayout.setBackground(ContextCompat.getDrawable(this, R.drawable.rounded_border_edittext));

        signatureView = new SignatureView(this);
        // The signature view is kept in the field model's obj, and it is added to the layout from
        // there.
        formModelField.fields.get(index).obj = signatureView;

        RelativeLayout TitleWithUndo = new RelativeLayout(this);
        LinearLayout.LayoutParams layout_lay = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        );
        layout_lay.setMargins(20, 30, 20, 0);
        linearLayout.setLayoutParams(layout_lay);

        TextView tv_name = new TextView(this);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.CENTER_VERTICAL, 1);
        tv_name.setLayoutParams(layoutParams);
        tv_name.setId(R.id.signaturefld_name);
        tv_name.setText(formModelField.fields.get(index).getFldCaption());
        tv_name.setTextColor(getResources().getColor(R.color.fieldCaptionColor));
        ImageButton undobtn = new ImageButton(this);
        RelativeLayout.LayoutParams layoutParams_btn = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams_btn.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, 1);
        undobtn.setLayoutParams(layoutParams_btn);
        undobtn.setBackgroundResource(R.drawable.ic_refresh_sig);

        TitleWithUndo.addView(tv_name);
        TitleWithUndo.addView(undobtn);

        linearLayout.addView(TitleWithUndo);
        linearLayout.addView((View) formModelField.fields.get(index).obj);
        rootLayout.addView(linearLayout);

        undobtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SignatureView mSignatureView = signatureView;
                mSignatureView.clearSignature();
            }
        });
    }

    private void CreateTabforMultiDC(){
        try{
            // Tabs appear only when there is more than one DC. Tab i is dcDetailList entry i,
            // which the grid code relies on when it reads the selected tab position. Existing tabs
            // are removed first so repeated calls do not duplicate them.
            if(dcDetailList.size()>1){
                mTabLayout.setVisibility(View.VISIBLE);
                mTabLayout.setSelectedTabIndicatorHeight(3);
                mTabLayout.removeAllTabs();
                for(int i = 0; i<dcDetailList.size();i++){
                    mTabLayout.addTab((mTabLayout.newTab().setText(dcDetailList.get(i).getDcCaption())));
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    private void Fabmenudisplay() {
        // Either flag equal to "T", in any case, shows the menu, and each flag shows its own
        // button. Nothing here hides them again.
        if(structAttach.equalsIgnoreCase("T") || structislistview.equalsIgnoreCase("T")){
            fabmenu_list.setVisibility(View.VISIBLE);
            if(structAttach.equalsIgnoreCase("T")){
                fab_menu_attach.setVisibility(View.VISIBLE);
            }
            if(structislistview.equalsIgnoreCase("T")){
                fab_menu_listview.setVisibility(View.VISIBLE);
            }
        }
    }

    private void LoadOfflineStruct(){
        // Runs only in offline mode. One async task is started per stored row, with the struct,
        // form-load and relation JSON passed in that order.
        if(structOfflineMode.toLowerCase().equalsIgnoreCase("t")){
            Cursor cursor = DatabaseConstants.queryTable(this,structName_str);
            if(cursor.getCount()>0){
                for (int i = 0; i < cursor.getCount(); i++) {
                    // Move to particular position
                    cursor.moveToPosition(i);
                    String structJsonText = cursor.getString(cursor.getColumnIndex("StructResult"));
                    String DoFormLoadJsonText = cursor.getString(cursor.getColumnIndex("DoFormLoadResult"));
                    String RelationJsonText = cursor.getString(cursor.getColumnIndex("RelationResult"));

                    MyAsyncTasks myasyncTasks = new MyAsyncTasks();
                    myasyncTasks.execute(structJsonText,DoFormLoadJsonText,RelationJsonText);
                }

            } else{
                CommonUtils.showAlertToast(structName_caption + " is not available offline ",this, root);
            }
            cursor.close();
        }
    }

    private void LoadSpinnerResponseToFields(Fieldlistmodel model){
        try{
            DropDownModel ddvalue = (DropDownModel) model.getDDList();
            ddvalue.getDfName();
            ArrayList<String> ddValueFinal = new ArrayList<>();
            // Only the getI() value of each drop-down entry becomes adapter data. On any exception
            // the adapter data is left as it was.
            for (int items = 0; items < ddvalue.getDDValue().size(); items++) {
                ddValueFinal.add(((DropDownListModel) ddvalue.getDDValue().get(items)).getI());
            }
            model.setAdapterData(ddValueFinal);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    private void SaveData_Loadm_Struct(String pScripts_value) {
        CALL_GETCHOICE_loadm(pScripts_value);

    }


    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    @SuppressLint("NewApi")
    private void addDataToGrid(String p_DCName) {

        int pos = mTabLayout.getSelectedTabPosition();

        if(checkValidation(dcDetailList.get(pos).getDcName())){
            // When a grid cell was tapped earlier on this same tab, the add button rewrites that
            // row in place instead of appending, and isGridUpdate is cleared so the next click
            // appends again.
            if(isGridUpdate && pos==dcPos){
                // update Selected Grid

                JsonObject selected_jObject = getFldValueFromGrid(p_DCName);

                TableLayout tableLayout = dcDetailList.get(pos).getTb_layout();

                View v = tableLayout.getChildAt(gridRow_clicked);
                if(v instanceof TableRow){
                    TableRow row = (TableRow) v;

                    int childCount2 = row.getChildCount();
                    for(int j =0; j<childCount2; j++){
                        View v1 = row.getChildAt(j);
                        if(v1 instanceof TextView){
                            TextView textView = (TextView) v1;
                            String fldTag = textView.getTag().toString();
                            // Each cell's tag is a field name, so the form values collected from
                            // p_DCName are matched to cells by name rather than by column
                            // position.
                            String fldValue = selected_jObject.get(fldTag).getAsString();
                            textView.setText(fldValue);
                            if(isExistsInTotal_expressionList(fldTag,false)!=-1){
                                isTotalexists = true;
                            }
                        }
                    }
                }

                isGridUpdate = false;

            }else{
                TableRow tableRow = new TableRow(this);
                tableRow.setBackground(ContextCompat.getDrawable(this, R.drawable.border_grid_fld));

                final ImageButton btn_DeleteRow  = new ImageButton(this);
                btn_DeleteRow.setImageResource(R.drawable.ic_delete_small_24);
                btn_DeleteRow.setPadding(10,15,20,0);
                btn_DeleteRow.setBackgroundColor(0);//transparent background
                btn_DeleteRow.setId(View.generateViewId());
                btn_DeleteRow.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        if(dcDetailList.get(pos).isDELETEROW()) {

                            int pos1 = mTabLayout.getSelectedTabPosition();
                            TableLayout tableLayout = dcDetailList.get(pos1).getTb_layout();
                            int childCount = tableLayout.getChildCount();

                            // Rows are found by the button's generated id rather than by index,
                            // because removing a row shifts the indexes of every row after it.
                            int deleteId = btn_DeleteRow.getId();
                            // Starts at 1 because child 0 of the table is the header row.
                            for (int j = 1; j < childCount; j++) {
                                View rowView = tableLayout.getChildAt(j);
                                if (rowView instanceof TableRow) {
                                    TableRow row = (TableRow) rowView;
                                    int childCount2 = row.getChildCount();
                                    for (int i = 0; i < childCount2; i++) {
                                        View v1 = row.getChildAt(i);
                                        if (v1 instanceof ImageButton) {
                                            ImageButton deletebtn = (ImageButton) v1;
                                            // Only one row can hold this id, so the search stops
                                            // after removing it and the totals are recomputed at
                                            // once.
                                            if (deleteId == deletebtn.getId()) {
                                                tableLayout.removeViewAt(j);
                                                expression_updateTotalFld();
                                                break;
                                            }

                                        }
                                    }

                                }
                            }
                        }else {
                            CommonUtils.showAlertToast("Cannot delete Row", FormActivity.this, root);
                        }
                    }

                });
                tableRow.addView(btn_DeleteRow);

                boolean isEmptyRow = true;
                try{
                    for (int count = 0; count < formModelField.fields.size(); count++) {


                        if (formModelField.fields.get(count).getDcName().equalsIgnoreCase(p_DCName)) {
                            String fldTag = formModelField.fields.get(count).getFldName();
                            String fldValue = (String) formModelField.fields.get(count).getData();
                            boolean isHidden = formModelField.fields.get(count).getHidden().equalsIgnoreCase("T");


                            if (fldValue != null && fldValue.length() > 0) {
                                if (isEmptyRow && !isHidden) {
                                    isEmptyRow = false;
                                }
                            } else {
                                fldValue ="";
                            }
                            if(isExistsInTotal_expressionList(fldTag,false)!=-1){
                                isTotalexists = true;
                            }

                            final TextView valueTV = new TextView(this);
                            valueTV.setId(View.generateViewId());
                            valueTV.setText(fldValue);
                            valueTV.setTextColor(Color.WHITE);
                            valueTV.setPadding(60, 20, 60, 20);
                            valueTV.setTag(fldTag);
                            valueTV.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dcPos = mTabLayout.getSelectedTabPosition();
                                    if (dcDetailList.get(dcPos).isADDROW()) {
                                        JsonObject selected_jobject = new JsonObject();

                                        TableLayout tableLayout = dcDetailList.get(dcPos).getTb_layout();
                                        String DcName = dcDetailList.get(dcPos).getDcName();

                                        gridRow_clicked = getClickedRow(tableLayout, valueTV);

                                        View v1 = tableLayout.getChildAt(gridRow_clicked);
                                        if (v1 instanceof TableRow) {
                                            TableRow row = (TableRow) v1;

                                            int childCount1 = row.getChildCount();

                                            for (int i = 0; i < childCount1; i++) {
                                                View v2 = row.getChildAt(i);
                                                if (v2 instanceof TextView) {
                                                    TextView textview = (TextView) v2;
                                                    // Copies every cell of the tapped row into an object
                                                    // keyed by field name, so the fields can be filled
                                                    // and later written back by addDataToGrid. The
                                                    // delete ImageButton is not a TextView and is
                                                    // skipped.
                                                    selected_jobject.addProperty(textview.getTag().toString(), textview.getText().toString());

                                                }
                                            }
                                        }

                                        fillSelectedFLDValueToGrid(selected_jobject, DcName);
                                        isGridUpdate = true;
                                    } else {
                                        CommonUtils.showAlertToast("Updating the record is disabled", FormActivity.this, root);
                                    }


                                }
                            });
                            // Hidden fields still get a cell, set to GONE, so every row keeps one
                            // cell per field in the same order as the header, and their values are
                            // still collected by tag.
                            if (isHidden) {
                                valueTV.setVisibility(View.GONE);
                            }
                            tableRow.addView(valueTV);
                        }

                    }

                }catch (Exception e){
                    e.printStackTrace();
                }
                // A row is added only if at least one visible field has a value, so a row holding
                // only hidden values is dropped.
                if (!isEmptyRow) {
                    dcDetailList.get(pos).getTb_layout().addView(tableRow);
                }
            }
        }
        if(isTotalexists){
            expression_updateTotalFld();
        }


    }
    private void addGridValueTo_dcDetailList(){
        for(int i= 0; i< dcDetailList.size(); i++){
            if(dcDetailList.get(i).isGrid()){
                JsonArray gridValue_jAry = new JsonArray();
                TableLayout tableLayout = dcDetailList.get(i).getTb_layout();
                int childCount1 = tableLayout.getChildCount();
                // Rows are tagged with "0" when there is no record id, otherwise with structRecId.
                String recId = "0";
                if(structRecId!=null&&structRecId.length()>0){
                    recId = structRecId;
                }

                // Index 0 is the header row and is not sent.
                for(int j =1; j<childCount1;j++){
                    View v  = tableLayout.getChildAt(j);
                    JsonObject jsonObject = new JsonObject();
                    JsonObject jColumObj = new JsonObject();
                    jsonObject.addProperty("rowno",String.format(Locale.US,"%03d",j));
                    jsonObject.addProperty("text",recId);
                    if(v instanceof TableRow){
                        TableRow row = (TableRow)v;
                        int childCount2 = row.getChildCount();
                        for(int k =0; k<childCount2; k++){
                            View v1 = row.getChildAt(k);
                            if(v1 instanceof TextView){
                                TextView textView = (TextView) v1;
                                // GONE cells are still children of the row, so hidden fields are
                                // included in the columns object.
                                jColumObj.addProperty(textView.getTag().toString(),textView.getText().toString());
                            }

                        }
                        jsonObject.add("columns",jColumObj);
                    }
                    gridValue_jAry.add(jsonObject);

                }

                // Replaces any earlier "gridvalue" on this DC's object with the current table
                // contents.
                dcDetailList.get(i).getjObj().add("gridvalue",gridValue_jAry);
            }
        }
    }

    private void addHDRColumnToGrid(String fldCaption, String isHidden, TableRow row){
        int pos = mTabLayout.getSelectedTabPosition();
        dcDetailList.get(pos).getDcName();

        final TextView headerTV = new TextView(this);
        headerTV.setText(fldCaption);
        headerTV.setTextColor(Color.WHITE);
        headerTV.setTypeface(headerTV.getTypeface(), Typeface.BOLD);
        headerTV.setPadding(60, 20, 60, 20);

        // Hidden headers stay in the row as GONE so the header keeps the same number of field
        // columns as the data rows.
        if(isHidden.equalsIgnoreCase("T"))
            headerTV.setVisibility(View.GONE);
        row.addView(headerTV);
    }
    private void addThemToView(ArrayList<Attachviewmodel> dataList) {
        // Any earlier popup is closed first, so only one attachment list is shown at a time.
        if(pwindoadd!=null){
            pwindoadd.dismiss();
        }
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View layout = inflater.inflate(R.layout.activity_listfiles, (ViewGroup)findViewById(R.id.layoutpopupattachlist));
        if(getResources().getBoolean(R.bool.isTablet)){
            // Width is the display width minus 100 px. Height is 600 px on tablets and 800 px
            // otherwise.
            pwindoadd = new PopupWindow(layout, getWindowManager().getDefaultDisplay().getWidth()-100,600, true);
        }else {
            pwindoadd = new PopupWindow(layout, getWindowManager().getDefaultDisplay().getWidth()-100,800, true);

        }
        // A background drawable is set so the focusable popup can be closed by touching outside it
        // on older platform versions.
        pwindoadd.setBackgroundDrawable(new BitmapDrawable());

        // Negative offsets move the popup up from the centre. For example, a 56 px button gives y
        // = -344.
        int y= fab_menu_attach.getHeight()-400;
        pwindoadd.showAtLocation(layout, Gravity.CENTER, 0, y);
        ImageView close = (ImageView) layout.findViewById(R.id.imageView_custom_dialog_close);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pwindoadd.dismiss();
            }
        });
        recyclerView = (RecyclerView) layout.findViewById(R.id.recyclerviewpopup);
        if(recyclerView!=null){
            LinearLayoutManager recyclerViewLayoutManager = new LinearLayoutManager(FormActivity.this, LinearLayoutManager.VERTICAL, false);
            recyclerView.setLayoutManager(recyclerViewLayoutManager);
            imageAdapter = new ImageAdapter(this,dataList);
            recyclerView.setAdapter(imageAdapter);
            recyclerView.setItemAnimator(new DefaultItemAnimator());
        }


    }
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
    public static void applyDim(@NonNull ViewGroup parent, float dimAmount){
        ColorDrawable dim = new ColorDrawable(Color.BLACK);
        // The bounds come from the parent's current size, so this must run after layout. A parent
        // still measuring 0 x 0 is not dimmed.
        dim.setBounds(0, 0, parent.getWidth(), parent.getHeight());
        // dimAmount is expected in 0..1. For example, 0.5 gives alpha (int) 127.5 = 127.
        dim.setAlpha((int) (255 * dimAmount));

        ViewGroupOverlay overlay = null;
        // Overlays exist from API 18. Below that the method does nothing.
        if (Build.VERSION.SDK_INT >= 18) {
            overlay = parent.getOverlay();
        }
        if (Build.VERSION.SDK_INT >= 18) {
            overlay.add(dim);
        }
    }

    private void barcodescanopen(MotionEvent event, final TextInputEditText et_barcode, int pos) {
        // A field whose name starts with "barqrsubmit_", in any case, marks the form for
        // barcode/QR submit.
        if(formModelField.fields.get(pos).getFldName().toLowerCase().startsWith("barqrsubmit_")){
            isbarqrsubmit=true;
        }
        if(event.getAction()==MotionEvent.ACTION_UP){
            // Index 2 is the right-hand compound drawable, so the field must have one set. A touch
            // that ends within that icon's width from the right edge opens the scanner.
            if ((event.getRawX() >= (et_barcode.getRight() - et_barcode.getCompoundDrawables()[2].getBounds().width()))) {
                this.et_barcode = et_barcode;
                et_barcode.setCursorVisible(false);
                // The field is remembered so the scan result can be matched to it. Request code 88
                // identifies this scan.
                startActivityForResult(new Intent(FormActivity.this, ScanActivity.class),88);
            }else {
                // Touching anywhere else also opens the scanner, but only while the field is empty
                // and no scan value has been recorded.
                if(et_barcode.getText().toString().trim().length()<=0&&!isScanHaveValue){
                    this.et_barcode = et_barcode;
                    et_barcode.setCursorVisible(false);
                    startActivityForResult(new Intent(FormActivity.this, ScanActivity.class),88);
                }
            }
        }
    }



    private void cache_SaveData(ArrayList<FLDImageModel> fldImageList, long axpRecordId) {
        if (fldImageList.size() > 0) {
            String fieldName = "";
            for (int i = 0; i < fldImageList.size(); i++) {
                try {
                    ContentValues data = new ContentValues();
                    fieldName = fldImageList.get(i).getFldName();
                    Bitmap sigBitmap = fldImageList.get(i).getImage();

                    CommonUtils.store_TempImage_offline(String.valueOf(axpRecordId), fieldName, sigBitmap);

                    data.put("TransID", structName_str);
                    data.put("RECORDID", axpRecordId);
                    data.put("TblName", "");
                    data.put("ImageNAME", fieldName);
                    data.put("Image", "");
                    DatabaseConstants.insertDataToSqlite(this, "TEMPSTRUCTIMAGE", data);
                } catch (Exception ex) {
                    ex.printStackTrace();
                    CommonUtils.writeLog("error in inserting the image(" + fieldName + ")");
                }
            }
        }
        JsonElement paramsjobj = createParam_SaveData();

        ContentValues cValues = new ContentValues();
        cValues.put("TransID", structName_str);
        cValues.put("AXMRECORDID", axpRecordId);
        cValues.put("TblName", "");

        cValues.put("CREATEDON", CommonUtils.getCurrentDateTime());
        cValues.put("Status", "Pending");
        cValues.put("username", Const.BASE_USERNAME);
        cValues.put("projectname", Const.PROJECT_NAME);
        cValues.put("inputjson", paramsjobj.toString());

        DatabaseConstants.insertDataToSqlite(this, "AxmAudit", cValues);

        Snackbar snackbar = Snackbar.make(root, "Saved successfully", Snackbar.LENGTH_SHORT);
        // enable to set width
        snackbar.getView().getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
        snackbar.setActionTextColor(Color.BLACK);
        CommonUtils.hideProgressDialog(pDialog);
        View sbView = snackbar.getView();
        TextView textView = (TextView) sbView.findViewById(R.id.snackbar_text);
        textView.setTextColor(Color.BLACK);
        sbView.setBackgroundColor(ContextCompat.getColor(this, android.R.color.holo_green_dark));

        snackbar.setCallback(new Snackbar.Callback() {
            @Override
            public void onDismissed(Snackbar snackbar, int event) {
                super.onDismissed(snackbar, event);

                if (struct_from.equalsIgnoreCase("report") || struct_from.equalsIgnoreCase("list") || closeAfterSave) {
                    CommonUtils.hideSoftKeyboard(FormActivity.this);
                    finish();
                    if(FLD_ACTION_AftrSave.length() >0) {
                        processAfterSave();
                    }
                } else {
                    setDataToFLDS_AfterSave();

                    loadDataToFields();
                    CommonUtils.hideSoftKeyboard(FormActivity.this);
                }
            }
        });

        snackbar.show();
    }



    private void checkForAXM_Scripts_fld() {
        for (int i = 0; i < formModelField.fields.size(); i++) {
            if (formModelField.fields.get(i).getFldName().equalsIgnoreCase("AXM_Scripts")) {
                isAXM_Scripts_fldExists = true;
                AXM_Scripts_fldValue = formModelField.fields.get(i).getExpression();

                AXM_Scripts_fldValue = AXM_Scripts_fldValue.substring(1, AXM_Scripts_fldValue.length() - 1);
                break;
            }
        }
    }

    private void checkSharedPrefUserDetails() {
        File sp_SoftUpdate = new File("/data/data/com.jalvono.axpertmobile/shared_prefs/ServerDetails.xml");
        SharedPreferences sp_LoginSharedPref = getSharedPreferences("loginPrefs", Context.MODE_PRIVATE);

        Const.BASE_USERNAME= sp_LoginSharedPref.getString("username", "");

        String base_pswd = sp_LoginSharedPref.getString("password", "").trim();
        String key_RandomWord = "1983";
        Const.BASE_PASSWORD = CommonUtils.md5(key_RandomWord + CommonUtils.md5(base_pswd));

        Const.SEESION_ID = sp_LoginSharedPref.getString("sessionId", "");
    }

    private boolean checkSharedPreference() {
        boolean bShared;

        //check for SharedPreferences file for server details
        File sharedPref = new File("/data/data/com.jalvono.axpertmobile/shared_prefs/ServerDetails.xml");
        if (sharedPref.exists() == true) {
            bShared = true;
            SharedPreferences sp_ServerDetails = getSharedPreferences("ServerDetails", Context.MODE_PRIVATE);
            String base_url = sp_ServerDetails.getString("ServerIP", null);
            final String projectName = sp_ServerDetails.getString("ServerProjectName", null);
            Const.BASE_URL = base_url;
            Const.PROJECT_NAME = projectName;
        } else {
            bShared = false;
        }
        return bShared;
    }



    //region CHECK VALIDATION FOR MANDATORY FIELDS AND OTHER FIELDS
    private boolean checkValidation(String dcName) {
        boolean status = true;
        try {
            for (int i = 0; i < formModelField.fields.size(); i++) {
                String value = "";
                String dataType = "";
                String fldCaption = "";
                String dbcName = formModelField.fields.get(i).getDcName();

                if (!(dcName.length() > 0 ? dbcName.equalsIgnoreCase(dcName) : formModelField.fields.get(i).isGridDc() == false))
                    continue;

                dataType = formModelField.fields.get(i).getDataType();
                fldCaption = formModelField.fields.get(i).getFldCaption();
                if (formModelField.fields.get(i).getAllowEmpty().equalsIgnoreCase("F")) {
                    if (dataType.equalsIgnoreCase("i")) {

                        if (formModelField.fields.get(i).getFldName().toLowerCase().startsWith("sig_")) {
                            boolean isBlank = signatureView.isBitmapEmpty();
                            value = isBlank ? "" : fldCaption;
                        } else
                            value = formModelField.fields.get(i).isHaveImage() ? fldCaption : "";
                    } else {
                        value = (String) (formModelField.fields.get(i).getData());
                        CommonUtils.writeLog(" value1: " + value);
                    }

                    if (null == value || value.length() <= 0) {
                        String fieldName;
                        if (formModelField.fields.get(i).getFldCaption().contains("*")) {
                            fieldName = formModelField.fields.get(i).getFldCaption().split("\\*")[0];
                        } else {
                            fieldName = formModelField.fields.get(i).getFldCaption();
                        }
                        String message = "";
                        if (dataType.equalsIgnoreCase("s") || dataType.equalsIgnoreCase("d")) {
                            message = "Please select value for " + fieldName;
                        } else if (dataType.equalsIgnoreCase("i")) {
                            message = "Please add image for " + fieldName;
                        } else {
                            message = "Please enter value for " + fieldName;
                            CommonUtils.writeLog("Field Name: " + fieldName + " value: " + value);
                        }

                        Snackbar snackbar = Snackbar.make(root, message, Snackbar.LENGTH_LONG);
                        //enable to set width
                        snackbar.getView().getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
                        View sbView = snackbar.getView();
                        sbView.setBackgroundColor(ContextCompat.getColor(this, android.R.color.holo_red_light));
                        snackbar.show();

                        formModelField.fields.get(i).setFocusToFirstField(FormActivity.this);
                        status = false;
                        break;
                    }
                }
            }
        } catch (Exception ex) {
            status = false;
            Log.e(tag, "Error in CheckForm()::" + ex.getMessage());
            ex.printStackTrace();
        }
        return status;
    }
    //endregion

    private void clearDataFields(String fieldName, String type) {
        try {
            for (int i = 0; i < formModelField.fields.size(); i++) {
                Fieldlistmodel fieldTable_Ext = formModelField.fields.get(i);

                if (formModelField.fields.get(i).getFldName().equalsIgnoreCase(fieldName)) {
                    if (formModelField.fields.get(i).getDataType().equals("c") || formModelField.fields.get(i).getDataType().equals("n")
                            || formModelField.fields.get(i).getDataType().equals("t") || formModelField.fields.get(i).getDataType().equals("d")) {
                        fieldTable_Ext.setData("", FormActivity.this);

                    } else if (formModelField.fields.get(i).getDataType().equals("s")) {
                        fieldTable_Ext.setAdapterData(null, 0,FormActivity.this);
                    }
                }
            }
        } catch (Exception ex) {
            Log.e("FormActivity", "Error Clearing  Data to Form  : " + ex);
        }

    }


    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
    public static void clearDim(@NonNull ViewGroup container) {
        ViewGroupOverlay overlay = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            overlay = container.getOverlay();
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            overlay.clear();
        }

    }

//region CLEAR FIELD VALUE
    final void clearFldValue(String fieldsList) {
        try {
            String[] clearFieldsList = fieldsList.split(",");
            for (int i = 0; i < clearFieldsList.length; i++) {
                String field = clearFieldsList[i].trim().substring(1);
                for (int j = 0; j < formModelField.fields.size(); j++) {
                    if (field.equalsIgnoreCase(formModelField.fields.get(j).getFldName())) {
                        formModelField.fields.get(j).clearData();
                        break;
                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
    //endregion

//region CLEAR GRID DC DATA
    private void clearGridDCData() {

        for (int i = 0; i < dcDetailList.size(); i++) {
            if (dcDetailList.get(i).isGrid()) {
                TableLayout grid = dcDetailList.get(i).getTb_layout();
                int rowCount = grid.getChildCount();

                ArrayList<Integer> column_widths = new ArrayList<>();
                // remove all rows except the header row
                for (int j = 1; j < grid.getChildCount(); j++) {
                    try {
                        grid.removeViewAt(j);
                        j = 0;

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }
    //endregion

    //region CLEAR GRID FIELD DATA
    private void clearGridFields(int index) {
        String dcname = dcDetailList.get(index).getDcName();
        for (int i = 0; i < formModelField.fields.size(); i++) {

            if (formModelField.fields.get(i).getDcName().equalsIgnoreCase(dcname)) {
                if (formModelField.fields.get(i).getSetcarry().equalsIgnoreCase("T")) {
                    String FldName = formModelField.fields.get(i).getFldName().toUpperCase();
                    String FldValue = (String) formModelField.fields.get(i).getData();
                    hashmapcarrylist.put(FldName, FldValue);
                }
                Fieldlistmodel fieldTable_Ext = formModelField.fields.get(i);
                if (formModelField.fields.get(i).getDataType().equalsIgnoreCase("s")
                        || formModelField.fields.get(i).getDataType().equalsIgnoreCase("cl")
                        || formModelField.fields.get(i).getDataType().equalsIgnoreCase("rg")) {
                    populateSpinner(fieldTable_Ext);
                } else {
                    fieldTable_Ext.setData("", FormActivity.this);
                    loadDefaultValues_grid(fieldTable_Ext);
                }

            }
        }
        loadsetcarryfields(dcname);
    }
    //endregion

    //region CREATE PARAMETERS FOR GETDEPENDENT FIELD VALUES API
    private JsonObject createParamForGetDependentFieldValues(String field, ArrayList<String> dependentFields) {

        JsonObject params_obj = new JsonObject();
        JsonObject param_obj = new JsonObject();
        JsonObject axp_recid1 = new JsonObject();
        JsonArray _parameters = new JsonArray();

        params_obj.addProperty("axpapp", Const.PROJECT_NAME);
        params_obj.addProperty("s", Const.SEESION_ID);
        params_obj.addProperty("seed", Const.SEED_V);
        params_obj.addProperty("activerow", "0");
        params_obj.addProperty("transid", structName_str);
        params_obj.addProperty("recordid", "0");
        params_obj.addProperty("field", field);
        params_obj.addProperty("pageno", "1");
        params_obj.addProperty("pagesize", "10");
        params_obj.addProperty("frameno", "1");
        params_obj.addProperty("rowno", "000");
        params_obj.addProperty("dcname", "dc1");


        axp_recid1.addProperty("rowno", "001");
        axp_recid1.addProperty("text", "0");

        params_obj.add("axp_recid1", axp_recid1);
        for (int i = 0; i < formModelField.getFields().size(); i++) {
            try {
                String fieldName = formModelField.getFields().get(i).getFldName();

                if (dependentFields.contains(fieldName)) {
                    String fldVal = (String) formModelField.fields.get(i).getData();

                    JsonObject _fieldName = new JsonObject();

                    _fieldName.addProperty("rowno", "001");
                    _fieldName.addProperty("text", fldVal);

                    params_obj.add(fieldName, _fieldName);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        param_obj.add("getdependents", params_obj);
        _parameters.add(param_obj);

        JsonObject body = new JsonObject();
        body.add("_parameters", _parameters);

        CommonUtils.writeLog("getDependency param for " + field + " : " + body.toString());
        return body;
    }


    //endregion
    //region CREATE PARAM FOR SAVE DATA
    private JsonObject createParam_SaveData() {
        JsonObject body = new JsonObject();

        try {
            JsonObject obj_param = new JsonObject();
            JsonObject obj_changedrows = new JsonObject();
            JsonArray obj_axp_recid_jArray = new JsonArray();

            String RecordId = "";
            if (null == structRecId || structRecId.length() <= 0) {
                RecordId = "0";
            } else {
                RecordId = structRecId;
            }

            for (int i = 0; i < dcDetailList.size(); i++) {
                JsonObject obj_axp_recid_i = new JsonObject();
                JsonArray obj_columns_jArray = new JsonArray();
                JsonObject obj_Row_1 = new JsonObject();

                if (dcDetailList.get(i).isGrid()) {
                    obj_changedrows.addProperty(dcDetailList.get(i).getDcName(), "*");
                    JsonArray gridValues = dcDetailList.get(i).getjObj().getAsJsonArray("gridvalue");
                    obj_axp_recid_i.add("axp_recid" + (i + 1), gridValues);
                } else {
                    obj_axp_recid_i.add("axp_recid" + (i + 1), obj_columns_jArray);
                    obj_columns_jArray.add(obj_Row_1);

                    obj_Row_1.addProperty("rowno", "001");
                    obj_Row_1.addProperty("text", RecordId);

                    obj_Row_1.add("columns", dcDetailList.get(i).getjObj());
                }

                obj_axp_recid_jArray.add(obj_axp_recid_i);
            }

            obj_param.addProperty("axpapp", Const.PROJECT_NAME);
            obj_param.addProperty("seed", Const.SEED_V);
            obj_param.addProperty("s", Const.SEESION_ID);
            obj_param.addProperty("transid", structName_str);
            obj_param.add("changedrows", obj_changedrows);

            if (Const.isWrite_SvrLog) {
                obj_param.addProperty("trace", "true");
            }

            if (struct_from.equalsIgnoreCase("report") || struct_from.equalsIgnoreCase("list")) {
                if (structRecId == null) RecordId = "0";
                else RecordId = structRecId;
                obj_param.addProperty("recordid", RecordId);
            } else {
                obj_param.addProperty("recordid", "0");
            }



            obj_param.add("recdata", obj_axp_recid_jArray);

            if (structAttach.equalsIgnoreCase("T")) {

                String fileName = "";
                StringBuilder sb = new StringBuilder();
                for (int i = 0; i < filePathslist.size(); i++) {
                    fileName = filePathslist.get(i).getFilename() + "." + filePathslist.get(i).getType();
                    fileName = fileName.replaceAll("\\s", "");
                    fileName = fileName.replaceAll("-", "");
                    fileName = fileName.replaceAll(":", "");
                    sb.append(",");
                    sb.append(fileName);
                }
                if(fileName.length() >0){
                    sb.deleteCharAt(0);
                }


                String afiles = sb.toString();

                obj_param.addProperty("afiles", afiles);
                obj_param.addProperty("attachmode", Const.ATTACH_MODE_DB);
            }



            if (Const.isWrite_SvrLog) {
                obj_param.addProperty("trace", "true");
            }

            JsonObject obj_param2 = new JsonObject();
            obj_param2.add("savedata", obj_param);

            JsonArray _parameters = new JsonArray();
            _parameters.add(obj_param2);

            body.add("_parameters", _parameters);
            CommonUtils.writeLog("savedata param: " + body.toString());
            CommonUtils.writeLog("Begor save data: " + System.currentTimeMillis());
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return body;
    }
    //endregion

	//region CREATE PARAMETERS FOR WORK FLOW SAVE DATA
    private JsonObject createParam_WF(String actionName, String comments) {
        JsonObject obj_param1 = new JsonObject();
        JsonObject obj_param2 = new JsonObject();
        JsonObject obj_param3 = new JsonObject();
        JsonArray _parameters = new JsonArray();

        obj_param1.addProperty("axpapp", Const.PROJECT_NAME);
        obj_param1.addProperty("s", Const.SEESION_ID);
        obj_param1.addProperty("transid", structName_str);
        obj_param1.addProperty("recordid", structRecId);

        obj_param1.addProperty("actname", actionName);
        obj_param1.addProperty("comments", comments);
        obj_param1.addProperty("changed", "false");
        obj_param1.addProperty("lno", Integer.valueOf(workFlowModel.getLno()));
        obj_param1.addProperty("elno", Integer.valueOf(workFlowModel.getElno()));

        obj_param2.add("wfaction", obj_param1);
        _parameters.add(obj_param2);
        obj_param3.add("_parameters", _parameters);

        return obj_param3;
    }
    //endregion
    //region CREATE PARAM FOR GET DROPDOWN VALUES
    private JsonObject createParam_getDDValues(Fieldlistmodel fieldTable_Ext, JsonObject params_obj) {
        JsonObject obj_bparam = new JsonObject();
        obj_bparam.addProperty("axpapp", Const.PROJECT_NAME);
        obj_bparam.addProperty("seed", Const.SEED_V);
        obj_bparam.addProperty("s", Const.SEESION_ID);
        obj_bparam.addProperty("transid", structName_str);

        obj_bparam.addProperty("sqltext", fieldTable_Ext.getFldsql());
        obj_bparam.addProperty("field", fieldTable_Ext.getFldName());
        obj_bparam.addProperty("value", "");

        if (Const.isWrite_SvrLog) {
            obj_bparam.addProperty("trace", "true");
        }
        obj_bparam.add("params", params_obj);
        JsonObject obj_param = new JsonObject();
        obj_param.add("autogetsearchresult", obj_bparam);

        return obj_param;
    }
    //endregion
    //region CREATE PARAM FOR GET STRUCTURE
    private JsonObject createParam_getStructure() {
        JsonObject obj_param = new JsonObject();
        obj_param.addProperty("axpapp", Const.PROJECT_NAME);
        obj_param.addProperty("seed", Const.SEED_V);
        obj_param.addProperty("s", Const.SEESION_ID);
        obj_param.addProperty("sname", "tstructs");
        obj_param.addProperty("name", structName_str);

        if (Const.isWrite_SvrLog) {
            obj_param.addProperty("trace", "true");
        }

        JsonObject obj_param2 = new JsonObject();
        obj_param2.add("getstructure", obj_param);

        return obj_param2;
    }
    //endregion


    private void deleteDirectory() {
        String folderPath = Environment.getExternalStorageDirectory() + "/Axpert/ImagesFiles";

        File myDir = new File(folderPath);
        if (myDir.exists()) {
            String cmd = "rm -r " + folderPath;
            Runtime runtime = Runtime.getRuntime();
            try {
                runtime.exec(cmd);
            } catch (IOException e) {
            }
        }
    }


    @SuppressLint("RestrictedApi")
    @RequiresApi(api = 16)
    private void displayUi() {
        // One pass per DC. A field belongs to a DC when its dcName matches case-insensitively.
        // Fields with no matching DC are never drawn.
        final ArrayList<Fieldlistmodel> imageList = new ArrayList<>();
        for (int k = 0; k < dcDetailList.size(); k++) {
            boolean isMultiFile = dcDetailList.get(k).isGrid();
            // ll_inner_grid holds every widget built for this DC. The add button and the header
            // row are attached after the field loop.
            LinearLayout ll_inner_grid = new LinearLayout(this);
            TableRow tableRow = null;
            try {
                ll_inner_grid = new LinearLayout(this);
                LinearLayout.LayoutParams ll_layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                ll_layoutParams.setMargins(40, 40, 40, 40);
                ll_inner_grid.setLayoutParams(ll_layoutParams);
                ll_inner_grid.setOrientation(LinearLayout.VERTICAL);
                // A non-grid DC puts its fields straight into the DC's own layout. A grid DC also
                // gets a header row whose first cell is a delete-all button.
                if (!isMultiFile) {
                    dcDetailList.get(k).getLlayout().addView(ll_inner_grid);
                } else {
                    // Pull-to-refresh is stopped and switched off once any grid DC is drawn. It
                    // stays off for the rest of the screen.
                    swipeLayout.setRefreshing(false);
                    swipeLayout.setEnabled(false);
                    getLlayout(k).addView(ll_inner_grid);
                    tableRow = new TableRow(this);
                    ImageButton img_btn_header_deleteAll = new ImageButton(this);
                    img_btn_header_deleteAll.setImageResource(R.drawable.ic_delete_small_24);
                    img_btn_header_deleteAll.setPadding(10, 15, 20, 0);
                    img_btn_header_deleteAll.setBackgroundColor(Color.TRANSPARENT);
                    // A generated id gives the delete-all button a unique id, so it does not clash
                    // with ids from layout files.
                    img_btn_header_deleteAll.setId(View.generateViewId());
                    tableRow.addView(img_btn_header_deleteAll);
                    tableRow.setBackground(ContextCompat.getDrawable(this, R.drawable.border_grid_hdr));
                }

                String dcName = dcDetailList.get(k).getDcName();
                for (int i = 0; i < formModelField.fields.size(); i++) {
                    if (formModelField.fields.get(i).getDcName().equalsIgnoreCase(dcName)) {
                        if (isMultiFile) {
                            // Every field of a grid DC adds a header column, hidden ones included.
                            // The hidden flag is passed on so the column can be sized or hidden to
                            // match.
                            addHDRColumnToGrid(formModelField.fields.get(i).getFldCaption(), formModelField.fields.get(i).getHidden(), tableRow);
                        }
                        // Only the last field of the whole list, not the last field of this DC,
                        // gets the larger bottom margin. With 12 fields, index 11 gets 30 and
                        // every other field gets 10.
                        int bottomMargin = i == formModelField.fields.size() - 1 ? 30 : 10;
                        // Types c, n and t share one text-field builder. The n and t branches
                        // further down adjust it.
                        if (formModelField.fields.get(i).getDataType().equalsIgnoreCase("c") || formModelField.fields.get(i).getDataType().equalsIgnoreCase("n") || formModelField.fields.get(i).getDataType().equalsIgnoreCase("t")) {
                            // isTablet comes from a resource boolean, so the value depends on the
                            // resource qualifier the device matches.
                            boolean isTablet = getResources().getBoolean(R.bool.isTablet);
                            // Fields named "lbl_*" are shown as a plain heading label
                            if (formModelField.fields.get(i).getFldName().toLowerCase().startsWith("lbl_")) {
                                TextView tv_label = new TextView(this);
                                LinearLayout.LayoutParams labelParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                                labelParams.setMargins(20, 20, 20, bottomMargin);
                                tv_label.setLayoutParams(labelParams);
                                tv_label.setTextColor(ContextCompat.getColor(this, R.color.colorPrimaryDark));
                                tv_label.setTypeface(ResourcesCompat.getFont(this, R.font.arial_bold));
                                tv_label.setTextSize(18.0F);
                                tv_label.setGravity(Gravity.CENTER_HORIZONTAL);
                                if (formModelField.fields.get(i).getHidden().equalsIgnoreCase("T")) {
                                    tv_label.setVisibility(View.GONE);
                                }
                                // Label fields store the TextView itself in obj and skip all input
                                // setup.
                                formModelField.fields.get(i).obj = tv_label;
                                ll_inner_grid.addView((View) formModelField.fields.get(i).obj);
                                continue;
                            }
                            TextInputLayout editTextLayout = new TextInputLayout(this);
                            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                            layoutParams.setMargins(20, 20, 20, bottomMargin);
                            editTextLayout.setLayoutParams(layoutParams);
                            // Data width must parse as an int. A non-numeric width throws, and the
                            // outer catch then stops building the rest of this DC.
                            if (formModelField.fields.get(i).getDataWidth().length() > 0) {
                                editTextLayout.setCounterMaxLength(Integer.parseInt(formModelField.fields.get(i).getDataWidth()));
                            }
                            editTextLayout.setHintTextAppearance(R.style.TextLabel);
                            TextInputEditText et_form_text = new TextInputEditText(this);
                            // Read-only fields are disabled, so they take no focus or typing and
                            // show the read-only border.
                            if (formModelField.fields.get(i).getReadonly().equalsIgnoreCase("T")) {
                                et_form_text.setBackground(ContextCompat.getDrawable(this, R.drawable.rounded_border_edittext_readonly));
                                et_form_text.setEnabled(false);
                                editTextLayout.setCounterEnabled(false);
                            } else {
                                et_form_text.setBackground(ContextCompat.getDrawable(this, R.drawable.rounded_border_edittext));
                                editTextLayout.setCounterEnabled(false);
                            }
                            if (!isTablet) {
                                // On phones the field gets a fixed height of 120 px and full width
                                // (-1 is MATCH_PARENT). On tablets it keeps its default size.
                                et_form_text.setLayoutParams(new LinearLayout.LayoutParams(-1, 120));
                            }
                            et_form_text.setPadding(Const.FLD_PADDING_LEFT, Const.FLD_PADDING_TOP, Const.FLD_PADDING_RIGHT, Const.FLD_PADDING_BOTTOM);
                            et_form_text.setInputType(InputType.TYPE_TEXT_FLAG_CAP_SENTENCES | InputType.TYPE_CLASS_TEXT);
                            et_form_text.setMaxLines(1);
                            InputFilter[] filterArray = new InputFilter[1];
                            if (formModelField.fields.get(i).getDataType().equalsIgnoreCase("n")) {
                                String str_fld_decimal = formModelField.fields.get(i).getFld_decimal();
                                if (formModelField.fields.get(i).getDataWidth().length() > 0) {
                                    // A decimal count of "0" or empty means whole numbers only.
                                    // Any other count allows a decimal point.
                                    if (str_fld_decimal.length() > 0 && (!str_fld_decimal.equalsIgnoreCase("0"))) {
                                        et_form_text.setRawInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                                        // One extra character is allowed for the decimal point.
                                        // Width 10 with 2 decimals gives a length limit of 11, at
                                        // most 8 digits before the point and 2 after, e.g.
                                        // 12345678.99.
                                        editTextLayout.setCounterMaxLength(Integer.parseInt(formModelField.fields.get(i).getDataWidth()) + 1);
                                        filterArray[0] = new InputFilter.LengthFilter(Integer.parseInt(formModelField.fields.get(i).getDataWidth()) + 1);
                                        final int max_before_decimal = Integer.parseInt(formModelField.fields.get(i).getDataWidth()) - Integer.parseInt(str_fld_decimal);
                                        final int max_after_decimal = Integer.parseInt(str_fld_decimal);
                                        et_form_text.addTextChangedListener(new TextWatcher() {
                                            @Override
                                            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                                            }

                                            @Override
                                            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                                            }

                                            @Override
                                            public void afterTextChanged(Editable s) {
                                                // The watcher reads the field text, not s. An empty
                                                // field returns early, so the user can clear it
                                                // completely.
                                                String str1 = et_form_text.getText().toString();
                                                if (str1.isEmpty()) return;
                                                String str2 = CommonUtils.perfectDecimal(str1, max_before_decimal, max_after_decimal);

                                                // The text is rewritten only when perfectDecimal
                                                // changed it. setText fires this watcher again, and
                                                // the equality check is what ends that second pass.
                                                if (!str2.equals(str1)) {
                                                    et_form_text.setText(str2);
                                                    int pos = et_form_text.getText().length();
                                                    // After a rewrite the cursor is moved to the end, so
                                                    // typing carries on after the trimmed text.
                                                    et_form_text.setSelection(pos);
                                                }
                                            }
                                        });
                                    } else {
                                        // Whole-number fields limit input to the data width with
                                        // no allowance for a point. Width 5 allows 99999.
                                        et_form_text.setInputType(InputType.TYPE_CLASS_NUMBER);
                                        editTextLayout.setCounterMaxLength(Integer.parseInt(formModelField.fields.get(i).getDataWidth()));
                                        filterArray[0] = new InputFilter.LengthFilter(Integer.parseInt(formModelField.fields.get(i).getDataWidth()));
                                    }
                                }
                                // Numbers are right-aligned in the box.
                                et_form_text.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_END);
                                et_form_text.setGravity(Gravity.LEFT);
                            }
                            if (formModelField.fields.get(i).getDataType().equalsIgnoreCase("t")) {
                                // Type t replaces the whole input type, dropping the text class
                                // and sentence capitalisation set above. It shows 3 to 5 lines and
                                // scrolls inside the box beyond that.
                                et_form_text.setInputType(InputType.TYPE_TEXT_FLAG_MULTI_LINE);
                                et_form_text.setSingleLine(false);
                                et_form_text.setMinLines(3);
                                et_form_text.setGravity(Gravity.TOP | Gravity.LEFT);
                                et_form_text.setMaxLines(5);
                                et_form_text.setOverScrollMode(View.OVER_SCROLL_ALWAYS);
                                et_form_text.setScrollBarStyle(View.SCROLLBARS_INSIDE_INSET);
                                et_form_text.setVerticalScrollBarEnabled(true);
                            }

                            // Non-numeric fields are limited to the data width here. Numeric
                            // fields got their limit in the n branch above.
                            if (formModelField.fields.get(i).getDataWidth().length() > 0) {
                                if (!formModelField.fields.get(i).getDataType().equalsIgnoreCase("n")) {
                                    filterArray[0] = new InputFilter.LengthFilter(Integer.parseInt(formModelField.fields.get(i).getDataWidth()));
                                }
                            }
                            et_form_text.setFilters(filterArray);
                            // A caption containing "*" marks a required field. Only the text
                            // before the first asterisk is kept, plus a " * " marker, so
                            // "Name*req" shows as "Name * ".
                            if (!formModelField.fields.get(i).getFldCaption().contains("*")) {
                                et_form_text.setHint(formModelField.fields.get(i).getFldCaption());
                            } else {
                                et_form_text.setHint(formModelField.fields.get(i).getFldCaption().split("\\*")[0] + " * ");
                            }
                            // This runs after the n and t settings, so a non-empty password char
                            // always wins and the field is masked.
                            if (formModelField.fields.get(i).getPassword_char().length() > 0) {
                                et_form_text.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                            }
                            editTextLayout.addView(et_form_text);
                            // For c, n and t, obj is the TextInputLayout, not the edit text inside
                            // it.
                            formModelField.fields.get(i).obj = editTextLayout;
                            ll_inner_grid.addView((View) formModelField.fields.get(i).obj);
                            if (!formModelField.fields.get(i).getHidden().equalsIgnoreCase("T") && formModelField.fields.get(i).getReadonly().equalsIgnoreCase("T")) {
                            }
                            // The cursor is shown on touch. Returning false lets the normal touch
                            // handling still focus the field and place the cursor.
                            et_form_text.setOnTouchListener(new View.OnTouchListener() {
                                @Override
                                public boolean onTouch(View v, MotionEvent event) {
                                    et_form_text.setCursorVisible(true);
                                    return false;
                                }
                            });
                            // A final copy of i is needed because the anonymous watcher cannot
                            // capture the loop variable.
                            final int fieldIndex = i;
                            et_form_text.addTextChangedListener(new TextWatcher() {
                                @Override
                                public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {
                                    // Any change marks the form as changed, including changes made
                                    // by code. The latitude, longitude and IMEI prefills below and
                                    // the decimal rewrite all set the flag.
                                    isDataChanged = true;
                                }

                                @Override
                                public void onTextChanged(CharSequence s, int i, int i1, int i2) {

                                }

                                @Override
                                public void afterTextChanged(Editable editable) {
                                    // Empty text is not copied to the model. After the field is
                                    // cleared, the model keeps its last non-empty value.
                                    if (!et_form_text.getText().toString().isEmpty()) {
                                        formModelField.fields.get(fieldIndex).setValue(et_form_text.getText().toString());
                                    }
                                }
                            });
                            et_form_text.addTextChangedListener(new FieldTextWatcher(this, i, et_form_text));
                            if (formModelField.fields.get(i).getHidden().equalsIgnoreCase("T")) {
                                editTextLayout.setVisibility(View.GONE);
                            }
                            String barCodeFld = formModelField.fields.get(i).getFldName().toLowerCase();
                            // Field names starting with barqr_ or barqrsubmit_ get a scan icon.
                            // This touch listener replaces the cursor one set above, so touches go
                            // to barcodescanopen. Returning false keeps normal touch handling.
                            if (barCodeFld.startsWith("barqr_") || barCodeFld.startsWith("barqrsubmit_")) {
                                et_form_text.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.barqrcode, 0);
                                et_form_text.setOnTouchListener(new View.OnTouchListener() {
                                    @Override
                                    public boolean onTouch(View v, MotionEvent event) {
                                        barcodescanopen(event, et_form_text, fieldIndex);
                                        return false;
                                    }
                                });

                                // The click handler brings the cursor and soft keyboard back, so
                                // the field can still be typed in by hand.
                                et_form_text.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        et_form_text.setCursorVisible(true);
                                        CommonUtils.showSoftKeyboard(FormActivity.this, et_form_text);
                                    }
                                });
                            }
                            // In a geo-enabled structure, fields named latitude and longitude are
                            // filled with the current coordinates when built. If no location is
                            // known yet they show "0.0".
                            if (structwithgeo.equalsIgnoreCase("T")) {
                                if (formModelField.fields.get(i).getFldName().equalsIgnoreCase("latitude")) {
                                    et_form_text.setText(String.valueOf(latitude));
                                }
                                if (formModelField.fields.get(i).getFldName().equalsIgnoreCase("longitude")) {
                                    et_form_text.setText(String.valueOf(longitude));
                                }
                            }
                            // Field names starting with IMEI_ (any case) are filled with the
                            // device IMEI at build time.
                            if (formModelField.fields.get(i).getFldName().toUpperCase().startsWith("IMEI_")) {
                                et_form_text.setText(CommonUtils.getDeviceIMEI(this));
                            }
                        } else if (formModelField.fields.get(i).getDataType().equalsIgnoreCase("ss")) {
                            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                            layoutParams.setMargins(0, 0, 20, bottomMargin);
                            // The spinner caption uses the same asterisk rule as text fields.
                            String Dcaption = "";
                            if (formModelField.fields.get(i).getFldCaption().contains("*")) {
                                Dcaption = formModelField.fields.get(i).getFldCaption().split("\\*")[0] + " * ";
                            } else {
                                Dcaption = formModelField.fields.get(i).getFldCaption();
                            }
                            // A final copy of the field name is kept so the selection listener can
                            // match it against dependency rules.
                            final String finalSpnrFieldName = formModelField.fields.get(i).getFldName();
                            final XmlGuiPickOne spnr = new XmlGuiPickOne(this, formModelField.fields.get(i), Dcaption, layoutParams);

                            final SearchableSpinner spnrFrom = spnr.spinnerView();
                            final Fieldlistmodel fieldValue = formModelField.fields.get(i);

                            spnrFrom.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                @Override
                                public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {


                                    // The keyboard is hidden on every selection, even an empty
                                    // one.
                                    CommonUtils.hideSoftKeyboardBtn(FormActivity.this, spnrFrom);
                                    String descriptionValue = "";
                                    // Only a non-empty value counts as a change and starts
                                    // dependency handling.
                                    if (spnr.getValue().length() > 0) {
                                        isDataChanged = true;
                                        if (spnrFrom != null) {
                                            if (spnrFrom.getSelectedItem() != null) {
                                                descriptionValue = spnrFrom.getSelectedItem().toString();
                                            }
                                        }
                                        if (depententlist.size() > 0) {

                                            for (int cd = 0; cd < depententlist.size(); cd++) {
                                                if (depententlist.get(cd).getMfield() != null) {
                                                    String limitField = depententlist.get(cd).getMfield().toLowerCase().trim();
                                                    // Matching is by substring on trimmed, lower-cased
                                                    // names. A field named "qty" also matches a rule
                                                    // whose Mfield is "qty_total".
                                                    if (limitField.contains(finalSpnrFieldName.toLowerCase().trim())) {

                                                        String rtype = depententlist.get(cd).getRtype();
                                                        // Rules of type gm are skipped here.
                                                        if (!rtype.equalsIgnoreCase("gm")) {

                                                            String limitFieldExpression = depententlist.get(cd).getMfield();
                                                            String dfield = depententlist.get(cd).getDfield();
                                                            final ArrayList<String> ddlist = depententlist.get(cd).getDfieldList();

                                                            for (int d = 0; d < doformlist.size(); d++) {
                                                                String dependency_field_sno = doformlist.get(d).getN().trim().toLowerCase();
                                                                // doformlist entries are matched to the rule when
                                                                // their N equals the rule's Mfield.
                                                                if (depententlist.get(cd).getMfield().trim().toLowerCase().equalsIgnoreCase(dependency_field_sno)) {
                                                                    String str_dpm = doformlist.get(d).getStr_dpm();
                                                                    if (str_dpm.length() > 0) {
                                                                        String str_dp = getFillValue(fieldValue, descriptionValue);
                                                                        // str_dpm is a comma list of target field numbers.
                                                                        // The fill value is a "~" list of values taken from
                                                                        // the selected description. Targets and values are
                                                                        // paired by position, and empty values are skipped
                                                                        // so they do not overwrite a target.
                                                                        List<String> listDataset = Arrays.asList(str_dpm.split("\\,"));
                                                                        List<String> listValue = Arrays.asList(str_dp.split("\\~"));
                                                                        for (int fillV = 0; fillV < Math.min(listDataset.size(), listValue.size()); fillV++) {
                                                                            String fieldSno = listDataset.get(fillV);
                                                                            String fieldValue = listValue.get(fillV);
                                                                            if (fieldValue.length() > 0)
                                                                                fillDataToFields(fieldSno, fieldValue);
                                                                        }
                                                                    }
                                                                }
                                                            }

                                                            ArrayList<String> mfieldlist = new ArrayList<>();
                                                            // For rule types other than fl, a call runs only
                                                            // when a description was selected. In offline mode
                                                            // it is a local "default" lookup; otherwise a server
                                                            // call with the master field.
                                                            if (!rtype.equalsIgnoreCase("fl") && descriptionValue.length() > 0) {
                                                                mfieldlist.add(limitFieldExpression);
                                                                // Offline mode is on when structOfflineMode is "t"
                                                                // in any case.
                                                                if (structOfflineMode.toLowerCase().equalsIgnoreCase("t")) {
                                                                    getDependencyCallByFieldOffline("default", fieldValue, limitFieldExpression, dfield, mfieldlist, "");
                                                                } else {
                                                                    getDependencyCallByField(rtype, limitFieldExpression, dfield, mfieldlist, ddlist);
                                                                }
                                                            } else if (structOfflineMode.toLowerCase().equalsIgnoreCase("t")) {
                                                                getDependencyCallByFieldOffline("fill", fieldValue, limitFieldExpression, dfield, mfieldlist, descriptionValue);
                                                            } else {
                                                                mfieldlist.add(limitFieldExpression);
                                                                getDependencyCallByField(rtype, limitFieldExpression, dfield, mfieldlist, ddlist);
                                                            }
                                                        }

                                                    }
                                                }
                                            }
                                        }
                                    }


                                }

                                @Override
                                public void onNothingSelected(AdapterView<?> adapterView) {
                                    Toast.makeText(getApplicationContext(), "hi", Toast.LENGTH_SHORT).show();
                                }
                            });

                            // Focusing the spinner hides the keyboard, because the spinner needs
                            // no typing.
                            spnr.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                                @Override
                                public void onFocusChange(View view, boolean b) {
                                    CommonUtils.hideSoftKeyboardCurrent(FormActivity.this);
                                }
                            });


                            // For ss, obj is the XmlGuiPickOne wrapper, not the SearchableSpinner.
                            formModelField.fields.get(i).obj = spnr;
                            ll_inner_grid.addView((View) formModelField.fields.get(i).obj);

                        } else if (formModelField.fields.get(i).getDataType().equalsIgnoreCase("d")) {
                            String fieldCaption = formModelField.fields.get(i).getFldCaption();
                            String fieldWidth = formModelField.fields.get(i).getDataWidth();
                            LinearLayout my_ll = new LinearLayout(this);

                            ll_layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                            ll_layoutParams.setMargins(20, 20, 20, bottomMargin);
                            my_ll.setOrientation(LinearLayout.VERTICAL);
                            my_ll.setLayoutParams(ll_layoutParams);

                            LinearLayout my_ll_date = new LinearLayout(this);
                            my_ll_date.setOrientation(LinearLayout.VERTICAL);

                            TextView tv_fld_caption = new TextView(this);
                            if (formModelField.fields.get(i).getFldCaption().contains("*")) {
                                tv_fld_caption.setText(formModelField.fields.get(i).getFldCaption().split("\\*")[0] + " * ");
                            } else {
                                tv_fld_caption.setText(fieldCaption);
                            }
                            tv_fld_caption.setPadding(Const.FLD_PADDING_LEFT, 2, 0, 0);
                            tv_fld_caption.setTextColor(getResources().getColor(R.color.fieldCaptionColor));
                            my_ll.addView(tv_fld_caption);
                            boolean isTablet = getResources().getBoolean(R.bool.isTablet);
                            // The date field uses the platform spinner style, so it looks like a
                            // drop-down rather than a text box.
                            final EditText et_date = new EditText(this, null, android.R.style.Widget_DeviceDefault_Light_Spinner);
                            if (formModelField.fields.get(i).getReadonly().equalsIgnoreCase("T")) {
                                my_ll_date.setBackground(ContextCompat.getDrawable(this, R.drawable.rounded_border_edittext_readonly));
                                et_date.setEnabled(false);
                            } else {
                                my_ll_date.setBackground(ContextCompat.getDrawable(this, R.drawable.rounded_border_edittext));
                            }
                            if (!isTablet) {
                                et_date.setLayoutParams(new LinearLayout.LayoutParams(-1, 120));
                            }
                            et_date.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.iconcalendar_new, 0);
                            et_date.setFocusable(true);
                            et_date.setFocusableInTouchMode(true);
                            // Without a key listener the field stays focusable but cannot be typed
                            // in. Its text is set only by the picker and the Clear button.
                            et_date.setKeyListener(null);
                            et_date.setPadding(Const.FLD_PADDING_LEFT - 10, Const.FLD_PADDING_TOP, Const.FLD_PADDING_RIGHT, Const.FLD_PADDING_BOTTOM);
                            et_date.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
                            final int dateIndex = i;
                            et_date.addTextChangedListener(new TextWatcher() {
                                @Override
                                public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {
                                    isDataChanged = true;
                                }

                                @Override
                                public void onTextChanged(CharSequence s, int i, int i1, int i2) {

                                }

                                @Override
                                public void afterTextChanged(Editable editable) {
                                    // Unlike text fields, every change is copied to the model,
                                    // including an empty text after Clear.
                                    formModelField.fields.get(dateIndex).setValue(et_date.getText().toString());
                                }
                            });
                            et_date.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    et_date.setFocusableInTouchMode(true);
                                    CommonUtils.hideSoftKeyboard(FormActivity.this);
                                    Calendar calendar = Calendar.getInstance();
                                    String dateText = et_date.getText().toString().trim();
                                    int day;
                                    int year;
                                    int month;
                                    // Existing text is read in day, month, year order with "-" or
                                    // "/" as separator. The month is reduced by one because
                                    // Calendar and the picker count months from 0, so month 3
                                    // opens as 2.
                                    if (dateText != null && dateText.length() > 0) {
                                        String dateSeparator = CommonUtils.getDateSeparator(dateText);
                                        day = 0;
                                        if (dateSeparator.trim().equalsIgnoreCase("-")) {
                                            String[] dateParts = dateText.split("-");
                                            year = Integer.parseInt(dateParts[2]);
                                            month = Integer.parseInt(dateParts[1]) - 1;
                                            day = Integer.parseInt(dateParts[0]);
                                        } else if (dateSeparator.trim().equalsIgnoreCase("/")) {
                                            String[] dateParts = dateText.split("/");
                                            year = Integer.parseInt(dateParts[2]);
                                            month = Integer.parseInt(dateParts[1]) - 1;
                                            day = Integer.parseInt(dateParts[0]);
                                        } else {
                                            // Any other separator leaves day, month and year at 0
                                            // for the picker.
                                            month = 0;
                                            year = 0;
                                        }
                                    } else {
                                        // An empty field opens the picker on today's date.
                                        year = calendar.get(Calendar.YEAR);
                                        month = calendar.get(Calendar.MONTH);
                                        day = calendar.get(Calendar.DAY_OF_MONTH);
                                    }
                                    DatePickerDialog datePickerDialog = new DatePickerDialog(FormActivity.this, new DatePickerDialog.OnDateSetListener() {
                                        @Override
                                        public void onDateSet(DatePicker datePicker, int selectedYear, int selectedMonth, int selectedDay) {
                                            // The picker month is 0-based, so 1 is added back
                                            // before the text goes through getShowDate for
                                            // display.
                                            String showDate = CommonUtils.getShowDate(selectedDay + "/" + (selectedMonth + 1) + "/" + selectedYear);
                                            et_date.setText(showDate);
                                        }
                                    }, year, month, day);
                                    // The neutral Clear button empties the field only if it has
                                    // text. The watcher then clears the model value.
                                    datePickerDialog.setButton(DialogInterface.BUTTON_NEUTRAL, "Clear", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialogInterface, int which) {
                                            if (which == DialogInterface.BUTTON_NEUTRAL && et_date.getText().toString().trim().length() > 0) {
                                                et_date.setText("");
                                            }
                                        }
                                    });
                                    datePickerDialog.show();
                                }
                            });
                            // The length limit applies only when a data width is given.
                            InputFilter[] dateFilterArray = new InputFilter[1];
                            if (formModelField.fields.get(i).getDataWidth().length() > 0) {
                                dateFilterArray[0] = new InputFilter.LengthFilter(Integer.parseInt(fieldWidth));
                            }
                            et_date.setFilters(dateFilterArray);
                            et_date.setMaxLines(1);
                            // For d, obj is the EditText itself; its border comes from the
                            // wrapping layout.
                            formModelField.fields.get(i).obj = et_date;
                            my_ll_date.addView((View) formModelField.fields.get(i).obj);
                            my_ll.addView(my_ll_date);
                            ll_inner_grid.addView(my_ll);
                            // A hidden date hides its caption, its container and the field.
                            if (formModelField.fields.get(i).getHidden().equalsIgnoreCase("T")) {
                                tv_fld_caption.setVisibility(View.GONE);
                                my_ll.setVisibility(View.GONE);
                                et_date.setVisibility(View.GONE);
                            }
                        } else if (formModelField.fields.get(i).getDataType().equalsIgnoreCase("rg")) {
                            String fieldCaption = "";
                            String fieldName = formModelField.fields.get(i).getFldName();
                            fieldCaption = formModelField.fields.get(i).getFldCaption();
                            String fieldWidth = formModelField.fields.get(i).getDataWidth();
                            LinearLayout my_ll = new LinearLayout(this);

                            ll_layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                            ll_layoutParams.setMargins(20, 20, 20, 0);
                            my_ll.setOrientation(LinearLayout.VERTICAL);
                            my_ll.setLayoutParams(ll_layoutParams);

                            LinearLayout my_ll_spinner = new LinearLayout(this);
                            LinearLayout.LayoutParams spinnerLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                            my_ll_spinner.setLayoutParams(spinnerLayoutParams);

                            my_ll_spinner.setBackground(ContextCompat.getDrawable(this, R.drawable.rounded_border_edittext));

                            TextView tv_fld_caption = new TextView(this);
                            LinearLayout.LayoutParams fld_caption_tvLayout = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                            fld_caption_tvLayout.setMargins(0, 5, 0, 0);
                            tv_fld_caption.setLayoutParams(fld_caption_tvLayout);

                            tv_fld_caption.setPadding(Const.FLD_PADDING_LEFT, 0, 0, 0);
                            tv_fld_caption.setTextColor(getResources().getColor(R.color.fieldCaptionColor));
                            if (formModelField.fields.get(i).getFldCaption().contains("*")) {
                                tv_fld_caption.setText(formModelField.fields.get(i).getFldCaption().split("\\*")[0] + " * ");
                            } else {
                                tv_fld_caption.setText(fieldCaption);
                            }
                            my_ll.addView(tv_fld_caption);
                            // For rg, obj is the RadioGroup. No buttons are added in this method.
                            RadioGroup rg = new RadioGroup(this);
                            rg.setPadding(Const.FLD_PADDING_LEFT - 20, Const.FLD_PADDING_TOP, Const.FLD_PADDING_RIGHT, Const.FLD_PADDING_BOTTOM);
                            formModelField.fields.get(i).obj = rg;
                            my_ll_spinner.addView((View) formModelField.fields.get(i).obj);
                            my_ll.addView(my_ll_spinner);
                            ll_inner_grid.addView(my_ll);

                            final Fieldlistmodel fieldValue = formModelField.fields.get(i);
                            final String mFields = fieldName;

                            rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                                @SuppressLint("ResourceType")
                                @Override
                                public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                                    // The id is -1 when the group is cleared, so nothing runs
                                    // then. Each button's tag holds the value passed on.
                                    if (radioGroup.getCheckedRadioButtonId() > -1) {
                                        String radVal = radioGroup.findViewById(checkedId).getTag().toString();
                                        if (depententlist.size() > 0) {
                                            for (int j = 0; j < depententlist.size(); j++) {
                                                if (depententlist.get(j).getMfield() != null) {
                                                    String limitField = depententlist.get(j).getMfield().toLowerCase().trim();
                                                    // Rules are matched by substring on trimmed,
                                                    // lower-cased names, the same as for spinners.
                                                    if (limitField.contains(mFields.toLowerCase().trim())) {
                                                        // The fill rule comes from the doformlist entry whose
                                                        // N equals the rule's Mfield, as in the spinner path.
                                                        String limitFieldExpression = getDpmForField(depententlist.get(j).getMfield());
                                                        // The fill uses the same comma and "~" pairing as
                                                        // the spinner path, with the radio value as input.
                                                        if (limitFieldExpression.length() > 0) {
                                                            String str_dp = getFillValue(fieldValue, radVal);
                                                            List<String> listDataset = Arrays.asList(limitFieldExpression.split("\\,"));
                                                            List<String> listValue = Arrays.asList(str_dp.split("\\~"));
                                                            for (int fillV = 0; fillV < Math.min(listDataset.size(), listValue.size()); fillV++) {
                                                                String fieldSno = listDataset.get(fillV);
                                                                String fieldValue = listValue.get(fillV);
                                                                if (fieldValue.length() > 0)
                                                                    fillDataToFields(fieldSno, fieldValue);
                                                            }
                                                        }


                                                        String rtype = depententlist.get(j).getRtype();
                                                        if (!rtype.equalsIgnoreCase("gm")) {
                                                            String limitFieldExpression1 = depententlist.get(j).getMfield();
                                                            final String dfield = depententlist.get(j).getDfield();
                                                            final ArrayList<String> ddlist = depententlist.get(j).getDfieldList();

                                                            ArrayList<String> mfieldlist = new ArrayList<>();
                                                            // An sp rule asks for its dependent field data from
                                                            // the server using the master field.
                                                            if (rtype.equalsIgnoreCase("sp")) {
                                                                mfieldlist.add(limitFieldExpression1);
                                                                getDependencyCallByField(rtype, limitFieldExpression1, dfield, mfieldlist, ddlist);
                                                            } else if (rtype.equalsIgnoreCase("fl")) {
                                                                for (int fd = 0; fd < selecteddependencyvalue.size(); fd++) {
                                                                    if (selecteddependencyvalue.get(fd).getDep_strN().contains(mFields)) {
                                                                        String fldsnolist = selecteddependencyvalue.get(fd).getDep_strdpm();
                                                                        String fldvalist = selecteddependencyvalue.get(fd).getDep_strdp();
                                                                        List<String> listDataset = Arrays.asList(fldsnolist.split(","));
                                                                        List<String> listValue = Arrays.asList(fldvalist.split("\\~"));
                                                                        String mfieldval = selecteddependencyvalue.get(fd).getDep_strV();
                                                                        if (radVal.equalsIgnoreCase(mfieldval)) {
                                                                            for (int mft = 0; mft < Math.min(listDataset.size(), listValue.size()); mft++) {
                                                                                String fieldSno = listDataset.get(mft);
                                                                                String fieldValue = listValue.get(mft);
                                                                                if (fieldValue.length() > 0)
                                                                                    fillDataToFields(fieldSno, fieldValue);
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            });
                            // A hidden group hides its caption and border along with it.
                            if (formModelField.fields.get(i).getHidden().equalsIgnoreCase("T")) {
                                my_ll.setVisibility(View.GONE);
                            }
                            if (formModelField.fields.get(i).getReadonly().equalsIgnoreCase("T")) {
                                my_ll_spinner.setBackground(ContextCompat.getDrawable(this, R.drawable.rounded_border_edittext_readonly));
                            } else {
                                my_ll_spinner.setBackground(ContextCompat.getDrawable(this, R.drawable.rounded_border_edittext));
                            }
                        } else if (formModelField.fields.get(i).getDataType().equalsIgnoreCase("cb")) {
                            String fldName = formModelField.fields.get(i).getFldName();
                            String fldCap = formModelField.fields.get(i).getFldCaption();
                            String dataType = formModelField.fields.get(i).getDataWidth();
                            LinearLayout cbLayout = new LinearLayout(this);
                            ll_layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                            ll_layoutParams.setMargins(20, 30, 20, 0);
                            cbLayout.setOrientation(LinearLayout.VERTICAL);
                            cbLayout.setLayoutParams(ll_layoutParams);

                            AppCompatCheckBox chekBox = new AppCompatCheckBox(this);
                            // Checked and unchecked states use the same tint, so the box colour
                            // does not change with its state.
                            int[][] states = new int[][]{
                                    new int[]{-android.R.attr.state_checked},
                                    new int[]{android.R.attr.state_checked}
                            };

                            int[] colors = new int[]{
                                    Color.parseColor("#1751bd"),
                                    Color.parseColor("#1751bd")
                            };
                            ColorStateList colorList = new ColorStateList(states, colors);
                            chekBox.setSupportButtonTintList(colorList);
                            LinearLayout.LayoutParams cb_layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                            cb_layoutParams.setMargins(20, 5, 50, 0);
                            chekBox.setLayoutParams(cb_layoutParams);
                            if (formModelField.fields.get(i).getFldCaption().contains("*")) {
                                chekBox.setText(formModelField.fields.get(i).getFldCaption().split("\\*")[0] + " * ");
                            } else {
                                chekBox.setText(fldCap);
                            }


                            chekBox.setPadding(0, 0, 0, 0);
                            // The caption without asterisk trimming is kept as the checkbox tag.
                            chekBox.setTag(fldCap);
                            formModelField.fields.get(i).obj = chekBox;
                            cbLayout.addView((View) formModelField.fields.get(i).obj);
                            ll_inner_grid.addView(cbLayout);
                            if (formModelField.fields.get(i).getHidden().equalsIgnoreCase("T")) {
                                cbLayout.setVisibility(View.GONE);
                            }
                            if (formModelField.fields.get(i).getReadonly().equalsIgnoreCase("T")) {
                                chekBox.setEnabled(false);
                            }
                        } else if (formModelField.fields.get(i).getDataType().equalsIgnoreCase("i") && formModelField.fields.get(i).getHidden().equalsIgnoreCase("F")) {
                            // Every shown image field of the form is listed by the FAB's Images popup.
                            imageList.add(formModelField.fields.get(i));
                            // Field names starting with sig_ (case-sensitive) get a signature
                            // field instead of a photo box.
                            if (formModelField.fields.get(i).getFldName().startsWith("sig_")) {
                                CreateSignatureField(formModelField.fields.get(i).getFldName(), i, ll_inner_grid);
                            } else {
                                TextView tv_fld_caption = new TextView(this);
                                LinearLayout.LayoutParams textView_layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                                textView_layoutParams.setMargins(25, 15, 0, 0);
                                tv_fld_caption.setLayoutParams(textView_layoutParams);
                                tv_fld_caption.setPadding(20, 0, 0, 0);
                                tv_fld_caption.setText(formModelField.fields.get(i).getFldCaption());
                                tv_fld_caption.setTextColor(getResources().getColor(R.color.fieldCaptionColor));
                                ll_inner_grid.addView(tv_fld_caption);

                                LinearLayout ll_photo = new LinearLayout(this);
                                // The photo box is a fixed 500 by 500 px.
                                LinearLayout.LayoutParams imgParams = new LinearLayout.LayoutParams(500, 500);
                                imgParams.setMargins(20, 5, 50, 0);
                                ll_photo.setLayoutParams(imgParams);
                                ll_photo.setPadding(30, 0, 0, 0);
                                ll_photo.setBackground(ContextCompat.getDrawable(this, R.drawable.rounded_image_border));
                                fld_image = new ImageView(this);
                                LinearLayout.LayoutParams imgParams2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                                        LinearLayout.LayoutParams.MATCH_PARENT);
                                imgParams2.setMargins(5, 10, 5, 10);
                                imgParams2.gravity = Gravity.CENTER_VERTICAL | Gravity.CENTER_HORIZONTAL;
                                fld_image.setLayoutParams(imgParams2);
                                // The field index is kept both as the view tag and as the field
                                // uid, so the image can be traced back to its field.
                                fld_image.setTag(i);
                                formModelField.fields.get(i).setUid(i + "");
                                // imageTempName holds the name of the image field built last.
                                imageTempName = formModelField.fields.get(i).getFldName();
                                try {
                                    // Any image already stored on the field is shown. An exception
                                    // while wrapping it is printed and the placeholder is used.
                                    if (formModelField.fields.get(i).getImage() != null) {
                                        BitmapDrawable ob = new BitmapDrawable(getResources(), formModelField.fields.get(i).getImage());
                                        fld_image.setImageDrawable(ob);
                                        formModelField.fields.get(i).setHaveImage(true);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }


                                // Without an image, the attach placeholder is shown.
                                if (!formModelField.fields.get(i).isHaveImage()) {
                                    Bitmap bm = BitmapFactory.decodeResource(this.getResources(), R.drawable.attach_img);
                                    BitmapDrawable ob = new BitmapDrawable(getResources(), bm);
                                    fld_image.setImageDrawable(ob);
                                    formModelField.fields.get(i).setHaveImage(false);
                                } else {
                                    BitmapDrawable ob = new BitmapDrawable(getResources(), formModelField.fields.get(i).getImage());
                                    fld_image.setImageDrawable(ob);
                                    // A field that already has an image has its status cleared.
                                    formModelField.fields.get(i).setStatus(false);
                                    formModelField.fields.get(i).setHaveImage(true);

                                }

                                final int finalI4 = i;
                                // Tapping the image starts capture for this field by its index.
                                fld_image.setOnClickListener(new View.OnClickListener() {
                                    public void onClick(View v) {
                                        captureImage(finalI4, formModelField.fields.get(finalI4).getFldName(), fld_image, formModelField.fields.get(finalI4), formModelField);

                                    }
                                });
                                formModelField.fields.get(i).obj = fld_image;
                                ll_photo.addView((View) formModelField.fields.get(i).obj);
                                ll_inner_grid.addView(ll_photo);
                            }
                        } else if (formModelField.fields.get(i).getDataType().equalsIgnoreCase("cl")) {
                            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                            layoutParams.setMargins(10, 10, 10, 0);

                            String captionFld_name;
                            if (formModelField.fields.get(i).getFldCaption().contains("*")) {
                                String[] lbl_caption_flds = formModelField.fields.get(i).getFldCaption().split("\\*");
                                captionFld_name = lbl_caption_flds[0] + " * ";
                            } else {
                                captionFld_name = formModelField.fields.get(i).getFldCaption();
                            }
                            final String titleName = formModelField.fields.get(i).getFldName();
                            // For cl, obj is the XmlGuiCheckbox wrapper. The read-only and hidden
                            // flags are passed to it instead of being applied here.
                            XmlGuiCheckbox xmlGuiCheckbox = new XmlGuiCheckbox(this, formModelField.fields.get(i).getReadonly(), formModelField.fields.get(i).getHidden(), captionFld_name, "", layoutParams);
                            ListView listView = xmlGuiCheckbox.listView();
                            final Fieldlistmodel fieldValue = formModelField.fields.get(i);
                            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                                }
                            });
                            formModelField.fields.get(i).obj = xmlGuiCheckbox;
                            ll_inner_grid.addView((View) formModelField.fields.get(i).obj);

                        } else if (formModelField.fields.get(i).getDataType().equalsIgnoreCase("s")) {
                            TextInputLayout editTextLayout = new TextInputLayout(this);
                            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                            layoutParams.setMargins(20, 20, 20, bottomMargin);
                            editTextLayout.setLayoutParams(layoutParams);
                            editTextLayout.setHintTextAppearance(R.style.TextLabel);
                            EditText et_form_text = new EditText(this);
                            et_form_text.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.gradient_spinner, 0);
                            // The field cannot take focus, so a tap acts as a click that opens the
                            // search dialog.
                            et_form_text.setFocusable(false);
                            boolean isTablet = getResources().getBoolean(R.bool.isTablet);
                            if (formModelField.fields.get(i).getReadonly().equalsIgnoreCase("T")) {
                                et_form_text.setBackground(ContextCompat.getDrawable(this, R.drawable.rounded_border_edittext_readonly));
                                et_form_text.setEnabled(false);
                                editTextLayout.setCounterEnabled(false);
                            } else {
                                et_form_text.setBackground(ContextCompat.getDrawable(this, R.drawable.rounded_border_edittext));
                                editTextLayout.setCounterEnabled(false);
                            }
                            if (!isTablet) {
                                et_form_text.setLayoutParams(new LinearLayout.LayoutParams(-1, 120));
                            }
                            et_form_text.setPadding(Const.FLD_PADDING_LEFT, Const.FLD_PADDING_TOP, Const.FLD_PADDING_RIGHT, Const.FLD_PADDING_BOTTOM);
                            et_form_text.setInputType(InputType.TYPE_TEXT_FLAG_CAP_SENTENCES | InputType.TYPE_CLASS_TEXT);
                            et_form_text.setMaxLines(1);
                            InputFilter[] filterArray = new InputFilter[1];
                            // The data type is always s here, so the width limit always applies
                            // when a width is given.
                            if (formModelField.fields.get(i).getDataWidth().length() > 0) {
                                if (!formModelField.fields.get(i).getDataType().equalsIgnoreCase("n")) {
                                    filterArray[0] = new InputFilter.LengthFilter(Integer.parseInt(formModelField.fields.get(i).getDataWidth()));
                                }
                            }
                            if (!formModelField.fields.get(i).getFldCaption().contains("*")) {
                                et_form_text.setHint(formModelField.fields.get(i).getFldCaption());
                            } else {
                                et_form_text.setHint(formModelField.fields.get(i).getFldCaption().split("\\*")[0] + " * ");
                            }
                            if (formModelField.fields.get(i).getPassword_char().length() > 0) {
                                et_form_text.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                            }
                            editTextLayout.addView(et_form_text);
                            final ArrayList<String> items = new ArrayList<>();
                            SpinnerDialog spinnerDialog;
                            spinnerDialog = new SpinnerDialog(FormActivity.this, items, "Select or Search " + formModelField.getFields().get(i).getFldCaption(), et_form_text);
                            spinnerDialog.setTitleColor(getResources().getColor(R.color.floatingActionColor));
                            spinnerDialog.setSearchIconColor(getResources().getColor(R.color.floatingActionColor));
                            spinnerDialog.setSearchTextColor(getResources().getColor(R.color.colorBlack));
                            spinnerDialog.setCloseColor(getResources().getColor(R.color.floatingActionColor));
                            spinnerDialog.setCancellable(true);
                            spinnerDialog.setShowKeyboard(false);
                            final int finalI3 = i;
                            final SpinnerDependencyClick depClick = new SpinnerDependencyClick(this, i);
                            spinnerDialog.bindOnSpinerListener(new OnSpinerItemClick() {
                                @Override
                                public void onClick(String item, int position) {
                                    // The chosen position in the current item list is stored as
                                    // both the DC uid and the field value.
                                    formModelField.getFields().get(finalI3).setUid(position + "");
                                    formModelField.getFields().get(finalI3).setValue(position + "");
                                    depClick.onClick(item, position);
                                }

                                @Override
                                public void afterTextChanged_fldVlue(String value) {
                                    depClick.afterTextChanged_fldVlue(value);
                                }

                                @Override
                                public void onClearClick() {
                                    depClick.onClearClick();
                                }
                            });
                            // For s, obj is the SpinnerDialog, not a view. The text layout is
                            // added to the screen separately.
                            formModelField.fields.get(i).obj = spinnerDialog;
                            ll_inner_grid.addView(editTextLayout);
                            if (formModelField.fields.get(i).getHidden().equalsIgnoreCase("T")) {
                                editTextLayout.setVisibility(View.GONE);
                            }
                            // A fixed comma-separated list loads the items once, at build time.
                            if (formModelField.getFields().get(i).getFld_fromList().length() > 0) {
                                items.clear();
                                items.addAll(Arrays.asList(formModelField.getFields().get(i).getFld_fromList().split(",")));
                                spinnerDialog.setItems(items);
                            }

                            et_form_text.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // Without a fixed list, each click clears the items and
                                    // fetches matches for this field.
                                    if (formModelField.getFields().get(finalI3).getFld_fromList().length() <= 0) {
                                        items.clear();
                                        CALL_DDSearchResultAPI(formModelField.getFields().get(finalI3));
                                    } else {
                                        spinnerDialog.showSpinerDialog();
                                    }
                                }
                            });


                        }


                    }

                }
            } catch (Exception e) {
                // An exception stops building the rest of this DC's fields. It is logged and the
                // next DC is still drawn.
                CommonUtils.writeLog("Formactivity:displayuiErr::" + e.getMessage());
            }

            // This listener is replaced on every DC pass, so the one from the last DC is the one
            // that stays.
            fab_menu_image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Display display = getWindowManager().getDefaultDisplay();
                    Integer displayWidth = 0, displayHeight = 0;
                    Point p = new Point();
                    display.getSize(p);
                    displayWidth = p.x;
                    displayHeight = p.y;
                    // The popup gets half the screen height: a 1920 px tall screen gives 960.
                    displayHeight = displayHeight / 2;
                    initiatateimagepopupwindow(imageList, displayHeight);
                }
            });

            // Grid DCs get a layout at the bottom for the add button. Their header row is added to
            // the DC's table layout.
            if (isMultiFile) {
                try {

                    RelativeLayout rl = new RelativeLayout(this);
                    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                    layoutParams.addRule(RelativeLayout.ALIGN_BOTTOM);
                    layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                    layoutParams.setMargins(20, 10, 20, 10);
                    ll_inner_grid.addView(rl);
                    // tableRow is always set here, because it is created whenever isMultiFile is
                    // true.
                    dcDetailList.get(k).getTb_layout().addView(tableRow);
                    CreateFabBTN_AddGrideValue(rl, k);

                    String fldname = dcDetailList.get(k).getFgname();
                    if (fldname.length() > 0) {

                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }


    private void getAllValues() {
        pDialog = new ProgressDialog(FormActivity.this);
        pDialog.setMessage(getResources().getString(R.string.msg_progress));
        pDialog.setCancelable(false);
        CommonUtils.showProgressDialog(pDialog);
        long cTimeStamp = CommonUtils.getTimeStamp();
        // This flag has inverted sense: it starts true and becomes false as soon as any field
        // holds a value or an image name.
        boolean isFoundValue = true;
        boolean isAnyImageExists = false;
        try {
            fldImageList.clear();
            for (int i = 0; i < formModelField.getFields().size(); i++) {
                String strDcName = formModelField.fields.get(i).getDcName();
                boolean isDcGrid = formModelField.fields.get(i).isGridDc();
                // The DC index comes only from the last character of the DC name, minus one, so
                // "dc3" maps to entry 2 of dcDetailList. A name that does not end in a digit
                // throws here, and the outer catch then stops collecting the remaining fields.
                int arrayDC_Indexof = Integer.parseInt(strDcName.substring(strDcName.length() - 1)) - 1;
                if (!isDcGrid) {
                    if (!formModelField.fields.get(i).getDataType().equalsIgnoreCase("i")) {
                        String strName = formModelField.fields.get(i).getFldName();
                        String strType = formModelField.fields.get(i).getDataType();
                        String strValue = "";
                        strValue = (String) formModelField.fields.get(i).getData();
                        String strSetcarry = formModelField.fields.get(i).getSetcarry();
                        if (!TextUtils.isEmpty(strValue)) {
                            isFoundValue = false;
                            // Only non-empty values are carried. A later field with the same name
                            // overwrites the earlier one.
                            if (strSetcarry.equalsIgnoreCase("T")) {
                                hashmapcarrylist.put(strName, strValue);
                            }
                        } else {
                            if (strType.equalsIgnoreCase("n"))
                                strValue = "0";
                            else
                                strValue = "";
                        }
                        // dcDetailList must hold an entry for every DC index found among the
                        // non-grid fields. Empty numeric fields are sent as "0" and other empty
                        // fields as "".
                        dcDetailList.get(arrayDC_Indexof).getjObj().addProperty(strName, strValue);
                    } else {
                        isAnyImageExists = true;
                        String imageName = "";
                        String ImageValue = "";
                        Bitmap fImage = null;
                        // Every field whose name starts with "sig_" (any case) takes its bitmap
                        // from the one signatureView, so all such fields get the same picture.
                        if (formModelField.fields.get(i).getFldName().toLowerCase().startsWith("sig_")) {
                            if (signatureView.getSignature() != null) {
                                ImageValue = formModelField.fields.get(i).getFldName();
                                fImage = signatureView.getSignature();
                                imageName = ImageValue + ".jpg";
                            }
                        } else if (formModelField.fields.get(i).isHaveImage()) {
                            ImageValue = formModelField.fields.get(i).getFldName();
                            String strFldValue = formModelField.fields.get(i).getDataType();
                            fImage = formModelField.fields.get(i).getImage();
                            imageName = ImageValue + ".jpg";
                        }

                        // An image counts as a saved value only when a file name was set, which
                        // means a bitmap source existed for the field.
                        if (!TextUtils.isEmpty(imageName) && imageName.length() > 0) {
                            isFoundValue = false;
                        }
                        dcDetailList.get(arrayDC_Indexof).getjObj().addProperty(ImageValue, imageName);
                        if (fImage != null) {
                            FLDImageModel fldImageModel = new FLDImageModel(imageName, fImage);
                            fldImageList.add(fldImageModel);
                        }
                    }
                }
            }

            // Grid values are added after the single-row fields. Any exception in this block is
            // only logged, and the save below still runs with whatever was collected.
            addGridValueTo_dcDetailList();
        } catch (Exception e) {
            Log.e(tag, "Error in CheckForm()::" + e.getMessage());
            e.printStackTrace();
        }

        // isFoundValue = false, there is at least one value
        // isAnyImageExists = true, there is at least one image
        if (!isFoundValue) {
            if (NetworkUtils.isNetworkAvailable(FormActivity.this)) {
                // If image fields exist but none produced a bitmap, the list is empty and the data
                // is saved directly.
                if (isAnyImageExists && fldImageList.size() > 0) {
                    String fldName = "";
                    for (int i = 0; i < fldImageList.size(); i++) {
                        try {
                            fldName = fldImageList.get(i).getFldName();
                            String fImage =
                                    CommonUtils.convertBitmapToBase64(fldImageList.get(i).getImage(),
                                            "JPEG").replaceAll("\n", "");
                            JsonObject uploadfileParam = axmControl.createParamforUploadFile(
                                    fldName, fImage, "");
                            AXMInOut = new AxmIo(FormActivity.this);
                            // The save runs only when the upload started last reports success. The
                            // other uploads do not have to finish or succeed first.
                            int finalI = i;
                            AXMInOut.uploadFileServiceCall(uploadfileParam, FormActivity.this, new RetrofitResultInterface() {
                                @Override
                                public void onGetSuccess(String response) {
                                    if (finalI == (fldImageList.size() - 1)) {
                                        CALL_SaveDataAPI();
                                    }
                                }

                                @Override
                                public void onGetFailed(String message, String error) {
                                    // A failed upload is logged. When the upload started last
                                    // fails, the progress dialog is hidden and the error shown.
                                    // The save is never triggered from here.
                                    String strError = "";
                                    if (message != null && message.length() > 0)
                                        strError = message;
                                    else if (error != null && error.length() > 0)
                                        strError = error;
                                    CommonUtils.writeLog("error in " +
                                            "uploadFileServiceCall(" + strError + ")");
                                    if (finalI == (fldImageList.size() - 1)) {
                                        CommonUtils.hideProgressDialog(pDialog);
                                        Snackbar snackbar = Snackbar.make(root, strError, Snackbar.LENGTH_LONG);
                                        snackbar.getView().getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
                                        snackbar.getView().setBackgroundColor(ContextCompat.getColor(FormActivity.this, android.R.color.holo_red_light));
                                        snackbar.show();
                                    }
                                }
                            });

                        } catch (Exception e) {
                            e.printStackTrace();
                            CommonUtils.writeLog("error in inserting the image(" +
                                    fldName + ")");
                        }
                    }
                } else {
                    CALL_SaveDataAPI();
                }
            } else {
                // When offline, the data and bitmaps are cached with the timestamp taken before
                // collection began.
                cache_SaveData(fldImageList, cTimeStamp);
            }
        } else {
            CommonUtils.hideProgressDialog(pDialog);
            // Shown when no field held a value or image, and the progress dialog is hidden first.
            Snackbar snack = Snackbar.make(root, "No value to save", Snackbar.LENGTH_LONG);
            View view = snack.getView();
            view.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
            view.setBackgroundColor(ContextCompat.getColor(FormActivity.this, android.R.color.holo_red_light));
            snack.show();
        }

    }

    private void exitActivity() {

        AlertDialog.Builder adb = new AlertDialog.Builder(FormActivity.this);
        adb.setTitle("You have unsaved data. Do you want to close?");
        adb.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // Open popups are dismissed before finish so they do not outlive the activity's
                // window.
                if (pwindoimage != null && pwindoimage.isShowing()) {
                    pwindoimage.dismiss();
                }
                if (pwindo != null && pwindo.isShowing()) {
                    pwindo.dismiss();
                }
                CommonUtils.hideSoftKeyboard(FormActivity.this);
                finish();
            }
        });
        adb.setNegativeButton("No", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        adb.create().show();
    }

    /**
     * This sums every "total" column over the rows of the selected tab's table, then writes each
     * sum to its total field. For example, rows of 5 and 7.5 give "12.5", and a whole sum such as
     * 12 is written as "12.0".
     */
    private void expression_updateTotalFld() {
        try {
            int tmp_selectedTabIndex = mTabLayout.getSelectedTabPosition();
            TableLayout tmp_tb_layout = dcDetailList.get(tmp_selectedTabIndex).getTb_layout();
            final int count = tmp_tb_layout.getChildCount();
            // Row 0 is skipped. An empty cell counts as 0, and a cell with no tag throws, which
            // the catch below reports.
            for (int i = 1; i < count; i++) {
                final View child = tmp_tb_layout.getChildAt(i);
                if (child instanceof TableRow) {
                    TableRow row = (TableRow) child;
                    final int cCount = row.getChildCount();
                    for (int a = 0; a < cCount; a++) {
                        final View cChild = row.getChildAt(a);
                        if (cChild instanceof TextView) {
                            TextView tv = (TextView) cChild;
                            String tag = tv.getTag().toString();
                            int IndexOf = isExistsInTotal_expressionList(tag, false);
                            if (IndexOf != -1) {
                                float _FLDvalue = totalValue_FLDList.get(IndexOf).getValue();
                                String strValue = tv.getText().toString();
                                if (strValue.equalsIgnoreCase("")) {
                                    strValue = "0";
                                }
                                float _NEWvalue = _FLDvalue + Float.parseFloat(strValue);
                                totalValue_FLDList.get(IndexOf).setValue(_NEWvalue);
                            }
                        }
                    }// end -- > for row child
                }
            }// end -- > for tableLayout count

            Fieldlistmodel fieldlistmodel;
            for (int k = 0; k < formModelField.getFields().size(); k++) {
                fieldlistmodel = formModelField.fields.get(k);
                String expre = formModelField.fields.get(k).getExpression();
                String primaryK = ((Fieldlistmodel) formModelField.getFields().get(k)).getFldName();
                if (expre.toLowerCase().startsWith("total")) {
                    int IndexOf = isExistsInTotal_expressionList(primaryK, true);
                    String pName = totalValue_FLDList.get(IndexOf).getpName();
                    String strValue = String.valueOf(totalValue_FLDList.get(IndexOf).getValue());
                    if (pName.equalsIgnoreCase(primaryK)) {
                        fieldlistmodel.setData(strValue, FormActivity.this);
                        // The sum is reset after it is written so the next pass starts from zero.
                        // When the names differ, the sum is kept and grows on the next pass.
                        totalValue_FLDList.get(IndexOf).setValue(0);
                    }

                }
            }

        } catch (Exception t) {
            t.printStackTrace();
            for (FldTotalModel total : totalValue_FLDList) {
                total.setValue(0);
            }
            CommonUtils.showAlertToast("Unable to update totals", FormActivity.this, root);
        } finally {
            // The flag is cleared on every exit path, including after an exception.
            isTotalexists = false;
        }
    }

    private void fillDataToFields(String primaryFieldName, String pvalue) {
        try {
            for (int k = 0; k < formModelField.fields.size(); k++) {
                Fieldlistmodel fieldlistmodel = formModelField.fields.get(k);
                // Names match without regard to case, and only the first matching field is filled.
                if (fieldlistmodel.getFldName().equalsIgnoreCase(primaryFieldName)) {
                    fieldlistmodel.setData(pvalue, FormActivity.this);
                    break;
                }
            }
        } catch (Exception e) {
            Log.e("FormActivity", "Error Filling  Data to Form  : " + e);
        }

    }

    private void fillSelectedFLDValueToGrid(JsonObject pDataObject, String tmp_DCName) {
        try {
            Fieldlistmodel fieldlistmodel;
            for (int i = 0; i < formModelField.fields.size(); i++) {
                if (tmp_DCName.equalsIgnoreCase(formModelField.fields.get(i).getDcName())) {
                    fieldlistmodel = formModelField.fields.get(i);
                    if (formModelField.fields.get(i).getDataType().equalsIgnoreCase("s") ||
                            formModelField.fields.get(i).getDataType().equalsIgnoreCase("cl")
                            || formModelField.fields.get(i).getDataType().equalsIgnoreCase("rg")) {
                        // Select-like types ("s", "cl", "rg") update their adapters, and every
                        // other type sets data directly.
                        fieldlistmodel.setAdapterData_GridUpdate(pDataObject.
                                get(fieldlistmodel.getFldName()).getAsString(), FormActivity.this);
                    } else {
                        fieldlistmodel.setData(pDataObject.get(fieldlistmodel.getFldName()).getAsString(), FormActivity.this);
                    }
                }

            }
        } catch (Exception e) {
            Log.e("FormActivity", "Error Loading Data to Form  : " + e);
        }

    }

    /**
     * For "ex" fields, dependent values are requested from the server only when the local
     * expression evaluation produced no value. Other types always request them.
     */
    private void getDependencyCallByField(String tmp_DataType, String cursorField, String cursorvalue, ArrayList<String> cascade_cur_Fld, ArrayList<String> depFieldList) {
        JsonObject jObj ;
        boolean isValueExists = false;
        if (tmp_DataType.equalsIgnoreCase("ex")) {
            isValueExists = EvalExpression
                    .isExpressionEvaluated(AllFieldList, formModelField.fields, cursorField,
                            depFieldList, FormActivity.this);
        }
        if (!isValueExists) {
            jObj = getDependencyCacheKey(cursorField);
            CALL_getDependentFieldValues(cursorField, depFieldList, depFieldList, jObj);
        }
    }

    /**
     * This works in two modes. Any action other than "fill" runs the dependent field's SQL locally
     * and caches the rows. "fill" picks the cached row that matches the passed value.
     */
    private void getDependencyCallByFieldOffline(String action, Fieldlistmodel tempfieldlistmodel,
                                                 String cursorField, String cursorFielddep, ArrayList<String> cascade_cur_Fld, String passedvalue) {
        JsonArray jsonCursorArrayResult;
        try {
            ArrayList<Fieldlistmodel> prm = new ArrayList<>();

            if (!action.toLowerCase().trim().equalsIgnoreCase("fill")) {
                String sqlstring = "";
                for (int k = 0; k < formModelField.getFields().size(); k++) {
                    // Creating Oflinedependcylist
                    String fldName = ((Fieldlistmodel) formModelField.getFields().get(k)).getFldName();
                    // Every field's current value becomes a query parameter, and null or empty
                    // values are passed as "".
                    String fldvalue = (String) formModelField.fields.get(k).getData();

                    Fieldlistmodel prmfield = new Fieldlistmodel();
                    prmfield.setFldName(fldName);
                    if (fldvalue != null && fldvalue.length() > 0) {
                        prmfield.setFldValueOut(fldvalue);
                    } else {
                        prmfield.setFldValueOut("");
                    }

                    prm.add(prmfield);
                    int fldValueLng = 0;
                    if (fldvalue != null) {
                        fldValueLng = fldvalue.length();
                    }
                    // Sql string of the dependent field
                    if (cursorFielddep.equalsIgnoreCase(((Fieldlistmodel) formModelField.getFields().get(k)).getFldName())) {
                        sqlstring = ((Fieldlistmodel) formModelField.getFields().get(k)).getFldsql();

                    }
                }

                // If the dependent field has no SQL, nothing is queried and the cached rows are
                // left as they were.
                if (sqlstring.length() > 0) {
                    AXMControl axmControl = new AXMControl(this);
                    jsonCursorArrayResult = axmControl.paramQueryDependcy(FormActivity.this, sqlstring, prm);

                    // The "fill" action reads these rows back later, so a "fill" call before any
                    // query does nothing.
                    str_spnr_offlineData = jsonCursorArrayResult.toString(); // Temporary Storing the value of the spinner

                    HashMap pairs;
                    ArrayList<String> lovlist = new ArrayList<>();
                    int len = jsonCursorArrayResult.size();
                    for (int l = 0; l < len; l++) {
                        final JsonObject object = (JsonObject) jsonCursorArrayResult.get(l);
                        pairs = CommonUtils.iterateOverJSON(object);
                        if (pairs.size() > 0) {
                            int lenstore = 0;
                            // Filling values into lovlist
                            Set lovobject = pairs.keySet();
                            Iterator iterator = lovobject.iterator();
                            lenstore = pairs.size();
                            // In rows with several columns, only the column named like the
                            // dependent field is listed. A row with a single column contributes
                            // its lone value whatever the column is called.
                            if (lenstore > 1) {
                                while (iterator.hasNext()) {
                                    String primaryField = iterator.next().toString();
                                    String primaryValue = (String) pairs.get(primaryField);
                                    if (primaryField.equalsIgnoreCase(cursorFielddep)) { // Getting the field values directly from the field in the Sql query.
                                        lovlist.add(primaryValue);
                                    }
                                }
                            } else {
                                while (iterator.hasNext()) {
                                    String primaryField = iterator.next().toString();
                                    String primaryValue = (String) pairs.get(primaryField);
                                    lovlist.add(primaryValue);
                                }
                            }
                        }
                    }

                    if (lovlist.size() > 0) {
                        // The first listed value becomes the initial selection.
                        loadOfflineDependencyValue(cursorFielddep, lovlist, lovlist.get(0));
                    }

                }

            } else {
                if (str_spnr_offlineData.length() > 0) {
                    JsonParser jsonParser = new JsonParser();
                    JsonArray jsonLovResultArrayTemp = (JsonArray) jsonParser.parse(str_spnr_offlineData);
                    JsonArray jsonLovResultArray = jsonLovResultArrayTemp.getAsJsonArray();

                    HashMap pairs;
                    ArrayList<ArrayList<Dependencyfieldvaluemodel>> array =
                            new ArrayList<ArrayList<Dependencyfieldvaluemodel>>();
                    int len = jsonLovResultArray.size();
                    for (int l = 0; l < len; l++) {
                        final JsonObject object = (JsonObject) jsonLovResultArray
                                .get(l);
                        pairs = CommonUtils.iterateOverJSON(object);
                        if (pairs.size() > 0) {
                            ArrayList<Dependencyfieldvaluemodel> fieldValueList = new ArrayList<>();
                            Iterator iter = pairs.entrySet().iterator();
                            while (iter.hasNext()) {
                                Map.Entry pair = (Map.Entry) iter.next();
                                Dependencyfieldvaluemodel offlineFieldvaluemodel = new Dependencyfieldvaluemodel();
                                offlineFieldvaluemodel.setDep_strN(pair.getKey().toString());
                                offlineFieldvaluemodel.setDep_strV(pair.getValue().toString());
                                fieldValueList.add(offlineFieldvaluemodel);
                            }
                            array.add(fieldValueList);
                        }
                    }

                    ArrayList<Dependencyfieldvaluemodel> trackerFilednameAndFldValue =
                            new ArrayList<>();
                    for (int i = 0; i < array.size(); i++) {
                        ArrayList<Dependencyfieldvaluemodel> currentArrayFString = array.get(i);
                        for (int fs = 0; fs < currentArrayFString.size(); fs++) {
                            String primaryfield =
                                    currentArrayFString.get(fs).getDep_strN();
                            String primarfieldValue = currentArrayFString.get(fs).getDep_strV();
                            // The stored column name is trimmed and compared without regard to
                            // case, but cursorField itself is not trimmed.
                            if (primaryfield.toLowerCase().trim().equalsIgnoreCase(cursorField)
                                    && primarfieldValue.equalsIgnoreCase(passedvalue)) {
                                // Keep the row that holds the passed value; the last match wins
                                trackerFilednameAndFldValue = array.get(i);
                            }
                        }
                    }

                    for (int tf = 0; tf < trackerFilednameAndFldValue.size(); tf++) {
                        String primaryfield = trackerFilednameAndFldValue.get(tf).getDep_strN();
                        String primarfieldValue = trackerFilednameAndFldValue.get(tf).getDep_strV();
                        if (cursorFielddep.toLowerCase().trim().equalsIgnoreCase(primaryfield.toLowerCase().trim())) {
                            ArrayList<String> lovlist = new ArrayList<>();
                            // The dependent field gets this row's value with an empty list. An
                            // empty value is skipped, and if no row matched, nothing is loaded.
                            if (primarfieldValue.length() > 0) {
                                loadOfflineDependencyValue(cursorFielddep, lovlist, primarfieldValue);
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Each entry's first character is a tag and the rest is the field name, so "eamount" gives
     * "amount". With isExpressionOnly set, only entries tagged "e" (any case) are kept. Every
     * entry must be non-empty or substring throws.
     */
    final ArrayList<String> getDependentList_FromStringArray(String[] tmpArray, boolean isExpressionOnly) {
        ArrayList<String> returnList = new ArrayList<>();

        for (int i = 0; i < tmpArray.length; i++) {
            if (isExpressionOnly) {
                String tag = tmpArray[i].substring(0, 1);
                if (tag.equalsIgnoreCase("e")) {
                    String dependentName = tmpArray[i].substring(1);
                    returnList.add(dependentName);
                }
            } else {
                String dependentName = tmpArray[i].substring(1);
                returnList.add(dependentName);
            }
        }
        return returnList;
    }

    /***
     * Returns the real display height in pixels, including system decorations.
     */
    public static int getDpi(Context context) {
        // Stays 0 if the reflective getRealMetrics call fails.
        int dpi = 0;
        WindowManager windowManager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        Class c;
        try {
            c = Class.forName("android.view.Display");
            Method method = c.getMethod("getRealMetrics", DisplayMetrics.class);
            method.invoke(display, displayMetrics);
            dpi = displayMetrics.heightPixels;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return dpi;
    }

    public static int getBottomStatusHeight(Context context) {
        // For example, a real height of 2340 and 2214 from getScreenH gives 126.
        return getDpi(context) - getScreenH(context);
    }

    private Uri getCaptureImageOutputUri() {
        Uri outputFileUri = null;
        File getImage = getExternalCacheDir();
        if (getImage != null) {
            // Every capture targets the same file name, so a new capture replaces the previous
            // one. The result is null when external cache storage is unavailable.
            outputFileUri = Uri.fromFile(new File(getImage.getPath(), "profile.png"));
        }
        return outputFileUri;
    }

    // Returns the table row index holding the clicked view, or 0 when not found
    private int getClickedRow(TableLayout tableLayout, TextView clickedView) {
        final int count = tableLayout.getChildCount();
        int clickedId = clickedView.getId();
        // Row 0 is never searched, so a return of 0 always means not found. Matching is by view
        // id, so ids must be unique within the table.
        for (int i = 1; i < count; i++) {
            final View child = tableLayout.getChildAt(i);
            if (child instanceof TableRow) {
                TableRow row = (TableRow) child;
                final int cCount = row.getChildCount();
                for (int a = 0; a < cCount; a++) {
                    final View cChild = row.getChildAt(a);
                    if (cChild instanceof TextView && clickedId == ((TextView) cChild).getId()) {
                        return i;
                    }
                }
            }
        }
        return 0;
    }

    /**
     * Consecutive "dv" entries belong to the entry just before the run. The index of that entry is
     * stored once per run and cleared by any non-"dv" entry.
     */
    private String getFillValue(Fieldlistmodel fieldlistmodel2, String selected_value) {
        String dv_fldname = fieldlistmodel2.getFldName();
        boolean flag_oncelen = false;
        String calfieldName = "";
        String fillcalValue = "";
        for (int dv = 0; dv < doformlist.size(); dv++) {
            if (doformlist.get(dv).getT().equalsIgnoreCase("dv")) {
                if (!flag_oncelen) {
                    // A run starting at position 5 stores "4", which names its owner.
                    calfieldName = Integer.toString(dv - 1);
                    flag_oncelen = true;
                }
                String cal_fldName = calfieldName.length() > 0 ?
                        doformlist.get(Integer.parseInt(calfieldName)).getN() : "";
                if (dv_fldname.equalsIgnoreCase(cal_fldName)) {
                    // A value written as "code~text" is compared by the part after "~", so
                    // "A~Apple" matches "Apple".
                    String cal_sourceV = doformlist.get(dv).getV().contains("~")
                            ? doformlist.get(dv).getV().split("\\~")[1] : doformlist.get(dv).getV();
                    if (selected_value.equalsIgnoreCase(cal_sourceV)) {
                        // The last match in the list wins. "" is returned when nothing matches.
                        fillcalValue = doformlist.get(dv).getStr_dp();
                    }
                }
            } else {
                flag_oncelen = false;
            }
        }

        return fillcalValue;
    }

    private String getDpmForField(String mField) {
        for (int d = 0; d < doformlist.size(); d++) {
            if (doformlist.get(d).getN().trim().equalsIgnoreCase(mField.trim()) && doformlist.get(d).getStr_dpm().length() > 0) {
                return doformlist.get(d).getStr_dpm();
            }
        }
        return "";
    }

    private JsonObject getDependencyCacheKey(String mField) {
        JsonObject jKey = new JsonObject();
        for (int i = 0; i < formModelField.fields.size(); i++) {
            if (formModelField.fields.get(i).getFldName().equalsIgnoreCase(mField)) {
                jKey.addProperty(mField, String.valueOf(formModelField.fields.get(i).getData()));
                break;
            }
        }
        return jKey;
    }

    private JsonObject getFldValueFromGrid(String DcName) {
        JsonObject jObj = new JsonObject();
        for (int w = 0; w < formModelField.fields.size(); w++) {
            if (formModelField.fields.get(w).getDcName().equalsIgnoreCase(DcName)) {
                String field_name = formModelField.fields.get(w).getFldName();
                String col_value = (String) formModelField.fields.get(w).getData();

                String tmpHide = formModelField.fields.get(w).getHidden();
                tmpHide.equalsIgnoreCase("T");
                // Null or empty values are sent as "", so every field of the DC appears in the
                // result.
                if (col_value == null || col_value.length() <= 0) {
                    col_value = "";
                }
                jObj.addProperty(field_name, col_value);
            }
        }
        return jObj;
    }

    private void getGeoLocation() {
        if (structwithgeo.equalsIgnoreCase("T")) {
            // From API 23, location permission is requested at runtime. The read below is queued
            // on the handler and does not wait for the user's answer to the permission request.
            if (Build.VERSION.SDK_INT >= 23) {
                PermissionUtility.checkPermissionslocation(FormActivity.this, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (gps != null) gps.stopUsingGPS();
                        gps = new GPSTracker(FormActivity.this);
                        if (gps.canGetLocation()) {
                            latitude = gps.getLatitude(); // returns latitude
                            longitude = gps.getLongitude();
                        } else {
                            gps.showSettingsAlert();
                        }
                    }
                }, 0);
            } else {
                if (gps != null) gps.stopUsingGPS();
                gps = new GPSTracker(FormActivity.this);
                if (gps.canGetLocation()) {
                    latitude = gps.getLatitude(); // returns latitude
                    longitude = gps.getLongitude();
                } else {
                    gps.showSettingsAlert();
                }
            }
        }
    }


    //region-----getItemid2_LOADM_struct-------
    final void getItemid2_LOADM_struct(String BARQRSUBMIT) {
        pDialog = new ProgressDialog(this);
        pDialog.setMessage(getResources().getString(R.string.msg_progress));
        pDialog.setCancelable(false);



        String fld_name = "";
        String set_carry = "";
        String data_type = "";
        String fld_data = "";
        BARQRSUBMIT_EAL = BARQRSUBMIT;

         // The script is upper-cased once so that the "$" placeholders match the upper-cased field
         // names below. Only the script changes case, so inserted field values keep their own
         // case. For example, "x=$qty" becomes "X=$QTY", and a field qty holding "5" then gives
         // "X=5".
         String AXM_Script_EL = AXM_Scripts_fldValue.toUpperCase();

        for (int i = 0; i < formModelField.fields.size(); i++) {
            set_carry = formModelField.fields.get(i).getSetcarry();
            fld_name = formModelField.fields.get(i).getFldName().toUpperCase();
            data_type = formModelField.fields.get(i).getDataType();
            fld_data = ((String) formModelField.fields.get(i).getData());




            // An empty numeric field is sent as "0", so "$AMT" becomes "0" and not an empty gap in
            // the script. The carry list stores that "0" too.
            if (fld_data.length() <= 0 && data_type.equalsIgnoreCase("n")) {
                fld_data = "0";
            }


            // Carry values are keyed by the upper-cased field name. The later lookup in
            // loadsetcarryfields compares ignoring case, so the key's case does not matter.
            if (set_carry.equalsIgnoreCase("T")) {
                hashmapcarrylist.put(fld_name, fld_data);
            }

            // BARQRSUBMIT_ fields take the scanned value passed in, not their own data. Once that
            // is replaced, the check below no longer finds their placeholder, unless the scanned
            // text itself contains it.
            if (fld_name.toUpperCase().startsWith("BARQRSUBMIT_")) {
                AXM_Script_EL = AXM_Script_EL.replace("$" + fld_name, BARQRSUBMIT);
            }


            // Replacement is a plain substring match, so "$QTY" is also replaced inside a longer
            // "$QTYTOTAL". The order of fields in the list therefore decides what a placeholder
            // that starts with another one turns into.
            if (AXM_Script_EL.contains("$" + fld_name)) {
                AXM_Script_EL = AXM_Script_EL.replace("$" + fld_name, fld_data);
            }

        }


       SaveData_Loadm_Struct(AXM_Script_EL);


    }
    //endregion


    //region----getLDS_APICall_FieldList-----
    private void getLDS_APICall_FieldList() {
        // The list is cleared first so repeated calls do not pile up duplicates. Only Tstruct
        // entries of the current struct are kept.
        LDS_APICall_FList.clear();

        if (Const.LDS_APICall_Field_List.size() > 0) {
            for (int i = 0; i < Const.LDS_APICall_Field_List.size(); i++) {
                if (Const.LDS_APICall_Field_List.get(i).getStructname().equalsIgnoreCase(structName_str)  && Const.LDS_APICall_Field_List.get(i).getStype().equalsIgnoreCase("Tstruct")) {
                    LDS_APICall_FList.add(Const.LDS_APICall_Field_List.get(i).getSfield());
                }
            }
        }
    }
    //endregion

    //region----getLlayout---
    private NestedScrollView getLlayout(int i) {
        LinearLayout mainLL = (LinearLayout) dcDetailList.get(i).getLlayout().getChildAt(0);
        LinearLayout lfieldLL = (LinearLayout) mainLL.getChildAt(0);
        LinearLayout rfieldLL = (LinearLayout) mainLL.getChildAt(1);

        NestedScrollView lfieldNV = (NestedScrollView) lfieldLL.getChildAt(0);
        HorizontalScrollView rfieldHS = (HorizontalScrollView) rfieldLL.getChildAt(0);
        NestedScrollView rfieldNV = (NestedScrollView) rfieldHS.getChildAt(0);

        TableLayout tb = (TableLayout) rfieldNV.getChildAt(0);
        dcDetailList.get(i).setTb_layout(tb);


        return lfieldNV;
    }
    //endregion


    //region----getSQL_Parameter-----
    // Maps each named SQL parameter to "value~fieldType" of the matching form field
    private JsonObject getSQL_Parameter(String sqlText) {
        JsonObject jParams = new JsonObject();
        try {
            String sql = sqlText;
            // CR and LF become spaces, so the named-parameter parsing sees a single-line
            // statement.
            if (sqlText.contains("\r") || sqlText.contains("\n")) {
                sql = sqlText.replaceAll("\r", " ").replaceAll("\n", " ");
            }

            NamedParamStatement statement = new NamedParamStatement(sql);
            String alSQL = statement.alSQL;
            List<String> paramFields = statement.fields;

            // Each parameter maps to "data~fld_type" of the first field with the same name,
            // ignoring case. For example, qty holding "12" with type t gives "qty":"12~t".
            // Parameters without a matching field are left out. On an exception, whatever was
            // gathered so far is returned.
            for (int i = 0; i < paramFields.size(); i++) {
                String paramName = paramFields.get(i);

                for (int k = 0; k < formModelField.fields.size(); k++) {
                    if (paramName.equalsIgnoreCase(formModelField.fields.get(k).getFldName())) {
                        jParams.addProperty(paramName, formModelField.fields.get(k).getData().toString() + "~" + formModelField.fields.get(k).getFld_type());
                        break;
                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return jParams;
    }
    //endregion


    private int isExistsInTotal_expressionList(String fieldName, boolean withParent) {
        int fldIndex = -1;

        if (totalValue_FLDList.size() > 0) {
            for (int i = 0; i < totalValue_FLDList.size(); i++) {
                String fld_str = totalValue_FLDList.get(i).getFldName();
                String fldParent_str = totalValue_FLDList.get(i).getpName();

                if (withParent ) {
                    if (fldParent_str.equalsIgnoreCase(fieldName)) {
                        fldIndex = i;
                        break;
                    }
                } else {
                    if (fld_str.equalsIgnoreCase(fieldName)) {
                        fldIndex = i;
                        break;
                    }
                }


            }
        }

        return fldIndex;
    }


    //region--Screen Height-------
    public static int getScreenH(Context ctx) {
        DisplayMetrics metrics = new DisplayMetrics();

        return ctx.getResources().getDisplayMetrics().heightPixels;
    }
    //endregion


    //region-----attach popup window-------

    private void initiatateattachpopupwindow() {
        LayoutInflater layoutInflater = (LayoutInflater) getSystemService(FormActivity.LAYOUT_INFLATER_SERVICE);
        View layout = layoutInflater.inflate(R.layout.activity_gattach, (ViewGroup) findViewById(R.id.layoutpopupattach));

        pwindo = new PopupWindow(layout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        pwindo.setBackgroundDrawable(new BitmapDrawable());
        pwindo.setOutsideTouchable(true);
        pwindo.setFocusable(true);

        // The popup sits 10 px above the attach button.
        int bottomAlignment = fab_menu_attach.getHeight() + 10;
        int menuBottomHeight = getBottomStatusHeight(this);
        // On phones the navigation bar height is added so the popup clears the bar. Tablets use
        // only the button offset.
        if (hasNavigationBar && menuBottomHeight > 0) {
            if (isTablet(this)) {
                pwindo.showAtLocation(layout, Gravity.BOTTOM, 0, bottomAlignment);
            } else {
                pwindo.showAtLocation(layout, Gravity.BOTTOM, 0, bottomAlignment + menuBottomHeight);
            }
        }
        else {
            pwindo.showAtLocation(layout, Gravity.BOTTOM, 0, bottomAlignment);
        }

        // Dimming and undimming use the same API 18 check, so every applyDim has a matching
        // clearDim.
        final ViewGroup root = (ViewGroup) this.getWindow().getDecorView().getRootView();
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR2) {
            applyDim(root, 0.5f);
        }

        // Closing the attach popup also closes pwindoadd when it exists, and removes the dim.
        pwindo.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (pwindoadd != null) {
                    pwindoadd.dismiss();
                }

                pwindo.dismiss();

                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR2) {
                    clearDim(root);
                }
            }
        });

        GridView uiImage = (GridView) layout.findViewById(R.id.attachfiles);
        CustomAttachAdapter adapter = new CustomAttachAdapter(FormActivity.this, prgmNameList,prgmImages);
        uiImage.setAdapter(adapter);
    }


    //endregion


    private void initiatateimagepopupwindow( ArrayList<Fieldlistmodel> getSet,int height) {
        Fieldlistmodel getDataAdapter;
        try {

            Display display = getWindowManager().getDefaultDisplay();
            Point size = new Point();
            display.getSize(size);
            int width = size.x;
            int height1 = size.y;

            LayoutInflater layoutInflater = (LayoutInflater) getSystemService(FormActivity.LAYOUT_INFLATER_SERVICE);
            View layout = layoutInflater.inflate(R.layout.activity_image, (ViewGroup) findViewById(R.id.layoutpopupimage));
            // More than 6 entries get the fixed height passed in; fewer wrap their content.
            if (getSet.size() > 6) {
                pwindoimage = new PopupWindow(layout, ViewGroup.LayoutParams.MATCH_PARENT, height , true);
            } else {
                pwindoimage = new PopupWindow(layout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
            }
            pwindoimage.setOutsideTouchable(true);
            pwindoimage.setFocusable(true);

            final ViewGroup root = (ViewGroup) this.getWindow().getDecorView().getRootView();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                applyDim(root, 0.5f);
            }
            // The image popup is raised by the combined height of the FAB menu and the image
            // button.
            int temp_fabmenu_list=fabmenu_list.getHeight() + fab_menu_image.getHeight();

            getBottomStatusHeight(this);
            pwindoimage.showAtLocation(layout, Gravity.BOTTOM, 0, temp_fabmenu_list);

            listView = (GridView)layout.findViewById(R.id.captureList);
            ImageView imagerefresh=(ImageView)layout.findViewById(R.id.imageupload);
            imageok=(Button)layout.findViewById(R.id.imageok);
            imagecancel=(Button)layout.findViewById(R.id.imagecancel);

            // The same field objects from getSet are stored, so the caller's list sees the new uid
            // (its position), label, status and cleared image. imageTempName ends up as the last
            // field's name.
            getSets = new ArrayList<>();
            for (int i = 0; i < getSet.size(); i++) {
                getDataAdapter = getSet.get(i);
                imageTempName = getDataAdapter.getFldName();
                getDataAdapter.setUid(String.valueOf(i));
                getDataAdapter.setLabel(getSet.get(i).getFldCaption());
                getDataAdapter.setHaveImage(false);
                getDataAdapter.setSubtext("");
                getDataAdapter.setStatus(true);
                getSets.add(getDataAdapter);
            }

            customImageAdapter = new CustomImageAdapter( getSets,FormActivity.this);
            listView.setAdapter(customImageAdapter);
            imagerefresh.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    for (int i = 0; i < getSets.size(); i++) {
                        Bitmap image = getSets.get(i).getImage();
                        Drawable drawable = new BitmapDrawable(getResources(), image);
                        String result = getSets.get(i).getLabel();
                        String inputName = getSets.get(i).getFldName();

                        pwindoimage.dismiss();

                        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR2) {
                            clearDim(root);
                        }
                    }
                }
            });

            pwindoimage.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    pwindoimage.dismiss();
                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR2) {
                        clearDim(root);
                    }
                }
            });
        }
        catch(Exception  e ){e.printStackTrace();}
    }

    private boolean hasImage(@NonNull ImageView view) {
        Drawable drawable = view.getDrawable();
        Integer addImage = R.drawable.ic_add_image;
        boolean hasImage = drawable.equals(addImage);

        if (hasImage && (drawable instanceof BitmapDrawable)) {
            hasImage = ((BitmapDrawable)drawable).getBitmap().equals(addImage);
        }
        return hasImage;
    }

    /**
     * Both the large and xlarge screen size classes count as a tablet.
     */
    public static boolean isTablet(Context context) {
        return (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    /**
     * A null intent is treated as a camera result and resolves to the capture output URI.
     * Otherwise only the IMAGE_CAPTURE action counts as camera, and anything else returns the
     * picked content URI.
     */
    private Uri getPickImageResultUri(Intent data) {
        boolean isCamera = true;
        if (data != null) {
            String action = data.getAction();
            isCamera = action != null && action.equals(MediaStore.ACTION_IMAGE_CAPTURE);
        }
        return isCamera ? getCaptureImageOutputUri() : data.getData();
    }

    /**
     * Returns the index of the last entry matching both the field and the type, since the loop
     * never breaks, or -1 if none match.
     */
    private int isMFieldinDepList(String mField, String parentType) {
        int fldIndex = -1;

        if (depententlist.size() > 0) {
            for (int i = 0; i < depententlist.size(); i++) {
                String mField_str = depententlist.get(i).getMfield();
                String parentType_str = depententlist.get(i).getRtype();

                if (mField_str.equalsIgnoreCase(mField)&& parentType_str.equalsIgnoreCase(parentType)) {
                    fldIndex = i;
                }
            }
        }

        return fldIndex;
    }

    // Collects the values of the bound parent fields; if any of them is empty the dependent fields are cleared
    final BoundValues isParamBound(Fieldlistmodel spinnerField) {




        boolean isBound = true;

        JsonObject jBound = new JsonObject();



        String depflds = spinnerField.getDepflds();

        // This works on a copy of the spinner's bound-parent list.
        ArrayList<String> pBoundList = new ArrayList<>(spinnerField.getBound_parentflds_list());



        try {
            for (int i = 0; i < formModelField.getFields().size(); i++) {
                try {
                    String pField = ((Fieldlistmodel) formModelField.getFields().get(i)).getFldName();

                    // Fields are visited in form order, and the loop stops at the first empty
                    // bound parent. jBound then holds only the parents before it. Every entry is
                    // tagged rowno "001". With no bound parents, isBound stays true and jBound
                    // stays empty.
                    if (pBoundList.contains(pField)) {

                        String pData = (String)formModelField.fields.get(i).getData();

                        if (!TextUtils.isEmpty(pData)) {
                            isBound = true;

                            JsonObject jBoundInfo = new JsonObject();
                            jBoundInfo.addProperty("rowno", "001");
                            jBoundInfo.addProperty("text", pData);

                            jBound.add(pField, jBoundInfo);
                        } else {
                            isBound = false;
                            break;
                        }
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }

            }


            if (!isBound) {
                this.clearFldValue(depflds);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return new BoundValues(isBound, jBound);
    }

    class BoundValues{
        boolean isBound;
        JsonObject jBound;

        BoundValues(boolean isBound, JsonObject jBound){
            this.isBound = isBound;
            this.jBound = jBound;
        }
    }

    /**
     * Types s, cl and rg are filled by populateSpinner. All others take their defaults from
     * doformlist. isFormLoadRunning stays true until 1000 ms after the fields are filled.
     */
    private void loadDataToFields() {
        try
        {


            isFormLoadRunning = true;

            for (int i = 0; i < formModelField.fields.size(); i++) {

                Fieldlistmodel fieldListField = formModelField.fields.get(i);

                if (formModelField.fields.get(i).getDataType().equalsIgnoreCase("s") || formModelField.fields.get(i).getDataType().equalsIgnoreCase("cl") || formModelField.fields.get(i).getDataType().equalsIgnoreCase("rg")) {
                    this.populateSpinner(fieldListField);


                } else {
                    this.loadDefaultValues(fieldListField);
                }

            }


            // Carry-forward values are applied after the defaults, so they replace them. An empty
            // param applies them across all DCs.
            this.loadsetcarryfields("");

            // The Handler is bound to the calling thread's looper, so the flag is reset on that
            // thread.
            new Handler().postDelayed(new Runnable()
            {
                @Override
                public void run()
                {
                    isFormLoadRunning = false;
                }
            }, 1000);



        }catch (Exception ex)
        {
            Log.e("FormActivity","Error Loading Data to Form  : " + ex);
        }
    }

    /**
     * If several entries name this field, the last one's value remains.
     */
    private void loadDefaultDependentValues(Fieldlistmodel spinnerField) {


        for (int i = 0; i < selecteddependencyvalue.size(); i++) {
            if (spinnerField.getFldName().equalsIgnoreCase(selecteddependencyvalue.get(i).getDep_strN())) {
                spinnerField.setData(selecteddependencyvalue.get(i).getDep_strV(),this);
            }
        }


    }


    //region--load default values to the screen fields----
    private void loadDefaultValues(Fieldlistmodel spinnerField) {

        for (int d = 0; d < doformlist.size(); d++) {
            String fldValue = doformlist.get(d).getV();
            if (spinnerField.getFldName().equalsIgnoreCase(doformlist.get(d).getN())) {
                if (fldValue.trim().length() > 0) {
                    if (spinnerField.getDataType().equalsIgnoreCase("d") && cached_doFormLoadResult.length() > 0
                            && spinnerField.getExpression().equalsIgnoreCase("date()") ){

                        fldValue = CommonUtils.getStrDateFormate(CommonUtils.getCurrentDate(), "yyyy-MM-dd", "dd/MM/yyyy");
                    }
                    spinnerField.setData(fldValue,this);
                }
                break;
            }
        }
    }

    /**
     * Unlike loadDefaultValues, a blank value here clears the field.
     */
    private void loadDefaultValues_grid(Fieldlistmodel spinnerField) {

        for (int d = 0; d < doformlist.size(); d++) {
            String fldValue = doformlist.get(d).getV();
            if (spinnerField.getFldName().equalsIgnoreCase(doformlist.get(d).getN())) {
                if (fldValue.trim().length() > 0) {

                    spinnerField.setData(fldValue,this);
                } else {
                    spinnerField.setData("",this);
                }
                break;
            }
        }
    }
    //endregion



    private void loadDependencyValues(ArrayList<String> doFormLoadList) {
        try {

            for (int i = 0; i < formModelField.getFields().size(); i++) {



                Fieldlistmodel spinnerField = formModelField.fields.get(i);

                String calValue = formModelField.fields.get(i).getExpression();

                String mfield = ((Fieldlistmodel) formModelField.getFields().get(i)).getFldName();

                if (doFormLoadList.contains(mfield)) {

                    if (formModelField.fields.get(i).getDataType().equalsIgnoreCase("s")) {

                        this.populatedepdencySpinner(spinnerField);

                    } else {

                        // Non-"s" fields get dependent defaults, except fields whose expression
                        // starts with "total" and that appear as a parent in the total list. Those
                        // are skipped here.
                        if (!calValue.toLowerCase().startsWith("total") ||  isExistsInTotal_expressionList(mfield,true) == -1) {
                            this.loadDefaultDependentValues(spinnerField);
                        }
                    }
                }

            }
        } catch (Exception ex) {
            Log.e("FormActivity", "Error Loading DependentData to Form  : " + ex);
        }
    }


    /**
     * A null or empty param covers every DC; otherwise only fields whose DC name matches are set.
     */
    private void loadsetcarryfields(String param) {

        if (hashmapcarrylist.size() > 0) {
            for (int i = 0; i < formModelField.fields.size(); i++) {

                if (param != null && param.length() > 0) {
                    if (!formModelField.fields.get(i).getDcName().equalsIgnoreCase(param)) {
                        continue;
                    }
                }

                Fieldlistmodel fieldListField = formModelField.fields.get(i);

                for (Map.Entry<String, String> entry : hashmapcarrylist.entrySet()) {
                    String key = entry.getKey();
                    String value = entry.getValue();

                    if (fieldListField.getFldName().equalsIgnoreCase(key)) {
                        fieldListField.setData(value,this);
                    }
                }
            }
        }


    }

    /**
     * A blank value leaves the field unchanged.
     */
    private void loadOfflineDefaultDepenValues(Fieldlistmodel spinnerField, String doFormLoadList) {

               if (doFormLoadList.trim().length()>0){
                        spinnerField.setData(doFormLoadList,this);
                }

    }


    final void loadSpinner_Response_DependencyValue(Fieldlistmodel spinnerField, String selectedVal, int selectedpos) {

        try {
            String dedField = spinnerField.getDDList().getDfName();

            if (dedField.length() > 0) {
                DropDownListModel dFieldModel = (DropDownListModel) spinnerField.getDDList().getDDValue().get(selectedpos);
                String dIv = dFieldModel.getI();
                String dDv = dFieldModel.getD();



                if (selectedVal.equalsIgnoreCase(dIv)) {
                    String[] dName = dedField.split("\\^");
                    String[] dValue = dDv.split("\\^");


                    // Names without a matching form field are skipped. If D has fewer parts than
                    // dfName, the exception is printed and the assignments already made stay.
                    for (int i = 0; i < dName.length; i++) {
                        String dedField_Str = dName[i];

                        for (int k = 0; k < formModelField.fields.size(); k++) {
                            if (dedField_Str.equalsIgnoreCase(formModelField.fields.get(k).getFldName())) {
                                formModelField.fields.get(k).setData(dValue[i],this);
                                break;
                            }
                        }
                    }
                }
            }

        } catch (Exception ex) {

            ex.printStackTrace();
        }
    }

    @SuppressLint("LongLogTag")
    private void loadOfflineDependencyValue(String fieldName, ArrayList<String> doFormLoadList, String currentVal) {
        try {
            Fieldlistmodel spinnerField;

            for (int i = 0; i < formModelField.getFields().size(); i++) {

                spinnerField = formModelField.fields.get(i);

                String mfield = ((Fieldlistmodel) formModelField.getFields().get(i)).getFldName();

                if (mfield.equalsIgnoreCase(fieldName)) {


                    if (formModelField.fields.get(i).getDataType().equalsIgnoreCase("s")) {
                        this.populateOfflineDepdencySpinner(spinnerField, doFormLoadList);
                    } else {
                        this.loadOfflineDefaultDepenValues(spinnerField, currentVal);
                    }

                    break;
                }

            }
        } catch (Exception ex) {
            Log.e("FormOflineDepen", "Error Loading DependentData to Form  : " + ex);
        }
    }



    //region--------image load popup------
    private void loadPhoto(ImageView imagePreview, int reqWidth, int reqHeight, final Fieldlistmodel imagefield, int position) {

        final Dialog dialog = new Dialog(FormActivity.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        View attachExpansionView = inflater.inflate(R.layout.activity_image_expansion, (ViewGroup) dialog.findViewById(R.id.layout_root_attach));
        ImageView attachViewExpansionImage = (ImageView) attachExpansionView.findViewById(R.id.attachviewexpansionimage);
        ImageView attachViewExpansionImage_X = (ImageView) attachExpansionView.findViewById(R.id.imgVwexpansion__enterattach_close);

        attachViewExpansionImage.setImageBitmap(imagefield.getImageFromComponent());
        attachViewExpansionImage.requestLayout();

        dialog.setContentView(attachExpansionView);
        dialog.show();

        attachViewExpansionImage_X.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
    }
    //endregion


    /**
     * Fetches field dependencies. A failure hides the progress dialog and shows a red snackbar. A
     * success hands the JSON to parseDependenctyJSON.
     */
    private void makeJsongetdependent(final String finalgetdepententquery) {
        AXMInOut = new AxmIo(FormActivity.this);
        AXMInOut.getChoiceServiceCallRetroFit(Const.BASE_USERNAME, Const.BASE_PASSWORD, finalgetdepententquery, DIRECT_DBCALL, FormActivity.this, new RetrofitResultInterface() {
            @Override
            public void onGetFailed(String errorMsg, String responseMsg) {
                CommonUtils.hideProgressDialog(pDialog);
                // errorMsg takes precedence over responseMsg. If both are null or empty, the
                // snackbar shows an empty text.
                if (errorMsg != null && errorMsg.length() > 0) {
                    responseMsg = errorMsg;
                } else if (responseMsg != null && responseMsg.length() > 0) {

                } else {
                    responseMsg = "";
                }
                CommonUtils.writeLog("error In getChoiceCall(" + finalgetdepententquery + "): " + responseMsg);
                // 5000 is a custom duration in milliseconds rather than one of the LENGTH
                // constants.
                Snackbar snackbar = Snackbar.make(root, responseMsg, 5000);
                snackbar.getView().getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
                snackbar.getView().setBackgroundColor(ContextCompat.getColor(FormActivity.this, android.R.color.holo_red_light));
                snackbar.show();
            }

            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
            @Override
            public void onGetSuccess(String response) {

                try {
                    JSONObject jsonObjMain = new JSONObject(response);
                    parseDependenctyJSON(jsonObjMain);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }

    private void makeJsonobjlistrequest(String API) {
        // The dialog is hidden here only on failure. On success it is left to the parse path.
        CommonUtils.showProgressDialog(pDialog);
        AXMInOut = new AxmIo(this);
        final String finalGetFormQury = API;
        AXMInOut.getChoiceServiceCallRetroFit(Const.BASE_USERNAME, Const.BASE_PASSWORD, API, DIRECT_DBCALL, FormActivity.this, new RetrofitResultInterface() {
            @Override
            public void onGetFailed(String errorMsg, String responseMsg) {
                CommonUtils.hideProgressDialog(pDialog);

                if (errorMsg != null && errorMsg.length() > 0) {
                    responseMsg = errorMsg;
                } else if (responseMsg != null && responseMsg.length() > 0) {

                } else {
                    responseMsg = "";
                }
                CommonUtils.writeLog("error in GetchoiceCall(" + finalGetFormQury + "): " + responseMsg);
                Snackbar snackbar = Snackbar.make(root, responseMsg, Snackbar.LENGTH_LONG);
                snackbar.getView().getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
                snackbar.getView().setBackgroundColor(ContextCompat.getColor(FormActivity.this, android.R.color.holo_red_light));
                snackbar.show();
            }

            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
            @Override
            public void onGetSuccess(String response) {
                try {
                    JSONObject jsonObjMain = new JSONObject(response);
                    parse_GetStructResult(jsonObjMain);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }

    /**
     * Picks between loading an existing record and a fresh DoFormLoad, based on where the form was
     * opened from.
     */
    private void makeJsonorequestDoFormLoad() {
        if (struct_from.equalsIgnoreCase("report")) {
            CommonUtils.writeLog("Form HType: "+structIviewHltype +", RecordID: "+structRecId);
            // From a report, a record is loaded only when the hyperlink type is "load" and the
            // record id has at least two characters. A one-character id such as "7" goes to
            // DoFormLoad here, but to LoadData in the branch below.
            if(structIviewHltype.equalsIgnoreCase("load") && structRecId.length()>1){
                CALL_LoadDataAPI();
            }else{
                CALL_DoFormLoadAPI();
            }

        } else {
            // Outside reports, any non-empty record id, or an entry from a list, loads the
            // existing record. An empty id opens a blank form.
            if (struct_from.equalsIgnoreCase("list") || structRecId.length() > 0) {

                CALL_LoadDataAPI();

            } else {

                CALL_DoFormLoadAPI();

            }
        }


    }

    private void parentlayoutCreation() {

        // root must be set before any callback shows a snackbar, because every Snackbar.make in
        // this class anchors on it.
        root = findViewById(R.id.rootid_form);
        root.setBackgroundColor(ContextCompat.getColor(FormActivity.this, R.color.formBgColor));

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar_form);
        toolbar.setTitleTextColor(Color.WHITE);
        setSupportActionBar(toolbar);
        final Drawable upArrow = getResources().getDrawable(R.drawable.ic_arrw_back);
        // Tints the back arrow white. SRC_ATOP keeps the drawable's alpha shape.
        upArrow.setColorFilter(Color.parseColor("#FFFFFF"), PorterDuff.Mode.SRC_ATOP);
        getSupportActionBar().setHomeAsUpIndicator(upArrow);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        toolbar.setBackgroundResource(R.color.colorPrimaryDark);
        toolbar.setVisibility(View.VISIBLE);

        sv = (NestedScrollView) findViewById(R.id.scrollview_form);
        sv.setFillViewport(true);

        llayout_parent = (LinearLayout) findViewById(R.id.parent_llayout);
        fabmenu_list = (FloatingActionMenu) findViewById(R.id.fab_menu_list);
        menu_workFlow = (FloatingActionMenu) findViewById(R.id.menu_workflow);
        fab_menu_listview = (FloatingActionButton) findViewById(R.id.fab_menu_listview);
        fab_menu_image = (FloatingActionButton) findViewById(R.id.fab_menu_image);
        fab_menu_attach = (FloatingActionButton) findViewById(R.id.fab_menu_attachment);

        // Built in code with 10px margins and is not attached to any layout in this method.
        parent_grid = new LinearLayout(this);
        LinearLayout.LayoutParams grid_params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        grid_params.setMargins(10, 10, 10, 10);
        parent_grid.setLayoutParams(grid_params);
        parent_grid.setOrientation(LinearLayout.VERTICAL);

        dc1_layout = (LinearLayout) findViewById(R.id.layout_dc1);
        dc2_layout = (LinearLayout) findViewById(R.id.layout_dc2);
        relLayout_dc2 = findViewById(R.id.relLayout_dc2);
        setTitle(structName_caption);

        swipeLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh);
        Fabmenudisplay();
        fab_menu_attach.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                initiatateattachpopupwindow();
                // Attachments already picked are shown again each time the popup opens.
                if (filePathslist.size() > 0) {
                    addThemToView(filePathslist);
                }
            }
        });
        fab_menu_listview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent goListview = new Intent(FormActivity.this, ListviewActivity.class);
                goListview.putExtra("structName", structName_str);
                goListview.putExtra("structName_caption", structName_caption);
                // isGrid is true if any DC is a grid, and false when dcDetailList is empty.
                boolean isgrid=false;
                for( int j = 0; j < dcDetailList.size(); j++)
                {
                    if(dcDetailList.get(j).isGrid())
                    {
                        isgrid=true;
                        break;
                    }
                }
                goListview.putExtra("isGrid",isgrid);

                startActivity(goListview);
            }
        });

    }

    /**
     * Expects {"result":[...]}, where each entry holds either an "error" object or a "result"
     * object with a "row" field.
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    private void parseDependenctyJSON(JSONObject jsonObjmain) throws JSONException {
        try {
            String remarks;
            JSONArray jArrData = jsonObjmain.getJSONArray("result");

            for (int i = 0; i < jArrData.length(); i++) {

                JSONObject jobject = (JSONObject) jArrData.get(i);
                if (jobject.has("error")) {
                    JSONObject jobjectError = jobject.getJSONObject("error");
                    String errorMsg = jobjectError.getString("msg");
                    String successStatus = jobjectError.getString("status");
                    Snackbar snackbar = Snackbar.make(root, "Dependency loading failed  : " + errorMsg, Snackbar.LENGTH_LONG);
                    snackbar.getView().getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT; // Changes the CoordinatorLayout width
                    snackbar.getView().setBackgroundColor(ContextCompat.getColor(this, android.R.color.holo_red_light));
                    snackbar.show();
                } else {
                    JSONObject jResult = jobject.getJSONObject("result");
                    // "row" is either an array of dependencies or a string remark. An empty string
                    // leaves the list unchanged.
                    Object jArrrowcount = jResult.get("row");
                    if (jArrrowcount instanceof JSONArray) {
                        JSONArray jdepententArry = (JSONArray) jArrrowcount;
                        // Cleared for each entry that carries a row array, so only the last such
                        // entry's dependencies are kept.
                        depententlist.clear();

                        for (int k = 0; k < jdepententArry.length(); k++) {
                            JSONObject jsonObjdepent = (JSONObject) jdepententArry.get(k);
                            String mstruct = jsonObjdepent.optString("mstruct");
                            String dstrut = jsonObjdepent.optString("dstruct");
                            String mField = jsonObjdepent.optString("mfield");
                            String dField = jsonObjdepent.optString("dfield");
                            String dRelaction = jsonObjdepent.optString("rtype");

                            // Relations of type gm and vx are not added to the dependency list.
                            if (dRelaction.equalsIgnoreCase("gm") || dRelaction.equalsIgnoreCase("vx")) {


                            } else {
                                Depententencymodel depententencymodel = new Depententencymodel();

                                // Entries are grouped by master field and relation type. -1 means
                                // no entry exists yet, so a new one is created.
                                int index = isMFieldinDepList(mField, dRelaction);

                                if (index == -1) {
                                    depententencymodel.setMfield(mField);
                                    depententencymodel.addToDfieldList(dField);
                                    depententencymodel.setRtype(dRelaction);
                                    depententencymodel.setMstruct(mstruct);
                                    depententencymodel.setDstruct(dstrut);

                                    depententlist.add(depententencymodel);
                                }
                                //if mField exists in depent list, then add dField name to its dField-ArrayList.
                                else {
                                    Depententencymodel d = depententlist.get(index);
                                    // A repeated master field only adds its dependent field to the
                                    // existing entry. A duplicate dependent field is appended
                                    // again.
                                    d.addToDfieldList(dField);
                                }

                            }

                        }
                    } else if (jArrrowcount instanceof String) {
                        String jObjRowcount_Str = (String) jArrrowcount;
                        if (jObjRowcount_Str.length() > 0)
                            remarks = jObjRowcount_Str;
                        else
                            remarks = "No dependenct data";
                    }
                }
            }
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
            {
                // In offline mode "t" no UI is built or filled from this response. Otherwise
                // displayUi runs before loadDataToFields.
                if (!structOfflineMode.toLowerCase().equalsIgnoreCase("t")) {
                    displayUi();
                    loadDataToFields();
                }
            }

            // Reached only when the row parsing above completes without an exception.
            CommonUtils.hideProgressDialog(pDialog);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.e("tstruct", structName_str);
    }

    /**
     * Handles a script-save response. An error triggers a log entry, an alarm tone, a vibration
     * and a top snackbar. A success closes the form or resets it.
     */
    private void parseGetchoiceLoadm(JSONObject jsonObjmain) {
        try {
            JSONArray jArrData = jsonObjmain.getJSONArray("result");

            for (int i = 0; i < jArrData.length(); i++) {

                JSONObject jobject = (JSONObject) jArrData.get(i);
                if (jobject.has("error")) {
                    JSONObject jobjectError = jobject.getJSONObject("error");
                    String errorMsg = jobjectError.getString("msg");
                    String successStatus = jobjectError.getString("status");
                    CommonUtils.writeLog("error from script save: "+errorMsg,true);

                    // Volume 100 is the top of ToneGenerator's 0–100 range. The tone lasts 300 ms.
                    ToneGenerator toneG = new ToneGenerator(AudioManager.STREAM_ALARM, 100);
                    toneG.startTone(80, 300);
                    // Pattern in ms: start at once, vibrate 200, pause 300, vibrate 200. -1 means
                    // it does not repeat.
                    long[] pattern = {0, 200, 300, 200};
                    Vibrator v = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
                    v.vibrate(pattern, -1);

                    TSnackbar snackbar = TSnackbar.make(root, "Save Failed  : " + errorMsg, TSnackbar.LENGTH_LONG);
                    snackbar.getView().getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT; // Changes the CoordinatorLayout width
                    snackbar.getView().setBackgroundColor(ContextCompat.getColor(this, android.R.color.holo_red_light));
                    snackbar.show();
                } else {
                    JSONObject jResult = jobject.getJSONObject("result");

                    // A result with either "status" or "row" counts as a successful save.
                    if (jResult.has("status") || jResult.has("row")) {
                        if (struct_from.equalsIgnoreCase("report") || struct_from.equalsIgnoreCase("list")) {
                            CommonUtils.hideSoftKeyboard(FormActivity.this);
                            finish();
                        }else
                        {
                            setDataToFLDS_AfterSave();
                            loadDataToFields();
                            CommonUtils.hideSoftKeyboard(FormActivity.this);
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The dialog is hidden even when parsing throws.
            CommonUtils.hideProgressDialog(pDialog);
        }
    }

    /**
     * Handles a workflow action response. A success shows a green snackbar and closes the screen
     * when it is dismissed.
     */
    private void parseWF_Response(JSONObject jsonObjmain, String wfAction) {
        try {
            JSONArray jArrData = jsonObjmain.getJSONArray("result");

            for (int i = 0; i < jArrData.length(); i++) {

                JSONObject jobject = (JSONObject) jArrData.get(i);
                if (jobject.has("error")) {
                    JSONObject jobjectError = jobject.getJSONObject("error");
                    String errorMsg = jobjectError.getString("msg");
                    String successStatus = jobjectError.getString("status");
                    Snackbar snackbar = Snackbar.make(root, "Dependency loading failed  : " + errorMsg, Snackbar.LENGTH_LONG);
                    snackbar.getView().getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT; // Changes the CoordinatorLayout width
                    snackbar.getView().setBackgroundColor(ContextCompat.getColor(this, android.R.color.holo_red_light));
                    snackbar.show();
                } else {
                    CommonUtils.hideSoftKeyboard(FormActivity.this);
                    // The verb is built by appending "ed": approve gives "approved", review gives
                    // "forwarded", and an action such as reject gives "rejected".
                    if (wfAction.equalsIgnoreCase("approve")) {
                        wfAction = "approv";
                    } else if (wfAction.equalsIgnoreCase("review")) {
                        wfAction = "forward";
                    }
                    Snackbar snackbar = Snackbar.make(root, "The Record has been " + wfAction + "ed.", Snackbar.LENGTH_SHORT);
                    // The dialog is hidden only on a success entry, so an error entry leaves it as
                    // it is.
                    CommonUtils.hideProgressDialog(pDialog);
                    snackbar.getView().getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
                    snackbar.setActionTextColor(Color.BLACK);
                    View sbView = snackbar.getView();
                    TextView snacktext = (TextView) sbView.findViewById(R.id.snackbar_text);
                    snacktext.setTextColor(Color.BLACK);
                    sbView.setBackgroundColor(ContextCompat.getColor(this, android.R.color.holo_green_dark));
                    // Closes the screen on any dismissal, whether by timeout, swipe or a newer
                    // snackbar.
                    snackbar.setCallback(new Snackbar.Callback() {
                        @Override
                        public void onDismissed(Snackbar b, int event) {
                            super.onDismissed(b, event);
                            finish();
                        }
                    });
                    snackbar.show();

                }
            }
        } catch (Exception e) {

        }

    }

    /**
     * Parses dependent field values from {"result":[{"result":[rows]}]} and passes them to
     * loadDependencyValues along with the given list.
     */
    private void parseJSONDependent(JSONObject response, ArrayList<String> list) throws JSONException {
        try {
            JSONArray jArrData = response.getJSONArray("result");

            for (int i = 0; i < jArrData.length(); i++) {
                JSONArray jArrRow = ((JSONObject) jArrData.get(i)).getJSONArray("result");
                // Cleared for each entry in the result array, so when there are several entries
                // only the last entry's rows reach loadDependencyValues.
                selecteddependencyvalue.clear();
                // values carry over from one row to the next when a row lacks the key
                String fieldName = "";
                String dfieldIdcol = "";
                String fieldName_Id = "";
                String fieldName_oldid = "";
                String fieldName_Dpm = "";
                String dfieldDp = "";

                for (int j = 0; j < jArrRow.length(); j++) {
                    JSONObject jsonObj = (JSONObject) jArrRow.get(j);
                    String dfieldType = jsonObj.optString("t");
                    String dispflag = jsonObj.optString("r");
                    String dfieldValue = jsonObj.optString("v");

                    if (jsonObj.has("n")) {
                        fieldName = jsonObj.optString("n");
                    }
                    if (jsonObj.has("idcol")) {
                        dfieldIdcol = jsonObj.optString("idcol");
                    }
                    if (jsonObj.has("id")) {
                        fieldName_Id = jsonObj.optString("id");
                    }
                    if (jsonObj.has("oldid")) {
                        fieldName_oldid = jsonObj.optString("oldid");
                    }
                    if (jsonObj.has("dpm")) {
                        fieldName_Dpm = jsonObj.optString("dpm");
                    }
                    if (jsonObj.has("dp")) {
                        dfieldDp = jsonObj.optString("dp");
                    }
                    if (fieldName.equalsIgnoreCase("AXM_ACTIONAS")) {
                        // Wraps the value in braces and turns each ^^dq into a double quote, e.g.
                        // ^^dqk^^dq:^^dqv^^dq becomes {"k":"v"}. If more than one AXM_ACTIONAS row
                        // arrives, the last one wins.
                        FLD_ACTION_AftrSave = "{" + dfieldValue.replace("^^dq", "\"") + "}";
                    }

                    selecteddependencyvalue.add(new Dependencyfieldvaluemodel(fieldName, dfieldValue, dfieldType, dispflag,
                            fieldName_Id, dfieldIdcol, fieldName_Dpm, fieldName_oldid, dfieldDp));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Runs even after a parse exception, with whatever rows were collected before it.
        loadDependencyValues(list);
    }

    /**
     * Parses DoFormLoad rows into doformlist. Each row uses key n for the name, v for the value, t
     * for the type and r for the display flag.
     */
    private void parseJSONDoFormload(JSONObject response) throws JSONException {
        try {
            JSONArray jArrData = response.getJSONArray("result");

            for (int i = 0; i < jArrData.length(); i++) {
                JSONObject jobject = (JSONObject) jArrData.get(i);
                // wfnode is optional and is handled before the row array. Every entry must still
                // carry a "result" array, or the loop stops at that entry.
                if (jobject.has("wfnode")) {
                    JSONArray jArrWfnode = jobject.getJSONArray("wfnode");
                    populateWorkFlowNode(jArrWfnode);
                }

                JSONArray jArrRow = jobject.getJSONArray("result");
                for (int j = 0; j < jArrRow.length(); j++) {

                    JSONObject jsonObj = (JSONObject) jArrRow.get(j);
                    String dfieldType = jsonObj.optString("t");
                    String dispflag = jsonObj.optString("r");
                    String dfieldValue = jsonObj.optString("v");
                    // Unlike parseJSONDependent, these values reset for every row, so a missing
                    // key gives an empty string instead of the previous row's value.
                    String fieldName = "";
                    String dfieldIdcol = "";
                    String fieldName_Id = "";
                    String fieldName_oldid = "";
                    String fieldName_Dpm = "";
                    String dfieldDp = "";

                    if (jsonObj.has("n")) {
                        fieldName = jsonObj.optString("n");
                    }

                    if (jsonObj.has("dp")) {
                        dfieldDp = jsonObj.optString("dp");
                    }

                    if (jsonObj.has("idcol")) {
                        dfieldIdcol = jsonObj.optString("idcol");
                    }

                    if (jsonObj.has("id")) {
                        fieldName_Id = jsonObj.optString("id");
                    }
                    if (jsonObj.has("oldid")) {
                        fieldName_oldid = jsonObj.optString("oldid");
                    }

                    if (jsonObj.has("dpm")) {
                        fieldName_Dpm = jsonObj.optString("dpm");
                    }
                    if (fieldName.equalsIgnoreCase("AXM_ACTIONAS")) {
                        FLD_ACTION_AftrSave = "{" + dfieldValue.replace("^^dq", "\"") + "}";
                    }

                    Doformlistmodel doFormListmodel = new Doformlistmodel(fieldName, dfieldValue, dispflag, dfieldType,
                            dfieldIdcol, fieldName_Id, fieldName_oldid, fieldName_Dpm, dfieldDp);
                    // Rows are appended and the list is never cleared here, so a second call adds
                    // to the rows from the first.
                    doformlist.add(doFormListmodel);

                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Fields and workflow UI are refreshed even if parsing stopped part way, unless in offline
        // mode "t".
        if (!structOfflineMode.toLowerCase().equalsIgnoreCase("t")) {
            loadDataToFields();
            workFlow_UI();
        }

    }

    /**
     * Handles a save response. It shows a red snackbar for each error entry and a green one for
     * each success entry.
     */
    private void parseSaveDataResponse(JSONObject response) throws JSONException {
        try {
            // Hidden before parsing, so error and success results both start with the dialog gone.
            CommonUtils.hideProgressDialog(pDialog);

            JSONArray jArrData = response.getJSONArray("result");

            for (int i = 0; i < jArrData.length(); i++) {
                JSONObject jobject = jArrData.getJSONObject(i);
                if (jobject.has("error")) {
                    // The error object must contain both "save" and "msg". If either is missing,
                    // the exception is only printed and no message is shown.
                    JSONObject jsonSave = jobject.getJSONObject("error");

                    String success = jsonSave.getString("save");
                    String errormsg = jsonSave.getString("msg");
                    Snackbar snackbar = Snackbar.make(root, "Save Failed  : " + errormsg, Snackbar.LENGTH_LONG);
                    snackbar.getView().getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT; // Changes the CoordinatorLayout width
                    snackbar.getView().setBackgroundColor(ContextCompat.getColor(FormActivity.this, android.R.color.holo_red_light));
                    snackbar.show();
                } else {
                    CommonUtils.hideSoftKeyboard(FormActivity.this);
                    Snackbar snackbar = Snackbar.make(root, "Saved successfully", Snackbar.LENGTH_SHORT);
                    CommonUtils.hideProgressDialog(pDialog);
                    //change text color and set background color
                    snackbar.getView().getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT; // Changes the CoordinatorLayout width
                    snackbar.setActionTextColor(Color.BLACK);
                    View sbView = snackbar.getView();
                    TextView snacktext = (TextView) sbView.findViewById(R.id.snackbar_text);
                    snacktext.setTextColor(Color.BLACK);
                    sbView.setBackgroundColor(ContextCompat.getColor(this, android.R.color.holo_green_dark));
                    snackbar.setCallback(new Snackbar.Callback() {
                        @Override
                        public void onDismissed(Snackbar b, int event) {
                            super.onDismissed(b, event);
                            // Forms opened from a report or list, or flagged closeAfterSave, close
                            // once the snackbar goes away. Other forms stay open and get their
                            // fields reset for the next entry.
                            if (struct_from.equalsIgnoreCase("report") || struct_from.equalsIgnoreCase("list") || closeAfterSave) {
                                CommonUtils.hideSoftKeyboard(FormActivity.this);
                                finish();
                                // processAfterSave runs after finish() has been called; finish()
                                // does not return early, so the after-save action still runs in
                                // this same callback. It only runs when an AXM_ACTIONAS field set
                                // FLD_ACTION_AftrSave.
                                if(FLD_ACTION_AftrSave.length()>0){
                                    processAfterSave();

                                }
                            }else{
                                setDataToFLDS_AfterSave();
                                loadDataToFields();
                                CommonUtils.hideSoftKeyboard(FormActivity.this);
                            }
                        }
                    });
                    snackbar.show();
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @RequiresApi(api = 16)
    private void parse_GetStructResult(JSONObject jsonObject) throws JSONException {

        // Each parse starts from a new model, so fields from a previous load never remain.
        formModelField =new FormModel();
        try {
            JSONArray resultArray = jsonObject.getJSONArray("result");


            for(int i=0;i<resultArray.length();i++)
            {
                JSONObject No=(JSONObject) resultArray.get(i);


                // An error entry is reported and skipped. The remaining entries are still
                // processed.
                if (No.has("error")) {
                    JSONObject errorObject = No.getJSONObject("error");
                    String errorMsg = errorObject.getString("msg");
                    String statusStr = errorObject.getString("status");

                    Snackbar snackbar = Snackbar.make(root, "Form loading failed  : " + errorMsg, Snackbar.LENGTH_LONG);
                    snackbar.getView().getLayoutParams().width = FrameLayout.LayoutParams.MATCH_PARENT;
                    snackbar.getView().setBackgroundColor(ContextCompat.getColor(this, android.R.color.holo_red_light));
                    snackbar.show();

                    continue;
                }
                JSONObject resultObject = No.getJSONObject("result");

                JSONArray rowArray = resultObject.getJSONArray("row");

                // The list is cleared per result entry, so the two calls below only ever see the
                // field names of the current entry.
                AllFieldList.clear();

                for (int j=0;j<rowArray.length();j++){

                    JSONObject rowObject =(JSONObject) rowArray.get(j);
                    // The title is set once per entry, from its first row, and only for report
                    // structures.
                    if (j == 0) {
                        if (struct_from.equalsIgnoreCase("report")) {
                            setTitle(axmControl.getCaption(structName_str, "s"));
                        }
                    }

                    // Rows carrying both dc_caption and asgrid describe a DC, not a field, and are
                    // never added to the field list.
                    if (rowObject.has("dc_caption") && rowObject.has("asgrid")) {
                        String dcName = rowObject.optString("dcname");
                        String dcCaption = rowObject.optString("dc_caption");
                        String isGridString = rowObject.optString("asgrid");
                        // Only "T", in any case, sets a flag. A missing key gives an empty string
                        // from optString and so yields false.
                        boolean asGrid = isGridString.equalsIgnoreCase("T") ? true : false;
                        String allowChangeString = rowObject.optString("allowchange");
                        boolean allowChange = allowChangeString.equalsIgnoreCase("T") ? true : false;
                        String addRowString = rowObject.optString("addrow");
                        boolean addRow = addRowString.equalsIgnoreCase("T") ? true : false;
                        String deleteRowString = rowObject.optString("deleterow");
                        boolean deleteRow = deleteRowString.equalsIgnoreCase("T") ? true : false;
                        String multiSelectString = rowObject.optString("multiselect");
                        boolean multiSelect = multiSelectString.equalsIgnoreCase("T") ? true : false;

                        // A new DC container is made only when dcname differs, ignoring case, from
                        // the last DC added. Repeated adjacent header rows reuse it, while a DC
                        // that reappears after another gets a second container.
                        if (dcDetailList.size() == 0 || !dcDetailList.get(dcDetailList.size() - 1).getDcName().equalsIgnoreCase(dcName)) {
                            LinearLayout newLinearlayout = new LinearLayout(this);
                            // View ids start at 1 and follow the list order, so the id of a
                            // container equals its position in dcDetailList plus one.
                            newLinearlayout.setId(dcDetailList.size() + 1);
                            LinearLayout.LayoutParams LLParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                            newLinearlayout.setLayoutParams(LLParams);
                            newLinearlayout.setOrientation(LinearLayout.VERTICAL);
                            llayout_parent.addView(newLinearlayout);
                            if (asGrid) {
                                LayoutInflater layoutInflater = getLayoutInflater();
                                View gridLayout = layoutInflater.inflate(R.layout.tablelayout_grid,newLinearlayout,false);
                                newLinearlayout.addView(gridLayout);
                            }
                            TableLayout dcTableLayout = new TableLayout(this);
                            dcDetailList.add(new DcDetailModel(dcName, dcCaption, asGrid, newLinearlayout, dcTableLayout, "", multiSelect, allowChange, addRow, deleteRow));
                        }
                        continue;
                    }

                    if (rowObject.has("wsflds")) {
                        String ws_flds = "";
                        try {
                            ws_flds = rowObject.optString("wsflds");


                            int pointerloc = ws_flds.lastIndexOf("~");

                            // Only the part after the last "~" is used, as a comma list whose
                            // items keep what follows their last backtick. For example,
                            // "x~a`f1,b`f2" adds f1 and f2. Without a "~" the whole string is
                            // used, and a trailing "~" adds nothing.
                            if (ws_flds.length() > pointerloc + 1) {
                                String notemplist = ws_flds.substring(pointerloc + 1);

                                String[] notemps = notemplist.split(",");

                                for (int k = 0; k < notemps.length; k++) {
                                    String fieldName = notemps[k];

                                    int quotepos = fieldName.lastIndexOf("`");

                                    fieldName = fieldName.substring(quotepos + 1);

                                    wsflds_List.add(fieldName);
                                }
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        continue;
                    }

                    // getString throws when data_type is absent, which aborts the whole parse into
                    // the catch below, leaving later rows and entries unread.
                    Log.e("msg",""+rowObject.getString("data_type"));

                    Fieldlistmodel fieldlistmodel =new Fieldlistmodel();
                    fieldlistmodel.setSno(rowObject.optString("sno"));
                    fieldlistmodel.setSname(rowObject.optString("sname"));
                    fieldlistmodel.setDcName(rowObject.optString("dcname"));
                    fieldlistmodel.setFgName(rowObject.optString("fgname"));
                    fieldlistmodel.setFldDetails(rowObject.optString("fld_details"));
                    String fieldName = rowObject.optString("fld_name");
                    fieldlistmodel.setFldName(fieldName);
                    fieldlistmodel.setFldCaption(rowObject.optString("fld_caption"));
                    fieldlistmodel.setFld_type(rowObject.optString("fld_type"));
                    fieldlistmodel.setDataType(rowObject.optString("data_type"));
                    fieldlistmodel.setHidden(rowObject.optString("hidden"));
                    fieldlistmodel.setReadonly(rowObject.optString("readonly"));
                    fieldlistmodel.setFldsql(rowObject.optString("fldsql"));
                    fieldlistmodel.setSrcfld(rowObject.optString("srcfld"));
                    String expressionStr = rowObject.optString("expression");
                    fieldlistmodel.setExpression(expressionStr);
                    fieldlistmodel.setDataWidth(rowObject.optString("data_width"));
                    fieldlistmodel.setAllowEmpty(rowObject.optString("allowempty"));
                    fieldlistmodel.setFld_decimal(rowObject.optString("fld_decimal"));
                    fieldlistmodel.setPassword_char(rowObject.optString("password_char"));
                    fieldlistmodel.setSetcarry(rowObject.optString("setcarry"));
                    fieldlistmodel.setModeofEntry(rowObject.optString("modeofentry"));
                    fieldlistmodel.setFld_fromList(rowObject.optString("fld_value"));
                    fieldlistmodel.setDepflds(rowObject.optString("depflds"));
                    String parentFields = rowObject.optString("parentflds");
                    fieldlistmodel.setParentflds(parentFields);

                    if (parentFields.length() > 0) {
                        ArrayList<String> boundParentFields = new ArrayList<>();
                        ArrayList<String> parentFieldsList = new ArrayList<>();
                        // "a,b~c,d" gives bound parents [a,b] and all parents [a,b,c,d]. Without a
                        // tilde both lists hold the same names. Text must follow the tilde, or
                        // index 1 does not exist.
                        if (parentFields.contains("~")) {
                            String[] parentFieldsArr = parentFields.split("~");
                            String[] boundParentFldsArr = parentFieldsArr[0].split(",");
                            String[] parentFieldsArray = parentFieldsArr[1].split(",");
                            Collections.addAll(boundParentFields, boundParentFldsArr);
                            parentFieldsList.addAll(boundParentFields);
                            Collections.addAll(parentFieldsList, parentFieldsArray);
                        } else {
                            String[] parentFieldsArray = parentFields.split(",");
                            Collections.addAll(boundParentFields, parentFieldsArray);
                            parentFieldsList.addAll(boundParentFields);
                        }
                        fieldlistmodel.setBound_parentflds_list(boundParentFields);
                        fieldlistmodel.setParentflds_list(parentFieldsList);
                    }

                    if (expressionStr.toLowerCase().startsWith("total")) {
                       // The total expression is cut by fixed offsets: it keeps from index 7 up to
                       // two characters before the end. For example, "total({qty})" has length 12,
                       // so subSequence(7, 10) gives "qty". An expression shorter than nine
                       // characters throws StringIndexOutOfBoundsException, which the
                       // JSONException handler below does not catch.
                       String totalFld = (String) expressionStr.subSequence(7, expressionStr.length() - 2);
                        totalValue_FLDList.add(new FldTotalModel(fieldName,totalFld,0.0F));
                    }

                    boolean isFldInGrid = false;
                    for (DcDetailModel dc : dcDetailList) if (dc.getDcName().equalsIgnoreCase(fieldlistmodel.getDcName())) isFldInGrid = dc.isGrid();
                    fieldlistmodel.setGridDc(isFldInGrid);
                    formModelField.fields.add(fieldlistmodel);
                    AllFieldList.add(fieldName);
                }

                checkForAXM_Scripts_fld();
               CreateTabforMultiDC();
            }
        }catch (JSONException ex)
        {
            ex.printStackTrace();
        }
        // These two calls run even when parsing failed part-way, so the form is shown with
        // whatever fields were read. The display is built before the form-load request is made.
        displayUi();
        makeJsonorequestDoFormLoad();
    }

    private void populateOfflineDepdencySpinner(Fieldlistmodel fieldlistmodel, ArrayList<String> arrayList) {

        String captionStr = fieldlistmodel.getFldCaption();
        String fldCaptionStr = "";

        if (captionStr.contains("*")) {
            String[] captionArray = captionStr.split("\\*");
            captionStr = captionArray[0];
            captionStr = captionStr + " * ";
            fldCaptionStr = captionStr;
        } else {
            captionStr = fieldlistmodel.getFldCaption();
            fldCaptionStr = captionStr;
        }
        /*-----Populating Spinner-----*/
        ArrayAdapter<String> arrayAdapter =
                new ArrayAdapter<String>(FormActivity.this, android.R.layout.simple_spinner_dropdown_item, arrayList);

        String[] valueArray = arrayList.toArray(new String[0]);
        String[] keyArray = new String[valueArray.length];
        List<String> values = new ArrayList<String>();
        for (int i = 0; i < valueArray.length; i++) {
            if (valueArray[i].contains("~")) {
                String[] m = valueArray[i].split("\\~");
                values.add(m[1]);
            } else {
                values.add(valueArray[i]);
            }
        }
        String[] vArray = values.toArray(new String[0]);

        fieldlistmodel.setPromptForSpinner("Select");
        // The default is looked up for an empty value, so no existing selection is carried into an
        // offline dependent list.
        int dependencik_default_value = toGetPositionForDefaultValue(values,"");
        fieldlistmodel.setAdapterData(vArray,dependencik_default_value,this);
    }

    private void populateSpinner(Fieldlistmodel fieldlistmodel) {

        String fldName = fieldlistmodel.getFldName();

        String fld_DataType = fieldlistmodel.getDataType();

        // For "s" fields only a default value is taken, from the first entry whose N matches the
        // field name. An empty V leaves the existing default untouched.
        if (fld_DataType.trim().toLowerCase().equalsIgnoreCase("s")) {
            for (int j = 0; j < doformlist.size(); j++) {
                String Nstr = doformlist.get(j).getN();
                String Vstr = doformlist.get(j).getV();
                if (fldName.equalsIgnoreCase(Nstr)) {
                    if (Vstr.length() > 0) {
                        fieldlistmodel.setDefaultValue_Spinner(Vstr);
                    }
                    break;
                }
            }
            return;
        }

        List<String> VStr = new ArrayList<String>();

        String captionStr = fieldlistmodel.getFldCaption();

        if (captionStr.contains("*")) {
            String[] captionArray = captionStr.split("\\*");
            captionStr = captionArray[0];
            captionStr = captionStr + " * ";
        } else {
            captionStr = fieldlistmodel.getFldCaption();
        }
        String intialfldName = "";
        int countIndex = 0;
        String fldname = "";
        String interFldDefaultValue = "";
        /*-----Populating Spinner-----*/
        for (int i = 0; i < doformlist.size(); i++) {
            String Tstr = doformlist.get(i).getT();
            String Idcolstr = doformlist.get(i).getIdcol();

            if (Tstr.equalsIgnoreCase("dv")) {
                if (countIndex == 0) {
                    // A run of consecutive "dv" entries belongs to the entry just before the run.
                    // That entry's index is kept as a string and reused for every row of the run.
                    // The list is expected never to start with a "dv" entry, because index -1
                    // would then be looked up.
                    intialfldName = Integer.toString(i - 1);
                    countIndex = 1;
                }
                fldname = intialfldName.length() > 0 ? doformlist.get(Integer.parseInt(intialfldName)).getN() : "";
                if (fldName.equalsIgnoreCase(fldname)) {
                    VStr.add(doformlist.get(i).getV());
                    // The header entry's V becomes the default selection when no carried value
                    // exists for this field.
                    interFldDefaultValue = doformlist.get(Integer.parseInt(intialfldName)).getV();
                }
            } else {
                // Any non-"dv" entry ends the current run, so the next run picks up its own header
                // entry.
                countIndex = 0;
            }
        }

        String[] valueArray = VStr.toArray(new String[0]);
        String[] keyArray = new String[valueArray.length];
        List<String> values = new ArrayList<String>();
        List<String> IdColValues = new ArrayList<String>();
        for (int i = 0; i < valueArray.length; i++) {
            // Entries of the form "key~text" show only the text after the tilde; for example,
            // "10~Apple" shows "Apple". Text must follow the tilde, since split drops trailing
            // empty parts and m[1] would not exist.
            if (valueArray[i].contains("~")) {
                String[] m = valueArray[i].split("\\~");
                values.add(m[1]);
            } else {
                values.add(valueArray[i]);
            }
        }
        String[] vArray = values.toArray(new String[0]);
        String searchedfldName = "";
        /*-- Carried-over value for this field, if any --*/
        for (HashMap.Entry<String, String> entry : hashmapcarrylist.entrySet()) {
            String fieldNamestr = entry.getKey();
            String carryDatastr = entry.getValue();
            if (fieldlistmodel.getFldName().equalsIgnoreCase(fieldNamestr)) {
                searchedfldName = carryDatastr;
                break;
            }
        }
        int spinnerPosition = 0;
        // A carried-over value takes precedence over the header default. An empty carried value
        // counts as absent.
        if (searchedfldName.length() > 0)
            spinnerPosition = toGetPositionForDefaultValue(values, searchedfldName);
        else {
            spinnerPosition = toGetPositionForDefaultValue(values, interFldDefaultValue);
        }

        // Check-list fields get the raw default value rather than a position, because the adapter
        // there receives the value itself.
        if (fld_DataType.trim().toLowerCase().equalsIgnoreCase("cl")) {

            fieldlistmodel.setAdapterDataCheckList(vArray,interFldDefaultValue,this);
        } else {
            fieldlistmodel.setAdapterData(vArray,spinnerPosition,this);
        }

    }


    private void populateWorkFlowNode(JSONArray resultArray) {
        workFlowModel = new WorkFlowModel();
        // A new model is built on every call. When several entries carry the same key, the later
        // entry's value overwrites the earlier one.
        for (int i = 0; i < resultArray.length(); i++) {
            try {
                JSONObject No = (JSONObject) resultArray.get(i);
                if (No.has("btn")) {
                    String sbtnValueStr = No.get("btn").toString();
                    // Each letter in btn enables one action: a for approve, r for reject, t for
                    // return and v for review.
                    boolean allow_btnapproval = sbtnValueStr.contains("a") ? true : false;
                    boolean allow_btnreject = sbtnValueStr.contains("r") ? true : false;
                    boolean allow_btnreturn = sbtnValueStr.contains("t") ? true : false;
                    boolean allow_btnread = sbtnValueStr.contains("v") ? true : false;

                    workFlowModel.setBtnApproval(allow_btnapproval);
                    workFlowModel.setBtnReject(allow_btnreject);
                    workFlowModel.setBtnReturn(allow_btnreturn);
                    workFlowModel.setBtnReview(allow_btnread);
                    workFlowModel.setBtn_value(sbtnValueStr);
                }
                if (No.has("status")) {
                    String statusStr = No.getString("status");
                    workFlowModel.setStatusText(statusStr);
                }
                if (No.has("appstatus")) {
                    String appStatus = No.getString("appstatus");
                    workFlowModel.setAppStatus(appStatus);
                }
                if (No.has("lno")) {
                    String lnoStr = No.getString("lno");
                    // A non-numeric lno or elno throws NumberFormatException, which the
                    // JSONException handler does not catch.
                    workFlowModel.setLno(Integer.parseInt(lnoStr));
                }
                if (No.has("elno")) {
                    String elnoStr = No.getString("elno");
                    workFlowModel.setElno(Integer.parseInt(elnoStr));
                }
                if (No.has("allowedit")) {
                    String allowEditStr = No.getString("allowedit");
                    // Only "TRUE", in any case, enables the flag. Any other text disables it.
                    workFlowModel.setAllowEdit(allowEditStr.equalsIgnoreCase("TRUE") ? true : false);
                }
                if (No.has("allowcancel")) {
                    String allowCancelStr = No.getString("allowcancel");
                    workFlowModel.setAllowCancel(allowCancelStr.equalsIgnoreCase("TRUE") ? true : false);
                }
                if (No.has("readonlyform")) {
                    String allowReadOnlyFormStr = No.getString("readonlyform");
                    workFlowModel.setAllowReadOnlyForm(allowReadOnlyFormStr.equalsIgnoreCase("TRUE") ? true : false);
                }
                if (No.has("elno")) {
                    String elnoStr = No.getString("elno");
                    workFlowModel.setElno(Integer.parseInt(elnoStr));
                }

            } catch (JSONException ex) {
                ex.printStackTrace();
            }
        }
    }

    private void populate_DDResponse(JSONObject jsonObject, Fieldlistmodel fieldlistmodel) {
        try {
            JSONArray resultArray = jsonObject.getJSONArray("result");
            for (int i = 0; i < resultArray.length(); i++) {
                JSONObject No = (JSONObject) resultArray.get(i);
                if (No.has("error")) {
                    JSONObject errorObject = No.getJSONObject("error");
                    String errorMsg = errorObject.getString("msg");
                    String statusStr = errorObject.getString("status");

                    CommonUtils.hideProgressDialog(pDialog);
                    Snackbar snackbar = Snackbar.make(root, "Drop down value loading failed  : " + errorMsg, Snackbar.LENGTH_LONG);
                    snackbar.getView().getLayoutParams().width = FrameLayout.LayoutParams.MATCH_PARENT;
                    snackbar.getView().setBackgroundColor(ContextCompat.getColor(this, android.R.color.holo_red_light));
                    snackbar.show();
                } else {
                    DropDownModel dropDownModel = new DropDownModel();
                    // Each pickdata object supplies one part of the model, chosen by the first key
                    // present in the order rcount, fname, dfname, data. Non-object entries are
                    // skipped.
                    JSONArray pickdataArray = No.getJSONArray("pickdata");

                    for (int j = 0; j < pickdataArray.length(); j++) {
                        if (pickdataArray.get(j) instanceof JSONObject) {
                            JSONObject pickdataObject = (JSONObject) pickdataArray.get(j);
                            if (pickdataObject.has("rcount")) {
                                String recCountStr = pickdataObject.optString("rcount");
                                // An empty rcount counts as zero records. A non-numeric rcount
                                // throws NumberFormatException, which is not caught here.
                                if (recCountStr.length() > 0)
                                    dropDownModel.setRecCount(Integer.valueOf(recCountStr));
                                else
                                    dropDownModel.setRecCount(0);
                            } else if (pickdataObject.has("fname")) {
                                dropDownModel.setFldName(pickdataObject.optString("fname"));
                            } else if (pickdataObject.has("dfname")) {
                                dropDownModel.setDfName(pickdataObject.optString("dfname"));
                            } else if (pickdataObject.has("data")) {
                                ArrayList<DropDownListModel> ddlist = new ArrayList<>();
                                JSONArray ddArray = pickdataObject.getJSONArray("data");
                                for (int k = 0; k < ddArray.length(); k++) {
                                    JSONObject ddObject = (JSONObject) ddArray.get(k);
                                    ddlist.add(new DropDownListModel(ddObject.optString("v"), ddObject.optString("i"), ddObject.optString("d")));
                                }
                                dropDownModel.setDDValue(ddlist);
                            }
                        }
                    }
                    // Each non-error entry replaces the drop-down model set by an earlier one, so
                    // the last entry wins.
                    fieldlistmodel.setDDList(dropDownModel);
                }
            }
            // Fields are loaded even when some entries carried errors.
            LoadSpinnerResponseToFields(fieldlistmodel);

        } catch (JSONException je) {
            je.printStackTrace();
        } finally {
            // The dialog is hidden on every path, including a parse failure. The error branch
            // hides it earlier, before the snackbar is shown.
            CommonUtils.hideProgressDialog(pDialog);
        }
        Log.e("tstruct", structName_str);
    }

    private void populatedepdencySpinner(Fieldlistmodel fieldlistmodel) {

        String fldName = fieldlistmodel.getFldName();

        String fld_DataType = fieldlistmodel.getDataType();

        // For "s" fields only a default value is taken from the dependency values, using the first
        // entry whose N matches. An empty V leaves the existing default untouched.
        if (fld_DataType.trim().toLowerCase().equalsIgnoreCase("s")) {
            for (int j = 0; j < selecteddependencyvalue.size(); j++) {
                String Nstr = selecteddependencyvalue.get(j).getDep_strN();
                String Vstr = selecteddependencyvalue.get(j).getDep_strV();
                if (fldName.equalsIgnoreCase(Nstr)) {
                    if (Vstr.length() > 0) {
                        fieldlistmodel.setDefaultValue_Spinner(Vstr);
                    }
                    break;
                }
            }
            return;
        }

        List<String> VStr = new ArrayList<String>();

        String captionStr = fieldlistmodel.getFldCaption();

        if (captionStr.contains("*")) {
            String[] captionArray = captionStr.split("\\*");
            captionStr = captionArray[0];
            captionStr = captionStr + " * ";
        } else {
            captionStr = fieldlistmodel.getFldCaption();
        }
        String intialfldName = "";
        int countIndex = 0;
        String fldname = "";
        String tempinterFldDefaultValue = "";
        /*-----Populating Spinner-----*/
        for (int i = 0; i < selecteddependencyvalue.size(); i++) {
            String Tstr = selecteddependencyvalue.get(i).getDep_strT();
            String Idcolstr = selecteddependencyvalue.get(i).getDep_strIdcol();

            // The same run grouping as in populateSpinner applies here: each run of "dv" entries
            // belongs to the entry just before it, and a non-"dv" entry starts a new run.
            if (Tstr.equalsIgnoreCase("dv")) {
                if (countIndex == 0) {
                    intialfldName = Integer.toString(i - 1);
                    countIndex = 1;
                }
                fldname = intialfldName.length() > 0 ? selecteddependencyvalue.get(Integer.parseInt(intialfldName)).getDep_strN() : "";
                if (fldName.equalsIgnoreCase(fldname)) {
                    VStr.add(selecteddependencyvalue.get(i).getDep_strV());
                    tempinterFldDefaultValue = selecteddependencyvalue.get(Integer.parseInt(intialfldName)).getDep_strV();
                }
            } else {
                countIndex = 0;
            }
        }
        ArrayAdapter<String> arrayAdapter =
                new ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item, VStr);

        String[] valueArray = VStr.toArray(new String[0]);
        String[] keyArray = new String[valueArray.length];
        List<String> values = new ArrayList<String>();
        for (int i = 0; i < valueArray.length; i++) {

            if (valueArray[i].contains("~")) {
                String[] m = valueArray[i].split("\\~");
                values.add(m[1]);
            } else {
                values.add(valueArray[i]);
            }
        }
        String[] vArray = values.toArray(new String[0]);

        fieldlistmodel.setPromptForSpinner("Select");
        String searchedfldName = "";
        for (HashMap.Entry<String, String> entry : hashmapcarrylist.entrySet()) {
            String fieldNamestr = entry.getKey();
            String carryDatastr = entry.getValue();
            if (fieldlistmodel.getFldName().equalsIgnoreCase(fieldNamestr)) {
                searchedfldName = carryDatastr;
                break;
            }
        }
        int spinnerPosition1 = 0;
        // A carried-over value is preferred to the header default, as in populateSpinner.
        if (searchedfldName.length() > 0)
            spinnerPosition1 = toGetPositionForDefaultValue(values, searchedfldName);
        else {
            spinnerPosition1 = toGetPositionForDefaultValue(values, tempinterFldDefaultValue);
        }
        fieldlistmodel.setAdapterData(vArray,spinnerPosition1,this);
        if (depententlist.size() > 0) {
            for (int m = 0; m < depententlist.size(); m++) {
                if (depententlist.get(m).getMfield() != null) {
                    if (depententlist.get(m).getMfield().toLowerCase().trim().contains(fieldlistmodel.getFldName().toLowerCase().trim())) {
                        String QUERY_TYPE = depententlist.get(m).getRtype();
                        String REFRENCE_KEY_FLD = depententlist.get(m).getMfield();
                        String rfield = depententlist.get(m).getDfield();
                        if (QUERY_TYPE.equalsIgnoreCase("gm")) {}
                    }
                }
            }
        }
    }


    /**
     * Opens the screen configured in FLD_ACTION_AftrSave, a JSON object with "type", "sname" and
     * "params". Only type "i" launches anything; any other type builds the parameter map and then
     * does nothing with it.
     */
    private void processAfterSave() {
        try {
            JSONObject JSNObj_aftr_save = new JSONObject(FLD_ACTION_AftrSave);

            String prcss_type = JSNObj_aftr_save.getString("type");
            String prcss_sname = JSNObj_aftr_save.getString("sname");
            String[] arr_params = new String[0];
            // Each param reads "field-param". A matching form field appends "~value", and the map
            // then gets param -> value. For example, "custid-pcust" with custid = "C01" gives
            // pcust -> "C01".
            String qry_params = JSNObj_aftr_save.getString("params");
            if (qry_params.length() > 0)
            {
                arr_params = qry_params.split(",");

                for (int i = 0; i < formModelField.fields.size(); i++) {
                    String fldname = formModelField.fields.get(i).getFldName();
                    for (int j = 0; j < arr_params.length; j++) {
                        // Only the text before the first hyphen names the form field, and the
                        // match ignores case.
                        String c_fldname = arr_params[j].split("-")[0].trim();
                        if (fldname.equalsIgnoreCase(c_fldname)) {
                            String value = (String) formModelField.fields.get(i).getData();
                            arr_params[j] = arr_params[j] + "~" + value;
                        }
                    }
                }
            }

            HashMap<String, String> hMapParam = new HashMap<>();
            for (int k = 0; k < arr_params.length; k++) {
                // The limit of 2 keeps any hyphens after the first inside the param part. A param
                // whose field was not found has no "~value", so indexing [1] throws and the catch
                // skips the launch.
                String param_pair = arr_params[k].split("-", 2)[1];
                String[] arr_param_pair = param_pair.split("~");
                hMapParam.put(arr_param_pair[0].trim(), arr_param_pair[1].trim());
            }

            if (prcss_type.equalsIgnoreCase("i")) {
                Intent i = new Intent(this, ReportActivity.class);
                i.putExtra("iViewFrom", "iview");
                i.putExtra("structName", prcss_sname);

                String s_caption = CommonUtils.getMenuCaption(prcss_sname, prcss_type);

                i.putExtra("structCaption", s_caption);
                i.putExtra("hMapParam", hMapParam);
                startActivity(i);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Saving order: reset each DC's JSON, validate, upload any attachments, then collect values.
     * getAllValues is reached only through one of the three branches below.
     */
    final void saveData() {
        for (int i = 0; i < dcDetailList.size(); i++) {
            JsonObject job = new JsonObject();
            DcDetailModel eachDcDetailModel = dcDetailList.get(i);
            // Each DC gets a fresh empty JsonObject before validation, so it holds nothing from an
            // earlier save.
            eachDcDetailModel.setjObj(job);
        }
        CommonUtils.hideSoftKeyboard(FormActivity.this);
        if (checkValidation("")) {
            if (this.structAttach.equalsIgnoreCase("T")) {
                if (filePathslist.size() > 0) {
                    for (int i = 0; i < filePathslist.size(); i++) {
                        final int finalK = i;
                        String filestr = CommonUtils.getFileToString(new File(filePathslist.get(i).getPath()));

                        // The upload name is the last path segment with whitespace, hyphens and
                        // colons removed, so "my photo-1.png" becomes "myphoto1.png".
                        String filename = filePathslist.get(i).getPath().substring(filePathslist.get(i).getPath().lastIndexOf("/") + 1).replaceAll("\\s", "").replaceAll("-", "").replaceAll(":", "");
                        // Line breaks are stripped from the encoded file text before it goes into
                        // the upload parameters.
                        filestr = filestr.replaceAll("\n", "");
                        JsonObject jObjparam = axmControl.createParamforUploadFile(filename, filestr, "");
                        AXMInOut = new AxmIo(this);
                        AXMInOut.uploadFileServiceCall(jObjparam, this, new RetrofitResultInterface() {
                            @Override
                            public void onGetSuccess(String getResponse) {
                                Toast.makeText(FormActivity.this, "Successfully uploaded" + getResponse, Toast.LENGTH_LONG).show();
                                Log.e("getResponse", getResponse);
                                // Values are collected only when the upload at the last list index
                                // reports success. A failure there only writes a log, and
                                // getAllValues is not called.
                                if (finalK == filePathslist.size() - 1) {
                                    getAllValues();
                                }
                            }

                            @Override
                            public void onGetFailed(String notifyerror, String getErrResponse) {
                                CommonUtils.writeLog("error in uploading file: ");
                            }
                        });
                    }
                } else {
                    getAllValues();
                }
            } else {
                getAllValues();
            }
        }
    }

    /**
     * Resets the form for a new entry after a successful save. It clears field data, attachments,
     * grid DCs and the image directory, and refills device-derived fields.
     */
    private void setDataToFLDS_AfterSave() {
        try {
            isDataChanged = false;
            filePathslist.clear();
            // A new fix is taken only for geo-enabled structures. Otherwise the latitude/longitude
            // fields get whatever values are already held, which start at 0.
            if (structwithgeo.equalsIgnoreCase("T")) {
                if (gps != null) gps.stopUsingGPS();
                gps = new GPSTracker(FormActivity.this);
                if (gps.canGetLocation()) {
                    latitude = gps.getLatitude();
                    longitude = gps.getLongitude();
                }
            }
            for (int i = 0; i < formModelField.fields.size(); i++) {
                formModelField.fields.get(i).clearData();

                if (i == 0) {
                    formModelField.fields.get(i).setFocusToFirstField(FormActivity.this);
                    // When the first field is a barcode field, the scanner opens at once with
                    // request code 88.
                    if (formModelField.fields.get(i).getFldName().toLowerCase().startsWith("barqr_")) {
                        Intent intent = new Intent(FormActivity.this, ScanActivity.class);
                        this.startActivityForResult(intent, 88);
                    }
                }
                // An autogenerate field on an online structure makes the whole form get rebuilt
                // from the server. The break then stops this loop, so the later fields are not
                // refilled here.
                if (formModelField.fields.get(i).getModeofEntry().equalsIgnoreCase("autogenerate") && this.structOfflineMode.equalsIgnoreCase("F")) {
                    Const.formrquery(this.structName_str, false);
                    if (NetworkUtils.isNetworkAvailable(FormActivity.this)) {
                        llayout_parent.removeAllViews();
                        parentlayoutCreation();
                        doformlist.clear();
                        dcDetailList.clear();
                        CALL_getStructureAPI();
                        break;
                    }
                }
                if (formModelField.fields.get(i).getFldName().toLowerCase().startsWith("barqrsubmit_")) {
                    formModelField.fields.get(i).setFocusToFirstField(FormActivity.this);
                }
                if (formModelField.fields.get(i).getFldName().equalsIgnoreCase("latitude")) {
                    formModelField.fields.get(i).setData(String.valueOf(latitude), FormActivity.this);
                }
                if (formModelField.fields.get(i).getFldName().equalsIgnoreCase("longitude")) {
                    formModelField.fields.get(i).setData(String.valueOf(longitude), FormActivity.this);
                }
                // Get mobile IMEI number if fieldname starts with IMEI_
                if (formModelField.fields.get(i).getFldName().toUpperCase().startsWith("IMEI_")) {
                    formModelField.fields.get(i).setData(CommonUtils.getDeviceIMEI(FormActivity.this), FormActivity.this);
                }
                // Signature fields are image typed too, but they are cleared through signatureView
                // below instead of removeImageItem.
                if (formModelField.fields.get(i).getDataType().equalsIgnoreCase("i") && !formModelField.fields.get(i).getFldName().toLowerCase().startsWith("sig_")) {
                    formModelField.fields.get(i).removeImageItem(FormActivity.this);
                }
                if (formModelField.fields.get(i).getFldName().toLowerCase().startsWith("sig_")) {
                    signatureView.clearSignature();
                }

            }
            clearGridDCData();
            deleteDirectory();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * After a scan fills et_barcode, moves focus to the first field after the barqr_ field that is
     * neither read-only nor hidden.
     */
    private void setFocusNextField() {
        try {
            if (et_barcode.getText().toString().length() > 0) {
                for (int i = 0; i < formModelField.fields.size(); i++) {
                    // This prefix check is case-sensitive, unlike the lower-cased checks in
                    // setDataToFLDS_AfterSave.
                    if (formModelField.fields.get(i).getFldName().startsWith("barqr_")) {
                        // skip read-only and hidden fields after the barcode field
                        while (formModelField.fields.get(++i).getReadonly().equalsIgnoreCase("t") || formModelField.fields.get(i).getHidden().equalsIgnoreCase("t")) ;
                        if (i <= formModelField.fields.size()) {
                            formModelField.fields.get(i).setFocusToFirstField(FormActivity.this);
                        }
                        break;
                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Copies the settings of the first menu entry of type "s" whose sname matches, ignoring case.
     * No match leaves every struct setting unchanged.
     */
    private void setStructDTL(String sname) {
        for (int i = 0; i < Const.MENULIST.size(); i++) {
            if (sname.equalsIgnoreCase(Const.MENULIST.get(i).getSname())) {
                if (Const.MENULIST.get(i).getStruct_type().equalsIgnoreCase("s")) {
                    this.structName_caption = Const.MENULIST.get(i).getMenu_caption();
                    this.structOfflineMode = Const.MENULIST.get(i).getOfflinetstruct();
                    this.structAttach = Const.MENULIST.get(i).getIsattach();
                    this.structislistview = Const.MENULIST.get(i).getIslistview();
                    this.structwithgeo = Const.MENULIST.get(i).getGeo();
                    // isStruct_Cached is only ever set to true here and is never reset to false.
                    if (axmControl.getOffline_StructList().contains(sname)) {
                        isStruct_Cached = true;
                    }
                    break;
                }
            }
        }
    }

    private String storeImage(Bitmap bt_image, String imgName) {
        // The millisecond suffix keeps repeated saves of the same field from overwriting one
        // another.
        String fileName = imgName.trim() + System.currentTimeMillis() + ".PNG";
        File direct = new File(Environment.getExternalStorageDirectory(), "/Axpert/Images");

        if (!direct.isDirectory()) {
            direct.mkdirs();
        }
        String path = direct.getPath() + "/" + fileName;
        FileOutputStream out;
        try {

            out = new FileOutputStream(path);

            // PNG is lossless, so the quality argument has no effect.
            bt_image.compress(Bitmap.CompressFormat.PNG, 200, out);

            out.close();

        } catch (IOException e) {
        }
        // The path is returned even when writing failed, because the IOException is ignored.
        return path;

    }

    /**
     * Returns the index of the first exact, case-sensitive match, or -1 when none matches.
     */
    private int toGetPositionForDefaultValue(List<String> list, String param) {

        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).equals(param)) {
                return i;
            }
        }
        return -1;
    }

    // WorkFlow comment dialog; reject and return require a comment
    private void wf_CreateAlertDialogForComment(final String actName) {
        View dialogBoxView = LayoutInflater.from(this).inflate(R.layout.layout_wf_comment, null);
        final EditText edt_comments = (EditText) dialogBoxView.findViewById(R.id.etv_wf_comments);
        LinearLayout lLay_root = (LinearLayout) dialogBoxView.findViewById(R.id.root_wf_comment);

        final AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
        dialogBuilder.setTitle("Comments");
        // The builder gets a null listener and the real one is set in onShow. A builder listener
        // always dismisses the dialog, and this way the dialog stays open when a required comment
        // is missing.
        dialogBuilder.setPositiveButton("OK", null);
        dialogBuilder.setNegativeButton("Cancel", null);
        dialogBuilder.setView(dialogBoxView);
        final AlertDialog mAlertDialog = dialogBuilder.create();
        mAlertDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog_rej) {
                Button button = ((AlertDialog) mAlertDialog).getButton(AlertDialog.BUTTON_POSITIVE);
                button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        String get_Comment = edt_comments.getText().toString();
                        if (actName.equalsIgnoreCase("reject") || actName.equalsIgnoreCase("return")) {
                            if (get_Comment.length() > 0) {
                                mAlertDialog.dismiss();
                                CALL_WorkFLow_Service(actName, get_Comment);
                            } else {
                                CommonUtils.showAlertToast("Please provide Comment.", FormActivity.this, lLay_root);
                            }
                        } else {
                            mAlertDialog.dismiss();
                            CALL_WorkFLow_Service(actName, get_Comment);
                        }
                    }
                });
            }
        });
        mAlertDialog.show();
    }

    /**
     * Shows the workflow action buttons the model allows and puts a scrolling status label at the
     * top of the first DC. This needs at least one DC in dcDetailList.
     */
    private void workFlow_UI() {
        if (workFlowModel != null) {
            int btn_rght_margin = 40;
            if (workFlowModel.getBtn_value().length() > 0) {
                this.menu_workFlow.setVisibility(View.VISIBLE);
                // The wider right margin keeps the status label clear of the floating menu
                // whenever that menu is visible.
                btn_rght_margin = 130;
                if (workFlowModel.isBtnApproval()) {
                    FloatingActionButton wf_Approved = (FloatingActionButton) findViewById(R.id.fab_menu_wf_Approve);
                    wf_Approved.setVisibility(View.VISIBLE);
                    wf_Approved.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            wf_CreateAlertDialogForComment("approve");
                        }
                    });
                }
                if (workFlowModel.isBtnReject()) {
                    FloatingActionButton wf_Reject = (FloatingActionButton) findViewById(R.id.fab_menu_wf_Reject);
                    wf_Reject.setVisibility(View.VISIBLE);
                    wf_Reject.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            wf_CreateAlertDialogForComment("reject");
                        }
                    });
                }
                if (workFlowModel.isBtnReturn()) {
                    FloatingActionButton wf_Return = (FloatingActionButton) findViewById(R.id.fab_menu_wf_Return);
                    wf_Return.setVisibility(View.VISIBLE);
                    wf_Return.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            wf_CreateAlertDialogForComment("return");
                        }
                    });
                }
                if (workFlowModel.isBtnReview()) {
                    FloatingActionButton wf_Review = (FloatingActionButton) findViewById(R.id.fab_menu_wf_Review);
                    wf_Review.setVisibility(View.VISIBLE);
                    wf_Review.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            wf_CreateAlertDialogForComment("review");
                        }
                    });
                }
            }
            TextView lbl_AprrLvl = new TextView(this);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.setMargins(40, 10, btn_rght_margin, 0);
            lbl_AprrLvl.setLayoutParams(params);
            lbl_AprrLvl.setTextColor(ContextCompat.getColor(this, R.color.colorPrimaryDark));
            Typeface tf = ResourcesCompat.getFont(this, R.font.arial_bold);
            lbl_AprrLvl.setTypeface(tf);
            lbl_AprrLvl.setText(workFlowModel.getStatusText());
            lbl_AprrLvl.setEllipsize(TextUtils.TruncateAt.MARQUEE);
            // -1 repeats the marquee without end. The label only scrolls while it is selected,
            // which is why it is made focusable and selected.
            lbl_AprrLvl.setMarqueeRepeatLimit(-1);
            lbl_AprrLvl.setFocusable(true);
            lbl_AprrLvl.setFocusableInTouchMode(true);
            lbl_AprrLvl.setHorizontallyScrolling(true);
            lbl_AprrLvl.setSelected(true);
            // Index 0 places the status label above the first DC's fields.
            dcDetailList.get(0).getLlayout().addView(lbl_AprrLvl, 0);
        }
    }

    /**
     * If the form has an AXM script field, the script is filled with the first DC's values and
     * sent through CALL_GETCHOICE_loadm. Otherwise the DC data is posted directly.
     */
    public void CALL_SaveDataAPI() {
        if (isAXM_Scripts_fldExists) {
            try {
                this.isDEPLoading = true;
                // The whole script is uppercased, literal text included, and every placeholder is
                // matched in uppercase.
                String script = AXM_Scripts_fldValue.toUpperCase();

                JSONObject jsonDta1 = new JSONObject(dcDetailList.get(0).getjObj().toString());

                // replace $FIELD placeholders in the script with the first DC's values
                Iterator temp_iterator = jsonDta1.keys();
                while (temp_iterator.hasNext()) {
                    String temp_key = (String) temp_iterator.next();
                    // For example, with key "qty" and value "5", every "$QTY" becomes "5". Keys
                    // without a placeholder are skipped.
                    if (script.contains("$" + temp_key.toUpperCase())) {
                        String temp_value = jsonDta1.getString(temp_key);
                        script = script.replace("$" + temp_key.toUpperCase(), temp_value);
                    }
                }

                CALL_GETCHOICE_loadm(script);
            } catch (Exception e) {
                e.printStackTrace();
                // isDEPLoading is cleared here only on failure; on the success path it stays set.
                this.isDEPLoading = false;
            }
        } else {
            JsonObject jObjParam = this.createParam_SaveData();
            AXMInOut = new AxmIo(this);
            AXMInOut.saveDataServiceCall(jObjParam, this, new RetrofitResultInterface() {
                @Override
                public void onGetSuccess(String strResponse) {
                    CommonUtils.hideProgressDialog(pDialog);
                    try {
                        CommonUtils.writeLog("After save data: " + System.currentTimeMillis());
                        JSONObject js = new JSONObject(strResponse);
                        parseSaveDataResponse(js);
                        CommonUtils.writeLog("After save data parse: " + System.currentTimeMillis());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }

                @Override
                public void onGetFailed(String strResponse, String getErrResponse) {
                    CommonUtils.hideProgressDialog(pDialog);
                    // A non-empty first argument takes priority as the message shown, and a null
                    // message becomes "".
                    if (strResponse != null && strResponse.length() > 0) {
                        getErrResponse = strResponse;
                    } else if (getErrResponse == null || getErrResponse.length() <= 0) {
                        getErrResponse = "";
                    }
                    CommonUtils.writeLog("error on Save: " + getErrResponse);
                    Snackbar snackbar = Snackbar.make(root, getErrResponse, Snackbar.LENGTH_LONG);
                    View snackbarView = snackbar.getView();
                    snackbarView.getLayoutParams().width = FrameLayout.LayoutParams.MATCH_PARENT;
                    snackbarView.setBackgroundColor(ContextCompat.getColor(FormActivity.this, android.R.color.holo_red_light));
                    snackbar.show();
                }
            });
        }
    }

    /**
     * Shows the photo options for the image field at the given position. The choice is matched by
     * its label text, so the labels and the comparisons below have to stay identical.
     */
    public void captureImage(final int position, String fieldname, final ImageView imgView, final Fieldlistmodel flist, final FormModel formModelField) {
        imageposition = position;
        imageTempName = fieldname;
        final CharSequence[] options;
        // Fields ending in "_cam" allow only the camera and leave out gallery picking.
        if (formModelField.fields.get(imageposition).getFldName().endsWith("_cam")) {
            options = new CharSequence[]{"Take from camera", "View Image", "Remove Image", "Cancel"};
        } else {
            options = new CharSequence[]{"Take from camera", "Choose from gallery", "View Image", "Remove Image", "Cancel"};
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(FormActivity.this);
        builder.setTitle("Add Photo!");
        builder.setItems(options, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int item) {
                if (options[item].equals("Take from camera")) {
                    Intent intent1 = new Intent("android.media.action.IMAGE_CAPTURE");
                    imagefilepathcamera = Camerautils.getImageFilename();
                    File newfile = new File(imagefilepathcamera);
                    // The authority string must match the FileProvider declared by the app, or
                    // getUriForFile throws.
                    Uri apkURI = FileProvider.getUriForFile(FormActivity.this, "com.jalvono.axpertmobile.Provider", newfile);
                    List<ResolveInfo> resInfoList = getPackageManager().queryIntentActivities(intent1, PackageManager.MATCH_DEFAULT_ONLY);
                    // Every app that can handle the capture intent gets read/write access to the
                    // URI, so whichever camera app runs can write the file.
                    for (ResolveInfo resolveInfo : resInfoList) {
                        String packageName = resolveInfo.activityInfo.packageName;
                        grantUriPermission(packageName, apkURI, Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    }
                    intent1.putExtra(MediaStore.EXTRA_OUTPUT, apkURI);
                    // Request code 1 is camera capture and 2 is the gallery pick.
                    startActivityForResult(intent1, 1);
                } else if (options[item].equals("Choose from gallery")) {
                    Intent intent = new Intent(Intent.ACTION_PICK,
                            MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    startActivityForResult(intent, 2);
                } else if (options[item].equals("View Image")) {
                    Display display = getWindowManager().getDefaultDisplay();
                    int width = display.getWidth();
                    int height = display.getHeight();
                    Fieldlistmodel flistmodel = formModelField.fields.get(imageposition);
                    if (flistmodel.isHaveImage()) {
                        loadPhoto(imgView, width, height, flistmodel, imageposition);
                    } else {
                        Toast.makeText(FormActivity.this, "There is no image", Toast.LENGTH_SHORT).show();
                    }
                } else if (options[item].equals("Remove Image")) {
                    formModelField.fields.get(imageposition).removeImageItem(FormActivity.this);

                } else if (options[item].equals("Cancel")) {
                    dialog.dismiss();
                }
            }
        });
        builder.show();
    }

    // Dispatch Touch Event to close/hide keyboard
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {

        // On finger-up outside the focused text box, that box loses focus and the keyboard is
        // hidden. The touch is still passed on as usual.
        if (ev.getAction() == MotionEvent.ACTION_UP) {
            View currentFocus = getCurrentFocus();

            if (currentFocus instanceof EditText) {
                Rect outRect = new Rect();
                currentFocus.getGlobalVisibleRect(outRect);

                if (!outRect.contains((int) ev.getRawX(), (int) ev.getRawY())) {
                    currentFocus.clearFocus();

                    InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(currentFocus.getWindowToken(), 0);
                }
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Returns the first geocoder match, or null when there is none or the lookup throws an
     * IOException.
     */
    public Address getAddress(double lat, double lng) {
        Geocoder geoCoder = new Geocoder(this, Locale.getDefault());
        Address address = null;
        List<Address> addresses = null;
        try {
            addresses = geoCoder.getFromLocation(lat, lng, 1);

            if (addresses != null && !addresses.isEmpty()) {
                address = addresses.get(0);
            }


        } catch (IOException e) {
            e.printStackTrace();
        }

        return address;

    }

    public Uri getImageUri(Context inContext, Bitmap inImage, String name) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // Writes the bitmap into the shared MediaStore image collection under the given title.
        String path = MediaStore.Images.Media.insertImage(inContext.getContentResolver(), inImage, name, null);
        return Uri.parse(path);
    }

    /**
     * Reads column proj[0] from the first row the URI returns.
     */
    public String getRealPathFromURI(Uri contentUri, String[] proj) {
        Cursor cursor = getContentResolver().query(contentUri,
                proj, null, null, null);
        cursor.moveToFirst();
        return cursor.getString(cursor.getColumnIndex(proj[0]));
    }

    public String getRealPathFromcameraURI(Uri uri) {
        String[] proj = {MediaStore.Images.Media.DATA};
        Cursor cursor = getContentResolver().query(uri, proj, null, null, null);
        cursor.moveToFirst();
        return cursor.getString(cursor.getColumnIndexOrThrow(proj[0]));
    }


    // -- Check navigationbar is enable or not
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    public boolean hasNavBar(Context context)
    {
        // A navigation bar counts as present only when the gap between the real display height and
        // the usable height equals the platform's navigation_bar_height exactly. Example: real
        // 1920, usable 1794, bar 126 gives true. A gap of 100 with a bar of 126 gives false.
        Point realSize = new Point();
        Point screenSize = new Point();
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getRealMetrics(metrics);
        realSize.x = metrics.widthPixels;
        realSize.y = metrics.heightPixels;
        getWindowManager().getDefaultDisplay().getSize(screenSize);
        // Only heights are compared, so a bar on the side of the screen (equal heights) gives
        // false.
        boolean hasSoftwareKeys = (realSize.y != screenSize.y);
        if (hasSoftwareKeys)  {
            int difference = realSize.y - screenSize.y;
            Resources resources = context.getResources();
            // getIdentifier returns 0 when the dimension is missing. navBarHeight then stays 0 and
            // the method returns false.
            int resourceId = resources.getIdentifier("navigation_bar_height", "dimen", "android");
            int navBarHeight = 0;
            if (resourceId > 0)  {
                navBarHeight = resources.getDimensionPixelSize(resourceId);
            }
            if (navBarHeight == 0)  {
                return false;
            }  else  {
                return difference == navBarHeight;
            }
        }

        return false;
    }



    // -- Saves a notification record through the save-data service
    public void makeJsonObjReqNotification(String Title, String Message, String Button,
                                           String FromUser, String Broadcast, String Status)
    {

        // Payload shape: {"_parameters":[{"savedata":{axpapp, s, transid "anoty", recordid "0",
        // recdata:[{"axp_recid1":[{rowno "001", text "0", columns:{Title, Message, Button,
        // FromUser, Broadcast, Status}}]}]}}]}.
        if (NetworkUtils.isNetworkAvailable(this)) {
            JsonObject ja2 = new JsonObject();
            ja2.addProperty("Title", Title);
            ja2.addProperty("Message", Message);
            ja2.addProperty("Button", Button);
            ja2.addProperty("FromUser", FromUser);
            ja2.addProperty("Broadcast", Broadcast);
            ja2.addProperty("Status", Status);

            JsonArray ob_fields = new JsonArray();
            JsonObject rowDetails = new JsonObject();
            rowDetails.addProperty("rowno", "001");
            rowDetails.addProperty("text", "0");
            rowDetails.add("columns",ja2);
            ob_fields.add(rowDetails);

            JsonObject axp_recid1 = new JsonObject();
            axp_recid1.add("axp_recid1",ob_fields);

            JsonArray recdata = new JsonArray();
            recdata.add(axp_recid1);

            JsonObject savedata = new JsonObject();
            savedata.addProperty("axpapp", Const.PROJECT_NAME);
            savedata.addProperty("s", Const.SEESION_ID);
            savedata.addProperty("transid", "anoty");
            savedata.addProperty("recordid", "0");
            savedata.add("recdata", recdata);

            JsonObject _parameters = new JsonObject();
            JsonArray savedataList = new JsonArray();
            _parameters.add("savedata", savedata);
            savedataList.add(_parameters);
            JsonObject jsonObject1 = new JsonObject();
            jsonObject1.add("_parameters",savedataList);


            AXMInOut = new AxmIo(this);
            AXMInOut.saveDataServiceCall(jsonObject1, this, new RetrofitResultInterface() {
                @Override
                public void onGetSuccess(String response) {

                    // The parsed response is not used any further, and a parse failure is only
                    // printed.
                    JSONObject jsonObject = null;
                    try {
                        jsonObject = new JSONObject(response);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }

                @Override
                public void onGetFailed(String msg, String errorid) {
                    // The message wins over the error id. If both are null or empty, the snackbar
                    // shows empty text.
                    String resp = "";
                    if(msg != null && msg.length() > 0){
                        resp = msg;
                    } else if(errorid != null && errorid.length() > 0){
                        resp = errorid;
                    }
                    CommonUtils.writeLog("error on Save: "+resp);
                    String text = resp;
                    Snackbar snackbar = Snackbar.make(root, text , Snackbar.LENGTH_LONG);
                    ViewGroup.LayoutParams layoutParams =snackbar.getView().getLayoutParams();
                    layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                    snackbar.getView().setBackgroundColor(ContextCompat.getColor(FormActivity.this, android.R.color.holo_red_light));
                    snackbar.show();
                }
            });


        } else {
            CommonUtils.netConnectivityFailed(this);
        }

    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data){
        super.onActivityResult(requestCode, resultCode, data);

        // -- Image sections
        if (requestCode == 1 && resultCode == RESULT_OK) {
            try {
                Bitmap bp = BitmapFactory.decodeFile(imagefilepathcamera);
                // imageposition and fld_image must be set before the camera is launched. The
                // bitmap goes to the field at that index.
                formModelField.fields.get(imageposition).setImageInItem(formModelField, bp, fld_image, imageposition);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

       else if (requestCode == 2 && resultCode == RESULT_OK) {
            Uri selectedImage = data.getData();
            try {
                Bitmap bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), selectedImage);
                formModelField.fields.get(imageposition).setImageInItem(formModelField, bitmap, fld_image, imageposition);
            } catch (IOException e) {
                e.printStackTrace();
            }catch (NumberFormatException e){
                e.printStackTrace();
            }
        }

        // -- file sections
        else if (RESULT_OK == resultCode && requestCode == 3) {


            String Fullname;  //FullFileName
            String Lastname;  //FileName without extension
            Fullname=imageFilePath.substring(imageFilePath.lastIndexOf("/")+1);
            // The split happens at the last dot only. "scan.v2.jpg" gives ["scan.v2", "jpg"]. The
            // name must contain a dot, because parts[1] is read without a check.
            String[] parts = Fullname.split("\\.(?=[^\\.]+$)"); // Split filename and extension

            Lastname = parts[0];
            String namelast = parts[1];
            Attachviewmodel model = new Attachviewmodel(Lastname,Fullname,namelast,imageFilePath);

            filePathslist.add(model);
            addThemToView(filePathslist);

        }



        else if (requestCode == 7){
            if(resultCode == RESULT_OK){

                // Only the DATA column is requested. The file path is read from the first row of
                // the cursor.
                final String[] imageProjection = { MediaStore.Images.Media.DATA };

                if (data != null) {

                    // -- single image or multiple images selected
                    imagesEncodedList = new ArrayList<String>();
                    // A single pick arrives through getData(); a multiple pick arrives through
                    // getClipData() with getData() null.
                    if(data.getData() != null){
                        Uri imageUri = data.getData();

                        Cursor cursor = getContentResolver().query(imageUri, imageProjection, null, null, null);
                        cursor.moveToFirst();

                        int columnIndex = cursor.getColumnIndex(imageProjection[0]);
                        imageEncoded  = cursor.getString(columnIndex);

                        String Fullname;  //FullFileName
                        String Lastname;  //FileName without extension
                        Fullname=imageEncoded.substring(imageEncoded.lastIndexOf("/")+1);

                        String[] parts = Fullname.split("\\.(?=[^\\.]+$)"); // Split filename and extension

                        Lastname = parts[0];
                        String namelast = parts[1];

                        Attachviewmodel model = new Attachviewmodel(Lastname,Fullname,namelast,imageEncoded);

                        filePathslist.add(model);
                        cursor.close();
                        addThemToView(filePathslist);

                    } else {
                        if (data.getClipData() != null) {
                            ClipData mClipData = data.getClipData();
                            ArrayList<Uri> mArrayUri = new ArrayList<Uri>();
                            // Each clip item is queried and added one by one. The list is rendered
                            // once, after the loop.
                            for (int i = 0; i < mClipData.getItemCount(); i++) {

                                ClipData.Item item = mClipData.getItemAt(i);
                                Uri uri = item.getUri();
                                mArrayUri.add(uri);
                                // Get the cursor
                                Cursor cursor = getContentResolver().query(uri, imageProjection, null, null, null);
                                // Move to first row
                                cursor.moveToFirst();

                                int columnIndex = cursor.getColumnIndex(imageProjection[0]);
                                imageEncoded  = cursor.getString(columnIndex);

                                String Fullname;  //FullFileName
                                String Lastname;  //FileName without extension
                                Fullname=imageEncoded.substring(imageEncoded.lastIndexOf("/")+1);

                                String[] parts = Fullname.split("\\.(?=[^\\.]+$)"); // Split filename and extension

                                Lastname = parts[0];
                                String namelast = parts[1];

                                Attachviewmodel model = new Attachviewmodel(Lastname,Fullname,namelast,imageEncoded);

                                filePathslist.add(model);

                                // imagesEncodedList is recreated on every result, so it holds only
                                // the latest multiple pick. The single-pick branch does not add to
                                // it.
                                imagesEncodedList.add(imageEncoded);
                                cursor.close();

                            }
                            addThemToView(filePathslist);
                            Log.v("LOG_TAG", "Selected Images" + mArrayUri.size());

                        }
                    }


                }
            }


        }

        // -- Video sections
        else if (requestCode == 5 && resultCode == RESULT_OK) {

            Uri vid = data.getData();

            // -- get filepath for selected video
            String[] projection = {MediaStore.Images.Media.DATA};
            Cursor cursor = getContentResolver().query(vid, projection, null, null, null);
            cursor.moveToFirst();
            int columnIndex = cursor.getColumnIndex(projection[0]);
            String videoemcodedpath = cursor.getString(columnIndex);
            String Fullname;  //FullFileName
            String Lastname;  //FileName without extension
            Fullname=videoemcodedpath.substring(videoemcodedpath.lastIndexOf("/")+1);

            String[] parts = Fullname.split("\\.(?=[^\\.]+$)"); // Split filename and extension

            Lastname = parts[0];
            String namelast = parts[1];

            Attachviewmodel model = new Attachviewmodel(Lastname,Fullname,namelast,videoemcodedpath);
            filePathslist.add(model);
            cursor.close();

            addThemToView(filePathslist);


        }

        // -- audio sections
        else if (requestCode == 6 && resultCode == RESULT_OK) {

            Uri audi = data.getData();

            // -- get filepath for selected audio
            String[] projection = {MediaStore.Images.Media.DATA};
            Cursor cursor = getContentResolver().query(audi, projection, null, null, null);
            cursor.moveToFirst();
            int columnIndex = cursor.getColumnIndex(projection[0]);
            String audioemcodedpath = cursor.getString(columnIndex);
            String Fullname;  //FullFileName
            String Lastname;  //FileName without extension
            Fullname=audioemcodedpath.substring(audioemcodedpath.lastIndexOf("/")+1);

            String[] parts = Fullname.split("\\.(?=[^\\.]+$)"); // Split filename and extension

            Lastname = parts[0];
            String namelast = parts[1];

            Attachviewmodel model = new Attachviewmodel(Lastname,Fullname,namelast,audioemcodedpath);

            filePathslist.add(model);

            cursor.close();
            addThemToView(filePathslist);

        }

        // -- document file section
        else if (requestCode == 234) {

            if (RESULT_OK == resultCode && null != data) {
                docPaths = new ArrayList<>();
                docPaths.clear();
                // The "SELECTED_DOCS" extra must be present; addAll with a null list throws.
                docPaths.addAll(data.getStringArrayListExtra("SELECTED_DOCS"));

                for(int im=0;im<docPaths.size();im++){
                    String Fullname = docPaths.get(im).substring(docPaths.get(im).lastIndexOf("/")+1);

                    // -- Split Extension
                    String[] parts = Fullname.split("\\.(?=[^\\.]+$)");

                    // -- Create document model and sent it to Adapter
                    Attachviewmodel model = new Attachviewmodel(parts[0], Fullname, parts[1], docPaths.get(im));
                    filePathslist.add(model);
                }
            }
            // This runs for a cancelled pick too and redraws the existing list unchanged.
            addThemToView(filePathslist);
        }


        // -- handle bar code scanner
        if (requestCode == 88 && data != null) {
            // When data is non-null, the "BARCODERESULT" extra must be present, because
            // equalsIgnoreCase is called on it directly.
            String qrcoderesult = data.getStringExtra("BARCODERESULT");

            // "failed" (any case) switches to manual entry: the barcode field gets focus, and the
            // keyboard opens whenever it gains focus.
            if (qrcoderesult.equalsIgnoreCase("failed")) {
                isScanHaveValue = true;
                if (et_barcode != null) {
                    et_barcode.requestFocus();

                    et_barcode.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                        @Override
                        public void onFocusChange(View v, boolean hasFocus) {
                            if (hasFocus) {
                                CommonUtils.showSoftKeyboard(FormActivity.this, et_barcode);
                            }
                        }
                    });
                }
            } else {
                if (et_barcode != null) {
                    et_barcode.setText(qrcoderesult);


                    /* Thread Handler is used to check whether detailed controls are finished loading or not
                         if YES; focus moves to the next field
                         if NO; runs again after the delay
                         The delay is given in the final parameter*/
                    final android.os.Handler h = new android.os.Handler();
                    // The runnable is stored in a field so it can post itself again. It polls
                    // every 1500 ms and stops only when isDEPLoading becomes false; there is no
                    // retry limit.
                    h.postDelayed(runnable_barqrsubmit = new Runnable() {
                        @Override
                        public void run() {
                            // if detailed controls are loaded......
                            if (isDEPLoading == false) {
                                try {
                                    setFocusNextField();
                                    h.removeCallbacks(runnable_barqrsubmit);
                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                } finally {
                                    // isbarqrsubmit is reset even if moving the focus throws.
                                    isbarqrsubmit = false;
                                }

                            }
                            // if detailed controls are NOT loaded......
                            else {
                                // waits another 1.5 seconds
                                h.postDelayed(runnable_barqrsubmit, 1500);
                            }
                        }
                    }, 1500);
                }
            }
        }


    }

    @Override
    public void onBackPressed() {
        // With unsaved changes, exitActivity takes over. Otherwise the open popups are dismissed
        // and the keyboard is hidden before the activity finishes.
        if (isDataChanged) {
            exitActivity();
        } else {
            if(pwindoimage != null && pwindoimage.isShowing()){
                pwindoimage.dismiss();
            }
            if (pwindo != null && pwindo.isShowing()) {
                pwindo.dismiss();
            }
            CommonUtils.hideSoftKeyboard(FormActivity.this);
            finish();
            super.onBackPressed();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // The progress dialog reference is rebuilt with the same message and is not cancelable by
        // the user.
        pDialog = new ProgressDialog(FormActivity.this);
        pDialog.setMessage(getResources().getString(R.string.msg_progress));
        pDialog.setCancelable(false);

    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Fabric.with(this, new Crashlytics());
        setContentView(R.layout.activity_form);
        checkSharedPreference();
        checkSharedPrefUserDetails();
        axmControl = new AXMControl(FormActivity.this);
        mTabLayout = findViewById(R.id.tabs);

        pDialog = new ProgressDialog(FormActivity.this);
        pDialog.setMessage(getResources().getString(R.string.msg_progress));
        pDialog.setCancelable(false);

        hasNavigationBar = hasNavBar(this);
        int lScreenWdth = getResources().getDisplayMetrics().widthPixels;
        lScreenHght = getResources().getDisplayMetrics().heightPixels;

        boolean isTablet = getResources().getBoolean(R.bool.isTablet);

        // Extras must be present, and "structFrom" must be non-null, because equalsIgnoreCase is
        // called on it below.
        Bundle extras = getIntent().getExtras();

        struct_from = extras.getString("structFrom");
        structName_str = extras.getString("structName");
        setStructDTL(structName_str);

        // -- fetch location
        getGeoLocation();
        // The parent layout is created before the field list is fetched and before the structure
        // call, which fill it.
        parentlayoutCreation();
        getLDS_APICall_FieldList();
        if (extras.containsKey("closeAfterSave")) {
            closeAfterSave = extras.getBoolean("closeAfterSave");
        }

        if (struct_from.equalsIgnoreCase("report")) {
            if (extras.getString("structRecId") != null) {
                structRecId = extras.getString("structRecId");
            }
            structIvieName = extras.getString("iviewName");
            structIviewCaption = extras.getString("iviewCaption");
            structIviewType = extras.getString("iviewType");
            hashmapcarrylist = (HashMap<String, String>) getIntent().getSerializableExtra("hMapValues");
            structIviewHltype = extras.getString("structHltype");

            // A missing highlight type is normalised to "" so the equalsIgnoreCase checks below
            // cannot throw on it.
            if (structIviewHltype == null) {
                structIviewHltype = "";
            }


            if (structIviewHltype.equalsIgnoreCase("open")) {

                // -- Below code is added for getting purchase order id
                if (structName_str.equalsIgnoreCase("mtdsp")) {
                    // The purchase order id is taken only for structure "mtdsp" opened with type
                    // "open".
                    selctdtedPoId = extras.getString("selctdtedPoId");
                }
            }

            // -- if structure load type is 'load' then it will get Master Record ID
            // -- MasterID: Here taken like this recid set only Key ends with 'id'
            if (structIviewHltype.equalsIgnoreCase("load")) {
                // The record id comes from the first key that ends in "id", ignoring case, e.g.
                // "PoId". HashMap iteration order is unspecified, so if several keys match, which
                // one wins is not fixed. An empty map leaves structRecId unchanged.
                if (hashmapcarrylist.size() > 0) {
                    for (Map.Entry<String, String> entry : hashmapcarrylist.entrySet()) {
                        String varn = entry.getKey();
                        String varv = entry.getValue();
                        if (varn.toLowerCase().endsWith("id")) {
                            structRecId = varv;
                            break;
                        }
                    }
                }
            }
        } else if (struct_from.equalsIgnoreCase("list") || struct_from.equalsIgnoreCase("dashboard")) {
            // For "list" and "dashboard", only the record id is carried over.
            if (extras.containsKey("structRecId")) {
                structRecId = extras.getString("structRecId");
            }
        }

        // This runs only after structRecId has been resolved for every source.
        CALL_getStructureAPI();

        // -- Pull to refresh event
        swipeLayout.setColorSchemeColors(
                getResources().getColor(R.color.colorPrimary));

        if(swipeLayout != null){
            swipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    try {
                        // -- here it checks the offline mode; if offline mode not true then process
                        if (!(structOfflineMode.toLowerCase()).equalsIgnoreCase("t")) {
                            AlertDialog.Builder builder = new AlertDialog.Builder(FormActivity.this);
                            // Setting Dialog Title
                            builder.setTitle("Do you want to Refresh ?");

                            // Setting Positive "Yes" Button
                            builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {

                                public void onClick(DialogInterface dialog, int which) {
                                    Const.formrquery(structName_str, false);
                                    // -- checks the Network status; if no network shows connectivity failure
                                    if (NetworkUtils.isNetworkAvailable(FormActivity.this)) {
                                        // The views and both lists are cleared before the
                                        // structure is fetched again, so fields and tabs are not
                                        // duplicated.
                                        llayout_parent.removeAllViews();
                                        parentlayoutCreation();
                                        doformlist.clear();
                                        dcDetailList.clear();
                                        CALL_getStructureAPI();
                                        // -- stop the refresh indicator after a short delay
                                        new Handler().postDelayed(new Runnable() {
                                            @Override
                                            public void run() {

                                                swipeLayout.setRefreshing(false);

                                            }
                                        }, 1000);
                                    } else {
                                        CommonUtils.netConnectivityFailed(FormActivity.this);
                                    }

                                }
                            });
                            // Setting Negative "NO" Button
                            builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    // stop refreshing and close the dialog box
                                    swipeLayout.setRefreshing(false);

                                    dialog.dismiss();
                                }
                            });
                            // Showing Alert Message
                            AlertDialog dialog = builder.create();
                            dialog.show();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }



        // -- get tab position click
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Tab index q matches dcDetailList index q, and only the selected detail layout
                // stays visible. With an empty dcDetailList the loop never runs, so the FAB menus
                // are left as they were.
                int spos = mTabLayout.getSelectedTabPosition();
                for (int q = 0; q < dcDetailList.size(); q++) {
                    if (spos == q) {
                        dcDetailList.get(q).getLlayout().setVisibility(View.VISIBLE);
                    } else {
                        dcDetailList.get(q).getLlayout().setVisibility(View.GONE);
                    }

                    // Only tab 0 shows the FAB menu. The workflow menu is shown there only when
                    // the workflow model has a non-empty button value. Every other tab hides both
                    // menus.
                    if (spos == 0) {
                        Fabmenudisplay();
                        if (workFlowModel != null) {
                            if (workFlowModel.getBtn_value().length() > 0) {
                                menu_workFlow.setVisibility(View.VISIBLE);
                            }
                        }
                    } else {
                        fabmenu_list.setVisibility(View.GONE);
                        menu_workFlow.setVisibility(View.GONE);
                    }
                }

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                int spos = mTabLayout.getSelectedTabPosition();
            }
        });

        /* Here, hiding soft keyboard shortly after the UI is inflated,
         * so that focus does not open it on the 1st control */
        new android.os.Handler().postDelayed(
                new Runnable() {
                    public void run() {

                        CommonUtils.hideSoftKeyboard(FormActivity.this);

                    }
                },
                300);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);

        MenuItem item = menu.findItem(R.id.action_save);
        // -- if tab are not loaded then dont show save
        if (isDataNotAvailable) {
            item.setVisible(false);
        } else {
            item.setVisible(true);
        }
        return true;
    }

	boolean userIsInteracting = false;


	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle item selection
		int id = item.getItemId();

		if (id == R.id.action_save) {
            saveData();

		}

		if (id == R.id.action_home) {
			Intent intent = new Intent(getApplicationContext(),
					DashboardActivity.class);
			// CLEAR_TOP drops activities above an existing dashboard; the extras tell it the
			// caller and select tab 0.
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			intent.putExtra("fromActivity", "FORM");
			intent.putExtra("selectedTab", 0);
			startActivity(intent);
			finish();
		}

		if (id == android.R.id.home) {
			// With unsaved changes, leaving goes through exitActivity; otherwise the keyboard is
			// hidden before finishing.
			if (isDataChanged) {
				exitActivity();
			} else {
                CommonUtils.hideSoftKeyboard(this);
				finish();
				super.onBackPressed();
			}
		}

		if(id == R.id.action_refresh){
			// Refresh is allowed only when the structure offline mode is not "t" in any case.
			if(!structOfflineMode.toLowerCase().equalsIgnoreCase("t")) { //checking struct mode
                Const.formrquery(structName_str, false);
                if(NetworkUtils.isNetworkAvailable(this)) {
                // Views are removed and the parent layout rebuilt before the lists are cleared and
                // the structure is requested again.
                llayout_parent.removeAllViews();
                parentlayoutCreation();
                doformlist.clear();
                dcDetailList.clear();
                CALL_getStructureAPI();
                }else{
                    CommonUtils.netConnectivityFailed(this);
                }
            }
		}

		if (id == R.id.action_dc1) {
			dc1_layout.setVisibility(LinearLayout.VISIBLE);
			dc2_layout.setVisibility(LinearLayout.GONE);
		}
		if (id == R.id.action_dc2) {
			dc2_layout.setVisibility(LinearLayout.VISIBLE);
			dc1_layout.setVisibility(LinearLayout.GONE);
		}


		return super.onOptionsItemSelected(item);
	}

	@Override
    public void onPause() {
		// The dialog is dismissed and released here so it is not left attached to a window that is
		// going away.
		removeSearchableDialog();
        super.onPause();
        if (pDialog != null && pDialog.isShowing()) {
            pDialog.dismiss();
        }
        pDialog = null;
    }

    @Override
    protected void onDestroy() {
        // A tracker that got no fix still has its location updates registered.
        if (gps != null) gps.stopUsingGPS();
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (pDialog == null) {
            pDialog = new ProgressDialog(FormActivity.this);
            pDialog.setMessage(getResources().getString(R.string.msg_progress));
            pDialog.setCancelable(false);
        }
    }

	@Override
	public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {

	}

	@Override
	public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
		// The settings screen is offered only for permanent denials, because the system prompt
		// will not be shown again for those.
		if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
			new AppSettingsDialog.Builder(this).build().show();
		}
	}

	public void onPickDoc() {
		// Cleared so the picker opens with nothing preselected.
		docPaths.clear();
		FilePickerBuilder.getInstance().setSelectedFiles(docPaths).
				setActivityTheme(R.style.FilePickerTheme).
				enableDocSupport(true).
				showFolderView(true).
				sortDocumentsBy(SortingTypes.name).
				withOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED).pickFile(this);
	}

	@RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
	@Override
	public void onRequestPermissionsResult(int requestCode,
			@NonNull String[] permissions, @NonNull int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
		switch (requestCode) {
		case 1: {
            if (grantResults.length > 0) {
            }
            break;
		}
			case 99:

				// Request code 99 is the location request; only the first grant result is checked.
				if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

					if (gps != null) gps.stopUsingGPS();
					gps = new GPSTracker(FormActivity.this);

					if (gps.canGetLocation()) {
						latitude = gps.getLatitude();
						longitude = gps.getLongitude();
						boolean isLatFound= false;
						boolean isLongFound= false;
						try {
							// Field names are matched ignoring case, and the loop stops once both
							// latitude and longitude are set; if either field is absent the whole
							// list is scanned.
							for (int i = 0; i < formModelField.fields
									.size(); i++) {
								Fieldlistmodel inflatevaluemodel = formModelField.fields
										.get(i);
								if (inflatevaluemodel.getFldName()
										.equalsIgnoreCase("latitude")) {
									inflatevaluemodel.setData(String
											.valueOf(latitude), FormActivity.this);
									isLatFound = true;
								}
								if (inflatevaluemodel.getFldName()
										.equalsIgnoreCase("longitude")) {
									inflatevaluemodel.setData(String
													.valueOf(longitude),
											FormActivity.this);
									isLongFound = true;
								}
								if (isLatFound && isLongFound){
									break;
								}
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					} else {
						gps.showSettingsAlert();
					}
				}
				break;
	 	}
	}

	public class CustomImageAdapter extends BaseAdapter {
		private String tag_json_obj = "jobj_req", tag_json_arry = "jarray_req";
		JSONObject jsonparameters;
		JSONObject jsonObjLocation;
		private String encodedString;
		private String filename;
		private long fileSize = 0;
		private long timeAfterUpload;
		private long timeBeforeUpload;
		AXMControl axmControl;
		List<Fieldlistmodel> _data;
		Fieldlistmodel _inflate;
		Context _c;
		ViewHolder viewHolder;

		public CustomImageAdapter(List<Fieldlistmodel> _d, Context c) {

			_data = _d;
			_c = c;
		}

		@Override
		public int getCount() {
			return _data.size();
		}

		@Override
		public Object getItem(int position) {
			return _data.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View view, ViewGroup parent) {

			View vi = view;

			if (vi == null) {

				LayoutInflater layoutInflater = (LayoutInflater) _c
						.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

				vi = layoutInflater.inflate(R.layout.activity_customstorage,
						null);

			}

			viewHolder = new ViewHolder();

			viewHolder.parcelName = (TextView) vi
					.findViewById(R.id.parcelName);

			viewHolder.imageView = (ImageView) vi
					.findViewById(R.id.imgPrv);

			// The row position is kept in the tag so the click handler can read which item was
			// tapped.
			viewHolder.imageView.setTag(position);

			Fieldlistmodel inflatevaluemodel = _data.get(position);

			inflatevaluemodel.setListItemPosition(position);

			try {

				if (inflatevaluemodel.getImage()!= null) {
				    Bitmap bitmap = inflatevaluemodel.getImage();
					BitmapDrawable ob = new BitmapDrawable(getResources(),
							bitmap);
					viewHolder.imageView.setImageDrawable(ob);
					inflatevaluemodel.setHaveImage(true);
					customImageAdapter.notifyDataSetChanged();
				}

			} catch (Exception e) {
				e.printStackTrace();
			}

			// Items without an image show the attach_img placeholder.
			if (!inflatevaluemodel.isHaveImage()) {
			    Bitmap bitmap = BitmapFactory.decodeResource(_c.getResources(),
                        R.drawable.attach_img);
				BitmapDrawable ob = new BitmapDrawable(getResources(),
						bitmap);
				viewHolder.imageView.setImageDrawable(ob);
				inflatevaluemodel.setHaveImage(false);
				customImageAdapter.notifyDataSetChanged();
			} else {
				BitmapDrawable ob;
					ob = new BitmapDrawable(getResources(),
							inflatevaluemodel.getImage());
					viewHolder.imageView.setImageDrawable(ob);
					inflatevaluemodel.setStatus(false);
					inflatevaluemodel.setHaveImage(true);
					customImageAdapter.notifyDataSetChanged();
			}

			viewHolder.parcelName.setText(inflatevaluemodel.getLabel());

			viewHolder.imageView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					int position = (int) v.getTag();
					customImageAdapter.notifyDataSetChanged();
				}
			});
			return vi;
		}


		/**
		 * Stores the bitmap on the item and marks it as having an image, then redraws the list.
		 */
		public void setImageInItem(int position, Bitmap bitmap) {
			Fieldlistmodel item = _data.get(position);
			item.setImage(bitmap);
			item.setStatus(false);
			item.setHaveImage(true);
			customImageAdapter.notifyDataSetChanged();
		}

		class ViewHolder {
			TextView parcelName, label;
			ImageView imageView;
			ProgressBar progressBar;
			ImageButton removeImage, clickImage;
		}
	}

	/**
	 * result holds the option labels and imageId their icons; imageId must be at least as long as
	 * result.
	 */
	public class CustomAttachAdapter extends BaseAdapter{
		String [] result;
		Context context;
		int[] imageId;
		private LayoutInflater inflater=null;
		public CustomAttachAdapter(FormActivity mainActivity,
                                   String[] prgmNameList, int[] prgmImages) {
			result=prgmNameList;
			context=mainActivity;
			imageId=prgmImages;
			inflater = ( LayoutInflater )context.
					getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}
		@Override
		public int getCount() {
			return result.length;
		}

		@Override
		public Object getItem(int position) {
			return position;
		}
		@Override
		public long getItemId(int i) {
			return i;
		}

		@Override
		public View getView(final int position, View view,
							ViewGroup viewGroup) {


			Holder holder=new Holder();
			View rowView;

			// A new row is inflated on every call; the recycled view is not reused.
			rowView = inflater.inflate(R.layout.activity_attach, null);
			holder.tv=(TextView) rowView.findViewById(R.id.attachtext);
			holder.img=(ImageView) rowView.findViewById(R.id.attachimage);

			holder.tv.setText(result[position]);
			holder.img.setImageResource(imageId[position]);

			rowView.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {

					// Options are chosen by label text, ignoring case; the request codes are 3
					// camera, 7 gallery, 5 audio and 6 video.
					if(result[position].equalsIgnoreCase("Documents")){
                        onPickDoc();
					}else if(result[position].equalsIgnoreCase("Camera")){
						Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
						// With no camera app to resolve the intent, the tap does nothing.
						if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
							imageFilePath = Camerautils.getFilename();
							File photoFile = new File(imageFilePath);
							// This authority string must match the FileProvider declared for the
							// app, or getUriForFile throws.
							Uri photoURI = FileProvider.getUriForFile(FormActivity.this,
									"com.jalvono.axpertmobile.Provider", photoFile);

							List<ResolveInfo> resInfoList =
									context.getPackageManager().queryIntentActivities(takePictureIntent, PackageManager.MATCH_DEFAULT_ONLY);

							// The photo URI is a content URI from FileProvider, so every app that
							// can handle the capture intent is granted read and write access to it
							// before launch.
							for (ResolveInfo resolveInfo : resInfoList) {
								String packageName = resolveInfo.activityInfo.packageName;
								context.grantUriPermission(packageName, photoURI, Intent.FLAG_GRANT_WRITE_URI_PERMISSION |
										Intent.FLAG_GRANT_READ_URI_PERMISSION);
							}
							takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
							// Request code 3 marks a camera result; the photo is written to
							// imageFilePath, not returned in the result intent.
							startActivityForResult(takePictureIntent, 3);

						}

					}else if(result[position].equalsIgnoreCase("Gallery")){
						Intent i = new Intent();
						i.setType("image/*");
						// The gallery may return several images at once.
						i.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
						i.setAction(Intent.ACTION_GET_CONTENT);

						startActivityForResult(Intent.createChooser(i,
								"Select Picture"), 7);
					}

					else if(result[position].equalsIgnoreCase("Audio")){
						Intent pickIntent = new Intent(Intent.ACTION_PICK, MediaStore.Audio.Media.EXTERNAL_CONTENT_URI);
						startActivityForResult(pickIntent,5);
					}
					else if(result[position].equalsIgnoreCase("Video")){
						Intent pickIntent = new Intent(Intent.ACTION_PICK, MediaStore.Video.Media.EXTERNAL_CONTENT_URI);
						startActivityForResult(pickIntent,6);
					}

					}
			});


			return rowView;
		}
		public class Holder
		{
			TextView tv;
			ImageView img;
		}
	}

	public void removeSearchableDialog() {
		// Removes the fragment added under the tag "TAG" only if it is currently attached.
		Fragment dialog = getFragmentManager().findFragmentByTag("TAG");
		if (dialog != null && dialog.isAdded()) {
			getFragmentManager().beginTransaction().remove(dialog).commit();
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	public void onUserInteraction() {
		super.onUserInteraction();
		userIsInteracting = true;
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		Log.d("lifecycle","onRestart invoked");
		// On return to the activity, the barcode field regains focus and the keyboard reopens for
		// it.
		if(et_barcode !=null){
			et_barcode.requestFocus();
			et_barcode.setOnFocusChangeListener(new View.OnFocusChangeListener() {
				public void onFocusChange(View v, boolean hasFocus) {
					if (hasFocus) {
                        CommonUtils.showSoftKeyboard(FormActivity.this, et_barcode);
					}
				}
			});
			et_barcode.requestFocus();
			CommonUtils.showSoftKeyboard(FormActivity.this,et_barcode);
		}
	}

	/**
	 * Parses the structure, dependency and form-load JSON in the background and builds the form UI
	 * afterwards.
	 */
	public class MyAsyncTasks extends AsyncTask<String, String, String> {

		ProgressDialog progressDialog ;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			progressDialog = new ProgressDialog(FormActivity.this);
			progressDialog.setMessage("Please Wait");
			// Not cancelable, so the user cannot dismiss it while parsing runs.
			progressDialog.setCancelable(false);
			progressDialog.show();
		}

		@RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
		@Override
		protected String doInBackground(String... params) {

			// Callers pass structure, form load and dependency in this order; they are parsed as
			// structure, then dependency, then form load.
			String structure = params[0];
			String formLoad = params[1];
			String dependency = params[2];
			try {

				// A structure string of one character or less counts as missing, while the
				// dependency and form-load strings only need to be non-empty.
				if (structure != null && structure.length() > 1) {
					try {
						JSONObject object = new JSONObject(structure);
						parse_GetStructResult(object);
					} catch (JSONException e) {
						e.printStackTrace();
					}
				} else {
                    CommonUtils.showAlertToast("Please Resync Structure",FormActivity.this,root);
					isDataNotAvailable = true;
                    invalidateOptionsMenu();
				}

				if (dependency != null && dependency.length() > 0) {
					try {
						JSONObject objResult = new JSONObject(dependency);
						parseDependenctyJSON(objResult);
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}

				if (formLoad != null && formLoad.length() > 0) {
					try {
						JSONObject responseObj = new JSONObject(formLoad);
						parseJSONDoFormload(responseObj);
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}

				return "";

			} catch (Exception ex) {
				ex.printStackTrace();
				return "Exception: " + ex.getMessage();
			}
		}

		@Override
		protected void onPostExecute(String result) {

			// Fields are built and filled only on JELLY_BEAN and later, and the typeface is
			// applied afterwards so the new views receive it.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
				displayUi();
				loadDataToFields();
			}
			TypefaceHelper.getInstance().setTypeface(FormActivity.this,
					"fonts/OpenSans-Regular.ttf");
			progressDialog.dismiss();
		}
	}

	public class ImageCompression extends AsyncTask<String, Void, String> {

		@Override
		protected String doInBackground(String... strings) {
			// With no path given, null is returned.
			if (strings.length == 0 || strings[0] == null)
				return null;

			return Camerautils.compressImage(strings[0]);
		}

        @Override
        protected void onPostExecute(String imagePath) {
            // imagePath is path of new compressed image.
            String imageName = imagePath.substring(imagePath.lastIndexOf("/") + 1);
            // Splits only at the last dot, so "IMG_1.jpg" gives ["IMG_1", "jpg"] and "a.b.jpg"
            // gives ["a.b", "jpg"].
            final String[] split = imageName.split("\\.(?=[^\\.]+$)");
            filePathslist.add(new Attachviewmodel(split[0], imageName, split[1], imagePath));
            addThemToView(filePathslist);
        }
    }

}
