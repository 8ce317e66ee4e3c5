package com.jalvono.axpertmobile.ui;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TableLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.widget.NestedScrollView;
import com.jalvono.axpertmobile.R;
import com.jalvono.axpertmobile.model.DcDetailModel;
import com.jalvono.axpertmobile.model.Dependencyfieldvaluemodel;
import com.jalvono.axpertmobile.model.Depententencymodel;
import com.jalvono.axpertmobile.model.Doformlistmodel;
import com.jalvono.axpertmobile.model.DropDownListModel;
import com.jalvono.axpertmobile.model.Fieldlistmodel;
import com.jalvono.axpertmobile.model.FldTotalModel;
import com.jalvono.axpertmobile.model.FormModel;
import com.jalvono.axpertmobile.utils.CommonUtils;
import com.jalvono.axpertmobile.utils.Const;
import com.jalvono.axpertmobile.utils.NamedParamStatement;
import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import pub.devrel.easypermissions.EasyPermissions;

public class FormActivity extends AppCompatActivity implements EasyPermissions.PermissionCallbacks {

    private FloatingActionButton fab_menu_image;
    private FloatingActionButton fab_menu_attach;
    private PopupWindow pwindo;
    private PopupWindow pwindoimage;
    private PopupWindow pwindoadd;
    RelativeLayout root;
    GridView listView;
    Button imageok;
    Button imagecancel;
    CustomImageAdapter customImageAdapter;
    ArrayList<Fieldlistmodel> getSets;
    String imageTempName;

    FloatingActionMenu fabmenu_list;
    /**
     * prgmNameList and prgmImages are parallel: name i goes with icon i, so both must keep the
     * same length and order.
     */
    public static String[] prgmNameList= {"Documents","Camera","Gallery","Audio","Video"};
    public static int[] prgmImages= {R.drawable.ic_document,R.drawable.ic_camera,R.drawable.ic_gallery,
            R.drawable.ic_audio,R.drawable.ic_video};

    List<Doformlistmodel> doformlist = new ArrayList<Doformlistmodel>();

    FormModel formModelField = new FormModel();
    String structName_str = "";
    ArrayList<Depententencymodel> depententlist = new ArrayList<>();
    ArrayList<Dependencyfieldvaluemodel> selecteddependencyvalue = new ArrayList<>();

    HashMap<String, String> hashmapcarrylist = new HashMap<>();
    String BARQRSUBMIT_EAL="";
    ProgressDialog pDialog;
    String AXM_Scripts_fldValue = "";

    private ArrayList<DcDetailModel> dcDetailList = new ArrayList<>();

    ArrayList<FldTotalModel> totalValue_FLDList = new ArrayList<>();
    boolean isFormLoadRunning = false;
    String cached_doFormLoadResult="";
    ArrayList<String> LDS_APICall_FList = new ArrayList<>();

    //region-----getItemid2_LOADM_struct-------
    final void getItemid2_LOADM_struct(String BARQRSUBMIT) {
        pDialog = new ProgressDialog(this);
        pDialog.setMessage(getResources().getString(R.string.msg_progress));
        pDialog.setCancelable(false);



        String fld_name = "";
        String set_carry = "";
        String data_type = "";
        String fld_data = "";
        BARQRSUBMIT_EAL = BARQRSUBMIT;

         // The script is upper-cased once so that the "$" placeholders match the upper-cased field
         // names below. Only the script changes case, so inserted field values keep their own
         // case. For example, "x=$qty" becomes "X=$QTY", and a field qty holding "5" then gives
         // "X=5".
         String AXM_Script_EL = AXM_Scripts_fldValue.toUpperCase();

        for (int i = 0; i < formModelField.fields.size(); i++) {
            set_carry = formModelField.fields.get(i).getSetcarry();
            fld_name = formModelField.fields.get(i).getFldName().toUpperCase();
            data_type = formModelField.fields.get(i).getDataType();
            fld_data = ((String) formModelField.fields.get(i).getData());




            // An empty numeric field is sent as "0", so "$AMT" becomes "0" and not an empty gap in
            // the script. The carry list stores that "0" too.
            if (fld_data.length() <= 0 && data_type.equalsIgnoreCase("n")) {
                fld_data = "0";
            }


            // Carry values are keyed by the upper-cased field name. The later lookup in
            // loadsetcarryfields compares ignoring case, so the key's case does not matter.
            if (set_carry.equalsIgnoreCase("T")) {
                hashmapcarrylist.put(fld_name, fld_data);
            }

            // BARQRSUBMIT_ fields take the scanned value passed in, not their own data. Once that
            // is replaced, the check below no longer finds their placeholder, unless the scanned
            // text itself contains it.
            if (fld_name.toUpperCase().startsWith("BARQRSUBMIT_")) {
                AXM_Script_EL = AXM_Script_EL.replace("$" + fld_name, BARQRSUBMIT);
            }


            // Replacement is a plain substring match, so "$QTY" is also replaced inside a longer
            // "$QTYTOTAL". The order of fields in the list therefore decides what a placeholder
            // that starts with another one turns into.
            if (AXM_Script_EL.contains("$" + fld_name)) {
                AXM_Script_EL = AXM_Script_EL.replace("$" + fld_name, fld_data);
            }

        }


       SaveData_Loadm_Struct(AXM_Script_EL);


    }
    //endregion


