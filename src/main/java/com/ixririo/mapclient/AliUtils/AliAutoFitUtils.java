/*
 * Decides from screen geometry whether the map should be re-fitted around a start point and an end
 * point.
 */
package com.ixririo.mapclient.AliUtils;

import android.graphics.Point;

import com.ixririo.mapclient.IMap;
import com.ixririo.mapclient.bean.Location;

public class AliAutoFitUtils {
    /**
     * Returns true when either point lies outside the view inset by pad pixels on each side.
     * Otherwise it checks whether the start lies in a box reaching a third of the view's width and
     * height around the end's screen position; if so, it returns true only below zoom 18. In every
     * other case it returns false. Screen y grows downward, so the top-left corner has the larger
     * latitude and the bottom-right the smaller.
     */
    public static boolean autoFit(IMap mapView, Location currentLocation, Location location, int pad) {
        float zoom = mapView.getMapLevel();
        Point winSize = mapView.getMapViewSize();

        Location leftTopLoc = mapView.getLocationFromScreen(new Point(pad, pad));
        Location rightBottomLoc = mapView.getLocationFromScreen(new Point(winSize.x - pad, winSize.y - pad));

        Point destPoint = mapView.getScreenFromLoaction(location);
        // Example: a 1080x1920 view with the end at screen (540,960) gives a box from (180,320) to
        // (900,1600).
        Location leftTopDisplayLoc = mapView.getLocationFromScreen(new Point(destPoint.x - winSize.x / 3, destPoint.y - winSize.y / 3));
        Location rightBottomDisplayLoc = mapView.getLocationFromScreen(new Point(destPoint.x + winSize.x / 3, destPoint.y + winSize.y / 3));

        //如果起始点在可视范围外面的上下左右
        if (currentLocation.latitude > leftTopLoc.latitude) {
            return true;
        } else if (currentLocation.longitude < leftTopLoc.longitude) {
            return true;
        } else if (currentLocation.longitude > rightBottomLoc.longitude) {
            return true;
        } else if (currentLocation.latitude < rightBottomLoc.latitude) {
            return true;
        }
        //如果终点在可视范围外面的上下左右
        else if (location.latitude > leftTopLoc.latitude) {
            return true;
        } else if (location.longitude < leftTopLoc.longitude) {
            return true;
        } else if (location.longitude > rightBottomLoc.longitude) {
            return true;
        } else if (location.latitude < rightBottomLoc.latitude) {
            return true;
        }
        //如果起始点在终点中心3分之一范围内
        else if (currentLocation.latitude <= leftTopDisplayLoc.latitude
                && rightBottomDisplayLoc.latitude <= currentLocation.latitude
                && currentLocation.longitude >= leftTopDisplayLoc.longitude
                && currentLocation.longitude <= rightBottomDisplayLoc.longitude) {
            // At zoom 18 or more, a start already near the end needs no refit.
            if (zoom >= 18) {
                return false;
            } else {
                return true;
            }
        } else {
            return false;
        }
    }

}
