// Stand-in for AMap's UiSettings (com.amap.api.maps, navi-3dmap SDK), whose served jar needs ARM-only native libraries.
package com.amap.api.maps;

/**
 * The map's controls. The stand-in view draws no zoom buttons or logo and does not rotate, so these
 * values are held only.
 */
public final class UiSettings {
    private boolean mZoomControlsEnabled = true;
    private boolean mRotateGesturesEnabled = true;
    private int mLogoBottomMargin;
    private int mZoomPosition;

    UiSettings() {
    }

    public void setZoomControlsEnabled(boolean enabled) {
        mZoomControlsEnabled = enabled;
    }

    public void setRotateGesturesEnabled(boolean enabled) {
        mRotateGesturesEnabled = enabled;
    }

    public void setLogoBottomMargin(int margin) {
        mLogoBottomMargin = margin;
    }

    public void setZoomPosition(int position) {
        mZoomPosition = position;
    }
}
