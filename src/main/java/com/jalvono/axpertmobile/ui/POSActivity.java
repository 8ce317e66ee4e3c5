/*
 * Runs a point-of-sale screen that loads master tables from local SQLite into in-memory lists and
 * lets the user pick a category, brand and product. A dialog sets the product's attributes,
 * quantities and batches, and each confirmed line goes into a cart. Prices, per-unit discounts and
 * free items are found by matching category, brand, subcategory and a "~"-joined attribute key,
 * then narrowing by customer and channel; a bill-level valued discount is applied to the cart
 * total. Saving runs in an AsyncTask that writes productout rows, updates INSTOCK and a batchwise
 * table, then builds receipt lines for PrinterActivity. Dialog methods share state through fields
 * such as selectedProduct and currentItem_SellingPrice, so they only work after
 * populateProductListItems has set them.
 */
package com.jalvono.axpertmobile.ui;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.SQLException;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalvono.axpertmobile.Adapter.AttributeValueAdapter;
import com.jalvono.axpertmobile.Adapter.BatchAdapter;
import com.jalvono.axpertmobile.Adapter.CategoryAdapter;
import com.jalvono.axpertmobile.Adapter.FreeItemAdapter;
import com.jalvono.axpertmobile.Adapter.InvoiceCartItemAdapter;
import com.jalvono.axpertmobile.Adapter.ProductAdapter;
import com.jalvono.axpertmobile.Adapter.Quantity_AttributeValueAdapter;
import com.jalvono.axpertmobile.Adapter.Search_ProductAdapter;
import com.jalvono.axpertmobile.Printer.PrintFormatterForMP;
import com.jalvono.axpertmobile.Printer.PrinterActivity;
import com.jalvono.axpertmobile.R;
import com.jalvono.axpertmobile.dal.DatabaseConstants;
import com.jalvono.axpertmobile.model.POS_Model.POS_AttributeNameModel;
import com.jalvono.axpertmobile.model.POS_Model.POS_AttributeValueModel;
import com.jalvono.axpertmobile.model.POS_Model.POS_BatchModel;
import com.jalvono.axpertmobile.model.POS_Model.POS_BrandModel;
import com.jalvono.axpertmobile.model.POS_Model.POS_CategoryModel;
import com.jalvono.axpertmobile.model.POS_Model.POS_ChannelModel;
import com.jalvono.axpertmobile.model.POS_Model.POS_CustomerModel;
import com.jalvono.axpertmobile.model.POS_Model.POS_DiscountPriceModel;
import com.jalvono.axpertmobile.model.POS_Model.POS_FreeItemModel;
import com.jalvono.axpertmobile.model.POS_Model.POS_InStockModel;
import com.jalvono.axpertmobile.model.POS_Model.POS_InvoiceCartItemModel;
import com.jalvono.axpertmobile.model.POS_Model.POS_ProductModel;
import com.jalvono.axpertmobile.model.POS_Model.POS_SellingPriceModel;
import com.jalvono.axpertmobile.model.POS_Model.POS_ValuedDiscountModel;
import com.jalvono.axpertmobile.model.POS_Model.ProductQuantityModel;
import com.jalvono.axpertmobile.utils.CommonUtils;
import com.jalvono.axpertmobile.utils.Const;
import com.jalvono.axpertmobile.utils.NotificationBadge;
import com.jalvono.axpertmobile.utils.NumberPickerPrintCount;
import com.jalvono.axpertmobile.utils.OnOneOffClickListener;
import com.jalvono.axpertmobile.utils.POS_SQL;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.tabs.TabLayout;

import in.galaxyofandroid.spinerdialog.OnSpinerItemClick;
import in.galaxyofandroid.spinerdialog.SpinnerDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Locale;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import solid.collectors.ToList;
import solid.stream.Stream;

public class POSActivity extends AppCompatActivity {

    /**
     * These three names are used as keys in several ways: as ProductQuantityModel names, as JSON
     * keys in each batch's Qty_UOM object, as exact switch labels, and as targets of substring
     * checks against discount uomType. Changing their text changes how all of those lookups match.
     */
    private static final String P_Qty = "Primary Quantity";
    private static final String S_Qty = "Secondary Quantity";
    private static final String T_Qty = "Tertiary Quantity";
    /**
     * Root layout that every snackbar and alert toast in this screen is anchored to.
     */
    ConstraintLayout pos_RootLayout;

    /**
     * Cart summary views. update_Cart_Values_OnAddORDelete_items refreshes them after each add,
     * edit or delete, and UpdateCart_AfterSave resets them after a save.
     */
    TextView tv_invoice_number, tv_cart_noOfCartItems, tv_cart_totalAmount, tv_cart_valuedDiscount, tv_cart_taxAmount, tv_cart_gross_totalAmount, cart_freeItemView;
    /**
     * The channel and customer fields are made non-focusable and act as tap targets for search
     * dialogs. Their text is read directly by the channel filters and written into saved invoice
     * rows.
     */
    EditText tv_ChannelName, tv_Customer_Search,txtSearch;


    /**
     * Tapping this image saves and prints the cart; it only proceeds when the cart has at least
     * one line.
     */
    ImageView BTN_SaveInvoice;
    /**
     * Three lists: the horizontal category strip, the three-column product grid, and the cart.
     */
    RecyclerView rv_Category_list, rv_Product_list, rv_InvoiceCartItem;

    /**
     * Master lists, each cleared and refilled from SQLite by its get...Master loader. The pricing,
     * discount and free-item lookups filter these lists in memory instead of querying the database
     * again.
     */
    private ArrayList<POS_ChannelModel> list_ChannelMaster = new ArrayList<>();
    private ArrayList<POS_CategoryModel> list_CategoryMaster = new ArrayList<>();
    private ArrayList<POS_CustomerModel> list_CustomerMaster = new ArrayList<>();
    private ArrayList<POS_ProductModel> list_ProductMaster = new ArrayList<>();
    private ArrayList<POS_BrandModel> list_BrandMaster = new ArrayList<>();
    private ArrayList<POS_FreeItemModel> list_FreeItemMaster = new ArrayList<>();
    private ArrayList<POS_AttributeNameModel> list_AttributeNameMaster = new ArrayList<>();
    private ArrayList<POS_AttributeValueModel> list_AttributeValueMaster = new ArrayList<>();
    private ArrayList<POS_SellingPriceModel> list_SellingPriceMaster = new ArrayList<>();
    private ArrayList<POS_DiscountPriceModel> list_DiscountPricemMaster = new ArrayList<>();
    private ArrayList<POS_ValuedDiscountModel> list_ValuedDiscountMaster = new ArrayList<>();
    private ArrayList<POS_InStockModel> list_InStockMaster = new ArrayList<>();

    /**
     * Item codes that appear in any in-stock row. When the set is non-empty,
     * populateProductAdapter shows only products whose code is in it. getInStockMaster adds to it
     * while reading stock rows.
     */
    private LinkedHashSet<String> set_InStock_ItemCode = new LinkedHashSet<>();

    /**
     * selectedBrandName is reset to "" whenever brand tabs are rebuilt, so that a tab whose name
     * equals the previous brand still passes the inequality check in onTabSelected.
     */
    private String selectedBrandName = "", selectedCategoryName = "", selectedProductName = "";
    /**
     * Recreated on every brand selection, so it stays null until the first product grid is built.
     */
    ProductAdapter productAdapter = null;

    /**
     * Created once in initialize_UI and backed by invoiceCartItemList; the list must be changed
     * first and the adapter notified after.
     */
    InvoiceCartItemAdapter inv_CartItemAdapter = null;

    protected HashMap<String, LinkedHashSet<String>> hMap_selectedAttributeLists = new HashMap<>();

    private TabLayout tabLayout_brand;


    /**
     * Attribute names for the product in the open dialog. Their order fixes the position of each
     * value in the "~"-joined key and in the " - "-joined label.
     */
    ArrayList<POS_AttributeNameModel> currentProduct_AttributeNameList = null;
    /**
     * Product being added or edited. The dialog changes its quantity list, its selected-attribute
     * map and its current batch list in place, and every price, discount and free-item lookup
     * reads it.
     */
    private POS_ProductModel selectedProduct = null;
    private JSONObject currentQuantitySet_Obj = new JSONObject();
    ProductQuantityModel product_QtySetModel = null;
    /**
     * The same list instance is handed to InvoiceCartItemAdapter, so add, set and remove here
     * change what the adapter shows once it is notified.
     */
    ArrayList<POS_InvoiceCartItemModel> invoiceCartItemList = new ArrayList<>();
    ArrayList<POS_SellingPriceModel> filtered_SellingPriceList = new ArrayList<>();
    /**
     * Selling-price row for the open dialog. It is null when no row matches, and
     * update_Quantity_inDialogBox then shows a zero total, which makes the save button refuse the
     * line.
     */
    POS_SellingPriceModel currentItem_SellingPrice = null;
    /**
     * Per-unit discount rows for the open dialog. update_Quantity_inDialogBox recomputes them
     * before every total, and each cart line stores them when it is added.
     */
    ArrayList<POS_DiscountPriceModel> currentItem_DiscountList = new ArrayList<>();


    /*** ITEM DIALOG ***/
    TextView tv_d_ProductAttributeNames, tv_d_QtyWithAmount, tv_d_TotalAmount, tv_d_Tax, tv_d_batchName, tv_d_TotalAmount_withoutTax;
    /**
     * Badge on the cart showing how many free-item rows the cart lines carry; hidden when there
     * are none.
     */
    TextView tv_badge_notification_freeItem;
    /**
     * selected_CustomerName is set only from the customer dialog's callbacks. It starts as "" even
     * when the field shows a default name, and every customer-specific price, discount and
     * free-item filter compares against it.
     */
    String selected_CustomerName = "", selected_Channel = "";

    NotificationBadge badge_freeItemCount;
    private OnOneOffClickListener myListener;

    /**
     * Same view as txtSearch (both are found by search_src_text), cast to AutoCompleteTextView so
     * that it can take the product suggestion adapter.
     */
    AutoCompleteTextView searchTextView;

    /**
     * Views must exist before the masters load, because the loaders attach adapters and default
     * texts to them. The keyboard is hidden again after 500 ms, once the layout has settled.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pos);
        initialize_UI();
        initialize_POS_Masters();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                CommonUtils.hideSoftKeyboard(POSActivity.this);
            }
        }, 500);

    }

    /**
     * Only the cart adapter's own view state is restored here; the adapter is created in onCreate,
     * so it exists by this point.
     */
    @Override
    protected void onRestoreInstanceState(Bundle state) {
        super.onRestoreInstanceState(state);
        if (inv_CartItemAdapter != null) {
            inv_CartItemAdapter.restoreStates(state);
        }
    }

