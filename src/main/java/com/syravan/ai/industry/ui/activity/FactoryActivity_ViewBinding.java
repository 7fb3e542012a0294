/*
 * Butter Knife binding for FactoryActivity: the constructor finds the title bar, the WebView and
 * four input fields in the given view, and routes commit-button taps to onClickCommit; unbind
 * nulls those fields and removes the listener. A missing id makes the lookup throw, with the field
 * or method named in the message.
 */
package com.syravan.ai.industry.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syravan.ai.industry.R;
import com.syravan.ai.industry.widget.GuideBar;

public class FactoryActivity_ViewBinding implements Unbinder {
  private FactoryActivity target;

  /**
   * Holds the commit button so unbind can take its listener off again.
   */
  private View view2131165248;

  @UiThread
  public FactoryActivity_ViewBinding(FactoryActivity target) {
    // Without an explicit view, the activity's whole window is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FactoryActivity_ViewBinding(final FactoryActivity target, View source) {
    this.target = target;

    View view;
    target.guideBar = Utils.findRequiredViewAsType(source, R.id.guideBar, "field 'guideBar'", GuideBar.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", WebView.class);
    target.et_name = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'et_name'", EditText.class);
    target.et_address = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'et_address'", EditText.class);
    target.et_contract = Utils.findRequiredViewAsType(source, R.id.et_contract, "field 'et_contract'", EditText.class);
    target.et_phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_commit, "method 'onClickCommit'");
    view2131165248 = view;
    // Taps that come in quick succession reach onClickCommit only once, until the main thread has
    // run again.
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
    FactoryActivity target = this.target;
    // Unbinding twice throws, since target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.guideBar = null;
    target.webView = null;
    target.et_name = null;
    target.et_address = null;
    target.et_contract = null;
    target.et_phone = null;

    // The listener captures target, so removing it lets the activity be released.
    view2131165248.setOnClickListener(null);
    view2131165248 = null;
  }
}
