/*
 * Static helpers for positions: converting a GPS fix into AMap's coordinate system, shifting a new
 * fix by an earlier offset, and taking the midpoint of two locations. Each returns a new Location
 * built from latitude and longitude only.
 */
package com.ixririo.mapclient.AliUtils;

import android.content.Context;

import com.amap.api.maps.CoordinateConverter;
import com.amap.api.maps.model.LatLng;
import com.ixririo.mapclient.bean.Location;

/**
 * 坐标位置转换
 */
public class LoctaionUtils {
    /**
     * GPS坐标转成高德坐标
     */
    public static Location transFromGPS(Context context, Location location){
        CoordinateConverter converter = new CoordinateConverter(context);
        // The source type has to be set with from before convert is called.
        converter.from(CoordinateConverter.CoordType.GPS);

        converter.coord(new LatLng(location.latitude,location.longitude));
        LatLng latLng = converter.convert();
        return new Location(latLng.latitude,latLng.longitude);
    }

    /**
     * 模拟出新位置的gps
     * @param center        车多次位置偏差的中间点坐标
     * @param preC          偏差点的前一个偏差点
     * @param newC          新的GPS点
     */
    public static Location moniGps(Location center,Location preC,Location newC){
        // Adds the offset of preC from center to newC, e.g. center (10, 20), preC (10.5, 20.2) and
        // newC (11, 21) give (11.5, 21.2).
        double latitude = newC.latitude + (preC.latitude - center.latitude);
        double longitude = newC.longitude + (preC.longitude - center.longitude);
        return  new Location(latitude,longitude);
    }

    /**
     * 获取两点中间的坐标
     */
    public static Location getMiddlePoint(Location locationA,Location locationB){
        // Halfway on each axis separately, e.g. (10, 20) and (12, 24) give (11, 22).
        double latitude = locationA.latitude + (locationB.latitude - locationA.latitude) * 0.5;
        double longitude = locationA.longitude + (locationB.longitude - locationA.longitude) * 0.5;
        return  new Location(latitude,longitude);
    }
}
