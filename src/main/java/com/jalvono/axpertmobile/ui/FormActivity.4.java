package com.jalvono.axpertmobile.ui;

import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.Display;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;
import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.jalvono.axpertmobile.R;
import com.jalvono.axpertmobile.model.DcDetailModel;
import com.jalvono.axpertmobile.model.Dependencyfieldvaluemodel;
import com.jalvono.axpertmobile.model.Depententencymodel;
import com.jalvono.axpertmobile.model.Doformlistmodel;
import com.jalvono.axpertmobile.model.Fieldlistmodel;
import com.jalvono.axpertmobile.model.FormModel;
import com.jalvono.axpertmobile.utils.CommonUtils;
import com.jalvono.axpertmobile.utils.Const;
import com.jalvono.axpertmobile.utils.XmlGuiCheckbox;
import com.jalvono.axpertmobile.utils.XmlGuiPickOne;
import com.github.clans.fab.FloatingActionButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.toptoche.searchablespinnerlibrary.SearchableSpinner;

import in.galaxyofandroid.spinerdialog.OnSpinerItemClick;
import in.galaxyofandroid.spinerdialog.SpinnerDialog;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * Builds the form screen from dcDetailList and formModelField.fields. Each field's widget, or the
 * wrapper that owns it, is stored in that field's obj, so later code reads input back through obj.
 * What obj holds differs by data type.
 */
public class FormActivity extends AppCompatActivity implements EasyPermissions.PermissionCallbacks {
    private FloatingActionButton fab_menu_image;
    ImageView fld_image;
    String imageTempName;
    GridView listView;
    SwipeRefreshLayout swipeLayout;
    List<Doformlistmodel> doformlist = new ArrayList<>();
    FormModel formModelField = new FormModel();
    String structOfflineMode = "";
    String structwithgeo = "";
    ArrayList<Depententencymodel> depententlist = new ArrayList<>();
    ArrayList<Dependencyfieldvaluemodel> selecteddependencyvalue = new ArrayList<>();
    double latitude = 0.0, longitude = 0.0;
    private ArrayList<DcDetailModel> dcDetailList = new ArrayList<>();
    boolean isDataChanged = false;

