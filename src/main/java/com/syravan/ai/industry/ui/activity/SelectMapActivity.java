/*
 * Lets the user pick a location on a map and reports it when done. initView puts MapClient's map
 * fragment into the container and sets load and camera-change listeners. Once the map loads,
 * getCurrentLocation locates the device, creates or moves a centre marker and moves the camera
 * there, and each finished camera change animates the marker. The right title-bar button posts the
 * map's centre on the EventBus and closes. isLoaded holds location lookups until the map loads,
 * and onDestroy stops locating and drops the fragment.
 */
package com.syravan.ai.industry.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.LinearInterpolator;

import butterknife.BindView;

import com.amap.api.maps.model.animation.TranslateAnimation;
import com.syravan.ai.industry.R;
import com.syravan.ai.industry.bean.BaseEvent;
import com.syravan.ai.industry.ui.activity.base.BaseActivity;
import com.syravan.ai.industry.utils.EventUtils;
import com.syravan.ai.industry.widget.GuideBar;
import com.ixririo.mapclient.Adapter.AliDataAdapter;
import com.ixririo.mapclient.AliUtils.AliMarker;
import com.ixririo.mapclient.IMap;
import com.ixririo.mapclient.MapClient;
import com.ixririo.mapclient.base.MapLocate;
import com.ixririo.mapclient.bean.Location;
import com.ixririo.mapclient.fragment.MapBaseFragment;

import org.greenrobot.eventbus.EventBus;

public class SelectMapActivity extends BaseActivity{

    @BindView(R.id.guideBar)
    GuideBar guideBar;
    /**
     * Hosts the map fragment. Its width and height give the screen centre used for the marker and
     * for gestures.
     */
    @BindView(R.id.content_container)
    View mapContainer;

    private MapBaseFragment mapFragment ;
    FragmentManager fm ;
    private AliMarker centerMark;
    /**
     * Only the load listener sets this; until then getCurrentLocation returns early, and the load
     * listener makes the first lookup itself.
     */
    boolean isLoaded = false;
    private final int DEFAULT_LEVEL = 16;
    private final int DEFAULT_TIME_MS = 500; //设置默认效果时间




    public static void show(Activity activity) {
        Intent intent = new Intent();
        intent.setClass(activity, SelectMapActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_list;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        guideBar.setOnCenterTitle("选择位置");
        guideBar.setOnRightTitle("完成");
        mapFragment = MapClient.getInstance().getMapFragment();
        mapFragment.setMapLoadedListener(new IMap.OnMapLoadedListener() {
            @Override
            public void onLoaded() {
                isLoaded = true;
                //设置手势触发以地图中心点还是手指触控点为中心
                mapFragment.setGestureScaleByMapCenter(true,mapContainer.getWidth()/ 2,mapContainer.getHeight()/2);
                getCurrentLocation();
            }
        });

        //设置地图拖动层级变化监听器
        mapFragment.setMapChangeListener(new IMap.OnMapChangeListener() {
            @Override
            public void onFinish(Location location) {
                // After each drag or zoom ends, the marker is animated with no listener.
                startAnimate(null);
            }

            @Override
            public void onChange(Location location) {

            }
        });
        fm = getSupportFragmentManager();
        // Both listeners are set before this commit, so the fragment has them when it is attached.
        fm.beginTransaction().replace(R.id.content_container, mapFragment).commit();
    }

    /**
     * listener goes to the marker's animation and may be null, as in the camera-change callback.
     */
    private void startAnimate(final com.amap.api.maps.model.animation.Animation.AnimationListener listener) {
        //根据屏幕坐标获取经纬度点
        Location markLocation = mapFragment.getLocationFromScreen(
                //这个选择mark底部的坐标
                new Point(mapContainer.getWidth() / 2, mapContainer.getHeight()/ 2 - 60)
        );
        // The animation runs only if a marker exists and both coordinates are above zero. So
        // nothing moves before the first location fix has created the marker.
        if (centerMark != null && markLocation != null && markLocation.latitude > 0 && markLocation.longitude > 0) {
            // The target is the screen point's Location converted to the map library's LatLng by
            // AliDataAdapter.
            com.amap.api.maps.model.animation.Animation animation = new TranslateAnimation(AliDataAdapter.transferAliLatLng(markLocation));
            //插值器
            animation.setInterpolator(new LinearInterpolator());
            //持续时间
            animation.setDuration(280);
            //覆盖物设置动画
            centerMark.setAnimation(animation,listener);
            //开始动画
            centerMark.startAnimation();
        }
    }

    @Override
    protected void initListener() {
        guideBar.setOnLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        //右侧完成
        guideBar.setOnRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //获取中心点的经纬度
                Location center = mapFragment.getCenterLocation();
                // Subscribers match REF_SELECTION_LOCATION and receive the camera centre, not the
                // marker's own position.
                BaseEvent baseEvent = new BaseEvent(EventUtils.REF_SELECTION_LOCATION,center);
                EventBus.getDefault().post(baseEvent);
                finish();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each return to the screen asks for a new fix, but only once the map has loaded.
        getCurrentLocation();

    }

    private void getCurrentLocation() {
        if (!isLoaded) return;
        //获取当前位置
        MapClient.getInstance().getLocateClient().startLocate(SelectMapActivity.this, 900L, new MapLocate.OnMapGetLocationListener() {
            @Override
            public void onGetLocation(int errorCode, Location location) {
                // Only results with error code 0 move the marker; any other code is ignored.
                if (errorCode == 0) {
                    if (location != null && mapFragment!= null) {
                        // The first fix inflates map_point and adds it as the marker; later fixes
                        // only move it, so this code makes one marker at most.
                        if (centerMark == null) {
                            View markerView = LayoutInflater.from(SelectMapActivity.this).inflate(R.layout.map_point,null);
                            centerMark = (AliMarker)mapFragment.addMarker(markerView,0.5f,0.967f,location,null);
                            centerMark.setToTop();
                        } else {
                            centerMark.setPosition(location);
                        }
                        //初始化移动
                        mapFragment.animateCamera(location,DEFAULT_LEVEL,DEFAULT_TIME_MS);
                        // After the camera move starts, the marker is placed at the container's
                        // centre pixel.
                        centerMark.setPositionByPixels(mapContainer.getWidth() / 2, mapContainer.getHeight() / 2);
                    }
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        // stopLocate is called only while a locate is still running.
        if(MapClient.getInstance().getLocateClient().isLocating) {
            MapClient.getInstance().getLocateClient().stopLocate();
        }
        mapFragment.stopLocation();
        // Once this is null, a late location callback fails its mapFragment check and does
        // nothing.
        mapFragment = null;
        super.onDestroy();
    }
}
