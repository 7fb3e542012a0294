/*
 * Drives the MapClient services backed by the map library under Robolectric. It covers the
 * initialization guard, repeated locating, geocoding in both directions, POI search, drive route
 * planning, distance and angle maths, coordinate conversion, trace snapping and launching the
 * navigation app. Asynchronous callbacks arrive by idling the main looper, and each result is
 * appended to got so that callback order and content can be compared with one list.
 */
package com.ixririo.mapclient;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;

import com.ixririo.mapclient.AliUtils.AliAdjustRouteUtils;
import com.ixririo.mapclient.base.GeoCode;
import com.ixririo.mapclient.base.MapLocate;
import com.ixririo.mapclient.base.MapTool;
import com.ixririo.mapclient.bean.Location;
import com.ixririo.mapclient.bean.path.IDrivePath;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MapClientTest {
    private static final Location SQUARE = new Location(31.2317, 121.4752);
    private static final Location BUND = new Location(31.2397, 121.4906);
    private static final Location STATION = new Location(31.1944, 121.3204);
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Shared sink for callback results; it starts empty in each test because JUnit makes a new
     * instance per test method.
     */
    private final List<Object> got = new ArrayList<>();

    @Before
    public void init() {
        // MapClient is initialized again before each test, so the test that initializes with a
        // null context does not affect the next.
        MapClient.init(context, MapClient.MapType.ALI_MAP, "key");
    }

    @After
    public void clearLocation() {
        // The location test sets this property to choose the position the locator reports;
        // clearing it keeps that position out of later tests.
        System.clearProperty("amap.location");
    }

    private static void idle() {
        // Runs every task already posted to the main looper, which is where the searches deliver
        // their callbacks.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void getInstanceNeedsInit() {
        // With a null context, getInstance must throw a RuntimeException whose message points at
        // MapClient.init().
        MapClient.init(null, MapClient.MapType.ALI_MAP, "key");
        try {
            MapClient.getInstance();
            fail();
        } catch (RuntimeException expected) {
            assertTrue(expected.getMessage().contains("MapClient.init()"));
        }
    }

    @Test
    public void locatesOnceOrEveryIntervalUntilStopped() {
        System.setProperty("amap.location", "31.2397,121.4906");
        MapLocate locate = MapClient.getInstance().getLocateClient();
        MapLocate.OnMapGetLocationListener listener = (code, location) -> got.add(code + " " + location.latitude + ","
                + location.longitude + " " + location.name + " " + location.district);
        // An interval under 1000 ms is expected to locate once: after three seconds exactly one
        // result has arrived.
        locate.startLocate(context, 900, listener);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(Arrays.asList("0 31.2397,121.4906 外滩 黄浦区"), got);

        locate.stopLocate();
        // At 1000 ms the locator repeats: over 2.5 s, results come at 0, 1 and 2 s, three more for
        // four in all; after stopLocate, three more seconds add nothing.
        locate.startLocate(context, 1000, listener);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
        assertEquals(4, got.size());
        locate.stopLocate();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(4, got.size());
    }

    @Test
    public void reverseGeocodesToTheNearestPoiAndGeocodesByNameInCity() {
        GeoCode geoCode = MapClient.getInstance().getGeoCodeClient();
        GeoCode.OnSearchGeoCodeListener listener = new GeoCode.OnSearchGeoCodeListener() {
            @Override
            public void onGeoCode(int code, Location location) {
                got.add(code + " " + location.latitude + "," + location.longitude + " " + location.name + " " + location.city);
            }

            @Override
            public void onReGeoCode(int code, Location location) {
                got.add(code + " " + location.latitude + "," + location.longitude + " " + location.name + " "
                        + location.address + " " + location.province + location.district + location.town);
            }
        };
        // The reverse-geocoded result carries the coordinates of the place found, not the query
        // point, plus its address split into province, district and town.
        geoCode.getAddressByLocation(context, 31.22825, 121.47545, listener);
        idle();
        // The name lookup is scoped by the city given first.
        geoCode.getLocationByName(context, "杭州", "西湖", listener);
        idle();
        assertEquals(Arrays.asList("0 31.2282,121.4754 上海博物馆 人民大道201号 上海市黄浦区南京东路街道",
                "0 30.2428,120.15 西湖 杭州市"), got);
    }

    @Test
    public void searchesPoisByKeywordAndAroundAPoint() {
        MapClient.getInstance().getPoiSearchClient().searchPoiByKeyWord(context, "大学", "上海", (code, pois) -> {
            for (Location poi : pois) got.add(poi.name);
        });
        idle();
        assertEquals(Arrays.asList("上海交通大学", "复旦大学", "同济大学", "松江大学城"), got);
        got.clear();
        // Nearby search around a point with the arguments 2000 and 20; results come back with code
        // 0 in the listed order.
        MapClient.getInstance().getPoiSearchClient().searchPoiByLocation(context, new Location(31.2909, 121.1668), 2000, 20,
                (code, pois) -> {
                    for (Location poi : pois) got.add(code + " " + poi.name);
                });
        idle();
        assertEquals(Arrays.asList("0 安亭汽车城", "0 上海汽车博物馆"), got);
    }

    @Test
    public void plansDriveRouteWithDurationFeeAndDistanceInTheirPlaces() {
        // The straight-line distance in km is the base from which the expected route values below
        // are derived.
        float km = MapClient.getInstance().getMapTool().calculateDistance(SQUARE, STATION) / 1000;
        MapClient.getInstance().getPlanRouteClient().calculateRoute(context, SQUARE, STATION,
                (code, duration, fee, distance) -> got.addAll(Arrays.asList(code, duration, fee, distance)));
        idle();
        assertEquals(0, got.get(0));
        // Expected minutes use integer division: at 15.0 km, round(1500) / 60 gives 25.
        assertEquals(Math.round(km * 100) / 60, got.get(1));
        // The expected fee is 14 plus 2.5 per km beyond 3; at 15.0 km that is 14 + 12 × 2.5 = 44.
        assertEquals(14 + (km - 3) * 2.5f, (float) got.get(2), 0.01);
        assertEquals(km, (float) got.get(3), 0.001);

        List<IDrivePath> paths = new ArrayList<>();
        MapClient.getInstance().getPlanRouteClient().queryDriveRoute(context, SQUARE, STATION,
                (code, drivePaths, duration, fee, distance) -> paths.addAll(drivePaths));
        idle();
        // The first step of the first path is a polyline holding just the start and end points.
        assertEquals(Arrays.asList(SQUARE, STATION), paths.get(0).getSteps().get(0).getPolyline());
    }

    @Test
    public void measuresDistanceSlopeAngleAndConvertsGpsCoordinates() {
        MapTool tool = MapClient.getInstance().getMapTool();
        // One degree of latitude along a meridian is about 111195 m, matching a sphere of radius
        // 6371 km times pi over 180.
        assertEquals(111195, tool.calculateDistance(new Location(31, 121), new Location(32, 121)), 1);
        // Any point with latitude 0 gives a distance of 0, as this assertion expects.
        assertEquals(0, tool.calculateDistance(new Location(0, 121), new Location(32, 121)), 0);
        assertEquals(1, tool.getSlope(new Location(30, 120), new Location(31, 121)), 1e-9);
        // A step of one degree north and one degree east is expected at 315 degrees.
        assertEquals(315, tool.calculateAngle(new Location(30, 120), new Location(31, 121)), 1e-3);
        Location amap = tool.convertCoordType(context, SQUARE, MapTool.CoordType.GPS);
        float shift = tool.calculateDistance(SQUARE, amap);
        // Converting from GPS moves the point by more than 100 m and less than 1000 m.
        assertTrue(shift > 100 && shift < 1000);
    }

    @Test
    public void snapsTraceAndAnswersWithTheRequestId() {
        // Route id 7, three points and 0 go in; the callback's requestId is expected to be 7, the
        // first argument, not the 0 passed third.
        new AliAdjustRouteUtils(context).onAdjustRoute(7, Arrays.asList(SQUARE, new Location(31.2361, 121.4807), BUND), 0,
                new IMap.onAdjustRouteListener() {
                    @Override
                    public void onSuccess(int routeId, List<Location> newRoute, int requestId) {
                        got.addAll(Arrays.asList(routeId, newRoute.size(), requestId));
                    }

                    @Override
                    public void onFaile(int requestId, String failReason) {
                        got.add(failReason);
                    }
                });
        idle();
        assertEquals(Arrays.asList(7, 3, 7), got);
    }

    @Test
    public void naviOpensTheAmapAppOnlyWhenInstalled() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Without the map app installed, a toast is shown and no activity is started.
        NaviUtils.goToNaviActivity(activity, BUND);
        assertEquals("未安装高德地图客户端", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());

        PackageInfo amap = new PackageInfo();
        amap.packageName = "com.autonavi.minimap";
        // Once the package is known to the package manager, the intent targets it, and its URI
        // ends with the destination's latitude and then its longitude.
        shadowOf(context.getPackageManager()).installPackage(amap);
        NaviUtils.goToNaviActivity(activity, BUND);
        Intent navi = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.autonavi.minimap", navi.getPackage());
        assertTrue(navi.getDataString().startsWith("androidamap://navi?"));
        assertTrue(navi.getDataString().endsWith("&lat=31.2397&lon=121.4906&dev=0&style=2"));
    }
}
