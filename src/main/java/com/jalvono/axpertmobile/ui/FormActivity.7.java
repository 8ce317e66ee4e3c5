package com.jalvono.axpertmobile.ui;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.media.ToneGenerator;
import android.os.Build;
import android.os.Vibrator;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.jalvono.axpertmobile.R;
import com.jalvono.axpertmobile.model.Attachviewmodel;
import com.jalvono.axpertmobile.model.DcDetailModel;
import com.jalvono.axpertmobile.model.Dependencyfieldvaluemodel;
import com.jalvono.axpertmobile.model.Depententencymodel;
import com.jalvono.axpertmobile.model.Doformlistmodel;
import com.jalvono.axpertmobile.utils.AxmIo;
import com.jalvono.axpertmobile.utils.CommonUtils;
import com.jalvono.axpertmobile.utils.Const;
import com.jalvono.axpertmobile.utils.Network.RetrofitResultInterface;
import com.androidadvance.topsnackbar.TSnackbar;
import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;
import com.google.android.material.snackbar.Snackbar;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * Screen for a single form. It loads its structure, dependencies and record data through
 * choice-service calls, then handles save and workflow responses. It also implements
 * EasyPermissions callbacks.
 */
public class FormActivity extends AppCompatActivity implements EasyPermissions.PermissionCallbacks {

    AxmIo AXMInOut;
    NestedScrollView sv;
    List<Doformlistmodel> doformlist = new ArrayList<>();
    LinearLayout parent_grid, llayout_parent;
    LinearLayout dc1_layout;
    private FloatingActionButton fab_menu_listview, fab_menu_image, fab_menu_attach;
    int width;
    ProgressDialog pDialog;
    String struct_from = "";
    String structName_str = "", structName_caption = "", structRecId = "", structOfflineMode = "", structIviewHltype = "";
    ArrayList<Depententencymodel> depententlist = new ArrayList<>();
    ArrayList<Dependencyfieldvaluemodel> selecteddependencyvalue = new ArrayList<>();
    ArrayList<Attachviewmodel> filePathslist = new ArrayList<>();
    FloatingActionMenu fabmenu_list, menu_workFlow;
    SwipeRefreshLayout swipeLayout;
    /**
     * Passed to the service as the text "false", not as a boolean.
     */
    String DIRECT_DBCALL = "false";
    private ArrayList<DcDetailModel> dcDetailList = new ArrayList<>();
    String FLD_ACTION_AftrSave = "";
    boolean closeAfterSave = false;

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

    RelativeLayout root;
    LinearLayout dc2_layout;
    RelativeLayout relLayout_dc2;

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

}
