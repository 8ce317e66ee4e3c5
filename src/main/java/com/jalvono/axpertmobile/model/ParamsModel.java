/*
 * Describes one parameter input field as a set of string attributes and, through the public obj
 * reference, drives the widget built for it. The moe_a13 value ("Accept" or "Select") and
 * fieldtype_a4 ("Character", "Numeric" or "Date/Time") decide how obj is cast: to a
 * TextInputLayout, a plain EditText or an XmlGuiPickOne. getData, setData, clearData,
 * setAdapterData, setPromptForSpinner and setFocusToFirstField all follow that same dispatch, so
 * obj must hold the matching widget before they are called. Fifteen of the string attributes
 * travel through a Parcel. The remaining attributes and obj stay with the local instance only.
 */
package com.jalvono.axpertmobile.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.widget.EditText;

import com.jalvono.axpertmobile.utils.XmlGuiPickOne;
import com.google.android.material.textfield.TextInputLayout;

import org.json.JSONArray;

public class ParamsModel implements Parcelable {
    /**
     * Widget bound to this field. Its class has to match moe_a13 and fieldtype_a4, otherwise the
     * casts in the widget methods throw ClassCastException. It is never parceled, so an instance
     * rebuilt by CREATOR has obj null and every widget method falls through to return null.
     */
    public Object obj;
    /**
     * The root name and caption are filled only through setters and are not written to a Parcel,
     * so both are null on a copy made by CREATOR.
     */
    String rootname;
    String rootcaption;

    public String getParamscaption() {
        return paramscaption;
    }

    public void setParamscaption(String paramscaption) {
        this.paramscaption = paramscaption;
    }

    /**
     * These attributes, together with deps_a15_length and deps_child_s, make up the fifteen
     * parceled values, written in the order fixed by writeToParcel.
     */
    String fieldcaption_a2;
    String fieldtype_a4;
    String multiselect_a9;
    String expression_a6;
    String validateexp_a10;
    String hidden_a21;
    String fielddecimal_a5;
    String savevalue_a12;
    String dynamic_param_a14;
    String pvalue_a56;
    String moe_a13;
    String fieldid_a0;
    String deps_a15;

    /**
     * This group of attributes is set only through setters and none of it is parceled.
     */
    String parrange;
    String paramscaption;
    String showparams;
    String attrcat;
    String attrord;
    String attrvalue;
    String updatedby;
    /**
     * It is parceled, but neither argument constructor fills it, so it stays null until
     * setDeps_a15_length runs or a Parcel supplies it.
     */
    String deps_a15_length;

    public JSONArray getFieldresponse() {
        return fieldresponse;
    }

    public void setFieldresponse(JSONArray fieldresponse) {
        this.fieldresponse = fieldresponse;
    }

    /**
     * Kept out of the Parcel, like every field from here to fieldresponsename except deps_child_s.
     */
    JSONArray fieldresponse;
    String deps_child_s;
    String rootupdatedon;
    String rootcreatedon;
    String rootcreatedby;
    String fieldresponsename;

    public String getFieldresponsename() {
        return fieldresponsename;
    }

    public void setFieldresponsename(String fieldresponsename) {
        this.fieldresponsename = fieldresponsename;
    }

    /**
     * Reads the fifteen strings in exactly the order writeToParcel writes them. If either side is
     * reordered without the other, each later value lands in the wrong field. Fields outside that
     * list, including obj, stay null.
     */
    private ParamsModel(Parcel in) {
        fieldid_a0 = in.readString();
        fieldcaption_a2 = in.readString();
        fieldtype_a4 = in.readString();
        multiselect_a9 = in.readString();
        expression_a6 = in.readString();
        validateexp_a10 = in.readString();
        hidden_a21 = in.readString();
        fielddecimal_a5 = in.readString();
        savevalue_a12 = in.readString();
        dynamic_param_a14 = in.readString();
        pvalue_a56 = in.readString();
        moe_a13 = in.readString();
        deps_a15 = in.readString();
        deps_a15_length = in.readString();
        deps_child_s = in.readString();
    }


    /**
     * Leaves every field null. moe_a13 must be set before any widget method runs, and fieldtype_a4
     * as well for Accept fields, because those methods call equals on them and a null value throws
     * NullPointerException.
     */
    public ParamsModel() {
    }

