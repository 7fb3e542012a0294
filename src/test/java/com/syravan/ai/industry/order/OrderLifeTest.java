/*
 * Drives a repair order through its life across several users. Each step switches the login and
 * reopens the detail by id, because which buttons and views the screen shows depends on who is
 * viewing it. One path runs from the shop applying, to the owner picking that shop, to the shop
 * seeing the contacts, to the owner marking the repair done and rating it, with the final status
 * checked through the API. Another path covers a failed repair with a rejected zero-star rating,
 * the owner closing an open order, and the owner reissuing an order, which also closes the old
 * one.
 */
package com.syravan.ai.industry.order;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RatingBar;

import com.google.gson.JsonObject;
import com.syravan.ai.industry.R;
import com.syravan.ai.industry.ui.activity.OrderDetailActivity;
import com.syravan.ai.industry.ui.activity.ReleaseActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class OrderLifeTest extends OrderTestCase {

    /**
     * The order's detail, opened by its id as the message and order lists do.
     */
    private OrderDetailActivity open(int id) {
        // The order id travels in the "KEY_INT" extra, as it does when the app's own lists open a
        // detail.
        final OrderDetailActivity detail = start(OrderDetailActivity.class, new Intent().putExtra("KEY_INT", id));
        waitFor("order " + id, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !text(detail, R.id.tv_title).isEmpty();
            }
        });
        return detail;
    }

    /**
     * Sets the stars on the most recent dialog's rating bar, then confirms; a value of 0 tests the
     * check that demands 1 to 5 stars.
     */
    private static void rate(int stars) {
        ((RatingBar) ShadowDialog.getLatestDialog().findViewById(R.id.ratingBar)).setRating(stars);
        clickInDialog(R.id.btn_sure);
    }

    @Test
    public void aShopAppliesTheOwnerPicksItThenMarksTheRepairDoneAndRatesIt() throws Exception {
        logIn(SHOP);
        OrderDetailActivity detail = open(1);
        click(detail, R.id.btn_receive);
        waitForToast("申请成功，请等待发布者同意！");
        // After applying, the receive button hides, so the shop cannot apply twice from this
        // screen.
        assertEquals(View.GONE, detail.findViewById(R.id.btn_receive).getVisibility());

        logIn(OWNER);
        detail = open(1);
        RecyclerView applicants = waitForRows((RecyclerView) detail.findViewById(R.id.receiveRecyclerView), 1);
        assertEquals("张师傅家电维修", text(row(applicants, 0), R.id.tv_name));
        row(applicants, 0).findViewById(R.id.btn_select).performClick();
        waitForToast("派单成功，请等待师傅上门！");
        // Once a shop is picked, the owner sees the repair buttons, the applicant list hides, and
        // the picked shop is listed apart from the rest.
        waitForShown(detail, R.id.repair_button_view);
        assertEquals(View.GONE, detail.findViewById(R.id.receivedViews).getVisibility());
        assertEquals("张师傅家电维修", text(row(waitForRows((RecyclerView) detail.findViewById(R.id.selectRecyclerView), 1), 0), R.id.tv_name));

        logIn(SHOP);
        detail = open(1);
        // The contacts, hidden from shops in the hall test, now show to the picked shop.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.contactsView).getVisibility());
        assertEquals("13800000002", text(detail, R.id.tv_contacts_phone));
        // The buttons for marking a repair done or failed are shown to the owner only.
        assertEquals(View.GONE, detail.findViewById(R.id.repair_button_view).getVisibility());

        logIn(OWNER);
        detail = open(1);
        click(detail, R.id.btn_repair_finish);
        clickInDialog(R.id.btn_sure);
        waitForToast("完成维修单，请评价！");
        rate(4);
        waitForToast("评价成功！");
        assertTrue(detail.isFinishing());
        JsonObject order = call("GET", "repairs/show/1", token(OWNER), null).getAsJsonObject("data");
        // Status 3 is reached after the repair is marked done and rated; the rating is stored as
        // the string "4".
        assertEquals(3, order.get("status").getAsInt());
        assertEquals("4", order.get("evaluate").getAsString());
    }

    @Test
    public void theWaitThatTheDetailShowsIsHiddenAgain() {
        logIn(OWNER);
        OrderDetailActivity detail = open(1);
        // These wait methods are called directly; both act on the most recent dialog, which is the
        // one being checked.
        detail.onShowWait("加载中");
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        detail.onHideWait();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void theOwnerCancelsOrReissuesAnOpenOrderOrMarksTheRepairFailed() throws Exception {
        // 王老板: no grade, so no applying; his order 4 is with shop 1
        logIn(BOSS);
        // BOSS has no grade, so he gets no receive button, even on the open order 1.
        assertEquals(View.GONE, open(1).findViewById(R.id.btn_receive).getVisibility());
        OrderDetailActivity detail = open(4);
        click(detail, R.id.btn_repair_failure);
        clickInDialog(R.id.btn_sure);
        waitForToast("维修单处理失败，请评价！");
        // Closing the rating dialog skips the rating and finishes the detail screen.
        clickInDialog(R.id.btn_close);
        assertTrue(detail.isFinishing());
        detail = open(4);
        // Reopened, the detail offers a comment button, so the rating can be given later; the
        // dialog's title names the failed outcome.
        waitForShown(detail, R.id.btn_comment);
        click(detail, R.id.btn_comment);
        assertEquals("维修失败", textInDialog(R.id.tv_title));
        rate(0);
        waitForToast("请选择1到5星的评分");
        // With no valid rating saved, order 4 stays at status 2.
        assertEquals(2, call("GET", "repairs/show/4", token(BOSS), null).getAsJsonObject("data").get("status").getAsInt());

        logIn(OWNER);
        detail = open(2);
        click(detail, R.id.right_layout);
        // On the owner's own open order, the popup's report item closes the order and sets its
        // status to -1.
        clickInPopup(R.id.btn_report);
        waitForToast("关闭维修单成功！");
        assertEquals(-1, call("GET", "repairs/show/2", token(OWNER), null).getAsJsonObject("data").get("status").getAsInt());

        detail = open(1);
        click(detail, R.id.right_layout);
        // On the owner's own order, the collect item opens the release form filled from order 1.
        // Order 1 is closed as well, which sets its status to -1.
        clickInPopup(R.id.btn_collect);
        ReleaseActivity release = next(ReleaseActivity.class);
        assertEquals("空调不制冷", text(release, R.id.et_tag));
        assertEquals("杭州市西湖区教工路18号", text(release, R.id.et_address_value));
        assertEquals("急", text(release, R.id.tv_status_value));
        assertEquals(-1, call("GET", "repairs/show/1", token(OWNER), null).getAsJsonObject("data").get("status").getAsInt());
    }
}
