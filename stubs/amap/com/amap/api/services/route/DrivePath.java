package com.amap.api.services.route;

import java.util.List;

/** Stand-in for the AMap search SDK's DrivePath: its straight steps, with no tolls and no traffic lights. */
public class DrivePath extends Path {
    private final List<DriveStep> steps;

    DrivePath(List<DriveStep> steps, float distance) {
        super(distance, Math.round(distance / DriveRouteResult.SPEED));
        this.steps = steps;
    }

    public List<DriveStep> getSteps() {
        return steps;
    }

    public String getStrategy() {
        return "";
    }

    public float getTolls() {
        return 0;
    }

    public float getTollDistance() {
        return 0;
    }

    public int getTotalTrafficlights() {
        return 0;
    }
}
