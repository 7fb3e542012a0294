package com.amap.api.location;

import com.amap.api.services.core.Place;

/** Stand-in for the AMap location SDK's AMapLocation: a fix, with the address of the nearest gazetteer place. */
public class AMapLocation extends android.location.Location {
    private String address, province, city, district, street, streetNum, poiName, country;

    AMapLocation(double latitude, double longitude, boolean needAddress) {
        super("lbs");
        setLatitude(latitude);
        setLongitude(longitude);
        Place place = needAddress ? Place.at(latitude, longitude) : Place.NONE;
        address = place.address();
        province = place.province;
        city = place.city;
        district = place.district;
        street = place.street;
        streetNum = place.number;
        poiName = place.name;
        country = place == Place.NONE ? "" : "中国";
    }

    /** 0: the stand-in's fixes never fail. */
    public int getErrorCode() {
        return 0;
    }

    public String getAddress() {
        return address;
    }

    public String getCountry() {
        return country;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }

    public String getStreet() {
        return street;
    }

    public String getStreetNum() {
        return streetNum;
    }

    /**
     * Always empty in this stub, whereas the AMap SDK gives the name of the area of interest
     * containing the fix.
     */
    public String getAoiName() {
        return "";
    }

    public String getPoiName() {
        return poiName;
    }
}
