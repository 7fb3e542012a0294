/*
 * Connects a FragmentHomeFirst to the views of its inflated layout. The constructor looks up each
 * required view in source by id. It writes sixteen of them straight into the fragment's fields and
 * gives seventeen buttons debounced click listeners that call the fragment's matching no-argument
 * handlers. The button views are kept in this object's own fields so that unbind can later detach
 * their listeners. unbind may run only once after construction: it clears the fragment's view
 * fields, the listeners and the stored target, and a second call throws.
 */
package com.syravan.ai.industry.ui.fragment.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syravan.ai.industry.R;
import com.syravan.ai.industry.widget.GuideBar;
import com.stx.xhb.xbanner.XBanner;

public class FragmentHomeFirst_ViewBinding implements Unbinder {
  /**
   * The fragment being bound. It is non-null from construction until unbind, and unbind uses a
   * null value here to detect a repeated call.
   */
  private FragmentHomeFirst target;

  /**
   * Each button view is held here only so unbind can remove the listener set on it; these buttons
   * are not assigned to fields of the fragment.
   */
  private View btnSchool;
  private View btnShop;
  private View btnArea;
  private View btnShare;
  private View btnFactory;
  private View btnShuidian;
  private View btnBuxian;
  private View btnAnzhuang;
  private View btnGongcheng;
  private View btnKongtiao;
  private View btnMada;
  private View btnJixiesheji;
  private View btnHanjie;
  private View btnShukong;
  private View btnJiadian;
  private View btnErshou;
  private View btnZhaopin;

