/*
 * Receives WeChat SDK callbacks through handleIntent and forwards pay responses to the listener
 * held by the WXPlayHelper singleton. The activity closes itself after every request or response.
 */
package com.syravan.ai.industry.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.syravan.ai.industry.wxpay.WXPlayHelper;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import me.jessyan.autosize.internal.CancelAdapt;

/**
 * WeChat delivers a pay result here; it goes on to the listener of WXPlayHelper's last pay call
 * (errCode 0 paid, -2 cancelled), and the activity finishes.
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler, CancelAdapt {

    private IWXAPI api;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", false);
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // When the activity is reused, the new intent arrives here; setIntent keeps getIntent
        // current, and the intent is then handled like the first one.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        // Responses of other types are not forwarded; the activity only finishes.
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            WXPlayHelper.onWXPayListener listener = WXPlayHelper.getInstance().getListener();
            // Success means errCode equals ERR_OK. With no listener set, the result is dropped;
            // otherwise the code and error string go along unchanged.
            if (listener != null) listener.onPayResult(resp.errCode == BaseResp.ErrCode.ERR_OK, resp.errCode, resp.errStr);
        }
        finish();
    }
}
