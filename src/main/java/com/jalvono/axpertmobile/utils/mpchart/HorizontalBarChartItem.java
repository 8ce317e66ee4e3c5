/*
 * Builds the list card for a horizontal bar chart from the chart data, caption, names and category
 * labels given to the constructor. On the first call for a view, getView inflates the card, stacks
 * a caption TextView above a HorizontalBarChart, sizes the chart by device class and orientation,
 * and keeps a ViewHolder in the view's tag. A recycled view goes straight to that holder. Every
 * call then sets up the axes, legend and data again, with the category names shown on the category
 * axis through ReportChartXAxisValueFormatter. isDeviceLandscape depends on the context field,
 * which getView sets first.
 */
package com.jalvono.axpertmobile.utils.mpchart;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Typeface;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.jalvono.axpertmobile.R;
import com.jalvono.axpertmobile.utils.ReportChartXAxisValueFormatter;
import com.github.mikephil.charting.charts.HorizontalBarChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.ChartData;

import java.util.ArrayList;

public class HorizontalBarChartItem extends ChartItem {

    /**
     * Loaded once in the constructor, then applied to both axes and to the value labels on every
     * getView call.
     */
    private Typeface mTf;
    private ArrayList<String> mXAxixLabel;
    /**
     * Replaced by each getView call's Context; isDeviceLandscape reaches the WindowManager through
     * it.
     */
    Context context;
    String iViewName, iViewCaption, iChartType;
    /**
     * Category names passed to ReportChartXAxisValueFormatter on every getView call to label the
     * category axis.
     */
    ArrayList<String> xaxislist;


    public HorizontalBarChartItem(ChartData<?> cd, Context c, ArrayList<String> xaxisLabels,
                                  String iViewName, String iChartType, String iViewCapt, ArrayList<String> xaxislistcat) {

        super(cd);
        this.context = c;
        this.mXAxixLabel = xaxisLabels;
        this.iViewName = iViewName;
        this.iChartType = iChartType;
        this.iViewCaption = iViewCapt;
        this.xaxislist = xaxislistcat;
        mTf = Typeface.createFromAsset(c.getAssets(), "fonts/OpenSans-Regular.ttf");
    }

    @Override
    public int getItemType() {
        // Item type 5; the half pie item returns 4 and the line item returns 1.
        return TYPE_HORIZONTALBAR_CHART;
    }

    @Override
    public String getChartType() {
        return iChartType;
    }

    @Override
    public String getIname() {
        return iViewName;
    }

    @Override
    public String getIviewCaption() {
        return iViewCaption;
    }

