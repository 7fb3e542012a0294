/*
 * Searches shops by keyword through ShopModelImpl and feeds each page to a bound
 * ListContract.View. When the key is null or "", no request is made and the view is given a null
 * list for that page. Otherwise getShopListByKeyWord replies through a listener, and the view is
 * updated only while isActive returns true. HandleFailureUtils.intercept sees each failure first.
 * Codes it does not consume follow two paths: -2 calls refreshBadNetwork, and anything else shows
 * a toast followed by refreshException.
 */
package com.syravan.ai.industry.presenter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.syravan.ai.industry.bean.Shop;
import com.syravan.ai.industry.model.HandleFailureUtils;
import com.syravan.ai.industry.model.ShopModelImpl;
import com.syravan.ai.industry.model.onBaseResultListener;
import com.syravan.ai.industry.ui.contact.ListContract;
import com.syravan.ai.industry.ui.fragment.base.BaseFragment;
import com.syravan.ai.industry.utils.ToastMaster;

import java.util.List;

public class SearchShopListPresenter implements ListContract.Presenter<Shop, ListContract.View<Shop>> {

    private Context mContext;
    private ListContract.View<Shop> mView;
    ShopModelImpl model = new ShopModelImpl();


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
     * An empty key short-circuits to refreshListData(page, null); the view must already be bound,
     * because mView is read on both paths.
     */
    public void getData(final int page, String key) {
        if (TextUtils.isEmpty(key)) {
            if (mView.isActive()) {
                mView.refreshListData(page, null);
            }
        } else {
            // The page number comes back unchanged to refreshListData with the model's list.
            model.getShopListByKeyWord(page,key, new onBaseResultListener<List<Shop>>() {
                @Override
                public void onSuccess(List<Shop> list) {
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
                                // mContext is cast to Activity here, so an Activity must have been
                                // bound.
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
