package com.amap.api.maps.utils;

import android.util.Pair;

import com.amap.api.maps.model.LatLng;

import java.util.List;

/** Stand-in for the AMap SDK's SpatialRelationUtil. */
public class SpatialRelationUtil {
    /**
     * The point of the line through points nearest to point, with the index of the segment's start;
     * distances are measured flat around point, longitude scaled by the cosine of its latitude.
     */
    public static Pair<Integer, LatLng> calShortestDistancePoint(List<LatLng> points, LatLng point) {
        double cos = Math.cos(Math.toRadians(point.latitude)), best = Double.MAX_VALUE;
        Pair<Integer, LatLng> nearest = new Pair<>(0, points.get(0));
        for (int i = 0; i < points.size(); i++) {
            LatLng a = points.get(i), b = points.get(Math.min(i + 1, points.size() - 1));
            double ax = (a.longitude - point.longitude) * cos, ay = a.latitude - point.latitude;
            double dx = (b.longitude - a.longitude) * cos, dy = b.latitude - a.latitude, length = dx * dx + dy * dy;
            double t = length == 0 ? 0 : Math.max(0, Math.min(1, -(ax * dx + ay * dy) / length));
            double x = ax + t * dx, y = ay + t * dy;
            if (x * x + y * y < best) {
                best = x * x + y * y;
                nearest = new Pair<>(i, new LatLng(a.latitude + t * dy, a.longitude + t * (b.longitude - a.longitude)));
            }
        }
        return nearest;
    }
}
