/*
 * Connects LoginActivity's annotated fields and click methods to the views of its layout, and
 * undoes that connection on unbind. The constructor looks up each required view by id, assigns ten
 * fields on the activity and installs eight debouncing click listeners that call the activity's
 * handler methods. It keeps a reference to each clicked view so that unbind can detach the
 * listeners later. unbind may be called only once and clears both the activity's fields and these
 * references.
 */
package com.syravan.ai.industry.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syravan.ai.industry.R;

public class LoginActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; a null value marks the binding as already released.
     */
    private LoginActivity target;

    /**
     * Each of these holds a view that received a click listener, kept only so unbind can remove
     * that listener.
     */
    private View viewUserAgreement;
    private View viewWxTab;
    private View viewPhoneTab;
    private View viewLoginWx;
    private View viewCheck;
    private View viewForget;
    private View viewRegister;
    private View viewLogin;

    @UiThread
    public LoginActivity_ViewBinding(LoginActivity target) {
        // Uses the window's decor view as the root, so every id is searched for across the whole
        // activity layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LoginActivity_ViewBinding(final LoginActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is missing from the layout, putting this description
        // in the message. btn_user_agreement is both a bound field and a click target, so this one
        // lookup serves both.
        view = Utils.findRequiredView(source, R.id.btn_user_agreement, "field 'btnUserAgreement' and method 'onClickUserAgreement'");
        // castView throws if the view found is not a TextView.
        target.btnUserAgreement = Utils.castView(view, R.id.btn_user_agreement, "field 'btnUserAgreement'", TextView.class);
        viewUserAgreement = view;
        // ButterKnife's DebouncingOnClickListener ignores a click that arrives while an earlier
        // one is still pending, so a rapid double tap calls the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickUserAgreement();
            }
        });
        // These fields get no listener; findRequiredViewAsType combines the lookup and the type
        // check in one call.
        target.tabWx = Utils.findRequiredViewAsType(source, R.id.tab_wx, "field 'tabWx'", TextView.class);
        target.tabWxBg = Utils.findRequiredView(source, R.id.tab_wx_bg, "field 'tabWxBg'");
        target.contentWx = Utils.findRequiredView(source, R.id.content_wx, "field 'contentWx'");
        target.tabPhone = Utils.findRequiredViewAsType(source, R.id.tab_phone, "field 'tabPhone'", TextView.class);
        target.tabPhoneBg = Utils.findRequiredView(source, R.id.tab_phone_bg, "field 'tabPhoneBg'");
        target.contentPhone = Utils.findRequiredView(source, R.id.content_phone, "field 'contentPhone'");
        target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
        target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
        target.ivCheck = Utils.findRequiredViewAsType(source, R.id.iv_check, "field 'ivCheck'", ImageView.class);
        // btn_wx and btn_phone are the clickable tab areas, separate from the tab_wx and tab_phone
        // labels bound above.
        view = Utils.findRequiredView(source, R.id.btn_wx, "method 'onClickWxTab'");
        viewWxTab = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickWxTab();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_phone, "method 'onClickPhoneTab'");
        viewPhoneTab = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickPhoneTab();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_login_wx, "method 'onClickLoginWx'");
        viewLoginWx = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickLoginWx();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_check, "method 'onClickCheck'");
        viewCheck = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickCheck();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_forget, "method 'onClickForget'");
        viewForget = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickForget();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_register, "method 'onClickRegister'");
        viewRegister = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickRegister();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_login, "method 'onClickLogin'");
        viewLogin = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickLogin();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        LoginActivity target = this.target;
        // A second call throws, because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clears every activity field that the constructor assigned.
        target.btnUserAgreement = null;
        target.tabWx = null;
        target.tabWxBg = null;
        target.contentWx = null;
        target.tabPhone = null;
        target.tabPhoneBg = null;
        target.contentPhone = null;
        target.etPhone = null;
        target.etPassword = null;
        target.ivCheck = null;

        // Each listener is removed before its reference is dropped, so a later click on the view
        // no longer calls into the activity.
        viewUserAgreement.setOnClickListener(null);
        viewUserAgreement = null;
        viewWxTab.setOnClickListener(null);
        viewWxTab = null;
        viewPhoneTab.setOnClickListener(null);
        viewPhoneTab = null;
        viewLoginWx.setOnClickListener(null);
        viewLoginWx = null;
        viewCheck.setOnClickListener(null);
        viewCheck = null;
        viewForget.setOnClickListener(null);
        viewForget = null;
        viewRegister.setOnClickListener(null);
        viewRegister = null;
        viewLogin.setOnClickListener(null);
        viewLogin = null;
    }
}
