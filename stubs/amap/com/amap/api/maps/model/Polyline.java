// Stand-in for AMap's Polyline (com.amap.api.maps.model, navi-3dmap SDK), whose served jar needs ARM-only native libraries.
package com.amap.api.maps.model;

import java.util.ArrayList;
import java.util.List;

/** A line on the map, as its {@link PolylineOptions} described it. */
public final class Polyline {
    private final List<LatLng> mPoints;
    private final float mWidth;
    private final int mColor;
    private final List<Integer> mColorValues;
    private final BitmapDescriptor mCustomTexture;

    public Polyline(PolylineOptions options) {
        mPoints = new ArrayList<>(options.mPoints);
        mWidth = options.mWidth;
        mColor = options.mColor;
        mColorValues = new ArrayList<>(options.mColorValues);
        mCustomTexture = options.mCustomTexture;
    }

    public List<LatLng> getPoints() {
        return mPoints;
    }

    public float getWidth() {
        return mWidth;
    }

    public int getColor() {
        return mColor;
    }

    /** Empty when the line has one colour. */
    public List<Integer> getColorValues() {
        return mColorValues;
    }

    /** Null when the line is drawn in colour. */
    public BitmapDescriptor getCustomTexture() {
        return mCustomTexture;
    }
}
