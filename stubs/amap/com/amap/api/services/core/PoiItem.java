/*
 * Reads a gazetteer Place; the snippet is street plus number.
 */
package com.amap.api.services.core;

/** Stand-in for the AMap search SDK's PoiItem: a gazetteer place. */
public class PoiItem {
    private final Place place;

    public PoiItem(Place place) {
        this.place = place;
    }

    public LatLonPoint getLatLonPoint() {
        return new LatLonPoint(place.latitude, place.longitude);
    }

    public String getTitle() {
        return place.name;
    }

    public String getSnippet() {
        return place.street + place.number;
    }

    public String getProvinceName() {
        return place.province;
    }

    public String getCityName() {
        return place.city;
    }

    public String getAdName() {
        return place.district;
    }
}
