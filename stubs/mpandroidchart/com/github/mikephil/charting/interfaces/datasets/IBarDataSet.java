// Stand-in for IBarDataSet (com.github.mikephil.charting.interfaces.datasets, MPAndroidChart 3.1), which no registry here serves; it is not the library.
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.BarEntry;

/**
 * The bars of one data set, as a BarChart draws them.
 */
public interface IBarDataSet {

    int getEntryCount();

    BarEntry getEntryForIndex(int index);

    /** Colour of entry {@code index}. */
    int getColor(int index);

    boolean isDrawValuesEnabled();
}
