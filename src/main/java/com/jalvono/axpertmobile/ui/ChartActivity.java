/*
 * Shows one report's rows as a chart, optionally beside a table of the same rows; the launching
 * intent supplies the report name, chart type and caption. onCreate builds a toolbar layout and
 * then, online or in offline mode, fetches the report's parameter definitions.
 * parseIviewparamsJson adds those definitions to the static ParamsviewModel.paramFields list and
 * requests the rows with their values, from the server or from the local store.
 * parseResultIviewJson records each response and redraws every recorded one as a pie, half pie,
 * donut, bar, horizontal bar or line chart, placed alone or in a split pane with a table. The x, y
 * and label columns come from header captions ending in _xaxis, _yaxis and _lbl, which
 * setDataFor_ChartAxis writes into chartDTLlist before any row is read.
 */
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
import android.annotation.SuppressLint;
import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;
import com.jalvono.axpertmobile.model.ReportviewModel;
import com.jalvono.axpertmobile.utils.ReportChartXAxisValueFormatter;
import com.jalvono.axpertmobile.utils.SimpleTableDataAdapter;
import com.jalvono.axpertmobile.utils.SimpleTableHeaderAdapter;
import com.jalvono.axpertmobile.utils.mpchart.MyValueFormatter;
import com.jalvono.axpertmobile.utils.mpchart.XYMarkerView;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.HorizontalBarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.utils.ColorTemplate;
import de.codecrafters.tableview.TableView;
import java.util.Random;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import androidx.annotation.Nullable;
import com.crashlytics.android.Crashlytics;
import io.fabric.sdk.android.Fabric;

/**
 * The activity keeps every piece of report state in instance fields. The request callbacks, the
 * two parsers and onConfigurationChanged all read and write those same fields, so the order in
 * which they run matters. onCreate takes its inputs only from the intent extras, so a recreated
 * instance starts the whole request sequence again.
 */
public class ChartActivity extends AppCompatActivity {

    private static final String TAG = "ChartActivity";

    /**
     * Typeface loaded from assets in initUi. The bar, horizontal bar and line charts apply it to
     * their axis labels. initUi always runs before any chart is built, so the field is set by the
     * time it is read.
     */
    private Typeface mTf;
    private String tag_json_obj = "jobj_req", tag_json_arry = "jarray_req";
    /**
     * Created in onCreate right after initUi. In this class it is shown only before the online
     * report request. Both request callbacks hide it, and parseResultIviewJson hides it again at
     * its end, so every completed path leaves it hidden.
     */
    private ProgressDialog pDialog;
    int finalIViewLength;
    /**
     * Root vertical layout, created anew by each initUi call and set as the content view. The
     * toolbar is its first child, and every chart or split pane is appended below it. Snackbars
     * anchor to it, so it must exist before any request callback fires; onCreate ensures this by
     * calling initUi first.
     */
    LinearLayout parent;

    String message = null;
    /**
     * Counts calls to parseResultIviewJson, including the redraws started by
     * onConfigurationChanged; the count is only logged.
     */
    int finalICount = 0;
    /**
     * Starts as the list passed in the intent under chart_dtl_list. setDataFor_ChartAxis clears it
     * and stores one entry built from the current header captions, and each chart type calls it
     * before reading any row. The chart code therefore reads only that derived entry, never the
     * intent's entries.
     */
    ArrayList<ChartDTLmodel> chartDTLlist = new ArrayList<>();

    /**
     * Text of the most recent report response, overwritten on every parse and only logged.
     */
    String finalJsonValue = "";
    /**
     * Text of every report response received so far, in arrival order. parseResultIviewJson joins
     * the list into one JSON array and draws a chart for each element. Each new entry therefore
     * also makes all earlier entries draw again.
     */
    List<String> array = new ArrayList<>();
    /**
     * Chart type for each entry of array, at the same index. The two lists grow and shrink
     * together, and parseResultIviewJson reads both with the same index i, so their lengths must
     * stay equal.
     */
    List<String> arrayChartType = new ArrayList<>();
    /**
     * Only its size is read, in the log line at the end of parseResultIviewJson.
     */
    ArrayList<ChartItem> chartlistItem = new ArrayList<>();
    /**
     * Collects one Valuesmodel per row for the pie, half pie, donut, bar and horizontal bar
     * charts, holding the x column text and the label text. Every draw adds to it, and this class
     * never clears it, so a redraw adds the same rows again.
     */
    ArrayList<Valuesmodel> valueschartlistseries = new ArrayList<>();
    /**
     * Line-chart counterpart of the list above, holding the x, y and label texts of each row; it
     * is likewise added to on every draw.
     */
    ArrayList<Valuesmodel> valueschartlinelistseries = new ArrayList<>();
    /**
     * Captions of the current result element with the first letter upper-cased, e.g. amount_yaxis
     * becomes Amount_yaxis. It is reset for each result element and supplies the table header
     * after the S.No column, in the order the headrow keys were visited.
     */
    ArrayList<String> repcaption = new ArrayList<>();
    ArrayList<Reportmodel> repvalue = new ArrayList<>();
    JSONObject jsonFinal = new JSONObject();
    /**
     * True only when the device has no network and the intent's offlineMode extra equals T,
     * ignoring case. Both the params step and the rows step then read from the local store instead
     * of the server.
     */
    Boolean isOfflineMode = false;
    /**
     * Caption from the intent. It is used as the toolbar title, as the title argument when
     * onConfigurationChanged redraws, and as the label of the line data set.
     */
    String lcaption = "";
    /**
     * Intent flag that turns on the table. When it equals t after trimming, ignoring case, each
     * chart is placed in a split pane with a table of the rows, and onConfigurationChanged
     * rebuilds the layout. Any other value, such as f or an empty string, draws the chart alone.
     */
    String isListDatawithreport = "";
    /**
     * Row key that each chart reads its x text from. It is copied from the single chartDTLlist
     * entry before each row is read and keeps its earlier value if no entry matches.
     */
    String x_clmn = "";
    /**
     * Row key for the y value of bar, horizontal bar and line charts. It is empty whenever no
     * header caption ends in _yaxis.
     */
    String y_clmn = "";
    /**
     * Row key for the slice or data-set label. It is empty whenever no header caption ends in
     * _lbl.
     */
    String chart_lbl = "";
    /**
     * Column definitions of every headrow key processed since the current parseResultIviewJson
     * call began. setDataFor_ChartAxis scans this list, and each row is flattened through it.
     */
    ArrayList<Reportmodel> headrowreportArrayList = new ArrayList<>();
    /**
     * One ordered map per row read during the current parseResultIviewJson call. The table takes
     * its row count and its cell texts from these maps.
     */
    ArrayList<LinkedHashMap<String, String>> iviewrowArraylist = new ArrayList<>();
    /**
     * Report name from the intent extra iviewname. It names the report in both requests, becomes
     * the name of the derived chartDTLlist entry, and is passed again on a redraw.
     */
    String iviewname = "";
    /**
     * Chart type from the intent extra iviewtype. It is stored alongside each response, and the
     * matching chart branch in parseResultIviewJson is chosen from it.
     */
    String charttype = "";

    protected String[] mMonths = new String[]{
            "Jan", "Feb", "Mar", "Apr", "May", "June"
    };
    /**
     * Replaced by a new instance on each params parse. The parameter definitions themselves go
     * into the static ParamsviewModel.paramFields list, which that parse adds to and the report
     * request reads.
     */
    ParamsviewModel paramsviewModel = new ParamsviewModel();
    /**
     * Split pane built by the landscape table branches. onConfigurationChanged detaches it from
     * its parent before the layout is rebuilt.
     */
    SplitPaneLayout spL_chart;
    /**
     * Recreated for each element of the params result array and filled with the ord value of every
     * parameter that has an attr object.
     */
    ArrayList<String> modelList = null;
    /**
     * Caption read from the root entry of the params response.
     */
    String rootcaption = null;
    JSONObject jsonsavedata, jsonparameters, jsonObjLocation;
    /**
     * isParamAvailable is set while the params keys are walked, and each change is followed by
     * invalidateOptionsMenu. tabletSize is read from the isTablet boolean resource in initUi; it
     * selects the tablet layouts and the larger chart text sizes.
     */
    boolean isParamAvailable = false, tabletSize = false, smallertabletsize = false;
    /**
     * The root entry's showparams value, stored as the string true or false.
     */
    String root_showParms = "";
    /**
     * Last ord value read from any attr object in the params response.
     */
    String attributeorder = null;
    /**
     * The last report response object, whether it came from the server or the offline store.
     * onConfigurationChanged passes it to parseResultIviewJson to draw it again. It stays null
     * until a response has been parsed.
     */
    JSONObject resultChartJsonObj;
    /**
     * Caption extra as received. It is passed as the chart title when the params parse triggers
     * the report request.
     */
    String cCaption = "";
    /**
     * Builds the root layout, installs a toolbar as the support action bar and makes that layout
     * the content view, replacing whatever was shown before. It also loads the font and the tablet
     * flag that the chart code reads. onCreate calls it before the extras are read, so the toolbar
     * title here is the empty initial caption until setTitle runs; onConfigurationChanged calls it
     * again once the caption is known.
     */
    private void initUi() {
        // createFromAsset throws a RuntimeException if the asset cannot be read, so the font file
        // must ship under assets/fonts.
        mTf = Typeface.createFromAsset(getAssets(), "fonts/OpenSans-Regular.ttf");

        int screenWidth = getResources().getDisplayMetrics().widthPixels;
        int screenHeight = getResources().getDisplayMetrics().heightPixels;

        // Read from a boolean resource, so its value follows the resource qualifiers of the
        // current configuration. It is read again on every initUi call, including rebuilds after a
        // configuration change.
        tabletSize = getResources().getBoolean(R.bool.isTablet);

        parent = new LinearLayout(getApplicationContext());
        // Every branch sets vertical orientation, so the toolbar and the charts always stack top
        // to bottom. The phone landscape branch differs only by a log line.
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
        // The root fills the window in both directions, and charts added to it use MATCH_PARENT.
        LinearLayout.LayoutParams mllp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        parent.setLayoutParams(mllp);

        // The toolbar is created in code and installed with setSupportActionBar before
        // getSupportActionBar is used below. AppCompat throws on setSupportActionBar if the theme
        // already supplies a window action bar.
        Toolbar toolbar = new Toolbar(this);
        toolbar.setTitleTextColor(Color.WHITE);
        setSupportActionBar(toolbar);
        // The back arrow is tinted white with SRC_ATOP so that it matches the white title text on
        // the colorPrimaryDark background.
        Drawable backarrow = getResources().getDrawable(R.drawable.ic_arrw_back);
        backarrow.setColorFilter(Color.parseColor("#FFFFFF"), PorterDuff.Mode.SRC_ATOP);
        getSupportActionBar().setHomeAsUpIndicator(backarrow);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        toolbar.setBackgroundResource(R.color.colorPrimaryDark);
        toolbar.setVisibility(View.VISIBLE);
        parent.addView(toolbar);

        // Replacing the content view discards the previous root and every chart in it. This is
        // what lets onConfigurationChanged redraw from an empty layout.
        setContentView(parent);
        // The title is set after setContentView. During onCreate lcaption is still empty at this
        // point, and setTitle in onCreate supplies the caption afterwards.
        toolbar.setTitle(lcaption);
    }

    /**
     * Uses the display size: wider than tall counts as landscape. A square display falls back to
     * the rotation, where 90 and 270 count as landscape; 0, 180 and any other value do not.
     */
    private boolean isDeviceLandscape() {
        Display display = ((WindowManager) getSystemService(WINDOW_SERVICE)).getDefaultDisplay();
        Point outSize = new Point();
        display.getSize(outSize);
        // A size that is not square decides at once: 1920x1080 returns true and 1080x1920 returns
        // false. Only a square size reaches the rotation switch.
        if (outSize.x != outSize.y) return outSize.x > outSize.y;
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
        return false;

    }

