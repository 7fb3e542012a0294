/*
 * Handle for a drawn line of Location points, with styling, custom texture, visibility and
 * removal.
 */
package com.ixririo.mapclient.bean;

import java.util.List;

public interface IPolyline {
    void setPoints(List<Location> points);

    void setWidth(float width);

    void setColor(int color);

    void setVisible(boolean visible);

    void setCustomTexture(int customTextureResourceId);

    void setCustomTextureTransparency(float textureTransparency);

    String getId();

    List<Location> getPoints();

    float getWidth();

    int getColor();

    boolean isVisible();

    void remove();

    /**
     * Takes a Location and returns a Location; how nearness is measured is left to
     * implementations.
     */
    Location getNearestLocation(Location location);
}
