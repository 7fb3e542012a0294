/*
 * Connects HomeSearchActivity's layout to its fields and click handlers. The constructor fills
 * etContent, indicator and btnDel from source, then routes clicks on btn_del, left_layout and
 * right_layout to onClickDel, onClickBack and onClickSearch. It keeps those three views so unbind
 * can detach their listeners after nulling the activity's fields. unbind can be called only once.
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
import com.syravan.ai.industry.widget.indicatior.TagIndicator;

public class HomeSearchActivity_ViewBinding implements Unbinder {
    private HomeSearchActivity target;

    private View btnDelView;
    private View leftLayoutView;
    private View rightLayoutView;


    @UiThread
    public HomeSearchActivity_ViewBinding(HomeSearchActivity target) {
        // Searches from the decor view, so the activity's content must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public HomeSearchActivity_ViewBinding(final HomeSearchActivity target, View source) {
        this.target = target;

        View view;
        target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
        target.indicator = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'indicator'", TagIndicator.class);
        // btnDel is bound as a plain View and as onClickDel's target, so one lookup serves the
        // field, the listener and unbind.
        btnDelView = Utils.findRequiredView(source, R.id.btn_del, "field 'btnDel' and method 'onClickDel'");
        target.btnDel = btnDelView;
        btnDelView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickDel();
            }
        });

        // left_layout and right_layout have no activity field; only this class keeps them, for
        // unbind.
        view = Utils.findRequiredView(source, R.id.left_layout, "method 'onClickBack'");
        leftLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickBack();
            }
        });
        view = Utils.findRequiredView(source,  R.id.right_layout, "method 'onClickSearch'");
        rightLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickSearch();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        HomeSearchActivity target = this.target;
        // Fails on a second call because target is nulled on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etContent = null;
        target.indicator = null;
        target.btnDel = null;

        // Detaching the listeners releases the anonymous objects that captured target.
        btnDelView.setOnClickListener(null);
        btnDelView = null;
        leftLayoutView.setOnClickListener(null);
        leftLayoutView = null;
        rightLayoutView.setOnClickListener(null);
        rightLayoutView = null;
    }
}
