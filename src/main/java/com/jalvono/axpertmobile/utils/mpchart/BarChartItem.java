/*
 * Builds one card-list row that shows a bar chart under a two-line caption, for an adapter that
 * passes in a recycled row or null. On the first call for a row, getView inflates the card layout
 * and adds a vertical LinearLayout holding a TextView and a BarChart sized from the screen. It
 * stores these views in a ViewHolder tag, so later calls reuse them and only restyle and rebind.
 * Every call then styles the axes and legend, binds the stored BarData and starts a Y animation.
 * isDeviceLandscape reads the display through the context that getView last set.
 */
package com.jalvono.axpertmobile.utils.mpchart;

import android.annotation.SuppressLint;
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
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.jalvono.axpertmobile.R;
import com.jalvono.axpertmobile.utils.ReportChartXAxisValueFormatter;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.ChartData;

import java.util.ArrayList;

@SuppressLint("ResourceType")
public class BarChartItem extends ChartItem {
    /**
     * Replaced on each getView call; isDeviceLandscape reads the window manager through it.
     */
    Context context;
    String iViewName,iChartType,iViewCaption;
    private ArrayList<String> mXAxixLabel;
    /**
     * Category labels handed to a new x-axis formatter on every bind.
     */
    ArrayList<String> xaxislist;
    /**
     * Bold font from the app assets, loaded once per item in the constructor and applied to the
     * axes and values.
     */
    private Typeface mTf;
    /**
     * cd must be a BarData, since getView casts it when binding.
     */
    public BarChartItem(ChartData<?> cd, Context c, ArrayList<String> mXAxixLabel, String iViewName, String iChartType, String iViewCaption, ArrayList<String> xaxislist) {
        super(cd);
        this.context = c;
        this.mXAxixLabel = mXAxixLabel;
        this.iViewName = iViewName;
        this.iChartType = iChartType;
        this.iViewCaption = iViewCaption;
        this.xaxislist = xaxislist;
        mTf = Typeface.createFromAsset(c.getAssets(), "fonts/OpenSans-Bold.ttf");
    }
    /**
     * Uses the display size: wider than tall counts as landscape. A square display falls back to
     * the rotation, where 90 and 270 count as landscape; 0, 180 and any other value do not.
     */
    private boolean isDeviceLandscape() {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        if (size.x != size.y) return size.x > size.y;
        int rotation = display.getRotation();
        switch(rotation){
            case Surface.ROTATION_0: return false;
            case Surface.ROTATION_90: return true;
            case Surface.ROTATION_180: return false;
            case Surface.ROTATION_270: return true;
        }
        return false;
    }

