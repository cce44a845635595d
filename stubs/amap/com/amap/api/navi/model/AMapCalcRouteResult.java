// Stand-in for AMap's AMapCalcRouteResult (com.amap.api.navi.model, navi-3dmap SDK), whose served jar needs ARM-only native libraries.
package com.amap.api.navi.model;

/** The outcome of a route calculation: error code (0 on success) and its text. */
public class AMapCalcRouteResult {
    private final int mErrorCode;
    private final String mErrorDetail;

    public AMapCalcRouteResult(int errorCode, String errorDetail) {
        mErrorCode = errorCode;
        mErrorDetail = errorDetail;
    }

    public int getErrorCode() {
        return mErrorCode;
    }

    public String getErrorDetail() {
        return mErrorDetail;
    }
}
