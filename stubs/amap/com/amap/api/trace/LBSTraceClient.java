package com.amap.api.trace;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the AMap SDK's LBSTraceClient: a trace snaps to its own points (taken as AMap
 * coordinates), with their summed length in metres, on the main looper; fewer than two points fail.
 */
public class LBSTraceClient {
    private static LBSTraceClient instance;
    private final Handler main = new Handler(Looper.getMainLooper());

    public static synchronized LBSTraceClient getInstance(Context context) {
        if (instance == null) instance = new LBSTraceClient();
        return instance;
    }

    public void queryProcessedTrace(final int lineID, List<TraceLocation> locations, int coordinateType, final TraceListener listener) {
        final List<LatLng> points = new ArrayList<>();
        float distance = 0;
        for (TraceLocation location : locations) {
            LatLng point = new LatLng(location.latitude, location.longitude);
            if (!points.isEmpty()) distance += AMapUtils.calculateLineDistance(points.get(points.size() - 1), point);
            points.add(point);
        }
        final int total = Math.round(distance);
        main.post(() -> {
            if (points.size() < 2) listener.onRequestFailed(lineID, "too few points");
            else listener.onFinished(lineID, points, total, 0);
        });
    }
}
