package com.jalvono.axpertmobile.ui;

import android.app.ProgressDialog;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import com.jalvono.axpertmobile.R;
import com.jalvono.axpertmobile.model.ChartDTLmodel;
import com.jalvono.axpertmobile.model.Reportmodel;
import com.jalvono.axpertmobile.utils.CommonUtils;
import com.jalvono.axpertmobile.utils.NetworkUtils;
import com.crashlytics.android.Crashlytics;
import com.mobidevelop.spl.widget.SplitPaneLayout;

import io.fabric.sdk.android.Fabric;
import java.util.ArrayList;
import org.json.JSONObject;

public class ChartActivity extends AppCompatActivity {

    private ProgressDialog pDialog;

    SplitPaneLayout spL_chart;
    JSONObject resultChartJsonObj;
    ArrayList<ChartDTLmodel> chartDTLlist = new ArrayList<>();
    Boolean isOfflineMode = false;
    String lcaption = "", isListDatawithreport = "", iviewname = "", charttype = "", cCaption = "";

    LinearLayout parent;




    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        getMenuInflater().inflate(R.menu.menu_chart, menu);
        return true;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {


        // Home performs back navigation and then still passes the item on to the superclass.
        if (item.getItemId() == android.R.id.home) {
            super.onBackPressed();
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {




        System.out.println("chartonConfig");

        int orientation = newConfig.orientation;

        // Both orientations and both device sizes run the same rebuild; only a listDatawithreport
        // value of "t", in any case, triggers it, and otherwise the layout is left as it is.
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            System.out.println("onConfgCfart:::landscape" + lcaption + "  isListDatawithreport:: " + isListDatawithreport);

            if (getResources().getBoolean(R.bool.isTablet)) {

                if (isListDatawithreport.trim().toLowerCase().equalsIgnoreCase("t")) {


                    try {

                        if (spL_chart != null) {
                            // The split pane is removed from its parent first, so the old pane is
                            // out of the view hierarchy when initUi builds the layout again.
                            ViewGroup parent_splitPane = (ViewGroup) spL_chart.getParent();
                            if (parent_splitPane != null) {
                                parent_splitPane.removeView(spL_chart);
                            }
                        }


                        initUi();


                        // Redraws the chart from the stored JSON and the caption and type kept in
                        // fields, without a new service call. An exception here is only logged,
                        // and the configuration change still completes.
                        parseResultIviewJson(resultChartJsonObj, charttype, lcaption, iviewname);


                    } catch (Exception exce) {

                        System.out.println("excpeOnConfig:: " + exce.toString());
                        exce.printStackTrace();

                    }

                }


            } else {


                if (isListDatawithreport.trim().toLowerCase().equalsIgnoreCase("t")) {


                    try {

                        if (spL_chart != null) {
                            ViewGroup parent_splitPane = (ViewGroup) spL_chart.getParent();
                            if (parent_splitPane != null) {
                                parent_splitPane.removeView(spL_chart);
                            }
                        }


                        initUi();

                        parseResultIviewJson(resultChartJsonObj, charttype, lcaption, iviewname);


                    } catch (Exception exce) {

                        System.out.println("excpeOnConfig:: " + exce.toString());
                        exce.printStackTrace();

                    }

                }


            }


        } else {

            System.out.println("onConfgCfart:::portrait");

            if (getResources().getBoolean(R.bool.isTablet)) {

                if (isListDatawithreport.trim().toLowerCase().equalsIgnoreCase("t")) {


                    try {

                        if (spL_chart != null) {
                            ViewGroup parent_splitPane = (ViewGroup) spL_chart.getParent();
                            if (parent_splitPane != null) {
                                parent_splitPane.removeView(spL_chart);
                            }
                        }


                        initUi();


                        parseResultIviewJson(resultChartJsonObj, charttype, lcaption, iviewname);


                    } catch (Exception exce) {

                        System.out.println("excpeOnConfig:: " + exce.toString());
                        exce.printStackTrace();

                    }
                }


            } else {

                if (isListDatawithreport.trim().toLowerCase().equalsIgnoreCase("t")) {


                    try {

                        if (spL_chart != null) {
                            ViewGroup parent_splitPane = (ViewGroup) spL_chart.getParent();
                            if (parent_splitPane != null) {
                                parent_splitPane.removeView(spL_chart);
                            }
                        }


                        initUi();

                        parseResultIviewJson(resultChartJsonObj, charttype, lcaption, iviewname);


                    } catch (Exception exce) {

                        System.out.println("excpeOnConfig:: " + exce.toString());
                        exce.printStackTrace();

                    }

                }


            }


        }


        // Runs after the rebuild whether or not it threw.
        super.onConfigurationChanged(newConfig);

    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Fabric.with(this, new Crashlytics());

        // initUi runs before the extras are read, so the caption and chart fields still hold their
        // empty defaults at this point.
        initUi();
        pDialog = new ProgressDialog(ChartActivity.this);

        pDialog.setMessage(getResources().getString(R.string.msg_progress));
        pDialog.setCancelable(false);


        Bundle extras = getIntent().getExtras();
        extras.getInt("message");
        iviewname = extras.getString("iviewname");
        charttype = extras.getString("iviewtype");
        cCaption = extras.getString("caption");
        lcaption = cCaption;


        setTitle(lcaption);


        // Replaces the field's initial empty list with the list passed in the intent.
        chartDTLlist = extras.getParcelableArrayList("chart_dtl_list");
        isListDatawithreport = extras.getString("listDatawithreport");


        // Offline mode is considered only when there is no network, so with a connection the
        // "offlineMode" extra is never read.
        if (!NetworkUtils.isNetworkAvailable(ChartActivity.this)) {
            if (extras.getString("offlineMode").equalsIgnoreCase("T")) {
                isOfflineMode = true;
            }
        }

        System.out.println("isListDatawithreport:: " + isListDatawithreport);
        // The service call goes ahead with either a connection or offline mode. With neither, the
        // connectivity failure is reported and nothing is loaded.
        if (NetworkUtils.isNetworkAvailable(ChartActivity.this) || isOfflineMode) {

            makeGetIViewParamsServiceCall();


        } else {
            CommonUtils.netConnectivityFailed(ChartActivity.this);
        }


    }


    /**
     * Rebuilds chartDTLlist as exactly one entry. Suffixes match case-insensitively, but each
     * caption keeps its own case, so Qty_XAXIS is stored unchanged. A suffix with no match leaves
     * an empty string, so an empty report list still yields one entry with empty axes and label.
     */
    private void setDataFor_ChartAxis(ArrayList<Reportmodel> reportlist) {
        chartDTLlist.clear();

        // Takes the last caption ending with _xaxis, _yaxis and _lbl, e.g. Qty_xaxis, Amount_yaxis, Location_lbl
        String Xaxis = "", Yaxis = "", lbl = "";
        for (int i = 0; i < reportlist.size(); i++) {


            if ((reportlist.get(i).getCaptionname().toLowerCase().endsWith("_xaxis"))) {
                Xaxis = reportlist.get(i).getCaptionname();
            }
            if ((reportlist.get(i).getCaptionname().toLowerCase().endsWith("_yaxis"))) {
                Yaxis = reportlist.get(i).getCaptionname();
            }
            if ((reportlist.get(i).getCaptionname().toLowerCase().endsWith("_lbl"))) {
                lbl = reportlist.get(i).getCaptionname();
            }

        }


        chartDTLlist.add(new ChartDTLmodel(iviewname, Xaxis, Yaxis, lbl));


    }


}
