/*
 * Builds one quantity-entry row for each ProductQuantityModel in an ArrayAdapter. Each row has a
 * title, minus and plus buttons, and an editable count. The JSON object qty_UOM maps each quantity
 * name to its cap: the title shows the cap, and an edit above it is pushed back to the cap with a
 * toast. Each accepted edit goes to the listener with the new text, the quantity name kept in the
 * field's tag, the count before the edit and the difference. befor_Value is adapter state that
 * beforeTextChanged writes and onTextChanged reads for the same edit.
 */
package com.jalvono.axpertmobile.Adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jalvono.axpertmobile.R;
import com.jalvono.axpertmobile.model.POS_Model.POS_ProductModel;
import com.jalvono.axpertmobile.model.POS_Model.ProductQuantityModel;

import java.util.ArrayList;

import org.json.JSONObject;

public class Quantity_AttributeValueAdapter extends ArrayAdapter  {
    ArrayList<ProductQuantityModel> quantityList = new ArrayList<ProductQuantityModel>();

    String attributeName = "";
    /**
     * Count before the current edit. One field is shared by every row's watcher.
     */
    int befor_Value = 0;
    POS_ProductModel selectedProduct;
    JSONObject qty_UOM;
    Context context;

    /**
     * tempItem goes both to ArrayAdapter, which drives getCount, and to quantityList, which
     * getView reads, so both use the same list.
     */
    public Quantity_AttributeValueAdapter(Context context, int resID, String attributeValues, POS_ProductModel selectedProd, ArrayList<ProductQuantityModel> tempItem,JSONObject jObj_Qty_UOM) {
        super(context, resID,tempItem);
        this.context = context;

        //setting variable into global variables
        this.attributeName=attributeValues;
        this.selectedProduct = selectedProd;
        this.quantityList = tempItem;
        this.qty_UOM = jObj_Qty_UOM;
    }

    public int getCount() {
        return super.getCount();
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View tempView, @NonNull ViewGroup parent) {
        LayoutInflater newInflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        ProductQuantityModel quantity_item = quantityList.get(position);

            // tempView is not reused. Each call inflates a new row and attaches new listeners, so
            // no watcher from another position carries over.
            View cell_layout = newInflater.inflate(R.layout.manage_quantity_cell, null);



            final TextView tv_plus,tv_minus;
            final EditText tv_QuantityValue;
            TextView tv_QuantityTitle;

            tv_plus = (TextView) cell_layout.findViewById(R.id.tv_plus);
            tv_minus = (TextView) cell_layout.findViewById(R.id.tv_minus);
            tv_QuantityValue = (EditText) cell_layout.findViewById(R.id.tv_quantityValue);
            tv_QuantityTitle = (TextView) cell_layout.findViewById(R.id.tv_quantityTitle);

            int cnt = 0;
            try
            {
                // Cap for this quantity name. If qty_UOM lacks the name, the exception is logged
                // and the title shows 0.
                cnt = qty_UOM.getInt(quantity_item.getName());
            } catch (Exception e) {
                e.printStackTrace();
            }
            // For example, name "Primary Quantity", type "Box" and cap 12 give "Primary Quantity:
            // (Box-12) ".
            tv_QuantityTitle.setText(quantity_item.getName() + ": (" + quantity_item.getType()+ "-"+cnt+") ");
            // The tag carries the quantity name to the watcher, which uses it to look up the cap
            // and passes it to the listener.
            tv_QuantityValue.setTag(quantity_item.getName());
            tv_QuantityValue.setText(String.valueOf(quantity_item.getQty()));

            tv_minus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    String text = tv_QuantityValue.getText().toString();
                    // Empty text counts as 0, and minus stops at 0. The setText below fires the
                    // text watcher, which applies the cap and notifies the listener.
                    int quantity = TextUtils.isEmpty(text) ? 0 : Integer.parseInt(text);
                    if(quantity>0)
                        --quantity;
                    tv_QuantityValue.setText(String.valueOf(quantity));

                }
            });
            tv_plus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String text = tv_QuantityValue.getText().toString();
                    int quantity = TextUtils.isEmpty(text) ? 0 : Integer.parseInt(text);
                    // Plus has no upper bound here. The watcher caps the value when setText fires
                    // it.
                    ++quantity;
                    tv_QuantityValue.setText(String.valueOf(quantity));

                }
            });

            tv_QuantityValue.addTextChangedListener(new TextWatcher() {
                // True only while the watcher itself resets the text to the cap. This makes the
                // nested beforeTextChanged keep befor_Value at the count from before the over-cap
                // edit.
                private boolean capping = false;

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    if (capping)
                        return;

                    CharSequence old = s;
                    if (TextUtils.isEmpty(s))
                        old = "0";

                    // Empty text is read as 0.
                    befor_Value = Integer.parseInt(old.toString());

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                    // A name qty_UOM lacks throws here and is only logged. The listener is not
                    // called.
                    try
                    {
                        CharSequence new_Value = s;
                        int quantity_Qty;
                        if (TextUtils.isEmpty(s))
                            new_Value = "0";


                        // Text that is not a valid int maps to Integer.MAX_VALUE and is capped.
                        // Example: the count is 3, the cap is 5 and 9 is entered. befor_Value is
                        // 3, and 9 exceeds 5, so the text is set to "5". That nested change passes
                        // the check and calls the listener with ("5", name, 3, 2) before the toast
                        // shows.
                        int new_Val = countOrAboveCap(new_Value);
                        if (new_Val > qty_UOM.getInt(tv_QuantityValue.getTag().toString()))
                        {
                            quantity_Qty = (qty_UOM.getInt(tv_QuantityValue.getTag().toString()));
                            capping = true;
                            tv_QuantityValue.setText(String.valueOf(quantity_Qty));
                            capping = false;
                            Toast.makeText(context, "Quantity should not be exceeded", Toast.LENGTH_SHORT).show();
                        }
                        else
                        {

                            int finalValue = 0;

                            // The listener gets the signed change: going from 4 to 2 gives -2.
                            finalValue = (Integer.parseInt(new_Value.toString()) - befor_Value);

                            listener.onqtyPM_ItemClick(new_Value.toString(),tv_QuantityValue.getTag().toString(),befor_Value,finalValue);

                        }
                    }
                    catch (Exception ex)
                    {
                        ex.printStackTrace();
                    }

                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });


        return cell_layout;
    }


    /** The count in the text, or Integer.MAX_VALUE (above any cap) for text that is not a valid int. */
    static int countOrAboveCap(CharSequence text) {
        try {
            return Integer.parseInt(text.toString());
        } catch (NumberFormatException e) {
            return Integer.MAX_VALUE;
        }
    }

    private OnItemClickListener listener;
    public  interface OnItemClickListener {

        /**
         * qty is the new text, name the quantity name, befor_Vlaue the count before the edit, and
         * final_Value the new count minus that count.
         */
        void onqtyPM_ItemClick(String qty ,String name,int befor_Vlaue,int final_Value);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }
}