    /**
     * Fills the twelve core attributes. deps_a15, deps_child_s and deps_a15_length stay null.
     */
    public ParamsModel(String fieldid_a0, String fieldcaption_a2, String fieldtype_a4, String multiselect_a9, String expression_a6, String validateexp_a10, String hidden_a21, String fielddecimal_a5, String savevalue_a12, String dynamic_param_a14, String pvalue_a56, String moe_a13) {
        this.fieldid_a0 = fieldid_a0;
        this.fieldcaption_a2 = fieldcaption_a2;
        this.fieldtype_a4 = fieldtype_a4;
        this.multiselect_a9 = multiselect_a9;
        this.expression_a6 = expression_a6;
        this.validateexp_a10 = validateexp_a10;
        this.hidden_a21 = hidden_a21;
        this.fielddecimal_a5 = fielddecimal_a5;
        this.savevalue_a12 = savevalue_a12;
        this.dynamic_param_a14 = dynamic_param_a14;
        this.pvalue_a56 = pvalue_a56;
        this.moe_a13 = moe_a13;

    }

    /**
     * Same as the twelve-argument form, plus deps_a15 and deps_child_s. deps_a15_length is still
     * left null.
     */
    public ParamsModel(String fieldid_a0,
                       String fieldcaption_a2,
                       String fieldtype_a4,
                       String multiselect_a9,
                       String expression_a6,
                       String validateexp_a10,
                       String hidden_a21,
                       String fielddecimal_a5,
                       String savevalue_a12,
                       String dynamic_param_a14,
                       String pvalue_a56,
                       String moe_a13,
                       String deps_a15,
                       String deps_child_s) {

        this.fieldid_a0 = fieldid_a0;
        this.fieldcaption_a2 = fieldcaption_a2;
        this.fieldtype_a4 = fieldtype_a4;
        this.multiselect_a9 = multiselect_a9;
        this.expression_a6 = expression_a6;
        this.validateexp_a10 = validateexp_a10;
        this.hidden_a21 = hidden_a21;
        this.fielddecimal_a5 = fielddecimal_a5;
        this.savevalue_a12 = savevalue_a12;
        this.dynamic_param_a14 = dynamic_param_a14;
        this.pvalue_a56 = pvalue_a56;
        this.moe_a13 = moe_a13;
        this.deps_a15 = deps_a15;

        this.deps_child_s = deps_child_s;
    }

    /**
     * Returns fieldid_a0, the same value as getFieldid_a0.
     */
    public String getFldName() {
        return fieldid_a0;
    }

    public String getFieldcaption_a2() {
        return fieldcaption_a2;
    }

    public String getFieldtype_a4() {
        return fieldtype_a4;
    }

    public String getMultiselect_a9() {
        return multiselect_a9;
    }

    /**
     * Always returns the constant "F". No attribute of the instance feeds this value.
     */
    public String getReadonly() {
        return "F";
    }

    public String getFieldid_a0() {
        return fieldid_a0;
    }

    public String getHidden_a21() {
        return hidden_a21;
    }

    public String getExpression_a6() {
        return expression_a6;
    }

    public String getValidateexp_a10() {
        return validateexp_a10;
    }

    public String getFielddecimal_a5() {
        return fielddecimal_a5;
    }

    public String getSavevalue_a12() {
        return savevalue_a12;
    }

    public String getDynamic_param_a14() {
        return dynamic_param_a14;
    }

    public String getPvalue_a56() {
        return pvalue_a56;
    }

    public String getMoe_a13() {
        return moe_a13;
    }

    public String getDeps_a15() {
        return deps_a15;
    }

    public String getDeps_a15_length() {
        return deps_a15_length;
    }

    public String getDeps_child_s() {
        return deps_child_s;
    }

    /**
     * Returns hidden_a21, the same value as getHidden_a21.
     */
    public String getHidden() {
        return hidden_a21;
    }

    /**
     * Android calls createFromParcel to rebuild an instance through the private Parcel
     * constructor. newArray only allocates an array of the requested size filled with nulls.
     */
    public static final Creator<ParamsModel> CREATOR = new Creator<ParamsModel>() {
        @Override
        public ParamsModel createFromParcel(Parcel in) {
            return new ParamsModel(in);
        }

        @Override
        public ParamsModel[] newArray(int size) {
            return new ParamsModel[size];
        }
    };

    /**
     * Returns the same shared CREATOR instance.
     */
    public static Creator<ParamsModel> getCREATOR() {
        return CREATOR;
    }

