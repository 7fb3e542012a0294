/*
 * The activity receives callbacks from the IWXAPI: onCreate and onNewIntent pass the delivered
 * Intent to handleIntent, which dispatches to onReq or onResp on this activity. onResp shows a
 * Toast for the result code. For an auth response, it also posts the returned code on EventBus for
 * the login flow. Both callbacks end with finish(), so the activity lasts for a single callback.
 * Implementing CancelAdapt opts the screen out of AutoSize adaptation.
 */
package com.syravan.ai.industry.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import com.syravan.ai.industry.R;
import com.syravan.ai.industry.bean.BaseEvent;
import com.syravan.ai.industry.utils.EventUtils;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.ShowMessageFromWX;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.lang.ref.WeakReference;

import me.jessyan.autosize.internal.CancelAdapt;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler, CancelAdapt {

    private static String TAG = "MicroMsg.WXEntryActivity";

    private IWXAPI api;

    private MyHandler handler;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The third argument turns on signature checking of the app sending the Intent.
        api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", true);
        handler = new MyHandler(this);
        // Exceptions from handling the launch Intent are only printed, so a malformed Intent does
        // not crash the activity.
        try {
            Intent intent = getIntent();
            api.handleIntent(intent, this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // setIntent keeps getIntent() in step with the newest delivery when the existing activity
        // is reused rather than recreated.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
        // Both handled request types only close the activity. Any other type falls through to the
        // finish() below.
        switch (req.getType()) {
            case ConstantsAPI.COMMAND_GETMESSAGE_FROM_WX:
                goToGetMsg();
                break;
            case ConstantsAPI.COMMAND_SHOWMESSAGE_FROM_WX:
                goToShowMsg((ShowMessageFromWX.Req) req);
                break;
            default:
                break;
        }

        finish();
    }

    @Override
    public void onResp(BaseResp baseResp) {
        // Maps errCode to a string resource. For example, ERR_USER_CANCEL shows errcode_cancel,
        // and any code not listed shows errcode_unknown.
        int result = 0;

        switch (baseResp.errCode) {
            case BaseResp.ErrCode.ERR_OK:
                result = R.string.errcode_success;
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                result = R.string.errcode_cancel;
                break;
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                result = R.string.errcode_deny;
                break;
            case BaseResp.ErrCode.ERR_UNSUPPORT:
                result = R.string.errcode_unsupported;
                break;
            default:
                result = R.string.errcode_unknown;
                break;
        }

        // The Toast appears for every response type handled here, not only login.
        Toast.makeText(this, getString(result), Toast.LENGTH_SHORT).show();

        // auth response: forward the code for login
        if (baseResp.getType() == ConstantsAPI.COMMAND_SENDAUTH) {
            // The cast holds only for the auth response. The code is handed on through EventBus
            // under REF_WX_LOGIN.
            String code = ((SendAuth.Resp) baseResp).code;
            // The event is posted whatever errCode was, so subscribers get it on cancel or denial
            // as well as on success.
            EventBus.getDefault().post(new BaseEvent(EventUtils.REF_WX_LOGIN, code));
        }

        finish();
    }

    private void goToGetMsg() {
        finish();
    }

    private void goToShowMsg(ShowMessageFromWX.Req showReq) {
        finish();
    }

    /**
     * Static, and holding the activity only weakly, so a queued message does not keep a finished
     * activity in memory.
     */
    private static class MyHandler extends Handler {
        private final WeakReference<WXEntryActivity> wxEntryActivityWeakReference;

        public MyHandler(WXEntryActivity activity) {
            wxEntryActivityWeakReference = new WeakReference<WXEntryActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {

            // Message 1 expects a Bundle whose "result" string is JSON with openid, access_token,
            // refresh_token and scope. A missing key throws JSONException, which is logged and
            // ends handling.
            switch (msg.what) {
                case 1: {
                    Bundle bundle = msg.getData();
                    JSONObject json = null;
                    try {
                        json = new JSONObject(bundle.getString("result"));
                        String openId = json.getString("openid");
                        String access_token = json.getString("access_token");
                        String refresh_token = json.getString("refresh_token");
                        String scope = json.getString("scope");
                        Log.i("xxx", "openid:" + openId);
                    } catch (JSONException e) {
                        Log.e(TAG, e.getMessage());
                    }
                }
            }
        }
    }
}
