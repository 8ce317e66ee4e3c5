/*
 * A RecyclerView adapter that lists the selected product's batches, one row each, showing the
 * batch name with its available quantity. Each row hosts a nested list built by
 * temp_Batch_qty_att_Adapter from the product's quantity units and that row's batch. Quantities
 * reported back by the nested list are written into the batch model at the same position, chosen
 * by unit name. The caller then reads the updated quantities from the batch list it passed in.
 */
package com.jalvono.axpertmobile.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jalvono.axpertmobile.R;
import com.jalvono.axpertmobile.model.POS_Model.POS_BatchModel;
import com.jalvono.axpertmobile.model.POS_Model.POS_ProductModel;
import com.jalvono.axpertmobile.model.POS_Model.ProductQuantityModel;

import java.util.ArrayList;

import org.json.JSONObject;

public class BatchAdapter extends RecyclerView.Adapter<BatchAdapter.ViewHolder> {
    ArrayList<POS_BatchModel> currentBatchList = new ArrayList<POS_BatchModel>();
    Context context;
    POS_ProductModel selectedProduct;
    ArrayList<POS_ProductModel> productList = new ArrayList<POS_ProductModel>();


    public BatchAdapter(Context context, ArrayList<POS_BatchModel> batchList,POS_ProductModel product,ArrayList<POS_ProductModel> allProductList) {
        this.context = context;
        this.currentBatchList = batchList;
        this.selectedProduct=product;
        this.productList=allProductList;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView txt_BatchName;
        public RecyclerView lv_batchquantity;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            this.txt_BatchName=(TextView)itemView.findViewById(R.id.batch_txt_Name);
            lv_batchquantity=(RecyclerView)itemView.findViewById(R.id.lv_batchquantity);
        }
    }


    @Override
    public int getItemCount() {
        return currentBatchList.size();
    }




    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        POS_BatchModel myListData = currentBatchList.get(position);
        // The label is the name followed by the available quantity in brackets, e.g. "B1 (12)".
        holder.txt_BatchName.setText(myListData.getBatchName()+" ("+myListData.getAvailableQty()+")");
        ArrayList<ProductQuantityModel> admin_uom = selectedProduct.getProductQuantity();
        JSONObject qty_uom = new JSONObject();
        // A new nested adapter is built on every bind and given the same POS_BatchModel object
        // that the listener below updates.
        temp_Batch_qty_att_Adapter sizedapter= new temp_Batch_qty_att_Adapter(context,selectedProduct,admin_uom,myListData);
        holder. lv_batchquantity.setAdapter(sizedapter);
        sizedapter.setOnItemClickListener(new temp_Batch_qty_att_Adapter.OnItemClickListener() {
            @Override
            public void onqty_BatchPM_ItemClick(String value,String ItemType) {
                // The value is parsed as an int; a non-numeric string throws
                // NumberFormatException.
                int v=Integer.valueOf(value);
                // Unit names are matched case-insensitively against three fixed names; any other
                // ItemType changes nothing.
                if(ItemType.equalsIgnoreCase("Primary Quantity")){
                    currentBatchList.get(position).setPrimaryQty(v);
                }
                if(ItemType.equalsIgnoreCase("Secondary Quantity")){
                    currentBatchList.get(position).setSecQty(v);
                }
                if(ItemType.equalsIgnoreCase("Tertiary Quantity")){
                    currentBatchList.get(position).setTQty(v);
                }
            }
        });
    }
    @NonNull
    @Override
    public BatchAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself, while the parent
        // still supplies layout params.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.pos_batch_selection,parent, false);
       return new ViewHolder(view);
    }



}
