/*
 * Binds ShopsActivity's guideBar from a source view and clears it in unbind; the lookup fails if
 * the view is missing or not a GuideBar.
 */
package com.syravan.ai.industry.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syravan.ai.industry.R;
import com.syravan.ai.industry.widget.GuideBar;

public class ShopsActivity_ViewBinding implements Unbinder {
  private ShopsActivity target;

  @UiThread
  public ShopsActivity_ViewBinding(ShopsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShopsActivity_ViewBinding(ShopsActivity target, View source) {
    this.target = target;

    target.guideBar = Utils.findRequiredViewAsType(source, R.id.guideBar, "field 'guideBar'", GuideBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopsActivity target = this.target;
    // A second unbind throws, since the first nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.guideBar = null;
  }
}
