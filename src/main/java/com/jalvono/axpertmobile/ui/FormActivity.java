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

/**
 * Form screen that builds a form from its structure, loads dropdown and dependent-field values,
 * runs choice scripts and workflow actions. It uses locally cached server responses when offline
 * or when a cache entry exists.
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
                // -1 is LayoutParams.MATCH_PARENT, so the error snackbar spans the full width of
                // the screen.
                snackbar.getView().getLayoutParams().width = -1;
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

                    CommonUtils.writeLog("Error in Doformload - " + structName_str + " : " + error);
                    Snackbar snackbar = Snackbar.make(root, error, Snackbar.LENGTH_LONG);
                    snackbar.getView().getLayoutParams().width = -1;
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
                    snackbar.getView().getLayoutParams().width = -1;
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

                CommonUtils.writeLog("error in loadDataCall(" + structName_str + "): " + error);
                Snackbar snackbar = Snackbar.make(root, error, Snackbar.LENGTH_LONG);
                snackbar.getView().getLayoutParams().width = -1;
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
                snackbar.getView().getLayoutParams().width = -1;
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
                    snackbar.getView().getLayoutParams().width = -1;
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
                        cached_doFormLoadResult = temp_resultSet.getString(temp_resultSet.getColumnIndex("DoFormLoadResult"));
                    }
                }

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
                        snackbar.getView().getLayoutParams().width = -1;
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

}
