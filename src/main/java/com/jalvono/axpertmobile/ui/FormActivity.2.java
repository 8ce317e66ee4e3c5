package com.jalvono.axpertmobile.ui;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroupOverlay;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.jalvono.axpertmobile.R;
import com.jalvono.axpertmobile.dal.DatabaseConstants;
import com.jalvono.axpertmobile.model.Attachviewmodel;
import com.jalvono.axpertmobile.model.DcDetailModel;
import com.jalvono.axpertmobile.model.DropDownListModel;
import com.jalvono.axpertmobile.model.DropDownModel;
import com.jalvono.axpertmobile.model.Fieldlistmodel;
import com.jalvono.axpertmobile.model.FormModel;
import com.jalvono.axpertmobile.utils.CommonUtils;
import com.jalvono.axpertmobile.utils.ScanActivity;
import com.jalvono.axpertmobile.utils.SignatureView;
import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textfield.TextInputEditText;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import pub.devrel.easypermissions.EasyPermissions;

public class FormActivity extends AppCompatActivity implements EasyPermissions.PermissionCallbacks{
    int dcPos;
    FormModel formModelField = new FormModel();
    String structName_str ="";
    String structName_caption = "";
    String structRecId ="";
    String structOfflineMode="";
    String structAttach ="";
    String structislistview = "";
    private FloatingActionButton fab_menu_attach,fab_menu_listview;
    FloatingActionMenu fabmenu_list;
    TextInputEditText et_barcode ;
    boolean isScanHaveValue = false;
    private TabLayout mTabLayout;
    boolean isbarqrsubmit =false;
    private ArrayList<DcDetailModel> dcDetailList = new ArrayList<DcDetailModel>();
    boolean isGridUpdate = false;
    int gridRow_clicked;
    boolean isTotalexists = false;




