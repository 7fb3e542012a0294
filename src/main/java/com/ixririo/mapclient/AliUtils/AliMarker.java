/*
 * Adapts an AMap Marker to the app's IMarker interface, mostly by forwarding each call to the
 * wrapped marker. The exceptions convert positions through AliDataAdapter and turn drawable
 * resource ids into bitmap icons using the stored Context.
 */
package com.ixririo.mapclient.AliUtils;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.animation.Animation;
import com.ixririo.mapclient.Adapter.AliDataAdapter;
import com.ixririo.mapclient.bean.IMarker;
import com.ixririo.mapclient.bean.Location;

public class AliMarker implements IMarker {
    private Marker marker;
    private Context context;

    /**
     * The context serves only setIcon, to resolve resources. Every method dereferences marker, so
     * it must not be null.
     */
    public AliMarker(Context context, Marker marker) {
        this.marker = marker;
        this.context = context;
    }

    /**
     * A null listener leaves any previously set animation listener in place.
     */
    public void setAnimation(Animation animation, Animation.AnimationListener listener) {
        marker.setAnimation(animation);
        if (null != listener)
            marker.setAnimationListener(listener);
    }

    @Override
    public void destroy() {
        marker.destroy();
    }

    @Override
    public float getAlpha() {
        return marker.getAlpha();
    }

    @Override
    public String getId() {
        return marker.getId();
    }

    @Override
    public Location getPosition() {
        // Each call returns a new Location converted from the marker's current LatLng.
        return AliDataAdapter.transferLocation(marker.getPosition());
    }

    @Override
    public float getRotateAngle() {
        return marker.getRotateAngle();
    }

    @Override
    public String getTitle() {
        return marker.getTitle();
    }

    @Override
    public void hideInfoWindow() {
        marker.hideInfoWindow();
    }

    @Override
    public boolean isClickable() {
        return marker.isClickable();
    }

    @Override
    public boolean isDraggable() {
        return marker.isDraggable();
    }

    @Override
    public boolean isInfoWindowEnable() {
        return marker.isInfoWindowEnable();
    }

    @Override
    public boolean isInfoWindowShown() {
        return marker.isInfoWindowShown();
    }

    @Override
    public boolean isVisible() {
        return marker.isVisible();
    }

    @Override
    public void remove() {
        marker.remove();
    }

    @Override
    public void setAlpha(float alpha) {
        marker.setAlpha(alpha);
    }

    @Override
    public void setClickable(boolean enable) {
        marker.setClickable(enable);
    }

    @Override
    public void setDraggable(boolean draggable) {
        marker.setDraggable(draggable);
    }

    @Override
    public void setIcon(int icon) {
        // The int is a resource id, resolved through the stored context and decoded into a bitmap
        // on every call.
        marker.setIcon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(context.getResources(), icon)));
    }

    @Override
    public void setInfoWindowEnable(boolean enable) {
        marker.setInfoWindowEnable(enable);
    }

    @Override
    public void setPosition(Location location) {
        marker.setPosition(new LatLng(location.latitude, location.longitude));
        // Setting a position also overwrites the title with the location's name, or "" when the
        // name is null or empty.
        marker.setTitle(TextUtils.isEmpty(location.name) ? "" : location.name);
    }

    @Override
    public void setPositionByPixels(int x, int y) {
        marker.setPositionByPixels(x, y);
    }

    @Override
    public void setRotateAngle(float angle) {
        marker.setRotateAngle(angle);
    }

    @Override
    public void setTitle(String title) {
        marker.setTitle(title);
    }

    @Override
    public void setToTop() {
        marker.setToTop();
    }

    @Override
    public void setVisible(boolean visible) {
        marker.setVisible(visible);
    }

    @Override
    public void showInfoWindow() {
        marker.showInfoWindow();
    }

    public void startAnimation() {
        // Plays the animation set earlier through setAnimation.
        marker.startAnimation();
    }

}
