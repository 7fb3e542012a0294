/*
 * Maps the presenter's ListContract.View callbacks onto the list states of BaseListStatusFragment.
 * Page 1 replaces the adapter data and shows either the empty view or the list scrolled to the
 * top. Later pages append data, and an empty page does not advance page. Network errors show the
 * error view; other errors only stop loading.
 */
package com.syravan.ai.industry.ui.fragment.base;

import android.support.v7.widget.LinearLayoutManager;

import com.syravan.ai.industry.ui.contact.ListContract;

import java.util.List;

public abstract class BasePresenterListAbstractFragment<S, T extends ListContract.Presenter> extends BasePresenterListFragment<T> implements ListContract.View<S>{

    @Override
    public void refreshListData(int page, List<S> datas) {
        if(!isDetached() && null != adapter && mRecycleView != null){
            if(1 == page){
                if(null == datas || datas.size() == 0){
                    showEmptyView();
                    adapter.setData(null == datas ? null : datas);
                }else {
                    onRefreshListData(false);
                    adapter.setData(null == datas ? null : datas);
                    // Needs a LinearLayoutManager; scrolling to position 0 with offset 0 puts a
                    // fresh first page at the top.
                    LinearLayoutManager layoutManager = (LinearLayoutManager)mRecycleView.getLayoutManager();
                    layoutManager.scrollToPositionWithOffset(0, 0);
                }
            }else{
                onRefreshListData(null == datas || datas.size() == 0);
                adapter.addData(null == datas ? null : datas);
            }
        }
    }

    @Override
    public void refreshBadNetwork() {
        if(!isDetached() && null != mRecycleView){
            showBadView();
        }
    }

    @Override
    public void refreshException() {
        if(!isDetached() && null != mRecycleView){
            showException();
        }
    }
}
