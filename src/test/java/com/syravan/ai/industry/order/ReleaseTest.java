/*
 * Tests publishing a repair order. One test picks a location on the map. After a drag, the marker
 * settles just above the view's centre, and the address field receives the centre's coordinates to
 * three decimals. The other test covers the release form: validation toasts in order, the urgency
 * dialog, and a map pick that keeps the device location. It then adds one camera photo and eight
 * gallery photos, hits the nine-photo limit, deletes one photo, and publishes. The API then
 * confirms the new order's fields, image count, and the compressed camera photo. `writeImage`,
 * `waitForMarker` and `drag` supply random images, the map once it has located the device, and
 * touch gestures.
 */
package com.syravan.ai.industry.order;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Point;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.syravan.ai.industry.R;
import com.syravan.ai.industry.ui.activity.HomeActivity;
import com.syravan.ai.industry.ui.activity.ReleaseActivity;
import com.syravan.ai.industry.ui.activity.SelectMapActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.text.DecimalFormat;
import java.time.Duration;
import java.util.Random;
import java.util.concurrent.Callable;

import javax.imageio.ImageIO;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ReleaseTest extends OrderTestCase {

    @Test
    public void pickALocationOnTheMap() {
        logIn(OWNER);
        ReleaseActivity release = start(ReleaseActivity.class);
        click(release, R.id.btn_select_address);
        SelectMapActivity select = next(SelectMapActivity.class);
        MapView mapView = select.findViewById(com.ixririo.mapclient.R.id.map);
        AMap map = waitForMarker(mapView);
        // the device stands at the gazetteer's first place, 31.2317,121.4752
        assertEquals(121.4752, map.getCameraPosition().target.longitude, 1e-6);
        // The finger moves 100 px left and 100 px up, which moves the map's centre away from the
        // device.
        drag(mapView, 200, 300, 100, 200);
        // once the map stops, the marker settles where the app aims it, just above the centre
        Point mark = new Point(mapView.getWidth() / 2, mapView.getHeight() / 2 - 60);
        LatLng under = map.getProjection().fromScreenLocation(mark);
        // Letting 300 ms of main-looper time pass lets the map stop and the marker settle.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals(under.latitude, map.getMapScreenMarkers().get(0).getPosition().latitude, 1e-9);
        assertEquals(under.longitude, map.getMapScreenMarkers().get(0).getPosition().longitude, 1e-9);
        // the point drawn at the map view's centre, under the pin
        LatLng centre = map.getProjection().fromScreenLocation(new Point(mapView.getWidth() / 2, mapView.getHeight() / 2));
        click(select, R.id.right_layout);
        assertTrue(select.isFinishing());
        // "#.000" keeps three decimals; for example, 31.2317 is formatted as 31.232.
        DecimalFormat df = new DecimalFormat("#.000");
        assertEquals(df.format(centre.latitude) + "," + df.format(centre.longitude), text(release, R.id.tv_address_value));
        // the map's centre, 100 px east and south of the device
        assertEquals("31.230,121.477", text(release, R.id.tv_address_value));
    }

    @Test
    public void publishAnOrder() throws Exception {
        logIn(OWNER);
        HomeActivity home = start(HomeActivity.class);
        tab(home, R.id.iv_tab_release);
        final ReleaseActivity release = next(ReleaseActivity.class);
        // With the form empty, the first check to fail is the one on the content field.
        click(release, R.id.btn_release);
        waitForToast("请输入事项内容");
        type(release, R.id.et_tag, "门锁坏了");
        type(release, R.id.et_name, "李女士");
        type(release, R.id.et_phone, "13800000002");
        type(release, R.id.et_address_value, "人民大道120号");
        type(release, R.id.et_describe, "防盗门锁芯卡住");
        click(release, R.id.btn_status);
        clickInDialog(R.id.btn_normal);
        assertEquals("一般", text(release, R.id.tv_status_value));
        click(release, R.id.btn_select_address);
        SelectMapActivity select = next(SelectMapActivity.class);
        // The pick is confirmed without moving the map, so the order keeps the device's latitude,
        // which is checked after publishing.
        waitForMarker((MapView) select.findViewById(com.ixririo.mapclient.R.id.map));
        click(select, R.id.right_layout);
        click(release, R.id.btn_release);
        // All the text is filled in now, so the next missing field is the photos.
        waitForToast("请选择图片");

        RecyclerView photos = release.findViewById(R.id.photoRecyclerView);
        // The photo list starts with a single row, the add tile at position 0.
        row(waitForRows(photos, 1), 0).performClick();
        clickInDialog(R.id.tv_take_photo);
        // No camera runs in the test, so the picture is written by hand to the `EXTRA_OUTPUT` uri
        // the app passes in.
        ShadowActivity.IntentForResult camera = shadowOf(release).getNextStartedActivityForResult();
        Uri output = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        File big = new File(RuntimeEnvironment.getApplication().getCacheDir(), "camera.jpg");
        // A 1200 px image of random pixels gives a large JPEG, so that compression later shrinks
        // it.
        writeImage(big, 1200);
        // the camera writes where the FileProvider's uri points: the cache folder's pick/
        Files.copy(big.toPath(), pickFile(release, output).toPath());
        // The camera result carries no data intent, because the picture is already at the output
        // uri.
        shadowOf(release).receiveResult(camera.intent, Activity.RESULT_OK, null);
        File small = new File(RuntimeEnvironment.getApplication().getCacheDir(), "gallery.jpg");
        writeImage(small, 100);
        // `count` is the number of rows including the add tile: two after the camera photo, and
        // ten after eight gallery picks, which means nine photos.
        for (int count = 2; count <= 9; count++) {
            row(waitForRows(photos, count), 0).performClick();
            clickInDialog(R.id.tv_select_photo);
            ShadowActivity.IntentForResult gallery = shadowOf(release).getNextStartedActivityForResult();
            assertEquals(Intent.ACTION_PICK, gallery.intent.getAction());
            // Keeps successive picks at least 2 ms apart.
            Thread.sleep(2);
            shadowOf(release).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(small)));
        }
        row(waitForRows(photos, 10), 0).performClick();
        waitForToast("最多上传9张");
        // Removing row 1 leaves the tile plus eight photos, so eight images are uploaded.
        row(photos, 1).findViewById(R.id.btn_delete).performClick();
        waitForRows(photos, 9);

        click(release, R.id.btn_release);
        waitForToast("发布成功");
        assertTrue(release.isFinishing());
        // The new order is number 5, after seeded orders 1 to 4.
        JsonObject order = call("GET", "repairs/show/5", token(OWNER), null).getAsJsonObject("data");
        assertEquals("门锁坏了", order.get("title").getAsString());
        assertEquals(31.2317, order.get("latitude").getAsDouble(), 1e-6);
        JsonArray images = order.getAsJsonArray("images");
        assertEquals(8, images.size());
        // the camera's picture, the first one added, compressed
        assertTrue(download(images.get(7).getAsJsonObject().get("url").getAsString()).length < big.length());
    }

    /**
     * The random generator is seeded with `side`, so each size always gives the same pixels;
     * random noise compresses poorly, which keeps the file large.
     */
    private static void writeImage(File file, int side) throws IOException {
        BufferedImage image = new BufferedImage(side, side, BufferedImage.TYPE_INT_RGB);
        Random random = new Random(side);
        for (int x = 0; x < side; x++) for (int y = 0; y < side; y++) image.setRGB(x, y, random.nextInt());
        ImageIO.write(image, "jpg", file);
    }

    /**
     * The map puts its marker at the device once it has located it, so an empty marker list means
     * the map is not ready.
     */
    private static AMap waitForMarker(MapView mapView) {
        final AMap map = mapView.getMap();
        waitFor("the marker at the device", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !map.getMapScreenMarkers().isEmpty();
            }
        });
        return map;
    }

    /**
     * Sends a down event, then five moves at 10 ms steps along a straight line, then an up event
     * at 60 ms; for (200,300) to (100,200), the third move lands at (140,240).
     */
    private static void drag(View view, float x0, float y0, float x1, float y1) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x0, y0, 0));
        for (int i = 1; i <= 5; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x0 + (x1 - x0) * i / 5, y0 + (y1 - y0) * i / 5, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, x1, y1, 0));
        idle();
    }
}
