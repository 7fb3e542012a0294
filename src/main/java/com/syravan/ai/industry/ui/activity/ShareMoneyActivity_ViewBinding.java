/*
 * Connects ShareMoneyActivity's annotated fields and click method to views found under a source
 * view, and undoes that in unbind. The constructor looks up guideBar, tv_name and btn_commit,
 * failing if any is missing or has the wrong type, and keeps btn_commit so unbind can remove the
 * click listener it set.
 */
package com.syravan.ai.industry.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syravan.ai.industry.R;
import com.syravan.ai.industry.widget.GuideBar;

public class ShareMoneyActivity_ViewBinding implements Unbinder {
  private ShareMoneyActivity target;

  /**
   * Holds btn_commit so unbind can clear its click listener.
   */
  private View view2131165248;

  @UiThread
  public ShareMoneyActivity_ViewBinding(ShareMoneyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShareMoneyActivity_ViewBinding(final ShareMoneyActivity target, View source) {
    this.target = target;

    View view;
    target.guideBar = Utils.findRequiredViewAsType(source, R.id.guideBar, "field 'guideBar'", GuideBar.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_commit, "method 'onClickShare'");
    view2131165248 = view;
    // DebouncingOnClickListener drops clicks arriving in quick succession, so one tap opens a
    // single share dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickShare();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ShareMoneyActivity target = this.target;
    // A second unbind throws, since the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.guideBar = null;
    target.tv_name = null;

    view2131165248.setOnClickListener(null);
    view2131165248 = null;
  }
}
