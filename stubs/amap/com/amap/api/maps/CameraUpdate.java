// Stand-in for AMap's CameraUpdate (com.amap.api.maps, navi-3dmap SDK), whose served jar needs ARM-only native libraries.
package com.amap.api.maps;

import com.amap.api.maps.model.CameraPosition;

/** A camera change made by {@link CameraUpdateFactory}, applied by AMap.moveCamera/animateCamera. */
public final class CameraUpdate {

    interface Transform {
        /** The new camera from the current one and the map view's size in pixels (0 before layout). */
        CameraPosition apply(CameraPosition current, int width, int height);
    }

    private final Transform mTransform;

    CameraUpdate(Transform transform) {
        mTransform = transform;
    }

    CameraPosition apply(CameraPosition current, int width, int height) {
        return mTransform.apply(current, width, height);
    }
}
