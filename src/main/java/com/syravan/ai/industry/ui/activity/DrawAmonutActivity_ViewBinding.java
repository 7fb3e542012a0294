/*
 * Butter Knife binding for DrawAmonutActivity: the constructor looks up the title bar, the balance
 * text and three input fields in the given view, and routes taps on the commit button to
 * onClickCommit; unbind reverses both. Each lookup throws when its id is missing from the layout,
 * and the message names the field or method.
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

public class DrawAmonutActivity_ViewBinding implements Unbinder {
  private DrawAmonutActivity target;

  /**
   * Keeps the commit button so unbind can detach its listener.
   */
  private View view2131165248;

  @UiThread
  public DrawAmonutActivity_ViewBinding(DrawAmonutActivity target) {
    // With no view given, lookups search the activity's whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DrawAmonutActivity_ViewBinding(final DrawAmonutActivity target, View source) {
    this.target = target;

    View view;
    target.guideBar = Utils.findRequiredViewAsType(source, R.id.guideBar, "field 'guideBar'", GuideBar.class);
    target.tvUser = Utils.findRequiredViewAsType(source, R.id.tv_user, "field 'tvUser'", TextView.class);
    target.et_money = Utils.findRequiredViewAsType(source, R.id.et_money, "field 'et_money'", EditText.class);
    target.et_account = Utils.findRequiredViewAsType(source, R.id.et_account, "field 'et_account'", EditText.class);
    target.et_name = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'et_name'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_commit, "method 'onClickCommit'");
    view2131165248 = view;
    // DebouncingOnClickListener drops further taps until the main thread has run again after one
    // is handled; this works alongside the activity's own committing guard.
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
    DrawAmonutActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of nulling the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.guideBar = null;
    target.tvUser = null;
    target.et_money = null;
    target.et_account = null;
    target.et_name = null;

    // The listener captures target, so removing it lets the activity be released.
    view2131165248.setOnClickListener(null);
    view2131165248 = null;
  }
}
