// Stand-in for MPAndroidChart (not served by the registry): only the members this app calls.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewParent;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.listener.ChartTouchListener;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Base of every chart: a View that keeps its data, legend, description and x axis, lays out the
 * legend and the content area, and draws the data plainly in onDraw. A tap highlights the value
 * under the finger and shows the marker view, if one is set. Animations finish at once.
 */
public abstract class Chart<T extends ChartData<? extends IDataSet<? extends Entry>>> extends View {

    protected T mData;
    protected final Description mDescription = new Description();
    protected final Legend mLegend = new Legend();
    protected final XAxis mXAxis = new XAxis();
    protected final ViewPortHandler mViewPortHandler = new ViewPortHandler();
    protected MarkerView mMarker;
    protected Highlight mHighlight;
    protected boolean mHighlightPerTapEnabled = true;
    protected float mDragDecelerationFrictionCoef = 0.9f;
    private float mExtraLeftOffset, mExtraTopOffset, mExtraRightOffset, mExtraBottomOffset;
    private boolean mCustomViewPortEnabled = false;
    private final RectF mViewPortOffsets = new RectF();
    private ChartTouchListener mChartTouchListener;
    private int mLastAnimationMillis;

    protected final Paint mRenderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint mValuePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint mLegendLabelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint mInfoPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final DecimalFormat mDefaultValueFormat = new DecimalFormat("###,###,###,##0.#");

