/*
 * Adapts an AMap Polyline that is already on the map to the library's IPolyline interface,
 * forwarding each call to it. Point lists and single points are converted between the app's
 * Location and AMap's LatLng through AliDataAdapter in both directions.
 */
package com.ixririo.mapclient.AliUtils;

import android.content.Context;

import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Polyline;
import com.ixririo.mapclient.Adapter.AliDataAdapter;
import com.ixririo.mapclient.bean.IPolyline;
import com.ixririo.mapclient.bean.Location;

import java.util.ArrayList;
import java.util.List;

public class AliPolyline implements IPolyline{
    private Polyline polyline;
    private Context context;

    public AliPolyline(Context context,Polyline polyline){
        this.context = context;
        this.polyline = polyline;
    }
    @Override
    public int getColor() {
        return polyline.getColor();
    }

    @Override
    public String getId() {
        return polyline.getId();
    }

    @Override
    public Location getNearestLocation(Location location) {
        // The query point is converted to LatLng, AMap finds the nearest point on the line, and
        // that point is converted back to a Location.
        return AliDataAdapter.transferLocation(polyline.getNearestLatLng(AliDataAdapter.transferAliLatLng(location)));
    }

    @Override
    public List<Location> getPoints() {
        // A fresh list on each call; it is empty rather than null when the polyline reports no
        // points.
        List<Location> locations = new ArrayList<>();
        List<LatLng> latLngs = polyline.getPoints();
        if(latLngs != null){
            for (LatLng latLng: latLngs) {
                locations.add(AliDataAdapter.transferLocation(latLng));
            }
        }

        return locations;
    }

    @Override
    public float getWidth() {
        return polyline.getWidth();
    }

    @Override
    public boolean isVisible() {
        return polyline.isVisible();
    }

    @Override
    public void remove() {
        polyline.remove();
    }

    @Override
    public void setColor(int color) {
        polyline.setColor(color);
    }

    @Override
    public void setCustomTexture(int resId) {
        // The drawable resource id is turned into an AMap bitmap descriptor that is used as the
        // line texture.
        polyline.setCustomTexture(BitmapDescriptorFactory.fromResource(resId));
    }

    @Override
    public void setPoints(List<Location> locations) {
        List<LatLng> latLngs = new ArrayList<>();
        // A null argument sends an empty list to the polyline instead of null.
        if(locations != null){
            for (Location location: locations) {
                latLngs.add(AliDataAdapter.transferAliLatLng(location));
            }
        }
        polyline.setPoints(latLngs);
    }

    @Override
    public void setVisible(boolean visible) {
        polyline.setVisible(visible);
    }

    @Override
    public void setCustomTextureTransparency(float transparency) {
        // Forwards to AMap's transparency setting, which applies to the whole line.
        polyline.setTransparency(transparency);
    }

    @Override
    public void setWidth(float width) {
        polyline.setWidth(width);
    }
}
