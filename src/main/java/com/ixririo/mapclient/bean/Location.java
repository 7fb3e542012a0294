/*
 * Serializable value type for a geographic point with optional address fields and nested poi
 * results. Identity rests on coordinates alone: equals and hashCode use only latitude and
 * longitude, while isNearEquals compares them within a small tolerance. toString prints accuracy,
 * positive coordinates and non-empty text fields.
 */
package com.ixririo.mapclient.bean;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Objects;

public class Location implements Serializable {
    public double latitude;
    public double longitude;
    public float accuracy;
    public String name;
    public String address;
    public String city;
    public String district;
    public String town;
    public String village;
    public String street;
    public String streetNo;
    public String province;
    public String country;
    public long id;
    public ArrayList<Location> poi;

    public Location() {
    }

    /**
     * Latitude comes first; every field not set here keeps its default of 0 or null.
     */
    public Location(double latitude, double longitude) {
        this.longitude = longitude;
        this.latitude = latitude;
    }

    @Override
    public String toString() {
        // Zero or negative coordinates are skipped, so a point south of the equator or west of
        // Greenwich prints without that axis; village, province, country, id and poi are never
        // printed.
        StringBuffer sb = new StringBuffer("");
        sb.append("accuracy =" + accuracy);
        if (latitude > 0) {
            sb.append("latitude =" + latitude);
        }
        if (longitude > 0) {
            sb.append("longitude =" + longitude);
        }
        if (!TextUtils.isEmpty(name)) {
            sb.append("name =" + name);
        }
        if (!TextUtils.isEmpty(address)) {
            sb.append("address =" + address);
        }
        if (!TextUtils.isEmpty(city)) {
            sb.append("city =" + city);
        }
        if (!TextUtils.isEmpty(district)) {
            sb.append("district =" + district);
        }
        if (!TextUtils.isEmpty(town)) {
            sb.append("town =" + town);
        }
        if (!TextUtils.isEmpty(street)) {
            sb.append("street =" + street);
        }
        if (!TextUtils.isEmpty(streetNo)) {
            sb.append("streetNo =" + streetNo);
        }
        return sb.toString();
    }

    @Override
    public boolean equals(Object obj) {
        if (obj != null && obj instanceof Location) {
            // Exact double comparison: 30.0 and 30.0000001 are unequal, so use isNearEquals for
            // tolerant matching; name, address and the other fields are ignored.
            return ((Location) obj).longitude == longitude && ((Location) obj).latitude == latitude;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // From the same two fields that equals compares, so equal locations hash alike.
        return Objects.hash(latitude, longitude);
    }

    public boolean isNearEquals(Location location) {
        //放宽定位精度
        double Accuracy = 0.000015;
        // Open bounds on both axes: with latitude 30.0, an argument latitude must lie strictly
        // between 29.999985 and 30.000015, and longitude must pass the same test; a null argument
        // throws NullPointerException.
        return location.latitude + Accuracy > latitude && location.latitude - Accuracy < latitude &&
                location.longitude + Accuracy > longitude &&
                location.longitude - Accuracy < longitude;
    }
}
