package com.amap.api.maps;

import android.graphics.Point;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.TextView;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.services.core.Place;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the AMap SDK's map controller (the real one renders with native code). It keeps the
 * camera, markers and lines in memory and draws nothing. The loaded callback comes once the created
 * MapView is first laid out, a camera change and its finish after each move, all posted on the main looper.
 * A drag on the view pans the camera, a tap hits a shown info window, else a marker.
 */
public final class AMap {
    public static final int MAP_TYPE_NORMAL = 1;

    private final MapView view;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final UiSettings uiSettings = new UiSettings();
    private final List<Marker> markers = new ArrayList<>();
    private final List<Polyline> polylines = new ArrayList<>();
    private CameraPosition camera;
    private Point pointToCenter;
    private boolean traffic;
    private float downX, downY, lastX, lastY;
    private boolean dragging;
    private OnMapLoadedListener loadedListener;
    private OnCameraChangeListener cameraListener;
    private OnMarkerClickListener markerClickListener;
    private OnInfoWindowClickListener infoWindowClickListener;
    private OnMapTouchListener touchListener;
    private InfoWindowAdapter infoWindowAdapter;

    AMap(MapView view) {
        this.view = view;
        Place start = Place.all().get(0);
        camera = new CameraPosition(new LatLng(start.latitude, start.longitude), 10);
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    /** One plain map type. */
    public void setMapType(int type) {
    }

    public CameraPosition getCameraPosition() {
        return camera;
    }

    public Projection getProjection() {
        return new Projection(camera, center());
    }

    private Point center() {
        return pointToCenter != null ? pointToCenter : new Point(view.getWidth() / 2, view.getHeight() / 2);
    }

    /** The screen point where the camera target is shown (the view's centre until set). */
    public void setPointToCenter(int x, int y) {
        pointToCenter = new Point(x, y);
    }

    public void moveCamera(CameraUpdate update) {
        animateCamera(update, 0, null);
    }

    public void animateCamera(CameraUpdate update) {
        animateCamera(update, 250, null);
    }

    /** The camera moves at once; the change, its finish and the callback follow on the main looper. */
    public void animateCamera(CameraUpdate update, long duration, final CancelableCallback callback) {
        final CameraPosition to = camera = update.apply(camera, view.getWidth(), view.getHeight());
        main.post(() -> {
            if (cameraListener != null) {
                cameraListener.onCameraChange(to);
                cameraListener.onCameraChangeFinish(to);
            }
            if (callback != null) callback.onFinish();
        });
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(this, options);
        markers.add(marker);
        return marker;
    }

    public Polyline addPolyline(PolylineOptions options) {
        Polyline polyline = new Polyline(polylines, options);
        polylines.add(polyline);
        return polyline;
    }

    /** The markers on the map, bottom first (a live list). */
    public List<Marker> getMapScreenMarkers() {
        // Unlike the SDK, which gives only the markers within the visible screen area, this
        // returns every marker added, on screen or not.
        return markers;
    }

    public void clear() {
        markers.clear();
        polylines.clear();
    }

    public boolean isTrafficEnabled() {
        return traffic;
    }

    public void setTrafficEnabled(boolean enabled) {
        // The flag is only stored; the SDK draws a live traffic layer when it is on.
        traffic = enabled;
    }

    public void setOnMapLoadedListener(OnMapLoadedListener listener) {
        loadedListener = listener;
    }

    public void setOnCameraChangeListener(OnCameraChangeListener listener) {
        cameraListener = listener;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListener = listener;
    }

    public void setOnInfoWindowClickListener(OnInfoWindowClickListener listener) {
        infoWindowClickListener = listener;
    }

    public void setOnMapTouchListener(OnMapTouchListener listener) {
        touchListener = listener;
    }

    public void setInfoWindowAdapter(InfoWindowAdapter adapter) {
        infoWindowAdapter = adapter;
    }

    /** Stand-in hook for Marker.showInfoWindow: the adapter's view, else the title as text, measured; null for none. */
    public View infoWindowOf(Marker marker) {
        View window = infoWindowAdapter == null ? null : infoWindowAdapter.getInfoWindow(marker);
        if (window == null && infoWindowAdapter != null) window = infoWindowAdapter.getInfoContents(marker);
        if (window == null && !TextUtils.isEmpty(marker.getTitle())) {
            window = new TextView(view.getContext());
            ((TextView) window).setText(marker.getTitle());
        }
        if (window != null) window.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        return window;
    }

    void loaded() {
        main.post(() -> {
            if (loadedListener != null) loadedListener.onMapLoaded();
        });
    }

    void destroy() {
        main.removeCallbacksAndMessages(null);
    }

    boolean touch(MotionEvent event) {
        if (touchListener != null) touchListener.onTouch(event);
        float x = event.getX(), y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = x;
                downY = lastY = y;
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                dragging |= Math.hypot(x - downX, y - downY) > ViewConfiguration.get(view.getContext()).getScaledTouchSlop();
                if (dragging) {
                    Point c = center();
                    camera = new CameraPosition(getProjection().at(c.x - (x - lastX), c.y - (y - lastY)), camera.zoom);
                    lastX = x;
                    lastY = y;
                    if (cameraListener != null) cameraListener.onCameraChange(camera);
                }
                break;
            case MotionEvent.ACTION_UP:
                if (dragging) {
                    if (cameraListener != null) cameraListener.onCameraChangeFinish(camera);
                } else {
                    tap(x, y);
                }
                break;
        }
        return true;
    }

    private void tap(float x, float y) {
        for (int i = markers.size() - 1; i >= 0; i--) {
            if (markers.get(i).infoWindowHits(x, y)) {
                if (infoWindowClickListener != null) infoWindowClickListener.onInfoWindowClick(markers.get(i));
                return;
            }
        }
        for (int i = markers.size() - 1; i >= 0; i--) {
            Marker marker = markers.get(i);
            if (marker.hits(x, y)) {
                if (markerClickListener == null || !markerClickListener.onMarkerClick(marker)) marker.showInfoWindow();
                return;
            }
        }
        for (Marker marker : markers) marker.hideInfoWindow();
    }

    public interface OnMapLoadedListener {
        void onMapLoaded();
    }

    public interface OnCameraChangeListener {
        void onCameraChange(CameraPosition position);

        void onCameraChangeFinish(CameraPosition position);
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnInfoWindowClickListener {
        void onInfoWindowClick(Marker marker);
    }

    public interface OnMapTouchListener {
        void onTouch(MotionEvent event);
    }

    public interface InfoWindowAdapter {
        View getInfoWindow(Marker marker);

        View getInfoContents(Marker marker);
    }

    public interface CancelableCallback {
        void onFinish();
    }
}
