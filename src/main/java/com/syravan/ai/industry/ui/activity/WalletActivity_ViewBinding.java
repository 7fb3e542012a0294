/*
 * Ties WalletActivity's fields and its two withdrawal buttons to the layout and releases them on
 * unbind. The constructor looks up the title bar, the total text and the list by id, failing if a
 * required view is missing. It gives each button a debouncing click listener that calls
 * onClickAlipayDraw or onClickWxDraw on the activity. unbind nulls the target before clearing
 * fields and listeners, so it works once and a repeat call throws IllegalStateException.
 */
package com.syravan.ai.industry.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syravan.ai.industry.R;
import com.syravan.ai.industry.widget.GuideBar;

public class WalletActivity_ViewBinding implements Unbinder {
  private WalletActivity target;

  /**
   * Both button views are held here only so unbind can remove their listeners.
   */
  private View btnAlipay;

  private View btnWx;

  @UiThread
  public WalletActivity_ViewBinding(WalletActivity target) {
    // With no root view given, lookups start at the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WalletActivity_ViewBinding(final WalletActivity target, View source) {
    this.target = target;

    View view;
    target.guideBar = Utils.findRequiredViewAsType(source, R.id.guideBar, "field 'guideBar'", GuideBar.class);
    target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tvTotal'", TextView.class);
    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'recycleView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_alipay, "method 'onClickAlipayDraw'");
    btnAlipay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickAlipayDraw();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_wx, "method 'onClickWxDraw'");
    btnWx = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickWxDraw();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WalletActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.guideBar = null;
    target.tvTotal = null;
    target.recycleView = null;

    btnAlipay.setOnClickListener(null);
    btnAlipay = null;
    btnWx.setOnClickListener(null);
    btnWx = null;
  }
}
