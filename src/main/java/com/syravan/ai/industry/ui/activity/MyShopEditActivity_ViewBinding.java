/*
 * Binds MyShopEditActivity's views with Butter Knife: the constructor looks up each required view
 * under a root view, stores it in the activity's fields, and wires seven clickable views to
 * activity methods through debouncing listeners. Those seven clickable views are also kept in this
 * object's own fields so that unbind() can later detach their listeners. The constructor must run
 * on the UI thread after the layout is in place. unbind() is meant to run once; a second call
 * throws.
 */
package com.syravan.ai.industry.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syravan.ai.industry.R;
import com.syravan.ai.industry.widget.GuideBar;

public class MyShopEditActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind(), which treats null as "already unbound".
   */
  private MyShopEditActivity target;

  /**
   * The clickable views are held here only so unbind() can remove their listeners; they are never
   * assigned to the activity.
   */
  private View selectLocationView;

  private View btnPhotoFrontView;

  private View btnPhotoBackView;

  private View btnElecCardView;

  private View btnHangongCardView;

  private View btnLogoView;

  private View btnModifyView;

  @UiThread
  public MyShopEditActivity_ViewBinding(MyShopEditActivity target) {
    // The window's decor view is the root, so lookups search the whole window. The activity's
    // content view must already be set, or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyShopEditActivity_ViewBinding(final MyShopEditActivity target, View source) {
    this.target = target;

    View view;
    // The quoted description names the member in the error Butter Knife raises when the id is
    // absent from the hierarchy or the view is not of the requested class.
    target.guideBar = Utils.findRequiredViewAsType(source, R.id.guideBar, "field 'guideBar'", GuideBar.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etUser = Utils.findRequiredViewAsType(source, R.id.et_user, "field 'etUser'", EditText.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.tvLocationValue = Utils.findRequiredViewAsType(source, R.id.tv_location_value, "field 'tvLocationValue'", TextView.class);
    target.etAddressValue = Utils.findRequiredViewAsType(source, R.id.et_address_value, "field 'etAddressValue'", EditText.class);
    target.etFan = Utils.findRequiredViewAsType(source, R.id.et_fan, "field 'etFan'", EditText.class);
    target.ivIdFront = Utils.findRequiredViewAsType(source, R.id.iv_id_front, "field 'ivIdFront'", ImageView.class);
    target.ivIdBack = Utils.findRequiredViewAsType(source, R.id.iv_id_back, "field 'ivIdBack'", ImageView.class);
    target.ivHangongCard = Utils.findRequiredViewAsType(source, R.id.iv_hangong_card, "field 'ivHangongCard'", ImageView.class);
    target.ivElecCard = Utils.findRequiredViewAsType(source, R.id.iv_elec_card, "field 'ivElecCard'", ImageView.class);
    target.ivLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'ivLogo'", ImageView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // Bound as a plain View with no cast, so any view type with this id is accepted.
    target.addressView = Utils.findRequiredView(source, R.id.addressView, "field 'addressView'");
    target.et_province = Utils.findRequiredViewAsType(source, R.id.et_province, "field 'et_province'", EditText.class);
    target.et_city = Utils.findRequiredViewAsType(source, R.id.et_city, "field 'et_city'", EditText.class);
    target.et_area = Utils.findRequiredViewAsType(source, R.id.et_area, "field 'et_area'", EditText.class);
    // The shared `view` variable is reassigned for each click target, and each one is copied into
    // its own field before the listener is attached.
    view = Utils.findRequiredView(source, R.id.select_location, "method 'selectLocation'");
    selectLocationView = view;
    // A debouncing listener suppresses rapid repeat clicks, so a double tap on this view calls
    // selectLocation() only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectLocation();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_photo_front, "method 'selectIDFront'");
    btnPhotoFrontView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectIDFront();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_photo_back, "method 'selectIDBack'");
    btnPhotoBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectIDBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_elec_card, "method 'selectElecCard'");
    btnElecCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectElecCard();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_hangong_card, "method 'selectHanGongCard'");
    btnHangongCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectHanGongCard();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_logo, "method 'selectLOGO'");
    btnLogoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectLOGO();
      }
    });
    // Same pattern as the other click targets: stored for unbind(), then routed to modify().
    view = Utils.findRequiredView(source, R.id.btn_modify, "method 'modify'");
    btnModifyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.modify();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local and the field is nulled before anything else, so a repeated
    // call hits the null check and throws.
    MyShopEditActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field leaves the activity holding no views from this binding once
    // unbind() returns.
    target.guideBar = null;
    target.etName = null;
    target.etUser = null;
    target.etPhone = null;
    target.tvLocationValue = null;
    target.etAddressValue = null;
    target.etFan = null;
    target.ivIdFront = null;
    target.ivIdBack = null;
    target.ivHangongCard = null;
    target.ivElecCard = null;
    target.ivLogo = null;
    target.recyclerView = null;
    target.addressView = null;
    target.et_province = null;
    target.et_city = null;
    target.et_area = null;

    // Each anonymous listener captures the activity. Clearing the listeners stops the views from
    // keeping the activity reachable, and then the stored references are dropped.
    selectLocationView.setOnClickListener(null);
    selectLocationView = null;
    btnPhotoFrontView.setOnClickListener(null);
    btnPhotoFrontView = null;
    btnPhotoBackView.setOnClickListener(null);
    btnPhotoBackView = null;
    btnElecCardView.setOnClickListener(null);
    btnElecCardView = null;
    btnHangongCardView.setOnClickListener(null);
    btnHangongCardView = null;
    btnLogoView.setOnClickListener(null);
    btnLogoView = null;
    btnModifyView.setOnClickListener(null);
    btnModifyView = null;
  }
}
