// Stand-in for AMap's PolygonOptions (com.amap.api.maps.model, navi-3dmap SDK), whose served jar needs ARM-only native libraries.
package com.amap.api.maps.model;

import java.util.ArrayList;
import java.util.List;

/** The vertices of a new polygon (the last joins the first) and whether it is visible. */
public final class PolygonOptions {
    final List<LatLng> mPoints = new ArrayList<>();
    boolean mVisible = true;

    public PolygonOptions add(LatLng point) {
        mPoints.add(point);
        return this;
    }

    public PolygonOptions visible(boolean visible) {
        mVisible = visible;
        return this;
    }
}
