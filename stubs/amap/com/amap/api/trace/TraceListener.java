// Stand-in for AMap's TraceListener (com.amap.api.trace, navi-3dmap SDK), whose served jar needs ARM-only native libraries.
package com.amap.api.trace;

import com.amap.api.maps.model.LatLng;

import java.util.List;

/** Receives the result of {@link LBSTraceClient#queryProcessedTrace} on the main thread. */
public interface TraceListener {
    void onRequestFailed(int lineID, String errorInfo);

    void onTraceProcessing(int lineID, int index, List<LatLng> segments);

    /** distance in metres, waitingTime in seconds */
    void onFinished(int lineID, List<LatLng> linePoints, int distance, int waitingTime);
}
