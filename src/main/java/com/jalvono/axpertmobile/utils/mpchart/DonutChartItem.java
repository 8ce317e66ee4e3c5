/*
 * Builds one card-list row that shows a pie chart with a centre hole under a two-line caption. On
 * the first getView for a row, it inflates the pie card layout and adds a vertical LinearLayout
 * with a TextView and a PieChart sized from the screen. It stores these views in a ViewHolder tag,
 * and recycled rows reuse them and get only their caption reset. Every call then sets the hole,
 * centre text style and value text, binds the stored PieData, hides the legend and starts a Y
 * animation.
 */
package com.jalvono.axpertmobile.utils.mpchart;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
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
import com.github.mikephil.charting.utils.ColorTemplate;

@SuppressLint("ResourceType")
public class DonutChartItem extends ChartItem {
    /**
     * Set in the constructor and replaced in getView; isDeviceLandscape reads the window manager
     * through it.
     */
    Context context;
    String iViewName,iChartType,iViewCaption;
    /**
     * Regular font from the app assets, used for the centre text and slice values.
     */
    private Typeface mTf;
    private SpannableString generateCenterText() {
        SpannableString s = new SpannableString("MPAndroidChart\ncreated by\nAlex Sample");
        s.setSpan(new RelativeSizeSpan(1.6f), 0, 14, 0);
        s.setSpan(new ForegroundColorSpan(ColorTemplate.VORDIPLOM_COLORS[0]), 0, 14, 0);
        s.setSpan(new RelativeSizeSpan(.9f), 14, 25, 0);
        s.setSpan(new ForegroundColorSpan(Color.GRAY), 14, 25, 0);
        s.setSpan(new RelativeSizeSpan(1.4f), 25, s.length(), 0);
        s.setSpan(new ForegroundColorSpan(ColorTemplate.getHoloBlue()), 25,s.length(), 0);
        return s;
    }
    private SpannableString mCenterText;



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

    /**
     * cd must be a PieData, since getView casts it when binding.
     */
    public DonutChartItem(ChartData<?> cd,Context c, String iViewName,String iChartType,String iViewCaption) {
        super(cd);
        this.context = c;
        this.iViewName = iViewName;
        this.iChartType = iChartType;
        this.iViewCaption = iViewCaption;
        mTf = Typeface.createFromAsset(c.getAssets(), "fonts/OpenSans-Regular.ttf");
    }

    @Override
    public int getItemType() {
        return TYPE_DONUT;
    }
    @Override
    public String getChartType(){return iChartType;}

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
        // Screen size in pixels, used only when a new row is built below.
        int width = c.getResources().getDisplayMetrics().widthPixels;
        int height = c.getResources().getDisplayMetrics().heightPixels;
        boolean tablet = c.getResources().getBoolean(R.bool.isTablet);
        System.out.println("tablet:"+tablet);

        String displayMode = "" + c.getResources().getConfiguration().orientation;
        Log.e("displaymode",displayMode);

        // Runs before context is replaced below, so this check goes through the context from the
        // constructor or from the previous call.
        String displayModerr = "" + isDeviceLandscape();
        Log.e("displaymoderr",displayModerr);


        context = c;
        // Only a fresh row gets a layout and sizes; a recycled row keeps the sizes it was built
        // with, even after a rotation.
        if (convertView == null) {

            holder = new ViewHolder();
            convertView = LayoutInflater.from(c).inflate(
                    R.layout.list_item_piechart, null);
            holder.cardView = (CardView) convertView.findViewById(R.id.card_view);
            holder.linearLayout = new LinearLayout(context);
            holder.linearLayout.setOrientation(LinearLayout.VERTICAL);

            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.FILL_PARENT,
                    LinearLayout.LayoutParams.FILL_PARENT);

            holder.linearLayout.setLayoutParams(layoutParams);

            holder.tv_label_donut = new TextView(context);
            // Two fixed lines keep every caption the same height, whatever its length.
            holder.tv_label_donut.setLines(2);
            holder.tv_label_donut.setMinLines(2);
            holder.tv_label_donut.setText(iViewCaption);
            holder.tv_label_donut.setGravity(Gravity.CENTER);

            holder.chart = new PieChart(context);

