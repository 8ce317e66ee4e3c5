package com.jalvono.axpertmobile.ui;
import android.Manifest;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.jalvono.axpertmobile.Controller.AXMControl;
import com.jalvono.axpertmobile.R;
import com.jalvono.axpertmobile.model.DcDetailModel;
import com.jalvono.axpertmobile.model.Dependencyfieldvaluemodel;
import com.jalvono.axpertmobile.model.Doformlistmodel;
import com.jalvono.axpertmobile.model.FLDImageModel;
import com.jalvono.axpertmobile.model.Fieldlistmodel;
import com.jalvono.axpertmobile.model.FldTotalModel;
import com.jalvono.axpertmobile.model.FormModel;
import com.jalvono.axpertmobile.services.GPSTracker;
import com.jalvono.axpertmobile.utils.AxmIo;
import com.jalvono.axpertmobile.utils.CommonUtils;
import com.jalvono.axpertmobile.utils.EvalExpression;
import com.jalvono.axpertmobile.utils.Network.RetrofitResultInterface;
import com.jalvono.axpertmobile.utils.NetworkUtils;
import com.jalvono.axpertmobile.utils.PermissionUtility;
import com.jalvono.axpertmobile.utils.SignatureView;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.File;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import pub.devrel.easypermissions.EasyPermissions;

public class FormActivity extends AppCompatActivity implements EasyPermissions.PermissionCallbacks {
    List<Doformlistmodel> doformlist = new ArrayList<>();
    RelativeLayout root;
    ProgressDialog pDialog;
    AxmIo AXMInOut;
    private TabLayout mTabLayout;
    private PopupWindow pwindo;
    GPSTracker gps;
    public File f;
    int width;
    FormModel formModelField = new FormModel();
    AXMControl axmControl;
    SignatureView signatureView;
    String tag = FormActivity.class.getName();
    String structwithgeo = "";
    ArrayList<FLDImageModel> fldImageList = new ArrayList<>();
    /**
     * This holds the JSON text of the rows from the last offline dependency query, which the
     * "fill" action reads back.
     */
    String str_spnr_offlineData = "";
    private PopupWindow pwindoimage;
    /**
     * These stay 0.0 until a location read succeeds.
     */
    double latitude = 0.0;
    double longitude = 0.0;
    HashMap<String, String> hashmapcarrylist = new HashMap<>();

    private ArrayList<DcDetailModel> dcDetailList = new ArrayList<>();
    ArrayList<FldTotalModel> totalValue_FLDList = new ArrayList<FldTotalModel>();
    boolean isTotalexists = false;
    ArrayList<String> AllFieldList = new ArrayList<>();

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
                                    // A failed upload is only logged. The save is never triggered
                                    // from here, and the progress dialog is not hidden.
                                    String strError = "";
                                    if (message != null && message.length() > 0)
                                        strError = message;
                                    else if (error != null && error.length() > 0)
                                        strError = error;
                                    CommonUtils.writeLog("error in " +
                                            "uploadFileServiceCall(" + strError + ")");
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
            // the silent catch swallows.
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
     * Only "ex" fields are handled here. Dependent values are requested from the server only when
     * the local expression evaluation produced no value.
     */
    private void getDependencyCallByField(String tmp_DataType, String cursorField, String cursorvalue, ArrayList<String> cascade_cur_Fld, ArrayList<String> depFieldList) {
        JsonObject jObj ;
        if (tmp_DataType.equalsIgnoreCase("ex")) {
            boolean isValueExists = EvalExpression
                    .isExpressionEvaluated(AllFieldList, formModelField.fields, cursorField,
                            depFieldList, FormActivity.this);
            if (!isValueExists) {
                jObj = new JsonObject();
                CALL_getDependentFieldValues(cursorField, depFieldList, depFieldList, jObj);
            }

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

}
