// Stand-in for PieDataSet (com.github.mikephil.charting.data, MPAndroidChart 3.1), which no registry here serves; it is not the library.
package com.github.mikephil.charting.data;

import java.util.List;

/**
 * The slices of a pie, with the gap between slices and the lines out to their values, which are
 * written outside the slices.
 */
public class PieDataSet extends DataSet<PieEntry> {

    /** Where a slice's value is written. */
    public enum ValuePosition {
        OUTSIDE_SLICE
    }

    private float mSliceSpace;
    private float mValueLinePart1OffsetPercentage = 75f;
    private float mValueLinePart1Length = 0.3f;
    private float mValueLinePart2Length = 0.4f;

    public PieDataSet(List<PieEntry> yVals, String label) {
        super(yVals, label);
    }

    /** Gap between two slices, in dp. */
    public void setSliceSpace(float spaceDp) {
        mSliceSpace = spaceDp;
    }

    public float getSliceSpace() {
        return mSliceSpace;
    }

    /** Values are always written outside the slices (the only position the app asks for). */
    public void setYValuePosition(ValuePosition position) {
    }

    /** Where the line to an outside value starts, in percent of the radius. */
    public void setValueLinePart1OffsetPercentage(float valueLinePart1OffsetPercentage) {
        mValueLinePart1OffsetPercentage = valueLinePart1OffsetPercentage;
    }

    public float getValueLinePart1OffsetPercentage() {
        return mValueLinePart1OffsetPercentage;
    }

    /** Length of the line's outward part, as a fraction of the radius. */
    public void setValueLinePart1Length(float valueLinePart1Length) {
        mValueLinePart1Length = valueLinePart1Length;
    }

    public float getValueLinePart1Length() {
        return mValueLinePart1Length;
    }

    /** Length of the line's horizontal part, as a fraction of the radius. */
    public void setValueLinePart2Length(float valueLinePart2Length) {
        mValueLinePart2Length = valueLinePart2Length;
    }

    public float getValueLinePart2Length() {
        return mValueLinePart2Length;
    }
}
