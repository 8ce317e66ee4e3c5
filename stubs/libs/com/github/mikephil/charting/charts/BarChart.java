// Stand-in for MPAndroidChart (not served by the registry): only the members this app calls.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

/**
 * Bars rising from zero, one per entry, in the data set's colours, with the value drawn above
 * each bar (or inside its top when setDrawValueAboveBar(false)).
 */
public class BarChart extends BarLineChartBase<BarData> {

    private boolean mDrawBarShadow = false;
    private boolean mDrawValueAboveBar = true;
    private boolean mFitBars = false;

    public BarChart(Context context) {
        super(context);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BarChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /** Draws a light grey shadow over the full height behind each bar. */
    public void setDrawBarShadow(boolean enabled) {
        mDrawBarShadow = enabled;
        invalidate();
    }

    public void setDrawValueAboveBar(boolean enabled) {
        mDrawValueAboveBar = enabled;
        invalidate();
    }

    /** Widens the x range by half a bar at each end so the outer bars are shown whole. */
    public void setFitBars(boolean enabled) {
        mFitBars = enabled;
        onDataChanged();
        invalidate();
    }

    @Override
    protected float getXRangePadding() {
        return mFitBars && mData != null ? mData.getBarWidth() / 2f : 0f;
    }

    @Override
    protected float getDataYMin() {
        return Math.min(0f, mData.getYMin());
    }

    @Override
    protected float getDataYMax() {
        return Math.max(0f, mData.getYMax());
    }

    /** The bar's rectangle in pixels. */
    protected RectF barRect(BarEntry e) {
        float half = mData.getBarWidth() / 2f;
        float x1 = xToPixel(e.getX() - half), x2 = xToPixel(e.getX() + half);
        // Each entry becomes one bar from zero to getY(). MPAndroidChart draws a stacked entry's
        // values as separate segments, which this stub does not.
        float y1 = yToPixel(Math.max(e.getY(), 0f)), y2 = yToPixel(Math.min(e.getY(), 0f));
        if (isHorizontal()) {
            return new RectF(Math.min(y1, y2), Math.min(x1, x2), Math.max(y1, y2), Math.max(x1, x2));
        }
        return new RectF(Math.min(x1, x2), Math.min(y1, y2), Math.max(x1, x2), Math.max(y1, y2));
    }

    @Override
    protected void drawData(Canvas canvas) {
        RectF content = mViewPortHandler.getContentRect();
        mRenderPaint.setStyle(Paint.Style.FILL);
        for (int i = 0; i < mData.getDataSetCount(); i++) {
            IBarDataSet set = mData.getDataSetByIndex(i);
            for (int j = 0; j < set.getEntryCount(); j++) {
                BarEntry e = set.getEntryForIndex(j);
                RectF r = barRect(e);
                if (mDrawBarShadow) {
                    // The shadow colour is fixed here. In MPAndroidChart it comes from the data
                    // set's bar shadow colour, which defaults to this grey and can be changed.
                    mRenderPaint.setColor(Color.rgb(215, 215, 215));
                    if (isHorizontal()) canvas.drawRect(content.left, r.top, content.right, r.bottom, mRenderPaint);
                    else canvas.drawRect(r.left, content.top, r.right, content.bottom, mRenderPaint);
                }
                mRenderPaint.setColor(set.getColor(j));
                canvas.drawRect(r, mRenderPaint);
                if (isHighlighted(i, e)) {
                    // The highlight is always black at alpha 120. MPAndroidChart takes the data
                    // set's highlight colour and alpha; for bar data sets these default to black
                    // and 120.
                    mRenderPaint.setColor(Color.argb(120, 0, 0, 0));
                    canvas.drawRect(r, mRenderPaint);
                }
            }
        }
    }

    @Override
    protected void drawValues(Canvas canvas) {
        float offset = dp(4.5f);
        for (int i = 0; i < mData.getDataSetCount(); i++) {
            IBarDataSet set = mData.getDataSetByIndex(i);
            applyValueStyle(set);
            Paint.FontMetrics fm = mValuePaint.getFontMetrics();
            for (int j = 0; j < set.getEntryCount(); j++) {
                BarEntry e = set.getEntryForIndex(j);
                if (!isXInView(e.getX())) continue;
                String text = formatValue(set, e, e.getY(), i);
                RectF r = barRect(e);
                boolean negative = e.getY() < 0;
                if (isHorizontal()) {
                    float y = r.centerY() - (fm.ascent + fm.descent) / 2f;
                    float width = mValuePaint.measureText(text);
                    float x;
                    if (mDrawValueAboveBar) x = negative ? r.left - offset - width / 2f : r.right + offset + width / 2f;
                    else x = negative ? r.left + offset + width / 2f : r.right - offset - width / 2f;
                    canvas.drawText(text, x, y, mValuePaint);
                } else {
                    float y;
                    if (mDrawValueAboveBar) y = negative ? r.bottom + offset - fm.ascent : r.top - offset - fm.descent;
                    else y = negative ? r.bottom - offset - fm.descent : r.top + offset - fm.ascent;
                    canvas.drawText(text, r.centerX(), y, mValuePaint);
                }
            }
        }
    }

    @Override
    protected Highlight getHighlightByTouchPoint(float x, float y) {
        if (mData == null) return null;
        Highlight best = null;
        float bestDistance = Float.MAX_VALUE;
        for (int i = 0; i < mData.getDataSetCount(); i++) {
            IBarDataSet set = mData.getDataSetByIndex(i);
            if (!set.isHighlightEnabled()) continue;
            for (int j = 0; j < set.getEntryCount(); j++) {
                BarEntry e = set.getEntryForIndex(j);
                if (!isXInView(e.getX())) continue;
                RectF r = barRect(e);
                float distance = isHorizontal() ? Math.abs(r.centerY() - y) : Math.abs(r.centerX() - x);
                float halfSlot = isHorizontal() ? r.height() / 2f : r.width() / 2f;
                if (distance <= Math.max(halfSlot, dp(12f)) && distance < bestDistance) {
                    bestDistance = distance;
                    best = new Highlight(e.getX(), e.getY(), i);
                }
            }
        }
        return best;
    }

    @Override
    protected float[] getMarkerPosition(Highlight h) {
        if (!isXInView(h.getX())) return null;
        float px = xToPixel(h.getX()), py = yToPixel(h.getY());
        return isHorizontal() ? new float[]{py, px} : new float[]{px, py};
    }
}
