/*
 * Screen where a user enters a phone number, requests a verification code, and then submits the
 * number and code to move on. Each click handler checks the input locally before handing the
 * values to the presenter returned by getPresenter. Results come back through the
 * ForgetContract.View methods implemented here. On success, showSendCodeSuccess starts a 60-second
 * MyCount countdown that keeps the send button disabled and shows the seconds left. onDestroy
 * cancels that countdown.
 */
package com.syravan.ai.industry.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.syravan.ai.industry.Constants;
import com.syravan.ai.industry.R;
import com.syravan.ai.industry.presenter.ForgetPresenterImpl;
import com.syravan.ai.industry.ui.activity.base.BasePresenterActivity;
import com.syravan.ai.industry.ui.contact.ForgetContract;
import com.syravan.ai.industry.utils.ColorPhrase;
import com.syravan.ai.industry.utils.CommonDataVerify;
import com.syravan.ai.industry.utils.ToastMaster;

public class ForgetActivity extends BasePresenterActivity<ForgetContract.Presenter> implements ForgetContract.View {

    @BindView(R.id.btn_user_agreement)
    TextView btnUserAgreement;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.btn_code)
    TextView btnCode;
    @BindView(R.id.et_code)
    EditText etCode;

    public static void show(Activity activity) {
        Intent intent = new Intent();
        intent.setClass(activity, ForgetActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_forget;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // ColorPhrase is given the <> separator, the inner color 0xFFFA8C16 and the outer color
        // 0xFFBFBFBF, and formats the agreement sentence into one styled CharSequence.
        CharSequence content = ColorPhrase.from("我已阅读并同意<《用户协议》>").withSeparator("<>").innerColor(0xFFFA8C16).outerColor(0xFFBFBFBF).format();
        btnUserAgreement.setText(content);
        // Puts the send-code button into its idle label and enabled state before any countdown
        // runs.
        btnCode.setText("发送验证码");
        btnCode.setEnabled(true);
    }

    @Override
    protected void initListener() {

    }

    @OnClick({R.id.btn_back})
    public void onClickBack() {
        finish();
    }

    @OnClick({R.id.btn_user_agreement})
    public void onClickUserAgreement() {
        WebViewActivity.show(this, Constants.hostWeb + "pages/privacy", "用户协议");
    }

    @OnClick({R.id.btn_code})
    public void onClickCode() {
        hideKeyboard();
        // An empty field gets its own prompt before the format check, so the two failures show
        // different toasts.
        if (TextUtils.isEmpty(etPhone.getText())) {
            ToastMaster.show(this, "请输入手机号");
            return;
        }
        if (!CommonDataVerify.isMobilePhoneNo(etPhone.getText().toString())) {
            ToastMaster.show(this, "请输入合法手机号");
            return;
        }

        // The button is disabled before the request is sent so a second tap cannot fire another
        // send. showSendCodeSuccess(false) re-enables it; on success the countdown keeps it
        // disabled.
        btnCode.setEnabled(false);
        presenter.onClickSendCode(etPhone.getText().toString());
    }

    @OnClick({R.id.btn_next})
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
        // The code is only checked for being non-empty here; no format check is applied to it.
        if (TextUtils.isEmpty(etCode.getText())) {
            ToastMaster.show(this, "请输入验证码");
            return;
        }
        presenter.onClickNext(etPhone.getText().toString(), etCode.getText().toString());
    }

    @Override
    protected ForgetContract.Presenter getPresenter() {
        return new ForgetPresenterImpl();
    }

    /**
     * Holds the running countdown so onDestroy can cancel it; it stays null until a send succeeds.
     */
    MyCount myCount;

    @Override
    public void showSendCodeSuccess(boolean success) {
        if (success) {
            // 60 * 1000 ms in total with a 1000 ms interval, so onTick fires about once a second.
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

    @Override
    public boolean isActive() {
        // Returns true in every lifecycle state.
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops any further ticks or onFinish from touching btnCode after the screen is
        // destroyed.
        if (myCount != null) {
            myCount.cancel();
            myCount = null;
        }
    }

    /**
     * Inner (non-static) class so its callbacks can reach the activity's btnCode.
     */
    class MyCount extends CountDownTimer {

        public MyCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // btnCode can be null once the view bindings are cleared, so both callbacks check
            // before use.
            if (btnCode != null) {
                btnCode.setEnabled(true);
                btnCode.setText("发送验证码");
            }
        }

        @Override
        public void onTick(long millisUntilFinished) {
            if (btnCode != null) {
                btnCode.setEnabled(false);
                // Integer division truncates: with 12800 ms left, the label shows 12 seconds.
                btnCode.setText("还剩" + millisUntilFinished / 1000 + "秒");
            }
        }
    }

}
