package com.amap.api.services.help;

import com.amap.api.services.core.LatLonPoint;

/** Stand-in for the AMap search SDK's input Tip (nothing in the tree asks for tips, so none is made). */
public class Tip {
    private String name, address, district;
    private LatLonPoint point;

    public String getName() {
        return name;
    }

    public LatLonPoint getPoint() {
        return point;
    }

    public String getAddress() {
        return address;
    }

    public String getDistrict() {
        return district;
    }
}
