/*
 * Hosts an AMap TextureMapView in a fragment and carries out the IMap operations on it. Location
 * values are converted to and from AMap LatLng through AliDataAdapter, and AMap markers, polylines
 * and smooth-move markers are wrapped in the app's own types. onCreateView builds and configures
 * the map, and it must run before any method that reads mAmap or mapView. The lifecycle overrides
 * pass each fragment state change on to the map view. Map events return through the listener
 * interfaces this class implements and go, as wrapped objects, to the listeners kept in
 * MapBaseFragment. Searches, routing, distance, coordinate conversion and route correction each
 * use a new helper object per call.
 */
package com.ixririo.mapclient.fragment;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.Projection;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.maps.utils.overlay.SmoothMoveMarker;
import com.ixririo.mapclient.Adapter.AliDataAdapter;
import com.ixririo.mapclient.AliUtils.AliAdjustRouteUtils;
import com.ixririo.mapclient.AliUtils.AliLocation;
import com.ixririo.mapclient.AliUtils.AliMapTool;
import com.ixririo.mapclient.AliUtils.AliMarker;
import com.ixririo.mapclient.AliUtils.AliMoveMarker;
import com.ixririo.mapclient.AliUtils.AliPlanRoute;
import com.ixririo.mapclient.AliUtils.AliPoiSearch;
import com.ixririo.mapclient.AliUtils.AliPolyline;
import com.ixririo.mapclient.IMap;
import com.ixririo.mapclient.R;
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
 * The fragment registers itself as the map's listener for load, camera, marker click and info
 * window click events. Each callback reaches the matching base-class listener only when one is
 * set.
 */