    /**
     * First step after onCreate: fetches the parameter definitions of the report named by
     * iviewname and hands them to parseIviewparamsJson, which then requests the rows. Online it
     * calls the server through AxmIo; in offline mode it reads the stored Param column for the
     * report from the local database. A failure ends the flow with a snackbar or toast when
     * online, and with only a log entry when offline; no row request follows in either case.
     */
    private void makeGetIViewParamsServiceCall() {

        if (!isOfflineMode) {

            // The callback either reports an error through onGetFailed or passes the raw response
            // text to onGetSuccess. The progress dialog is hidden on both paths.
            new AxmIo(ChartActivity.this).IVIEWParams_Service_call(iviewname, ChartActivity.this, new RetrofitResultInterface() {
                @Override
                public void onGetFailed(String errorDetail, String errorMessage) {
                    CommonUtils.hideProgressDialog(pDialog);
                    System.out.println("iviewParamError:: " + errorDetail);
                    String errormsg = "";

                    // errorDetail takes priority over errorMessage. With both null or empty the
                    // snackbar shows an empty text; for example, an empty detail with the message
                    // timeout shows timeout.
                    if ((errorDetail != null) && (errorDetail.length() > 0)) {
                        errormsg = errorDetail;
                    } else {
                        if ((errorMessage != null) && (errorMessage.length() > 0)) {
                            errormsg = errorMessage;
                        }
                    }

                    // Red snackbar shown for 5000 ms; a positive duration passed to make counts as
                    // milliseconds. It is widened to the full width of the root layout.
                    Snackbar snackbar = null;
                    snackbar = Snackbar
                            .make(parent, errormsg, 5000);
                    snackbar.getView().getLayoutParams().width = Toolbar.LayoutParams.MATCH_PARENT;
                    snackbar.getView().setBackgroundColor(ContextCompat.getColor(ChartActivity.this, android.R.color.holo_red_light));
                    snackbar.show();
                }

                // Carries the same API-level annotation as parseIviewparamsJson, which this method
                // calls.
                @RequiresApi(api = JELLY_BEAN)
                @Override
                public void onGetSuccess(String strMessage) {
                    JSONObject jsonObjParam;
                    System.out.println("iviewParamSuccess:: " + strMessage);
                    try {
                        // A body that is not a JSON object throws here, and the catch below
                        // hides the dialog and shows the error.
                        jsonObjParam = new JSONObject(strMessage);
                        CommonUtils.hideProgressDialog(pDialog);
                        // Passes null for dependencyMap; parseIviewparamsJson never reads that
                        // argument.
                        parseIviewparamsJson(jsonObjParam, null);
                    } catch (Exception e) {
                        e.printStackTrace();
                        CommonUtils.hideProgressDialog(pDialog);
                        // Also reached when parseIviewparamsJson throws something other than a
                        // JSONException. For example, a result element that is not an object
                        // causes a ClassCastException there.
                        CommonUtils.showAlertToast("Reportparams loading failed  : " + e.getMessage(), ChartActivity.this, parent);

                    }

                }
            });
        } else {
            // Offline path: reads the stored params text for this report from the Param column. If
            // the value is missing or malformed, the catch below only logs it, so no chart request
            // follows and the screen keeps just the toolbar.
            String res = DatabaseConstants.getColumnValue(ChartActivity.this, iviewname, "Param");
            try {
                CommonUtils.hideProgressDialog(pDialog);
                parseIviewparamsJson(new JSONObject(res), null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Second step: sends the current parameter values, receives the report rows and draws them
     * through parseResultIviewJson. Online, the request carries Const.BASE_USERNAME and
     * Const.BASE_PASSWORD and shows a progress dialog. Offline, the response stored for this
     * report is read through AXMControl and drawn the same way. Both paths store the response in
     * resultChartJsonObj before drawing.
     */
    private void makeJsonobjreportsrequestByIviewName(String iviewname, final String charttype, String caption) {
        JsonObject values = new JsonObject();
        // Maps each field id (a0) to its attr value, in the order of the static paramFields list.
        // parseIviewparamsJson adds to that list without clearing it, so definitions from earlier
        // parses are still present. When a field id repeats, Gson's JsonObject keeps the later
        // value, and a null value is sent as JSON null.
        for (int u = 0; u < ParamsviewModel.paramFields.size(); u++) {
            values.addProperty(ParamsviewModel.paramFields.get(u).getFieldid_a0(), ParamsviewModel.paramFields.get(u).getAttrvalue());
        }

        if (!isOfflineMode) {
            // Shown only on the online path. onGetFailed and the finally block in onGetSuccess
            // both hide it.
            CommonUtils.showProgressDialogMessage(pDialog, "Loading Records...");
            // On success the body must be a JSON object. The callback stores it in
            // resultChartJsonObj before drawing, so a later configuration change can draw it
            // again.
            new AxmIo(ChartActivity.this).IVIEW_Service_call(Const.BASE_USERNAME, Const.BASE_PASSWORD, iviewname, values, ChartActivity.this, new RetrofitResultInterface() {
                @Override
                public void onGetFailed(String errorDetail, String errorMessage) {
                    System.out.println("chartIViewResponseerror: " + errorDetail);
                    CommonUtils.hideProgressDialog(pDialog);
                    String errormsg = "";
                    // Same choice as in the params call: errorDetail first, then errorMessage,
                    // otherwise an empty snackbar text.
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
                        // Stored before drawing, so even if parseResultIviewJson fails partway the
                        // object is still available for a redraw.
                        resultChartJsonObj = jsonObjIV;
                        parseResultIviewJson(jsonObjIV, charttype, caption, iviewname);

                    } catch (Exception e) {
                        // A body that is not a JSON object, or a runtime exception while drawing,
                        // ends up here. It is only logged; nothing more is drawn and no message is
                        // shown.
                        e.printStackTrace();
                    } finally {
                        // The finally block hides the dialog on both outcomes;
                        // parseResultIviewJson also hides it at its end.
                        CommonUtils.hideProgressDialog(pDialog);
                    }
                }
            });
        } else {
            try {
                // Offline path: the report response saved earlier for this name is drawn exactly
                // like a server response. Only SQLException and JSONException are caught here, so
                // any other exception propagates to the caller.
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
     * Turns the params response into ParamsModel entries and then starts the report request. The
     * response needs a result array. Each element is either an error object, shown as a red
     * snackbar, or an object whose own result object holds a root entry plus one entry per
     * parameter. The rows are requested after any parse that does not throw a JSONException, even
     * when every element carried an error.
     */
    @RequiresApi(api = JELLY_BEAN)
    private void parseIviewparamsJson(JSONObject jsonObjIParams, HashMap<String, String> dependencyMap) throws JSONException {
        try {
            // getJSONArray throws if result is missing or is not an array. The catch below turns
            // that into a toast and an early return, so no rows are requested.
            JSONArray resultArr_pm = jsonObjIParams.getJSONArray("result");
            // A fresh instance on each call. paramFields, however, is reached through the class,
            // so definitions added by earlier calls stay in the list.
            paramsviewModel = new ParamsviewModel();

            for (int i = 0; i < resultArr_pm.length(); i++) {
                // Recreated for each element, so after the loop it holds only the ord values of
                // the last element.
                modelList = new ArrayList<String>();

                // The cast throws a ClassCastException if an element is not an object. That is not
                // a JSONException, so it leaves this method and reaches the caller's catch.
                JSONObject resIObjparams = (JSONObject) resultArr_pm.get(i);
                // An element with an error object shows its msg, but the loop continues and the
                // report request below still runs. msg and status are both read with getString, so
                // an error object missing either one throws and aborts the whole parse.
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
                    // Each non-error element must have a result object containing a root entry.
                    // getJSONObject throws otherwise, and the parse stops through the catch.
                    JSONObject resultObjparams = resIObjparams.getJSONObject("result");
                    // Counts the root key too; for example, root plus three parameters gives 4.
                    // The value is only logged.
                    int paramscount = resultObjparams.length();
                    JSONObject root_pm = resultObjparams.getJSONObject("root");
                    System.out.println("paramscount" + paramscount);
                    // Walks every key of the result object, root included. root is recognised by
                    // name, and every other key is treated as one parameter.
                    Iterator<String> iter = resultObjparams.keys();
                    while (iter.hasNext()) {
                        String keyValue = iter.next();
                        // root is matched ignoring case. Its name, showparams and caption are all
                        // read with getString, so each of them must be present.
                        if (keyValue.equalsIgnoreCase("root")) {
                            JSONObject conJobj = resultObjparams.getJSONObject(keyValue);
                            String roornamsve = conJobj.getString("name");
                            String rootshowparams = conJobj.getString("showparams");
                            rootcaption = conJobj.getString("caption");

                            Log.e("nparamsrootname", roornamsve);
                            Log.e("nparamssowparams", rootshowparams);
                            // showparams must equal true, ignoring case, to turn the flag on; any
                            // other text, such as yes or 1, turns it off.
                            if (rootshowparams.equalsIgnoreCase("true")) {

                                isParamAvailable = true;
                                root_showParms = "true";
                            } else {
                                isParamAvailable = false;

                                root_showParms = "false";
                            }
                            // Marks the options menu as changed, so onCreateOptionsMenu runs again
                            // and rebuilds it.
                            invalidateOptionsMenu();
                        } else {
                            // Every non-root key turns isParamAvailable on. root can turn it off
                            // again, so the final value depends on whether root is visited before
                            // or after the parameter keys.
                            isParamAvailable = true;
                            invalidateOptionsMenu();

                            System.out.println("KeyOtherthnaRoot:::" + keyValue);
                            Log.e("nparamssowparamsempty", keyValue.isEmpty() + "");
                            // Each parameter entry must be an object holding all of a0, a2, a4,
                            // a9, a6, a10, a21, a5, a12, a14, a56 and a13. getString throws on the
                            // first one missing and the whole parse stops: parameters added
                            // earlier in this call stay in the list, while later ones are never
                            // added.
                            JSONObject conJobj = resultObjparams.getJSONObject(keyValue);
                            ParamsModel paramsModel = new ParamsModel();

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

                            // a15 is optional. When present it must be an object containing s; the
                            // whole object is kept as its JSON text, and s is stored separately.
                            if (conJobj.has("a15")) {
                                JSONObject a15 = (JSONObject) conJobj.get("a15");
                                paramsModel.setDeps_a15(String.valueOf(a15));
                                String a18 = a15.getString("s");
                                paramsModel.setDeps_child_s(a18);
                            }

                            // attr is optional, but when present it must contain both ord and
                            // value. An empty value leaves the model's attrvalue unset, so the
                            // report request sends whatever getAttrvalue then returns.
                            if (conJobj.has("attr")) {
                                JSONObject attr = conJobj.getJSONObject("attr");
                                attributeorder = attr.getString("ord");
                                Log.e("attributeorder", attributeorder);
                                paramsModel.setAttrord(attributeorder);
                                modelList.add(attributeorder);
                                String attrvalue = attr.getString("value");
                                if ((attrvalue != null) && (attrvalue.length() > 0)) {

                                    paramsModel.setAttrvalue(attrvalue);
                                }

                            }
                            // response is optional, but when present it must be an array, or
                            // getJSONArray throws and the parse stops.
                            if (conJobj.has("response")) {
                                JSONArray fieldresponse = conJobj.getJSONArray("response");
                                System.out.println("paramsmodeldependencyinsidevalue" + fieldresponse);
                                paramsModel.setFieldresponse(fieldresponse);
                            }

                            // The parameter's key in the result object becomes its caption.
                            paramsModel.setParamscaption(keyValue);

                            // Added through the class to the static list that
                            // makeJsonobjreportsrequestByIviewName reads, in key iteration order.
                            ParamsviewModel.paramFields.add(paramsModel);
                        }
                    }
                }
            }

        } catch (JSONException e) {
            // Only JSONException is handled here; runtime exceptions such as a ClassCastException
            // pass to the caller.
            e.printStackTrace();
            // A params response that fails to parse shows the error and sends no report request.
            CommonUtils.showAlertToast("Reportparams loading failed  : " + e.getMessage(), ChartActivity.this, parent);
            return;
        }
        // Offline mode skips the network check. Online, the network is checked again, so a
        // connection lost after onCreate ends the flow at netConnectivityFailed and no rows are
        // requested.
        if (NetworkUtils.isNetworkAvailable(ChartActivity.this) || isOfflineMode) {
            // cCaption, the caption from the intent, becomes the title argument for the charts.
            makeJsonobjreportsrequestByIviewName(iviewname, charttype, cCaption);

        } else {
            CommonUtils.netConnectivityFailed(ChartActivity.this);
        }
    }


    /**
     * Records one report response and redraws every response recorded so far. In each response's
     * result array, the headrow keys of each element become column definitions and
     * setDataFor_ChartAxis picks the x, y and label columns from their suffixes. Each row then
     * becomes both a table row and a chart value. The chart type stored with the response selects
     * one of six builders; any other type draws nothing. A JSONException stops the drawing of the
     * remaining responses, but views already added stay, and the dialog is hidden either way.
     */
    @SuppressLint("ResourceType")
    private void parseResultIviewJson(JSONObject response,String charttype,String title,String iname)
    {
        // Counts every call, redraws included; the count is only logged.
        finalICount++;
        JSONArray jsonArrayFinal = null;
        JSONObject jsonObjectInitial;
        JSONArray jsonArrayResult = null;
        finalJsonValue=response.toString();
        System.out.println("finalJsonValue : "+finalJsonValue);
        System.out.println("finalICount : " + finalICount+" : "+charttype);
        String output = response.toString();
        // Because each call appends here and the loop below iterates the whole list, the Nth call
        // draws N charts into parent. onConfigurationChanged removes the last entry before calling
        // again, so its redraw does not add a duplicate.
        array.add(output);
        arrayChartType.add(charttype);
        Log.e("reportsiview", output);
        System.out.println("finalArrayValue : " + array.toString());
        // These lists are cleared once per call, not per response or per result element. With
        // several recorded responses, the column list and the row list therefore keep growing
        // across them, while repcaption is reset for each element.
        headrowreportArrayList.clear();
        repcaption.clear();
        iviewrowArraylist.clear();
        try
        {
            // The list's toString joins the texts as [a, b]. Each text is a JSON object, so the
            // result parses as a JSON array with one object per response; for example, two
            // recorded responses give a two-element array, drawn in arrival order.
            jsonArrayFinal = new JSONArray(array.toString());
            for (int i = 0; i < jsonArrayFinal.length(); i++) {
                // getJSONObject(i) is paired with arrayChartType.get(i), so both lists must have
                // the same length or get throws an IndexOutOfBoundsException.
                jsonObjectInitial = jsonArrayFinal.getJSONObject(i);
                System.out.println("jsonObjectInitalLength : " + jsonObjectInitial.length());
                System.out.println("jsonObjectInitalString : " + jsonObjectInitial.toString()+ " arrayChartType : "+arrayChartType.get(i));

                // pie chart
                if (arrayChartType.get(i).equalsIgnoreCase("pie"))
                {
                    // title text view
                    TextView tv = new TextView(getApplicationContext());
                    tv.setText(title);
                    tv.setTextColor(Color.parseColor("#000000"));
                    tv.setTextSize(25);

                    PieChart mChart = new PieChart(ChartActivity.this);
                    mChart.setLayoutParams(new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT,
                            LinearLayout.LayoutParams.MATCH_PARENT));

                    // Each response must have a result array, and every element of it needs a
                    // headrow object and a row array. All three are read with the throwing
                    // getters.
                    jsonArrayResult = jsonObjectInitial.getJSONArray("result");
                    ReportviewModel reportviewModel = new ReportviewModel();
                    System.out.println("ArraylengthResult : " + jsonArrayResult.toString());
                    for (int kkk = 0; kkk < jsonArrayResult.length(); kkk++)
                    {
                        JSONObject explrObject1 = jsonArrayResult.getJSONObject(kkk);
                        JSONObject explrObject1simple = explrObject1.getJSONObject("headrow");

                        // Reset for each result element, so the table header shows only this
                        // element's captions.
                        repcaption.clear();
                        repvalue.clear();

                        // Visits the headrow keys in the order the JSON object yields them; that
                        // order becomes the table's column order.
                        Iterator iterator = explrObject1simple.keys();
                        while (iterator.hasNext())
                        {
                            Object innerobject1 = iterator.next();
                            String str = (String) innerobject1;
                            // These bookkeeping keys are skipped, so they get no column and no
                            // caption. Every other key must map to an object of column attributes.
                            if (str.equalsIgnoreCase("rowno") || str.equalsIgnoreCase("axrowtype") || str.equalsIgnoreCase("axp__font") || str.equalsIgnoreCase("reccount") || str.equalsIgnoreCase("totalrows") || str.equalsIgnoreCase("datarows") || str.equalsIgnoreCase("pagesize"))
                            {
                                Log.v("category key no", str);
                            }
                            else
                            {
                                Log.v("category key", str);
                                // getJSONObject throws if a key that is not skipped holds a plain
                                // value, which stops all drawing through the outer catch.
                                JSONObject innerJObject2 = explrObject1simple.getJSONObject(str);
                                System.out.println("innerJObject   : " + innerJObject2);
                                Reportmodel reportmodel = new Reportmodel();

                                reportmodel.setCaptionname(str);
                                // optString yields an empty string for a missing attribute, so an
                                // absent width, dec, align or other attribute never throws.
                                reportmodel.setWidth(innerJObject2.optString("width"));
                                reportmodel.setDec(innerJObject2.optString("dec"));
                                reportmodel.setAlign(innerJObject2.optString("align"));
                                String str_value = innerJObject2.optString("type");
                                reportmodel.setType(str_value);
                                reportmodel.setHlink(innerJObject2.optString("hlink"));
                                reportmodel.setPop(innerJObject2.optString("pop"));
                                reportmodel.setHltype(innerJObject2.optString("hltype"));
                                reportmodel.setMap(innerJObject2.optString("map"));
                                reportmodel.setHide(innerJObject2.optString("hide"));

                                System.out.println("innerJObject  str_value  : " + str + " type : " + str_value);

                                reportviewModel.fields.add(reportmodel);
                                // Only the caption shown in the header is capitalized. The model
                                // keeps the original key, which setDataFor_ChartAxis and the row
                                // lookups use; for example, qty_xaxis is stored as is and shown as
                                // Qty_xaxis.
                                str = str.substring(0, 1).toUpperCase() + str.substring(1);
                                repcaption.add(str);
                                headrowreportArrayList.add(reportmodel);
                            }
                        }
                        // Must run before the rows are read: it replaces chartDTLlist with one
                        // entry whose x, y and label columns come from the headers collected so
                        // far.
                        setDataFor_ChartAxis(headrowreportArrayList);

                        // Rows of this result element. An empty array yields no slices, and the No
                        // Data Found snackbar below is shown instead.
                        JSONArray jsonArray = explrObject1.getJSONArray("row");

                        Log.e("key", "" + jsonArray);
                        System.out.println("ArraylengthRow : " + jsonArray.length());
                        ArrayList<PieEntry> yValsChart = new ArrayList<>();

                        for (int jj = 0; jj < jsonArray.length(); jj++)
                        {
                            JSONObject keyHolder = jsonArray.getJSONObject(jj);

                            // The row is flattened against the collected column definitions into
                            // the map the table reads. The row is kept for the table even if its
                            // chart value later fails to parse.
                            LinkedHashMap<String, String> hmTransactionIjsonDuplicate = CommonUtils.iterateOverJSONLinkedHashMapChart(keyHolder, headrowreportArrayList);
                            iviewrowArraylist.add(hmTransactionIjsonDuplicate);
                            // After setDataFor_ChartAxis the list holds one entry named after the
                            // iviewname field, and both calls in this class pass that name as
                            // iname. The loop therefore copies that entry's three columns.
                            for(int c=0;c<chartDTLlist.size();c++)
                            {
                                if(iname.equalsIgnoreCase(chartDTLlist.get(c).getIviewname()))
                                {
                                    x_clmn=chartDTLlist.get(c).getX_column();
                                    y_clmn=chartDTLlist.get(c).getY_column();
                                    chart_lbl=chartDTLlist.get(c).getChart_label();
                                }
                            }
                            // The pie slice size comes from the x column and its label from the
                            // label column; the y column plays no part. If no header ends in
                            // _xaxis, the key is empty, getString throws, and all drawing ends.
                            String objectString = keyHolder.getString(x_clmn);
                            String objectStringPie = keyHolder.getString(chart_lbl);
                            System.out.println("objectStringPie: " + objectStringPie + "  objectString2 :" + objectString);
                            System.out.println(" jsonArray.getString name: " + objectStringPie);
                            System.out.println(" jsonArray.getString value: " + objectString);
                            Log.e("keyvalue", "" + keyHolder);
                            // Records the raw x and label texts before parsing, so a row whose
                            // number fails to parse is still recorded.
                            valueschartlistseries.add(new Valuesmodel(objectString, objectStringPie));

                            try
                            {
                                // Commas are removed before parsing, e.g. 1,250.5 becomes 1250.5f.
                                // Text that still fails to parse, such as n/a, gets no slice but
                                // stays in the table.
                                yValsChart.add(new PieEntry(Float.parseFloat(objectString.replace(",", "")), objectStringPie));
                            }
                            catch (NumberFormatException e)
                            {
                                e.printStackTrace();
                            }

                            System.out.println("yvaluesdd" + yValsChart);
                        }

                        // Formatter handed to the marker view that is set on the chart below.
                        MyValueFormatter xAxisValueFormatter = new MyValueFormatter(mChart);
                        // Slices are configured only when at least one row parsed. Otherwise the
                        // snackbar below is shown and no pie view is added for this element.
                        if (yValsChart.size() > 0)
                        {
                            PieDataSet dataSet = new PieDataSet(yValsChart, "");
                            dataSet.setSliceSpace(3f);
                            dataSet.setSelectionShift(5f);
                            dataSet.setHighlightEnabled(true);
                            // All slices take colours from the Any_COLORS palette in order, and
                            // the library repeats the palette when there are more slices than
                            // colours.
                            dataSet.setColors(ColorTemplate.Any_COLORS);

                            PieData pieData = new PieData(dataSet);
                            pieData.setValueTextSize(11f);
                            pieData.setValueTextColor(Color.WHITE);
                            pieData.setValueFormatter(new MyValueFormatter());
                            mChart.getDescription().setEnabled(false);
                            mChart.setDragDecelerationFrictionCoef(0.95f);
                            // Offsets of 30 on the left and right keep room beside the pie. Hole
                            // and transparent-circle radii of 0 draw a full disc rather than a
                            // ring.
                            mChart.setExtraOffsets(30, 0, 30, 0);

                            mChart.setData(pieData);
                            mChart.setDrawCenterText(true);
                            mChart.setHoleRadius(0f);
                            mChart.setRotationEnabled(false);
                            mChart.setTransparentCircleRadius(0f);
                            mChart.animateXY(1400, 1400);
                            Legend l = mChart.getLegend();
                            mChart.getLegend().setWordWrapEnabled(true);
                            l.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
                            l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
                            l.setOrientation(Legend.LegendOrientation.HORIZONTAL);
                            l.setEnabled(true);
                            l.setDrawInside(false);
                            l.setXEntrySpace(7f);
                            l.setYEntrySpace(0f);
                            l.setYOffset(10f);
                            mChart.setMarkerView(new XYMarkerView(ChartActivity.this, xAxisValueFormatter));
                            // Four variants follow, chosen by tablet or phone and landscape or
                            // portrait, each with or without the table. Tablets use 30 for value
                            // and legend text and phones use 15. Landscape table layouts split at
                            // half the screen width, portrait ones at a third of the screen
                            // height.
                            if (tabletSize)
                            {
                                if (CommonUtils.isDeviceLandscape(ChartActivity.this))
                                {
                                    if(isListDatawithreport.trim().toLowerCase().equalsIgnoreCase("t"))
                                    {
                                        // Tablet landscape pie with table. The pane is kept in the
                                        // spL_chart field with id 8563, which
                                        // onConfigurationChanged detaches before a rebuild.
                                        spL_chart = new SplitPaneLayout(ChartActivity.this);
                                        spL_chart.setId(8563);

                                        spL_chart.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

                                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                                                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);

                                        // column count: serial number plus captions
                                        int colCount = repcaption.size() + 1;
                                        // body rows
                                        int rowCount = iviewrowArraylist.size();

                                        List<String[]> dataList = new ArrayList<String[]>();

                                        // Table View
                                        TableView tableView= new TableView(this);


                                        tableView.setColumnCount(colCount);

                                        // Table rows
                                        for (int row = 0; row < rowCount; row++)
                                        {
                                            // Cells with no matching row key stay null.
                                            String[] dataArray = new String[colCount];

                                            for (int column = 0; column < colCount; column++)
                                            {
                                                if (column == 0)
                                                {
                                                    // Serial numbers start at 1, so row index 0 shows 1.
                                                    dataArray[column] = String.valueOf(row + 1);
                                                }
                                                else
                                                {
                                                    // column - 1 skips the S.No column, so column 1
                                                    // reads caption 0.
                                                    String hmKeyField = repcaption.get(column - 1);

                                                    for (String key : iviewrowArraylist.get(row).keySet())
                                                    {

                                                        // Both sides are lower-cased and trimmed, so a row
                                                        // key " Qty_xaxis" matches the caption Qty_xaxis. If
                                                        // several keys match, the last one in the map wins.
                                                        if (hmKeyField.toLowerCase().trim().equalsIgnoreCase(key.toLowerCase().trim()))
                                                        {
                                                            String hmData = iviewrowArraylist.get(row).get(key);
                                                            System.out.println("TableDataAdapterhmKeyField:: " + key + "  hmData:: " + hmData);

                                                            dataArray[column] = hmData;
                                                        }
                                                    }
                                                }
                                            }
                                               dataList.add(dataArray);
                                        }

                                        List<String> data = new ArrayList<String>();
                                        data.add(0,"S.No");
                                        data.addAll(repcaption);
                                         // Header labels are S.No followed by the captions, in the
                                         // same order the cells were filled.
                                         String[] repcaptionArray = data.toArray(new String[data.size()]);

                                        // Table header adapter
                                        SimpleTableHeaderAdapter simpleTableHeaderAdapter = new SimpleTableHeaderAdapter(this, repcaptionArray);
                                        // The header background uses the red colour resource and
                                        // the header text the table_header_text colour.
                                        tableView.setHeaderBackgroundColor(ContextCompat.getColor(this, R.color.red));
                                        simpleTableHeaderAdapter.setTextColor(ContextCompat.getColor(this, R.color.table_header_text));
                                        tableView.setHeaderAdapter(simpleTableHeaderAdapter);
                                        // Table data adapter
                                        tableView.setDataAdapter(new SimpleTableDataAdapter(this, dataList,tableView));
                                        tableView.setLayoutParams(params);

                                        // The table is added first and the chart second, so the
                                        // table takes the first pane.
                                        spL_chart.addView(tableView);
                                        // Tablet sizes are applied after the data was set on the
                                        // chart; they take effect when the chart draws.
                                        pieData.setValueTextSize(30f);
                                        pieData.setValueTypeface(Typeface.DEFAULT_BOLD);
                                        l.setTextSize(30f);
                                        l.setFormSize(30f);
                                        spL_chart.addView(mChart);
                                        parent.addView(spL_chart);

                                        // Both SDK branches set the same drawables, so the
                                        // splitter looks the same on every API level.
                                        if(android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.JELLY_BEAN)
                                        {
                                            spL_chart.setSplitterDrawable(ContextCompat.getDrawable(ChartActivity.this, R.drawable.splitter_bg_v));
                                            spL_chart.setSplitterDraggingDrawable(ContextCompat.getDrawable(ChartActivity.this, R.drawable.splitter_bg_h));
                                        }
                                        else
                                        {
                                            spL_chart.setSplitterDrawable(ContextCompat.getDrawable(ChartActivity.this, R.drawable.splitter_bg_v));
                                            spL_chart.setSplitterDraggingDrawable(ContextCompat.getDrawable(ChartActivity.this, R.drawable.splitter_bg_h));
                                        }

                                        // Orientation 0 with the splitter at half the screen
                                        // width, measured across the width; e.g. 2048 px wide
                                        // gives 1024.
                                        spL_chart.setOrientation(0);
                                        spL_chart.setSplitterSize(25);
                                        int metrics = CommonUtils.getScreenWidth(ChartActivity.this) / 2;
                                        System.out.println("landscapemodeScreenWidth:: " + CommonUtils.getScreenWidth(ChartActivity.this) + "  heightForPosition::" + metrics);
                                        spL_chart.setSplitterPosition(metrics);

                                    }
                                    else {

                                        // Tablet landscape pie without table: the chart alone goes
                                        // below the toolbar, with 30-size bold values and legend.
                                        pieData.setValueTextSize(30f);
                                        pieData.setValueTypeface(Typeface.DEFAULT_BOLD);
                                        l.setTextSize(30f);
                                        l.setFormSize(30f);
                                        parent.addView(mChart);
                                    }

                                }
                                else
                                {
                                    if(isListDatawithreport.trim().toLowerCase().equalsIgnoreCase("t"))
                                    {
                                        // Tablet portrait pie with table. This pane is a local
                                        // variable and gets no id.
                                        SplitPaneLayout spL_chart=new SplitPaneLayout(this);

                                        spL_chart.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

                                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                                                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);

                                        // column count: serial number plus captions
                                        int colCount = repcaption.size() + 1;
                                        // body rows
                                        int rowCount = iviewrowArraylist.size();

                                        List<String[]> dataList = new ArrayList<String[]>();

                                        // Table View
                                        TableView tableView= new TableView(this);


                                        // The column count here also comes from repcaption, so it
                                        // matches the header built below.
                                        tableView.setColumnCount(colCount);

                                        // Table rows
                                        for (int row = 0; row < rowCount; row++)
                                        {
                                            String[] dataArray = new String[colCount];

                                            for (int column = 0; column < colCount; column++)
                                            {
                                                if (column == 0)
                                                {
                                                    dataArray[column] = String.valueOf(row + 1);
                                                }
                                                else
                                                {
                                                    String hmKeyField = repcaption.get(column - 1);

                                                    for (String key : iviewrowArraylist.get(row).keySet())
                                                    {

                                                        // Same case-insensitive, trimmed match as in the
                                                        // landscape layout; a caption with no matching key
                                                        // leaves its cell null.
                                                        if (hmKeyField.toLowerCase().trim().equalsIgnoreCase(key.toLowerCase().trim()))
                                                        {
                                                            String hmData = iviewrowArraylist.get(row).get(key);
                                                            System.out.println("TableDataAdapterhmKeyField:: " + key + "  hmData:: " + hmData);

                                                            dataArray[column] = hmData;
                                                        }
                                                    }
                                                }
                                            }
                                            dataList.add(dataArray);
                                        }

                                        List<String> data = new ArrayList<String>();
                                        // S.No is inserted at index 0, so header index k lines up
                                        // with dataArray[k].
                                        data.add(0,"S.No");
                                        data.addAll(repcaption);
                                        String[] repcaptionArray = data.toArray(new String[data.size()]);

                                        // Table header adapter
                                        SimpleTableHeaderAdapter simpleTableHeaderAdapter = new SimpleTableHeaderAdapter(this, repcaptionArray);
                                        tableView.setHeaderBackgroundColor(ContextCompat.getColor(this, R.color.red));
                                        simpleTableHeaderAdapter.setTextColor(ContextCompat.getColor(this, R.color.table_header_text));
                                        tableView.setHeaderAdapter(simpleTableHeaderAdapter);
                                        // Table data adapter
                                        tableView.setDataAdapter(new SimpleTableDataAdapter(this, dataList, tableView));
                                        tableView.setLayoutParams(params);

                                        // As in landscape, the table takes the first pane and the
                                        // chart the second.
                                        spL_chart.addView(tableView);

                                        pieData.setValueTextSize(30f);
                                        pieData.setValueTypeface(Typeface.DEFAULT_BOLD);
                                        l.setTextSize(30f);
                                        l.setFormSize(30f);
                                        spL_chart.addView(mChart);
                                        parent.addView(spL_chart);

                                        if(android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.JELLY_BEAN)
                                        {
                                            spL_chart.setSplitterDrawable(ContextCompat.getDrawable(this, R.drawable.splitter_bg_v));
                                            spL_chart.setSplitterDraggingDrawable(ContextCompat.getDrawable(this, R.drawable.splitter_bg_h));
                                        }
                                        else
                                        {
                                            spL_chart.setSplitterDrawable(ContextCompat.getDrawable(this, R.drawable.splitter_bg_v));
                                            spL_chart.setSplitterDraggingDrawable(ContextCompat.getDrawable(this, R.drawable.splitter_bg_h));
                                        }

                                        // Orientation 1 with the splitter at a third of the screen
                                        // height; e.g. 1920 px tall gives 640.
                                        spL_chart.setOrientation(1);
                                        spL_chart.setSplitterSize(25);
                                        spL_chart.setSplitterPosition(CommonUtils.getScreenHeight(this) / 3);
                                    }
                                    else {
                                        // Tablet portrait pie without table: the chart is added
                                        // directly, with the same 30-size text as the table
                                        // layout.
                                        pieData.setValueTextSize(30f);
                                        pieData.setValueTypeface(Typeface.DEFAULT_BOLD);
                                        l.setTextSize(30f);
                                        l.setFormSize(30f);
                                        parent.addView(mChart);
                                    }
                                }
                            }
                            else
                            {
                                // Phone variants: the same four layouts with value and legend text
                                // at 15, half the tablet size.
                                if (CommonUtils.isDeviceLandscape(ChartActivity.this))
                                {
                                    if(isListDatawithreport.trim().toLowerCase().equalsIgnoreCase("t"))
                                    {
                                        // Phone landscape pie with table. The pane goes into the
                                        // spL_chart field with id 8563, as on tablets.
                                        spL_chart = new SplitPaneLayout(ChartActivity.this);
                                        spL_chart.setId(8563);

                                        spL_chart.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

                                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                                                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);

                                        // column count: serial number plus captions
                                        int colCount = repcaption.size() + 1;
                                        // body rows
                                        int rowCount = iviewrowArraylist.size();

                                        List<String[]> dataList = new ArrayList<String[]>();

                                        // Table View
                                        TableView tableView= new TableView(this);


                                        tableView.setColumnCount(colCount);

                                        // Table rows
                                        for (int row = 0; row < rowCount; row++)
                                        {
                                            String[] dataArray = new String[colCount];

                                            for (int column = 0; column < colCount; column++)
                                            {
                                                if (column == 0)
                                                {
                                                    dataArray[column] = String.valueOf(row + 1);
                                                }
                                                else
                                                {
                                                    String hmKeyField = repcaption.get(column - 1);

                                                    for (String key : iviewrowArraylist.get(row).keySet())
                                                    {

                                                        // Matching ignores case, so a caption Amount_yaxis
                                                        // finds a key amount_yaxis.
                                                        if (hmKeyField.toLowerCase().trim().equalsIgnoreCase(key.toLowerCase().trim()))
                                                        {
                                                            String hmData = iviewrowArraylist.get(row).get(key);
                                                            System.out.println("TableDataAdapterhmKeyField:: " + key + "  hmData:: " + hmData);

                                                            dataArray[column] = hmData;
                                                        }
                                                    }
                                                }
                                            }
                                            dataList.add(dataArray);
                                        }

                                        List<String> data = new ArrayList<String>();
                                        data.add(0,"S.No");
                                        data.addAll(repcaption);
                                        String[] repcaptionArray = data.toArray(new String[data.size()]);

                                        // Table header adapter
                                        SimpleTableHeaderAdapter simpleTableHeaderAdapter = new SimpleTableHeaderAdapter(this,repcaptionArray);
                                        tableView.setHeaderBackgroundColor(ContextCompat.getColor(this, R.color.red));
                                        simpleTableHeaderAdapter.setTextColor(ContextCompat.getColor(this, R.color.table_header_text));
                                        tableView.setHeaderAdapter(simpleTableHeaderAdapter);
                                        // Table data adapter
                                        tableView.setDataAdapter(new SimpleTableDataAdapter(this, dataList, tableView));
                                        tableView.setLayoutParams(params);

                                        spL_chart.addView(tableView);
                                        // 15-size bold values and legend for phones.
                                        pieData.setValueTextSize(15f);
                                        pieData.setValueTypeface(Typeface.DEFAULT_BOLD);
                                        l.setTextSize(15f);
                                        l.setFormSize(15f);
                                        spL_chart.addView(mChart);
                                        parent.addView(spL_chart);

                                        if(android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.JELLY_BEAN)
                                        {
                                            spL_chart.setSplitterDrawable(ContextCompat.getDrawable(this, R.drawable.splitter_bg_v));
                                            spL_chart.setSplitterDraggingDrawable(ContextCompat.getDrawable(this, R.drawable.splitter_bg_h));
                                        }
                                        else
                                        {
                                            spL_chart.setSplitterDrawable(ContextCompat.getDrawable(this, R.drawable.splitter_bg_v));
                                            spL_chart.setSplitterDraggingDrawable(ContextCompat.getDrawable(this, R.drawable.splitter_bg_h));
                                        }

                                        // Half the screen width on a phone, e.g. 1080 px wide
                                        // gives 540.
                                        spL_chart.setOrientation(0);
                                        spL_chart.setSplitterSize(25);
                                        int metrics = CommonUtils.getScreenWidth(this) / 2;
                                        spL_chart.setSplitterPosition(metrics);
                                    }
                                    else {
                                        // Phone landscape pie without table: the chart alone with
                                        // 15-size text.
                                        pieData.setValueTextSize(15f);
                                        pieData.setValueTypeface(Typeface.DEFAULT_BOLD);
                                        l.setTextSize(15f);
                                        l.setFormSize(15f);
                                        parent.addView(mChart);
                                    }

                                }
                                else
                                {
                                    if(isListDatawithreport.trim().toLowerCase().equalsIgnoreCase("t"))
                                    {
                                        // Phone portrait pie with table. The pane is a local
                                        // variable without an id.
                                        SplitPaneLayout spL_chart=new SplitPaneLayout(this);

                                        spL_chart.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

                                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                                                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);

                                        // column count: serial number plus captions
                                        int colCount = repcaption.size() + 1;
                                        // body rows
                                        int rowCount = iviewrowArraylist.size();

                                        List<String[]> dataList = new ArrayList<String[]>();

                                        // Table View
                                        TableView tableView= new TableView(this);


                                        // One header cell per column, so the header array built
                                        // below has the same length as each data row.
                                        tableView.setColumnCount(colCount);

                                        // Table rows
                                        for (int row = 0; row < rowCount; row++)
                                        {
                                            String[] dataArray = new String[colCount];

                                            for (int column = 0; column < colCount; column++)
                                            {
                                                if (column == 0)
                                                {
                                                    dataArray[column] = String.valueOf(row + 1);
                                                }
                                                else
                                                {
                                                    String hmKeyField = repcaption.get(column - 1);

                                                    for (String key : iviewrowArraylist.get(row).keySet())
                                                    {

                                                        if (hmKeyField.toLowerCase().trim().equalsIgnoreCase(key.toLowerCase().trim()))
                                                        {
                                                            String hmData = iviewrowArraylist.get(row).get(key);
                                                            System.out.println("TableDataAdapterhmKeyField:: " + key + "  hmData:: " + hmData);

                                                            dataArray[column] = hmData;
                                                        }
                                                    }
                                                }
                                            }
                                            dataList.add(dataArray);
                                        }

                                        List<String> data = new ArrayList<String>();
                                        data.add(0,"S.No");
                                        data.addAll(repcaption);
                                        String[] repcaptionArray = data.toArray(new String[data.size()]);

                                        // Table header adapter
                                        SimpleTableHeaderAdapter simpleTableHeaderAdapter = new SimpleTableHeaderAdapter(this, repcaptionArray);
                                        tableView.setHeaderBackgroundColor(ContextCompat.getColor(this, R.color.red));
                                        simpleTableHeaderAdapter.setTextColor(ContextCompat.getColor(this, R.color.table_header_text));
                                        tableView.setHeaderAdapter(simpleTableHeaderAdapter);
                                        // Table data adapter
                                        tableView.setDataAdapter(new SimpleTableDataAdapter(this, dataList,tableView));
                                        tableView.setLayoutParams(params);

                                        spL_chart.addView(tableView);
                                        // Phone sizes are set just before the chart is added to
                                        // the pane.
                                        pieData.setValueTextSize(15f);
                                        pieData.setValueTypeface(Typeface.DEFAULT_BOLD);
                                        l.setTextSize(15f);
                                        l.setFormSize(15f);
                                        spL_chart.addView(mChart);
                                        parent.addView(spL_chart);

                                        if(android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.JELLY_BEAN)
                                        {
                                            spL_chart.setSplitterDrawable(ContextCompat.getDrawable(this, R.drawable.splitter_bg_v));
                                            spL_chart.setSplitterDraggingDrawable(ContextCompat.getDrawable(this, R.drawable.splitter_bg_h));
                                        }
                                        else
                                        {
                                            spL_chart.setSplitterDrawable(ContextCompat.getDrawable(this, R.drawable.splitter_bg_v));
                                            spL_chart.setSplitterDraggingDrawable(ContextCompat.getDrawable(this, R.drawable.splitter_bg_h));
                                        }

                                        spL_chart.setOrientation(1);
                                        spL_chart.setSplitterSize(25);
                                        // A third of the screen height, e.g. 2340 px tall gives
                                        // 780.
                                        spL_chart.setSplitterPosition(CommonUtils.getScreenHeight(ChartActivity.this) / 3);
                                    }
                                    else {

                                        // Phone portrait pie without table: the chart alone with
                                        // 15-size bold text.
                                        pieData.setValueTextSize(15f);
                                        pieData.setValueTypeface(Typeface.DEFAULT_BOLD);
                                        l.setTextSize(15f);
                                        l.setFormSize(15f);
                                        parent.addView(mChart);
                                    }
                                }
                            }

                        }
                        else
                        {
                            // Shown for each result element that produced no slice, e.g. when
                            // every x value failed to parse; the rows still remain in the table
                            // lists.
                            Snackbar snackbar = Snackbar.make(parent, "No Data Found", 5000);
                            snackbar.getView().getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
                            snackbar.getView().setBackgroundColor(ContextCompat.getColor(ChartActivity.this, android.R.color.holo_red_light));
                            snackbar.show();
                        }
                    }

                }
                else if (arrayChartType.get(i).equalsIgnoreCase("bar"))
                {
                    // title text view
                    TextView tv = new TextView(getApplicationContext());
                    tv.setText(title);
                    tv.setTextColor(Color.parseColor("#000000"));
                    tv.setTextSize(25);
                    //bar chart
                    BarChart mChart = new BarChart(ChartActivity.this);
                    mChart.setLayoutParams(new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT,
                            LinearLayout.LayoutParams.MATCH_PARENT));

                    // The bar builder reads the same result, headrow and row structure as the pie
                    // builder; every one of these is required.
                    jsonArrayResult = jsonObjectInitial.getJSONArray("result");
                    ReportviewModel reportviewModel =new ReportviewModel();
                    System.out.println("ArraylengthResult : "+jsonArrayResult.toString());
                    for (int kkk = 0; kkk < jsonArrayResult.length(); kkk++)
                    {
                        JSONObject explrObject1 = jsonArrayResult.getJSONObject(kkk);
                        JSONObject explrObject1simple = explrObject1.getJSONObject("headrow");

                        // Reset for each result element so the table header holds only this
                        // element's captions.
                        repcaption.clear();
                        repvalue.clear();

                        Iterator iterator =explrObject1simple.keys();
                        while (iterator.hasNext())
                        {
                            Object innerobject1 = iterator.next();
                            String str = (String) innerobject1;
                            // The same bookkeeping keys as in the pie branch are left out of both
                            // the columns and the header.
                            if(str.equalsIgnoreCase("rowno")||str.equalsIgnoreCase("axrowtype")||str.equalsIgnoreCase("axp__font")||str.equalsIgnoreCase("reccount")||str.equalsIgnoreCase("totalrows")||str.equalsIgnoreCase("datarows")||str.equalsIgnoreCase("pagesize"))
                            {
                                Log.v("category key no", str);
                            }
                            else
                            {
                                Log.v("category key", str);
                                JSONObject innerJObject2 = explrObject1simple.getJSONObject(str);
                                System.out.println("innerJObject   : " +  innerJObject2);
                                Reportmodel reportmodel=new Reportmodel();

                                // The model keeps the raw key; only the header text is capitalized
                                // below.
                                reportmodel.setCaptionname(str);
                                reportmodel.setWidth(innerJObject2.optString("width"));
                                reportmodel.setDec(innerJObject2.optString("dec"));
                                reportmodel.setAlign(innerJObject2.optString("align"));
                                String str_value=innerJObject2.optString("type");
                                reportmodel.setType(str_value);
                                reportmodel.setHlink(innerJObject2.optString("hlink"));
                                reportmodel.setPop(innerJObject2.optString("pop"));
                                reportmodel.setHltype(innerJObject2.optString("hltype"));
                                reportmodel.setMap(innerJObject2.optString("map"));
                                reportmodel.setHide(innerJObject2.optString("hide"));

                                System.out.println("innerJObject  str_value  : " +  str+" type : "+str_value);

                                reportviewModel.fields.add(reportmodel);
                                str= str.substring(0, 1).toUpperCase() + str.substring(1);
                                repcaption.add(str);
                                headrowreportArrayList.add(reportmodel);
                            }
                        }

                        // Refreshes chartDTLlist from the headers seen so far before any row value
                        // is read.
                        setDataFor_ChartAxis(headrowreportArrayList);

                        JSONArray jsonArray = explrObject1.getJSONArray("row");
                        Log.e("key", "" + jsonArray);
                        System.out.println("ArraylengthRow : " + jsonArray.length());
                        // Holds one data set per row, each with a single bar, so every bar gets
                        // its own legend entry and colour.
                        List<IBarDataSet> yVals = new ArrayList<>();

                        // Collects the x column text by row index; the axis formatter receives it
                        // in that order.
                        final ArrayList<String> yaxisBarXLabels = new ArrayList<>();
                        // Tracks the largest y value among rows read before the first negative
                        // one; it is only logged, as percent/10.
                        float m=0;

                        for (int jj = 0; jj < jsonArray.length(); jj++)
                        {
                            JSONObject keyHolder = jsonArray.getJSONObject(jj);

                            LinkedHashMap<String, String> hmTransactionIjsonDuplicate = CommonUtils.iterateOverJSONLinkedHashMapChart(keyHolder,headrowreportArrayList);
                            // Each row enters the table list before its value is parsed, so a row
                            // that triggers the negative-value break still appears in the table.
                            iviewrowArraylist.add(hmTransactionIjsonDuplicate);
                            ArrayList<BarEntry> barEntriesArrayList = new ArrayList<>();
                            ArrayList<String> yaxisLabelsArrayList = new ArrayList<>();

                            // It stops at the first entry matching iname; with the single entry
                            // from setDataFor_ChartAxis, that is the only one.
                            for(int c=0;c<chartDTLlist.size();c++)
                            {
                                if(iname.equalsIgnoreCase(chartDTLlist.get(c).getIviewname()))
                                {
                                    x_clmn=chartDTLlist.get(c).getX_column();
                                    y_clmn=chartDTLlist.get(c).getY_column();
                                    chart_lbl=chartDTLlist.get(c).getChart_label();
                                    break;
                                }
                            }
                            // The bar height comes from the y column, the data-set name from the
                            // label column and the axis label from the x column. If any of the
                            // three keys is missing from a row, getString throws and all drawing
                            // ends.
                            String objectString2 = keyHolder.getString(chart_lbl);
                            String objectString = keyHolder.getString(x_clmn);
                            String objectString3 = keyHolder.getString(y_clmn);

                            yaxisLabelsArrayList.add(objectString2);
                            yaxisBarXLabels.add(objectString);

                            System.out.println("objectStringBar: " + objectString2 + "  objectString2 :" + objectString+"  : "+objectString3);
                            Log.e("keyvalue", "" + keyHolder);
                            valueschartlistseries.add(new Valuesmodel(objectString, objectString2));

                            try
                            {

                                // The bar's x position is the row index, so bar jj pairs with
                                // label jj. Commas are stripped, e.g. 2,400 gives 2400f.
                                barEntriesArrayList.add(new BarEntry(jj, Float.parseFloat(objectString3.replaceAll(",", ""))));
                                // The value is parsed a second time for the maximum; replace and
                                // replaceAll give the same result for a comma.
                                float max = Float.parseFloat(objectString3.replace(",",""));
                                // a negative value stops reading further rows
                                if(max<0)
                                {
                                    // The negative row's entry was already added, but break skips
                                    // the data-set step below, so that bar is not drawn. For
                                    // example, values 10, 25, -3, 40 draw bars for 10 and 25 only,
                                    // leave m at 25, and the table lists the first three rows.
                                    break;
                                }
                               else if(max>m)
                                {
                                    m=max;
                                }
                            }
                            catch (NumberFormatException e)
                            {
                                // An unparsable y value leaves the entry list empty, so that row
                                // gets no bar.
                                e.printStackTrace();
                            }

                            if (barEntriesArrayList.size()>0)
                            {
                                // Each data set is named after the row's label text, which the
                                // legend shows.
                                BarDataSet dataSet = new BarDataSet(barEntriesArrayList, objectString2);
                                dataSet.setValueTextSize(15f);
                                dataSet.setValueTextColor(Color.BLACK);

                                // The row index picks the palette colour. With n colours, rows 0
                                // to n-1 each get their own, and row n onward all take colour 0.
                                if(jj>=ColorTemplate.Any_COLORS.length)
                                {
                                    System.out.println("colorSizeInside");
                                    dataSet.setColors(new int[] { ColorTemplate.Any_COLORS[0] });
                                }
                                else
                                {
                                    dataSet.setColors(new int[] { ColorTemplate.Any_COLORS[jj] });
                                }
                                yVals.add(dataSet);
                            }
                        }

                        ArrayList<String> xAxisLabel = new ArrayList<>();
                        xAxisLabel.add("JAN");
                        xAxisLabel.add("Feb");
                        xAxisLabel.add("Mar");
                        xAxisLabel.add("Apr");
                        xAxisLabel.add("May");

                        // The x axis sits at the bottom with no grid lines. A granularity of 1
                        // keeps labels on whole indexes, one per row.
                        XAxis xAxis = mChart.getXAxis();
                        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
                        xAxis.setEnabled(true);
                        xAxis.getLabelRotationAngle();
                        xAxis.setTypeface(mTf);
                        xAxis.setDrawGridLines(false);
                        xAxis.setDrawAxisLine(true);
                        xAxis.setGranularity(1f);

                        // Labels are built from the x column texts in row order, matching the bar
                        // positions 0, 1, 2 and onward.
                        xAxis.setValueFormatter(new ReportChartXAxisValueFormatter(yaxisBarXLabels));

                        // The left axis has 5 approximate labels, 20 percent headroom above the
                        // tallest bar, and a minimum of 0.
                        YAxis leftAxis = mChart.getAxisLeft();
                        leftAxis.setTypeface(mTf);
                        leftAxis.setLabelCount(5, false);
                        leftAxis.setSpaceTop(20f);
                        leftAxis.setAxisMinimum(0f);

                        // The right axis gets the same settings but is hidden.
                        YAxis rightAxis = mChart.getAxisRight();
                        rightAxis.setTypeface(mTf);
                        rightAxis.setLabelCount(5, false);
                        rightAxis.setSpaceTop(20f);
                        rightAxis.setAxisMinimum(0f);
                        rightAxis.setEnabled(false);

                        // Bar data is built from all per-row sets. If every row failed, it holds
                        // no data sets.
                        BarData barData = new BarData(yVals);
                        barData.setValueFormatter(new MyValueFormatter());

                        float percent = m;
                        System.out.println("percentpercentChart::"+percent/10);

                        ((BarChart) mChart).setData(barData);
                        mChart.animateY(900);
                        mChart.getDescription().setEnabled(false);
                        // Called after the data is set: at most 5 bars are visible at once, and
                        // the rest are reached by scrolling.
                        mChart.setVisibleXRangeMaximum(5f);



                        // The legend lists one entry per bar, left-aligned below the chart with
                        // word wrap on.
                        Legend l = mChart.getLegend();
                        mChart.getLegend().setWordWrapEnabled(true);
                        l.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
                        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.LEFT);
                        l.setOrientation(Legend.LegendOrientation.HORIZONTAL);
                        l.setEnabled(true);
                        l.setDrawInside(false);
                        l.setXEntrySpace(7f);
                        l.setYEntrySpace(0f);
                        l.setYOffset(10f);
                        // The same placement rules as the pie: 30-size legend on tablets, 15 on
                        // phones. Bar value labels keep the 15 size set on each data set.
                        if (tabletSize)
                        {
                            if (CommonUtils.isDeviceLandscape(ChartActivity.this))
                            {
                                if(isListDatawithreport.trim().toLowerCase().equalsIgnoreCase("t"))
                                {
                                    // Tablet landscape bar with table. The pane is kept in the
                                    // spL_chart field with id 8563.
                                    spL_chart = new SplitPaneLayout(ChartActivity.this);
                                    spL_chart.setId(8563);

                                    spL_chart.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

                                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                                            LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);

                                    // column count: serial number plus captions
                                    int colCount = repcaption.size() + 1;
                                    // body rows
                                    int rowCount = iviewrowArraylist.size();

                                    List<String[]> dataList = new ArrayList<String[]>();

                                    // Table View
                                    TableView tableView= new TableView(this);


                                    tableView.setColumnCount(colCount);

                                    // Table rows
                                    for (int row = 0; row < rowCount; row++)
                                    {
                                        String[] dataArray = new String[colCount];

                                        for (int column = 0; column < colCount; column++)
                                        {
                                            if (column == 0)
                                            {
                                                // Serial numbers start at 1.
                                                dataArray[column] = String.valueOf(row + 1);
                                            }
                                            else
                                            {
                                                String hmKeyField = repcaption.get(column - 1);

                                                for (String key : iviewrowArraylist.get(row).keySet())
                                                {

                                                    // A trimmed, case-insensitive match; the last
                                                    // matching key wins.
                                                    if (hmKeyField.toLowerCase().trim().equalsIgnoreCase(key.toLowerCase().trim()))
                                                    {
                                                        String hmData = iviewrowArraylist.get(row).get(key);
                                                        System.out.println("TableDataAdapterhmKeyField:: " + key + "  hmData:: " + hmData);

                                                        dataArray[column] = hmData;
                                                    }
                                                }
                                            }
                                        }
                                        dataList.add(dataArray);
                                    }

                                    List<String> data = new ArrayList<String>();
                                    data.add(0,"S.No");
                                    data.addAll(repcaption);
                                    // Header labels are S.No plus the captions, in the order the
                                    // cells were filled.
                                    String[] repcaptionArray = data.toArray(new String[data.size()]);

                                    // Table header adapter
                                    SimpleTableHeaderAdapter simpleTableHeaderAdapter = new SimpleTableHeaderAdapter(this, repcaptionArray);
                                    tableView.setHeaderBackgroundColor(ContextCompat.getColor(this, R.color.red));
                                    simpleTableHeaderAdapter.setTextColor(ContextCompat.getColor(this, R.color.table_header_text));
                                    tableView.setHeaderAdapter(simpleTableHeaderAdapter);
                                    // Table data adapter
                                    tableView.setDataAdapter(new SimpleTableDataAdapter(this, dataList, tableView));
                                    tableView.setLayoutParams(params);

                                    // The table takes the first pane and the bar chart the second.
                                    spL_chart.addView(tableView);
                                    l.setTextSize(30f);
                                    l.setFormSize(30f);
                                    spL_chart.addView(mChart);
                                    parent.addView(spL_chart);

                                    if(android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.JELLY_BEAN)
                                    {
                                        spL_chart.setSplitterDrawable(ContextCompat.getDrawable(this, R.drawable.splitter_bg_v));
                                        spL_chart.setSplitterDraggingDrawable(ContextCompat.getDrawable(this, R.drawable.splitter_bg_h));
                                    }
                                    else
                                    {
                                        spL_chart.setSplitterDrawable(ContextCompat.getDrawable(this, R.drawable.splitter_bg_v));
                                        spL_chart.setSplitterDraggingDrawable(ContextCompat.getDrawable(this, R.drawable.splitter_bg_h));
                                    }

                                    spL_chart.setOrientation(0);
                                    spL_chart.setSplitterSize(25);
                                    // Half the screen width, e.g. 2560 px gives 1280.
                                    int metrics = CommonUtils.getScreenWidth(this) / 2;
                                    System.out.println("landscapemodeScreenWidth:: "+CommonUtils.getScreenWidth(this)+"  heightForPosition::"+metrics);
                                    spL_chart.setSplitterPosition(metrics);
                                }
                                else
                                {
                                    // Tablet landscape bar without table: the chart alone with a
                                    // 30-size legend.
                                    l.setTextSize(30f);
                                    l.setFormSize(30f);
                                    parent.addView(mChart);
                                }
                            }
                            else
                            {
                                if(isListDatawithreport.trim().toLowerCase().equalsIgnoreCase("t"))
                                {
                                    // Tablet portrait bar with table. The pane is a local variable
                                    // without an id.
                                    SplitPaneLayout spL_chart = new SplitPaneLayout(this);

                                    spL_chart.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

                                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                                            LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);

                                    // column count: serial number plus captions
                                    int colCount = repcaption.size() + 1;
                                    // body rows
                                    int rowCount = iviewrowArraylist.size();

                                    List<String[]> dataList = new ArrayList<String[]>();

                                    // Table View
                                    TableView tableView= new TableView(this);


                                    tableView.setColumnCount(colCount);

                                    // Table rows
                                    for (int row = 0; row < rowCount; row++)
                                    {
                                        String[] dataArray = new String[colCount];

                                        for (int column = 0; column < colCount; column++)
                                        {
                                            if (column == 0)
                                            {
                                                dataArray[column] = String.valueOf(row + 1);
                                            }
                                            else
                                            {
                                                String hmKeyField = repcaption.get(column - 1);

                                                for (String key : iviewrowArraylist.get(row).keySet())
                                                {

                                                    // Cells whose caption finds no row key stay null.
                                                    if (hmKeyField.toLowerCase().trim().equalsIgnoreCase(key.toLowerCase().trim()))
                                                    {
                                                        String hmData = iviewrowArraylist.get(row).get(key);
                                                        System.out.println("TableDataAdapterhmKeyField:: " + key + "  hmData:: " + hmData);

                                                        dataArray[column] = hmData;
                                                    }
                                                }
                                            }
                                        }
                                        dataList.add(dataArray);
                                    }

                                    List<String> data = new ArrayList<String>();
                                    data.add(0,"S.No");
                                    data.addAll(repcaption);
                                    String[] repcaptionArray = data.toArray(new String[data.size()]);

                                    // Table header adapter
                                    SimpleTableHeaderAdapter simpleTableHeaderAdapter = new SimpleTableHeaderAdapter(this, repcaptionArray);
                                    tableView.setHeaderBackgroundColor(ContextCompat.getColor(this, R.color.red));
                                    simpleTableHeaderAdapter.setTextColor(ContextCompat.getColor(this, R.color.table_header_text));
                                    tableView.setHeaderAdapter(simpleTableHeaderAdapter);
                                    // Table data adapter
                                    tableView.setDataAdapter(new SimpleTableDataAdapter(this, dataList,tableView));
                                    tableView.setLayoutParams(params);

                                    spL_chart.addView(tableView);
                                    l.setTextSize(30f);
                                    l.setFormSize(30f);
                                    spL_chart.addView(mChart);
                                    parent.addView(spL_chart);

                                    if(android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.JELLY_BEAN)
                                    {
                                        spL_chart.setSplitterDrawable(ContextCompat.getDrawable(this, R.drawable.splitter_bg_v));
                                        spL_chart.setSplitterDraggingDrawable(ContextCompat.getDrawable(this, R.drawable.splitter_bg_h));
                                    }
                                    else
                                    {
                                        spL_chart.setSplitterDrawable(ContextCompat.getDrawable(this, R.drawable.splitter_bg_v));
                                        spL_chart.setSplitterDraggingDrawable(ContextCompat.getDrawable(this, R.drawable.splitter_bg_h));
                                    }

                                    // Orientation 1 with the splitter at a third of the screen
                                    // height.
                                    spL_chart.setOrientation(1);
                                    spL_chart.setSplitterSize(25);
                                    spL_chart.setSplitterPosition(CommonUtils.getScreenHeight(this) / 3);
                                    // Only this tablet portrait bar layout locks the splitter;
                                    // every other layout leaves it movable.
                                    spL_chart.setSplitterMovable(false);
                                    System.out.println("splitterposition"+spL_chart.getSplitterPosition());
                                }
                                else {

                                    // Tablet portrait bar without table: the chart alone with a
                                    // 30-size legend.
                                    l.setTextSize(30f);
                                    l.setFormSize(30f);
                                    parent.addView(mChart);
                                }
                            }
                        }
                        else
                        {
                            if (CommonUtils.isDeviceLandscape(ChartActivity.this))
                            {
                                if(isListDatawithreport.trim().toLowerCase().equalsIgnoreCase("t"))
                                {
                                    // Phone landscape bar with table. The pane goes into the
                                    // spL_chart field with id 8563.
                                    spL_chart = new SplitPaneLayout(ChartActivity.this);
                                    spL_chart.setId(8563);

                                    spL_chart.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

                                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                                            LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);

                                    // column count: serial number plus captions
                                    int colCount = repcaption.size() + 1;
                                    // body rows
                                    int rowCount = iviewrowArraylist.size();

                                    List<String[]> dataList = new ArrayList<String[]>();

                                    // Table View
                                    TableView tableView= new TableView(this);


                                    tableView.setColumnCount(colCount);

                                    // Table rows
                                    for (int row = 0; row < rowCount; row++)
                                    {
                                        String[] dataArray = new String[colCount];

                                        for (int column = 0; column < colCount; column++)
                                        {
                                            if (column == 0)
                                            {
                                                dataArray[column] = String.valueOf(row + 1);
                                            }
                                            else
                                            {
                                                String hmKeyField = repcaption.get(column - 1);

                                                for (String key : iviewrowArraylist.get(row).keySet())
                                                {

                                                    // Matching trims and ignores case, like every other
                                                    // table in this method.
                                                    if (hmKeyField.toLowerCase().trim().equalsIgnoreCase(key.toLowerCase().trim()))
                                                    {
                                                        String hmData = iviewrowArraylist.get(row).get(key);
                                                        System.out.println("TableDataAdapterhmKeyField:: " + key + "  hmData:: " + hmData);

                                                        dataArray[column] = hmData;
                                                    }
                                                }
                                            }
                                        }
                                        dataList.add(dataArray);
                                    }

                                    List<String> data = new ArrayList<String>();
                                    data.add(0,"S.No");
                                    data.addAll(repcaption);
                                    String[] repcaptionArray = data.toArray(new String[data.size()]);

                                    // Table header adapter
                                    SimpleTableHeaderAdapter simpleTableHeaderAdapter = new SimpleTableHeaderAdapter(this, repcaptionArray);
                                    tableView.setHeaderBackgroundColor(ContextCompat.getColor(this, R.color.red));
                                    simpleTableHeaderAdapter.setTextColor(ContextCompat.getColor(this, R.color.table_header_text));
                                    tableView.setHeaderAdapter(simpleTableHeaderAdapter);
                                    // Table data adapter
                                    tableView.setDataAdapter(new SimpleTableDataAdapter(this, dataList, tableView));
                                    tableView.setLayoutParams(params);

                                    spL_chart.addView(tableView);
                                    // A 15-size legend and form on phones.
                                    l.setTextSize(15f);
                                    l.setFormSize(15f);
                                    spL_chart.addView(mChart);
                                    parent.addView(spL_chart);

                                    if(android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.JELLY_BEAN)
                                    {
                                        spL_chart.setSplitterDrawable(ContextCompat.getDrawable(this, R.drawable.splitter_bg_v));
                                        spL_chart.setSplitterDraggingDrawable(ContextCompat.getDrawable(this, R.drawable.splitter_bg_h));
                                    }
                                    else
                                    {
                                        spL_chart.setSplitterDrawable(ContextCompat.getDrawable(this, R.drawable.splitter_bg_v));
                                        spL_chart.setSplitterDraggingDrawable(ContextCompat.getDrawable(this, R.drawable.splitter_bg_h));
                                    }

                                    spL_chart.setOrientation(0);
                                    spL_chart.setSplitterSize(25);
                                    // Half the screen width, e.g. 1080 px gives 540.
                                    int metrics = CommonUtils.getScreenWidth(this) / 2;
                                    spL_chart.setSplitterPosition(metrics);
                                }
                                else {

                                    // Phone landscape bar without table: the chart alone with a
                                    // 15-size legend.
                                    l.setTextSize(15f);
                                    l.setFormSize(15f);
                                    parent.addView(mChart);
                                }
                            }
                            else
                            {
                                if(isListDatawithreport.trim().toLowerCase().equalsIgnoreCase("t"))
                                {
                                    // Phone portrait bar with table. The pane is a local variable
                                    // without an id.
                                    SplitPaneLayout spL_chart=new SplitPaneLayout(this);

                                    spL_chart.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

                                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                                            LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);

                                    // column count: serial number plus captions
                                    int colCount = repcaption.size() + 1;
                                    // body rows
                                    int rowCount = iviewrowArraylist.size();

                                    List<String[]> dataList = new ArrayList<String[]>();

                                    // Table View
                                    TableView tableView= new TableView(this);


                                    tableView.setColumnCount(colCount);

                                    // Table rows
                                    for (int row = 0; row < rowCount; row++)
                                    {
                                        String[] dataArray = new String[colCount];

                                        for (int column = 0; column < colCount; column++)
                                        {
                                            if (column == 0)
                                            {
                                                dataArray[column] = String.valueOf(row + 1);
                                            }
                                            else
                                            {
                                                String hmKeyField = repcaption.get(column - 1);

                                                for (String key : iviewrowArraylist.get(row).keySet())
                                                {

                                                    // The last matching key in the row map supplies the
                                                    // cell.
                                                    if (hmKeyField.toLowerCase().trim().equalsIgnoreCase(key.toLowerCase().trim()))
                                                    {
                                                        String hmData = iviewrowArraylist.get(row).get(key);
                                                        System.out.println("TableDataAdapterhmKeyField:: " + key + "  hmData:: " + hmData);

                                                        dataArray[column] = hmData;
                                                    }
                                                }
                                            }
                                        }
                                        dataList.add(dataArray);
                                    }

                                    List<String> data = new ArrayList<String>();
                                    data.add(0,"S.No");
                                    data.addAll(repcaption);
                                    String[] repcaptionArray = data.toArray(new String[data.size()]);

                                    // Table header adapter
                                    SimpleTableHeaderAdapter simpleTableHeaderAdapter = new SimpleTableHeaderAdapter(this, repcaptionArray);
                                    tableView.setHeaderBackgroundColor(ContextCompat.getColor(this, R.color.red));
                                    simpleTableHeaderAdapter.setTextColor(ContextCompat.getColor(this, R.color.table_header_text));
                                    tableView.setHeaderAdapter(simpleTableHeaderAdapter);
                                    // Table data adapter
                                    tableView.setDataAdapter(new SimpleTableDataAdapter(this, dataList,tableView));
                                    tableView.setLayoutParams(params);

                                    spL_chart.addView(tableView);
                                    l.setTextSize(15f);
                                    l.setFormSize(15f);
                                    spL_chart.addView(mChart);
                                    parent.addView(spL_chart);

                                    if(android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.JELLY_BEAN)
                                    {
                                        spL_chart.setSplitterDrawable(ContextCompat.getDrawable(this, R.drawable.splitter_bg_v));
                                        spL_chart.setSplitterDraggingDrawable(ContextCompat.getDrawable(this, R.drawable.splitter_bg_h));
                                    }
                                    else
                                    {
                                        spL_chart.setSplitterDrawable(ContextCompat.getDrawable(this, R.drawable.splitter_bg_v));
                                        spL_chart.setSplitterDraggingDrawable(ContextCompat.getDrawable(this, R.drawable.splitter_bg_h));
                                    }

                                    spL_chart.setOrientation(1);
                                    spL_chart.setSplitterSize(25);
                                    // A third of the screen height; the splitter stays movable
                                    // here.
                                    spL_chart.setSplitterPosition(CommonUtils.getScreenHeight(this) / 3);
                                }
                                else {
                                    // Phone portrait bar without table: the chart alone with a
                                    // 15-size legend.
                                    l.setTextSize(15f);
                                    l.setFormSize(15f);
                                    parent.addView(mChart);
                                }

                            }
                        }

                    }

                }
                else if (arrayChartType.get(i).equalsIgnoreCase("halfpie"))
                {
                    // title text view
                    TextView tv = new TextView(getApplicationContext());
                    tv.setText(title);
                    tv.setTextColor(Color.parseColor("#000000"));
                    tv.setTextSize(25);

                    // pie chart
                    PieChart mChart = new PieChart(ChartActivity.this);
                    ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getHeight();
                    mChart.setLayoutParams(new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT,
                            LinearLayout.LayoutParams.MATCH_PARENT));

                    // The half pie reads the same result, headrow and row structure as the full
                    // pie.
                    jsonArrayResult = jsonObjectInitial.getJSONArray("result");
                    ReportviewModel reportviewModel =new ReportviewModel();
                    System.out.println("ArraylengthResult : "+jsonArrayResult.toString());
                    for (int kkk = 0; kkk < jsonArrayResult.length(); kkk++)
                    {
                        JSONObject explrObject1 = jsonArrayResult.getJSONObject(kkk);
                        JSONObject explrObject1simple = explrObject1.getJSONObject("headrow");

                        // Reset for each result element, as in the other builders.
                        repcaption.clear();
                        repvalue.clear();

                        Iterator iterator =explrObject1simple.keys();
                        while (iterator.hasNext())
                        {
                            Object innerobject1 = iterator.next();
                            String str = (String) innerobject1;
                            // The same bookkeeping keys are left out of the columns.
                            if(str.equalsIgnoreCase("rowno")||str.equalsIgnoreCase("axrowtype")||str.equalsIgnoreCase("axp__font")||str.equalsIgnoreCase("reccount")||str.equalsIgnoreCase("totalrows")||str.equalsIgnoreCase("datarows")||str.equalsIgnoreCase("pagesize"))
                            {
                                Log.v("category key no", str);
                            }
                            else
                            {
                                Log.v("category key", str);
                                JSONObject innerJObject2 = explrObject1simple.getJSONObject(str);
                                System.out.println("innerJObject   : " +  innerJObject2);
                                Reportmodel reportmodel=new Reportmodel();

                                reportmodel.setCaptionname(str);
                                reportmodel.setWidth(innerJObject2.optString("width"));
                                reportmodel.setDec(innerJObject2.optString("dec"));
                                reportmodel.setAlign(innerJObject2.optString("align"));
                                String str_value=innerJObject2.optString("type");
                                reportmodel.setType(str_value);
                                reportmodel.setHlink(innerJObject2.optString("hlink"));
                                reportmodel.setPop(innerJObject2.optString("pop"));
                                reportmodel.setHltype(innerJObject2.optString("hltype"));
                                reportmodel.setMap(innerJObject2.optString("map"));
                                reportmodel.setHide(innerJObject2.optString("hide"));

                                System.out.println("innerJObject  str_value  : " +  str+" type : "+str_value);

                                reportviewModel.fields.add(reportmodel);
                                str= str.substring(0, 1).toUpperCase() + str.substring(1);
                                repcaption.add(str);
                                headrowreportArrayList.add(reportmodel);
                            }
                        }

                        // Rebuilds chartDTLlist from the current headers before any row is read.
                        setDataFor_ChartAxis(headrowreportArrayList);

                        // Rows of this element; none, or none that parse, lead to the No Data
                        // Found snackbar below.
                        JSONArray jsonArray = explrObject1.getJSONArray("row");

                        Log.e("key", "" + jsonArray);
                        System.out.println("ArraylengthRow : "+jsonArray.length());
                        ArrayList<PieEntry> yValsChart = new ArrayList<>();

                        for (int jj = 0; jj < jsonArray.length(); jj++)
                        {
                            JSONObject keyHolder = jsonArray.getJSONObject(jj);
                            // Each row enters the table list whether or not its value parses.
                            LinkedHashMap<String, String> hmTransactionIjsonDuplicate = CommonUtils.iterateOverJSONLinkedHashMapChart(keyHolder,headrowreportArrayList);
                            iviewrowArraylist.add(hmTransactionIjsonDuplicate);
                            for(int c=0;c<chartDTLlist.size();c++)
                            {
                                if(iname.equalsIgnoreCase(chartDTLlist.get(c).getIviewname()))
                                {
                                    x_clmn=chartDTLlist.get(c).getX_column();
                                    y_clmn=chartDTLlist.get(c).getY_column();
                                    chart_lbl=chartDTLlist.get(c).getChart_label();
                                }
                            }
                            // As in the full pie, the slice size comes from the x column and the
                            // name from the label column.
                            String objectString = keyHolder.getString(x_clmn);
                            String objectStringPie = keyHolder.getString(chart_lbl);
                            System.out.println("objectStringPie: " + objectStringPie + "  objectString2 :" + objectString);

                            System.out.println(" jsonArray.getString name: " + objectStringPie);
                            System.out.println(" jsonArray.getString value: " + objectString);
                            Log.e("keyvalue", "" + keyHolder);
                            valueschartlistseries.add(new Valuesmodel(objectString, objectStringPie));

                            try
                            {
                                // Commas are stripped before parsing, e.g. 3,000 becomes 3000f;
                                // failures skip the slice only.
                                yValsChart.add(new PieEntry(Float.parseFloat(objectString.replace(",", "")), objectStringPie));
                            }
                            catch (NumberFormatException e)
                            {
                                e.printStackTrace();
                            }
                        }

                        // Formatter handed to the marker view set below.
                        MyValueFormatter xAxisValueFormatter = new MyValueFormatter(mChart);
                        if (yValsChart.size() > 0)
                        {
                            PieDataSet dataSet = new PieDataSet(yValsChart, "");
                            dataSet.setSliceSpace(3f);
                            dataSet.setSelectionShift(5f);
                            // Slices take colours from the Any_COLORS palette, repeated when there
                            // are more slices than colours.
                            dataSet.setColors(ColorTemplate.Any_COLORS);

                            PieData pieData = new PieData(dataSet);
                            pieData.setValueTextSize(11f);
                            pieData.setValueTextColor(Color.WHITE);
                            pieData.setValueFormatter(new MyValueFormatter());

                            mChart.getDescription().setEnabled(false);
                            mChart.setData(pieData);
                            mChart.setDragDecelerationFrictionCoef(0.95f);
                            mChart.setExtraOffsets(30, 0, 30, 0);
                            mChart.setDrawCenterText(true);
                            // Slice labels are hidden, so names appear only in the legend.
                            mChart.setDrawSliceText(false);
                            mChart.setRotationEnabled(false);
                            mChart.setMaxAngle(180f); // HALF CHART
                            // Starting at 180 degrees and spanning 180 draws the slices over the
                            // upper half. setCenterTextOffset then moves the centre text 20
                            // upward.
                            mChart.setRotationAngle(180f);
                            mChart.setCenterTextOffset(0, -20);
                            mChart.setHoleRadius(0f);

                            mChart.setTransparentCircleRadius(0f);
                            mChart.animateXY(1400, 1400);
                            Legend l = mChart.getLegend();
                            mChart.getLegend().setWordWrapEnabled(true);
                            // The legend is centred vertically with a y offset of 70.
                            l.setVerticalAlignment(Legend.LegendVerticalAlignment.CENTER);
                            l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
                            l.setOrientation(Legend.LegendOrientation.HORIZONTAL);
                            l.setEnabled(true);
                            l.setDrawInside(false);
                            l.setXEntrySpace(7f);
                            l.setYEntrySpace(0f);
                            l.setYOffset(70f);
                            mChart.setMarkerView(new XYMarkerView(ChartActivity.this, xAxisValueFormatter));
                            // The same tablet and phone split as the full pie: 30-size values and
                            // legend on tablets, 15 on phones.
                            if (tabletSize)
                            {
                                if (CommonUtils.isDeviceLandscape(ChartActivity.this))
                                {
                                    if(isListDatawithreport.trim().toLowerCase().equalsIgnoreCase("t"))
                                    {
                                        // Tablet landscape half pie with table. The pane goes into
                                        // the spL_chart field with id 8563.
                                        spL_chart = new SplitPaneLayout(ChartActivity.this);
                                        spL_chart.setId(8563);

                                        spL_chart.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

                                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                                                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);

                                        // column count: serial number plus captions
                                        int colCount = repcaption.size() + 1;
                                        // body rows
                                        int rowCount = iviewrowArraylist.size();

                                        List<String[]> dataList = new ArrayList<String[]>();

                                        // Table View
                                        TableView tableView= new TableView(this);


                                        tableView.setColumnCount(colCount);

                                        // Table rows
                                        for (int row = 0; row < rowCount; row++)
                                        {
                                            String[] dataArray = new String[colCount];

                                            for (int column = 0; column < colCount; column++)
                                            {
                                                if (column == 0)
                                                {
                                                    dataArray[column] = String.valueOf(row + 1);
                                                }
                                                else
                                                {
                                                    String hmKeyField = repcaption.get(column - 1);

                                                    for (String key : iviewrowArraylist.get(row).keySet())
                                                    {

                                                        // A trimmed, case-insensitive match between caption
                                                        // and row key.
                                                        if (hmKeyField.toLowerCase().trim().equalsIgnoreCase(key.toLowerCase().trim()))
                                                        {
                                                            String hmData = iviewrowArraylist.get(row).get(key);
                                                            System.out.println("TableDataAdapterhmKeyField:: " + key + "  hmData:: " + hmData);

                                                            dataArray[column] = hmData;
                                                        }
                                                    }
                                                }
                                            }
                                            dataList.add(dataArray);
                                        }

                                        List<String> data = new ArrayList<String>();
                                        data.add(0,"S.No");
                                        data.addAll(repcaption);
                                        String[] repcaptionArray = data.toArray(new String[data.size()]);

                                        // Table header adapter
                                        SimpleTableHeaderAdapter simpleTableHeaderAdapter = new SimpleTableHeaderAdapter(this, repcaptionArray);
                                        tableView.setHeaderBackgroundColor(ContextCompat.getColor(this, R.color.red));
                                        simpleTableHeaderAdapter.setTextColor(ContextCompat.getColor(this, R.color.table_header_text));
                                        tableView.setHeaderAdapter(simpleTableHeaderAdapter);
                                        // Table data adapter
                                        tableView.setDataAdapter(new SimpleTableDataAdapter(this, dataList, tableView));
                                        tableView.setLayoutParams(params);

                                        // The table takes the first pane and the half pie the
                                        // second.
                                        spL_chart.addView(tableView);
                                        l.setTextSize(30f);
                                        l.setFormSize(30f);
                                        pieData.setValueTextSize(30f);
                                        pieData.setValueTypeface(Typeface.DEFAULT_BOLD);
                                        spL_chart.addView(mChart);
                                        parent.addView(spL_chart);

                                        if(android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.JELLY_BEAN)
                                        {
                                            spL_chart.setSplitterDrawable(ContextCompat.getDrawable(this, R.drawable.splitter_bg_v));
                                            spL_chart.setSplitterDraggingDrawable(ContextCompat.getDrawable(this, R.drawable.splitter_bg_h));
                                        }
                                        else
                                        {
                                            spL_chart.setSplitterDrawable(ContextCompat.getDrawable(this, R.drawable.splitter_bg_v));
                                            spL_chart.setSplitterDraggingDrawable(ContextCompat.getDrawable(this, R.drawable.splitter_bg_h));
                                        }

                                        spL_chart.setOrientation(0);
                                        spL_chart.setSplitterSize(25);
                                        // Half the screen width, measured across the width.
                                        int metrics = CommonUtils.getScreenWidth(ChartActivity.this) / 2;
                                        System.out.println("landscapemodeScreenWidth:: "+CommonUtils.getScreenWidth(ChartActivity.this)+"  heightForPosition::"+metrics);
                                        spL_chart.setSplitterPosition(metrics);
                                    }
                                    else{

                                        // Tablet landscape half pie without table: the chart alone
                                        // with 30-size bold values and legend.
                                        l.setTextSize(30f);
                                        l.setFormSize(30f);
                                        pieData.setValueTextSize(30f);
                                        pieData.setValueTypeface(Typeface.DEFAULT_BOLD);
                                        parent.addView(mChart);
                                    }

                                }
                                else
                                {
                                    if(isListDatawithreport.trim().toLowerCase().equalsIgnoreCase("t"))
                                    {
                                        // Tablet portrait half pie with table. The pane is a local
                                        // variable without an id.
                                        SplitPaneLayout spL_chart=new SplitPaneLayout(this);

                                        spL_chart.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

                                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                                                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);

                                        // column count: serial number plus captions
                                        int colCount = repcaption.size() + 1;
                                        // body rows
                                        int rowCount = iviewrowArraylist.size();

                                        List<String[]> dataList = new ArrayList<String[]>();

                                        // Table View
                                        TableView tableView= new TableView(this);


                                        tableView.setColumnCount(colCount);

                                        // Table rows
                                        for (int row = 0; row < rowCount; row++)
                                        {
                                            String[] dataArray = new String[colCount];

                                            for (int column = 0; column < colCount; column++)
                                            {
                                                if (column == 0)
                                                {
                                                    dataArray[column] = String.valueOf(row + 1);
                                                }
                                                else
                                                {
                                                    String hmKeyField = repcaption.get(column - 1);

                                                    for (String key : iviewrowArraylist.get(row).keySet())
                                                    {

                                                        // Cells that match no row key stay null.
                                                        if (hmKeyField.toLowerCase().trim().equalsIgnoreCase(key.toLowerCase().trim()))
                                                        {
                                                            String hmData = iviewrowArraylist.get(row).get(key);
                                                            System.out.println("TableDataAdapterhmKeyField:: " + key + "  hmData:: " + hmData);

                                                            dataArray[column] = hmData;
                                                        }
                                                    }
                                                }
                                            }
                                            dataList.add(dataArray);
                                        }

                                        List<String> data = new ArrayList<String>();
                                        data.add(0,"S.No");
                                        data.addAll(repcaption);
                                        String[] repcaptionArray = data.toArray(new String[data.size()]);

                                        // Table header adapter
                                        SimpleTableHeaderAdapter simpleTableHeaderAdapter = new SimpleTableHeaderAdapter(this, repcaptionArray);
                                        tableView.setHeaderBackgroundColor(ContextCompat.getColor(this, R.color.red));
                                        simpleTableHeaderAdapter.setTextColor(ContextCompat.getColor(this, R.color.table_header_text));
                                        tableView.setHeaderAdapter(simpleTableHeaderAdapter);
                                        // Table data adapter
                                        tableView.setDataAdapter(new SimpleTableDataAdapter(this, dataList,tableView));
                                        tableView.setLayoutParams(params);

                                        spL_chart.addView(tableView);
                                        l.setTextSize(30f);
                                        l.setFormSize(30f);
                                        pieData.setValueTextSize(30f);
                                        pieData.setValueTypeface(Typeface.DEFAULT_BOLD);
                                        spL_chart.addView(mChart);
                                        parent.addView(spL_chart);

                                        if(android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.JELLY_BEAN)
                                        {
                                            spL_chart.setSplitterDrawable(ContextCompat.getDrawable(this, R.drawable.splitter_bg_v));
                                            spL_chart.setSplitterDraggingDrawable(ContextCompat.getDrawable(this, R.drawable.splitter_bg_h));
                                        }
                                        else
                                        {
                                            spL_chart.setSplitterDrawable(ContextCompat.getDrawable(this, R.drawable.splitter_bg_v));
                                            spL_chart.setSplitterDraggingDrawable(ContextCompat.getDrawable(this, R.drawable.splitter_bg_h));
                                        }

                                        spL_chart.setOrientation(1);
                                        spL_chart.setSplitterSize(25);
                                        // A third of the screen height, e.g. 2048 px tall gives
                                        // 682 by integer division.
                                        spL_chart.setSplitterPosition(CommonUtils.getScreenHeight(this) / 3);
                                    }
                                    else {
                                        // Tablet portrait half pie without table: the chart alone
                                        // with 30-size text.
                                        l.setTextSize(30f);
                                        l.setFormSize(30f);
                                        pieData.setValueTextSize(30f);
                                        pieData.setValueTypeface(Typeface.DEFAULT_BOLD);
                                        parent.addView(mChart);
                                    }
                                }
                            }
                            else
                            {
                                if (CommonUtils.isDeviceLandscape(ChartActivity.this))
                                {
                                    if(isListDatawithreport.trim().toLowerCase().equalsIgnoreCase("t"))
                                    {
                                        // Phone landscape half pie with table. The pane goes into
                                        // the spL_chart field with id 8563.
                                        spL_chart = new SplitPaneLayout(ChartActivity.this);
                                        spL_chart.setId(8563);

                                        spL_chart.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

                                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                                                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);

                                        // column count: serial number plus captions
                                        int colCount = repcaption.size() + 1;
                                        // body rows
                                        int rowCount = iviewrowArraylist.size();

                                        List<String[]> dataList = new ArrayList<String[]>();

                                        // Table View
                                        TableView tableView= new TableView(this);


                                        tableView.setColumnCount(colCount);

                                        // Table rows
                                        for (int row = 0; row < rowCount; row++)
                                        {
                                            String[] dataArray = new String[colCount];

                                            for (int column = 0; column < colCount; column++)
                                            {
                                                if (column == 0)
                                                {
                                                    dataArray[column] = String.valueOf(row + 1);
                                                }
                                                else
                                                {
                                                    String hmKeyField = repcaption.get(column - 1);

                                                    for (String key : iviewrowArraylist.get(row).keySet())
                                                    {

                                                        // The same caption-to-key match as the tablet
                                                        // layouts.
                                                        if (hmKeyField.toLowerCase().trim().equalsIgnoreCase(key.toLowerCase().trim()))
                                                        {
                                                            String hmData = iviewrowArraylist.get(row).get(key);
                                                            System.out.println("TableDataAdapterhmKeyField:: " + key + "  hmData:: " + hmData);

                                                            dataArray[column] = hmData;
                                                        }
                                                    }
                                                }
                                            }
                                            dataList.add(dataArray);
                                        }

                                        List<String> data = new ArrayList<String>();
                                        data.add(0,"S.No");
                                        data.addAll(repcaption);
                                        String[] repcaptionArray = data.toArray(new String[data.size()]);

                                        // Table header adapter
                                        SimpleTableHeaderAdapter simpleTableHeaderAdapter = new SimpleTableHeaderAdapter(this,repcaptionArray);
                                        tableView.setHeaderBackgroundColor(ContextCompat.getColor(this, R.color.red));
                                        simpleTableHeaderAdapter.setTextColor(ContextCompat.getColor(this, R.color.table_header_text));
                                        tableView.setHeaderAdapter(simpleTableHeaderAdapter);
                                        // Table data adapter
                                        tableView.setDataAdapter(new SimpleTableDataAdapter(this, dataList, tableView));
                                        tableView.setLayoutParams(params);

                                        spL_chart.addView(tableView);
                                        // A 15-size legend and values on phones.
                                        l.setTextSize(15f);
                                        l.setFormSize(15f);
                                        pieData.setValueTextSize(15f);
                                        pieData.setValueTypeface(Typeface.DEFAULT_BOLD);
                                        spL_chart.addView(mChart);
                                        parent.addView(spL_chart);

                                        if(android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.JELLY_BEAN)
                                        {
                                            spL_chart.setSplitterDrawable(ContextCompat.getDrawable(this, R.drawable.splitter_bg_v));
                                            spL_chart.setSplitterDraggingDrawable(ContextCompat.getDrawable(this, R.drawable.splitter_bg_h));
                                        }
                                        else
                                        {
                                            spL_chart.setSplitterDrawable(ContextCompat.getDrawable(this, R.drawable.splitter_bg_v));
                                            spL_chart.setSplitterDraggingDrawable(ContextCompat.getDrawable(this, R.drawable.splitter_bg_h));
                                        }

                                        spL_chart.setOrientation(0);
                                        spL_chart.setSplitterSize(25);
                                        // Half the screen width, e.g. 1440 px gives 720.
                                        int metrics = CommonUtils.getScreenWidth(this) / 2;
                                        spL_chart.setSplitterPosition(metrics);
                                    }
                                    else {

                                        // Phone landscape half pie without table: the chart alone
                                        // with 15-size text.
                                        l.setTextSize(15f);
                                        l.setFormSize(15f);
                                        pieData.setValueTextSize(15f);
                                        pieData.setValueTypeface(Typeface.DEFAULT_BOLD);
                                        parent.addView(mChart);
                                    }
                                }
                                else
                                {
                                    if(isListDatawithreport.trim().toLowerCase().equalsIgnoreCase("t"))
                                    {
                                        // Phone portrait half pie with table. The pane is a local
                                        // variable without an id.
                                        SplitPaneLayout spL_chart=new SplitPaneLayout(this);

                                        spL_chart.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

                                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                                                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);

                                        // column count: serial number plus captions
                                        int colCount = repcaption.size() + 1;
                                        // body rows
                                        int rowCount = iviewrowArraylist.size();

                                        List<String[]> dataList = new ArrayList<String[]>();

                                        // Table View
                                        TableView tableView= new TableView(this);


                                        tableView.setColumnCount(colCount);

                                        // Table rows
                                        for (int row = 0; row < rowCount; row++)
                                        {
                                            String[] dataArray = new String[colCount];

                                            for (int column = 0; column < colCount; column++)
                                            {
                                                if (column == 0)
                                                {
                                                    dataArray[column] = String.valueOf(row + 1);
                                                }
                                                else
                                                {
                                                    String hmKeyField = repcaption.get(column - 1);

                                                    for (String key : iviewrowArraylist.get(row).keySet())
                                                    {

                                                        // The last matching row key supplies the cell.
                                                        if (hmKeyField.toLowerCase().trim().equalsIgnoreCase(key.toLowerCase().trim()))
                                                        {
                                                            String hmData = iviewrowArraylist.get(row).get(key);
                                                            System.out.println("TableDataAdapterhmKeyField:: " + key + "  hmData:: " + hmData);

                                                            dataArray[column] = hmData;
                                                        }
                                                    }
                                                }
                                            }
                                            dataList.add(dataArray);
                                        }

                                        List<String> data = new ArrayList<String>();
                                        data.add(0,"S.No");
                                        data.addAll(repcaption);
                                        String[] repcaptionArray = data.toArray(new String[data.size()]);

                                        // Table header adapter
                                        SimpleTableHeaderAdapter simpleTableHeaderAdapter = new SimpleTableHeaderAdapter(this, repcaptionArray);
                                        tableView.setHeaderBackgroundColor(ContextCompat.getColor(this, R.color.red));
                                        simpleTableHeaderAdapter.setTextColor(ContextCompat.getColor(this, R.color.table_header_text));
                                        tableView.setHeaderAdapter(simpleTableHeaderAdapter);
                                        // Table data adapter
                                        tableView.setDataAdapter(new SimpleTableDataAdapter(this, dataList,tableView));
                                        tableView.setLayoutParams(params);

                                        spL_chart.addView(tableView);
                                        l.setTextSize(15f);
                                        l.setFormSize(15f);
                                        pieData.setValueTextSize(15f);
                                        pieData.setValueTypeface(Typeface.DEFAULT_BOLD);
                                        spL_chart.addView(mChart);
                                        parent.addView(spL_chart);

                                        if(android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.JELLY_BEAN)
                                        {
                                            spL_chart.setSplitterDrawable(ContextCompat.getDrawable(this, R.drawable.splitter_bg_v));
                                            spL_chart.setSplitterDraggingDrawable(ContextCompat.getDrawable(this, R.drawable.splitter_bg_h));
                                        }
                                        else
                                        {
                                            spL_chart.setSplitterDrawable(ContextCompat.getDrawable(this, R.drawable.splitter_bg_v));
                                            spL_chart.setSplitterDraggingDrawable(ContextCompat.getDrawable(this, R.drawable.splitter_bg_h));
                                        }

                                        spL_chart.setOrientation(1);
                                        spL_chart.setSplitterSize(25);
                                        // A third of the screen height.
                                        spL_chart.setSplitterPosition(CommonUtils.getScreenHeight(this) / 3);
                                    }
                                    else {

                                        // Phone portrait half pie without table: the chart alone
                                        // with 15-size text.
                                        l.setTextSize(15f);
                                        l.setFormSize(15f);
                                        pieData.setValueTextSize(15f);
                                        pieData.setValueTypeface(Typeface.DEFAULT_BOLD);
                                        parent.addView(mChart);
                                    }

                                }
                            }
                        }
                        else
                        {
                            Snackbar snackbar = Snackbar.make(parent, "No Data Found", 5000);
                            snackbar.getView().getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
                            snackbar.getView().setBackgroundColor(ContextCompat.getColor(ChartActivity.this, android.R.color.holo_red_light));
                            snackbar.show();
                        }
                    }
                }
                else if (arrayChartType.get(i).equalsIgnoreCase("hbar"))
                {
                    // title text view
                    TextView tv = new TextView(getApplicationContext());
                    tv.setText(title);
                    tv.setTextColor(Color.parseColor("#000000"));
                    tv.setTextSize(25);

                    //bar chart
                    HorizontalBarChart mChart = new HorizontalBarChart(ChartActivity.this);

                    mChart.setLayoutParams(new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT,
                            LinearLayout.LayoutParams.MATCH_PARENT));

                    // The horizontal bar chart reads the same result, headrow and row structure as
                    // the vertical one.
                    jsonArrayResult = jsonObjectInitial.getJSONArray("result");
                    ReportviewModel reportviewModel =new ReportviewModel();
                    System.out.println("ArraylengthResult : "+jsonArrayResult.toString());
                    for (int kkk = 0; kkk < jsonArrayResult.length(); kkk++)
                    {
                        JSONObject explrObject1 = jsonArrayResult.getJSONObject(kkk);
                        JSONObject explrObject1simple = explrObject1.getJSONObject("headrow");

                        // Reset for each result element so the table header holds only this
                        // element's captions.
                        repcaption.clear();
                        repvalue.clear();

                        Iterator iterator =explrObject1simple.keys();
                        while (iterator.hasNext())
                        {
                            Object innerobject1 = iterator.next();
                            String str = (String) innerobject1;
                            // The same bookkeeping keys are left out of the columns.
                            if(str.equalsIgnoreCase("rowno")||str.equalsIgnoreCase("axrowtype")||str.equalsIgnoreCase("axp__font")||str.equalsIgnoreCase("reccount")||str.equalsIgnoreCase("totalrows")||str.equalsIgnoreCase("datarows")||str.equalsIgnoreCase("pagesize"))
                            {
                                Log.v("category key no", str);
                            }
                            else
                            {
                                Log.v("category key", str);
                                JSONObject innerJObject2 = explrObject1simple.getJSONObject(str);
                                System.out.println("innerJObject   : " +  innerJObject2);
                                Reportmodel reportmodel=new Reportmodel();

                                reportmodel.setCaptionname(str);
                                reportmodel.setWidth(innerJObject2.optString("width"));
                                reportmodel.setDec(innerJObject2.optString("dec"));
                                reportmodel.setAlign(innerJObject2.optString("align"));
                                String str_value=innerJObject2.optString("type");
                                reportmodel.setType(str_value);
                                reportmodel.setHlink(innerJObject2.optString("hlink"));
                                reportmodel.setPop(innerJObject2.optString("pop"));
                                reportmodel.setHltype(innerJObject2.optString("hltype"));
                                reportmodel.setMap(innerJObject2.optString("map"));
                                reportmodel.setHide(innerJObject2.optString("hide"));

                                System.out.println("innerJObject  str_value  : " +  str+" type : "+str_value);

                                reportviewModel.fields.add(reportmodel);
                                str= str.substring(0, 1).toUpperCase() + str.substring(1);
                                repcaption.add(str);
                                headrowreportArrayList.add(reportmodel);
                            }
                        }

                        // chartDTLlist is rebuilt from the current headers before any row is read.
                        setDataFor_ChartAxis(headrowreportArrayList);

                        JSONArray jsonArray = explrObject1.getJSONArray("row");
                        Log.e("key", "" + jsonArray);
                        System.out.println("ArraylengthRow : " + jsonArray.length());
                        // One data set per row, each holding a single bar.
                        List<IBarDataSet> yVals = new ArrayList<>();

                        final ArrayList<String> yaxisBarXLabels = new ArrayList<>();
                        float m = 0;

                        for (int jj = 0; jj < jsonArray.length(); jj++)
                        {
                            JSONObject keyHolder = jsonArray.getJSONObject(jj);
                            // The row enters the table list before its value is parsed or checked.
                            LinkedHashMap<String, String> hmTransactionIjsonDuplicate = CommonUtils.iterateOverJSONLinkedHashMapChart(keyHolder,headrowreportArrayList);
                            iviewrowArraylist.add(hmTransactionIjsonDuplicate);
                            ArrayList<BarEntry> barEntriesArrayList = new ArrayList<>();
                            ArrayList<String> yaxisLabelsArrayList = new ArrayList<>();

                            // Without a break the last matching entry wins; with the single entry
                            // from setDataFor_ChartAxis it is the same one.
                            for(int c=0;c<chartDTLlist.size();c++)
                            {
                                if(iname.equalsIgnoreCase(chartDTLlist.get(c).getIviewname()))
                                {
                                    x_clmn=chartDTLlist.get(c).getX_column();
                                    y_clmn=chartDTLlist.get(c).getY_column();
                                    chart_lbl=chartDTLlist.get(c).getChart_label();
                                }
                            }
                            // The bar length comes from the y column, the data-set name from the
                            // label column and the axis label from the x column; a missing key
                            // throws and ends all drawing.
                            String objectString2 = keyHolder.getString(chart_lbl);
                            String objectString = keyHolder.getString(x_clmn);
                            String objectString3 = keyHolder.getString(y_clmn);
                            yaxisLabelsArrayList.add(objectString2);
                            yaxisBarXLabels.add(objectString);

                            System.out.println("objectStringBar: " + objectString2 + "  objectString2 :" + objectString+"  : "+objectString3);
                            Log.e("keyvalue", "" + keyHolder);
                            valueschartlistseries.add(new Valuesmodel(objectString, objectString2));

                            try
                            {

                                // The row index gives the bar position, e.g. row 2 with 1,500
                                // gives BarEntry(2, 1500).
                                barEntriesArrayList.add(new BarEntry(jj, Float.parseFloat(objectString3.replaceAll(",", ""))));
                                float max = Float.parseFloat(objectString3.replace(",",""));
                                // a negative value stops reading further rows
                                if(max<0)
                                {
                                    // As in the vertical bar chart, the negative row gets no data
                                    // set, and no later row is read or added to the table.
                                    break;
                                }
                                else if(max>m)
                                {
                                    m=max;
                                }
                            }
                            catch (NumberFormatException e)
                            {
                                // An unparsable value leaves that row without a bar.
                                e.printStackTrace();
                            }

                            if (barEntriesArrayList.size()>0)
                            {
                                BarDataSet dataSet = new BarDataSet(barEntriesArrayList, objectString2);
                                dataSet.setValueTextSize(15f);
                                dataSet.setValueTextColor(Color.BLACK);
                                // Rows past the end of the palette all take its first colour.
                                if(jj>=ColorTemplate.Any_COLORS.length)
                                {
                                    System.out.println("colorSizeInside");
                                    dataSet.setColors(new int[] { ColorTemplate.Any_COLORS[0] });
                                }
                                else
                                {
                                    dataSet.setColors(new int[] { ColorTemplate.Any_COLORS[jj] });
                                }
                                yVals.add(dataSet);
                            }
                        }

                        XAxis xAxis = mChart.getXAxis();
                        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);

                        xAxis.setEnabled(true);
                        xAxis.getLabelRotationAngle();
                        xAxis.setTypeface(mTf);
                        xAxis.setDrawGridLines(false);
                        xAxis.setDrawAxisLine(true);
                        xAxis.setGranularity(1f);

                        // The x axis labels come from the x column texts in row order.
                        xAxis.setValueFormatter(new ReportChartXAxisValueFormatter(yaxisBarXLabels));

                        YAxis leftAxis = mChart.getAxisLeft();
                        leftAxis.setTypeface(mTf);
                        leftAxis.setLabelCount(5, false);
                        leftAxis.setSpaceTop(20f);
                        leftAxis.setAxisMinimum(0f);
                        // Here the left value axis is hidden and the right one kept, the reverse
                        // of the vertical bar chart.
                        leftAxis.setEnabled(false);

                        YAxis rightAxis = mChart.getAxisRight();
                        rightAxis.setTypeface(mTf);
                        rightAxis.setLabelCount(5, false);
                        rightAxis.setSpaceTop(20f);
                        rightAxis.setAxisMinimum(0f);

                        BarData barData = new BarData(yVals);
                        barData.setValueFormatter(new MyValueFormatter());

                        float percent = m;
                        System.out.println("percentpercentChart::"+percent/10);

                        ((BarChart) mChart).setData(barData);
                        mChart.animateY(900);
                        // At most 4 bars are visible at once, against 5 for the vertical bar
                        // chart.
                        mChart.setVisibleXRangeMaximum(4f);
                        mChart.getDescription().setEnabled(false);



                        Legend l = mChart.getLegend();
                        mChart.getLegend().setWordWrapEnabled(true);
                        l.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
                        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.LEFT);
                        l.setOrientation(Legend.LegendOrientation.HORIZONTAL);
                        l.setEnabled(true);
                        l.setDrawInside(false);
                        l.setXEntrySpace(7f);
                        l.setYEntrySpace(0f);
                        l.setYOffset(10f);

                        // The same placements as the vertical bar chart: 30-size legend on
                        // tablets, 15 on phones; value labels keep size 15.
                        if (tabletSize)
                        {
                            if (CommonUtils.isDeviceLandscape(ChartActivity.this))
                            {
                                if(isListDatawithreport.trim().toLowerCase().equalsIgnoreCase("t"))
                                {
                                    // Tablet landscape horizontal bar with table. The pane goes
                                    // into the spL_chart field with id 8563.
                                    spL_chart = new SplitPaneLayout(ChartActivity.this);
                                    spL_chart.setId(8563);

                                    spL_chart.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

                                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                                            LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);

                                    // column count: serial number plus captions
                                    int colCount = repcaption.size() + 1;
                                    // body rows
                                    int rowCount = iviewrowArraylist.size();

                                    List<String[]> dataList = new ArrayList<String[]>();

                                    // Table View
                                    TableView tableView= new TableView(this);


                                    tableView.setColumnCount(colCount);

                                    // Table rows
                                    for (int row = 0; row < rowCount; row++)
                                    {
                                        String[] dataArray = new String[colCount];

                                        for (int column = 0; column < colCount; column++)
                                        {
                                            if (column == 0)
                                            {
                                                dataArray[column] = String.valueOf(row + 1);
                                            }
                                            else
                                            {
                                                String hmKeyField = repcaption.get(column - 1);

                                                for (String key : iviewrowArraylist.get(row).keySet())
                                                {

                                                    // A trimmed, case-insensitive caption match.
                                                    if (hmKeyField.toLowerCase().trim().equalsIgnoreCase(key.toLowerCase().trim()))
                                                    {
                                                        String hmData = iviewrowArraylist.get(row).get(key);
                                                        System.out.println("TableDataAdapterhmKeyField:: " + key + "  hmData:: " + hmData);

                                                        dataArray[column] = hmData;
                                                    }
                                                }
                                            }
                                        }
                                        dataList.add(dataArray);
                                    }

                                    List<String> data = new ArrayList<String>();
                                    data.add(0,"S.No");
                                    data.addAll(repcaption);
                                    String[] repcaptionArray = data.toArray(new String[data.size()]);

                                    // Table header adapter
                                    SimpleTableHeaderAdapter simpleTableHeaderAdapter = new SimpleTableHeaderAdapter(this, repcaptionArray);
                                    tableView.setHeaderBackgroundColor(ContextCompat.getColor(this, R.color.red));
                                    simpleTableHeaderAdapter.setTextColor(ContextCompat.getColor(this, R.color.table_header_text));
                                    tableView.setHeaderAdapter(simpleTableHeaderAdapter);
                                    // Table data adapter
                                    tableView.setDataAdapter(new SimpleTableDataAdapter(this, dataList, tableView));
                                    tableView.setLayoutParams(params);

                                    // The table takes the first pane, the chart the second.
                                    spL_chart.addView(tableView);

                                    l.setTextSize(30f);
                                    l.setFormSize(30f);
                                    spL_chart.addView(mChart);
                                    parent.addView(spL_chart);

                                    if(android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.JELLY_BEAN)
                                    {
                                        spL_chart.setSplitterDrawable(ContextCompat.getDrawable(this, R.drawable.splitter_bg_v));
                                        spL_chart.setSplitterDraggingDrawable(ContextCompat.getDrawable(this, R.drawable.splitter_bg_h));
                                    }
                                    else
                                    {
                                        spL_chart.setSplitterDrawable(ContextCompat.getDrawable(this, R.drawable.splitter_bg_v));
                                        spL_chart.setSplitterDraggingDrawable(ContextCompat.getDrawable(this, R.drawable.splitter_bg_h));
                                    }

                                    spL_chart.setOrientation(0);
                                    spL_chart.setSplitterSize(25);
                                    // Half the screen width.
                                    int metrics = CommonUtils.getScreenWidth(this) / 2;
                                    System.out.println("landscapemodeScreenWidth:: "+CommonUtils.getScreenWidth(this)+"  heightForPosition::"+metrics);
                                    spL_chart.setSplitterPosition(metrics);
                                }
                                else
                                {
                                    // Tablet landscape horizontal bar without table: the chart
                                    // alone.
                                    l.setTextSize(30f);
                                    l.setFormSize(30f);
                                    parent.addView(mChart);
                                }
                            }
                            else
                            {
                                if(isListDatawithreport.trim().toLowerCase().equalsIgnoreCase("t"))
                                {
                                    // Tablet portrait horizontal bar with table. The pane is a
                                    // local variable without an id.
                                    SplitPaneLayout spL_chart=new SplitPaneLayout(this);

                                    spL_chart.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

                                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                                            LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);

                                    // column count: serial number plus captions
                                    int colCount = repcaption.size() + 1;
                                    // body rows
                                    int rowCount = iviewrowArraylist.size();

                                    List<String[]> dataList = new ArrayList<String[]>();

                                    // Table View
                                    TableView tableView= new TableView(this);


                                    tableView.setColumnCount(colCount);

                                    // Table rows
                                    for (int row = 0; row < rowCount; row++)
                                    {
                                        String[] dataArray = new String[colCount];

                                        for (int column = 0; column < colCount; column++)
                                        {
                                            if (column == 0)
                                            {
                                                dataArray[column] = String.valueOf(row + 1);
                                            }
                                            else
                                            {
                                                String hmKeyField = repcaption.get(column - 1);

                                                for (String key : iviewrowArraylist.get(row).keySet())
                                                {

                                                    // Unmatched cells stay null.
                                                    if (hmKeyField.toLowerCase().trim().equalsIgnoreCase(key.toLowerCase().trim()))
                                                    {
                                                        String hmData = iviewrowArraylist.get(row).get(key);
                                                        System.out.println("TableDataAdapterhmKeyField:: " + key + "  hmData:: " + hmData);

                                                        dataArray[column] = hmData;
                                                    }
                                                }
                                            }
                                        }
                                        dataList.add(dataArray);
                                    }

                                    List<String> data = new ArrayList<String>();
                                    data.add(0,"S.No");
                                    data.addAll(repcaption);
                                    String[] repcaptionArray = data.toArray(new String[data.size()]);

                                    // Table header adapter
                                    SimpleTableHeaderAdapter simpleTableHeaderAdapter = new SimpleTableHeaderAdapter(this, repcaptionArray);
                                    tableView.setHeaderBackgroundColor(ContextCompat.getColor(this, R.color.red));
                                    simpleTableHeaderAdapter.setTextColor(ContextCompat.getColor(this, R.color.table_header_text));
                                    tableView.setHeaderAdapter(simpleTableHeaderAdapter);
                                    // Table data adapter
                                    tableView.setDataAdapter(new SimpleTableDataAdapter(this, dataList,tableView));
                                    tableView.setLayoutParams(params);

                                    spL_chart.addView(tableView);
                                    l.setTextSize(30f);
                                    l.setFormSize(30f);
                                    spL_chart.addView(mChart);
                                    parent.addView(spL_chart);

                                    if(android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.JELLY_BEAN)
                                    {
                                        spL_chart.setSplitterDrawable(ContextCompat.getDrawable(this, R.drawable.splitter_bg_v));
                                        spL_chart.setSplitterDraggingDrawable(ContextCompat.getDrawable(this, R.drawable.splitter_bg_h));
                                    }
                                    else
                                    {
                                        spL_chart.setSplitterDrawable(ContextCompat.getDrawable(this, R.drawable.splitter_bg_v));
                                        spL_chart.setSplitterDraggingDrawable(ContextCompat.getDrawable(this, R.drawable.splitter_bg_h));
                                    }

                                    // Orientation 1 at a third of the screen height; unlike the
                                    // vertical bar's tablet portrait layout, the splitter stays
                                    // movable.
                                    spL_chart.setOrientation(1);
                                    spL_chart.setSplitterSize(25);
                                    spL_chart.setSplitterPosition(CommonUtils.getScreenHeight(this) / 3);
                                }
                                else {

                                    // Tablet portrait horizontal bar without table: the chart
                                    // alone.
                                    l.setTextSize(30f);
                                    l.setFormSize(30f);
                                    parent.addView(mChart);
                                }
                            }
                        }
                        else
                        {
                            if (CommonUtils.isDeviceLandscape(ChartActivity.this))
                            {
                                if(isListDatawithreport.trim().toLowerCase().equalsIgnoreCase("t"))
                                {
                                    // Phone landscape horizontal bar with table. The pane goes
                                    // into the spL_chart field with id 8563.
                                    spL_chart = new SplitPaneLayout(ChartActivity.this);
                                    spL_chart.setId(8563);

                                    spL_chart.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

                                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                                            LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);

                                    // column count: serial number plus captions
                                    int colCount = repcaption.size() + 1;
                                    // body rows
                                    int rowCount = iviewrowArraylist.size();

                                    List<String[]> dataList = new ArrayList<String[]>();

                                    // Table View
                                    TableView tableView= new TableView(this);


                                    tableView.setColumnCount(colCount);

                                    // Table rows
                                    for (int row = 0; row < rowCount; row++)
                                    {
                                        String[] dataArray = new String[colCount];

                                        for (int column = 0; column < colCount; column++)
                                        {
                                            if (column == 0)
                                            {
                                                dataArray[column] = String.valueOf(row + 1);
                                            }
                                            else
                                            {
                                                String hmKeyField = repcaption.get(column - 1);

                                                for (String key : iviewrowArraylist.get(row).keySet())
                                                {

                                                    // The last matching row key supplies the cell.
                                                    if (hmKeyField.toLowerCase().trim().equalsIgnoreCase(key.toLowerCase().trim()))
                                                    {
                                                        String hmData = iviewrowArraylist.get(row).get(key);
                                                        System.out.println("TableDataAdapterhmKeyField:: " + key + "  hmData:: " + hmData);

                                                        dataArray[column] = hmData;
                                                    }
                                                }
                                            }
                                        }
                                        dataList.add(dataArray);
                                    }

                                    List<String> data = new ArrayList<String>();
                                    data.add(0,"S.No");
                                    data.addAll(repcaption);
                                    String[] repcaptionArray = data.toArray(new String[data.size()]);

                                    // Table header adapter
                                    SimpleTableHeaderAdapter simpleTableHeaderAdapter = new SimpleTableHeaderAdapter(this, repcaptionArray);
                                    tableView.setHeaderBackgroundColor(ContextCompat.getColor(this, R.color.red));
                                    simpleTableHeaderAdapter.setTextColor(ContextCompat.getColor(this, R.color.table_header_text));
                                    tableView.setHeaderAdapter(simpleTableHeaderAdapter);
                                    // Table data adapter
                                    tableView.setDataAdapter(new SimpleTableDataAdapter(this, dataList, tableView));
                                    tableView.setLayoutParams(params);

                                    spL_chart.addView(tableView);
                                    // A 15-size legend on phones.
                                    l.setTextSize(15f);
                                    l.setFormSize(15f);
                                    spL_chart.addView(mChart);
                                    parent.addView(spL_chart);

                                    if(android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.JELLY_BEAN)
                                    {
                                        spL_chart.setSplitterDrawable(ContextCompat.getDrawable(this, R.drawable.splitter_bg_v));
                                        spL_chart.setSplitterDraggingDrawable(ContextCompat.getDrawable(this, R.drawable.splitter_bg_h));
                                    }
                                    else
                                    {
                                        spL_chart.setSplitterDrawable(ContextCompat.getDrawable(this, R.drawable.splitter_bg_v));
                                        spL_chart.setSplitterDraggingDrawable(ContextCompat.getDrawable(this, R.drawable.splitter_bg_h));
                                    }

                                    spL_chart.setOrientation(0);
                                    spL_chart.setSplitterSize(25);
                                    // Half the screen width, e.g. 720 px gives 360.
                                    int metrics = CommonUtils.getScreenWidth(this) / 2;
                                    spL_chart.setSplitterPosition(metrics);
                                }
                                else {

                                    // Phone landscape horizontal bar without table.
                                    l.setTextSize(15f);
                                    l.setFormSize(15f);
                                    parent.addView(mChart);
                                }

                            }
                            else
                            {
                                if(isListDatawithreport.trim().toLowerCase().equalsIgnoreCase("t"))
                                {
                                    // Phone portrait horizontal bar with table. The pane is a
                                    // local variable without an id.
                                    SplitPaneLayout spL_chart=new SplitPaneLayout(this);

                                    spL_chart.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

                                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                                            LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);

                                    // column count: serial number plus captions
                                    int colCount = repcaption.size() + 1;
                                    // body rows
                                    int rowCount = iviewrowArraylist.size();

                                    List<String[]> dataList = new ArrayList<String[]>();

                                    // Table View
                                    TableView tableView= new TableView(this);


                                    tableView.setColumnCount(colCount);

                                    // Table rows
                                    for (int row = 0; row < rowCount; row++)
                                    {
                                        String[] dataArray = new String[colCount];

                                        for (int column = 0; column < colCount; column++)
                                        {
                                            if (column == 0)
                                            {
                                                dataArray[column] = String.valueOf(row + 1);
                                            }
                                            else
                                            {
                                                String hmKeyField = repcaption.get(column - 1);

                                                for (String key : iviewrowArraylist.get(row).keySet())
                                                {

                                                    // The same trimmed, case-insensitive match.
                                                    if (hmKeyField.toLowerCase().trim().equalsIgnoreCase(key.toLowerCase().trim()))
                                                    {
                                                        String hmData = iviewrowArraylist.get(row).get(key);
                                                        System.out.println("TableDataAdapterhmKeyField:: " + key + "  hmData:: " + hmData);

                                                        dataArray[column] = hmData;
                                                    }
                                                }
                                            }
                                        }
                                        dataList.add(dataArray);
                                    }

                                    List<String> data = new ArrayList<String>();
                                    data.add(0,"S.No");
                                    data.addAll(repcaption);
                                    String[] repcaptionArray = data.toArray(new String[data.size()]);

                                    // Table header adapter
                                    SimpleTableHeaderAdapter simpleTableHeaderAdapter = new SimpleTableHeaderAdapter(this, repcaptionArray);
                                    tableView.setHeaderBackgroundColor(ContextCompat.getColor(this, R.color.red));
                                    simpleTableHeaderAdapter.setTextColor(ContextCompat.getColor(this, R.color.table_header_text));
                                    tableView.setHeaderAdapter(simpleTableHeaderAdapter);
                                    // Table data adapter
                                    tableView.setDataAdapter(new SimpleTableDataAdapter(this, dataList,tableView));
                                    tableView.setLayoutParams(params);

                                    spL_chart.addView(tableView);
                                    l.setTextSize(15f);
                                    l.setFormSize(15f);
                                    spL_chart.addView(mChart);
                                    parent.addView(spL_chart);

                                    if(android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.JELLY_BEAN)
                                    {
                                        spL_chart.setSplitterDrawable(ContextCompat.getDrawable(this, R.drawable.splitter_bg_v));
                                        spL_chart.setSplitterDraggingDrawable(ContextCompat.getDrawable(this, R.drawable.splitter_bg_h));
                                    }
                                    else
                                    {
                                        spL_chart.setSplitterDrawable(ContextCompat.getDrawable(this, R.drawable.splitter_bg_v));
                                        spL_chart.setSplitterDraggingDrawable(ContextCompat.getDrawable(this, R.drawable.splitter_bg_h));
                                    }

                                    spL_chart.setOrientation(1);
                                    spL_chart.setSplitterSize(25);
                                    // A third of the screen height.
                                    spL_chart.setSplitterPosition(CommonUtils.getScreenHeight(this) / 3);
                                }
                                else {
                                    // Phone portrait horizontal bar without table.
                                    l.setTextSize(15f);
                                    l.setFormSize(15f);
                                    parent.addView(mChart);
                                }

                            }
                        }


                    }
                }
                else if (arrayChartType.get(i).equalsIgnoreCase("donut"))
                {
                    // title text view
                    TextView tv = new TextView(getApplicationContext());
                    tv.setText(title);
                    tv.setTextColor(Color.parseColor("#000000"));
                    tv.setTextSize(25);
                    // pie chart
                    PieChart mChart = new PieChart(ChartActivity.this);
                    mChart.setLayoutParams(new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT,
                            LinearLayout.LayoutParams.MATCH_PARENT));

                    // The donut reads the same result, headrow and row structure as the pie.
                    jsonArrayResult = jsonObjectInitial.getJSONArray("result");
                    ReportviewModel reportviewModel =new ReportviewModel();
                    System.out.println("ArraylengthResult : "+jsonArrayResult.toString());
                    for (int kkk = 0; kkk < jsonArrayResult.length(); kkk++)
                    {
                        JSONObject explrObject1 = jsonArrayResult.getJSONObject(kkk);
                        JSONObject explrObject1simple = explrObject1.getJSONObject("headrow");

                        // Reset for each result element so the header shows only its captions.
                        repcaption.clear();
                        repvalue.clear();

                        Iterator iterator =explrObject1simple.keys();
                        while (iterator.hasNext())
                        {
                            Object innerobject1 = iterator.next();
                            String str = (String) innerobject1;
                            // The same bookkeeping keys are left out of the columns.
                            if(str.equalsIgnoreCase("rowno")||str.equalsIgnoreCase("axrowtype")||str.equalsIgnoreCase("axp__font")||str.equalsIgnoreCase("reccount")||str.equalsIgnoreCase("totalrows")||str.equalsIgnoreCase("datarows")||str.equalsIgnoreCase("pagesize"))
                            {
                                Log.v("category key no", str);
                            }
                            else
                            {
                                Log.v("category key", str);
                                JSONObject innerJObject2 = explrObject1simple.getJSONObject(str);
                                System.out.println("innerJObject   : " +  innerJObject2);
                                Reportmodel reportmodel=new Reportmodel();

                                reportmodel.setCaptionname(str);
                                reportmodel.setWidth(innerJObject2.optString("width"));
                                reportmodel.setDec(innerJObject2.optString("dec"));
                                reportmodel.setAlign(innerJObject2.optString("align"));
                                String str_value=innerJObject2.optString("type");
                                reportmodel.setType(str_value);
                                reportmodel.setHlink(innerJObject2.optString("hlink"));
                                reportmodel.setPop(innerJObject2.optString("pop"));
                                reportmodel.setHltype(innerJObject2.optString("hltype"));
                                reportmodel.setMap(innerJObject2.optString("map"));
                                reportmodel.setHide(innerJObject2.optString("hide"));

                                System.out.println("innerJObject  str_value  : " +  str+" type : "+str_value);

                                reportviewModel.fields.add(reportmodel);
                                str= str.substring(0, 1).toUpperCase() + str.substring(1);
                                repcaption.add(str);
                                headrowreportArrayList.add(reportmodel);
                            }
                        }

                        // Rebuilds chartDTLlist from the current headers before any row is read.
                        setDataFor_ChartAxis(headrowreportArrayList);

                        JSONArray jsonArray = explrObject1.getJSONArray("row");
                        Log.e("key", "" + jsonArray);
                        System.out.println("ArraylengthRow : " + jsonArray.length());
                        ArrayList<PieEntry> yValsChart = new ArrayList<>();

                        for (int jj = 0; jj < jsonArray.length(); jj++)
                        {
                            JSONObject keyHolder = jsonArray.getJSONObject(jj);
                            // Each row enters the table list regardless of its chart value.
                            LinkedHashMap<String, String> hmTransactionIjsonDuplicate = CommonUtils.iterateOverJSONLinkedHashMapChart(keyHolder,headrowreportArrayList);
                            iviewrowArraylist.add(hmTransactionIjsonDuplicate);
                            for(int c=0;c<chartDTLlist.size();c++)
                            {
                                if(iname.equalsIgnoreCase(chartDTLlist.get(c).getIviewname()))
                                {
                                    x_clmn=chartDTLlist.get(c).getX_column();
                                    y_clmn=chartDTLlist.get(c).getY_column();
                                    chart_lbl=chartDTLlist.get(c).getChart_label();
                                }
                            }
                            // The slice size comes from the x column and the name from the label
                            // column, as for the pie.
                            String objectString = keyHolder.getString(x_clmn);
                            String objectStringPie = keyHolder.getString(chart_lbl);
                            System.out.println("objectStringPie: " + objectStringPie + "  objectString2 :" + objectString);

                            System.out.println(" jsonArray.getString name: " + objectStringPie);
                            System.out.println(" jsonArray.getString value: " + objectString);
                            Log.e("keyvalue", "" + keyHolder);
                            valueschartlistseries.add(new Valuesmodel(objectString, objectStringPie));

                            try
                            {
                                // Commas are stripped before parsing; a row that fails gets no
                                // slice but stays in the table.
                                yValsChart.add(new PieEntry(Float.parseFloat(objectString.replace(",", "")), objectStringPie));
                            }
                            catch (NumberFormatException e)
                            {
                                e.printStackTrace();
                            }
                            System.out.println("yvaluesdd" + yValsChart);
                        }

                        MyValueFormatter xAxisValueFormatter = new MyValueFormatter(mChart);
                        // With at least one slice the donut is configured; otherwise the No Data
                        // Found snackbar is shown and no chart is added.
                        if (yValsChart.size() > 0) {
                            PieDataSet dataSet = new PieDataSet(yValsChart, "");
                            // The donut keeps the library's default slice spacing. Its value text
                            // size is set by the placement code below.
                            dataSet.setColors(ColorTemplate.Any_COLORS);

                            PieData pieData = new PieData(dataSet);
                            pieData.setValueTextColor(Color.WHITE);
                            pieData.setValueFormatter(new MyValueFormatter());

                            System.out.println("cd" + pieData.getDataSet());

                            mChart.getDescription().setEnabled(false);
                            mChart.setData(pieData);
                            // A hole radius of 50 percent turns the pie into a ring. Slice labels
                            // are off, so names appear only in the legend.
                            mChart.setHoleRadius(50f);

                            mChart.setRotationEnabled(false);
                            mChart.setDrawSliceText(false);
                            mChart.setTransparentCircleRadius(0f);

                            // Only the y animation runs, for 900 ms.
                            mChart.animateY(900);



                            Legend l = mChart.getLegend();
                            mChart.getLegend().setWordWrapEnabled(true);
                            l.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
                            l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
                            l.setOrientation(Legend.LegendOrientation.HORIZONTAL);
                            l.setEnabled(true);
                            l.setDrawInside(false);
                            l.setXEntrySpace(7f);
                            l.setYEntrySpace(0f);
                            l.setYOffset(10f);

                            mChart.setMarkerView(new XYMarkerView(this, xAxisValueFormatter));
                            // Placement follows the pie: 30-size values and legend on tablets, 15
                            // on phones.
                            if (tabletSize)
                            {
                                if (CommonUtils.isDeviceLandscape(this))
                                {
                                    if(isListDatawithreport.trim().toLowerCase().equalsIgnoreCase("t"))
                                    {
                                        // Tablet landscape donut with table. The pane goes into
                                        // the spL_chart field with id 8563.
                                        spL_chart = new SplitPaneLayout(this);
                                        spL_chart.setId(8563);

                                        spL_chart.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

                                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                                                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);

                                        // column count: serial number plus captions
                                        int colCount = repcaption.size() + 1;
                                        // body rows
                                        int rowCount = iviewrowArraylist.size();

                                        List<String[]> dataList = new ArrayList<String[]>();

                                        // Table View
                                        TableView tableView= new TableView(this);


                                        tableView.setColumnCount(colCount);

                                        // Table rows
                                        for (int row = 0; row < rowCount; row++)
                                        {
                                            String[] dataArray = new String[colCount];

                                            for (int column = 0; column < colCount; column++)
                                            {
                                                if (column == 0)
                                                {
                                                    dataArray[column] = String.valueOf(row + 1);
                                                }
                                                else
                                                {
                                                    String hmKeyField = repcaption.get(column - 1);

                                                    for (String key : iviewrowArraylist.get(row).keySet())
                                                    {

                                                        // A trimmed, case-insensitive caption match; the
                                                        // last matching key wins.
                                                        if (hmKeyField.toLowerCase().trim().equalsIgnoreCase(key.toLowerCase().trim()))
                                                        {
                                                            String hmData = iviewrowArraylist.get(row).get(key);
                                                            System.out.println("TableDataAdapterhmKeyField:: " + key + "  hmData:: " + hmData);

                                                            dataArray[column] = hmData;
                                                        }
                                                    }
                                                }
                                            }
                                            dataList.add(dataArray);
                                        }

                                        List<String> data = new ArrayList<String>();
                                        data.add(0,"S.No");
                                        data.addAll(repcaption);
                                        String[] repcaptionArray = data.toArray(new String[data.size()]);

                                        // Table header adapter
                                        SimpleTableHeaderAdapter simpleTableHeaderAdapter = new SimpleTableHeaderAdapter(this, repcaptionArray);
                                        tableView.setHeaderBackgroundColor(ContextCompat.getColor(this, R.color.red));
                                        simpleTableHeaderAdapter.setTextColor(ContextCompat.getColor(this, R.color.table_header_text));
                                        tableView.setHeaderAdapter(simpleTableHeaderAdapter);
                                        // Table data adapter
                                        tableView.setDataAdapter(new SimpleTableDataAdapter(this, dataList, tableView));
                                        tableView.setLayoutParams(params);

                                        // The table takes the first pane and the donut the second.
                                        spL_chart.addView(tableView);
                                        pieData.setValueTextSize(30f);
                                        pieData.setValueTypeface(Typeface.DEFAULT_BOLD);
                                        l.setTextSize(30f);
                                        l.setFormSize(30f);
                                        spL_chart.addView(mChart);
                                        parent.addView(spL_chart);

                                        if(android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.JELLY_BEAN)
                                        {
                                            spL_chart.setSplitterDrawable(ContextCompat.getDrawable(this, R.drawable.splitter_bg_v));
                                            spL_chart.setSplitterDraggingDrawable(ContextCompat.getDrawable(this, R.drawable.splitter_bg_h));
                                        }
                                        else
                                        {
                                            spL_chart.setSplitterDrawable(ContextCompat.getDrawable(this, R.drawable.splitter_bg_v));
                                            spL_chart.setSplitterDraggingDrawable(ContextCompat.getDrawable(this, R.drawable.splitter_bg_h));
                                        }

                                        spL_chart.setOrientation(0);
                                        spL_chart.setSplitterSize(25);
                                        // Half the screen width.
                                        int metrics = CommonUtils.getScreenWidth(this) / 2;
                                        System.out.println("landscapemodeScreenWidth:: "+CommonUtils.getScreenWidth(this)+"  heightForPosition::"+metrics);
                                        spL_chart.setSplitterPosition(metrics);
                                    }
                                    else
                                    {
                                        // Tablet landscape donut without table: the chart alone
                                        // with 30-size bold text.
                                        pieData.setValueTextSize(30f);
                                        pieData.setValueTypeface(Typeface.DEFAULT_BOLD);
                                        l.setTextSize(30f);
                                        l.setFormSize(30f);
                                        parent.addView(mChart);
                                    }
                                }
                                else
                                {
                                    if(isListDatawithreport.trim().toLowerCase().equalsIgnoreCase("t"))
                                    {
                                        // Tablet portrait donut with table. The pane is a local
                                        // variable without an id.
                                        SplitPaneLayout spL_chart=new SplitPaneLayout(this);

                                        spL_chart.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

                                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                                                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);

                                        // column count: serial number plus captions
                                        int colCount = repcaption.size() + 1;
                                        // body rows
                                        int rowCount = iviewrowArraylist.size();

                                        List<String[]> dataList = new ArrayList<String[]>();

                                        // Table View
                                        TableView tableView= new TableView(this);


                                        tableView.setColumnCount(colCount);

                                        // Table rows
                                        for (int row = 0; row < rowCount; row++)
                                        {
                                            String[] dataArray = new String[colCount];

                                            for (int column = 0; column < colCount; column++)
                                            {
                                                if (column == 0)
                                                {
                                                    dataArray[column] = String.valueOf(row + 1);
                                                }
                                                else
                                                {
                                                    String hmKeyField = repcaption.get(column - 1);

                                                    for (String key : iviewrowArraylist.get(row).keySet())
                                                    {

                                                        // Unmatched cells stay null.
                                                        if (hmKeyField.toLowerCase().trim().equalsIgnoreCase(key.toLowerCase().trim()))
                                                        {
                                                            String hmData = iviewrowArraylist.get(row).get(key);
                                                            System.out.println("TableDataAdapterhmKeyField:: " + key + "  hmData:: " + hmData);

                                                            dataArray[column] = hmData;
                                                        }
                                                    }
                                                }
                                            }
                                            dataList.add(dataArray);
                                        }

                                        List<String> data = new ArrayList<String>();
                                        data.add(0,"S.No");
                                        data.addAll(repcaption);
                                        String[] repcaptionArray = data.toArray(new String[data.size()]);

                                        // Table header adapter
                                        SimpleTableHeaderAdapter simpleTableHeaderAdapter = new SimpleTableHeaderAdapter(this, repcaptionArray);
                                        tableView.setHeaderBackgroundColor(ContextCompat.getColor(this, R.color.red));
                                        simpleTableHeaderAdapter.setTextColor(ContextCompat.getColor(this, R.color.table_header_text));
                                        tableView.setHeaderAdapter(simpleTableHeaderAdapter);
                                        // Table data adapter
                                        tableView.setDataAdapter(new SimpleTableDataAdapter(this, dataList,tableView));
                                        tableView.setLayoutParams(params);

                                        spL_chart.addView(tableView);
                                        pieData.setValueTextSize(30f);
                                        pieData.setValueTypeface(Typeface.DEFAULT_BOLD);
                                        l.setTextSize(30f);
                                        l.setFormSize(30f);
                                        spL_chart.addView(mChart);
                                        parent.addView(spL_chart);

                                        if(android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.JELLY_BEAN)
                                        {
                                            spL_chart.setSplitterDrawable(ContextCompat.getDrawable(this, R.drawable.splitter_bg_v));
                                            spL_chart.setSplitterDraggingDrawable(ContextCompat.getDrawable(this, R.drawable.splitter_bg_h));
                                        }
                                        else
                                        {
                                            spL_chart.setSplitterDrawable(ContextCompat.getDrawable(this, R.drawable.splitter_bg_v));
                                            spL_chart.setSplitterDraggingDrawable(ContextCompat.getDrawable(this, R.drawable.splitter_bg_h));
                                        }

                                        // Orientation 1 at a third of the screen height.
                                        spL_chart.setOrientation(1);
                                        spL_chart.setSplitterSize(25);
                                        spL_chart.setSplitterPosition(CommonUtils.getScreenHeight(this) / 3);
                                    }
                                    else {

                                        // Tablet portrait donut without table: the chart alone.
                                        pieData.setValueTextSize(30f);
                                        pieData.setValueTypeface(Typeface.DEFAULT_BOLD);
                                        l.setTextSize(30f);
                                        l.setFormSize(30f);
                                        parent.addView(mChart);
                                    }
                                }
                            }
                            else
                            {
                                if (CommonUtils.isDeviceLandscape(this))
                                {
                                    if(isListDatawithreport.trim().toLowerCase().equalsIgnoreCase("t"))
                                    {
                                        // Phone landscape donut with table. The pane goes into the
                                        // spL_chart field with id 8563.
                                        spL_chart = new SplitPaneLayout(this);
                                        spL_chart.setId(8563);

                                        spL_chart.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

                                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                                                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);

                                        // column count: serial number plus captions
                                        int colCount = repcaption.size() + 1;
                                        // body rows
                                        int rowCount = iviewrowArraylist.size();

                                        List<String[]> dataList = new ArrayList<String[]>();

                                        // Table View
                                        TableView tableView= new TableView(this);


                                        tableView.setColumnCount(colCount);

                                        // Table rows
                                        for (int row = 0; row < rowCount; row++)
                                        {
                                            String[] dataArray = new String[colCount];

                                            for (int column = 0; column < colCount; column++)
                                            {
                                                if (column == 0)
                                                {
                                                    dataArray[column] = String.valueOf(row + 1);
                                                }
                                                else
                                                {
                                                    String hmKeyField = repcaption.get(column - 1);

                                                    for (String key : iviewrowArraylist.get(row).keySet())
                                                    {

                                                        // The same caption-to-key match as the other tables.
                                                        if (hmKeyField.toLowerCase().trim().equalsIgnoreCase(key.toLowerCase().trim()))
                                                        {
                                                            String hmData = iviewrowArraylist.get(row).get(key);
                                                            System.out.println("TableDataAdapterhmKeyField:: " + key + "  hmData:: " + hmData);

                                                            dataArray[column] = hmData;
                                                        }
                                                    }
                                                }
                                            }
                                            dataList.add(dataArray);
                                        }

                                        List<String> data = new ArrayList<String>();
                                        data.add(0,"S.No");
                                        data.addAll(repcaption);
                                        String[] repcaptionArray = data.toArray(new String[data.size()]);

                                        // Table header adapter
                                        SimpleTableHeaderAdapter simpleTableHeaderAdapter = new SimpleTableHeaderAdapter(this,repcaptionArray);
                                        tableView.setHeaderBackgroundColor(ContextCompat.getColor(this, R.color.red));
                                        simpleTableHeaderAdapter.setTextColor(ContextCompat.getColor(this, R.color.table_header_text));
                                        tableView.setHeaderAdapter(simpleTableHeaderAdapter);
                                        // Table data adapter
                                        tableView.setDataAdapter(new SimpleTableDataAdapter(this, dataList, tableView));
                                        tableView.setLayoutParams(params);

                                        spL_chart.addView(tableView);
                                        // 15-size bold values and legend on phones.
                                        pieData.setValueTextSize(15f);
                                        pieData.setValueTypeface(Typeface.DEFAULT_BOLD);
                                        l.setTextSize(15f);
                                        l.setFormSize(15f);
                                        spL_chart.addView(mChart);
                                        parent.addView(spL_chart);

                                        if(android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.JELLY_BEAN)
                                        {
                                            spL_chart.setSplitterDrawable(ContextCompat.getDrawable(this, R.drawable.splitter_bg_v));
                                            spL_chart.setSplitterDraggingDrawable(ContextCompat.getDrawable(this, R.drawable.splitter_bg_h));
                                        }
                                        else
                                        {
                                            spL_chart.setSplitterDrawable(ContextCompat.getDrawable(this, R.drawable.splitter_bg_v));
                                            spL_chart.setSplitterDraggingDrawable(ContextCompat.getDrawable(this, R.drawable.splitter_bg_h));
                                        }

                                        spL_chart.setOrientation(0);
                                        spL_chart.setSplitterSize(25);
                                        // Half the screen width.
                                        int metrics = CommonUtils.getScreenWidth(this) / 2;
                                        spL_chart.setSplitterPosition(metrics);
                                    }
                                    else {

                                        // Phone landscape donut without table.
                                        pieData.setValueTextSize(15f);
                                        pieData.setValueTypeface(Typeface.DEFAULT_BOLD);
                                        l.setTextSize(15f);
                                        l.setFormSize(15f);
                                        parent.addView(mChart);
                                    }
                                }
                                else
                                {
                                    if(isListDatawithreport.trim().toLowerCase().equalsIgnoreCase("t"))
                                    {
                                        // Phone portrait donut with table. The pane is a local
                                        // variable without an id.
                                        SplitPaneLayout spL_chart=new SplitPaneLayout(this);

                                        spL_chart.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

                                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                                                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);

                                        // column count: serial number plus captions
                                        int colCount = repcaption.size() + 1;
                                        // body rows
                                        int rowCount = iviewrowArraylist.size();

                                        List<String[]> dataList = new ArrayList<String[]>();

                                        // Table View
                                        TableView tableView= new TableView(this);


                                        tableView.setColumnCount(colCount);

                                        // Table rows
                                        for (int row = 0; row < rowCount; row++)
                                        {
                                            String[] dataArray = new String[colCount];

                                            for (int column = 0; column < colCount; column++)
                                            {
                                                if (column == 0)
                                                {
                                                    dataArray[column] = String.valueOf(row + 1);
                                                }
                                                else
                                                {
                                                    String hmKeyField = repcaption.get(column - 1);

                                                    for (String key : iviewrowArraylist.get(row).keySet())
                                                    {

                                                        // The last matching row key supplies the cell.
                                                        if (hmKeyField.toLowerCase().trim().equalsIgnoreCase(key.toLowerCase().trim()))
                                                        {
                                                            String hmData = iviewrowArraylist.get(row).get(key);
                                                            System.out.println("TableDataAdapterhmKeyField:: " + key + "  hmData:: " + hmData);

                                                            dataArray[column] = hmData;
                                                        }
                                                    }
                                                }
                                            }
                                            dataList.add(dataArray);
                                        }

                                        List<String> data = new ArrayList<String>();
                                        data.add(0,"S.No");
                                        data.addAll(repcaption);
                                        String[] repcaptionArray = data.toArray(new String[data.size()]);

                                        // Table header adapter
                                        SimpleTableHeaderAdapter simpleTableHeaderAdapter = new SimpleTableHeaderAdapter(this, repcaptionArray);
                                        tableView.setHeaderBackgroundColor(ContextCompat.getColor(this, R.color.red));
                                        simpleTableHeaderAdapter.setTextColor(ContextCompat.getColor(this, R.color.table_header_text));
                                        tableView.setHeaderAdapter(simpleTableHeaderAdapter);
                                        // Table data adapter
                                        tableView.setDataAdapter(new SimpleTableDataAdapter(this, dataList,tableView));
                                        tableView.setLayoutParams(params);

                                        spL_chart.addView(tableView);
                                        pieData.setValueTextSize(15f);
                                        pieData.setValueTypeface(Typeface.DEFAULT_BOLD);
                                        l.setTextSize(15f);
                                        l.setFormSize(15f);
                                        spL_chart.addView(mChart);
                                        parent.addView(spL_chart);

                                        if(android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.JELLY_BEAN)
                                        {
                                            spL_chart.setSplitterDrawable(ContextCompat.getDrawable(this, R.drawable.splitter_bg_v));
                                            spL_chart.setSplitterDraggingDrawable(ContextCompat.getDrawable(this, R.drawable.splitter_bg_h));
                                        }
                                        else
                                        {
                                            spL_chart.setSplitterDrawable(ContextCompat.getDrawable(this, R.drawable.splitter_bg_v));
                                            spL_chart.setSplitterDraggingDrawable(ContextCompat.getDrawable(this, R.drawable.splitter_bg_h));
                                        }

                                        spL_chart.setOrientation(1);
                                        spL_chart.setSplitterSize(25);
                                        // A third of the screen height.
                                        spL_chart.setSplitterPosition(CommonUtils.getScreenHeight(this) / 3);
                                    }
                                    else {

                                        // Phone portrait donut without table.
                                        pieData.setValueTextSize(15f);
                                        pieData.setValueTypeface(Typeface.DEFAULT_BOLD);
                                        l.setTextSize(15f);
                                        l.setFormSize(15f);
                                        parent.addView(mChart);
                                    }

                                }
                            }

                        } else {
                            Snackbar snackbar = Snackbar.make(parent, "No Data Found", 5000);
                            snackbar.getView().getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
                            snackbar.getView().setBackgroundColor(ContextCompat.getColor(ChartActivity.this, android.R.color.holo_red_light));
                            snackbar.show();
                        }
                    }

                }
                else if (arrayChartType.get(i).equalsIgnoreCase("line"))
                {
                    // title text view
                    TextView tv = new TextView(getApplicationContext());
                    tv.setText(title);
                    tv.setTextColor(Color.parseColor("#000000"));
                    tv.setTextSize(25);

                    //line chart
                    LineChart mChart = new LineChart(ChartActivity.this);
                    mChart.setLayoutParams(new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT,
                            LinearLayout.LayoutParams.MATCH_PARENT));

                    // The line chart reads the same result, headrow and row structure as the
                    // others.
                    jsonArrayResult = jsonObjectInitial.getJSONArray("result");
                    ReportviewModel reportviewModel =new ReportviewModel();
                    System.out.println("ArraylengthResult : "+jsonArrayResult.toString());
                    for (int kkk = 0; kkk < jsonArrayResult.length(); kkk++)
                    {
                        JSONObject explrObject1 = jsonArrayResult.getJSONObject(kkk);
                        JSONObject explrObject1simple = explrObject1.getJSONObject("headrow");

                        // Reset for each result element.
                        repcaption.clear();
                        repvalue.clear();

                        Iterator iterator =explrObject1simple.keys();
                        while (iterator.hasNext())
                        {
                            Object innerobject1 = iterator.next();
                            String str = (String) innerobject1;
                            // The same bookkeeping keys are left out of the columns.
                            if(str.equalsIgnoreCase("rowno")||str.equalsIgnoreCase("axrowtype")||str.equalsIgnoreCase("axp__font")||str.equalsIgnoreCase("reccount")||str.equalsIgnoreCase("totalrows")||str.equalsIgnoreCase("datarows")||str.equalsIgnoreCase("pagesize"))
                            {
                                Log.v("category key no", str);
                            }
                            else
                            {
                                Log.v("category key", str);
                                JSONObject innerJObject2 = explrObject1simple.getJSONObject(str);
                                System.out.println("innerJObject   : " +  innerJObject2);
                                Reportmodel reportmodel=new Reportmodel();

                                reportmodel.setCaptionname(str);
                                reportmodel.setWidth(innerJObject2.optString("width"));
                                reportmodel.setDec(innerJObject2.optString("dec"));
                                reportmodel.setAlign(innerJObject2.optString("align"));
                                String str_value=innerJObject2.optString("type");
                                reportmodel.setType(str_value);
                                reportmodel.setHlink(innerJObject2.optString("hlink"));
                                reportmodel.setPop(innerJObject2.optString("pop"));
                                reportmodel.setHltype(innerJObject2.optString("hltype"));
                                reportmodel.setMap(innerJObject2.optString("map"));
                                reportmodel.setHide(innerJObject2.optString("hide"));

                                System.out.println("innerJObject  str_value  : " +  str+" type : "+str_value);

                                reportviewModel.fields.add(reportmodel);
                                str= str.substring(0, 1).toUpperCase() + str.substring(1);
                                repcaption.add(str);
                                headrowreportArrayList.add(reportmodel);
                            }
                        }
                        // Rebuilds chartDTLlist from the current headers before any row is read.
                        setDataFor_ChartAxis(headrowreportArrayList);

                        JSONArray jsonArray = explrObject1.getJSONArray("row");
                        Log.e("key",""+jsonArray);
                        System.out.println("ArraylengthRow : "+jsonArray.length());
                        // One point per row whose y value parses, all in a single line.
                        ArrayList<Entry> values1 = new ArrayList<>();

                        ArrayList<String> qdates = new ArrayList<>();
                        ArrayList<String> yaxisBarXLabels = new ArrayList<>();

                        for (int jj = 0; jj < jsonArray.length(); jj++)
                        {
                            JSONObject keyHolder = jsonArray.getJSONObject(jj);
                            // Each row enters the table list whether or not its y value parses.
                            LinkedHashMap<String, String> hmTransactionIjsonDuplicate = CommonUtils.iterateOverJSONLinkedHashMapChart(keyHolder,headrowreportArrayList);
                            iviewrowArraylist.add(hmTransactionIjsonDuplicate);
                            for(int c=0;c<chartDTLlist.size();c++)
                            {
                                if(iname.equalsIgnoreCase(chartDTLlist.get(c).getIviewname()))
                                {
                                    x_clmn=chartDTLlist.get(c).getX_column();
                                    y_clmn=chartDTLlist.get(c).getY_column();
                                    chart_lbl=chartDTLlist.get(c).getChart_label();
                                }
                            }
                            // The label, x and y texts come from the three derived columns; a
                            // missing key throws and ends all drawing.
                            String objectString2 = keyHolder.getString(chart_lbl);
                            String objectString = keyHolder.getString(x_clmn);
                            String objectString3 = keyHolder.getString(y_clmn);
                            qdates.add(objectString2);
                            yaxisBarXLabels.add(objectString);

                            System.out.println("objectStringBar: " + objectString2 + "  objectString2 :" + objectString+"  : "+objectString3);
                            Log.e("keyvalue", "" + keyHolder);
                            // Unlike the other charts, this records the y text as well, in
                            // valueschartlinelistseries.
                            valueschartlinelistseries.add(new Valuesmodel(objectString, objectString3,objectString2));

                            try
                            {
                                // The point's x is the row index and its y the y column without
                                // commas, e.g. row 3 with 1,000 gives Entry(3, 1000). Unlike the
                                // bar charts, negative values are kept.
                                values1.add(new Entry(jj, Float.parseFloat(objectString3.replaceAll(",",""))));
                            }
                            catch (NumberFormatException e)
                            {
                                e.printStackTrace();
                            }

                        }

                        // With no parsable value the Invalid Records snackbar appears, yet the
                        // chart without data is still placed in the layout below.
                        if (values1.size()>0)
                        {
                            // The single data set is labelled with the caption.
                            LineDataSet lineDataSet1 = new LineDataSet(values1, lcaption);
                            int[] colorsSet= ColorTemplate.Any_COLORS;
                            // The colour is picked at random from the palette on every draw, so a
                            // redraw after a configuration change may change it.
                            int colorRandom= colorsSet[new Random().nextInt(colorsSet.length)];
                            lineDataSet1.setColors(new int[] { colorRandom });
                            lineDataSet1.setCubicIntensity(0.2f);
                            lineDataSet1.setLineWidth(1f);
                            lineDataSet1.setDrawCircleHole(false);
                            lineDataSet1.setValueTextSize(9f);

                            XAxis xAxis = mChart.getXAxis();
                            xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
                            xAxis.setEnabled(true);
                            xAxis.setTypeface(mTf);
                            xAxis.setDrawGridLines(false);
                            xAxis.setDrawAxisLine(true);
                            xAxis.setGranularity(1f);
                            xAxis.setDrawLabels(true);
                            // The x axis labels come from the x column texts in row order.
                            xAxis.setValueFormatter(new ReportChartXAxisValueFormatter(yaxisBarXLabels));

                            YAxis leftAxis = mChart.getAxisLeft();
                            leftAxis.setTypeface(mTf);
                            leftAxis.setLabelCount(5, false);
                            leftAxis.setSpaceTop(20f);
                            // The left axis starts at 0 with 20 percent headroom. The right axis
                            // gets the same settings but is hidden.
                            leftAxis.setAxisMinimum(0f);

                            YAxis rightAxis = mChart.getAxisRight();
                            rightAxis.setTypeface(mTf);
                            rightAxis.setLabelCount(5, false);
                            rightAxis.setSpaceTop(20f);
                            rightAxis.setAxisMinimum(0f);
                            rightAxis.setEnabled(false);

                            LineData data = new LineData(lineDataSet1);


                            // set data
                            data.setValueFormatter(new MyValueFormatter());
                            Log.e("linedatafff", "" + data.getDataSets());
                            mChart.setData(data);
                            mChart.animateY(750);
                            mChart.getDescription().setEnabled(false);
                            // Called after the data is set: at most 5 points are visible at once.
                            mChart.setVisibleXRangeMaximum(5f);
                        }
                        else
                        {
                            Snackbar snackbar = Snackbar.make(parent, "Invalid Records", 5000);
                            snackbar.getView().getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
                            snackbar.getView().setBackgroundColor(ContextCompat.getColor(ChartActivity.this, android.R.color.holo_red_light));
                            snackbar.show();

                        }

                        Legend l = mChart.getLegend();
                        mChart.getLegend().setWordWrapEnabled(true);
                        l.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
                        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.LEFT);
                        l.setOrientation(Legend.LegendOrientation.HORIZONTAL);
                        l.setForm(Legend.LegendForm.LINE);
                        // The legend is turned off, so the size settings below do not show.
                        l.setEnabled(false);
                        l.setDrawInside(false);
                        l.setXEntrySpace(7f);
                        l.setYEntrySpace(0f);
                        l.setYOffset(10f);

                        if (tabletSize)
                        {
                            // Fixed viewport offsets in pixels, 50 on each side on tablets and 100
                            // on phones; setting them turns off the chart's own offset
                            // calculation.
                            mChart.setViewPortOffsets(50,50,50,50);


                            if (CommonUtils.isDeviceLandscape(this))
                            {
                                if(isListDatawithreport.trim().toLowerCase().equalsIgnoreCase("t"))
                                {
                                    // Tablet landscape line chart with table. The pane goes into
                                    // the spL_chart field with id 8563.
                                    spL_chart = new SplitPaneLayout(this);
                                    spL_chart.setId(8563);

                                    spL_chart.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

                                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                                            LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);

                                    // column count: serial number plus captions
                                    int colCount = repcaption.size() + 1;
                                    // body rows
                                    int rowCount = iviewrowArraylist.size();

                                    List<String[]> dataList = new ArrayList<String[]>();

                                    // Table View
                                    TableView tableView= new TableView(this);


                                    tableView.setColumnCount(colCount);

                                    // Table rows
                                    for (int row = 0; row < rowCount; row++)
                                    {
                                        String[] dataArray = new String[colCount];

                                        for (int column = 0; column < colCount; column++)
                                        {
                                            if (column == 0)
                                            {
                                                dataArray[column] = String.valueOf(row + 1);
                                            }
                                            else
                                            {
                                                String hmKeyField = repcaption.get(column - 1);

                                                for (String key : iviewrowArraylist.get(row).keySet())
                                                {
                                                    // A trimmed, case-insensitive caption match.
                                                    if (hmKeyField.toLowerCase().trim().equalsIgnoreCase(key.toLowerCase().trim()))
                                                    {
                                                        String hmData = iviewrowArraylist.get(row).get(key);
                                                        System.out.println("TableDataAdapterhmKeyField:: " + key + "  hmData:: " + hmData);

                                                        dataArray[column] = hmData;
                                                    }
                                                }
                                            }
                                        }
                                        dataList.add(dataArray);
                                    }

                                    List<String> data = new ArrayList<String>();
                                    data.add(0,"S.No");
                                    data.addAll(repcaption);
                                    String[] repcaptionArray = data.toArray(new String[data.size()]);

                                    // Table header adapter
                                    SimpleTableHeaderAdapter simpleTableHeaderAdapter = new SimpleTableHeaderAdapter(this,repcaptionArray);
                                    tableView.setHeaderBackgroundColor(ContextCompat.getColor(this, R.color.red));
                                    simpleTableHeaderAdapter.setTextColor(ContextCompat.getColor(this, R.color.table_header_text));
                                    tableView.setHeaderAdapter(simpleTableHeaderAdapter);
                                    // Table data adapter
                                    tableView.setDataAdapter(new SimpleTableDataAdapter(this, dataList, tableView));
                                    tableView.setLayoutParams(params);

                                    // The table takes the first pane and the line chart the
                                    // second.
                                    spL_chart.addView(tableView);
                                    l.setTextSize(30f);
                                    l.setFormSize(30f);

                                    spL_chart.addView(mChart);

                                    parent.addView(spL_chart);
                                    if(android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.JELLY_BEAN)
                                    {
                                        spL_chart.setSplitterDrawable(ContextCompat.getDrawable(this, R.drawable.splitter_bg_v));
                                        spL_chart.setSplitterDraggingDrawable(ContextCompat.getDrawable(this, R.drawable.splitter_bg_h));
                                    }
                                    else
                                    {
                                        spL_chart.setSplitterDrawable(ContextCompat.getDrawable(this, R.drawable.splitter_bg_v));
                                        spL_chart.setSplitterDraggingDrawable(ContextCompat.getDrawable(this, R.drawable.splitter_bg_h));
                                    }

                                    spL_chart.setOrientation(0);
                                    spL_chart.setSplitterSize(25);
                                    // Half the screen width.
                                    int metrics = CommonUtils.getScreenWidth(this) / 2;
                                    System.out.println("landscapemodeScreenWidth:: " + CommonUtils.getScreenWidth(ChartActivity.this) + "  heightForPosition::" + metrics);
                                    spL_chart.setSplitterPosition(metrics);
                                }
                                else
                                {
                                    // Tablet landscape line chart without table: the chart alone.
                                    l.setTextSize(30f);
                                    l.setFormSize(30f);
                                    parent.addView(mChart);
                                }
                            }
                            else
                            {
                                if(isListDatawithreport.trim().toLowerCase().equalsIgnoreCase("t"))
                                {
                                    // Tablet portrait line chart with table. The pane is a local
                                    // variable without an id.
                                    SplitPaneLayout spL_chart = new SplitPaneLayout(this);

                                    spL_chart.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

                                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                                            LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);

                                    // column count: serial number plus captions
                                    int colCount = repcaption.size() + 1;
                                    // body rows
                                    int rowCount = iviewrowArraylist.size();

                                    List<String[]> dataList = new ArrayList<String[]>();

                                    // Table View
                                    TableView tableView= new TableView(this);


                                    tableView.setColumnCount(colCount);

                                    // Table rows
                                    for (int row = 0; row < rowCount; row++)
                                    {
                                        String[] dataArray = new String[colCount];

                                        for (int column = 0; column < colCount; column++)
                                        {
                                            if (column == 0)
                                            {
                                                dataArray[column] = String.valueOf(row + 1);
                                            }
                                            else
                                            {
                                                String hmKeyField = repcaption.get(column - 1);

                                                for (String key : iviewrowArraylist.get(row).keySet())
                                                {
                                                    // Unmatched cells stay null.
                                                    if (hmKeyField.toLowerCase().trim().equalsIgnoreCase(key.toLowerCase().trim()))
                                                    {
                                                        String hmData = iviewrowArraylist.get(row).get(key);
                                                        System.out.println("TableDataAdapterhmKeyField:: " + key + "  hmData:: " + hmData);

                                                        dataArray[column] = hmData;
                                                    }
                                                }
                                            }
                                        }
                                        dataList.add(dataArray);
                                    }

                                    List<String> data = new ArrayList<String>();
                                    data.add(0,"S.No");
                                    data.addAll(repcaption);
                                    String[] repcaptionArray = data.toArray(new String[data.size()]);

                                    // Table header adapter
                                    SimpleTableHeaderAdapter simpleTableHeaderAdapter = new SimpleTableHeaderAdapter(this, repcaptionArray);
                                    tableView.setHeaderBackgroundColor(ContextCompat.getColor(this, R.color.red));
                                    simpleTableHeaderAdapter.setTextColor(ContextCompat.getColor(this, R.color.table_header_text));
                                    tableView.setHeaderAdapter(simpleTableHeaderAdapter);
                                    // Table data adapter
                                    tableView.setDataAdapter(new SimpleTableDataAdapter(this, dataList,tableView));
                                    tableView.setLayoutParams(params);

                                    spL_chart.addView(tableView);
                                    l.setTextSize(30f);
                                    l.setFormSize(30f);
                                    spL_chart.addView(mChart);
                                    parent.addView(spL_chart);

                                    if(android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.JELLY_BEAN)
                                    {
                                        spL_chart.setSplitterDrawable(ContextCompat.getDrawable(this, R.drawable.splitter_bg_v));
                                        spL_chart.setSplitterDraggingDrawable(ContextCompat.getDrawable(this, R.drawable.splitter_bg_h));
                                    }
                                    else
                                    {
                                        spL_chart.setSplitterDrawable(ContextCompat.getDrawable(this, R.drawable.splitter_bg_v));
                                        spL_chart.setSplitterDraggingDrawable(ContextCompat.getDrawable(this, R.drawable.splitter_bg_h));
                                    }

                                    // Orientation 1 at a third of the screen height.
                                    spL_chart.setOrientation(1);
                                    spL_chart.setSplitterSize(25);
                                    spL_chart.setSplitterPosition(CommonUtils.getScreenHeight(this) / 3);
                                }
                                else {

                                    // Tablet portrait line chart without table.
                                    l.setTextSize(30f);
                                    l.setFormSize(30f);
                                    parent.addView(mChart);
                                }

                            }
                        }
                        else
                        {
                            // Phones use the larger 100-pixel offsets on every side.
                            mChart.setViewPortOffsets(100,100,100,100);

                            if (CommonUtils.isDeviceLandscape(this))
                            {
                                if(isListDatawithreport.trim().toLowerCase().equalsIgnoreCase("t"))
                                {
                                    // Phone landscape line chart with table. The pane goes into
                                    // the spL_chart field with id 8563.
                                    spL_chart = new SplitPaneLayout(this);
                                    spL_chart.setId(8563);

                                    spL_chart.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

                                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                                            LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);

                                    // column count: serial number plus captions
                                    int colCount = repcaption.size() + 1;
                                    // body rows
                                    int rowCount = iviewrowArraylist.size();

                                    List<String[]> dataList = new ArrayList<String[]>();

                                    // Table View
                                    TableView tableView= new TableView(this);


                                    tableView.setColumnCount(colCount);

                                    // Table rows
                                    for (int row = 0; row < rowCount; row++)
                                    {
                                        String[] dataArray = new String[colCount];

                                        for (int column = 0; column < colCount; column++)
                                        {
                                            if (column == 0)
                                            {
                                                dataArray[column] = String.valueOf(row + 1);
                                            }
                                            else
                                            {
                                                String hmKeyField = repcaption.get(column - 1);

                                                for (String key : iviewrowArraylist.get(row).keySet())
                                                {
                                                    // The last matching row key supplies the cell.
                                                    if (hmKeyField.toLowerCase().trim().equalsIgnoreCase(key.toLowerCase().trim()))
                                                    {
                                                        String hmData = iviewrowArraylist.get(row).get(key);
                                                        System.out.println("TableDataAdapterhmKeyField:: " + key + "  hmData:: " + hmData);

                                                        dataArray[column] = hmData;
                                                    }
                                                }
                                            }
                                        }
                                        dataList.add(dataArray);
                                    }

                                    List<String> data = new ArrayList<String>();
                                    data.add(0,"S.No");
                                    data.addAll(repcaption);
                                    String[] repcaptionArray = data.toArray(new String[data.size()]);

                                    // Table header adapter
                                    SimpleTableHeaderAdapter simpleTableHeaderAdapter = new SimpleTableHeaderAdapter(this,repcaptionArray);
                                    tableView.setHeaderBackgroundColor(ContextCompat.getColor(this, R.color.red));
                                    simpleTableHeaderAdapter.setTextColor(ContextCompat.getColor(this, R.color.table_header_text));
                                    tableView.setHeaderAdapter(simpleTableHeaderAdapter);
                                    // Table data adapter
                                    tableView.setDataAdapter(new SimpleTableDataAdapter(this, dataList, tableView));
                                    tableView.setLayoutParams(params);

                                    spL_chart.addView(tableView);
                                    l.setTextSize(15f);
                                    l.setFormSize(15f);
                                    spL_chart.addView(mChart);
                                    parent.addView(spL_chart);

                                    if(android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.JELLY_BEAN)
                                    {
                                        spL_chart.setSplitterDrawable(ContextCompat.getDrawable(this, R.drawable.splitter_bg_v));
                                        spL_chart.setSplitterDraggingDrawable(ContextCompat.getDrawable(this, R.drawable.splitter_bg_h));
                                    }
                                    else
                                    {
                                        spL_chart.setSplitterDrawable(ContextCompat.getDrawable(this, R.drawable.splitter_bg_v));
                                        spL_chart.setSplitterDraggingDrawable(ContextCompat.getDrawable(this, R.drawable.splitter_bg_h));
                                    }

                                    spL_chart.setOrientation(0);
                                    spL_chart.setSplitterSize(25);
                                    // Half the screen width.
                                    int metrics = CommonUtils.getScreenWidth(this) / 2;
                                    spL_chart.setSplitterPosition(metrics);
                                }
                                else {

                                    // Phone landscape line chart without table.
                                    l.setTextSize(15f);
                                    l.setFormSize(15f);
                                    parent.addView(mChart);
                                }
                            }
                            else
                            {
                                if(isListDatawithreport.trim().toLowerCase().equalsIgnoreCase("t"))
                                {
                                    // Phone portrait line chart with table. The pane is a local
                                    // variable without an id.
                                    SplitPaneLayout spL_chart = new SplitPaneLayout(this);

                                    spL_chart.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

                                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                                            LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);

                                    // column count: serial number plus captions
                                    int colCount = repcaption.size() + 1;
                                    // body rows
                                    int rowCount = iviewrowArraylist.size();

                                    List<String[]> dataList = new ArrayList<String[]>();

                                    // Table View
                                    TableView tableView= new TableView(this);


                                    tableView.setColumnCount(colCount);

                                    // Table rows
                                    for (int row = 0; row < rowCount; row++)
                                    {
                                        String[] dataArray = new String[colCount];

                                        for (int column = 0; column < colCount; column++)
                                        {
                                            if (column == 0)
                                            {
                                                dataArray[column] = String.valueOf(row + 1);
                                            }
                                            else
                                            {
                                                String hmKeyField = repcaption.get(column - 1);

                                                for (String key : iviewrowArraylist.get(row).keySet())
                                                {
                                                    // The same trimmed, case-insensitive match as the
                                                    // other tables.
                                                    if (hmKeyField.toLowerCase().trim().equalsIgnoreCase(key.toLowerCase().trim()))
                                                    {
                                                        String hmData = iviewrowArraylist.get(row).get(key);
                                                        System.out.println("TableDataAdapterhmKeyField:: " + key + "  hmData:: " + hmData);

                                                        dataArray[column] = hmData;
                                                    }
                                                }
                                            }
                                        }
                                        dataList.add(dataArray);
                                    }

                                    List<String> data = new ArrayList<String>();
                                    data.add(0,"S.No");
                                    data.addAll(repcaption);
                                    String[] repcaptionArray = data.toArray(new String[data.size()]);

                                    // Table header adapter
                                    SimpleTableHeaderAdapter simpleTableHeaderAdapter = new SimpleTableHeaderAdapter(this, repcaptionArray);
                                    tableView.setHeaderBackgroundColor(ContextCompat.getColor(this, R.color.red));
                                    simpleTableHeaderAdapter.setTextColor(ContextCompat.getColor(this, R.color.table_header_text));
                                    tableView.setHeaderAdapter(simpleTableHeaderAdapter);
                                    // Table data adapter
                                    tableView.setDataAdapter(new SimpleTableDataAdapter(this, dataList,tableView));
                                    tableView.setLayoutParams(params);

                                    spL_chart.addView(tableView);
                                    l.setTextSize(15f);
                                    l.setFormSize(15f);
                                    spL_chart.addView(mChart);
                                    parent.addView(spL_chart);

                                    if(android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.JELLY_BEAN)
                                    {
                                        spL_chart.setSplitterDrawable(ContextCompat.getDrawable(this, R.drawable.splitter_bg_v));
                                        spL_chart.setSplitterDraggingDrawable(ContextCompat.getDrawable(this, R.drawable.splitter_bg_h));
                                    }
                                    else
                                    {
                                        spL_chart.setSplitterDrawable(ContextCompat.getDrawable(this, R.drawable.splitter_bg_v));
                                        spL_chart.setSplitterDraggingDrawable(ContextCompat.getDrawable(this, R.drawable.splitter_bg_h));
                                    }

                                    spL_chart.setOrientation(1);
                                    spL_chart.setSplitterSize(25);
                                    // A third of the screen height.
                                    spL_chart.setSplitterPosition(CommonUtils.getScreenHeight(this) / 3);
                                }
                                else {

                                    // Phone portrait line chart without table.
                                    l.setTextSize(15f);
                                    l.setFormSize(15f);
                                    parent.addView(mChart);
                                }
                            }
                        }
                    }

                }

                // Logged once per recorded response. A type that matches none of the six branches
                // reaches only this line and draws nothing.
                System.out.println("arrayChartTypeValue : " + arrayChartType.size() + "  : " + arrayChartType.get(i));
            }
        }

        catch (JSONException e)
        {
            // A JSONException from any response stops the loop. Charts already drawn for earlier
            // responses stay in the layout.
            e.printStackTrace();
        }


        // Hidden after drawing, which also covers the redraw path from onConfigurationChanged.
        CommonUtils.hideProgressDialog(pDialog);
        System.out.println("listvalueOnSecondAPI :: " + chartlistItem.size());
        System.out.println("finalArrayValueOnSecondAPILast: " + array.toString());
    }





    /**
     * Inflates menu_chart when the menu is first built and again after each invalidateOptionsMenu
     * from the params parse.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        getMenuInflater().inflate(R.menu.menu_chart, menu);
        return true;
    }


    /**
     * The toolbar's up arrow behaves like the back key. The call then still falls through to the
     * superclass handler and returns its result.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {


        if (item.getItemId() == android.R.id.home) {
            super.onBackPressed();
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Android calls this only for changes the manifest declares as handled; for other changes the
     * activity is recreated and onCreate runs again. With the table option on, each of the four
     * orientation and size branches detaches the landscape split pane, rebuilds the root with
     * initUi, and draws resultChartJsonObj again with the stored name, type and caption. With the
     * table option off, nothing is rebuilt and the existing views stay.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {




        System.out.println("chartonConfig");

        // The rebuild below stores resultChartJsonObj again, so its earlier copy is taken out first.
        if (isListDatawithreport.trim().toLowerCase().equalsIgnoreCase("t") && !array.isEmpty()) {
            // For example, with one response recorded the list becomes empty here and the redraw
            // adds the response back, so one chart is drawn. The isEmpty check means nothing is
            // removed when no response has arrived yet.
            array.remove(array.size() - 1);
            arrayChartType.remove(arrayChartType.size() - 1);
        }

        // All four branches below run the same steps; the orientation and tablet checks change
        // only the log text.
        int orientation = newConfig.orientation;

        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            System.out.println("onConfgCfart:::landscape" + lcaption + "  isListDatawithreport:: " + isListDatawithreport);

            if (getResources().getBoolean(R.bool.isTablet)) {

                if (isListDatawithreport.trim().toLowerCase().equalsIgnoreCase("t")) {


                    try {

                        // Null until a landscape table layout has been drawn.
                        if (spL_chart != null) {
                            ViewGroup parent_splitPane = (ViewGroup) spL_chart.getParent();
                            if (parent_splitPane != null) {
                                parent_splitPane.removeView(spL_chart);
                            }
                        }


                        // initUi replaces the content view, so every previous chart and table
                        // disappears before the redraw.
                        initUi();


                        // If no response has arrived yet, resultChartJsonObj is null and this call
                        // throws. The catch below only logs it, leaving the new root with just the
                        // toolbar.
                        parseResultIviewJson(resultChartJsonObj, charttype, lcaption, iviewname);


                    } catch (Exception exce) {

                        System.out.println("excpeOnConfig:: " + exce.toString());
                        exce.printStackTrace();

                    }

                }


            } else {


                if (isListDatawithreport.trim().toLowerCase().equalsIgnoreCase("t")) {


                    try {

                        if (spL_chart != null) {
                            ViewGroup parent_splitPane = (ViewGroup) spL_chart.getParent();
                            if (parent_splitPane != null) {
                                parent_splitPane.removeView(spL_chart);
                            }
                        }


                        // The same rebuild for a phone in landscape.
                        initUi();

                        parseResultIviewJson(resultChartJsonObj, charttype, lcaption, iviewname);


                    } catch (Exception exce) {

                        System.out.println("excpeOnConfig:: " + exce.toString());
                        exce.printStackTrace();

                    }

                }


            }


        } else {

            System.out.println("onConfgCfart:::portrait");

            if (getResources().getBoolean(R.bool.isTablet)) {

                if (isListDatawithreport.trim().toLowerCase().equalsIgnoreCase("t")) {


                    try {

                        if (spL_chart != null) {
                            ViewGroup parent_splitPane = (ViewGroup) spL_chart.getParent();
                            if (parent_splitPane != null) {
                                parent_splitPane.removeView(spL_chart);
                            }
                        }


                        // The same rebuild for a tablet in portrait.
                        initUi();


                        parseResultIviewJson(resultChartJsonObj, charttype, lcaption, iviewname);


                    } catch (Exception exce) {

                        System.out.println("excpeOnConfig:: " + exce.toString());
                        exce.printStackTrace();

                    }
                }


            } else {

                if (isListDatawithreport.trim().toLowerCase().equalsIgnoreCase("t")) {


                    try {

                        if (spL_chart != null) {
                            ViewGroup parent_splitPane = (ViewGroup) spL_chart.getParent();
                            if (parent_splitPane != null) {
                                parent_splitPane.removeView(spL_chart);
                            }
                        }


                        // The same rebuild for a phone in portrait.
                        initUi();

                        parseResultIviewJson(resultChartJsonObj, charttype, lcaption, iviewname);


                    } catch (Exception exce) {

                        System.out.println("excpeOnConfig:: " + exce.toString());
                        exce.printStackTrace();

                    }

                }


            }


        }


        // Activity requires the superclass call; here it runs after the rebuild.
        super.onConfigurationChanged(newConfig);

    }


    /**
     * Entry point. It sets up crash reporting, the layout and the progress dialog, then reads the
     * report name, chart type, caption, chart definitions and table flag from the intent extras.
     * It then starts the params request, or calls netConnectivityFailed when there is no network
     * and offline mode is off. The extras bundle must be present, and offlineMode must be present
     * whenever the network is unavailable.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Crash reporting is initialised first, before the layout is built.
        Fabric.with(this, new Crashlytics());

        // initUi must run before the requests start, because their callbacks anchor snackbars on
        // parent.
        initUi();
        pDialog = new ProgressDialog(ChartActivity.this);

        pDialog.setMessage(getResources().getString(R.string.msg_progress));
        pDialog.setCancelable(false);


        Bundle extras = getIntent().getExtras();
        extras.getInt("message");
        // iviewtype becomes charttype, which selects the chart builder in parseResultIviewJson.
        iviewname = extras.getString("iviewname");
        charttype = extras.getString("iviewtype");
        cCaption = extras.getString("caption");
        // lcaption and cCaption start with the same caption text.
        lcaption = cCaption;


        // Sets the title of the support action bar that initUi installed.
        setTitle(lcaption);


        // setDataFor_ChartAxis replaces this list before the chart code reads it.
        chartDTLlist = extras.getParcelableArrayList("chart_dtl_list");
        isListDatawithreport = extras.getString("listDatawithreport");


        // Offline mode is considered only without a network. With a network the app always goes
        // online, even if offlineMode is T.
        if (!NetworkUtils.isNetworkAvailable(ChartActivity.this)) {
            if (extras.getString("offlineMode").equalsIgnoreCase("T")) {
                isOfflineMode = true;
            }
        }

        System.out.println("isListDatawithreport:: " + isListDatawithreport);
        // The same gate as in parseIviewparamsJson: either a network or offline mode lets the flow
        // continue.
        if (NetworkUtils.isNetworkAvailable(ChartActivity.this) || isOfflineMode) {

            makeGetIViewParamsServiceCall();


        } else {
            CommonUtils.netConnectivityFailed(ChartActivity.this);
        }


    }


    /**
     * Derives the chart columns from the header captions. Matching ignores case, so a caption
     * QTY_XAXIS counts as an x column. The method clears chartDTLlist and stores one ChartDTLmodel
     * for the current iviewname, so later lookups by that name find exactly this entry. A suffix
     * with no matching caption leaves that column as an empty string.
     */
    private void setDataFor_ChartAxis(ArrayList<Reportmodel> reportlist) {
        // Clearing first means the list holds only this one entry after the call, whatever the
        // intent supplied.
        chartDTLlist.clear();

        // Takes the last caption ending with _xaxis, _yaxis and _lbl, e.g. Qty_xaxis, Amount_yaxis, Location_lbl
        String Xaxis = "", Yaxis = "", lbl = "";
        for (int i = 0; i < reportlist.size(); i++) {


            // The three checks are independent. Each later match overwrites the earlier one; for
            // example, headers A_yaxis then B_yaxis select B_yaxis.
            if ((reportlist.get(i).getCaptionname().toLowerCase().endsWith("_xaxis"))) {
                Xaxis = reportlist.get(i).getCaptionname();
            }
            if ((reportlist.get(i).getCaptionname().toLowerCase().endsWith("_yaxis"))) {
                Yaxis = reportlist.get(i).getCaptionname();
            }
            if ((reportlist.get(i).getCaptionname().toLowerCase().endsWith("_lbl"))) {
                lbl = reportlist.get(i).getCaptionname();
            }

        }


        // Stored with the original caption text, because the rows are read with these strings as
        // keys.
        chartDTLlist.add(new ChartDTLmodel(iviewname, Xaxis, Yaxis, lbl));


    }

}
