package com.amap.api.maps.model;

import com.amap.api.maps.utils.SpatialRelationUtil;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the AMap SDK's Polyline: a line kept in memory (see PolylineOptions). */
public class Polyline {
    private static int count;
    private final List<Polyline> owner;
    private final String id = "Polyline" + ++count;
    private List<LatLng> points;
    private float width;
    private int color;
    private boolean visible = true;

    /** Made by AMap.addPolyline; owner is the map's list of lines. */
    public Polyline(List<Polyline> owner, PolylineOptions options) {
        this.owner = owner;
        points = new ArrayList<>(options.points);
        width = options.width;
        color = options.color;
    }

    public String getId() {
        return id;
    }

    public List<LatLng> getPoints() {
        return points;
    }

    public void setPoints(List<LatLng> points) {
        this.points = new ArrayList<>(points);
    }

    /** The point of the line nearest to latLng. */
    public LatLng getNearestLatLng(LatLng latLng) {
        return points.isEmpty() ? null : SpatialRelationUtil.calShortestDistancePoint(points, latLng).second;
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public float getWidth() {
        return width;
    }

    public void setWidth(float width) {
        this.width = width;
    }

    /** The stand-in draws nothing, so transparency and texture change nothing. */
    public void setTransparency(float transparency) {
    }

    public void setCustomTexture(BitmapDescriptor texture) {
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public void remove() {
        owner.remove(this);
    }
}
