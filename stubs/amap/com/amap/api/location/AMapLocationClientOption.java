// Stand-in for AMap's AMapLocationClientOption (com.amap.api.location, navi-3dmap SDK), whose served jar needs ARM-only native libraries.
package com.amap.api.location;

/**
 * How an {@link AMapLocationClient} locates. The client uses onceLocation and interval; the other
 * settings change nothing, as the last known location of Android's providers is all it reads.
 */
public class AMapLocationClientOption {

    public enum AMapLocationMode {
        Hight_Accuracy
    }

    public enum AMapLocationProtocol {
        HTTP
    }

    long mInterval = 2000;
    boolean mOnceLocation;

    public static void setLocationProtocol(AMapLocationProtocol protocol) {
    }

    public AMapLocationClientOption setLocationMode(AMapLocationMode mode) {
        return this;
    }

    public AMapLocationClientOption setGpsFirst(boolean gpsFirst) {
        return this;
    }

    public AMapLocationClientOption setHttpTimeOut(long millis) {
        return this;
    }

    /** Milliseconds between fixes when not locating once. */
    public AMapLocationClientOption setInterval(long millis) {
        mInterval = millis;
        return this;
    }

    public AMapLocationClientOption setNeedAddress(boolean needAddress) {
        return this;
    }

    /** True for one fix per startLocation, false for a fix every interval until stopLocation. */
    public AMapLocationClientOption setOnceLocation(boolean onceLocation) {
        mOnceLocation = onceLocation;
        return this;
    }

    public AMapLocationClientOption setOnceLocationLatest(boolean onceLocationLatest) {
        return this;
    }

    public AMapLocationClientOption setSensorEnable(boolean sensorEnable) {
        return this;
    }

    public AMapLocationClientOption setWifiScan(boolean wifiScan) {
        return this;
    }

    public AMapLocationClientOption setLocationCacheEnable(boolean enable) {
        return this;
    }
}
