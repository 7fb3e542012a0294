/*
 * Connects FragmentHomeMine to its inflated layout with ButterKnife: the constructor looks up each
 * view it needs by id in the source view, stores eight of them in the fragment's fields, and gives
 * thirteen of them a click listener that calls a method on the fragment. Each clickable view is
 * also kept in a private field here so that unbind can later detach its listener. The constructor
 * runs on the UI thread once per inflated layout, and unbind may follow only once, since a second
 * call throws.
 */
package com.syravan.ai.industry.ui.fragment.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syravan.ai.industry.R;

public class FragmentHomeMine_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields and click methods this binding fills; it is set to null by unbind, which
   * is how a second unbind is detected.
   */
  private FragmentHomeMine target;

  /**
   * Clickable views kept only so unbind can remove their listeners; the fragment itself has no
   * field for btnInfoView through btnBookView.
   */
  private View ivAvatarView;
  private View btnSignView;
  private View btnMyshopView;
  private View btnInvitecodeView;
  private View btnInfoView;
  private View btnWalletView;
  private View btnHeartView;
  private View btnReleaseView;
  private View btnMyOrderView;
  private View btnShareView;
  private View btnAdvertiseView;
  private View btnAddView;
  private View btnBookView;

  /**
   * Each lookup throws if its id is missing from source, so the layout must contain all seventeen
   * ids; the quoted text names the field or method in that error message.
   */
  @UiThread
  public FragmentHomeMine_ViewBinding(final FragmentHomeMine target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_avatar, "field 'ivAvatar' and method 'onClickInfo'");
    // castView checks that the found view is an ImageView before assigning it, so a different
    // widget type under iv_avatar fails here rather than at first use.
    target.ivAvatar = Utils.castView(view, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
    ivAvatarView = view;
    // The listener captures the final target, so it keeps the fragment reachable for as long as
    // the view holds it; DebouncingOnClickListener passes only the first of rapid repeat clicks on
    // to doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickInfo();
      }
    });
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    // ivGrade is stored as a plain View with no type check, unlike the TextViews around it.
    target.ivGrade = Utils.findRequiredView(source, R.id.iv_grade, "field 'ivGrade'");
    target.tvScore = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'tvScore'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_sign, "field 'btnSign' and method 'onClickSign'");
    target.btnSign = view;
    btnSignView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSign();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_myshop, "field 'btnMyshop' and method 'onClickMyShop'");
    target.btnMyshop = view;
    btnMyshopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickMyShop();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_invitecode, "field 'btnInvitecode' and method 'onClickInviteCode'");
    target.btnInvitecode = view;
    btnInvitecodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickInviteCode();
      }
    });
    target.tvShop = Utils.findRequiredViewAsType(source, R.id.tv_shop, "field 'tvShop'", TextView.class);
    // btn_info and iv_avatar both call onClickInfo, so tapping the avatar or this row leads to the
    // same handler.
    view = Utils.findRequiredView(source, R.id.btn_info, "method 'onClickInfo'");
    btnInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickInfo();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_wallet, "method 'onClickWallet'");
    btnWalletView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickWallet();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_heart, "method 'onClickCollect'");
    btnHeartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCollect();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_release, "method 'onClickRelease'");
    btnReleaseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickRelease();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_my_order, "method 'onClickMyOrder'");
    btnMyOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickMyOrder();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_share, "method 'onClickShareLink'");
    btnShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickShareLink();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_advertise, "method 'onClickAdvertise'");
    btnAdvertiseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickAdvertise();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_add, "method 'onClickJoinUs'");
    btnAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickJoinUs();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_book, "method 'onClickBook'");
    btnBookView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBook();
      }
    });
  }

  /**
   * Clears the fragment reference first, then the fragment's eight view fields, then each
   * listener; calling it twice throws because target is already null.
   */
  @Override
  @CallSuper
  public void unbind() {
    FragmentHomeMine target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivAvatar = null;
    target.tvName = null;
    target.ivGrade = null;
    target.tvScore = null;
    target.btnSign = null;
    target.btnMyshop = null;
    target.btnInvitecode = null;
    target.tvShop = null;

    // Removing each listener drops the anonymous object that holds target, so a view that outlives
    // this binding no longer keeps the fragment alive or calls into it.
    ivAvatarView.setOnClickListener(null);
    ivAvatarView = null;
    btnSignView.setOnClickListener(null);
    btnSignView = null;
    btnMyshopView.setOnClickListener(null);
    btnMyshopView = null;
    btnInvitecodeView.setOnClickListener(null);
    btnInvitecodeView = null;
    btnInfoView.setOnClickListener(null);
    btnInfoView = null;
    btnWalletView.setOnClickListener(null);
    btnWalletView = null;
    btnHeartView.setOnClickListener(null);
    btnHeartView = null;
    btnReleaseView.setOnClickListener(null);
    btnReleaseView = null;
    btnMyOrderView.setOnClickListener(null);
    btnMyOrderView = null;
    btnShareView.setOnClickListener(null);
    btnShareView = null;
    btnAdvertiseView.setOnClickListener(null);
    btnAdvertiseView = null;
    btnAddView.setOnClickListener(null);
    btnAddView = null;
    btnBookView.setOnClickListener(null);
    btnBookView = null;
  }
}
