/*
 * Contract for password recovery: the presenter takes phone, code and new password actions, and
 * the view is told whether sending a verification code succeeded.
 */
package com.syravan.ai.industry.ui.contact;

public interface ForgetContract {

    interface View extends BaseView {
        void showSendCodeSuccess(boolean success);
    }

    interface Presenter extends BasePresenter<View> {
        void onClickResetPassword(String phone, String code, String password);

        void onClickNext(String phone, String code);

        void onClickUserAgreement();

        void onClickSendCode(String phone);
    }
}
