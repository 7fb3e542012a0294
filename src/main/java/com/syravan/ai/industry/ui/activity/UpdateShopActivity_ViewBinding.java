/*
 * Connects UpdateShopActivity's annotated fields and its pay button to the views of the layout,
 * and undoes that link on unbind. The one-argument constructor searches the activity's decor view.
 * The two-argument constructor looks up each id, failing if a required view is missing, and sends
 * pay-button clicks through a debouncing listener to onClickPay. unbind clears the target
 * reference first, so a second call throws IllegalStateException.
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

public class UpdateShopActivity_ViewBinding implements Unbinder {
  private UpdateShopActivity target;

  /**
   * Held only so unbind can detach the click listener, since the activity has no field for this
   * button.
   */
  private View btnPay;

  @UiThread
  public UpdateShopActivity_ViewBinding(UpdateShopActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UpdateShopActivity_ViewBinding(final UpdateShopActivity target, View source) {
    this.target = target;

    View view;
    target.guideBar = Utils.findRequiredViewAsType(source, R.id.guideBar, "field 'guideBar'", GuideBar.class);
    target.tvSelect = Utils.findRequiredViewAsType(source, R.id.tv_select, "field 'tvSelect'", TextView.class);
    target.tvInfo = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'tvInfo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_pay, "method 'onClickPay'");
    btnPay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickPay();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UpdateShopActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.guideBar = null;
    target.tvSelect = null;
    target.tvInfo = null;

    btnPay.setOnClickListener(null);
    btnPay = null;
  }
}
