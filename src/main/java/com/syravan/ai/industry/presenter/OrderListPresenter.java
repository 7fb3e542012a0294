/*
 * Loads pages of repair orders from RepairOrderModelImpl and hands them to a bound
 * ListContract.View. bindView must run before getData, because both callbacks read mView and
 * mContext. The model answers through a listener, and each callback touches the view only while
 * isActive reports true. Errors go to HandleFailureUtils.intercept first. If it does not consume
 * them, code -2 calls refreshBadNetwork and any other code shows a toast and then
 * refreshException. onDestroy forwards to the model, and the other lifecycle hooks are empty.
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

public class OrderListPresenter implements ListContract.Presenter<RepairOrder, ListContract.View<RepairOrder>> {

    private Context mContext;
    private ListContract.View<RepairOrder> mView;
    RepairOrderModelImpl model = new RepairOrderModelImpl();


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
     * page is captured final so the callback can pass the same number back to refreshListData with
     * the list.
     */
    public void getData(final int page) {
        model.getRepairOrderList(page, new onBaseResultListener<List<RepairOrder>>() {
            @Override
            public void onSuccess(List<RepairOrder> list) {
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
                            // mContext is cast to Activity, so this branch needs an Activity to
                            // have been bound.
                            ToastMaster.show((Activity) mContext, resultCode, message);
                            mView.refreshException();
                        }
                    }
                }
            }
        });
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
        model.onDestroy();
    }

}
