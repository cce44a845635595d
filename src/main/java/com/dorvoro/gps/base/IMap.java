package com.dorvoro.gps.base;

import com.amap.api.maps.AMap;
import com.amap.api.maps.TextureMapView;

/**
 * What a map screen supplies to its base class (BaseZMapActivity, BaseZMapFragment): the map view
 * and the settings applied once the map has loaded.
 */
public interface IMap {

    TextureMapView getMapView();

    /**
     * Whether the location client starts once the map has loaded.
     */
    boolean enableLocation();

    boolean enableZoomControls();

    boolean enabledRotateGestures();

    /**
     * One of AMap.MAP_TYPE_*.
     */
    int getMapType();

    /**
     * The adapter for marker info windows, or null for the map's own.
     */
    AMap.InfoWindowAdapter getInfoWindowAdapter();

    void mapClear();
}
