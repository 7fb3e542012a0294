/*
 * Paged list of collected RepairOrder items: pages are requested from a CollectOrderListPresenter,
 * and tapping a row opens OrderDetailActivity. While its view exists, the fragment is registered
 * on the default EventBus, and a REF_REPAIR_ORDER_LIST event triggers onRefreshData(true).
 * Registration happens in initListView and is undone in onDestroyView, so the two must stay paired
 * to avoid registering the same subscriber twice.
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
import com.syravan.ai.industry.presenter.CollectOrderListPresenter;
import com.syravan.ai.industry.ui.activity.OrderDetailActivity;
import com.syravan.ai.industry.ui.contact.ListContract;
import com.syravan.ai.industry.ui.fragment.base.BasePresenterListAbstractFragment;
import com.syravan.ai.industry.utils.EventUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FragmentCollectOrderList extends BasePresenterListAbstractFragment<RepairOrder, CollectOrderListPresenter> implements ListContract.View<RepairOrder>, OnItemClickListener<RepairOrder> {

    public static FragmentCollectOrderList newInstance() {
        Bundle bundle = new Bundle();
        FragmentCollectOrderList fragment = new FragmentCollectOrderList();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected RecyclerView.LayoutManager getRecycleViewLayoutManager() {
        return new LinearLayoutManager(getActivity());
    }

    @Override
    protected void initListView() {
        // Paired with the unregister in onDestroyView; EventBus throws if a subscriber is
        // registered twice, so registering again without that unregister would fail.
        EventBus.getDefault().register(this);
        setBackgroundColor(getResources().getColor(R.color.c0));
    }

    @Override
    protected BaseAdapter getBaseListAdapter() {
        // The user's location is read once, when the adapter is built, and passed in together with
        // this fragment as the click listener.
        return new OrderListAdapter(getActivity(), null, UserManager.getInstance().getLocation(), this);
    }

    @Override
    protected void getListData(int page) {
        // The page number is forwarded unchanged to the presenter.
        presenter.getData(page);
    }

    @Override
    protected void initListData() {

    }

    @Override
    protected void initListListener() {
    }

    @Override
    protected CollectOrderListPresenter getPresenter() {
        return new CollectOrderListPresenter();
    }

    @Override
    public boolean isActive() {
        // False once the recycler view is gone or the fragment is detached, so the presenter can
        // check before delivering a result.
        return mRecycleView != null && !isDetached();
    }

    @Override
    public void onShowWait(String message) {
        showProgress(message);
    }

    @Override
    public void onHideWait() {
        hideProgress();
    }

    @Override
    public void onItemClick(ViewGroup parent, View itemView, int position, RepairOrder item) {
        OrderDetailActivity.show(getActivity(), item);
    }

    @Override
    public boolean onItemLongClick(ViewGroup parent, View itemView, int position, RepairOrder item) {
        return false;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops event delivery once the view is destroyed, so events no longer reach a fragment
        // without a list.
        EventBus.getDefault().unregister(this);
    }

    /**
     * MAIN delivery runs the refresh below on the UI thread, whichever thread posted the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(BaseEvent event) {
        // Other event ids are ignored, and a detached fragment skips the reload.
        if (EventUtils.REF_REPAIR_ORDER_LIST == event.eId) {
            if (!isDetached())
                onRefreshData(true);
        }
    }
}
