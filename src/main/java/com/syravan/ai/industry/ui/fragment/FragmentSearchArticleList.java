/*
 * Paged article search results from SearchArticlesListPresenter. The query starts as the string
 * passed to newInstance and can be replaced later through setSearch, which reloads from the first
 * page. Each page request sends the page number with the current query. Tapping a row passes the
 * whole Article to ArticleDetailActivity. This list does not subscribe to EventBus.
 */
package com.syravan.ai.industry.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.syravan.ai.industry.adapter.ArticleAdapter;
import com.syravan.ai.industry.adapter.BaseAdapter;
import com.syravan.ai.industry.adapter.OnItemClickListener;
import com.syravan.ai.industry.bean.Article;
import com.syravan.ai.industry.presenter.SearchArticlesListPresenter;
import com.syravan.ai.industry.ui.activity.ArticleDetailActivity;
import com.syravan.ai.industry.ui.contact.ListContract;
import com.syravan.ai.industry.ui.fragment.base.BasePresenterListAbstractFragment;

public class FragmentSearchArticleList extends BasePresenterListAbstractFragment<Article, SearchArticlesListPresenter>
        implements ListContract.View<Article>, OnItemClickListener<Article> {


    /**
     * The current query, read from the arguments in initListView and replaced by setSearch; it can
     * be null.
     */
    private String search;


    public static FragmentSearchArticleList newInstance(String search) {
        Bundle args = new Bundle();
        FragmentSearchArticleList fragment = new FragmentSearchArticleList();
        args.putString("KEY_STRING", search);
        fragment.setArguments(args);
        return fragment;
    }


    /**
     * The field is changed before the refresh, so the reload's getListData calls send the new
     * query.
     */
    public void setSearch(String search){
        this.search = search;
        onRefreshData(true);
    }
    @Override
    protected RecyclerView.LayoutManager getRecycleViewLayoutManager() {
        return new LinearLayoutManager(getActivity());
    }

    @Override
    protected void initListView() {
        // Defaults to null if the arguments have no KEY_STRING entry.
        search =getArguments().getString("KEY_STRING",null);
    }

    @Override
    protected void initListData() {}

    @Override
    protected void initListListener() {}

    @Override
    protected BaseAdapter getBaseListAdapter() {
        return new ArticleAdapter(getActivity(), false, null, this, null);
    }

    @Override
    protected void getListData(int page) {
        // The query in use when each page is requested is sent, so pages loaded after setSearch
        // use the new query.
        presenter.getData(page,search);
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
    protected SearchArticlesListPresenter getPresenter() {
        return new SearchArticlesListPresenter();
    }

    @Override
    public void onItemClick(ViewGroup parent, View view, int position, Article item) {
        ArticleDetailActivity.show(getActivity(), item);
    }

    @Override
    public boolean onItemLongClick(ViewGroup parent, View view, int position, Article item) {
        return false;
    }
}
