// Stand-in for AMap's PolylineOptions (com.amap.api.maps.model, navi-3dmap SDK), whose served jar needs ARM-only native libraries.
package com.amap.api.maps.model;

import android.graphics.Color;

import java.util.ArrayList;
import java.util.List;

/**
 * How a new line looks: its points, width in pixels, one colour or one colour per segment
 * (colorValues: segment i takes value i, the last value going on), or a repeated texture.
 */
public final class PolylineOptions {
    final List<LatLng> mPoints = new ArrayList<>();
    float mWidth = 10f;
    int mColor = Color.BLACK;
    final List<Integer> mColorValues = new ArrayList<>();
    BitmapDescriptor mCustomTexture;

    public PolylineOptions addAll(Iterable<LatLng> points) {
        for (LatLng point : points) {
            mPoints.add(point);
        }
        return this;
    }

    public PolylineOptions width(float width) {
        mWidth = width;
        return this;
    }

    public PolylineOptions color(int color) {
        mColor = color;
        return this;
    }

    public PolylineOptions colorValues(List<Integer> colors) {
        mColorValues.clear();
        if (colors != null) {
            mColorValues.addAll(colors);
        }
        return this;
    }

    public PolylineOptions setCustomTexture(BitmapDescriptor texture) {
        mCustomTexture = texture;
        return this;
    }
}
