/*
 * Describes a marker animated along a Location path, configured with setPoints and
 * setTotalDuration, driven by startMove and stopMove, with movement reported to an
 * IMap.onMoveListener.
 */
package com.ixririo.mapclient.bean;

import android.graphics.Bitmap;
import android.view.View;

import com.ixririo.mapclient.IMap;

import java.util.List;

public interface IMoveMarker {
    int getId();

    Location getPosition();

    void destroy();

    void setIcon(int resId);

    void setBitmap(Bitmap bitmap);

    void setPoints(List<Location> points);

    void setMoveListener(IMap.onMoveListener moveListener);

    void setVisible(boolean visible);

    void setView(View view);

    void setTotalDuration(int totalDuration);

    void startMove();

    void stopMove();

    void setId(int id);

    /**
     * Exposes the underlying IMarker for operations this interface lacks.
     */
    IMarker getMarker();
}
