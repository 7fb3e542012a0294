/*
 * Hosts the app's bottom tab bar and swaps three child screens (home, order, mine) inside
 * R.id.content_container, while the release button opens an activity instead of a tab. currentTab
 * is the shared index into fragments, into the child tags "0" to "2" and into the tab styling,
 * with 0 home, 1 order and 2 mine. initView builds the user model, then initFragments, then
 * iniTab; initFragments has to run first because it sets fm and fragments, which showFragment
 * uses. The order tab is allowed only for a logged-in user with a grade, and the mine tab also
 * refreshes the cached user and posts REF_USER.
 */
package com.syravan.ai.industry.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.syravan.ai.industry.R;
import com.syravan.ai.industry.UserManager;
import com.syravan.ai.industry.bean.BaseEvent;
import com.syravan.ai.industry.bean.User;
import com.syravan.ai.industry.model.UserModelImpl;
import com.syravan.ai.industry.model.onBaseResultListener;
import com.syravan.ai.industry.ui.activity.LoginActivity;
import com.syravan.ai.industry.ui.activity.ReleaseActivity;
import com.syravan.ai.industry.ui.activity.UpdateShopActivity;
import com.syravan.ai.industry.ui.fragment.base.BaseFragment;
import com.syravan.ai.industry.ui.fragment.home.FragmentHomeFirst;
import com.syravan.ai.industry.ui.fragment.home.FragmentHomeMine;
import com.syravan.ai.industry.ui.fragment.home.FragmentHomeOrder;
import com.syravan.ai.industry.utils.EventUtils;
import com.syravan.ai.industry.widget.dialog.TipDialog;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class FragmentHome extends BaseFragment {


    @Override
    protected void initListener() {}

    @BindView(R.id.iv_tab_home)
    ImageView ivTabHome;
    @BindView(R.id.tv_tab_home)
    TextView tvTabHome;
    @BindView(R.id.iv_tab_release)
    ImageView ivTabRelease;
    @BindView(R.id.tv_tab_release)
    TextView tvTabRelease;
    @BindView(R.id.iv_tab_receive)
    ImageView ivTabReceive;
    @BindView(R.id.tv_tab_receive)
    TextView tvTabReceive;
    @BindView(R.id.iv_tab_mine)
    ImageView ivTabMine;
    @BindView(R.id.tv_tab_mine)
    TextView tvTabMine;
    /**
     * Child screens in tab order; position i is the value of currentTab that shows it and also its
     * fragment tag.
     */
    private ArrayList<BaseFragment> fragments;
    /**
     * Starts at 0, so the home child is the visible one when the children are first added.
     */
    private  int currentTab = 0;
    /**
     * Child fragment manager of this fragment, assigned only inside initFragments.
     */
    private FragmentManager fm;

    /**
     * Created in initView and used only by getUserInfo.
     */
    UserModelImpl model;



    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    protected void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        model = new UserModelImpl();
        initFragments();
        iniTab();
    }

    @Override
    protected void initData(Bundle bundle) {

    }

    private void initFragments() {
        // Builds the children only when the list is missing or empty, so calling initView again on
        // the same instance does not add a second set.
        if (fragments==null||fragments.size()==0){
            fm = getChildFragmentManager();
            fragments = new ArrayList<>();
            FragmentHomeFirst fragmentHomeFirst = FragmentHomeFirst.newInstance();
            FragmentHomeOrder fragmentHomeOrder = FragmentHomeOrder.newInstance();
            FragmentHomeMine fragmentHomeMine = FragmentHomeMine.newInstance();
            fragments.add(fragmentHomeFirst);
            fragments.add(fragmentHomeOrder);
            fragments.add(fragmentHomeMine);

            // All three are added in one transaction (children the manager restored after a
            // recreation are reused instead) and all but currentTab are hidden. Later switches
            // then only toggle visibility, and each child keeps its state.
            FragmentTransaction ft = fm.beginTransaction();
            for (int i = 0; i < fragments.size(); i++) {
                // Tags are the list positions as strings, so tag "1" always maps back to index 1
                // (the order screen).
                Fragment restored = fm.findFragmentByTag(String.valueOf(i));
                // The restored instance replaces the new one, which is then dropped and never
                // added.
                if (restored != null) fragments.set(i, (BaseFragment) restored);
                else ft.add(R.id.content_container, fragments.get(i), String.valueOf(i));
            }
            for (int i = 0; i < fragments.size(); i++) {
                if (i == currentTab) {
                    ft.show(fragments.get(i));
                } else {
                    ft.hide(fragments.get(i));
                }
            }
            ft.commit();
        }
    }

    /**
     * The selected flag drives the icon state, and the current tab's label gets tab_text_color_n
     * while the others get tab_text_color. For example, with currentTab 2 only the mine icon is
     * selected and only the mine label uses the _n colour. The release label always uses the _n
     * colour and its icon is not touched.
     */
    private void iniTab() {
        ivTabHome.setSelected(currentTab==0);
        ivTabReceive.setSelected(1==currentTab);
        ivTabMine.setSelected(2==currentTab);

        tvTabHome.setTextColor(currentTab==0?getResources().getColor(R.color.tab_text_color_n):getResources().getColor(R.color.tab_text_color));
        tvTabReceive.setTextColor(1==currentTab?getResources().getColor(R.color.tab_text_color_n):getResources().getColor(R.color.tab_text_color));
        tvTabRelease.setTextColor(getResources().getColor(R.color.tab_text_color_n));
        tvTabMine.setTextColor(2==currentTab?getResources().getColor(R.color.tab_text_color_n):getResources().getColor(R.color.tab_text_color));
    }

    /**
     * Uses one transaction that shows the current child and hides the rest, then restyles the bar
     * so the highlight matches the visible screen.
     */
    private void showFragment(){
        FragmentTransaction ft = fm.beginTransaction();
        for (int i = 0; i < fragments.size(); i++) {
            if (i==currentTab){
                ft.show(fragments.get(i));
            }else{
                ft.hide(fragments.get(i));
            }
        }
        ft.commit();
        iniTab();
    }

    @OnClick(R.id.btn_home)
    public void onClickTabHome() {
        // A tap on the tab that is already shown does nothing, so no empty transaction is
        // committed.
        if (currentTab!=0){
            currentTab=0;
            showFragment();
        }
    }

    @OnClick(R.id.btn_release)
    public void onClickTabRelease() {
        // currentTab is never changed here; a logged-out user is sent to LoginActivity instead.
        if (UserManager.getInstance().isLogin()){
            ReleaseActivity.show(getActivity());
        }else{
            LoginActivity.show(getActivity());
        }
    }

    @OnClick(R.id.btn_receive)
    public void onClickTabReceive() {
        // There are three outcomes: the upgrade prompt, the switch to tab 1, or the login prompt.
        // Only the middle one changes currentTab.
        if (1!=currentTab){
            if (UserManager.getInstance().isLogin()){
                User user = UserManager.getInstance().getUser();
                // An empty gradeId or "0" counts as having no grade. The dialog's confirm opens
                // UpdateShopActivity, close does nothing, and the current tab stays.
                if (TextUtils.isEmpty(user.gradeId)||"0".equals(user.gradeId)){
                    TipDialog dialog = new TipDialog(getActivity());
                    dialog.setTitle("没有权限查看接单列表，是否升级VIP？");
                    dialog.showView(new TipDialog.onSelectListener() {
                        @Override
                        public void onClickSure() {
                            UpdateShopActivity.show(getActivity());
                        }

                        @Override
                        public void onClickClose() {

                        }
                    });
                }else{
                    currentTab=1;
                    showFragment();
                }
            }else{
                TipDialog dialog = new TipDialog(getActivity());
                dialog.setTitle("当前未登陆，是否去登陆？");
                // Confirm opens LoginActivity; close leaves everything as it was.
                dialog.showView(new TipDialog.onSelectListener() {
                    @Override
                    public void onClickSure() {
                        LoginActivity.show(getActivity());
                    }

                    @Override
                    public void onClickClose() {

                    }
                });
            }

        }
    }

    @OnClick(R.id.btn_mine)
    public void onClickTabMine() {
        if (2!=currentTab){
            // The refresh request is started before the switch, and the switch does not depend on
            // it succeeding.
            getUserInfo();
            currentTab=2;
            showFragment();
        }
    }

    /**
     * Does nothing when logged out. On success it stores the user in UserManager before posting
     * REF_USER, so subscribers that reload from UserManager see the new user. Errors are ignored
     * and the cached user stays.
     */
    private void getUserInfo() {
        if (UserManager.getInstance().isLogin()){
            model.getUserInfo(new onBaseResultListener<User>() {
                @Override
                public void onSuccess(User user) {
                    UserManager.getInstance().setUser(user);
                    EventBus.getDefault().post(new BaseEvent(EventUtils.REF_USER,null));
                }

                @Override
                public void onError(int code, String message) {

                }
            });
        }
    }

}
