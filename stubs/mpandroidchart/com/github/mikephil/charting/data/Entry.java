// Stand-in for Entry (com.github.mikephil.charting.data, MPAndroidChart 3.1), which no registry here serves; it is not the library.
package com.github.mikephil.charting.data;

/**
 * One value of a chart: x, y and an optional object the caller attaches.
 */
public class Entry {

    private final float mX;
    private final float mY;
    private final Object mData;

    public Entry(float x, float y, Object data) {
        mX = x;
        mY = y;
        mData = data;
    }

    public float getX() {
        return mX;
    }

    public float getY() {
        return mY;
    }

    public Object getData() {
        return mData;
    }
}
