// Stand-in for PieChart (com.github.mikephil.charting.charts, MPAndroidChart 3.1), which no registry here serves; it is not the library.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;

import java.util.ArrayList;
import java.util.List;

/**
 * A pie drawn as plain slices (drawArc) around a white hole, with the slice values written outside
 * the slices at the end of a line, and a legend of the slice labels.
 */
public class PieChart extends Chart<PieData> {

    /** Radius of the hole, in percent of the pie's radius. */
    private static final float HOLE_RADIUS = 50f;

    private boolean mUsePercentValues;
    private float mRotationAngle = 270f;

    public PieChart(Context context) {
        super(context);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PieChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /** true: slice values are written as their percentage of the total. */
    public void setUsePercentValues(boolean enabled) {
        mUsePercentValues = enabled;
        invalidate();
    }

    /** No translucent ring is drawn around the hole (the app sets its radius to 0). */
    public void setTransparentCircleRadius(float transparentCircleRadius) {
    }

    /** This stand-in has no gestures, so the pie does not turn by touch. */
    public void setRotationEnabled(boolean enabled) {
    }

    /** Slice labels are not written on the slices (the app turns them off); the legend names them. */
    public void setDrawEntryLabels(boolean enabled) {
    }

    /** Angle where the first slice starts, in degrees clockwise from 3 o'clock. */
    public void setRotationAngle(float angle) {
        mRotationAngle = angle;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        PieDataSet dataSet = mData == null ? null : mData.getDataSet();
        if (dataSet == null || dataSet.getEntryCount() == 0) {
            return;
        }
        int count = dataSet.getEntryCount();
        List<String> labels = new ArrayList<>();
        List<Integer> colors = new ArrayList<>();
        float total = 0;
        for (int i = 0; i < count; i++) {
            PieEntry entry = dataSet.getEntryForIndex(i);
            labels.add(entry.getLabel() == null ? "" : entry.getLabel());
            colors.add(dataSet.getColor(i));
            total += Math.abs(entry.getValue());
        }
        RectF content = getContentRect();
        drawLegend(canvas, content, labels, colors);

        // leave room for the value lines and the values around the pie
        float radius = Math.min(content.width(), content.height()) / 2f
                / (1f + dataSet.getValueLinePart1Length() + 0.3f);
        if (radius <= 0) {
            return;
        }
        float cx = content.centerX();
        float cy = content.centerY();
        RectF oval = new RectF(cx - radius, cy - radius, cx + radius, cy + radius);

        mPaint.setStyle(Paint.Style.FILL);
        float gap = count > 1 ? (float) Math.toDegrees(dp(dataSet.getSliceSpace()) / radius) : 0f;
        float angle = mRotationAngle;
        for (int i = 0; i < count; i++) {
            float sweep = total == 0 ? 0 : Math.abs(dataSet.getEntryForIndex(i).getValue()) / total * 360f;
            if (sweep - gap > 0) {
                mPaint.setColor(dataSet.getColor(i));
                canvas.drawArc(oval, angle + gap / 2, sweep - gap, true, mPaint);
            }
            angle += sweep;
        }
        mPaint.setColor(Color.WHITE);
        canvas.drawCircle(cx, cy, radius * HOLE_RADIUS / 100f, mPaint);

        if (dataSet.isDrawValuesEnabled()) {
            drawValues(canvas, dataSet, total, cx, cy, radius);
        }
    }

    /** Each slice's value at the end of a line going out from the slice's middle. */
    private void drawValues(Canvas canvas, PieDataSet dataSet, float total, float cx, float cy, float radius) {
        mPaint.setTextSize(dp(mData.getValueTextSize()));
        mPaint.setStrokeWidth(dp(1));
        float angle = mRotationAngle;
        for (int i = 0; i < dataSet.getEntryCount(); i++) {
            PieEntry entry = dataSet.getEntryForIndex(i);
            float sweep = total == 0 ? 0 : Math.abs(entry.getValue()) / total * 360f;
            double mid = Math.toRadians(angle + sweep / 2);
            angle += sweep;
            float cos = (float) Math.cos(mid);
            float sin = (float) Math.sin(mid);
            float side = cos >= 0 ? 1 : -1;

            float value = mUsePercentValues && total != 0 ? Math.abs(entry.getValue()) / total * 100f : entry.getValue();
            float r0 = radius * dataSet.getValueLinePart1OffsetPercentage() / 100f;
            float r1 = radius * (1f + dataSet.getValueLinePart1Length());
            float x1 = cx + r1 * cos;
            float y1 = cy + r1 * sin;
            float x2 = x1 + side * radius * dataSet.getValueLinePart2Length();
            mPaint.setColor(Color.BLACK);
            canvas.drawLine(cx + r0 * cos, cy + r0 * sin, x1, y1, mPaint);
            canvas.drawLine(x1, y1, x2, y1, mPaint);
            mPaint.setColor(mData.getValueTextColor());
            mPaint.setTextAlign(cos >= 0 ? Paint.Align.LEFT : Paint.Align.RIGHT);
            canvas.drawText(getValueFormatter().getFormattedValue(value), x2 + side * dp(3),
                    y1 - (mPaint.descent() + mPaint.ascent()) / 2, mPaint);
        }
    }
}
