/*
 * Butter Knife binding for the profile edit screen: the constructor looks up the guide bar, label
 * and edit text in the given root view, assigns them to the activity's fields and puts a debounced
 * click listener on the commit button that calls onClickCommit. unbind releases all of it once.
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
import com.syravan.ai.industry.widget.GuideBar;

public class PersonalEditActivity_ViewBinding implements Unbinder {
    private PersonalEditActivity target;

    private View btnCommitView;

    @UiThread
    public PersonalEditActivity_ViewBinding(PersonalEditActivity target) {
        // With no root given, the activity window's decor view is searched.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PersonalEditActivity_ViewBinding(final PersonalEditActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view has another type, naming the field
        // in the message.
        target.guideBar = Utils.findRequiredViewAsType(source, R.id.guideBar, "field 'guideBar'", GuideBar.class);
        target.tv_tip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tv_tip'", TextView.class);
        target.et_code = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'et_code'", EditText.class);
        View view;
        view = Utils.findRequiredView(source, R.id.btn_commit, "method 'onClickCommit'");
        btnCommitView = view;
        // Debouncing drops rapid repeat taps, so a double tap runs onClickCommit once.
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
        PersonalEditActivity target = this.target;
        // A second call throws because target was cleared by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.guideBar = null;
        target.tv_tip = null;
        target.et_code = null;

        btnCommitView.setOnClickListener(null);
        btnCommitView = null;
    }
}
