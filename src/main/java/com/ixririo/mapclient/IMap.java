package com.ixririo.mapclient;

import android.graphics.Bitmap;
import android.graphics.Point;
import android.view.MotionEvent;
import android.view.View;

import com.ixririo.mapclient.base.MapLocate;
import com.ixririo.mapclient.base.MapTool;
import com.ixririo.mapclient.base.PlanRoute;
import com.ixririo.mapclient.base.PoiSearch;
import com.ixririo.mapclient.bean.IMarker;
import com.ixririo.mapclient.bean.IMoveMarker;
import com.ixririo.mapclient.bean.IPolyline;
import com.ixririo.mapclient.bean.Location;
import com.ixririo.mapclient.bean.Route;
import com.ixririo.mapclient.bean.path.IDrivePath;

import java.util.List;

/**
 * 地图操作接口类
 */

public interface IMap {
    /**
     * Marker点击回调接口
     */
    interface OnMarkerClickListener {
        /**
         * Implemented by the caller; the boolean is returned to whichever map implementation
         * dispatches the click.
         */
        boolean onMarkerClick(IMarker marker);
    }

    /**
     * 自定义信息窗体的回调接口和加载显示事件
     */
    interface onInfoWindowListener {
        /**
         * Supplies the view shown as a marker's info window; the addMarker overloads that take
         * this listener bind it to the new marker.
         */
        View getInfoWindow(IMarker marker);
    }

    /**
     * 信息窗点击事件
     */
    interface onMarkerInfoWindowClickListener {
        void onClickInfoWindow(IMarker marker);
    }

    /**
     * 添加移动点的回调接口
     */
    interface onMoveListener {
        void move(double distance, int markerId);
    }

    interface OnMapLoadedListener {
        void onLoaded();
    }

    /**
     * 地图拖拽完毕后获取中心点
     *
     */
    interface OnMapChangeListener {
        void onChange(Location latlng);

        void onFinish(Location location);
    }

    /**
     * 地图触摸事件
     */
    interface OnMapTouchListener {
        void onTouch(MotionEvent event);
    }

    /**
     * Both callbacks carry the requestId given to adjustRoute, so a caller with several
     * adjustments in flight can tell which one answered.
     */
    interface onAdjustRouteListener {
        void onSuccess(int routeId, List<Location> newRoute, int requestId);

        void onFaile(int requestId, String failReason);
    }

    void setMapTouchListener(OnMapTouchListener onMapTouchListener);

    void setMapChangeListener(OnMapChangeListener changeListener);

    void setMapLoadedListener(OnMapLoadedListener onMapLoadedListener);

    void setMarkerClickListener(OnMarkerClickListener markerClickListener);

    void setMarkerInfoWindowClickListener(onMarkerInfoWindowClickListener windowClickListener);

    IMarker setCenterMarkerPixels(int resId, Location location);

    /**
     * 根据指定的RouteMarkType，获取对应样式的的Marker绘制到地图上
     *
     * @param route    规划的路线
     * @param start    起点Marker的StartMarkType
     * @param end      终点Marker的StartMarkType
     */
    int setMarkRoute(Route route, int start, int end);

    /**
     * 设置地图的中心 并确定缩放级别
     *
     * @param route    路线规划
     * @param animate  是否动画
     * @param left     左边的内边距
     * @param top      上边的内边距
     * @param right    右边的内边距
     * @param bottom   下边的内边距
     * @param duration 动画时长
     */
    void setLatLngBounds(List<Location> route, boolean animate, int left, int top, int right, int bottom, long duration);

    /**
     * 设置地图的中心 并确定缩放级别
     * 与上面的方法一样，但是边距是直接是四个边一样的，所以需要传入一个参数
     */
    void setLatLngBounds(List<Location> route, boolean animate, int padding, long duration);

    /**
     * 设置地图的中心 并确定缩放级别
     * 与上面的方法一样，但是使用默认的动画时长
     */
    void setLatLngBounds(List<Location> route, boolean animate, int padding);

    /**
     * 设置地图的中心 并确定缩放级别
     * 与上面的方法一样，但是使用默认的动画时长和默认边距
     */
    void setLatLngBounds(List<Location> route);


    /**
     * The three addMoveMark overloads differ only in the icon source: a drawable resource id, a
     * View or a Bitmap.
     */
    IMoveMarker addMoveMark(int moveDrawableId, List<Location> moveRoute, int moveDuration, onMoveListener onMoveListener);

