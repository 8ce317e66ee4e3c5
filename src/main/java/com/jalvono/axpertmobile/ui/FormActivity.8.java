package com.jalvono.axpertmobile.ui;

import android.app.ProgressDialog;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.jalvono.axpertmobile.Controller.AXMControl;
import com.jalvono.axpertmobile.R;
import com.jalvono.axpertmobile.model.DcDetailModel;
import com.jalvono.axpertmobile.model.Dependencyfieldvaluemodel;
import com.jalvono.axpertmobile.model.Depententencymodel;
import com.jalvono.axpertmobile.model.Doformlistmodel;
import com.jalvono.axpertmobile.model.DropDownListModel;
import com.jalvono.axpertmobile.model.DropDownModel;
import com.jalvono.axpertmobile.model.Fieldlistmodel;
import com.jalvono.axpertmobile.model.FldTotalModel;
import com.jalvono.axpertmobile.model.FormModel;
import com.jalvono.axpertmobile.model.WorkFlowModel;
import com.jalvono.axpertmobile.utils.CommonUtils;
import com.google.android.material.snackbar.Snackbar;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import pub.devrel.easypermissions.EasyPermissions;

public class FormActivity extends AppCompatActivity implements EasyPermissions.PermissionCallbacks {
    WorkFlowModel workFlowModel;
    LinearLayout llayout_parent;
    ProgressDialog pDialog;
    List<Doformlistmodel> doformlist = new ArrayList<>();
    FormModel formModelField = new FormModel();

    RelativeLayout root;
    String struct_from = "";
    AXMControl axmControl;
    String structName_str = "";
    ArrayList<Depententencymodel> depententlist =new ArrayList<>();

    ArrayList<Dependencyfieldvaluemodel> selecteddependencyvalue = new ArrayList<>();
    HashMap<String,String> hashmapcarrylist = new HashMap<>();

    private ArrayList<DcDetailModel> dcDetailList = new ArrayList<>();
    ArrayList<FldTotalModel> totalValue_FLDList = new ArrayList<>();
    ArrayList<String> AllFieldList = new ArrayList<>();
    ArrayList<String> wsflds_List = new ArrayList<>();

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

                    fieldlistmodel.setGridDc(false);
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
}
