// Stand-in for AMap's CameraUpdateFactory (com.amap.api.maps, navi-3dmap SDK), whose served jar needs ARM-only native libraries.
package com.amap.api.maps;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;

/** Makes camera changes. Zoom levels are kept within the map's range when applied. */
public final class CameraUpdateFactory {

    private CameraUpdateFactory() {
    }

    public static CameraUpdate newLatLngZoom(final LatLng target, final float zoom) {
        return new CameraUpdate((current, width, height) -> new CameraPosition(target, zoom));
    }

    public static CameraUpdate newLatLng(final LatLng target) {
        return new CameraUpdate((current, width, height) -> new CameraPosition(target, current.zoom));
    }

    /** Same as {@link #newLatLng}: the target changes, the zoom stays. */
    public static CameraUpdate changeLatLng(final LatLng target) {
        return newLatLng(target);
    }

    /** Moves the target by the given pixels on screen (positive y is down). */
    public static CameraUpdate scrollBy(final float xPixel, final float yPixel) {
        return new CameraUpdate((current, width, height) -> Projection.scroll(current, xPixel, yPixel));
    }

    /**
     * Centres the bounds and takes the largest zoom at which they fit inside the view less the
     * padding on each side. Before the view is laid out only the centre changes.
     */
    public static CameraUpdate newLatLngBounds(final LatLngBounds bounds, final int padding) {
        return new CameraUpdate((current, width, height) -> Projection.fit(bounds, padding, current, width, height));
    }
}
