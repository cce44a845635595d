// Stand-in for AMap's AMapNavi (com.amap.api.navi, navi-3dmap SDK), whose served jar needs ARM-only native libraries.
package com.amap.api.navi;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.maps.AMapException;
import com.amap.api.navi.model.AMapCalcRouteResult;
import com.amap.api.navi.model.AMapNaviPath;
import com.amap.api.navi.model.NaviLatLng;

import java.util.ArrayList;
import java.util.List;

/**
 * The shared navigation engine. Here it takes any two valid points as a walking route (the
 * straight line between them) and guides no one. All listener calls come in
 * messages posted on the main thread: onInitNaviSuccess once after getInstance, the route results
 * after calculateWalkRoute, onStartNavi after startNavi.
 */
public class AMapNavi {
    private static final int ERROR_INVALID_POINT = 3;

    private static AMapNavi sInstance;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final List<AMapNaviListener> mListeners = new ArrayList<>();
    /** The id of the last route calculated, 0 before the first. */
    private int mLastRouteId;
    private AMapNaviPath mNaviPath;

    private AMapNavi() {
    }

    public static synchronized AMapNavi getInstance(Context context) throws AMapException {
        if (context == null) {
            throw new AMapException("context is null");
        }
        if (sInstance == null) {
            final AMapNavi navi = new AMapNavi();
            navi.mHandler.post(new Runnable() {
                @Override
                public void run() {
                    for (AMapNaviListener listener : navi.listeners()) {
                        listener.onInitNaviSuccess();
                    }
                }
            });
            sInstance = navi;
        }
        return sInstance;
    }

    /** Drops the shared engine with its listeners and pending events. */
    public static synchronized void destroy() {
        if (sInstance != null) {
            sInstance.mHandler.removeCallbacksAndMessages(null);
            sInstance.mListeners.clear();
            sInstance = null;
        }
    }

    /** Changes nothing: there is no voice guidance here. */
    public void setUseInnerVoice(boolean useInnerVoice) {
    }

    public void addAMapNaviListener(AMapNaviListener listener) {
        if (listener != null && !mListeners.contains(listener)) {
            mListeners.add(listener);
        }
    }

    /**
     * Plans the straight walking route; both onCalculateRouteSuccess overloads follow, or both
     * onCalculateRouteFailure overloads when a point is missing or out of range.
     *
     * @return false when the points are not valid
     */
    public boolean calculateWalkRoute(NaviLatLng from, NaviLatLng to) {
        if (!isValid(from) || !isValid(to)) {
            final AMapCalcRouteResult result = new AMapCalcRouteResult(ERROR_INVALID_POINT, "invalid start or end point");
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    for (AMapNaviListener listener : listeners()) {
                        listener.onCalculateRouteFailure(result.getErrorCode());
                        listener.onCalculateRouteFailure(result);
                    }
                }
            });
            return false;
        }
        final int[] routeIds = {++mLastRouteId};
        mNaviPath = new AMapNaviPath(from, to);
        final AMapCalcRouteResult result = new AMapCalcRouteResult(0, "");
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                for (AMapNaviListener listener : listeners()) {
                    listener.onCalculateRouteSuccess(routeIds);
                    listener.onCalculateRouteSuccess(result);
                }
            }
        });
        return true;
    }

    /**
     * Reports onStartNavi; no guidance follows.
     *
     * @return false when no route has been calculated
     */
    public boolean startNavi(final int naviType) {
        if (mLastRouteId == 0) {
            return false;
        }
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                for (AMapNaviListener listener : listeners()) {
                    listener.onStartNavi(naviType);
                }
            }
        });
        return true;
    }

    /** The route last calculated, or null before the first. */
    public AMapNaviPath getNaviPath() {
        return mNaviPath;
    }

    /** No guidance runs, so there is nothing to stop. */
    public void stopNavi() {
    }

    /** A copy, so a listener may add or drop listeners while being called. */
    private List<AMapNaviListener> listeners() {
        return new ArrayList<>(mListeners);
    }

    private static boolean isValid(NaviLatLng point) {
        return point != null
                && Math.abs(point.getLatitude()) <= 90 && Math.abs(point.getLongitude()) <= 180;
    }
}