    //region----getLDS_APICall_FieldList-----
    private void getLDS_APICall_FieldList() {
        // The list is cleared first so repeated calls do not pile up duplicates. Only Tstruct
        // entries of the current struct are kept.
        LDS_APICall_FList.clear();

        if (Const.LDS_APICall_Field_List.size() > 0) {
            for (int i = 0; i < Const.LDS_APICall_Field_List.size(); i++) {
                if (Const.LDS_APICall_Field_List.get(i).getStructname().equalsIgnoreCase(structName_str)  && Const.LDS_APICall_Field_List.get(i).getStype().equalsIgnoreCase("Tstruct")) {
                    LDS_APICall_FList.add(Const.LDS_APICall_Field_List.get(i).getSfield());
                }
            }
        }
    }
    //endregion

    //region----getLlayout---
    private NestedScrollView getLlayout(int i) {
        LinearLayout mainLL = (LinearLayout) dcDetailList.get(i).getLlayout().getChildAt(0);
        LinearLayout lfieldLL = (LinearLayout) mainLL.getChildAt(0);
        LinearLayout rfieldLL = (LinearLayout) mainLL.getChildAt(1);

        NestedScrollView lfieldNV = (NestedScrollView) lfieldLL.getChildAt(0);
        HorizontalScrollView rfieldHS = (HorizontalScrollView) rfieldLL.getChildAt(0);
        NestedScrollView rfieldNV = (NestedScrollView) rfieldHS.getChildAt(0);

        TableLayout tb = (TableLayout) rfieldNV.getChildAt(0);
        dcDetailList.get(i).setTb_layout(tb);


        return lfieldNV;
    }
    //endregion


