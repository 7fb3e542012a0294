/*
 * Builds the home screen: an advertisement banner with its own dot indicator, a header bar with
 * call, message and search actions, entry buttons that open other screens, and category icons that
 * only wobble and show a hint. initData shows any banner list already held, requests fresh banner
 * ads, takes one location fix, shows the cached support phone while refreshing it, and sends the
 * push registration ID when the user is logged in. The fragment subscribes to EventBus while its
 * view exists. Login and logout events reload the banner, and push-ID events store the ID and may
 * send it to the server. The `advertises` field links banner building to the banner click handler.
 */
package com.syravan.ai.industry.ui.fragment.home;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.bumptech.glide.Glide;
import com.syravan.ai.industry.CacheManager;
import com.syravan.ai.industry.Constants;
import com.syravan.ai.industry.R;
import com.syravan.ai.industry.UserManager;
import com.syravan.ai.industry.adapter.MySimpleBannerInfo;
import com.syravan.ai.industry.bean.Advertise;
import com.syravan.ai.industry.bean.BaseEvent;
import com.syravan.ai.industry.bean.Phone;
import com.syravan.ai.industry.model.UserModelImpl;
import com.syravan.ai.industry.model.onBaseResultListener;
import com.syravan.ai.industry.ui.activity.FactoryActivity;
import com.syravan.ai.industry.ui.activity.HomeSearchActivity;
import com.syravan.ai.industry.ui.activity.LoginActivity;
import com.syravan.ai.industry.ui.activity.MessageListActivity;
import com.syravan.ai.industry.ui.activity.OrderDetailActivity;
import com.syravan.ai.industry.ui.activity.SchoolActivity;
import com.syravan.ai.industry.ui.activity.ShareMoneyActivity;
import com.syravan.ai.industry.ui.activity.ShopsActivity;
import com.syravan.ai.industry.ui.activity.WebViewActivity;
import com.syravan.ai.industry.ui.fragment.base.BaseFragment;
import com.syravan.ai.industry.utils.EventUtils;
import com.syravan.ai.industry.utils.SharePreferenceUtils;
import com.syravan.ai.industry.utils.SystemUtils;
import com.syravan.ai.industry.utils.ToastMaster;
import com.syravan.ai.industry.widget.GuideBar;
import com.syravan.ai.industry.widget.dialog.TipDialog;
import com.stx.xhb.xbanner.XBanner;
import com.stx.xhb.xbanner.XBannerUtils;
import com.stx.xhb.xbanner.transformers.Transformer;
import com.ixririo.mapclient.AliUtils.AliLocation;
import com.ixririo.mapclient.base.MapLocate;
import com.ixririo.mapclient.bean.Location;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FragmentHomeFirst extends BaseFragment {

    /**
     * Creates the fragment with an empty argument Bundle, so it needs no setup from the caller.
     */
    public static FragmentHomeFirst newInstance() {
        Bundle args = new Bundle();
        FragmentHomeFirst fragment = new FragmentHomeFirst();
        fragment.setArguments(args);
        return fragment;
    }

    @BindView(R.id.xbanner)
    XBanner mXBanner;
    @BindView(R.id.indicator)
    LinearLayout indicator;
    @BindView(R.id.guideBar)
    GuideBar guideBar;
    @BindView(R.id.bannerGroup)
    View bannerGroup;

    @BindView(R.id.iv_shuidian)
    ImageView iv_shuidian;
    @BindView(R.id.iv_buxian)
    ImageView iv_buxian;
    @BindView(R.id.iv_anzhuang)
    ImageView iv_anzhuang;
    @BindView(R.id.iv_gongcheng)
    ImageView iv_gongcheng;
    @BindView(R.id.iv_kongtiao)
    ImageView iv_kongtiao;
    @BindView(R.id.iv_mada)
    ImageView iv_mada;
    @BindView(R.id.iv_jixiesheji)
    ImageView iv_jixiesheji;
    @BindView(R.id.iv_hanjie)
    ImageView iv_hanjie;
    @BindView(R.id.iv_shukong)
    ImageView iv_shukong;
    @BindView(R.id.iv_jiadian)
    ImageView iv_jiadian;
    @BindView(R.id.iv_ershou)
    ImageView iv_ershou;
    @BindView(R.id.iv_zhaopin)
    ImageView iv_zhaopin;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_first;
    }

    /**
     * Created in initView. The phone, banner and push-ID requests all go through it, so it must
     * exist before initData starts them.
     */
    UserModelImpl model;

    @Override
    protected void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // This registration is paired with the unregister in onDestroyView, so events are
        // delivered only while the view is alive.
        EventBus.getDefault().register(this);
        model = new UserModelImpl();
    }

    /**
     * Holds the support number: first the cached copy, then the server copy once it arrives. While
     * it is null or empty, the call button shows a toast instead of dialing.
     */
    Phone phone;

    /**
     * The list the banner was last built from. The click handler calls advertises.get(position),
     * so its order must match the banner items.
     */
    List<Advertise> advertises;
    private AliLocation aliLocation;

    @Override
    protected void initData(Bundle savedInstanceState) {
        aliLocation = new AliLocation();
        // On the first run the field is still null, so this hides the banner group until the
        // request answers. If the field still holds a list from an earlier view of this fragment,
        // the banner is rebuilt from it at once.
        initAdvertise(advertises);
        getHomeAdvertise();
        getLocation();
        // Reads the cached number first so the call button works before the network answers.
        phone = (Phone) CacheManager.getInstance().getCache().getAsObject("SYSTEM_PHONE");
        getSystemPhone();
        initJpushId();
    }

    private void getSystemPhone() {
        model.getSystemPhone(new onBaseResultListener<Phone>() {
            @Override
            public void onSuccess(Phone data) {
                phone = data;
                // Stores the fresh number so the next start can show it at once. The error branch
                // keeps whatever number is already held.
                CacheManager.getInstance().getCache().put("SYSTEM_PHONE", phone);
            }

            @Override
            public void onError(int code, String message) {

            }
        });
    }

    private void initJpushId() {
        // Only sent when logged in. Otherwise the REF_LGOIN event handler sends it after login.
        if (UserManager.getInstance().isLogin()) {
            updateJpushID(JPushInterface.getRegistrationID(getActivity()));
        }
    }

    private void getLocation() {
        aliLocation.startSingleLocate(getActivity(), new MapLocate.OnMapGetLocationListener() {
            @Override
            public void onGetLocation(int errorinfo, Location location) {
                // 0 means the location was obtained successfully
                if (errorinfo == 0) {
                    // A failed fix is ignored. A successful fix is saved on UserManager and
                    // broadcast so other listeners can refresh.
                    UserManager.getInstance().setLocation(location);
                    EventBus.getDefault().post(new BaseEvent(EventUtils.REF_CURRENT_LOCATION, location));
                }
            }
        });
    }

    private void initAdvertise(List<Advertise> data) {
        this.advertises = data;
        // Both null (the error path) and an empty list hide the whole banner group.
        if (advertises == null || advertises.isEmpty()) {
            bannerGroup.setVisibility(View.GONE);
        } else {
            bannerGroup.setVisibility(View.VISIBLE);
            List<MySimpleBannerInfo> list = new ArrayList<>();
            for (Advertise advertise : advertises) {
                // Only the image URL is copied, in list order. Banner item i therefore corresponds
                // to advertises.get(i).
                list.add(new MySimpleBannerInfo(advertise.image));
            }
            mXBanner.setBannerData(list);
            // Must come after setBannerData, because initPoints sizes the dots from getRealCount.
            initPoints();

            mXBanner.setPageTransformer(Transformer.Default);
            mXBanner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int index) {
                    // Highlights the dot whose index equals the selected page index.
                    switchToPoint(index);
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });

            mXBanner.setOnItemClickListener(new XBanner.OnItemClickListener() {
                @Override
                public void onItemClick(XBanner banner, Object model, View view, int position) {
                    Advertise advertise = advertises.get(position);
                    // An empty type opens link in a web view, and so does type "web". Any other
                    // type looks only at mode. For example, mode "repair" with modeId "42" opens
                    // order 42, while any other mode does nothing.
                    if (!TextUtils.isEmpty(advertise.type)) {
                        if (advertise.type.equals("web")) {
                            WebViewActivity.show(getActivity(), advertise.link, advertise.title);
                        } else {
                            if (advertise.mode.equals("repair")) {
                                OrderDetailActivity.show(getActivity(), Integer.parseInt(advertise.modeId));
                            }
                        }
                    } else {
                        WebViewActivity.show(getActivity(), advertise.link, advertise.title);
                    }
                }
            });
            mXBanner.loadImage(new XBanner.XBannerAdapter() {
                @Override
                public void loadBanner(XBanner banner, Object model, View view, int position) {
                    MySimpleBannerInfo bannerData = (MySimpleBannerInfo) model;
                    // Each banner item view is an ImageView, and Glide fills it from the URL
                    // stored in MySimpleBannerInfo.
                    Glide.with(getActivity()).load(bannerData.getXBannerUrl()).into((ImageView) view);
                }
            });
        }
    }

    private void getHomeAdvertise() {
        model.getHomeAdvertise(new onBaseResultListener<List<Advertise>>() {
            @Override
            public void onSuccess(List<Advertise> data) {
                // The answer may arrive after the view has gone. The update is skipped when the
                // bound view is null or the fragment is detached.
                if (bannerGroup != null && !isDetached()) {
                    initAdvertise(data);
                }
            }

            @Override
            public void onError(int code, String message) {
                if (bannerGroup != null && !isDetached()) {
                    // A failed request hides the banner by passing null.
                    initAdvertise(null);
                }
            }
        });
    }

    private void switchToPoint(int index) {
        // With zero or one banner item nothing is highlighted, so a single dot keeps the normal
        // shape.
        if (indicator != null && (mXBanner.getRealCount() > 1)) {
            for (int i = 0; i < indicator.getChildCount(); i++) {
                if (i == index) {
                    ((ImageView) indicator.getChildAt(i)).setImageResource(R.drawable.shape_selectedl);
                } else {
                    ((ImageView) indicator.getChildAt(i)).setImageResource(R.drawable.shape_noraml);
                }
                // Asks the dot to lay out again after its drawable has changed.
                indicator.getChildAt(i).requestLayout();
            }
        }
    }

    private void initPoints() {
        if (indicator != null) {
            // Clears the old dots first, so reloading the banner after login or logout does not
            // stack new dots on old ones.
            indicator.removeAllViews();
            if (mXBanner.getRealCount() > 0) {
                indicator.setVisibility(View.VISIBLE);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                params.gravity = Gravity.CENTER_VERTICAL;
                // A 3dp margin on each side gives about 6dp between neighbouring dots.
                int margin = XBannerUtils.dp2px(getActivity(), 3f);
                params.setMargins(margin, 0, margin, 0);
                for (int i = 0; i < mXBanner.getRealCount(); i++) {
                    ImageView point = new ImageView(getContext());
                    point.setLayoutParams(params);
                    point.setImageResource(R.drawable.shape_noraml);
                    indicator.addView(point);
                }
                // Starts with the first dot selected, to match the first page.
                switchToPoint(0);
            } else {
                indicator.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected void initListener() {
        guideBar.setHomeCallListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shows a toast saying no customer service phone is available yet. Otherwise a
                // confirmation dialog asks whether to call customer service.
                if (phone == null || TextUtils.isEmpty(phone.phone)) {
                    ToastMaster.show(getActivity(), "暂无客服电话");
                } else {
                    TipDialog dialog = new TipDialog(getActivity());
                    dialog.setTitle("确定拨打电话联系客服？");
                    dialog.showView(new TipDialog.onSelectListener() {
                        @Override
                        public void onClickSure() {
                            // Reads phone.phone when the user confirms, so a number refreshed
                            // after the dialog opened is still used.
                            SystemUtils.call(phone.phone, getActivity());
                        }

                        @Override
                        public void onClickClose() {

                        }
                    }, true);
                }
            }
        });
        guideBar.setMessagesListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The message list needs a logged-in user. Otherwise the login screen opens.
                if (UserManager.getInstance().isLogin()) {
                    MessageListActivity.show(getActivity());
                } else {
                    LoginActivity.show(getActivity());
                }
            }
        });
        // The header bar's red marker is always switched off here.
        guideBar.setRed(false);
        guideBar.setSearchListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HomeSearchActivity.show(getActivity());
            }
        });
    }

    @OnClick(R.id.btn_area)
    public void onClickareaProxy() {
        // Opens the join page under the web host, titled "regional agent".
        WebViewActivity.show(getActivity(), Constants.hostWeb + "pages/join", "区域代理");
    }

    @OnClick(R.id.btn_share)
    public void onClickshareMoney() {
        // Share-money, like the factory screen, requires login. The area, school and shop buttons
        // do not.
        if (UserManager.getInstance().isLogin()) {
            ShareMoneyActivity.show(getActivity());
        } else {
            LoginActivity.show(getActivity());
        }
    }

    @OnClick(R.id.btn_school)
    public void onClickSchool() {
        SchoolActivity.show(getActivity());
    }

    @OnClick(R.id.btn_factory)
    public void onClickFactory() {
        if (UserManager.getInstance().isLogin()) {
            FactoryActivity.show(getActivity());
        } else {
            LoginActivity.show(getActivity());
        }
    }

    @OnClick(R.id.btn_shop)
    public void onClickShop() {
        ShopsActivity.show(getActivity());
    }

    @OnClick(R.id.btn_shuidian)
    public void onClickShuiDian() {
        // Each category button below only wobbles its matching icon and shows a hint. None of them
        // opens a screen.
        startAnim(iv_shuidian);
    }

    @OnClick(R.id.btn_buxian)
    public void onClickBuxian() {
        startAnim(iv_buxian);
    }

    @OnClick(R.id.btn_anzhuang)
    public void onClickAnzhuang() {
        startAnim(iv_anzhuang);
    }

    @OnClick(R.id.btn_gongcheng)
    public void onClickGongCheng() {
        startAnim(iv_gongcheng);
    }

    @OnClick(R.id.btn_kongtiao)
    public void onClickKongtiao() {
        startAnim(iv_kongtiao);
    }

    @OnClick(R.id.btn_mada)
    public void onClickMada() {
        startAnim(iv_mada);
    }

    @OnClick(R.id.btn_jixiesheji)
    public void onClickJixiesheji() {
        startAnim(iv_jixiesheji);
    }

    @OnClick(R.id.btn_hanjie)
    public void onClickHanJie() {
        startAnim(iv_hanjie);
    }

    @OnClick(R.id.btn_shukong)
    public void onClickShukong() {
        startAnim(iv_shukong);
    }

    @OnClick(R.id.btn_jiadian)
    public void onClickJiaDian() {
        startAnim(iv_jiadian);
    }

    @OnClick(R.id.btn_ershou)
    public void onClickErShou() {
        startAnim(iv_ershou);
    }

    @OnClick(R.id.btn_zhaopin)
    public void onClickZhapPin() {
        startAnim(iv_zhaopin);
    }

    /**
     * Shows a hint to use the button below for taking and placing orders. It then rotates the icon
     * 0→15→-15→10→0 degrees in four steps. setDuration on the set applies 110 ms to each step,
     * about 440 ms in total. A new click starts another set without cancelling one that is still
     * running.
     */
    private void startAnim(ImageView imageView) {
        ToastMaster.show(getActivity(), "接发单请点击下方按钮");
        ObjectAnimator tiltRight = ObjectAnimator.ofFloat(imageView, "rotation", 0f, 15f);
        ObjectAnimator swingLeft = ObjectAnimator.ofFloat(imageView, "rotation", 15f, -15f);
        ObjectAnimator swingBack = ObjectAnimator.ofFloat(imageView, "rotation", -15f, 10f);
        ObjectAnimator settle = ObjectAnimator.ofFloat(imageView, "rotation", 10f, 0f);
        AnimatorSet wobble = new AnimatorSet();
        wobble.playSequentially(tiltRight, swingLeft, swingBack, settle);
        wobble.setDuration(110);
        wobble.setInterpolator(new AccelerateInterpolator());
        wobble.start();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(BaseEvent event) {
        if (EventUtils.REF_USER == event.eId) {
            if (isDetached()) {
                return;
            }
        }
        // Banner ads are reloaded on both login and logout. Only login also sends the current push
        // registration ID.
        if ((EventUtils.REF_LGOIN == event.eId || EventUtils.REF_LGOUT == event.eId)) {
            if (!isDetached()) {
                getHomeAdvertise();
                if (EventUtils.REF_LGOIN == event.eId) {
                    updateJpushID(JPushInterface.getRegistrationID(getActivity()));
                }
            }
        }
        // A non-empty ID is always saved to preferences. It is sent to the server only when a user
        // is logged in.
        if (EventUtils.REF_JPUSH_ID == event.eId) {
            if (!isDetached()) {
                String jpushId = (String) event.data;
                if (!TextUtils.isEmpty(jpushId)) {
                    SharePreferenceUtils.getInstance().setJpushId(jpushId);
                    if (UserManager.getInstance().isLogin()) {
                        updateJpushID(jpushId);
                    }
                }
            }
        }
    }

    /**
     * An empty or null ID is ignored. The update passes no listener, so its result is not
     * observed.
     */
    public void updateJpushID(String jpushId) {
        if (TextUtils.isEmpty(jpushId)) {
            return;
        }
        model.updateJpushId(jpushId, null);
    }

    @Override
    public void onDestroyView() {
        // Unregisters before the view is torn down, so events no longer reach this fragment while
        // its view fields may be cleared.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }
}
