/*
 * Butter Knife binding for FragmentHome. The constructor looks up the eight tab icon and label
 * views in the inflated layout and assigns them to the fragment's package-private fields, then
 * attaches to each of the four tab buttons a listener that calls the matching onClickTab method.
 * It has to run before FragmentHome reads those fields in iniTab. unbind undoes both steps once.
 */
package com.syravan.ai.industry.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syravan.ai.industry.R;

public class FragmentHome_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which also marks that the bindings are already cleared.
   */
  private FragmentHome target;

  /**
   * The button views are kept only so that unbind can detach their listeners.
   */
  private View btnHome;

  private View btnRelease;

  private View btnReceive;

  private View btnMine;

  @UiThread
  public FragmentHome_ViewBinding(final FragmentHome target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type. The quoted
    // description names the field in that error.
    target.ivTabHome = Utils.findRequiredViewAsType(source, R.id.iv_tab_home, "field 'ivTabHome'", ImageView.class);
    target.tvTabHome = Utils.findRequiredViewAsType(source, R.id.tv_tab_home, "field 'tvTabHome'", TextView.class);
    target.ivTabRelease = Utils.findRequiredViewAsType(source, R.id.iv_tab_release, "field 'ivTabRelease'", ImageView.class);
    target.tvTabRelease = Utils.findRequiredViewAsType(source, R.id.tv_tab_release, "field 'tvTabRelease'", TextView.class);
    target.ivTabReceive = Utils.findRequiredViewAsType(source, R.id.iv_tab_receive, "field 'ivTabReceive'", ImageView.class);
    target.tvTabReceive = Utils.findRequiredViewAsType(source, R.id.tv_tab_receive, "field 'tvTabReceive'", TextView.class);
    target.ivTabMine = Utils.findRequiredViewAsType(source, R.id.iv_tab_mine, "field 'ivTabMine'", ImageView.class);
    target.tvTabMine = Utils.findRequiredViewAsType(source, R.id.tv_tab_mine, "field 'tvTabMine'", TextView.class);
    // view is reused as a scratch variable for each of the four buttons.
    view = Utils.findRequiredView(source, R.id.btn_home, "method 'onClickTabHome'");
    btnHome = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a quick double tap does not start
    // two transactions or two activities.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickTabHome();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_release, "method 'onClickTabRelease'");
    btnRelease = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickTabRelease();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_receive, "method 'onClickTabReceive'");
    btnReceive = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickTabReceive();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_mine, "method 'onClickTabMine'");
    btnMine = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickTabMine();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // target is copied and cleared before any other step, so a second unbind call throws
    // IllegalStateException instead of clearing again.
    FragmentHome target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivTabHome = null;
    target.tvTabHome = null;
    target.ivTabRelease = null;
    target.tvTabRelease = null;
    target.ivTabReceive = null;
    target.tvTabReceive = null;
    target.ivTabMine = null;
    target.tvTabMine = null;

    // Removing the listeners stops the views from keeping a reference to the fragment through the
    // anonymous listeners.
    btnHome.setOnClickListener(null);
    btnHome = null;
    btnRelease.setOnClickListener(null);
    btnRelease = null;
    btnReceive.setOnClickListener(null);
    btnReceive = null;
    btnMine.setOnClickListener(null);
    btnMine = null;
  }
}
