// Stand-in for MPAndroidChart (not served by the registry): only the members this app calls.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IPieDataSet;
import com.github.mikephil.charting.utils.MPPointF;

import java.util.ArrayList;
import java.util.List;

/**
 * A pie, donut (hole radius above 0) or part-circle (max angle below 360) of the slices of the
 * data set, drawn clockwise from the rotation angle (0 is 3 o'clock, 270 is 12 o'clock). Each
 * slice shows its value (as a percentage of the total when setUsePercentValues(true)) and its
 * label; a tapped slice moves out by the data set's selection shift.
 */
public class PieChart extends Chart<PieData> {

    private float mHoleRadiusPercent = 50f;
    private float mTransparentCircleRadiusPercent = 55f;
    private boolean mDrawHole = true;
    private CharSequence mCenterText = "";
    private Typeface mCenterTextTypeface;
    private float mCenterTextSize = 12f;
    private boolean mDrawCenterText = true;
    private final MPPointF mCenterTextOffset = new MPPointF(0f, 0f);
    private boolean mUsePercentValues = false;
    private boolean mDrawEntryLabels = true;
    private float mMaxAngle = 360f;
    private float mRotationAngle = 270f;
    private boolean mRotationEnabled = true;

    private final TextPaint mCenterTextPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mEntryLabelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public PieChart(Context context) {
        super(context);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PieChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /** Hole radius in percent of the pie radius; 0 draws a full disc. */
    public void setHoleRadius(float percent) {
        mHoleRadiusPercent = percent;
        invalidate();
    }

    public float getHoleRadius() {
        return mHoleRadiusPercent;
    }

    /** Radius (percent) of the half-transparent ring drawn around the hole. */
    public void setTransparentCircleRadius(float percent) {
        mTransparentCircleRadiusPercent = percent;
        invalidate();
    }

    public void setDrawHoleEnabled(boolean enabled) {
        mDrawHole = enabled;
        invalidate();
    }

    public void setCenterText(CharSequence text) {
        mCenterText = text == null ? "" : text;
        invalidate();
    }

    public void setCenterTextTypeface(Typeface t) {
        mCenterTextTypeface = t;
        invalidate();
    }

    /** Centre text size in dp. */
    public void setCenterTextSize(float sizeDp) {
        mCenterTextSize = sizeDp;
        invalidate();
    }

    public void setDrawCenterText(boolean enabled) {
        mDrawCenterText = enabled;
        invalidate();
    }

    /** Moves the centre text by (x, y) dp. */
    public void setCenterTextOffset(float x, float y) {
        mCenterTextOffset.x = x;
        mCenterTextOffset.y = y;
        invalidate();
    }

    /** Slices then show their share of the total in percent, passed so to the value formatter. */
    public void setUsePercentValues(boolean enabled) {
        mUsePercentValues = enabled;
        invalidate();
    }

    public boolean isUsePercentValuesEnabled() {
        return mUsePercentValues;
    }

    /** Whether each slice shows its entry label (under the value). */
    public void setDrawSliceText(boolean enabled) {
        mDrawEntryLabels = enabled;
        invalidate();
    }

    /** The angle the whole pie spans: 360 for a full circle, 180 for a half. */
    public void setMaxAngle(float maxAngle) {
        if (maxAngle > 360f) maxAngle = 360f;
        if (maxAngle < 90f) maxAngle = 90f;
        mMaxAngle = maxAngle;
        invalidate();
    }

    public float getMaxAngle() {
        return mMaxAngle;
    }

    /** Where the first slice starts, in degrees clockwise from 3 o'clock. */
    public void setRotationAngle(float angle) {
        mRotationAngle = ((angle % 360f) + 360f) % 360f;
        invalidate();
    }

    /** Kept; the stand-in does not rotate the pie by dragging. */
    public void setRotationEnabled(boolean enabled) {
        mRotationEnabled = enabled;
    }

    // ---------------------------------------------------------------- geometry

    private float total() {
        return mData == null ? 0f : mData.getYValueSum();
    }

    private float shift() {
        IPieDataSet set = mData.getDataSet();
        return set == null ? 0f : dp(set.getSelectionShift());
    }

    private float radius() {
        RectF c = mViewPortHandler.getContentRect();
        return Math.min(c.width(), c.height()) / 2f - shift();
    }

    /** Start angle and sweep of each slice. */
    private List<float[]> sliceAngles() {
        List<float[]> angles = new ArrayList<>();
        IPieDataSet set = mData.getDataSet();
        float total = total();
        float angle = mRotationAngle;
        for (int i = 0; set != null && i < set.getEntryCount(); i++) {
            float sweep = total == 0f ? 0f : Math.abs(set.getEntryForIndex(i).getY()) / total * mMaxAngle;
            angles.add(new float[]{angle, sweep});
            angle += sweep;
        }
        return angles;
    }

    private float labelRadius(float radius) {
        float hole = mDrawHole ? mHoleRadiusPercent / 100f : 0f;
        return hole > 0f ? radius * (1f + hole) / 2f : radius * 0.65f;
    }

    private float[] pointAt(float angle, float r) {
        RectF c = mViewPortHandler.getContentRect();
        double rad = Math.toRadians(angle);
        return new float[]{(float) (c.centerX() + r * Math.cos(rad)), (float) (c.centerY() + r * Math.sin(rad))};
    }

    // ---------------------------------------------------------------- drawing

    @Override
    protected List<LegendEntry> getLegendEntries() {
        List<LegendEntry> entries = new ArrayList<>();
        IPieDataSet set = mData.getDataSet();
        for (int i = 0; set != null && i < set.getEntryCount(); i++) {
            String label = set.getEntryForIndex(i).getLabel();
            if (label != null) entries.add(new LegendEntry(label, set.getColor(i)));
        }
        return entries;
    }

    @Override
    protected void drawChart(Canvas canvas) {
        IPieDataSet set = mData.getDataSet();
        float radius = radius();
        if (set == null || radius <= 0f) return;
        RectF c = mViewPortHandler.getContentRect();
        float cx = c.centerX(), cy = c.centerY();
        List<float[]> angles = sliceAngles();

        mRenderPaint.setStyle(Paint.Style.FILL);
        for (int i = 0; i < angles.size(); i++) {
            float start = angles.get(i)[0], sweep = angles.get(i)[1];
            if (sweep <= 0f) continue;
            float dx = 0f, dy = 0f;
            if (isHighlighted(0, set.getEntryForIndex(i)) && set.isHighlightEnabled()) {
                float[] p = pointAt(start + sweep / 2f, shift());
                dx = p[0] - cx;
                dy = p[1] - cy;
            }
            mRenderPaint.setColor(set.getColor(i));
            canvas.drawArc(new RectF(cx - radius + dx, cy - radius + dy, cx + radius + dx, cy + radius + dy),
                    start, sweep, true, mRenderPaint);
        }

        // Gaps are drawn between the slices.
        if (set.getSliceSpace() > 0f && angles.size() > 1) {
            // These gaps are white lines drawn from the centre over the slices, so they show white
            // on any background, whereas the library leaves the space out of each slice's shape.
            mRenderPaint.setStyle(Paint.Style.STROKE);
            mRenderPaint.setStrokeWidth(dp(set.getSliceSpace()));
            mRenderPaint.setColor(Color.WHITE);
            for (float[] a : angles) {
                float[] p = pointAt(a[0], radius + shift());
                canvas.drawLine(cx, cy, p[0], p[1], mRenderPaint);
            }
            if (mMaxAngle < 360f) {
                // On a part circle the last slice's end edge is not another slice's start.
                float[] p = pointAt(mRotationAngle + mMaxAngle, radius + shift());
                canvas.drawLine(cx, cy, p[0], p[1], mRenderPaint);
            }
        }

        // The hole and the half-transparent ring around it are drawn over the slices.
        if (mDrawHole && mHoleRadiusPercent > 0f) {
            mRenderPaint.setStyle(Paint.Style.FILL);
            if (mTransparentCircleRadiusPercent > mHoleRadiusPercent) {
                mRenderPaint.setColor(Color.argb(100, 255, 255, 255));
                canvas.drawCircle(cx, cy, radius * mTransparentCircleRadiusPercent / 100f, mRenderPaint);
            }
            mRenderPaint.setColor(Color.WHITE);
            canvas.drawCircle(cx, cy, radius * mHoleRadiusPercent / 100f, mRenderPaint);
        }

        drawCenterText(canvas, cx, cy, radius);
        drawSliceValues(canvas, set, angles, radius);
    }

    private void drawCenterText(Canvas canvas, float cx, float cy, float radius) {
        if (!mDrawCenterText || mCenterText.length() == 0) return;
        float hole = mDrawHole && mHoleRadiusPercent > 0f ? radius * mHoleRadiusPercent / 100f : radius;
        int width = Math.max(1, (int) (hole * 2f * 0.9f));
        mCenterTextPaint.setTextSize(dp(mCenterTextSize));
        mCenterTextPaint.setTypeface(mCenterTextTypeface);
        mCenterTextPaint.setColor(Color.BLACK);
        StaticLayout layout = StaticLayout.Builder.obtain(mCenterText, 0, mCenterText.length(), mCenterTextPaint, width)
                .setAlignment(Layout.Alignment.ALIGN_CENTER).build();
        int save = canvas.save();
        canvas.translate(cx - width / 2f + dp(mCenterTextOffset.x), cy - layout.getHeight() / 2f + dp(mCenterTextOffset.y));
        layout.draw(canvas);
        canvas.restoreToCount(save);
    }

    private void drawSliceValues(Canvas canvas, IPieDataSet set, List<float[]> angles, float radius) {
        applyValueStyle(set);
        Paint.FontMetrics fm = mValuePaint.getFontMetrics();
        mEntryLabelPaint.setColor(Color.WHITE);
        mEntryLabelPaint.setTextAlign(Paint.Align.CENTER);
        mEntryLabelPaint.setTextSize(dp(13f));
        mEntryLabelPaint.setTypeface(set.getValueTypeface());
        float total = total();
        float r = labelRadius(radius);
        for (int i = 0; i < angles.size(); i++) {
            PieEntry e = set.getEntryForIndex(i);
            float sweep = angles.get(i)[1];
            if (sweep <= 0f) continue;
            float[] p = pointAt(angles.get(i)[0] + sweep / 2f, r);
            // The percentage uses the absolute value here, so a negative entry shows a positive
            // share, whereas the library divides the signed value by the sum.
            float value = mUsePercentValues && total != 0f ? Math.abs(e.getY()) / total * 100f : e.getY();
            String text = formatValue(set, e, value, 0);
            boolean withLabel = mDrawEntryLabels && e.getLabel() != null && e.getLabel().length() > 0;
            float lineHeight = fm.descent - fm.ascent;
            float y = withLabel ? p[1] - fm.descent : p[1] - (fm.ascent + fm.descent) / 2f;
            canvas.drawText(text, p[0], y, mValuePaint);
            if (withLabel) {
                canvas.drawText(e.getLabel(), p[0], p[1] + lineHeight * 0.2f - mEntryLabelPaint.getFontMetrics().ascent, mEntryLabelPaint);
            }
        }
    }

    // ---------------------------------------------------------------- highlight

    @Override
    protected Highlight getHighlightByTouchPoint(float x, float y) {
        if (mData == null || mData.getDataSet() == null || !mData.getDataSet().isHighlightEnabled()) return null;
        RectF c = mViewPortHandler.getContentRect();
        float radius = radius();
        double distance = Math.hypot(x - c.centerX(), y - c.centerY());
        float hole = mDrawHole ? radius * mHoleRadiusPercent / 100f : 0f;
        if (distance > radius + shift() || distance < hole) return null;
        double angle = Math.toDegrees(Math.atan2(y - c.centerY(), x - c.centerX()));
        float relative = (float) (((angle - mRotationAngle) % 360 + 720) % 360);
        List<float[]> angles = sliceAngles();
        float start = 0f;
        for (int i = 0; i < angles.size(); i++) {
            float sweep = angles.get(i)[1];
            if (relative >= start && relative < start + sweep) {
                return new Highlight(i, mData.getDataSet().getEntryForIndex(i).getY(), 0);
            }
            start += sweep;
        }
        return null;
    }

    /** For a pie, the highlight's x is the slice's index. */
    @Override
    protected Entry getEntryForHighlight(Highlight h) {
        if (mData == null || h == null || mData.getDataSet() == null) return null;
        int index = (int) h.getX();
        IPieDataSet set = mData.getDataSet();
        return index >= 0 && index < set.getEntryCount() ? set.getEntryForIndex(index) : null;
    }

    @Override
    protected boolean isHighlighted(int dataSetIndex, Entry e) {
        if (mHighlight == null || mData == null || mData.getDataSet() == null) return false;
        int index = (int) mHighlight.getX();
        IPieDataSet set = mData.getDataSet();
        return index >= 0 && index < set.getEntryCount() && set.getEntryForIndex(index) == e;
    }

    @Override
    protected float[] getMarkerPosition(Highlight h) {
        int index = (int) h.getX();
        List<float[]> angles = sliceAngles();
        if (index < 0 || index >= angles.size()) return null;
        float[] a = angles.get(index);
        return pointAt(a[0] + a[1] / 2f, labelRadius(radius()) + shift());
    }
}
