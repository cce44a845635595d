// Stand-in for AMap's LBSTraceClient (com.amap.api.trace, navi-3dmap SDK), whose served jar needs ARM-only native libraries.
package com.amap.api.trace;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;

/**
 * A trace service that corrects nothing: the points it is given come back as they are, in one
 * processed segment, with the distance along them and the time spent standing still.
 */
public class LBSTraceClient {
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    public LBSTraceClient(Context context) {
    }

    /**
     * Reports in a message posted now: onTraceProcessing (index 0, all points), then onFinished;
     * or onRequestFailed when there are no points. The coordinate type is not used, as nothing
     * is converted.
     */
    public void queryProcessedTrace(final int lineID, List<TraceLocation> locations, int coordinateType,
                                    final TraceListener listener) {
        final List<TraceLocation> trace = locations == null ? new ArrayList<>() : new ArrayList<>(locations);
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (trace.isEmpty()) {
                    listener.onRequestFailed(lineID, "no trace points");
                    return;
                }
                List<LatLng> points = new ArrayList<>();
                double distance = 0;
                long waitingMs = 0;
                for (int i = 0; i < trace.size(); i++) {
                    TraceLocation location = trace.get(i);
                    points.add(new LatLng(location.getLatitude(), location.getLongitude()));
                    if (i > 0) {
                        distance += AMapUtils.calculateLineDistance(points.get(i - 1), points.get(i));
                        if (location.mSpeed == 0 && location.mTime > trace.get(i - 1).mTime) {
                            waitingMs += location.mTime - trace.get(i - 1).mTime;
                        }
                    }
                }
                listener.onTraceProcessing(lineID, 0, points);
                listener.onFinished(lineID, points, (int) Math.round(distance), (int) (waitingMs / 1000));
            }
        });
    }
}
