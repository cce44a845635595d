// Stand-in for AMap's MovingPointOverlay (com.amap.api.maps.utils.overlay, navi-3dmap SDK), whose served jar needs ARM-only native libraries.
package com.amap.api.maps.utils.overlay;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;

import java.util.ArrayList;
import java.util.List;

/**
 * Moves a marker along a path at an even speed over the total duration, stepping on the main
 * thread. The move listener is called each time the marker reaches one of the path's points after
 * the first, with the distance (metres) still to go; it is 0 at the last point.
 */
public class MovingPointOverlay {
    private static final long FRAME_MS = 16;

    public interface MoveListener {
        void move(double distance);
    }

    private final Marker mMarker;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final List<LatLng> mPoints = new ArrayList<>();
    /** Metres from the first point to each point. */
    private double[] mDistances = new double[0];
    private long mDurationMs = 10000;
    private MoveListener mMoveListener;
    private long mStartTime;
    /** The next point the marker has not reached yet. */
    private int mNextPoint;
    /** Changes on every start, stop and destroy, so a step that outlived its run ends. */
    private int mRun;
    private boolean mDestroyed;

    /** The map is the one the marker was added to; the marker moves by itself. */
    public MovingPointOverlay(AMap map, Marker marker) {
        mMarker = marker;
    }

    /** Stops any move and puts the marker on the first point. */
    public void setPoints(List<LatLng> points) {
        stopMove();
        mPoints.clear();
        mPoints.addAll(points);
        mDistances = new double[mPoints.size()];
        for (int i = 1; i < mPoints.size(); i++) {
            mDistances[i] = mDistances[i - 1] + AMapUtils.calculateLineDistance(mPoints.get(i - 1), mPoints.get(i));
        }
        if (!mPoints.isEmpty()) {
            mMarker.setPosition(mPoints.get(0));
        }
    }

    /** In seconds. */
    public void setTotalDuration(int seconds) {
        mDurationMs = seconds * 1000L;
    }

    public void setMoveListener(MoveListener listener) {
        mMoveListener = listener;
    }

    /** Starts from the first point. Needs two points or more. */
    public void startSmoothMove() {
        if (mDestroyed || mPoints.size() < 2) {
            return;
        }
        stopMove();
        mStartTime = SystemClock.uptimeMillis();
        mNextPoint = 1;
        final int run = mRun;
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (run == mRun && step(run)) {
                    mHandler.postDelayed(this, FRAME_MS);
                }
            }
        });
    }

    public void stopMove() {
        mRun++;
        mHandler.removeCallbacksAndMessages(null);
    }

    public void setPosition(LatLng position) {
        mMarker.setPosition(position);
    }

    public LatLng getPosition() {
        return mMarker.getPosition();
    }

    /** Stops for good and takes the marker off the map. */
    public void destroy() {
        stopMove();
        mDestroyed = true;
        mMoveListener = null;
        mMarker.remove();
    }

    /**
     * Moves the marker to where it should be now.
     *
     * @return whether the move goes on
     */
    private boolean step(int run) {
        int last = mPoints.size() - 1;
        double total = mDistances[last];
        double fraction = mDurationMs <= 0 ? 1.0
                : Math.min(1.0, (SystemClock.uptimeMillis() - mStartTime) / (double) mDurationMs);
        // Along the path in metres, or in points when all points coincide.
        double along = fraction * (total > 0 ? total : last);
        while (mNextPoint <= last && (total > 0 ? mDistances[mNextPoint] : mNextPoint) <= along) {
            mMarker.setPosition(mPoints.get(mNextPoint));
            double remaining = total - mDistances[mNextPoint];
            mNextPoint++;
            if (mMoveListener != null) {
                mMoveListener.move(remaining);
            }
            if (run != mRun) {
                return false;
            }
        }
        if (mNextPoint > last) {
            return false;
        }
        LatLng from = mPoints.get(mNextPoint - 1);
        LatLng to = mPoints.get(mNextPoint);
        double segmentStart = total > 0 ? mDistances[mNextPoint - 1] : mNextPoint - 1;
        double segmentEnd = total > 0 ? mDistances[mNextPoint] : mNextPoint;
        double t = (along - segmentStart) / (segmentEnd - segmentStart);
        mMarker.setPosition(new LatLng(from.latitude + (to.latitude - from.latitude) * t,
                from.longitude + (to.longitude - from.longitude) * t));
        return true;
    }
}
