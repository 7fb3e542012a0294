/*
 * Drives a registration screen. It requests an SMS code tagged "reg", then submits the phone, code
 * and password to UserModelImpl. Outcomes reach the user through toasts and the view and mContext
 * inherited from BasePresenterImpl. After a successful registration it opens LoginActivity with
 * FLAG_ACTIVITY_CLEAR_TOP and finishes the current screen, so mContext must be an Activity.
 * onDestroy forwards to the model; the other hooks and onClickUserAgreement are empty.
 */
package com.syravan.ai.industry.presenter;

import android.app.Activity;
import android.content.Intent;

import com.syravan.ai.industry.bean.User;
import com.syravan.ai.industry.model.UserModelImpl;
import com.syravan.ai.industry.model.onBaseResultListener;
import com.syravan.ai.industry.ui.activity.LoginActivity;
import com.syravan.ai.industry.ui.contact.RegisterContract;
import com.syravan.ai.industry.utils.ToastMaster;

/**
 * Describe: 注册
 */
public class RegisterPresenterImpl extends BasePresenterImpl<RegisterContract.View> implements RegisterContract.Presenter {

    private UserModelImpl model = new UserModelImpl();

    @Override
    public void onDestroy() {
        model.onDestroy();
    }

    @Override
    public void onPause() {

    }

    @Override
    public void onCreate() {

    }

    @Override
    public void onResume() {

    }

    @Override
    public void onClickSendCode(final String phone) {
        // phone is final so the success toast can echo the number the code was sent to.
        model.sendMsgCode("reg", phone, new onBaseResultListener<Boolean>() {
            @Override
            public void onSuccess(Boolean data) {
                ToastMaster.show((Activity) mContext, "验证码已发送" + phone);
                // The model's Boolean goes to the view unchanged, and onError sends false, so the
                // view gets a result for every request.
                view.showSendCodeSuccess(data);
            }

            @Override
            public void onError(int resultCode, String message) {
                ToastMaster.show((Activity) mContext, resultCode, message);
                view.showSendCodeSuccess(false);
            }
        });
    }

    @Override
    public void onClickRegister(String phone, String code, String pwd) {
        model.reigster(phone, code, pwd, new onBaseResultListener<User>() {
            @Override
            public void onSuccess(User data) {
                ToastMaster.show((Activity) mContext, "注册成功，请重新登录");
                Intent intent = new Intent(mContext, LoginActivity.class);
                // With CLEAR_TOP, if a LoginActivity already sits in the task, the activities
                // above it are removed and that instance is brought forward.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                mContext.startActivity(intent);
                ((Activity) mContext).finish();
            }

            @Override
            public void onError(int resultCode, String message) {
                // A failed registration only shows a toast and stays on this screen.
                ToastMaster.show((Activity) mContext, resultCode, message);
            }
        });
    }

    @Override
    public void onClickUserAgreement() {

    }
}
