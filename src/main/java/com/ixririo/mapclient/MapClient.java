/*
 * Process-wide entry point: init records the map type, key and context in static fields, and
 * getInstance then builds one lazily created singleton that holds the provider's geocode, locate,
 * POI search, route planning and tool clients. init must run before the first getInstance, because
 * the constructor throws if the type or context is missing. For ALI_MAP the constructor creates
 * AMap-backed clients, and getMapFragment returns a fragment based on TextureMapView or MapView
 * depending on the flag.
 */
package com.ixririo.mapclient;

import android.content.Context;
import android.os.RemoteException;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.maps.MapsInitializer;
import com.amap.api.services.core.ServiceSettings;
import com.ixririo.mapclient.AliUtils.AliGeoCode;
import com.ixririo.mapclient.AliUtils.AliLocation;
import com.ixririo.mapclient.AliUtils.AliMapTool;
import com.ixririo.mapclient.AliUtils.AliPlanRoute;
import com.ixririo.mapclient.AliUtils.AliPoiSearch;
import com.ixririo.mapclient.base.GeoCode;
import com.ixririo.mapclient.base.MapLocate;
import com.ixririo.mapclient.base.MapTool;
import com.ixririo.mapclient.base.PlanRoute;
import com.ixririo.mapclient.base.PoiSearch;
import com.ixririo.mapclient.fragment.AliMapFragment;
import com.ixririo.mapclient.fragment.AliTextureMapFragment;
import com.ixririo.mapclient.fragment.MapBaseFragment;

/**
 * Map Unity Client , 用来获取地图相关接口。
 */

public class MapClient {
    /**
     * 地图类型
     */
    public enum MapType {
        ALI_MAP, BAIDU_MAP, TENCENT_MAP
    }

    /**
     * MapClient 初始化，需要传相关参数。
     */
    public static void init(Context context, MapType type, String appKey) {
        MapClient.type = type;
        MapClient.appKey = appKey;
        MapClient.context = context;
        // Clearing the singleton makes the next getInstance rebuild the clients with the new
        // settings; objects that callers already hold keep the old clients.
        MapClient.instance = null;
    }

    /**
     * @param TextureMap true使用TextureMapView， false使用MapView
     */
    public static void init(Context context, MapType type, String appKey, boolean TextureMap) {
        MapClient.type = type;
        MapClient.appKey = appKey;
        MapClient.context = context;
        // Only this overload writes the flag, so a later three-argument init keeps whatever value
        // was last set, false by default.
        MapClient.isMapTexture = TextureMap;
        MapClient.instance = null;
    }

    private static MapType type;
    private static String appKey;
    private static Context context;
    /**
     * volatile makes the double-checked locking in getInstance publish a fully built instance to
     * other threads.
     */
    private static volatile MapClient instance;
    private static boolean isMapTexture = false;

    private MapLocate locateClient;
    private GeoCode geoCodeClient;
    private PoiSearch poiSearchClient;
    private PlanRoute planRouteClient;
    private MapTool mapTool;

    private MapClient() {
        // Fails fast when init was never called; appKey is not checked, so a null key gets through
        // here.
        if (type == null || context == null) {
            throw new RuntimeException("MapClient MapTye is null,please call MapClient.init()");
        }
        switch (type) {
            case ALI_MAP:
                initAliUtils();
                break;
            case BAIDU_MAP:

                break;
            case TENCENT_MAP:

                break;
        }
    }

    /**
     * 初始化高德地图相关接口
     */
    private void initAliUtils() {
        // The key is set on the location client before the AliLocation client is created.
        AMapLocationClient.setApiKey(appKey);
        geoCodeClient = new AliGeoCode();
        planRouteClient = new AliPlanRoute();
        poiSearchClient = new AliPoiSearch();
        locateClient = new AliLocation();
        mapTool = new AliMapTool();
    }

    /**
     * 初始化地图相关
     */
    private void initAliMap(Context context, String appKey) {
        // MapsInitializer.initialize declares RemoteException; if it throws, the exception is
        // printed and the remaining key assignments are skipped.
        try {
            MapsInitializer.initialize(context);
            MapsInitializer.setApiKey(appKey);
            ServiceSettings.getInstance().setApiKey(appKey);
            AMapLocationClient.setApiKey(appKey);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }


    /**
     * 通过Client获得一个单例，用来操作一些地图的工具类
     */
    public static MapClient getInstance() {
        // Unsynchronized fast path; the second check inside the lock stops two racing threads from
        // both constructing an instance.
        if (instance == null) {
            synchronized (MapClient.class) {
                if (instance == null) {
                    instance = new MapClient();
                }
            }
        }
        return instance;
    }

    /**
     * 通过Client获得一个Map Fragment.
     */
    public MapBaseFragment getMapFragment() {
        // A new fragment is made on every call and nothing is cached; the texture flag is read at
        // call time.
        MapBaseFragment fragment = null;
        switch (type) {
            case ALI_MAP:
                fragment = isMapTexture ? new AliTextureMapFragment() : new AliMapFragment();
                break;
            case BAIDU_MAP:

                break;
            case TENCENT_MAP:

                break;
        }
        return fragment;
    }

    /**
     * 获得Client 实例中的地理编码逆地理编码接口。
     */
    public GeoCode getGeoCodeClient() {
        // These getters return the clients built once in the constructor, so repeated calls on one
        // instance return the same objects.
        return geoCodeClient;
    }

    /**
     * 获得Client 实例中的地图定位接口。
     */
    public MapLocate getLocateClient() {
        return locateClient;
    }

    /**
     * 获得Client 实例中的路线规划接口。
     */
    public PlanRoute getPlanRouteClient() {
        return planRouteClient;
    }

    /**
     * 获得Client 实例中的搜索接口。
     */
    public PoiSearch getPoiSearchClient() {
        return poiSearchClient;
    }

    /**
     * 获得一些地址级别转化等工具类。
     */
    public MapTool getMapTool() {
        return mapTool;
    }

    public MapType getType() {
        // type is static, so an older instance reports the type from the latest init, not the one
        // it was built with.
        return type;
    }

    public String getAppKey() {
        return appKey;
    }

}
