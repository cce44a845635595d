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
 * A pie drawn as plain slices (drawArc) around a white hole, with the slice values written inside
 * or outside the slices and a legend of the slice labels.
 */
public class PieChart extends Chart<PieData> {

    /** Radius of the hole, in percent of the pie's radius. */
    private static final float HOLE_RADIUS = 50f;

    private boolean mUsePercentValues;
    private float mTransparentCircleRadius = 55f;
    private boolean mRotationEnabled = true;
    private boolean mDrawEntryLabels = true;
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

    /** Radius of the translucent ring around the hole, in percent of the pie's radius. */
    public void setTransparentCircleRadius(float transparentCircleRadius) {
        mTransparentCircleRadius = transparentCircleRadius;
        invalidate();
    }

    /** Held only: this stand-in has no gestures. */
    public void setRotationEnabled(boolean enabled) {
        mRotationEnabled = enabled;
    }

    /** Whether each slice's label is written on it. */
    public void setDrawEntryLabels(boolean enabled) {
        mDrawEntryLabels = enabled;
        invalidate();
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

        boolean outside = dataSet.getYValuePosition() == PieDataSet.ValuePosition.OUTSIDE_SLICE;
        float radius = Math.min(content.width(), content.height()) / 2f;
        if (outside) {
            // leave room for the value lines and the values around the pie
            radius /= 1f + dataSet.getValueLinePart1Length() + 0.3f;
        }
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
        if (mTransparentCircleRadius > HOLE_RADIUS) {
            mPaint.setColor(Color.argb(100, 255, 255, 255));
            canvas.drawCircle(cx, cy, radius * mTransparentCircleRadius / 100f, mPaint);
        }
        mPaint.setColor(Color.WHITE);
        canvas.drawCircle(cx, cy, radius * HOLE_RADIUS / 100f, mPaint);

        drawTexts(canvas, dataSet, total, cx, cy, radius, outside);
    }

    private void drawTexts(Canvas canvas, PieDataSet dataSet, float total, float cx, float cy, float radius,
                           boolean outside) {
        float valueTextSize = dp(mData.getValueTextSize());
        float insideRadius = radius * (1f + HOLE_RADIUS / 100f) / 2f;
        float angle = mRotationAngle;
        for (int i = 0; i < dataSet.getEntryCount(); i++) {
            PieEntry entry = dataSet.getEntryForIndex(i);
            float sweep = total == 0 ? 0 : Math.abs(entry.getValue()) / total * 360f;
            double mid = Math.toRadians(angle + sweep / 2);
            angle += sweep;
            float cos = (float) Math.cos(mid);
            float sin = (float) Math.sin(mid);
            float insideX = cx + insideRadius * cos;
            float insideY = cy + insideRadius * sin;

            boolean valueInside = false;
            if (dataSet.isDrawValuesEnabled()) {
                float value = mUsePercentValues && total != 0 ? Math.abs(entry.getValue()) / total * 100f : entry.getValue();
                String text = getValueFormatter().getFormattedValue(value);
                mPaint.setTextSize(valueTextSize);
                if (outside) {
                    float x0 = cx + radius * dataSet.getValueLinePart1OffsetPercentage() / 100f * cos;
                    float y0 = cy + radius * dataSet.getValueLinePart1OffsetPercentage() / 100f * sin;
                    float r1 = radius * (1f + dataSet.getValueLinePart1Length());
                    float x1 = cx + r1 * cos;
                    float y1 = cy + r1 * sin;
                    float x2 = x1 + (cos >= 0 ? 1 : -1) * radius * dataSet.getValueLinePart2Length();
                    mPaint.setColor(Color.BLACK);
                    mPaint.setStrokeWidth(dp(1));
                    canvas.drawLine(x0, y0, x1, y1, mPaint);
                    canvas.drawLine(x1, y1, x2, y1, mPaint);
                    mPaint.setColor(mData.getValueTextColor());
                    mPaint.setTextAlign(cos >= 0 ? Paint.Align.LEFT : Paint.Align.RIGHT);
                    float pad = (cos >= 0 ? 1 : -1) * dp(3);
                    canvas.drawText(text, x2 + pad, y1 - (mPaint.descent() + mPaint.ascent()) / 2, mPaint);
                } else {
                    valueInside = true;
                    mPaint.setColor(mData.getValueTextColor());
                    mPaint.setTextAlign(Paint.Align.CENTER);
                    canvas.drawText(text, insideX, insideY - (mPaint.descent() + mPaint.ascent()) / 2, mPaint);
                }
            }
            if (mDrawEntryLabels && entry.getLabel() != null) {
                mPaint.setTextSize(valueTextSize);
                mPaint.setColor(Color.WHITE);
                mPaint.setTextAlign(Paint.Align.CENTER);
                float y = insideY - (mPaint.descent() + mPaint.ascent()) / 2;
                if (valueInside) {
                    y += mPaint.getFontSpacing();
                }
                canvas.drawText(entry.getLabel(), insideX, y, mPaint);
            }
        }
    }
}
