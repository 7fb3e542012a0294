/*
 * Searches articles by keyword through ArticleModelImpl and hands each page to a bound
 * ListContract.View. An empty or null key skips the request and gives the view a null list for
 * that page right away. Otherwise the model replies through a listener that acts only while the
 * view isActive. Failures are offered to HandleFailureUtils.intercept first. If it does not
 * consume them, code -2 calls refreshBadNetwork and other codes show a toast and then
 * refreshException.
 */
package com.syravan.ai.industry.presenter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.syravan.ai.industry.bean.Article;
import com.syravan.ai.industry.model.ArticleModelImpl;
import com.syravan.ai.industry.model.HandleFailureUtils;
import com.syravan.ai.industry.model.onBaseResultListener;
import com.syravan.ai.industry.ui.contact.ListContract;
import com.syravan.ai.industry.ui.fragment.base.BaseFragment;
import com.syravan.ai.industry.utils.ToastMaster;

import java.util.List;

public class SearchArticlesListPresenter implements ListContract.Presenter<Article, ListContract.View<Article>> {

    private Context mContext;
    private ListContract.View<Article> mView;
    ArticleModelImpl model = new ArticleModelImpl();


    @Override
    public void bindView(Context context, ListContract.View view) {
        mView = view;
        mContext = context;
    }

    @Override
    public void bindView(Context context, BaseFragment fragment, ListContract.View view) {
        mView = view;
        mContext = context;
    }

    /**
     * TextUtils.isEmpty is true for both null and "", so either one calls refreshListData(page,
     * null) without a network request.
     */
    public void getData(final int page, String key) {
        if (TextUtils.isEmpty(key)) {
            if (mView.isActive()) {
                mView.refreshListData(page, null);
            }
        } else {
            // page and key go to the model in that order; page is passed back unchanged with the
            // results.
            model.getArticlesListBySearch(page, key, new onBaseResultListener<List<Article>>() {
                @Override
                public void onSuccess(List<Article> list) {
                    if (mView.isActive()) {
                        mView.refreshListData(page, list);
                    }
                }

                @Override
                public void onError(int resultCode, String message) {
                    if (mView.isActive()) {
                        if (!HandleFailureUtils.intercept(mContext, resultCode)) {
                            if (resultCode == -2) {
                                mView.refreshBadNetwork();
                            } else {
                                // The bound context must be an Activity for this cast to succeed.
                                ToastMaster.show((Activity) mContext, resultCode, message);
                                mView.refreshException();
                            }
                        }
                    }
                }
            });
        }
    }


    @Override
    public void onPause() {

    }

    @Override
    public void onCreate() {

    }

    @Override
    public void onResume() {

    }

    @Override
    public void onDestroy() {
        // Forwards to the model; the other lifecycle hooks are empty.
        model.onDestroy();
    }

}
