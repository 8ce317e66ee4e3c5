/*
 * Shows one quantity-entry row per ProductQuantityModel for a single batch, in a RecyclerView with
 * minus, plus and an editable count. Each row's cap comes from the batch's getQty_UOM JSON, looked
 * up by quantity name. Its starting count comes from the batch's primary, secondary or tertiary
 * quantity when the name matches one of those. An edit above the cap is reset to the cap with a
 * toast, and an accepted edit goes to the listener with the new text and the quantity name. Each
 * holder keeps its current TextWatcher so a rebind can remove it before attaching a new one.
 */
package com.jalvono.axpertmobile.Adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jalvono.axpertmobile.R;
import com.jalvono.axpertmobile.model.POS_Model.POS_BatchModel;
import com.jalvono.axpertmobile.model.POS_Model.POS_ProductModel;
import com.jalvono.axpertmobile.model.POS_Model.ProductQuantityModel;

import java.util.ArrayList;

import org.json.JSONException;

public class temp_Batch_qty_att_Adapter extends RecyclerView.Adapter<temp_Batch_qty_att_Adapter.ViewHolder>  {
    ArrayList<ProductQuantityModel> quantityList = new ArrayList<ProductQuantityModel>();

    String attributeName = "";
    int befor_Value = 0;
    POS_ProductModel selectedProduct;
    POS_BatchModel batchModel;

    Context context;
   public temp_Batch_qty_att_Adapter(Context context, POS_ProductModel selectedProd, ArrayList<ProductQuantityModel> tempItem, POS_BatchModel batchModel) {
       this.context = context;

       //setting variable into global variables

       this.selectedProduct = selectedProd;
       this.quantityList = tempItem;
       this.batchModel = batchModel;
   }
    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.manage_quantity_cell, parent,false);
        temp_Batch_qty_att_Adapter.ViewHolder viewHolder = new temp_Batch_qty_att_Adapter.ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
       final ProductQuantityModel quantity_item = quantityList.get(position);

        int cnt = 0;
        try
        {
            // If getQty_UOM lacks the name, the exception is logged and the cap stays 0, which
            // then caps every edit at 0.
            cnt = batchModel.getQty_UOM().getInt(quantity_item.getName());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The old watcher must come off before the setText calls below. Otherwise setting the new
        // position's text would run the previous position's watcher and its cap.
        if (holder.qtyWatcher != null)
            holder.tv_QuantityValue.removeTextChangedListener(holder.qtyWatcher);

        holder.tv_QuantityTitle.setText(quantity_item.getName() + ": (" + quantity_item.getType()+ "-"+String.valueOf(cnt)+") ");
        holder.tv_QuantityValue.setTag(quantity_item.getName());
        holder.tv_QuantityTitle.setTextSize(16);

        // Names are compared ignoring case. A name that matches none of the three sets no text
        // here.
        if(quantity_item.getName().equalsIgnoreCase("Primary Quantity"))
        {
            holder.tv_QuantityValue.setText(String.valueOf(batchModel.getPrimaryQty()));
        }
        if(quantity_item.getName().equalsIgnoreCase("Secondary Quantity"))
        {
            holder.tv_QuantityValue.setText(String.valueOf(batchModel.getSecQty()));
        }
        if(quantity_item.getName().equalsIgnoreCase("Tertiary Quantity"))
        {
            holder.tv_QuantityValue.setText(String.valueOf(batchModel.getTQty()));
        }

        // Minus stops at 0. Both buttons only change the text and leave capping and reporting to
        // the watcher.
        holder.tv_minus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String text = holder.tv_QuantityValue.getText().toString();
                int quantity = TextUtils.isEmpty(text) ? 0 : Integer.parseInt(text);
                if(quantity>0)
                    --quantity;
                holder.tv_QuantityValue.setText(String.valueOf(quantity));

            }
        });
        holder.tv_plus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = holder.tv_QuantityValue.getText().toString();
                int quantity = TextUtils.isEmpty(text) ? 0 : Integer.parseInt(text);
                ++quantity;
                holder.tv_QuantityValue.setText(String.valueOf(quantity));

            }
        });
        // A final copy of the cap for the watcher to read.
        final int finalQty_Value = cnt;
        holder.qtyWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                CharSequence old = s;
                if (TextUtils.isEmpty(s))
                    old = "0";

                try {
                    befor_Value = Integer.parseInt(old.toString());
                } catch (NumberFormatException e) {
                    // Keep the previous value when the text is not a valid int.
                }

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                CharSequence new_Value = s;
                if (TextUtils.isEmpty(s))
                    new_Value = "0";

               // Text that is not a valid int maps to Integer.MAX_VALUE and is reset to the cap.
               // Example with cap 10: entering 12 shows the toast and sets "10". That setText
               // re-enters this method with 10, which passes and reports "10" to the listener.
               int new_Val = Quantity_AttributeValueAdapter.countOrAboveCap(new_Value);
                if (new_Val > finalQty_Value)
                {

                    Toast.makeText(context, "Quantity should not be exceeded than "+ finalQty_Value, Toast.LENGTH_SHORT).show();
                    holder.tv_QuantityValue.setText(String.valueOf(finalQty_Value));

                }
                else
                {
                    // Only non-negative counts are reported.
                    if( new_Val >=0)
                    {
                        listener.onqty_BatchPM_ItemClick(new_Value.toString(),holder.tv_QuantityValue.getTag().toString());
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };
        // Attached last, so the setText calls made while binding do not reach the listener.
        holder.tv_QuantityValue.addTextChangedListener(holder.qtyWatcher);

    }

    @Override
    public int getItemCount() {
        return  quantityList.size();
    }


    public class ViewHolder extends RecyclerView.ViewHolder{
        public TextView tv_plus,tv_minus ,tv_QuantityTitle;
        public EditText tv_QuantityValue;
        /**
         * The watcher currently on tv_QuantityValue, kept so onBindViewHolder can remove it on
         * rebind. It is null before the first bind.
         */
        public TextWatcher qtyWatcher;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            int[] tempPos  = {RecyclerView.NO_POSITION};
            tv_plus = itemView.findViewById(R.id.tv_plus);
            tv_minus = itemView.findViewById(R.id.tv_minus);
            tv_QuantityTitle = itemView.findViewById(R.id.tv_quantityTitle);
            tv_QuantityValue = itemView.findViewById(R.id.tv_quantityValue);
        }
    }

    private OnItemClickListener listener;
    public  interface OnItemClickListener {

        /**
         * qty is the accepted text, and name is the quantity name taken from the field's tag.
         */
        void onqty_BatchPM_ItemClick(String qty ,String name);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

}
