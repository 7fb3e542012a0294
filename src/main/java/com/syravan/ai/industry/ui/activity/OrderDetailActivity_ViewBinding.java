/*
 * Connects an OrderDetailActivity to the views of its layout and removes those links again in
 * unbind. The constructor looks up each view by id, stores it in the activity's fields, and
 * attaches click listeners that forward to the activity's onClick methods. Every lookup is
 * required, so a layout missing any of these ids fails during construction, and the quoted field
 * or method text identifies which one. The five button views are also kept in this class's own
 * fields so unbind can detach their listeners, including the three buttons the activity has no
 * field for. Both construction and unbind are marked for the UI thread, and unbind may run only
 * once.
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

public class OrderDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; null means the binding has already been
   * released.
   */
  private OrderDetailActivity target;

  /**
   * Button views held only so unbind can remove their click listeners; all five are null after
   * unbind.
   */
  private View btnReceiveView;
  private View btnCommentView;
  private View btnNavView;
  private View btnRepairFailureView;
  private View btnRepairFinishView;

  @UiThread
  public OrderDetailActivity_ViewBinding(OrderDetailActivity target) {
    // Uses the window's decor view as the search root, so any id in the activity's content
    // hierarchy can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderDetailActivity_ViewBinding(final OrderDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType also checks the view's class, so an id bound to a different widget
    // type fails here rather than at first use.
    target.guideBar = Utils.findRequiredViewAsType(source, R.id.guideBar, "field 'guideBar'", GuideBar.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.tvTimeReads = Utils.findRequiredViewAsType(source, R.id.tv_time_reads, "field 'tvTimeReads'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.tvDistance = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'tvDistance'", TextView.class);
    // btn_receive is bound both ways, stored in the activity field and given a click handler, so
    // one lookup serves both and the description names both.
    view = Utils.findRequiredView(source, R.id.btn_receive, "field 'btnReceive' and method 'onClickReceive'");
    target.btnReceive = view;
    btnReceiveView = view;
    // DebouncingOnClickListener ignores a second click that arrives before the first has been
    // handled, so a quick double tap calls onClickReceive once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickReceive();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_comment, "field 'btnComment' and method 'onClickComment'");
    target.btnComment = view;
    btnCommentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickComment();
      }
    });
    target.myRecyclerView = Utils.findRequiredViewAsType(source, R.id.my_recycler_view, "field 'myRecyclerView'", RecyclerView.class);
    target.receivedViews = Utils.findRequiredView(source, R.id.receivedViews, "field 'receivedViews'");
    target.receiveRecyclerView = Utils.findRequiredViewAsType(source, R.id.receiveRecyclerView, "field 'receiveRecyclerView'", RecyclerView.class);
    target.selectViews = Utils.findRequiredView(source, R.id.selectViews, "field 'selectViews'");
    target.selectRecyclerView = Utils.findRequiredViewAsType(source, R.id.selectRecyclerView, "field 'selectRecyclerView'", RecyclerView.class);
    target.contactsView = Utils.findRequiredView(source, R.id.contactsView, "field 'contactsView'");
    target.tvContactsName = Utils.findRequiredViewAsType(source, R.id.tv_contacts_name, "field 'tvContactsName'", TextView.class);
    target.tvContactsPhone = Utils.findRequiredViewAsType(source, R.id.tv_contacts_phone, "field 'tvContactsPhone'", TextView.class);
    target.tvContactsAddress = Utils.findRequiredViewAsType(source, R.id.tv_contacts_address, "field 'tvContactsAddress'", TextView.class);
    target.repairButtonView = Utils.findRequiredView(source, R.id.repair_button_view, "field 'repairButtonView'");
    // btn_nav only gets a click handler; no activity field receives it, so btnNavView is the only
    // reference to it held here.
    view = Utils.findRequiredView(source, R.id.btn_nav, "method 'onClickNav'");
    btnNavView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickNav();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_repair_failure, "method 'onClickRepairFailure'");
    btnRepairFailureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickRepairFailure();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_repair_finish, "method 'onClickRepairFinish'");
    btnRepairFinishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickRepairFinish();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderDetailActivity target = this.target;
    // target is cleared before anything else, so a second call finds null and throws instead of
    // clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.guideBar = null;
    target.tvTitle = null;
    target.tvStatus = null;
    target.tvTimeReads = null;
    target.tvContent = null;
    target.tvDistance = null;
    target.btnReceive = null;
    target.btnComment = null;
    target.myRecyclerView = null;
    target.receivedViews = null;
    target.receiveRecyclerView = null;
    target.selectViews = null;
    target.selectRecyclerView = null;
    target.contactsView = null;
    target.tvContactsName = null;
    target.tvContactsPhone = null;
    target.tvContactsAddress = null;
    target.repairButtonView = null;

    // Each anonymous listener holds the final target, so removing the listeners drops the views'
    // references to the activity.
    btnReceiveView.setOnClickListener(null);
    btnReceiveView = null;
    btnCommentView.setOnClickListener(null);
    btnCommentView = null;
    btnNavView.setOnClickListener(null);
    btnNavView = null;
    btnRepairFailureView.setOnClickListener(null);
    btnRepairFailureView = null;
    btnRepairFinishView.setOnClickListener(null);
    btnRepairFinishView = null;
  }
}
