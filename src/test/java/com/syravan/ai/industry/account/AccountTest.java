package com.syravan.ai.industry.account;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;

import com.google.gson.JsonObject;
import com.ixririo.libs.httpclient.HttpClient;
import com.ixririo.libs.httpclient.HttpStringClient;
import com.ixririo.libs.httpclient.data.BaseData;
import com.syravan.ai.industry.AppTestCase;
import com.syravan.ai.industry.R;
import com.syravan.ai.industry.UserManager;
import com.syravan.ai.industry.bean.Token;
import com.syravan.ai.industry.net.UserServer;
import com.syravan.ai.industry.ui.activity.ForgetActivity;
import com.syravan.ai.industry.ui.activity.HomeActivity;
import com.syravan.ai.industry.ui.activity.LoginActivity;
import com.syravan.ai.industry.ui.activity.MyCollectsActivity;
import com.syravan.ai.industry.ui.activity.RegisterActivity;
import com.syravan.ai.industry.ui.activity.ResetPasswordActivity;
import com.syravan.ai.industry.ui.activity.StartActivity;
import com.syravan.ai.industry.ui.activity.WebViewActivity;
import com.syravan.ai.industry.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import backend.Backend;
import retrofit2.Call;
import retrofit2.http.GET;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AccountTest extends AppTestCase {

    /**
     * The profile, fetched with a client's own headers.
     */
    interface Me {
        /**
         * The path is relative, so each HTTP client resolves it against its own base URL, and the
         * String body means only the status matters here.
         */
        @GET("user")
        Call<String> me();
    }

    /**
     * Runs the call synchronously on the test thread and returns the HTTP status code whatever the
     * body holds; a network failure throws instead.
     */
    private static int status(Call<String> call) throws Exception {
        return call.execute().code();
    }

    @Test
    public void registerThenLogIn() {
        LoginActivity login = start(LoginActivity.class);
        click(login, R.id.btn_register);
        RegisterActivity register = next(RegisterActivity.class);
        type(register, R.id.et_phone, "13900000009");
        click(register, R.id.btn_code);
        waitForToast("验证码已发送13900000009");
        // Once a code has been sent, the code button stays disabled, so it cannot ask for a second
        // code at once.
        assertFalse(register.findViewById(R.id.btn_code).isEnabled());
        type(register, R.id.et_code, Backend.lastSmsCode("13900000009"));
        type(register, R.id.et_password, "secret9");
        click(register, R.id.btn_check);
        click(register, R.id.btn_register);
        waitForToast("注册成功，请重新登录");
        assertTrue(register.isFinishing());

        // A finished registration opens the login screen. Logging in there with the new password
        // shows that the account and password were stored.
        logIn(next(LoginActivity.class), "13900000009", "secret9");
        assertEquals("13900000009", UserManager.getInstance().getUser().mobile);
    }

    @Test
    public void logInWithPasswordFromHome() throws Exception {
        HomeActivity home = start(HomeActivity.class);
        click(home, R.id.btn_mine);
        assertEquals("未登陆", text(home, R.id.tv_name));
        click(home, R.id.btn_info);
        logIn(next(LoginActivity.class), "13800000001");

        assertEquals("张师傅", UserManager.getInstance().getUser().userName);
        assertEquals("Bearer", UserManager.getInstance().getToken().type);
        // Both HTTP clients must carry the new token; a 200 from the profile endpoint through each
        // shows that neither sends a request without it.
        assertEquals(200, status(HttpClient.getInstance().creatServer(Me.class).me()));
        assertEquals(200, status(HttpStringClient.getInstance().creatServer(Me.class).me()));
        assertEquals("张师傅", text(home, R.id.tv_name));
        assertEquals("40.0", text(home, R.id.tv_score));
        waitFor("push id upload", new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                return backendUser("13800000001").has("_jpush");
            }
        });
    }

    @Test
    public void logInWithWeChat() throws Exception {
        LoginActivity login = start(LoginActivity.class);
        click(login, R.id.btn_check);
        click(login, R.id.btn_login_wx);
        // The latest dialog is the wait dialog that opened when WeChat login was tapped; it must
        // close once the answer has been handled.
        Dialog wait = ShadowDialog.getLatestDialog();
        assertTrue(wait.isShowing());

        // No WeChat here, so the SDK sends nothing; WeChat would answer by starting <package>.wxapi.WXEntryActivity.
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        resp.code = "wxcode42";
        resp.state = "wechat_sdk_demo_test";
        // The entry activity must handle the answer and finish itself at once, without showing
        // anything.
        assertTrue(answerAsWeChat(resp, WXEntryActivity.class).isFinishing());

        waitUntilFinishing(login);
        assertFalse(wait.isShowing());
        // The expected name ends with the first four characters of the code sent: wxco from
        // wxcode42.
        assertEquals("微信用户wxco", UserManager.getInstance().getUser().userName);
        assertEquals(200, status(HttpClient.getInstance().creatServer(Me.class).me()));
    }

    @Test
    public void theTokenIsRefreshed() throws Exception {
        logIn("13800000001");
        // Called directly with the token from the login.
        BaseData<Token> fresh = HttpClient.getInstance().creatServer(UserServer.class).refreshToken().execute().body();
        assertEquals("Bearer", fresh.data.type);
        // The refreshed token differs from the one UserManager still holds, so the server issued a
        // new token instead of returning the old one.
        assertFalse(fresh.data.token.equals(UserManager.getInstance().getToken().token));
    }

    @Test
    public void startWithStoredSession() {
        logIn("13800000002");
        // With a stored session, the start screen goes straight to home and the user stays logged
        // in.
        start(StartActivity.class);
        HomeActivity home = next(HomeActivity.class);
        assertTrue(UserManager.getInstance().isLogin());
        click(home, R.id.btn_mine);
        assertEquals("李女士", text(home, R.id.tv_name));

        // The server forgets its tokens: the stored one is refused.
        Backend.reset();
        start(StartActivity.class);
        home = next(HomeActivity.class);
        // When the server refuses the stored token on start, the app drops the whole session: it
        // is not logged in and the token is null.
        assertFalse(UserManager.getInstance().isLogin());
        assertEquals(null, UserManager.getInstance().getToken());
        click(home, R.id.btn_mine);
        assertEquals("未登陆", text(home, R.id.tv_name));
    }

    @Test
    public void forgotPasswordThenLogIn() {
        LoginActivity login = start(LoginActivity.class);
        click(login, R.id.btn_forget);
        ForgetActivity forget = next(ForgetActivity.class);
        type(forget, R.id.et_phone, "13800000002");
        click(forget, R.id.btn_code);
        waitForToast("验证码已发送至13800000002");
        type(forget, R.id.et_code, Backend.lastSmsCode("13800000002"));
        click(forget, R.id.btn_next);
        ResetPasswordActivity reset = next(ResetPasswordActivity.class);

        click(reset, R.id.btn_user_agreement);
        Intent agreement = nextIntent(WebViewActivity.class);
        // The agreement link opens the web screen with the privacy page's URL and the title in its
        // extras.
        assertTrue(agreement.getStringExtra("KEY_URL").endsWith("pages/privacy"));
        assertEquals("用户协议", agreement.getStringExtra("KEY_TITLE"));

        type(reset, R.id.et_password, "newpass2");
        type(reset, R.id.et_password_again, "newpass2");
        click(reset, R.id.btn_reset);
        waitForToast("修改成功，请重新登录");
        assertTrue(reset.isFinishing());
        // The reset screen closes and the login screen opens, where the new password must work.
        logIn(next(LoginActivity.class), "13800000002", "newpass2");
        assertEquals("李女士", UserManager.getInstance().getUser().userName);
    }

    @Test
    public void refusalsShowTheirMessages() {
        RegisterActivity register = start(RegisterActivity.class);
        // A seven-digit number is refused before any code is requested.
        type(register, R.id.et_phone, "1390000");
        click(register, R.id.btn_code);
        waitForToast("请输入合法手机号");
        type(register, R.id.et_phone, "13900000009");
        click(register, R.id.btn_register);
        waitForToast("请输入验证码");
        click(register, R.id.btn_code);
        waitForToast("验证码已发送13900000009");
        String wrong = "000000".equals(Backend.lastSmsCode("13900000009")) ? "111111" : "000000";
        type(register, R.id.et_code, wrong);
        type(register, R.id.et_password, "secret9");
        click(register, R.id.btn_check);
        click(register, R.id.btn_register);
        waitForToast("验证码错误");
        assertFalse(register.isFinishing());

        LoginActivity login = start(LoginActivity.class);
        click(login, R.id.btn_phone);
        type(login, R.id.et_phone, "13800000001");
        // 654321 differs from the seed password 123456, so the server refuses the login and the
        // screen must stay open.
        type(login, R.id.et_password, "654321");
        click(login, R.id.btn_check);
        click(login, R.id.btn_login);
        waitForToast("手机号或密码错误");
        assertFalse(login.isFinishing());
        assertFalse(UserManager.getInstance().isLogin());
    }

    @Test
    public void sessionLostOnAListAsksToLogInAgain() {
        logIn("13800000001");
        // Another device took the session: the server no longer knows this token.
        Backend.reset();
        start(MyCollectsActivity.class);
        waitFor("session dialog", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ShadowDialog.getLatestDialog() != null;
            }
        });
        // a second list refused meanwhile asks no more
        start(MyCollectsActivity.class);
        // Gives the second screen's refusal time to arrive, so the count below shows it opened no
        // second dialog.
        settle();
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("账号在其他设备上登录", shadowOf(dialog).getMessage().toString());

        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // the login screen takes the place of the old screens: clearing the task needs a new one
        int clear = Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK;
        // Masking with both flags checks that NEW_TASK and CLEAR_TASK are each set; any other
        // flags are ignored.
        assertEquals(clear, nextIntent(LoginActivity.class).getFlags() & clear);
        assertFalse(UserManager.getInstance().isLogin());
    }

    @SuppressWarnings("unchecked")
    private static JsonObject backendUser(String mobile) throws Exception {
        for (JsonObject user : ((Map<String, List<JsonObject>>) backendField("tables")).get("users")) {
            if (mobile.equals(user.get("mobile").getAsString())) return user;
        }
        throw new AssertionError("no user " + mobile);
    }
}
