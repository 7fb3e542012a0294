package com.amap.api.services.route;

/** Stand-in for the AMap search SDK's route Path: its length in metres and duration in seconds. */
public class Path {
    private final float distance;
    private final long duration;

    Path(float distance, long duration) {
        this.distance = distance;
        this.duration = duration;
    }

    public float getDistance() {
        return distance;
    }

    public long getDuration() {
        return duration;
    }
}
