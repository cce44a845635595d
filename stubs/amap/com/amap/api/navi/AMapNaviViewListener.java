// Stand-in for AMap's AMapNaviViewListener (com.amap.api.navi, navi-3dmap SDK), whose served jar needs ARM-only native libraries.
package com.amap.api.navi;

/** Events of an {@link AMapNaviView}. The stand-in view has no buttons; it reports onNaviViewLoaded only. */
public interface AMapNaviViewListener {
    void onNaviSetting();

    void onNaviCancel();

    boolean onNaviBackClick();

    void onNaviMapMode(int mode);

    void onNaviTurnClick();

    void onNextRoadClick();

    void onScanViewButtonClick();

    void onLockMap(boolean locked);

    void onNaviViewLoaded();

    void onMapTypeChanged(int mapType);

    void onNaviViewShowMode(int showMode);
}
