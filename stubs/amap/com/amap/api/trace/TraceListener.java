/*
 * Trace query callbacks, tagged by lineID.
 */
package com.amap.api.trace;

import com.amap.api.maps.model.LatLng;

import java.util.List;

/** Stand-in for the AMap SDK's TraceListener. */
public interface TraceListener {
    void onRequestFailed(int lineID, String errorInfo);

    void onTraceProcessing(int lineID, int index, List<LatLng> segments);

    void onFinished(int lineID, List<LatLng> points, int distance, int waitingTime);
}