    @Override
    public View getView(int position, View convertView, Context c) {

        ViewHolder holder = null;

        // Must come before isDeviceLandscape is called, since that method finds the display
        // through this field.
        this.context = c;

        // For a 1080 x 1920 portrait screen the chart becomes 540 x 384; for 1920 x 1080 landscape
        // it becomes 640 x 360.
        int displayWidth = this.context.getResources().getDisplayMetrics().widthPixels;
        int displayHeight = this.context.getResources().getDisplayMetrics().heightPixels;
        boolean tablet = c.getResources().getBoolean(R.bool.isTablet);
        System.out.println("tablet:" + tablet);
        int displaymode = c.getResources().getConfiguration().orientation;
        Log.e("displaymode", "" + displaymode);

        // Only a new view is sized, so a recycled one keeps its first size even after a rotation.
        if (convertView == null) {

            holder = new ViewHolder();

            // Inflated with a null parent, so the root's layout_ attributes from the XML are not
            // applied here.
            convertView = LayoutInflater.from(c).inflate(R.layout.list_item_barchart, null);
            holder.cardView = (CardView) convertView.findViewById(R.id.card_view);
            holder.linearLayout = new LinearLayout(this.context);
            holder.linearLayout.setOrientation(LinearLayout.VERTICAL);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

            holder.linearLayout.setLayoutParams(params);

            holder.chart = new HorizontalBarChart(this.context);
            holder.tv_label_hbar = new TextView(this.context);
            holder.tv_label_hbar.setText(iViewCaption);
            holder.tv_label_hbar.setLines(2);
            holder.tv_label_hbar.setMinLines(2);
            // This value is overwritten in every branch below: 20 on tablets and 15 on other
            // devices.
            holder.tv_label_hbar.setTextSize(20);
            holder.tv_label_hbar.setGravity(Gravity.CENTER);


            // Both tablet branches give the same result, and phones differ only in caption size.
            // Every device gets width/2 by height/5 in portrait and width/3 by height/3 in
            // landscape, with integer division truncating, so 1366/3 gives 455.
            if (tablet) {

                boolean smallertablet = c.getResources().getBoolean(R.bool.isSmallerTablet);
                System.out.println("smallertablet:" + smallertablet);


                if (smallertablet) {

                    // Landscape is judged from the live display size, not from the configuration
                    // orientation logged above.
                    if (isDeviceLandscape() == false) {

                        LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(
                                displayWidth / 2, displayHeight / 5);
                        params2.gravity = Gravity.CENTER;
                        holder.tv_label_hbar.setTextSize(20);
                        holder.tv_label_hbar.setTextColor(Color.GRAY);
                        holder.chart.setLayoutParams(params2);

                    } else {

                        LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(
                                displayWidth / 3,
                                displayHeight / 3);
                        params2.gravity = Gravity.CENTER;
                        holder.tv_label_hbar.setTextSize(20);
                        holder.tv_label_hbar.setTextColor(Color.GRAY);
                        holder.chart.setLayoutParams(params2);


                    }

                } else {


                    if (isDeviceLandscape() == false) {


                        LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(
                                displayWidth / 2, displayHeight / 5);
                        params2.gravity = Gravity.CENTER;
                        holder.tv_label_hbar.setTextSize(20);
                        holder.tv_label_hbar.setTextColor(Color.GRAY);
                        holder.chart.setLayoutParams(params2);


                    } else {

                        LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(
                                displayWidth / 3,
                                displayHeight / 3);
                        params2.gravity = Gravity.CENTER;
                        holder.tv_label_hbar.setTextSize(20);
                        holder.tv_label_hbar.setTextColor(Color.GRAY);
                        holder.chart.setLayoutParams(params2);

                    }

                }


            } else {

                if (isDeviceLandscape() == false) {


                    LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(
                            displayWidth / 2, displayHeight / 5);
                    params2.gravity = Gravity.CENTER;
                    holder.tv_label_hbar.setTextSize(15);
                    holder.tv_label_hbar.setTextColor(Color.GRAY);
                    holder.chart.setLayoutParams(params2);

                } else {

                    LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(
                            displayWidth / 3,
                            displayHeight / 3);
                    params2.gravity = Gravity.CENTER;
                    holder.tv_label_hbar.setTextSize(15);
                    holder.tv_label_hbar.setTextColor(Color.GRAY);
                    holder.chart.setLayoutParams(params2);


                }


            }


            holder.linearLayout.addView(holder.tv_label_hbar);

            holder.linearLayout.addView(holder.chart);
            holder.cardView.addView(holder.linearLayout);
            // Storing the holder as the tag lets a later call with this view skip inflation and
            // sizing.
            convertView.setTag(holder);


        } else {
            // The cast assumes the recycled view came from this class's getView, because only that
            // view carries this ViewHolder type.
            holder = (ViewHolder) convertView.getTag();
        }


        // Reset on every call because a recycled view may still show another item's caption.
        holder.tv_label_hbar.setText(iViewCaption);
        holder.chart.getDescription().setEnabled(false);
        holder.chart.setDrawGridBackground(false);
        holder.chart.setDrawBarShadow(false);

        holder.chart.setOnTouchListener(null);

        XAxis xAxis = holder.chart.getXAxis();
        // In a HorizontalBarChart the x axis holds the categories and is drawn along the side,
        // while the y axes carry the bar values.
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setEnabled(true);
        xAxis.setTypeface(mTf);
        xAxis.setDrawGridLines(false);
        xAxis.setDrawAxisLine(true);
        // Granularity 1 keeps labels on whole-number positions, so each label the formatter
        // produces matches one entry index. The count of 7 is a target that granularity can lower,
        // but it can never split it into fractional positions.
        xAxis.setGranularity(1f);
        xAxis.setLabelCount(7);
        xAxis.setValueFormatter(new ReportChartXAxisValueFormatter(xaxislist));

        YAxis leftAxis = holder.chart.getAxisLeft();
        leftAxis.setTypeface(mTf);
        leftAxis.setLabelCount(5, false);
        leftAxis.setSpaceTop(20f);
        // Disabling hides the left axis only; its zero minimum and 20% top space still set the
        // range for data plotted against it.
        leftAxis.setEnabled(false);
        leftAxis.setAxisMinimum(0f);

        YAxis rightAxis = holder.chart.getAxisRight();
        rightAxis.setTypeface(mTf);
        rightAxis.setLabelCount(5, false);
        rightAxis.setSpaceTop(20f);
        // The visible value axis also starts at 0 and asks for about 5 labels, since the count is
        // not forced.
        rightAxis.setAxisMinimum(0f);


        // This changes the data object itself, so it is done before setData and repeated on every
        // call.
        mChartData.setValueTypeface(mTf);

        // The cast requires the constructor's data to be BarData; any other ChartData type throws
        // ClassCastException here.
        holder.chart.setData((BarData) mChartData);
        // Fitting the bars pads the category range by half a bar width at each end, so the first
        // and last bars are not clipped.
        holder.chart.setFitBars(true);
        holder.chart.setDrawValueAboveBar(true);


        Legend l = holder.chart.getLegend();
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.LEFT);
        l.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        l.setDrawInside(false);
        l.setForm(Legend.LegendForm.SQUARE);
        l.setFormSize(9f);
        l.setTextSize(5f);

        // The legend is set up above but stays hidden while this is disabled.
        l.setEnabled(false);

        // The animation replays on every call, including rebinds of recycled views.
        holder.chart.animateY(900);

        return convertView;
    }

    private static class ViewHolder {

        HorizontalBarChart chart;
        TextView tv_label_hbar;
        CardView cardView;
        LinearLayout linearLayout;

    }

    public static final int TYPE_HORIZONTALBAR_CHART = 5;

    /**
     * Uses the display size: wider than tall counts as landscape. A square display falls back to
     * the rotation, where 90 and 270 count as landscape; 0, 180 and any other value do not.
     */
    private boolean isDeviceLandscape() {
        // Called only while a new view is built, after getView has stored its Context in
        // this.context.
        Display display = ((WindowManager) this.context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();

        // Get display size
        Point size = new Point();
        display.getSize(size);
        if (size.x != size.y) return size.x > size.y;

        //check if it's in landscape mode
        switch (display.getRotation()) {
            case Surface.ROTATION_0:
                //device is in portrait mode
                return false;
            case Surface.ROTATION_90:
                return true; //device is in landscape mode
            case Surface.ROTATION_180:
                return false; //device is portrait mode
            case Surface.ROTATION_270:
                return true; //device is in landscape mode
            default:
                return false;

        }

    }

}
