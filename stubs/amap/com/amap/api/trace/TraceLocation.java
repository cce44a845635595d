// Stand-in for AMap's TraceLocation (com.amap.api.trace, navi-3dmap SDK), whose served jar needs ARM-only native libraries.
package com.amap.api.trace;

/** One recorded point of a trace: position, speed and time (milliseconds). */
public class TraceLocation {
    private double mLatitude;
    private double mLongitude;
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

    /** Not kept: nothing corrects the trace here, so the heading is not needed. */
    public void setBearing(float bearing) {
    }

    public void setSpeed(float speed) {
        mSpeed = speed;
    }

    public void setTime(long time) {
        mTime = time;
    }
}
