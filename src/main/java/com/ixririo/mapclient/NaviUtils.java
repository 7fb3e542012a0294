package com.ixririo.mapclient;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.Toast;

import com.ixririo.mapclient.bean.Location;

/**
 * 一些调用别的地图到指定位置的工具类。
 */
public class NaviUtils {

    /**
     * Query parameters are appended one by one: poiname only when non-empty, and lat, lon, dev and
     * style only when both coordinates are present, so lat "39.9", lon "116.4" gives
     * ...sourceApplication=X&lat=39.9&lon=116.4&dev=0&style=2.
     */
    private static void goToNaviActivity(Context context, String sourceApplication, String poiname, String lat, String lon, String dev, String style) {

        StringBuffer stringBuffer = new StringBuffer("androidamap://navi?sourceApplication=")
                .append(sourceApplication);

        if (!TextUtils.isEmpty(poiname)) {
            stringBuffer.append("&poiname=").append(poiname);
        }
        if (!TextUtils.isEmpty(lat) && !TextUtils.isEmpty(lon)) {
            stringBuffer.append("&lat=").append(lat)
                    .append("&lon=").append(lon)
                    .append("&dev=").append(dev)
                    .append("&style=").append(style);
        }

        Intent mapIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(stringBuffer.toString()));
        // setPackage sends the intent to that one app with no chooser, so the install check in the
        // public overloads must come first or startActivity cannot find a target.
        mapIntent.setPackage("com.autonavi.minimap");
        context.startActivity(mapIntent);
    }

    public static void goToNaviActivity(Context context, Location location) {
        if (isInstallByRead(context, "com.autonavi.minimap")) {
            // poiname is null, so it is left out of the URI, and the coordinates become text
            // through String.valueOf.
            goToNaviActivity(context, context.getString(R.string.app_name), null, String.valueOf(location.latitude), String.valueOf(location.longitude), "0", "2");
        } else {
            Toast.makeText(context, "未安装高德地图客户端", Toast.LENGTH_SHORT).show();
        }
    }

    public static void goToNaviActivity(Context context) {
        if (isInstallByRead(context, "com.autonavi.minimap")) {
            // With null coordinates the whole coordinate block is skipped, so the dev and style
            // values passed here never reach the URI.
            goToNaviActivity(context, context.getString(R.string.app_name), null, null, null, "1", "2");
        } else {
            Toast.makeText(context, "未安装高德地图客户端", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * 启动百度地图 导航界面
     * <p>
     * scheme = "bdapp";
     * Host = "map";
     * Path = "/direction";
     * 查询参数：
     * destination 必选参数 唯一 可选字段type
     * 用intent 跳转百度地图的启动方式
     */
    public static void startBaiduMap(Context context, Location location) {
        Intent intent = null;
        try {
            // Intent.getIntent parses the intent: form; the part after #Intent; sets the data
            // scheme and target package, and a parse exception is caught and leaves intent null.
            intent = Intent.getIntent("intent://map/direction?" +
                    "destination=" + "latlng:" + String.valueOf(location.latitude) + "," + String.valueOf(location.longitude) + "|" + "name:" +
                    //根据实际坐标添加name和addr后 导航也还是会按照坐标进行 但信息窗口的标题会有名称显示
                    "&" +
                    "origin=" + "我的位置" +
                    "&mode=driving" + "?" +
                    "ion=" + "我的位置" +
                    "&referer=" + "ExampleCorp|ExampleApp" + "#Intent;" +
                    "scheme=bdapp;" +
                    "package=com.baidu.BaiduMap;" +
                    "end");
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The install check runs after the intent is built, so parsing happens even when the app
        // is missing.
        if (isInstallByRead(context, "com.baidu.BaiduMap")) {
            context.startActivity(intent);
        } else {
            Toast.makeText(context, "未安装百度地图客户端", Toast.LENGTH_SHORT).show();
        }

    }


    /**
     * 检查对应包名是否已经安装到手机
     */
    public static boolean isInstallByRead(Context context, String packageName) {
        // Asks the PackageManager; the package must be listed under <queries> in the manifest to
        // be visible from Android 11 on.
        try {
            // Flag 0 asks for no extra package details, because only whether the lookup succeeds
            // matters.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
