package com.syravan.ai.industry.alipay;

import android.app.Activity;

import com.alipay.sdk.app.PayTask;

import java.util.Map;

/**
 * Pays an order string that the server signed. Alipay's PayTask blocks, so it runs on its own
 * thread; the result comes back on the main thread.
 */
public class AlipayHelper {

    public void pay(final Activity activity, final String orderInfo, final OnGetResultListener listener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Map<String, String> result = new PayTask(activity).payV2(orderInfo, true);
                final PayResult payResult = new PayResult(result);
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        listener.onGetResult(payResult);
                    }
                });
            }
        }).start();
    }
}
