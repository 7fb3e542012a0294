/*
 * Plain holder pairing a list of Locations with the color and width to draw it with.
 */
package com.ixririo.mapclient.bean;

import java.util.List;

public class Route {
    public List<Location> locations;
    public int color;
    public int width;
}
