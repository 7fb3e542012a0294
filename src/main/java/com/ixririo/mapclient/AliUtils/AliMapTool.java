/*
 * Geometry helpers on the app's Location type, backed by AMap through AliDataAdapter: conversion
 * into AMap coordinates, straight-line distance, slope and a heading angle between two points.
 */
package com.ixririo.mapclient.AliUtils;

import android.content.Context;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.CoordinateConverter;
import com.ixririo.mapclient.Adapter.AliDataAdapter;
import com.ixririo.mapclient.base.MapTool;
import com.ixririo.mapclient.bean.Location;

public class AliMapTool extends MapTool {
    @Override
    public Location convertCoordType(Context context, Location targetLocation, CoordType coordType) {
        CoordinateConverter converter = new CoordinateConverter(context);
        switch (coordType) {
            case GPS:
                converter.from(CoordinateConverter.CoordType.GPS);
                break;
            case BAIDU:
                converter.from(CoordinateConverter.CoordType.BAIDU);
                break;
            default:
                return targetLocation;
        }
        converter.coord(AliDataAdapter.transferAliLatLng(targetLocation));
        return AliDataAdapter.transferLocation(converter.convert());
    }

    @Override
    public float calculateDistance(Location start, Location end) {
        // Returns 0 when either point is null or start has a zero coordinate; zeros in end are not
        // checked.
        if (null != end && null != start && start.longitude != 0 && start.latitude != 0)
            return AMapUtils.calculateLineDistance(AliDataAdapter.transferAliLatLng(start),
                    AliDataAdapter.transferAliLatLng(end));
        return 0;
    }

    @Override
    public void calculateDistance(Location start, Location end, onCalculateDistanceListener listener) {
        // Unlike the other overload, start and end are not null-checked; the listener gets the
        // distance synchronously, before this method returns.
        float distance = AMapUtils.calculateLineDistance(AliDataAdapter.transferAliLatLng(start),
                AliDataAdapter.transferAliLatLng(end));
        if (null != listener) {
            listener.onCalculate(distance);
        }
    }

    @Override
    public double getSlope(Location start, Location end) {
        // For a north-south line the slope would divide by zero, so Double.MAX_VALUE is returned.
        // The slope is the change in latitude per change in longitude, in raw degrees.
        if (start.longitude == end.longitude) {
            return Double.MAX_VALUE;
        }
        return (end.latitude - start.latitude) / (end.longitude - start.longitude);
    }

    @Override
    public float calculateAngle(Location center, Location next) {
        double deltaLongitude = next.longitude - center.longitude;
        double deltaLat = next.latitude - center.latitude;
        if (deltaLongitude == 0 && deltaLat > 0) {
            return 0;
        } else if (deltaLongitude == 0 && deltaLat < 0) {
            return 180;
        } else if (deltaLongitude > 0 && deltaLat == 0) {
            return 270;
        } else if (deltaLongitude < 0 && deltaLat == 0) {
            return 90;
        }

        // atan2 measures counterclockwise from east and the branches shift that by 270. Example: a
        // northeast step (1,1) gives 45, so 315 is returned; a southwest step (-1,-1) gives -135,
        // so 270-135=135.
        float angle = (float) (Math.atan2(deltaLat, deltaLongitude) * 180 / Math.PI);
        if (0 < angle && angle < 90) {
            return angle + 270;
        } else if (90 < angle && angle < 180) {
            return angle - 90;
        } else if (-90 < angle && angle < 0) {
            return 270 - Math.abs(angle);
        } else if (-180 < angle && angle < 90) {
            return 270 - Math.abs(angle);
        }
        return angle;
    }
}
