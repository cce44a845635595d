// Stand-in for AMap's CircleOptions (com.amap.api.maps.model, navi-3dmap SDK), whose served jar needs ARM-only native libraries.
package com.amap.api.maps.model;

import android.graphics.Color;

/** How a new circle looks: centre, radius in metres, fill and stroke. */
public final class CircleOptions {
    LatLng mCenter;
    double mRadius;
    int mFillColor = Color.BLACK;
    int mStrokeColor = Color.BLACK;
    float mStrokeWidth = 10f;

    public CircleOptions center(LatLng center) {
        mCenter = center;
        return this;
    }

    public CircleOptions fillColor(int color) {
        mFillColor = color;
        return this;
    }

    public CircleOptions strokeColor(int color) {
        mStrokeColor = color;
        return this;
    }

    /** In pixels. */
    public CircleOptions strokeWidth(float width) {
        mStrokeWidth = width;
        return this;
    }
}
