// Stand-in for AMap's AMapLocationClient (com.amap.api.location, navi-3dmap SDK), whose served jar needs ARM-only native libraries.
package com.amap.api.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

/**
 * Reports Android's last known location (GPS, then network, then passive provider) to its
 * listener on the main thread: once per startLocation, or every interval until stopLocation when
 * the option is not "once". Without a location the report carries a non-zero error code.
 */
public class AMapLocationClient {
    /** The callers only test the code against 0. */
    private static final int ERROR_NO_PERMISSION = 12;
    private static final int ERROR_NO_LOCATION = 4;
    private static final String[] PROVIDERS = {
            LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER, LocationManager.PASSIVE_PROVIDER};

    private final Context mContext;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private AMapLocationClientOption mOption = new AMapLocationClientOption();
    private AMapLocationListener mListener;

    private final Runnable mReport = new Runnable() {
        @Override
        public void run() {
            AMapLocation location = lastKnownLocation();
            if (!mOption.mOnceLocation && mOption.mInterval > 0) {
                mHandler.postDelayed(this, mOption.mInterval);
            }
            if (mListener != null) {
                mListener.onLocationChanged(location);
            }
        }
    };

    public AMapLocationClient(Context context) {
        Context app = context.getApplicationContext();
        mContext = app != null ? app : context;
    }

    public void setLocationOption(AMapLocationClientOption option) {
        mOption = option != null ? option : new AMapLocationClientOption();
    }

    public void setLocationListener(AMapLocationListener listener) {
        mListener = listener;
    }

    /** The first report comes in a message posted now; a running client starts over. */
    public void startLocation() {
        mHandler.removeCallbacks(mReport);
        mHandler.post(mReport);
    }

    public void stopLocation() {
        mHandler.removeCallbacks(mReport);
    }

    /** Stops and forgets the listener. */
    public void onDestroy() {
        stopLocation();
        mListener = null;
    }

    private AMapLocation lastKnownLocation() {
        LocationManager manager = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
        if (manager == null) {
            return new AMapLocation("", ERROR_NO_LOCATION, "no location service");
        }
        boolean denied = false;
        for (String provider : PROVIDERS) {
            try {
                Location location = manager.getLastKnownLocation(provider);
                if (location != null) {
                    return new AMapLocation(location);
                }
            } catch (SecurityException e) {
                denied = true;
            } catch (IllegalArgumentException e) {
                // no such provider on this device
            }
        }
        return denied
                ? new AMapLocation("", ERROR_NO_PERMISSION, "location permission not granted")
                : new AMapLocation("", ERROR_NO_LOCATION, "no last known location");
    }
}
