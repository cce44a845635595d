// Stand-in for AMap's VisibleRegion (com.amap.api.maps.model, navi-3dmap SDK), whose served jar needs ARM-only native libraries.
package com.amap.api.maps.model;

/** The corners of the map view ("near" is the bottom edge, "far" the top) and the rectangle around them. */
public final class VisibleRegion {
    public final LatLng nearLeft;
    public final LatLng nearRight;
    public final LatLng farLeft;
    public final LatLng farRight;
    public final LatLngBounds latLngBounds;

    public VisibleRegion(LatLng nearLeft, LatLng nearRight, LatLng farLeft, LatLng farRight,
                         LatLngBounds latLngBounds) {
        this.nearLeft = nearLeft;
        this.nearRight = nearRight;
        this.farLeft = farLeft;
        this.farRight = farRight;
        this.latLngBounds = latLngBounds;
    }
}
