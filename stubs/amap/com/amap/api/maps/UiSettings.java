// Stand-in for AMap's UiSettings (com.amap.api.maps, navi-3dmap SDK), whose served jar needs ARM-only native libraries.
package com.amap.api.maps;

/**
 * The map's controls. The stand-in view draws no zoom buttons or logo and does not rotate, so these
 * settings change nothing.
 */
public final class UiSettings {

    UiSettings() {
    }

    public void setZoomControlsEnabled(boolean enabled) {
    }

    public void setRotateGesturesEnabled(boolean enabled) {
    }

    public void setLogoBottomMargin(int margin) {
    }

    public void setZoomPosition(int position) {
    }
}
