/*
 * Tests the paid upgrade screen reached from the Mine tab. It checks the plan text, then each
 * payment outcome in turn: Alipay fails here, sending the WeChat request fails, and a successful
 * WeChat answer delivered through WXPayEntryActivity shows success and closes the screen. In the
 * payment dialog, tv_select_photo picks Alipay and tv_take_photo picks WeChat, as the toasts show.
 */
package com.syravan.ai.industry.shop;

import com.syravan.ai.industry.AppTestCase;
import com.syravan.ai.industry.R;
import com.syravan.ai.industry.ui.activity.HomeActivity;
import com.syravan.ai.industry.ui.activity.UpdateShopActivity;
import com.syravan.ai.industry.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class UpgradeTest extends AppTestCase {

    @Test
    public void theUpgradeShowsThePlanAndEachPaymentsOutcome() {
        logIn("13800000002");
        HomeActivity home = start(HomeActivity.class);
        click(home, R.id.btn_mine);
        click(home, R.id.btn_myshop);
        UpdateShopActivity upgrade = next(UpdateShopActivity.class);
        // The plan text arrives from the backend, so the test waits for it.
        waitFor("the plan", () -> "认证店铺 99.00元/365天".equals(text(upgrade, R.id.tv_select)));
        assertEquals(upgrade.getString(R.string.update_tip1) + "99.00元/365天", text(upgrade, R.id.tv_info));

        click(upgrade, R.id.btn_pay);
        clickInDialog(R.id.tv_select_photo);
        waitForToast("支付宝支付失败");

        click(upgrade, R.id.btn_pay);
        clickInDialog(R.id.tv_take_photo);
        waitForToast("send PayReq faile");

        // WeChat answers through the SDK's own channel, as the WeChat app does.
        PayResp paid = new PayResp();
        paid.errCode = PayResp.ErrCode.ERR_OK;
        // Only an ERR_OK answer gives the success toast and finishes the upgrade screen.
        answerAsWeChat(paid, WXPayEntryActivity.class);
        waitForToast("支付成功");
        waitUntilFinishing(upgrade);
    }
}
