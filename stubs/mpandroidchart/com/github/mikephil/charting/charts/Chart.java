// Stand-in for Chart (com.github.mikephil.charting.charts, MPAndroidChart 3.1), which no registry here serves; it is not the library.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;

import java.util.ArrayList;
import java.util.List;

/**
 * A chart view: it holds its data and settings and draws them in onDraw. No animation, no
 * gestures, no selection.
 *
 * @param <T> the data type
 */
public abstract class Chart<T extends ChartData> extends View {

    /** Formatter for values when the data sets none. */
    private static final ValueFormatter PLAIN_FORMATTER = new ValueFormatter() {
    };

    protected final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected T mData;
    private final Description mDescription = new Description();
    private final Legend mLegend = new Legend();
    /** Extra space around the chart, in dp: left, top, right, bottom. */
    private final float[] mExtraOffsets = new float[4];

    public Chart(Context context) {
        super(context);
    }

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Chart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setData(T data) {
        mData = data;
        invalidate();
    }

    public Description getDescription() {
        return mDescription;
    }

    public Legend getLegend() {
        return mLegend;
    }

    /** Extra space around the chart, in dp. */
    public void setExtraOffsets(float left, float top, float right, float bottom) {
        mExtraOffsets[0] = left;
        mExtraOffsets[1] = top;
        mExtraOffsets[2] = right;
        mExtraOffsets[3] = bottom;
        invalidate();
    }

    /** Only redraws: this stand-in does not animate. */
    public void animateY(int durationMillis) {
        invalidate();
    }

    /** Sets the selected entries; the stand-in has none, so this only redraws. */
    public void highlightValues(Highlight[] highs) {
        invalidate();
    }

    protected float dp(float value) {
        return value * getResources().getDisplayMetrics().density;
    }

    protected ValueFormatter getValueFormatter() {
        return mData != null && mData.getValueFormatter() != null ? mData.getValueFormatter() : PLAIN_FORMATTER;
    }

    /** The area inside padding and extra offsets. */
    protected RectF getContentRect() {
        return new RectF(getPaddingLeft() + dp(mExtraOffsets[0]), getPaddingTop() + dp(mExtraOffsets[1]),
                getWidth() - getPaddingRight() - dp(mExtraOffsets[2]),
                getHeight() - getPaddingBottom() - dp(mExtraOffsets[3]));
    }

    /**
     * Draws the legend (when enabled) for the given labels and colours in centred rows at the
     * bottom of {@code content}, and takes the room it needs from {@code content}.
     */
    protected void drawLegend(Canvas canvas, RectF content, List<String> labels, List<Integer> colors) {
        if (!mLegend.isEnabled() || labels.isEmpty()) {
            return;
        }
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setTextSize(dp(mLegend.getTextSize()));
        mPaint.setTextAlign(Paint.Align.LEFT);
        float form = mPaint.getTextSize();
        float formToText = dp(5);
        float space = dp(mLegend.getXEntrySpace());
        float lineHeight = mPaint.getFontSpacing();

        // Lay the entries out in rows that fit the width.
        List<List<Integer>> rows = new ArrayList<>();
        List<Float> rowWidths = new ArrayList<>();
        List<Integer> row = new ArrayList<>();
        float rowWidth = 0;
        for (int i = 0; i < labels.size(); i++) {
            float width = form + formToText + mPaint.measureText(labels.get(i));
            if (!row.isEmpty() && rowWidth + space + width > content.width()) {
                rows.add(row);
                rowWidths.add(rowWidth);
                row = new ArrayList<>();
                rowWidth = 0;
            }
            rowWidth += (row.isEmpty() ? 0 : space) + width;
            row.add(i);
        }
        rows.add(row);
        rowWidths.add(rowWidth);

        float blockHeight = rows.size() * lineHeight;
        float top = content.bottom - blockHeight;
        for (int r = 0; r < rows.size(); r++) {
            float x = content.centerX() - rowWidths.get(r) / 2;
            float lineTop = top + r * lineHeight;
            float baseline = lineTop + lineHeight / 2 - (mPaint.descent() + mPaint.ascent()) / 2;
            for (int i : rows.get(r)) {
                mPaint.setColor(colors.get(i));
                float formTop = lineTop + (lineHeight - form) / 2;
                canvas.drawRect(x, formTop, x + form, formTop + form, mPaint);
                mPaint.setColor(0xFF000000);
                canvas.drawText(labels.get(i), x + form + formToText, baseline, mPaint);
                x += form + formToText + mPaint.measureText(labels.get(i)) + space;
            }
        }
        content.bottom -= blockHeight + dp(4);
    }
}
