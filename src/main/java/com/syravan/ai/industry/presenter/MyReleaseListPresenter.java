/*
 * Loads one page of the user's own repair orders, filtered by a Tag, through UserModelImpl and
 * hands it to the bound list view. bindView sets mView and mContext and must come before getData;
 * the fragment overload stores nothing extra. A response is dropped if the view is inactive when
 * it arrives.
 */
package com.syravan.ai.industry.presenter;

import android.app.Activity;
import android.content.Context;

import com.syravan.ai.industry.bean.RepairOrder;
import com.syravan.ai.industry.bean.Tag;
import com.syravan.ai.industry.model.HandleFailureUtils;
import com.syravan.ai.industry.model.UserModelImpl;
import com.syravan.ai.industry.model.onBaseResultListener;
import com.syravan.ai.industry.ui.contact.ListContract;
import com.syravan.ai.industry.ui.fragment.base.BaseFragment;
import com.syravan.ai.industry.utils.ToastMaster;

import java.util.List;

public class MyReleaseListPresenter implements ListContract.Presenter<RepairOrder, ListContract.View<RepairOrder>> {

    private ListContract.View<RepairOrder> mView;
    private Context mContext;
    /**
     * Shut down from this presenter's onDestroy.
     */
    UserModelImpl model;

    public MyReleaseListPresenter() {
        model = new UserModelImpl();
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

    @Override
    public void onCreate() {

    }

    @Override
    public void onResume() {

    }

    @Override
    public void onPause() {

    }

    /**
     * tag must not be null: its id is read before the request starts and goes as the first
     * argument, ahead of page.
     */
    public void getData(final int page, final Tag tag) {
        model.getMyRepairOrderList(tag.id, page, new onBaseResultListener<List<RepairOrder>>() {
            @Override
            public void onSuccess(List<RepairOrder> data) {
                if (mView.isActive()) {
                    // The page that was asked for is returned alongside the rows; for example,
                    // getData(3, tag) ends in refreshListData(3, data).
                    mView.refreshListData(page, data);
                }
            }

            @Override
            public void onError(int code, String msg) {
                if (mView.isActive()) {
                    // If intercept returns true, neither the network state nor the toast is shown.
                    if (!HandleFailureUtils.intercept(mContext, code)) {
                        // -2: no network
                        if (code == -2) {
                            mView.refreshBadNetwork();
                        } else {
                            // Needs mContext to be an Activity for this cast.
                            ToastMaster.show((Activity) mContext, code, msg);
                            mView.refreshException();
                        }
                    }
                }
            }
        });
    }
}
