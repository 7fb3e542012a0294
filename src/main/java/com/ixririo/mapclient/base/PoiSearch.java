/*
 * Abstract point-of-interest search by keyword within a city or around a location, with results
 * delivered as Location lists through OnSearchPoiListener.
 */
package com.ixririo.mapclient.base;

import android.content.Context;

import com.ixririo.mapclient.bean.Location;

import java.util.List;

public abstract class PoiSearch {
    /**
     * 搜索关键字的回调
     */
    public interface OnSearchPoiListener {
        void onPoiResultByKeyWord(int errorCode, List<Location> poiList);
    }

    /**
     * 根据关键字搜索
     */
    public abstract void searchPoiByKeyWord(Context context, String keyword, String city, OnSearchPoiListener listener);

    /**
     * Shares the keyword callback, so nearby results also arrive via onPoiResultByKeyWord.
     */
    public abstract void searchPoiByLocation(Context context, Location location, int radius, int count, OnSearchPoiListener listener);
}
