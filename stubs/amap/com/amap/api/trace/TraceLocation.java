package com.amap.api.trace;

/** Stand-in for the AMap SDK's TraceLocation: a recorded point. */
public class TraceLocation {
    final double latitude, longitude;

    public TraceLocation(double latitude, double longitude, float speed, float bearing, long time) {
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
