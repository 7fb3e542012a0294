/*
 * Checks the map fragments MapClient hands out, in both the plain and the texture variant, inside
 * a Robolectric host activity. It covers load and camera events, screen and geographic conversion,
 * bounds fitting, marker and info-window clicks, and listeners set before the view exists. It also
 * covers recreating the view from the back stack, replacing locators, polylines and moving
 * markers. show and attach create and attach a fragment, map reaches the library map object behind
 * it, touch feeds synthetic events to the map view, and events records listener calls in order.
 */
package com.ixririo.mapclient;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.ixririo.mapclient.AliUtils.AliMarker;
import com.ixririo.mapclient.bean.IMarker;
import com.ixririo.mapclient.bean.IMoveMarker;
import com.ixririo.mapclient.bean.IPolyline;
import com.ixririo.mapclient.bean.Location;
import com.ixririo.mapclient.fragment.AliMapFragment;
import com.ixririo.mapclient.fragment.AliTextureMapFragment;
import com.ixririo.mapclient.fragment.MapBaseFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MapFragmentTest {
    private static final Location BUND = new Location(31.2397, 121.4906);
    private static final Location SQUARE = new Location(31.2317, 121.4752);
    /**
     * Listener calls in arrival order; JUnit gives each test a fresh list.
     */
    private final List<String> events = new ArrayList<>();

    /** A map fragment from MapClient, given its listeners and shown in a host activity. */
    private MapBaseFragment show(boolean texture) {
        // The last argument picks the texture variant, as the instanceof checks in the tests
        // assert.
        MapClient.init(RuntimeEnvironment.getApplication(), MapClient.MapType.ALI_MAP, "key", texture);
        MapBaseFragment fragment = MapClient.getInstance().getMapFragment();
        // Listeners are registered before attaching, so the load event raised while the view is
        // created is caught.
        fragment.setMapLoadedListener(() -> events.add("loaded"));
        fragment.setMapChangeListener(new IMap.OnMapChangeListener() {
            @Override
            public void onChange(Location location) {
                events.add("change");
            }

            @Override
            public void onFinish(Location location) {
                events.add("finish " + location.latitude + "," + location.longitude);
            }
        });
        attach(fragment);
        return fragment;
    }

    private static void attach(MapBaseFragment fragment) {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow attaches the fragment synchronously, then idle runs the callbacks the map
        // posted while starting.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static AMap map(MapBaseFragment fragment) {
        // Reaches the map library's own map object through the view with id R.id.map, for
        // info-window, marker-list and UI-setting checks.
        return ((MapView) fragment.getView().findViewById(R.id.map)).getMap();
    }

    private static void touch(MapBaseFragment fragment, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // Down time and event time are the same moment, and the event goes straight to the map
        // view rather than through the fragment.
        fragment.getView().findViewById(R.id.map).dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }

    @Test
    public void showsMapAndReportsLoadCameraMovesAndDrags() {
        MapBaseFragment fragment = show(false);
        assertTrue(fragment instanceof AliMapFragment);
        // Exactly one load event is expected after attaching.
        assertEquals(1, events.stream().filter("loaded"::equals).count());
        events.clear();

        // A 300 ms camera animation is expected to raise one change and then one finish at the
        // target.
        fragment.animateCamera(BUND, 15, 300);
        idle();
        assertEquals(Arrays.asList("change", "finish 31.2397,121.4906"), events);
        assertEquals(15, fragment.getMapLevel(), 0);

        Point size = fragment.getMapViewSize();
        assertTrue(size.x > 0 && size.y > 0);
        Point p = new Point(size.x / 4, size.y / 3);
        // Converting screen to location and back must give the same pixel, here a quarter across
        // and a third down.
        assertEquals(p, fragment.getScreenFromLoaction(fragment.getLocationFromScreen(p)));

        // dragging right by 100 px brings what was 100 px left of the centre to the centre
        List<MotionEvent> touches = new ArrayList<>();
        // The touch listener sees all three raw events: down, move and up.
        fragment.setMapTouchListener(touches::add);
        // Recorded before the drag so it can be compared with the centre once the drag ends.
        Location left = fragment.getLocationFromScreen(new Point(size.x / 2 - 100, size.y / 2));
        events.clear();
        touch(fragment, MotionEvent.ACTION_DOWN, size.x / 2f, size.y / 2f);
        touch(fragment, MotionEvent.ACTION_MOVE, size.x / 2f + 100, size.y / 2f);
        touch(fragment, MotionEvent.ACTION_UP, size.x / 2f + 100, size.y / 2f);
        assertEquals(3, touches.size());
        // The drag yields a change first, then a finish carrying the new centre.
        assertEquals("change", events.get(0));
        Location center = fragment.getCenterLocation();
        assertEquals(left.longitude, center.longitude, 1e-9);
        assertEquals(left.latitude, center.latitude, 1e-9);
        assertEquals("finish " + center.latitude + "," + center.longitude, events.get(1));
    }

    @Test
    public void fitsTheCameraToAllPointsOrCentresOnOne() {
        MapBaseFragment fragment = show(false);
        Location station = new Location(31.1944, 121.3204);
        // Fitting two points keeps each of them at least 99 px inside every edge of the map view.
        fragment.setLatLngBounds(Arrays.asList(BUND, station));
        Point size = fragment.getMapViewSize();
        for (Location location : Arrays.asList(BUND, station)) {
            Point p = fragment.getScreenFromLoaction(location);
            assertTrue(p.x >= 99 && p.x <= size.x - 99 && p.y >= 99 && p.y <= size.y - 99);
        }
        float zoom = fragment.getMapLevel();
        // A single point is centred without changing the zoom level set by the two-point fit.
        fragment.setLatLngBounds(Arrays.asList(SQUARE));
        assertEquals(SQUARE, fragment.getCenterLocation());
        assertEquals(zoom, fragment.getMapLevel(), 0);
    }

    @Test
    public void markersShowTheirInfoWindowAndTakeClicks() {
        MapBaseFragment fragment = show(false);
        // Duration 0 moves the camera at once, and idle flushes its callbacks before events is
        // cleared.
        fragment.animateCamera(BUND, 16, 0);
        idle();
        events.clear();
        fragment.setMarkerClickListener(marker -> events.add("click " + marker.getId()));
        fragment.setMarkerInfoWindowClickListener(marker -> events.add("window " + marker.getId()));
        IMarker marker = addTheBundWithItsWindow(fragment);
        // Adding the marker with an info window adapter shows the window straight away.
        assertTrue(marker.isInfoWindowShown());
        assertEquals("外滩", marker.getTitle());

        Point at = fragment.getScreenFromLoaction(BUND);
        // A tap 10 px above the anchor lands on the marker icon and should raise only a marker
        // click.
        touch(fragment, MotionEvent.ACTION_DOWN, at.x, at.y - 10);
        touch(fragment, MotionEvent.ACTION_UP, at.x, at.y - 10);
        View window = map(fragment).infoWindowOf(map(fragment).getMapScreenMarkers().get(0));
        // The info window centre sits 48 px plus half the window height above the anchor, so a 40
        // px tall window puts the tap 68 px above.
        float above = at.y - 48 - window.getMeasuredHeight() / 2f;
        touch(fragment, MotionEvent.ACTION_DOWN, at.x, above);
        touch(fragment, MotionEvent.ACTION_UP, at.x, above);
        // One tap on each target, in order, gives one marker click and then one info-window click.
        assertEquals(Arrays.asList("click " + marker.getId(), "window " + marker.getId()), events);

        fragment.removeAllMarker();
        // removeAllMarker leaves no marker on the map.
        assertTrue(map(fragment).getMapScreenMarkers().isEmpty());
    }

    @Test
    public void clickListenersSetBeforeTheViewIsCreatedTakeClicks() {
        // Both variants are checked, because listeners set before the view exists must still reach
        // the map once it is created.
        for (boolean texture : new boolean[]{false, true}) {
            events.clear();
            MapClient.init(RuntimeEnvironment.getApplication(), MapClient.MapType.ALI_MAP, "key", texture);
            MapBaseFragment fragment = MapClient.getInstance().getMapFragment();
            fragment.setMarkerClickListener(marker -> events.add("click " + marker.getId()));
            fragment.setMarkerInfoWindowClickListener(marker -> events.add("window " + marker.getId()));
            attach(fragment);
            fragment.animateCamera(BUND, 16, 0);
            idle();
            IMarker marker = fragment.addMarker(0, BUND);

            Point at = fragment.getScreenFromLoaction(BUND);
            touch(fragment, MotionEvent.ACTION_DOWN, at.x, at.y - 10);
            touch(fragment, MotionEvent.ACTION_UP, at.x, at.y - 10);
            // This marker has no info window, so only the marker click is expected.
            assertEquals(Arrays.asList("click " + marker.getId()), events);
        }
    }

    @Test
    public void infoWindowsWorkWhenTheViewReturnsFromTheBackStack() {
        for (boolean texture : new boolean[]{false, true}) {
            MapBaseFragment fragment = show(texture);
            FragmentManager manager = fragment.getFragmentManager();
            // Replacing with an empty fragment on the back stack destroys the map view; popping it
            // back creates a new one.
            manager.beginTransaction().replace(android.R.id.content, new Fragment()).addToBackStack(null).commit();
            manager.executePendingTransactions();
            manager.popBackStackImmediate();
            idle();
            assertTrue(fragment.getView().isShown());

            IMarker marker = addTheBundWithItsWindow(fragment);
            assertTrue(marker.isInfoWindowShown());
            View window = map(fragment).infoWindowOf(map(fragment).getMapScreenMarkers().get(0));
            // The window is the TextView the adapter built, showing the marker title.
            assertEquals("外滩", ((TextView) window).getText().toString());
        }
    }

    @Test
    public void startingLocationAgainStopsTheEarlierLocator() {
        for (boolean texture : new boolean[]{false, true}) {
            MapBaseFragment fragment = show(texture);
            List<Integer> first = new ArrayList<>();
            List<Integer> second = new ArrayList<>();
            fragment.startLocation(1000, (code, location) -> first.add(code));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
            // A second startLocation replaces the first locator, which must report nothing
            // further.
            fragment.startLocation(1000, (code, location) -> second.add(code));
            int firstFixes = first.size();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
            assertEquals(firstFixes, first.size());
            // At a 1000 ms interval, three seconds give the second locator at least three results.
            assertTrue(second.size() >= 3);

            // stopLocation halts the current locator as well.
            fragment.stopLocation();
            int secondFixes = second.size();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
            assertEquals(secondFixes, second.size());
        }
    }

    @Test
    public void infoWindowEnableIsNotWhetherTheWindowIsShown() {
        IMarker marker = show(false).addMarker(0, SQUARE);
        // Enabling the info window does not show it.
        marker.setInfoWindowEnable(true);
        assertTrue(marker.isInfoWindowEnable());
        assertFalse(marker.isInfoWindowShown());
        marker.setInfoWindowEnable(false);
        assertFalse(marker.isInfoWindowEnable());
    }

    @Test
    public void drawsLineAndFindsItsNearestPoint() {
        MapBaseFragment fragment = show(false);
        // An opaque blue line of width 8 along latitude 31, from longitude 121.0 to 121.2.
        IPolyline line = fragment.addPolyline(0xff0000ff, 8f, Arrays.asList(new Location(31.0, 121.0), new Location(31.0, 121.2)));
        assertEquals(2, line.getPoints().size());
        assertEquals(8f, line.getWidth(), 0);
        // The nearest point on the segment is the perpendicular foot: from (31.05, 121.1) straight
        // down to (31.0, 121.1).
        Location nearest = line.getNearestLocation(new Location(31.05, 121.1));
        assertEquals(31.0, nearest.latitude, 1e-9);
        assertEquals(121.1, nearest.longitude, 1e-9);
    }

    @Test
    public void movesMarkerAlongPathWithinTheDuration() {
        MapBaseFragment fragment = show(false);
        List<Location> path = Arrays.asList(SQUARE, new Location(31.2361, 121.4807), BUND);
        List<Double> left = new ArrayList<>();
        // The 10 passed here is the move duration the test name refers to, so idling 11 seconds
        // lets the move finish.
        IMoveMarker mover = fragment.addMoveMark(Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888), path, 10,
                (distance, id) -> left.add(distance));
        // Before starting, the marker sits on the first path point.
        assertEquals(SQUARE, mover.getPosition());
        mover.startMove();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
        assertEquals(BUND, mover.getPosition());
        // Over the three-point path, the listener reports the remaining distance twice, the last
        // time 0 at the end.
        assertEquals(2, left.size());
        assertEquals(0, left.get(1), 0);
    }

    @Test
    public void textureFragmentSetsGestureScaleByMapCenterAsAsked() {
        MapBaseFragment fragment = show(true);
        assertTrue(fragment instanceof AliTextureMapFragment);
        // The UI setting follows each call, off and then on.
        fragment.setGestureScaleByMapCenter(false, 10, 20);
        assertFalse(map(fragment).getUiSettings().isGestureScaleByMapCenter());
        fragment.setGestureScaleByMapCenter(true, 10, 20);
        assertTrue(map(fragment).getUiSettings().isGestureScaleByMapCenter());
        // With the flag on, the point (10, 20) becomes the map centre, so the centre equals the
        // location at that pixel.
        assertEquals(fragment.getCenterLocation(), fragment.getLocationFromScreen(new Point(10, 20)));
    }

    /**
     * A marker on the Bund, named, whose info window shows its title.
     */
    private static IMarker addTheBundWithItsWindow(MapBaseFragment fragment) {
        // A copy is named so that the shared BUND constant stays unnamed for the equality checks
        // in other tests.
        Location named = new Location(BUND.latitude, BUND.longitude);
        named.name = "外滩";
        // The adapter builds the info window as a TextView holding the marker title, which comes
        // from the location name.
        return fragment.addMarker(0, 0.5f, 1f, named, m -> {
            TextView window = new TextView(RuntimeEnvironment.getApplication());
            window.setText(m.getTitle());
            return window;
        });
    }
}
