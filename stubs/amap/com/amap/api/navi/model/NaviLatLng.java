// Stand-in for AMap's NaviLatLng (com.amap.api.navi.model, navi-3dmap SDK), whose served jar needs ARM-only native libraries.
package com.amap.api.navi.model;

/** A route point in degrees. */
public class NaviLatLng {
    private final double mLatitude;
    private final double mLongitude;

    public NaviLatLng(double latitude, double longitude) {
        mLatitude = latitude;
        mLongitude = longitude;
    }

    public double getLatitude() {
        return mLatitude;
    }

    public double getLongitude() {
        return mLongitude;
    }
}
