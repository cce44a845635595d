// Stand-in for AMap's AMapUtils (com.amap.api.maps, navi-3dmap SDK), whose served jar needs ARM-only native libraries.
package com.amap.api.maps;

import android.location.Location;

import com.amap.api.maps.model.LatLng;

/** Distances on the ground. */
public final class AMapUtils {

    private AMapUtils() {
    }

    /** Geodesic distance in metres on the WGS84 ellipsoid (Android's Location.distanceBetween). */
    public static float calculateLineDistance(LatLng start, LatLng end) {
        float[] results = new float[1];
        Location.distanceBetween(start.latitude, start.longitude, end.latitude, end.longitude, results);
        return results[0];
    }
}
