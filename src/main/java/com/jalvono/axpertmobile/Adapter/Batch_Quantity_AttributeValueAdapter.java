/*
 * An ArrayAdapter showing one quantity-stepper row per quantity unit for a single batch of a
 * product. Each row reads that unit's available amount from the batch's qty_UOM JSON, keyed by
 * unit name, and shows it in the title. It pre-fills the entry with the batch's current primary,
 * secondary or tertiary quantity. Minus, plus and typing all change the entry text, and a text
 * watcher caps it at the available amount or else reports the value and unit name to the listener.
 * The listener must be set before any edit, because the watcher calls it directly.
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
import com.jalvono.axpertmobile.model.POS_Model.POS_BatchModel;
import com.jalvono.axpertmobile.model.POS_Model.POS_ProductModel;
import com.jalvono.axpertmobile.model.POS_Model.ProductQuantityModel;

import java.util.ArrayList;

import org.json.JSONException;

public class Batch_Quantity_AttributeValueAdapter extends ArrayAdapter {

    Context context;
    private OnItemClickListener listener;
    String attributeName="";
    ArrayList<ProductQuantityModel> quantityList=new ArrayList<>();
    POS_ProductModel selectedProduct;

    /**
     * Shared by every row, so it holds the value from just before the latest edit in whichever row
     * changed last.
     */
    int befor_Value=0;
    POS_BatchModel batchModel;

    public Batch_Quantity_AttributeValueAdapter(Context context, int resource, String xAttName, POS_ProductModel xSelectedProduct, ArrayList<ProductQuantityModel> xqtyList, POS_BatchModel batchModel) {
        // The unit list is handed to the superclass, so getCount returns the number of units.
        super(context, resource,xqtyList);
        this.context = context;
        this.attributeName=xAttName;
        this.selectedProduct=xSelectedProduct;
        this.quantityList=xqtyList;
        this.batchModel=batchModel;

    }



    @Override
    public int getCount() {
        return super.getCount();
    }


    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        View view;
        LayoutInflater vi = (LayoutInflater)getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        ProductQuantityModel model=quantityList.get(position);

        view = vi.inflate(R.layout.manage_quantity_cell, null);
        TextView tv_EditMinus=(TextView)view.findViewById(R.id.tv_minus);
        TextView tv_EditPlus=(TextView)view.findViewById(R.id.tv_plus);
        EditText tv_QuantityValue=(EditText)view.findViewById(R.id.tv_quantityValue);
        int av =0;
        // If the unit name is missing from qty_UOM or its value is not an int, the JSONException
        // is caught and av stays 0, which caps the entry at 0.
        try {
            av=batchModel.getQty_UOM().getInt(model.getName());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // available quantity of this unit in the batch, upper limit for the entry
        final int qty_Value=av;
        String avail=String.valueOf(av);
        TextView tv_QuantityTitle=(TextView)view.findViewById(R.id.tv_quantityTitle);
        // Unit "Primary Quantity", type "Box" and 10 available give "Primary Quantity: (Box-10) ".
        tv_QuantityTitle.setText(model.getName()+": ("+model.getType()+"-"+avail+") ");
        // The tag carries the unit name, and the watcher later passes it to the listener as
        // ItemType.
        tv_QuantityValue.setTag(model.getName());
        tv_QuantityTitle.setTextSize(16);

        // Only these three unit names get a pre-filled value; any other unit keeps the layout's
        // default text.
        if(model.getName().equalsIgnoreCase("Primary Quantity")){
            tv_QuantityValue.setText(String.valueOf(batchModel.getPrimaryQty()));
        }
        if(model.getName().equalsIgnoreCase("Secondary Quantity")){
            tv_QuantityValue.setText(String.valueOf(batchModel.getSecQty()));
        }
        if(model.getName().equalsIgnoreCase("Tertiary Quantity")){
            tv_QuantityValue.setText(String.valueOf(batchModel.getTQty()));
        }
        tv_EditMinus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = tv_QuantityValue.getText().toString();
                // An empty field counts as 0, and minus stops at 0, so it never writes a negative
                // value.
                int qtyvalue = TextUtils.isEmpty(text) ? 0 : Integer.parseInt(text);
                if(qtyvalue>0) {
                    qtyvalue = qtyvalue - 1;
                }
                tv_QuantityValue.setText(String.valueOf(qtyvalue));
            }
        });
        tv_EditPlus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = tv_QuantityValue.getText().toString();
                // Plus has no upper check here; the text watcher enforces the cap once setText
                // fires it.
                int qtyvalue=(TextUtils.isEmpty(text) ? 0 : Integer.parseInt(text))+1;
                tv_QuantityValue.setText(String.valueOf(qtyvalue));
            }
        });

        // Registered after the pre-fill above, so filling in the initial value does not notify the
        // listener.
        tv_QuantityValue.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
               CharSequence newNUm=s;
               if(TextUtils.isEmpty(s)){
                    newNUm="0";
                }
                // Empty text is read as 0 so that parseInt gets a number.
                befor_Value=Integer.parseInt(newNUm.toString());

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                CharSequence newNUm=s;
                if(TextUtils.isEmpty(s)){
                    newNUm="0";
                }
                int Value=Integer.parseInt(newNUm.toString());
                // With a cap of 5, typing 7 shows the toast and resets the text to "5". That reset
                // fires this method again with 5, which is within the cap, so 5 is reported to the
                // listener.
                if(Value>qty_Value){
                    Toast.makeText(context, "Quantity should not be exceeded than "+qty_Value, Toast.LENGTH_SHORT).show();
                    String  qq=String.valueOf(qty_Value);
                    tv_QuantityValue.setText(qq);
                }else
                if(Value>=0){
                    listener.onqty_BatchPM_ItemClick(newNUm.toString(),tv_QuantityValue.getTag().toString());
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });


        return  view;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * value is the entry text, or "0" when it is empty, and ItemType is the unit name taken from
     * the field's tag.
     */
    public interface OnItemClickListener {
        void onqty_BatchPM_ItemClick(String value, String ItemType);
    }
}
