// Stand-in for MPAndroidChart (not served by the registry): only the members this app calls.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;

/**
 * A chart with an x axis and a left and right value axis (bars, lines). The data is plotted
 * against the left axis's range. When setVisibleXRangeMaximum limits the x range shown, a
 * horizontal drag scrolls through the rest.
 */
public abstract class BarLineChartBase<T extends ChartData<? extends IDataSet<? extends Entry>>> extends Chart<T> {

    protected final YAxis mAxisLeft = new YAxis();
    protected final YAxis mAxisRight = new YAxis();
    protected boolean mDrawGridBackground = false;
    protected float mVisibleXRangeMaximum = Float.MAX_VALUE;
    /** The first x value in view. */
    protected float mViewXStart = 0f;

    protected final Paint mAxisPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final TextPaint mAxisLabelPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint mGridPaint = new Paint();

    public BarLineChartBase(Context context) {
        super(context);
    }

    public BarLineChartBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BarLineChartBase(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    public void setDrawGridBackground(boolean enabled) {
        mDrawGridBackground = enabled;
        invalidate();
    }

    /** The widest x range shown at once; the rest is reached by dragging. */
    public void setVisibleXRangeMaximum(float maxXRange) {
        mVisibleXRangeMaximum = maxXRange;
        clampViewXStart();
        invalidate();
    }

    /** Space (x units) added before the first and after the last entry. */
    protected float getXRangePadding() {
        return 0f;
    }

    /** True for a chart whose x axis runs down the left side. */
    protected boolean isHorizontal() {
        return false;
    }

    protected float getDataYMin() {
        return mData.getYMin();
    }

    protected float getDataYMax() {
        return mData.getYMax();
    }

    /** Works out the x and y ranges from the data. */
    protected void calcMinMax() {
        if (mData == null) return;
        float pad = getXRangePadding();
        mXAxis.calculate(mData.getXMin() - pad, mData.getXMax() + pad);
        // Both value axes take the range of every data set here; in MPAndroidChart the left and
        // right axis each take only the data sets that depend on that axis.
        mAxisLeft.calculate(getDataYMin(), getDataYMax());
        mAxisRight.calculate(getDataYMin(), getDataYMax());
    }

    @Override
    protected void onDataChanged() {
        calcMinMax();
        mViewXStart = mXAxis.getAxisMinimum();
    }

    protected float getVisibleXRange() {
        float full = mXAxis.getAxisMaximum() - mXAxis.getAxisMinimum();
        return Math.min(full, mVisibleXRangeMaximum);
    }

    private void clampViewXStart() {
        float min = mXAxis.getAxisMinimum();
        float max = mXAxis.getAxisMaximum() - getVisibleXRange();
        if (mViewXStart > max) mViewXStart = max;
        if (mViewXStart < min) mViewXStart = min;
    }

    /**
     * Dragging only scrolls along x in this stub, which has no pinch zoom, double-tap zoom or
     * fling after the finger lifts; MPAndroidChart's bar and line charts support all three.
     */
    @Override
    protected boolean onDrag(float dx, float dy) {
        float full = mXAxis.getAxisMaximum() - mXAxis.getAxisMinimum();
        float visible = getVisibleXRange();
        if (visible >= full) return false;
        float length = isHorizontal() ? mViewPortHandler.contentHeight() : mViewPortHandler.contentWidth();
        float d = isHorizontal() ? dy : dx;
        if (length <= 0) return false;
        mViewXStart -= d / length * visible;
        clampViewXStart();
        invalidate();
        return true;
    }

    // ---------------------------------------------------------------- value to pixel

    /** Pixel position along the x axis (horizontal, or vertical for a horizontal chart). */
    protected float xToPixel(float x) {
        float range = getVisibleXRange();
        if (range <= 0) range = 1f;
        if (isHorizontal()) {
            return mViewPortHandler.contentTop() + (x - mViewXStart) / range * mViewPortHandler.contentHeight();
        }
        return mViewPortHandler.contentLeft() + (x - mViewXStart) / range * mViewPortHandler.contentWidth();
    }

    /** Pixel position along the value axis. */
    protected float yToPixel(float y) {
        float min = mAxisLeft.getAxisMinimum(), max = mAxisLeft.getAxisMaximum();
        float range = max - min;
        if (range <= 0) range = 1f;
        if (isHorizontal()) {
            return mViewPortHandler.contentLeft() + (y - min) / range * mViewPortHandler.contentWidth();
        }
        return mViewPortHandler.contentBottom() - (y - min) / range * mViewPortHandler.contentHeight();
    }

    protected boolean isXInView(float x) {
        return x >= mViewXStart - 1e-3f && x <= mViewXStart + getVisibleXRange() + 1e-3f;
    }

    // ---------------------------------------------------------------- labels

    private void applyAxisStyle(AxisBase axis) {
        mAxisLabelPaint.setTextSize(dp(axis.getTextSize()));
        mAxisLabelPaint.setColor(axis.getTextColor());
        mAxisLabelPaint.setTypeface(axis.getTypeface());
    }

    private float labelHeight() {
        Paint.FontMetrics fm = mAxisLabelPaint.getFontMetrics();
        return fm.descent - fm.ascent;
    }

    /** The values where a value axis has labels. */
    private float[] yLabelValues(YAxis axis) {
        float min = axis.getAxisMinimum(), max = axis.getAxisMaximum();
        int count = axis.getLabelCount();
        if (axis.isForceLabelsEnabled()) {
            float[] v = new float[count];
            for (int i = 0; i < count; i++) v[i] = min + (max - min) * i / (count - 1);
            return v;
        }
        float step = axis.computeLabelStep(min, max);
        double first = Math.ceil(min / step) * step;
        int n = 0;
        for (double v = first; v <= max + step * 1e-4; v += step) n++;
        float[] values = new float[n];
        for (int i = 0; i < n; i++) values[i] = (float) (first + i * step);
        return values;
    }

    private String yLabel(YAxis axis, float value) {
        return axis.getFormattedLabel(value, axis.computeLabelStep(axis.getAxisMinimum(), axis.getAxisMaximum()));
    }

    private float xLabelStep() {
        return mXAxis.computeLabelStep(mViewXStart, mViewXStart + getVisibleXRange());
    }

    private float[] xLabelValues() {
        float step = xLabelStep();
        float start = mViewXStart, end = mViewXStart + getVisibleXRange();
        double first = Math.ceil(start / step) * step;
        int n = 0;
        for (double v = first; v <= end + step * 1e-4; v += step) n++;
        float[] values = new float[n];
        for (int i = 0; i < n; i++) values[i] = (float) (first + i * step);
        return values;
    }

    private boolean showsLabels(AxisBase axis) {
        return axis.isEnabled() && axis.isDrawLabelsEnabled();
    }

    private float widestYLabel(YAxis axis) {
        applyAxisStyle(axis);
        float widest = 0f;
        for (float v : yLabelValues(axis)) widest = Math.max(widest, mAxisLabelPaint.measureText(yLabel(axis, v)));
        return widest;
    }

    @Override
    protected RectF calculateOffsets(RectF offsets) {
        calcMinMax();
        clampViewXStart();
        // A fixed 10dp margin goes on every side here, while MPAndroidChart's minimum offset
        // defaults to 15dp.
        float base = dp(10f);
        float gap = dp(5f);
        RectF r = new RectF(offsets.left + base, offsets.top + base, offsets.right + base, offsets.bottom + base);
        if (isHorizontal()) {
            if (showsLabels(mXAxis)) {
                applyAxisStyle(mXAxis);
                float widest = 0f;
                for (float v : xLabelValues()) widest = Math.max(widest, mAxisLabelPaint.measureText(mXAxis.getFormattedLabel(v, xLabelStep())));
                r.left += Math.min(widest, getWidth() / 3f) + gap;
            }
            if (showsLabels(mAxisLeft)) {
                applyAxisStyle(mAxisLeft);
                r.top += labelHeight() + gap;
            }
            if (showsLabels(mAxisRight)) {
                applyAxisStyle(mAxisRight);
                r.bottom += labelHeight() + gap;
            }
        } else {
            if (showsLabels(mAxisLeft)) r.left += widestYLabel(mAxisLeft) + gap;
            if (showsLabels(mAxisRight)) r.right += widestYLabel(mAxisRight) + gap;
            if (showsLabels(mXAxis)) {
                applyAxisStyle(mXAxis);
                float space = labelHeight() + dp(mXAxis.getYOffset());
                if (mXAxis.getPosition() == XAxis.XAxisPosition.BOTTOM) r.bottom += space;
                else r.top += space;
            }
        }
        return r;
    }

    // ---------------------------------------------------------------- drawing

    /** Draws the data sets; the canvas is clipped to the content area. */
    protected abstract void drawData(Canvas canvas);

    /** Draws the value labels (not clipped) and highlight marks. */
    protected abstract void drawValues(Canvas canvas);

    @Override
    protected void drawChart(Canvas canvas) {
        RectF content = new RectF(mViewPortHandler.getContentRect());
        if (mDrawGridBackground) {
            mGridPaint.setStyle(Paint.Style.FILL);
            mGridPaint.setColor(Color.rgb(240, 240, 240));
            canvas.drawRect(content, mGridPaint);
        }
        drawGrid(canvas, content);

        int save = canvas.save();
        canvas.clipRect(content);
        drawData(canvas);
        canvas.restoreToCount(save);

        drawAxes(canvas, content);
        drawValues(canvas);
    }

    private void drawGrid(Canvas canvas, RectF content) {
        // Grid lines always use this fixed grey and width here, not the grid colour and width set
        // on each axis as MPAndroidChart does.
        mGridPaint.setStyle(Paint.Style.STROKE);
        mGridPaint.setColor(Color.rgb(220, 220, 220));
        mGridPaint.setStrokeWidth(dp(0.75f));
        for (YAxis axis : new YAxis[]{mAxisLeft, mAxisRight}) {
            if (!axis.isEnabled() || !axis.isDrawGridLinesEnabled()) continue;
            for (float v : yLabelValues(axis)) {
                float p = yToPixel(v);
                if (isHorizontal()) canvas.drawLine(p, content.top, p, content.bottom, mGridPaint);
                else canvas.drawLine(content.left, p, content.right, p, mGridPaint);
            }
            // Only the first enabled axis with grid lines draws them in this stub; in
            // MPAndroidChart the left and right axes each draw their own grid lines.
            break;
        }
        if (mXAxis.isEnabled() && mXAxis.isDrawGridLinesEnabled()) {
            for (float v : xLabelValues()) {
                float p = xToPixel(v);
                if (isHorizontal()) canvas.drawLine(content.left, p, content.right, p, mGridPaint);
                else canvas.drawLine(p, content.top, p, content.bottom, mGridPaint);
            }
        }
    }

    private void drawAxes(Canvas canvas, RectF content) {
        // Axis lines are always grey and 1dp wide here, whatever line colour or width is set on
        // the axis, which MPAndroidChart would use.
        mAxisPaint.setColor(Color.GRAY);
        mAxisPaint.setStrokeWidth(dp(1f));
        float gap = dp(5f);

        // The x axis draws its line and category labels.
        if (mXAxis.isEnabled()) {
            boolean bottom = mXAxis.getPosition() == XAxis.XAxisPosition.BOTTOM;
            if (mXAxis.isDrawAxisLineEnabled()) {
                if (isHorizontal()) canvas.drawLine(content.left, content.top, content.left, content.bottom, mAxisPaint);
                else if (bottom) canvas.drawLine(content.left, content.bottom, content.right, content.bottom, mAxisPaint);
                else canvas.drawLine(content.left, content.top, content.right, content.top, mAxisPaint);
            }
            if (mXAxis.isDrawLabelsEnabled()) {
                applyAxisStyle(mXAxis);
                float step = xLabelStep();
                float slot = Math.abs(xToPixel(step) - xToPixel(0f));
                Paint.FontMetrics fm = mAxisLabelPaint.getFontMetrics();
                for (float v : xLabelValues()) {
                    String label = mXAxis.getFormattedLabel(v, step);
                    if (label == null || label.length() == 0) continue;
                    float p = xToPixel(v);
                    if (isHorizontal()) {
                        float maxWidth = content.left - gap - dp(2f);
                        label = TextUtils.ellipsize(label, mAxisLabelPaint, Math.max(maxWidth, dp(10f)), TextUtils.TruncateAt.END).toString();
                        mAxisLabelPaint.setTextAlign(Paint.Align.RIGHT);
                        canvas.drawText(label, content.left - gap, p - (fm.ascent + fm.descent) / 2f, mAxisLabelPaint);
                    } else {
                        // A label wider than its slot is cut short with an ellipsis in this stub,
                        // while MPAndroidChart draws x-axis labels whole.
                        label = TextUtils.ellipsize(label, mAxisLabelPaint, Math.max(slot, dp(10f)), TextUtils.TruncateAt.END).toString();
                        mAxisLabelPaint.setTextAlign(Paint.Align.CENTER);
                        float y = bottom ? content.bottom + dp(mXAxis.getYOffset()) - fm.ascent
                                : content.top - dp(mXAxis.getYOffset()) - fm.descent;
                        canvas.drawText(label, p, y, mAxisLabelPaint);
                    }
                }
            }
        }

        // The value axes are left (top for a horizontal chart) and right (bottom).
        YAxis[] axes = {mAxisLeft, mAxisRight};
        for (int i = 0; i < 2; i++) {
            YAxis axis = axes[i];
            if (!axis.isEnabled()) continue;
            boolean left = i == 0;
            if (axis.isDrawAxisLineEnabled()) {
                if (isHorizontal()) {
                    float y = left ? content.top : content.bottom;
                    canvas.drawLine(content.left, y, content.right, y, mAxisPaint);
                } else {
                    float x = left ? content.left : content.right;
                    canvas.drawLine(x, content.top, x, content.bottom, mAxisPaint);
                }
            }
            if (!axis.isDrawLabelsEnabled()) continue;
            applyAxisStyle(axis);
            Paint.FontMetrics fm = mAxisLabelPaint.getFontMetrics();
            for (float v : yLabelValues(axis)) {
                String label = yLabel(axis, v);
                float p = yToPixel(v);
                if (isHorizontal()) {
                    mAxisLabelPaint.setTextAlign(Paint.Align.CENTER);
                    float y = left ? content.top - gap - fm.descent : content.bottom + gap - fm.ascent;
                    canvas.drawText(label, p, y, mAxisLabelPaint);
                } else {
                    mAxisLabelPaint.setTextAlign(left ? Paint.Align.RIGHT : Paint.Align.LEFT);
                    float x = left ? content.left - gap : content.right + gap;
                    canvas.drawText(label, x, p - (fm.ascent + fm.descent) / 2f, mAxisLabelPaint);
                }
            }
        }
    }
}