    private void CreateFabBTN_AddGrideValue(RelativeLayout relativeLayout, final int index){
        FloatingActionButton fab_menuitem1 = new FloatingActionButton(FormActivity.this);
        fab_menuitem1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addDataToGrid(dcDetailList.get(index).getDcName());
                // The fields are cleared after every click, whether the row was added, updated or
                // rejected by validation.
                clearGridFields(index);

            }
        });
        fab_menuitem1.setImageResource(R.drawable.ic_add_small);
        fab_menuitem1.setElevation(2f);
        fab_menuitem1.setButtonSize(1);
        fab_menuitem1.setFocusable(true);
        // Adding a row needs both ALLOWCHANGE and ADDROW; if either is false the button stays
        // visible but disabled.
        if(!dcDetailList.get(index).isALLOWCHANGE() || !dcDetailList.get(index).isADDROW()){
            fab_menuitem1.setEnabled(false);
        }
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        fab_menuitem1.setColorNormal(getResources().getColor(R.color.fieldCaptionColor));
        fab_menuitem1.setColorPressed(getResources().getColor(R.color.floatingActionColor));
        params.setMargins(2,10,20,10);
        fab_menuitem1.setLayoutParams(params);
        relativeLayout.addView(fab_menuitem1);
    }

    private void CreateFabBTN_FillGrid(RelativeLayout relativeLayout, final int index){
        FloatingActionButton fab_menuitem1 = new FloatingActionButton(FormActivity.this);
        fab_menuitem1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This button only shows the fill-grid name and does not change the grid.
                Toast.makeText(FormActivity.this, dcDetailList.get(index).getFgname(), Toast.LENGTH_SHORT).show();
            }
        });
        fab_menuitem1.setImageResource(R.drawable.ic_add_small);
        fab_menuitem1.setElevation(2f);
        fab_menuitem1.setButtonSize(1);
        fab_menuitem1.setFocusable(true);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        fab_menuitem1.setColorNormal(Color.parseColor("#00BCD4"));
        fab_menuitem1.setColorPressed(Color.parseColor("#2196F3"));
        params.setMargins(20,10,100,10);
        fab_menuitem1.setLayoutParams(params);
        relativeLayout.addView(fab_menuitem1);
    }

    RelativeLayout root;
    SignatureView signatureView;

    private void CreateSignatureField(String caption, final int index, LinearLayout rootLayout){
        LinearLayout linearLayout = new LinearLayout(this);
        LinearLayout.LayoutParams layout_sig = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        );
        layout_sig.setMargins(20, 30, 20, 0);
        linearLayout.setLayoutParams(layout_sig);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        linearLayout.setBackground(ContextCompat.getDrawable(this, R.drawable.rounded_border_edittext));

        signatureView = new SignatureView(this);
        // The signature view is kept in the field model's obj, and it is added to the layout from
        // there.
        formModelField.fields.get(index).obj = signatureView;

        RelativeLayout TitleWithUndo = new RelativeLayout(this);
        LinearLayout.LayoutParams layout_lay = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        );
        layout_lay.setMargins(20, 30, 20, 0);
        linearLayout.setLayoutParams(layout_lay);

        TextView tv_name = new TextView(this);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.CENTER_VERTICAL, 1);
        tv_name.setLayoutParams(layoutParams);
        tv_name.setId(R.id.signaturefld_name);
        tv_name.setText(formModelField.fields.get(index).getFldCaption());
        tv_name.setTextColor(getResources().getColor(R.color.fieldCaptionColor));
        ImageButton undobtn = new ImageButton(this);
        RelativeLayout.LayoutParams layoutParams_btn = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams_btn.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, 1);
        undobtn.setLayoutParams(layoutParams_btn);
        undobtn.setBackgroundResource(R.drawable.ic_refresh_sig);

        TitleWithUndo.addView(tv_name);
        TitleWithUndo.addView(undobtn);

        linearLayout.addView(TitleWithUndo);
        linearLayout.addView((View) formModelField.fields.get(index).obj);
        rootLayout.addView(linearLayout);

        undobtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SignatureView mSignatureView = signatureView;
                mSignatureView.clearSignature();
            }
        });
    }

    private void CreateTabforMultiDC(){
        try{
            // Tabs appear only when there is more than one DC. Tab i is dcDetailList entry i,
            // which the grid code relies on when it reads the selected tab position. Existing tabs
            // are removed first so repeated calls do not duplicate them.
            if(dcDetailList.size()>1){
                mTabLayout.setVisibility(View.VISIBLE);
                mTabLayout.setSelectedTabIndicatorHeight(3);
                mTabLayout.removeAllTabs();
                for(int i = 0; i<dcDetailList.size();i++){
                    mTabLayout.addTab((mTabLayout.newTab().setText(dcDetailList.get(i).getDcCaption())));
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    private void Fabmenudisplay() {
        // Either flag equal to "T", in any case, shows the menu, and each flag shows its own
        // button. Nothing here hides them again.
        if(structAttach.equalsIgnoreCase("T") || structislistview.equalsIgnoreCase("T")){
            fabmenu_list.setVisibility(View.VISIBLE);
            if(structAttach.equalsIgnoreCase("T")){
                fab_menu_attach.setVisibility(View.VISIBLE);
            }
            if(structislistview.equalsIgnoreCase("T")){
                fab_menu_listview.setVisibility(View.VISIBLE);
            }
        }
    }

    private void LoadOfflineStruct(){
        // Runs only in offline mode. One async task is started per stored row, with the struct,
        // form-load and relation JSON passed in that order.
        if(structOfflineMode.toLowerCase().equalsIgnoreCase("t")){
            Cursor cursor = DatabaseConstants.queryTable(this,structName_str);
            if(cursor.getCount()>0){
                for (int i = 0; i < cursor.getCount(); i++) {
                    // Move to particular position
                    cursor.moveToPosition(i);
                    String structJsonText = cursor.getString(cursor.getColumnIndex("StructResult"));
                    String DoFormLoadJsonText = cursor.getString(cursor.getColumnIndex("DoFormLoadResult"));
                    String RelationJsonText = cursor.getString(cursor.getColumnIndex("RelationResult"));

                    MyAsyncTasks myasyncTasks = new MyAsyncTasks();
                    myasyncTasks.execute(structJsonText,DoFormLoadJsonText,RelationJsonText);
                }

            } else{
                CommonUtils.showAlertToast(structName_caption + " is not available offline ",this, root);
            }
        }
    }

    private void LoadSpinnerResponseToFields(Fieldlistmodel model){
        try{
            DropDownModel ddvalue = (DropDownModel) model.getDDList();
            ddvalue.getDfName();
            ArrayList<String> ddValueFinal = new ArrayList<>();
            // Only the getI() value of each drop-down entry becomes adapter data. On any exception
            // the adapter data is left as it was.
            for (int items = 0; items < ddvalue.getDDValue().size(); items++) {
                ddValueFinal.add(((DropDownListModel) ddvalue.getDDValue().get(items)).getI());
            }
            model.setAdapterData(ddValueFinal);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    private void SaveData_Loadm_Struct(String pScripts_value) {
        CALL_GETCHOICE_loadm(pScripts_value);

    }


    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    @SuppressLint("NewApi")
    private void addDataToGrid(String p_DCName) {

        int pos = mTabLayout.getSelectedTabPosition();

        if(checkValidation(dcDetailList.get(pos).getDcName())){
            // When a grid cell was tapped earlier on this same tab, the add button rewrites that
            // row in place instead of appending, and isGridUpdate is cleared so the next click
            // appends again.
            if(isGridUpdate && pos==dcPos){
                // update Selected Grid

                JsonObject selected_jObject = getFldValueFromGrid(p_DCName);

                TableLayout tableLayout = dcDetailList.get(pos).getTb_layout();

                View v = tableLayout.getChildAt(gridRow_clicked);
                if(v instanceof TableRow){
                    TableRow row = (TableRow) v;

                    int childCount2 = row.getChildCount();
                    for(int j =0; j<childCount2; j++){
                        View v1 = row.getChildAt(j);
                        if(v1 instanceof TextView){
                            TextView textView = (TextView) v1;
                            String fldTag = textView.getTag().toString();
                            // Each cell's tag is a field name, so the form values collected from
                            // p_DCName are matched to cells by name rather than by column
                            // position.
                            String fldValue = selected_jObject.get(fldTag).getAsString();
                            textView.setText(fldValue);
                            if(isExistsInTotal_expressionList(fldTag,false)!=-1){
                                isTotalexists = true;
                            }
                        }
                    }
                }

                isGridUpdate = false;

            }else{
                TableRow tableRow = new TableRow(this);
                tableRow.setBackground(ContextCompat.getDrawable(this, R.drawable.border_grid_fld));

                final ImageButton btn_DeleteRow  = new ImageButton(this);
                btn_DeleteRow.setImageResource(R.drawable.ic_delete_small_24);
                btn_DeleteRow.setPadding(10,15,20,0);
                btn_DeleteRow.setBackgroundColor(0);//transparent background
                btn_DeleteRow.setId(View.generateViewId());
                btn_DeleteRow.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        if(dcDetailList.get(pos).isDELETEROW()) {

                            int pos1 = mTabLayout.getSelectedTabPosition();
                            TableLayout tableLayout = dcDetailList.get(pos1).getTb_layout();
                            int childCount = tableLayout.getChildCount();

                            // Rows are found by the button's generated id rather than by index,
                            // because removing a row shifts the indexes of every row after it.
                            int deleteId = btn_DeleteRow.getId();
                            // Starts at 1 because child 0 of the table is the header row.
                            for (int j = 1; j < childCount; j++) {
                                View rowView = tableLayout.getChildAt(j);
                                if (rowView instanceof TableRow) {
                                    TableRow row = (TableRow) rowView;
                                    int childCount2 = row.getChildCount();
                                    for (int i = 0; i < childCount2; i++) {
                                        View v1 = row.getChildAt(i);
                                        if (v1 instanceof ImageButton) {
                                            ImageButton deletebtn = (ImageButton) v1;
                                            // Only one row can hold this id, so the search stops
                                            // after removing it and the totals are recomputed at
                                            // once.
                                            if (deleteId == deletebtn.getId()) {
                                                tableLayout.removeViewAt(j);
                                                expression_updateTotalFld();
                                                break;
                                            }

                                        }
                                    }

                                }
                            }
                        }else {
                            CommonUtils.showAlertToast("Cannot delete Row", FormActivity.this, root);
                        }
                    }

                });
                tableRow.addView(btn_DeleteRow);

                boolean isEmptyRow = true;
                try{
                    for (int count = 0; count < formModelField.fields.size(); count++) {


                        if (formModelField.fields.get(count).getDcName().equalsIgnoreCase(p_DCName)) {
                            String fldTag = formModelField.fields.get(count).getFldName();
                            String fldValue = (String) formModelField.fields.get(count).getData();
                            boolean isHidden = formModelField.fields.get(count).getHidden().equalsIgnoreCase("T");


                            if (fldValue != null && fldValue.length() > 0) {
                                if (isEmptyRow && !isHidden) {
                                    isEmptyRow = false;
                                }
                            } else {
                                fldValue ="";
                            }
                            if(isExistsInTotal_expressionList(fldTag,false)!=-1){
                                isTotalexists = true;
                            }

                            final TextView valueTV = new TextView(this);
                            valueTV.setId(View.generateViewId());
                            valueTV.setText(fldValue);
                            valueTV.setTextColor(Color.WHITE);
                            valueTV.setPadding(60, 20, 60, 20);
                            valueTV.setTag(fldTag);
                            valueTV.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // The ADDROW check uses dcPos as it stands before it is
                                    // reassigned from the selected tab below.
                                    if (dcDetailList.get(dcPos).isADDROW()) {
                                        JsonObject selected_jobject = new JsonObject();

                                        dcPos = mTabLayout.getSelectedTabPosition();
                                        TableLayout tableLayout = dcDetailList.get(dcPos).getTb_layout();
                                        String DcName = dcDetailList.get(dcPos).getDcName();

                                        gridRow_clicked = getClickedRow(tableLayout, valueTV);

                                        View v1 = tableLayout.getChildAt(gridRow_clicked);
                                        if (v1 instanceof TableRow) {
                                            TableRow row = (TableRow) v1;

                                            int childCount1 = row.getChildCount();

                                            for (int i = 0; i < childCount1; i++) {
                                                View v2 = row.getChildAt(i);
                                                if (v2 instanceof TextView) {
                                                    TextView textview = (TextView) v2;
                                                    // Copies every cell of the tapped row into an object
                                                    // keyed by field name, so the fields can be filled
                                                    // and later written back by addDataToGrid. The
                                                    // delete ImageButton is not a TextView and is
                                                    // skipped.
                                                    selected_jobject.addProperty(textview.getTag().toString(), textview.getText().toString());

                                                }
                                            }
                                        }

                                        fillSelectedFLDValueToGrid(selected_jobject, DcName);
                                        isGridUpdate = true;
                                    } else {
                                        CommonUtils.showAlertToast("Updating the record is disabled", FormActivity.this, root);
                                    }


                                }
                            });
                            // Hidden fields still get a cell, set to GONE, so every row keeps one
                            // cell per field in the same order as the header, and their values are
                            // still collected by tag.
                            if (isHidden) {
                                valueTV.setVisibility(View.GONE);
                            }
                            tableRow.addView(valueTV);
                        }

                    }

                }catch (Exception e){
                    e.printStackTrace();
                }
                // A row is added only if at least one visible field has a value, so a row holding
                // only hidden values is dropped.
                if (!isEmptyRow) {
                    dcDetailList.get(pos).getTb_layout().addView(tableRow);
                }
            }
        }
        if(isTotalexists){
            expression_updateTotalFld();
        }


    }
    private void addGridValueTo_dcDetailList(){
        for(int i= 0; i< dcDetailList.size(); i++){
            if(dcDetailList.get(i).isGrid()){
                JsonArray gridValue_jAry = new JsonArray();
                TableLayout tableLayout = dcDetailList.get(i).getTb_layout();
                int childCount1 = tableLayout.getChildCount();
                // Rows are tagged with "0" when there is no record id, otherwise with structRecId.
                String recId = "0";
                if(structRecId!=null&&structRecId.length()>0){
                    recId = structRecId;
                }

                // Index 0 is the header row and is not sent. rowno is built by string
                // concatenation, not padding: row 1 gives "001", row 10 gives "0010".
                for(int j =1; j<childCount1;j++){
                    View v  = tableLayout.getChildAt(j);
                    JsonObject jsonObject = new JsonObject();
                    JsonObject jColumObj = new JsonObject();
                    jsonObject.addProperty("rowno","00"+j);
                    jsonObject.addProperty("text",recId);
                    if(v instanceof TableRow){
                        TableRow row = (TableRow)v;
                        int childCount2 = row.getChildCount();
                        for(int k =0; k<childCount2; k++){
                            View v1 = row.getChildAt(k);
                            if(v1 instanceof TextView){
                                TextView textView = (TextView) v1;
                                // GONE cells are still children of the row, so hidden fields are
                                // included in the columns object.
                                jColumObj.addProperty(textView.getTag().toString(),textView.getText().toString());
                            }

                        }
                        jsonObject.add("columns",jColumObj);
                    }
                    gridValue_jAry.add(jsonObject);

                }

                // Replaces any earlier "gridvalue" on this DC's object with the current table
                // contents.
                dcDetailList.get(i).getjObj().add("gridvalue",gridValue_jAry);
            }
        }
    }

    private void addHDRColumnToGrid(String fldCaption, String isHidden, TableRow row){
        int pos = mTabLayout.getSelectedTabPosition();
        dcDetailList.get(pos).getDcName();

        final TextView headerTV = new TextView(this);
        headerTV.setText(fldCaption);
        headerTV.setTextColor(Color.WHITE);
        headerTV.setTypeface(headerTV.getTypeface(), Typeface.BOLD);
        headerTV.setPadding(60, 20, 60, 20);

        // Hidden headers stay in the row as GONE so the header keeps the same number of field
        // columns as the data rows.
        if(isHidden.equalsIgnoreCase("T"))
            headerTV.setVisibility(View.GONE);
        row.addView(headerTV);
    }

    ImageAdapter imageAdapter;

    RecyclerView recyclerView;
    private PopupWindow pwindoadd;
    private void addThemToView(ArrayList<Attachviewmodel> dataList) {
        // Any earlier popup is closed first, so only one attachment list is shown at a time.
        if(pwindoadd!=null){
            pwindoadd.dismiss();
        }
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View layout = inflater.inflate(R.layout.activity_listfiles, (ViewGroup)findViewById(R.id.layoutpopupattachlist));
        if(getResources().getBoolean(R.bool.isTablet)){
            // Width is the display width minus 100 px. Height is 600 px on tablets and 800 px
            // otherwise.
            pwindoadd = new PopupWindow(layout, getWindowManager().getDefaultDisplay().getWidth()-100,600, true);
        }else {
            pwindoadd = new PopupWindow(layout, getWindowManager().getDefaultDisplay().getWidth()-100,800, true);

        }
        // A background drawable is set so the focusable popup can be closed by touching outside it
        // on older platform versions.
        pwindoadd.setBackgroundDrawable(new BitmapDrawable());

        // Negative offsets move the popup up from the centre. For example, a 56 px button gives y
        // = -344.
        int y= fab_menu_attach.getHeight()-400;
        pwindoadd.showAtLocation(layout, Gravity.CENTER, 0, y);
        ImageView close = (ImageView) layout.findViewById(R.id.imageView_custom_dialog_close);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pwindoadd.dismiss();
            }
        });
        recyclerView = (RecyclerView) layout.findViewById(R.id.recyclerviewpopup);
        if(recyclerView!=null){
            LinearLayoutManager recyclerViewLayoutManager = new LinearLayoutManager(FormActivity.this, LinearLayoutManager.VERTICAL, false);
            recyclerView.setLayoutManager(recyclerViewLayoutManager);
            imageAdapter = new ImageAdapter(this,dataList);
            recyclerView.setAdapter(imageAdapter);
            recyclerView.setItemAnimator(new DefaultItemAnimator());
        }


    }
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
    public static void applyDim(@NonNull ViewGroup parent, float dimAmount){
        ColorDrawable dim = new ColorDrawable(Color.BLACK);
        // The bounds come from the parent's current size, so this must run after layout. A parent
        // still measuring 0 x 0 is not dimmed.
        dim.setBounds(0, 0, parent.getWidth(), parent.getHeight());
        // dimAmount is expected in 0..1. For example, 0.5 gives alpha (int) 127.5 = 127.
        dim.setAlpha((int) (255 * dimAmount));

        ViewGroupOverlay overlay = null;
        // Overlays exist from API 18. Below that the method does nothing.
        if (Build.VERSION.SDK_INT >= 18) {
            overlay = parent.getOverlay();
        }
        if (Build.VERSION.SDK_INT >= 18) {
            overlay.add(dim);
        }
    }

    private void barcodescanopen(MotionEvent event, final TextInputEditText et_barcode, int pos) {
        // A field whose name starts with "barqrsubmit_", in any case, marks the form for
        // barcode/QR submit.
        if(formModelField.fields.get(pos).getFldName().toLowerCase().startsWith("barqrsubmit_")){
            isbarqrsubmit=true;
        }
        if(event.getAction()==MotionEvent.ACTION_UP){
            // Index 2 is the right-hand compound drawable, so the field must have one set. A touch
            // that ends within that icon's width from the right edge opens the scanner.
            if ((event.getRawX() >= (et_barcode.getRight() - et_barcode.getCompoundDrawables()[2].getBounds().width()))) {
                this.et_barcode = et_barcode;
                et_barcode.setCursorVisible(false);
                // The field is remembered so the scan result can be matched to it. Request code 88
                // identifies this scan.
                startActivityForResult(new Intent(FormActivity.this, ScanActivity.class),88);
            }else {
                // Touching anywhere else also opens the scanner, but only while the field is empty
                // and no scan value has been recorded.
                if(et_barcode.getText().toString().trim().length()<=0&&!isScanHaveValue){
                    this.et_barcode = et_barcode;
                    et_barcode.setCursorVisible(false);
                    startActivityForResult(new Intent(FormActivity.this, ScanActivity.class),88);
                }
            }
        }
    }

}
