// Stand-in for AMap's AMapNaviPath (com.amap.api.navi.model, navi-3dmap SDK), whose served jar needs ARM-only native libraries.
package com.amap.api.navi.model;

import java.util.ArrayList;
import java.util.List;

/** A calculated route: its points, length in metres and time in seconds. */
public class AMapNaviPath {
    private final List<NaviLatLng> mCoordList;
    private final int mAllLength;
    private final int mAllTime;

    public AMapNaviPath(List<NaviLatLng> coordList, int allLength, int allTime) {
        mCoordList = new ArrayList<>(coordList);
        mAllLength = allLength;
        mAllTime = allTime;
    }

    public List<NaviLatLng> getCoordList() {
        return mCoordList;
    }

    public int getAllLength() {
        return mAllLength;
    }

    public int getAllTime() {
        return mAllTime;
    }
}
