/*
 * Shows repair orders that match a search keyword as a vertical list, built on the generic
 * presenter-backed list fragment. The keyword comes from the arguments written by newInstance, and
 * setSearch can replace it later. getListData hands each requested page, plus the current keyword,
 * to a SearchOrderListPresenter. Tapping an order opens its detail screen. An EventBus event with
 * the REF_REPAIR_ORDER_LIST id reloads the list while the fragment is subscribed, which is from
 * initListView until onDestroyView.
 */
package com.syravan.ai.industry.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.syravan.ai.industry.R;
import com.syravan.ai.industry.UserManager;
import com.syravan.ai.industry.adapter.BaseAdapter;
import com.syravan.ai.industry.adapter.OnItemClickListener;
import com.syravan.ai.industry.adapter.OrderListAdapter;
import com.syravan.ai.industry.bean.BaseEvent;
import com.syravan.ai.industry.bean.RepairOrder;
import com.syravan.ai.industry.presenter.SearchOrderListPresenter;
import com.syravan.ai.industry.ui.activity.OrderDetailActivity;
import com.syravan.ai.industry.ui.contact.ListContract;
import com.syravan.ai.industry.ui.fragment.base.BasePresenterListAbstractFragment;
import com.syravan.ai.industry.utils.EventUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FragmentSearchOrderList extends BasePresenterListAbstractFragment<RepairOrder,SearchOrderListPresenter> implements ListContract.View<RepairOrder>, OnItemClickListener<RepairOrder> {

    /**
     * Stores the keyword under "KEY_STRING", the same key initListView reads back, so the first
     * load already searches for it.
     */
    public static FragmentSearchOrderList newInstance(String keyword){
        Bundle bundle = new Bundle();
        FragmentSearchOrderList fragment = new FragmentSearchOrderList();
        bundle.putString("KEY_STRING",keyword);
        fragment.setArguments(bundle);
        return fragment;
    }

    String keyword;
    /**
     * Assigns the field before calling onRefreshData(true), so any page the base class then
     * requests through getListData carries the new term.
     */
    public void setSearch(String keyword) {
        this.keyword = keyword;
        onRefreshData(true);
    }


    @Override
    protected RecyclerView.LayoutManager getRecycleViewLayoutManager() {
        return new LinearLayoutManager(getActivity());
    }

    @Override
    protected void initListView() {
        // The null default leaves keyword null when the bundle has no "KEY_STRING" entry.
        keyword = getArguments().getString("KEY_STRING",null);
        // This registration is paired with unregister in onDestroyView. EventBus rejects a second
        // register of the same subscriber, so the two calls must stay in step.
        EventBus.getDefault().register(this);
        setBackgroundColor(getResources().getColor(R.color.c0));
    }

    @Override
    protected void initListData() {

    }

    @Override
    protected void initListListener() {

    }

    @Override
    protected BaseAdapter getBaseListAdapter() {
        // The location is read from UserManager once, when the adapter is built. This fragment is
        // passed as the click listener, which routes taps to onItemClick.
        return new OrderListAdapter(getActivity(),null, UserManager.getInstance().getLocation(),this);
    }

    @Override
    protected void getListData(int page) {
        presenter.getData(page,keyword);
    }

    @Override
    protected SearchOrderListPresenter getPresenter() {
        return new SearchOrderListPresenter();
    }

    @Override
    public boolean isActive() {
        return mRecycleView!=null && !isDetached();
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
    public void onItemClick(ViewGroup parent, View v, int position, RepairOrder item) {
        OrderDetailActivity.show(getActivity(),item);
    }

    @Override
    public boolean onItemLongClick(ViewGroup parent, View v, int position, RepairOrder item) {
        return false;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    /**
     * ThreadMode.MAIN makes EventBus deliver on the main thread, so the refresh can touch views
     * directly. Every event id other than REF_REPAIR_ORDER_LIST is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(BaseEvent event) {
        if (EventUtils.REF_REPAIR_ORDER_LIST == event.eId) {
            if (isDetached())
                return;


            onRefreshData(true);
        }

    }
}
