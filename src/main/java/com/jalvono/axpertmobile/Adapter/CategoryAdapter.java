/*
 * A RecyclerView adapter for the category list. Each row shows a round letter badge and the
 * category name in upper case, and at most one row is highlighted as selected. A click, when a
 * listener is set, notifies the listener, stores that position as selected and redraws every row,
 * which moves the highlight. getSelectedItemPosition exposes the stored position, which stays -1
 * until the first click.
 */
package com.jalvono.axpertmobile.Adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jalvono.axpertmobile.R;
import com.jalvono.axpertmobile.model.POS_Model.POS_CategoryModel;
import com.jalvono.axpertmobile.utils.CommonUtils;
import com.amulyakhare.textdrawable.TextDrawable;
import com.amulyakhare.textdrawable.util.ColorGenerator;

import java.util.ArrayList;

public class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.ViewHolder> {


    public interface OnItemClickListener{
        void onItemClick(View view, int position);
    }

    private OnItemClickListener listener;
    ArrayList<POS_CategoryModel> categoryList = new ArrayList<POS_CategoryModel>();
    /**
     * -1 means no row is selected, and no row is highlighted until a click sets it.
     */
    private int selected_position = -1;

    public CategoryAdapter(ArrayList<POS_CategoryModel> list) {
        this.categoryList = list;
    }
    @NonNull
    @Override
    public CategoryAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_list_cell_for_category,
                        parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final CategoryAdapter.ViewHolder holder, final int position) {

        POS_CategoryModel myListData = categoryList.get(position);
        String key = myListData.getCategoryName();
        // The badge shows the first letter of the category name, as returned by CommonUtils.
        String letter = CommonUtils.getFirstLetter(key);;

        // The colour is keyed on the model object rather than on the name string.
        int color = ColorGenerator.MATERIAL.getColor(categoryList.get(position));
        TextDrawable drawableBuilder = TextDrawable.builder()
                .buildRound(letter , color);

        holder.imv_Badge.setImageDrawable(drawableBuilder);
        holder.txtv_CategoryName.setText(key.toUpperCase());




        // set the background color of selected item ...

        holder.root_llayout_category_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Without a listener, clicks are ignored entirely and the selection never changes.
                // The position is the one captured when the row was bound.
                if(listener != null && position != RecyclerView.NO_POSITION) {
                    listener.onItemClick(holder.itemView, position);

                    //change the bg color of selected item ..
                    selected_position = position;
                    // Rebinding every row lets the previously highlighted row reset to white, not
                    // only the newly clicked one.
                    notifyDataSetChanged();
                }
            }
        });

        // Both branches are needed because rows are recycled; without the white branch, a reused
        // view would keep an old highlight.
        if(selected_position==position){
            holder.root_llayout_category_item.setBackgroundColor(Color.parseColor("#FFEB3B"));
        }
        else{
            holder.root_llayout_category_item.setBackgroundColor(Color.parseColor("#ffffff"));
        }

    }

    @Override
    public int getItemCount() {

        return categoryList.size();
    }


    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;

    }

    public int getSelectedItemPosition(){

        return selected_position;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {


        public ImageView imv_Badge;
        public TextView txtv_CategoryName;
        public LinearLayout root_llayout_category_item;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);



            this.imv_Badge = (ImageView) itemView.findViewById(R.id.badge_image_category);
            this.txtv_CategoryName = (TextView) itemView.findViewById(R.id.category_name_text);
            this.root_llayout_category_item=(LinearLayout) itemView.findViewById(R.id.root_layout_category_item);

        }
    }
}
