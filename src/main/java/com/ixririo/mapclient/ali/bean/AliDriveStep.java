/*
 * Adapts an AMap DriveStep to IDriveStep; most getters forward to the wrapped step, while
 * getPolyline copies its LatLonPoint list into the library's own Location type.
 */
package com.ixririo.mapclient.ali.bean;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.DriveStep;
import com.ixririo.mapclient.bean.Location;
import com.ixririo.mapclient.bean.path.IDriveStep;

import java.util.ArrayList;
import java.util.List;

public class AliDriveStep implements IDriveStep {
    private DriveStep step;

    @Override
    public float getDuration() {
        return step.getDuration();
    }

    public AliDriveStep(DriveStep step) {
        this.step = step;
    }

    @Override
    public List<Location> getPolyline() {
        // A null polyline from the SDK yields an empty list rather than null, so callers can
        // iterate without checking.
        final List<LatLonPoint> list = step.getPolyline();
        List<Location> result = new ArrayList<>();
        if (list != null) {
            for (LatLonPoint latLonPoint : list) {
                // Builds a new Location per point, latitude first, matching the Location(latitude,
                // longitude) constructor order.
                result.add(new Location(latLonPoint.getLatitude(), latLonPoint.getLongitude()));
            }
        }
        return result;
    }

    @Override
    public String getRoad() {
        return step.getRoad();
    }

    @Override
    public float getTollDistance() {
        return step.getTollDistance();
    }

    @Override
    public String getTollRoad() {
        return step.getTollRoad();
    }

    @Override
    public float getTolls() {
        return step.getTolls();
    }
}
