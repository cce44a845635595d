// Stand-in for AMap's CameraPosition (com.amap.api.maps.model, navi-3dmap SDK), whose served jar needs ARM-only native libraries.
package com.amap.api.maps.model;

/** Where the map camera looks: its target and zoom level. */
public final class CameraPosition {
    public final LatLng target;
    public final float zoom;

    public CameraPosition(LatLng target, float zoom) {
        this.target = target;
        this.zoom = zoom;
    }

    @Override
    public String toString() {
        return "target=" + target + ", zoom=" + zoom;
    }
}
