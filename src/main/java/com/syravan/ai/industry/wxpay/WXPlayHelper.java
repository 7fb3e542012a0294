/*
 * A singleton turns a server-supplied ReqPay into a PayReq and sends it through an IWXAPI.
 * init(Context) must run before the first getInstance(), because the constructor builds the IWXAPI
 * from the stored context. Calling init again discards the instance, so the next getInstance()
 * builds a new one. pay() registers the app id, sends the request and reports send failures at
 * once through the listener. It keeps the listener for getListener(), so a later payment result
 * can reach it.
 */
package com.syravan.ai.industry.wxpay;

import android.content.Context;
import android.util.Log;

import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WXPlayHelper {

    public final String TAG = "WXPay";

    private onWXPayListener listener;
    private static Context context;
    private static WXPlayHelper instance;
    private static IWXAPI wxapi;

    boolean registerApp = false;

    private WXPlayHelper() {
        wxapi = WXAPIFactory.createWXAPI(WXPlayHelper.context, "YOUR_WX_APP_ID");
    }

    public static void init(Context c) {
        context = c;
        instance = null;
    }

    public static WXPlayHelper getInstance() {
        if (instance == null) {
            synchronized (WXPlayHelper.class) {
                if (instance == null) {
                    instance = new WXPlayHelper();
                }
            }
        }
        return instance;
    }

    /**
     * Copies the seven signed fields one for one without checking them, so null values pass
     * straight into the request.
     */
    public PayReq getPayReq(ReqPay pay) {
        PayReq payReq = new PayReq();
        payReq.appId = pay.appId;
        payReq.partnerId = pay.partnerId;
        payReq.prepayId = pay.prepayId;
        payReq.packageValue = pay.packageValue;
        payReq.nonceStr = pay.nonceStr;
        payReq.timeStamp = pay.timeStamp;
        payReq.sign = pay.sign;
        return payReq;
    }

    public void pay(PayReq params, onWXPayListener listener) {
        this.listener = listener;
        // Registration is retried on each pay() until it succeeds once, using the app id carried
        // by the request.
        if (!registerApp) {
            registerApp = wxapi.registerApp(params.appId);
        }
        if (null != wxapi && params != null) {
            boolean sendReq = wxapi.sendReq(params);
            Log.i(TAG, "-->register App " + registerApp + ",send PayReq " + sendReq);
            // A refused send reports (false, -99, ...); -98 is reserved for the branch where the
            // request or the API is null.
            if (!sendReq) {
                Log.i(TAG, "-->send PayReq faile");
                if (this.listener != null) this.listener.onPayResult(false, -99, "send PayReq faile");
            }
        }  else {
            Log.i(TAG, "-->send PayReq faile");
            if (this.listener != null) this.listener.onPayResult(false, -98, "PayReq or wxapi is null");
        }
    }


    public interface onWXPayListener {
        public void onPayResult(boolean result, int errCode, String errMsg);
    }

    public onWXPayListener getListener() {
        return listener;
    }
}