    //region----getSQL_Parameter-----
    // Maps each named SQL parameter to "value~fieldType" of the matching form field
    private JsonObject getSQL_Parameter(String sqlText) {
        JsonObject jParams = new JsonObject();
        try {
            String sql = sqlText;
            // CR and LF become spaces, so the named-parameter parsing sees a single-line
            // statement.
            if (sqlText.contains("\r") || sqlText.contains("\n")) {
                sql = sqlText.replaceAll("\r", " ").replaceAll("\n", " ");
            }

            NamedParamStatement statement = new NamedParamStatement(sql);
            String alSQL = statement.alSQL;
            List<String> paramFields = statement.fields;

            // Each parameter maps to "data~fld_type" of the first field with the same name,
            // ignoring case. For example, qty holding "12" with type t gives "qty":"12~t".
            // Parameters without a matching field are left out. On an exception, whatever was
            // gathered so far is returned.
            for (int i = 0; i < paramFields.size(); i++) {
                String paramName = paramFields.get(i);

                for (int k = 0; k < formModelField.fields.size(); k++) {
                    if (paramName.equalsIgnoreCase(formModelField.fields.get(k).getFldName())) {
                        jParams.addProperty(paramName, formModelField.fields.get(k).getData().toString() + "~" + formModelField.fields.get(k).getFld_type());
                        break;
                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return jParams;
    }
    //endregion


    private int isExistsInTotal_expressionList(String fieldName, boolean withParent) {
        int fldIndex = -1;

        if (totalValue_FLDList.size() > 0) {
            for (int i = 0; i < totalValue_FLDList.size(); i++) {
                String fld_str = totalValue_FLDList.get(i).getFldName();
                String fldParent_str = totalValue_FLDList.get(i).getpName();

                if (withParent ) {
                    if (fldParent_str.equalsIgnoreCase(fieldName)) {
                        fldIndex = i;
                        break;
                    }
                } else {
                    if (fld_str.equalsIgnoreCase(fieldName)) {
                        fldIndex = i;
                        break;
                    }
                }


            }
        }

        return fldIndex;
    }


    //region--Screen Height-------
    public static int getScreenH(Context ctx) {
        DisplayMetrics metrics = new DisplayMetrics();

        return ctx.getResources().getDisplayMetrics().heightPixels;
    }
    //endregion


    //region-----attach popup window-------

    private void initiatateattachpopupwindow() {
        LayoutInflater layoutInflater = (LayoutInflater) getSystemService(FormActivity.LAYOUT_INFLATER_SERVICE);
        View layout = layoutInflater.inflate(R.layout.activity_gattach, (ViewGroup) findViewById(R.id.layoutpopupattach));

        pwindo = new PopupWindow(layout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        pwindo.setBackgroundDrawable(new BitmapDrawable());
        pwindo.setOutsideTouchable(true);
        pwindo.setFocusable(true);

        // The popup sits 10 px above the attach button.
        int bottomAlignment = fab_menu_attach.getHeight() + 10;
        int menuBottomHeight = getBottomStatusHeight(this);
        // On phones the navigation bar height is added so the popup clears the bar. Tablets use
        // only the button offset.
        if (hasNavigationBar && menuBottomHeight > 0) {
            if (isTablet(this)) {
                pwindo.showAtLocation(layout, Gravity.BOTTOM, 0, bottomAlignment);
            } else {
                pwindo.showAtLocation(layout, Gravity.BOTTOM, 0, bottomAlignment + menuBottomHeight);
            }
        }
        else {
            pwindo.showAtLocation(layout, Gravity.BOTTOM, 0, bottomAlignment);
        }

        // Dimming and undimming use the same API 18 check, so every applyDim has a matching
        // clearDim.
        final ViewGroup root = (ViewGroup) this.getWindow().getDecorView().getRootView();
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR2) {
            applyDim(root, 0.5f);
        }

        // Closing the attach popup also closes pwindoadd when it exists, and removes the dim.
        pwindo.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (pwindoadd != null) {
                    pwindoadd.dismiss();
                }

                pwindo.dismiss();

                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR2) {
                    clearDim(root);
                }
            }
        });

        GridView uiImage = (GridView) layout.findViewById(R.id.attachfiles);
        CustomAttachAdapter adapter = new CustomAttachAdapter(FormActivity.this, prgmNameList,prgmImages);
        uiImage.setAdapter(adapter);
    }


    //endregion


