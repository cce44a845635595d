// Stand-in for AMap's AMapLocationClientOption (com.amap.api.location, navi-3dmap SDK), whose served jar needs ARM-only native libraries.
package com.amap.api.location;

/**
 * How an {@link AMapLocationClient} locates. The client uses onceLocation and interval; the other
 * values are held only, as the last known location of Android's providers is all it reads.
 */
public class AMapLocationClientOption {

    public enum AMapLocationMode {
        Hight_Accuracy
    }

    public enum AMapLocationProtocol {
        HTTP
    }

    private static AMapLocationProtocol sLocationProtocol = AMapLocationProtocol.HTTP;

    private AMapLocationMode mLocationMode = AMapLocationMode.Hight_Accuracy;
    private boolean mGpsFirst;
    private long mHttpTimeOut = 30000;
    long mInterval = 2000;
    private boolean mNeedAddress = true;
    boolean mOnceLocation;
    private boolean mOnceLocationLatest;
    private boolean mSensorEnable;
    private boolean mWifiScan = true;
    private boolean mLocationCacheEnable = true;

    /** For every client in the process. */
    public static void setLocationProtocol(AMapLocationProtocol protocol) {
        sLocationProtocol = protocol;
    }

    public AMapLocationClientOption setLocationMode(AMapLocationMode mode) {
        mLocationMode = mode;
        return this;
    }

    public AMapLocationClientOption setGpsFirst(boolean gpsFirst) {
        mGpsFirst = gpsFirst;
        return this;
    }

    public AMapLocationClientOption setHttpTimeOut(long millis) {
        mHttpTimeOut = millis;
        return this;
    }

    /** Milliseconds between fixes when not locating once. */
    public AMapLocationClientOption setInterval(long millis) {
        mInterval = millis;
        return this;
    }

    public AMapLocationClientOption setNeedAddress(boolean needAddress) {
        mNeedAddress = needAddress;
        return this;
    }

    /** True for one fix per startLocation, false for a fix every interval until stopLocation. */
    public AMapLocationClientOption setOnceLocation(boolean onceLocation) {
        mOnceLocation = onceLocation;
        return this;
    }

    public AMapLocationClientOption setOnceLocationLatest(boolean onceLocationLatest) {
        mOnceLocationLatest = onceLocationLatest;
        return this;
    }

    public AMapLocationClientOption setSensorEnable(boolean sensorEnable) {
        mSensorEnable = sensorEnable;
        return this;
    }

    public AMapLocationClientOption setWifiScan(boolean wifiScan) {
        mWifiScan = wifiScan;
        return this;
    }

    public AMapLocationClientOption setLocationCacheEnable(boolean enable) {
        mLocationCacheEnable = enable;
        return this;
    }
}
