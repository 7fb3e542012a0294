/*
 * Unlike the SDK's markers, draggable is only stored and no touch ever drags a marker here; alpha
 * and rotation are kept but change no drawing or hit test.
 */
package com.amap.api.maps.model;

import android.graphics.Point;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.animation.Animation;

/**
 * Stand-in for the AMap SDK's Marker: kept in memory on its AMap. Placed by pixels it stays at that
 * screen point, so its position follows the camera. An animation ends on the main looper after its duration.
 */
public final class Marker {
    private static final int TOUCH_SIZE = 48;
    private static int count;
    private final AMap map;
    private final String id = "Marker" + ++count;
    private LatLng position;
    private Point pixels;
    private final float anchorU, anchorV;
    private BitmapDescriptor icon;
    private String title;
    private float alpha = 1, rotateAngle;
    private boolean visible = true, clickable = true, draggable, infoWindowEnable = true;
    private View infoWindow;
    private Animation animation;
    private Animation.AnimationListener animationListener;

    /** Made by AMap.addMarker. */
    public Marker(AMap map, MarkerOptions options) {
        this.map = map;
        position = options.position;
        anchorU = options.anchorU;
        anchorV = options.anchorV;
        icon = options.icon;
        draggable = options.draggable;
    }

    public String getId() {
        return id;
    }

    public LatLng getPosition() {
        return pixels == null ? position : map.getProjection().fromScreenLocation(pixels);
    }

    public void setPosition(LatLng position) {
        this.position = position;
        pixels = null;
    }

    public void setPositionByPixels(int x, int y) {
        pixels = new Point(x, y);
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setIcon(BitmapDescriptor icon) {
        this.icon = icon;
    }

    public float getAlpha() {
        return alpha;
    }

    public void setAlpha(float alpha) {
        this.alpha = alpha;
    }

    public float getRotateAngle() {
        return rotateAngle;
    }

    public void setRotateAngle(float rotateAngle) {
        this.rotateAngle = rotateAngle;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public boolean isClickable() {
        return clickable;
    }

    public void setClickable(boolean clickable) {
        this.clickable = clickable;
    }

    public boolean isDraggable() {
        return draggable;
    }

    public void setDraggable(boolean draggable) {
        this.draggable = draggable;
    }

    public boolean isInfoWindowEnable() {
        return infoWindowEnable;
    }

    public void setInfoWindowEnable(boolean enable) {
        infoWindowEnable = enable;
        if (!enable) hideInfoWindow();
    }

    public boolean isInfoWindowShown() {
        return infoWindow != null;
    }

    /** Shows this marker's window, the only one shown on its map. */
    public void showInfoWindow() {
        if (!infoWindowEnable) return;
        for (Marker marker : map.getMapScreenMarkers()) marker.infoWindow = null;
        infoWindow = map.infoWindowOf(this);
    }

    public void hideInfoWindow() {
        infoWindow = null;
    }

    public void setToTop() {
        if (map.getMapScreenMarkers().remove(this)) map.getMapScreenMarkers().add(this);
    }

    public void remove() {
        map.getMapScreenMarkers().remove(this);
    }

    public void destroy() {
        remove();
    }

    public void setAnimation(Animation animation) {
        this.animation = animation;
    }

    public void setAnimationListener(Animation.AnimationListener listener) {
        animationListener = listener;
    }

    public boolean startAnimation() {
        if (animation == null) return false;
        final LatLng end = animation.end(getPosition());
        final Animation.AnimationListener listener = animationListener;
        if (listener != null) listener.onAnimationStart();
        // The SDK moves the marker through the animation over its duration; here the marker stays
        // put and jumps to the end point once the duration has passed.
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            setPosition(end);
            if (listener != null) listener.onAnimationEnd();
        }, animation.getDuration());
        return true;
    }

    private Rect iconRect() {
        Point at = pixels != null ? pixels : map.getProjection().toScreenLocation(position);
        int width = icon != null && icon.getWidth() > 0 ? icon.getWidth() : TOUCH_SIZE;
        int height = icon != null && icon.getHeight() > 0 ? icon.getHeight() : TOUCH_SIZE;
        int left = Math.round(at.x - anchorU * width), top = Math.round(at.y - anchorV * height);
        return new Rect(left, top, left + width, top + height);
    }

    /** Stand-in hook for AMap's taps: whether the screen point falls on this marker's icon. */
    public boolean hits(float x, float y) {
        return visible && clickable && iconRect().contains((int) x, (int) y);
    }

    /** Stand-in hook for AMap's taps: whether the screen point falls on this marker's shown window, above its icon. */
    public boolean infoWindowHits(float x, float y) {
        if (infoWindow == null || !visible) return false;
        Rect icon = iconRect();
        int left = icon.centerX() - infoWindow.getMeasuredWidth() / 2;
        return new Rect(left, icon.top - infoWindow.getMeasuredHeight(), left + infoWindow.getMeasuredWidth(), icon.top)
                .contains((int) x, (int) y);
    }
}