public class AliTextureMapFragment extends MapBaseFragment implements
        AMap.OnMapLoadedListener,
        AMap.OnCameraChangeListener,
        AMap.OnMarkerClickListener,
        AMap.OnInfoWindowClickListener {
    /**
     * The map view gets its create call, save, resume, pause and destroy calls from this
     * fragment's lifecycle overrides.
     */
    private TextureMapView mapView;
    /**
     * Taken from mapView in onCreateView and null before that. Methods that check it for null then
     * return without doing anything.
     */
    private AMap mAmap;
    //定位工具类
    private AliLocation aliLocation;
    /**
     * Zoom applied once at the end of onCreateView. setMapLevel moves the camera but never changes
     * this field, because its parameter hides it.
     */
    private int level = 17;//地图放大尺寸

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_alimap_texture, container, false);
        mapView = view.findViewById(R.id.map);
        // The map view receives its create call and the saved state before getMap is used on the
        // next lines.
        mapView.onCreate(savedInstanceState);

        mAmap = mapView.getMap();
        mAmap.setMapType(AMap.MAP_TYPE_NORMAL);
        UiSettings uiSettings = mAmap.getUiSettings();

        uiSettings.setZoomControlsEnabled(true);//默认大小的缩放按钮
        uiSettings.setCompassEnabled(false);//指南针
        uiSettings.setScaleControlsEnabled(false);
        uiSettings.setTiltGesturesEnabled(false);//设置地图是否可以倾斜
        uiSettings.setRotateGesturesEnabled(false);//手势旋转

        //添加地图加载完成监听
        mAmap.setOnMapLoadedListener(this);
        //添加地图位置改变监听
        mAmap.setOnCameraChangeListener(this);
        //添加Marker点击事件监听
        if (null != onMarkerClickListener) {
            // Registered here only if a listener is already set when the view is built.
            // setMarkerClickListener registers any listener that arrives later.
            mAmap.setOnMarkerClickListener(this);
        }
        //添加Marker窗口点击事件监听
        if (null != onMarkerInfoWindowClickListener) {
            mAmap.setOnInfoWindowClickListener(this);
        }
        //设置infowindow
        mAmap.setInfoWindowAdapter(new AMap.InfoWindowAdapter() {
            @Override
            public View getInfoWindow(Marker marker) {
                // Custom windows are looked up by marker id. Markers added without an
                // onInfoWindowListener fall through to null.
                if (null != infoWindowListeners && null != marker && !TextUtils.isEmpty(marker.getId()) && infoWindowListeners.containsKey(marker.getId())) {
                    return infoWindowListeners.get(marker.getId()).getInfoWindow(new AliMarker(getActivity(), marker));
                }
                return null;
            }

            @Override
            public View getInfoContents(Marker marker) {
                // Returning null here as well as from getInfoWindow makes the map use its default
                // info window for that marker.
                return null;
            }
        });

        // Registered whether or not a touch listener is set. The field is read on every touch, so
        // a listener set later through setMapTouchListener takes effect without registering again.
        mAmap.setOnMapTouchListener(new AMap.OnMapTouchListener() {
            @Override
            public void onTouch(MotionEvent motionEvent) {
                if (null != onMapTouchListener) {
                    onMapTouchListener.onTouch(motionEvent);
                }
            }
        });
        // Without this camera move the map opens at its own default zoom instead of level.
        mAmap.moveCamera(CameraUpdateFactory.zoomTo(level));
        return view;
    }

    @Override
    public void setMarkerClickListener(IMap.OnMarkerClickListener markerClickListener) {
        super.setMarkerClickListener(markerClickListener);
        // Handles a listener set after onCreateView has run. Before the view exists only the field
        // is stored, and onCreateView registers it. Setting null later leaves the map registration
        // in place, and onMarkerClick then returns false.
        if (null != onMarkerClickListener && null != mAmap) {
            mAmap.setOnMarkerClickListener(this);
        }
    }

    @Override
    public void setMarkerInfoWindowClickListener(IMap.onMarkerInfoWindowClickListener markerInfoWindowClickListener) {
        super.setMarkerInfoWindowClickListener(markerInfoWindowClickListener);
        // Same late registration as for marker clicks. With a null listener, onInfoWindowClick
        // does nothing.
        if (null != onMarkerInfoWindowClickListener && null != mAmap) {
            mAmap.setOnInfoWindowClickListener(this);
        }
    }

    /**
     * 设置缩放是否以地图中心点缩放
     *
     * @param enable
     * @param x
     * @param y
     */
    @Override
    public void setGestureScaleByMapCenter(boolean enable, int x, int y) {
        // The center point is set whatever the value of enable, before the gesture setting
        // changes.
        mAmap.setPointToCenter(x, y);
        mAmap.getUiSettings().setGestureScaleByMapCenter(enable);
    }

    /**
     * 附近地址搜索
     *
     * @param center   --中心点
     * @param radius   -半径
     * @param listener
     */
    @Override
    public void getPOIByLocation(Location center, int radius, PoiSearch.OnSearchPoiListener listener) {
        new AliPoiSearch().searchPoiByLocation(getActivity(), center, radius, 20, listener);
    }

    /**
     * 关键字搜索
     *
     * @param keyWord
     * @param city
     * @param listener
     */
    @Override
    public void getPOIByKeyWord(final String keyWord, final String city, PoiSearch.OnSearchPoiListener listener) {
        new AliPoiSearch().searchPoiByKeyWord(getActivity(), keyWord, city, listener);
    }


    /**
     * 开始定位
     *
     * @param updateTime
     * @param locationListener
     */
    @Override
    public void startLocation(int updateTime, MapLocate.OnMapGetLocationListener locationListener) {
        // Any earlier locator is stopped first, so repeated calls keep only one location session
        // running. The old reference is then replaced.
        stopLocation();
        aliLocation = new AliLocation();
        aliLocation.startLocate(getActivity(), updateTime, locationListener);
    }

    /**
     * 结束定位
     */
    @Override
    public void stopLocation() {
        if (null != aliLocation) {
            aliLocation.stopLocate();
        }
    }

    /**
     * 移动相机
     */
    @Override
    public void animateCamera(Location center) {
        if (null != mAmap && null != center) {
            // Recenters without changing zoom, because the current camera zoom is passed back in.
            // At zoom 15.5 the camera stays at 15.5.
            CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngZoom(AliDataAdapter.transferAliLatLng(center), mAmap.getCameraPosition().zoom);
            mAmap.animateCamera(cameraUpdate);
        }
    }

    /**
     * 移动相机
     *
     * @param center
     * @param zoom
     */
    @Override
    public void animateCamera(Location center, int zoom) {
        if (null != mAmap && null != center) {
            CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngZoom(AliDataAdapter.transferAliLatLng(center), zoom);
            mAmap.animateCamera(cameraUpdate);
        }
    }

    @Override
    public void animateCamera(Location center, int zoom, long duration) {
        if (null != mAmap && null != center) {
            CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngZoom(AliDataAdapter.transferAliLatLng(center), zoom);
            // A duration of zero or less jumps at once. A positive duration animates over that
            // many milliseconds, with no completion callback.
            if (duration <= 0) {
                mAmap.moveCamera(cameraUpdate);
            } else {
                mAmap.animateCamera(cameraUpdate, duration, null);
            }
        }
    }

    /**
     * 定位附近资源
     *
     * @param locations
     */
    @Override
    public void setLatLngBounds(List<Location> locations) {
        // Passes isAnim false and 100 pixels of padding, which in turn passes duration 0, so this
        // call always ends in moveCamera.
        setLatLngBounds(locations, false, 100);
    }

    @Override
    public void setLatLngBounds(List<Location> locations, boolean isAnim, int padding) {
        // Animation is tied to isAnim: true animates over 250 ms, false jumps.
        setLatLngBounds(locations, isAnim, padding, isAnim ? 250L : 0L);
    }

    @Override
    public void setLatLngBounds(List<Location> locations, boolean isAnim, int padding, long duration) {
        if (null != mAmap && null != locations && locations.size() > 0) {
            // A single point would give a bounds with no span, so the camera recenters at the
            // current zoom instead. This path ignores isAnim, padding and duration and always
            // animates.
            if (locations.size() == 1) {
                animateCamera(locations.get(0));
            } else {
                // The builder grows to the smallest box that holds every point, and
                // newLatLngBounds fits that box inside the view less padding pixels on each side.
                // For (30.0, 120.0) and (30.1, 120.2), the box spans 0.1 degrees of latitude by
                // 0.2 degrees of longitude.
                List<LatLng> latLngs = AliDataAdapter.transferAliLatLngs(locations);
                LatLngBounds.Builder latLngBounds = LatLngBounds.builder();
                for (LatLng point : latLngs) {
                    latLngBounds.include(point);
                }
                latLngBounds.build();

                CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngBounds(latLngBounds.build(), padding);
                // Animates only when both isAnim is set and duration is positive; otherwise it jumps.
                if (isAnim && duration > 0) {
                    mAmap.animateCamera(cameraUpdate, duration, null);
                } else {
                    mAmap.moveCamera(cameraUpdate);
                }
            }
        }
    }

    @Override
    public void setLatLngBounds(List<Location> locations, boolean isAnim, int left, int top, int right, int bottom, long duration) {
        if (null != mAmap && null != locations && locations.size() > 0) {
            // Same single-point rule as the overload above, which likewise ignores isAnim, the
            // four insets and duration.
            if (locations.size() == 1) {
                animateCamera(locations.get(0));
            } else {
                List<LatLng> latLngs = AliDataAdapter.transferAliLatLngs(locations);
                LatLngBounds.Builder latLngBounds = LatLngBounds.builder();
                for (LatLng point : latLngs) {
                    latLngBounds.include(point);
                }
                latLngBounds.build();
                // Each side gets its own pixel inset. A bottom of 300 keeps the points above the
                // lower 300 pixels of the view.
                CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngBoundsRect(latLngBounds.build(), left, top, right, bottom);
                if (isAnim && duration > 0) {
                    mAmap.animateCamera(cameraUpdate, duration, null);
                } else {
                    mAmap.moveCamera(cameraUpdate);
                }
            }
        }
    }

    /**
     * 获取中心点坐标
     *
     * @return
     */
    @Override
    public Location getCenterLocation() {
        // Built from the camera position, not from the projection.
        return AliDataAdapter.transferCameraPosition(mAmap.getCameraPosition());
    }

    /**
     * 获取地图宽高
     *
     * @return
     */
    @Override
    public Point getMapViewSize() {
        // The view's laid-out size in pixels. Before layout, Android reports 0 for both.
        return new Point(mapView.getWidth(), mapView.getHeight());
    }

    @Override
    public Location getLocationFromScreen(Point point) {
        Projection projection = mAmap.getProjection();
        // Returns null for a null point or when no projection is available. The mapping depends on
        // the current camera, so the same pixel gives a different Location after the map moves.
        if (null != point && null != projection) {
            return AliDataAdapter.transferLocation(projection.fromScreenLocation(point));
        }
        return null;
    }

    /**
     * 坐标转换为屏幕点
     *
     * @param location
     * @return
     */
    @Override
    public Point getScreenFromLoaction(Location location) {
        Projection projection = mAmap.getProjection();
        // Reverse of getLocationFromScreen, with the same null result for a null location or
        // projection.
        if (null != location && null != projection) {
            return projection.toScreenLocation(AliDataAdapter.transferAliLatLng(location));
        }
        return null;
    }

    /**
     * 设置屏幕中间固定的Marker
     *
     * @param res
     * @param location
     */
    @Override
    public IMarker setCenterMarkerPixels(int res, Location location) {
        // Returns null before the map and its view exist.
        if (null != mAmap && null != mapView) {
            MarkerOptions markerOptions = new MarkerOptions();
            // An anchor of (0.5, 1.0) places the icon's bottom middle on the point, so the tip of
            // a pin marks it.
            markerOptions.anchor(0.5f, 1.0f);
            if (null != location) {
                markerOptions.position(null == location ? new LatLng(0, 0) : AliDataAdapter.transferAliLatLng(location));
            }
            markerOptions.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), res)));
            Marker marker = mAmap.addMarker(markerOptions);
            if (null != location) {
                marker.setTitle(location.name);
            }
            // Pins the marker to the screen point at half the view's width and height, for example
            // (540, 960) on a 1080 by 1920 view. The marker stays there while the map moves under
            // it, and this replaces any position set from location above.
            marker.setPositionByPixels(mapView.getWidth() / 2, mapView.getHeight() / 2);
            marker.setVisible(true);
            return new AliMarker(getActivity(), marker);
        }
        return null;
    }

    /**
     * 路线规划
     *
     * @param startLocation
     * @param endLocation
     * @param onMapCalculateRouteListener
     */
    @Override
    public void calculateRoute(Location startLocation, Location endLocation, PlanRoute.OnMapCalculateRouteListener onMapCalculateRouteListener) {
        new AliPlanRoute().calculateRoute(getActivity(), startLocation, endLocation, onMapCalculateRouteListener);
    }

    /**
     * 计算两个坐标点距离
     *
     * @param location1
     * @param location2
     */
    @Override
    public float calculateDistance(Location location1, Location location2) {
        return new AliMapTool().calculateDistance(location1, location2);
    }

    /**
     * 驾车路线规划
     *
     * @param startLocation
     * @param endLocation
     */
    @Override
    public void quaryDriveRoute(Location startLocation, Location endLocation, PlanRoute.OnMapQueryDriveRouteListener onMapQueryDriveRouteListener) {
        new AliPlanRoute().queryDriveRoute(getActivity(), startLocation, endLocation, onMapQueryDriveRouteListener);
    }

    /**
     * Marker覆盖物
     *
     * @param res
     * @param location
     * @return
     */
    @Override
    public IMarker addMarker(int res, Location location) {
        // Uses a bottom-center anchor and no info window listener.
        return addMarker(res, 0.5f, 1.0f, location);
    }

    /**
     * 添加覆盖物
     *
     * @param res
     * @param anchorU
     * @param anchorV
     * @param location
     * @return
     */
    @Override
    public IMarker addMarker(int res, float anchorU, float anchorV, Location location) {
        return addMarker(res, anchorU, anchorV, location, null);
    }

    /*
     * Marker覆盖物
     *
     * @param res            Marker覆盖物图片
     * @param anchorU        Marker覆盖物锚点的横向位置 值：(0,1)
     * @param anchorV        Marker覆盖物锚点的纵向位置 值：(0,1)
     * @param location       Marker覆盖物展示的位置
     * @param listener       Marker覆盖物的InfoWindow监听，可以为空
     */
    @Override
    public IMarker addMarker(int res, float anchorU, float anchorV, Location location, IMap.onInfoWindowListener listener) {
        // location must not be null, because both its coordinates and its name are read.
        MarkerOptions markerOptions = new MarkerOptions()
                .position(AliDataAdapter.transferAliLatLng(location))
                .anchor(anchorU, anchorV)
                .draggable(false);
        // A resource id of 0 or less keeps the map's default marker icon.
        if (res > 0) {
            markerOptions.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), res)));
        }
        Marker marker = mAmap.addMarker(markerOptions);
        // Without a listener the marker is returned at once, so it gets no title and no open
        // window even when location.name is set. With a listener, the listener is stored under the
        // marker id, where getInfoWindow in onCreateView looks it up.
        if (null == listener) {
            return new AliMarker(getActivity(), marker);
        } else {
            this.infoWindowListeners.put(marker.getId(), listener);
        }
        // The window opens right away only for a named location. A null or empty name leaves it
        // closed.
        if (!TextUtils.isEmpty(location.name)) {
            marker.setTitle(location.name);
            marker.showInfoWindow();
        }
        return new AliMarker(getActivity(), marker);
    }

    @Override
    public IMarker addMarker(View markerView, float anchorU, float anchorV, Location location, IMap.onInfoWindowListener listener) {
        MarkerOptions markerOptions = new MarkerOptions()
                .position(AliDataAdapter.transferAliLatLng(location))
                .anchor(anchorU, anchorV)
                .draggable(false);
        // A null view keeps the default icon. Otherwise the view is drawn into the icon at this
        // moment, so later changes to the view do not appear on the marker.
        if (null != markerView) {
            markerOptions.icon(BitmapDescriptorFactory.fromView(markerView));
        }
        Marker marker = mAmap.addMarker(markerOptions);
        // Follows the same listener, title and window steps as the resource-id overload.
        if (null == listener) {
            return new AliMarker(getActivity(), marker);
        } else {
            this.infoWindowListeners.put(marker.getId(), listener);
        }
        if (!TextUtils.isEmpty(location.name)) {
            marker.setTitle(location.name);
            marker.showInfoWindow();
        }
        return new AliMarker(getActivity(), marker);
    }


    /**
     * 移除所有覆盖物
     */
    @Override
    public void removeAllMarker() {
        // AMap.clear removes every overlay on the map, so polylines and move markers added here
        // are removed too, not only markers.
        mAmap.clear();
    }


    /**
     * 坐标系转换
     *
     * @param location
     * @param coordType
     * @return
     */
    @Override
    public Location convertCoordTpye(Location location, MapTool.CoordType coordType) {
        return new AliMapTool().convertCoordType(getActivity(), location, coordType);
    }

    /**
     * 轨迹纠偏
     *
     * @param requestId             请求id，回调时原样返回
     * @param vehicleLocations      要进行的轨迹纠偏的点
     * @param processLimitCount
     * @param onAdjustRouteListener
     */
    @Override
    public void adjustRoute(int requestId, List<Location> vehicleLocations, int processLimitCount, IMap.onAdjustRouteListener onAdjustRouteListener) {
        new AliAdjustRouteUtils(getActivity()).onAdjustRoute(requestId, vehicleLocations, processLimitCount, onAdjustRouteListener);
    }

    /**
     * 画线
     *
     * @param color    画笔颜色
     * @param width    画笔宽度（取值大于0）
     * @param vertexes 线路点
     */
    @Override
    public IPolyline addPolyline(int color, float width, List<Location> vertexes) {
        PolylineOptions polyline = new PolylineOptions().useGradient(true).width(width).color(color);
        polyline.addAll(AliDataAdapter.transferAliLatLngs(vertexes));
        return new AliPolyline(getActivity(), mAmap.addPolyline(polyline));
    }

    /**
     * 画线
     *
     * @param color    画笔颜色
     * @param width    画笔宽度（取值大于0）
     * @param drivePath
     */
    @Override
    public IPolyline addPolyline(int color, float width, IDrivePath drivePath) {
        // Same as the list overload, but the points come from the drive path through
        // AliDataAdapter.
        PolylineOptions polyline = new PolylineOptions().useGradient(true).width(width).color(color);
        polyline.addAll(AliDataAdapter.transferAliLatLngs(drivePath));
        return new AliPolyline(getActivity(), mAmap.addPolyline(polyline));
    }

    /**
     * 画线
     *
     * @param resBitmap   指定显示线路的背景图
     * @param width       设置线路的宽度
     * @param transparent 设置polyline的透明度从0到1
     * @param vertexes    需要显示的线路的坐标
     */
    @Override
    public IPolyline addPolyline(int resBitmap, float width, float transparent, List<Location> vertexes) {
        PolylineOptions polyline = new PolylineOptions().useGradient(true).transparency(transparent).width(width);
        // A texture is set only for a positive resource id. With 0, this overload sets neither a
        // texture nor a color.
        if (resBitmap > 0) {
            polyline.setCustomTexture(BitmapDescriptorFactory.fromResource(resBitmap));
        }
        polyline.addAll(AliDataAdapter.transferAliLatLngs(vertexes));
        return new AliPolyline(getActivity(), mAmap.addPolyline(polyline));
    }

    /**
     * 绘制Marker平滑移动效果
     *
     * @param res
     * @param vertexes
     * @param totalDuration
     * @param onMoveListener
     * @return
     */
    @Override
    public IMoveMarker addMoveMark(int res, List<Location> vertexes, int totalDuration, IMap.onMoveListener onMoveListener) {
        // Each call creates a new SmoothMoveMarker on this map. The three overloads differ only in
        // how the icon is given (resource id, bitmap or view), and each sets the points last,
        // after the icon, duration and listener.
        SmoothMoveMarker smoothMarker = new SmoothMoveMarker(mAmap);
        AliMoveMarker aliMoveMarker = new AliMoveMarker(getActivity(), smoothMarker);
        aliMoveMarker.setIcon(res);
        aliMoveMarker.setTotalDuration(totalDuration);
        aliMoveMarker.setMoveListener(onMoveListener);
        aliMoveMarker.setPoints(vertexes);
        return aliMoveMarker;
    }

    /**
     * 绘制Marker平滑移动效果
     *
     * @param bitmap
     * @param vertexes
     * @param totalDuration
     * @param onMoveListener
     * @return
     */
    @Override
    public IMoveMarker addMoveMark(Bitmap bitmap, List<Location> vertexes, int totalDuration, onMoveListener onMoveListener) {
        SmoothMoveMarker smoothMarker = new SmoothMoveMarker(mAmap);
        AliMoveMarker aliMoveMarker = new AliMoveMarker(getActivity(), smoothMarker);
        aliMoveMarker.setBitmap(bitmap);
        aliMoveMarker.setTotalDuration(totalDuration);
        aliMoveMarker.setMoveListener(onMoveListener);
        aliMoveMarker.setPoints(vertexes);
        return aliMoveMarker;
    }

    /**
     * 绘制Marker平滑移动效果
     *
     * @param markView
     * @param vertexes
     * @param totalDuration
     * @param onMoveListener
     * @return
     */
    @Override
    public IMoveMarker addMoveMark(View markView, List<Location> vertexes, int totalDuration, onMoveListener onMoveListener) {
        SmoothMoveMarker smoothMarker = new SmoothMoveMarker(mAmap);
        AliMoveMarker aliMoveMarker = new AliMoveMarker(getActivity(), smoothMarker);
        aliMoveMarker.setView(markView);
        aliMoveMarker.setTotalDuration(totalDuration);
        aliMoveMarker.setMoveListener(onMoveListener);
        aliMoveMarker.setPoints(vertexes);
        return aliMoveMarker;
    }

    /**
     * 设置地图级别
     *
     * @param level
     */
    @Override
    public void setMapLevel(int level) {
        // Only levels 3 to 21 are applied, so 2 or 22 is dropped with no error. The change happens
        // at once, with no animation.
        if (null != mAmap && level > 2 && level < 22) {
            mAmap.moveCamera(CameraUpdateFactory.zoomTo(level));
        }
    }

    /**
     * 获取当前地图级别
     *
     * @return
     */
    @Override
    public float getMapLevel() {
        // A float, since pinch gestures can leave a fractional zoom such as 16.4.
        return mAmap.getCameraPosition().zoom;
    }

    /**
     * 设置是否显示实时路况
     */
    @Override
    public void setRoadCondition(boolean isShow) {
        mAmap.setTrafficEnabled(isShow);
    }

    /**
     * 获取实时路况是否打开
     */
    @Override
    public boolean getRoadCondition() {
        return mAmap.isTrafficEnabled();
    }

    /**
     * 未实现，始终返回0
     *
     * @param route
     * @param architectureRoutesId
     * @param onlyBestRoutesId
     */
    @Override
    public int setMarkRoute(Route route, int architectureRoutesId, int onlyBestRoutesId) {
        return 0;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Lets the map view write its own state into the same bundle that onCreateView later
        // passes back to it.
        mapView.onSaveInstanceState(outState);
    }

    @Override
    public void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    public void onDestroyView() {
        // super clears the info window listeners first. The map view is then destroyed, and
        // location updates are stopped so they do not outlive the view.
        super.onDestroyView();
        mapView.onDestroy();
        if (null != aliLocation) {
            aliLocation.stopLocate();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        mapView.onPause();


    }

    /**
     * 地图加载完成的回调
     */
    @Override
    public void onMapLoaded() {
        if (null != onMapLoadedListener) {
            onMapLoadedListener.onLoaded();
        }
    }

    /**
     * 地图变化的触发的方法
     *
     * @param cameraPosition
     */
    @Override
    public void onCameraChange(CameraPosition cameraPosition) {
        // Called repeatedly while the camera moves, each time with the position converted to a
        // Location. onCameraChangeFinish reports the final position.
        if (null != onMapChangeListener) {
            onMapChangeListener.onChange(AliDataAdapter.transferCameraPosition(cameraPosition));
        }
    }

    /**
     * 地图变化完成时触发的方法
     *
     * @param cameraPosition
     */
    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {
        if (null != onMapChangeListener) {
            onMapChangeListener.onFinish(AliDataAdapter.transferCameraPosition(cameraPosition));
        }
    }

    /**
     * 点击Marker触发的方法
     *
     * @param marker
     * @return
     */
    @Override
    public boolean onMarkerClick(Marker marker) {
        if (null != onMarkerClickListener) {
            // The listener's result goes back to the map: true marks the click as handled, and
            // false leaves it to the map's default handling. Default handling also applies when no
            // listener is set.
            return onMarkerClickListener.onMarkerClick(new AliMarker(getActivity(), marker));
        }
        return false;
    }

    /**
     * 点击 infoWindow 窗口触发方法
     *
     * @param marker
     */
    @Override
    public void onInfoWindowClick(Marker marker) {
        if (null != onMarkerInfoWindowClickListener) {
            onMarkerInfoWindowClickListener.onClickInfoWindow(new AliMarker(getActivity(), marker));
        }
    }
}
