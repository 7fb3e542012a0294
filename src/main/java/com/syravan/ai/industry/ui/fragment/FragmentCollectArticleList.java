/*
 * Paged list screen for collected Article items, built on BasePresenterListAbstractFragment. The
 * base class asks for a page through getListData, which forwards it to the
 * CollectArticlesListPresenter that getPresenter creates. The fragment also acts as the
 * presenter's view, showing and hiding the progress dialog on request, and tapping a row opens
 * ArticleDetailActivity for that article.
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
import com.syravan.ai.industry.presenter.CollectArticlesListPresenter;
import com.syravan.ai.industry.ui.activity.ArticleDetailActivity;
import com.syravan.ai.industry.ui.contact.ListContract;
import com.syravan.ai.industry.ui.fragment.base.BasePresenterListAbstractFragment;

public class FragmentCollectArticleList extends BasePresenterListAbstractFragment<Article, CollectArticlesListPresenter> implements ListContract.View<Article>, OnItemClickListener<Article> {

    /**
     * The arguments are an empty Bundle, so the system can recreate the fragment with the same
     * empty arguments.
     */
    public static FragmentCollectArticleList newInstance() {
        Bundle bundle = new Bundle();
        FragmentCollectArticleList fragment = new FragmentCollectArticleList();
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
        // The fragment is passed as the click listener; the remaining arguments are false or null.
        return new ArticleAdapter(getActivity(), false, null, this, null);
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
    protected CollectArticlesListPresenter getPresenter() {
        return new CollectArticlesListPresenter();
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
    public void onItemClick(ViewGroup parent, View itemView, int position, Article item) {
        ArticleDetailActivity.show(getActivity(), item);
    }

    @Override
    public boolean onItemLongClick(ViewGroup parent, View itemView, int position, Article item) {
        // Returning false leaves long presses unconsumed.
        return false;
    }
}
