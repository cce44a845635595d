// Stand-in for AMap's AMapLocation (com.amap.api.location, navi-3dmap SDK), whose served jar needs ARM-only native libraries.
package com.amap.api.location;

import android.location.Location;

/**
 * A fix from {@link AMapLocationClient}: Android's location with an error code (0 when it is a
 * fix) and error text. There is no address lookup here, so the address is empty.
 */
public class AMapLocation extends Location {
    private int mErrorCode;
    private String mErrorInfo = "";

    AMapLocation(Location location) {
        super(location);
    }

    AMapLocation(String provider, int errorCode, String errorInfo) {
        super(provider);
        mErrorCode = errorCode;
        mErrorInfo = errorInfo;
    }

    public int getErrorCode() {
        return mErrorCode;
    }

    public String getErrorInfo() {
        return mErrorInfo;
    }

    public String getAddress() {
        return "";
    }
}
