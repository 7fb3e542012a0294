/*
 * Lists shops with no search term and pages through ShopListPresenter via getListData. Tapping a
 * row opens the shop detail screen by the shop's id. The fragment is subscribed to EventBus from
 * initListView until onDestroyView and reacts to two kinds of events. A current-location change is
 * pushed into the existing adapter, while a login or logout event reloads the whole list.
 */
package com.syravan.ai.industry.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.syravan.ai.industry.adapter.BaseAdapter;
import com.syravan.ai.industry.adapter.OnItemClickListener;
import com.syravan.ai.industry.adapter.ShopListAdapter;
import com.syravan.ai.industry.bean.BaseEvent;
import com.syravan.ai.industry.bean.Shop;
import com.syravan.ai.industry.presenter.ShopListPresenter;
import com.syravan.ai.industry.ui.activity.ShopDetailActivity;
import com.syravan.ai.industry.ui.contact.ListContract;
import com.syravan.ai.industry.ui.fragment.base.BasePresenterListAbstractFragment;
import com.syravan.ai.industry.utils.EventUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FragmentShopList extends BasePresenterListAbstractFragment<Shop,ShopListPresenter> implements ListContract.View<Shop>, OnItemClickListener<Shop> {

    /**
     * Sets an empty argument bundle, and nothing in this fragment reads it.
     */
    public static FragmentShopList newInstance(){
        Bundle bundle = new Bundle();
        FragmentShopList fragment = new FragmentShopList();
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    protected RecyclerView.LayoutManager getRecycleViewLayoutManager() {
        return new LinearLayoutManager(getActivity());
    }

    @Override
    protected void initListView() {
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initListData() {

    }

    @Override
    protected void initListListener() {

    }

    @Override
    protected BaseAdapter getBaseListAdapter() {
        // Must stay a ShopListAdapter, because the location event handler casts the base class's
        // adapter to this type.
        return new ShopListAdapter(getActivity(),null,this);
    }

    @Override
    protected void getListData(int page) {
        presenter.getData(page);
    }

    @Override
    protected ShopListPresenter getPresenter() {
        return new ShopListPresenter();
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
    public void onItemClick(ViewGroup parent, View v, int position, Shop shop) {
        ShopDetailActivity.show(getActivity(),shop.id);
    }
    @Override
    public boolean onItemLongClick(ViewGroup parent, View v, int position, Shop shop) {
        return false;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(BaseEvent event) {
        // A location change only updates the adapter through setLocation and requests no new data.
        // The detach check skips this once the fragment is detached.
        if (EventUtils.REF_CURRENT_LOCATION == event.eId) {
            if (!isDetached())
                ((ShopListAdapter)adapter).setLocation();


        }
        // This is a separate if rather than an else, and it is not gated on isDetached. A login or
        // logout event always reaches onRefreshData(true).
        if(EventUtils.REF_LGOIN==event.eId || EventUtils.REF_LGOUT==event.eId) {
            onRefreshData(true);
        }

    }
}
