/*
 * Gets one-shot and periodic device locations through AMap location clients and turns each fix
 * into an app Location plus an error code. Two separate clients are held, one per mode, so a
 * single fix and continuous updates can run at once. Starting a mode again destroys that mode's
 * earlier client before creating the new one. The inherited isLocating flag is set on start and
 * cleared on every callback and on stop, and both modes share it.
 */
package com.ixririo.mapclient.AliUtils;

import android.content.Context;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.ixririo.mapclient.Adapter.AliDataAdapter;
import com.ixririo.mapclient.base.MapLocate;
import com.ixririo.mapclient.bean.Location;

public class AliLocation extends MapLocate {
    private AMapLocationClient mLocationClient;

    @Override
    public void startSingleLocate(Context context, final OnMapGetLocationListener locationListener) {
        // The old client is stopped and destroyed before being replaced, so only the new client
        // keeps reporting to a listener.
        if (mLocationClient != null) {
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();
        }
        mLocationClient = new AMapLocationClient(context);
        mLocationClient.setLocationListener(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation amapLocation) {
                Location location = null;
                // An error code of 0 means a usable fix; any other code is still forwarded, with a
                // null location.
                if (amapLocation != null && amapLocation.getErrorCode() == 0) {
                    location = AliDataAdapter.transferLocation(amapLocation);
                }
                if (locationListener != null)
                    locationListener.onGetLocation(amapLocation == null ? -99 : amapLocation.getErrorCode(), location);

                isLocating = false;
            }
        });
        AMapLocationClientOption option = new AMapLocationClientOption();
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        // One fix in high-accuracy mode, with the address filled in.
        option.setOnceLocation(true);
        option.setNeedAddress(true);
        mLocationClient.setLocationOption(option);
        mLocationClient.startLocation();
        isLocating = true;
    }

    private AMapLocationClient mLocationClientMore;

    @Override
    protected void startMultLocate(Context context, long milis, final OnMapGetLocationListener locationListener) {
        if (mLocationClientMore != null) {
            mLocationClientMore.stopLocation();
            mLocationClientMore.onDestroy();
        }
        mLocationClientMore = new AMapLocationClient(context);
        mLocationClientMore.setLocationListener(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation amapLocation) {
                Location location = null;
                if (amapLocation != null && amapLocation.getErrorCode() == 0) {
                    location = AliDataAdapter.transferLocation(amapLocation);
                }
                if (locationListener != null)
                    locationListener.onGetLocation(amapLocation == null ? -99 : amapLocation.getErrorCode(), location);

                // The flag is cleared on every callback, so in periodic mode it turns false after
                // the first fix while updates continue.
                isLocating = false;
            }
        });
        AMapLocationClientOption option = new AMapLocationClientOption();
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        option.setNeedAddress(true);
        option.setOnceLocation(false);
        // milis is the time between updates, in milliseconds, as AMapLocationClientOption expects.
        option.setInterval(milis);
        mLocationClientMore.setLocationOption(option);
        mLocationClientMore.startLocation();
        isLocating = true;
    }


    @Override
    public void stopLocate() {
        if (mLocationClient != null) {
            mLocationClient.stopLocation();//停止定位后，本地定位服务并不会被销毁
            mLocationClient.onDestroy();
            mLocationClient = null;
            isLocating = false;
        }
        if (mLocationClientMore != null) {
            mLocationClientMore.stopLocation();//停止定位后，本地定位服务并不会被销毁
            mLocationClientMore.onDestroy();
            mLocationClientMore = null;
            isLocating = false;
        }
    }
}
