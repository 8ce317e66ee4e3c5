package com.jalvono.axpertmobile.ui;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.jalvono.axpertmobile.Controller.AXMControl;
import com.jalvono.axpertmobile.R;
import com.jalvono.axpertmobile.dal.DatabaseConstants;
import com.jalvono.axpertmobile.model.MainReportViewModel;
import com.jalvono.axpertmobile.model.Menumodel;
import com.jalvono.axpertmobile.model.ParamsModel;
import com.jalvono.axpertmobile.model.ParamsviewModel;
import com.jalvono.axpertmobile.utils.AxmIo;
import com.jalvono.axpertmobile.utils.CommonUtils;
import com.jalvono.axpertmobile.utils.Const;
import com.jalvono.axpertmobile.utils.Network.RetrofitResultInterface;
import com.jalvono.axpertmobile.utils.NetworkUtils;
import com.jalvono.axpertmobile.utils.WriteExcel;
import com.google.gson.JsonObject;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Runs one iview (report). Started with extras "iViewFrom" ("dashboard" or "iview") and either
 * "menuList_Index" (an index into Const.MENULIST) or "structName"/"structCaption", plus an
 * optional "hMapParam" (HashMap of parameter name to value) that prefills the parameters.
 * Online it loads the parameters (AxmIo.IVIEWParams_Service_call) and then the rows
 * (AxmIo.IVIEW_Service_call); offline it reads the parameters cached in AxmReport and the rows
 * through AXMControl.getOfflineIviewRes. A cell of a column with a "hlink" opens that tstruct in
 * FormActivity (structFrom "report", structHltype = the column's "hltype"). Home goes back to the
 * dashboard; reports whose menu row has isexport "T" can be exported to .xls with WriteExcel.
 */
public class ReportActivity extends AppCompatActivity {

    private static final int MENU_REFRESH = 1;
    private static final int MENU_EXPORT = 2;

    View rootLayout;
    LinearLayout llayout_params, llayout_param_fields;
    TextView txtVw_status;
    TableLayout tblLayout_rows;
    ProgressDialog pDialog;

    String iViewFrom = "", iviewName = "", iviewCaption = "";
    Menumodel menuModel = null;
    HashMap<String, String> hMapParam = null;
    boolean isOfflineMode = false, isExport = false, showParams = true;

    ParamsviewModel paramsviewModel = new ParamsviewModel();
    ArrayList<ParamsModel> paramList = new ArrayList<>();
    ArrayList<EditText> paramEditList = new ArrayList<>();

    /** Columns of the headrow, in order; also the column list WriteExcel takes. */
    ArrayList<MainReportViewModel> headRowList = new ArrayList<>();
    /** One map per row, keyed by the column names of headRowList. */
    ArrayList<LinkedHashMap<String, String>> rowValueList = new ArrayList<>();
    /** The rows as received, with every key (also those not shown), for hyperlinks. */
    ArrayList<JSONObject> rowJsonList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report);

        rootLayout = findViewById(R.id.layout_report_root);
        llayout_params = findViewById(R.id.llayout_report_params);
        llayout_param_fields = findViewById(R.id.llayout_report_param_fields);
        txtVw_status = findViewById(R.id.txtVw_report_status);
        tblLayout_rows = findViewById(R.id.tblLayout_report_rows);

        Toolbar toolbar = findViewById(R.id.toolbar_report);
        toolbar.setTitleTextColor(Color.WHITE);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        pDialog = new ProgressDialog(this);
        pDialog.setMessage("Loading...");
        pDialog.setCancelable(false);

        Button btn_run = findViewById(R.id.btn_report_run);
        btn_run.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonUtils.hideSoftKeyboard(ReportActivity.this);
                runReport();
            }
        });

        readExtras();
        getSupportActionBar().setTitle(iviewCaption.length() > 0 ? iviewCaption : iviewName);

        if (iviewName.length() == 0) {
            txtVw_status.setText("No report to run.");
            return;
        }
        if (NetworkUtils.isNetworkAvailable(this)) {
            isOfflineMode = false;
        } else {
            // The callers open a report without a network only when it is cached offline.
            isOfflineMode = true;
        }
        loadParams();
    }

    private void readExtras() {
        Bundle extras = getIntent().getExtras();
        if (extras == null) {
            return;
        }
        iViewFrom = nonNull(extras.getString("iViewFrom"));
        iviewName = nonNull(extras.getString("structName"));
        iviewCaption = nonNull(extras.getString("structCaption"));
        int menuIndex = extras.getInt("menuList_Index", -1);
        if (menuIndex < 0 && iviewName.length() > 0) {
            menuIndex = CommonUtils.getMenulistIndex(iviewName, "i");
        }
        if (menuIndex >= 0 && Const.MENULIST != null && menuIndex < Const.MENULIST.size()) {
            menuModel = Const.MENULIST.get(menuIndex);
            if (iviewName.length() == 0) {
                iviewName = nonNull(menuModel.getSname());
            }
            if (iviewCaption.length() == 0) {
                iviewCaption = nonNull(menuModel.getMenu_caption());
            }
            isExport = "T".equalsIgnoreCase(nonNull(menuModel.getIsexport()).trim());
        }
        Object params = getIntent().getSerializableExtra("hMapParam");
        if (params instanceof HashMap) {
            hMapParam = (HashMap<String, String>) params;
        }
    }

    private static String nonNull(String s) {
        return s == null ? "" : s;
    }

    private void showError(String primary, String secondary) {
        String errormsg = "";
        if (primary != null && primary.length() > 0) {
            errormsg = primary;
        } else if (secondary != null && secondary.length() > 0) {
            errormsg = secondary;
        }
        txtVw_status.setText(errormsg);
        if (errormsg.length() > 0) {
            CommonUtils.showAlertToast(errormsg, this, rootLayout);
        }
    }

    //region parameters

    private void loadParams() {
        if (!isOfflineMode) {
            CommonUtils.showProgressDialogMessage(pDialog, "Loading parameters...");
            new AxmIo(ReportActivity.this).IVIEWParams_Service_call(iviewName, ReportActivity.this, new RetrofitResultInterface() {
                @Override
                public void onGetSuccess(String strMessage) {
                    CommonUtils.hideProgressDialog(pDialog);
                    try {
                        parseIviewParams(new JSONObject(strMessage));
                    } catch (JSONException e) {
                        e.printStackTrace();
                        showError("Reportparams loading failed  : " + e.getMessage(), null);
                        return;
                    }
                    showParamFields();
                    runReport();
                }

                @Override
                public void onGetFailed(String errorDetail, String errorMessage) {
                    CommonUtils.hideProgressDialog(pDialog);
                    showError(errorDetail, errorMessage);
                }
            });
        } else {
            // The reply of the params call is cached in AxmReport.Param by UpdateOfflineTables.
            String res = DatabaseConstants.getColumnValue(ReportActivity.this, iviewName, "Param");
            if (res != null && res.trim().length() > 0) {
                try {
                    parseIviewParams(new JSONObject(res));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            showParamFields();
            runReport();
        }
    }

    /**
     * Same reply as ChartActivity parses: {"result":[{"result":{"root":{..},"<caption>":{a0,a2,
     * a4,..,"attr":{"ord","value"}}}}]}. Values from hMapParam (matched on a0) replace attr.value.
     */
    private void parseIviewParams(JSONObject jsonObjIParams) throws JSONException {
        paramsviewModel = new ParamsviewModel();
        paramList = paramsviewModel.getFields();
        JSONArray resultArr_pm = jsonObjIParams.getJSONArray("result");
        for (int i = 0; i < resultArr_pm.length(); i++) {
            JSONObject resIObjparams = resultArr_pm.getJSONObject(i);
            if (resIObjparams.has("error")) {
                JSONObject errObj = resIObjparams.getJSONObject("error");
                showError("Reportparams loading failed  : " + errObj.optString("msg"), null);
                continue;
            }
            JSONObject resultObjparams = resIObjparams.optJSONObject("result");
            if (resultObjparams == null) {
                continue;
            }
            Iterator<String> iter = resultObjparams.keys();
            while (iter.hasNext()) {
                String keyValue = iter.next();
                JSONObject conJobj = resultObjparams.optJSONObject(keyValue);
                if (conJobj == null) {
                    continue;
                }
                if (keyValue.equalsIgnoreCase("root")) {
                    showParams = !conJobj.optString("showparams", "true").equalsIgnoreCase("false");
                    if (iviewCaption.length() == 0 && conJobj.optString("caption").length() > 0) {
                        iviewCaption = conJobj.optString("caption");
                        getSupportActionBar().setTitle(iviewCaption);
                    }
                    continue;
                }
                ParamsModel paramsModel = new ParamsModel();
                paramsModel.setFieldid_a0(conJobj.optString("a0"));
                paramsModel.setFieldcaption_a2(conJobj.optString("a2"));
                paramsModel.setFieldtype_a4(conJobj.optString("a4"));
                paramsModel.setMultiselect_a9(conJobj.optString("a9"));
                paramsModel.setExpression_a6(conJobj.optString("a6"));
                paramsModel.setValidateexp_a10(conJobj.optString("a10"));
                paramsModel.setHidden_a21(conJobj.optString("a21"));
                paramsModel.setFielddecimal_a5(conJobj.optString("a5"));
                paramsModel.setSavevalue_a12(conJobj.optString("a12"));
                paramsModel.setDynamic_param_a14(conJobj.optString("a14"));
                paramsModel.setPvalue_a56(conJobj.optString("a56"));
                paramsModel.setMoe_a13(conJobj.optString("a13"));
                JSONObject attr = conJobj.optJSONObject("attr");
                if (attr != null) {
                    paramsModel.setAttrord(attr.optString("ord"));
                    paramsModel.setAttrvalue(attr.optString("value"));
                }
                if (conJobj.has("response")) {
                    paramsModel.setFieldresponse(conJobj.optJSONArray("response"));
                }
                paramsModel.setParamscaption(keyValue);
                if (hMapParam != null) {
                    for (Map.Entry<String, String> entry : hMapParam.entrySet()) {
                        if (entry.getKey() != null && entry.getKey().trim().equalsIgnoreCase(paramsModel.getFieldid_a0())) {
                            paramsModel.setAttrvalue(entry.getValue());
                        }
                    }
                }
                paramList.add(paramsModel);
            }
        }
    }

    private static boolean isHiddenParam(ParamsModel paramsModel) {
        String hidden = nonNull(paramsModel.getHidden_a21()).trim();
        return hidden.equalsIgnoreCase("T") || hidden.equalsIgnoreCase("true");
    }

    /** One caption and text box per visible parameter; hidden ones keep their value. */
    private void showParamFields() {
        llayout_param_fields.removeAllViews();
        paramEditList.clear();
        int visibleCount = 0;
        for (int i = 0; i < paramList.size(); i++) {
            ParamsModel paramsModel = paramList.get(i);
            if (isHiddenParam(paramsModel)) {
                paramEditList.add(null);
                continue;
            }
            String caption = nonNull(paramsModel.getFieldcaption_a2());
            if (caption.length() == 0) {
                caption = nonNull(paramsModel.getParamscaption());
            }
            TextView label = new TextView(this);
            label.setText(caption);
            label.setTextColor(Color.parseColor("#555555"));
            llayout_param_fields.addView(label);

            EditText editText = new EditText(this);
            editText.setSingleLine(true);
            editText.setText(nonNull(paramsModel.getAttrvalue()));
            llayout_param_fields.addView(editText);
            paramEditList.add(editText);
            visibleCount++;
        }
        llayout_params.setVisibility(showParams && visibleCount > 0 ? View.VISIBLE : View.GONE);
    }

    /** Parameter values as sent to the server: {a0: value}. */
    private JsonObject collectParamValues() {
        JsonObject values = new JsonObject();
        for (int i = 0; i < paramList.size(); i++) {
            ParamsModel paramsModel = paramList.get(i);
            EditText editText = i < paramEditList.size() ? paramEditList.get(i) : null;
            if (editText != null) {
                paramsModel.setAttrvalue(editText.getText().toString().trim());
            }
            values.addProperty(paramsModel.getFieldid_a0(), nonNull(paramsModel.getAttrvalue()));
        }
        return values;
    }
    //endregion

    //region rows

    private void runReport() {
        JsonObject values = collectParamValues();
        if (!isOfflineMode) {
            if (!NetworkUtils.isNetworkAvailable(this)) {
                CommonUtils.netConnectivityFailed(this);
                return;
            }
            txtVw_status.setText("Loading records...");
            CommonUtils.showProgressDialogMessage(pDialog, "Loading Records...");
            new AxmIo(ReportActivity.this).IVIEW_Service_call(Const.BASE_USERNAME, Const.BASE_PASSWORD, iviewName, values, ReportActivity.this, new RetrofitResultInterface() {
                @Override
                public void onGetSuccess(String strMessage) {
                    CommonUtils.hideProgressDialog(pDialog);
                    try {
                        parseResultIviewJson(new JSONObject(strMessage));
                    } catch (JSONException e) {
                        e.printStackTrace();
                        showError("Report loading failed : " + e.getMessage(), null);
                    }
                }

                @Override
                public void onGetFailed(String errorDetail, String errorMessage) {
                    CommonUtils.hideProgressDialog(pDialog);
                    showError(errorDetail, errorMessage);
                }
            });
        } else {
            try {
                AXMControl axmControl = new AXMControl(ReportActivity.this);
                // Without parameters the stored SQL runs as it is (as ChartActivity does).
                String iviewres = axmControl.getOfflineIviewRes(iviewName, values.size() > 0 ? values : null);
                parseResultIviewJson(new JSONObject(iviewres));
            } catch (Exception e) {
                e.printStackTrace();
                showError((iviewCaption.length() > 0 ? iviewCaption : iviewName) + " is not available offline", null);
            }
        }
    }

    /**
     * {"result":[{"headrow":{"rowno":"","totalrows":"2","<col>":{"<col>":"Caption","width",..,
     * "hlink","hltype","hide"}},"row":[{"rowno":"1","<col>":"value"}]}]}, the same shape online
     * and offline (Const.getJformatefor_Iview).
     */
    private void parseResultIviewJson(JSONObject response) throws JSONException {
        headRowList.clear();
        rowValueList.clear();
        rowJsonList.clear();
        JSONArray jsonArrayResult = response.getJSONArray("result");
        for (int k = 0; k < jsonArrayResult.length(); k++) {
            JSONObject entry = jsonArrayResult.getJSONObject(k);
            if (entry.has("error")) {
                JSONObject errObj = entry.getJSONObject("error");
                tblLayout_rows.removeAllViews();
                showError(errObj.optString("msg"), errObj.optString("status"));
                return;
            }
            JSONObject headrow = entry.optJSONObject("headrow");
            if (headrow != null) {
                Iterator<String> iterator = headrow.keys();
                while (iterator.hasNext()) {
                    String str = iterator.next();
                    if (str.equalsIgnoreCase("rowno") || str.equalsIgnoreCase("axrowtype") || str.equalsIgnoreCase("axp__font")
                            || str.equalsIgnoreCase("reccount") || str.equalsIgnoreCase("totalrows")
                            || str.equalsIgnoreCase("datarows") || str.equalsIgnoreCase("pagesize")) {
                        continue;
                    }
                    JSONObject colObj = headrow.optJSONObject(str);
                    if (colObj == null || findColumn(str) != null) {
                        continue;
                    }
                    MainReportViewModel column = new MainReportViewModel();
                    column.setHlinkcaptionname(str);
                    String caption = colObj.optString(str);
                    column.setHlinkcaption(caption.length() > 0 ? caption : str);
                    column.setHlinkwidth(colObj.optString("width"));
                    column.setHlinkdec(colObj.optString("dec"));
                    column.setHlinkalign(colObj.optString("align"));
                    column.setHlinktype(colObj.optString("type"));
                    column.setHlinkhlink(colObj.optString("hlink"));
                    column.setHlinkpop(colObj.optString("pop"));
                    column.setHlinkhltype(colObj.optString("hltype"));
                    column.setHlinkmap(colObj.optString("map"));
                    column.setHlinkhide(colObj.optString("hide", "false"));
                    headRowList.add(column);
                }
            }
            JSONArray rows = entry.optJSONArray("row");
            if (rows == null) {
                continue;
            }
            for (int r = 0; r < rows.length(); r++) {
                JSONObject rowObj = rows.optJSONObject(r);
                if (rowObj == null) {
                    continue;
                }
                LinkedHashMap<String, String> found = CommonUtils.iterateOverJSONLinkedHashMap(rowObj, headRowList);
                // Keyed by the headrow names, in column order, as WriteExcel looks them up.
                LinkedHashMap<String, String> rowValues = new LinkedHashMap<>();
                for (int c = 0; c < headRowList.size(); c++) {
                    String colName = headRowList.get(c).getHlinkcaptionname();
                    String value = "";
                    for (Map.Entry<String, String> cell : found.entrySet()) {
                        if (cell.getKey().trim().equalsIgnoreCase(colName.trim())) {
                            value = nonNull(cell.getValue());
                            break;
                        }
                    }
                    rowValues.put(colName, value);
                }
                rowValueList.add(rowValues);
                rowJsonList.add(rowObj);
            }
        }
        buildTable();
    }

    private MainReportViewModel findColumn(String name) {
        for (int i = 0; i < headRowList.size(); i++) {
            if (headRowList.get(i).getHlinkcaptionname().equalsIgnoreCase(name)) {
                return headRowList.get(i);
            }
        }
        return null;
    }

    private static boolean isHiddenColumn(MainReportViewModel column) {
        return nonNull(column.getHlinkhide()).trim().equalsIgnoreCase("true");
    }

    private TextView makeCell(String text, boolean header) {
        TextView cell = new TextView(this);
        cell.setText(text);
        cell.setPadding(16, 12, 16, 12);
        cell.setTextColor(Color.parseColor("#222222"));
        if (header) {
            cell.setTypeface(Typeface.DEFAULT_BOLD);
            cell.setBackgroundColor(Color.parseColor("#E0E0E0"));
        }
        return cell;
    }

    private void buildTable() {
        tblLayout_rows.removeAllViews();
        TableRow headerRow = new TableRow(this);
        for (int c = 0; c < headRowList.size(); c++) {
            MainReportViewModel column = headRowList.get(c);
            if (!isHiddenColumn(column)) {
                headerRow.addView(makeCell(column.getHlinkcaption(), true));
            }
        }
        tblLayout_rows.addView(headerRow);

        for (int r = 0; r < rowValueList.size(); r++) {
            final int rowIndex = r;
            TableRow tableRow = new TableRow(this);
            if (r % 2 == 1) {
                tableRow.setBackgroundColor(Color.parseColor("#F5F5F5"));
            }
            LinkedHashMap<String, String> rowValues = rowValueList.get(r);
            for (int c = 0; c < headRowList.size(); c++) {
                final MainReportViewModel column = headRowList.get(c);
                if (isHiddenColumn(column)) {
                    continue;
                }
                final String value = nonNull(rowValues.get(column.getHlinkcaptionname()));
                TextView cell = makeCell(value, false);
                if (nonNull(column.getHlinkhlink()).trim().length() > 0 && value.length() > 0) {
                    cell.setTextColor(Color.BLUE);
                    cell.setPaintFlags(cell.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
                    cell.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            openHyperlink(column, rowIndex, value);
                        }
                    });
                }
                tableRow.addView(cell);
            }
            tblLayout_rows.addView(tableRow);
        }
        txtVw_status.setText(rowValueList.size() == 0 ? "No records found."
                : rowValueList.size() + (rowValueList.size() == 1 ? " record" : " records"));
    }

    /**
     * The column's "hlink" names the tstruct to open and "hltype" how: "open" starts a new record
     * with the row's values carried into its fields, "load" loads the record whose id FormActivity
     * takes from the first carried key ending in "id".
     */
    private void openHyperlink(MainReportViewModel column, int rowIndex, String value) {
        String structName = column.getHlinkhlink().trim();
        String hltype = nonNull(column.getHlinkhltype()).trim();
        JSONObject rowObj = rowJsonList.get(rowIndex);

        HashMap<String, String> hMapValues = new HashMap<>();
        Iterator<String> keys = rowObj.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            if (!key.equalsIgnoreCase("rowno")) {
                hMapValues.put(key, rowObj.optString(key));
            }
        }
        String recordId = rowObj.optString("recordid", "");
        if (hltype.equalsIgnoreCase("load") && recordId.length() > 0) {
            // Leave recordid as the only key ending in "id", so FormActivity loads that record.
            Iterator<Map.Entry<String, String>> it = hMapValues.entrySet().iterator();
            while (it.hasNext()) {
                String key = it.next().getKey();
                if (key.toLowerCase().endsWith("id") && !key.equalsIgnoreCase("recordid")) {
                    it.remove();
                }
            }
        }

        Intent intent = new Intent(ReportActivity.this, FormActivity.class);
        intent.putExtra("structFrom", "report");
        intent.putExtra("structName", structName);
        intent.putExtra("structRecId", recordId);
        intent.putExtra("iviewName", iviewName);
        intent.putExtra("iviewCaption", iviewCaption);
        intent.putExtra("iviewType", "i");
        intent.putExtra("hMapValues", hMapValues);
        intent.putExtra("structHltype", hltype);
        intent.putExtra("selctdtedPoId", value);
        startActivity(intent);
    }
    //endregion

    //region export

    private void exportToExcel() {
        if (headRowList.size() == 0) {
            showError("Nothing to export", null);
            return;
        }
        try {
            File folder = getExternalFilesDir("Reports");
            if (folder == null) {
                folder = new File(getFilesDir(), "Reports");
            }
            if (!folder.exists()) {
                folder.mkdirs();
            }
            String stamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.ENGLISH).format(new Date());
            File file = new File(folder, iviewName.replaceAll("[^A-Za-z0-9_-]", "_") + "_" + stamp + ".xls");
            String sheetTitle = (iviewCaption.length() > 0 ? iviewCaption : iviewName).replaceAll("[\\\\/*?:\\[\\]]", " ");
            if (sheetTitle.length() > 31) {
                sheetTitle = sheetTitle.substring(0, 31);
            }
            WriteExcel writeExcel = new WriteExcel();
            writeExcel.setOutputFile(file.getAbsolutePath());
            writeExcel.write(headRowList, rowValueList, sheetTitle);
            txtVw_status.setText("Exported to " + file.getAbsolutePath());
            CommonUtils.showToast("Exported to " + file.getName(), this, rootLayout);
        } catch (Exception e) {
            e.printStackTrace();
            showError("Export failed : " + e.getMessage(), null);
        }
    }
    //endregion

    //region menu

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuItem refresh = menu.add(Menu.NONE, MENU_REFRESH, 1, "Refresh");
        refresh.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
        if (isExport) {
            MenuItem export = menu.add(Menu.NONE, MENU_EXPORT, 2, "Export");
            export.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            Intent intent = new Intent(getApplicationContext(), DashboardActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("fromActivity", "REPORT");
            intent.putExtra("selectedTab", 0);
            startActivity(intent);
            finish();
            return true;
        }
        if (id == MENU_REFRESH) {
            if (iviewName.length() > 0) {
                runReport();
            }
            return true;
        }
        if (id == MENU_EXPORT) {
            exportToExcel();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
    //endregion
}
