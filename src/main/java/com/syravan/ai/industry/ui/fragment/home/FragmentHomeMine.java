/*
 * Fills the profile screen from UserManager and routes its buttons to other screens. initView
 * creates a UserModelImpl and registers with EventBus, and onDestroyView releases the model and
 * unregisters, so the two pair across each view lifetime. initData draws either a logged-in header
 * or a logged-out one. Signing in calls the server to sign, reloads the user, stores it and posts
 * a REF_USER event. The event comes back to onEventMainThread, which redraws by calling initData
 * again. Most buttons send a logged-out user to LoginActivity; the three web-page buttons open
 * regardless of login.
 */
package com.syravan.ai.industry.ui.fragment.home;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.syravan.ai.industry.Constants;
import com.syravan.ai.industry.R;
import com.syravan.ai.industry.UserManager;
import com.syravan.ai.industry.bean.BaseEvent;
import com.syravan.ai.industry.bean.User;
import com.syravan.ai.industry.model.UserModelImpl;
import com.syravan.ai.industry.model.onBaseResultListener;
import com.syravan.ai.industry.ui.activity.InviteCodeActivity;
import com.syravan.ai.industry.ui.activity.LoginActivity;
import com.syravan.ai.industry.ui.activity.MyCollectsActivity;
import com.syravan.ai.industry.ui.activity.MyReleaseActivity;
import com.syravan.ai.industry.ui.activity.MyShopActivity;
import com.syravan.ai.industry.ui.activity.PersonalActivity;
import com.syravan.ai.industry.ui.activity.ReceivedOrdersActivity;
import com.syravan.ai.industry.ui.activity.ShareMoneyActivity;
import com.syravan.ai.industry.ui.activity.UpdateShopActivity;
import com.syravan.ai.industry.ui.activity.WalletActivity;
import com.syravan.ai.industry.ui.activity.WebViewActivity;
import com.syravan.ai.industry.ui.fragment.base.BaseFragment;
import com.syravan.ai.industry.utils.EventUtils;
import com.syravan.ai.industry.utils.ToastMaster;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 我的
 */
public class FragmentHomeMine extends BaseFragment {
    @BindView(R.id.iv_avatar)
    ImageView ivAvatar;
    @BindView(R.id.tv_name)
    TextView tvName;
    /**
     * Typed as a plain View because the code only toggles its visibility.
     */
    @BindView(R.id.iv_grade)
    View ivGrade;
    @BindView(R.id.tv_score)
    TextView tvScore;
    @BindView(R.id.tv_shop)
    TextView tvShop;
    @BindView(R.id.btn_sign)
    View btnSign;
    @BindView(R.id.btn_invitecode)
    View btnInvitecode;
    @BindView(R.id.btn_myshop)
    View btnMyshop;

    /**
     * Created in initView and released in onDestroyView; the click handlers that use it assume the
     * view, and so the model, still exists.
     */
    UserModelImpl model;

    /**
     * Attaches an empty argument bundle; initData does not read its bundle, which is why the event
     * handler can pass null.
     */
    public static FragmentHomeMine newInstance() {
        Bundle args = new Bundle();
        FragmentHomeMine fragment = new FragmentHomeMine();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mine;
    }

    @Override
    protected void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        model = new UserModelImpl();
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initData(Bundle bundle) {
        // The logged-in branch sets every header view. The logged-out branch leaves tvShop with
        // whatever text it last had.
        if(UserManager.getInstance().isLogin()) {
            User user = UserManager.getInstance().getUser();
            // Placeholder, error and fallback all use the default head image, so a missing or
            // failed avatar ends up showing that image.
            RequestOptions options = new RequestOptions()
                    .placeholder(R.mipmap.userhead)
                    .error(R.mipmap.userhead)
                    .fallback(R.mipmap.userhead);
            // An empty avatar is passed as an empty string rather than the raw value, so Glide
            // never receives null here.
            Glide.with(this)
                    .load(TextUtils.isEmpty(user.avatar) ? "" : user.avatar)
                    .apply(options)
                    .into(ivAvatar);

            tvName.setText(TextUtils.isEmpty(user.userName) ? "" : user.userName);
            tvScore.setText(String.valueOf(user.score));
            // Example: a gradeId of "3" shows the badge, while "0", "" or null hide it. INVISIBLE
            // keeps the badge's space, so the layout does not shift.
            ivGrade.setVisibility(!TextUtils.isEmpty(user.gradeId) && !"0".equals(user.gradeId) ? View.VISIBLE : View.INVISIBLE);
            btnSign.setVisibility(View.VISIBLE);
            // The invite-code entry shows only when the user has no inviter recorded. GONE also
            // removes its space.
            btnInvitecode.setVisibility(user.inviteUser==null?View.VISIBLE:View.GONE);
            btnMyshop.setVisibility(View.VISIBLE);
            // The caption switches on the same myShop check that onClickMyShop uses, so the label
            // matches the screen that opens.
            tvShop.setText(user.myShop==null?"升级店铺":"我的店铺");
        } else {
            RequestOptions options = new RequestOptions()
                    .placeholder(R.mipmap.userhead)
                    .error(R.mipmap.userhead)
                    .fallback(R.mipmap.userhead);
            Glide.with(this)
                    .load("")
                    .apply(options)
                    .into(ivAvatar);

            tvName.setText("未登陆");
            tvScore.setText("");
            ivGrade.setVisibility(View.INVISIBLE);
            btnSign.setVisibility(View.INVISIBLE);
            btnInvitecode.setVisibility(View.GONE);
            btnMyshop.setVisibility(View.GONE);
        }
    }

