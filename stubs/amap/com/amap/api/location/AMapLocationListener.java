// Stand-in for AMap's AMapLocationListener (com.amap.api.location, navi-3dmap SDK), whose served jar needs ARM-only native libraries.
package com.amap.api.location;

/** Receives each fix (or failure) of an {@link AMapLocationClient} on the main thread. */
public interface AMapLocationListener {
    void onLocationChanged(AMapLocation location);
}
