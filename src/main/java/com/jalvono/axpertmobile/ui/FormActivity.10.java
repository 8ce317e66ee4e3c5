package com.jalvono.axpertmobile.ui;
import android.annotation.TargetApi;
import android.app.ProgressDialog;
import android.content.ClipData;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.jalvono.axpertmobile.Controller.AXMControl;
import com.jalvono.axpertmobile.R;
import com.jalvono.axpertmobile.model.Attachviewmodel;
import com.jalvono.axpertmobile.model.DcDetailModel;
import com.jalvono.axpertmobile.model.Doformlistmodel;
import com.jalvono.axpertmobile.model.FormModel;
import com.jalvono.axpertmobile.model.WorkFlowModel;
import com.jalvono.axpertmobile.utils.AxmIo;
import com.jalvono.axpertmobile.utils.CommonUtils;
import com.jalvono.axpertmobile.utils.Const;
import com.jalvono.axpertmobile.utils.Network.RetrofitResultInterface;
import com.jalvono.axpertmobile.utils.NetworkUtils;
import com.crashlytics.android.Crashlytics;
import com.github.clans.fab.FloatingActionMenu;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textfield.TextInputEditText;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import io.fabric.sdk.android.Fabric;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.json.JSONObject;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * Form screen. Results from the camera, gallery, file, media and document pickers come back
 * through onActivityResult and go into the form model or the attachment list (filePathslist). Each
 * pick is added to that list, and the whole list is passed to addThemToView again.
 */
public class FormActivity extends AppCompatActivity implements EasyPermissions.PermissionCallbacks {

    SwipeRefreshLayout swipeLayout;
    List<Doformlistmodel> doformlist = new ArrayList<>();
    HashMap<String, String> hashmapcarrylist = new HashMap<>();
    ImageView fld_image;
    int imageposition;
    String imageEncoded;
    ArrayList<String> imagesEncodedList;
    private PopupWindow pwindoimage;
    private PopupWindow pwindo;
    FormModel formModelField = new FormModel();
    boolean hasNavigationBar;
    String struct_from = "", structName_str = "", structRecId = "", structIvieName = "", structIviewCaption = "";
    String structOfflineMode = "", structIviewHltype = "", structIviewType = "";
    int lScreenHght;
    int width;
    LinearLayout llayout_parent;
    RelativeLayout root;
    boolean isDataNotAvailable = false;
    String selctdtedPoId = "";
    public static String imageFilePath, imagefilepathcamera;
    private TabLayout mTabLayout;
    private ArrayList<String> docPaths = new ArrayList<>();
    ArrayList<Attachviewmodel> filePathslist = new ArrayList<>();
    FloatingActionMenu fabmenu_list, menu_workFlow;
    ProgressDialog pDialog;
    AxmIo AXMInOut;
    TextInputEditText et_barcode;
    boolean isScanHaveValue = false;
    Runnable runnable_barqrsubmit;
    boolean isDEPLoading = false;
    boolean isbarqrsubmit = false;
    private ArrayList<DcDetailModel> dcDetailList = new ArrayList<>();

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

    boolean closeAfterSave = false;
    WorkFlowModel workFlowModel;
    boolean isDataChanged = false;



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

    AXMControl axmControl;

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



}