    /**
     * Lets the cart adapter write its per-row state into the same bundle it later restores from.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (inv_CartItemAdapter != null) {
            inv_CartItemAdapter.saveStates(outState);
        }
    }

    /**
     * Finds every view, sets zeroed cart texts, configures the three RecyclerViews and the search
     * field, and attaches the save and free-item handlers. The master loaders that run next depend
     * on these fields being set.
     */
    private void initialize_UI() {

        pos_RootLayout = findViewById(R.id.parent_pos);
        tv_invoice_number = findViewById(R.id.invoice_number_text);
        tv_ChannelName = findViewById(R.id.pos_channel);
        tv_Customer_Search = findViewById(R.id.customer_searchView);
        BTN_SaveInvoice = findViewById(R.id.btn_saveInvoice);
        tv_cart_noOfCartItems = findViewById(R.id.number_of_items_text);
        tv_cart_totalAmount = findViewById(R.id.total_amount_text);
        tv_cart_valuedDiscount = findViewById(R.id.tv_valuedDiscountAmount);
        tv_cart_taxAmount = findViewById(R.id.tv_cart_taxAmount);
        tv_cart_gross_totalAmount = findViewById(R.id.tv_cart_gross_totalAmount);
        // Starting cart texts; the same fields are rewritten with two-decimal values after the
        // first add or save.
        tv_cart_noOfCartItems.setText("0 item");
        tv_cart_totalAmount.setText("0");

        tv_cart_taxAmount.setText("0");
        tv_cart_gross_totalAmount.setText("0");
        tv_badge_notification_freeItem=findViewById(R.id.badge_notification_freeItem);

        /*** CATEGORY LIST ***/
        rv_Category_list = findViewById(R.id.rv_category_list);
        // One row, scrolled horizontally, so categories form a single strip.
        GridLayoutManager grid_Category = new GridLayoutManager(getApplicationContext(), 1, RecyclerView.HORIZONTAL, false);
        rv_Category_list.setLayoutManager(grid_Category);

        /*** PRODUCT LIST ***/
        rv_Product_list = findViewById(R.id.rv_product_list);
        // Three products per row, scrolled vertically.
        GridLayoutManager grid_Product = new GridLayoutManager(getApplicationContext(), 3, RecyclerView.VERTICAL, false);
        rv_Product_list.setLayoutManager(grid_Product);

        tabLayout_brand = findViewById(R.id.brand_tab_layout);

        /*** INITIALIZE CART ***/
        rv_InvoiceCartItem = findViewById(R.id.rv_invoiceCartList);
        LinearLayoutManager layoutManager = new LinearLayoutManager(POSActivity.this);
        rv_InvoiceCartItem.setLayoutManager(layoutManager);

        // The adapter keeps the shared cart list, so there is no second copy to keep in sync.
        inv_CartItemAdapter = new InvoiceCartItemAdapter(invoiceCartItemList);
        rv_InvoiceCartItem.setAdapter(inv_CartItemAdapter);
        cart_freeItemView=findViewById(R.id.freeitem_view);

       // Opens a dialog listing only the cart lines that carry free items, or shows a toast when
       // none do.
       cart_freeItemView.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View view) {
                     Populate_Freeitems();
           }
       });
        // Turning off change animations makes notifyItemChanged after an edit rebind the row in
        // place instead of crossfading it.
        RecyclerView.ItemAnimator animator = rv_InvoiceCartItem.getItemAnimator();
        if (animator instanceof DefaultItemAnimator) {
            ((DefaultItemAnimator) animator).setSupportsChangeAnimations(false);
        }

        // The timestamp string is the invoice number. It is saved as docid, used to update the
        // print count, and regenerated after each successful save.
        String timestamp = CommonUtils.getYYYYDDMM_Time();
        tv_invoice_number.setText(timestamp);

        BTN_SaveInvoice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Paired devices are read first so the print-count dialog can list them. If
                // Bluetooth is off, an enable request is started and the dialog shows whatever
                // list was read before, or an empty one.
                if (invoiceCartItemList.size() > 0) {
                    getBluetoothPairedDevices();
                    popUpPrintCount();
                }else{
                    CommonUtils.showAlertToast("Please add product to Cart", POSActivity.this, pos_RootLayout);
                }
            }
        });

        /*** ACTION BAR SEARCH ***/

        SearchView searchView = findViewById(R.id.search_view_toolbar);
        searchView.setSubmitButtonEnabled(false);
        searchView.setMaxWidth(Integer.MAX_VALUE);

        // txtSearch and searchTextView point at the same inner text view of the SearchView.
        txtSearch = (EditText) searchView.findViewById(R.id.search_src_text);
        txtSearch.setHint("Search..");
        txtSearch.setHintTextColor(Color.DKGRAY);
        txtSearch.setTextColor(getResources().getColor(R.color.fieldCaptionColor));

        searchTextView = (AutoCompleteTextView) searchView.findViewById(R.id.search_src_text);
        // Suggestions appear after a single typed character.
        searchTextView.setThreshold(1);

        // Attaches the cart's delete and edit handlers; they need inv_CartItemAdapter, which is
        // created above.
        doINV_CartItemAdapter_listenerCall();
    }

    /**
     * Attaches the category adapter. Tapping a category stores its name and rebuilds the brand
     * tabs for it, which in turn drives the product grid.
     */
    private void populateCategoryAdapter() {

        try {

            categoryAdapter = new CategoryAdapter(list_CategoryMaster);
            rv_Category_list.setAdapter(categoryAdapter);

            categoryAdapter.setOnItemClickListener(new CategoryAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    selectedCategoryName = list_CategoryMaster.get(position).getCategoryName();
                    populateBrand(list_CategoryMaster.get(position).getCategoryName());
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Builds the searchable channel picker from the channel names and pre-fills "Walk In" when the
     * master contains it. Channel filters elsewhere read tv_ChannelName's text directly, not a
     * separate field.
     */
    private void populateChannelAdapter() {

        ArrayList<String> list_Channelname = new ArrayList<>();

        for (int i = 0; i < list_ChannelMaster.size(); i++) {
            list_Channelname.add(list_ChannelMaster.get(i).getChannelName());
        }

        // tv_ChannelName is handed to the dialog together with the channel names; this method
        // itself never writes the chosen item into it.
        SpinnerDialog spinnerDialog = new SpinnerDialog(POSActivity.this, list_Channelname, "Select or Search Channel", tv_ChannelName);
        spinnerDialog.setTitleColor(getResources().getColor(R.color.floatingActionColor));
        spinnerDialog.setSearchIconColor(getResources().getColor(R.color.floatingActionColor));
        spinnerDialog.setSearchTextColor(getResources().getColor(R.color.colorBlack));
        spinnerDialog.setCloseColor(getResources().getColor(R.color.floatingActionColor));
        spinnerDialog.setCancellable(true);
        spinnerDialog.setShowKeyboard(false);

        spinnerDialog.bindOnSpinerListener(new OnSpinerItemClick() {

            @Override
            public void onClick(String item, int position) {
                CommonUtils.hideSoftKeyboard(POSActivity.this);
            }

            @Override
            public void afterTextChanged_fldVlue(String value) {
            }

            @Override
            public void onClearClick() {
            }

            @Override
            public void afterTextChanged_searchValue(String searchValue) {
            }
        });

        // Non-focusable with a hidden cursor, so a tap opens the dialog instead of the soft
        // keyboard.
        tv_ChannelName.setFocusable(false);
        tv_ChannelName.setCursorVisible(false);

        // The master is searched case-insensitively, but the literal "Walk In" is written into the
        // field, so the later channel comparisons (also case-insensitive) still match it.
        ArrayList<POS_ChannelModel> filteredChannel = (ArrayList<POS_ChannelModel>)
                Stream.stream(list_ChannelMaster)
                        .filter(elt -> elt.getChannelName().equalsIgnoreCase("Walk In"))
                        .collect(ToList.toList());

        if (filteredChannel.size() > 0) {
            tv_ChannelName.setText("Walk In");
        }

        // Each tap shows the same dialog instance built above.
        tv_ChannelName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                spinnerDialog.showSpinerDialog();
                CommonUtils.hideSoftKeyboard(POSActivity.this);
            }
        });
    }


    /**
     * Builds the searchable customer picker and pre-fills "CASH CUSTOMER" when that name exists.
     * Unlike the channel picker, its callbacks record the chosen name in selected_CustomerName.
     */
    private void populateCustomerAdapter() {
        ArrayList<String> list_customername = new ArrayList<>();

        for (int i = 0; i < list_CustomerMaster.size(); i++) {
            list_customername.add(list_CustomerMaster.get(i).getCustomerName());
        }

        SpinnerDialog spinnerDialog = new SpinnerDialog(POSActivity.this, list_customername, "Select or Search Customer", tv_Customer_Search);
        spinnerDialog.setTitleColor(getResources().getColor(R.color.floatingActionColor));
        spinnerDialog.setSearchIconColor(getResources().getColor(R.color.floatingActionColor));
        spinnerDialog.setSearchTextColor(getResources().getColor(R.color.colorBlack));
        spinnerDialog.setCloseColor(getResources().getColor(R.color.floatingActionColor));
        spinnerDialog.setCancellable(true);
        spinnerDialog.setShowKeyboard(false);

        spinnerDialog.bindOnSpinerListener(new OnSpinerItemClick() {

            @Override
            public void onClick(String item, int position) {
                CommonUtils.hideSoftKeyboard(POSActivity.this);
            }

            @Override
            public void afterTextChanged_fldVlue(String value) {
                // This value, not the field text, feeds the customer filters in the price,
                // discount, free-item and valued-discount lookups.
                selected_CustomerName = value;
            }

            @Override
            public void onClearClick() {
                // Clearing the dialog resets the customer to "", which then only matches master
                // rows whose customer column is empty.
                selected_CustomerName = "";
            }

            @Override
            public void afterTextChanged_searchValue(String searchValue) {
            }
        });

        tv_Customer_Search.setFocusable(false);
        tv_Customer_Search.setCursorVisible(false);

        tv_Customer_Search.setHint("Search Customer");

        // The pre-filled text does not set selected_CustomerName; only the dialog callbacks do.
        ArrayList<POS_CustomerModel> filteredCustomer = (ArrayList<POS_CustomerModel>)
                Stream.stream(list_CustomerMaster)
                        .filter(elt -> elt.getCustomerName().equalsIgnoreCase("CASH CUSTOMER"))
                        .collect(ToList.toList());

        if (filteredCustomer.size() > 0) {
            tv_Customer_Search.setText("CASH CUSTOMER");
        }

        tv_Customer_Search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                spinnerDialog.showSpinerDialog();
                CommonUtils.hideSoftKeyboard(POSActivity.this);
            }
        });
    }


    /**
     * Assigned in populateCategoryAdapter; the click listener that drives brands hangs on it.
     */
    CategoryAdapter categoryAdapter = null;

    /*** LIST VIEW MASTER **/

    private void getChannelMaster() {
        // Reloads channels from SQLite and, when any exist, builds the channel picker.
        try {

            list_ChannelMaster.clear();

            // The loop reads from the current position until isAfterLast and never calls
            // moveToFirst, so it relies on getAllDataFromTBL handing back a cursor already on its
            // first row.
            Cursor cursor = DatabaseConstants.getAllDataFromTBL(POSActivity.this, POS_SQL.getSQL_Channel());

            if (cursor != null) {
                while (!cursor.isAfterLast()) {
                    String channel = cursor.getString(cursor.getColumnIndex("channel"));
                    String uniquekey = cursor.getString(cursor.getColumnIndex("uniquekey"));

                    POS_ChannelModel obj = new POS_ChannelModel(channel, uniquekey);
                    list_ChannelMaster.add(obj);
                    cursor.moveToNext();
                }
                cursor.close();
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }


        // With no channel rows the picker is never built and tapping the field does nothing.
        if (list_ChannelMaster.size() > 0) {
            populateChannelAdapter();
        }
    }

    /**
     * Reloads categories; the category strip is built only when at least one exists.
     * getBrandMaster reads list_CategoryMaster right after, so this must run first.
     */
    private void getCategoryMaster() {
        try {
            list_CategoryMaster.clear();
            Cursor cursor = DatabaseConstants.getAllDataFromTBL(POSActivity.this, POS_SQL.getSQL_Category());

            if (cursor != null) {
                while (!cursor.isAfterLast()) {
                    String category = cursor.getString(cursor.getColumnIndex("category"));
                    String key = cursor.getString(cursor.getColumnIndex("uniquekey"));

                    POS_CategoryModel obj = new POS_CategoryModel(category, key);
                    list_CategoryMaster.add(obj);
                    cursor.moveToNext();
                }
                cursor.close();
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }

        if (list_CategoryMaster.size() > 0) {
            populateCategoryAdapter();
        }
    }


    /**
     * Reloads customers and builds the customer picker when any exist.
     */
    private void getCustomerMaster() {
        try {

            list_CustomerMaster.clear();

            Cursor cursor = DatabaseConstants.getAllDataFromTBL(POSActivity.this, POS_SQL.getSQL_Customer());

            if (cursor != null) {
                while (!cursor.isAfterLast()) {
                    String customer = cursor.getString(cursor.getColumnIndex("customer"));
                    String uniquekey = cursor.getString(cursor.getColumnIndex("uniquekey"));

                    POS_CustomerModel obj = new POS_CustomerModel(customer, uniquekey);
                    list_CustomerMaster.add(obj);
                    cursor.moveToNext();
                }
                cursor.close();
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }


        if (list_CustomerMaster.size() > 0) {
            populateCustomerAdapter();
        }
    }


    /**
     * Reloads brands, each tagged with the category it belongs to, and builds the tabs for the
     * first category so the screen is not empty on start.
     */
    private void getBrandMaster() {
        try {
            list_BrandMaster.clear();
            Cursor cursor = DatabaseConstants.getAllDataFromTBL(POSActivity.this, POS_SQL.getSQL_Brand());

            if (cursor != null) {
                while (!cursor.isAfterLast()) {

                    String brand = cursor.getString(cursor.getColumnIndex("brand"));
                    String category = cursor.getString(cursor.getColumnIndex("category"));

                    // The brand model's second argument is always "" here; only the brand name and
                    // category are used for filtering.
                    POS_BrandModel obj = new POS_BrandModel(brand, "", category);
                    list_BrandMaster.add(obj);
                    cursor.moveToNext();
                }
                cursor.close();
            }

            if (list_BrandMaster.size() > 0 && list_CategoryMaster.size() > 0) {
                // Opens the first category's brands by default, when there is a category.
                populateBrand(list_CategoryMaster.get(0).getCategoryName());
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }


    /**
     * Reloads products. Each product gets one quantity row per unit of measure it defines, a
     * tertiary row only when a secondary unit exists, and every row starts at 1 until the dialog
     * resets them.
     */
    private void getProductMaster() {
        try {

            list_ProductMaster.clear();
            Cursor cursor = DatabaseConstants.getAllDataFromTBL(POSActivity.this, POS_SQL.getSQL_Product());

            if (cursor != null) {
                while (!cursor.isAfterLast()) {

                    String uniqueKey = cursor.getString(cursor.getColumnIndex("uniquekey"));
                    String itemName = cursor.getString(cursor.getColumnIndex("itemname"));
                    String itemCode = cursor.getString(cursor.getColumnIndex("itemcode"));
                    String category = cursor.getString(cursor.getColumnIndex("category"));
                    String subcategory = cursor.getString(cursor.getColumnIndex("subcategory"));
                    String brand = cursor.getString(cursor.getColumnIndex("brand"));
                    String attributenames = cursor.getString(cursor.getColumnIndex("attributenames"));
                    String hsnno = cursor.getString(cursor.getColumnIndex("hsnno"));
                    int taxrate = cursor.getInt(cursor.getColumnIndex("taxrate"));
                    String taxcategorycode = cursor.getString(cursor.getColumnIndex("taxcategorycode"));
                    String primarybarcode = cursor.getString(cursor.getColumnIndex("primarybarcode"));
                    String secondarybarcode = cursor.getString(cursor.getColumnIndex("secondarybarcode"));
                    String tertiarybarcode = cursor.getString(cursor.getColumnIndex("tertiarybarcode"));
                    String primaryuom = cursor.getString(cursor.getColumnIndex("primaryuom"));
                    String secondaryuom = cursor.getString(cursor.getColumnIndex("secondaryuom"));
                    String tertiaryuom = cursor.getString(cursor.getColumnIndex("tertiaryuom"));
                    String inActive = cursor.getString(cursor.getColumnIndex("inactive"));
                    int primarypacksize = cursor.getInt(cursor.getColumnIndex("primarypacksize"));
                    int secondarypacksize = cursor.getInt(cursor.getColumnIndex("secondarypacksize"));
                    int tertiarypacksize = cursor.getInt(cursor.getColumnIndex("tertiarypacksize"));


                    ArrayList<ProductQuantityModel> arrayList = new ArrayList<>();
                    // Example: primaryuom BOX, secondaryuom empty and tertiaryuom PCS gives only
                    // the BOX row, since the tertiary check sits inside the secondary one.
                    arrayList.add(new ProductQuantityModel(P_Qty, primaryuom, 1));

                    if (!TextUtils.isEmpty(secondaryuom)) {
                        arrayList.add(new ProductQuantityModel(S_Qty, secondaryuom, 1));
                        if (!TextUtils.isEmpty(tertiaryuom))
                            arrayList.add(new ProductQuantityModel(T_Qty, tertiaryuom, 1));
                    }

                    POS_ProductModel obj = new POS_ProductModel(uniqueKey, itemName, itemCode, category, subcategory,
                            brand, attributenames, hsnno, taxrate, taxcategorycode,
                            primarybarcode, secondarybarcode, tertiarybarcode,
                            primaryuom, secondaryuom, tertiaryuom, arrayList,
                            primarypacksize, secondarypacksize, tertiarypacksize,inActive);
                    list_ProductMaster.add(obj);
                    cursor.moveToNext();
                }
                cursor.close();
            }


        } catch (Exception e) {
            e.printStackTrace();
        }

        // Posted so it runs after onCreate finishes and the category strip has been laid out.
        // Clicking the first category rebuilds brands and products, by which time getInStockMaster
        // has also filled the in-stock set.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // The holder is null if the strip has no first item on screen yet; the click is
                // then skipped.
                RecyclerView.ViewHolder holder = rv_Category_list.findViewHolderForAdapterPosition(0);
                if (holder != null)
                    holder.itemView.performClick();
            }
        }, 1);
        // The search adapter is given the full product list, active and inactive alike.
        setAdapter_Product_SearchView();
    }

    /**
     * Wires the product search suggestions. Choosing one resets quantities and opens the add
     * dialog unless an item with the same name is already in the cart.
     */
    private void setAdapter_Product_SearchView(){
        Search_ProductAdapter adapter = new Search_ProductAdapter(POSActivity.this, list_ProductMaster);
        searchTextView.setAdapter(adapter);
        adapter.setOnItemClickListener(new Search_ProductAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position,ArrayList<POS_ProductModel> list_ProductMaster) {


                CommonUtils.hideSoftKeyboard(POSActivity.this);
                txtSearch.setText("");
                txtSearch.clearFocus();
                // The position indexes the list the adapter passes back, which is its filtered
                // list, not list_ProductMaster.
                selectedProduct=list_ProductMaster.get(position);
                selectedProductName = selectedProduct.getSubcategory();
                clear_SelectedProductQuantity();
                // For an empty cart isSelected_itemExistsinCart is false anyway, so the condition
                // amounts to "not already in the cart".
                if ((invoiceCartItemList.size() > 0 && !isSelected_itemExistsinCart()) || invoiceCartItemList.size() == 0) {
                    populateProductListItems(-1);
                } else {
                    CommonUtils.showAlertToast("Item already added in cart", POSActivity.this, pos_RootLayout);
                }

            }
        });
    }
    /**
     * Saves the cart off the UI thread behind a non-cancelable progress dialog. On success it
     * prints and clears the cart, but only once the result snackbar has been dismissed.
     */
    protected class saveInvoiceData extends AsyncTask<Context, Integer, String> {

        ProgressDialog myLoadingDialog;

        @Override
        protected void onPreExecute() {
            myLoadingDialog = new ProgressDialog(POSActivity.this);
            myLoadingDialog.setMessage("Saving Invoice...");
            myLoadingDialog.setIndeterminate(false);
            myLoadingDialog.setCancelable(false);
            myLoadingDialog.show();
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(Context... ctx) {
            // save_InvoiceItems always returns "true" or "false", so result is never null in
            // onPostExecute.
            String result = null;

            result = save_InvoiceItems();

            return result;
        }

        @Override
        protected void onPostExecute(final String result) {
            myLoadingDialog.dismiss();
            super.onPostExecute(result);
            Snackbar snackbar;
            System.out.println("Saveinvoicevalue::result:: " + result);
            if (result.equalsIgnoreCase("true")) {
                snackbar = Snackbar.make(pos_RootLayout, getResources().getString(R.string.invSaveSuccess), Snackbar.LENGTH_SHORT);
            } else {
                snackbar = Snackbar.make(pos_RootLayout, getResources().getString(R.string.saveFailed), Snackbar.LENGTH_SHORT);
            }

            // The snackbar is stretched to full width and shown with black text on a green
            // background whether the save worked or failed.
            ViewGroup.LayoutParams params = snackbar.getView().getLayoutParams();
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            snackbar.setActionTextColor(Color.BLACK);
            View snackbarView = snackbar.getView();
            TextView textView = (TextView) snackbarView.findViewById(R.id.snackbar_text);
            textView.setTextColor(Color.BLACK);
            snackbarView.setBackgroundColor(ContextCompat.getColor(POSActivity.this, android.R.color.holo_green_dark));

            // Printing waits for the snackbar to close. PrintFormater reads the cart, totals and
            // invoice number, so UpdateCart_AfterSave must run after it, since it clears those
            // values.
            snackbar.setCallback(new Snackbar.Callback() {
                @Override
                public void onDismissed(Snackbar snackbar, int event) {
                    super.onDismissed(snackbar, event);

                    if (result.equalsIgnoreCase("true"))
                    {
                        // The stored print data keeps the AXM_CURRENTDATETIME token, while the
                        // copy sent to the printer has it replaced by the current date and time.
                        String printformatData = PrintFormater().toString();
                        String printdataSET = printformatData.replace("AXM_CURRENTDATETIME", CommonUtils.getCurrentDateTimeToShow());
                        Intent intent = new Intent(POSActivity.this, PrinterActivity.class);
                        intent.putExtra("mydata", printdataSET);
                        // printCountValue and selectedPrinterDetails were set by the print-count
                        // dialog before this task started.
                        intent.putExtra("printCountValue", printCountValue);
                        intent.putExtra("selectedPrinerDTL", selectedPrinterDetails);
                        startActivity(intent);
                        try {
                            // The invoice number is still on screen here because the cart reset
                            // below has not yet run. A failure is only logged, so printing and the
                            // cart reset still happen.
                            DatabaseConstants.updatePrintCount_And_PrintData_ProductOut(POSActivity.this, tv_invoice_number.getText().toString().trim(),printCountValue,printformatData);
                        } catch (Exception e) {
                            CommonUtils.writeLog("Exception in updatePrintCountInInvoiceMaster::" + e.getMessage());
                        }

                    }

                    if (result.equalsIgnoreCase("true")) {
                        UpdateCart_AfterSave();
                    }
                }
            });
            snackbar.show();
        }
    }

    /**
     * Reloads stock so that batch availability reflects what was just saved, clears the cart and
     * its totals, issues a new invoice number, then re-clicks the first category to rebuild the
     * product grid.
     */
    private void UpdateCart_AfterSave() {

        getInStockMaster();

        // The list is cleared in place because the adapter holds this same instance.
        invoiceCartItemList.clear();
        inv_CartItemAdapter.notifyDataSetChanged();
        tv_cart_noOfCartItems.setText("0 item");
        tv_cart_taxAmount.setText("0.00");
        tv_cart_gross_totalAmount.setText("0.00");
        tv_cart_totalAmount.setText("0.00");
        tv_cart_valuedDiscount.setText("0.00");
        tv_badge_notification_freeItem.setVisibility(View.GONE);
        String timestamp = CommonUtils.getYYYYDDMM_Time();
        tv_invoice_number.setText(timestamp);
        // After 100 ms the first category is clicked again. If its holder is not on screen the
        // NullPointerException is caught and the grid keeps its old contents.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    rv_Category_list.findViewHolderForAdapterPosition(0).itemView.performClick();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, 100);
    }


    /**
     * Rebuilds the brand tabs for the given category name; products are shown once a tab is
     * selected.
     */
    private void populateBrand(String subCategoryID) {

        try {
            // Resetting the brand makes the next selected tab pass the inequality check even if it
            // has the same name as before.
            selectedBrandName = "";
            tabLayout_brand.removeAllTabs();

            // Brands are matched to the category case-insensitively.
            ArrayList<POS_BrandModel> filtered_BrandList = (ArrayList<POS_BrandModel>) Stream.stream(list_BrandMaster)
                    .filter(elt -> elt.getCategory().equalsIgnoreCase(subCategoryID))
                    .collect(ToList.toList());

            // No brands for this category: the product grid is emptied.
            if (filtered_BrandList.size() == 0) {
                productAdapter.clearAdapter();
            }

            // TabLayout selects the first tab added to an empty layout, which notifies any
            // listener already attached; the listener added below only hears selections made after
            // it is attached.
            for (int i = 0; i < filtered_BrandList.size(); i++) {
                String brandName = filtered_BrandList.get(i).getBrandName();
                tabLayout_brand.addTab(tabLayout_brand.newTab().setText(brandName));
            }

            tabLayout_brand.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    // Skips re-filtering when the selected tab is the brand already shown.
                    if (!selectedBrandName.equalsIgnoreCase(tab.getText().toString())) {
                        selectedBrandName = tab.getText().toString();
                        populateProductAdapter();
                    }
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {

                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {

                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Shows active products (inactive flag "F") for the selected category and brand, limited to
     * in-stock item codes whenever any stock rows were loaded. With either selection empty, the
     * grid is cleared.
     */
    private void populateProductAdapter() {

        if (!TextUtils.isEmpty(selectedCategoryName) && !TextUtils.isEmpty(selectedBrandName)) {

            ArrayList<POS_ProductModel> filteredProductList = new ArrayList<>();

            // Copied to a local because the lambda needs a variable that does not change.
            String selectedCategoryValue = selectedCategoryName;
            // Example: if stock rows exist only for codes A1 and B2, a brand with products A1, C3
            // shows just A1. With no stock rows at all, C3 is shown too.
            if (set_InStock_ItemCode.size() > 0) {

                filteredProductList = (ArrayList<POS_ProductModel>) Stream.stream(list_ProductMaster)
                        .filter(elt -> elt.getCategory().equalsIgnoreCase(selectedCategoryValue) &&
                                elt.getBrand().equalsIgnoreCase(selectedBrandName)&&elt.getInActive().equalsIgnoreCase("F")
                                && set_InStock_ItemCode.contains(elt.getItemcode()))
                        .collect(ToList.toList());
            } else {
                filteredProductList = (ArrayList<POS_ProductModel>) Stream.stream(list_ProductMaster)
                        .filter(elt -> elt.getCategory().equalsIgnoreCase(selectedCategoryValue) &&
                                elt.getBrand().equalsIgnoreCase(selectedBrandName)&&elt.getInActive().equalsIgnoreCase("F"))
                        .collect(ToList.toList());
            }


            // A new adapter is built per selection, so the click listener must be attached to it
            // each time.
            productAdapter = new ProductAdapter(filteredProductList);
            rv_Product_list.setAdapter(productAdapter);
            // The listener indexes this final list, which is the same list the adapter shows, so
            // positions line up.
            final ArrayList<POS_ProductModel> finalFilteredProductList = filteredProductList;
            productAdapter.setOnItemClickListener(new ProductAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    selectedProduct = finalFilteredProductList.get(position);
                    selectedProductName = selectedProduct.getSubcategory();
                    clear_SelectedProductQuantity();
                    if ((invoiceCartItemList.size() > 0 && !isSelected_itemExistsinCart()) || invoiceCartItemList.size() == 0) {
                        populateProductListItems(-1);
                    } else {
                        CommonUtils.showAlertToast("Item already added in cart", POSActivity.this, pos_RootLayout);
                    }
                }
            });
        } else {
            if (productAdapter != null) {
                productAdapter.clearAdapter();
            }
        }

    }

    /**
     * Puts the chosen product's quantity rows back to 1 primary and 0 for every other unit. The
     * rows live on the shared product object, so the previous order's counts would otherwise carry
     * over.
     */
    private void clear_SelectedProductQuantity() {
        ArrayList<ProductQuantityModel> quantity_list = selectedProduct.getProductQuantity();

        for (int i = 0; i < quantity_list.size(); i++) {
            if (quantity_list.get(i).getName().equalsIgnoreCase(P_Qty)) {
                quantity_list.get(i).setQty(1);
            } else {
                quantity_list.get(i).setQty(0);
            }
        }
    }


    /**
     * True when a cart line has the same item name as selectedProduct, compared
     * case-insensitively; item codes are not compared.
     */
    private boolean isSelected_itemExistsinCart() {

        ArrayList<POS_InvoiceCartItemModel> filteredList = (ArrayList<POS_InvoiceCartItemModel>)
                Stream.stream(invoiceCartItemList)
                        .filter(elt -> elt.getSelectedProduct().getItemname().equalsIgnoreCase(selectedProduct.getItemname()))
                        .collect(ToList.toList());

        return (filteredList.size() > 0);
    }

    /**
     * Opens the add/edit dialog. cartPosition -1 starts a new line with fresh attributes, batches
     * and price; any other value reloads that cart line for editing. Attribute tabs come first and
     * the Quantity tab last, and saving adds or replaces the line.
     */
    private void populateProductListItems(int cartPosition) {
        try {
            final Dialog listitemdialog = new Dialog(POSActivity.this);
            listitemdialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            listitemdialog.setContentView(R.layout.add_items_layout);
            listitemdialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
            listitemdialog.setCanceledOnTouchOutside(true);
            // The dialog takes six sevenths of the screen width, for example 925 px on a 1080 px
            // screen.
            int width = (int) (POSActivity.this.getResources().getDisplayMetrics().widthPixels);
            listitemdialog.getWindow().setLayout(width * 6 / 7, ViewGroup.LayoutParams.WRAP_CONTENT);

            TextView textView_productName = listitemdialog.findViewById(R.id.textView_productName);
            tv_d_Tax = listitemdialog.findViewById(R.id.tv_Tax);

            tv_d_ProductAttributeNames = listitemdialog.findViewById(R.id.tv_ProductAttribute);
            tv_d_QtyWithAmount = listitemdialog.findViewById(R.id.tv_qtyWithPrice);
            tv_d_TotalAmount = listitemdialog.findViewById(R.id.tv_totalamount);
            tv_d_batchName = listitemdialog.findViewById(R.id.tv_Batch);
            tv_d_TotalAmount_withoutTax = listitemdialog.findViewById(R.id.tv_totalamount_withoutTax);

            TextView tv_batchList = listitemdialog.findViewById(R.id.tv_batch_edit);


            final TabLayout tabLayout = listitemdialog.findViewById(R.id.tabLayout);
            final ListView lv_AttributeValue = listitemdialog.findViewById(R.id.lv_attributeValue);
            ImageButton btn_save = listitemdialog.findViewById(R.id.btn_save);

            /*** INITIALIZE DEFAULT VALUES ***/
            tv_d_ProductAttributeNames.setText("-");
            tv_batchList.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog_BatchList();
                }
            });

            // Editing reuses the stored product, attribute label, amounts and price row. The batch
            // list is not rebuilt, so the earlier batch split is kept.
            if (cartPosition != -1) {
                selectedProduct = invoiceCartItemList.get(cartPosition).getSelectedProduct();
                tv_d_ProductAttributeNames.setText(invoiceCartItemList.get(cartPosition).getAttributeValues());
                String totalAmount = String.valueOf(invoiceCartItemList.get(cartPosition).getTotalAmount());
                String totalAmount_withoutTax = String.valueOf(invoiceCartItemList.get(cartPosition).getTotalAmount_WithoutTax());
                tv_d_TotalAmount.setText(totalAmount);
                tv_d_TotalAmount_withoutTax.setText(totalAmount_withoutTax);
                currentItem_SellingPrice = invoiceCartItemList.get(cartPosition).getFiltered_SellingPrice();
            } else {
                // A new line starts with no attribute picks, so the first price lookup uses the
                // empty key and only matches price rows whose attributevalue is empty.
                selectedProduct.getSelectedAttributeLists().clear();
                currentItem_SellingPrice = getFiltered_SellingPrice("");
                // Batches must be built before quantities can be spread across them.
                populateCurrentBatchList();
                addQuqntityToBatchList();
            }

            textView_productName.setText(selectedProduct.getSubcategory());

            String tax = String.valueOf(selectedProduct.getTaxrate());
            tv_d_Tax.setText("Tax " + tax + "%");
            tabLayout.removeAllTabs();
            currentProduct_AttributeNameList = null;
            // Attribute names are matched on category, brand and subcategory together,
            // case-insensitively.
            currentProduct_AttributeNameList = (ArrayList<POS_AttributeNameModel>) Stream.stream(list_AttributeNameMaster)
                    .filter(elt -> elt.getCategoryName().equalsIgnoreCase(selectedProduct.getCategory()) &&
                            elt.getBrandName().equalsIgnoreCase(selectedProduct.getBrand()) &&
                            elt.getSubCategoryName().equalsIgnoreCase(selectedProduct.getSubcategory())
                    )
                    .collect(ToList.toList());

            for (int i = 0; i < currentProduct_AttributeNameList.size(); i++) {
                String attributeName = currentProduct_AttributeNameList.get(i).getAttributeName();
                tabLayout.addTab(tabLayout.newTab().setText(attributeName), false);

                // New lines get an empty set per attribute, so isAllAttribute_Selected can tell
                // which are still unpicked; edited lines keep their earlier picks.
                if (cartPosition == -1)
                    selectedProduct.getSelectedAttributeLists().put(attributeName, new LinkedHashSet<String>());
            }
            // The Quantity tab is always present, so tab 0 exists even for products with no
            // attributes.
            tabLayout.addTab(tabLayout.newTab().setText("Quantity"), false);

            // Fills the totals and batch text before any tab is shown.
            update_Quantity_inDialogBox();

            // The listener is attached before tab 0 is selected. Tabs are added without selection,
            // so the select() call below is what fills the list.
            tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    try {
                        populateAttributeValue(tab.getText().toString(), lv_AttributeValue);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {

                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {

                }
            });

            tabLayout.getTabAt(0).select();

            btn_save.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The total text is "0" when no price matched, and otherwise the Locale.US
                    // "%.2f" string, so it parses as a double either way.
                    if (Double.valueOf(tv_d_TotalAmount.getText().toString()) > 0) {
                        AddItemToCart(cartPosition, listitemdialog);
                    } else {
                        Toast.makeText(POSActivity.this, "Amount should be greater than 0 ", Toast.LENGTH_SHORT).show();
                    }
                }
            });

            listitemdialog.show();

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Fills the dialog list for one tab. Quantity shows editable unit counts against batch stock;
     * an attribute tab shows its values as radio buttons for this product and Const.POS_LOCATION.
     * Every change re-prices and refreshes the totals.
     */
    private void populateAttributeValue(String tabText, ListView lv_AttributeValue) {

        ArrayList<POS_AttributeValueModel> filteredAttributeValueList = (ArrayList<POS_AttributeValueModel>)
                Stream.stream(list_AttributeValueMaster)
                        .filter(elt -> elt.getCategoryName().equalsIgnoreCase(selectedProduct.getCategory())
                                && elt.getBrandName().equalsIgnoreCase(selectedProduct.getBrand())
                                && elt.getSubCategoryName().equalsIgnoreCase(selectedProduct.getSubcategory())
                                && elt.getLocation().equalsIgnoreCase(Const.POS_LOCATION)
                                && elt.getAttributeName().equalsIgnoreCase(tabText)
                        )
                        .collect(ToList.toList());

        String[] selectedPos = new String[]{"1"};

        if (tabText.equalsIgnoreCase("Quantity")) {
            // geTotalUOM_qty also removes quantity rows whose unit has no stock in any batch, so
            // this runs before the adapter receives the list.
            JSONObject quantitySet_Obj = geTotalUOM_qty();

            ArrayList<ProductQuantityModel> quantity_list = selectedProduct.getProductQuantity();
            Quantity_AttributeValueAdapter qty_attributeValueAdapter = new Quantity_AttributeValueAdapter(
                    POSActivity.this, R.layout.manage_quantity_cell, tabText, selectedProduct, quantity_list, quantitySet_Obj);
            lv_AttributeValue.setAdapter(qty_attributeValueAdapter);

            qty_attributeValueAdapter.setOnItemClickListener(new Quantity_AttributeValueAdapter.OnItemClickListener() {

                @Override
                public void onqtyPM_ItemClick(String value, String qtyName, int qtyandPrice_Position, int qtyPM_position) {
                    // Order matters: the new count is stored, spread over batches, then used for
                    // the price slab, and only then are totals redrawn from all three.
                    ArrayList<ProductQuantityModel> quantity_list = selectedProduct.getProductQuantity();
                    for (int i = 0; i < quantity_list.size(); i++) {
                        ProductQuantityModel obj = quantity_list.get(i);
                        if (obj.getName().equalsIgnoreCase(qtyName))
                            obj.setQty(Integer.parseInt(value));
                    }

                    addQuqntityToBatchList();
                    // A new primary count can move the order into another price slab, so the price
                    // row is looked up again.
                    JSONObject selectedFilterObj = getSelectedAttributeValues_filter();
                    if (selectedFilterObj.optInt("SELECTED_ATTR_SIZE") == 0)
                        currentItem_SellingPrice = getFiltered_SellingPrice("");
                    else
                        currentItem_SellingPrice = getFiltered_SellingPrice(selectedFilterObj.optString("ATTR_VALUE"));
                    update_Quantity_inDialogBox();
                }
            });
        } else if (tabText.equalsIgnoreCase("Batch")) {
            // Batch quantities are edited in the batch list dialog
        } else {
            final AttributeValueAdapter attributeValueAdapter = new AttributeValueAdapter(
                    POSActivity.this, R.layout.single_selection_radio_button_cell_add_item_layout, filteredAttributeValueList, selectedPos, tabText, selectedProduct);

            lv_AttributeValue.setAdapter(attributeValueAdapter);
            final String finalTabText = tabText;
            attributeValueAdapter.setOnItemClickListener(new AttributeValueAdapter.OnItemClickListener() {
                @Override
                public void onRadioGroup_ItemClick(View view, int checkedId) {
                    View radioButton = view.findViewById(checkedId);
                    try {
                        // The radio button's tag holds the attribute value; a button without a tag
                        // throws, and the catch skips the update.
                        String value = radioButton.getTag().toString();
                        LinkedHashSet<String> tempList = new LinkedHashSet<>();

                        tempList.add(value);
                        // Each pick replaces the attribute's set with one value, so every set
                        // holds at most one entry from this path.
                        selectedProduct.getSelectedAttributeLists().put(finalTabText, tempList);
                        update_ProductAttributeNameValue();

                        // Re-prices with the partial or full key. With nothing picked yet the
                        // empty key is used, the same as on opening.
                        if (selectedProduct.getSelectedAttributeLists().size() > 0) {
                            JSONObject selectedFilterObj = getSelectedAttributeValues_filter();
                            int total_AttrSize = selectedFilterObj.getInt("SELECTED_ATTR_SIZE");
                            if (total_AttrSize == 0)
                                currentItem_SellingPrice = getFiltered_SellingPrice("");
                            else
                                currentItem_SellingPrice = getFiltered_SellingPrice(selectedFilterObj.getString("ATTR_VALUE"));
                        } else {
                            currentItem_SellingPrice = getFiltered_SellingPrice("");
                        }

                        update_Quantity_inDialogBox();

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }


    }

    /**
     * Shows the product's batches for manual quantity split. OK is re-wired after the dialog is
     * shown so it only closes when the batch totals per unit equal the ordered counts.
     */
    private void dialog_BatchList() {

        View view = LayoutInflater.from(POSActivity.this).inflate(R.layout.batchlist_prompts, null);
        final RecyclerView lvbatchList = view.findViewById(R.id.listview_batchList);
        // The adapter receives the product's own batch list, so edits made in the list reach the
        // same POS_BatchModel objects the totals read.
        ArrayList<POS_BatchModel> filteredBatchModel = selectedProduct.getCurrentBatchList();
        lvbatchList.setAdapter(new BatchAdapter(POSActivity.this, filteredBatchModel, selectedProduct,list_ProductMaster));


        final AlertDialog.Builder builder2 = new AlertDialog.Builder(POSActivity.this);
        builder2.setTitle("Batch List");
        builder2.setPositiveButton("OK", null);
        builder2.setView(view);

        final AlertDialog mAlertDialog = builder2.create();
        mAlertDialog.setCanceledOnTouchOutside(false);
        mAlertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimations_SmileWindow;

        mAlertDialog.setOnShowListener(new DialogInterface.OnShowListener() {

            @Override
            public void onShow(DialogInterface dialog) {

                // Setting a listener on the shown button replaces the default close-on-click,
                // which keeps the dialog open when the check fails.
                Button btn_ok = mAlertDialog.getButton(AlertDialog.BUTTON_POSITIVE);
                btn_ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        ArrayList<ProductQuantityModel> quantity_list = selectedProduct.getProductQuantity();
                        int p_Order = 0;
                        int s_Order = 0;
                        int t_Order = 0;

                        for (int i = 0; i < quantity_list.size(); i++) {
                            ProductQuantityModel obj = quantity_list.get(i);

                            if (obj.getName().equalsIgnoreCase(P_Qty)) {
                                p_Order = obj.getQty();

                            } else if (obj.getName().equalsIgnoreCase(S_Qty)) {
                                s_Order = obj.getQty();

                            } else if (obj.getName().equalsIgnoreCase(T_Qty)) {
                                t_Order = obj.getQty();

                            }
                        }


                        // Example: an order of 3 primary split as 2 + 1 passes; split as 2 + 0 it
                        // fails and the toast shows (3-0-0).
                        if (!isBatchQuantityValid(p_Order, s_Order, t_Order)) {
                            Toast.makeText(POSActivity.this, "Please adjust the Batch quantity(" + p_Order + "-" + s_Order + "-" + t_Order + ")", Toast.LENGTH_SHORT).show();
                        } else {

                            update_Quantity_inDialogBox();
                            mAlertDialog.dismiss();
                        }

                    }
                });
            }
        });
        mAlertDialog.show();
    }


    /**
     * Returns the free-item schemes that apply to the dialog's product, attribute key and primary
     * count, keeping only those whose free quantity is in stock. Any exception returns the rows
     * gathered so far.
     */
    private ArrayList<POS_FreeItemModel> getCurrent_freeItemList() {
        ArrayList<POS_FreeItemModel> filteredList = new ArrayList<>();
        ArrayList<POS_FreeItemModel> filteredList2 = new ArrayList<>();
        ArrayList<POS_FreeItemModel> arrayList = new ArrayList<>();

        try {

            JSONObject selectedFilterObj = getSelectedAttributeValues_filter();


            int total_SelectedAttrSize = selectedFilterObj.getInt("SELECTED_ATTR_SIZE");
            // With no attribute picked the key is "", matching only schemes whose attributevalue
            // is empty.
            String attributeValue = total_SelectedAttrSize > 0 ? selectedFilterObj.getString("ATTR_VALUE") : "";


            filteredList = (ArrayList<POS_FreeItemModel>) Stream.stream(list_FreeItemMaster)
                    .filter(elt -> elt.getCategory().equalsIgnoreCase(selectedProduct.getCategory())

                            && elt.getBrand().equalsIgnoreCase(selectedProduct.getBrand())
                            && elt.getSubcategory().equalsIgnoreCase(selectedProduct.getSubcategory())
                            && elt.getAttributevalue().equalsIgnoreCase(attributeValue)
                    )
                    .collect(ToList.toList());


            /*Main filter 1.Customer,2.Channel*/

            if (filteredList.size() == 1) {
                // With a single matching scheme, customer and channel are not checked at all.
                filteredList2 = filteredList;
            } else if (filteredList.size() > 1) {

                // With several, rows for the selected customer are preferred, then rows for the
                // current channel among those, and each step falls back to the wider list when the
                // narrower one is empty.
                ArrayList<POS_FreeItemModel> arrayList1 = new ArrayList<>();
                arrayList1 = (ArrayList<POS_FreeItemModel>) Stream.stream(filteredList)
                        .filter(elt -> elt.getCustomer().equalsIgnoreCase(selected_CustomerName)
                        )
                        .collect(ToList.toList());


                if (arrayList1.size() == 0) {
                    filteredList2 = filteredList;
                } else if (arrayList1.size() == 1) {
                    filteredList2 = arrayList1;
                } else if (arrayList1.size() > 1) {
                    ArrayList<POS_FreeItemModel> arrayList2 = new ArrayList<>();
                    arrayList2 = (ArrayList<POS_FreeItemModel>) Stream.stream(arrayList1)
                            .filter(elt -> elt.getChannel().equalsIgnoreCase(tv_ChannelName.getText().toString()))
                            .collect(ToList.toList());
                    if (arrayList2.size() == 0) {
                        filteredList2 = arrayList1;
                    } else {
                        filteredList2 = arrayList2;
                    }

                }

            }


            if (filteredList2.size() > 0) {
                // Only the primary count drives free items; secondary and tertiary counts are
                // ignored here.
                int qty_Primary = 0;
                for (int i = 0; i < selectedProduct.getProductQuantity().size(); i++) {
                    if (selectedProduct.getProductQuantity().get(i).getName().equalsIgnoreCase(P_Qty)) {
                        qty_Primary = selectedProduct.getProductQuantity().get(i).getQty();
                        break;
                    }
                }

                for (int i = 0; i < filteredList2.size(); i++) {
                    int min = filteredList2.get(i).getMinQty();
                    int max = filteredList2.get(i).getMaxQty();
                    int freeQty = filteredList2.get(i).getFreeQty();

                    // min equal to max marks a per-unit scheme. Example: min = max = 1, freeQty 2
                    // and 3 primary give 6 free. The loop then stops, so later schemes are not
                    // checked.
                    if (min == max) {

                        int f_Qty = qty_Primary * freeQty;
                        filteredList2.get(i).setFinal_freeItemQty((f_Qty));
                        if (isFreeItemFound_INSTOCK(filteredList2.get(i)))
                            arrayList.add(filteredList2.get(i));

                        break;
                    } else if (qty_Primary >= min && qty_Primary <= max) {
                        // Range scheme: the flat freeQty applies when the primary count falls in
                        // [min, max]. Every matching range row is added, not just the first.
                        filteredList2.get(i).setFinal_freeItemQty((freeQty));
                        if (isFreeItemFound_INSTOCK(filteredList2.get(i)))
                            arrayList.add(filteredList2.get(i));
                    }
                }
            }


            return arrayList;

        } catch (Exception e) {
            e.printStackTrace();
        }
        return arrayList;

    }

    /**
     * Checks that stock can cover a scheme's free quantity. The quantity is converted to base
     * units by the free item's pack size and compared with the database's available quantity for
     * that item code.
     */
    private boolean isFreeItemFound_INSTOCK(POS_FreeItemModel posFreeItemModel) {
        boolean isFound = false;
        String f_ItemCode = posFreeItemModel.getF_ItemCode();
        int f_Qty = posFreeItemModel.getFinal_freeItemQty();

        String uom = posFreeItemModel.getF_uom();
        int packsize = getFreeItem_PackSize(f_ItemCode, uom);
        // Base units of the order itself, the sum of each unit count times its pack size.
        int selectedProduct_otherQty = 0;
        for (int i = 0; i < selectedProduct.getProductQuantity().size(); i++) {
            int qty = selectedProduct.getProductQuantity().get(i).getQty();
            String productName = selectedProduct.getProductQuantity().get(i).getName();
            int selectedProduct_packSize = 0;
            if (productName.equalsIgnoreCase(P_Qty)) {
                selectedProduct_packSize = selectedProduct.getPrimarypacksize();
            } else if (productName.equalsIgnoreCase(S_Qty)) {
                selectedProduct_packSize = selectedProduct.getSecondarypacksize();
            } else if (productName.equalsIgnoreCase(T_Qty)) {
                selectedProduct_packSize = selectedProduct.getTertiarypacksize();
            }

            // Example: 1 primary at pack 12 plus 3 secondary at pack 1 gives 15 base units.
            selectedProduct_otherQty += (qty * selectedProduct_packSize);

        }

        // Example: 2 free in a unit of pack 12 needs 24 base units; when the free item is the
        // product itself, the 15 ordered above raise it to 39.
        f_Qty *= packsize;
        // The free item is the product itself, so its ordered quantity must be in stock too
        if (selectedProduct.getItemcode().equalsIgnoreCase(f_ItemCode)) {
            f_Qty += selectedProduct_otherQty;
        }


        int available_InStock = DatabaseConstants.getAvailableInsockQTY(POSActivity.this, f_ItemCode);


        if (available_InStock >= f_Qty) {
            isFound = true;
        }

        return isFound;
    }

    private int getFreeItem_PackSize(String f_itemCode, String uom) {

        // The first product with this code supplies the pack sizes. A code missing from the list
        // makes get(0) throw, and each caller runs this inside a try block.
        ArrayList<POS_ProductModel> filteredProductList = (ArrayList<POS_ProductModel>) Stream.stream(list_ProductMaster)
                .filter(elt -> elt.getItemcode().equalsIgnoreCase(f_itemCode))
                .collect(ToList.toList());

        // A unit that matches none of the three units of measure gives pack size 0, so the free
        // quantity becomes 0 base units.
        int packSize = 0;
        if (uom.equalsIgnoreCase(filteredProductList.get(0).getPrimaryuom()))
            packSize = filteredProductList.get(0).getPrimarypacksize();
        else if (uom.equalsIgnoreCase(filteredProductList.get(0).getSecondaryuom()))
            packSize = filteredProductList.get(0).getSecondarypacksize();
        else if (uom.equalsIgnoreCase(filteredProductList.get(0).getTertiaryuom()))
            packSize = filteredProductList.get(0).getTertiarypacksize();

        return packSize;
    }

    /**
     * Returns the discount rows for the dialog's product and attribute key that apply to the
     * current counts. Each row's uomType picks which count is tested against its [min, max].
     */
    private ArrayList<POS_DiscountPriceModel> getDicountPrice_Details(String attributeValue) {

        ArrayList<POS_DiscountPriceModel> filteredList = new ArrayList<>();

        ArrayList<POS_DiscountPriceModel> filteredList2 = new ArrayList<>();




        ArrayList<POS_DiscountPriceModel> arrayList = new ArrayList<>();
        filteredList = (ArrayList<POS_DiscountPriceModel>) Stream.stream(list_DiscountPricemMaster)
                .filter(elt -> elt.getCategory().equalsIgnoreCase(selectedProduct.getCategory())

                        && elt.getBrand().equalsIgnoreCase(selectedProduct.getBrand())
                        && elt.getSubcategory().equalsIgnoreCase(selectedProduct.getSubcategory())
                        && elt.getAttributevalue().equalsIgnoreCase(attributeValue)
                )
                .collect(ToList.toList());

        // Same narrowing as the free items: one row is used as is; several prefer the customer's
        // rows, then the channel's, and fall back when a step leaves nothing.
        if (filteredList.size() == 1) {
            filteredList2 = filteredList;
        } else if (filteredList.size() > 1) {
            ArrayList<POS_DiscountPriceModel> arrayList1 = new ArrayList<>();
            arrayList1 = (ArrayList<POS_DiscountPriceModel>) Stream.stream(filteredList)
                    .filter(elt -> elt.getCustomer().equalsIgnoreCase(selected_CustomerName)
                    )
                    .collect(ToList.toList());


            if (arrayList1.size() == 0) {
                filteredList2 = filteredList;
            } else if (arrayList1.size() == 1) {
                filteredList2 = arrayList1;
            } else if (arrayList1.size() > 1) {
                ArrayList<POS_DiscountPriceModel> arrayList2 = new ArrayList<>();
                arrayList2 = (ArrayList<POS_DiscountPriceModel>) Stream.stream(arrayList1)
                        .filter(elt -> elt.getChannel().equalsIgnoreCase(tv_ChannelName.getText().toString()))
                        .collect(ToList.toList());
                if (arrayList2.size() == 0) {
                    filteredList2 = arrayList1;
                } else {
                    filteredList2 = arrayList2;
                }

            }
        }

        if (filteredList2.size() > 0) {
            int qty_Primary = 0;
            int qty_Secondry = 0;
            int qty_Teritary = 0;
            for (int i = 0; i < selectedProduct.getProductQuantity().size(); i++) {
                // The switch compares the names exactly and is case-sensitive, unlike the
                // equalsIgnoreCase checks elsewhere.
                switch (selectedProduct.getProductQuantity().get(i).getName()) {
                    case P_Qty:
                        qty_Primary = selectedProduct.getProductQuantity().get(i).getQty();
                        break;
                    case S_Qty:
                        qty_Secondry = selectedProduct.getProductQuantity().get(i).getQty();
                        break;
                    case T_Qty:
                        qty_Teritary = selectedProduct.getProductQuantity().get(i).getQty();
                        break;
                }
            }


            for (int i = 0; i < filteredList2.size(); i++) {
                int min = filteredList2.get(i).getMinQty();
                int max = filteredList2.get(i).getMaxQty();
                String uomType = filteredList2.get(i).getUomType();

                int quantity = 0;
                // The test is whether the quantity name contains uomType. "Secondary" selects the
                // secondary count; any type not found in the primary or secondary names falls back
                // to tertiary. An empty uomType is contained in every string, so it selects
                // primary.
                if (P_Qty.toLowerCase().contains(uomType.toLowerCase())) {
                    quantity = qty_Primary;
                } else if (S_Qty.toLowerCase().contains(uomType.toLowerCase())) {
                    quantity = qty_Secondry;
                } else {
                    quantity = qty_Teritary;
                }

                // Every row whose range holds its count is kept; getPrice_AfterDiscount later uses
                // only the first that fits a unit.
                if (quantity >= min && quantity <= max) {
                    arrayList.add(filteredList2.get(i));
                }


            }
        }

        return arrayList;
    }

    /**
     * Returns the per-unit discount amount, which the caller subtracts from the rate. The first
     * discount row whose uomType occurs in the quantity name is used; with no matching row the
     * discount is 0.
     */
    private int getPrice_AfterDiscount(int currentRate, String name) {
        int disountPrice = 0;
        if (currentItem_DiscountList.size() > 0) {
            String checkDisc_name = name;
            for (int i = 0; i < currentItem_DiscountList.size(); i++) {

                // Tertiary rows are matched by the text "Stock Kepping" rather than by the
                // tertiary name.
                if (checkDisc_name.equalsIgnoreCase("Tertiary Quantity")) {
                    checkDisc_name = "Stock Kepping";
                }
                if (checkDisc_name.toLowerCase().contains(currentItem_DiscountList.get(i).getUomType().toLowerCase())) {
                    String discountType = currentItem_DiscountList.get(i).getDiscounttype();
                    double Value = Double.valueOf(currentItem_DiscountList.get(i).getDiscount());

                    // "Lump-sum" takes the value as a fixed amount per unit. Any other type is a
                    // percentage of the rate, cut to an int: 15% of 99 is 14.85, which becomes 14.
                    if (discountType.equalsIgnoreCase("Lump-sum")) {
                        disountPrice = (int) Value;
                    } else {
                        disountPrice = (int) (Double.valueOf(currentRate) * (Value / 100));
                    }
                    break;
                }

            }

        }

        return disountPrice;
    }

    /**
     * Picks the selling-price row for the selected product and attribute key. The quantity slab is
     * chosen by the primary quantity at the time of the call. Changing a quantity in the dialog
     * re-runs this lookup, as do an attribute pick and a new dialog. Returns null when
     * no row matches.
     */
    private POS_SellingPriceModel getFiltered_SellingPrice(String attributeValue) {
        // The primary count is read first, because it decides which slab row can match.
        POS_SellingPriceModel selectedItem = null;

        ArrayList<ProductQuantityModel> quantity_list = selectedProduct.getProductQuantity();
        int qty_Primary = 0;
        for (int i = 0; i < quantity_list.size(); i++) {
            ProductQuantityModel obj = quantity_list.get(i);

            if (obj.getName().equalsIgnoreCase(P_Qty)) {
                qty_Primary = obj.getQty();
                break;
            }
        }
        // A final copy so the filter lambda can read it.
        final int primaryQty = qty_Primary;
        ArrayList<POS_SellingPriceModel> filteredList = new ArrayList<>();
        filteredList = (ArrayList<POS_SellingPriceModel>) Stream.stream(list_SellingPriceMaster)
                .filter(elt -> elt.getCategory().equalsIgnoreCase(selectedProduct.getCategory()) &&
                        elt.getBrand().equalsIgnoreCase(selectedProduct.getBrand()) &&
                        elt.getSubcategory().equalsIgnoreCase(selectedProduct.getSubcategory()) &&
                        elt.getAttributevalue().equalsIgnoreCase(attributeValue) &&
                        (primaryQty >= elt.getMinqty() && primaryQty <= elt.getMaxqty())
                )
                .collect(ToList.toList());
        // Example: slabs 1-9 at 250 and 10-99 at 230, with 12 primary, leave only the second row,
        // so it is used without any customer check.
        if (filteredList.size() == 1) {
            selectedItem = filteredList.get(0);
        } else if (filteredList.size() > 1) {

            ArrayList<POS_SellingPriceModel> arrayList1 = new ArrayList<>();
            arrayList1 = (ArrayList<POS_SellingPriceModel>) Stream.stream(filteredList)
                    .filter(elt -> elt.getCustomer().equalsIgnoreCase(selected_CustomerName)
                    )
                    .collect(ToList.toList());


            // Several slab rows: a customer match wins, and among several customer matches the
            // channel decides. When a narrower filter finds nothing, the first row of the wider
            // list is taken.
            if (arrayList1.size() == 0) {
                selectedItem = filteredList.get(0);
            } else if (arrayList1.size() == 1) {
                selectedItem = arrayList1.get(0);
            } else if (arrayList1.size() > 1) {
                ArrayList<POS_SellingPriceModel> arrayList2 = new ArrayList<>();
                arrayList2 = (ArrayList<POS_SellingPriceModel>) Stream.stream(arrayList1)
                        .filter(elt -> elt.getChannel().equalsIgnoreCase(tv_ChannelName.getText().toString()))
                        .collect(ToList.toList());
                if (arrayList2.size() == 0) {
                    selectedItem = arrayList1.get(0);
                } else {
                    selectedItem = arrayList2.get(0);
                }
            }
        }
        return selectedItem;
    }


    /**
     * Builds the attribute key used by every price, discount and free-item lookup, and counts how
     * many attributes have a pick. Example: attributes Color and Size with only Size = L picked
     * give "~L" and SELECTED_ATTR_SIZE 1; both picked give "Red~L".
     */
    private JSONObject getSelectedAttributeValues_filter() {
        String attributeValue = "";
        int total_SelectedAttrSize = 0;
        JSONObject obj = new JSONObject();
        try {
            obj.put("TOTAL_ATTR_SIZE", currentProduct_AttributeNameList.size());
            for (int i = 0; i < currentProduct_AttributeNameList.size(); i++) {
                String attributeName = currentProduct_AttributeNameList.get(i).getAttributeName();
                LinkedHashSet<String> values = selectedProduct.getSelectedAttributeLists().get(attributeName);
                // The separator is added before the empty check, so an unpicked attribute still
                // holds its place in the key.
                if (i > 0)
                    attributeValue += "~";
                // An attribute missing from the map returns null and throws here; the catch then
                // returns the object without the size and key entries.
                if (values.size() == 0) {
                    continue;
                }
                total_SelectedAttrSize++;
                for (String selectedValue : values) {
                    attributeValue += selectedValue;
                }

            }
            obj.put("SELECTED_ATTR_SIZE", total_SelectedAttrSize);
            obj.put("ATTR_VALUE", attributeValue);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return obj;
    }


    /**
     * Save invoice data
     */
    private String save_InvoiceItems() {

        // Writes one productout row per cart line. After each successful insert it moves batch
        // stock and free-item stock. A zero insert result stops the loop, and lines written before
        // it stay written. "true" needs a positive result from the last insert.
        String result = "false";
        long returnvalue = 0;

        try {

            for (int i = 0; i < invoiceCartItemList.size(); i++) {

                POS_InvoiceCartItemModel posInvoiceCartItemModel = invoiceCartItemList.get(i);

                double amountAfterDiscount = 0;

                ContentValues values = new ContentValues();
                String invoiceNo = tv_invoice_number.getText().toString();
                String branch = "";
                String finyr = "";
                int shiftno = 0;
                String docid = invoiceNo;
                String docdate = CommonUtils.getCurrentDateTime();
                String customer = tv_Customer_Search.getText().toString();
                String channel = tv_ChannelName.getText().toString();
                // The sale type column holds the channel text as well.
                String saleType = tv_ChannelName.getText().toString();

                String supplytype = "";
                String currency = "";
                double exchangeRate = 0;
                String brand = posInvoiceCartItemModel.getSelectedProduct().getBrand();
                String category = posInvoiceCartItemModel.getSelectedProduct().getCategory();
                String subcategory = posInvoiceCartItemModel.getSelectedProduct().getSubcategory();
                String attributenames = posInvoiceCartItemModel.getSelectedProduct().getAttributenames();

                String attributevalues = posInvoiceCartItemModel.getAttributeValues();
                String itemname = posInvoiceCartItemModel.getSelectedProduct().getItemname();
                String itemcode = posInvoiceCartItemModel.getSelectedProduct().getItemcode();
                String hsnno = posInvoiceCartItemModel.getSelectedProduct().getHsnno();
                String taxCategoryCode = posInvoiceCartItemModel.getSelectedProduct().getTaxcategorycode();


                double taxRate = Double.valueOf(posInvoiceCartItemModel.getSelectedProduct().getTaxrate());
                // qty is the count of the line's first quantity row.
                double qtyOfCartProduct = Double.valueOf(posInvoiceCartItemModel.getSelectedProduct().getProductQuantity().get(0).getQty());
                // Only the primary unit rate is stored as the rate.
                double rate = posInvoiceCartItemModel.getFiltered_SellingPrice().getPrimaryuomrate();


                // Tax is recomputed from the pre-tax line total: 900 at 5% gives 45 tax and 945
                // net.
                double grossAmountBeforeTax = posInvoiceCartItemModel.getTotalAmount_WithoutTax();
                double taxAMount = (taxRate / 100) * grossAmountBeforeTax;
                double netAmount = grossAmountBeforeTax + taxAMount;
                String barcode = posInvoiceCartItemModel.getSelectedProduct().getProductQuantity().get(0).getType();

                values.put("company", "");
                values.put("branch", branch);
                values.put("finyr", finyr);
                values.put("doctype", "");
                values.put("counter", "");
                values.put("shiftno", shiftno);
                values.put("docid", docid);
                values.put("docdate", docdate);
                values.put("customer", customer);
                values.put("channel", channel);
                values.put("saletype", saleType);
                values.put("supplytype", supplytype);
                values.put("currency", currency);
                values.put("exrate", exchangeRate);
                values.put("brand", brand);
                values.put("category", category);
                values.put("subcategory", subcategory);
                values.put("attributenames", attributenames);
                values.put("attributevalues", attributevalues);
                values.put("itemname", itemname);
                values.put("itemcode", itemcode);
                values.put("hsnno", hsnno);
                values.put("taxcategorycode", taxCategoryCode);

                values.put("taxrate", taxRate);
                values.put("qty", qtyOfCartProduct);
                values.put("rate", rate);
                values.put("gross", grossAmountBeforeTax);
                values.put("tax", taxAMount);
                // amountAfterDiscount stays 0, so the discount column is always 0 for these rows.
                values.put("discount", amountAfterDiscount);
                values.put("net", netAmount);

                values.put("productindocid", "");
                values.put("productindate", "");

                values.put("costrate", 0.0);
                values.put("costamount", 0.0);

                values.put("stockconsolidate", "");
                values.put("barcode", "");
                values.put("saleinterfacepost", "");

                // New rows are stored unsynced and not cancelled, with print count 0 until the
                // print step updates them.
                values.put("syncstatus", "F");
                values.put("inv_cancel", "F");
                values.put("printcount", 0);
                values.put("printdata", "");
                values.put("remarks", "");
                returnvalue = DatabaseConstants.insertDataToSqlite(POSActivity.this, "productout", values);
                // Stock is only moved for lines whose row was inserted.
                if (returnvalue != 0) {
                    updateStock_inv(invoiceCartItemList.get(i).getSelectedProduct(), invoiceNo);
                    updateStock_Freeitem(invoiceCartItemList.get(i), invoiceNo);

                } else {
                    break;
                }
            }

            if (returnvalue > 0) {
                result = "true";
            } else {
                result = "false";
            }
        } catch (Exception e) {
            e.printStackTrace();
            // This runs inside doInBackground, so the toast must be posted to the UI thread.
            runOnUiThread(() -> Toast.makeText(POSActivity.this, "Save - Error", Toast.LENGTH_SHORT).show());
        }
        return result;
    }

    /**
     * Adds or replaces a cart line built from the dialog's current texts, product, price row and
     * discount rows. Nothing happens until every attribute has a pick.
     */
    private void AddItemToCart(int cartPosition, final Dialog listitemdialog) {

        if (isAllAttribute_Selected()) {

            String tv_attributeValueName = tv_d_ProductAttributeNames.getText().toString();
            String tv_qtyWiseAmount_name = tv_d_QtyWithAmount.getText().toString();
            String tv_totalAmount_name = tv_d_TotalAmount.getText().toString();
            String tv_totalAmount_withoutTax_name = tv_d_TotalAmount_withoutTax.getText().toString();
            // Free items are computed now, from the counts in effect when the line is saved.
            ArrayList<POS_FreeItemModel> current_freeItemList = getCurrent_freeItemList();
            // The amounts are parsed back from the dialog texts: the total is a "%.2f" Locale.US
            // string and the pre-tax total an integer string.
            POS_InvoiceCartItemModel obj = new POS_InvoiceCartItemModel(tv_attributeValueName, tv_qtyWiseAmount_name, 10, Double.valueOf(tv_totalAmount_name),
                    Double.valueOf(tv_totalAmount_withoutTax_name), selectedProduct, currentItem_SellingPrice, current_freeItemList, currentItem_DiscountList);


            // A negative position appends a new line; any other position replaces that line and
            // redraws only that row.
            if (cartPosition < 0) {
                invoiceCartItemList.add(obj);
                inv_CartItemAdapter.notifyDataSetChanged();
            } else {
                invoiceCartItemList.set(cartPosition, obj);
                inv_CartItemAdapter.notifyItemChanged(cartPosition);
            }

            // Cart totals, the valued discount and the free-item badge are all recomputed from the
            // whole list.
            update_Cart_Values_OnAddORDelete_items();

            listitemdialog.dismiss();
        }

    }

    private boolean isAllAttribute_Selected() {

        boolean isSelected = false;
        // An empty map means the product has no attributes, and the check passes.
        if (selectedProduct.getSelectedAttributeLists().size() > 0) {
            for (int i = 0; i < currentProduct_AttributeNameList.size(); i++) {
                String attributeName = currentProduct_AttributeNameList.get(i).getAttributeName();
                LinkedHashSet<String> values = selectedProduct.getSelectedAttributeLists().get(attributeName);
                // Only the first unpicked attribute is named in the toast; the method stops there.
                if (values.size() == 0) {

                    Toast.makeText(POSActivity.this, "Please select " + attributeName, Toast.LENGTH_SHORT).show();
                    return isSelected;
                }
            }
        }
        isSelected = true;
        return isSelected;
    }


    /**
     * Shows the picks joined by " - " in attribute order. Example: "Red - L"; with only Color
     * picked it reads "Red - ".
     */
    private void update_ProductAttributeNameValue() {

        String tv_attributeValueName = "";
        for (int i = 0; i < currentProduct_AttributeNameList.size(); i++) {
            if (i != 0) {
                tv_attributeValueName += " - ";
            }

            String attributeName = currentProduct_AttributeNameList.get(i).getAttributeName();
            LinkedHashSet<String> values = selectedProduct.getSelectedAttributeLists().get(attributeName);
            Iterator iterator = values.iterator();

            while (iterator.hasNext()) {
                tv_attributeValueName += iterator.next().toString();
            }

        }

        tv_d_ProductAttributeNames.setText(tv_attributeValueName);
    }


    /**
     * Spreads the ordered counts over the product's batches in list order, filling each batch up
     * to its stock in that unit before moving to the next. Counts beyond total stock are not
     * placed in any batch.
     */
    private void addQuqntityToBatchList() {
        try {
            ArrayList<ProductQuantityModel> quantity_list = selectedProduct.getProductQuantity();
            int qty_Primary = 0;
            int qty_Secondry = 0;
            int qty_Teritary = 0;
            for (int i = 0; i < quantity_list.size(); i++) {
                ProductQuantityModel obj = quantity_list.get(i);

                if (obj.getName().equalsIgnoreCase(P_Qty)) {
                    qty_Primary = obj.getQty();

                } else if (obj.getName().equalsIgnoreCase(S_Qty)) {
                    qty_Secondry = obj.getQty();

                } else if (obj.getName().equalsIgnoreCase(T_Qty)) {
                    qty_Teritary = obj.getQty();

                }
            }

            ArrayList<POS_BatchModel> batch_list = selectedProduct.getCurrentBatchList();

            for (int i = 0; i < batch_list.size(); i++) {
                POS_BatchModel obj = batch_list.get(i);
                JSONObject qtyType = obj.getQty_UOM();

                // A batch whose Qty_UOM lacks a key throws JSONException here; the catch leaves
                // that batch and all later ones unchanged.
                int stock_primary = qtyType.getInt(P_Qty);
                int stock_secondary = qtyType.getInt(S_Qty);
                int stock_tertiary = qtyType.getInt(T_Qty);

                // Example: 5 primary over batches with 3 and 4 in stock gives 3 to the first and 2
                // to the second.
                if (qty_Primary <= stock_primary) {
                    obj.setPrimaryQty(qty_Primary);
                    qty_Primary = 0;
                } else if (qty_Primary > stock_primary) {
                    obj.setPrimaryQty(stock_primary);
                    qty_Primary -= stock_primary;
                }

                // The secondary and tertiary checks split "fits" into equal and less-than cases,
                // but both store the full count and clear the remainder.
                if (qty_Secondry == stock_secondary) {
                    obj.setSecQty(qty_Secondry);
                    qty_Secondry = 0;
                } else if (qty_Secondry < stock_secondary) {
                    obj.setSecQty(qty_Secondry);
                    qty_Secondry = 0;
                } else if (qty_Secondry > stock_secondary) {
                    obj.setSecQty(stock_secondary);
                    qty_Secondry -= stock_secondary;
                }

                if (qty_Teritary == stock_tertiary) {
                    obj.setTQty(qty_Teritary);
                    qty_Teritary = 0;
                } else if (qty_Teritary < stock_tertiary) {
                    obj.setTQty(qty_Teritary);
                    qty_Teritary = 0;
                } else if (qty_Teritary > stock_tertiary) {
                    obj.setTQty(stock_tertiary);
                    qty_Teritary -= stock_tertiary;
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Recomputes the dialog's discount rows, batch summary, unit-price line, pre-tax total, tax
     * and total from the current product, counts and price row. Without a price row it shows
     * zeros.
     */
    private void update_Quantity_inDialogBox() {
        try {

            JSONObject selectedFilterObj = getSelectedAttributeValues_filter();
            int total_AttrSize = selectedFilterObj.getInt("SELECTED_ATTR_SIZE");
            if (total_AttrSize == 0)
                currentItem_DiscountList = getDicountPrice_Details("");
            else
                currentItem_DiscountList = getDicountPrice_Details(selectedFilterObj.getString("ATTR_VALUE"));


            // Lists only batches that received a quantity, as name(primary-secondary-tertiary),
            // for example B1(2-0-0), B2(1-0-0).
            String selectedBatch = "";
            for (int i = 0; i < selectedProduct.getCurrentBatchList().size(); i++) {
                POS_BatchModel posBatchModel = selectedProduct.getCurrentBatchList().get(i);

                int p_Qty = posBatchModel.getPrimaryQty();
                int s_Qty = posBatchModel.getSecQty();
                int t_Qty = posBatchModel.getTQty();
                if (p_Qty == 0 && s_Qty == 0 && t_Qty == 0)
                    continue;

                String spaceCount = posBatchModel.getBatchName() + "(" + p_Qty + "-" + s_Qty + "-" + t_Qty + ")";

                if (selectedBatch.length() == 0)
                    selectedBatch += spaceCount;
                else {
                    selectedBatch += ", ";
                    selectedBatch += spaceCount;
                }
            }

            tv_d_batchName.setText(selectedBatch);
            tv_d_batchName.setTextSize(14);

            if (currentItem_SellingPrice != null) {
                ArrayList<ProductQuantityModel> quantityList = selectedProduct.getProductQuantity();
                int discount = 0;
                int disCount_Rate = 0;
                String qtyPrice = "";
                int totalPrice = 0;
                for (int j = 0; j < quantityList.size(); j++) {
                    ProductQuantityModel productQuantityModel = quantityList.get(j);

                    if (productQuantityModel.getQty() == 0)
                        continue;

                    // A comma is added only when an earlier unit was already written, so skipped
                    // zero counts leave no stray separator.
                    if (j != 0 && qtyPrice.length() > 0) {
                        qtyPrice += ", ";
                    }

                    if (productQuantityModel.getName().equalsIgnoreCase(P_Qty)) {
                        disCount_Rate = currentItem_SellingPrice.getPrimaryuomrate();
                    } else if (productQuantityModel.getName().equalsIgnoreCase(S_Qty)) {
                        disCount_Rate = currentItem_SellingPrice.getSecondaryrate();
                    } else if (productQuantityModel.getName().equalsIgnoreCase(T_Qty)) {
                        disCount_Rate = currentItem_SellingPrice.getStockuomrate();
                    }

                    // Each unit uses its own rate from the price row: primary, secondary or stock
                    // rate.
                    discount = getPrice_AfterDiscount(disCount_Rate, productQuantityModel.getName());
                    qtyPrice += productQuantityModel.getQty() + " " + productQuantityModel.getType() + " @ " + disCount_Rate;
                    // The per-unit discount is taken off each unit. Example: 4 @ 250 with 10% off
                    // gives 4 x (250 - 25) = 900.
                    totalPrice += productQuantityModel.getQty() * (disCount_Rate - discount);  // unit Rate
                }

                // The pre-tax total stays an integer because rates and discounts are ints.
                String totalAmount_withoutTax = String.valueOf(totalPrice);


                if (TextUtils.isEmpty(qtyPrice)) {
                    qtyPrice += "-" + " @ " + "-";
                }
                tv_d_QtyWithAmount.setText(qtyPrice);


                tv_d_TotalAmount_withoutTax.setText(totalAmount_withoutTax);

                double tax_10p = (Double.valueOf(selectedProduct.getTaxrate()));

                double tax_10p_amount = (tax_10p / 100) * (Double.valueOf(totalPrice));


                // Example: 900 pre-tax at 5% gives 45 tax and a total of "945.00".
                double totalAmount = Double.valueOf(totalPrice) + tax_10p_amount;        // for bill total with tax

                String totalAmount_str = String.format(Locale.US, "%.2f", totalAmount);

                tv_d_TotalAmount.setText(totalAmount_str);

                // The tax label is only rewritten when tax is positive; otherwise it keeps the
                // plain rate text set when the dialog opened.
                if (tax_10p_amount > 0)
                    tv_d_Tax.setText("Tax " + tax_10p + "%" + ": Rs. " + String.format("%.2f", tax_10p_amount));


            } else {
                // With no price row the total reads "0", so the save button refuses the line.
                tv_d_QtyWithAmount.setText("-");
                tv_d_TotalAmount.setText("0");
                tv_d_TotalAmount_withoutTax.setText("0");
            }


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Recomputes the cart summary from every line: count label, tax, unrounded sum of line totals,
     * valued discount and payable amount, and shows or hides the free-item badge.
     */
    private void update_Cart_Values_OnAddORDelete_items() {
        String noofItems = "";
        if (invoiceCartItemList.size() == 1)
            noofItems = invoiceCartItemList.size() + " item";
        else
            noofItems = invoiceCartItemList.size() + " items";


        tv_cart_noOfCartItems.setText(noofItems);

        String totalAmount = "";
        double grossAmount = 0;
        double taxAmount = 0;
        int freeItemCount = 0;
        for (int i = 0; i < invoiceCartItemList.size(); i++) {

            // Cart tax is recomputed per line from its pre-tax total, not read from the dialog.
            double taxPer = Double.valueOf(invoiceCartItemList.get(i).getSelectedProduct().getTaxrate());
            grossAmount += invoiceCartItemList.get(i).getTotalAmount();


            double totalAmount_withoutTax = invoiceCartItemList.get(i).getTotalAmount_WithoutTax();
            taxAmount += (taxPer / 100) * totalAmount_withoutTax;

            // Counts free-item scheme rows per line, not free quantities.
            freeItemCount += invoiceCartItemList.get(i).getFreeItemList().size();
        }
        String formated_taxAmount = String.format("%.2f", taxAmount);


        totalAmount = String.valueOf(grossAmount);
        // Example: lines of 945.00 and 210.50 sum to 1155.5, which rounds to 1156 before the
        // valued discount.
        double totalAmount_int = Math.round(grossAmount);
        // The valued discount is taken on the rounded sum; 10% of 1156 gives 115.60 and a payable
        // amount of 1040.40.
        double valuedDiscountAmount = getValuedDiscount_amount(totalAmount_int);
        String formated_valuedDiscountAmount = String.format("%.2f", valuedDiscountAmount);

        totalAmount_int = totalAmount_int - valuedDiscountAmount;

        String formated_GrossTotalAmount = String.format("%.2f", totalAmount_int);

        tv_cart_taxAmount.setText(formated_taxAmount);
        tv_cart_gross_totalAmount.setText(formated_GrossTotalAmount);
        tv_cart_totalAmount.setText(totalAmount);
        tv_cart_valuedDiscount.setText(formated_valuedDiscountAmount);

        if(freeItemCount>0){

            String val = String.valueOf(freeItemCount);
            tv_badge_notification_freeItem.setVisibility(View.VISIBLE);
            tv_badge_notification_freeItem.setText(val);
        }
        else{
            tv_badge_notification_freeItem.setVisibility(View.GONE);
        }
    }

    /**
     * Collects the cart lines that carry at least one free item and lists them, or shows an alert
     * when none do.
     */
    private void Populate_Freeitems()
    {

        ArrayList<POS_InvoiceCartItemModel> filteredduplicate = new ArrayList<>();

        for(int i=0;i<invoiceCartItemList.size();i++)
        {
            if(invoiceCartItemList.get(i).getFreeItemList().size()>0){

                filteredduplicate.add(invoiceCartItemList.get(i));
            }
        }
        if(filteredduplicate.size()>0){
            createDialogeforFreeItem(filteredduplicate);
        }
        else{
            CommonUtils.showAlertToast("Free item not found",POSActivity.this,pos_RootLayout);
        }
    }

    /**
     * Shows the print-count picker with paired printers. Tapping a printer stores its full
     * "name~address" entry and saves; the Print button saves with whatever printer entry was
     * stored before, which is "" at first.
     */
    private void popUpPrintCount() {
        ArrayList<String> selectedPrinterDetail = new ArrayList<>();
        if (mPairedDevicesArrayList != null) {
            for (int iPaired = 0; iPaired < mPairedDevicesArrayList.size(); iPaired++) {
                // Only the part before "~" is shown; the index still matches
                // mPairedDevicesArrayList.
                String printerName = mPairedDevicesArrayList.get(iPaired).split("~")[0];
                selectedPrinterDetail.add(printerName);
            }
        }
        final Dialog listitemdialog = new Dialog(this);
        listitemdialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        listitemdialog.setContentView(R.layout.inflate_pos_printcount);
        listitemdialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        listitemdialog.setCanceledOnTouchOutside(false);
        final NumberPickerPrintCount np_pos_printCount = (NumberPickerPrintCount) listitemdialog.findViewById(R.id.np_pos_printCount);
        Button btn_cancel = (Button) listitemdialog.findViewById(R.id.btn_pos_pc_cancel);
        Button btn_print = (Button) listitemdialog.findViewById(R.id.btn_pos_pc_print);
        ListView listView = (ListView) listitemdialog.findViewById(R.id.printer_pairedlist);

        // Forces black, 15 sp text on the stock list row.
        ArrayAdapter<String> devicesarrList = new ArrayAdapter<String>(getApplicationContext(), android.R.layout.simple_list_item_1, selectedPrinterDetail) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View view = super.getView(position, convertView, parent);
                TextView tv = (TextView) view.findViewById(android.R.id.text1);
                tv.setTextColor(Color.BLACK);
                tv.setTextSize(15);
                return view;
            }
        };

        listView.setAdapter(devicesarrList);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> av, View view, int i, long l2) {
                CommonUtils.hideSoftKeyboardBtn(POSActivity.this, view);
                printCountValue = np_pos_printCount.getValue();
                // The same index is used in mPairedDevicesArrayList, which holds the full entry
                // that PrintFormater splits.
                selectedPrinterDetails = mPairedDevicesArrayList.get(i);
                listitemdialog.dismiss();
                new POSActivity.saveInvoiceData().execute();

            }
        });

        btn_print.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CommonUtils.hideSoftKeyboardBtn(POSActivity.this, view);
                printCountValue = np_pos_printCount.getValue();
                listitemdialog.dismiss();
                new POSActivity.saveInvoiceData().execute();
            }
        });

        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CommonUtils.hideSoftKeyboardBtn(POSActivity.this, view);
                listitemdialog.dismiss();
            }
        });

        listitemdialog.show();
    }
    /**
     * Printer entry as "name~address", or "" when no printer was tapped in the dialog.
     */
    String selectedPrinterDetails = "";
    BluetoothAdapter mBtAdapter;
    /**
     * Rebuilt only while Bluetooth is on; otherwise it keeps its last value or stays null.
     */
    private ArrayList<String> mPairedDevicesArrayList;
    /**
     * Number of copies chosen in the print dialog, sent to PrinterActivity and stored with the
     * invoice.
     */
    int printCountValue = 1;
    /**
     * Receipt lines; PrintFormater resets it and getHeaderFormated appends to it in place.
     */
    JSONArray printDataArray = new JSONArray();

    /**
     * Refreshes the paired-device list as "name~address" entries when Bluetooth is on. The caller
     * only relies on the field this sets, not on the return value.
     */
    private ArrayList<String> getBluetoothPairedDevices() {
        mBtAdapter = BluetoothAdapter.getDefaultAdapter();

        // No Bluetooth hardware: an alert is shown and the field keeps whatever it held.
        if (mBtAdapter == null) {
            CommonUtils.showAlertToast(getResources().getString(R.string.blueToothNotAvbl), POSActivity.this, pos_RootLayout);
            return mPairedDevicesArrayList;
        }
        if (!mBtAdapter.isEnabled()) {
            Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
            // Bluetooth is off: an enable request is started with request code 3, and the list is
            // not rebuilt.
            startActivityForResult(enableBtIntent, 3);
        } else {
            // Get a set of currently paired devices
            Set<BluetoothDevice> pairedDevices = mBtAdapter.getBondedDevices();
            mPairedDevicesArrayList = new ArrayList<String>();
            // If there are paired devices, add each one to the ArrayList mPairedDevicesArrayList
            if (pairedDevices.size() > 0) {
                for (BluetoothDevice device : pairedDevices) {
                    mPairedDevicesArrayList.add(device.getName() + "~" + device.getAddress());
                }
            }
        }
        return mPairedDevicesArrayList;
    }

    private JSONArray PrintFormater() {
        // With no printer chosen the split gives [""], so the two-space separator branch is used.
        String[] EPSON= selectedPrinterDetails.split("~");
        String segregator;

        // Printer names containing "MP80-" use a one-space separator and print item names whole;
        // all others use two spaces and wrap long names.
        if(EPSON[0].contains("MP80-"))
        {
            segregator=" ";
        }
        else
        {
            segregator="  ";
        }

        PrintFormatterForMP printFormatter = new PrintFormatterForMP(segregator);
        // Starts a fresh array with two marker entries ahead of the header.
        printDataArray = new JSONArray();
        printDataArray.put("LInEFeEd");
        printDataArray.put("LInEFeEd");


        // Header text, one entry per line through getHeaderFormated.
        String customerhead = "Example Trading S.A.\n" +
                "100,Example Avenue,Example District,Example City\n" +
                "RCCM : CD/XXX/RCCM/00-X-0000";


        // getHeaderFormated appends to this same field and returns it, so the assignment keeps
        // everything put so far.
        printDataArray = getHeaderFormated(customerhead, printFormatter);

        printDataArray.put("Nom Du Client : "+tv_Customer_Search.getText().toString());
        printDataArray.put("LInEFeEd");
        printDataArray.put("Facture No.   : "+tv_invoice_number.getText().toString());

        printDataArray.put("LInEFeEd");
        // The token is replaced with the print time in onDismissed, just before the receipt is
        // sent.
        printDataArray.put("Facture Date  : AXM_CURRENTDATETIME");
        printDataArray.put("LInEFeEd");
        printDataArray.put("LInEFeEd");
        printDataArray.put(printFormatter.getDashLine());
        printDataArray.put("LInEFeEd");
        printDataArray.put("Sl. "+"Nom Du Produit");
        printDataArray.put("LInEFeEd");
        printDataArray.put(printFormatter.getHead2());
        printDataArray.put("LInEFeEd");
        printDataArray.put(printFormatter.getDashLine());
        printDataArray.put("LInEFeEd");


        String itemString = "";

        int j,k;
        // k runs one ahead of j, giving 1-based line numbers.
        for(j=0,k=j+1;j<invoiceCartItemList.size();j++,k++)
        {
            itemString = (k)+")   "+invoiceCartItemList.get(j).getSelectedProduct().getSubcategory();

            if(EPSON[0].contains("MP80-"))
            {
                printDataArray.put(itemString);
            }
            else
            {
                // Names are cut once at 45 characters, so a 100-character line prints as 45 and
                // then 55 characters.
                if(itemString.length()>45){

                    String x=itemString.substring(0,45);

                    String y= itemString.substring(45,itemString.length());

                    printDataArray.put(x);
                    printDataArray.put(y);
                }
                else
                    printDataArray.put(itemString);
            }


            printDataArray.put("LInEFeEd");


            // Counts and unit names are joined with "/" in row order, for example 2/1 and BOX/PCS.
            ArrayList<ProductQuantityModel> arrayList_Qty = invoiceCartItemList.get(j).getSelectedProduct().getProductQuantity();
            int qtycount = 0;
            String qty = "";
            String typeText = "";
            for (int i = 0; i < arrayList_Qty.size(); i++) {

                if (i == 0) {
                    qtycount = arrayList_Qty.get(i).getQty();
                    qty += String.valueOf(qtycount);

                    typeText += arrayList_Qty.get(i).getType();

                } else {
                    qtycount = arrayList_Qty.get(i).getQty();
                    qty += "/" + String.valueOf(qtycount);

                    typeText += "/" + arrayList_Qty.get(i).getType();
                }
            }


            // The rate column prints "0.00"; the amount is the line's tax-inclusive total.
            String buyRate = "0.00";
            String amountValue = String.valueOf(invoiceCartItemList.get(j).getTotalAmount());
            String head2Value = printFormatter.getHead2Value(qty, typeText, buyRate, amountValue);
            printDataArray.put(head2Value);
            printDataArray.put("LInEFeEd");

        }


        printDataArray.put(printFormatter.getDashLine());
        printDataArray.put("LInEFeEd");

        // All total lines use the payable amount as shown in the cart after the valued discount.
        String totalAmountString=tv_cart_gross_totalAmount.getText().toString();

        printDataArray.put(printFormatter.getTotalAmountAligned1(totalAmountString));
        printDataArray.put("LInEFeEd");

        printDataArray.put(printFormatter.getTotalAmountAligned2(totalAmountString));
        printDataArray.put("LInEFeEd");

        printDataArray.put(printFormatter.getTotalAmountAligned3(totalAmountString));
        printDataArray.put("LInEFeEd");

        printDataArray.put(printFormatter.getTotalAmountAligned4(totalAmountString));
        printDataArray.put("LInEFeEd");

        printDataArray.put(printFormatter.getTotalAmountAligned5(totalAmountString));
        printDataArray.put("LInEFeEd");
        printDataArray.put(printFormatter.getDashLine());
        printDataArray.put("LInEFeEd");


        String footer = "Merci.\n" +
                "Sample Contact : +000-000-000-000\n"+
                "Pour plus d\u2019informations,\n" +
                "appelez notre centre d appel au 000 000";


        // Appends the footer lines the same way as the header.
        printDataArray = getHeaderFormated(footer, printFormatter);

        printDataArray.put("LInEFeEd");

        return printDataArray;
    }

    /**
     * Splits the text on CRLF, CR or LF, adds each line through the formatter's header layout with
     * a marker after it, and adds one more marker at the end.
     */
    private JSONArray getHeaderFormated(String value, PrintFormatterForMP printFormatter) {
        String[] valueparts = value.split("\r\n|\r|\n");
        for (int i = 0; i < valueparts.length; i++) {
            printDataArray.put(printFormatter.getCompanyHeader(valueparts[i]));
            printDataArray.put("LInEFeEd");
        }
        printDataArray.put("LInEFeEd");

        return printDataArray;
    }

    /**Cart Adapter**/
    private void doINV_CartItemAdapter_listenerCall() {
        // Delete asks for confirmation, then removes the line and recomputes totals; Edit reopens
        // the add dialog for that line.
        inv_CartItemAdapter.setOnItemClickListener(new InvoiceCartItemAdapter.OnItemClickListener() {
            @Override
            public void onDelete_ItemClick(final int position) {

                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(POSActivity.this);
                alertDialogBuilder.setTitle("Delete?");
                alertDialogBuilder.setMessage("Are you sure you want to delete");
                alertDialogBuilder.setPositiveButton("Delete", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface arg0, int arg1) {

                        // The position was captured when the row was tapped and is used as is once
                        // the user confirms.
                        invoiceCartItemList.remove(position);
                        inv_CartItemAdapter.notifyDataSetChanged();
                        update_Cart_Values_OnAddORDelete_items();

                    }
                });

                alertDialogBuilder.setNegativeButton("cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                });

                alertDialogBuilder.show();

            }

            @Override
            public void onEdite_ItemClick(int position) {
                populateProductListItems(position);
            }
        });

    }

    /**
     * Reloads attribute names per category, brand and subcategory; the dialog reads them when
     * building its tabs.
     */
    private void getAttributeNameMaster() {
        try {

            list_AttributeNameMaster.clear();

            Cursor cursor = DatabaseConstants.getAllDataFromTBL(POSActivity.this, POS_SQL.getSQL_AttributeName());

            if (cursor != null) {
                while (!cursor.isAfterLast()) {
                    String brand = cursor.getString(cursor.getColumnIndex("brand"));
                    String category = cursor.getString(cursor.getColumnIndex("category"));
                    String attributecomponent = cursor.getString(cursor.getColumnIndex("attributecomponent"));
                    String attributename = cursor.getString(cursor.getColumnIndex("attributename"));
                    String subcategory = cursor.getString(cursor.getColumnIndex("subcategory"));
                    String uniquekey = cursor.getString(cursor.getColumnIndex("uniquekey"));

                    POS_AttributeNameModel obj = new POS_AttributeNameModel(brand, category, attributecomponent, attributename, subcategory, uniquekey);
                    list_AttributeNameMaster.add(obj);
                    cursor.moveToNext();
                }
                cursor.close();
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }


    /**
     * Reloads attribute values; populateAttributeValue filters them by product, location and
     * attribute name.
     */
    private void getAttributeValueMaster() {
        try {

            list_AttributeValueMaster.clear();

            Cursor cursor = DatabaseConstants.getAllDataFromTBL(POSActivity.this, POS_SQL.getSQL_AttributeValue());

            if (cursor != null) {
                while (!cursor.isAfterLast()) {

                    String brand = cursor.getString(cursor.getColumnIndex("brand"));
                    String category = cursor.getString(cursor.getColumnIndex("category"));
                    String attributename = cursor.getString(cursor.getColumnIndex("attributename"));
                    String attributevalue = cursor.getString(cursor.getColumnIndex("attributevalue"));
                    String location = cursor.getString(cursor.getColumnIndex("location"));
                    String subcategory = cursor.getString(cursor.getColumnIndex("subcategory"));
                    String uniquekey = cursor.getString(cursor.getColumnIndex("uniquekey"));

                    POS_AttributeValueModel obj = new POS_AttributeValueModel(brand, category, attributename, attributevalue, location, subcategory, uniquekey);
                    list_AttributeValueMaster.add(obj);
                    cursor.moveToNext();
                }
                cursor.close();
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Reloads selling-price slabs with customer, channel, quantity range and three unit rates.
     */
    private void getSellingPriceMaster() {

        try {

            list_SellingPriceMaster.clear();

            Cursor cursor = DatabaseConstants.getAllDataFromTBL(POSActivity.this, POS_SQL.getSQL_SellingPrice());

            if (cursor != null) {
                while (!cursor.isAfterLast()) {

                    int primaryuomrate = cursor.getInt(cursor.getColumnIndex("primaryuomrate"));
                    int minqty = cursor.getInt(cursor.getColumnIndex("minqty"));
                    String category = cursor.getString(cursor.getColumnIndex("category"));
                    String attributevalue = cursor.getString(cursor.getColumnIndex("attributevalue"));
                    String location = cursor.getString(cursor.getColumnIndex("location"));
                    String subcategory = cursor.getString(cursor.getColumnIndex("subcategory"));
                    String uniquekey = cursor.getString(cursor.getColumnIndex("uniquekey"));
                    String brand = cursor.getString(cursor.getColumnIndex("brand"));

                    int maxqty = cursor.getInt(cursor.getColumnIndex("maxqty"));
                    String customer = cursor.getString(cursor.getColumnIndex("customer"));

                    String channel = cursor.getString(cursor.getColumnIndex("channel"));
                    int stockuomrate = cursor.getInt(cursor.getColumnIndex("stockuomrate"));
                    // The secondaryrate column is passed as the last constructor argument and read
                    // back through getSecondaryrate.
                    int salesrate3 = cursor.getInt(cursor.getColumnIndex("secondaryrate"));

                    POS_SellingPriceModel obj = new POS_SellingPriceModel(primaryuomrate, minqty, category,
                            attributevalue, location, subcategory, uniquekey, brand, maxqty, customer,channel, stockuomrate, salesrate3);
                    list_SellingPriceMaster.add(obj);
                    cursor.moveToNext();
                }
                cursor.close();
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }

    }

    /**
     * Reloads free-item schemes. Each row pairs a trigger product, attribute and quantity range
     * with the free item's code, unit and quantity.
     */
    private void getFreeItemMaster() {

        try {

            list_FreeItemMaster.clear();

            Cursor cursor = DatabaseConstants.getAllDataFromTBL(POSActivity.this, POS_SQL.getSQL_FreeItem());

            if (cursor != null) {
                while (!cursor.isAfterLast()) {

                    String category = cursor.getString(cursor.getColumnIndex("category"));
                    String brand = cursor.getString(cursor.getColumnIndex("brand"));
                    String subcategory = cursor.getString(cursor.getColumnIndex("subcategory"));
                    String attributevalue = cursor.getString(cursor.getColumnIndex("attributevalue"));
                    String uomType = cursor.getString(cursor.getColumnIndex("uomtype"));
                    String channelname = cursor.getString(cursor.getColumnIndex("channel"));


                    int minqty = cursor.getInt(cursor.getColumnIndex("minqty"));
                    int maxqty = cursor.getInt(cursor.getColumnIndex("maxqty"));
                    String customer = cursor.getString(cursor.getColumnIndex("customer"));
                    int freeQty = cursor.getInt(cursor.getColumnIndex("freeqty"));
                    String location = cursor.getString(cursor.getColumnIndex("location"));


                    String uniquekey = cursor.getString(cursor.getColumnIndex("uniquekey"));
                    String freeItem = cursor.getString(cursor.getColumnIndex("freeitem"));


                    String fcategory = cursor.getString(cursor.getColumnIndex("fcategory"));
                    String fbrand = cursor.getString(cursor.getColumnIndex("fbrand"));
                    String fsubcategory = cursor.getString(cursor.getColumnIndex("fsubcategory"));

                    String ffattributevalue = cursor.getString(cursor.getColumnIndex("freeitemattribute"));

                    String ffuom = cursor.getString(cursor.getColumnIndex("fuom"));
                    String f_ItemCode = cursor.getString(cursor.getColumnIndex("fitemcode"));


                    POS_FreeItemModel obj = new POS_FreeItemModel(category, brand, subcategory, attributevalue, uomType, channelname, minqty, maxqty, customer, freeQty,
                            location, freeItem, uniquekey, fcategory, fbrand, fsubcategory, ffattributevalue, ffuom, f_ItemCode);
                    list_FreeItemMaster.add(obj);
                    cursor.moveToNext();
                }
                cursor.close();
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }

    }


    /**
     * Reloads per-unit discount rows, keyed like the selling prices and carrying a uomType and a
     * discount type.
     */
    private void getDiscount_perItemMaster() {

        try {

            list_DiscountPricemMaster.clear();

            Cursor cursor = DatabaseConstants.getAllDataFromTBL(POSActivity.this, POS_SQL.getSQL_DiscountPrice());

            if (cursor != null) {
                while (!cursor.isAfterLast()) {

                    String category = cursor.getString(cursor.getColumnIndex("category"));
                    String brand = cursor.getString(cursor.getColumnIndex("brand"));
                    String subcategory = cursor.getString(cursor.getColumnIndex("subcategory"));
                    String attributevalue = cursor.getString(cursor.getColumnIndex("attributevalue"));
                    String uomType = cursor.getString(cursor.getColumnIndex("uomtype"));
                    String channelname = cursor.getString(cursor.getColumnIndex("channel"));


                    int minqty = cursor.getInt(cursor.getColumnIndex("minqty"));
                    int maxqty = cursor.getInt(cursor.getColumnIndex("maxqty"));
                    String customer = cursor.getString(cursor.getColumnIndex("customer"));
                    int discount = cursor.getInt(cursor.getColumnIndex("discount"));
                    String location = cursor.getString(cursor.getColumnIndex("location"));
                    String discount_type = cursor.getString(cursor.getColumnIndex("discounttype"));
                    String uniquekey = cursor.getString(cursor.getColumnIndex("uniquekey"));


                    POS_DiscountPriceModel obj = new POS_DiscountPriceModel(category, brand, subcategory, attributevalue, uomType, channelname, minqty, maxqty,
                            customer, discount, location, discount_type, uniquekey);
                    list_DiscountPricemMaster.add(obj);
                    cursor.moveToNext();
                }
                cursor.close();
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }

    }

    /**
     * Reloads bill-level discount bands, each with an amount range, customer, channel and discount
     * type.
     */
    private void getValuedDiscountMaster() {
        try {

            list_ValuedDiscountMaster.clear();

            Cursor cursor = DatabaseConstants.getAllDataFromTBL(POSActivity.this, POS_SQL.getSQL_ValuedDiscount());

            if (cursor != null) {
                while (!cursor.isAfterLast()) {

                    String channel = cursor.getString(cursor.getColumnIndex("channel"));
                    int minAmount = cursor.getInt(cursor.getColumnIndex("minamt"));
                    int maxAmount = cursor.getInt(cursor.getColumnIndex("maxamt"));
                    String customer = cursor.getString(cursor.getColumnIndex("customer"));
                    int discount = cursor.getInt(cursor.getColumnIndex("discount"));
                    String location = cursor.getString(cursor.getColumnIndex("location"));


                    String discountType = cursor.getString(cursor.getColumnIndex("discounttype"));
                    String uniquekey = cursor.getString(cursor.getColumnIndex("uniquekey"));


                    POS_ValuedDiscountModel obj = new POS_ValuedDiscountModel(channel, minAmount, maxAmount, customer, discount,
                            location, discountType, uniquekey);
                    list_ValuedDiscountMaster.add(obj);
                    cursor.moveToNext();
                }
                cursor.close();
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Reloads batch stock rows and records each item code in set_InStock_ItemCode for the product
     * grid filter.
     */
    private void getInStockMaster() {
        try {

            list_InStockMaster.clear();

            Cursor cursor = DatabaseConstants.getAllDataFromTBL(POSActivity.this, POS_SQL.getSQL_InStock());

            if (cursor != null) {
                while (!cursor.isAfterLast()) {

                    String batchdate = cursor.getString(cursor.getColumnIndex("batchdate"));
                    int Instockqty = cursor.getInt(cursor.getColumnIndex("batchstockqty"));
                    String location = cursor.getString(cursor.getColumnIndex("location"));
                    String batchname = cursor.getString(cursor.getColumnIndex("batch"));
                    String uniquekey = cursor.getString(cursor.getColumnIndex("uniquekey"));
                    int batchstockrate = cursor.getInt(cursor.getColumnIndex("batchstockrate"));
                    String expirydate = cursor.getString(cursor.getColumnIndex("expirydate"));
                    String itemcode = cursor.getString(cursor.getColumnIndex("itemcode"));
                    int batchstockvalue = cursor.getInt(cursor.getColumnIndex("batchstockvalue"));

                    int mainStock = cursor.getInt(cursor.getColumnIndex("mainqty"));
                    int invoiceStock = cursor.getInt(cursor.getColumnIndex("invoiceqty"));
                    int availableStock = cursor.getInt(cursor.getColumnIndex("availableqty"));

                    POS_InStockModel obj = new POS_InStockModel(batchdate, Instockqty, location, batchname, uniquekey, batchstockrate,
                            expirydate, itemcode, batchstockvalue, mainStock, invoiceStock, availableStock);
                    list_InStockMaster.add(obj);
                    set_InStock_ItemCode.add(itemcode);

                    cursor.moveToNext();
                }
                cursor.close();
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }

    }

    /**
     * Builds the selected product's batch list from its in-stock rows. Each batch starts with zero
     * ordered counts and its available stock broken into units.
     */
    private void populateCurrentBatchList() {


        ArrayList<POS_InStockModel> filtered_InStockList = (ArrayList<POS_InStockModel>)
                Stream.stream(list_InStockMaster)
                        .filter(elt -> elt.getItemcode().equalsIgnoreCase(selectedProduct.getItemcode()))
                        .collect(ToList.toList());

        ArrayList<POS_BatchModel> currentBatchList = new ArrayList<>();
        for (int i = 0; i < filtered_InStockList.size(); i++) {
            POS_InStockModel instock_Model = filtered_InStockList.get(i);

            int availableStock = instock_Model.getAvailableStock();
            JSONObject obj = getQuantity_UOM(availableStock);


            // The invoice and main quantities are captured now; updateStock_inv later computes the
            // new stock from these figures.
            POS_BatchModel batchModel = new POS_BatchModel(instock_Model.getUniquekey(), instock_Model.getItemcode(),
                    instock_Model.getBatch(), 0, 0, 0, instock_Model.getAvailableStock(), obj, instock_Model.getInvoiceStock(), instock_Model.getMainStock());
            currentBatchList.add(batchModel);
        }


        selectedProduct.setCurrentBatchList(currentBatchList);
    }

    /**
     * Breaks a base-unit stock figure into whole primary packs, whole secondary packs of the
     * remainder, and the leftover. Example: pack sizes 12 and 6 with 29 available give 2, 0 and 5.
     */
    private JSONObject getQuantity_UOM(int availableStock) {
        JSONObject obj = new JSONObject();

        try {

            int packSizePrimary = selectedProduct.getPrimarypacksize();
            int packSizeSecondary = selectedProduct.getSecondarypacksize();
            int packSizeTertiary = selectedProduct.getTertiarypacksize();
            // A zero pack size throws ArithmeticException before any put, and the catch returns an
            // empty object.
            int availableStockQtyPrimary = availableStock / packSizePrimary;

            int availableStockQtySecondary = (availableStock - (availableStockQtyPrimary * packSizePrimary)) / packSizeSecondary;
            // The tertiary figure is the remainder in base units; it is not divided by the
            // tertiary pack size.
            int availableStockQtyTertiary = availableStock - ((availableStock / packSizePrimary) * packSizePrimary) - (((availableStock - ((availableStock / packSizePrimary) * packSizePrimary)) / packSizeSecondary) * packSizeSecondary);


            obj.put(P_Qty, availableStockQtyPrimary);
            obj.put(S_Qty, availableStockQtySecondary);
            obj.put(T_Qty, availableStockQtyTertiary);
        } catch (Exception e) {

            e.printStackTrace();
        }
        return obj;
    }

    /**
     * Totals each unit's stock across all batches for the Quantity tab and removes, from the
     * product's own quantity list, any unit with no stock at all. The removal persists on the
     * product object.
     */
    private JSONObject geTotalUOM_qty() {
        JSONObject obj = new JSONObject();

        try {
            int totalP_Qty = 0;
            int totalS_Qty = 0;
            int totalT_Qty = 0;
            for (int i = 0; i < selectedProduct.getCurrentBatchList().size(); i++) {
                totalP_Qty += selectedProduct.getCurrentBatchList().get(i).getQty_UOM().getInt(P_Qty);
                totalS_Qty += selectedProduct.getCurrentBatchList().get(i).getQty_UOM().getInt(S_Qty);
                totalT_Qty += selectedProduct.getCurrentBatchList().get(i).getQty_UOM().getInt(T_Qty);
            }


            // Example: batches holding 2-0-5 and 1-0-0 give totals 3, 0 and 5, so the Secondary
            // row is removed.
            obj.put(P_Qty, totalP_Qty);
            obj.put(S_Qty, totalS_Qty);
            obj.put(T_Qty, totalT_Qty);


            // A removal shifts later rows down, so the index is reset rather than left to run on
            // past the shifted rows. After a removal the scan restarts from the first row.
            for (int i = 0; i < selectedProduct.getProductQuantity().size(); i++) {
                if (selectedProduct.getProductQuantity().get(i).getName().equalsIgnoreCase(P_Qty) && totalP_Qty == 0) {
                    selectedProduct.getProductQuantity().remove(i);
                    i = -1;
                    continue;
                }
                if (selectedProduct.getProductQuantity().get(i).getName().equalsIgnoreCase(S_Qty) && totalS_Qty == 0) {
                    selectedProduct.getProductQuantity().remove(i);
                    i = -1;
                    continue;
                }
                if (selectedProduct.getProductQuantity().get(i).getName().equalsIgnoreCase(T_Qty) && totalT_Qty == 0) {
                    selectedProduct.getProductQuantity().remove(i);
                    i = -1;
                    continue;
                }

            }


        } catch (JSONException e) {
            e.printStackTrace();
        }

        return obj;
    }

    /**
     * True only when the batch counts for each unit add up exactly to the ordered counts passed
     * in.
     */
    private boolean isBatchQuantityValid(int p, int s, int t) {
        boolean isValid = false;
        int p_Batch = 0;
        int s_Batch = 0;
        int t_Batch = 0;

        for (int i = 0; i < selectedProduct.getCurrentBatchList().size(); i++) {
            p_Batch += selectedProduct.getCurrentBatchList().get(i).getPrimaryQty();
            s_Batch += selectedProduct.getCurrentBatchList().get(i).getSecQty();
            t_Batch += selectedProduct.getCurrentBatchList().get(i).getTQty();
        }


        if (p == p_Batch && s == s_Batch && t == t_Batch) {
            isValid = true;
        }

        return isValid;
    }

    /**
     * For each batch of a saved line, adds its ordered base units to invoiceqty, sets availableqty
     * to main minus the new invoice quantity, and logs the movement in pos_batchwise_invoiceqty.
     * Batches with zero counts are written too.
     */
    private void updateStock_inv(POS_ProductModel posProductModel, String invoiceNo) {


        for (int i = 0; i < posProductModel.getCurrentBatchList().size(); i++) {
            POS_BatchModel posBatchModel = posProductModel.getCurrentBatchList().get(i);

            // Example: 2 primary at pack 12 plus 3 secondary at pack 1 give 27 base units for this
            // batch.
            int p_Qty = posBatchModel.getPrimaryQty() * posProductModel.getPrimarypacksize();
            int s_Qty = posBatchModel.getSecQty() * posProductModel.getSecondarypacksize();
            int t_Qty = posBatchModel.getTQty() * posProductModel.getTertiarypacksize();


            int oldInvoiceQty = posBatchModel.getInvoice_Stock();
            int totalInvoiceQty = p_Qty + s_Qty + t_Qty;
            int updateInvoice = oldInvoiceQty + totalInvoiceQty;
            String uniquekey = posBatchModel.getUniqueKey();
            int mainStock = posBatchModel.getMain_Qty();
            // Example: main 100, earlier invoice 40 and 27 new give invoiceqty 67 and availableqty
            // 33.
            int updatedAvailableStock = mainStock - updateInvoice;

            String condition = "uniquekey = '" + uniquekey + "'";
            ContentValues cv = new ContentValues();

            cv.put("invoiceqty", updateInvoice);
            cv.put("availableqty", updatedAvailableStock);

            DatabaseConstants.updateDataToSqlite(POSActivity.this, "INSTOCK", cv, condition);

            //New Table for invoice batchwise
            ContentValues cv1 = new ContentValues();
            cv1.put("invoiceno", invoiceNo);
            cv1.put("instockuniquekey", uniquekey);
            cv1.put("invoiceqty", totalInvoiceQty);
            cv1.put("remarks", "INVOICE");
            DatabaseConstants.insertDataToSqlite(POSActivity.this, "pos_batchwise_invoiceqty", cv1);

        }

    }

    private void updateStock_Freeitem(POS_InvoiceCartItemModel cartItemModel, String invoiceNo) {
        try {
            for (int i = 0; i < cartItemModel.getFreeItemList().size(); i++) {
                POS_FreeItemModel posFreeItemModel = cartItemModel.getFreeItemList().get(i);

                String f_Uom = posFreeItemModel.getF_uom();
                int final_fQty = posFreeItemModel.getFinal_freeItemQty();
                String f_itemcode = posFreeItemModel.getF_ItemCode();
                int packSize = getFreeItem_PackSize(f_itemcode, f_Uom);

                // The whole free quantity, in base units, is taken from the single stock row that
                // this call returns.
                final_fQty = final_fQty * packSize;
                JSONObject jsonObject = DatabaseConstants.POS_getAvailableqty_Instock_FreeItem(POSActivity.this, f_itemcode, final_fQty);
                // Missing keys in the returned object throw JSONException; the catch then skips
                // this and all later free items of the line.
                int availableQty = jsonObject.getInt("availableqty");
                int invoiceQty = jsonObject.getInt("invoiceqty");
                jsonObject.getString("batch");
                String unique = jsonObject.getString("uniquekey");

                String conditionPrimary = "uniquekey = '" + unique + "'";
                ContentValues cv = new ContentValues();

                // The free quantity is added to invoiceqty and taken from availableqty of that one
                // row.
                cv.put("invoiceqty", invoiceQty + final_fQty);

                cv.put("availableqty", availableQty - final_fQty);

                DatabaseConstants.updateDataToSqlite(POSActivity.this, "INSTOCK", cv, conditionPrimary);

                //New Table for invoice batchwise
                ContentValues cv1 = new ContentValues();
                // Logged with remarks FREEITEM so free-item movements can be told apart from
                // INVOICE rows.
                cv1.put("invoiceno", invoiceNo);
                cv1.put("instockuniquekey", unique);
                cv1.put("invoiceqty", final_fQty);
                cv1.put("remarks", "FREEITEM");
                DatabaseConstants.insertDataToSqlite(POSActivity.this, "pos_batchwise_invoiceqty", cv1);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /*Initializing of all Masters */
    private void initialize_POS_Masters() {

        // Order matters: categories load before brands, which read them; products load before
        // stock, whose item codes the grid filter uses. Attribute, price, free-item and discount
        // masters are only read once a dialog opens.
        getChannelMaster();
        getCategoryMaster();
        getBrandMaster();
        getCustomerMaster();
        getProductMaster();
        getInStockMaster();

        getAttributeNameMaster();
        getAttributeValueMaster();
        getSellingPriceMaster();
        getFreeItemMaster();

        getDiscount_perItemMaster();
        getValuedDiscountMaster();
    }

    /**
     * Shows the given cart lines in a plain dialog through FreeItemAdapter.
     */
    private void createDialogeforFreeItem(ArrayList<POS_InvoiceCartItemModel> arrayList) {
        try {
            View view = (View) LayoutInflater.from(POSActivity.this).inflate(R.layout.layout_freeitem_main, null);
            final ListView lv_freeItemList = view.findViewById(R.id.rv_freeitem);
            lv_freeItemList.setAdapter(new FreeItemAdapter(POSActivity.this, R.layout.layout_freeitem, arrayList));

            final AlertDialog.Builder builder2 = new AlertDialog.Builder(POSActivity.this);
            builder2.setTitle("Free Items");
            builder2.setView(view);

            final AlertDialog mAlertDialog = builder2.create();
            mAlertDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Returns the bill discount for a cart amount. Rows must match the customer or "ALL" and the
     * channel or "ALL". Exact customer and channel rows are preferred, then "ALL" customer with
     * the exact channel, then "ALL" for both.
     */
    private double getValuedDiscount_amount(double totalAmount) {
        ArrayList<POS_ValuedDiscountModel> filteredList = new ArrayList<>();
        ArrayList<POS_ValuedDiscountModel> filteredList2 = new ArrayList<>();
        ArrayList<POS_ValuedDiscountModel> filteredList3 = new ArrayList<>();



        if (list_ValuedDiscountMaster.size() > 0) {

            filteredList = (ArrayList<POS_ValuedDiscountModel>) Stream.stream(list_ValuedDiscountMaster)
                    .filter(elt -> elt.getCustomer().equalsIgnoreCase(selected_CustomerName) || elt.getCustomer().equalsIgnoreCase("ALL"))
                    .filter(elt -> elt.getChannel().equalsIgnoreCase(tv_ChannelName.getText().toString()) ||
                            elt.getChannel().equalsIgnoreCase("ALL")
                    )
                    .collect(ToList.toList());

            if (filteredList.size() > 0) {

                filteredList2 = (ArrayList<POS_ValuedDiscountModel>) Stream.stream(filteredList)
                        .filter(elt -> elt.getCustomer().equalsIgnoreCase(selected_CustomerName))
                        .filter(elt -> elt.getChannel().equalsIgnoreCase(tv_ChannelName.getText().toString()))
                        .collect(ToList.toList());

                // When even the "ALL"/"ALL" step finds nothing, the list stays empty and the
                // discount is 0.
                if (filteredList2.size() <= 0) {

                    filteredList2 = (ArrayList<POS_ValuedDiscountModel>) Stream.stream(filteredList)
                            .filter(elt -> elt.getCustomer().equalsIgnoreCase("ALL"))
                            .filter(elt -> elt.getChannel().equalsIgnoreCase(tv_ChannelName.getText().toString()))
                            .collect(ToList.toList());

                    if (filteredList2.size() <= 0) {

                        filteredList3 = (ArrayList<POS_ValuedDiscountModel>) Stream.stream(filteredList)
                                .filter(elt -> elt.getCustomer().equalsIgnoreCase("ALL"))
                                .filter(elt -> elt.getChannel().equalsIgnoreCase("ALL"))
                                .collect(ToList.toList());

                        if (filteredList3.size() > 0) {
                            filteredList2 = filteredList3;
                        }

                    }

                }
            }
        }


        double totalDiscount = 0;

        // Valued discount on the bill amount
        if (filteredList2.size() > 0) {
            for (int i = 0; i < filteredList2.size(); i++) {
                int min = filteredList2.get(i).getMinAmount();
                int max = filteredList2.get(i).getMaxAmount();
                String discountType = filteredList2.get(i).getDiscounttype();
                double discount = filteredList2.get(i).getDiscount();

                // The first band whose range holds the amount is used and the loop stops.
                if (totalAmount >= min && totalAmount <= max) {
                    if (discountType.equalsIgnoreCase("Lump-sum")) {
                        totalDiscount = discount;
                    } else if (discountType.equalsIgnoreCase("discount")) {
                        // Percentage type: 10 on 1156 gives 115.6. A discount type other than
                        // "Lump-sum" or "discount" leaves the discount at 0.
                        totalDiscount = totalAmount * (discount / 100);
                    }
                    break;
                }
            }
        }

        return totalDiscount;
    }

}
