/*
 * Loads one page of shops through ShopModelImpl and passes the result to a bound list view. Either
 * bindView overload must run before getData, because the callbacks read mView and mContext; the
 * fragment argument is ignored. Results reach the view only while it reports itself active. A
 * failure goes first to HandleFailureUtils.intercept. If it is not taken there, code -2 shows the
 * bad-network state and any other code shows a toast and the exception state. onDestroy passes the
 * teardown on to the model.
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

public class ShopListPresenter implements ListContract.Presenter<Shop, ListContract.View<Shop>>{

    private ListContract.View<Shop> mView;
    private Context mContext;
    ShopModelImpl model = new ShopModelImpl();

    @Override
    public void bindView(Context context, ListContract.View view) {
        mView = view;
        mContext = context;
    }

    @Override
    public void bindView(Context context, BaseFragment baseFragment, ListContract.View view) {
        mView = view;
        mContext = context;
    }

    @Override
    public void onCreate() {

    }

    @Override
    public void onPause() {

    }

    @Override
    public void onResume() {

    }

    @Override
    public void onDestroy() {
        model.onDestroy();
    }

    public void getData(int page){
        model.getShopList(page, new onBaseResultListener<List<Shop>>() {
            @Override
            public void onSuccess(List<Shop> data) {
                // The requested page number is passed back with the list so the view can match the
                // data to its request.
                if (mView.isActive()) mView.refreshListData(page, data);
            }

            @Override
            public void onError(int code, String error) {
                if (mView.isActive()) {
                    // Once intercept returns true, the view's state is left untouched.
                    if (HandleFailureUtils.intercept(mContext, code)) return;
                    if (code == -2) {
                        mView.refreshBadNetwork();
                    } else {
                        // The cast needs the bound Context to be an Activity, or it throws
                        // ClassCastException.
                        ToastMaster.show((Activity) mContext, code, error);
                        mView.refreshException();
                    }
                }
            }
        });
    }
}
