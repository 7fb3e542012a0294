/*
 * Shows the user's withdrawable balance and a list of amount records, with buttons that open the
 * Alipay or WeChat withdrawal screen and a title-bar action for withdrawal history.
 * WalletListPresenterImpl supplies the list and calls back refreshListData and the wait methods.
 * The balance is first read from UserManager, then refreshed from the server by getUserInfo. The
 * EventBus registration in initData lets a REF_USER event, such as the one UpdateShopActivity
 * posts after a payment, reload both the balance and the records; onDestroy unregisters it.
 */
package com.syravan.ai.industry.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.syravan.ai.industry.R;
import com.syravan.ai.industry.UserManager;
import com.syravan.ai.industry.adapter.WalletAdapter;
import com.syravan.ai.industry.bean.AmountRecord;
import com.syravan.ai.industry.bean.BaseEvent;
import com.syravan.ai.industry.bean.User;
import com.syravan.ai.industry.model.UserModelImpl;
import com.syravan.ai.industry.model.onBaseResultListener;
import com.syravan.ai.industry.presenter.WalletListPresenterImpl;
import com.syravan.ai.industry.ui.activity.base.BasePresenterActivity;
import com.syravan.ai.industry.ui.contact.WalletContract;
import com.syravan.ai.industry.utils.EventUtils;
import com.syravan.ai.industry.utils.ToastMaster;
import com.syravan.ai.industry.widget.GuideBar;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 我的钱包
 */
public class WalletActivity extends BasePresenterActivity<WalletContract.Presenter> implements WalletContract.View {


    @BindView(R.id.guideBar)
    GuideBar guideBar;
    @BindView(R.id.tv_total)
    TextView tvTotal;
    @BindView(R.id.recycleView)
    RecyclerView recycleView;

    private WalletAdapter adapter;

    UserModelImpl model;

    public static void show(Activity activity) {
        Intent intent = new Intent();
        intent.setClass(activity, WalletActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_my_wallet;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        recycleView.setLayoutManager(new LinearLayoutManager(this));
        // Built with null arguments and filled later by refreshListData when the presenter
        // answers.
        adapter = new WalletAdapter(this, null, null);
        recycleView.setAdapter(adapter);
        //请求数据
        presenter.getAmountRecord(-1);
    }

    @Override
    protected void initData() {
        model = new UserModelImpl();
        EventBus.getDefault().register(this);
        //设置可提现的金额
        User userInfo = UserManager.getInstance().getUser();
        tvTotal.setText(String.valueOf(userInfo.amount));
        getUserInfo();
    }

    @Override
    protected void initListener() {
        guideBar.setOnLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        guideBar.setOnRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //提现记录
                DrawRecordListActivity.show(WalletActivity.this);
            }
        });
    }

    /**
     * Fetches the latest user and caches it in UserManager so other screens read the same balance,
     * then updates the total. A failure shows a toast and leaves the cached balance on screen.
     */
    private void getUserInfo() {
        model.getUserInfo(new onBaseResultListener<User>() {
            @Override
            public void onSuccess(User user) {
                UserManager.getInstance().setUser(user);
                tvTotal.setText(String.valueOf(user.amount));
            }

            @Override
            public void onError(int code, String errorMsg) {
                ToastMaster.show(WalletActivity.this, code, errorMsg);
            }
        });
    }

    /**
     * Passes 1 for Alipay, while the WeChat button below passes 0, to the same withdrawal screen.
     */
    @OnClick(R.id.btn_alipay)
    public void onClickAlipayDraw() {
        //支付宝提现
        DrawAmonutActivity.show(this, 1);
    }

    @OnClick(R.id.btn_wx)
    public void onClickWxDraw() {
        //微信提现
        DrawAmonutActivity.show(this, 0);
    }


    @Override
    public boolean isActive() {
        return true;
    }

    @Override
    protected WalletContract.Presenter getPresenter() {
        return new WalletListPresenterImpl();
    }

    /**
     * Replaces the adapter data on every call and ignores page, so only the latest list is ever
     * shown.
     */
    @Override
    public void refreshListData(int page, List<AmountRecord> list) {
        adapter.setData(list);
    }

    @Override
    public void onShowWait(String msg) {
        showProgress(msg);
    }

    @Override
    public void onHideWait() {
        hideProgress();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);

    }

    /**
     * Runs on the main thread because it updates views. Only REF_USER is handled, and the balance
     * is re-read from UserManager because the event posted by UpdateShopActivity carries null
     * data.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(BaseEvent event) {
        if (EventUtils.REF_USER == event.eId) {
            //设置可提现的金额
            User userInfo = UserManager.getInstance().getUser();
            tvTotal.setText(String.valueOf(userInfo.amount));
            //刷新记录
            presenter.getAmountRecord(-1);
        }
    }


}
