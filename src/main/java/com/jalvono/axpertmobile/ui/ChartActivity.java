package com.jalvono.axpertmobile.ui;
import android.app.ProgressDialog;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.Display;
import android.view.Surface;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.jalvono.axpertmobile.Controller.AXMControl;
import com.jalvono.axpertmobile.R;
import com.jalvono.axpertmobile.dal.DatabaseConstants;
import com.jalvono.axpertmobile.model.ChartDTLmodel;
import com.jalvono.axpertmobile.model.ParamsModel;
import com.jalvono.axpertmobile.model.ParamsviewModel;
import com.jalvono.axpertmobile.model.Reportmodel;
import com.jalvono.axpertmobile.model.Valuesmodel;
import com.jalvono.axpertmobile.utils.AxmIo;
import com.jalvono.axpertmobile.utils.CommonUtils;
import com.jalvono.axpertmobile.utils.Const;
import com.jalvono.axpertmobile.utils.Network.RetrofitResultInterface;
import com.jalvono.axpertmobile.utils.NetworkUtils;
import com.jalvono.axpertmobile.utils.mpchart.ChartItem;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.JsonObject;
import com.mobidevelop.spl.widget.SplitPaneLayout;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import static android.os.Build.VERSION_CODES.JELLY_BEAN;

/**
 * Shows charts for one iview. Parameter definitions are loaded first and then the report data,
 * either from the server through AxmIo or, in offline mode, from the local database.
 */
public class ChartActivity extends AppCompatActivity {
    private static final String TAG = "ChartActivity";

    private Typeface mTf;
    private String tag_json_obj = "jobj_req", tag_json_arry = "jarray_req";
    private ProgressDialog pDialog;
    int finalIViewLength;
    LinearLayout parent;

    String message = null;
    int finalICount = 0;
    ArrayList<ChartDTLmodel> chartDTLlist = new ArrayList<>();

    String finalJsonValue = "";
    List<String> array = new ArrayList<>();
    List<String> arrayChartType = new ArrayList<>();
    ArrayList<ChartItem> chartlistItem = new ArrayList<>();
    ArrayList<Valuesmodel> valueschartlistseries = new ArrayList<>();
    ArrayList<Valuesmodel> valueschartlinelistseries = new ArrayList<>();
    ArrayList<String> repcaption = new ArrayList<>();
    ArrayList<Reportmodel> repvalue = new ArrayList<>();
    JSONObject jsonFinal = new JSONObject();
    Boolean isOfflineMode = false;
    String lcaption = "";
    String isListDatawithreport = "";
    String x_clmn = "";
    String y_clmn = "";
    String chart_lbl = "";
    ArrayList<Reportmodel> headrowreportArrayList = new ArrayList<>();
    ArrayList<LinkedHashMap<String, String>> iviewrowArraylist = new ArrayList<>();
    String iviewname = "";
    String charttype = "";

    protected String[] mMonths = new String[]{
            "Jan", "Feb", "Mar", "Apr", "May", "June"
    };
    ParamsviewModel paramsviewModel = new ParamsviewModel();
    SplitPaneLayout spL_chart;
    ArrayList<String> modelList = null;
    String rootcaption = null;
    JSONObject jsonsavedata, jsonparameters, jsonObjLocation;
    boolean isParamAvailable = false, tabletSize = false, smallertabletsize = false;
    String root_showParms = "";
    String attributeorder = null;
    JSONObject resultChartJsonObj;
    String cCaption = "";
    /**
     * Builds the layout in code: a vertical root that holds the toolbar, set as the content view,
     * with lcaption as the title.
     */
    private void initUi() {
        mTf = Typeface.createFromAsset(getAssets(), "fonts/OpenSans-Regular.ttf");

        int screenWidth = getResources().getDisplayMetrics().widthPixels;
        int screenHeight = getResources().getDisplayMetrics().heightPixels;

        tabletSize = getResources().getBoolean(R.bool.isTablet);

        parent = new LinearLayout(getApplicationContext());
        // Every branch sets VERTICAL; the tablet and landscape checks change only the logging.
        if (getResources().getBoolean(R.bool.isTablet)) {
            parent.setOrientation(LinearLayout.VERTICAL);
        } else {
            if (isDeviceLandscape()) {
                System.out.println("phoneLandscape");
                parent.setOrientation(LinearLayout.VERTICAL);

            } else {
                parent.setOrientation(LinearLayout.VERTICAL);

            }
        }
        LinearLayout.LayoutParams mllp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        parent.setLayoutParams(mllp);

        Toolbar toolbar = new Toolbar(this);
        toolbar.setTitleTextColor(Color.WHITE);
        setSupportActionBar(toolbar);
        Drawable backarrow = getResources().getDrawable(R.drawable.ic_arrw_back);
        backarrow.setColorFilter(Color.parseColor("#FFFFFF"), PorterDuff.Mode.SRC_ATOP);
        getSupportActionBar().setHomeAsUpIndicator(backarrow);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        toolbar.setBackgroundResource(R.color.colorPrimaryDark);
        toolbar.setVisibility(View.VISIBLE);
        parent.addView(toolbar);

        // The toolbar is added to parent before setContentView so it is part of the first layout.
        setContentView(parent);
        toolbar.setTitle(lcaption);
    }

