/*
 * Abstract geometry helpers for subclasses: slope, angle, straight-line distance and coordinate
 * conversion return their result directly, while route distance between two points arrives later
 * through onCalculateDistanceListener.
 */
package com.ixririo.mapclient.base;

import android.content.Context;

import com.ixririo.mapclient.bean.Location;

public abstract class MapTool {

    /**
     * Coordinate systems accepted by convertCoordType.
     */
    public enum CoordType {
        BAIDU, GPS, TENCENT
    }

    /**
     * 计算距离的回调
     */
    public interface onCalculateDistanceListener {
        void onCalculate(float distance);
    }

    /**
     * 计算两点的斜率
     */
    public abstract double getSlope(Location start, Location end);

    /**
     * 计算两点的夹角
     */
    public abstract float calculateAngle(Location start, Location end);

    /**
     * 计算两点的直线距离
     */
    public abstract float calculateDistance(Location start, Location end);

    /**
     * 计算两点间的路径距离
     */
    public abstract void calculateDistance(Location start, Location end, onCalculateDistanceListener listener);

    /**
     * 转换坐标
     */
    public abstract Location convertCoordType(Context context, Location location, CoordType coordType);

}
