/*
 * Builds the list row that shows one pie chart under a caption. The constructor stores the chart
 * data, names and caption, and loads a font from assets. On first use, getView inflates a card and
 * fills it with a vertical column: a two-line caption, then a PieChart sized from the screen size
 * and orientation. It stores these views in a holder tag so that recycled rows skip that setup. On
 * every call, for new and recycled rows alike, the chart is restyled, given the data, captioned
 * and animated.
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
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.jalvono.axpertmobile.R;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.PieData;

public class PieChartItem extends ChartItem {
    private Typeface mTf;
    private SpannableString mCenterText;
    Context context;
    String iViewName, iChartType, iViewCaption;

    public PieChartItem(ChartData<?> cd, Context c, String viewname, String chartType, String viewcaption) {
        super(cd);
        context = c;
        this.iViewName = viewname;
        this.iChartType = chartType;
        this.iViewCaption = viewcaption;
        // Loaded once per item and reused for the center text and the value labels on every
        // getView call.
        mTf = Typeface.createFromAsset(context.getAssets(), "fonts/OpenSans-Regular.ttf");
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
        // Example: a 1080x1920 size returns false here without reading the rotation; only an
        // exactly square size reaches the switch below.
        if (size.x != size.y) return size.x > size.y;

        int rotation = display.getRotation();

        boolean isDeviceLandscape;
        switch (rotation) {
            case Surface.ROTATION_90:
                // Landscape orientation
                isDeviceLandscape = true;
                break;
            case Surface.ROTATION_270:
                // Landscape orientation
                isDeviceLandscape = true;
                break;
            case Surface.ROTATION_180:
                // Portrait orientation (upside down)
                isDeviceLandscape = false;
                break;
            default:
                // Portrait orientation (natural orientation, rotation 0 degrees)
                isDeviceLandscape = false;
                break;
        }
        return isDeviceLandscape;

    }

    @Override
    public int getItemType() {
        return 2;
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
        // Full display size in pixels for the passed context; it is used only when a new row is
        // built.
        int screenwidth = c.getResources().getDisplayMetrics().widthPixels;
        int screenheight = c.getResources().getDisplayMetrics().heightPixels;
        // This resource flag picks the caption text size: 20 on tablets, 15 otherwise.
        boolean istablet = c.getResources().getBoolean(R.bool.isTablet);
        System.out.println("tablet:" + istablet);

        Log.e("displaymode", "" + c.getResources().getConfiguration().orientation);
        Log.e("displaymoderr", "" + isDeviceLandscape());
        // The caller's context replaces the stored one, so the views built below and later
        // isDeviceLandscape calls use it.
        context = c;
        ViewHolder holder;
        // Sizes and layout are fixed only when the row is created; a recycled view keeps the size
        // it was first given, even if the orientation has changed since.
        if (convertView == null) {

            holder = new ViewHolder();
            convertView = LayoutInflater.from(c).inflate(
                    R.layout.list_item_piechart, null);
            holder.cardView = (CardView) convertView.findViewById(R.id.card_view);
            holder.linearLayout = new LinearLayout(context);
            holder.linearLayout.setOrientation(LinearLayout.VERTICAL);
            LinearLayout.LayoutParams linearLayoutParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.MATCH_PARENT);
            holder.linearLayout.setLayoutParams(linearLayoutParams);
            holder.tv_label_pie = new TextView(context);
            // Two fixed lines keep the chart's vertical position the same whether the caption is
            // short or wraps.
            holder.tv_label_pie.setLines(2);
            holder.tv_label_pie .setMinLines(2);
            holder.tv_label_pie.setGravity(Gravity.CENTER);
            holder.chart = new PieChart(context);
            int width;
            int height;
            LinearLayout.LayoutParams relparams;

            // Every branch uses the same sizing rule: portrait takes half the width by a fifth of
            // the height, landscape a third by a third. Example: a 1080x1920 portrait phone gives
            // a 540x384 chart with 15sp text; a 1920x1080 landscape display gives 640x360.
            if (istablet) {
                // Both branches below set the same size and text, so this flag affects only the
                // printed line.
                boolean smallertablet = c.getResources().getBoolean(R.bool.isSmallerTablet);
                System.out.println("smallertablet:" + smallertablet);
                if (smallertablet) {
                    if (!isDeviceLandscape()) {
                        width = screenwidth / 2;
                        height = screenheight / 5;
                        relparams = new LinearLayout.LayoutParams(width, height);
                        relparams.gravity = Gravity.CENTER;
                        holder.tv_label_pie.setTextSize(20);
                        holder.tv_label_pie.setTextColor(Color.GRAY);
                        holder.chart.setLayoutParams(relparams);
                    } else {
                        width = screenwidth / 3;
                        height = screenheight / 3;
                        relparams = new LinearLayout.LayoutParams(width, height);
                        relparams.gravity = Gravity.CENTER;
                        holder.tv_label_pie.setTextSize(20);
                        holder.tv_label_pie.setTextColor(Color.GRAY);
                        holder.chart.setLayoutParams(relparams);
                    }
                } else {
                    if (!isDeviceLandscape()) {
                        width = screenwidth / 2;
                        height = screenheight / 5;
                        relparams = new LinearLayout.LayoutParams(width, height);
                        relparams.gravity = Gravity.CENTER;
                        holder.tv_label_pie.setTextSize(20);
                        holder.tv_label_pie.setTextColor(Color.GRAY);
                        holder.chart.setLayoutParams(relparams);
                    } else {
                        width = screenwidth / 3;
                        height = screenheight / 3;
                        relparams = new LinearLayout.LayoutParams(width, height);
                        relparams.gravity = Gravity.CENTER;
                        holder.tv_label_pie.setTextSize(20);
                        holder.tv_label_pie.setTextColor(Color.GRAY);
                        holder.chart.setLayoutParams(relparams);
                    }
                }

            } else {
                if (!isDeviceLandscape()) {
                    width = (screenwidth / 2);
                    height = screenheight / 5;
                    relparams = new LinearLayout.LayoutParams(width, height);
                    relparams.gravity = Gravity.CENTER;
                    holder.tv_label_pie.setTextSize(15);
                    holder.tv_label_pie.setTextColor(Color.GRAY);
                    holder.chart.setLayoutParams(relparams);
                } else {
                    width = screenwidth / 3;
                    height = screenheight / 3;
                    relparams = new LinearLayout.LayoutParams(width, height);
                    relparams.gravity = Gravity.CENTER;
                    holder.tv_label_pie.setTextSize(15);
                    holder.tv_label_pie.setTextColor(Color.GRAY);
                    holder.chart.setLayoutParams(relparams);
                }
            }
            // The caption is added first, so it sits above the chart in the vertical column.
            holder.linearLayout.addView(holder.tv_label_pie);
            holder.linearLayout.addView(holder.chart);
            holder.cardView.addView(holder.linearLayout);
            // The tag carries the holder, so a recycled view can be restyled without searching the
            // view tree again.
            convertView.setTag(holder);
        } else {
            // A recycled view must carry the ViewHolder tag set above; a view tagged with anything
            // else throws ClassCastException.
            holder = (ViewHolder) convertView.getTag();
        }

        // These settings are reapplied on every bind because a recycled row may have shown another
        // item's chart.
        holder.chart.getDescription().setEnabled(false);
        // A zero hole radius and transparent circle radius draw a solid pie instead of a ring.
        holder.chart.setHoleRadius(0);
        holder.chart.setTransparentCircleRadius(0);
        holder.chart.setCenterText(mCenterText);
        holder.chart.setCenterTextTypeface(mTf);
        holder.chart.setCenterTextSize(12f);
        holder.chart.setFocusableInTouchMode(false);
        // These calls change the item's own data object, so the font, size and white color stay on
        // it after this view is gone.
        mChartData.setValueTypeface(mTf);
        mChartData.setValueTextSize(5f);
        mChartData.setValueTextColor(Color.WHITE);
        // The cast requires the data passed to the constructor to be PieData; any other ChartData
        // type throws here.
        holder.chart.setData((PieData) mChartData);
        System.out.println("HOLDERiViewCaption :  "+iViewCaption);
        holder.tv_label_pie.setText(iViewCaption);
        Legend l = holder.chart.getLegend();
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
        l.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        l.setDrawInside(false);
        l.setYEntrySpace(0f);
        l.setYOffset(5f);
        // The legend is hidden; the layout settings above take effect only if it is enabled again.
        l.setEnabled(false);
        // The 900 ms vertical animation replays each time the row is bound, including when a
        // recycled view scrolls back into view.
        holder.chart.animateY(900);
        holder.chart.setOnTouchListener(null);
        return convertView;
    }

    /**
     * Created once per inflated row and kept in its tag.
     */
    private static class ViewHolder {
        LinearLayout parentlinearLayout;
        PieChart chart;
        CardView cardView;
        LinearLayout linearLayout;
        TextView tv_label_pie;

    }
}
