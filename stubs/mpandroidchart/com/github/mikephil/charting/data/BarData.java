// Stand-in for BarData (com.github.mikephil.charting.data, MPAndroidChart 3.1), which no registry here serves; it is not the library.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

import java.util.List;

/**
 * The data of a BarChart: one or more sets of bars, drawn over each other.
 */
public class BarData extends ChartData {

    /** Width of a bar in x units. */
    private static final float BAR_WIDTH = 0.85f;

    private final List<IBarDataSet> mDataSets;

    public BarData(List<IBarDataSet> dataSets) {
        mDataSets = dataSets;
    }

    public List<IBarDataSet> getDataSets() {
        return mDataSets;
    }

    public float getBarWidth() {
        return BAR_WIDTH;
    }
}
