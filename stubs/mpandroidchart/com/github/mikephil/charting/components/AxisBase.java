// Stand-in for AxisBase (com.github.mikephil.charting.components, MPAndroidChart 3.1), which no registry here serves; it is not the library.
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.ValueFormatter;

/**
 * What the x and y axes share: grid lines, axis line, label count and label formatter.
 */
public abstract class AxisBase extends ComponentBase {

    private boolean mDrawGridLines = true;
    private float mAxisLineWidth = 1f;
    private int mLabelCount = 6;
    private ValueFormatter mValueFormatter;

    public void setDrawGridLines(boolean enabled) {
        mDrawGridLines = enabled;
    }

    public boolean isDrawGridLinesEnabled() {
        return mDrawGridLines;
    }

    /** Axis line width in dp. */
    public void setAxisLineWidth(float width) {
        mAxisLineWidth = width;
    }

    public float getAxisLineWidth() {
        return mAxisLineWidth;
    }

    /** How many labels the axis shows at most, kept between 2 and 25. */
    public void setLabelCount(int count) {
        mLabelCount = Math.max(2, Math.min(count, 25));
    }

    public int getLabelCount() {
        return mLabelCount;
    }

    /** Turns axis values into label text; null uses the plain number. */
    public void setValueFormatter(ValueFormatter formatter) {
        mValueFormatter = formatter;
    }

    public ValueFormatter getValueFormatter() {
        return mValueFormatter;
    }
}
