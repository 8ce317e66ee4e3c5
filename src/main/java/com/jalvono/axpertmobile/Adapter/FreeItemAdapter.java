/*
 * An ArrayAdapter with one row per cart item. Each row lists the item's free items as three
 * parallel multi-line texts, one for quantities, one for names and one for subcategory and
 * attribute pairs. A fourth line shows the parent item's name. Every getView call inflates a new
 * row from layout_freeitem.
 */
package com.jalvono.axpertmobile.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jalvono.axpertmobile.R;
import com.jalvono.axpertmobile.model.POS_Model.POS_FreeItemModel;
import com.jalvono.axpertmobile.model.POS_Model.POS_InvoiceCartItemModel;

import java.util.ArrayList;

public class FreeItemAdapter extends ArrayAdapter {

    ArrayList<POS_InvoiceCartItemModel> freeItemList=new ArrayList<>();
    private int selected_position = -1;
    Context context;

    public FreeItemAdapter(Context context, int resource, ArrayList<POS_InvoiceCartItemModel> freeItemList) {
        super(context, resource, freeItemList);
        this.context = context;
        this.freeItemList = freeItemList;
    }



    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        View view;
        LayoutInflater vi = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        view = vi.inflate(R.layout.layout_freeitem, null);
        TextView tv_freeitem_qty = (TextView)view.findViewById(R.id.tv_freeitem_qty);
        TextView tv_freeitem_title = (TextView)view.findViewById(R.id.tv_freeitem_title);
        TextView tv_ft_parentItem = (TextView)view.findViewById(R.id.tv_ft_parentItem);
        TextView tv_ft_attribute = (TextView)view.findViewById(R.id.tv_ft_attribute);


        // Each row reads the free items attached to this cart item, whose list elements are cast
        // to POS_FreeItemModel below.
        POS_InvoiceCartItemModel model = freeItemList.get(position);
        String qty="";
        String ifreeItem="";
        String attValuelist="";


        // Entries are joined with the system line separator, with none after the last entry.
        // Quantities, attributes and names each get one separator per gap.
        for (int i=0;i<model.getFreeItemList().size();i++){
            // Two free items with quantities 1 and 2 produce "1", a line separator, then "2", so
            // each line sits beside its name.
            qty = qty + String.valueOf(((POS_FreeItemModel) model.getFreeItemList().get(i)).getFinal_freeItemQty());
            // Each attribute line reads "subcategory : value".
            attValuelist = attValuelist +  ((POS_FreeItemModel) model.getFreeItemList().get(i)).getF_subcategory()+" : "+((POS_FreeItemModel) model.getFreeItemList().get(i)).getF_attributevalue();
            ifreeItem= ifreeItem+ ((POS_FreeItemModel) model.getFreeItemList().get(i)).getFreeItem();
            if(i!=model.getFreeItemList().size()-1){
                qty= qty+ System.getProperty("line.separator");
                ifreeItem = ifreeItem + System.getProperty("line.separator");
                attValuelist = attValuelist + System.getProperty("line.separator");
            }
        }

        tv_freeitem_qty.setText(qty);
        tv_freeitem_title.setText(ifreeItem);
        // The parent line is "Parent Item: " followed by the selected product's item name.
        String parentItem ="Parent Item: "+model.getSelectedProduct().getItemname();
        tv_ft_parentItem.setText(parentItem);
        tv_ft_attribute.setText(attValuelist);

        return view;
    }
}
