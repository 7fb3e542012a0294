/*
 * Sets a new password as the step after code verification. The phone and code come from the start
 * intent, are read in initData, and are passed to the presenter together with the new password.
 * The agreement link text is colored in initView, and its click is handed to the presenter.
 */
package com.syravan.ai.industry.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.syravan.ai.industry.R;
import com.syravan.ai.industry.presenter.ForgetPresenterImpl;
import com.syravan.ai.industry.ui.activity.base.BasePresenterActivity;
import com.syravan.ai.industry.ui.contact.ForgetContract;
import com.syravan.ai.industry.utils.ColorPhrase;
import com.syravan.ai.industry.utils.ToastMaster;

/**
 * @packageName com.syravan.ai.industry.ui.activity
 */
public class ResetPasswordActivity extends BasePresenterActivity<ForgetContract.Presenter> implements ForgetContract.View {
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.et_password_again)
    EditText etPasswordAgain;
    @BindView(R.id.btn_user_agreement)
    TextView btnUserAgreement;

    String phone, code;

    public static void show(Activity activity, String phone, String code) {
        Intent intent = new Intent();
        intent.setClass(activity, ResetPasswordActivity.class);
        intent.putExtra("KEY_PHONE", phone);
        intent.putExtra("KEY_CODE", code);
        activity.startActivity(intent);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Text inside the "<>" markers gets the inner color and the rest gets the outer color, so
        // only the agreement title stands out.
        CharSequence text = ColorPhrase.from("我已阅读并同意<《用户协议》>").withSeparator("<>").innerColor(0xfffa8c16).outerColor(0xffbfbfbf).format();
        btnUserAgreement.setText(text);
    }

    @Override
    protected void initData() {
        // Either value is null if the caller did not supply it, and it is passed to the presenter
        // as is.
        phone = getIntent().getStringExtra("KEY_PHONE");
        code = getIntent().getStringExtra("KEY_CODE");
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
        presenter.onClickUserAgreement();
    }

    @OnClick(R.id.btn_reset)
    public void onClickNext() {
        hideKeyboard();
        // Checks run in order and stop at the first failure: both fields are filled, the two
        // entries match, then the length.
        if (TextUtils.isEmpty(etPassword.getText())) {
            ToastMaster.show(this, "请输入新密码");
            return;
        }
        if (TextUtils.isEmpty(etPasswordAgain.getText())) {
            ToastMaster.show(this, "请再次输入新密码");
            return;
        }
        if (!etPassword.getText().toString().equals(etPasswordAgain.getText().toString())) {
            ToastMaster.show(this, "新密码不一致");
            return;
        }
        // Lengths of five or fewer are rejected, so "12345" fails and "123456" passes.
        if (etPassword.getText().toString().length() <= 5) {
            ToastMaster.show(this, "请输入至少6位密码");
            return;
        }
        // The presenter gets the phone and code from the intent together with the confirmed
        // password.
        presenter.onClickResetPassword(phone, code, etPassword.getText().toString());
    }

    /**
     * Left empty; this screen does not send codes.
     */
    @Override
    public void showSendCodeSuccess(boolean success) {

    }

    @Override
    public boolean isActive() {
        return true;
    }

    @Override
    protected ForgetContract.Presenter getPresenter() {
        return new ForgetPresenterImpl();
    }

    @Override
    public void onShowWait(String msg) {
        showProgress(msg);
    }

    @Override
    public void onHideWait() {
        hideProgress();
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_reset_password;
    }
}
