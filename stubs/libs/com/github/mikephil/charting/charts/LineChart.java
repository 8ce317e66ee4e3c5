// Stand-in for MPAndroidChart (not served by the registry): only the members this app calls.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

/**
 * Each data set drawn as straight segments joining its points in order, a circle on every point
 * (hollow unless setDrawCircleHole(false)), and the value above each point.
 */
public class LineChart extends BarLineChartBase<LineData> {

    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LineChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Joins the points with straight segments only, whereas the library also honours a data set's
     * line mode, such as cubic or stepped lines.
     */
    @Override
    protected void drawData(Canvas canvas) {
        for (int i = 0; i < mData.getDataSetCount(); i++) {
            ILineDataSet set = mData.getDataSetByIndex(i);
            if (set.getEntryCount() == 0) continue;
            Path path = new Path();
            for (int j = 0; j < set.getEntryCount(); j++) {
                Entry e = set.getEntryForIndex(j);
                float x = xToPixel(e.getX()), y = yToPixel(e.getY());
                if (j == 0) path.moveTo(x, y);
                else path.lineTo(x, y);
            }
            mRenderPaint.setStyle(Paint.Style.STROKE);
            mRenderPaint.setStrokeWidth(dp(set.getLineWidth()));
            mRenderPaint.setColor(set.getColor());
            canvas.drawPath(path, mRenderPaint);

            float radius = dp(set.getCircleRadius());
            for (int j = 0; j < set.getEntryCount() && radius > 0; j++) {
                Entry e = set.getEntryForIndex(j);
                float x = xToPixel(e.getX()), y = yToPixel(e.getY());
                mRenderPaint.setStyle(Paint.Style.FILL);
                mRenderPaint.setColor(set.getColor());
                canvas.drawCircle(x, y, radius, mRenderPaint);
                if (set.isDrawCircleHoleEnabled()) {
                    mRenderPaint.setColor(Color.WHITE);
                    // The hole here is always white and half the circle radius, whereas the
                    // library takes the data set's circle hole colour and hole radius.
                    canvas.drawCircle(x, y, radius / 2f, mRenderPaint);
                }
            }
        }
        if (mHighlight != null && mHighlight.getDataSetIndex() < mData.getDataSetCount()) {
            ILineDataSet set = mData.getDataSetByIndex(mHighlight.getDataSetIndex());
            float x = xToPixel(mHighlight.getX()), y = yToPixel(mHighlight.getY());
            mRenderPaint.setStyle(Paint.Style.STROKE);
            mRenderPaint.setStrokeWidth(dp(1f));
            // The highlight colour is fixed and the vertical line is always drawn, whereas the
            // library uses the data set's highlight colour and its vertical indicator setting.
            mRenderPaint.setColor(Color.rgb(255, 187, 115));
            canvas.drawLine(x, mViewPortHandler.contentTop(), x, mViewPortHandler.contentBottom(), mRenderPaint);
            if (set.isHorizontalHighlightIndicatorEnabled()) {
                canvas.drawLine(mViewPortHandler.contentLeft(), y, mViewPortHandler.contentRight(), y, mRenderPaint);
            }
        }
    }

    @Override
    protected void drawValues(Canvas canvas) {
        for (int i = 0; i < mData.getDataSetCount(); i++) {
            ILineDataSet set = mData.getDataSetByIndex(i);
            applyValueStyle(set);
            float lift = dp(set.getCircleRadius()) + dp(3f);
            for (int j = 0; j < set.getEntryCount(); j++) {
                Entry e = set.getEntryForIndex(j);
                if (!isXInView(e.getX())) continue;
                canvas.drawText(formatValue(set, e, e.getY(), i), xToPixel(e.getX()),
                        yToPixel(e.getY()) - lift - mValuePaint.getFontMetrics().descent, mValuePaint);
            }
        }
    }

    @Override
    protected Highlight getHighlightByTouchPoint(float x, float y) {
        if (mData == null) return null;
        Highlight best = null;
        double bestDistance = dp(40f);
        for (int i = 0; i < mData.getDataSetCount(); i++) {
            ILineDataSet set = mData.getDataSetByIndex(i);
            if (!set.isHighlightEnabled()) continue;
            for (int j = 0; j < set.getEntryCount(); j++) {
                Entry e = set.getEntryForIndex(j);
                if (!isXInView(e.getX())) continue;
                double distance = Math.hypot(xToPixel(e.getX()) - x, yToPixel(e.getY()) - y);
                if (distance < bestDistance) {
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
        return new float[]{xToPixel(h.getX()), yToPixel(h.getY())};
    }
}
