/*
 * Connects ReleaseActivity's annotated fields to views found under a root view and sends clicks on
 * the address, status and release buttons to onClickAddress, onClickStatus and onClickRelease. The
 * one-argument constructor uses the window's decor view as that root. Each button view is kept in
 * a field so unbind can later remove its listener. Unbind clears the activity's view fields and
 * may run only once.
 */
package com.syravan.ai.industry.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syravan.ai.industry.R;
import com.syravan.ai.industry.widget.GuideBar;

public class ReleaseActivity_ViewBinding implements Unbinder {
  private ReleaseActivity target;

  private View view2131165301;

  private View view2131165310;

  private View view2131165292;

  @UiThread
  public ReleaseActivity_ViewBinding(ReleaseActivity target) {
    // Binding from the decor view means the activity's content view must already be set when this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReleaseActivity_ViewBinding(final ReleaseActivity target, View source) {
    this.target = target;

    View view;
    // Looks up each view by id and casts it to the field's type; a missing or mistyped view makes
    // the lookup fail instead of leaving the field null.
    target.guideBar = Utils.findRequiredViewAsType(source, R.id.guideBar, "field 'guideBar'", GuideBar.class);
    target.etTag = Utils.findRequiredViewAsType(source, R.id.et_tag, "field 'etTag'", EditText.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.tvAddressValue = Utils.findRequiredViewAsType(source, R.id.tv_address_value, "field 'tvAddressValue'", TextView.class);
    target.tvStatusValue = Utils.findRequiredViewAsType(source, R.id.tv_status_value, "field 'tvStatusValue'", TextView.class);
    target.etDescribe = Utils.findRequiredViewAsType(source, R.id.et_describe, "field 'etDescribe'", EditText.class);
    target.etAddressValue = Utils.findRequiredViewAsType(source, R.id.et_address_value, "field 'etAddressValue'", EditText.class);
    target.tvDescribeCount = Utils.findRequiredViewAsType(source, R.id.tv_describe_count, "field 'tvDescribeCount'", TextView.class);
    target.photoRecyclerView = Utils.findRequiredViewAsType(source, R.id.photoRecyclerView, "field 'photoRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_select_address, "method 'onClickAddress'");
    view2131165301 = view;
    // The debouncing listener drops rapid repeat taps, so a double tap does not fire the handler
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickAddress();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_status, "method 'onClickStatus'");
    view2131165310 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickStatus();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_release, "method 'onClickRelease'");
    view2131165292 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickRelease();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ReleaseActivity target = this.target;
    // The target is cleared first, so a second unbind call hits this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.guideBar = null;
    target.etTag = null;
    target.etName = null;
    target.etPhone = null;
    target.tvAddressValue = null;
    target.tvStatusValue = null;
    target.etDescribe = null;
    target.etAddressValue = null;
    target.tvDescribeCount = null;
    target.photoRecyclerView = null;

    // Removing the listeners drops the anonymous callbacks that hold the activity, then the stored
    // views are released.
    view2131165301.setOnClickListener(null);
    view2131165301 = null;
    view2131165310.setOnClickListener(null);
    view2131165310 = null;
    view2131165292.setOnClickListener(null);
    view2131165292 = null;
  }
}
