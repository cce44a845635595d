// Stand-in for AxisBase (com.github.mikephil.charting.components, MPAndroidChart 3.1), which no registry here serves; it is not the library.
package com.github.mikephil.charting.components;

/**
 * What the x and y axes share: grid lines and axis line.
 */
public abstract class AxisBase extends ComponentBase {

    private boolean mDrawGridLines = true;
    private float mAxisLineWidth = 1f;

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
}
