// Stand-in for XAxis (com.github.mikephil.charting.components, MPAndroidChart 3.1), which no registry here serves; it is not the library.
package com.github.mikephil.charting.components;

/**
 * The horizontal axis of a bar chart, labelled at the entries' x values.
 */
public class XAxis extends AxisBase {

    public enum XAxisPosition {
        TOP, BOTTOM
    }

    private XAxisPosition mPosition = XAxisPosition.TOP;

    public void setPosition(XAxisPosition pos) {
        mPosition = pos;
    }

    public XAxisPosition getPosition() {
        return mPosition;
    }
}
