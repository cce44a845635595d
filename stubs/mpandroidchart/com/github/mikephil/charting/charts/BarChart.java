// Stand-in for BarChart (com.github.mikephil.charting.charts, MPAndroidChart 3.1), which no registry here serves; it is not the library.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

import java.util.List;
import java.util.TreeSet;

/**
 * Bars drawn as plain rectangles (drawRect) over the entries' x values, with their values above
 * them, a value axis on the left (when enabled) and the x axis labels from its formatter at the
 * bottom. The right axis and the legend are not drawn (the app turns both off).
 */
public class BarChart extends Chart<BarData> {

    private static final int GRID_COLOR = Color.rgb(220, 220, 220);
    private static final int AXIS_COLOR = Color.GRAY;
    private static final int AXIS_TEXT_COLOR = Color.BLACK;
    /** Value steps on the y axis. */
    private static final int Y_STEPS = 5;

    private final XAxis mXAxis = new XAxis();
    private final YAxis mAxisLeft = new YAxis();
    private final YAxis mAxisRight = new YAxis();

    public BarChart(Context context) {
        super(context);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BarChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public XAxis getXAxis() {
        return mXAxis;
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    /** The right axis; it is never drawn. */
    public YAxis getAxisRight() {
        return mAxisRight;
    }

    /** No shadow is drawn behind the bars (the app turns it off). */
    public void setDrawBarShadow(boolean enabled) {
    }

    /** Values are always written above the bars (as the app asks). */
    public void setDrawValueAboveBar(boolean enabled) {
    }

    /** This stand-in has no gestures, so there is no zoom to turn off. */
    public void setPinchZoom(boolean enabled) {
    }

    /** This stand-in has no gestures, so there is no zoom to turn off. */
    public void setDoubleTapToZoomEnabled(boolean enabled) {
    }

    /** No grid background is drawn (the app turns it off). */
    public void setDrawGridBackground(boolean enabled) {
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mData == null) {
            return;
        }
        List<IBarDataSet> sets = mData.getDataSets();
        TreeSet<Float> xs = new TreeSet<>();
        float yMin = 0;
        float yMax = 0;
        for (IBarDataSet set : sets) {
            for (int i = 0; i < set.getEntryCount(); i++) {
                BarEntry entry = set.getEntryForIndex(i);
                xs.add(entry.getX());
                yMin = Math.min(yMin, entry.getY());
                yMax = Math.max(yMax, entry.getY());
            }
        }
        if (xs.isEmpty()) {
            return;
        }
        if (yMax == yMin) {
            yMax = yMin + 1;
        }
        float yStep = niceStep((yMax - yMin) / Y_STEPS);
        yMin = (float) (Math.floor(yMin / yStep) * yStep);
        yMax = (float) (Math.ceil(yMax / yStep) * yStep);

        // Room for the axis labels and the values above the bars.
        RectF plot = getContentRect();
        float valueTextSize = dp(mData.getValueTextSize());
        mPaint.setTextSize(dp(mAxisLeft.getTextSize()));
        plot.left += mAxisLeft.isEnabled() ? yLabelsWidth(yMin, yMax, yStep) + dp(6) : 0;
        mPaint.setTextSize(dp(mXAxis.getTextSize()));
        plot.bottom -= mXAxis.isEnabled() ? mPaint.getFontSpacing() + dp(4 + mXAxis.getAxisLineWidth() / 2) : 0;
        plot.top += valueTextSize * 1.5f;
        if (plot.width() <= 0 || plot.height() <= 0) {
            return;
        }

        float xMin = xs.first() - 0.5f;
        float xMax = xs.last() + 0.5f;
        float xScale = plot.width() / (xMax - xMin);
        float yScale = plot.height() / (yMax - yMin);

        drawYAxis(canvas, plot, yMin, yMax, yStep, yScale);
        drawXAxis(canvas, plot, xs, xMin, xScale);

        // bars and their values
        float halfBar = mData.getBarWidth() / 2f;
        float zeroY = plot.bottom - (0 - yMin) * yScale;
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setTextAlign(Paint.Align.CENTER);
        for (IBarDataSet set : sets) {
            for (int i = 0; i < set.getEntryCount(); i++) {
                BarEntry entry = set.getEntryForIndex(i);
                float left = plot.left + (entry.getX() - halfBar - xMin) * xScale;
                float right = plot.left + (entry.getX() + halfBar - xMin) * xScale;
                float valueY = plot.bottom - (entry.getY() - yMin) * yScale;
                mPaint.setColor(set.getColor(i));
                canvas.drawRect(left, Math.min(valueY, zeroY), right, Math.max(valueY, zeroY), mPaint);
                if (set.isDrawValuesEnabled()) {
                    mPaint.setTextSize(valueTextSize);
                    mPaint.setColor(mData.getValueTextColor());
                    canvas.drawText(getValueFormatter().getFormattedValue(entry.getY()), (left + right) / 2,
                            valueY - dp(4), mPaint);
                }
            }
        }
    }

    /** 1, 2 or 5 times a power of ten, at least {@code raw}. */
    private static float niceStep(float raw) {
        double magnitude = Math.pow(10, Math.floor(Math.log10(raw)));
        double[] factors = {1, 2, 5, 10};
        for (double factor : factors) {
            if (factor * magnitude >= raw) {
                return (float) (factor * magnitude);
            }
        }
        return (float) (10 * magnitude);
    }

    private float yLabelsWidth(float yMin, float yMax, float yStep) {
        float width = 0;
        for (float y = yMin; y <= yMax + yStep / 2; y += yStep) {
            width = Math.max(width, mPaint.measureText(getPlainLabel(y)));
        }
        return width;
    }

    private static String getPlainLabel(float value) {
        return value == (long) value ? String.valueOf((long) value) : String.valueOf(value);
    }

    /** The left axis: its grid lines, labels and line, when it is enabled. */
    private void drawYAxis(Canvas canvas, RectF plot, float yMin, float yMax, float yStep, float yScale) {
        if (!mAxisLeft.isEnabled()) {
            return;
        }
        mPaint.setStrokeWidth(dp(1));
        mPaint.setTextSize(dp(mAxisLeft.getTextSize()));
        mPaint.setTextAlign(Paint.Align.RIGHT);
        for (float y = yMin; y <= yMax + yStep / 2; y += yStep) {
            float py = plot.bottom - (y - yMin) * yScale;
            if (mAxisLeft.isDrawGridLinesEnabled()) {
                mPaint.setColor(GRID_COLOR);
                canvas.drawLine(plot.left, py, plot.right, py, mPaint);
            }
            mPaint.setColor(AXIS_TEXT_COLOR);
            canvas.drawText(getPlainLabel(y), plot.left - dp(4), py - (mPaint.descent() + mPaint.ascent()) / 2, mPaint);
        }
        mPaint.setColor(AXIS_COLOR);
        mPaint.setStrokeWidth(dp(mAxisLeft.getAxisLineWidth()));
        canvas.drawLine(plot.left, plot.top, plot.left, plot.bottom, mPaint);
    }

    private void drawXAxis(Canvas canvas, RectF plot, TreeSet<Float> xs, float xMin, float xScale) {
        if (!mXAxis.isEnabled()) {
            return;
        }
        float labelGap = dp(4 + mXAxis.getAxisLineWidth() / 2);
        mPaint.setTextSize(dp(mXAxis.getTextSize()));
        mPaint.setTextAlign(Paint.Align.CENTER);
        // at most getLabelCount() labels: every n-th x value
        int every = (int) Math.ceil(xs.size() / (double) mXAxis.getLabelCount());
        int index = 0;
        for (float x : xs) {
            float px = plot.left + (x - xMin) * xScale;
            if (mXAxis.isDrawGridLinesEnabled()) {
                mPaint.setColor(GRID_COLOR);
                mPaint.setStrokeWidth(dp(1));
                canvas.drawLine(px, plot.top, px, plot.bottom, mPaint);
            }
            if (index++ % every == 0) {
                mPaint.setColor(AXIS_TEXT_COLOR);
                canvas.drawText(xLabel(x), px, plot.bottom + labelGap - mPaint.ascent(), mPaint);
            }
        }
        mPaint.setColor(AXIS_COLOR);
        mPaint.setStrokeWidth(dp(mXAxis.getAxisLineWidth()));
        canvas.drawLine(plot.left, plot.bottom, plot.right, plot.bottom, mPaint);
    }

    private String xLabel(float x) {
        return mXAxis.getValueFormatter() != null ? mXAxis.getValueFormatter().getAxisLabel(x, mXAxis)
                : getPlainLabel(x);
    }
}
