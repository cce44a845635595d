// Stand-in for AMap's AMapNaviPath (com.amap.api.navi.model, navi-3dmap SDK), whose served jar needs ARM-only native libraries.
package com.amap.api.navi.model;

/** The route last calculated: here the straight line from its start to its end. */
public class AMapNaviPath {
    private final NaviLatLng mStartPoint;
    private final NaviLatLng mEndPoint;

    public AMapNaviPath(NaviLatLng startPoint, NaviLatLng endPoint) {
        mStartPoint = startPoint;
        mEndPoint = endPoint;
    }

    public NaviLatLng getStartPoint() {
        return mStartPoint;
    }

    public NaviLatLng getEndPoint() {
        return mEndPoint;
    }
}
