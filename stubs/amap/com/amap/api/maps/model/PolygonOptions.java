// Stand-in for AMap's PolygonOptions (com.amap.api.maps.model, navi-3dmap SDK), whose served jar needs ARM-only native libraries.
package com.amap.api.maps.model;

import java.util.ArrayList;
import java.util.List;

/** The vertices of a new polygon (the last joins the first). */
public final class PolygonOptions {
    final List<LatLng> mPoints = new ArrayList<>();

    public PolygonOptions add(LatLng point) {
        mPoints.add(point);
        return this;
    }

    /** Changes nothing: the stand-in view does not draw polygons. */
    public PolygonOptions visible(boolean visible) {
        return this;
    }
}