    /**
     * Runs on the main thread because initData touches views. Events with any other eId are
     * ignored, and a detached fragment skips the redraw.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(BaseEvent msg) {
        if(EventUtils.REF_USER == msg.eId && !isDetached()) {
            initData(null);
        }
    }

    @Override
    protected void initListener() {

    }

    @Override
    public void onDestroyView() {
        // Matches initView: each view creation registers once and each view destruction
        // unregisters once. Without this, a recreated view would register twice and EventBus would
        // reject it.
        model.onDestroy();
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @OnClick(R.id.btn_sign)
    public void onClickSign() {
        // Logged-out users go to login. Otherwise a successful sign shows a toast, fetches fresh
        // user info, stores it and posts REF_USER; a failed sign toasts its code and message.
        if(!UserManager.getInstance().isLogin()) LoginActivity.show(getActivity());
        else model.toSign(new onBaseResultListener<Boolean>() {
            @Override
            public void onSuccess(Boolean result) {
                ToastMaster.show(getActivity(), "签到成功");
                model.getUserInfo(new onBaseResultListener<User>() {
                    @Override
                    public void onSuccess(User result) {
                        UserManager.getInstance().setUser(result);
                        // Posting the event rather than calling initData directly also updates any
                        // other REF_USER subscriber, and the redraw here arrives through
                        // onEventMainThread. A failure of getUserInfo is silent, so the screen
                        // keeps the old score.
                        EventBus.getDefault().post(new BaseEvent(EventUtils.REF_USER, null));
                    }

                    @Override
                    public void onError(int code, String msg) {

                    }
                });
            }

            @Override
            public void onError(int code, String msg) {
                ToastMaster.show(getActivity(), code, msg);
            }
        });
    }

    /**
     * The info row and the avatar share this handler, so both open the same screen.
     */
    @OnClick({R.id.btn_info, R.id.iv_avatar})
    public void onClickInfo() {
        if(!UserManager.getInstance().isLogin()) LoginActivity.show(getActivity());
        else PersonalActivity.show(getActivity());
    }

    @OnClick(R.id.btn_wallet)
    public void onClickWallet() {
        if(!UserManager.getInstance().isLogin()) LoginActivity.show(getActivity());
        else WalletActivity.show(getActivity());
    }

    @OnClick(R.id.btn_heart)
    public void onClickCollect() {
        if(!UserManager.getInstance().isLogin()) LoginActivity.show(getActivity());
        else MyCollectsActivity.show(getActivity());
    }

    @OnClick(R.id.btn_release)
    public void onClickRelease() {
        if(!UserManager.getInstance().isLogin()) LoginActivity.show(getActivity());
        else MyReleaseActivity.show(getActivity());
    }

    @OnClick(R.id.btn_my_order)
    public void onClickMyOrder() {
        if(!UserManager.getInstance().isLogin()) LoginActivity.show(getActivity());
        else ReceivedOrdersActivity.show(getActivity());
    }

    @OnClick(R.id.btn_share)
    public void onClickShareLink() {
        if(!UserManager.getInstance().isLogin()) LoginActivity.show(getActivity());
        else ShareMoneyActivity.show(getActivity());
    }

    /**
     * Each web button joins Constants.hostWeb with a page path and a title, with no login check.
     * For example, a host ending in "/" gives host + "pages/ads".
     */
    @OnClick(R.id.btn_advertise)
    public void onClickAdvertise() {
        WebViewActivity.show(getActivity(), Constants.hostWeb + "pages/ads", "广告合作");
    }

    @OnClick(R.id.btn_add)
    public void onClickJoinUs() {
        WebViewActivity.show(getActivity(), Constants.hostWeb + "pages/join", "加盟合作");
    }

    @OnClick(R.id.btn_book)
    public void onClickBook() {
        WebViewActivity.show(getActivity(), Constants.hostWeb + "pages/useapp", "使用说明");
    }

    /**
     * Does nothing when logged out, which is when initData hides this button. A user with a shop
     * opens MyShopActivity; a user without one opens UpdateShopActivity.
     */
    @OnClick(R.id.btn_myshop)
    public void onClickMyShop() {
        if(UserManager.getInstance().isLogin()) {
            if(UserManager.getInstance().getUser().myShop != null)
                MyShopActivity.show(getActivity());
            else UpdateShopActivity.show(getActivity());
        }
    }

    /**
     * Has no login check of its own; the button is visible only to a logged-in user with no
     * inviter.
     */
    @OnClick(R.id.btn_invitecode)
    public void onClickInviteCode() {
        InviteCodeActivity.show(getActivity());
    }
}
