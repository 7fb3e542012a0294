/*
 * Hosts an AMap MapView inside a Fragment and implements the project's map interface on top of it.
 * Calls that take project Location values are converted to AMap LatLng through AliDataAdapter.
 * Search, route planning, distance, coordinate conversion, route adjustment and positioning are
 * handed to the Ali* helper classes. AMap callbacks are passed on to the listeners held by
 * MapBaseFragment. Most methods use mAmap, which exists only after onCreateView, and the MapView
 * lifecycle is driven from the fragment's own lifecycle methods.
 */
package com.ixririo.mapclient.fragment;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.Projection;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.maps.utils.overlay.SmoothMoveMarker;
import com.ixririo.mapclient.Adapter.AliDataAdapter;
import com.ixririo.mapclient.AliUtils.AliAdjustRouteUtils;
import com.ixririo.mapclient.AliUtils.AliLocation;
import com.ixririo.mapclient.AliUtils.AliMapTool;
import com.ixririo.mapclient.AliUtils.AliMarker;
import com.ixririo.mapclient.AliUtils.AliMoveMarker;
import com.ixririo.mapclient.AliUtils.AliPlanRoute;
import com.ixririo.mapclient.AliUtils.AliPoiSearch;
import com.ixririo.mapclient.AliUtils.AliPolyline;
import com.ixririo.mapclient.IMap;
import com.ixririo.mapclient.R;
import com.ixririo.mapclient.base.MapLocate;
import com.ixririo.mapclient.base.MapTool;
import com.ixririo.mapclient.base.PlanRoute;
import com.ixririo.mapclient.base.PoiSearch;
import com.ixririo.mapclient.bean.IMarker;
import com.ixririo.mapclient.bean.IMoveMarker;
import com.ixririo.mapclient.bean.IPolyline;
import com.ixririo.mapclient.bean.Location;
import com.ixririo.mapclient.bean.Route;
import com.ixririo.mapclient.bean.path.IDrivePath;

import java.util.List;

/**
 * Registers itself as AMap's map-loaded and camera-change listener and, once the matching project
 * listener is set, as its marker-click and info-window-click listener. Each callback wraps the
 * AMap object in an AliMarker or a converted Location before handing it on.
 */
