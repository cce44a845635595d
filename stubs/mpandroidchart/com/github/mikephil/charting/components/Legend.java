// Stand-in for Legend (com.github.mikephil.charting.components, MPAndroidChart 3.1), which no registry here serves; it is not the library.
package com.github.mikephil.charting.components;

/**
 * A chart's legend: a coloured square and a label for each entry, in centred rows at the bottom of
 * the chart, below the chart's drawing (the only placement the app asks for).
 */
public class Legend extends ComponentBase {

    public enum LegendVerticalAlignment {
        BOTTOM
    }

    public enum LegendHorizontalAlignment {
        CENTER
    }

    public enum LegendOrientation {
        HORIZONTAL
    }

    private float mXEntrySpace = 6f;

    /** The legend is always at the bottom. */
    public void setVerticalAlignment(LegendVerticalAlignment value) {
    }

    /** The legend's rows are always centred. */
    public void setHorizontalAlignment(LegendHorizontalAlignment value) {
    }

    /** The legend's entries always run in rows. */
    public void setOrientation(LegendOrientation value) {
    }

    /** The legend is always drawn outside the chart's drawing, which leaves room for it. */
    public void setDrawInside(boolean value) {
    }

    /** Space between two entries in a row, in dp. */
    public void setXEntrySpace(float space) {
        mXEntrySpace = space;
    }

    public float getXEntrySpace() {
        return mXEntrySpace;
    }
}
