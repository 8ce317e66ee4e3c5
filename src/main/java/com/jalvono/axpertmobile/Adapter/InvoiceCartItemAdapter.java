/*
 * Shows each invoice cart line as a swipeable RecyclerView row with a serial number, product text,
 * quantity-with-amount, total, optional attribute text and an optional free-item block. The
 * adapter keeps the list passed to its constructor instead of copying it, so clearAdapter empties
 * the caller's list as well. Edit and delete taps are passed by row position to the listener set
 * through setOnItemClickListener. A single ViewBinderHelper, keyed by each product's item name,
 * holds the swipe state that bind, saveStates and restoreStates share.
 */
package com.jalvono.axpertmobile.Adapter;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jalvono.axpertmobile.R;
import com.jalvono.axpertmobile.model.POS_Model.POS_FreeItemModel;
import com.jalvono.axpertmobile.model.POS_Model.POS_InvoiceCartItemModel;
import com.jalvono.axpertmobile.utils.SwipeRevealLayout;
import com.jalvono.axpertmobile.utils.ViewBinderHelper;

import java.util.ArrayList;

public class InvoiceCartItemAdapter extends RecyclerView.Adapter<InvoiceCartItemAdapter.ViewHolder>  {
    /**
     * The empty default list is replaced in the constructor by the caller's list. From then on the
     * caller's list is the data source.
     */
    ArrayList<POS_InvoiceCartItemModel> itemLists = new ArrayList<POS_InvoiceCartItemModel>();
    TextView tv_productName;
    /**
     * Set through setOnItemClickListener. The click handlers call it without a null check, so it
     * must be set before any row is tapped.
     */
    private OnItemClickListener listener;
    public InvoiceCartItemAdapter(ArrayList<POS_InvoiceCartItemModel> arrayList){
        this.itemLists = arrayList;
    }
    /**
     * One helper lives as long as the adapter. Swipe state is tracked by key, not by holder.
     */
    private final ViewBinderHelper binderHelper = new ViewBinderHelper();
    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.invoice_item_cell_layout, parent,false);
        InvoiceCartItemAdapter.ViewHolder viewHolder = new InvoiceCartItemAdapter.ViewHolder(view);
        return viewHolder;
    }
    /**
     * Clears the shared list in place, then redraws every row.
     */
    public void clearAdapter() {
        itemLists.clear();
        notifyDataSetChanged();
    }
    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
        POS_InvoiceCartItemModel cart_model = itemLists.get(position);
        // The item name is the swipe key, while the visible name comes from the subcategory. Two
        // cart lines with the same item name share one key.
        String  strUniqueKey = cart_model.getSelectedProduct().getItemname();
        String strProductName = cart_model.getSelectedProduct().getSubcategory();
        String strQunatityWithAmount = cart_model.getItemQuantityWithamount();
        String strAmount = String.valueOf(cart_model.getTotalAmount());

        // Serial numbers are one-based, so position 0 shows "1".
        String indexid =  String.valueOf(position + 1);
        holder.tv_SlNo.setText(indexid);
        holder.tv_ProductName.setText(strProductName);
        holder.tv_QuantityWithAmount.setText(strQunatityWithAmount);
        holder.tv_Amount.setText(strAmount);
        holder.tv_cart_attributeValue.setText(cart_model.getAttributeValues());
        // The label is hidden when the attribute text is shorter than two characters after
        // trimming. For example, " x " trims to "x" (length 1) and is hidden, while "XL" is shown.
        if(cart_model.getAttributeValues().trim().length()<2)
            holder.tv_cart_attributeValue.setVisibility(View.GONE);
        else
            holder.tv_cart_attributeValue.setVisibility(View.VISIBLE);

        // Both handlers are reassigned on every bind, so each one carries the position this row
        // was last bound at.
        holder.editButton.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View view) {
                listener.onEdite_ItemClick(position);

            }

        });
        holder.deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onDelete_ItemClick(position);
            }
        });

        // Free-item quantities and names are built in the same order into two parallel text views,
        // so line k of one matches line k of the other. An empty list hides the whole block.
        if(cart_model.getFreeItemList().size()>0)
        {
            String freeIQty = "",freeITemname = "";
            for (int i = 0; i < cart_model.getFreeItemList().size(); i++) {
                // Each element is cast to POS_FreeItemModel, so getFreeItemList must hold only
                // those.
                freeIQty += String.valueOf(((POS_FreeItemModel) cart_model.getFreeItemList().get(i)).getFinal_freeItemQty());
                freeITemname += ((POS_FreeItemModel) cart_model.getFreeItemList().get(i)).getFreeItem();

                // Two line breaks go between quantities, and between names, but not after the last
                // one. For example, quantities 2 and 1 give "2", a blank line, then "1".
                if(i != cart_model.getFreeItemList().size() - 1) {
                    freeIQty += System.getProperty("line.separator");
                    freeIQty += System.getProperty("line.separator");
                    freeITemname += System.getProperty("line.separator");
                    freeITemname += System.getProperty("line.separator");
                }


            }

            holder.llayout_freeitems.setVisibility(View.VISIBLE);
            holder.tv_cart_freeitemQty.setText(freeIQty);
            holder.tv_cart_freeitemName.setText(freeITemname);
        } else {
            // A recycled holder may still show an earlier row's free items, so the block has to be
            // hidden explicitly.
            holder.llayout_freeitems.setVisibility(View.GONE);
        }

        // Bind the row to its unique id
        binderHelper.bind(holder.swipeLayout, strUniqueKey);

    }
    @Override
    public int getItemCount() {
        return  itemLists.size();
    }

    /**
     * Pass the Bundle that was filled earlier by saveStates, so the helper takes back the row
     * states it stored.
     */
    public void restoreStates(Bundle savedStates) {

        binderHelper.restoreStates(savedStates);
    }

    /**
     * Exposed to let containing activity save the rows' open/close states.
     *
     * @param outState will contain open/close states
     */
    public void saveStates(Bundle outState) {
        binderHelper.saveStates(outState);

    }
    /**
     * Looks up every child view once per inflated row, so binding only sets text, visibility and
     * listeners.
     */
    public class ViewHolder extends RecyclerView.ViewHolder{
        public TextView tv_SlNo,tv_ProductName,tv_QuantityWithAmount,tv_Amount ;
        protected ImageButton deleteButton;
        protected ImageButton editButton;
        public LinearLayout llayout_freeitems;
        private SwipeRevealLayout swipeLayout;
        public TextView tv_cart_attributeValue,tv_cart_freeitemQty,tv_cart_freeitemName;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_SlNo = itemView.findViewById(R.id.tv_slNo);
            tv_ProductName = itemView.findViewById(R.id.tv_productItemName);
            tv_QuantityWithAmount = itemView.findViewById(R.id.tv_quantityWithAmount);
            tv_Amount = itemView.findViewById(R.id.tv_amount);
            deleteButton = (ImageButton) itemView.findViewById(R.id.deleteButton);
            editButton = (ImageButton) itemView.findViewById(R.id.edit_button);
            swipeLayout = (SwipeRevealLayout) itemView.findViewById(R.id.swipe_inv_layout);
            llayout_freeitems = itemView.findViewById(R.id.llayout_freeitem);
            tv_cart_attributeValue = itemView.findViewById(R.id.tv_cart_attributevalue);
            tv_cart_freeitemQty = itemView.findViewById(R.id.tv_cart_freeItemQty);
            tv_cart_freeitemName = itemView.findViewById(R.id.tv_cart_freeitemName);
        }

    }
    public void setOnItemClickListener(OnItemClickListener listener){
        this.listener = listener;
    }
    /**
     * Both callbacks get the adapter position the row was bound with.
     */
    public  interface OnItemClickListener{
        void onEdite_ItemClick(int position);
        void onDelete_ItemClick(int position);

    }
}