public class AliMapFragment extends MapBaseFragment implements
        AMap.OnMapLoadedListener, AMap.OnCameraChangeListener, AMap.OnMarkerClickListener,
        AMap.OnInfoWindowClickListener {

    /**
     * Set once in onCreateView. The camera and bounds methods return early while it is null, but
     * getCenterLocation, getMapLevel, removeAllMarker, the traffic methods and the add methods
     * dereference it directly, so they require the view to have been created.
     */
    private AMap mAmap;
    private MapView mapView;
    private AliLocation aliLocation;
    /**
     * Starting zoom applied in onCreateView. Only that first call reads it; setMapLevel does not
     * update it.
     */
    private int level = 17;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_alimap, container, false);
        mapView = view.findViewById(R.id.map);
        // MapView needs its onCreate before getMap and before any other map call; the saved bundle
        // lets it restore its own state.
        mapView.onCreate(savedInstanceState);

        mAmap = mapView.getMap();
        mAmap.setMapType(AMap.MAP_TYPE_NORMAL);

        UiSettings uiSettings = mAmap.getUiSettings();
        uiSettings.setZoomControlsEnabled(false);
        uiSettings.setCompassEnabled(false);
        uiSettings.setScaleControlsEnabled(false);
        uiSettings.setTiltGesturesEnabled(false);
        uiSettings.setRotateGesturesEnabled(false);

        mAmap.setOnMapLoadedListener(this);
        mAmap.setOnCameraChangeListener(this);

        // Marker clicks are only routed here if a listener was set before the view existed.
        // setMarkerClickListener covers the opposite order, so either order ends with the listener
        // wired.
        if (null != onMarkerClickListener) {
            mAmap.setOnMarkerClickListener(this);
        }

        if (null != onMarkerInfoWindowClickListener) {
            mAmap.setOnInfoWindowClickListener(this);
        }

        // The adapter finds a per-marker listener by marker id in infoWindowListeners, which the
        // addMarker overloads fill. If a marker has no entry, both methods return null and AMap
        // draws its own window.
        mAmap.setInfoWindowAdapter(new AMap.InfoWindowAdapter() {
            @Override
            public View getInfoWindow(Marker marker) {

                if (infoWindowListeners != null &&
                        marker != null &&
                        !TextUtils.isEmpty(marker.getId()) &&
                        infoWindowListeners.containsKey(marker.getId())) {

                    return infoWindowListeners.get(marker.getId()).getInfoWindow(new AliMarker(getActivity(), marker));
                }

                return null;
            }

            @Override
            public View getInfoContents(Marker marker) {
                return null;
            }
        });

        // Installed unconditionally; onMapTouchListener is read on every event, so a listener
        // assigned later still receives touches without re-registering.
        mAmap.setOnMapTouchListener(new AMap.OnMapTouchListener() {
            @Override
            public void onTouch(MotionEvent motionEvent) {

                if (null != onMapTouchListener) {
                    onMapTouchListener.onTouch(motionEvent);
                }

            }
        });

        // zoomTo changes only the zoom and keeps the current centre, so the map opens at level 17
        // wherever it starts.
        mAmap.moveCamera(CameraUpdateFactory.zoomTo(level));

        return view;
    }

    @Override
    public void setMarkerClickListener(IMap.OnMarkerClickListener listener) {
        // The base class stores the listener first, so the check below sees the new value. A null
        // listener leaves any earlier AMap registration in place.
        super.setMarkerClickListener(listener);

        if (null != onMarkerClickListener && null != mAmap) {
            mAmap.setOnMarkerClickListener(this);
        }

    }

    @Override
    public void setMarkerInfoWindowClickListener(IMap.onMarkerInfoWindowClickListener listener) {
        super.setMarkerInfoWindowClickListener(listener);

        // Registers the info-window click callback if the map already exists; if not, onCreateView
        // does it once the map is created.
        if (null != onMarkerInfoWindowClickListener && null != mAmap) {
            mAmap.setOnInfoWindowClickListener(this);
        }
    }

    @Override
    public void setGestureScaleByMapCenter(boolean enable, int x, int y) {
        // The centre pixel is set before enabling, so pinch zoom uses this point rather than the
        // view centre when enable is true.
        mAmap.setPointToCenter(x, y);
        mAmap.getUiSettings().setGestureScaleByMapCenter(enable);
    }

    @Override
    public void getPOIByLocation(Location location, int radius, PoiSearch.OnSearchPoiListener listener) {
        // Builds a fresh AliPoiSearch per call, so concurrent searches share no state; results
        // arrive through the listener, not a return value.
        new AliPoiSearch().searchPoiByLocation(getActivity(), location, radius, 20, listener);
    }

    @Override
    public void getPOIByKeyWord(String keyword, String city, PoiSearch.OnSearchPoiListener listener) {
        new AliPoiSearch().searchPoiByKeyWord(getActivity(), keyword, city, listener);
    }

    @Override
    public void startLocation(int interval, MapLocate.OnMapGetLocationListener listener) {
        // Each call stops the locator started before it and replaces aliLocation, so
        // stopLocation and onDestroyView always reach the one running.
        stopLocation();
        aliLocation = new AliLocation();
        aliLocation.startLocate(getActivity(), interval, listener);
    }

    @Override
    public void stopLocation() {
        // Stops the current locator but keeps the reference, so onDestroyView may call stopLocate
        // on it again.
        if (null != aliLocation) {
            aliLocation.stopLocate();
        }
    }

    @Override
    public void animateCamera(Location location) {

        // Keeps the current zoom: the target is the given point and the zoom is read from the live
        // camera position.
        if (null == mAmap || null == location) {
            return;
        }

        CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngZoom(
                AliDataAdapter.transferAliLatLng(location), mAmap.getCameraPosition().zoom);
        mAmap.animateCamera(cameraUpdate);

    }

    @Override
    public void animateCamera(Location location, int zoom) {

        if (null == mAmap || null == location) {
            return;
        }

        CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngZoom(AliDataAdapter.transferAliLatLng(location), zoom);
        mAmap.animateCamera(cameraUpdate);

    }

    @Override
    public void animateCamera(Location location, int zoom, long duration) {

        if (null == mAmap || null == location) {
            return;
        }

        CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngZoom(AliDataAdapter.transferAliLatLng(location), zoom);

        // A zero or negative duration jumps straight to the target; for example duration 0 calls
        // moveCamera, while 300 animates over 300 ms.
        if (0 >= duration) {
            mAmap.moveCamera(cameraUpdate);
        } else {
            mAmap.animateCamera(cameraUpdate, duration, null);
        }

    }

    @Override
    public void setLatLngBounds(List<Location> latLngs) {
        // Defaults to an instant jump with 100 px of padding around the fitted points.
        setLatLngBounds(latLngs, false, 100);
    }

    @Override
    public void setLatLngBounds(List<Location> latLngs, boolean isAnim, int centerPadding) {
        // Turns the animation flag into a duration: true gives 250 ms and false gives 0, which the
        // next overload treats as an instant move.
        setLatLngBounds(latLngs, isAnim, centerPadding, isAnim ? 250 : 0);
    }

    @Override
    public void setLatLngBounds(List<Location> latLngs, boolean isAnim, int padding, long duration) {
        // A null map, a null list or an empty list does nothing.
        if (null == mAmap || null == latLngs || latLngs.size() <= 0) {
            return;
        }

        // A single point gives no area to fit, so the camera pans to it at the current zoom
        // instead. That path always animates and ignores isAnim, padding and duration.
        if (latLngs.size() == 1) {
            animateCamera(latLngs.get(0));
            return;
        }

        List<LatLng> latLngList = AliDataAdapter.transferAliLatLngs(latLngs);

        // The builder grows a box that contains every included point; for two points it spans from
        // the lower-left to the upper-right corner of the two.
        LatLngBounds.Builder bounds = LatLngBounds.builder();
        for (LatLng point : latLngList) {
            bounds.include(point);
        }

        LatLngBounds latLngBounds = bounds.build();

        CameraUpdate updateBounds = CameraUpdateFactory.newLatLngBounds(latLngBounds, padding);

        // Animation needs both the flag and a positive duration; isAnim true with duration 0 still
        // moves instantly.
        if (isAnim && duration > 0) {
            mAmap.animateCamera(updateBounds, duration, null);
        } else {
            mAmap.moveCamera(updateBounds);
        }

    }


    /**
     * Same as the padding overload, including the single-point and empty-list handling, but each
     * side of the view gets its own inset in pixels.
     */
    @Override
    public void setLatLngBounds(List<Location> latLngs, boolean isAnim, int left, int top, int right, int bottom, long duration) {
        if (null == mAmap || null == latLngs || latLngs.size() <= 0) {
            return;
        }

        if (latLngs.size() == 1) {
            animateCamera(latLngs.get(0));
            return;
        }

        List<LatLng> latLngList = AliDataAdapter.transferAliLatLngs(latLngs);

        LatLngBounds.Builder bounds = LatLngBounds.builder();
        for (LatLng point : latLngList) {
            bounds.include(point);
        }

        LatLngBounds latLngBounds = bounds.build();

        // newLatLngBoundsRect fits the box inside the view minus the four insets, so for example a
        // large bottom value keeps points clear of a panel drawn over the lower part of the map.
        CameraUpdate updateBounds = CameraUpdateFactory.newLatLngBoundsRect(latLngBounds, left, top, right, bottom);

        if (isAnim && duration > 0) {
            mAmap.animateCamera(updateBounds, duration, null);
        } else {
            mAmap.moveCamera(updateBounds);
        }

    }

    @Override
    public Location getCenterLocation() {
        // The camera target is the point at the centre of the map view, so this gives the location
        // under the view's middle.
        return AliDataAdapter.transferCameraPosition(mAmap.getCameraPosition());
    }

    @Override
    public Point getMapViewSize() {
        // Width and height are 0 until the view has been laid out.
        return new Point(mapView.getWidth(), mapView.getHeight());
    }

    /**
     * A null point gives null; otherwise the pixel is converted to a coordinate through the map's
     * current projection.
     */
    @Override
    public Location getLocationFromScreen(Point point) {
        Projection projection = mAmap.getProjection();

        Location location = null;

        if (null != point && null != projection) {
            location = AliDataAdapter.transferLocation(projection.fromScreenLocation(point));
        }

        return location;
    }

    @Override
    public Point getScreenFromLoaction(Location location) {
        // The mirror of getLocationFromScreen: a null location gives null, otherwise the
        // coordinate is projected to a pixel in the map view.
        Projection projection = mAmap.getProjection();
        Point point = null;

        if (null != location && null != projection) {
            point = projection.toScreenLocation(AliDataAdapter.transferAliLatLng(location));
        }

        return point;
    }

    @Override
    public IMarker setCenterMarkerPixels(int resId, Location location) {
        // Returns null if called before onCreateView has created the map.
        if (null == mAmap || null == mapView) {
            return null;
        }

        MarkerOptions markerOptions = new MarkerOptions();
        // Anchor (0.5, 1) puts the bottom middle of the icon on the position, so a pin's tip marks
        // the point.
        markerOptions.anchor(0.5f, 1f);

        if (null != location) {
            markerOptions.position(
                    null == location ? new LatLng(0, 0) : AliDataAdapter.transferAliLatLng(location));
        }

        markerOptions.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), resId)));

        Marker marker = mAmap.addMarker(markerOptions);
        // The title comes from the location's name field and is only set when a location is given.
        if (null != location) {
            marker.setTitle(location.name);
        }

        // pin the marker to the middle of the map view
        marker.setPositionByPixels(mapView.getWidth() / 2, mapView.getHeight() / 2);
        // The finished marker is handed back wrapped in an AliMarker so the caller deals only with
        // the project's marker type.
        marker.setVisible(true);

        return new AliMarker(getActivity(), marker);
    }

    @Override
    public void calculateRoute(Location start, Location end, PlanRoute.OnMapCalculateRouteListener listener) {
        // Each call builds a new AliPlanRoute; the route result comes back through the listener.
        new AliPlanRoute().calculateRoute(getActivity(), start, end, listener);
    }

    @Override
    public float calculateDistance(Location start, Location end) {
        // Delegates to AliMapTool; the returned float is whatever that helper computes for the two
        // locations.
        return new AliMapTool().calculateDistance(start, end);
    }

    @Override
    public void quaryDriveRoute(Location start, Location end, PlanRoute.OnMapQueryDriveRouteListener listener) {
        new AliPlanRoute().queryDriveRoute(getActivity(), start, end, listener);
    }

    @Override
    public IMarker addMarker(int resId, Location location) {
        // Defaults to a bottom-centre anchor and no info-window listener.
        return addMarker(resId, 0.5f, 1, location);
    }

    @Override
    public IMarker addMarker(int resId, float anchorU, float anchorV, Location location) {
        return addMarker(resId, anchorU, anchorV, location, null);
    }

    @Override
    public IMarker addMarker(int resId, float anchorU, float anchorV, Location location, IMap.onInfoWindowListener listener) {
        // draggable(false) keeps the marker at the given location regardless of user gestures.
        MarkerOptions markerOptions = new MarkerOptions()
                .position(AliDataAdapter.transferAliLatLng(location))
                .anchor(anchorU, anchorV)
                .draggable(false);

        // A resId of 0 or below keeps AMap's default marker icon.
        if (resId > 0) {
            markerOptions.icon(BitmapDescriptorFactory.fromBitmap(
                    BitmapFactory.decodeResource(getResources(), resId)));
        }

        Marker marker = mAmap.addMarker(markerOptions);

        // Without a listener the marker is not registered for a custom info window and none is
        // shown.
        if (null == listener) {
            return new AliMarker(getActivity(), marker);
        }

        // Keyed by marker id so the InfoWindowAdapter in onCreateView can find this listener when
        // AMap asks for the window.
        infoWindowListeners.put(marker.getId(), listener);

        // The window opens at once only when the location has a name; TextUtils.isEmpty treats
        // null as empty, so an unnamed location registers the listener but shows nothing yet.
        if (!TextUtils.isEmpty(location.name)) {
            marker.setTitle(location.name);
            marker.showInfoWindow();
        }

        return new AliMarker(getActivity(), marker);
    }

    /**
     * Same flow as the resource overload, but the icon is rendered from a View; a null view keeps
     * the default icon.
     */
    @Override
    public IMarker addMarker(View view, float anchorU, float anchorV, Location location, IMap.onInfoWindowListener listener) {
        MarkerOptions markerOptions = new MarkerOptions()
                .position(AliDataAdapter.transferAliLatLng(location))
                .anchor(anchorU, anchorV)
                .draggable(false);

        if (null != view) {
            markerOptions.icon(BitmapDescriptorFactory.fromView(view));
        }

        Marker marker = mAmap.addMarker(markerOptions);

        if (null == listener) {
            return new AliMarker(getActivity(), marker);
        }

        infoWindowListeners.put(marker.getId(), listener);

        if (!TextUtils.isEmpty(location.name)) {
            marker.setTitle(location.name);
            marker.showInfoWindow();
        }

        return new AliMarker(getActivity(), marker);
    }

    @Override
    public void removeAllMarker() {
        // AMap's clear removes every overlay on the map, so polylines and move markers added here
        // go as well, not only markers.
        mAmap.clear();
    }

    @Override
    public Location convertCoordTpye(Location location, MapTool.CoordType type) {
        return new AliMapTool().convertCoordType(getActivity(), location, type);
    }

    @Override
    public void adjustRoute(int requestId, List<Location> list, int tolerance, IMap.onAdjustRouteListener listener) {
        new AliAdjustRouteUtils(getActivity()).onAdjustRoute(requestId, list, tolerance, listener);
    }

    @Override
    public IPolyline addPolyline(int color, float width, List<Location> locations) {
        // Draws the converted points as one line with the given colour and width and returns it
        // wrapped as an IPolyline.
        PolylineOptions polylineOptions = new PolylineOptions().useGradient(true).width(width).color(color);
        polylineOptions.addAll(AliDataAdapter.transferAliLatLngs(locations));

        Polyline polyline = mAmap.addPolyline(polylineOptions);

        return new AliPolyline(getActivity(), polyline);
    }

    @Override
    public IPolyline addPolyline(int color, float width, IDrivePath drivePath) {
        PolylineOptions polylineOptions = new PolylineOptions().useGradient(true).width(width).color(color);
        // The drive path's points are flattened into one LatLng list by AliDataAdapter, giving one
        // polyline for the whole path.
        polylineOptions.addAll(AliDataAdapter.transferAliLatLngs(drivePath));

        Polyline polyline = mAmap.addPolyline(polylineOptions);

        return new AliPolyline(getActivity(), polyline);
    }

    @Override
    public IPolyline addPolyline(int resId, float width, float alpha, List<Location> locaitons) {
        // The alpha argument is passed to AMap as the line's transparency.
        PolylineOptions polylineOptions = new PolylineOptions().useGradient(true)
                .transparency(alpha).width(width);

        // A texture is used only for a positive resId; otherwise the line keeps AMap's default
        // look because no colour is set here.
        if (resId > 0) {
            polylineOptions.setCustomTexture(BitmapDescriptorFactory.fromResource(resId));
        }

        polylineOptions.addAll(AliDataAdapter.transferAliLatLngs(locaitons));

        Polyline polyline = mAmap.addPolyline(polylineOptions);

        return new AliPolyline(getActivity(), polyline);
    }

    @Override
    public IMoveMarker addMoveMark(int resId, List<Location> drawList, int duration, IMap.onMoveListener listener) {
        // A SmoothMoveMarker is created on this map and configured through AliMoveMarker with
        // icon, total duration, listener and finally the points; the wrapper is returned so the
        // caller can control the movement.
        SmoothMoveMarker smoothMoveMarker = new SmoothMoveMarker(mAmap);
        AliMoveMarker aliMoveMarker = new AliMoveMarker(getActivity(), smoothMoveMarker);
        aliMoveMarker.setIcon(resId);
        aliMoveMarker.setTotalDuration(duration);
        aliMoveMarker.setMoveListener(listener);
        aliMoveMarker.setPoints(drawList);

        return aliMoveMarker;
    }

    @Override
    public IMoveMarker addMoveMark(Bitmap bitmap, List<Location> list, int duration, IMap.onMoveListener listener) {
        // Same setup as the resource overload, with the icon taken from a Bitmap.
        SmoothMoveMarker smoothMoveMarker = new SmoothMoveMarker(mAmap);
        AliMoveMarker aliMoveMarker = new AliMoveMarker(getActivity(), smoothMoveMarker);
        aliMoveMarker.setBitmap(bitmap);
        aliMoveMarker.setTotalDuration(duration);
        aliMoveMarker.setMoveListener(listener);
        aliMoveMarker.setPoints(list);

        return aliMoveMarker;
    }

    @Override
    public IMoveMarker addMoveMark(View view, List<Location> list, int duration, IMap.onMoveListener listener) {
        // Same setup again, with the icon taken from a View.
        SmoothMoveMarker smoothMoveMarker = new SmoothMoveMarker(mAmap);
        AliMoveMarker aliMoveMarker = new AliMoveMarker(getActivity(), smoothMoveMarker);
        aliMoveMarker.setView(view);
        aliMoveMarker.setTotalDuration(duration);
        aliMoveMarker.setMoveListener(listener);
        aliMoveMarker.setPoints(list);

        return aliMoveMarker;
    }

    @Override
    public void setMapLevel(int zoomLevel) {
        // Only levels 3 to 21 are applied; for example 2 or 22 is ignored without an error, as is
        // any call before the map exists.
        if (null != mAmap && zoomLevel > 2 && zoomLevel < 22) {
            mAmap.moveCamera(CameraUpdateFactory.zoomTo(zoomLevel));
        }
    }

    @Override
    public int setMarkRoute(Route route, int color, int showMode) {
        return 0;
    }

    @Override
    public float getMapLevel() {
        // Returned as a float because pinch zoom can leave the camera between whole levels, such
        // as 16.5.
        return mAmap.getCameraPosition().zoom;
    }

    @Override
    public void setRoadCondition(boolean open) {
        // Turns AMap's live traffic layer on or off; getRoadCondition reads the same flag back.
        mAmap.setTrafficEnabled(open);
    }

    @Override
    public boolean getRoadCondition() {
        return mAmap.isTrafficEnabled();
    }

    @Override
    public void onMapLoaded() {
        // AMap calls this once the map has finished loading; it is forwarded only if a listener
        // was set.
        if (null != onMapLoadedListener) {
            onMapLoadedListener.onLoaded();
        }
    }

    @Override
    public void onCameraChange(CameraPosition cameraPosition) {
        // AMap reports camera changes repeatedly while the camera moves; each position is
        // converted before it is passed on.
        if (null != onMapChangeListener) {
            onMapChangeListener.onChange(AliDataAdapter.transferCameraPosition(cameraPosition));
        }
    }

    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {
        // Called once when the movement ends, with the final camera position.
        if (null != onMapChangeListener) {
            onMapChangeListener.onFinish(AliDataAdapter.transferCameraPosition(cameraPosition));
        }
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        if (null != onMarkerClickListener) {
            // The listener's result is returned to AMap; true marks the click as handled, so
            // AMap's default reaction to the click is skipped.
            return onMarkerClickListener.onMarkerClick(new AliMarker(getActivity(), marker));
        }

        // With no listener, false lets AMap handle the click as usual.
        return false;
    }

    @Override
    public void onInfoWindowClick(Marker marker) {
        if (null != onMarkerInfoWindowClickListener) {
            // Forwarded only when a listener is set; the AMap marker is wrapped as an AliMarker
            // for the callback.
            onMarkerInfoWindowClickListener.onClickInfoWindow(new AliMarker(getActivity(), marker));
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The MapView writes its own state into the same bundle that onCreateView later passes
        // back to mapView.onCreate.
        mapView.onSaveInstanceState(outState);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The MapView must receive the fragment's resume and pause so map rendering follows the
        // fragment's visibility.
        mapView.onResume();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the MapView together with the fragment's view.
        mapView.onDestroy();

        // Stops any locator still running so updates do not continue after the map view is gone.
        if (null != aliLocation) {
            aliLocation.stopLocate();
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        // Matches the onResume forwarding and pauses map rendering while the fragment is not in
        // the foreground.
        mapView.onPause();
    }


}
