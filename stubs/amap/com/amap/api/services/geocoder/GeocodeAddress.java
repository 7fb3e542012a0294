/*
 * Reads one gazetteer Place; the building is its name, the formatted address Place.address().
 */
package com.amap.api.services.geocoder;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.Place;

/** Stand-in for the AMap search SDK's GeocodeAddress: a gazetteer place, its name as the building. */
public class GeocodeAddress {
    final Place place;

    GeocodeAddress(Place place) {
        this.place = place;
    }

    public LatLonPoint getLatLonPoint() {
        return new LatLonPoint(place.latitude, place.longitude);
    }

    public String getFormatAddress() {
        return place.address();
    }

    public String getProvince() {
        return place.province;
    }

    public String getCity() {
        return place.city;
    }

    public String getDistrict() {
        return place.district;
    }

    public String getTownship() {
        return place.township;
    }

    public String getBuilding() {
        return place.name;
    }
}
