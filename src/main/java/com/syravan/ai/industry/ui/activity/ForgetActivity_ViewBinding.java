/*
 * Connects ForgetActivity's layout to its fields and click handlers. The two-argument constructor
 * finds each view by id under source and stores btnUserAgreement, etPhone, btnCode and etCode into
 * the activity. It then routes clicks on the agreement, send-code, back and next views to the
 * matching activity methods. The four clickable views are kept so unbind can detach their
 * listeners and null the activity's fields. unbind works only once.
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

public class ForgetActivity_ViewBinding implements Unbinder {
    private ForgetActivity target;

    private View btnUserAgreementView;
    private View btnCodeView;
    private View btnBackView;
    private View btnNextView;

    @UiThread
    public ForgetActivity_ViewBinding(ForgetActivity target) {
        // Searches from the window's decor view, so the activity's content view must already be
        // set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ForgetActivity_ViewBinding(final ForgetActivity target, View source) {
        this.target = target;

        View view;
        // This view is both the btnUserAgreement field and a click target, so it is found once and
        // reused for the field, the listener and the kept reference. findRequiredView throws if
        // the id is absent, and the message names what needed it.
        view = Utils.findRequiredView(source, R.id.btn_user_agreement, "field 'btnUserAgreement' and method 'onClickUserAgreement'");
        target.btnUserAgreement = Utils.castView(view, R.id.btn_user_agreement, "field 'btnUserAgreement'", TextView.class);
        btnUserAgreementView = view;
        // DebouncingOnClickListener drops a click that arrives right after another, so a quick
        // double tap calls onClickUserAgreement once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickUserAgreement();
            }
        });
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

        // btn_back and btn_next have no field in the activity, only handlers, so the view is kept
        // only here for unbind.
        view = Utils.findRequiredView(source, R.id.btn_back, "method 'onClickBack'");
        btnBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickBack();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_next, "method 'onClickNext'");
        btnNextView = view;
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
        ForgetActivity target = this.target;
        // A second unbind throws instead of silently doing nothing, because target was nulled on
        // the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields leaves the activity without references to the bound views.
        target.btnUserAgreement = null;
        target.etPhone = null;
        target.btnCode = null;
        target.etCode = null;

        // Clearing the listeners releases the anonymous listener objects, which each hold the
        // final target.
        btnUserAgreementView.setOnClickListener(null);
        btnUserAgreementView = null;
        btnCodeView.setOnClickListener(null);
        btnCodeView = null;
        btnBackView.setOnClickListener(null);
        btnBackView = null;
        btnNextView.setOnClickListener(null);
        btnNextView = null;
    }
}
