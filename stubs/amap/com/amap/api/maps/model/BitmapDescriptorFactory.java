// Stand-in for AMap's BitmapDescriptorFactory (com.amap.api.maps.model, navi-3dmap SDK), whose served jar needs ARM-only native libraries.
package com.amap.api.maps.model;

import android.graphics.Bitmap;

/** Wraps images for markers and lines. */
public final class BitmapDescriptorFactory {

    private BitmapDescriptorFactory() {
    }

    /** A drawable resource (bitmap or vector), read when the map first draws it. */
    public static BitmapDescriptor fromResource(int resId) {
        return new BitmapDescriptor(resId);
    }

    /** @return null for a null bitmap */
    public static BitmapDescriptor fromBitmap(Bitmap bitmap) {
        return bitmap == null ? null : new BitmapDescriptor(bitmap);
    }
}
