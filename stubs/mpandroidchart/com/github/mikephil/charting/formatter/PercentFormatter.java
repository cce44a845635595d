// Stand-in for PercentFormatter (com.github.mikephil.charting.formatter, MPAndroidChart 3.1), which no registry here serves; it is not the library.
package com.github.mikephil.charting.formatter;

import java.text.DecimalFormat;

/**
 * Writes a value as a percentage with one decimal ("75.0 %"). With setUsePercentValues(true)
 * the pie chart hands it each slice's share of the total.
 */
public class PercentFormatter extends ValueFormatter {

    private final DecimalFormat mFormat = new DecimalFormat("###,###,##0.0");

    @Override
    public String getFormattedValue(float value) {
        return mFormat.format(value) + " %";
    }
}
