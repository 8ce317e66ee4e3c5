/*
 * Holds one form field's metadata as strings, together with the Android widget that shows it, and
 * reads, writes, clears and focuses that widget according to a short type code in dataType. The
 * read, write, clear and focus methods test dataType and then cast obj to the matching widget
 * class, so obj must already hold the right widget for that code. Most of them do nothing and
 * return null when obj is null. Radio fields keep state across calls: setAdapterData builds
 * buttons into the group and into rb, and radiobuttongetValue maps the checked id back through rb.
 * Image fields keep image and haveImage in step with the ImageView through setImageInItem and
 * removeImageItem.
 */
package com.jalvono.axpertmobile.model;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.util.Base64;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.core.widget.CompoundButtonCompat;

import com.jalvono.axpertmobile.R;
import com.jalvono.axpertmobile.utils.CommonUtils;
import com.jalvono.axpertmobile.utils.XmlGuiCheckbox;
import com.jalvono.axpertmobile.utils.XmlGuiPickOne;
import com.google.android.material.textfield.TextInputLayout;

import in.galaxyofandroid.spinerdialog.SpinnerDialog;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;

public class Fieldlistmodel
{
    /**
     * The widget that shows this field, whose class must match dataType: TextInputLayout for c, n
     * and t (a TextView when fldName starts with lbl_), EditText for d, SpinnerDialog for s,
     * RadioGroup for rg, CheckBox for cb, XmlGuiCheckbox for cl, XmlGuiPickOne for ss, and
     * ImageView for i. A mismatch fails with ClassCastException, except in getData's text branch,
     * which catches it and returns null.
     */
    public Object obj;
    String label;
    String sname;
    String fldName;
    String fldValueOut;
    String hidden;
    String dcName;
    String expression;
    String srcfld;
    String readonly;
    String sno;
    String fldCaption;
    /**
     * The type code that the read, write, clear and focus methods test first; it must be set
     * before any of them run, since each calls dataType.equals directly.
     */
    String dataType;
    String fldsql;
    String depflds;
    String parentflds;

    public DropDownModel DDList;
    /**
     * Set to false by setImageInItem when an image is placed.
     */
    boolean status;

    Bitmap image;
    /**
     * Kept in step with image: setImageInItem sets it true and removeImageItem sets it false.
     */
    boolean haveImage;
    String password_char;
    String subtext;

    String fld_decimal;
    String fld_type;
    String fgName;
    String allowEmpty;

    String fld_fromList;
    String fldDetails;
    String setcarry;
    String modeofEntry;

    /**
     * Created empty, so the getter returns a list rather than null until a caller stores null; the
     * setter stores the given list itself.
     */
    ArrayList<String> parentflds_list = new ArrayList<>();

    ArrayList<String> bound_parentflds_list = new ArrayList<>();
    /**
     * Buttons built by setAdapterData, each kept at the index that is also its view id, so
     * radiobuttongetValue can turn the checked id back into a button.
     */
    AppCompatRadioButton rb[];
    String uid;
    /**
     * The field's value as last copied into the model by the form (typed text, a date, or a
     * picked position). Independent of the widget in obj.
     */
    String value;
    String dataWidth;
    boolean isGridDc;
    int listItemPosition;

