/*
 * Fetches one page of the user's collected repair orders from RepairOrderModelImpl and delivers it
 * to the bound list view. The view and context come only from bindView, which has to precede
 * getData; any fragment argument is ignored. Both success and failure are dropped once the view
 * says it is no longer active.
 */
package com.syravan.ai.industry.presenter;

import android.app.Activity;
import android.content.Context;

import com.syravan.ai.industry.bean.RepairOrder;
import com.syravan.ai.industry.model.HandleFailureUtils;
import com.syravan.ai.industry.model.RepairOrderModelImpl;
import com.syravan.ai.industry.model.onBaseResultListener;
import com.syravan.ai.industry.ui.contact.ListContract;
import com.syravan.ai.industry.ui.fragment.base.BaseFragment;
import com.syravan.ai.industry.utils.ToastMaster;

import java.util.List;

public class CollectOrderListPresenter implements ListContract.Presenter<RepairOrder, ListContract.View<RepairOrder>> {
    private ListContract.View<RepairOrder> mView;
    private Context mContext;
    /**
     * Owned by this presenter: built in the constructor, shut down in onDestroy.
     */
    RepairOrderModelImpl model;

    public CollectOrderListPresenter() {
        model = new RepairOrderModelImpl();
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

    public void getData(final int page) {
        model.getCollectOrderList(page, new onBaseResultListener<List<RepairOrder>>() {
            @Override
            public void onSuccess(List<RepairOrder> data) {
                // Checking isActive before touching the view means a response that lands after the
                // view became inactive changes nothing.
                if (mView.isActive()) {
                    mView.refreshListData(page, data);
                }
            }

            @Override
            public void onError(int code, String msg) {
                if (mView.isActive()) {
                    // When intercept returns true, nothing further happens here: no toast and no
                    // state change.
                    if (!HandleFailureUtils.intercept(mContext, code)) {
                        // -2: no network
                        if (code == -2) {
                            mView.refreshBadNetwork();
                        } else {
                            // Requires the bound context to be an Activity; any other Context
                            // fails this cast.
                            ToastMaster.show((Activity) mContext, code, msg);
                            mView.refreshException();
                        }
                    }
                }
            }
        });
    }
}
