/*
 * Registration screen that checks phone number, SMS code, password and the agreement box locally,
 * then hands the request to a presenter that answers through the RegisterContract.View methods.
 * Requesting a code disables its button before the presenter is called. showSendCodeSuccess then
 * either starts a 60-second countdown that keeps the button disabled and shows the seconds left,
 * or re-enables the button at once. The countdown timer is held in myCount and cancelled in
 * onDestroy.
 */
package com.syravan.ai.industry.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.syravan.ai.industry.Constants;
import com.syravan.ai.industry.R;
import com.syravan.ai.industry.presenter.RegisterPresenterImpl;
import com.syravan.ai.industry.ui.activity.base.BasePresenterActivity;
import com.syravan.ai.industry.ui.contact.RegisterContract;
import com.syravan.ai.industry.utils.ColorPhrase;
import com.syravan.ai.industry.utils.CommonDataVerify;
import com.syravan.ai.industry.utils.ToastMaster;

/**
 * 注册页面
 */
public class RegisterActivity extends BasePresenterActivity<RegisterContract.Presenter>
        implements RegisterContract.View {

    @BindView(R.id.btn_user_agreement)
    TextView btnUserAgreement;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.btn_code)
    TextView btnCode;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.iv_check)
    ImageView ivCheck;

    public static void show(Activity act) {
        Intent intent = new Intent();
        intent.setClass(act, RegisterActivity.class);
        act.startActivity(intent);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_register;
    }

    @Override
    protected RegisterContract.Presenter getPresenter() {
        return new RegisterPresenterImpl();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Text between the < and > separators gets the inner color and the rest the outer one, so
        // the agreement phrase stands apart from 同意.
        CharSequence charSequence = ColorPhrase.from("同意<隐私政策和用户协议>")
                .withSeparator("<>")
                .innerColor(0xFFFA8C16)
                .outerColor(0xFFBFBFBF)
                .format();
        btnUserAgreement.setText(charSequence);
        btnCode.setText("发送验证码");
        btnCode.setEnabled(true);
        // ivCheck's selected state is the agreement flag; it starts unchecked and onClickCheck
        // flips it.
        ivCheck.setSelected(false);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initListener() {
    }

    @OnClick(R.id.btn_back)
    public void onClickBack() {
        finish();
    }

    @OnClick(R.id.btn_user_agreement)
    public void onClickUserAgreement() {
        WebViewActivity.show(this, Constants.hostWeb + "pages/privacy", "用户协议");
    }

    @OnClick(R.id.btn_code)
    public void onClickCode() {
        hideKeyboard();
        if (TextUtils.isEmpty(etPhone.getText())) {
            ToastMaster.show(this, "请输入手机号");
            return;
        }
        if (!CommonDataVerify.isMobilePhoneNo(etPhone.getText().toString())) {
            ToastMaster.show(this, "请输入合法手机号");
            return;
        }
        // Disabled before the request so it cannot be sent twice; it comes back on through
        // showSendCodeSuccess(false) or when the countdown ends.
        btnCode.setEnabled(false);
        presenter.onClickSendCode(etPhone.getText().toString());
    }

    @OnClick(R.id.btn_check)
    public void onClickCheck() {
        ivCheck.setSelected(!ivCheck.isSelected());
    }

    @OnClick(R.id.btn_register)
    public void onClickNext() {
        hideKeyboard();
        if (TextUtils.isEmpty(etPhone.getText())) {
            ToastMaster.show(this, "请输入手机号");
            return;
        }
        if (!CommonDataVerify.isMobilePhoneNo(etPhone.getText().toString())) {
            ToastMaster.show(this, "请输入合法手机号");
            return;
        }
        if (TextUtils.isEmpty(etCode.getText())) {
            ToastMaster.show(this, "请输入验证码");
            return;
        }
        if (TextUtils.isEmpty(etPassword.getText())) {
            ToastMaster.show(this, "请输入密码");
            return;
        }
        // Only the character count is checked, so "12345" fails and "abcdef" passes.
        if (etPassword.getText().toString().length() < 6) {
            ToastMaster.show(this, "请输入至少6位密码");
            return;
        }
        // Checked last, so input errors are reported before the missing agreement.
        if (!ivCheck.isSelected()) {
            ToastMaster.show(this, "请勾选同意隐私政策和用户协议");
            return;
        }
        presenter.onClickRegister(etPhone.getText().toString(), etCode.getText().toString(), etPassword.getText().toString());
    }

    /**
     * Always reports the view as usable by the presenter.
     */
    @Override
    public boolean isActive() {
        return true;
    }

    /**
     * 显示是否发送验证码倒计时成功
     *
     * @param isSuccess
     */
    @Override
    public void showSendCodeSuccess(boolean isSuccess) {
        if (isSuccess) {
            // 60,000 ms in total with a tick every 1,000 ms gives about one label update per
            // second.
            myCount = new MyCount(60 * 1000, 1000);
            myCount.start();
            btnCode.setEnabled(false);
        } else {
            btnCode.setEnabled(true);
        }
    }

    @Override
    public void onShowWait(String message) {
        showProgress(message);
    }

    @Override
    public void onHideWait() {
        hideProgress();
    }

    /**
     * Timer for the code button; null until a code is sent, and null again after onDestroy.
     */
    MyCount myCount;

    //倒计时
    class MyCount extends CountDownTimer {
        /**
         * @param millisInFuture    表示以毫秒为单位 倒计时的总数
         *                          <p>
         *                          例如 millisInFuture=1000 表示1秒
         * @param countDownInterval 表示 间隔 多少毫秒 调用一次 onTick
         *                          <p>
         *                          例如: countDownInterval =1000 ; 表示每1000毫秒调用一次onTick()
         */
        public MyCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // unbind sets btnCode to null, so a finish arriving after that is skipped.
            if (btnCode != null) {
                btnCode.setEnabled(true);
                btnCode.setText("发送验证码");
            }
        }

        @Override
        public void onTick(long millisUntilFinished) {
            if (btnCode != null) {
                btnCode.setEnabled(false);
                // Integer division drops the fraction, e.g. 59,400 ms left shows 还剩59秒.
                btnCode.setText("还剩" + millisUntilFinished / 1000 + "秒");
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops further ticks from reaching a screen that is gone.
        if (myCount != null) {
            myCount.cancel();
            myCount = null;
        }
    }
}
