// Stand-in for BarEntry (com.github.mikephil.charting.data, MPAndroidChart 3.1), which no registry here serves; it is not the library.
package com.github.mikephil.charting.data;

/**
 * One bar: its position x and its height y.
 */
public class BarEntry extends Entry {

    /** @param data the caller's object for the bar; the chart does not use it */
    public BarEntry(float x, float y, Object data) {
        super(x, y);
    }
}
