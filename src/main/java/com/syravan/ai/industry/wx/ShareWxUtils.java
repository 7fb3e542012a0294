/*
 * Builds a WeChat web page message from a title, description and URL and sends it to the given
 * scene, a chat or the timeline. When sendReq returns false, the refusal string is shown as a
 * toast.
 */
package com.syravan.ai.industry.wx;

import android.app.Activity;

import com.syravan.ai.industry.R;
import com.syravan.ai.industry.utils.ToastMaster;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * Shares a web page to a WeChat chat (ShareWXFriend) or to the timeline (ShareWXCircle). WeChat
 * answers through WXEntryActivity; when the SDK refuses to send (no WeChat), a toast says so.
 */
public class ShareWxUtils {

    public static final int ShareWXCircle = SendMessageToWX.Req.WXSceneTimeline;
    public static final int ShareWXFriend = SendMessageToWX.Req.WXSceneSession;

    private static final String APP_ID = "YOUR_WX_APP_ID";

    private final Activity activity;
    private final IWXAPI api;

    public ShareWxUtils(Activity activity) {
        this.activity = activity;
        // The app is registered with the SDK once per instance, before any sendReq.
        api = WXAPIFactory.createWXAPI(activity, APP_ID, false);
        api.registerApp(APP_ID);
    }

    public void share(String title, String description, String url, int scene) {
        WXMediaMessage message = new WXMediaMessage(new WXWebpageObject(url));
        message.title = title;
        message.description = description;
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The millisecond suffix makes each transaction id distinct, so a reply can be matched to
        // its request.
        req.transaction = "webpage" + System.currentTimeMillis();
        req.message = message;
        req.scene = scene;
        // sendReq returns false when the SDK could not hand the request over.
        if (!api.sendReq(req)) {
            ToastMaster.show(activity, activity.getString(R.string.share_wx_refused));
        }
    }
}
