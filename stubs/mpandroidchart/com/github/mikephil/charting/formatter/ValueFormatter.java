// Stand-in for ValueFormatter (com.github.mikephil.charting.formatter, MPAndroidChart 3.1), which no registry here serves; it is not the library.
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.components.AxisBase;

import java.util.Locale;

/**
 * Turns chart values into text. Subclasses override {@link #getFormattedValue(float)} for all
 * text, or {@link #getAxisLabel(float, AxisBase)} for axis labels only.
 */
public abstract class ValueFormatter {

    /** The plain number: no decimals for whole numbers, else one. */
    public String getFormattedValue(float value) {
        if (value == (long) value) {
            return String.valueOf((long) value);
        }
        return String.format(Locale.US, "%.1f", value);
    }

    /** Label of {@code axis} at {@code value} (for the x axis of a bar chart: an entry's x). */
    public String getAxisLabel(float value, AxisBase axis) {
        return getFormattedValue(value);
    }
}
