/*
 * Registration contract: the presenter sends a verification code and registers with phone, code
 * and password, and the view learns whether the code send succeeded.
 */
package com.syravan.ai.industry.ui.contact;

public interface RegisterContract {

    interface View extends BaseView {
        void showSendCodeSuccess(boolean success);
    }

    interface Presenter extends BasePresenter<View> {

        void onClickUserAgreement();

        void onClickSendCode(String phone);

        void onClickRegister(String phone, String code, String password);
    }
}
