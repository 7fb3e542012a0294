package com.syravan.ai.industry.shop;

import android.content.ContextWrapper;
import android.os.Bundle;

import com.syravan.ai.industry.R;
import com.syravan.ai.industry.ui.activity.HomeActivity;
import com.syravan.ai.industry.ui.activity.UpdateShopActivity;
import com.syravan.ai.industry.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class UpgradeTest extends ShopTestCase {

    @Test
    public void theUpgradeShowsThePlanAndEachPaymentsOutcome() {
        login("13800000002");
        HomeActivity home = open(HomeActivity.class);
        click(home, R.id.btn_mine);
        click(home, R.id.btn_myshop);
        UpdateShopActivity upgrade = follow(UpdateShopActivity.class);
        waitFor("the plan", () -> "认证店铺 99.00元/365天".equals(text(upgrade, R.id.tv_select)));
        assertEquals(upgrade.getString(R.string.update_tip1) + "99.00元/365天", text(upgrade, R.id.tv_info));

        click(upgrade, R.id.btn_pay);
        choose(R.id.tv_select_photo);
        waitForToast("支付宝支付失败");

        click(upgrade, R.id.btn_pay);
        choose(R.id.tv_take_photo);
        waitForToast("send PayReq faile");

        // WeChat answers through the SDK's own channel, as the WeChat app does.
        PayResp paid = new PayResp();
        paid.errCode = PayResp.ErrCode.ERR_OK;
        Bundle answer = new Bundle();
        paid.toBundle(answer);
        answer.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = upgrade.getPackageName();
        args.targetClassName = WXPayEntryActivity.class.getName();
        args.content = "weixin://sendresp?appid=YOUR_WX_APP_ID";
        args.bundle = answer;
        assertTrue(MMessageActV2.send(new ContextWrapper(RuntimeEnvironment.getApplication()) {
            @Override
            public String getPackageName() {
                return "com.tencent.mm";
            }
        }, args));
        follow(WXPayEntryActivity.class);
        waitForToast("支付成功");
        waitFor("the screen to close", upgrade::isFinishing);
    }
}
