/*
 * Contract for route planning: calculateRoute reports only duration, fee and distance, while
 * queryDriveRoute also hands the IDrivePath alternatives to its listener and returns a Location
 * list directly.
 */
package com.ixririo.mapclient.base;

import android.content.Context;

import com.ixririo.mapclient.bean.Location;
import com.ixririo.mapclient.bean.path.IDrivePath;

import java.util.List;

public abstract class PlanRoute {

    /**
     * errorCode comes first in both callbacks so a listener can check it before using the totals.
     */
    public interface OnMapCalculateRouteListener {
        void onCalculateRoute(int errorCode, int duration, float fee, float distance);
    }

    public interface OnMapQueryDriveRouteListener {
        void onDriveRoute(int errorCode, List<IDrivePath> paths, int duration, float fee, float distance);
    }

    /**
     * 计算最优路径
     */
    public abstract void calculateRoute(Context context, Location start, Location end, OnMapCalculateRouteListener onMapCalculateRouteListener);

    /**
     * 查询驾车路线
     */
    public abstract List<Location> queryDriveRoute(Context context, Location start, Location end, OnMapQueryDriveRouteListener listener);
}
