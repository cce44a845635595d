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

import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;

/**
 * Bars drawn as plain rectangles (drawRect) over the entries' x values, with their values, a
 * value axis on the left and/or right and the x axis labels from its formatter.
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
    private boolean mDrawBarShadow;
    private boolean mDrawValueAboveBar = true;
    private boolean mPinchZoom;
    private boolean mDoubleTapToZoomEnabled = true;
    private boolean mDrawGridBackground;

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

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    /** Whether a grey shadow fills the full height behind each bar. */
    public void setDrawBarShadow(boolean enabled) {
        mDrawBarShadow = enabled;
        invalidate();
    }

    /** true: values are written above the bars; false: inside their tops. */
    public void setDrawValueAboveBar(boolean enabled) {
        mDrawValueAboveBar = enabled;
        invalidate();
    }

    /** Held only: this stand-in has no gestures. */
    public void setPinchZoom(boolean enabled) {
        mPinchZoom = enabled;
    }

    /** Held only: this stand-in has no gestures. */
    public void setDoubleTapToZoomEnabled(boolean enabled) {
        mDoubleTapToZoomEnabled = enabled;
    }

    /** Whether the plot area gets a light grey background. */
    public void setDrawGridBackground(boolean enabled) {
        mDrawGridBackground = enabled;
        invalidate();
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
        List<String> labels = new ArrayList<>();
        List<Integer> colors = new ArrayList<>();
        for (IBarDataSet set : sets) {
            for (int i = 0; i < set.getEntryCount(); i++) {
                BarEntry entry = set.getEntryForIndex(i);
                xs.add(entry.getX());
                yMin = Math.min(yMin, entry.getY());
                yMax = Math.max(yMax, entry.getY());
            }
            labels.add(set.getLabel() == null ? "" : set.getLabel());
            colors.add(set.getColor(0));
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

        RectF plot = getContentRect();
        drawLegend(canvas, plot, labels, colors);

        // Room for the axis labels and the values above the bars.
        float valueTextSize = dp(mData.getValueTextSize());
        mPaint.setTextSize(dp(mAxisLeft.getTextSize()));
        float leftWidth = mAxisLeft.isEnabled() ? yLabelsWidth(mAxisLeft, yMin, yMax, yStep) + dp(6) : 0;
        mPaint.setTextSize(dp(mAxisRight.getTextSize()));
        float rightWidth = mAxisRight.isEnabled() ? yLabelsWidth(mAxisRight, yMin, yMax, yStep) + dp(6) : 0;
        mPaint.setTextSize(dp(mXAxis.getTextSize()));
        float xLabelsHeight = mXAxis.isEnabled() ? mPaint.getFontSpacing() + dp(4 + mXAxis.getAxisLineWidth() / 2) : 0;
        plot.left += leftWidth;
        plot.right -= rightWidth;
        if (mXAxis.getPosition() == XAxis.XAxisPosition.TOP) {
            plot.top += xLabelsHeight;
        } else {
            plot.bottom -= xLabelsHeight;
        }
        plot.top += valueTextSize * 1.5f;
        if (plot.width() <= 0 || plot.height() <= 0) {
            return;
        }
        if (mDrawGridBackground) {
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(Color.rgb(240, 240, 240));
            canvas.drawRect(plot, mPaint);
        }

        float xMin = xs.first() - 0.5f;
        float xMax = xs.last() + 0.5f;
        float xScale = plot.width() / (xMax - xMin);
        float yScale = plot.height() / (yMax - yMin);

        drawYAxes(canvas, plot, yMin, yMax, yStep, yScale);
        drawXAxis(canvas, plot, xs, xMin, xScale);

        // bars, their shadows and their values
        float halfBar = mData.getBarWidth() / 2f;
        float zeroY = plot.bottom - (0 - yMin) * yScale;
        mPaint.setStyle(Paint.Style.FILL);
        for (IBarDataSet set : sets) {
            for (int i = 0; i < set.getEntryCount(); i++) {
                BarEntry entry = set.getEntryForIndex(i);
                float left = plot.left + (entry.getX() - halfBar - xMin) * xScale;
                float right = plot.left + (entry.getX() + halfBar - xMin) * xScale;
                float valueY = plot.bottom - (entry.getY() - yMin) * yScale;
                if (mDrawBarShadow) {
                    mPaint.setColor(Color.rgb(215, 215, 215));
                    canvas.drawRect(left, plot.top, right, plot.bottom, mPaint);
                }
                mPaint.setColor(set.getColor(i));
                canvas.drawRect(left, Math.min(valueY, zeroY), right, Math.max(valueY, zeroY), mPaint);
                if (set.isDrawValuesEnabled()) {
                    mPaint.setTextSize(valueTextSize);
                    mPaint.setTextAlign(Paint.Align.CENTER);
                    mPaint.setColor(mData.getValueTextColor());
                    float baseline = mDrawValueAboveBar ? valueY - dp(4) : valueY + dp(4) - mPaint.ascent();
                    canvas.drawText(getValueFormatter().getFormattedValue(entry.getY()), (left + right) / 2, baseline, mPaint);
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

    private float yLabelsWidth(YAxis axis, float yMin, float yMax, float yStep) {
        float width = 0;
        for (float y = yMin; y <= yMax + yStep / 2; y += yStep) {
            width = Math.max(width, mPaint.measureText(getYLabel(axis, y)));
        }
        return width;
    }

    private String getYLabel(YAxis axis, float value) {
        return axis.getValueFormatter() != null ? axis.getValueFormatter().getAxisLabel(value, axis)
                : getPlainLabel(value);
    }

    private static String getPlainLabel(float value) {
        return value == (long) value ? String.valueOf((long) value) : String.valueOf(value);
    }

    private void drawYAxes(Canvas canvas, RectF plot, float yMin, float yMax, float yStep, float yScale) {
        mPaint.setStrokeWidth(dp(1));
        for (float y = yMin; y <= yMax + yStep / 2; y += yStep) {
            float py = plot.bottom - (y - yMin) * yScale;
            if ((mAxisLeft.isEnabled() && mAxisLeft.isDrawGridLinesEnabled())
                    || (mAxisRight.isEnabled() && mAxisRight.isDrawGridLinesEnabled())) {
                mPaint.setColor(GRID_COLOR);
                canvas.drawLine(plot.left, py, plot.right, py, mPaint);
            }
            mPaint.setColor(AXIS_TEXT_COLOR);
            if (mAxisLeft.isEnabled()) {
                mPaint.setTextSize(dp(mAxisLeft.getTextSize()));
                mPaint.setTextAlign(Paint.Align.RIGHT);
                canvas.drawText(getYLabel(mAxisLeft, y), plot.left - dp(4), py - (mPaint.descent() + mPaint.ascent()) / 2, mPaint);
            }
            if (mAxisRight.isEnabled()) {
                mPaint.setTextSize(dp(mAxisRight.getTextSize()));
                mPaint.setTextAlign(Paint.Align.LEFT);
                canvas.drawText(getYLabel(mAxisRight, y), plot.right + dp(4), py - (mPaint.descent() + mPaint.ascent()) / 2, mPaint);
            }
        }
        mPaint.setColor(AXIS_COLOR);
        if (mAxisLeft.isEnabled()) {
            mPaint.setStrokeWidth(dp(mAxisLeft.getAxisLineWidth()));
            canvas.drawLine(plot.left, plot.top, plot.left, plot.bottom, mPaint);
        }
        if (mAxisRight.isEnabled()) {
            mPaint.setStrokeWidth(dp(mAxisRight.getAxisLineWidth()));
            canvas.drawLine(plot.right, plot.top, plot.right, plot.bottom, mPaint);
        }
    }

    private void drawXAxis(Canvas canvas, RectF plot, TreeSet<Float> xs, float xMin, float xScale) {
        if (!mXAxis.isEnabled()) {
            return;
        }
        boolean top = mXAxis.getPosition() == XAxis.XAxisPosition.TOP;
        float axisY = top ? plot.top : plot.bottom;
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
                String label = mXAxis.getValueFormatter() != null ? mXAxis.getValueFormatter().getAxisLabel(x, mXAxis)
                        : getPlainLabel(x);
                mPaint.setColor(AXIS_TEXT_COLOR);
                float baseline = top ? axisY - labelGap - mPaint.descent() : axisY + labelGap - mPaint.ascent();
                canvas.drawText(label == null ? "" : label, px, baseline, mPaint);
            }
        }
        mPaint.setColor(AXIS_COLOR);
        mPaint.setStrokeWidth(dp(mXAxis.getAxisLineWidth()));
        canvas.drawLine(plot.left, axisY, plot.right, axisY, mPaint);
    }
}
