// Stand-in for BarEntry (com.github.mikephil.charting.data, MPAndroidChart 3.1), which no registry here serves; it is not the library.
package com.github.mikephil.charting.data;

/**
 * One bar: its position x, its height y and an optional object the caller attaches.
 */
public class BarEntry extends Entry {

    public BarEntry(float x, float y, Object data) {
        super(x, y, data);
    }
}