    public Chart(Context context) {
        super(context);
        init();
    }

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public Chart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        mChartTouchListener = new TapAndDragListener();
        mValuePaint.setTextAlign(Paint.Align.CENTER);
        mInfoPaint.setColor(Color.rgb(247, 189, 51));
        mInfoPaint.setTextAlign(Paint.Align.CENTER);
        mInfoPaint.setTextSize(dp(12f));
    }

    /** Converts dp to pixels on this view's display. */
    protected float dp(float dp) {
        return dp * getResources().getDisplayMetrics().density;
    }

    // ---------------------------------------------------------------- data and settings

    public void setData(T data) {
        mData = data;
        mHighlight = null;
        onDataChanged();
        invalidate();
    }

    public T getData() {
        return mData;
    }

    /** Called after setData so subclasses can work out their ranges. */
    protected void onDataChanged() {
    }

    public Description getDescription() {
        return mDescription;
    }

    public Legend getLegend() {
        return mLegend;
    }

    public XAxis getXAxis() {
        return mXAxis;
    }

    public ViewPortHandler getViewPortHandler() {
        return mViewPortHandler;
    }

    public void setMarkerView(MarkerView v) {
        mMarker = v;
    }

    public void setHighlightPerTapEnabled(boolean enabled) {
        mHighlightPerTapEnabled = enabled;
    }

    /** Kept for the fling after a drag; the stand-in stops scrolling when the finger lifts. */
    public void setDragDecelerationFrictionCoef(float newValue) {
        if (newValue < 0f) newValue = 0f;
        if (newValue >= 1f) newValue = 0.999f;
        mDragDecelerationFrictionCoef = newValue;
    }

    /** Extra space (dp) around the chart, added to what the chart needs itself. */
    public void setExtraOffsets(float left, float top, float right, float bottom) {
        mExtraLeftOffset = left;
        mExtraTopOffset = top;
        mExtraRightOffset = right;
        mExtraBottomOffset = bottom;
        invalidate();
    }

    public void setExtraLeftOffset(float offset) {
        mExtraLeftOffset = offset;
        invalidate();
    }

    public void setExtraBottomOffset(float offset) {
        mExtraBottomOffset = offset;
        invalidate();
    }

    /** Fixes the distance (pixels) of the data area from each edge instead of computing it. */
    public void setViewPortOffsets(float left, float top, float right, float bottom) {
        mCustomViewPortEnabled = true;
        mViewPortOffsets.set(left, top, right, bottom);
        invalidate();
    }

    /** Animations complete immediately: the chart is simply redrawn in its final state. */
    public void animateY(int durationMillis) {
        mLastAnimationMillis = durationMillis;
        invalidate();
    }

    public void animateXY(int durationMillisX, int durationMillisY) {
        mLastAnimationMillis = Math.max(durationMillisX, durationMillisY);
        invalidate();
    }

    /**
     * Sets the chart's own gesture handler; null leaves the chart without one, so it takes no
     * touches and they reach its parent.
     */
    public void setOnTouchListener(ChartTouchListener l) {
        mChartTouchListener = l;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mChartTouchListener == null || mData == null) {
            return super.onTouchEvent(event);
        }
        return mChartTouchListener.onTouch(this, event);
    }

    // ---------------------------------------------------------------- highlight and marker

    /** The value at (x, y) in pixels, or null. */
    protected abstract Highlight getHighlightByTouchPoint(float x, float y);

    /** Where the marker for h points, in pixels, or null when it is not visible. */
    protected abstract float[] getMarkerPosition(Highlight h);

    /** The entry h refers to, or null. */
    protected Entry getEntryForHighlight(Highlight h) {
        // The entry must match the highlight's x and y exactly here, so a highlight whose x is
        // slightly off finds nothing; MPAndroidChart looks up the entry closest to the highlight's
        // x.
        if (mData == null || h == null || h.getDataSetIndex() >= mData.getDataSetCount()) return null;
        IDataSet<? extends Entry> set = mData.getDataSetByIndex(h.getDataSetIndex());
        for (int i = 0; i < set.getEntryCount(); i++) {
            Entry e = set.getEntryForIndex(i);
            if (e.getX() == h.getX() && e.getY() == h.getY()) return e;
        }
        return null;
    }

    protected boolean isHighlighted(int dataSetIndex, Entry e) {
        return mHighlight != null && mHighlight.getDataSetIndex() == dataSetIndex
                && mHighlight.getX() == e.getX() && mHighlight.getY() == e.getY();
    }

    /** Highlights h (null clears) and fills the marker with its entry. */
    public void highlightValue(Highlight h) {
        Entry e = getEntryForHighlight(h);
        mHighlight = e == null ? null : h;
        if (mHighlight != null && mMarker != null) {
            mMarker.refreshContent(e, mHighlight);
        }
        invalidate();
    }

    /** Scrolls the data by dx pixels; true when the chart moved. */
    protected boolean onDrag(float dx, float dy) {
        return false;
    }

    private class TapAndDragListener extends ChartTouchListener {
        private float mDownX, mDownY, mLastX, mLastY;
        private boolean mDragging;

        @Override
        public boolean onTouch(View v, MotionEvent ev) {
            float x = ev.getX(), y = ev.getY();
            switch (ev.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    mDownX = mLastX = x;
                    mDownY = mLastY = y;
                    mDragging = false;
                    return true;
                case MotionEvent.ACTION_MOVE:
                    int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
                    if (!mDragging && Math.hypot(x - mDownX, y - mDownY) > slop) {
                        mDragging = true;
                    }
                    if (mDragging && onDrag(x - mLastX, y - mLastY)) {
                        ViewParent parent = getParent();
                        if (parent != null) parent.requestDisallowInterceptTouchEvent(true);
                    }
                    mLastX = x;
                    mLastY = y;
                    return true;
                case MotionEvent.ACTION_UP:
                    if (!mDragging) {
                        performClick();
                        if (mHighlightPerTapEnabled) {
                            Highlight h = getHighlightByTouchPoint(x, y);
                            boolean same = h != null && mHighlight != null
                                    && h.getX() == mHighlight.getX() && h.getY() == mHighlight.getY()
                                    && h.getDataSetIndex() == mHighlight.getDataSetIndex();
                            highlightValue(same ? null : h);
                        }
                    }
                    return true;
                default:
                    return true;
            }
        }
    }

    // ---------------------------------------------------------------- drawing

    /** Draws the data into the content area (mViewPortHandler) and any axes. */
    protected abstract void drawChart(Canvas canvas);

    /**
     * Shrinks the area left after the legend and extra offsets by what the chart needs around its
     * data (axis labels, for example). Arguments and result are pixel distances from each edge.
     */
    protected RectF calculateOffsets(RectF offsets) {
        return offsets;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int w = getWidth(), h = getHeight();
        mViewPortHandler.setChartDimens(w, h);
        // The no-data text also shows when the data has no entries at all; MPAndroidChart shows it
        // only when the data is null and draws an empty chart otherwise.
        if (mData == null || mData.getEntryCount() == 0) {
            canvas.drawText("No chart data available.", w / 2f, h / 2f, mInfoPaint);
            return;
        }

        List<LegendEntry> legendEntries = mLegend.isEnabled() ? getLegendEntries() : new ArrayList<LegendEntry>();
        configureLegendPaint();
        List<List<LegendEntry>> legendLines = layoutLegend(legendEntries, w - 2 * dp(mLegend.getXOffset()));
        float legendHeight = legendHeight(legendLines);

        RectF offsets;
        if (mCustomViewPortEnabled) {
            offsets = new RectF(mViewPortOffsets);
        } else {
            offsets = new RectF(dp(mExtraLeftOffset), dp(mExtraTopOffset), dp(mExtraRightOffset), dp(mExtraBottomOffset));
            if (!legendLines.isEmpty() && !mLegend.isDrawInsideEnabled()) {
                float space = legendHeight + dp(mLegend.getYOffset()) + dp(4f);
                if (mLegend.getVerticalAlignment() == Legend.LegendVerticalAlignment.BOTTOM) {
                    offsets.bottom += space;
                } else if (mLegend.getVerticalAlignment() == Legend.LegendVerticalAlignment.TOP) {
                    offsets.top += space;
                }
            }
            offsets = calculateOffsets(offsets);
        }
        mViewPortHandler.restrainViewPort(offsets.left, offsets.top, offsets.right, offsets.bottom);
        if (mViewPortHandler.contentWidth() > 0 && mViewPortHandler.contentHeight() > 0) {
            drawChart(canvas);
        }

        drawLegend(canvas, legendLines, legendHeight, w, h);

        if (mMarker != null && mHighlight != null) {
            float[] pos = getMarkerPosition(mHighlight);
            if (pos != null) {
                mMarker.draw(canvas, pos[0], pos[1], w, h);
            }
        }
    }

    /** The text for a drawn value: the data set's formatter, or a plain number. */
    protected String formatValue(IDataSet<? extends Entry> set, Entry e, float value, int dataSetIndex) {
        IValueFormatter f = set.getValueFormatter();
        if (f != null) {
            return f.getFormattedValue(value, e, dataSetIndex, mViewPortHandler);
        }
        return mDefaultValueFormat.format(value);
    }

    /** Sets mValuePaint to the data set's value-label style. */
    protected void applyValueStyle(IDataSet<? extends Entry> set) {
        mValuePaint.setTextSize(dp(set.getValueTextSize()));
        mValuePaint.setColor(set.getValueTextColor());
        mValuePaint.setTypeface(set.getValueTypeface());
    }

    // ---------------------------------------------------------------- legend

    /** One legend line item: a coloured form and a label. */
    protected static class LegendEntry {
        final String label;
        final int color;

        LegendEntry(String label, int color) {
            this.label = label;
            this.color = color;
        }
    }

    /** By default one entry per data set, in the set's first colour. */
    protected List<LegendEntry> getLegendEntries() {
        List<LegendEntry> entries = new ArrayList<>();
        for (IDataSet<? extends Entry> set : mData.getDataSets()) {
            entries.add(new LegendEntry(set.getLabel(), set.getColor(0)));
        }
        return entries;
    }

    private void configureLegendPaint() {
        mLegendLabelPaint.setTextSize(dp(mLegend.getTextSize()));
        mLegendLabelPaint.setColor(mLegend.getTextColor());
        mLegendLabelPaint.setTypeface(mLegend.getTypeface());
    }

    private float legendEntryWidth(LegendEntry e) {
        float width = dp(mLegend.getFormSize());
        if (e.label != null && e.label.length() > 0) {
            width += dp(mLegend.getFormToTextSpace()) + mLegendLabelPaint.measureText(e.label);
        }
        return width;
    }

    private float legendLineHeight() {
        Paint.FontMetrics fm = mLegendLabelPaint.getFontMetrics();
        return Math.max(dp(mLegend.getFormSize()), fm.descent - fm.ascent);
    }

    private List<List<LegendEntry>> layoutLegend(List<LegendEntry> entries, float maxWidth) {
        List<List<LegendEntry>> lines = new ArrayList<>();
        List<LegendEntry> line = new ArrayList<>();
        float lineWidth = 0f;
        float space = dp(mLegend.getXEntrySpace());
        boolean vertical = mLegend.getOrientation() == Legend.LegendOrientation.VERTICAL;
        for (LegendEntry e : entries) {
            float width = legendEntryWidth(e);
            boolean wrap = !line.isEmpty() && (vertical
                    || (mLegend.isWordWrapEnabled() && lineWidth + space + width > maxWidth));
            if (wrap) {
                lines.add(line);
                line = new ArrayList<>();
                lineWidth = 0f;
            }
            lineWidth += (line.isEmpty() ? 0f : space) + width;
            line.add(e);
        }
        if (!line.isEmpty()) lines.add(line);
        return lines;
    }

    private float legendHeight(List<List<LegendEntry>> lines) {
        if (lines.isEmpty()) return 0f;
        return lines.size() * legendLineHeight() + (lines.size() - 1) * dp(mLegend.getYEntrySpace());
    }

    private void drawLegend(Canvas canvas, List<List<LegendEntry>> lines, float totalHeight, int w, int h) {
        if (lines.isEmpty()) return;
        float lineHeight = legendLineHeight();
        float formSize = dp(mLegend.getFormSize());
        float space = dp(mLegend.getXEntrySpace());
        float xOffset = dp(mLegend.getXOffset());
        float yOffset = dp(mLegend.getYOffset());
        float top;
        switch (mLegend.getVerticalAlignment()) {
            case TOP:
                top = yOffset;
                break;
            case CENTER:
                top = (h - totalHeight) / 2f + yOffset;
                break;
            default:
                top = h - yOffset - totalHeight;
                break;
        }
        Paint.FontMetrics fm = mLegendLabelPaint.getFontMetrics();
        Paint formPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        for (List<LegendEntry> line : lines) {
            float lineWidth = 0f;
            for (LegendEntry e : line) lineWidth += (lineWidth == 0f ? 0f : space) + legendEntryWidth(e);
            float x;
            switch (mLegend.getHorizontalAlignment()) {
                case CENTER:
                    x = (w - lineWidth) / 2f;
                    break;
                case RIGHT:
                    x = w - xOffset - lineWidth;
                    break;
                default:
                    x = xOffset;
                    break;
            }
            float mid = top + lineHeight / 2f;
            for (LegendEntry e : line) {
                formPaint.setColor(e.color);
                // Every form other than CIRCLE and LINE is drawn as a filled square here; in
                // MPAndroidChart the NONE and EMPTY forms draw nothing.
                switch (mLegend.getForm()) {
                    case CIRCLE:
                        formPaint.setStyle(Paint.Style.FILL);
                        canvas.drawCircle(x + formSize / 2f, mid, formSize / 2f, formPaint);
                        break;
                    case LINE:
                        formPaint.setStyle(Paint.Style.STROKE);
                        formPaint.setStrokeWidth(dp(3f));
                        canvas.drawLine(x, mid, x + formSize, mid, formPaint);
                        break;
                    default:
                        formPaint.setStyle(Paint.Style.FILL);
                        canvas.drawRect(x, mid - formSize / 2f, x + formSize, mid + formSize / 2f, formPaint);
                        break;
                }
                x += formSize;
                if (e.label != null && e.label.length() > 0) {
                    x += dp(mLegend.getFormToTextSpace());
                    canvas.drawText(e.label, x, mid - (fm.ascent + fm.descent) / 2f, mLegendLabelPaint);
                    x += mLegendLabelPaint.measureText(e.label);
                }
                x += space;
            }
            top += lineHeight + dp(mLegend.getYEntrySpace());
        }
    }
}
