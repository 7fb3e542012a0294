package com.amap.api.maps;

import android.graphics.Point;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;

/**
 * Stand-in for the AMap SDK's Projection: screen pixels map linearly to coordinates around the camera
 * target, which sits at the centre point, with 256 * 2^zoom pixels to the world's width (Mercator near the target).
 */
public class Projection {
    private final LatLng target;
    private final Point center;
    private final double lngPerPixel, latPerPixel;

    Projection(CameraPosition camera, Point center) {
        this.target = camera.target;
        this.center = center;
        lngPerPixel = degreesPerPixel(camera.zoom);
        latPerPixel = lngPerPixel * Math.cos(Math.toRadians(target.latitude));
    }

    static double degreesPerPixel(float zoom) {
        return 360 / (256 * Math.pow(2, zoom));
    }

    public LatLng fromScreenLocation(Point point) {
        return at(point.x, point.y);
    }

    LatLng at(double x, double y) {
        return new LatLng(target.latitude - (y - center.y) * latPerPixel, target.longitude + (x - center.x) * lngPerPixel);
    }

    public Point toScreenLocation(LatLng latLng) {
        return new Point((int) Math.round(center.x + (latLng.longitude - target.longitude) / lngPerPixel),
                (int) Math.round(center.y - (latLng.latitude - target.latitude) / latPerPixel));
    }
}
