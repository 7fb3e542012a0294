package com.amap.api.services.core;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for Gaode's place data behind the AMap SDK (no SDK class): the gazetteer places.tsv beside
 * this file, which serves the stand-in's location, geocoding, POI search and routes.
 */
public final class Place {
    /** Reverse lookups find a place only this near, in metres. */
    public static final double RANGE = 50000;
    public static final Place NONE = new Place(new String[]{"", "0", "0", "", "", "", "", "", ""});
    private static List<Place> places;

    public final String name, province, city, district, township, street, number;
    public final double latitude, longitude;

    private Place(String[] f) {
        name = f[0];
        latitude = Double.parseDouble(f[1]);
        longitude = Double.parseDouble(f[2]);
        province = f[3];
        city = f[4];
        district = f[5];
        township = f[6];
        street = f[7];
        number = f[8];
    }

    public static synchronized List<Place> all() {
        if (places == null) {
            places = new ArrayList<>();
            try (BufferedReader in = new BufferedReader(new InputStreamReader(
                    Place.class.getResourceAsStream("places.tsv"), StandardCharsets.UTF_8))) {
                for (String line; (line = in.readLine()) != null; ) {
                    if (!line.startsWith("#")) places.add(new Place(line.split("\t", -1)));
                }
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        return places;
    }

    /** Where the device is: the system property amap.location "lat,lng", else the gazetteer's first place. */
    public static LatLng here() {
        String[] at = System.getProperty("amap.location", "").split(",");
        if (at.length != 2) return new LatLng(all().get(0).latitude, all().get(0).longitude);
        return new LatLng(Double.parseDouble(at[0].trim()), Double.parseDouble(at[1].trim()));
    }

    public String address() {
        return province + (city.equals(province) ? "" : city) + district + township + street + number;
    }

    public float distanceTo(double lat, double lng) {
        return AMapUtils.calculateLineDistance(new LatLng(latitude, longitude), new LatLng(lat, lng));
    }

    /** The nearest place within RANGE, else NONE. */
    public static Place at(double lat, double lng) {
        List<Place> near = around(lat, lng, RANGE);
        return near.isEmpty() ? NONE : near.get(0);
    }

    /** The places within radius metres, nearest first. */
    public static List<Place> around(final double lat, final double lng, double radius) {
        List<Place> found = new ArrayList<>();
        for (Place p : all()) {
            if (p.distanceTo(lat, lng) <= radius) found.add(p);
        }
        Collections.sort(found, (a, b) -> Float.compare(a.distanceTo(lat, lng), b.distanceTo(lat, lng)));
        return found;
    }

    /** The places whose name contains text (any, if text is empty), in city unless city is empty. */
    public static List<Place> named(String text, String city) {
        List<Place> found = new ArrayList<>();
        for (Place p : all()) {
            if ((text == null || p.name.contains(text)) && (city == null || city.isEmpty()
                    || p.city.startsWith(city) || p.district.startsWith(city))) found.add(p);
        }
        return found;
    }
}