    @SuppressLint("RestrictedApi")
    @RequiresApi(api = 16)
    private void displayUi() {
        // One pass per DC. A field belongs to a DC when its dcName matches case-insensitively.
        // Fields with no matching DC are never drawn.
        for (int k = 0; k < dcDetailList.size(); k++) {
            boolean isMultiFile = dcDetailList.get(k).isGrid();
            final ArrayList<LinearLayout> imageList = new ArrayList<>();
            // ll_inner_grid holds every widget built for this DC. The add button and the header
            // row are attached after the field loop.
            LinearLayout ll_inner_grid = new LinearLayout(this);
            TableRow tableRow = null;
            try {
                ll_inner_grid = new LinearLayout(this);
                LinearLayout.LayoutParams ll_layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                ll_layoutParams.setMargins(40, 40, 40, 40);
                ll_inner_grid.setLayoutParams(ll_layoutParams);
                ll_inner_grid.setOrientation(LinearLayout.VERTICAL);
                // A non-grid DC puts its fields straight into the DC's own layout. A grid DC also
                // gets a header row whose first cell is a delete-all button.
                if (!isMultiFile) {
                    dcDetailList.get(k).getLlayout().addView(ll_inner_grid);
                } else {
                    // Pull-to-refresh is stopped and switched off once any grid DC is drawn. It
                    // stays off for the rest of the screen.
                    swipeLayout.setRefreshing(false);
                    swipeLayout.setEnabled(false);
                    getLlayout(k).addView(ll_inner_grid);
                    tableRow = new TableRow(this);
                    ImageButton img_btn_header_deleteAll = new ImageButton(this);
                    img_btn_header_deleteAll.setImageResource(R.drawable.ic_delete_small_24);
                    img_btn_header_deleteAll.setPadding(10, 15, 20, 0);
                    img_btn_header_deleteAll.setBackgroundColor(Color.TRANSPARENT);
                    // A generated id gives the delete-all button a unique id, so it does not clash
                    // with ids from layout files.
                    img_btn_header_deleteAll.setId(View.generateViewId());
                    tableRow.addView(img_btn_header_deleteAll);
                    tableRow.setBackground(ContextCompat.getDrawable(this, R.drawable.border_grid_hdr));
                }

                String dcName = dcDetailList.get(k).getDcName();
                for (int i = 0; i < formModelField.fields.size(); i++) {
                    if (formModelField.fields.get(i).getDcName().equalsIgnoreCase(dcName)) {
                        if (isMultiFile) {
                            // Every field of a grid DC adds a header column, hidden ones included.
                            // The hidden flag is passed on so the column can be sized or hidden to
                            // match.
                            addHDRColumnToGrid(formModelField.fields.get(i).getFldCaption(), formModelField.fields.get(i).getHidden(), tableRow);
                        }
                        // Only the last field of the whole list, not the last field of this DC,
                        // gets the larger bottom margin. With 12 fields, index 11 gets 30 and
                        // every other field gets 10.
                        int bottomMargin = i == formModelField.fields.size() - 1 ? 30 : 10;
                        // Types c, n and t share one text-field builder. The n and t branches
                        // further down adjust it.
                        if (formModelField.fields.get(i).getDataType().equalsIgnoreCase("c") || formModelField.fields.get(i).getDataType().equalsIgnoreCase("n") || formModelField.fields.get(i).getDataType().equalsIgnoreCase("t")) {
                            // isTablet comes from a resource boolean, so the value depends on the
                            // resource qualifier the device matches.
                            boolean isTablet = getResources().getBoolean(R.bool.isTablet);
                            // Fields named "lbl_*" are shown as a plain heading label
                            if (formModelField.fields.get(i).getFldName().toLowerCase().startsWith("lbl_")) {
                                TextView tv_label = new TextView(this);
                                LinearLayout.LayoutParams labelParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                                labelParams.setMargins(20, 20, 20, bottomMargin);
                                tv_label.setLayoutParams(labelParams);
                                tv_label.setTextColor(ContextCompat.getColor(this, R.color.colorPrimaryDark));
                                tv_label.setTypeface(ResourcesCompat.getFont(this, R.font.arial_bold));
                                tv_label.setTextSize(18.0F);
                                tv_label.setGravity(Gravity.CENTER_HORIZONTAL);
                                if (formModelField.fields.get(i).getHidden().equalsIgnoreCase("T")) {
                                    tv_label.setVisibility(View.GONE);
                                }
                                // Label fields store the TextView itself in obj and skip all input
                                // setup.
                                formModelField.fields.get(i).obj = tv_label;
                                ll_inner_grid.addView((View) formModelField.fields.get(i).obj);
                                continue;
                            }
                            TextInputLayout editTextLayout = new TextInputLayout(this);
                            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                            layoutParams.setMargins(20, 20, 20, bottomMargin);
                            editTextLayout.setLayoutParams(layoutParams);
                            // Data width must parse as an int. A non-numeric width throws, and the
                            // outer catch then stops building the rest of this DC.
                            if (formModelField.fields.get(i).getDataWidth().length() > 0) {
                                editTextLayout.setCounterMaxLength(Integer.parseInt(formModelField.fields.get(i).getDataWidth()));
                            }
                            editTextLayout.setHintTextAppearance(R.style.TextLabel);
                            TextInputEditText et_form_text = new TextInputEditText(this);
                            // Read-only fields are disabled, so they take no focus or typing and
                            // show the read-only border.
                            if (formModelField.fields.get(i).getReadonly().equalsIgnoreCase("T")) {
                                et_form_text.setBackground(ContextCompat.getDrawable(this, R.drawable.rounded_border_edittext_readonly));
                                et_form_text.setEnabled(false);
                                editTextLayout.setCounterEnabled(false);
                            } else {
                                et_form_text.setBackground(ContextCompat.getDrawable(this, R.drawable.rounded_border_edittext));
                                editTextLayout.setCounterEnabled(false);
                            }
                            if (!isTablet) {
                                // On phones the field gets a fixed height of 120 px and full width
                                // (-1 is MATCH_PARENT). On tablets it keeps its default size.
                                et_form_text.setLayoutParams(new LinearLayout.LayoutParams(-1, 120));
                            }
                            et_form_text.setPadding(Const.FLD_PADDING_LEFT, Const.FLD_PADDING_TOP, Const.FLD_PADDING_RIGHT, Const.FLD_PADDING_BOTTOM);
                            et_form_text.setInputType(InputType.TYPE_TEXT_FLAG_CAP_SENTENCES | InputType.TYPE_CLASS_TEXT);
                            et_form_text.setMaxLines(1);
                            InputFilter[] filterArray = new InputFilter[1];
                            if (formModelField.fields.get(i).getDataType().equalsIgnoreCase("n")) {
                                String str_fld_decimal = formModelField.fields.get(i).getFld_decimal();
                                if (formModelField.fields.get(i).getDataWidth().length() > 0) {
                                    // A decimal count of "0" or empty means whole numbers only.
                                    // Any other count allows a decimal point.
                                    if (str_fld_decimal.length() > 0 && (!str_fld_decimal.equalsIgnoreCase("0"))) {
                                        et_form_text.setRawInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                                        // One extra character is allowed for the decimal point.
                                        // Width 10 with 2 decimals gives a length limit of 11, at
                                        // most 8 digits before the point and 2 after, e.g.
                                        // 12345678.99.
                                        editTextLayout.setCounterMaxLength(Integer.parseInt(formModelField.fields.get(i).getDataWidth()) + 1);
                                        filterArray[0] = new InputFilter.LengthFilter(Integer.parseInt(formModelField.fields.get(i).getDataWidth()) + 1);
                                        final int max_before_decimal = Integer.parseInt(formModelField.fields.get(i).getDataWidth()) - Integer.parseInt(str_fld_decimal);
                                        final int max_after_decimal = Integer.parseInt(str_fld_decimal);
                                        et_form_text.addTextChangedListener(new TextWatcher() {
                                            @Override
                                            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                                            }

                                            @Override
                                            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                                            }

                                            @Override
                                            public void afterTextChanged(Editable s) {
                                                // The watcher reads the field text, not s. An empty
                                                // field returns early, so the user can clear it
                                                // completely.
                                                String str1 = et_form_text.getText().toString();
                                                if (str1.isEmpty()) return;
                                                String str2 = CommonUtils.perfectDecimal(str1, max_before_decimal, max_after_decimal);

                                                // The text is rewritten only when perfectDecimal
                                                // changed it. setText fires this watcher again, and
                                                // the equality check is what ends that second pass.
                                                if (!str2.equals(str1)) {
                                                    et_form_text.setText(str2);
                                                    int pos = et_form_text.getText().length();
                                                    // After a rewrite the cursor is moved to the end, so
                                                    // typing carries on after the trimmed text.
                                                    et_form_text.setSelection(pos);
                                                }
                                            }
                                        });
                                    } else {
                                        // Whole-number fields limit input to the data width with
                                        // no allowance for a point. Width 5 allows 99999.
                                        et_form_text.setInputType(InputType.TYPE_CLASS_NUMBER);
                                        editTextLayout.setCounterMaxLength(Integer.parseInt(formModelField.fields.get(i).getDataWidth()));
                                        filterArray[0] = new InputFilter.LengthFilter(Integer.parseInt(formModelField.fields.get(i).getDataWidth()));
                                    }
                                }
                                // Numbers are right-aligned in the box.
                                et_form_text.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_END);
                                et_form_text.setGravity(Gravity.LEFT);
                            }
                            if (formModelField.fields.get(i).getDataType().equalsIgnoreCase("t")) {
                                // Type t replaces the whole input type, dropping the text class
                                // and sentence capitalisation set above. It shows 3 to 5 lines and
                                // scrolls inside the box beyond that.
                                et_form_text.setInputType(InputType.TYPE_TEXT_FLAG_MULTI_LINE);
                                et_form_text.setSingleLine(false);
                                et_form_text.setMinLines(3);
                                et_form_text.setGravity(Gravity.TOP | Gravity.LEFT);
                                et_form_text.setMaxLines(5);
                                et_form_text.setOverScrollMode(View.OVER_SCROLL_ALWAYS);
                                et_form_text.setScrollBarStyle(View.SCROLLBARS_INSIDE_INSET);
                                et_form_text.setVerticalScrollBarEnabled(true);
                            }

                            // Non-numeric fields are limited to the data width here. Numeric
                            // fields got their limit in the n branch above.
                            if (formModelField.fields.get(i).getDataWidth().length() > 0) {
                                if (!formModelField.fields.get(i).getDataType().equalsIgnoreCase("n")) {
                                    filterArray[0] = new InputFilter.LengthFilter(Integer.parseInt(formModelField.fields.get(i).getDataWidth()));
                                }
                            }
                            et_form_text.setFilters(filterArray);
                            // A caption containing "*" marks a required field. Only the text
                            // before the first asterisk is kept, plus a " * " marker, so
                            // "Name*req" shows as "Name * ".
                            if (!formModelField.fields.get(i).getFldCaption().contains("*")) {
                                et_form_text.setHint(formModelField.fields.get(i).getFldCaption());
                            } else {
                                et_form_text.setHint(formModelField.fields.get(i).getFldCaption().split("\\*")[0] + " * ");
                            }
                            // This runs after the n and t settings, so a non-empty password char
                            // always wins and the field is masked.
                            if (formModelField.fields.get(i).getPassword_char().length() > 0) {
                                et_form_text.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                            }
                            editTextLayout.addView(et_form_text);
                            // For c, n and t, obj is the TextInputLayout, not the edit text inside
                            // it.
                            formModelField.fields.get(i).obj = editTextLayout;
                            ll_inner_grid.addView((View) formModelField.fields.get(i).obj);
                            if (!formModelField.fields.get(i).getHidden().equalsIgnoreCase("T") && formModelField.fields.get(i).getReadonly().equalsIgnoreCase("T")) {
                            }
                            // The cursor is shown on touch. Returning false lets the normal touch
                            // handling still focus the field and place the cursor.
                            et_form_text.setOnTouchListener(new View.OnTouchListener() {
                                @Override
                                public boolean onTouch(View v, MotionEvent event) {
                                    et_form_text.setCursorVisible(true);
                                    return false;
                                }
                            });
                            // A final copy of i is needed because the anonymous watcher cannot
                            // capture the loop variable.
                            final int fieldIndex = i;
                            et_form_text.addTextChangedListener(new TextWatcher() {
                                @Override
                                public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {
                                    // Any change marks the form as changed, including changes made
                                    // by code. The latitude, longitude and IMEI prefills below and
                                    // the decimal rewrite all set the flag.
                                    isDataChanged = true;
                                }

                                @Override
                                public void onTextChanged(CharSequence s, int i, int i1, int i2) {

                                }

                                @Override
                                public void afterTextChanged(Editable editable) {
                                    // Empty text is not copied to the model. After the field is
                                    // cleared, the model keeps its last non-empty value.
                                    if (!et_form_text.getText().toString().isEmpty()) {
                                        formModelField.fields.get(fieldIndex).setValue(et_form_text.getText().toString());
                                    }
                                }
                            });
                            if (formModelField.fields.get(i).getHidden().equalsIgnoreCase("T")) {
                                editTextLayout.setVisibility(View.GONE);
                            }
                            String barCodeFld = formModelField.fields.get(i).getFldName().toLowerCase();
                            // Field names starting with barqr_ or barqrsubmit_ get a scan icon.
                            // This touch listener replaces the cursor one set above, so touches go
                            // to barcodescanopen. Returning false keeps normal touch handling.
                            if (barCodeFld.startsWith("barqr_") || barCodeFld.startsWith("barqrsubmit_")) {
                                et_form_text.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.barqrcode, 0);
                                et_form_text.setOnTouchListener(new View.OnTouchListener() {
                                    @Override
                                    public boolean onTouch(View v, MotionEvent event) {
                                        barcodescanopen(event, et_form_text, fieldIndex);
                                        return false;
                                    }
                                });

                                // The click handler brings the cursor and soft keyboard back, so
                                // the field can still be typed in by hand.
                                et_form_text.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        et_form_text.setCursorVisible(true);
                                        CommonUtils.showSoftKeyboard(FormActivity.this, et_form_text);
                                    }
                                });
                            }
                            // In a geo-enabled structure, fields named latitude and longitude are
                            // filled with the current coordinates when built. If no location is
                            // known yet they show "0.0".
                            if (structwithgeo.equalsIgnoreCase("T")) {
                                if (formModelField.fields.get(i).getFldName().equalsIgnoreCase("latitude")) {
                                    et_form_text.setText(String.valueOf(latitude));
                                }
                                if (formModelField.fields.get(i).getFldName().equalsIgnoreCase("longitude")) {
                                    et_form_text.setText(String.valueOf(longitude));
                                }
                            }
                            // Field names starting with IMEI_ (any case) are filled with the
                            // device IMEI at build time.
                            if (formModelField.fields.get(i).getFldName().toUpperCase().startsWith("IMEI_")) {
                                et_form_text.setText(CommonUtils.getDeviceIMEI(this));
                            }
                        } else if (formModelField.fields.get(i).getDataType().equalsIgnoreCase("ss")) {
                            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                            layoutParams.setMargins(0, 0, 20, bottomMargin);
                            // The spinner caption uses the same asterisk rule as text fields.
                            String Dcaption = "";
                            if (formModelField.fields.get(i).getFldCaption().contains("*")) {
                                Dcaption = formModelField.fields.get(i).getFldCaption().split("\\*")[0] + " * ";
                            } else {
                                Dcaption = formModelField.fields.get(i).getFldCaption();
                            }
                            // A final copy of the field name is kept so the selection listener can
                            // match it against dependency rules.
                            final String finalSpnrFieldName = formModelField.fields.get(i).getFldName();
                            final XmlGuiPickOne spnr = new XmlGuiPickOne(this, formModelField.fields.get(i), Dcaption, layoutParams);

                            final SearchableSpinner spnrFrom = spnr.spinnerView();
                            final Fieldlistmodel fieldValue = formModelField.fields.get(i);

                            spnrFrom.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                @Override
                                public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {


                                    // The keyboard is hidden on every selection, even an empty
                                    // one.
                                    CommonUtils.hideSoftKeyboardBtn(FormActivity.this, spnrFrom);
                                    String descriptionValue = "";
                                    // Only a non-empty value counts as a change and starts
                                    // dependency handling.
                                    if (spnr.getValue().length() > 0) {
                                        isDataChanged = true;
                                        if (spnrFrom != null) {
                                            if (spnrFrom.getSelectedItem() != null) {
                                                descriptionValue = spnrFrom.getSelectedItem().toString();
                                            }
                                        }
                                        if (depententlist.size() > 0) {

                                            for (int cd = 0; cd < depententlist.size(); cd++) {
                                                if (depententlist.get(cd).getMfield() != null) {
                                                    String limitField = depententlist.get(cd).getMfield().toLowerCase().trim();
                                                    // Matching is by substring on trimmed, lower-cased
                                                    // names. A field named "qty" also matches a rule
                                                    // whose Mfield is "qty_total".
                                                    if (limitField.contains(finalSpnrFieldName.toLowerCase().trim())) {

                                                        String rtype = depententlist.get(cd).getRtype();
                                                        // Rules of type gm are skipped here.
                                                        if (!rtype.equalsIgnoreCase("gm")) {

                                                            String limitFieldExpression = depententlist.get(cd).getMfield();
                                                            String dfield = depententlist.get(cd).getDfield();
                                                            final ArrayList<String> ddlist = depententlist.get(cd).getDfieldList();

                                                            for (int d = 0; d < doformlist.size(); d++) {
                                                                String dependency_field_sno = doformlist.get(d).getN().trim().toLowerCase();
                                                                // doformlist entries are matched to the rule when
                                                                // their N equals the rule's Mfield.
                                                                if (depententlist.get(cd).getMfield().trim().toLowerCase().equalsIgnoreCase(dependency_field_sno)) {
                                                                    String str_dpm = doformlist.get(d).getStr_dpm();
                                                                    if (str_dpm.length() > 0) {
                                                                        String str_dp = getFillValue(fieldValue, descriptionValue);
                                                                        // str_dpm is a comma list of target field numbers.
                                                                        // The fill value is a "~" list of values taken from
                                                                        // the selected description. Targets and values are
                                                                        // paired by position, and empty values are skipped
                                                                        // so they do not overwrite a target.
                                                                        List<String> listDataset = Arrays.asList(str_dpm.split("\\,"));
                                                                        List<String> listValue = Arrays.asList(str_dp.split("\\~"));
                                                                        for (int fillC = 0; fillC < listDataset.size(); fillC++) {
                                                                            for (int fillV = 0; fillV < listValue.size(); fillV++) {
                                                                                String fieldSno = listDataset.get(fillV);
                                                                                String fieldValue = listValue.get(fillV);
                                                                                if (fieldValue.length() > 0)
                                                                                    fillDataToFields(fieldSno, fieldValue);
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }

                                                            ArrayList<String> mfieldlist = new ArrayList<>();
                                                            // For rule types other than fl, a call runs only
                                                            // when a description was selected. In offline mode
                                                            // it is a local "default" lookup; otherwise a server
                                                            // call with the master field.
                                                            if (!rtype.equalsIgnoreCase("fl") && descriptionValue.length() > 0) {
                                                                mfieldlist.add(limitFieldExpression);
                                                                // Offline mode is on when structOfflineMode is "t"
                                                                // in any case.
                                                                if (structOfflineMode.toLowerCase().equalsIgnoreCase("t")) {
                                                                    getDependencyCallByFieldOffline("default", fieldValue, limitFieldExpression, dfield, mfieldlist, "");
                                                                } else {
                                                                    getDependencyCallByField(rtype, limitFieldExpression, dfield, mfieldlist, ddlist);
                                                                }
                                                            } else if (structOfflineMode.toLowerCase().equalsIgnoreCase("t")) {
                                                                getDependencyCallByFieldOffline("fill", fieldValue, limitFieldExpression, dfield, mfieldlist, descriptionValue);
                                                            } else {
                                                                mfieldlist.add(limitFieldExpression);
                                                                getDependencyCallByField(rtype, limitFieldExpression, dfield, mfieldlist, ddlist);
                                                            }
                                                        }

                                                    }
                                                }
                                            }
                                        }
                                    }


                                }

                                @Override
                                public void onNothingSelected(AdapterView<?> adapterView) {
                                    Toast.makeText(getApplicationContext(), "hi", Toast.LENGTH_SHORT).show();
                                }
                            });

                            // Focusing the spinner hides the keyboard, because the spinner needs
                            // no typing.
                            spnr.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                                @Override
                                public void onFocusChange(View view, boolean b) {
                                    CommonUtils.hideSoftKeyboardCurrent(FormActivity.this);
                                }
                            });


                            // For ss, obj is the XmlGuiPickOne wrapper, not the SearchableSpinner.
                            formModelField.fields.get(i).obj = spnr;
                            ll_inner_grid.addView((View) formModelField.fields.get(i).obj);

                        } else if (formModelField.fields.get(i).getDataType().equalsIgnoreCase("d")) {
                            String fieldCaption = formModelField.fields.get(i).getFldCaption();
                            String fieldWidth = formModelField.fields.get(i).getDataWidth();
                            LinearLayout my_ll = new LinearLayout(this);

                            LinearLayout.LayoutParams ll_layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                            ll_layoutParams.setMargins(20, 20, 20, bottomMargin);
                            my_ll.setOrientation(LinearLayout.VERTICAL);
                            my_ll.setLayoutParams(ll_layoutParams);

                            LinearLayout my_ll_date = new LinearLayout(this);
                            my_ll_date.setOrientation(LinearLayout.VERTICAL);

                            TextView tv_fld_caption = new TextView(this);
                            if (formModelField.fields.get(i).getFldCaption().contains("*")) {
                                tv_fld_caption.setText(formModelField.fields.get(i).getFldCaption().split("\\*")[0] + " * ");
                            } else {
                                tv_fld_caption.setText(fieldCaption);
                            }
                            tv_fld_caption.setPadding(Const.FLD_PADDING_LEFT, 2, 0, 0);
                            tv_fld_caption.setTextColor(getResources().getColor(R.color.fieldCaptionColor));
                            my_ll.addView(tv_fld_caption);
                            boolean isTablet = getResources().getBoolean(R.bool.isTablet);
                            // The date field uses the platform spinner style, so it looks like a
                            // drop-down rather than a text box.
                            final EditText et_date = new EditText(this, null, android.R.style.Widget_DeviceDefault_Light_Spinner);
                            if (formModelField.fields.get(i).getReadonly().equalsIgnoreCase("T")) {
                                my_ll_date.setBackground(ContextCompat.getDrawable(this, R.drawable.rounded_border_edittext_readonly));
                                et_date.setEnabled(false);
                            } else {
                                my_ll_date.setBackground(ContextCompat.getDrawable(this, R.drawable.rounded_border_edittext));
                            }
                            if (!isTablet) {
                                et_date.setLayoutParams(new LinearLayout.LayoutParams(-1, 120));
                            }
                            et_date.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.iconcalendar_new, 0);
                            et_date.setFocusable(true);
                            et_date.setFocusableInTouchMode(true);
                            // Without a key listener the field stays focusable but cannot be typed
                            // in. Its text is set only by the picker and the Clear button.
                            et_date.setKeyListener(null);
                            et_date.setPadding(Const.FLD_PADDING_LEFT - 10, Const.FLD_PADDING_TOP, Const.FLD_PADDING_RIGHT, Const.FLD_PADDING_BOTTOM);
                            et_date.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
                            final int dateIndex = i;
                            et_date.addTextChangedListener(new TextWatcher() {
                                @Override
                                public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {
                                    isDataChanged = true;
                                }

                                @Override
                                public void onTextChanged(CharSequence s, int i, int i1, int i2) {

                                }

                                @Override
                                public void afterTextChanged(Editable editable) {
                                    // Unlike text fields, every change is copied to the model,
                                    // including an empty text after Clear.
                                    formModelField.fields.get(dateIndex).setValue(et_date.getText().toString());
                                }
                            });
                            et_date.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    et_date.setFocusableInTouchMode(true);
                                    CommonUtils.hideSoftKeyboard(FormActivity.this);
                                    Calendar calendar = Calendar.getInstance();
                                    String dateText = et_date.getText().toString().trim();
                                    int day;
                                    int year;
                                    int month;
                                    // Existing text is read in day, month, year order with "-" or
                                    // "/" as separator. The month is reduced by one because
                                    // Calendar and the picker count months from 0, so month 3
                                    // opens as 2.
                                    if (dateText != null && dateText.length() > 0) {
                                        String dateSeparator = CommonUtils.getDateSeparator(dateText);
                                        day = 0;
                                        if (dateSeparator.trim().equalsIgnoreCase("-")) {
                                            String[] dateParts = dateText.split("-");
                                            year = Integer.parseInt(dateParts[2]);
                                            month = Integer.parseInt(dateParts[1]) - 1;
                                            day = Integer.parseInt(dateParts[0]);
                                        } else if (dateSeparator.trim().equalsIgnoreCase("/")) {
                                            String[] dateParts = dateText.split("/");
                                            year = Integer.parseInt(dateParts[2]);
                                            month = Integer.parseInt(dateParts[1]) - 1;
                                            day = Integer.parseInt(dateParts[0]);
                                        } else {
                                            // Any other separator leaves day, month and year at 0
                                            // for the picker.
                                            month = 0;
                                            year = 0;
                                        }
                                    } else {
                                        // An empty field opens the picker on today's date.
                                        year = calendar.get(Calendar.YEAR);
                                        month = calendar.get(Calendar.MONTH);
                                        day = calendar.get(Calendar.DAY_OF_MONTH);
                                    }
                                    DatePickerDialog datePickerDialog = new DatePickerDialog(FormActivity.this, new DatePickerDialog.OnDateSetListener() {
                                        @Override
                                        public void onDateSet(DatePicker datePicker, int selectedYear, int selectedMonth, int selectedDay) {
                                            // The picker month is 0-based, so 1 is added back
                                            // before the text goes through getShowDate for
                                            // display.
                                            String showDate = CommonUtils.getShowDate(selectedDay + "/" + (selectedMonth + 1) + "/" + selectedYear);
                                            et_date.setText(showDate);
                                        }
                                    }, year, month, day);
                                    // The neutral Clear button empties the field only if it has
                                    // text. The watcher then clears the model value.
                                    datePickerDialog.setButton(DialogInterface.BUTTON_NEUTRAL, "Clear", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialogInterface, int which) {
                                            if (which == DialogInterface.BUTTON_NEUTRAL && et_date.getText().toString().trim().length() > 0) {
                                                et_date.setText("");
                                            }
                                        }
                                    });
                                    datePickerDialog.show();
                                }
                            });
                            // The length limit applies only when a data width is given.
                            InputFilter[] dateFilterArray = new InputFilter[1];
                            if (formModelField.fields.get(i).getDataWidth().length() > 0) {
                                dateFilterArray[0] = new InputFilter.LengthFilter(Integer.parseInt(fieldWidth));
                            }
                            et_date.setFilters(dateFilterArray);
                            et_date.setMaxLines(1);
                            // For d, obj is the EditText itself; its border comes from the
                            // wrapping layout.
                            formModelField.fields.get(i).obj = et_date;
                            my_ll_date.addView((View) formModelField.fields.get(i).obj);
                            my_ll.addView(my_ll_date);
                            ll_inner_grid.addView(my_ll);
                            // A hidden date hides its caption, its container and the field.
                            if (formModelField.fields.get(i).getHidden().equalsIgnoreCase("T")) {
                                tv_fld_caption.setVisibility(View.GONE);
                                my_ll.setVisibility(View.GONE);
                                et_date.setVisibility(View.GONE);
                            }
                        } else if (formModelField.fields.get(i).getDataType().equalsIgnoreCase("rg")) {
                            String fieldCaption = "";
                            String fieldName = formModelField.fields.get(i).getFldName();
                            fieldCaption = formModelField.fields.get(i).getFldCaption();
                            String fieldWidth = formModelField.fields.get(i).getDataWidth();
                            LinearLayout my_ll = new LinearLayout(this);

                            LinearLayout.LayoutParams ll_layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                            ll_layoutParams.setMargins(20, 20, 20, 0);
                            my_ll.setOrientation(LinearLayout.VERTICAL);
                            my_ll.setLayoutParams(ll_layoutParams);

                            LinearLayout my_ll_spinner = new LinearLayout(this);
                            LinearLayout.LayoutParams spinnerLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                            my_ll_spinner.setLayoutParams(spinnerLayoutParams);

                            my_ll_spinner.setBackground(ContextCompat.getDrawable(this, R.drawable.rounded_border_edittext));

                            TextView tv_fld_caption = new TextView(this);
                            LinearLayout.LayoutParams fld_caption_tvLayout = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                            fld_caption_tvLayout.setMargins(0, 5, 0, 0);
                            tv_fld_caption.setLayoutParams(fld_caption_tvLayout);

                            tv_fld_caption.setPadding(Const.FLD_PADDING_LEFT, 0, 0, 0);
                            tv_fld_caption.setTextColor(getResources().getColor(R.color.fieldCaptionColor));
                            if (formModelField.fields.get(i).getFldCaption().contains("*")) {
                                tv_fld_caption.setText(formModelField.fields.get(i).getFldCaption().split("\\*")[0] + " * ");
                            } else {
                                tv_fld_caption.setText(fieldCaption);
                            }
                            my_ll.addView(tv_fld_caption);
                            // For rg, obj is the RadioGroup. No buttons are added in this method.
                            RadioGroup rg = new RadioGroup(this);
                            rg.setPadding(Const.FLD_PADDING_LEFT - 20, Const.FLD_PADDING_TOP, Const.FLD_PADDING_RIGHT, Const.FLD_PADDING_BOTTOM);
                            formModelField.fields.get(i).obj = rg;
                            my_ll_spinner.addView((View) formModelField.fields.get(i).obj);
                            my_ll.addView(my_ll_spinner);
                            ll_inner_grid.addView(my_ll);

                            final Fieldlistmodel fieldValue = formModelField.fields.get(i);
                            final String mFields = fieldName;

                            rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                                @SuppressLint("ResourceType")
                                @Override
                                public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                                    // The id is -1 when the group is cleared, so nothing runs
                                    // then. Each button's tag holds the value passed on.
                                    if (radioGroup.getCheckedRadioButtonId() > -1) {
                                        String radVal = radioGroup.findViewById(checkedId).getTag().toString();
                                        if (depententlist.size() > 0) {
                                            for (int j = 0; j < depententlist.size(); j++) {
                                                if (depententlist.get(j).getMfield() != null) {
                                                    String limitField = depententlist.get(j).getMfield().toLowerCase().trim();
                                                    // Rules are matched by substring on trimmed,
                                                    // lower-cased names, the same as for spinners.
                                                    if (limitField.contains(mFields.toLowerCase().trim())) {
                                                        // doformlist is read at the same index as
                                                        // depententlist, so the two lists must stay in the
                                                        // same order.
                                                        String limitFieldExpression = doformlist.get(j).getStr_dpm();
                                                        // The fill uses the same comma and "~" pairing as
                                                        // the spinner path, with the radio value as input.
                                                        if (limitFieldExpression.length() > 0) {
                                                            String str_dp = getFillValue(fieldValue, radVal);
                                                            List<String> listDataset = Arrays.asList(limitFieldExpression.split("\\,"));
                                                            List<String> listValue = Arrays.asList(str_dp.split("\\~"));
                                                            for (int fillC = 0; fillC < listDataset.size(); fillC++) {
                                                                for (int fillV = 0; fillV < listValue.size(); fillV++) {
                                                                    String fieldSno = listDataset.get(fillV);
                                                                    String fieldValue = listValue.get(fillV);
                                                                    if (fieldValue.length() > 0)
                                                                        fillDataToFields(fieldSno, fieldValue);
                                                                }
                                                            }
                                                        }


                                                        String rtype = depententlist.get(j).getRtype();
                                                        if (!rtype.equalsIgnoreCase("gm")) {
                                                            String limitFieldExpression1 = depententlist.get(j).getMfield();
                                                            final String dfield = depententlist.get(j).getDfield();
                                                            final ArrayList<String> ddlist = depententlist.get(j).getDfieldList();

                                                            ArrayList<String> mfieldlist = new ArrayList<>();
                                                            // An sp rule asks for its dependent field data from
                                                            // the server using the master field.
                                                            if (rtype.equalsIgnoreCase("sp")) {
                                                                mfieldlist.add(limitFieldExpression1);
                                                                getDependencyCallByField(rtype, limitFieldExpression1, dfield, mfieldlist, ddlist);
                                                            } else if (rtype.equalsIgnoreCase("fl")) {
                                                                for (int fd = 0; fd < selecteddependencyvalue.size(); fd++) {
                                                                    if (selecteddependencyvalue.get(fd).getDep_strN().contains(mFields)) {
                                                                        String fldsnolist = selecteddependencyvalue.get(fd).getDep_strdpm();
                                                                        String fldvalist = selecteddependencyvalue.get(fd).getDep_strdp();
                                                                        List<String> listDataset = Arrays.asList(fldsnolist.split(","));
                                                                        List<String> listValue = Arrays.asList(fldvalist.split("\\~"));
                                                                        String mfieldval = selecteddependencyvalue.get(fd).getDep_strV();
                                                                        if (radVal.equalsIgnoreCase(mfieldval)) {
                                                                            for (int mft = 0; mft < listValue.size(); mft++) {
                                                                                String fieldSno = listDataset.get(mft);
                                                                                String fieldValue = listValue.get(mft);
                                                                                if (fieldValue.length() > 0)
                                                                                    fillDataToFields(fieldSno, fieldValue);
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            });
                            // A hidden group hides its caption and border along with it.
                            if (formModelField.fields.get(i).getHidden().equalsIgnoreCase("T")) {
                                my_ll.setVisibility(View.GONE);
                            }
                            if (formModelField.fields.get(i).getReadonly().equalsIgnoreCase("T")) {
                                my_ll_spinner.setBackground(ContextCompat.getDrawable(this, R.drawable.rounded_border_edittext_readonly));
                            } else {
                                my_ll_spinner.setBackground(ContextCompat.getDrawable(this, R.drawable.rounded_border_edittext));
                            }
                        } else if (formModelField.fields.get(i).getDataType().equalsIgnoreCase("cb")) {
                            String fldName = formModelField.fields.get(i).getFldName();
                            String fldCap = formModelField.fields.get(i).getFldCaption();
                            String dataType = formModelField.fields.get(i).getDataWidth();
                            LinearLayout cbLayout = new LinearLayout(this);
                            LinearLayout.LayoutParams ll_layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                            ll_layoutParams.setMargins(20, 30, 20, 0);
                            cbLayout.setOrientation(LinearLayout.VERTICAL);
                            cbLayout.setLayoutParams(ll_layoutParams);

                            AppCompatCheckBox chekBox = new AppCompatCheckBox(this);
                            // Checked and unchecked states use the same tint, so the box colour
                            // does not change with its state.
                            int[][] states = new int[][]{
                                    new int[]{-android.R.attr.state_checked},
                                    new int[]{android.R.attr.state_checked}
                            };

                            int[] colors = new int[]{
                                    Color.parseColor("#1751bd"),
                                    Color.parseColor("#1751bd")
                            };
                            ColorStateList colorList = new ColorStateList(states, colors);
                            chekBox.setSupportButtonTintList(colorList);
                            LinearLayout.LayoutParams cb_layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                            cb_layoutParams.setMargins(20, 5, 50, 0);
                            chekBox.setLayoutParams(cb_layoutParams);
                            if (formModelField.fields.get(i).getFldCaption().contains("*")) {
                                chekBox.setText(formModelField.fields.get(i).getFldCaption().split("\\*")[0] + " * ");
                            } else {
                                chekBox.setText(fldCap);
                            }


                            chekBox.setPadding(0, 0, 0, 0);
                            // The caption without asterisk trimming is kept as the checkbox tag.
                            chekBox.setTag(fldCap);
                            formModelField.fields.get(i).obj = chekBox;
                            cbLayout.addView((View) formModelField.fields.get(i).obj);
                            ll_inner_grid.addView(cbLayout);
                            if (formModelField.fields.get(i).getHidden().equalsIgnoreCase("T")) {
                                cbLayout.setVisibility(View.GONE);
                            }
                            if (formModelField.fields.get(i).getReadonly().equalsIgnoreCase("T")) {
                                chekBox.setEnabled(false);
                            }
                        } else if (formModelField.fields.get(i).getDataType().equalsIgnoreCase("i") && formModelField.fields.get(i).getHidden().equalsIgnoreCase("F")) {
                            // Field names starting with sig_ (case-sensitive) get a signature
                            // field instead of a photo box.
                            if (formModelField.fields.get(i).getFldName().startsWith("sig_")) {
                                CreateSignatureField(formModelField.fields.get(i).getFldName(), i, ll_inner_grid);
                            } else {
                                TextView tv_fld_caption = new TextView(this);
                                LinearLayout.LayoutParams textView_layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                                textView_layoutParams.setMargins(25, 15, 0, 0);
                                tv_fld_caption.setLayoutParams(textView_layoutParams);
                                tv_fld_caption.setPadding(20, 0, 0, 0);
                                tv_fld_caption.setText(formModelField.fields.get(i).getFldCaption());
                                tv_fld_caption.setTextColor(getResources().getColor(R.color.fieldCaptionColor));
                                ll_inner_grid.addView(tv_fld_caption);

                                LinearLayout ll_photo = new LinearLayout(this);
                                // The photo box is a fixed 500 by 500 px.
                                LinearLayout.LayoutParams imgParams = new LinearLayout.LayoutParams(500, 500);
                                imgParams.setMargins(20, 5, 50, 0);
                                ll_photo.setLayoutParams(imgParams);
                                ll_photo.setPadding(30, 0, 0, 0);
                                ll_photo.setBackground(ContextCompat.getDrawable(this, R.drawable.rounded_image_border));
                                fld_image = new ImageView(this);
                                LinearLayout.LayoutParams imgParams2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                                        LinearLayout.LayoutParams.MATCH_PARENT);
                                imgParams2.setMargins(5, 10, 5, 10);
                                imgParams2.gravity = Gravity.CENTER_VERTICAL | Gravity.CENTER_HORIZONTAL;
                                fld_image.setLayoutParams(imgParams2);
                                // The field index is kept both as the view tag and as the field
                                // uid, so the image can be traced back to its field.
                                fld_image.setTag(i);
                                formModelField.fields.get(i).setUid(i + "");
                                // imageTempName holds the name of the image field built last.
                                imageTempName = formModelField.fields.get(i).getFldName();
                                try {
                                    // Any image already stored on the field is shown. An exception
                                    // while wrapping it is printed and the placeholder is used.
                                    if (formModelField.fields.get(i).getImage() != null) {
                                        BitmapDrawable ob = new BitmapDrawable(getResources(), formModelField.fields.get(i).getImage());
                                        fld_image.setImageDrawable(ob);
                                        formModelField.fields.get(i).setHaveImage(true);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }


                                // Without an image, the attach placeholder is shown.
                                if (!formModelField.fields.get(i).isHaveImage()) {
                                    Bitmap bm = BitmapFactory.decodeResource(this.getResources(), R.drawable.attach_img);
                                    BitmapDrawable ob = new BitmapDrawable(getResources(), bm);
                                    fld_image.setImageDrawable(ob);
                                    formModelField.fields.get(i).setHaveImage(false);
                                } else {
                                    BitmapDrawable ob = new BitmapDrawable(getResources(), formModelField.fields.get(i).getImage());
                                    fld_image.setImageDrawable(ob);
                                    // A field that already has an image has its status cleared.
                                    formModelField.fields.get(i).setStatus(false);
                                    formModelField.fields.get(i).setHaveImage(true);

                                }

                                final int finalI4 = i;
                                // Tapping the image starts capture for this field by its index.
                                fld_image.setOnClickListener(new View.OnClickListener() {
                                    public void onClick(View v) {
                                        captureImage(finalI4, formModelField.fields.get(finalI4).getFldName(), fld_image, formModelField.fields.get(finalI4), formModelField);

                                    }
                                });
                                formModelField.fields.get(i).obj = fld_image;
                                ll_photo.addView((View) formModelField.fields.get(i).obj);
                                ll_inner_grid.addView(ll_photo);
                            }
                        } else if (formModelField.fields.get(i).getDataType().equalsIgnoreCase("cl")) {
                            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                            layoutParams.setMargins(10, 10, 10, 0);

                            String captionFld_name;
                            if (formModelField.fields.get(i).getFldCaption().contains("*")) {
                                String[] lbl_caption_flds = formModelField.fields.get(i).getFldCaption().split("\\*");
                                captionFld_name = lbl_caption_flds[0] + " * ";
                            } else {
                                captionFld_name = formModelField.fields.get(i).getFldCaption();
                            }
                            final String titleName = formModelField.fields.get(i).getFldName();
                            // For cl, obj is the XmlGuiCheckbox wrapper. The read-only and hidden
                            // flags are passed to it instead of being applied here.
                            XmlGuiCheckbox xmlGuiCheckbox = new XmlGuiCheckbox(this, formModelField.fields.get(i).getReadonly(), formModelField.fields.get(i).getHidden(), captionFld_name, "", layoutParams);
                            ListView listView = xmlGuiCheckbox.listView();
                            final Fieldlistmodel fieldValue = formModelField.fields.get(i);
                            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                                }
                            });
                            formModelField.fields.get(i).obj = xmlGuiCheckbox;
                            ll_inner_grid.addView((View) formModelField.fields.get(i).obj);

                        } else if (formModelField.fields.get(i).getDataType().equalsIgnoreCase("s")) {
                            TextInputLayout editTextLayout = new TextInputLayout(this);
                            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                            layoutParams.setMargins(20, 20, 20, bottomMargin);
                            editTextLayout.setLayoutParams(layoutParams);
                            editTextLayout.setHintTextAppearance(R.style.TextLabel);
                            EditText et_form_text = new EditText(this);
                            et_form_text.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.gradient_spinner, 0);
                            // The field cannot take focus, so a tap acts as a click that opens the
                            // search dialog.
                            et_form_text.setFocusable(false);
                            boolean isTablet = getResources().getBoolean(R.bool.isTablet);
                            if (formModelField.fields.get(i).getReadonly().equalsIgnoreCase("T")) {
                                et_form_text.setBackground(ContextCompat.getDrawable(this, R.drawable.rounded_border_edittext_readonly));
                                et_form_text.setEnabled(false);
                                editTextLayout.setCounterEnabled(false);
                            } else {
                                et_form_text.setBackground(ContextCompat.getDrawable(this, R.drawable.rounded_border_edittext));
                                editTextLayout.setCounterEnabled(false);
                            }
                            if (!isTablet) {
                                et_form_text.setLayoutParams(new LinearLayout.LayoutParams(-1, 120));
                            }
                            et_form_text.setPadding(Const.FLD_PADDING_LEFT, Const.FLD_PADDING_TOP, Const.FLD_PADDING_RIGHT, Const.FLD_PADDING_BOTTOM);
                            et_form_text.setInputType(InputType.TYPE_TEXT_FLAG_CAP_SENTENCES | InputType.TYPE_CLASS_TEXT);
                            et_form_text.setMaxLines(1);
                            InputFilter[] filterArray = new InputFilter[1];
                            // The data type is always s here, so the width limit always applies
                            // when a width is given.
                            if (formModelField.fields.get(i).getDataWidth().length() > 0) {
                                if (!formModelField.fields.get(i).getDataType().equalsIgnoreCase("n")) {
                                    filterArray[0] = new InputFilter.LengthFilter(Integer.parseInt(formModelField.fields.get(i).getDataWidth()));
                                }
                            }
                            if (!formModelField.fields.get(i).getFldCaption().contains("*")) {
                                et_form_text.setHint(formModelField.fields.get(i).getFldCaption());
                            } else {
                                et_form_text.setHint(formModelField.fields.get(i).getFldCaption().split("\\*")[0] + " * ");
                            }
                            if (formModelField.fields.get(i).getPassword_char().length() > 0) {
                                et_form_text.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                            }
                            editTextLayout.addView(et_form_text);
                            final ArrayList<String> items = new ArrayList<>();
                            SpinnerDialog spinnerDialog;
                            spinnerDialog = new SpinnerDialog(FormActivity.this, items, "Select or Search " + formModelField.getFields().get(i).getFldCaption(), et_form_text);
                            spinnerDialog.setTitleColor(getResources().getColor(R.color.floatingActionColor));
                            spinnerDialog.setSearchIconColor(getResources().getColor(R.color.floatingActionColor));
                            spinnerDialog.setSearchTextColor(getResources().getColor(R.color.colorBlack));
                            spinnerDialog.setCloseColor(getResources().getColor(R.color.floatingActionColor));
                            spinnerDialog.setCancellable(true);
                            spinnerDialog.setShowKeyboard(false);
                            final int finalI3 = i;
                            spinnerDialog.bindOnSpinerListener(new OnSpinerItemClick() {
                                @Override
                                public void onClick(String item, int position) {
                                    // The chosen position in the current item list is stored as
                                    // both the DC uid and the field value.
                                    formModelField.getFields().get(finalI3).setUid(position + "");
                                    formModelField.getFields().get(finalI3).setValue(position + "");

                                }
                            });
                            // For s, obj is the SpinnerDialog, not a view. The text layout is
                            // added to the screen separately.
                            formModelField.fields.get(i).obj = spinnerDialog;
                            ll_inner_grid.addView(editTextLayout);
                            if (formModelField.fields.get(i).getHidden().equalsIgnoreCase("T")) {
                                editTextLayout.setVisibility(View.GONE);
                            }
                            // A fixed comma-separated list loads the items once, at build time.
                            if (formModelField.getFields().get(i).getFld_fromList().length() > 0) {
                                items.clear();
                                items.addAll(Arrays.asList(formModelField.getFields().get(i).getFld_fromList().split(",")));
                                spinnerDialog.setItems(items);
                            }

                            et_form_text.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // Without a fixed list, each click clears the items and
                                    // fetches matches for this field.
                                    if (formModelField.getFields().get(finalI3).getFld_fromList().length() <= 0) {
                                        items.clear();
                                        CALL_DDSearchResultAPI(formModelField.getFields().get(finalI3));
                                    } else {
                                        spinnerDialog.showSpinerDialog();
                                    }
                                }
                            });


                        }


                    }

                }
            } catch (Exception e) {
                // An exception stops building the rest of this DC's fields. It is logged and the
                // next DC is still drawn.
                CommonUtils.writeLog("Formactivity:displayuiErr::" + e.getMessage());
            }

            // This listener is replaced on every DC pass, so the one from the last DC is the one
            // that stays.
            fab_menu_image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Display display = getWindowManager().getDefaultDisplay();
                    Integer displayWidth = 0, displayHeight = 0;
                    Point p = new Point();
                    display.getSize(p);
                    displayWidth = p.x;
                    displayHeight = p.y;
                    // The popup gets half the screen height: a 1920 px tall screen gives 960.
                    displayHeight = displayHeight / 2;
                    initiatateimagepopupwindow(imageList, displayHeight);
                }
            });

            // Grid DCs get a layout at the bottom for the add button. Their header row is added to
            // the DC's table layout.
            if (isMultiFile) {
                try {

                    RelativeLayout rl = new RelativeLayout(this);
                    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                    layoutParams.addRule(RelativeLayout.ALIGN_BOTTOM);
                    layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                    layoutParams.setMargins(20, 10, 20, 10);
                    ll_inner_grid.addView(rl);
                    // tableRow is always set here, because it is created whenever isMultiFile is
                    // true.
                    dcDetailList.get(k).getTb_layout().addView(tableRow);
                    CreateFabBTN_AddGrideValue(rl, k);

                    String fldname = dcDetailList.get(k).getFgname();
                    if (fldname.length() > 0) {

                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