  /**
   * Must run on the UI thread, as the annotation states. Each findRequiredView call fails with an
   * exception when the id is absent from source, and the quoted string names the field or method
   * in that error. A layout missing any one of these ids therefore stops binding at that point,
   * leaving the later fields unset.
   */
  @UiThread
  public FragmentHomeFirst_ViewBinding(final FragmentHomeFirst target, View source) {
    this.target = target;

    // findRequiredViewAsType also casts to the given class, so a layout view of the wrong type
    // fails here rather than later inside the fragment.
    target.guideBar = Utils.findRequiredViewAsType(source, R.id.guideBar, "field 'guideBar'", GuideBar.class);
    // bannerGroup is looked up as a plain View, with no cast, so any view type with this id is
    // accepted.
    target.bannerGroup = Utils.findRequiredView(source, R.id.bannerGroup, "field 'bannerGroup'");
    target.mXBanner = Utils.findRequiredViewAsType(source, R.id.xbanner, "field 'mXBanner'", XBanner.class);
    target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", LinearLayout.class);
    target.iv_shuidian = Utils.findRequiredViewAsType(source, R.id.iv_shuidian, "field 'iv_shuidian'", ImageView.class);
    target.iv_buxian = Utils.findRequiredViewAsType(source, R.id.iv_buxian, "field 'iv_buxian'", ImageView.class);
    target.iv_anzhuang = Utils.findRequiredViewAsType(source, R.id.iv_anzhuang, "field 'iv_anzhuang'", ImageView.class);
    target.iv_gongcheng = Utils.findRequiredViewAsType(source, R.id.iv_gongcheng, "field 'iv_gongcheng'", ImageView.class);
    target.iv_kongtiao = Utils.findRequiredViewAsType(source, R.id.iv_kongtiao, "field 'iv_kongtiao'", ImageView.class);
    target.iv_mada = Utils.findRequiredViewAsType(source, R.id.iv_mada, "field 'iv_mada'", ImageView.class);
    target.iv_jixiesheji = Utils.findRequiredViewAsType(source, R.id.iv_jixiesheji, "field 'iv_jixiesheji'", ImageView.class);
    target.iv_hanjie = Utils.findRequiredViewAsType(source, R.id.iv_hanjie, "field 'iv_hanjie'", ImageView.class);
    target.iv_shukong = Utils.findRequiredViewAsType(source, R.id.iv_shukong, "field 'iv_shukong'", ImageView.class);
    target.iv_jiadian = Utils.findRequiredViewAsType(source, R.id.iv_jiadian, "field 'iv_jiadian'", ImageView.class);
    target.iv_ershou = Utils.findRequiredViewAsType(source, R.id.iv_ershou, "field 'iv_ershou'", ImageView.class);
    target.iv_zhaopin = Utils.findRequiredViewAsType(source, R.id.iv_zhaopin, "field 'iv_zhaopin'", ImageView.class);
    // One local variable is reused for every button. Each button is looked up, saved in its
    // matching field and then given its listener, in that order, so unbind finds every field set.
    View view;
    view = Utils.findRequiredView(source, R.id.btn_school, "method 'onClickSchool'");
    btnSchool = view;
    // DebouncingOnClickListener lets through only the first of several rapid clicks, so a double
    // tap does not run the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view p0 is ignored; the fragment's handler takes no arguments, and each
        // listener is tied to exactly one handler.
        target.onClickSchool();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_shop, "method 'onClickShop'");
    btnShop = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickShop();
      }
    });
    // The quoted method name only labels the error when btn_area is missing; the listener calls
    // onClickareaProxy directly, so renaming that method means changing both places.
    view = Utils.findRequiredView(source, R.id.btn_area, "method 'onClickareaProxy'");
    btnArea = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickareaProxy();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_share, "method 'onClickshareMoney'");
    btnShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickshareMoney();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_factory, "method 'onClickFactory'");
    btnFactory = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickFactory();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_shuidian, "method 'onClickShuiDian'");
    btnShuidian = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickShuiDian();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_buxian, "method 'onClickBuxian'");
    btnBuxian = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBuxian();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_anzhuang, "method 'onClickAnzhuang'");
    btnAnzhuang = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickAnzhuang();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_gongcheng, "method 'onClickGongCheng'");
    btnGongcheng = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickGongCheng();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_kongtiao, "method 'onClickKongtiao'");
    btnKongtiao = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickKongtiao();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_mada, "method 'onClickMada'");
    btnMada = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickMada();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_jixiesheji, "method 'onClickJixiesheji'");
    btnJixiesheji = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickJixiesheji();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_hanjie, "method 'onClickHanJie'");
    btnHanjie = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickHanJie();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_shukong, "method 'onClickShukong'");
    btnShukong = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickShukong();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_jiadian, "method 'onClickJiaDian'");
    btnJiadian = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickJiaDian();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_ershou, "method 'onClickErShou'");
    btnErshou = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickErShou();
      }
    });
    // Like the others, this button is required, so a layout without btn_zhaopin fails binding even
    // though the fragment never reads the button itself.
    view = Utils.findRequiredView(source, R.id.btn_zhaopin, "method 'onClickZhapPin'");
    btnZhaopin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickZhapPin();
      }
    });
  }

  /**
   * unbind first copies target into a local variable and clears the field before touching any
   * view. A second call then sees null and throws "Bindings already cleared." instead of
   * dereferencing button fields that were already nulled.
   */
  @Override
  @CallSuper
  public void unbind() {
    FragmentHomeFirst target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's view references lets the old view hierarchy be released while the
    // fragment object itself stays alive.
    target.guideBar = null;
    target.bannerGroup = null;
    target.mXBanner = null;
    target.indicator = null;
    target.iv_shuidian = null;
    target.iv_buxian = null;
    target.iv_anzhuang = null;
    target.iv_gongcheng = null;
    target.iv_kongtiao = null;
    target.iv_mada = null;
    target.iv_jixiesheji = null;
    target.iv_hanjie = null;
    target.iv_shukong = null;
    target.iv_jiadian = null;
    target.iv_ershou = null;
    target.iv_zhaopin = null;

    // Removing each listener drops the anonymous listener's captured reference to the fragment,
    // and then the field is cleared. This relies on the constructor having set all seventeen
    // button fields; a null field would throw here.
    btnSchool.setOnClickListener(null);
    btnSchool = null;
    btnShop.setOnClickListener(null);
    btnShop = null;
    btnArea.setOnClickListener(null);
    btnArea = null;
    btnShare.setOnClickListener(null);
    btnShare = null;
    btnFactory.setOnClickListener(null);
    btnFactory = null;
    btnShuidian.setOnClickListener(null);
    btnShuidian = null;
    btnBuxian.setOnClickListener(null);
    btnBuxian = null;
    btnAnzhuang.setOnClickListener(null);
    btnAnzhuang = null;
    btnGongcheng.setOnClickListener(null);
    btnGongcheng = null;
    btnKongtiao.setOnClickListener(null);
    btnKongtiao = null;
    btnMada.setOnClickListener(null);
    btnMada = null;
    btnJixiesheji.setOnClickListener(null);
    btnJixiesheji = null;
    btnHanjie.setOnClickListener(null);
    btnHanjie = null;
    btnShukong.setOnClickListener(null);
    btnShukong = null;
    btnJiadian.setOnClickListener(null);
    btnJiadian = null;
    btnErshou.setOnClickListener(null);
    btnErshou = null;
    btnZhaopin.setOnClickListener(null);
    btnZhaopin = null;
  }
}
