/*
 * Builds the list card for a line chart from the chart data, caption, names and category labels
 * given to the constructor. On the first call for a view, getView inflates the card, stacks a
 * caption TextView above a LineChart, sizes the chart by device class and orientation, and keeps a
 * ViewHolder in the view's tag. A recycled view reuses that holder. Every call then configures the
 * axes, legend, data and extra offsets again, with x labels produced by
 * ReportChartXAxisValueFormatter from the category list. isDeviceLandscape reads the context field
 * that getView sets first.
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
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.LineData;

import java.util.ArrayList;

public class LineChartItems extends ChartItem {


    /**
     * Loaded once in the constructor and applied to the axis labels and the data values on every
     * getView call.
     */
    private Typeface mTf;
    private ArrayList<String> mXAxixLabel;
    /**
     * Replaced by each getView call's Context; isDeviceLandscape uses it to reach the display.
     */
    Context context;
    String iViewName, iViewCaption, iChartType;
    /**
     * Category names passed to ReportChartXAxisValueFormatter on every call to label the x axis.
     */
    ArrayList<String> xaxislist;

    public LineChartItems(ChartData<?> cd, Context c, ArrayList<String> xaxisLabels,
                          String iViewName, String iChartType, String iViewCapt, ArrayList<String> xaxislist) {
        super(cd);
        this.context = c;
        this.mXAxixLabel = xaxisLabels;
        this.iViewName = iViewName;
        this.iChartType = iChartType;
        this.iViewCaption = iViewCapt;
        this.xaxislist = xaxislist;

        mTf = Typeface.createFromAsset(c.getAssets(), "fonts/OpenSans-Regular.ttf");
    }

    @Override
    public int getItemType() {
        // Item type 1; the half pie and horizontal bar items return 4 and 5.
        return TYPE_LINE_CHART;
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

        // Must precede the isDeviceLandscape calls below, which find the display through this
        // field.
        this.context = c;

        // A 1080 x 1920 portrait screen gives a 540 x 384 chart; a 1920 x 1080 landscape screen
        // gives 640 x 360.
        int displayWidth = this.context.getResources().getDisplayMetrics().widthPixels;
        int displayHeight = this.context.getResources().getDisplayMetrics().heightPixels;
        boolean tablet = c.getResources().getBoolean(R.bool.isTablet);
        System.out.println("tablet:" + tablet);
        int displaymode = c.getResources().getConfiguration().orientation;
        Log.e("displaymode", "" + displaymode);

        // Only a new view is sized, so a recycled view keeps the size from its first build even if
        // the screen has rotated.
        if (convertView == null) {

            holder = new ViewHolder();

            // Inflated with a null parent, so the root's layout_ attributes from the XML are not
            // applied here.
            convertView = LayoutInflater.from(c).inflate(R.layout.list_item_linechart, null);
            holder.cardView = (CardView) convertView.findViewById(R.id.card_view);

            holder.linearLayout = new LinearLayout(this.context);
            holder.linearLayout.setOrientation(LinearLayout.VERTICAL);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

            holder.linearLayout.setLayoutParams(params);


            holder.chart = new LineChart(this.context);
            holder.tv_label_line = new TextView(this.context);
            holder.tv_label_line.setText(iViewCaption);
            holder.tv_label_line.setLines(2);
            // Unlike the other chart items, no text size is set here; each branch below sets 20 on
            // tablets and 15 on other devices.
            holder.tv_label_line.setMinLines(2);

            holder.tv_label_line.setGravity(Gravity.CENTER);

            // Both tablet branches give identical results. Every device gets width/2 by height/5
            // in portrait and width/3 by height/3 in landscape, with integer division truncating,
            // so 1366/3 gives 455.
            if (tablet) {

                boolean smallertablet = c.getResources().getBoolean(R.bool.isSmallerTablet);
                System.out.println("smallertablet:" + smallertablet);

                if (smallertablet) {


                    if (isDeviceLandscape() == false) {

                        LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(
                                displayWidth / 2, displayHeight / 5);
                        params2.gravity = Gravity.CENTER;
                        holder.tv_label_line.setTextSize(20);
                        holder.tv_label_line.setTextColor(Color.GRAY);
                        holder.chart.setLayoutParams(params2);


                    } else {


                        LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(
                                displayWidth / 3,
                                displayHeight / 3);
                        params2.gravity = Gravity.CENTER;
                        holder.tv_label_line.setTextSize(20);
                        holder.tv_label_line.setTextColor(Color.GRAY);
                        holder.chart.setLayoutParams(params2);

                    }

                } else {



                    if (isDeviceLandscape() == false) {


                        LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(
                                displayWidth / 2, displayHeight / 5);
                        params2.gravity = Gravity.CENTER;
                        holder.tv_label_line.setTextSize(20);
                        holder.tv_label_line.setTextColor(Color.GRAY);
                        holder.chart.setLayoutParams(params2);


                    } else {


                        LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(
                                displayWidth / 3,
                                displayHeight / 3);
                        params2.gravity = Gravity.CENTER;
                        holder.tv_label_line.setTextSize(20);
                        holder.tv_label_line.setTextColor(Color.GRAY);
                        holder.chart.setLayoutParams(params2);

                    }

                }


            } else {


                if (isDeviceLandscape() == false) {

                    LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(
                            displayWidth / 2, displayHeight / 5);
                    params2.gravity = Gravity.CENTER;
                    holder.tv_label_line.setTextSize(15);
                    holder.tv_label_line.setTextColor(Color.GRAY);
                    holder.chart.setLayoutParams(params2);

                } else {


                    LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(
                            displayWidth / 3,
                            displayHeight / 3);
                    params2.gravity = Gravity.CENTER;
                    holder.tv_label_line.setTextSize(15);
                    holder.tv_label_line.setTextColor(Color.GRAY);
                    holder.chart.setLayoutParams(params2);

                }


            }


            holder.linearLayout.addView(holder.tv_label_line);
            holder.linearLayout.addView(holder.chart);
            holder.cardView.addView(holder.linearLayout);
            // Storing the holder as the tag lets a later call with this view skip inflation and
            // sizing.
            convertView.setTag(holder);


        } else {
            // The cast assumes the view was built by this class's getView, because only that view
            // carries this ViewHolder type.
            holder = (ViewHolder) convertView.getTag();
        }

        // Reset on every call because a recycled view may still show another item's caption.
        holder.tv_label_line.setText(iViewCaption);
        holder.chart.getDescription().setEnabled(false);
        holder.chart.setDrawGridBackground(false);

        holder.chart.setOnTouchListener(null);

        XAxis xAxis = holder.chart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setEnabled(true);

        xAxis.setTypeface(mTf);
        xAxis.setDrawGridLines(false);
        // Granularity 1 keeps x labels on whole-number positions, so each formatted label lines up
        // with one index of the category list.
        xAxis.setGranularity(1f);
        xAxis.setValueFormatter(new ReportChartXAxisValueFormatter(xaxislist));

        YAxis leftAxis = holder.chart.getAxisLeft();
        leftAxis.setTypeface(mTf);
        // The left axis stays visible and asks for about 5 labels without forcing the count; the
        // right axis is disabled, so values are read on the left only.
        leftAxis.setLabelCount(5, false);


        YAxis rightAxis = holder.chart.getAxisRight();
        rightAxis.setTypeface(mTf);
        rightAxis.setLabelCount(5, false);
        rightAxis.setEnabled(false);


        // This changes the data object itself, so it comes before setData and is repeated on every
        // call.
        mChartData.setValueTypeface(mTf);

        System.out.println("mchartdata" + ((LineData) mChartData).getDataSets());
        // The cast requires the constructor's data to be LineData; any other ChartData type throws
        // ClassCastException here.
        holder.chart.setData((LineData) mChartData);


        Legend l = holder.chart.getLegend();
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.LEFT);
        l.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        l.setDrawInside(false);
        l.setForm(Legend.LegendForm.SQUARE);
        l.setFormSize(9f);
        l.setTextSize(5f);

        // The legend settings above have no visible effect while the legend stays disabled.
        l.setEnabled(false);

        holder.chart.animateY(900);

        // These offsets add 5 to the space the chart reserves at the bottom and left, next to the
        // x labels and the left-axis labels.
        holder.chart.setExtraBottomOffset(5f);
        holder.chart.setExtraLeftOffset(5f);

        return convertView;
    }

    private static class ViewHolder {

        LineChart chart;
        TextView tv_label_line;
        CardView cardView;
        LinearLayout linearLayout;

    }

    public static final int TYPE_LINE_CHART = 1;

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

        //check if it's in landscape mode
        if (size.x != size.y) return size.x > size.y;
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