    @Override
    public int getItemType() {
        return TYPE_BARCHART;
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
        // Set first so that isDeviceLandscape below uses the caller's context and not the one from
        // the constructor.
        context = c;
        ViewHolder holder = null;
        // Full screen size in pixels, read on every call but used only when a new row is built.
        int width = context.getResources().getDisplayMetrics().widthPixels;
        int height = context.getResources().getDisplayMetrics().heightPixels;
        boolean tablet = c.getResources().getBoolean(R.bool.isTablet);
        System.out.println("tablet:"+tablet);

        String displayMode = "" + c.getResources().getConfiguration().orientation;
        Log.e("displaymode",displayMode);


        // Only a fresh row gets a layout and sizes; a recycled row keeps the sizes it was built
        // with, even if the screen has rotated since.
        if (convertView == null) {

            holder = new ViewHolder();

            convertView = LayoutInflater.from(c).inflate(
                    R.layout.list_item_barchart, null);
            holder.cardView = (CardView) convertView.findViewById(R.id.card_view);


            holder.linearLayout = new LinearLayout(context);

            holder.linearLayout.setOrientation(LinearLayout.VERTICAL);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.FILL_PARENT,
                    LinearLayout.LayoutParams.FILL_PARENT);

            holder.linearLayout.setLayoutParams(layoutParams);

            holder.chart = new BarChart(context);
            holder.tv_label_bar = new TextView(context);
            holder.tv_label_bar.setText(iViewCaption);

            // Two fixed lines keep the caption the same height on every row, whatever the caption
            // length.
            holder.tv_label_bar.setLines(2);
            holder.tv_label_bar.setMinLines(2);

            holder.tv_label_bar.setGravity(Gravity.CENTER);
            // Tablets, smaller or not, get 20sp captions and phones get 15sp. Every branch sizes
            // the chart the same way: width/2 by height/5 when not landscape, width/3 by height/3
            // otherwise. For 1080x1920 portrait that gives 540x384; for 1920x1080 landscape,
            // 640x360.
            if (tablet==true) {
                boolean smallertablet = c.getResources().getBoolean(R.bool.isSmallerTablet);
                System.out.println("smallertablet:" + smallertablet);
                if (smallertablet==true) {
                    if (!isDeviceLandscape()) {
                        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(width / 2, (int) (height / 5));
                        lp.gravity = Gravity.CENTER;
                        holder.tv_label_bar.setTextSize(20);
                        holder.tv_label_bar.setTextColor(Color.GRAY);
                        holder.chart.setLayoutParams(lp);
                    } else
                    {
                        int hei = height/3;
                        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(width / 3,hei);
                        lp.gravity = Gravity.CENTER;
                        holder.tv_label_bar.setTextSize(20);
                        holder.tv_label_bar.setTextColor(Color.GRAY);
                        holder.chart.setLayoutParams(lp);
                    }
                }else{
                    if (!isDeviceLandscape()) {
                        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(width / 2, (int) (height / 5));
                        lp.gravity = Gravity.CENTER;
                        holder.tv_label_bar.setTextSize(20);
                        holder.tv_label_bar.setTextColor(Color.GRAY);
                        holder.chart.setLayoutParams(lp);
                    } else
                    {
                        int hei = height/3;
                        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(width / 3,hei);
                        lp.gravity = Gravity.CENTER;
                        holder.tv_label_bar.setTextSize(20);
                        holder.tv_label_bar.setTextColor(Color.GRAY);
                        holder.chart.setLayoutParams(lp);
                    }
                }

            } else {
                if (!isDeviceLandscape()) {
                    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(width / 2, (int) (height / 5));
                    lp.gravity = Gravity.CENTER;
                    holder.tv_label_bar.setTextSize(15);
                    holder.tv_label_bar.setTextColor(Color.GRAY);
                    holder.chart.setLayoutParams(lp);
                } else
                {
                    int hei = height/3;
                    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(width / 3,hei);
                    lp.gravity = Gravity.CENTER;
                    holder.tv_label_bar.setTextSize(15);
                    holder.tv_label_bar.setTextColor(Color.GRAY);
                    holder.chart.setLayoutParams(lp);
                }
            }

            holder.linearLayout.addView(holder.tv_label_bar);
            holder.linearLayout.addView(holder.chart);
            holder.cardView.addView(holder.linearLayout);
            // The tag is how the else branch below finds these views again when the row is
            // recycled.
            convertView.setTag(holder);

        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Reset on every bind, so a recycled row shows this item's caption and not the previous
        // one.
        holder.tv_label_bar.setText(iViewCaption);
        // apply styling
        holder.chart.getDescription().setEnabled(false);
        holder.chart.setDrawGridBackground(false);
        holder.chart.setDrawBarShadow(false);
        holder.chart.setOnTouchListener(null);

        XAxis xAxis = holder.chart.getXAxis();
        System.out.println("getAxisMaximum ::"+xAxis.getAxisMaximum());
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setTextSize(5f);
        xAxis.setEnabled(true);
        xAxis.setTypeface(mTf);
        xAxis.setDrawGridLines(false);
        xAxis.setDrawAxisLine(true);
        // Granularity 1 keeps ticks on whole numbers, so each label falls on a bar index.
        xAxis.setGranularity(1f);
        xAxis.setValueFormatter(new ReportChartXAxisValueFormatter(xaxislist));

        YAxis leftAxis = holder.chart.getAxisLeft();
        leftAxis.setTypeface(mTf);
        leftAxis.setLabelCount(5, false);
        // Leaves 20 percent headroom above the tallest bar, room for the values drawn above the
        // bars.
        leftAxis.setSpaceTop(20f);
        // Bars grow from zero rather than from the smallest value in the data.
        leftAxis.setAxisMinimum(0f);


        // Styled like the left axis but then switched off, so only the left scale shows.
        YAxis rightAxis = holder.chart.getAxisRight();
        rightAxis.setTypeface(mTf);
        rightAxis.setLabelCount(5, false);
        rightAxis.setSpaceTop(20f);
        rightAxis.setAxisMinimum(0f);
        rightAxis.setEnabled(false);
        // set data
        mChartData.setValueTypeface(mTf);
            // Throws ClassCastException if this item was built with chart data that is not a
            // BarData.
            holder.chart.setData((BarData)mChartData);

        // Pads the x range by half a bar width at each end so the edge bars are not clipped.
        holder.chart.setFitBars(true);

        holder.chart.setDrawValueAboveBar(true);
        Legend l = holder.chart.getLegend();
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.LEFT);
        l.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        l.setDrawInside(true);
        l.setForm(Legend.LegendForm.SQUARE);
        l.setFormSize(9f);
        l.setTextSize(5f);
        // The legend options above are set, but the legend itself is switched off.
        l.setEnabled(false);


        // Replays a 900 ms vertical grow-in on every bind, recycled rows included.
        holder.chart.animateY(900);
        return convertView;
    }

    /**
     * Caches a row's views in the inflated view's tag so they are not looked up or rebuilt on
     * reuse.
     */
    private static class ViewHolder {
        CardView cardView;
        BarChart chart;
        LinearLayout linearLayout;
        TextView tv_label_bar;
    }
}
