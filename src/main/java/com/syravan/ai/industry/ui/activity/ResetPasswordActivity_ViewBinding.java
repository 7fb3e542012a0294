/*
 * Binds a ResetPasswordActivity to its views. The constructor finds the agreement link, the two
 * password fields and the back and reset buttons in a source view, stores some of them in the
 * activity's fields, and attaches debouncing click listeners that call the activity's handlers.
 * unbind undoes this, and throws if the binding was already cleared.
 */
package com.syravan.ai.industry.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syravan.ai.industry.R;

public class ResetPasswordActivity_ViewBinding implements Unbinder {
    private ResetPasswordActivity target;

    /**
     * Each of these keeps a view that got a click listener, so unbind can detach it after the
     * activity's fields are nulled.
     */
    private View view2131165313;
    private View view2131165238;
    private View view2131165297;

    @UiThread
    public ResetPasswordActivity_ViewBinding(ResetPasswordActivity target) {
        // The window's decor view is the search root, so every bound id must exist in the inflated
        // layout.
        this (target,target.getWindow().getDecorView());
    }

    @UiThread
    public ResetPasswordActivity_ViewBinding(final ResetPasswordActivity target, View source) {
        this.target = target;

        View view;
        // If the id is absent, findRequiredView fails with an exception naming this description.
        // The one view is then both cast into a field and given a listener.
        view = Utils.findRequiredView(source,R.id.btn_user_agreement,"field 'btnUserAgreement' and method 'onClickUserAgreement'");
        target.btnUserAgreement = Utils.castView(view,R.id.btn_user_agreement,"field 'btnUserAgreement'",TextView.class);
        view2131165313 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickUserAgreement();
            }
        });
        target.etPassword = Utils.findRequiredViewAsType(source,R.id.et_password,"field 'etPassword'",EditText.class);
        target.etPasswordAgain = Utils.findRequiredViewAsType(source,R.id.et_password_again,"field 'etPasswordAgain'",EditText.class);
        // The back and reset buttons are kept only in this binding, not on the activity, since
        // they only carry click handlers.
        view = Utils.findRequiredView(source,R.id.btn_back,"method 'onClickBack'");
        view2131165238 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickBack();
            }
        });
        view = Utils.findRequiredView(source,R.id.btn_reset,"method 'onClickNext'");
        view2131165297 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickNext();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ResetPasswordActivity target = this.target;
        // A second call finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.btnUserAgreement = null;
        target.etPassword = null;
        target.etPasswordAgain = null;

        // Removing the listeners drops the anonymous classes that reference the activity.
        view2131165313.setOnClickListener(null);
        view2131165313 = null;
        view2131165238.setOnClickListener(null);
        view2131165238 = null;
        view2131165297.setOnClickListener(null);
        view2131165297 = null;
    }
}
