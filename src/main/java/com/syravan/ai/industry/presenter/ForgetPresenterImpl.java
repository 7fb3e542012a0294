/*
 * Runs password recovery in three steps. onClickSendCode asks UserModelImpl to send a code of type
 * "resetpassword" to the phone. onClickNext verifies phone and code, then opens
 * ResetPasswordActivity with both. onClickResetPassword submits the new password and returns to
 * LoginActivity. Every callback casts the bound context to Activity, so bindView with an Activity
 * must come first. Unlike the list presenters, no callback checks whether the view is still
 * active.
 */
package com.syravan.ai.industry.presenter;

import android.app.Activity;
import android.content.Intent;

import com.syravan.ai.industry.Constants;
import com.syravan.ai.industry.model.UserModelImpl;
import com.syravan.ai.industry.model.onBaseResultListener;
import com.syravan.ai.industry.ui.activity.LoginActivity;
import com.syravan.ai.industry.ui.activity.ResetPasswordActivity;
import com.syravan.ai.industry.ui.activity.WebViewActivity;
import com.syravan.ai.industry.ui.contact.ForgetContract;
import com.syravan.ai.industry.utils.ToastMaster;

public class ForgetPresenterImpl extends BasePresenterImpl<ForgetContract.View> implements ForgetContract.Presenter {

    /**
     * Released in onDestroy; all three steps use it.
     */
    private UserModelImpl model;

    public ForgetPresenterImpl() {
        model = new UserModelImpl();
    }

    @Override
    public void onCreate() {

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
    public void onClickSendCode(final String phone) {
        model.sendMsgCode("resetpassword", phone, new onBaseResultListener<Boolean>() {
            @Override
            public void onSuccess(Boolean data) {
                ToastMaster.show((Activity) mContext, "验证码已发送至" + phone);
                // The view gets true here, and false after the error toast below.
                view.showSendCodeSuccess(true);
            }

            @Override
            public void onError(int code, String msg) {
                ToastMaster.show((Activity) mContext, code, msg);
                view.showSendCodeSuccess(false);
            }
        });
    }

    @Override
    public void onClickUserAgreement() {
        WebViewActivity.show((Activity) mContext, Constants.hostWeb + "pages/privacy", "用户协议");
    }

    @Override
    public void onClickNext(final String phone, final String code) {
        // Nothing moves forward unless the server accepts the code; on failure only a toast is
        // shown and the user stays on this screen.
        model.checkCodeByResetPassword(phone, code, new onBaseResultListener<Boolean>() {
            @Override
            public void onSuccess(Boolean data) {

                // The verified phone and code are carried into the next screen.
                ResetPasswordActivity.show((Activity) mContext, phone, code);
            }

            @Override
            public void onError(int code, String msg) {
                ToastMaster.show((Activity) mContext, code, msg);
            }
        });
    }

    @Override
    public void onClickResetPassword(String phone, String code, String password) {
        model.resetPassword(phone, password, new onBaseResultListener<Boolean>() {
            @Override
            public void onSuccess(Boolean data) {
                ToastMaster.show((Activity) mContext, "修改成功，请重新登录");
                Intent intent = new Intent(mContext, LoginActivity.class);
                // With CLEAR_TOP, an existing LoginActivity in the task is brought forward and the
                // activities above it are closed; then this activity is finished as well.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                mContext.startActivity(intent);
                ((Activity) mContext).finish();
            }

            @Override
            public void onError(int code, String msg) {
                ToastMaster.show((Activity) mContext, code, msg);
            }
        });
    }
}
