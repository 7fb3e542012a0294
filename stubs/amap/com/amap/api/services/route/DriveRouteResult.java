package com.amap.api.services.route;

import com.amap.api.services.core.LatLonPoint;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the AMap search SDK's DriveRouteResult: one path of straight steps from the start through
 * the waypoints to the end, driven at SPEED, with a taxi fare of BASE_FARE for the first BASE_KM and
 * FARE_PER_KM after that.
 */
public class DriveRouteResult {
    /** Metres a second (36 km/h). */
    static final float SPEED = 10;
    static final float BASE_FARE = 14, BASE_KM = 3, FARE_PER_KM = 2.5f;
    private final List<DrivePath> paths;
    private final float taxiCost;

    DriveRouteResult(RouteSearch.DriveRouteQuery query) {
        List<LatLonPoint> points = new ArrayList<>();
        points.add(query.fromAndTo.from);
        if (query.passedBy != null) points.addAll(query.passedBy);
        points.add(query.fromAndTo.to);
        List<DriveStep> steps = new ArrayList<>();
        float distance = 0;
        for (int i = 1; i < points.size(); i++) {
            steps.add(new DriveStep(points.get(i - 1), points.get(i)));
            distance += steps.get(i - 1).distance;
        }
        paths = Collections.singletonList(new DrivePath(steps, distance));
        taxiCost = BASE_FARE + Math.max(0, distance / 1000 - BASE_KM) * FARE_PER_KM;
    }

    public List<DrivePath> getPaths() {
        return paths;
    }

    public float getTaxiCost() {
        return taxiCost;
    }
}
