package com.jalvono.axpertmobile.ui;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.location.Address;
import android.location.Geocoder;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.core.content.res.ResourcesCompat;

import com.jalvono.axpertmobile.Controller.AXMControl;
import com.jalvono.axpertmobile.R;
import com.jalvono.axpertmobile.model.Attachviewmodel;
import com.jalvono.axpertmobile.model.DcDetailModel;
import com.jalvono.axpertmobile.model.Doformlistmodel;
import com.jalvono.axpertmobile.model.Fieldlistmodel;
import com.jalvono.axpertmobile.model.FormModel;
import com.jalvono.axpertmobile.model.WorkFlowModel;
import com.jalvono.axpertmobile.services.GPSTracker;
import com.jalvono.axpertmobile.utils.AxmIo;
import com.jalvono.axpertmobile.utils.Camerautils;
import com.jalvono.axpertmobile.utils.CommonUtils;
import com.jalvono.axpertmobile.utils.Const;
import com.jalvono.axpertmobile.utils.Network.RetrofitResultInterface;
import com.jalvono.axpertmobile.utils.NetworkUtils;
import com.jalvono.axpertmobile.utils.ScanActivity;
import com.jalvono.axpertmobile.utils.SignatureView;
import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputEditText;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import org.json.JSONException;
import org.json.JSONObject;
import pub.devrel.easypermissions.EasyPermissions;

public class FormActivity extends AppCompatActivity implements EasyPermissions.PermissionCallbacks {
    AXMControl axmControl;
    AxmIo AXMInOut;
    ProgressDialog pDialog;
    String structName_str = "";
    String structName_caption = "";
    String structOfflineMode = "";
    String structAttach = "";
    String structwithgeo = "";
    String structislistview = "";
    boolean isStruct_Cached = false;
    ArrayList<Attachviewmodel> filePathslist = new ArrayList<>();
    GPSTracker gps;
    double latitude = 0;
    double longitude = 0;
    boolean isDEPLoading = false;
    boolean isAXM_Scripts_fldExists = false;
    String AXM_Scripts_fldValue = "";
    LinearLayout llayout_parent;
    RelativeLayout root;
    private ArrayList<DcDetailModel> dcDetailList = new ArrayList<>();
    TextInputEditText et_barcode;
    SignatureView signatureView;
    public File file;
    public static String imagefilepathcamera;
    int height;
    int width;
    String imageTempName;
    int imageposition;
    FloatingActionMenu menu_workFlow;
    WorkFlowModel workFlowModel;
    List<Doformlistmodel> doformlist = new ArrayList<>();
    FormModel formModelField = new FormModel();

    String FLD_ACTION_AftrSave = "";
    boolean isDataChanged = false;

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

}