    /**
     * Returns 0 because no file descriptors are written.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(fieldid_a0);
        dest.writeString(fieldcaption_a2);
        dest.writeString(fieldtype_a4);
        dest.writeString(multiselect_a9);
        dest.writeString(expression_a6);
        dest.writeString(validateexp_a10);
        dest.writeString(hidden_a21);
        dest.writeString(fielddecimal_a5);
        dest.writeString(savevalue_a12);
        dest.writeString(dynamic_param_a14);
        dest.writeString(pvalue_a56);
        dest.writeString(moe_a13);
        dest.writeString(deps_a15);
        dest.writeString(deps_a15_length);
        dest.writeString(deps_child_s);
    }

    /**
     * Reads the current value from the bound widget. For Accept with Character or Numeric, it
     * returns the text of the TextInputLayout's inner EditText. For Accept with Date/Time, it
     * returns the EditText's text. For Select, it returns XmlGuiPickOne.getValue(). It returns
     * null when obj is unset or when the mode and type match no branch, for example Accept with
     * any other fieldtype_a4.
     */
    public Object getData() {
        if (moe_a13.equals("Accept")) {
            // Character and Numeric fields are wrapped in a TextInputLayout, so the value is read
            // from its inner EditText.
            if (fieldtype_a4.equals("Character") || fieldtype_a4.equals("Numeric")) {
                if (obj != null) {
                    TextInputLayout tInput = (TextInputLayout) obj;
                    return tInput.getEditText().getText().toString();
                }
            }
            // Date/Time widgets are stored as a bare EditText rather than inside a
            // TextInputLayout.
            if (fieldtype_a4.equals("Date/Time")) {
                if (obj != null) {

                    EditText editText = (EditText) obj;
                    return editText.getText().toString();

                }
            }
        }
        // This check is independent of the Accept block, and fieldtype_a4 is not consulted for
        // Select fields.
        if (moe_a13.equals("Select")) {
            if (obj != null) {
                XmlGuiPickOne pick = (XmlGuiPickOne) obj;
                return pick.getValue();
            }
        }


        return null;
    }

    /**
     * Writes data into the text widget, for Accept fields only; Select widgets are left untouched.
     * data must be non-null because length() is called on it. An empty string leaves the widget
     * blank. The method always returns null.
     */
    public Object setData(String data) {
        if (moe_a13.equals("Accept")) {
            if (fieldtype_a4.equals("Character") || fieldtype_a4.equals("Numeric")) {
                if (obj != null) {
                    TextInputLayout tInput = (TextInputLayout) obj;
                    EditText editTextvalue = tInput.getEditText();
                    if (data.length() > 0) {
                        editTextvalue.setText(data);
                    } else {
                        editTextvalue.setText("");
                    }

                }
            }
            if (fieldtype_a4.equals("Date/Time")) {
                if (obj != null) {
                    EditText editText = (EditText) obj;
                    if (data.length() > 0) {
                        editText.setText(data);
                    } else {
                        editText.setText("");
                    }
                }
            }
        }
        return null;
    }

    /**
     * Blanks the text widget of Accept Character, Numeric and Date/Time fields using the same
     * casts as getData. It always returns null.
     */
    public Object clearData() {
        if (moe_a13.equals("Accept")) {
            if (fieldtype_a4.equals("Character") || fieldtype_a4.equals("Numeric")) {
                if (obj != null) {
                    TextInputLayout tInput = (TextInputLayout) obj;
                    EditText editText = tInput.getEditText();

                    editText.setText("");


                }
            }
            if (fieldtype_a4.equals("Date/Time")) {
                if (obj != null) {
                    EditText editText = (EditText) obj;
                    editText.setText("");
                }
            }
        }
        if (moe_a13.equals("Select")) {
            if (obj != null) {

                XmlGuiPickOne spinner_more = (XmlGuiPickOne) obj;

            }
        }
        return null;
    }

    public String getRootname() {
        return rootname;
    }

    public void setRootname(String rootname) {
        this.rootname = rootname;
    }

    public String getRootcaption() {
        return rootcaption;
    }

    public void setRootcaption(String rootcaption) {
        this.rootcaption = rootcaption;
    }

    public void setFieldcaption_a2(String fieldcaption_a2) {
        this.fieldcaption_a2 = fieldcaption_a2;
    }

    public void setFieldtype_a4(String fieldtype_a4) {
        this.fieldtype_a4 = fieldtype_a4;
    }

    public void setMultiselect_a9(String multiselect_a9) {
        this.multiselect_a9 = multiselect_a9;
    }

    public void setExpression_a6(String expression_a6) {
        this.expression_a6 = expression_a6;
    }

    public void setValidateexp_a10(String validateexp_a10) {
        this.validateexp_a10 = validateexp_a10;
    }

    public void setHidden_a21(String hidden_a21) {
        this.hidden_a21 = hidden_a21;
    }

    public void setFielddecimal_a5(String fielddecimal_a5) {
        this.fielddecimal_a5 = fielddecimal_a5;
    }

