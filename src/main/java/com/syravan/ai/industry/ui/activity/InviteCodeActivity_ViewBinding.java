/*
 * Connects InviteCodeActivity's layout to its guideBar and etCode fields and routes clicks on
 * btn_commit to onClickCommit. The commit view is kept so unbind can remove its listener after
 * nulling the activity's fields. unbind works once.
 */
package com.syravan.ai.industry.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syravan.ai.industry.R;
import com.syravan.ai.industry.widget.GuideBar;

public class InviteCodeActivity_ViewBinding implements Unbinder {
    private InviteCodeActivity target;

    private View btnCommitView;

    @UiThread
    public InviteCodeActivity_ViewBinding(InviteCodeActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public InviteCodeActivity_ViewBinding(final InviteCodeActivity target, View source) {
        this.target = target;

        View view;
        target.guideBar = Utils.findRequiredViewAsType(source, R.id.guideBar, "field 'guideBar'", GuideBar.class);
        target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
        // btn_commit has only a click handler and no activity field, so the view is kept only
        // here.
        view = Utils.findRequiredView(source, R.id.btn_commit, "method 'onClickCommit'");
        btnCommitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickCommit();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        InviteCodeActivity target = this.target;
        // A second call throws because target was already nulled.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.guideBar = null;
        target.etCode = null;

        // Removing the listener releases the anonymous object holding target.
        btnCommitView.setOnClickListener(null);
        btnCommitView = null;
    }
}
