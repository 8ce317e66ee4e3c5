package com.jalvono.axpertmobile.ui;

import android.app.Dialog;
import android.app.SearchManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.view.MenuItemCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalvono.axpertmobile.R;
import com.jalvono.axpertmobile.dal.DatabaseConstants;
import com.jalvono.axpertmobile.model.MainListviewmodel;
import com.jalvono.axpertmobile.utils.AxmIo;
import com.jalvono.axpertmobile.utils.CommonUtils;
import com.jalvono.axpertmobile.utils.Const;
import com.jalvono.axpertmobile.utils.Listviewspinner;
import com.jalvono.axpertmobile.utils.Network.RetrofitResultInterface;
import com.amulyakhare.textdrawable.TextDrawable;
import com.amulyakhare.textdrawable.util.ColorGenerator;
import com.drivemode.android.typeface.TypefaceHelper;
import com.google.gson.JsonObject;
import com.toptoche.searchablespinnerlibrary.SearchableSpinner;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Objects;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ListviewActivity extends AppCompatActivity implements SearchView.OnQueryTextListener {
    /**
     * True while the detail card replaces the list; onBackPressed and the up button check it to
     * return to the list instead of leaving the activity.
     */
    boolean isDetailView = false;
    /**
     * Structure name from the "structName" extra; it is sent to the list service, keys the saved
     * field selection in SQLite as TransID, and is passed on to FormActivity.
     */
    String structName_str_list = "";
    String structName_caption_list;
    AxmIo AXMInOut;
    /**
     * One header model per non-meta column of the response's headrow, in the order the JSON keys
     * are iterated; each carries the field name, caption, hide flag and display attributes.
     */
    ArrayList<MainListviewmodel> headrowLviewArrayList = new ArrayList<>();
    /**
     * One field-name-to-value map per data row, in response order; callers reach a row's map
     * through clickedPosition, which matches on the map's "rowno" value.
     */
    ArrayList<LinkedHashMap<String, String>> LviewrowArraylist = new ArrayList<>();
    /**
     * Row numbers of the rows currently shown; its size is the adapter's item count, and the
     * adapter filter rebuilds it from the matching models.
     */
    ArrayList<String> rownoArraylist = new ArrayList<>();
    /**
     * Record ids kept parallel to rownoArraylist, so a tap at adapter position p opens the record
     * at recordidlist.get(p).
     */
    ArrayList<String> recordidlist = new ArrayList<>();
    ArrayList<MainListviewmodel> selectionitemlist = new ArrayList<>();
    String searchString = "";
    ArrayList<MainListviewmodel> hmdatalist = new ArrayList<>();

    /**
     * One search model per data row, holding its row number and record id and, once
     * setListviewModelValues has run, the values of the three chosen fields; this is the full set
     * the adapter filter searches.
     */
    ArrayList<MainListviewmodel> listviewarraylist = new ArrayList<>();
    /**
     * Field names of the visible columns, parallel to resulttypecaptionlist: spinner position i
     * shows caption i and stands for field i.
     */
    ArrayList<String> lvselectionfieldlist = new ArrayList<>();
    /**
     * Captions of the visible columns, which the three spinners display.
     */
    ArrayList<String> resulttypecaptionlist = new ArrayList<>();
    SearchableSpinner appCompatSpinnerprimarytitle, appCompatSpinnersecondarytitle, appCompatSpinnerdescription;
    List<MainListviewmodel> filteredModelList = new ArrayList<>();
    /**
     * Spinner positions last picked in the dialog, passed along when the selection is saved.
     */
    int primaryposition = 0, secondaryposition = 0, descriptionposition = 0;
    Listviewspinner listviewspinner = new Listviewspinner();
    /**
     * The chosen field names in order primary, secondary, description; loaded from SQLite after
     * parsing or set by the Go button, and read at indices 0, 1 and 2 by the binding and
     * search-value code.
     */
    ArrayList<String> list_FilterdFLDName = new ArrayList<>();
    CardView dtl_cardView;
    LinearLayout lLayout_list_detailView;
    TextView txtVw_listview_empty;
    private MyListAdapter listAdapter;
    SearchView searchView;
    RecyclerView recyclerView;
    /**
     * Read from the "isGrid" extra; when true a row tap shows a toast instead of opening
     * FormActivity.
     */
    boolean isGrid_DC = false;
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_listrecycle);

        Toolbar toolbar = findViewById(R.id.toolbar_listviewrecycle);
        toolbar.setTitleTextColor(Color.WHITE);

        setSupportActionBar(toolbar);

        // The back arrow is tinted white so it matches the white title on the dark toolbar.
        Drawable upArrow = getResources().getDrawable(R.drawable.ic_arrw_back);

        upArrow.setColorFilter(Color.parseColor("#FFFFFF"), PorterDuff.Mode.SRC_ATOP);
        getSupportActionBar().setHomeAsUpIndicator(upArrow);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        toolbar.setBackgroundResource(R.color.colorPrimaryDark);
        toolbar.setVisibility(View.VISIBLE);

        // The list starts with a vertical LinearLayoutManager and no adapter; an adapter is set
        // only once a field selection exists.
        recyclerView = findViewById(R.id.recycler_view);
        dtl_cardView = findViewById(R.id.itemCardViewlist);

        recyclerView.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);

        txtVw_listview_empty = (TextView) findViewById(R.id.txtVw_listview_empty);
        lLayout_list_detailView = (LinearLayout) findViewById(R.id.lLayout_list_detailView);

        // getExtras() is used without a null check, so the launching intent must carry extras; a
        // missing "isGrid" reads as false.
        Bundle extras = getIntent().getExtras();
        structName_str_list = extras.getString("structName");
        structName_caption_list = extras.getString("structName_caption");
        isGrid_DC = extras.getBoolean("isGrid");

        System.out.println("StructNAme_str_list" + structName_str_list);

        // The views used by parseLviewJson, recyclerView and txtVw_listview_empty, are looked up
        // above, before the service call whose success callback reaches it.
        makeGetLViewServiceCall();
        setTitle(structName_caption_list);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The settings item reopens the field-selection dialog with flag true so it is shown; the
        // search item's action view drives filtering through this activity's query listener.
        getMenuInflater().inflate(R.menu.menu_listview, menu);
        final MenuItem searchitem = menu.findItem(R.id.action_search);
        MenuItem lviewSettingsMenuItem = menu.findItem(R.id.action_settings_listview);
        lviewSettingsMenuItem.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem m) {
                Listviewsettingspopupwindow(lvselectionfieldlist, true);
                return true;
            }
        });

        searchView = (SearchView) MenuItemCompat
                .getActionView(searchitem);

        SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);
        searchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));
        // This false setting is overridden just below, so on the API levels checked there the
        // search view starts collapsed to its icon.
        searchView.setIconifiedByDefault(false);
        final TextView searchText = (TextView) searchView.findViewById(R.id.search_src_text);
        searchText.setTextColor(Color.parseColor("#FFFFFF"));
        searchText.setHintTextColor(Color.parseColor("#FFFFFF"));
        searchText.setHint("Search ...");
        searchView.setOnQueryTextListener(this);
        // setIconifiedByDefault(true) replaces the earlier false, and the close button is rewired
        // to collapse both the search view and its menu item.
        if (Build.VERSION.SDK_INT >= 11) {
            searchView.setIconifiedByDefault(true);
            final EditText et = (EditText) findViewById(R.id.search_src_text);
            ImageView closebtn = (ImageView) searchView.findViewById(R.id.search_close_btn);

            searchView.setOnSearchClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    System.out.println("clickedonsearch");
                }
            });

            // Collapsing the menu item as well as the view hides the search field entirely rather
            // than just clearing its text.
            closebtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    searchView.onActionViewCollapsed();
                    searchitem.collapseActionView();

                }
            });
        }

        // Both callbacks return true, so the search item is allowed to expand and collapse
        // normally.
        MenuItemCompat.setOnActionExpandListener(searchitem, new MenuItemCompat.OnActionExpandListener() {
            @Override
            public boolean onMenuItemActionCollapse(MenuItem item) {
                System.out.println("setOnActionExpandListener : collapse");
                return true;
            }

            @Override
            public boolean onMenuItemActionExpand(MenuItem item) {
                System.out.println("setOnActionExpandListener : Expand");
                return true;
            }
        });


        return super.onCreateOptionsMenu(menu);

    }

    /**
     * Returning false leaves submit to SearchView's default handling; filtering happens on every
     * text change instead.
     */
    @Override
    public boolean onQueryTextSubmit(String query) {
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // listAdapter stays null until a field selection exists, either loaded after parsing or
        // made with Go, so typing before then filters nothing.
        if (listAdapter != null) {
            listAdapter.getFilter().filter(newText);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up button mirrors onBackPressed: in the detail view it restores the list instead of
        // leaving the activity.
        if (item.getItemId() == android.R.id.home) {
            if (isDetailView) {
                dtl_cardView.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
                invalidateOptionsMenu();
                isDetailView = false;

            } else {
                super.onBackPressed();
            }
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Builds the field-selection dialog with three searchable spinners; flag only decides whether
     * it is shown. With flag false the dialog is still built, which assigns the three spinner
     * fields and fills them, so parseLviewJson can set default selections without showing
     * anything. Each spinner listener writes one field name into a fresh Selectionlistmodel, and
     * Go saves that model and rebuilds the list.
     */
    private void Listviewsettingspopupwindow(final ArrayList<String> Lviewselectionfieldlist, boolean flag) {
        try {
            final Dialog dialog = new Dialog(this, R.style.question_dialog);
            dialog.getWindow().setBackgroundDrawableResource(R.drawable.customparambkg);
            dialog.setContentView(R.layout.activity_listiview_settings);

            Display display = getWindowManager().getDefaultDisplay();
            Point size = new Point();
            display.getSize(size);
            int width = size.x;
            Window window = dialog.getWindow();
            // The dialog takes 89% of the display width; for a 1080-pixel-wide display that is
            // (int) 961.2 = 961 pixels.
            int popwidth = (int) (width * 0.89);
            window.setLayout(popwidth, LinearLayout.LayoutParams.WRAP_CONTENT);
            dialog.setTitle("Field Selection");
            // Back and outside touches are ignored, so the dialog closes only through Go or
            // Cancel.
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            // Holds the three field names picked in this dialog; each spinner listener fills one
            // of them.
            final MainListviewmodel Selectionlistmodel = new MainListviewmodel();
            appCompatSpinnerprimarytitle = (SearchableSpinner) dialog.findViewById(R.id.lv_settings_primarytitle);
            appCompatSpinnersecondarytitle = (SearchableSpinner) dialog.findViewById(R.id.lv_settings_secondarytitle);
            appCompatSpinnerdescription = (SearchableSpinner) dialog.findViewById(R.id.lv_settings_decription);


            // Spinners show captions from resulttypecaptionlist, with defaults taken from the
            // current list_FilterdFLDName.
            PopulateListviewspinnervalues(resulttypecaptionlist, Lviewselectionfieldlist);
            appCompatSpinnerprimarytitle.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int selectedposition, long id) {
                    try {
                        String selected = adapterView.getItemAtPosition(selectedposition).toString();
                        // The position is mapped to a field name by index, which works because
                        // parseLviewJson adds to the caption list and the field list together,
                        // keeping them parallel.
                        String keyselected = Lviewselectionfieldlist.get(selectedposition);
                        Selectionlistmodel.setLviewprimaryselection(keyselected);
                        primaryposition = selectedposition;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {
                }
            });


            appCompatSpinnersecondarytitle.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                    try {
                        String selected = adapterView.getItemAtPosition(i).toString();
                        String keyselected = Lviewselectionfieldlist.get(i);
                        Selectionlistmodel.setLviewsecondaryselection(keyselected);
                        secondaryposition = i;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {

                }
            });

            appCompatSpinnerdescription.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override

                public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                    try {
                        String selected = adapterView.getItemAtPosition(i).toString();
                        String keyselected = Lviewselectionfieldlist.get(i);
                        Selectionlistmodel.setLviewdescriptionselection(keyselected);
                        descriptionposition = i;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {

                }
            });
            // Each build of the dialog appends its selection model here.
            selectionitemlist.add(Selectionlistmodel);
            final Button goButton = (Button) dialog.findViewById(R.id.btn_pDialoglvBtn);
            final Button cancelButton = (Button) dialog.findViewById(R.id.btn_pDialogcancellvBtn);
            // The listeners below are attached whether or not the dialog is shown.
            if (flag) {
                dialog.show();
            }
            goButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        // Saves the selection, then inserts the three field names at indices 0 to
                        // 2; entries already in the list are pushed past index 2, where nothing
                        // reads them.
                        InsertListviewDatatosqlite(Selectionlistmodel, primaryposition, secondaryposition, descriptionposition);
                        list_FilterdFLDName.add(0, Selectionlistmodel.getLviewprimaryselection());
                        list_FilterdFLDName.add(1, Selectionlistmodel.getLviewsecondaryselection());
                        list_FilterdFLDName.add(2, Selectionlistmodel.getLviewdescriptionselection());
                        // The search models must get the new fields' values before the adapter is
                        // made, or the search would still match the old fields.
                        setListviewModelValues();
                        listAdapter = new MyListAdapter(ListviewActivity.this, LviewrowArraylist, headrowLviewArrayList, rownoArraylist);
                        recyclerView.setAdapter(listAdapter);

                        dialog.dismiss();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

            cancelButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Cancel saves nothing; on a first load with no saved selection no adapter has
                    // been set, so the list shows no rows.
                    dialog.dismiss();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Fills the three spinners with the captions and preselects each one at the index of its
     * current chosen field. With no selection yet all three lookups find no match and -1 is passed
     * on as the default position.
     */
    private void PopulateListviewspinnervalues(ArrayList<String> lvarraylist_caption, ArrayList<String> lvarraylist_fieldname) {
        String str_list_FilterdFLDName_primary = "", str_list_FilterdFLDName_secondary = "", str_list_FilterdFLDName_decription = "";
        ArrayAdapter resulttypeadapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, lvselectionfieldlist);
        String[] resulttype_caption_str = lvarraylist_caption.toArray(new String[0]);

        int sizelistFilterdFLDName = list_FilterdFLDName.size();
        // A non-empty selection list is read at indices 0 to 2, so it must hold at least three
        // entries.
        if (sizelistFilterdFLDName > 0) {
            str_list_FilterdFLDName_primary = list_FilterdFLDName.get(0);
            str_list_FilterdFLDName_secondary = list_FilterdFLDName.get(1);
            str_list_FilterdFLDName_decription = list_FilterdFLDName.get(2);
        }

        int defaultpositionprimary = toGetPositionForDefaultValue(lvarraylist_fieldname, str_list_FilterdFLDName_primary);
        int defaultpositionsecondary = toGetPositionForDefaultValue(lvarraylist_fieldname, str_list_FilterdFLDName_secondary);
        int defaultpositiondescription = toGetPositionForDefaultValue(lvarraylist_fieldname, str_list_FilterdFLDName_decription);

        listviewspinner.setAdapterData(ListviewActivity.this, resulttype_caption_str, defaultpositionprimary, appCompatSpinnerprimarytitle);
        listviewspinner.setAdapterData(ListviewActivity.this, resulttype_caption_str, defaultpositionsecondary, appCompatSpinnersecondarytitle);
        listviewspinner.setAdapterData(ListviewActivity.this, resulttype_caption_str, defaultpositiondescription, appCompatSpinnerdescription);

    }

    /**
     * Returns the first index whose field name equals str_fieldname exactly, case included, or -1
     * if none does. For ["name", "city"], "city" gives 1 while "City" gives -1.
     */
    private int toGetPositionForDefaultValue(ArrayList<String> arraylist_fieldname, String str_fieldname) {

        int selectedItemPosition = -1;
        for (int i = 0; i < arraylist_fieldname.size(); i++) {
            if (arraylist_fieldname.get(i).equals(str_fieldname)) {
                selectedItemPosition = i;
                break;
            }
        }

        return selectedItemPosition;
    }

    /**
     * Saves the chosen fields as an upsert keyed on structure name, user name and project name:
     * the row for that key is updated, and only when no row was updated is a new one inserted, so
     * repeated saves keep one row per key.
     */
    private void InsertListviewDatatosqlite(MainListviewmodel listviewmodel, int primaryposition, int secondaryposition, int descriptionosition) {
        try {
            ContentValues values = new ContentValues();
            values.put("TransID", structName_str_list);
            values.put("username", Const.BASE_USERNAME);
            values.put("projectName", Const.PROJECT_NAME);
            values.put("list_PrimaryTitle", listviewmodel.getLviewprimaryselection());
            values.put("list_secTitle", listviewmodel.getLviewsecondaryselection());
            values.put("list_Description", listviewmodel.getLviewdescriptionselection());
            // single quotes are doubled so the values stay inside their SQL literals
            int updaterowcount = DatabaseConstants.updateDataToSqlite(this, "AxmListView", values,
                    "TransID = '" + String.valueOf(structName_str_list).replace("'", "''")
                    + "' AND username = '" + String.valueOf(Const.BASE_USERNAME).replace("'", "''")
                    + "' AND projectName =  '" + String.valueOf(Const.PROJECT_NAME).replace("'", "''") + "'");
            // A count of zero means no saved row matched the key yet, so the first save for a
            // structure inserts and later saves update.
            if (updaterowcount <= 0) {
                DatabaseConstants.insertDataToSqlite(this, "AxmListView", values);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Expects an object whose "result" array holds entries with a "headrow" object and a "row"
     * array. Headrow keys other than the page meta keys become header models; each maps to an
     * object with optional width, dec, align, type, hlink, pop, hltype, map and hide attributes,
     * and the column caption sits under a key equal to the column's own name. Rows become field
     * maps and search models. After parsing, the saved selection decides whether the list is shown
     * at once or the selection dialog opens.
     */
    private void parseLviewJson(JSONObject responseObject) throws JSONException {
        try {

            JSONArray resultArray = responseObject.getJSONArray("result");
            for (int i = 0; i < resultArray.length(); i++) {
                JSONObject jsonObject = resultArray.getJSONObject(i);
                JSONObject headrow = jsonObject.getJSONObject("headrow");

                String totalrow = headrow.getString("totalrows");
                String datarows = headrow.getString("datarows");

                // The header list and the row map list are replaced for each result entry, while
                // the spinner lists, row numbers, record ids and search models keep growing across
                // entries.
                headrowLviewArrayList = new ArrayList<>();
                Iterator<String> stringIterator = headrow.keys();
                while (stringIterator.hasNext()) {
                    String keycaption = "";
                    String elementKey = stringIterator.next();
                    // These keys describe the page rather than a column, so they get no header
                    // model.
                    if (elementKey.equalsIgnoreCase("pagesize") || elementKey.equalsIgnoreCase("axrowtype") || elementKey.equalsIgnoreCase("axp__font") ||
                            elementKey.equalsIgnoreCase("reccount") || elementKey.equalsIgnoreCase("totalrows") ||
                            elementKey.equalsIgnoreCase("datarows")) {
                        Log.v("categorykeyhyperlink", elementKey);
                    } else {
                        MainListviewmodel headerlviewmodel = new MainListviewmodel();
                        Log.v("cateelsekeyhyperlink", elementKey);
                        if (headrow.has(elementKey)) {
                            System.out.println("headRowObjInside:: " + headrow.toString());

                            // getJSONObject throws when a column's value is not an object; the
                            // outer catch then stops parsing, but the selection lookup after the
                            // try still runs.
                            JSONObject innerJObject = headrow.getJSONObject(elementKey);
                            System.out.println("innerJObject   : " + innerJObject);
                            headerlviewmodel.setListviewcaptionname(elementKey);
                            if (innerJObject.has("width")) {
                                String str_width = innerJObject.getString("width");
                                System.out.println("str_hlink" + str_width);
                                headerlviewmodel.setListviewwidth(str_width);
                            }
                            if (innerJObject.has("dec")) {
                                String str_dec = innerJObject.getString("dec");
                                headerlviewmodel.setListviewdec(str_dec);
                            }
                            if (innerJObject.has("align")) {
                                String str_align = innerJObject.getString("align");
                                headerlviewmodel.setListviewalign(str_align);
                            }
                            if (innerJObject.has("type")) {
                                String str_type = innerJObject.getString("type");
                                headerlviewmodel.setListviewtype(str_type);
                            }
                            if (innerJObject.has("hlink")) {
                                String str_hlink = innerJObject.getString("hlink");
                                System.out.println("str_hlink" + str_hlink);
                                headerlviewmodel.setListviewhlink(str_hlink);
                            }
                            if (innerJObject.has("pop")) {
                                String str_pop = innerJObject.getString("pop");
                                headerlviewmodel.setListviewpop(str_pop);
                            }
                            if (innerJObject.has("hltype")) {
                                String str_hltype = innerJObject.getString("hltype");
                                headerlviewmodel.setListviewhltype(str_hltype);
                            }
                            if (innerJObject.has("map")) {
                                String str_map = innerJObject.getString("map");
                                headerlviewmodel.setListviewmap(str_map);
                            }
                            // Holds the hide flag; it stays empty when "hide" is absent, so such a
                            // column is neither offered in the spinners nor given a caption.
                            String str_let = "";
                            if (innerJObject.has("hide")) {
                                String str_hide = innerJObject.getString("hide");
                                headerlviewmodel.setListviewhide(str_hide);
                                str_let = str_hide;
                            }

                            if (innerJObject.has(elementKey)) {
                                System.out.println("keycaption" + innerJObject.getString(elementKey));
                                keycaption = innerJObject.getString(elementKey);
                                // Only columns whose hide is "false" go into the spinner lists,
                                // and caption and field name are added in the same step so the two
                                // lists stay parallel.
                                if (str_let.toLowerCase().equalsIgnoreCase("false")) {
                                    resulttypecaptionlist.add(keycaption);
                                    lvselectionfieldlist.add(elementKey);
                                    headerlviewmodel.setListviewcaption(keycaption);

                                }
                            }

                            // Every non-meta column gets a header model, hidden or not; the
                            // adapter and detail view check the hide flag themselves.
                            headrowLviewArrayList.add(headerlviewmodel);
                        }
                    }
                }
                // The "row" array is read before the counts are checked, so a response without it
                // throws even when both counts are "0".
                JSONArray dataArray = jsonObject.getJSONArray("row");
                LviewrowArraylist = new ArrayList<>();

                // Both counts "0" show the empty-state text in place of the list; otherwise every
                // element of "row" is parsed, whatever the counts say.
                if (totalrow.equalsIgnoreCase("0") && datarows.equalsIgnoreCase("0")) {
                    LviewrowArraylist.clear();
                    recyclerView.setVisibility(View.GONE);
                    txtVw_listview_empty.setVisibility(View.VISIBLE);
                } else {
                    for (int j = 0; j < dataArray.length(); j++) {
                        String str_rowno = "", str_recid = "";
                        JSONObject dataObject = dataArray.getJSONObject(j);

                        // A row without "rowno" or "recordid" gets an empty string for that value.
                        if (dataObject.has("rowno")) {
                            str_rowno = dataObject.getString("rowno");
                        }
                        // One model is made a row, and the search filters these models.
                        MainListviewmodel lviewmodel = new MainListviewmodel();
                        lviewmodel.setListview_row_no(str_rowno);
                        if (dataObject.has("recordid")) {
                            str_recid = dataObject.getString("recordid");
                        }
                        lviewmodel.setListview_recId(str_recid);
                        recordidlist.add(str_recid);
                        rownoArraylist.add(str_rowno);
                        listviewarraylist.add(lviewmodel);
                        // The adapter and detail view look values up in this map by field name,
                        // and clickedPosition finds it by its "rowno" entry.
                        LinkedHashMap<String, String> hmnvdata = CommonUtils.iterateOverJSONListLinkedHashMap(dataObject, headrowLviewArrayList);
                        LviewrowArraylist.add(hmnvdata);
                    }

                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The saved selection is looked up by structure name; this runs even when parsing stopped
        // early on an exception.
        list_FilterdFLDName = DatabaseConstants.getlistviewselectionValue(this, structName_str_list);

        // With a saved selection the dialog is built hidden only to create and fill the spinners,
        // the search models get their values, and the adapter is attached; without one the dialog
        // is shown and the list waits for Go.
        if (list_FilterdFLDName.size() > 0) {
            Listviewsettingspopupwindow(lvselectionfieldlist, false);
            PopulateListviewspinnervalues(resulttypecaptionlist, lvselectionfieldlist);
            setListviewModelValues();
            listAdapter = new MyListAdapter(ListviewActivity.this, LviewrowArraylist, headrowLviewArrayList, rownoArraylist);
            recyclerView.setAdapter(listAdapter);
        } else {
            Listviewsettingspopupwindow(lvselectionfieldlist, true);
        }

    }

    /** Gives each row's model the values of the three chosen fields, which the search filters. */
    private void setListviewModelValues() {
        // Objects.toString turns a missing field or null value into "", so the filter's
        // toLowerCase calls never meet null. Example: with fields ["name", "city", "rowno"] and
        // row {rowno "3", name "Ann", city null}, the model gets "Ann", "" and "3".
        for (MainListviewmodel m : listviewarraylist) {
            // clickedPosition returns 0 when no map has this row number, so such a model takes the
            // first row's values.
            LinkedHashMap<String, String> row = LviewrowArraylist.get(clickedPosition(m.getListview_row_no()));
            m.setLviewdataprimary(Objects.toString(row.get(list_FilterdFLDName.get(0)), ""));
            m.setLviewdatasecondary(Objects.toString(row.get(list_FilterdFLDName.get(1)), ""));
            m.setLviewdatatertiary(Objects.toString(row.get(list_FilterdFLDName.get(2)), ""));
        }
    }

    /**
     * Fills the detail card with one "caption : value" line per visible column of the given row,
     * in header order: for each header model it scans the row map for the key equal to the
     * header's field name, ignoring case and surrounding spaces. The "rowno" field and columns
     * whose hide is not "false" are left out. Previous lines are removed first so each opening
     * shows only one row.
     */
    private void createDetaillistview(LinkedHashMap<String, String> hmData, ArrayList<MainListviewmodel> headRowAList) {
        lLayout_list_detailView.removeAllViews();
        // The options menu is rebuilt on entering the detail view, as it is again when leaving it.
        invalidateOptionsMenu();

        for (int itr = 0; itr < headRowAList.size(); itr++) {

            String str_dtl_fieldName = headRowAList.get(itr).getListviewcaptionname();
            String str_dtl_keyCaption = headRowAList.get(itr).getListviewcaption();
            final String str_dtl_hidden = headRowAList.get(itr).getListviewhide();

            if (hmData.size() > 0) {

                Set<String> strings = hmData.keySet();

                for (String str_Dtlreportkey : strings) {

                    final String hmKeyField = str_Dtlreportkey;
                    String hmData_value = hmData.get(str_Dtlreportkey);
                    Set<String> hKey = hmData.keySet();
                    System.out.println("Str_DtlreportKey:::hmKeyField::" + hmKeyField + "  hmData:: " + hmData_value + "  hkey:: " + hKey);
                    if (hmKeyField.toLowerCase().trim().equalsIgnoreCase(str_dtl_fieldName.toLowerCase().trim())) {

                        System.out.println("Str_DtlreportKey:" + "IF::hmKeyField::" + hmKeyField + "  hmData:: " + hmData_value + "  hkey:: " + hKey + "  str_dtl_fieldName:: " + str_dtl_fieldName);


                        // Only columns whose hide flag is "false" are shown, and the row number
                        // never is.
                        if (!hmKeyField.toLowerCase().trim().equalsIgnoreCase("rowno") && str_dtl_hidden.toLowerCase().trim().equalsIgnoreCase("false")) {

                            LinearLayout linLayout = new LinearLayout(ListviewActivity.this);
                            LinearLayout.LayoutParams linLayoutparam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                            linLayoutparam.setMargins(0, 5, 0, 5);
                            linLayout.setLayoutParams(linLayoutparam);

                            CardView cardViewTran = new CardView(ListviewActivity.this);
                            cardViewTran.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                            cardViewTran.setRadius(9);
                            cardViewTran.setContentPadding(15, 15, 15, 15);
                            cardViewTran.setCardBackgroundColor(Color.parseColor("#FFE2E2E2"));
                            cardViewTran.setCardElevation(9);


                            LinearLayout parentLayout = new LinearLayout(ListviewActivity.this);
                            LinearLayout.LayoutParams parentLayoutparam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                            parentLayout.setOrientation(LinearLayout.HORIZONTAL);

                            parentLayoutparam.setMargins(0, 10, 0, 10);

                            parentLayout.setLayoutParams(parentLayoutparam);


                            TextView Ltxtvw = new TextView(ListviewActivity.this);
                            Ltxtvw.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 0.30f));

                            // Capitalises the first letter, so "city name" becomes "City name"; a
                            // null or empty caption shows as "".
                            String str_dtl_caption = (str_dtl_keyCaption != null && str_dtl_keyCaption.length() > 0) ? (str_dtl_keyCaption.substring(0, 1).toUpperCase() + str_dtl_keyCaption.substring(1)) : "";
                            Ltxtvw.setText(str_dtl_caption);
                            Ltxtvw.setTextSize(16);
                            parentLayout.addView(Ltxtvw);

                            TextView Ltxtvwcolon = new TextView(ListviewActivity.this);
                            Ltxtvwcolon.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 0.10f));
                            Ltxtvwcolon.setText(" : ");
                            Ltxtvwcolon.setTextSize(16);
                            parentLayout.addView(Ltxtvwcolon);

                            TextView Ltxtvw_Value = new TextView(ListviewActivity.this);
                            Ltxtvw_Value.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 0.60f));
                            // The value is capitalised the same way, so "paid" shows as "Paid";
                            // null or empty shows as "".
                            hmData_value = (hmData_value != null && hmData_value.length() > 0) ? (hmData_value.substring(0, 1).toUpperCase() + hmData_value.substring(1)) : "";

                            Ltxtvw_Value.setText(hmData_value);
                            Ltxtvw_Value.setTextSize(16);
                            Ltxtvw_Value.setTypeface(Ltxtvw_Value.getTypeface(), Typeface.BOLD);
                            parentLayout.addView(Ltxtvw_Value);
                            lLayout_list_detailView.addView(parentLayout);
                        }
                    }
                }
            }
        }
    }

    /**
     * Returns the models whose primary, secondary or description value contains the query as a
     * lower-cased substring, and stores the lower-cased query in searchString. Query "AN" matches
     * a model with primary "Ann"; an empty query matches every model, since every string contains
     * "".
     */
    private List<MainListviewmodel> filter(List<MainListviewmodel> models, String query) {
        System.out.println("modelssizeoflviewarray" + models.size());
        query = query.toLowerCase();
        searchString = query;

        // A new list is built, so the list returned by the previous call is not changed.
        filteredModelList = new ArrayList<>();
        for (MainListviewmodel model : models) {
            System.out.println("filterTextvalue: " + model.getLviewdataprimary().toLowerCase());
            final String text = model.getLviewdataprimary().toLowerCase();
            final String textsec = model.getLviewdatasecondary().toLowerCase();
            final String desc = model.getLviewdatatertiary().toLowerCase();
            System.out.println("description" + desc + "descvalue" + query);

            if (text.contains(query) || textsec.contains(query) || desc.contains(query)) {
                filteredModelList.add(model);
            }
        }
        return filteredModelList;
    }
    /**
     * Item count and order come from the activity's rownoArraylist rather than from the
     * constructor's lists; each position's row number is turned into a row map index through
     * clickedPosition. The rownoArraylist argument is not stored, and the header list is kept in
     * mainListviewmodel.
     */
    public class MyListAdapter extends RecyclerView.Adapter<MyListAdapter.ProductViewHolder> implements Filterable {
        /**
         * A single model shared by all positions and overwritten on each bind, so it holds only
         * the last bound row's keys and values.
         */
        MainListviewmodel mainListviewmodelAdapter = new MainListviewmodel();
        ArrayList<MainListviewmodel> mModel;
        ArrayList<MainListviewmodel> mainListviewmodel = new ArrayList<>();
        private Context mCtx;
        private ArrayList<LinkedHashMap<String, String>> deptList;

        public MyListAdapter(Context mCtx, ArrayList<LinkedHashMap<String, String>> deptList, ArrayList<MainListviewmodel> mainListviewmodel, ArrayList<String> rownoArraylist) {
            this.mCtx = mCtx;
            this.deptList = deptList;
            this.mainListviewmodel = mainListviewmodel;
        }

        /**
         * For the row at this position, writes the value of each chosen field into its slot: the
         * first chosen field to the primary title and the avatar, the second to the secondary
         * title, the third to the description. A slot is written when a row key equals the chosen
         * field, ignoring case and spaces, and the header model at the current index is not marked
         * hidden "true"; the loop visits every header and every key, so a match can be written
         * more than once.
         */
        private void setDataListviewFview(ArrayList<LinkedHashMap<String, String>> myDeptListLview, ArrayList<MainListviewmodel> myheadrowDataLview, ProductViewHolder productViewHolder, int position) {

            String str_rowno = rownoArraylist.get(position);
            LinkedHashMap<String, String> clickedDeptListLview = myDeptListLview.get(clickedPosition(str_rowno));
            StringBuilder sbuCHexString = new StringBuilder();
            System.out.println("clickedsize:::::" + clickedDeptListLview.size());

            for (int key8000 = 0; key8000 < myheadrowDataLview.size(); key8000++) {

                // An empty row map leaves the holder's text views as they are.
                if (clickedDeptListLview.size() > 0) {

                    Set<String> sdLKBKD = clickedDeptListLview.keySet();

                    for (String str__Dtlreportkey8000 : sdLKBKD) {

                        try {
                            String hmKeyField = str__Dtlreportkey8000;
                            String selection = list_FilterdFLDName.get(0);
                            if (selection.toLowerCase().trim().equalsIgnoreCase(hmKeyField.toLowerCase().trim()) && !myheadrowDataLview.get(key8000).getListviewhide().toLowerCase().equalsIgnoreCase("true")) {

                                // The "rowno" field is labelled "Row No"; other fields take the
                                // caption of the header model at the current index.
                                String displayKeyTxtVwlview = selection.equalsIgnoreCase("rowno") ? "Row No" : myheadrowDataLview.get(key8000).getListviewcaption();

                                String displayDataTxtVwLview = clickedDeptListLview.get(str__Dtlreportkey8000);
                                mainListviewmodelAdapter.setLviewkeyprimary(displayKeyTxtVwlview);
                                mainListviewmodelAdapter.setLviewdataprimary(displayDataTxtVwLview);
                                productViewHolder.textViewprimarytitlevalue.setText(displayDataTxtVwLview);

                                // "A" is used when the value is null or empty. The avatar color comes from
                                // the adapter position, so a given position always gets the same
                                // color.
                                String firstletter = "A";
                                if (displayDataTxtVwLview != null && displayDataTxtVwLview.length() > 0) {
                                    String str_caption = displayDataTxtVwLview;
                                    firstletter = String.valueOf(str_caption.charAt(0)).toUpperCase();
                                }
                                int color1 = ColorGenerator.MATERIAL.getColor(position);
                                TextDrawable drawable = TextDrawable.builder()
                                        .buildRound(firstletter, color1);
                                productViewHolder.imageViewlist.setImageDrawable(drawable);
                            }

                            String selection9000 = list_FilterdFLDName.get(1);
                            if (selection9000.toLowerCase().trim().equalsIgnoreCase(hmKeyField.toLowerCase().trim()) && !myheadrowDataLview.get(key8000).getListviewhide().toLowerCase().equalsIgnoreCase("true")) {

                                String displayKeyTxtVwlview2 = selection9000.equalsIgnoreCase("rowno") ? "Row No" : myheadrowDataLview.get(key8000).getListviewcaption();

                                String displayDataTxtVwLview2 = clickedDeptListLview.get(str__Dtlreportkey8000);
                                mainListviewmodelAdapter.setLviewkeysecondary(displayKeyTxtVwlview2);
                                mainListviewmodelAdapter.setLviewdatasecondary(displayDataTxtVwLview2);
                                productViewHolder.textViewsecondarytitlevalue.setText(displayDataTxtVwLview2);
                            }
                            String selection1 = list_FilterdFLDName.get(2);


                            if (selection1.toLowerCase().trim().equalsIgnoreCase(hmKeyField.toLowerCase().trim()) && !myheadrowDataLview.get(key8000).getListviewhide().toLowerCase().equalsIgnoreCase("true")) {

                                String displayKeyTxtVwlview1 = selection1.equalsIgnoreCase("rowno") ? "Row No" : myheadrowDataLview.get(key8000).getListviewcaption();

                                String displayDataTxtVwLview1 = clickedDeptListLview.get(str__Dtlreportkey8000);
                                mainListviewmodelAdapter.setLviewkeytertiary(displayKeyTxtVwlview1);
                                mainListviewmodelAdapter.setLviewdatatertiary(displayDataTxtVwLview1);
                                productViewHolder.textViewdescriptiontitlevalue.setText(displayDataTxtVwLview1);
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }

            }
        }

        @Override
        public Filter getFilter() {
            // A new Filter is returned each call. performFiltering runs off the main thread, as
            // Android's Filter does, and matches the query as a lower-cased substring of any of
            // the three chosen values; for example "pa" keeps a row whose secondary value is
            // "Paid".
            return new Filter() {
                @Override
                protected FilterResults performFiltering(CharSequence charSequence) {
                    final String charString = charSequence.toString().toLowerCase();

                    if (charString.isEmpty()) {
                        // An empty query points filteredModelList at the full search list, so
                        // clearing the search shows every row again.
                        filteredModelList = listviewarraylist;
                    } else {
                        ArrayList<MainListviewmodel> filteredList = new ArrayList<>();
                        for (MainListviewmodel row : listviewarraylist) {
                            System.out.println("filterTextvalue: " + row.getLviewdataprimary().toLowerCase());
                            final String text = row.getLviewdataprimary().toLowerCase();
                            final String textsec = row.getLviewdatasecondary().toLowerCase();
                            final String desc = row.getLviewdatatertiary().toLowerCase();
                            System.out.println("description" + desc + "descvalue" + charString);

                            if (text.contains(charString) || textsec.contains(charString) || desc.contains(charString)) {
                                filteredList.add(row);
                            }
                        }
                        filteredModelList = filteredList;
                    }
                    FilterResults filterResults = new FilterResults();
                    filterResults.values = filteredModelList;
                    return filterResults;
                }

                @Override
                protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                    // publishResults runs on the main thread. Because getItemCount reads
                    // rownoArraylist, rebuilding it in the filtered models' order changes both the
                    // number and order of shown rows.
                    filteredModelList = (ArrayList<MainListviewmodel>) filterResults.values;
                    // The shown rows, and the record ids a tap opens, follow the filtered models.
                    rownoArraylist.clear();
                    recordidlist.clear();
                    for (MainListviewmodel m : filteredModelList) {
                        rownoArraylist.add(m.getListview_row_no());
                        recordidlist.add(m.getListview_recId());
                    }
                    listAdapter.notifyDataSetChanged();
                }
            };
        }

        @Override
        public int getItemCount() {
            // Before any filtering this is every parsed row, since parseLviewJson adds one row
            // number per row.
            return rownoArraylist.size();
        }

        @Override
        public void onBindViewHolder(final ProductViewHolder holder, final int position) {
            // The position indexes rownoArraylist, and the row number found there selects the row
            // map, so filtered positions still bind the right row.
            setDataListviewFview(deptList, mainListviewmodel, holder, position);

            holder.relativelayout_parent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (isGrid_DC){
                        Toast.makeText(ListviewActivity.this, "Load Data for Grid DC is not supported", Toast.LENGTH_SHORT).show();
                    } else{
                        // The form is opened for this structure with the record id at the bound
                        // position, which follows the filtered order.
                        Intent reportIntentFromList = new Intent(ListviewActivity.this, FormActivity.class);
                        reportIntentFromList.putExtra("structFrom", "list");
                        reportIntentFromList.putExtra("structName", structName_str_list);
                        reportIntentFromList.putExtra("structRecId", recordidlist.get(position));
                        reportIntentFromList.putExtra("structName_caption", structName_caption_list);
                        startActivity(reportIntentFromList);
                    }

                }
            });
            holder.isUp = false;
            holder.left_menu_list_header_arrowrecycle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The arrow swaps the list for the detail card and sets isDetailView, so back
                    // or up later restores the list.
                    recyclerView.setVisibility(View.GONE);
                    dtl_cardView.setVisibility(View.VISIBLE);
                    isDetailView = true;
                    String str_rowno = rownoArraylist.get(position);
                    int dtlPOS = clickedPosition(str_rowno);
                    LinkedHashMap<String, String> hm = deptList.get(dtlPOS);
                    createDetaillistview(hm, mainListviewmodel);

                }
            });
        }

        @Override
        public ProductViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
            //inflating and returning our view holder
            LayoutInflater inflater = LayoutInflater.from(mCtx);
            View view = inflater.inflate(R.layout.activity_group_list, null);
            return new ProductViewHolder(view);
        }

        class ProductViewHolder extends RecyclerView.ViewHolder {
            CardView cardView_parent;
            RelativeLayout relativelayout_parent,layout_report_items;
            ImageView imageViewlist,left_menu_list_header_arrowrecycle;
            TextView textViewprimarytitlevalue,textViewsecondarytitlevalue, textViewdescriptiontitlevalue,
                    textViewchildkey;
             TextView textViewTitlekey1, textViewtitlecolon1;
             TextView textViewTitlekey2, textViewtitlecolon2;
             TextView textViewTitlekey3, textViewtitlecolon3;
            boolean isUp;
            public ProductViewHolder(View view) {
                super(view);

                cardView_parent = (CardView) view.findViewById(R.id.card_view_parent);
                cardView_parent.setPadding(15, 10, 15, 10);
                relativelayout_parent = (RelativeLayout) view.findViewById(R.id.headingkeyrecyclelayout);
                layout_report_items = (RelativeLayout) view.findViewById(R.id.relative_layout_parent);
                TypefaceHelper.getInstance().setTypeface(layout_report_items, "fonts/OpenSans-Regular.ttf");
                textViewprimarytitlevalue = (TextView) view.findViewById(R.id.headingvaluerecycle1);
                textViewsecondarytitlevalue = (TextView) view.findViewById(R.id.headingvaluerecycle2);
                textViewdescriptiontitlevalue = (TextView) view.findViewById(R.id.headingvaluerecycle3);

                imageViewlist = (ImageView) view.findViewById(R.id.liviewrecycle_image);
                left_menu_list_header_arrowrecycle = (ImageView) view.findViewById(R.id.left_menu_list_header_arrowrecycle);

                textViewchildkey = (TextView) view.findViewById(R.id.Childkeyrecycle);

            }
        }
    }

    /**
     * Returns the index of the first row map whose "rowno" equals str_rowno, ignoring case, or 0
     * when none does. With maps numbered "1", "2", "3", row number "2" gives 1, and "9" gives 0
     * like the first row. It returns 0 for an empty list too.
     */
    private int clickedPosition(String str_rowno) {
        for (int clkNo = 0; clkNo < LviewrowArraylist.size(); clkNo++) {
            if (str_rowno.equalsIgnoreCase(LviewrowArraylist.get(clkNo).get("rowno"))) {
                return clkNo;
            }
        }
        return 0;
    }

    @Override
    public void onBackPressed() {
        // In the detail view, back hides the card, shows the list again and rebuilds the menu
        // instead of leaving.
        if (isDetailView) {
            dtl_cardView.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            invalidateOptionsMenu();
            isDetailView = false;
        } else {
            super.onBackPressed();
        }

    }
    /**
     * Requests the list for this structure with an empty JSON body and the user name and password
     * from Const. On success the text is parsed and handed to parseLviewJson; a malformed response
     * is caught and printed, so no adapter is set. On failure the warning is printed and no view
     * is changed.
     */
    private void makeGetLViewServiceCall() {
        JsonObject jsonObject = new JsonObject();
        AXMInOut = new AxmIo(ListviewActivity.this);
        AXMInOut.LVIEW_Service_call(Const.BASE_USERNAME, Const.BASE_PASSWORD, structName_str_list, jsonObject, ListviewActivity.this, new RetrofitResultInterface() {
            @Override
            public void onGetSuccess(String jsonSuccess) {
                System.out.println("reportResponseLView : " + jsonSuccess);
                try {
                    JSONObject refObj = new JSONObject(jsonSuccess);
                    parseLviewJson(refObj);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onGetFailed(String warning, String reason) {
                System.out.println("ReportLViewResponseerror: " + warning);
                if (warning != null && warning.length() > 0) {
                } else {
                    if (reason != null && reason.length() > 0) {
                    }
                }
            }
        });
    }

}
