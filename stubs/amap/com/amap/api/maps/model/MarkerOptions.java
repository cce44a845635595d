// Stand-in for AMap's MarkerOptions (com.amap.api.maps.model, navi-3dmap SDK), whose served jar needs ARM-only native libraries.
package com.amap.api.maps.model;

import java.util.ArrayList;

/** How a new marker looks: position, icon, anchor (fractions of the icon, default bottom centre), z-index. */
public final class MarkerOptions {
    LatLng mPosition;
    final ArrayList<BitmapDescriptor> mIcons = new ArrayList<>();
    float mAnchorU = 0.5f;
    float mAnchorV = 1.0f;
    float mZIndex;

    public MarkerOptions position(LatLng position) {
        mPosition = position;
        return this;
    }

    public MarkerOptions icon(BitmapDescriptor icon) {
        mIcons.clear();
        if (icon != null) {
            mIcons.add(icon);
        }
        return this;
    }

    public MarkerOptions anchor(float u, float v) {
        mAnchorU = u;
        mAnchorV = v;
        return this;
    }

    public MarkerOptions zIndex(float zIndex) {
        mZIndex = zIndex;
        return this;
    }

    /** Changes nothing: the stand-in view does not drag markers. */
    public MarkerOptions draggable(boolean draggable) {
        return this;
    }
}
