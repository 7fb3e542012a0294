/*
 * Runs the launch screen: it asks for storage, camera, fine location and phone-call permissions,
 * then routes to HomeActivity. initData builds the PermissionsHelper with a result callback and
 * initView uses it to request, so initData must have run first; the activity's permission and
 * activity results are forwarded back to the helper. Once all are granted, toMain waits two
 * seconds, then either opens Home directly or, for a logged-in user, restores the saved token and
 * refreshes the user before opening Home.
 */
package com.syravan.ai.industry.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;

import com.syravan.ai.industry.R;
import com.syravan.ai.industry.UserManager;
import com.syravan.ai.industry.bean.Token;
import com.syravan.ai.industry.bean.User;
import com.syravan.ai.industry.model.UserModelImpl;
import com.syravan.ai.industry.model.onBaseResultListener;
import com.syravan.ai.industry.ui.activity.base.BaseActivity;
import com.syravan.ai.industry.utils.PermissionsHelper;
import com.ixririo.libs.httpclient.HttpClient;
import com.ixririo.libs.httpclient.HttpStringClient;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;

import java.util.concurrent.TimeUnit;

public class StartActivity extends BaseActivity{
    /**
     * 设置权限回调监听
     */
    private PermissionsHelper.OnPermissionsResult mPermissionsResult = new PermissionsHelper.OnPermissionsResult() {
        @Override
        public void allPermissionGranted() {
            toMain();
        }

        @Override
        public void cancelToSettings() {
            finish();
        }
    };
    private PermissionsHelper mPermissionsHelper;
    UserModelImpl model;

    @Override
    protected void initView(Bundle savedInstanceState) {
        mPermissionsHelper.requestPermissions(this);
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {
        //判断activity是否是多开的，是则直接返回
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish();
            return;
        }
        model = new UserModelImpl();
        mPermissionsHelper = new PermissionsHelper.Builder().
                writeExternalStorage().
                        camera().
                        accessFineLocation().
                        callPhone().setPermissionsResult(mPermissionsResult).bulid();
    }

    private void toMain() {
        // The timer emits once after 2000 ms and completes; observeOn moves the completion to the
        // main thread so activities can be started there.
        Observable.timer(2000, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).doOnComplete(new Action() {
            @Override
            public void run() {
                if (UserManager.getInstance().isLogin()) {
                    autoLogin();
                } else {
                    HomeActivity.show(StartActivity.this);
                    finish();
                }
            }
        }).subscribe();
    }


    @Override
    protected int getContentView() {
        return R.layout.activity_start;
    }

    // Back is ignored on the start screen
    @Override
    public void onBackPressed() {
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Only the grant results are passed on; the helper decides from them whether to call
        // allPermissionGranted.
        mPermissionsHelper.requestPermissionsResult(this, grantResults);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        mPermissionsHelper.activityResult(this, requestCode);
    }

    private void autoLogin(){
        Token token = UserManager.getInstance().getToken();
        // The header value joins type and token with a space, e.g. type "T" and token "x" give "T
        // x"; both HTTP clients get it so either kind of request carries it.
        HttpClient.getInstance().setToken(token.type + " " + token.token);
        HttpStringClient.getInstance().setToken(token.type + " " + token.token);
        model.getUserInfo(new onBaseResultListener<User>() {
            @Override
            public void onSuccess(User data) {
                UserManager.getInstance().setUser(data);
                HomeActivity.show(StartActivity.this);
                finish();
            }

            @Override
            public void onError(int reCode, String msg) {
                // A failed refresh clears the token on both clients and the saved user and token,
                // so the app continues logged out; Home opens either way.
                HttpClient.getInstance().setToken(null);
                HttpStringClient.getInstance().setToken(null);
                UserManager.getInstance().setUser(null);
                UserManager.getInstance().setToken(null);
                HomeActivity.show(StartActivity.this);
                finish();
            }
        });
    }


}
