/*
 * Tests the home screen's order hall and the order detail opened from it. The first test publishes
 * fifteen orders and checks several things: newest-first order, the distance text, loading a
 * second page on scroll, and a pull-to-refresh that reloads only the first page. The second test
 * closes both seeded open orders, then takes the network down in two ways: an interceptor throws
 * on every request, and Android reports no active connection. It restores both before reloading.
 * The third test walks the detail screen: its fields, image preview, navigation dialog, collecting
 * twice, and reporting.
 */
package com.syravan.ai.industry.order;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.ixririo.libs.httpclient.HttpClient;
import com.luck.picture.lib.entity.LocalMedia;
import com.syravan.ai.industry.Constants;
import com.syravan.ai.industry.R;
import com.syravan.ai.industry.bean.RepairOrder;
import com.syravan.ai.industry.pictureSelector.MyPictureExternalPreviewActivity;
import com.syravan.ai.industry.ui.activity.HomeActivity;
import com.syravan.ai.industry.ui.activity.OrderDetailActivity;
import com.syravan.ai.industry.ui.activity.ReportActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.net.UnknownHostException;
import java.util.List;

import okhttp3.Interceptor;
import okhttp3.Response;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class OrderHallTest extends OrderTestCase {

    /**
     * The test thread writes this flag and the interceptor reads it, and the interceptor can run
     * on the HTTP client's threads.
     */
    private static volatile boolean offline;

    /**
     * An order 李女士 publishes where the device stands.
     */
    private static void newOrder(String title) throws IOException {
        // The coordinates are the device's own location, so each new order appears under one
        // kilometre away.
        call("POST", "repairs/store", token(OWNER), "{\"title\":\"" + title + "\",\"mobile\":\"13800000002\",\"contacts\":\"李女士\","
                + "\"latitude\":\"31.2317\",\"longitude\":\"121.4752\",\"address\":\"人民大道\",\"urgent\":\"一般\",\"description\":\"问题\"}");
    }

    @Test
    public void theHallListsOpenOrdersWithTheirDistancePullsAndPages() throws Exception {
        logIn(SHOP);
        // Fifteen new orders fill the first page, which pushes the two seeded open orders onto the
        // next page.
        for (int i = 1; i <= 15; i++) newOrder("订单" + i);
        HomeActivity home = start(HomeActivity.class);
        tab(home, R.id.iv_tab_receive);
        RecyclerView list = waitForRows((RecyclerView) home.findViewById(R.id.my_recycler_view), 15);
        // newest first; the new orders stand at the device
        assertEquals("订单15", text(row(list, 0), R.id.tv_title));
        assertEquals("<1km", text(row(list, 0), R.id.tv_mils));

        // Scrolling to the end of the first page loads the next one: 15 new orders plus seeded
        // orders 1 and 2 make 17 rows.
        list.smoothScrollToPosition(14);
        waitForRows(list, 17);
        // Scrolling on to row 16 makes sure it is laid out, so its views can be read.
        list.scrollToPosition(16);
        waitForRows(list, 17);
        assertEquals("空调不制冷", text(row(list, 16), R.id.tv_title));
        // The urge icon shows on this order because it is the urgent one; the detail test reads it
        // as "急".
        assertEquals(View.VISIBLE, row(list, 16).findViewById(R.id.iv_urge).getVisibility());
        // in Hangzhou, seen from Shanghai
        assertTrue(text(row(list, 16), R.id.tv_mils).matches("1[67]\\d\\.\\dkm"));

        newOrder("新订单");
        // A refresh reloads only the first page, so the list drops back to 15 rows with the newest
        // order at the top. The check reads the adapter's data rather than a row view.
        pull((SwipeRefreshLayout) home.findViewById(R.id.refreshLayout));
        waitForRows(list, 15);
        assertEquals("新订单", ((RepairOrder) item(list, 0)).title);
    }

    @Test
    public void theHallShowsNoNetworkThenNoOrders() throws Exception {
        logIn(SHOP);
        // With orders 1 and 2 closed, the hall has nothing to list, so after reconnecting it shows
        // its empty view rather than rows.
        call("POST", "repairs/close/1", token(OWNER), null);
        call("POST", "repairs/close/2", token(OWNER), null);
        // the network is down: the server's name does not resolve and Android reports no connection
        HttpClient.getInstance().addInterceptors(new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                // UnknownHostException is what a failed name lookup throws, so the app sees it as
                // having no network.
                if (offline) throw new UnknownHostException("no network");
                return chain.proceed(chain.request());
            }
        }).initialize();
        offline = true;
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // The real network info is kept here so it can be put back once the outage ends.
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(null);
        HomeActivity home = start(HomeActivity.class);
        tab(home, R.id.iv_tab_receive);
        // The error view shows first; a reload while still offline then gives the
        // connection-failure toast.
        waitForShown(home, R.id.badView);
        click(home, R.id.btn_reload);
        waitForToast("网络连接失败，请检查网络设置");

        // Both sides of the outage are undone before the next reload.
        offline = false;
        shadowOf(connectivity).setActiveNetworkInfo(network);
        click(home, R.id.btn_reload);
        waitForShown(home, R.id.noneView);
    }

    @Test
    @SuppressWarnings("unchecked")
    public void anOrdersDetailShowsItsDataPreviewsNavigatesCollectsAndReports() throws Exception {
        logIn(SHOP);
        HomeActivity home = start(HomeActivity.class);
        tab(home, R.id.iv_tab_receive);
        // Row 1 of the two seeded open orders is the urgent one that lies in another city.
        row(waitForRows((RecyclerView) home.findViewById(R.id.my_recycler_view), 2), 1).performClick();
        OrderDetailActivity detail = next(OrderDetailActivity.class);
        assertEquals("空调不制冷", text(detail, R.id.tv_title));
        assertEquals("急", text(detail, R.id.tv_status));
        assertEquals("格力挂机，开机后只吹自然风。", text(detail, R.id.tv_content));
        assertTrue(text(detail, R.id.tv_distance).matches("1[67]\\d\\.\\dkm"));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.btn_receive).getVisibility());
        // the contacts show only to the shop the owner picks
        assertEquals(View.GONE, detail.findViewById(R.id.contactsView).getVisibility());

        row(waitForRows((RecyclerView) detail.findViewById(R.id.my_recycler_view), 1), 0).performClick();
        MyPictureExternalPreviewActivity preview = next(MyPictureExternalPreviewActivity.class);
        List<LocalMedia> shown = (List<LocalMedia>) preview.getIntent().getSerializableExtra("previewSelectList");
        // The preview gets the full address, made of `Constants.hostImage` followed by the stored
        // relative path.
        assertEquals(Constants.hostImage + "seed/photo.png", shown.get(0).getPath());

        click(detail, R.id.btn_nav);
        clickInDialog(R.id.btn_sure);
        // No map client is installed on the test device, so confirming navigation only shows the
        // not-installed toast.
        waitForToast("未安装高德地图客户端");

        click(detail, R.id.right_layout);
        clickInPopup(R.id.btn_collect);
        waitForToast("收藏成功");
        // Collecting the same order a second time gets a different toast from the first.
        click(detail, R.id.right_layout);
        clickInPopup(R.id.btn_collect);
        waitForToast("已经收藏过了");

        click(detail, R.id.right_layout);
        clickInPopup(R.id.btn_report);
        ReportActivity report = next(ReportActivity.class);
        type(report, R.id.et_content, "虚假信息");
        click(report, R.id.btn_commit);
        waitForToast("举报成功！");
        // A successful report closes the report screen.
        assertTrue(report.isFinishing());
    }
}
