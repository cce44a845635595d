// Stand-in for AMap's TraceLocation (com.amap.api.trace, navi-3dmap SDK), whose served jar needs ARM-only native libraries.
package com.amap.api.trace;

/** One recorded point of a trace: position, bearing, speed and time (milliseconds). */
public class TraceLocation {
    private double mLatitude;
    private double mLongitude;
    private float mBearing;
    float mSpeed;
    long mTime;

    public void setLatitude(double latitude) {
        mLatitude = latitude;
    }

    public double getLatitude() {
        return mLatitude;
    }

    public void setLongitude(double longitude) {
        mLongitude = longitude;
    }

    public double getLongitude() {
        return mLongitude;
    }

    public void setBearing(float bearing) {
        mBearing = bearing;
    }

    public void setSpeed(float speed) {
        mSpeed = speed;
    }

    public void setTime(long time) {
        mTime = time;
    }
}
