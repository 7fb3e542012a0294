package com.syravan.ai.industry.shop;

import com.alipay.sdk.app.PayTask;
import com.syravan.ai.industry.AppTestCase;
import com.syravan.ai.industry.R;
import com.syravan.ai.industry.ui.activity.UpdateShopActivity;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.IOException;
import java.net.ServerSocket;
import java.util.HashMap;
import java.util.Map;

/**
 * The billing stand-in answers unpaid; here a shadow makes it answer paid.
 */
@Config(shadows = UpgradePaidTest.PaidPayTask.class, instrumentedPackages = "com.alipay.sdk")
public class UpgradePaidTest extends AppTestCase {

    /**
     * The shadow gives this class a sandbox of its own, where the backend stand-in and the app's
     * Constants are loaded again: they get a free port of their own while it runs.
     */
    @ClassRule
    public static final ExternalResource OWN_SERVER = new ExternalResource() {
        private String server;

        @Override
        protected void before() throws IOException {
            server = System.getProperty("industry.server");
            try (ServerSocket free = new ServerSocket(0)) {
                System.setProperty("industry.server", "http://127.0.0.1:" + free.getLocalPort() + "/");
            }
        }

        @Override
        protected void after() {
            if (server == null) {
                System.clearProperty("industry.server");
            } else {
                System.setProperty("industry.server", server);
            }
        }
    };

    @Implements(PayTask.class)
    public static class PaidPayTask {
        @Implementation
        protected Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
            Map<String, String> result = new HashMap<>();
            result.put("resultStatus", "9000");
            return result;
        }
    }

    @Test
    public void aPaidAlipayOrderIsReportedAndTheUserRefreshed() {
        logIn("13800000002");
        UpdateShopActivity upgrade = start(UpdateShopActivity.class);
        click(upgrade, R.id.btn_pay);
        clickInDialog(R.id.tv_select_photo);
        waitForToast("支付成功");
        waitUntilFinishing(upgrade);
    }
}
