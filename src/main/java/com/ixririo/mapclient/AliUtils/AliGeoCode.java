/*
 * Wraps AMap GeocodeSearch for forward lookups (name to location) and reverse lookups (coordinates
 * to address), reporting asynchronously through an OnSearchGeoCodeListener. Each request stores
 * its listener, and for reverse lookups the query coordinates, in fields that the callbacks read
 * later, so an instance follows only its latest request. A new GeocodeSearch is built per call,
 * with this object as its listener. Results are mapped to Location, and the reported code is 0 on
 * success or the SDK's code otherwise.
 */
package com.ixririo.mapclient.AliUtils;

import android.content.Context;
import android.text.TextUtils;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeAddress;
import com.amap.api.services.geocoder.GeocodeQuery;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.ixririo.mapclient.Adapter.AliDataAdapter;
import com.ixririo.mapclient.base.GeoCode;
import com.ixririo.mapclient.bean.Location;

import java.util.ArrayList;
import java.util.List;

public class AliGeoCode extends GeoCode implements GeocodeSearch.OnGeocodeSearchListener {
    private OnSearchGeoCodeListener listener;
    /**
     * Coordinates of the latest reverse query; they are the default position of the result and the
     * reference point for choosing the nearest POI.
     */
    private double latitude;
    private double longitude;

    @Override
    public void getAddressByLocation(Context context, Location location, OnSearchGeoCodeListener listener) {
        // A null context or location makes the call return with no callback.
        if (null != context && null != location)
            getAddressByLocation(context, location.latitude, location.longitude, listener);
    }

    @Override
    public void getAddressByLocation(Context context, double lat, double lon, OnSearchGeoCodeListener listener) {
        // A zero latitude or longitude is rejected silently, so a point exactly on the equator or
        // the prime meridian is never looked up.
        if (null != context && 0 != lat && 0 != lon) {
            this.listener = listener;
            this.latitude = lat;
            this.longitude = lon;

            GeocodeSearch geocoderSearch = new GeocodeSearch(context);
            geocoderSearch.setOnGeocodeSearchListener(this);
            // 50 is the search radius around the point; GeocodeSearch.AMAP marks the coordinates
            // as AMap's own system.
            RegeocodeQuery query = new RegeocodeQuery(new LatLonPoint(lat, lon), 50, GeocodeSearch.AMAP);
            geocoderSearch.getFromLocationAsyn(query);
        }
    }

    @Override
    public void getLocationByName(Context context, String cityName, String address, OnSearchGeoCodeListener listener) {
        // Unlike the reverse lookup, nothing is checked here, so the query runs with whatever
        // context and strings are given.
        this.listener = listener;
        GeocodeSearch geocoderSearch = new GeocodeSearch(context);
        geocoderSearch.setOnGeocodeSearchListener(this);
        GeocodeQuery query = new GeocodeQuery(address, cityName);
        geocoderSearch.getFromLocationNameAsyn(query);
    }


    @Override
    public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int rCode) {
        // location stays null on any failure, and the listener is still called with it.
        Location location = null;
        if (AMapException.CODE_AMAP_SUCCESS == rCode && null != regeocodeResult) {
            RegeocodeAddress addr = regeocodeResult.getRegeocodeAddress();
            if (null != addr) {
                location = new Location();
                location.longitude = longitude;
                location.latitude = latitude;
                location.address = addr.getFormatAddress();
                location.city = addr.getCity();
                location.province = addr.getProvince();
                location.district = addr.getDistrict();
                location.town = addr.getTownship();
                location.name = addr.getBuilding();

                ArrayList<Location> pois = AliDataAdapter.transferPoiResult(addr.getPois());
                // When no building name is found, the name comes from the nearest POI or, without
                // POIs, from the formatted address.
                if (TextUtils.isEmpty(location.name)) {
                    if (null != pois && pois.size() > 0) {
                        // nearest holds whole meters; each float distance is compared with the
                        // truncated earlier best, and on equal distance the earlier POI is kept.
                        int nearest = Integer.MAX_VALUE;
                        for (Location poi : pois) {
                            float distance = AMapUtils.calculateLineDistance(AliDataAdapter.transferAliLatLng(poi), new LatLng(latitude, longitude));
                            if (distance < nearest) {
                                nearest = (int) distance;
                                // The chosen POI's coordinates, name and address replace the
                                // queried point's values.
                                location.longitude = poi.longitude;
                                location.latitude = poi.latitude;
                                location.name = poi.name;
                                location.address = poi.address;
                            }
                        }
                    } else {
                        if (!TextUtils.isEmpty(location.address) && !TextUtils.isEmpty(location.district) && location.address.contains(location.district)) {
                            // split takes a regular expression, so the district text is read as a
                            // pattern. Example: the address "AProvinceBCityCDistrictDRoad" with
                            // district "CDistrict" splits into "AProvinceBCity" and "DRoad", and
                            // the name becomes "DRoad". If the district occurs twice or ends the
                            // address, the length is not 2 and the whole address is used.
                            String[] strings = location.address.split(location.district);
                            if (strings.length == 2) {
                                location.name = strings[1];
                            } else {
                                location.name = location.address;
                            }
                        } else {
                            location.name = location.address;
                        }
                    }
                }
            }
        }

        if (null != listener)
            listener.onReGeoCode(AMapException.CODE_AMAP_SUCCESS == rCode ? 0 : rCode, location);
    }

    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int rCode) {
        Location location = null;
        if (AMapException.CODE_AMAP_SUCCESS == rCode && null != geocodeResult) {
            List<GeocodeAddress> addrs = geocodeResult.getGeocodeAddressList();
            if (addrs != null && addrs.size() > 0) {
                // Only the first match is used; the rest are ignored.
                GeocodeAddress addr = addrs.get(0);
                location = new Location();
                LatLonPoint latlng = addr.getLatLonPoint();
                // Without a point, latitude and longitude keep the defaults of a new Location.
                if (null != latlng) {
                    location.latitude = latlng.getLatitude();
                    location.longitude = latlng.getLongitude();
                }
                location.province = addr.getProvince();
                location.name = addr.getBuilding();
                location.city = addr.getCity();
                location.district = addr.getDistrict();
                location.address = addr.getFormatAddress();
                location.town = addr.getTownship();
            }
        }
        if (null != listener)
            listener.onGeoCode(rCode == AMapException.CODE_AMAP_SUCCESS ? 0 : rCode, location);
    }
}
