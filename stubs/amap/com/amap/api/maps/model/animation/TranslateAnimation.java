package com.amap.api.maps.model.animation;

import com.amap.api.maps.model.LatLng;

/** Stand-in for the AMap SDK's TranslateAnimation: moves a marker towards a point, as far as the interpolator ends. */
public class TranslateAnimation extends Animation {
    private final LatLng target;

    public TranslateAnimation(LatLng target) {
        this.target = target;
    }

    @Override
    public LatLng end(LatLng from) {
        float f = interpolator == null ? 1 : interpolator.getInterpolation(1);
        return new LatLng(from.latitude + (target.latitude - from.latitude) * f,
                from.longitude + (target.longitude - from.longitude) * f);
    }
}
