// Stand-in for AMap's AMapNaviViewOptions (com.amap.api.navi, navi-3dmap SDK), whose served jar needs ARM-only native libraries.
package com.amap.api.navi;

/** Options of an {@link AMapNaviView}. The view keeps the screen on when asked; it has no map to tilt and no menu. */
public class AMapNaviViewOptions {
    boolean mScreenAlwaysBright;

    public void setScreenAlwaysBright(boolean screenAlwaysBright) {
        mScreenAlwaysBright = screenAlwaysBright;
    }

    public void setTilt(int tilt) {
    }

    public void setSettingMenuEnabled(boolean enabled) {
    }
}
