/*
 * Butter Knife binding for DrawRecordListActivity: it finds the title bar and the record list in
 * the given view, throwing if either id is missing, and unbind sets both fields back to null.
 * There are no click bindings, so nothing else needs undoing.
 */
package com.syravan.ai.industry.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syravan.ai.industry.R;
import com.syravan.ai.industry.widget.GuideBar;

public class DrawRecordListActivity_ViewBinding implements Unbinder {
  private DrawRecordListActivity target;

  @UiThread
  public DrawRecordListActivity_ViewBinding(DrawRecordListActivity target) {
    // With no view given, lookups search the activity's whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DrawRecordListActivity_ViewBinding(DrawRecordListActivity target, View source) {
    this.target = target;

    target.guideBar = Utils.findRequiredViewAsType(source, R.id.guideBar, "field 'guideBar'", GuideBar.class);
    target.myRecyclerView = Utils.findRequiredViewAsType(source, R.id.my_recycler_view, "field 'myRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DrawRecordListActivity target = this.target;
    // A second unbind throws because target was already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.guideBar = null;
    target.myRecyclerView = null;
  }
}