    private void initiatateimagepopupwindow( ArrayList<Fieldlistmodel> getSet,int height) {
        Fieldlistmodel getDataAdapter;
        try {

            Display display = getWindowManager().getDefaultDisplay();
            Point size = new Point();
            display.getSize(size);
            int width = size.x;
            int height1 = size.y;

            LayoutInflater layoutInflater = (LayoutInflater) getSystemService(FormActivity.LAYOUT_INFLATER_SERVICE);
            View layout = layoutInflater.inflate(R.layout.activity_image, (ViewGroup) findViewById(R.id.layoutpopupimage));
            // More than 6 entries get the fixed height passed in; fewer wrap their content.
            if (getSet.size() > 6) {
                pwindoimage = new PopupWindow(layout, ViewGroup.LayoutParams.MATCH_PARENT, height , true);
            } else {
                pwindoimage = new PopupWindow(layout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
            }
            pwindoimage.setOutsideTouchable(true);
            pwindoimage.setFocusable(true);

            final ViewGroup root = (ViewGroup) this.getWindow().getDecorView().getRootView();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                applyDim(root, 0.5f);
            }
            // The image popup is raised by the combined height of the FAB menu and the image
            // button.
            int temp_fabmenu_list=fabmenu_list.getHeight() + fab_menu_image.getHeight();

            getBottomStatusHeight(this);
            pwindoimage.showAtLocation(layout, Gravity.BOTTOM, 0, temp_fabmenu_list);

            listView = (GridView)layout.findViewById(R.id.captureList);
            ImageView imagerefresh=(ImageView)layout.findViewById(R.id.imageupload);
            imageok=(Button)layout.findViewById(R.id.imageok);
            imagecancel=(Button)layout.findViewById(R.id.imagecancel);

            // The same field objects from getSet are stored, so the caller's list sees the new uid
            // (its position), label, status and cleared image. imageTempName ends up as the last
            // field's name.
            getSets = new ArrayList<>();
            for (int i = 0; i < getSet.size(); i++) {
                getDataAdapter = getSet.get(i);
                imageTempName = getDataAdapter.getFldName();
                getDataAdapter.setUid(String.valueOf(i));
                getDataAdapter.setLabel(getSet.get(i).getFldCaption());
                getDataAdapter.setHaveImage(false);
                getDataAdapter.setSubtext("");
                getDataAdapter.setStatus(true);
                getSets.add(getDataAdapter);
            }

            customImageAdapter = new CustomImageAdapter( getSets,FormActivity.this);
            listView.setAdapter(customImageAdapter);
            imagerefresh.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    for (int i = 0; i < getSets.size(); i++) {
                        Bitmap image = getSets.get(i).getImage();
                        Drawable drawable = new BitmapDrawable(getResources(), image);
                        String result = getSets.get(i).getLabel();
                        String inputName = getSets.get(i).getFldName();

                        pwindoimage.dismiss();

                        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR2) {
                            clearDim(root);
                        }
                    }
                }
            });

            pwindoimage.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    pwindoimage.dismiss();
                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR2) {
                        clearDim(root);
                    }
                }
            });
        }
        catch(Exception  e ){e.printStackTrace();}
    }

    private boolean hasImage(@NonNull ImageView view) {
        Drawable drawable = view.getDrawable();
        Integer addImage = R.drawable.ic_add_image;
        boolean hasImage = drawable.equals(addImage);

        if (hasImage && (drawable instanceof BitmapDrawable)) {
            hasImage = ((BitmapDrawable)drawable).getBitmap().equals(addImage);
        }
        return hasImage;
    }

    boolean hasNavigationBar;

    /**
     * Both the large and xlarge screen size classes count as a tablet.
     */
    public static boolean isTablet(Context context) {
        return (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    /**
     * A null intent is treated as a camera result and resolves to the capture output URI.
     * Otherwise only the IMAGE_CAPTURE action counts as camera, and anything else returns the
     * picked content URI.
     */
    private Uri getPickImageResultUri(Intent data) {
        boolean isCamera = true;
        if (data != null) {
            String action = data.getAction();
            isCamera = action != null && action.equals(MediaStore.ACTION_IMAGE_CAPTURE);
        }
        return isCamera ? getCaptureImageOutputUri() : data.getData();
    }

    /**
     * Returns the index of the last entry matching both the field and the type, since the loop
     * never breaks, or -1 if none match.
     */
    private int isMFieldinDepList(String mField, String parentType) {
        int fldIndex = -1;

        if (depententlist.size() > 0) {
            for (int i = 0; i < depententlist.size(); i++) {
                String mField_str = depententlist.get(i).getMfield();
                String parentType_str = depententlist.get(i).getRtype();

                if (mField_str.equalsIgnoreCase(mField)&& parentType_str.equalsIgnoreCase(parentType)) {
                    fldIndex = i;
                }
            }
        }

        return fldIndex;
    }

    // Collects the values of the bound parent fields; if any of them is empty the dependent fields are cleared
    final BoundValues isParamBound(Fieldlistmodel spinnerField) {




        boolean isBound = true;

        JsonObject jBound = new JsonObject();



        String depflds = spinnerField.getDepflds();

        // This works on a copy of the spinner's bound-parent list.
        ArrayList<String> pBoundList = new ArrayList<>(spinnerField.getBound_parentflds_list());



        try {
            for (int i = 0; i < formModelField.getFields().size(); i++) {
                try {
                    String pField = ((Fieldlistmodel) formModelField.getFields().get(i)).getFldName();

                    // Fields are visited in form order, and the loop stops at the first empty
                    // bound parent. jBound then holds only the parents before it. Every entry is
                    // tagged rowno "001". With no bound parents, isBound stays true and jBound
                    // stays empty.
                    if (pBoundList.contains(pField)) {

                        String pData = (String)formModelField.fields.get(i).getData();

                        if (!TextUtils.isEmpty(pData)) {
                            isBound = true;

                            JsonObject jBoundInfo = new JsonObject();
                            jBoundInfo.addProperty("rowno", "001");
                            jBoundInfo.addProperty("text", pData);

                            jBound.add(pField, jBoundInfo);
                        } else {
                            isBound = false;
                            break;
                        }
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }

            }


            if (!isBound) {
                this.clearFldValue(depflds);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return new BoundValues(isBound, jBound);
    }

    class BoundValues{
        boolean isBound;
        JsonObject jBound;

        BoundValues(boolean isBound, JsonObject jBound){
            this.isBound = isBound;
            this.jBound = jBound;
        }
    }

    /**
     * Types s, cl and rg are filled by populateSpinner. All others take their defaults from
     * doformlist. isFormLoadRunning stays true until 1000 ms after the fields are filled.
     */
    private void loadDataToFields() {
        try
        {


            isFormLoadRunning = true;

            for (int i = 0; i < formModelField.fields.size(); i++) {

                Fieldlistmodel fieldListField = formModelField.fields.get(i);

                if (formModelField.fields.get(i).getDataType().equalsIgnoreCase("s") || formModelField.fields.get(i).getDataType().equalsIgnoreCase("cl") || formModelField.fields.get(i).getDataType().equalsIgnoreCase("rg")) {
                    this.populateSpinner(fieldListField);


                } else {
                    this.loadDefaultValues(fieldListField);
                }

            }


            // Carry-forward values are applied after the defaults, so they replace them. An empty
            // param applies them across all DCs.
            this.loadsetcarryfields("");

            // The Handler is bound to the calling thread's looper, so the flag is reset on that
            // thread.
            new Handler().postDelayed(new Runnable()
            {
                @Override
                public void run()
                {
                    isFormLoadRunning = false;
                }
            }, 1000);



        }catch (Exception ex)
        {
            Log.e("FormActivity","Error Loading Data to Form  : " + ex);
        }
    }

    /**
     * If several entries name this field, the last one's value remains.
     */
    private void loadDefaultDependentValues(Fieldlistmodel spinnerField) {


        for (int i = 0; i < selecteddependencyvalue.size(); i++) {
            if (spinnerField.getFldName().equalsIgnoreCase(selecteddependencyvalue.get(i).getDep_strN())) {
                spinnerField.setData(selecteddependencyvalue.get(i).getDep_strV(),this);
            }
        }


    }


    //region--load default values to the screen fields----
    private void loadDefaultValues(Fieldlistmodel spinnerField) {

        for (int d = 0; d < doformlist.size(); d++) {
            String fldValue = doformlist.get(d).getV();
            if (spinnerField.getFldName().equalsIgnoreCase(doformlist.get(d).getN())) {
                if (fldValue.trim().length() > 0) {
                    if (spinnerField.getDataType().equalsIgnoreCase("d") && cached_doFormLoadResult.length() > 0
                            && spinnerField.getExpression().equalsIgnoreCase("date()") ){

                        fldValue = CommonUtils.getStrDateFormate(CommonUtils.getCurrentDate(), "yyyy-MM-dd", "dd/MM/yyyy");
                    }
                    spinnerField.setData(fldValue,this);
                }
                break;
            }
        }
    }

    /**
     * Unlike loadDefaultValues, a blank value here clears the field.
     */
    private void loadDefaultValues_grid(Fieldlistmodel spinnerField) {

        for (int d = 0; d < doformlist.size(); d++) {
            String fldValue = doformlist.get(d).getV();
            if (spinnerField.getFldName().equalsIgnoreCase(doformlist.get(d).getN())) {
                if (fldValue.trim().length() > 0) {

                    spinnerField.setData(fldValue,this);
                } else {
                    spinnerField.setData("",this);
                }
                break;
            }
        }
    }
    //endregion



    private void loadDependencyValues(ArrayList<String> doFormLoadList) {
        try {

            for (int i = 0; i < formModelField.getFields().size(); i++) {



                Fieldlistmodel spinnerField = formModelField.fields.get(i);

                String calValue = formModelField.fields.get(i).getExpression();

                String mfield = ((Fieldlistmodel) formModelField.getFields().get(i)).getFldName();

                if (doFormLoadList.contains(mfield)) {

                    if (formModelField.fields.get(i).getDataType().equalsIgnoreCase("s")) {

                        this.populatedepdencySpinner(spinnerField);

                    } else {

                        // Non-"s" fields get dependent defaults, except fields whose expression
                        // starts with "total" and that appear as a parent in the total list. Those
                        // are skipped here.
                        if (!calValue.toLowerCase().startsWith("total") ||  isExistsInTotal_expressionList(mfield,true) == -1) {
                            this.loadDefaultDependentValues(spinnerField);
                        }
                    }
                }

            }
        } catch (Exception ex) {
            Log.e("FormActivity", "Error Loading DependentData to Form  : " + ex);
        }
    }


    /**
     * A null or empty param covers every DC; otherwise only fields whose DC name matches are set.
     */
    private void loadsetcarryfields(String param) {

        if (hashmapcarrylist.size() > 0) {
            for (int i = 0; i < formModelField.fields.size(); i++) {

                if (param != null && param.length() > 0) {
                    if (!formModelField.fields.get(i).getDcName().equalsIgnoreCase(param)) {
                        continue;
                    }
                }

                Fieldlistmodel fieldListField = formModelField.fields.get(i);

                for (Map.Entry<String, String> entry : hashmapcarrylist.entrySet()) {
                    String key = entry.getKey();
                    String value = entry.getValue();

                    if (fieldListField.getFldName().equalsIgnoreCase(key)) {
                        fieldListField.setData(value,this);
                    }
                }
            }
        }


    }

    /**
     * A blank value leaves the field unchanged.
     */
    private void loadOfflineDefaultDepenValues(Fieldlistmodel spinnerField, String doFormLoadList) {

               if (doFormLoadList.trim().length()>0){
                        spinnerField.setData(doFormLoadList,this);
                }

    }


    final void loadSpinner_Response_DependencyValue(Fieldlistmodel spinnerField, String selectedVal, int selectedpos) {

        try {
            String dedField = spinnerField.getDDList().getDfName();

            if (dedField.length() > 0) {
                DropDownListModel dFieldModel = (DropDownListModel) spinnerField.getDDList().getDDValue().get(selectedpos);
                String dIv = dFieldModel.getI();
                String dDv = dFieldModel.getD();



                if (selectedVal.equalsIgnoreCase(dIv)) {
                    String[] dName = dedField.split("\\^");
                    String[] dValue = dDv.split("\\^");


                    // Names without a matching form field are skipped. If D has fewer parts than
                    // dfName, the exception is printed and the assignments already made stay.
                    for (int i = 0; i < dName.length; i++) {
                        String dedField_Str = dName[i];

                        for (int k = 0; k < formModelField.fields.size(); k++) {
                            if (dedField_Str.equalsIgnoreCase(formModelField.fields.get(k).getFldName())) {
                                formModelField.fields.get(k).setData(dValue[i],this);
                                break;
                            }
                        }
                    }
                }
            }

        } catch (Exception ex) {

            ex.printStackTrace();
        }
    }

    @SuppressLint("LongLogTag")
    private void loadOfflineDependencyValue(String fieldName, ArrayList<String> doFormLoadList, String currentVal) {
        try {
            Fieldlistmodel spinnerField;

            for (int i = 0; i < formModelField.getFields().size(); i++) {

                spinnerField = formModelField.fields.get(i);

                String mfield = ((Fieldlistmodel) formModelField.getFields().get(i)).getFldName();

                if (mfield.equalsIgnoreCase(fieldName)) {


                    if (formModelField.fields.get(i).getDataType().equalsIgnoreCase("s")) {
                        this.populateOfflineDepdencySpinner(spinnerField, doFormLoadList);
                    } else {
                        this.loadOfflineDefaultDepenValues(spinnerField, currentVal);
                    }

                    break;
                }

            }
        } catch (Exception ex) {
            Log.e("FormOflineDepen", "Error Loading DependentData to Form  : " + ex);
        }
    }



    //region--------image load popup------
    private void loadPhoto(ImageView imagePreview, int reqWidth, int reqHeight, final Fieldlistmodel imagefield, int position) {

        final Dialog dialog = new Dialog(FormActivity.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        View attachExpansionView = inflater.inflate(R.layout.activity_image_expansion, (ViewGroup) dialog.findViewById(R.id.layout_root_attach));
        ImageView attachViewExpansionImage = (ImageView) attachExpansionView.findViewById(R.id.attachviewexpansionimage);
        ImageView attachViewExpansionImage_X = (ImageView) attachExpansionView.findViewById(R.id.imgVwexpansion__enterattach_close);

        attachViewExpansionImage.setImageBitmap(imagefield.getImageFromComponent());
        attachViewExpansionImage.requestLayout();

        dialog.setContentView(attachExpansionView);
        dialog.show();

        attachViewExpansionImage_X.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
    }
    //endregion



}
