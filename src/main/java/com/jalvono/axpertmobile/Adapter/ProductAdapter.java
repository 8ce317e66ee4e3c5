/*
 * Lists products as tappable RecyclerView cells, each showing the product's subcategory text. The
 * adapter keeps the list given to its constructor, so clearAdapter empties the caller's list too.
 * A tap calls the registered listener with the cell view and its bound position, then redraws
 * every row, which picks up any change the listener made to the shared list.
 */
package com.jalvono.axpertmobile.Adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jalvono.axpertmobile.R;
import com.jalvono.axpertmobile.model.POS_Model.POS_ProductModel;

import java.util.ArrayList;

public class ProductAdapter extends RecyclerView.Adapter<ProductAdapter.ViewHolder> {
    /**
     * Replaced by the constructor argument and shared with the caller, not copied.
     */
    ArrayList<POS_ProductModel> currentProductList = new ArrayList<POS_ProductModel>();
    TextView tv_productName;

    public ProductAdapter(ArrayList<POS_ProductModel> arrayList){
         this.currentProductList = arrayList;
    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.product_cell_layout, parent,false);
        ViewHolder viewHolder = new ViewHolder(view);

        return viewHolder;
    }
    /**
     * Empties the shared list in place and redraws all cells.
     */
    public void clearAdapter() {
        currentProductList.clear();
        notifyDataSetChanged();
    }
    private OnItemClickListener listener;
    public  interface OnItemClickListener {

        void onItemClick(View itemView, int position);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {

        // The cell shows the subcategory, not the item name.
        String strProductName = currentProductList.get(position).getSubcategory();

        holder.txtv_ProductName.setText(strProductName);

        holder.root_llayout_Product_cell.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Taps do nothing until a listener is set. The position is the one captured when
                // this row was last bound.
                if(listener != null && position != RecyclerView.NO_POSITION) {

                    listener.onItemClick(holder.itemView, position);
                    // A full redraw, because the listener may have changed any entry in the shared
                    // list.
                    notifyDataSetChanged();
                }

            }
        });

    }
    @Override
    public int getItemCount() {
        return  currentProductList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder{
        public TextView txtv_ProductName,txtv_ProductAttribute;
        public LinearLayout root_llayout_Product_cell;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            txtv_ProductName = itemView.findViewById(R.id.product_cell_text);
            root_llayout_Product_cell = itemView.findViewById(R.id.llayout_product_cell_background);
               }

    }

    /**
     * Call this before taps should do anything.
     */
    public void setOnItemClickListener(OnItemClickListener listener){
        this.listener = listener;
        }

    public void update_ProductAttribute()
    {

    }
}
