/*
 * Converts between AMap SDK types (location results, LatLng, input tips, POI items, camera
 * positions, drive paths and steps) and the library's own Location, IDrivePath and IDriveStep
 * types. Every method is static and keeps no state, so calls can come in any order. The list
 * converters loop over their input and delegate to the single-item methods, and they return an
 * empty list for a null list. The last method walks the steps of a path and joins their polylines
 * into one LatLng list for drawing.
 */
package com.ixririo.mapclient.Adapter;

import android.text.TextUtils;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.help.Tip;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveStep;
import com.ixririo.mapclient.ali.bean.AliDrivePath;
import com.ixririo.mapclient.ali.bean.AliDriveStep;
import com.ixririo.mapclient.bean.Location;
import com.ixririo.mapclient.bean.path.IDrivePath;
import com.ixririo.mapclient.bean.path.IDriveStep;

import java.util.ArrayList;
import java.util.List;

/**
 * 高德数据与统一数据之间的转换
 */
public class AliDataAdapter {

    /**
     * 将高德的定位位置解析成IMap统一的数据 IMap.Location
     */
    public static Location transferLocation(AMapLocation aMapLocation) {
        Location location = new Location();
        location.longitude = aMapLocation.getLongitude();
        location.latitude = aMapLocation.getLatitude();
        location.accuracy = aMapLocation.getAccuracy();
        location.address = aMapLocation.getAddress();
        location.city = aMapLocation.getCity();
        location.country = aMapLocation.getCountry();
        location.district = aMapLocation.getDistrict();
        location.province = aMapLocation.getProvince();
        location.street = aMapLocation.getStreet();
        location.streetNo = aMapLocation.getStreetNum();
        // TextUtils.isEmpty treats both null and "" as empty, so an AOI name wins whenever it has
        // text and the POI name is used otherwise, which may itself be empty.
        if (TextUtils.isEmpty(aMapLocation.getAoiName())) {
            location.name = aMapLocation.getPoiName();
        } else {
            location.name = aMapLocation.getAoiName();
        }
        return location;
    }

    /**
     * 将高德的LatLng解析成IMap统一的数据 IMap.Location
     */
    public static Location transferLocation(LatLng latLng) {
        // Only the coordinates are copied, so the address fields keep whatever defaults Location
        // has.
        Location location = new Location();
        location.longitude = latLng.longitude;
        location.latitude = latLng.latitude;
        return location;
    }

    /**
     * 将地址解析结果转化为统一的Location
     */
    public static Location transferTip(Tip tip) {
        Location location = new Location();
        location.name = tip.getName();
        // The tip's point gives the coordinates; name, address and district are copied, while city
        // and province stay unset.
        location.latitude = tip.getPoint().getLatitude();
        location.longitude = tip.getPoint().getLongitude();
        location.address = tip.getAddress();
        location.district = tip.getDistrict();
        return location;
    }

    /**
     * 将搜索的POI结果，转化为统一的数据
     */
    public static ArrayList<Location> transferPoiResult(List<PoiItem> originalList) {
        ArrayList<Location> resultList = new ArrayList<>();

        // Unlike the converters further down, this loop has no null guard, so originalList must be
        // non-null.
        for (PoiItem poiItem : originalList) {
            // Items without coordinates are dropped, so indexes need not match: five POIs with one
            // missing point give four Locations.
            if (poiItem.getLatLonPoint() != null) {
                Location location = new Location();
                location.latitude = poiItem.getLatLonPoint().getLatitude();
                location.longitude = poiItem.getLatLonPoint().getLongitude();
                location.name = poiItem.getTitle();
                location.city = poiItem.getCityName();
                location.province = poiItem.getProvinceName();
                // The snippet is used as the address and the ad name as the district.
                location.address = poiItem.getSnippet();
                location.district = poiItem.getAdName();
                resultList.add(location);
            }
        }
        return resultList;
    }

    /**
     * 高德的CameraPosition转化为统一的Location
     */
    public static Location transferCameraPosition(CameraPosition cameraPosition) {
        // Returns null when the position or its target is missing, so callers must check the
        // result.
        if (cameraPosition != null && cameraPosition.target != null) {
            Location location = new Location();
            location.latitude = cameraPosition.target.latitude;
            location.longitude = cameraPosition.target.longitude;
            return location;
        }
        return null;
    }

    /**
     * 将统一的Location转化为高德的LatLng
     */
    public static LatLng transferAliLatLng(Location location) {
        // LatLng takes latitude first, then longitude; location must be non-null.
        return new LatLng(location.latitude, location.longitude);
    }

    /**
     * 将统一的Location列表转化为高德的LatLng列表
     */
    public static List<LatLng> transferAliLatLngs(List<Location> locations) {
        List<LatLng> latLngs = new ArrayList<>();
        // A null list yields an empty list rather than null, but a null element would still fail
        // in transferAliLatLng.
        if (locations != null)
            for (Location location : locations) {
                latLngs.add(transferAliLatLng(location));
            }
        return latLngs;
    }

    /**
     * Reverse of transferAliLatLngs, building each Location through its (latitude, longitude)
     * constructor.
     */
    public static List<Location> transferAliLocation(List<LatLng> latLngs) {
        List<Location> locations = new ArrayList<>();
        if (latLngs != null)
            for (LatLng latLng : latLngs) {
                locations.add(new Location(latLng.latitude, latLng.longitude));
            }
        return locations;
    }


    /**
     * Wraps each step in an AliDriveStep, giving an empty list for null input.
     */
    public static List<IDriveStep> transferDriveStep(List<DriveStep> driveSteps) {
        List<IDriveStep> iDriveSteps = new ArrayList<>();
        if (driveSteps != null)
            for (DriveStep step : driveSteps) {
                iDriveSteps.add(transferDriveStep(step));
            }
        return iDriveSteps;

    }

    /**
     * Returns the concrete AliDriveStep; the list overload widens it to IDriveStep.
     */
    public static AliDriveStep transferDriveStep(DriveStep step) {
        return new AliDriveStep(step);
    }

    /**
     * Same pattern as the step list: each DrivePath is wrapped in an AliDrivePath, and null gives
     * an empty list.
     */
    public static List<IDrivePath> transferDrivePath(List<DrivePath> drivePaths) {
        List<IDrivePath> iDrivePaths = new ArrayList<>();
        if (drivePaths != null)
            for (DrivePath path : drivePaths) {
                iDrivePaths.add(transferDrivePath(path));
            }
        return iDrivePaths;
    }

    public static IDrivePath transferDrivePath(DrivePath drivePath) {
        return new AliDrivePath(drivePath);
    }

    /**
     * Joins step polylines in step order with nothing removed: a 3-point step followed by a
     * 4-point step gives 7 LatLngs, and a point repeated where two steps meet appears twice.
     * drivePath and its step list must be non-null.
     */
    public static List<LatLng> transferAliLatLngs(IDrivePath drivePath) {
        List<LatLng> latLngs = new ArrayList<>();
        for (IDriveStep step : drivePath.getSteps()) {
            latLngs.addAll(transferAliLatLngs(step.getPolyline()));
        }
        return latLngs;
    }

}
