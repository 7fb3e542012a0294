/*
 * Platform-neutral handle for a map marker, covering its appearance, position, rotation, info
 * window, visibility and lifecycle, with positions expressed in the library's Location type.
 */
package com.ixririo.mapclient.bean;

public interface IMarker {
    float getAlpha();

    String getId();

    boolean isClickable();

    boolean isDraggable();

    boolean isInfoWindowShown();

    boolean isVisible();

    void setToTop();

    void hideInfoWindow();

    void showInfoWindow();

    void remove();

    void destroy();

    float getRotateAngle();

    Location getPosition();

    String getTitle();

    void setAlpha(float alpha);

    void setClickable(boolean enable);

    void setDraggable(boolean enable);

    void setIcon(int resourceId);

    void setInfoWindowEnable(boolean enable);

    boolean isInfoWindowEnable();

    void setPosition(Location position);

    /**
     * Positions the marker by screen pixel coordinates rather than by a geographic Location.
     */
    void setPositionByPixels(int x, int y);

    void setRotateAngle(float rotateAngle);

    void setTitle(String title);

    void setVisible(boolean visible);
}
