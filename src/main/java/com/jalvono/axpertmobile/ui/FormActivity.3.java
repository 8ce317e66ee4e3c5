package com.jalvono.axpertmobile.ui;

import android.annotation.TargetApi;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroupOverlay;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import com.jalvono.axpertmobile.R;
import com.jalvono.axpertmobile.dal.DatabaseConstants;
import com.jalvono.axpertmobile.model.Attachviewmodel;
import com.jalvono.axpertmobile.model.DcDetailModel;
import com.jalvono.axpertmobile.model.FLDImageModel;
import com.jalvono.axpertmobile.model.Fieldlistmodel;
import com.jalvono.axpertmobile.model.FormModel;
import com.jalvono.axpertmobile.model.WorkFlowModel;
import com.jalvono.axpertmobile.utils.CommonUtils;
import com.jalvono.axpertmobile.utils.Const;
import com.jalvono.axpertmobile.utils.SignatureView;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import pub.devrel.easypermissions.EasyPermissions;

public class FormActivity extends AppCompatActivity
        implements EasyPermissions.PermissionCallbacks {

    ProgressDialog pDialog;
    FormModel formModelField = new FormModel();
    String tag = FormActivity.class.getName();
    String struct_from ="",structName_str ="",structRecId ="", structAttach = "";

    ArrayList<Attachviewmodel> filePathslist = new ArrayList<>();
    HashMap<String, String > hashmapcarrylist = new HashMap<>();

    boolean isAXM_Scripts_fldExists = false;
    String AXM_Scripts_fldValue = "";

    int width;
    RelativeLayout root;
    SignatureView signatureView;

    private ArrayList<DcDetailModel> dcDetailList = new ArrayList<>();

    String FLD_ACTION_AftrSave = "";
    boolean closeAfterSave = false;

    WorkFlowModel workFlowModel;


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


}
