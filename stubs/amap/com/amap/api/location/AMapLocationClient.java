package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.Place;

/**
 * Stand-in for the AMap location SDK's AMapLocationClient: reports the position of the system property
 * amap.location ("lat,lng"; default the gazetteer's first place) on the main looper, once or every
 * interval until stopped.
 */
public class AMapLocationClient {
    private final Handler main = new Handler(Looper.getMainLooper());
    private AMapLocationListener listener;
    private AMapLocationClientOption option = new AMapLocationClientOption();

    public AMapLocationClient(Context context) {
    }

    /** The stand-in needs no key. */
    public static void setApiKey(String key) {
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public void startLocation() {
        stopLocation();
        main.post(new Runnable() {
            @Override
            public void run() {
                LatLng here = Place.here();
                if (listener != null) listener.onLocationChanged(new AMapLocation(here.latitude, here.longitude, option.needAddress));
                if (!option.onceLocation) main.postDelayed(this, option.interval);
            }
        });
    }

    public void stopLocation() {
        main.removeCallbacksAndMessages(null);
    }

    public void onDestroy() {
        stopLocation();
        listener = null;
    }
}
