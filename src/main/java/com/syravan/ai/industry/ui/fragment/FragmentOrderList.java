/*
 * Paged list of all repair orders loaded through OrderListPresenter, with no filter argument.
 * setAuto gets true only when a user is logged in. EventBus registration covers initListView to
 * onDestroyView. Location events push the new location into the adapter, and login or order-list
 * events reload from the first page. Tapping a row passes the whole RepairOrder to
 * OrderDetailActivity.
 */
package com.syravan.ai.industry.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.syravan.ai.industry.UserManager;
import com.syravan.ai.industry.adapter.BaseAdapter;
import com.syravan.ai.industry.adapter.OnItemClickListener;
import com.syravan.ai.industry.adapter.OrderListAdapter;
import com.syravan.ai.industry.bean.BaseEvent;
import com.syravan.ai.industry.bean.RepairOrder;
import com.syravan.ai.industry.presenter.OrderListPresenter;
import com.syravan.ai.industry.ui.activity.OrderDetailActivity;
import com.syravan.ai.industry.ui.contact.ListContract;
import com.syravan.ai.industry.ui.fragment.base.BasePresenterListAbstractFragment;
import com.syravan.ai.industry.utils.EventUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FragmentOrderList extends BasePresenterListAbstractFragment<RepairOrder, OrderListPresenter>
        implements ListContract.View<RepairOrder>, OnItemClickListener<RepairOrder> {


    public static FragmentOrderList newInstance() {
        Bundle args = new Bundle();
        FragmentOrderList fragment = new FragmentOrderList();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected RecyclerView.LayoutManager getRecycleViewLayoutManager() {
        return new LinearLayoutManager(getActivity());
    }

    @Override
    protected void initListView() {
        EventBus.getDefault().register(this);
        if(UserManager.getInstance().isLogin()){
            // The login state at view creation decides the flag, and a later login is handled by
            // the REF_LGOIN refresh below.
            setAuto(true);
        }else{
            setAuto(false);
        }
    }

    @Override
    protected void initListData() {}

    @Override
    protected void initListListener() {}

    @Override
    protected BaseAdapter getBaseListAdapter() {
        // The adapter starts empty and takes the current location, which the location event can
        // replace later.
        return new OrderListAdapter(getActivity(),null, UserManager.getInstance().getLocation(), this);
    }

    @Override
    protected void getListData(int page) {
        // Only the page number is sent, unlike the tag-filtered lists.
        presenter.getData(page);
    }

    @Override
    public boolean isActive() {
        // Lets the presenter skip view updates once the list view is gone or the fragment is
        // detached.
        return mRecycleView != null && !isDetached();
    }

    @Override
    public void onShowWait(String text) {
        showProgress(text);
    }

    @Override
    public void onHideWait() {
        hideProgress();
    }

    @Override
    protected OrderListPresenter getPresenter() {
        return new OrderListPresenter();
    }

    @Override
    public void onItemClick(ViewGroup parent, View view, int position, RepairOrder item) {
        OrderDetailActivity.show(getActivity(),item);
    }

    @Override
    public boolean onItemLongClick(ViewGroup parent, View view, int position, RepairOrder item) {
        return false;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(BaseEvent event){
        // The cast holds because getBaseListAdapter always returns an OrderListAdapter. Only the
        // stored location changes here; no reload is started.
        if (EventUtils.REF_CURRENT_LOCATION ==event.eId && !isDetached()){
            ((OrderListAdapter)adapter).setLocation(UserManager.getInstance().getLocation());
        }
        // This branch does not check isDetached, so a login or order-list event reloads page one
        // whenever the fragment is still registered.
        if (EventUtils.REF_LGOIN ==event.eId || EventUtils.REF_REPAIR_ORDER_LIST==event.eId){
            onRefreshData(true);
        }
    }

}
