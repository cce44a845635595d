// Stand-in for Entry (com.github.mikephil.charting.data, MPAndroidChart 3.1), which no registry here serves; it is not the library.
package com.github.mikephil.charting.data;

/**
 * One value of a chart: x and y.
 */
public class Entry {

    private final float mX;
    private final float mY;

    public Entry(float x, float y) {
        mX = x;
        mY = y;
    }

    public float getX() {
        return mX;
    }

    public float getY() {
        return mY;
    }
}
