/*
 * Binds BaseListStatusFragment's view fields to the views with matching ids in the inflated
 * layout, and routes clicks on the reload button to onReload through a debouncing listener. The
 * constructor fills the fields; unbind clears them and removes the click listener, and it may run
 * only once.
 */
package com.syravan.ai.industry.ui.fragment.base;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syravan.ai.industry.R;

public class BaseListStatusFragment_ViewBinding implements Unbinder {
  private BaseListStatusFragment target;

  /**
   * Holds the reload button so that unbind can remove its listener.
   */
  private View view2131165293;

  @UiThread
  public BaseListStatusFragment_ViewBinding(final BaseListStatusFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing, so the layout must contain every bound view.
    target.emptyView = Utils.findRequiredView(source, R.id.noneView, "field 'emptyView'");
    target.badView = Utils.findRequiredView(source, R.id.badView, "field 'badView'");
    target.listLayout = Utils.findRequiredViewAsType(source, R.id.listLayout, "field 'listLayout'", RelativeLayout.class);
    target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.my_recycler_view, "field 'mRecycleView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_reload, "method 'onReload'");
    view2131165293 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onReload();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseListStatusFragment target = this.target;
    // A second unbind fails here because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.emptyView = null;
    target.badView = null;
    target.listLayout = null;
    target.mRecycleView = null;
    target.refreshLayout = null;

    view2131165293.setOnClickListener(null);
    view2131165293 = null;
  }
}
