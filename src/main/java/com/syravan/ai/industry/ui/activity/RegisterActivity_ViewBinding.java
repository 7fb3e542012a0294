/*
 * Butter Knife binding for the registration screen. The constructor finds each required view in
 * the given root, assigns the six fields the activity uses and puts a debounced click listener on
 * five views that forward to the activity's onClick methods. It keeps its own references to those
 * five so that unbind can detach the listeners. unbind nulls the activity's fields, removes each
 * listener and may run only once.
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

public class RegisterActivity_ViewBinding implements Unbinder {
    private RegisterActivity target;

    /**
     * Kept only to remove the click listeners in unbind; back, check and register have no matching
     * field on the activity.
     */
    private View btnUserAgreementView;
    private View btnCodeView;
    private View btnBackView;
    private View btnCheckView;
    private View btnRegisterView;

    @UiThread
    public RegisterActivity_ViewBinding(RegisterActivity target) {
        // Uses the window's decor view as the root for all lookups.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
        this.target = target;

        View view;
        // A view that is both a field and a click target is found once and then cast to its field
        // type; either step throws with the quoted description if it fails.
        view = Utils.findRequiredView(source, R.id.btn_user_agreement, "field 'btnUserAgreement' and method 'onClickUserAgreement'");
        target.btnUserAgreement = Utils.castView(view, R.id.btn_user_agreement, "field 'btnUserAgreement'", TextView.class);
        btnUserAgreementView = view;
        // Debounced so repeated quick taps run the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickUserAgreement();
            }
        });
        // Fields with no click method are found and type-checked in one call.
        target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
        view = Utils.findRequiredView(source, R.id.btn_code, "field 'btnCode' and method 'onClickCode'");
        target.btnCode = Utils.castView(view, R.id.btn_code, "field 'btnCode'", TextView.class);
        btnCodeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickCode();
            }
        });
        target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
        target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
        target.ivCheck = Utils.findRequiredViewAsType(source, R.id.iv_check, "field 'ivCheck'", ImageView.class);
        // Click-only views: the found view is kept for unbind and no field is set on the activity.
        view = Utils.findRequiredView(source, R.id.btn_back, "method 'onClickBack'");
        btnBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickBack();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_check, "method 'onClickCheck'");
        btnCheckView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickCheck();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_register, "method 'onClickNext'");
        btnRegisterView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickNext();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        RegisterActivity target = this.target;
        // A second call throws because target was cleared by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.btnUserAgreement = null;
        target.etPhone = null;
        target.btnCode = null;
        target.etCode = null;
        target.etPassword = null;
        target.ivCheck = null;

        // Removing each listener drops the reference to the activity that the anonymous listener
        // holds through the captured target.
        btnUserAgreementView.setOnClickListener(null);
        btnUserAgreementView = null;
        btnCodeView.setOnClickListener(null);
        btnCodeView = null;
        btnBackView.setOnClickListener(null);
        btnBackView = null;
        btnCheckView.setOnClickListener(null);
        btnCheckView = null;
        btnRegisterView.setOnClickListener(null);
        btnRegisterView = null;
    }
}
