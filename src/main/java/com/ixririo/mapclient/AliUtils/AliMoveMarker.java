/*
 * Adapts AMap's SmoothMoveMarker, which animates a marker along a path, to the app's IMoveMarker
 * interface. Each instance gets an int id from IntegerUtils when built, which setId can replace,
 * and that id travels with every move callback so one listener can tell several markers apart.
 * setPoints converts a Location list and trims it before handing it to the SDK. startMove and
 * stopMove drive the animation over the points and duration set earlier.
 */
package com.ixririo.mapclient.AliUtils;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Pair;
import android.view.View;

import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.utils.SpatialRelationUtil;
import com.amap.api.maps.utils.overlay.SmoothMoveMarker;
import com.ixririo.mapclient.Adapter.AliDataAdapter;
import com.ixririo.mapclient.IMap;
import com.ixririo.mapclient.bean.IMarker;
import com.ixririo.mapclient.bean.IMoveMarker;
import com.ixririo.mapclient.bean.Location;

import java.util.List;

public class AliMoveMarker implements IMoveMarker {
    private SmoothMoveMarker marker;
    private Context context;
    private int id;

    @Override
    public void setId(int id) {
        this.id = id;
    }

    @Override
    public int getId() {
        return id;
    }

    public AliMoveMarker(Context context, SmoothMoveMarker marker) {
        this.marker = marker;
        this.context = context;
        this.id = IntegerUtils.generateId();
    }

    @Override
    public void destroy() {
        marker.destroy();
    }

    @Override
    public IMarker getMarker() {
        // Each call wraps the underlying marker in a new AliMarker, so two results are different
        // objects around the same marker.
        return new AliMarker(context, marker.getMarker());
    }

    @Override
    public Location getPosition() {
        return AliDataAdapter.transferLocation(marker.getPosition());
    }

    @Override
    public void setIcon(int res) {
        marker.setDescriptor(BitmapDescriptorFactory.fromResource(res));
    }

    @Override
    public void setBitmap(Bitmap bitmap) {
        marker.setDescriptor(BitmapDescriptorFactory.fromBitmap(bitmap));
    }

    @Override
    public void setView(View view) {
        marker.setDescriptor(BitmapDescriptorFactory.fromView(view));
    }

    @Override
    public void setMoveListener(final IMap.onMoveListener moveListener) {
        marker.setMoveListener(new SmoothMoveMarker.MoveListener() {
            @Override
            public void move(double distance) {
                // The distance from the SDK is passed on unchanged, together with this marker's
                // id.
                if (null != moveListener)
                    moveListener.move(distance, id);
            }
        });
    }

    @Override
    public void setPoints(List<Location> locations) {
        List<LatLng> points = AliDataAdapter.transferAliLatLngs(locations);
        LatLng nowPoint = points.get(0);
        Pair<Integer, LatLng> integerLatLngPair = SpatialRelationUtil.calShortestDistancePoint(points, nowPoint);
        points.set(integerLatLngPair.first, nowPoint);
        // subList is a view of points, so the set above must come first for the written point to
        // appear in it.
        List<LatLng> samplePoints = points.subList(integerLatLngPair.first, points.size());
        marker.setPoints(samplePoints);
    }

    @Override
    public void setTotalDuration(int time) {
        marker.setTotalDuration(time);
    }

    @Override
    public void setVisible(boolean visible) {
        marker.setVisible(visible);
    }

    @Override
    public void startMove() {
        marker.startSmoothMove();
    }

    @Override
    public void stopMove() {
        marker.stopMove();
    }

}
