/*
 * Provider-independent view of one leg of a driving route, with its duration, road, tolls and a
 * polyline of Locations.
 */
package com.ixririo.mapclient.bean.path;

import com.ixririo.mapclient.bean.Location;

import java.util.List;

public interface IDriveStep {
    float getDuration();

    List<Location> getPolyline();

    String getRoad();

    float getTollDistance();

    String getTollRoad();

    float getTolls();
}
