// Stand-in for XAxis (com.github.mikephil.charting.components, MPAndroidChart 3.1), which no registry here serves; it is not the library.
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.ValueFormatter;

/**
 * The horizontal axis of a bar chart, at its bottom, labelled at the entries' x values.
 */
public class XAxis extends AxisBase {

    public enum XAxisPosition {
        BOTTOM
    }

    private int mLabelCount = 6;
    private ValueFormatter mValueFormatter;

    /** The axis is always at the bottom (the only position the app asks for). */
    public void setPosition(XAxisPosition pos) {
    }

    /** How many labels the axis shows at most, kept between 2 and 25. */
    public void setLabelCount(int count) {
        mLabelCount = Math.max(2, Math.min(count, 25));
    }

    public int getLabelCount() {
        return mLabelCount;
    }

    /** Turns x values into label text; null uses the plain number. */
    public void setValueFormatter(ValueFormatter formatter) {
        mValueFormatter = formatter;
    }

    public ValueFormatter getValueFormatter() {
        return mValueFormatter;
    }
}
