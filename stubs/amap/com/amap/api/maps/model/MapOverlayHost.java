// Stand-in helper for the AMap SDK stand-in (navi-3dmap's jar needs ARM-only native libraries): what an overlay asks of its map.
package com.amap.api.maps.model;

/** The map an overlay was added to. Implemented by the stand-in AMap; the app does not use it. */
public interface MapOverlayHost {

    /** An overlay's look or position changed: redraw. */
    void overlayChanged();

    /** Takes the overlay off the map. */
    void removeOverlay(Object overlay);

    void showInfoWindow(Marker marker);

    void hideInfoWindow(Marker marker);

    boolean isInfoWindowShown(Marker marker);
}
