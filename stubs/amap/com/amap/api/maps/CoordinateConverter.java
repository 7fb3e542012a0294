package com.amap.api.maps;

import android.content.Context;

import com.amap.api.maps.model.LatLng;

/**
 * Stand-in for the AMap SDK's CoordinateConverter: GPS (WGS-84) or Baidu (BD-09) coordinates to AMap's
 * (GCJ-02), by the published formulas; points outside China are not shifted.
 */
public class CoordinateConverter {
    private static final double A = 6378245.0, EE = 0.00669342162296594323, BD = Math.PI * 3000 / 180;
    private CoordType from = CoordType.GPS;
    private LatLng point;

    /**
     * Only two source types here; AMap's CoordType also has others, such as GOOGLE and ALIYUN.
     */
    public enum CoordType {
        BAIDU, GPS
    }

    public CoordinateConverter(Context context) {
    }

    public CoordinateConverter from(CoordType type) {
        from = type;
        return this;
    }

    public CoordinateConverter coord(LatLng latLng) {
        point = latLng;
        return this;
    }

    public LatLng convert() {
        double lat = point.latitude, lng = point.longitude;
        if (from == CoordType.BAIDU) {
            double x = lng - 0.0065, y = lat - 0.006;
            double z = Math.sqrt(x * x + y * y) - 0.00002 * Math.sin(y * BD);
            double theta = Math.atan2(y, x) - 0.000003 * Math.cos(x * BD);
            return new LatLng(z * Math.sin(theta), z * Math.cos(theta));
        }
        if (lng < 72.004 || lng > 137.8347 || lat < 0.8293 || lat > 55.8271) return point;
        double x = lng - 105, y = lat - 35;
        double waves = (20 * Math.sin(6 * x * Math.PI) + 20 * Math.sin(2 * x * Math.PI)) * 2 / 3;
        double dLat = -100 + 2 * x + 3 * y + 0.2 * y * y + 0.1 * x * y + 0.2 * Math.sqrt(Math.abs(x)) + waves
                + (20 * Math.sin(y * Math.PI) + 40 * Math.sin(y / 3 * Math.PI)) * 2 / 3
                + (160 * Math.sin(y / 12 * Math.PI) + 320 * Math.sin(y * Math.PI / 30)) * 2 / 3;
        double dLng = 300 + x + 2 * y + 0.1 * x * x + 0.1 * x * y + 0.1 * Math.sqrt(Math.abs(x)) + waves
                + (20 * Math.sin(x * Math.PI) + 40 * Math.sin(x / 3 * Math.PI)) * 2 / 3
                + (150 * Math.sin(x / 12 * Math.PI) + 300 * Math.sin(x / 30 * Math.PI)) * 2 / 3;
        double radLat = Math.toRadians(lat), magic = 1 - EE * Math.sin(radLat) * Math.sin(radLat);
        dLat = dLat * 180 / (A * (1 - EE) / (magic * Math.sqrt(magic)) * Math.PI);
        dLng = dLng * 180 / (A / Math.sqrt(magic) * Math.cos(radLat) * Math.PI);
        return new LatLng(lat + dLat, lng + dLng);
    }
}
