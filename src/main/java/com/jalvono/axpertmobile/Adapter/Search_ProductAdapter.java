/*
 * Backs a filterable product search list. Each match is drawn as a round letter badge beside the
 * item name, and a tap hands the position and the current match list to the listener. Rows come
 * from filtereddata rather than the ArrayAdapter's own list, so getCount is zero until a filter
 * pass has published results. SearchmenuFilter matches the search text against each product's
 * subcategory in the full list and copies the matches into filtereddata.
 */
package com.jalvono.axpertmobile.Adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalvono.axpertmobile.R;
import com.jalvono.axpertmobile.model.POS_Model.POS_ProductModel;
import com.amulyakhare.textdrawable.TextDrawable;
import com.amulyakhare.textdrawable.util.ColorGenerator;

import java.util.ArrayList;
import java.util.Iterator;

public class Search_ProductAdapter extends ArrayAdapter<POS_ProductModel> {
    /**
     * The full product list, shared with ArrayAdapter and read by every filter pass. Filtering
     * never changes it.
     */
    private final ArrayList<POS_ProductModel> _data;

    /**
     * The current matches that getCount, getView and click handlers read. Only publishResults
     * refills it, in place.
     */
    private ArrayList<POS_ProductModel> filtereddata = new ArrayList<POS_ProductModel>();

    public Search_ProductAdapter(Context context,ArrayList<POS_ProductModel> tempItem) {
        super(context,0, tempItem);
        this._data = tempItem;
    }

    public int getCount() {
        return this.filtereddata.size();
    }

    /**
     * Each call makes a new filter bound to this adapter and the full list.
     */
    public Filter getFilter() {
        return new SearchmenuFilter(this, this._data);
    }

    public View getView(final int position, View tempView, ViewGroup parent) {
        // position indexes the filtered matches, not the full list.
        POS_ProductModel currentproductItem = (POS_ProductModel) filtereddata.get(position);

        View cell_layout = LayoutInflater.from(this.getContext()).inflate(R.layout.activity_global_structures, parent, false);

        TextView tv_searchmenutext = (TextView) cell_layout.findViewById(R.id.gl_searchstructuresearchtext);
        ImageView image = (ImageView) cell_layout.findViewById(R.id.gl_searchstructureimage);
        String alphabeticalvalue = "";


        String nameRef = "";
        // The badge letter is the item name's first character in upper case, so "pen" gives "P".
        // An empty or null name falls back to "A".
        if(!TextUtils.isEmpty(currentproductItem.getItemname())){
            nameRef = String.valueOf(currentproductItem.getItemname().charAt(0)).toUpperCase();
        }else {
            nameRef ="A";
        }

        alphabeticalvalue = nameRef;

        // The colour is keyed on the product object, not on the letter.
        int color1 = ColorGenerator.MATERIAL.getColor(filtereddata.get(position));


        TextDrawable drawable = TextDrawable.builder().buildRound(alphabeticalvalue, color1);


        // default assigning it as circle to imageview
        image.setImageDrawable(drawable);

        // Assigning the value to textview
        tv_searchmenutext.setText(currentproductItem.getItemname());

        //click listener of cell_layout
        cell_layout.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                // The listener gets the live filtereddata list, which the next publish clears and
                // refills.
                listener.onItemClick(position, filtereddata);
            }
        });

        return cell_layout;
    }

    public interface OnItemClickListener{
        void onItemClick(int position,ArrayList<POS_ProductModel> filtered_Model);
    }

    private OnItemClickListener listener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Each pass builds its own result list from originalList. Only publishResults touches the
     * adapter.
     */
    class SearchmenuFilter extends Filter {
        Search_ProductAdapter adapter;
        ArrayList<POS_ProductModel> originalList;
        ArrayList<POS_ProductModel> filteredList;

        public SearchmenuFilter(Search_ProductAdapter adapter, ArrayList<POS_ProductModel> _data) {
            this.adapter = adapter;
            this.originalList = _data;
            this.filteredList = new ArrayList<POS_ProductModel>();
        }

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults results = new FilterResults();
            // A new result list is made on every pass.
            this.filteredList = new ArrayList<POS_ProductModel>();

            // if constraint is null or empty, return all of originalList
            if (constraint == null || constraint.length() == 0) {
                this.filteredList.addAll(this.originalList);
            }else
            {
                // lowercase and trim the search text
                String filterpattern = constraint.toString().toLowerCase().trim();

                // iterating the originList and getting the each matching string from suggestion.
                Iterator it = this.originalList.iterator();
                while (it.hasNext()) {
                    POS_ProductModel productModel = (POS_ProductModel) it.next();

                    // Matching uses the subcategory, while getView shows the item name, so a row's
                    // visible text may not contain the search text.
                    if (productModel.getSubcategory().toLowerCase().contains(filterpattern)) {
                        this.filteredList.add(productModel);
                    }
                }
            }
            // results.values is this pass's own list; publishResults copies it into filtereddata.
            results.values = this.filteredList;
            results.count = this.filteredList.size();
            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // Runs on the UI thread. Refilling in place keeps filtereddata the same object that
            // getView and earlier click handlers read.
            adapter.filtereddata.clear();
            adapter.filtereddata.addAll((ArrayList<POS_ProductModel>) results.values);
            adapter.notifyDataSetChanged();
        }
    }
}
