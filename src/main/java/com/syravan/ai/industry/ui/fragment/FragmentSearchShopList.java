/*
 * Shows shops that match a search keyword as a vertical list, on the same presenter-backed list
 * base as the order search. The keyword arrives through the newInstance arguments and can be
 * swapped through setSearch, which reloads. getListData passes each page and the keyword to a
 * SearchShopListPresenter. Tapping a shop only shows a toast with its name, and this fragment
 * handles no EventBus events.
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
import com.syravan.ai.industry.presenter.SearchShopListPresenter;
import com.syravan.ai.industry.ui.contact.ListContract;
import com.syravan.ai.industry.ui.fragment.base.BasePresenterListAbstractFragment;
import com.syravan.ai.industry.utils.ToastMaster;

public class FragmentSearchShopList extends BasePresenterListAbstractFragment<Shop,SearchShopListPresenter> implements ListContract.View<Shop>, OnItemClickListener<Shop> {

    public static FragmentSearchShopList newInstance(String keyword){
        Bundle bundle = new Bundle();
        FragmentSearchShopList fragment = new FragmentSearchShopList();
        bundle.putString("KEY_STRING",keyword);
        fragment.setArguments(bundle);
        return fragment;
    }

    private String keyword;
    /**
     * Sets the term before onRefreshData(true), so the reload it starts already queries with the
     * new keyword.
     */
    public void setSearch(String keys) {
        keyword = keys;
        onRefreshData(true);
    }


    @Override
    protected RecyclerView.LayoutManager getRecycleViewLayoutManager() {
        return new LinearLayoutManager(getActivity());
    }

    @Override
    protected void initListView() {
        keyword = getArguments().getString("KEY_STRING",null);

    }

    @Override
    protected void initListData() {

    }

    @Override
    protected void initListListener() {

    }

    @Override
    protected BaseAdapter getBaseListAdapter() {
        return new ShopListAdapter(getActivity(),null,this);
    }

    @Override
    protected void getListData(int page) {
        presenter.getData(page,keyword);
    }

    @Override
    protected SearchShopListPresenter getPresenter() {
        return new SearchShopListPresenter();
    }

    @Override
    public boolean isActive() {
        // Reports whether results can still be shown: true only while the base class's recycler
        // view exists and the fragment is not detached.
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
        // Concatenating with an empty string turns a null name into the text "null" instead of
        // passing null to the toast.
        ToastMaster.show(getActivity(),shop.name+"");

    }
    @Override
    public boolean onItemLongClick(ViewGroup parent, View v, int position, Shop shop) {
        return false;
    }
}
