package com.amap.api.maps.utils.overlay;

import android.os.Handler;
import android.os.Looper;

import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the AMap SDK's SmoothMoveMarker: a marker that steps from point to point of its path on the
 * main looper, at a steady speed over the total duration in seconds, telling the distance left at each point.
 */
public class SmoothMoveMarker {
    private final AMap map;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private List<LatLng> points = new ArrayList<>();
    private Marker marker;
    private BitmapDescriptor descriptor;
    private int totalDuration = 10;
    private MoveListener listener;

    public SmoothMoveMarker(AMap map) {
        this.map = map;
    }

    public void setPoints(List<LatLng> points) {
        stopMove();
        this.points = new ArrayList<>(points);
        if (points.isEmpty()) return;
        if (marker == null) {
            marker = map.addMarker(new MarkerOptions().position(points.get(0)).anchor(0.5f, 0.5f).icon(descriptor));
        } else {
            marker.setPosition(points.get(0));
        }
    }

    public void setDescriptor(BitmapDescriptor descriptor) {
        this.descriptor = descriptor;
        if (marker != null) marker.setIcon(descriptor);
    }

    public void setTotalDuration(int seconds) {
        totalDuration = seconds;
    }

    public void setMoveListener(MoveListener listener) {
        this.listener = listener;
    }

    /**
     * Each later point is posted as a jump at its share of totalDuration by distance, with no
     * motion between points and no turning of the icon, unlike the SDK, which glides the marker
     * along the path and can rotate it to the heading.
     */
    public void startSmoothMove() {
        stopMove();
        float total = 0, done = 0;
        for (int i = 1; i < points.size(); i++) total += AMapUtils.calculateLineDistance(points.get(i - 1), points.get(i));
        for (int i = 1; i < points.size(); i++) {
            done += AMapUtils.calculateLineDistance(points.get(i - 1), points.get(i));
            final LatLng point = points.get(i);
            final double left = total - done;
            handler.postDelayed(() -> {
                marker.setPosition(point);
                if (listener != null) listener.move(left);
            }, total == 0 ? 0 : (long) (totalDuration * 1000L * done / total));
        }
    }

    public void stopMove() {
        handler.removeCallbacksAndMessages(null);
    }

    public LatLng getPosition() {
        return marker == null ? null : marker.getPosition();
    }

    public Marker getMarker() {
        return marker;
    }

    public void setVisible(boolean visible) {
        if (marker != null) marker.setVisible(visible);
    }

    public void destroy() {
        stopMove();
        if (marker != null) marker.destroy();
    }

    public interface MoveListener {
        void move(double distance);
    }
}
