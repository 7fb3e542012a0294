/*
 * Base for location providers: startLocate picks one-shot or periodic locating from the requested
 * interval, and subclasses supply both modes plus stopLocate.
 */
package com.ixririo.mapclient.base;

import android.content.Context;

import com.ixririo.mapclient.bean.Location;

public abstract class MapLocate {
    /**
     * 获取定位的回调
     */
    public interface OnMapGetLocationListener {
        void onGetLocation(int errorCode, Location location);
    }

    /**
     * Public flag with no writes in this class; subclasses are left to keep it in step with
     * starting and stopping.
     */
    public boolean isLocating = false;

    /**
     * 开始定位，可设置参数
     */
    public void startLocate(Context context, long interval, OnMapGetLocationListener listener) {
        // Intervals under one second mean a single fix: 500 goes to startSingleLocate, while 1000
        // or more starts repeated locating at that interval.
        if (interval < 1000) {
            startSingleLocate(context, listener);
        } else {
            startMultLocate(context, interval, listener);
        }
    }

    protected abstract void startSingleLocate(Context context, OnMapGetLocationListener listener);

    protected abstract void startMultLocate(Context context, long interval, OnMapGetLocationListener listener);

    /**
     * 停止定位
     */
    public abstract void stopLocate();
}
