// Stand-in for AMap's Marker (com.amap.api.maps.model, navi-3dmap SDK), whose served jar needs ARM-only native libraries.
package com.amap.api.maps.model;

import java.util.ArrayList;

/**
 * A marker on the map. Only one info window is open on a map at a time; it shows the view the
 * map's InfoWindowAdapter gives for this marker.
 */
public final class Marker {
    private final MapOverlayHost mHost;
    private LatLng mPosition;
    private final ArrayList<BitmapDescriptor> mIcons = new ArrayList<>();
    private final float mAnchorU;
    private final float mAnchorV;
    private final float mZIndex;
    private float mRotateAngle;
    private boolean mVisible = true;
    private boolean mClickable = true;
    private boolean mInfoWindowEnable = true;
    private Object mObject;

    public Marker(MapOverlayHost host, MarkerOptions options) {
        mHost = host;
        mPosition = options.mPosition;
        mIcons.addAll(options.mIcons);
        mAnchorU = options.mAnchorU;
        mAnchorV = options.mAnchorV;
        mZIndex = options.mZIndex;
    }

    public LatLng getPosition() {
        return mPosition;
    }

    public void setPosition(LatLng position) {
        mPosition = position;
        mHost.overlayChanged();
    }

    public void setIcon(BitmapDescriptor icon) {
        mIcons.clear();
        if (icon != null) {
            mIcons.add(icon);
        }
        mHost.overlayChanged();
    }

    /** The map draws the first icon of the list. */
    public void setIcons(ArrayList<BitmapDescriptor> icons) {
        mIcons.clear();
        if (icons != null) {
            for (BitmapDescriptor icon : icons) {
                if (icon != null) {
                    mIcons.add(icon);
                }
            }
        }
        mHost.overlayChanged();
    }

    public ArrayList<BitmapDescriptor> getIcons() {
        return new ArrayList<>(mIcons);
    }

    public float getAnchorU() {
        return mAnchorU;
    }

    public float getAnchorV() {
        return mAnchorV;
    }

    public float getZIndex() {
        return mZIndex;
    }

    /** Degrees counter-clockwise (the callers turn a compass heading h into 360 - h). */
    public void setRotateAngle(float rotateAngle) {
        mRotateAngle = rotateAngle;
        mHost.overlayChanged();
    }

    public float getRotateAngle() {
        return mRotateAngle;
    }

    public void setObject(Object object) {
        mObject = object;
    }

    public Object getObject() {
        return mObject;
    }

    /** Hiding a marker also closes its info window. */
    public void setVisible(boolean visible) {
        mVisible = visible;
        if (!visible) {
            mHost.hideInfoWindow(this);
        }
        mHost.overlayChanged();
    }

    public boolean isVisible() {
        return mVisible;
    }

    /** A marker that is not clickable is skipped when a tap looks for a marker. */
    public void setClickable(boolean clickable) {
        mClickable = clickable;
    }

    public boolean isClickable() {
        return mClickable;
    }

    /** Disabling closes an open info window, and showInfoWindow does nothing until it is enabled again. */
    public void setInfoWindowEnable(boolean enable) {
        mInfoWindowEnable = enable;
        if (!enable) {
            mHost.hideInfoWindow(this);
        }
    }

    public void showInfoWindow() {
        if (mInfoWindowEnable) {
            mHost.showInfoWindow(this);
        }
    }

    public void hideInfoWindow() {
        mHost.hideInfoWindow(this);
    }

    public boolean isInfoWindowShown() {
        return mHost.isInfoWindowShown(this);
    }

    public void remove() {
        mHost.removeOverlay(this);
    }
}
