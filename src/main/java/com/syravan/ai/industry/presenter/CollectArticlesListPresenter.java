/*
 * Loads one page of collected articles through ArticleModelImpl and pushes the result into a bound
 * list view. bindView must run before getData, because both callbacks read mView and mContext. The
 * fragment passed to the three-argument bindView is dropped. Results that arrive after the view
 * reports it is inactive are discarded.
 */
package com.syravan.ai.industry.presenter;

import android.app.Activity;
import android.content.Context;

import com.syravan.ai.industry.bean.Article;
import com.syravan.ai.industry.model.ArticleModelImpl;
import com.syravan.ai.industry.model.HandleFailureUtils;
import com.syravan.ai.industry.model.onBaseResultListener;
import com.syravan.ai.industry.ui.contact.ListContract;
import com.syravan.ai.industry.ui.fragment.base.BaseFragment;
import com.syravan.ai.industry.utils.ToastMaster;

import java.util.List;

public class CollectArticlesListPresenter implements ListContract.Presenter<Article, ListContract.View<Article>> {
    private ListContract.View<Article> mView;
    private Context mContext;
    /**
     * Created in the constructor and released in onDestroy.
     */
    ArticleModelImpl model;

    public CollectArticlesListPresenter() {
        model = new ArticleModelImpl();
    }

    @Override
    public void onCreate() {

    }

    @Override
    public void onResume() {

    }

    @Override
    public void onPause() {

    }

    @Override
    public void bindView(Context context, ListContract.View view) {
        this.mView = view;
        this.mContext = context;
    }

    @Override
    public void bindView(Context context, BaseFragment baseFragment, ListContract.View view) {
        this.mView = view;
        this.mContext = context;
    }

    @Override
    public void onDestroy() {
        model.onDestroy();
    }

    /**
     * The page number is captured and handed back unchanged with the data, so the view learns
     * which page the rows belong to.
     */
    public void getData(final int page) {
        model.getCollectArticlesList(page, new onBaseResultListener<List<Article>>() {
            @Override
            public void onSuccess(List<Article> data) {
                if (mView.isActive()) {
                    mView.refreshListData(page, data);
                }
            }

            @Override
            public void onError(int code, String msg) {
                if (mView.isActive()) {
                    // When intercept returns true the view is left untouched. Otherwise -2 gets
                    // the bad-network state, and every other code gets a toast plus the exception
                    // state.
                    if (!HandleFailureUtils.intercept(mContext, code)) {
                        // -2: no network
                        if (code == -2) {
                            mView.refreshBadNetwork();
                        } else {
                            // mContext must be an Activity here, or the cast throws.
                            ToastMaster.show((Activity) mContext, code, msg);
                            mView.refreshException();
                        }
                    }
                }
            }
        });
    }
}
