/*
 * Declares the contract for address-to-coordinate and coordinate-to-address lookups, with results
 * delivered asynchronously through OnSearchGeoCodeListener rather than returned.
 */
package com.ixririo.mapclient.base;

import android.content.Context;

import com.ixririo.mapclient.bean.Location;

public abstract class GeoCode {
    /**
     * One listener serves both lookup directions, so an implementation reports each result through
     * one of these two methods together with a result code.
     */
    public interface OnSearchGeoCodeListener {
        void onGeoCode(int rCode, Location location);

        void onReGeoCode(int rCode, Location location);
    }

    /**
     * 根据经纬度返回地址
     */
    public abstract void getAddressByLocation(Context context, Location location, OnSearchGeoCodeListener listener);

    /**
     * 根据经纬度返回地址
     */
    public abstract void getAddressByLocation(Context context, double latitude, double longitude, OnSearchGeoCodeListener listener);

    /**
     * 根据地址返回经纬度
     */
    public abstract void getLocationByName(Context context, String cityName, String address, OnSearchGeoCodeListener listener);
}
