package com.amap.api.services.geocoder;

/** Stand-in for the AMap search SDK's GeocodeQuery: a place name, in a city (any, if empty). */
public class GeocodeQuery {
    final String locationName, city;

    public GeocodeQuery(String locationName, String city) {
        this.locationName = locationName;
        this.city = city;
    }
}
