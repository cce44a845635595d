// Stand-in for AMap's Polygon (com.amap.api.maps.model, navi-3dmap SDK), whose served jar needs ARM-only native libraries.
package com.amap.api.maps.model;

import java.util.ArrayList;
import java.util.List;

/**
 * A polygon on the map. Its one caller adds it invisible to test containment, so the stand-in view
 * does not draw polygons.
 */
public final class Polygon {
    private final MapOverlayHost mHost;
    private final List<LatLng> mPoints;

    public Polygon(MapOverlayHost host, PolygonOptions options) {
        mHost = host;
        mPoints = new ArrayList<>(options.mPoints);
    }

    /**
     * Even-odd test of a horizontal ray from the point, latitude as y and longitude as x.
     */
    public boolean contains(LatLng point) {
        if (point == null || mPoints.size() < 3) return false;
        boolean inside = false;
        for (int i = 0, j = mPoints.size() - 1; i < mPoints.size(); j = i++) {
            LatLng a = mPoints.get(i);
            LatLng b = mPoints.get(j);
            if ((a.latitude > point.latitude) != (b.latitude > point.latitude)
                    && point.longitude < (b.longitude - a.longitude) * (point.latitude - a.latitude)
                    / (b.latitude - a.latitude) + a.longitude) {
                inside = !inside;
            }
        }
        return inside;
    }

    public void remove() {
        mHost.removeOverlay(this);
    }
}
