package com.amap.api.services.route;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.LatLonPoint;

import java.util.Arrays;
import java.util.List;

/** Stand-in for the AMap search SDK's DriveStep: a straight segment, driven at DriveRouteResult.SPEED, with no tolls. */
public class DriveStep {
    private final List<LatLonPoint> polyline;
    final float distance;

    DriveStep(LatLonPoint from, LatLonPoint to) {
        polyline = Arrays.asList(from, to);
        distance = AMapUtils.calculateLineDistance(new LatLng(from.getLatitude(), from.getLongitude()),
                new LatLng(to.getLatitude(), to.getLongitude()));
    }

    public List<LatLonPoint> getPolyline() {
        return polyline;
    }

    public float getDuration() {
        return distance / DriveRouteResult.SPEED;
    }

    /**
     * Always empty here, while the SDK names the step's road.
     */
    public String getRoad() {
        return "";
    }

    public float getTolls() {
        return 0;
    }

    public float getTollDistance() {
        return 0;
    }

    public String getTollRoad() {
        return "";
    }
}
