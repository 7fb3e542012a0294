/*
 * Login screen with two tabs, a WeChat login and a phone-and-password login, both gated on an
 * agreement checkbox. Click handlers validate input and forward to the LoginContract.Presenter
 * returned by getPresenter. The isWxTab flag decides which tab's views initTab shows, and the
 * selected state of ivCheck is the only record of agreement. WeChat authorization results arrive
 * as EventBus events, which reach this screen only between the register call in initData and the
 * unregister in onDestroy. A non-empty code goes on to the presenter, while an empty one closes
 * the wait dialog.
 */
package com.syravan.ai.industry.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.syravan.ai.industry.Constants;
import com.syravan.ai.industry.R;
import com.syravan.ai.industry.bean.BaseEvent;
import com.syravan.ai.industry.presenter.LoginPresenterImpl;
import com.syravan.ai.industry.ui.activity.base.BasePresenterActivity;
import com.syravan.ai.industry.ui.contact.LoginContract;
import com.syravan.ai.industry.utils.ColorPhrase;
import com.syravan.ai.industry.utils.CommonDataVerify;
import com.syravan.ai.industry.utils.EventUtils;
import com.syravan.ai.industry.utils.ToastMaster;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 描述：登录界面
 */
public class LoginActivity extends BasePresenterActivity<LoginContract.Presenter> implements LoginContract.View {

    @BindView(R.id.btn_user_agreement)
    TextView btnUserAgreement;
    @BindView(R.id.tab_wx)
    TextView tabWx;
    @BindView(R.id.tab_wx_bg)
    View tabWxBg;
    @BindView(R.id.content_wx)
    View contentWx;
    @BindView(R.id.tab_phone)
    TextView tabPhone;
    @BindView(R.id.tab_phone_bg)
    View tabPhoneBg;
    @BindView(R.id.content_phone)
    View contentPhone;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.iv_check)
    ImageView ivCheck;

    /**
     * Starts on the WeChat tab; each tab click overwrites it and runs initTab again.
     */
    private boolean isWxTab = true;
    private boolean isStart = true;

    /**
     * 开启登录页面
     */
    public static void show(Activity from, boolean isStart) {
        Intent intent = new Intent();
        intent.setClass(from, LoginActivity.class);
        // initData reads this extra back with a default of true, so an intent built without show()
        // counts as true, while the one-argument show passes false.
        intent.putExtra("KEY_BOOLEAN", isStart);
        from.startActivity(intent);
    }

    public static void show(Activity from) {
        show(from, false);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_login;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Text inside the <> separators gets the inner colour and the rest gets the outer colour,
        // so only the policy part of the label is coloured differently.
        CharSequence cs = ColorPhrase.from("同意<隐私政策和用户协议>")
                .withSeparator("<>")
                .innerColor(0xfffa8c16)
                .outerColor(0xffbfbfbf)
                .format();
        btnUserAgreement.setText(cs);
        initTab();
    }

    private void initTab() {
        tabWx.setTextColor(getResources().getColor(R.color.t2));
        tabWxBg.setVisibility(isWxTab ? View.VISIBLE : View.INVISIBLE);
        // The underline of the hidden tab becomes INVISIBLE and keeps its space, while the hidden
        // tab's content becomes GONE and takes none.
        contentWx.setVisibility(isWxTab ? View.VISIBLE : View.GONE);
        tabPhone.setTextColor(getResources().getColor(R.color.t2));
        tabPhoneBg.setVisibility(isWxTab ? View.INVISIBLE : View.VISIBLE);
        contentPhone.setVisibility(isWxTab ? View.GONE : View.VISIBLE);
        // Every tab switch clears the agreement tick, so after switching from the phone tab to the
        // WeChat tab the user must tick it again before either login button proceeds.
        ivCheck.setSelected(false);
    }

    @Override
    protected void initData() {
        // Paired with the unregister in onDestroy; EventBus rejects registering the same
        // subscriber twice.
        EventBus.getDefault().register(this);
        isStart = getIntent().getBooleanExtra("KEY_BOOLEAN", true);
    }

    @Override
    protected void initListener() {
        //留空
    }

    @OnClick(R.id.btn_wx)
    public void onClickWxTab() {
        isWxTab = true;
        initTab();
    }

    @OnClick(R.id.btn_phone)
    public void onClickPhoneTab() {
        isWxTab = false;
        initTab();
    }

    @OnClick(R.id.btn_login_wx)
    public void onClickLoginWx() {
        // Only the agreement tick is checked on this path; no input fields are read.
        if (!ivCheck.isSelected()) {
            ToastMaster.show(this, "请勾选同意隐私政策和用户协议");
            return;
        }
        presenter.onLoginByWx();
    }

    @OnClick(R.id.btn_check)
    public void onClickCheck() {
        ivCheck.setSelected(!ivCheck.isSelected());
    }


    @OnClick(R.id.btn_user_agreement)
    public void onClickUserAgreement() {
        presenter.onClickUserAgreement();
        // The agreement page opens whatever the presenter call does, since both run
        // unconditionally.
        WebViewActivity.show(this, Constants.hostWeb + "pages/privacy", "用户协议");
    }

    @OnClick(R.id.btn_forget)
    public void onClickForget() {
        presenter.onClickForget();
    }


    @OnClick(R.id.btn_register)
    public void onClickRegister() {
        presenter.onClickRegister();
    }


    @OnClick(R.id.btn_login)
    public void onClickLogin() {
        // Checks run in order and stop at the first failure, so one click shows at most one toast.
        // The order is an empty phone, then a number rejected by CommonDataVerify.isMobilePhoneNo,
        // then an empty password, then an unticked agreement. Only when all pass are both raw
        // strings sent to the presenter.
        if (TextUtils.isEmpty(etPhone.getText())) {
            ToastMaster.show(this, "请输入手机号");
        } else if (!CommonDataVerify.isMobilePhoneNo(etPhone.getText().toString())) {
            ToastMaster.show(this, "请输入合法手机号");
        } else if (TextUtils.isEmpty(etPassword.getText())) {
            ToastMaster.show(this, "请输入密码");
        } else if (!ivCheck.isSelected()) {
            ToastMaster.show(this, "请勾选同意隐私政策和用户协议");
        } else {
            presenter.onLoginByPhone(etPhone.getText().toString(), etPassword.getText().toString());
        }
    }

    @Override
    protected LoginContract.Presenter getPresenter() {
        return new LoginPresenterImpl();
    }

    @Override
    public boolean isActive() {
        // Always reports active and does not follow the activity's lifecycle.
        return true;
    }

    @Override
    public void onShowWait(String message) {
        showProgress(message);
    }

    @Override
    public void onHideWait() {
        hideProgress();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters after the superclass teardown, so events stop arriving once the screen is
        // being destroyed.
        EventBus.getDefault().unregister(this);
    }

    /**
     * This runs on the main thread. event.data is cast to String, so REF_WX_LOGIN events must
     * carry a String or null. When the value is null or empty, the wait dialog is closed here
     * because the presenter is never called.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(BaseEvent event) {
        if (EventUtils.REF_WX_LOGIN == event.eId) {
            String code = (String) event.data;
            if (TextUtils.isEmpty(code)) {
                onHideWait();
                ToastMaster.show(LoginActivity.this, "微信授权失败");
                return;
            }
            presenter.onLoginByWxCode(code);
        }
    }
}
