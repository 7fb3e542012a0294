/*
 * Sends a route of app Locations to the AMap trace-correction client and relays the corrected
 * points or the failure to a caller's listener. onAdjustRoute converts each point to a
 * TraceLocation and starts an asynchronous query with this object as the callback. onFinished
 * converts the returned LatLng list back through AliDataAdapter, and onRequestFailed forwards the
 * error text. The listener field is shared across requests: each accepted call replaces it, so
 * callbacks from any query reach whichever listener was set last.
 */
package com.ixririo.mapclient.AliUtils;

import android.content.Context;

import com.amap.api.maps.model.LatLng;
import com.amap.api.trace.LBSTraceClient;
import com.amap.api.trace.TraceListener;
import com.amap.api.trace.TraceLocation;
import com.ixririo.mapclient.Adapter.AliDataAdapter;
import com.ixririo.mapclient.IMap;
import com.ixririo.mapclient.bean.Location;

import java.util.ArrayList;
import java.util.List;

public class AliAdjustRouteUtils implements TraceListener {
    private IMap.onAdjustRouteListener listener;
    private LBSTraceClient mTraceClient;

    public static final int TYPE_AMAP = 1;
    public static final int TYPE_GPS = 2;
    public static final int TYPE_BAIDU = 3;

    public AliAdjustRouteUtils(Context context) {
        mTraceClient = LBSTraceClient.getInstance(context);
    }

    public void onAdjustRoute(int requestId, List<Location> locations, int duration, IMap.onAdjustRouteListener listener) {
        // Only routes with three or more points are queried; a null list or one of one or two
        // points returns without any callback.
        if (null != locations && locations.size() > 2) {
            this.listener = listener;
            List<TraceLocation> tracelocationlist = new ArrayList<>();
            for (Location location : locations) {
                // Only latitude and longitude are carried over; the three remaining TraceLocation
                // arguments are all 0.
                tracelocationlist.add(new TraceLocation(location.latitude, location.longitude, 0, 0, 0));
            }
            // The request id goes in as the trace's line id, which the callbacks hand back; the
            // coordinate type is always TYPE_AMAP.
            mTraceClient.queryProcessedTrace(requestId, tracelocationlist, TYPE_AMAP, this);
        }
    }

    @Override
    public void onRequestFailed(int lineId, String errorInfo) {
        if (null != listener)
            listener.onFaile(lineId, errorInfo);
    }

    @Override
    public void onTraceProcessing(int lineId, int segmentindex, List<LatLng> locations) {

    }

    @Override
    public void onFinished(int lineId, List<LatLng> points, int totaldistance, int totaltime) {
        if (null != listener)
            listener.onSuccess(lineId, AliDataAdapter.transferAliLocation(points), lineId);
    }
}
