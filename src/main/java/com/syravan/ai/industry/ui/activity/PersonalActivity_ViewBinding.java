/*
 * Connects a PersonalActivity to its layout: five display views are looked up by id into the
 * activity's fields, and five buttons get click listeners that call the activity's onClick
 * methods. A missing id or wrong widget type fails during construction, naming the quoted field or
 * method. unbind, allowed only once, clears the activity's fields and detaches every listener,
 * using the button references this class keeps because the activity stores none of those buttons.
 */
package com.syravan.ai.industry.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syravan.ai.industry.R;
import com.syravan.ai.industry.widget.GuideBar;

public class PersonalActivity_ViewBinding implements Unbinder {
  private PersonalActivity target;

  /**
   * Kept only so unbind can detach the listeners; all five are null after unbind.
   */
  private View btnAvatarView;
  private View btnNameView;
  private View btnMobileView;
  private View btnSexView;
  private View btnLogoutView;

  @UiThread
  public PersonalActivity_ViewBinding(PersonalActivity target) {
    // Searches from the window's decor view, so ids anywhere in the activity's content are found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonalActivity_ViewBinding(final PersonalActivity target, View source) {
    this.target = target;

    View view;
    target.guideBar = Utils.findRequiredViewAsType(source, R.id.guideBar, "field 'guideBar'", GuideBar.class);
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvMobile = Utils.findRequiredViewAsType(source, R.id.tv_mobile, "field 'tvMobile'", TextView.class);
    target.tvSex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'tvSex'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_avatar, "method 'onClickAvatar'");
    btnAvatarView = view;
    // Debouncing drops a second tap that arrives before the first is handled, so onClickAvatar
    // does not build two dialogs from one double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickAvatar();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_name, "method 'onClickName'");
    btnNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickName();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_mobile, "method 'onClickMobile'");
    btnMobileView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickMobile();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_sex, "method 'onClickSex'");
    btnSexView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSex();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_logout, "method 'onClickLogout'");
    btnLogoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickLogout();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonalActivity target = this.target;
    // target is cleared first, so a second call finds null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.guideBar = null;
    target.ivAvatar = null;
    target.tvName = null;
    target.tvMobile = null;
    target.tvSex = null;

    // Each listener holds the final target; clearing them drops the buttons' references to the
    // activity.
    btnAvatarView.setOnClickListener(null);
    btnAvatarView = null;
    btnNameView.setOnClickListener(null);
    btnNameView = null;
    btnMobileView.setOnClickListener(null);
    btnMobileView = null;
    btnSexView.setOnClickListener(null);
    btnSexView = null;
    btnLogoutView.setOnClickListener(null);
    btnLogoutView = null;
  }
}
