/*
 * Paged list of collected Shop items. getListData forwards each page number to a
 * CollectShopListPresenter, and the fragment acts as that presenter's view. Tapping a row opens
 * ShopDetailActivity with the tapped shop's id.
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
import com.syravan.ai.industry.bean.Shop;
import com.syravan.ai.industry.presenter.CollectShopListPresenter;
import com.syravan.ai.industry.ui.activity.ShopDetailActivity;
import com.syravan.ai.industry.ui.contact.ListContract;
import com.syravan.ai.industry.ui.fragment.base.BasePresenterListAbstractFragment;

public class FragmentCollectShopList extends BasePresenterListAbstractFragment<Shop, CollectShopListPresenter> implements ListContract.View<Shop>, OnItemClickListener<Shop> {

    /**
     * The arguments are an empty Bundle, so the fragment takes no parameters when recreated.
     */
    public static FragmentCollectShopList newInstance() {
        Bundle bundle = new Bundle();
        FragmentCollectShopList fragment = new FragmentCollectShopList();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected RecyclerView.LayoutManager getRecycleViewLayoutManager() {
        return new LinearLayoutManager(getActivity());
    }

    @Override
    protected void initListView() {
    }

    @Override
    protected BaseAdapter getBaseListAdapter() {
        // The fragment is the adapter's click listener; the middle argument is null.
        return new ShopListAdapter(getActivity(), null, this);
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
    protected CollectShopListPresenter getPresenter() {
        return new CollectShopListPresenter();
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
    public void onItemClick(ViewGroup parent, View itemView, int position, Shop item) {
        // Only the shop's id is passed on, whereas the article and order lists pass the whole
        // item.
        ShopDetailActivity.show(getActivity(), item.id);
    }

    @Override
    public boolean onItemLongClick(ViewGroup parent, View itemView, int position, Shop item) {
        // Returning false leaves long presses unconsumed.
        return false;
    }
}