    /**
     * Compresses to JPEG at quality 45 out of 100, then Base64-encodes the bytes; with
     * Base64.DEFAULT the encoded string contains line breaks when it is long. A null bitmap
     * throws.
     */
    public String bitmapToBase64(Bitmap bitmap)
    {
        ByteArrayOutputStream byteArrayOS = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 45, byteArrayOS);
        return Base64.encodeToString(byteArrayOS.toByteArray(), Base64.DEFAULT);
    }

    public Fieldlistmodel()
    {
    }

    public String getLabel() { return label; }

    public void setLabel(String label) { this.label = label; }

    public String getFldsql() { return fldsql; }

    public void setFldsql(String fldsql) { this.fldsql = fldsql; }

    public String getFldName()
    {
        return fldName;
    }

    public void setFldName(String fldName)
    {
        this.fldName = fldName;
    }

    public String getFldValueOut()
    {
        return fldValueOut;
    }

    public void setFldValueOut(String fldValueOut)
    {
        this.fldValueOut = fldValueOut;
    }

    public String getHidden()
    {
        return hidden;
    }

    public void setHidden(String hidden)
    {
        this.hidden = hidden;
    }

    public String getDcName()
    {
        return dcName;
    }

    public void setDcName(String dcName)
    {
        this.dcName = dcName;
    }

    public String getExpression()
    {
        return expression;
    }

    public void setExpression(String expression)
    {
        this.expression = expression;
    }

    public String getSrcfld()
    {
        return srcfld;
    }

    public void setSrcfld(String srcfld)
    {
        this.srcfld = srcfld;
    }

    public String getReadonly()
    {
        return readonly;
    }

    public void setReadonly(String readonly)
    {
        this.readonly = readonly;
    }

    public String getSno()
    {
        return sno;
    }

    public void setSno(String sno)
    {
        this.sno = sno;
    }

    public String getFldCaption()
    {
        return fldCaption;
    }

    public void setFldCaption(String fldCaption)
    {
        this.fldCaption = fldCaption;
    }

    public String getDataType()
    {
        return dataType;
    }

    public void setDataType(String dataType)
    {
        this.dataType = dataType;
    }

    public String getDepflds()
    {
        return depflds;
    }

    public void setDepflds(String depflds)
    {
        this.depflds = depflds;
    }

    public String getParentflds()
    {
        return parentflds;
    }

    public void setParentflds(String parentflds)
    {
        this.parentflds = parentflds;
    }

    /**
     * Reads the widget's current value for dataType. It returns null when obj is null, when no
     * code matches, or when the text branch hits an exception, which is printed and swallowed.
     * Radio groups give the checked button's text, check boxes give T or F, and cl and ss ask
     * their widget. Example: a cb field whose box is ticked returns "T".
     */
    public Object getData()
    {
        if (dataType.equals("c") || dataType.equals("n") || dataType.equals("t"))
        {
            try
            {
                if(obj != null)
                {
                    TextInputLayout ti = ((TextInputLayout) obj);
                    EditText et = ti.getEditText();
                    String text = et.getText().toString();
                    return text;
                }
            }
            catch(Exception e)
            {
                e.printStackTrace();
            }
        }

        if (dataType.equals("d"))
        {
            if(obj != null)
            {
                EditText text = ((EditText) obj);
                return text.getText().toString();
            }
        }

        if (dataType.equals("s"))
        {
            if(obj != null)
                return ((SpinnerDialog) obj).getSpinnerSelectedValue();
        }

        if(dataType.equals("rg"))
        {
            if(obj !=null)
                return radiobuttongetValue((RadioGroup) obj);
        }

        if(dataType.equals("cb"))
        {
            if(obj != null)
            {
                CheckBox chk = (CheckBox) obj;
                return chk.isChecked() ? "T" : "F";
            }
        }

        if(dataType.equals("cl"))
        {
            if(obj != null)
                return ((XmlGuiCheckbox) obj).getValue();
        }

        if(dataType.equals("ss"))
        {
            if(obj != null)
                return ((XmlGuiPickOne) obj).getValue();
        }

        return null;
    }

    /**
     * Pushes data into the widget for c, n, t, d, cb and s, and always returns null.
     */
    public Object setData(String data, Context context)
    {
        if(dataType.equals("c") || dataType.equals("n") || dataType.equals("t"))
        {
            if(obj != null)
            {
                // Fields whose name starts with lbl_, in any case, are plain TextViews and take
                // the text as given.
                if(fldName.toLowerCase().startsWith("lbl_")){
                    TextView tv = ((TextView) obj);
                    tv.setText(data);
                }
                else {
                    TextInputLayout ti = ((TextInputLayout) obj);
                    EditText edittxt = ti.getEditText();
                    // Writes only when the text differs ignoring case, so an equal value keeps the
                    // existing text and cursor; for example, current text abc with data ABC leaves
                    // abc in place. A null data never counts as equal, so it falls through to the
                    // branch that empties the box.
                    if (!edittxt.getText().toString().equalsIgnoreCase(data)) {
                        if (data != null && data.length() > 0) {
                            edittxt.setText(data);
                            // Puts the cursor at the end so further typing appends.
                            edittxt.setSelection(edittxt.getText().length());
                        } else
                            edittxt.setText("");
                    }
                }
            }
        }

        if(dataType.equals("d"))
        {
            if(obj != null)
            {
                EditText edttext = (EditText) obj;
                if(data != null && data.length() > 0)
                    edttext.setText(data);
                else
                    edttext.setText("");
            }
        }

        if(dataType.equals("cb"))
        {
            if(obj != null)
            {
                CheckBox chk = (CheckBox) obj;
                // Only T or t ticks the box; any other value, including empty, unticks it. Data
                // must not be null here.
                if(data.length() > 0 && data.equalsIgnoreCase("T"))
                    chk.setChecked(true);
                else
                    chk.setChecked(false);
            }
        }

        if(dataType.equals("rg"))
        {
            if(obj != null)
            {
                RadioGroup rg = (RadioGroup) obj;
            }
        }

        if(dataType.equals("s"))
        {
            if(obj != null)
            {
                SpinnerDialog spinner = (SpinnerDialog) obj;

                // Writes only when the selection differs ignoring case, so an equal value does not
                // reset the spinner.
                if(!spinner.getSpinnerSelectedValue().equalsIgnoreCase(data))
                    spinner.setSpinnerValue(data);
            }
        }

        return null;
    }



    /**
     * Empties the widget for each known code and returns null. Text codes are checked with
     * instanceof, so a lbl_ TextView field is left unchanged.
     */
    public Object clearData()
    {
       if(dataType.equals("c") || dataType.equals("n") || dataType.equals("t"))
       {
           if(obj instanceof TextInputLayout)
           {
               TextInputLayout ti = ((TextInputLayout) obj);
               EditText edittxt = ti.getEditText();
               Editable text = edittxt.getText();
               // The Editable is cleared in place, then focus and cursor are dropped so the
               // emptied box is not left active.
               text.clear();
               edittxt.clearFocus();
               edittxt.setCursorVisible(false);//do not show cursor bydefault
           }
       }

       if(dataType.equals("d"))
       {
           if(obj != null)
           {
               EditText edittxt = (EditText) obj;
               Editable text = edittxt.getText();
               text.clear();
               edittxt.clearFocus();
               edittxt.setCursorVisible(false);//do not show cursor bydefault
           }
       }

       if(dataType.equals("s"))
       {
           if(obj != null)
           {
               SpinnerDialog spinner = (SpinnerDialog) obj;
               spinner.setSpinnerValue("");
           }
       }

       if(dataType.equals("rg"))
       {
           if(obj !=null)
           {
               RadioGroup radiogroup = (RadioGroup)obj;
               // This removes the buttons themselves, not only the selection, so setAdapterData
               // must run again before the group can show or return a value.
               clearRadioButtons(radiogroup);
           }
       }

        if(dataType.equals("cb"))
        {
            if(obj != null)
            {
                CheckBox chk = (CheckBox) obj;
                chk.setChecked(false);
            }
        }

       return null;
    }

    /**
     * Clearing the check first resets the group's checked id to -1, so radiobuttongetValue returns
     * null afterwards. Removing the views does not touch rb, which keeps the old buttons until
     * setAdapterData replaces it.
     */
    public void clearRadioButtons(RadioGroup radiogroup)
    {
        radiogroup.clearCheck(); //to deselect any checked value
        radiogroup.removeAllViews(); //to delete all radio button
    }

    public boolean isStatus()
    {
        return status;
    }

    public void setStatus(boolean status)
    {
        this.status = status;
    }

    public Bitmap getImage() { return image; }

    /**
     * Requires obj to be an ImageView whose drawable is a BitmapDrawable. After removeImageItem
     * that drawable is the attach_img placeholder, so this returns the placeholder bitmap rather
     * than null, while getImage returns null.
     */
    public Bitmap getImageFromComponent()
    {
        Drawable drawable = ((ImageView) obj).getDrawable();
        Bitmap bit = (((BitmapDrawable) drawable).getBitmap());
        return bit;
    }

    public void setImage(Bitmap image)
    {
        this.image = image;
    }

    public DropDownModel getDDList()
    {
        return DDList;
    }

    public void setDDList(DropDownModel DDList)
    {
        this.DDList = DDList;
    }

    public boolean isHaveImage()
    {
        return haveImage;
    }
    public void setHaveImage(boolean haveImage)
    {
        this.haveImage = haveImage;
    }

    /**
     * Acts only for code i with a widget present: it shows the bitmap and records it in the model,
     * with status false and haveImage true, so the view and the fields agree.
     */
    public Object setImageInItem(FormModel formmodel, Bitmap imgbitmap, ImageView imgview, int listposition)
    {
       if(dataType.equals("i"))
       {
           if(obj != null)
           {
               ImageView imageview = (ImageView)obj;
               imageview.setImageBitmap(imgbitmap);
               setImage(imgbitmap);
               setStatus(false);
               setHaveImage(true);
           }
       }

       return null;
    }

    /**
     * Reverses setImageInItem: it shows the attach_img resource and clears image and haveImage. It
     * checks neither dataType nor null, so obj must already be an ImageView.
     */
    public Object removeImageItem(Context context)
    {
       ImageView imageview = (ImageView)obj;
       Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(),R.drawable.attach_img);
       imageview.setImageDrawable(new BitmapDrawable(context.getResources(), bitmap));
       setImage(null);
       setHaveImage(false);

       return null;
    }

    public String getPassword_char() {
        return password_char;
    }

    public void setPassword_char(String password_char) {
        this.password_char = password_char;
    }

    public String getSubtext() {
        return subtext;
    }

    public void setSubtext(String subtext) {
        this.subtext = subtext;
    }

    public String getDataWidth() {
        return dataWidth;
    }

    public void setDataWidth(String dataWidth) {
        this.dataWidth = dataWidth;
    }

    public String getSname() {
        return sname;
    }

    public void setSname(String sname) {
        this.sname = sname;
    }

    /**
     * Requests focus only for c, n and t text fields, and unlike setFocusToFirstField it does not
     * open the keyboard.
     */
    public Object setCurrentFocus(Context context)
    {
        if(dataType.equals("c") || dataType.equals("n") || dataType.equals("t"))
        {
            if(obj != null)
            {
                TextInputLayout ti = ((TextInputLayout) obj);
                EditText edittxt = ti.getEditText();
                edittxt.requestFocus();
            }
        }

        if(dataType.equals("d"))
        {
            if(obj != null)
            {
                EditText edttext = (EditText) obj;
            }
        }

        if(dataType.equals("cb"))
        {
            if(obj != null)
            {
                CheckBox chk = (CheckBox) obj;
            }
        }

        if(dataType.equals("rg"))
        {
            if(obj != null)
            {
                RadioGroup rg = (RadioGroup) obj;
            }
        }

        return null;
    }


    /**
     * Builds one radio button per option inside the RadioGroup and stores them in rb. Each button
     * gets its index as id and the option text as both tag and label. Example: options Yes, No,
     * Maybe with defaultValue 1 give a horizontal row with No checked, and a fourth option
     * switches the group to vertical. A defaultValue of -1 checks nothing; any other value must be
     * a valid index into strValue.
     */
    public Object setAdapterData(final String[] strValue, int defaultValue,Context context)
    {
        if(dataType.equals("rg"))
        {
            if(obj != null)
            {
                RadioGroup rg = (RadioGroup) obj;
                rb = new AppCompatRadioButton[strValue.length];
                for (int i=0;i <strValue.length;i++) {

                    System.out.println("default valueradiobutton"+defaultValue+""+strValue[i]);
                    // More than three options stack vertically and three or fewer sit in a row;
                    // this runs on every pass, but the result depends only on the array length.
                    if(strValue.length > 3)
                        rg.setOrientation(RadioGroup.VERTICAL);
                    else
                        rg.setOrientation(RadioGroup.HORIZONTAL);

                    System.out.println("strvalue.length"+strValue.length + "" +rb[i]);
                    rb[i]  = new AppCompatRadioButton(context);

                    rg.addView(rb[i]);
                    // The id equals the array index, which radiobuttongetValue relies on to find
                    // the button in rb.
                    rb[i].setId(i);
                    rb[i].setTag(strValue[i]);
                    rb[i].setText(strValue[i]);
                    // Both states map to the same color, so the tint stays the same when a button
                    // is checked.
                    int[][] states = new int[][] {
                            new int[] { -android.R.attr.state_checked }, // unchecked
                            new int[] {  android.R.attr.state_checked }  // checked
                    };
                    int[] colors = new int[] {
                            Color.parseColor("#1751bd"),
                            Color.parseColor("#1751bd")
                    };
                    ColorStateList myList = new ColorStateList(states, colors);
                    CompoundButtonCompat.setButtonTintList(rb[i], myList);

                    // Compares each option's text, ignoring case, with the option at the default
                    // index, rather than comparing the indexes themselves.
                    if(defaultValue > -1 && strValue[i].equalsIgnoreCase(strValue[defaultValue]))
                        rb[i].setChecked(true);

                    // readonly must be non-null here; only T or t makes the group read-only.
                    if(readonly.equalsIgnoreCase("T"))
                    {
                        // disable all buttons once the last one has been added
                        if(i == strValue.length-1)
                        {
                            System.out.println("RadioGroupDisable::"+rg.getChildCount());
                            // Walks the group's children rather than rb, so any buttons already in
                            // the group before this call are disabled too.
                            for (int j = 0; j < rg.getChildCount(); j++) {
                                rg.getChildAt(j).setEnabled(false);
                            }
                        }
                    }
                }
            }
        }

        return null;
    }
    /**
     * For cl fields with a widget, passes the whole option list and the selected value string to
     * XmlGuiCheckbox.setValue, and returns null.
     */
    public Object setAdapterDataCheckList(final String[] strValue, String strvalue, Context context ){

        if(dataType.equals("cl"))
        {
            if(obj != null)
            {
                XmlGuiCheckbox xmlguiCheckbox = (XmlGuiCheckbox) obj;
                xmlguiCheckbox.setValue(strValue,strvalue);
            }
        }
        return null;
    }

    /**
     * For "s", obj is the SpinnerDialog that FormActivity stores, as in the other methods.
     */
    public Object setAdapterData_GridUpdate(final String defaultValue, Context context)
    {
        if(dataType.equals("s"))
        {
            setDefaultValue_Spinner(defaultValue);
        }

        return null;
    }

    /**
     * Uses the same guard as setData's s branch and writes only when the selection differs
     * ignoring case. It does not check dataType, so obj must be a SpinnerDialog or null.
     */
    public void setDefaultValue_Spinner(String defaultValue)
    {
        if(obj != null)
        {
            SpinnerDialog spinner = (SpinnerDialog) obj;

            if(!spinner.getSpinnerSelectedValue().equalsIgnoreCase(defaultValue))
                spinner.setSpinnerValue(defaultValue);

        }
    }

    public boolean isGridDc() {
        return isGridDc;
    }

    public void setGridDc(boolean gridDc) {
        isGridDc = gridDc;
    }

    /**
     * Replaces the spinner's items and opens its dialog straight away, so the caller gets a
     * visible picker and not only new data. Any exception is printed and swallowed, and the method
     * returns normally.
     */
    public void setAdapterData(ArrayList<String> data)
    {
        try {

        if(dataType.equals("s"))
        {
            if(obj != null)
            {
                SpinnerDialog spinner = (SpinnerDialog) obj;
                spinner.setItems(data);
                spinner.showSpinerDialog();
            }
        }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Focuses the widget for its code. Text fields also open the soft keyboard, which needs
     * context to be an Activity or the cast fails.
     */
    public Object setFocusToFirstField(Context context)
    {
     if(dataType.equals("c") || dataType.equals("n") || dataType.equals("t"))
        {
            if(obj != null)
            {
                TextInputLayout ti = ((TextInputLayout) obj);
                EditText editText = ti.getEditText();
                editText.requestFocus();
                CommonUtils.showSoftKeyboard((Activity) context, editText);
            }
        }

        if(dataType.equals("d"))
        {
            if(obj != null)
            {
                EditText edttext = (EditText) obj;
                 edttext.requestFocus();
            }
        }

        if(dataType.equals("s"))
        {
            if(obj != null)
            {
                SpinnerDialog spinner = (SpinnerDialog) obj;
                spinner.setFocus();
            }
        }

        if(dataType.equals("rg"))
        {
            if(obj != null)
            {
                RadioGroup rg = (RadioGroup) obj;
                 rg.requestFocus();
            }
        }

        if(dataType.equals("cb"))
        {
            if(obj != null)
            {
                CheckBox chk = (CheckBox) obj;
                chk.requestFocus();
            }
        }

        if(dataType.equals("c1")){

            if(obj != null)
            {
                XmlGuiCheckbox xmlguiCheckbox = (XmlGuiCheckbox) obj;
            }
        }

        return null;
    }

    public String getFldDetails() {
        return fldDetails;
    }

    public void setFldDetails(String fldDetails) {
        this.fldDetails = fldDetails;
    }

    public String getSetcarry() {
        return setcarry;
    }

    public void setSetcarry(String setcarry) {
        this.setcarry = setcarry;
    }

    public String getFld_type() {
        return fld_type;
    }

    public void setFld_type(String fld_type) {
        this.fld_type = fld_type;
    }

    public String getFgName() {
        return fgName;
    }

    public void setFgName(String fgName) {
        this.fgName = fgName;
    }

    public String getAllowEmpty() {
        return allowEmpty;
    }

    public void setAllowEmpty(String allowEmpty) {
        this.allowEmpty = allowEmpty;
    }

    public ArrayList<String> getParentflds_list() {
        return parentflds_list;
    }

    public void setParentflds_list(ArrayList<String> parentflds_list) {
        this.parentflds_list = parentflds_list;
    }

    public ArrayList<String> getBound_parentflds_list() {
        return bound_parentflds_list;
    }

    public void setBound_parentflds_list(ArrayList<String> bound_parentflds_list) {
        this.bound_parentflds_list = bound_parentflds_list;
    }

    public String getFld_decimal() {
        return fld_decimal;
    }

    public void setFld_decimal(String fld_decimal) {
        this.fld_decimal = fld_decimal;
    }

    public String getFld_fromList() {
        return fld_fromList;
    }

    public void setFld_fromList(String fld_fromList) {
        this.fld_fromList = fld_fromList;
    }

    public String getModeofEntry() {
        return modeofEntry;
    }

    public void setModeofEntry(String modeofEntry) {
        this.modeofEntry = modeofEntry;
    }

    /**
     * Only an XmlGuiPickOne has a prompt; the SpinnerDialog that FormActivity stores for "s" has none.
     */
    public Object setPromptForSpinner(String prompt)
    {
        if(dataType.equals("s"))
        {
            if(obj instanceof XmlGuiPickOne)
            {
               XmlGuiPickOne xmlpickone = (XmlGuiPickOne) obj;
               xmlpickone.setPromptValue(prompt);
            }
        }

        return null;
    }

    public String getUid() { return uid; }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setValue(String value) {
        this.value = value;
    }

    /**
     * Returns the checked button's text, or null when nothing is checked (id -1). The checked id
     * is used directly as an index into rb, so this only suits groups whose buttons setAdapterData
     * built with ids 0 to n-1.
     */
    @SuppressLint("ResourceType")
    public String radiobuttongetValue(RadioGroup radioCtrl) {
        String defaultValue = null;
        int id = radioCtrl.getCheckedRadioButtonId();
        if (id > -1) {
            int selectedId = radioCtrl.getCheckedRadioButtonId();
            System.out.println("getSelectedItemPosition : " + radioCtrl.getCheckedRadioButtonId());
            RadioButton radioButton = rb[selectedId];
            defaultValue = radioButton.getText().toString();
        }
        return defaultValue;
    }

    public int getListItemPosition() {
        return listItemPosition;
    }

    public void setListItemPosition(int listItemPosition) {
        this.listItemPosition = listItemPosition;
    }
}
