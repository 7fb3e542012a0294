/*
 * Paged list of received orders (MyReceivedOrder) filtered by the Tag passed to newInstance and
 * loaded through ReceivedOrderListPresenter. It implements CancelAdapt, which makes
 * AndroidAutoSize skip its screen-size adaptation for this fragment. The fragment subscribes to
 * EventBus in initListData rather than initListView and unsubscribes in onDestroyView. It reloads
 * from the first page on REF_REPAIR_ORDER_LIST. Tapping a row opens the order detail using the id
 * of the nested repair order.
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
import com.syravan.ai.industry.adapter.MyReceivedOrderListAdapter;
import com.syravan.ai.industry.adapter.OnItemClickListener;
import com.syravan.ai.industry.bean.BaseEvent;
import com.syravan.ai.industry.bean.MyReceivedOrder;
import com.syravan.ai.industry.bean.Tag;
import com.syravan.ai.industry.presenter.ReceivedOrderListPresenter;
import com.syravan.ai.industry.ui.activity.OrderDetailActivity;
import com.syravan.ai.industry.ui.contact.ListContract;
import com.syravan.ai.industry.ui.fragment.base.BasePresenterListAbstractFragment;
import com.syravan.ai.industry.utils.EventUtils;

import me.jessyan.autosize.internal.CancelAdapt;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FragmentReceivedOrderList extends BasePresenterListAbstractFragment<MyReceivedOrder, ReceivedOrderListPresenter>
    implements ListContract.View<MyReceivedOrder>, OnItemClickListener<MyReceivedOrder>, CancelAdapt {


    /**
     * Restored from the arguments in initListView, and sent with each page request.
     */
    private Tag tag;
    /**
     * The tag is stored under KEY_OBJECT in the arguments so it survives recreation of the
     * fragment.
     */
    public static FragmentReceivedOrderList newInstance(Tag tag) {
        Bundle args = new Bundle();
        FragmentReceivedOrderList fragment = new FragmentReceivedOrderList();
        args.putSerializable("KEY_OBJECT", tag);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected RecyclerView.LayoutManager getRecycleViewLayoutManager() {
        return new LinearLayoutManager(getActivity());
    }

    @Override
    protected void initListView() {
        tag = (Tag) getArguments().getSerializable("KEY_OBJECT");
        setBackgroundColor(getResources().getColor(R.color.c0));
        // Turns off the edge glow and stretch effect when the list is scrolled past either end.
        mRecycleView.setOverScrollMode(RecyclerView.OVER_SCROLL_NEVER);
    }

    @Override
    protected void initListData() {
        // The matching unregister is in onDestroyView, so a view that is destroyed before
        // initListData runs would unregister without having registered.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initListListener() {}

    @Override
    protected BaseAdapter getBaseListAdapter() {
        return new MyReceivedOrderListAdapter(getActivity(),null, UserManager.getInstance().getLocation(), this);
    }

    @Override
    protected void getListData(int page) {
        // The argument order is tag first, then page, which is the reverse of the release list's
        // presenter call.
        presenter.getData(tag,page);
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
    protected ReceivedOrderListPresenter getPresenter() {
        return new ReceivedOrderListPresenter();
    }

    @Override
    public void onItemClick(ViewGroup parent, View view, int position, MyReceivedOrder item) {
        // The detail screen is keyed by the nested repair order's id, not by the received-order
        // record itself.
        OrderDetailActivity.show(getActivity(),item.repair.id);
    }

    @Override
    public boolean onItemLongClick(ViewGroup parent, View view, int position, MyReceivedOrder item) {
        return false;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(BaseEvent event){
        // Other event ids are ignored, and a detached fragment does not reload.
        if (EventUtils.REF_REPAIR_ORDER_LIST==event.eId && !isDetached()){
            onRefreshData(true);
        }
    }


}
