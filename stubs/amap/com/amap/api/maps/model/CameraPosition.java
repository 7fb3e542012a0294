package com.amap.api.maps.model;

/** Stand-in for the AMap SDK's CameraPosition: where the map looks and at which zoom. */
public final class CameraPosition {
    public final LatLng target;
    public final float zoom;

    public CameraPosition(LatLng target, float zoom) {
        this.target = target;
        this.zoom = zoom;
    }
}