    /**
     * Uses the display rotation, not its size; outSize is only logged. ROTATION_0 and ROTATION_180
     * return false even on a device whose natural orientation is landscape.
     */
    private boolean isDeviceLandscape() {
        Display display = ((WindowManager) getSystemService(WINDOW_SERVICE)).getDefaultDisplay();
        Point outSize = new Point();
        display.getSize(outSize);
        System.out.println("outsize" + outSize);
        switch (display.getRotation()) {
            case Surface.ROTATION_0:
                return false;
            case Surface.ROTATION_90:
                return true;
            case Surface.ROTATION_180:
                return false;
            case Surface.ROTATION_270:
                return true;
        }
        // Reached only for a rotation value outside the four Surface constants.
        return false;

    }

    /**
     * Online, fetches the parameter definitions for iviewname, and on success parses them, which
     * in turn starts the report request.
     */
    private void makeGetIViewParamsServiceCall() {

        if (!isOfflineMode) {

            new AxmIo(ChartActivity.this).IVIEWParams_Service_call(iviewname, ChartActivity.this, new RetrofitResultInterface() {
                @Override
                public void onGetFailed(String errorDetail, String errorMessage) {
                    CommonUtils.hideProgressDialog(pDialog);
                    System.out.println("iviewParamError:: " + errorDetail);
                    String errormsg = "";

                    // The message shown prefers errorDetail and falls back to errorMessage. If
                    // both are null or empty, the snackbar is shown with an empty text.
                    if ((errorDetail != null) && (errorDetail.length() > 0)) {
                        errormsg = errorDetail;
                    } else {
                        if ((errorMessage != null) && (errorMessage.length() > 0)) {
                            errormsg = errorMessage;
                        }
                    }

                    Snackbar snackbar = null;
                    snackbar = Snackbar
                            .make(parent, errormsg, 5000);
                    snackbar.getView().getLayoutParams().width = Toolbar.LayoutParams.MATCH_PARENT;
                    snackbar.getView().setBackgroundColor(ContextCompat.getColor(ChartActivity.this, android.R.color.holo_red_light));
                    snackbar.show();
                }

                @RequiresApi(api = JELLY_BEAN)
                @Override
                public void onGetSuccess(String strMessage) {
                    JSONObject jsonObjParam;
                    System.out.println("iviewParamSuccess:: " + strMessage);
                    try {
                        // A body that is not a JSON object throws here, and the catch below only
                        // hides the dialog.
                        jsonObjParam = new JSONObject(strMessage);
                        parseIviewparamsJson(jsonObjParam, null);
                        CommonUtils.hideProgressDialog(pDialog);
                    } catch (Exception e) {
                        e.printStackTrace();
                        CommonUtils.hideProgressDialog(pDialog);

                    }

                }
            });
        } else {
            String res = DatabaseConstants.getColumnValue(ChartActivity.this, iviewname, "Param");
            try {
                CommonUtils.hideProgressDialog(pDialog);
                new JSONObject(res);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Sends the current parameter values for iviewname and hands the result to
     * parseResultIviewJson with the given chart type and caption.
     */
    private void makeJsonobjreportsrequestByIviewName(String iviewname, final String charttype, String caption) {
        JsonObject values = new JsonObject();
        // Each parameter becomes one property named by its a0 id and holding its attr value.
        // Gson's addProperty replaces an existing name, so if two fields share an a0 id, the later
        // one's value is the one sent.
        for (int u = 0; u < ParamsviewModel.paramFields.size(); u++) {
            values.addProperty(ParamsviewModel.paramFields.get(u).getFieldid_a0(), ParamsviewModel.paramFields.get(u).getAttrvalue());
        }

        if (!isOfflineMode) {
            CommonUtils.showProgressDialogMessage(pDialog, "Loading Records...");
            new AxmIo(ChartActivity.this).IVIEW_Service_call(Const.BASE_USERNAME, Const.BASE_PASSWORD, iviewname, values, ChartActivity.this, new RetrofitResultInterface() {
                @Override
                public void onGetFailed(String errorDetail, String errorMessage) {
                    System.out.println("chartIViewResponseerror: " + errorDetail);
                    CommonUtils.hideProgressDialog(pDialog);
                    String errormsg = "";
                    // Same message choice as the params failure: errorDetail first, then
                    // errorMessage, else an empty string.
                    if ((errorDetail != null) && (errorDetail.length() > 0)) {
                        errormsg = errorDetail;
                    } else {
                        if ((errorMessage != null) && (errorMessage.length() > 0)) {
                            errormsg = errorMessage;
                        }
                    }

                    Snackbar snackbar = null;
                    snackbar = Snackbar
                            .make(parent, errormsg, 5000);
                    snackbar.getView().getLayoutParams().width = Toolbar.LayoutParams.MATCH_PARENT;
                    snackbar.getView().setBackgroundColor(ContextCompat.getColor(ChartActivity.this, android.R.color.holo_red_light));
                    snackbar.show();
                }

                @Override
                public void onGetSuccess(String strMessage) {
                    JSONObject jsonObjIV;
                    System.out.println("chartResponseIView : " + strMessage);
                    try {
                        jsonObjIV = new JSONObject(strMessage);
                        // The response is stored before parsing, so it is kept even if
                        // parseResultIviewJson throws.
                        resultChartJsonObj = jsonObjIV;
                        parseResultIviewJson(jsonObjIV, charttype, caption, iviewname);

                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        // The dialog is hidden whether parsing succeeds or throws.
                        CommonUtils.hideProgressDialog(pDialog);
                    }
                }
            });
        } else {
            // The offline path reads the stored iview response through AXMControl instead of the
            // network. SQL and JSON errors are only printed, and no snackbar is shown here.
            try {
                AXMControl axmControl = new AXMControl(ChartActivity.this);
                String iviewres = axmControl.getOfflineIviewRes(iviewname, null);
                JSONObject joffIview = new JSONObject(iviewres);
                resultChartJsonObj = joffIview;
                parseResultIviewJson(joffIview, charttype, caption,
                        iviewname);
            } catch (SQLException e) {
                e.printStackTrace();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Expects {"result":[...]} where each element carries either an "error" object or a "result"
     * object. The "root" key inside that result holds name, showparams and caption, and every
     * other key is one parameter.
     */
    @RequiresApi(api = JELLY_BEAN)
    private void parseIviewparamsJson(JSONObject jsonObjIParams, HashMap<String, String> dependencyMap) throws JSONException {
        try {
            JSONArray resultArr_pm = jsonObjIParams.getJSONArray("result");
            paramsviewModel = new ParamsviewModel();

            for (int i = 0; i < resultArr_pm.length(); i++) {
                // modelList is rebuilt for each result entry. It keeps only the "ord" values of
                // the last entry that had an error-free result.
                modelList = new ArrayList<String>();

                JSONObject resIObjparams = (JSONObject) resultArr_pm.get(i);
                // An entry with an error shows a snackbar and is skipped; later entries are still
                // parsed.
                if (resIObjparams.has("error")) {
                    JSONObject errObj = resIObjparams.getJSONObject("error");
                    String errormsg = errObj.getString("msg");
                    String errorcode = errObj.getString("status");
                    System.out.println("errorSave: " + errormsg + " : errormsg : " + errorcode);
                    Snackbar snackbar = null;
                    snackbar = Snackbar
                            .make(parent, "Reportparams loading failed  : " + errormsg, Snackbar.LENGTH_LONG);

                    snackbar.getView().getLayoutParams().width = Toolbar.LayoutParams.MATCH_PARENT;
                    snackbar.getView().setBackgroundColor(ContextCompat.getColor(ChartActivity.this, android.R.color.holo_red_light));
                    snackbar.show();
                } else {
                    JSONObject resultObjparams = resIObjparams.getJSONObject("result");
                    // This count includes the root key, so three parameters give 4.
                    int paramscount = resultObjparams.length();
                    // This throws if the entry has no root object, which skips every remaining key
                    // and entry and goes straight to the catch below. The root object is read
                    // again inside the loop when its key comes up.
                    JSONObject root_pm = resultObjparams.getJSONObject("root");
                    System.out.println("paramscount" + paramscount);
                    Iterator<String> iter = resultObjparams.keys();
                    while (iter.hasNext()) {
                        String keyValue = iter.next();
                        if (keyValue.equalsIgnoreCase("root")) {
                            JSONObject conJobj = resultObjparams.getJSONObject(keyValue);
                            String roornamsve = conJobj.getString("name");
                            String rootshowparams = conJobj.getString("showparams");
                            rootcaption = conJobj.getString("caption");

                            Log.e("nparamsrootname", roornamsve);
                            Log.e("nparamssowparams", rootshowparams);
                            // Only the text "true", in any case, turns parameters on; any other
                            // value turns them off.
                            if (rootshowparams.equalsIgnoreCase("true")) {

                                isParamAvailable = true;
                                root_showParms = "true";
                            } else {
                                isParamAvailable = false;

                                root_showParms = "false";
                            }
                            // Rebuilds the options menu so it reflects the new isParamAvailable
                            // value.
                            invalidateOptionsMenu();
                        } else {
                            // Any key other than root marks parameters as available. The final
                            // flag therefore depends on iteration order: a root entry with
                            // showparams other than "true" that comes after a parameter key sets
                            // it back to false.
                            isParamAvailable = true;
                            invalidateOptionsMenu();

                            System.out.println("KeyOtherthnaRoot:::" + keyValue);
                            Log.e("nparamssowparamsempty", keyValue.isEmpty() + "");
                            JSONObject conJobj = resultObjparams.getJSONObject(keyValue);
                            ParamsModel paramsModel = new ParamsModel();

                            // getString throws if any of these keys is missing. One incomplete
                            // parameter object stops parsing of all the keys and entries after it.
                            String a0 = conJobj.getString("a0");
                            paramsModel.setFieldid_a0(a0);
                            Log.e("fieldid_a0", a0);

                            String a2 = conJobj.getString("a2");
                            paramsModel.setFieldcaption_a2(a2);
                            Log.e("fieldcaption_a2", a2);

                            String a4 = conJobj.getString("a4");
                            paramsModel.setFieldtype_a4(a4);
                            Log.e("fieldtype_a4", a4);

                            String a9 = conJobj.getString("a9");
                            paramsModel.setMultiselect_a9(a9);
                            Log.e("multiselect_a9", a9);

                            String a6 = conJobj.getString("a6");
                            paramsModel.setExpression_a6(a6);
                            Log.e("expression_a6", a6);

                            String a10 = conJobj.getString("a10");
                            paramsModel.setValidateexp_a10(a10);
                            Log.e("validateexp_a10", a10);

                            String a21 = conJobj.getString("a21");
                            paramsModel.setHidden_a21(a21);
                            Log.e("hidden_a21", a21);

                            String a5 = conJobj.getString("a5");
                            paramsModel.setFielddecimal_a5(a5);
                            Log.e("fielddecimal_a5", a5);
                            String a12 = conJobj.getString("a12");
                            paramsModel.setSavevalue_a12(a12);
                            Log.e("savevalue_a12", a12);
                            String a14 = conJobj.getString("a14");
                            paramsModel.setDynamic_param_a14(a14);
                            Log.e("dynamic_param_a14", a14);
                            String a56 = conJobj.getString("a56");
                            paramsModel.setPvalue_a56(a56);
                            Log.e("pvalue_a56", a56);

                            String a13 = conJobj.getString("a13");
                            Log.e("fieldidvalue", a13);
                            paramsModel.setMoe_a13(a13);

                            // a15 must be a JSON object with an "s" key. It is stored both whole,
                            // as a string, and as its "s" value.
                            if (conJobj.has("a15")) {
                                JSONObject a15 = (JSONObject) conJobj.get("a15");
                                paramsModel.setDeps_a15(String.valueOf(a15));
                                String a18 = a15.getString("s");
                                paramsModel.setDeps_child_s(a18);
                            }

                            if (conJobj.has("attr")) {
                                JSONObject attr = conJobj.getJSONObject("attr");
                                // attributeorder is a field, so after the loop it holds the "ord"
                                // of the last parameter that had an attr object.
                                attributeorder = attr.getString("ord");
                                Log.e("attributeorder", attributeorder);
                                paramsModel.setAttrord(attributeorder);
                                modelList.add(attributeorder);
                                String attrvalue = attr.getString("value");
                                // An empty attr value is not stored, so the model keeps whatever
                                // value it had by default.
                                if ((attrvalue != null) && (attrvalue.length() > 0)) {

                                    paramsModel.setAttrvalue(attrvalue);
                                }

                            }
                            if (conJobj.has("response")) {
                                JSONArray fieldresponse = conJobj.getJSONArray("response");
                                System.out.println("paramsmodeldependencyinsidevalue" + fieldresponse);
                                paramsModel.setFieldresponse(fieldresponse);
                            }

                            paramsModel.setParamscaption(keyValue);

                            // Fields are appended to the static ParamsviewModel.paramFields, not
                            // to the paramsviewModel instance created above, and this method never
                            // clears that list. The report request reads its parameter values from
                            // that static list.
                            ParamsviewModel.paramFields.add(paramsModel);
                        }
                    }
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        // This runs even after the catch above, so a params response that fails to parse still
        // leads to the report request. Parameters read before the failure stay in paramFields.
        if (NetworkUtils.isNetworkAvailable(ChartActivity.this) || isOfflineMode) {
            makeJsonobjreportsrequestByIviewName(iviewname, charttype, cCaption);

        } else {
            CommonUtils.netConnectivityFailed(ChartActivity.this);
        }
    }

}
