/*
 * Binds the single GuideBar in FragmentHomeOrder's layout to its guideBar field, throwing if the
 * id is missing or holds another view type; unbind clears that field and throws if called a second
 * time.
 */
package com.syravan.ai.industry.ui.fragment.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syravan.ai.industry.R;
import com.syravan.ai.industry.widget.GuideBar;

public class FragmentHomeOrder_ViewBinding implements Unbinder {
  private FragmentHomeOrder target;

  @UiThread
  public FragmentHomeOrder_ViewBinding(FragmentHomeOrder target, View source) {
    this.target = target;

    target.guideBar = Utils.findRequiredViewAsType(source, R.id.guideBar, "field 'guideBar'", GuideBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentHomeOrder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.guideBar = null;
  }
}
