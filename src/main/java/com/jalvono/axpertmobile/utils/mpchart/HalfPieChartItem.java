/*
 * Builds the list card for a half pie chart from the chart data, caption and names given to the
 * constructor. On the first call for a view, getView inflates the card layout, stacks a caption
 * TextView above a PieChart in a vertical LinearLayout, and sizes the chart from the screen size,
 * device class and orientation. It then keeps a ViewHolder in the view's tag, so a view passed
 * back in as convertView skips that work. Every call re-applies the caption, the half-circle setup
 * and the data. isDeviceLandscape reads the context field, so getView stores its context before
 * any size decision.
 */
package com.jalvono.axpertmobile.utils.mpchart;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Typeface;
import android.text.SpannableString;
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
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.PieData;

public class HalfPieChartItem extends ChartItem {

    /**
     * Loaded once in the constructor and applied to the pie's value labels on every getView call.
     */
    private Typeface mTf;
    /**
     * Replaced by the Context passed to getView on each call; isDeviceLandscape reaches the
     * WindowManager through this field.
     */
    Context context;
    String iViewName, iViewCaption, iChartType;
    private SpannableString mCenterText;

    public HalfPieChartItem(ChartData<?> cd, Context c, String iViewName, String iChartType, String iViewCaption) {
        super(cd);
        this.context = c;
        this.iViewName = iViewName;
        this.iChartType = iChartType;
        this.iViewCaption = iViewCaption;
        mTf = Typeface.createFromAsset(c.getAssets(), "fonts/OpenSans-Regular.ttf");
    }

