/*
 * Signs the user in either by phone and password or with a WX authorization code. Both paths run
 * the same success steps: save the user and token in UserManager, give the token to both HTTP
 * clients, post REF_LGOIN and REF_USER on EventBus, and finish the activity. onLoginByWx only
 * starts the authorization request, while onLoginByWxCode takes a WX code and logs in with it.
 * bindView must precede onCreate, and onCreate must precede onLoginByWx.
 */
package com.syravan.ai.industry.presenter;

import android.app.Activity;

import com.syravan.ai.industry.UserManager;
import com.syravan.ai.industry.bean.BaseEvent;
import com.syravan.ai.industry.bean.User;
import com.syravan.ai.industry.model.UserModelImpl;
import com.syravan.ai.industry.model.onBaseResultListener;
import com.syravan.ai.industry.ui.activity.ForgetActivity;
import com.syravan.ai.industry.ui.activity.RegisterActivity;
import com.syravan.ai.industry.ui.contact.LoginContract;
import com.syravan.ai.industry.utils.EventUtils;
import com.syravan.ai.industry.utils.ToastMaster;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.ixririo.libs.httpclient.HttpClient;
import com.ixririo.libs.httpclient.HttpStringClient;

import org.greenrobot.eventbus.EventBus;

public class LoginPresenterImpl extends BasePresenterImpl<LoginContract.View> implements LoginContract.Presenter {

    private UserModelImpl model;
    /**
     * Null until onCreate builds it from mContext.
     */
    private IWXAPI api;

    public LoginPresenterImpl() {
        model = new UserModelImpl();
    }

    @Override
    public void onCreate() {
        api = WXAPIFactory.createWXAPI(mContext, "YOUR_WECHAT_APP_ID", false);
    }

    @Override
    public void onResume() {

    }

    @Override
    public void onPause() {

    }

    @Override
    public void onDestroy() {
        model.onDestroy();
    }

    @Override
    public void onLoginByPhone(String phone, String password) {
        model.login(phone, password, new onBaseResultListener<User>() {
            @Override
            public void onSuccess(User data) {
                UserManager.getInstance().setUser(data);
                UserManager.getInstance().setToken(data.token);
                // Both clients receive the same string: type, a space, then token. For example, a
                // type of Bearer with token abc gives "Bearer abc".
                HttpClient.getInstance().setToken(data.token.type + " " + data.token.token);
                HttpStringClient.getInstance().setToken(data.token.type + " " + data.token.token);
                // The two events are posted before the activity finishes; subscribers elsewhere
                // receive them.
                EventBus.getDefault().post(new BaseEvent(EventUtils.REF_LGOIN, null));
                EventBus.getDefault().post(new BaseEvent(EventUtils.REF_USER, null));
                ((Activity) mContext).finish();
            }

            @Override
            public void onError(int code, String msg) {
                // On failure the activity stays open and only a toast is shown.
                ToastMaster.show((Activity) mContext, code, msg);
            }
        });
    }

    @Override
    public void onClickRegister() {
        RegisterActivity.show((Activity) mContext);
    }

    @Override
    public void onClickForget() {
        ForgetActivity.show((Activity) mContext);
    }

    @Override
    public void onClickUserAgreement() {

    }

    @Override
    public void onLoginByWx() {
        // The wait shown here is hidden by onLoginByWxCode on both success and error.
        view.onShowWait("请求微信授权");
        final SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "wechat_sdk_demo_test";
        // Uses the api built in onCreate; if called before onCreate, this hits a null reference.
        api.sendReq(req);
    }

    @Override
    public void onLoginByWxCode(String wxCode) {
        // The one-argument login overload takes the WX code. Its success path mirrors
        // onLoginByPhone, except that it hides the wait first.
        model.login(wxCode, new onBaseResultListener<User>() {
            @Override
            public void onSuccess(User data) {
                view.onHideWait();
                UserManager.getInstance().setUser(data);
                UserManager.getInstance().setToken(data.token);
                HttpClient.getInstance().setToken(data.token.type + " " + data.token.token);
                HttpStringClient.getInstance().setToken(data.token.type + " " + data.token.token);
                EventBus.getDefault().post(new BaseEvent(EventUtils.REF_LGOIN, null));
                EventBus.getDefault().post(new BaseEvent(EventUtils.REF_USER, null));
                ((Activity) mContext).finish();
            }

            @Override
            public void onError(int code, String msg) {
                view.onHideWait();
                ToastMaster.show((Activity) mContext, code, msg);
            }
        });
    }

}
