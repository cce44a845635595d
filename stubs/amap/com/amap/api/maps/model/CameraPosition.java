// Stand-in for AMap's CameraPosition (com.amap.api.maps.model, navi-3dmap SDK), whose served jar needs ARM-only native libraries.
package com.amap.api.maps.model;

/** Where the map camera looks: its target, zoom level, tilt and bearing (degrees). */
public final class CameraPosition {
    public final LatLng target;
    public final float zoom;
    public final float tilt;
    public final float bearing;

    public CameraPosition(LatLng target, float zoom, float tilt, float bearing) {
        this.target = target;
        this.zoom = zoom;
        this.tilt = tilt;
        this.bearing = bearing;
    }

    @Override
    public String toString() {
        return "target=" + target + ", zoom=" + zoom + ", tilt=" + tilt + ", bearing=" + bearing;
    }
}