    public void setSavevalue_a12(String savevalue_a12) {
        this.savevalue_a12 = savevalue_a12;
    }

    public void setDynamic_param_a14(String dynamic_param_a14) {
        this.dynamic_param_a14 = dynamic_param_a14;
    }

    public void setPvalue_a56(String pvalue_a56) {
        this.pvalue_a56 = pvalue_a56;
    }

    public void setMoe_a13(String moe_a13) {
        this.moe_a13 = moe_a13;
    }

    public void setFieldid_a0(String fieldid_a0) {
        this.fieldid_a0 = fieldid_a0;
    }

    public void setDeps_a15(String deps_a15) {
        this.deps_a15 = deps_a15;
    }

    public void setDeps_a15_length(String deps_a15_length) {
        this.deps_a15_length = deps_a15_length;
    }

    public void setDeps_child_s(String deps_child_s) {
        this.deps_child_s = deps_child_s;
    }

    /**
     * For Select fields, hands the array to XmlGuiPickOne.setValue. The parameter shadows the
     * deps_a15 field, which is not changed. Nothing happens for other modes or when obj is null,
     * and the method always returns null.
     */
    public Object setAdapterData(String[] deps_a15) {
        if (moe_a13.equals("Select")) {
            if (obj != null) {
                XmlGuiPickOne pick = (XmlGuiPickOne) obj;
                pick.setValue(deps_a15);
            }
        }
        return null;
    }

    /**
     * Same as the one-argument form, but also passes selected through to XmlGuiPickOne.setValue
     * along with the array.
     */
    public Object setAdapterData(String[] deps_a15,int selected) {
        if (moe_a13.equals("Select")) {
            if (obj != null) {
                XmlGuiPickOne pick = (XmlGuiPickOne) obj;
                pick.setValue(deps_a15,selected);
            }
        }
        return null;
    }

    /**
     * Passes helptext to the picker's setPromptValue, for Select fields only. The method always
     * returns null.
     */
    public Object setPromptForSpinner(String helptext) {
        if (moe_a13.equals("Select")) {
            if (obj != null) {
                XmlGuiPickOne spinner_more = (XmlGuiPickOne) obj;
                spinner_more.setPromptValue(helptext);
            }
        }
        return null;
    }

    /**
     * Gives focus to the field's widget. For Character and Numeric it uses the inner EditText, for
     * Date/Time the EditText itself, and for Select it calls XmlGuiPickOne.setFocusAfterSave. The
     * method always returns null.
     */
    public Object setFocusToFirstField() {
        if (moe_a13.equals("Accept")) {
            if (fieldtype_a4.equals("Character") || fieldtype_a4.equals("Numeric")) {
                if (obj != null) {
                    TextInputLayout tInput = (TextInputLayout) obj;
                    tInput.getEditText().requestFocus();
                }
            }


            if (fieldtype_a4.equals("Date/Time")) {
                if (obj != null) {

                    EditText editText = (EditText) obj;
                    editText.requestFocus();

                }
            }
        }
        if (moe_a13.equals("Select")) {
            if (obj != null) {
                XmlGuiPickOne spinner_more = (XmlGuiPickOne) obj;
                spinner_more.setFocusAfterSave();
            }
        }

        return null;
    }

    public String getParrange() {
        return parrange;
    }

    public void setParrange(String parrange) {
        this.parrange = parrange;
    }

    public String getShowparams() {
        return showparams;
    }

    public void setShowparams(String showparams) {
        this.showparams = showparams;
    }

    public String getAttrcat() {
        return attrcat;
    }

    public void setAttrcat(String attrcat) {
        this.attrcat = attrcat;
    }

    public String getAttrord() {
        return attrord;
    }

    public void setAttrord(String attrord) {
        this.attrord = attrord;
    }

    public String getAttrvalue() {
        return attrvalue;
    }

    public void setAttrvalue(String attrvalue) {
        this.attrvalue = attrvalue;
    }

    public String getUpdatedby() {
        return updatedby;
    }

    public void setUpdatedby(String updatedby) {
        this.updatedby = updatedby;
    }

    public String getRootupdatedon() {
        return rootupdatedon;
    }

    public void setRootupdatedon(String rootupdatedon) {
        this.rootupdatedon = rootupdatedon;
    }

    public String getRootcreatedon() {
        return rootcreatedon;
    }

    public void setRootcreatedon(String rootcreatedon) {
        this.rootcreatedon = rootcreatedon;
    }

    public String getRootcreatedby() {
        return rootcreatedby;
    }

    public void setRootcreatedby(String rootcreatedby) {
        this.rootcreatedby = rootcreatedby;
    }
}
