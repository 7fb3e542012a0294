package com.amap.api.location;

/** Stand-in for the AMap location SDK's AMapLocationClientOption: the stand-in's fix is exact, whatever the mode. */
public class AMapLocationClientOption {
    boolean onceLocation, needAddress = true;
    long interval = 2000;

    public enum AMapLocationMode {
        Hight_Accuracy
    }

    public AMapLocationClientOption setLocationMode(AMapLocationMode mode) {
        return this;
    }

    public AMapLocationClientOption setOnceLocation(boolean once) {
        onceLocation = once;
        return this;
    }

    public AMapLocationClientOption setNeedAddress(boolean need) {
        needAddress = need;
        return this;
    }

    public AMapLocationClientOption setInterval(long interval) {
        this.interval = interval;
        return this;
    }
}
