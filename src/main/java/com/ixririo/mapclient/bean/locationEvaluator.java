/*
 * Linear interpolator that lets an Android animator move between two Locations.
 */
package com.ixririo.mapclient.bean;

import android.animation.TypeEvaluator;

public class locationEvaluator implements TypeEvaluator {
    @Override
    public Object evaluate(float fraction, Object startValue, Object endValue) {
        Location startPoint = (Location) startValue;
        Location endPoint =(Location) endValue;
        // Each axis moves by fraction of its difference: from (30, 120) to (32, 124) at 0.25 gives
        // (30.5, 121); only coordinates carry over to the result.
        double latitude = startPoint.latitude +
                fraction*(endPoint.latitude - startPoint.latitude);
        double longitude = startPoint.longitude +
                fraction*(endPoint.longitude - startPoint.longitude);
        return new Location(latitude, longitude);
    }
}