    @Override
    public int getItemType() {
        // Item type 4; the horizontal bar and line items return 5 and 1, so the three kinds can be
        // told apart.
        return TYPE_HALFPIECHART_CHART;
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
        // Screen size in pixels drives the chart size below: a 1080 x 1920 portrait screen gives a
        // 540 x 384 chart, and a 1920 x 1080 landscape screen gives a 640 x 360 chart.
        int displayWidth = c.getResources().getDisplayMetrics().widthPixels;
        int displayHeight = c.getResources().getDisplayMetrics().heightPixels;
        // isTablet and isSmallerTablet are boolean resources, so their values come from whichever
        // resource qualifiers match the device.
        boolean tablet = c.getResources().getBoolean(R.bool.isTablet);
        int displaymode = c.getResources().getConfiguration().orientation;
        Log.e("displaymode", "" + displaymode);
        // Must run before isDeviceLandscape is called below, since that method looks up the
        // display through this field.
        this.context = c;


        // Sizing happens only on this branch, so a recycled view keeps the chart size worked out
        // when it was first built, even if the screen has rotated since.
        if (convertView == null) {

            holder = new ViewHolder();

            // Inflated with a null parent, so the root's layout_ attributes from the XML are not
            // applied here.
            convertView = LayoutInflater.from(c).inflate(R.layout.list_item_halfpiechart, null);
            holder.cardView = (CardView) convertView.findViewById(R.id.card_view);

            holder.linearLayout = new LinearLayout(this.context);
            holder.linearLayout.setOrientation(LinearLayout.VERTICAL);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

            holder.linearLayout.setLayoutParams(params);

            holder.tv_label_halfpie = new TextView(this.context);
            holder.tv_label_halfpie.setText(iViewCaption);
            // Two fixed lines give the caption the same height whether its text is short or wraps.
            holder.tv_label_halfpie.setLines(2);
            holder.tv_label_halfpie.setMinLines(2);
            holder.tv_label_halfpie.setTextSize(20);
            holder.tv_label_halfpie.setGravity(Gravity.CENTER);

            holder.chart = new PieChart(this.context);
            WindowManager windowManager = (WindowManager) this.context.getSystemService(Context.WINDOW_SERVICE);
            windowManager.getDefaultDisplay().getHeight();


            // Every branch gives the same chart size for a given orientation: width/2 by height/5
            // in portrait, width/3 by height/3 in landscape. Only the caption size differs, 20 on
            // tablets of either kind and 15 on other devices. Integer division truncates, so a
            // 1366-pixel width gives 455 in landscape.
            if (tablet) {

                boolean smallertablet = c.getResources().getBoolean(R.bool.isSmallerTablet);
                System.out.println("smallertablet:" + smallertablet);

                if (smallertablet) {

                    // Landscape is judged from the live display size here, not from the
                    // configuration orientation read above.
                    if (isDeviceLandscape() == false) {

                        LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(
                                displayWidth / 2, displayHeight / 5);
                        params2.gravity = Gravity.CENTER;
                        holder.tv_label_halfpie.setTextSize(20);
                        holder.tv_label_halfpie.setTextColor(Color.GRAY);
                        holder.chart.setLayoutParams(params2);

                    } else {

                        LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(
                                displayWidth / 3,
                                displayHeight / 3);
                        params2.gravity = Gravity.CENTER;
                        holder.tv_label_halfpie.setTextSize(20);
                        holder.tv_label_halfpie.setTextColor(Color.GRAY);
                        holder.chart.setLayoutParams(params2);

                    }

                } else {


                    if (isDeviceLandscape() == false) {

                        LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(
                                displayWidth / 2, displayHeight / 5);
                        params2.gravity = Gravity.CENTER;
                        holder.tv_label_halfpie.setTextSize(20);
                        holder.tv_label_halfpie.setTextColor(Color.GRAY);
                        holder.chart.setLayoutParams(params2);


                    } else {

                        LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(
                                displayWidth / 3,
                                displayHeight / 3);
                        params2.gravity = Gravity.CENTER;
                        holder.tv_label_halfpie.setTextSize(20);
                        holder.tv_label_halfpie.setTextColor(Color.GRAY);
                        holder.chart.setLayoutParams(params2);


                    }

                }


            } else {

                if (isDeviceLandscape() == false) {

                    LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(
                            displayWidth / 2, displayHeight / 5);
                    params2.gravity = Gravity.CENTER;
                    holder.tv_label_halfpie.setTextSize(15);
                    holder.tv_label_halfpie.setTextColor(Color.GRAY);
                    holder.chart.setLayoutParams(params2);

                } else {

                    LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(
                            displayWidth / 3,
                            displayHeight / 3);
                    params2.gravity = Gravity.CENTER;
                    holder.tv_label_halfpie.setTextSize(15);
                    holder.tv_label_halfpie.setTextColor(Color.GRAY);
                    holder.chart.setLayoutParams(params2);

                }


            }

            holder.linearLayout.addView(holder.tv_label_halfpie);
            holder.linearLayout.addView(holder.chart);

            holder.cardView.addView(holder.linearLayout);
            // Storing the holder as the tag lets a later call with this view skip inflation and
            // sizing.
            convertView.setTag(holder);

        } else {
            // The cast assumes the recycled view was built by this class's getView, because only
            // that view carries this ViewHolder type.
            holder = (ViewHolder) convertView.getTag();
        }


        // Set again on reuse because a recycled view may still show the caption of another item.
        holder.tv_label_halfpie.setText(iViewCaption);
        holder.chart.setUsePercentValues(false);
        holder.chart.getDescription().setEnabled(false);
        // With no hole and zero radii, the slices are solid wedges that meet at the centre.
        holder.chart.setDrawHoleEnabled(false);
        holder.chart.setHoleRadius(0);
        holder.chart.setTransparentCircleRadius(0);

        holder.chart.setDrawCenterText(true);

        holder.chart.setRotationEnabled(false);
        holder.chart.setHighlightPerTapEnabled(true);
        // A 180-degree sweep that starts at 180 degrees draws only the upper half of the circle,
        // which gives the half-pie shape.
        holder.chart.setMaxAngle(180f);
        holder.chart.setRotationAngle(180f);
        // A negative y offset moves the centre text upward on screen, toward the drawn half.
        holder.chart.setCenterTextOffset(0, -20);

        // These calls change the data object itself, so they come before setData and run again on
        // every call.
        mChartData.setValueTypeface(mTf);
        mChartData.setValueTextSize(5f);
        mChartData.setValueTextColor(Color.WHITE);
        // The cast requires the data given to the constructor to be PieData; any other ChartData
        // type throws ClassCastException here.
        holder.chart.setData((PieData) mChartData);

        Legend l = holder.chart.getLegend();
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
        l.setOrientation(Legend.LegendOrientation.HORIZONTAL);

        l.setDrawInside(false);
        l.setYEntrySpace(0f);
        l.setYOffset(5f);

        // The legend settings above are made first but have no visible effect while the legend
        // stays disabled.
        l.setEnabled(false);

        // The animation replays on every call, including when a recycled view is bound again.
        holder.chart.animateY(900);

        holder.chart.setOnTouchListener(null);

        return convertView;
    }

    private static class ViewHolder {

        PieChart chart;
        TextView tv_label_halfpie;
        CardView cardView;
        LinearLayout linearLayout;
    }

    public static final int TYPE_HALFPIECHART_CHART = 4;

    /**
     * Uses the display size: wider than tall counts as landscape. A square display falls back to
     * the rotation, where 90 and 270 count as landscape; 0, 180 and any other value do not.
     */
    private boolean isDeviceLandscape() {
        // Called only while a new view is being built, after getView has replaced this.context.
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