    IMoveMarker addMoveMark(View moveView, List<Location> moveRoute, int moveDuration, onMoveListener onMoveListener);

    IMoveMarker addMoveMark(Bitmap bitmap, List<Location> moveRoute, int moveDuration, onMoveListener onMoveListener);

    /**
     * 根据给定的XY偏移值添加Marker点
     *
     * @param drawableId      Marker的样式图片
     * @param xOffset         Marker图片的X偏移值
     * @param yOffset         Marker图片的Y偏移值
     * @param location        坐标地址
     * @param listener        信息窗口回调
     * @return 返回IMarker类型接口
     */
    IMarker addMarker(int drawableId, float xOffset, float yOffset, Location location, onInfoWindowListener listener);

    /**
     * 根据给定的XY偏移值添加Marker点
     *
     * @param view            Marker点图标View
     * @param xOffset         Marker图片的X偏移值
     * @param yOffset         Marker图片的Y偏移值
     * @param location        坐标地址
     * @param listener        信息窗口回调
     * @return 返回IMarker类型接口
     */
    IMarker addMarker(View view, float xOffset, float yOffset, Location location, onInfoWindowListener listener);


    /**
     * 根据给定的XY偏移值添加Marker点
     *
     * @param drawableId      Marker的样式图片
     * @param xOffset         Marker图片的X偏移值
     * @param yOffset         Marker图片的Y偏移值
     * @param location        坐标
     * @return 返回IMarker类型接口
     */
    IMarker addMarker(int drawableId, float xOffset, float yOffset, Location location);

    /**
     * 为地图添加一个Marker点
     *
     * @param imgId    Marker的样式图片
     * @param location Marker点坐标
     */
    IMarker addMarker(int imgId, Location location);

    /**
     * 添加一个Polyline到地图上。
     *
     * @param location   由一系列坐标标点组成。
     * @param width      显示的宽度。
     * @param resId      显示线路的背景图。
     * @param transparency 透明度，从0到1。
     * @return Polyline返回一个此对象的实例
     */
    IPolyline addPolyline(int resId, float width, float transparency, List<Location> location);

    IPolyline addPolyline(int color, float width, List<Location> location);

    /**
     * Takes a whole drive path instead of a point list;
     * AliDataAdapter.transferAliLatLngs(IDrivePath) joins the step polylines of such a path in
     * order.
     */
    IPolyline addPolyline(int color, float width, IDrivePath path);

    Location getCenterLocation();

    /**
     * getMapLevel returns a float, so a fractional zoom can be reported, while setMapLevel and
     * animateCamera accept whole levels only.
     */
    float getMapLevel();

    void setMapLevel(int level);

    void getPOIByLocation(Location location, int radius, PoiSearch.OnSearchPoiListener listener);

    void getPOIByKeyWord(String keyword, String city, PoiSearch.OnSearchPoiListener listener);

    void calculateRoute(Location start, Location end, PlanRoute.OnMapCalculateRouteListener listener);

    void quaryDriveRoute(Location start, Location end, PlanRoute.OnMapQueryDriveRouteListener listener);

    /**
     * intervalMillis is in milliseconds; stopLocation is the matching call that ends it.
     */
    void startLocation(int intervalMillis, MapLocate.OnMapGetLocationListener listener);

    void stopLocation();

    Location convertCoordTpye(Location location, MapTool.CoordType type);

    /**
     * getLocationFromScreen and getScreenFromLoaction convert in opposite directions between
     * screen pixels and map coordinates.
     */
    Location getLocationFromScreen(Point point);

    Point getScreenFromLoaction(Location location);

    void animateCamera(Location location, int zoom, long duration);

    /**
     * The shorter animateCamera overloads drop duration, then zoom; the values used instead are
     * chosen by the implementation.
     */
    void animateCamera(Location location, int zoom);

    void animateCamera(Location location);

    Point getMapViewSize();

    void adjustRoute(int requestId, List<Location> routeToAdjust, int index, onAdjustRouteListener listener);

    void setRoadCondition(boolean open);

    boolean getRoadCondition();

    float calculateDistance(Location start, Location end);

    void removeAllMarker();

    void setGestureScaleByMapCenter(boolean enable, int x, int y);
}
