package com.amap.api.maps;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;

/** Stand-in for the AMap SDK's CameraUpdate: a new target and/or zoom, or a box to fit with padding. */
public final class CameraUpdate {
    private static final float MIN_ZOOM = 3, MAX_ZOOM = 20;
    private final LatLng target;
    private final float zoom;
    private final LatLngBounds bounds;
    private final int left, top, right, bottom;

    CameraUpdate(LatLng target, float zoom, LatLngBounds bounds, int left, int top, int right, int bottom) {
        this.target = target;
        this.zoom = zoom;
        this.bounds = bounds;
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    /** The camera after this update, on a view of width x height pixels. */
    CameraPosition apply(CameraPosition now, int width, int height) {
        if (bounds == null) {
            return new CameraPosition(target == null ? now.target : target,
                    Float.isNaN(zoom) ? now.zoom : Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, zoom)));
        }
        LatLng sw = bounds.southwest, ne = bounds.northeast;
        double cos = Math.cos(Math.toRadians((sw.latitude + ne.latitude) / 2));
        int w = width - left - right, h = height - top - bottom;
        double perPixel = Math.max((ne.longitude - sw.longitude) / w, (ne.latitude - sw.latitude) / cos / h);
        float fit = w > 0 && h > 0 && perPixel > 0
                ? (float) Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, Math.log(360 / (256 * perPixel)) / Math.log(2))) : now.zoom;
        double px = Projection.degreesPerPixel(fit);
        // the box's centre goes to the centre of the padded area
        return new CameraPosition(new LatLng((sw.latitude + ne.latitude) / 2 + (top - bottom) / 2.0 * px * cos,
                (sw.longitude + ne.longitude) / 2 - (left - right) / 2.0 * px), fit);
    }
}
