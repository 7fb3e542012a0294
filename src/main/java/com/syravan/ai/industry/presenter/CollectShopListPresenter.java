/*
 * Requests a page of collected shops from ShopModelImpl and passes it to the bound list view,
 * tagged with the page number that was asked for. getData relies on an earlier bindView for mView
 * and mContext; the fragment overload keeps only those two. Responses reaching an inactive view
 * are ignored.
 */
package com.syravan.ai.industry.presenter;

import android.app.Activity;
import android.content.Context;

import com.syravan.ai.industry.bean.Shop;
import com.syravan.ai.industry.model.HandleFailureUtils;
import com.syravan.ai.industry.model.ShopModelImpl;
import com.syravan.ai.industry.model.onBaseResultListener;
import com.syravan.ai.industry.ui.contact.ListContract;
import com.syravan.ai.industry.ui.fragment.base.BaseFragment;
import com.syravan.ai.industry.utils.ToastMaster;

import java.util.List;

public class CollectShopListPresenter implements ListContract.Presenter<Shop, ListContract.View<Shop>> {
    private ListContract.View<Shop> mView;
    private Context mContext;
    /**
     * Its onDestroy is forwarded from this presenter's onDestroy.
     */
    ShopModelImpl model;

    public CollectShopListPresenter() {
        model = new ShopModelImpl();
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
     * page is final so the anonymous listener can pass the requested number back; for example,
     * getData(2) ends in refreshListData(2, data).
     */
    public void getData(final int page) {
        model.getCollectShopList(page, new onBaseResultListener<List<Shop>>() {
            @Override
            public void onSuccess(List<Shop> data) {
                if (mView.isActive()) {
                    mView.refreshListData(page, data);
                }
            }

            @Override
            public void onError(int code, String msg) {
                if (mView.isActive()) {
                    // Failures are handled in order: intercept first, then code -2 to
                    // refreshBadNetwork, then a toast and refreshException for the rest.
                    if (!HandleFailureUtils.intercept(mContext, code)) {
                        // -2: no network
                        if (code == -2) {
                            mView.refreshBadNetwork();
                        } else {
                            // The cast assumes the context given to bindView is an Activity.
                            ToastMaster.show((Activity) mContext, code, msg);
                            mView.refreshException();
                        }
                    }
                }
            }
        });
    }
}
