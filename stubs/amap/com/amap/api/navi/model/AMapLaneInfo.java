// Stand-in for AMap's AMapLaneInfo (com.amap.api.navi.model, navi-3dmap SDK), whose served jar needs ARM-only native libraries.
package com.amap.api.navi.model;

/** A guidance update type of AMapNaviListener. The stand-in guides no one, so none is ever made. */
public class AMapLaneInfo {
}
