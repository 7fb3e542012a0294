/*
 * Wires ArticleDetailActivity's ButterKnife fields and click handlers by finding each view by id
 * in a source view, and releases them again in unbind. The one-argument constructor uses the
 * window's decor view as that source. Each lookup is required and throws if the id is missing,
 * with a message naming the field or method it was for. The four clickable views are kept in their
 * own fields so unbind can detach their listeners after the activity's fields are nulled. unbind
 * works once; a second call throws IllegalStateException.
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
import com.syravan.ai.industry.widget.ProgressWebView;

public class ArticleDetailActivity_ViewBinding implements Unbinder {
    private ArticleDetailActivity target;

    /**
     * btnClose and btnSend have no field on the activity, so these references are the only way
     * unbind can reach them.
     */
    private View maskLayoutView;
    private View btnShowView;
    private View btnCloseView;
    private View btnSendView;

    @UiThread
    public ArticleDetailActivity_ViewBinding(ArticleDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ArticleDetailActivity_ViewBinding(final ArticleDetailActivity target, View source) {
        this.target = target;

        target.guideBar = Utils.findRequiredViewAsType(source, R.id.guideBar, "field 'guideBar'", GuideBar.class);
        target.webView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", ProgressWebView.class);
        target.bottomView = Utils.findRequiredView(source, R.id.bottomView, "field 'bottomView'");
        // The description string only appears in the exception thrown when the id is not found in
        // source.
        View maskLayout = Utils.findRequiredView(source, R.id.maskLayout, "field 'maskLayout' and method " +
                "'onClickHiddenInputLayout'");
        target.maskLayout = maskLayout;
        maskLayoutView = maskLayout;
        // DebouncingOnClickListener ignores further clicks that arrive before the previous one has
        // been handled, so one tap opens or closes the box once.
        maskLayout.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickHiddenInputLayout();
            }
        });
        View btnShow = Utils.findRequiredView(source, R.id.btn_show, "field 'btnShow' and method 'showInput'");
        target.btnShow = btnShow;
        btnShowView = btnShow;
        btnShow.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.showInput();
            }
        });
        target.inputLayout = Utils.findRequiredView(source, R.id.inputLayout, "field 'inputLayout'");
        target.etInput = Utils.findRequiredViewAsType(source, R.id.et_input, "field 'etInput'", EditText.class);
        View btnClose = Utils.findRequiredView(source, R.id.btn_close, "method 'onClickCloseInputBox'");
        btnCloseView = btnClose;
        btnClose.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickCloseInputBox();
            }
        });
        View btnSend = Utils.findRequiredView(source, R.id.btn_send, "method 'onClickCommitInput'");
        btnSendView = btnSend;
        btnSend.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickCommitInput();
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        ArticleDetailActivity target = this.target;
        // target is set to null on the first unbind, which turns any repeat call into this
        // exception.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.guideBar = null;
        target.webView = null;
        target.bottomView = null;
        target.maskLayout = null;
        target.btnShow = null;
        target.inputLayout = null;
        target.etInput = null;

        // Removing the listeners drops the anonymous classes that hold the activity, so the views
        // no longer keep it reachable.
        maskLayoutView.setOnClickListener(null);
        maskLayoutView = null;
        btnShowView.setOnClickListener(null);
        btnShowView = null;
        btnCloseView.setOnClickListener(null);
        btnCloseView = null;
        btnSendView.setOnClickListener(null);
        btnSendView = null;
    }
}