            // Tablets, smaller or not, get 20sp captions and phones get 15sp. Every branch sizes
            // the chart as width/2 by height/5 when not landscape, or width/3 by height/3
            // otherwise. For 1080x1920 portrait that gives 540x384; for 1920x1080 landscape,
            // 640x360.
            if (tablet==true) {
                boolean smallertablet = c.getResources().getBoolean(R.bool.isSmallerTablet);
                System.out.println("smallertablet:" + smallertablet);
                if (smallertablet==true) {
                    if (!isDeviceLandscape()) {
                        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(width / 2, (int) (height / 5));
                        lp.gravity = Gravity.CENTER;
                        holder.tv_label_donut.setTextSize(20);
                        holder.tv_label_donut.setTextColor(Color.GRAY);
                        holder.chart.setLayoutParams(lp);
                    } else
                    {
                        int hei = height/3;
                        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(width / 3,hei);
                        lp.gravity = Gravity.CENTER;
                        holder.tv_label_donut.setTextSize(20);
                        holder.tv_label_donut.setTextColor(Color.GRAY);
                        holder.chart.setLayoutParams(lp);
                    }
                }else{
                    if (!isDeviceLandscape()) {
                        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(width / 2, (int) (height / 5));
                        lp.gravity = Gravity.CENTER;
                        holder.tv_label_donut.setTextSize(20);
                        holder.tv_label_donut.setTextColor(Color.GRAY);
                        holder.chart.setLayoutParams(lp);
                    } else
                    {
                        int hei = height/3;
                        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(width / 3,hei);
                        lp.gravity = Gravity.CENTER;
                        holder.tv_label_donut.setTextSize(20);
                        holder.tv_label_donut.setTextColor(Color.GRAY);
                        holder.chart.setLayoutParams(lp);
                    }
                }

            } else {
                if (!isDeviceLandscape()) {
                    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(width / 2, (int) (height / 5));
                    lp.gravity = Gravity.CENTER;
                    holder.tv_label_donut.setTextSize(15);
                    holder.tv_label_donut.setTextColor(Color.GRAY);
                    holder.chart.setLayoutParams(lp);
                } else
                {
                    int hei = height/3;
                    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(width / 3,hei);
                    lp.gravity = Gravity.CENTER;
                    holder.tv_label_donut.setTextSize(15);
                    holder.tv_label_donut.setTextColor(Color.GRAY);
                    holder.chart.setLayoutParams(lp);
                }
            }
            holder.linearLayout.addView(holder.tv_label_donut);
            holder.linearLayout.addView(holder.chart);
            holder.cardView.addView(holder.linearLayout);
            // The tag lets the else branch find these views again when the row is recycled.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
            // Reset only for recycled rows, because a fresh row got its caption when the TextView
            // was created.
            holder.tv_label_donut.setText(iViewCaption);
        }
        // apply styling

        holder.chart.getDescription().setEnabled(false);
        // The hole spans half the pie radius, and a zero transparent ring leaves no translucent
        // band around it.
        holder.chart.setHoleRadius(50f);
        holder.chart.setTransparentCircleRadius(0f);
        holder.chart.setCenterText(mCenterText);
        holder.chart.setCenterTextTypeface(mTf);
        holder.chart.setCenterTextSize(12f);

        holder.chart.setFocusableInTouchMode(false);
        // Typeface, 11 text size and white colour are set on this item's data object itself, so
        // they stay on it after this bind.
        mChartData.setValueTypeface(mTf);
        mChartData.setValueTextSize(11f);
        mChartData.setValueTextColor(Color.WHITE);
            // Throws ClassCastException if this item was built with chart data that is not a
            // PieData.
            holder.chart.setData((PieData)mChartData);
        Legend l = holder.chart.getLegend();
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
        l.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        l.setDrawInside(false);
        l.setYEntrySpace(0f);
        l.setYOffset(5f);
        // The legend layout above is set, but the legend itself is switched off.
        l.setEnabled(false);

        // Replays a 900 ms vertical animation on every bind, recycled rows included.
        holder.chart.animateY(900);
        holder.chart.setOnTouchListener(null);
        return convertView;
    }

    /**
     * Caches a row's views in the inflated view's tag so they are not rebuilt on reuse.
     */
    private static class ViewHolder {
        CardView cardView;
        PieChart chart;
        LinearLayout linearLayout;
        TextView tv_label_donut;
    }
}
