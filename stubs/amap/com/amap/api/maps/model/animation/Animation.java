package com.amap.api.maps.model.animation;

import android.view.animation.Interpolator;

import com.amap.api.maps.model.LatLng;

/** Stand-in for the AMap SDK's marker Animation. */
public abstract class Animation {
    long duration = 500;
    Interpolator interpolator;

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setInterpolator(Interpolator interpolator) {
        this.interpolator = interpolator;
    }

    public long getDuration() {
        return duration;
    }

    /** Stand-in hook for Marker.startAnimation: where a marker that starts at from ends. */
    public abstract LatLng end(LatLng from);

    public interface AnimationListener {
        void onAnimationStart();

        void onAnimationEnd();
    }
}
