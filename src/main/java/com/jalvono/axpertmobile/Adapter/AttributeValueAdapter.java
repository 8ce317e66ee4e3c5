/*
 * An ArrayAdapter whose row count comes from the temp string array, while every row holds a radio
 * group built from the whole attribute value list. Each getView call inflates a fresh row and adds
 * one radio button per attribute value, using the value as both text and tag. It checks the
 * buttons whose value is in the product's selected set for attributeName. Check changes go to the
 * registered listener with the group and the checked button's list index; if no listener is set,
 * they are dropped.
 */
package com.jalvono.axpertmobile.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;

import com.jalvono.axpertmobile.R;
import com.jalvono.axpertmobile.model.POS_Model.POS_AttributeValueModel;
import com.jalvono.axpertmobile.model.POS_Model.POS_ProductModel;

import java.util.ArrayList;
import java.util.LinkedHashSet;

public class AttributeValueAdapter extends ArrayAdapter {
    ArrayList<POS_AttributeValueModel> currentAttributeValutList = new ArrayList<POS_AttributeValueModel>();
    Context context;
    private OnItemClickListener listener;
    String attributeName="";
    String[] tempSize;
    POS_ProductModel selectedProduct;


    public AttributeValueAdapter(Context context, int resource, ArrayList<POS_AttributeValueModel> attributeValutList,String[] temp,String attName,POS_ProductModel selectedProduct)
    {
        super(context, resource, temp);
        this.currentAttributeValutList = attributeValutList;
        this.context = context;
        this.tempSize=temp;
        this.attributeName=attName;
        this.selectedProduct=selectedProduct;
    }



    @Override
    public int getCount() {
        // The row count follows tempSize, not currentAttributeValutList, so every row repeats the
        // same full set of buttons.
        return tempSize.length;

    }


    /**
     * Field rather than local: each getView call replaces it, so it holds only the buttons of the
     * most recently built row.
     */
    AppCompatRadioButton rb[];
    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        View view;
        LayoutInflater vi = (LayoutInflater)getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // getSelectedAttributeLists must map attributeName to a LinkedHashSet, because the cast
        // here and the contains call below rely on it.
        LinkedHashSet<String> lh=(LinkedHashSet<String>) selectedProduct.getSelectedAttributeLists().get(attributeName);
        view = vi.inflate(R.layout.single_selection_radio_button_cell_add_item_layout, null);
        final RadioGroup radioGroup_AttributeValue = (RadioGroup) view.findViewById(R.id.radioButton_attributeValue) ;
        rb=new AppCompatRadioButton[currentAttributeValutList.size()];
        for(int index = 0; index< currentAttributeValutList.size(); index++){
            RadioGroup.LayoutParams rprms=new RadioGroup.LayoutParams(RadioGroup.LayoutParams.MATCH_PARENT, RadioGroup.LayoutParams.WRAP_CONTENT);

            rprms.setMargins(15, 10, 15, 10);
            rb[index]  = new AppCompatRadioButton(context);
            radioGroup_AttributeValue.addView(rb[index]);
            rb[index].setLayoutParams(rprms);
            // Ids are list indexes, so the checkedId handed to the listener indexes
            // currentAttributeValutList; the third value gets id 2.
            rb[index].setId(index);
            rb[index].setTag(currentAttributeValutList.get(index).getAttributeValue());
            rb[index].setText(currentAttributeValutList.get(index).getAttributeValue());
            rb[index].setTextSize(18);
            if(lh.contains(currentAttributeValutList.get(index).getAttributeValue())){
                rb[index].setChecked(true);
            }

        }


        radioGroup_AttributeValue.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                // RadioGroup reports -1 when the selection is cleared, and that case is not
                // forwarded.
                if(listener!=null && checkedId!=-1){
                    listener.onRadioGroup_ItemClick(radioGroup,checkedId);
                }
            }
        });

        return  view;
    }




    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnItemClickListener {
        void onRadioGroup_ItemClick(View component,int secId );
    }
}
