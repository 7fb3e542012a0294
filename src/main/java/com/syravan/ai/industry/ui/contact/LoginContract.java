/*
 * Login screen contract: the view adds nothing to BaseView, and the presenter handles navigation
 * clicks plus login through onLoginByWx, onLoginByWxCode, or phone and password.
 */
package com.syravan.ai.industry.ui.contact;

public interface LoginContract {

    interface View extends BaseView {
    }

    interface Presenter extends BasePresenter<View> {

        void onClickForget();

        void onClickRegister();

        void onClickUserAgreement();

        void onLoginByWx();

        void onLoginByWxCode(String code);

        void onLoginByPhone(String phone, String password);
    }
}
