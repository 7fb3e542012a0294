/*
 * Wraps AMap's asynchronous driving route search behind the PlanRoute interface. Both
 * calculateRoute and queryDriveRoute build the same drive query from the start and end
 * coordinates, register this object as the search listener and fire the request. The answer comes
 * back later in onDriveRouteSearched, which takes the first returned path, converts its distance
 * and duration, and hands the figures to whichever listener field is still set. AMap's success
 * code is turned into 0 before any listener sees it.
 */
package com.ixririo.mapclient.AliUtils;

import android.content.Context;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.RideRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkRouteResult;
import com.ixririo.mapclient.Adapter.AliDataAdapter;
import com.ixririo.mapclient.base.PlanRoute;
import com.ixririo.mapclient.bean.Location;

import java.util.List;

public class AliPlanRoute extends PlanRoute implements RouteSearch.OnRouteSearchListener{


    /**
     * Only the latest request's listener is kept: each request drops the other kind's listener, so
     * a drive result goes only to the listener of the request made last.
     */
    private OnMapCalculateRouteListener listener;
    private OnMapQueryDriveRouteListener queryDriveRouteListener;
    @Override
    public void calculateRoute(Context context, Location start, Location end, OnMapCalculateRouteListener listener) {
        this.listener = listener;
        this.queryDriveRouteListener = null;
        // If context, start or end is null, no request is sent and the listener is never called
        // back.
        if(context != null && start != null && end != null){
            RouteSearch routeSearch = new RouteSearch(context);
            routeSearch.setRouteSearchListener(this);
            RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(new LatLonPoint(start.latitude, start.longitude),new LatLonPoint(end.latitude, end.longitude));
            // Mode 0 with no waypoints, no avoid areas and an empty avoid road; queryDriveRoute
            // builds the identical query, so a change here should be made there too.
            RouteSearch.DriveRouteQuery query = new RouteSearch.DriveRouteQuery(fromAndTo, 0, null,null,"");
            // Returns at once; because this object was registered just above, the result arrives
            // in onDriveRouteSearched.
            routeSearch.calculateDriveRouteAsyn(query);
        }
    }

    @Override
    public List<Location> queryDriveRoute(Context context, Location start, Location end, OnMapQueryDriveRouteListener listener) {
        this.queryDriveRouteListener = listener;
        this.listener = null;
        if(context != null && start != null && end != null){
            RouteSearch routeSearch = new RouteSearch(context);
            routeSearch.setRouteSearchListener(this);
            RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(new LatLonPoint(start.latitude, start.longitude),new LatLonPoint(end.latitude, end.longitude));
            RouteSearch.DriveRouteQuery query = new RouteSearch.DriveRouteQuery(fromAndTo, 0, null,null,"");
            routeSearch.calculateDriveRouteAsyn(query);
        }
        // Always null: the route points are delivered only through the listener's onDriveRoute.
        return null;
    }

    /**
     * Only drive queries are issued here, so the bus, ride and walk callbacks are left empty.
     */
    @Override
    public void onBusRouteSearched(BusRouteResult busRouteResult, int rCode) {

    }

    @Override
    public void onDriveRouteSearched(DriveRouteResult driveRouteResult, int rCode) {
        // These stay zero on a failed search or an empty path list, so listeners get zeros rather
        // than missing values.
        float distance = 0;
        int duration = 0;
        float taxiCost = 0;
        List<DrivePath> paths = null;
        if(rCode == AMapException.CODE_AMAP_SUCCESS && driveRouteResult != null){
            paths = driveRouteResult.getPaths();
            if(paths != null && paths.size()>0){
                DrivePath drivePath = paths.get(0);
                // Metres to kilometres in float, e.g. 12345 becomes 12.345; duration goes from
                // seconds to whole minutes, so 359 s gives 5.
                distance = drivePath.getDistance()/1000;
                duration = (int) (drivePath.getDuration()/60);
            }
            // Read from the whole result, so it is set even when no path came back.
            taxiCost =  driveRouteResult.getTaxiCost();
        }


        if(listener != null){
            // Any code other than success passes through unchanged, together with the zero
            // defaults.
            listener.onCalculateRoute(rCode == AMapException.CODE_AMAP_SUCCESS ? 0:rCode,duration,taxiCost,distance);
        }
        if(queryDriveRouteListener != null){
            queryDriveRouteListener.onDriveRoute(rCode == AMapException.CODE_AMAP_SUCCESS ? 0:rCode, AliDataAdapter.transferDrivePath(paths),duration,taxiCost,distance);
        }
    }

    @Override
    public void onRideRouteSearched(RideRouteResult rideRouteResult, int rCode) {

    }

    @Override
    public void onWalkRouteSearched(WalkRouteResult walkRouteResult, int rCode) {

    }

}
