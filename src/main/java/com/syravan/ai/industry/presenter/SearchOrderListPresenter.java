/*
 * Searches repair orders by keyword through RepairOrderModelImpl and delivers each page to a bound
 * ListContract.View. A blank key needs no request: the view receives a null list for the requested
 * page at once. Non-blank keys go to getRepairOrderListByKeyword. Its callbacks update the view
 * only while isActive holds. A failure first goes to HandleFailureUtils.intercept. If that returns
 * false, code -2 calls refreshBadNetwork and any other code shows a toast followed by
 * refreshException.
 */
package com.syravan.ai.industry.presenter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.syravan.ai.industry.bean.RepairOrder;
import com.syravan.ai.industry.model.HandleFailureUtils;
import com.syravan.ai.industry.model.RepairOrderModelImpl;
import com.syravan.ai.industry.model.onBaseResultListener;
import com.syravan.ai.industry.ui.contact.ListContract;
import com.syravan.ai.industry.ui.fragment.base.BaseFragment;
import com.syravan.ai.industry.utils.ToastMaster;

import java.util.List;

public class SearchOrderListPresenter implements ListContract.Presenter<RepairOrder, ListContract.View<RepairOrder>> {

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
     * null and "" both count as empty here, so clearing the keyword yields refreshListData(page,
     * null) with no model call.
     */
    public void getData(final int page, String key) {
        if (TextUtils.isEmpty(key)) {
            if (mView.isActive()) {
                mView.refreshListData(page, null);
            }
        } else {
            // The keyword is passed as given; page is captured so the callback returns the same
            // page number.
            model.getRepairOrderListByKeyword(page, key, new onBaseResultListener<List<RepairOrder>>() {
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
                                // Requires the bound context to be an Activity, since it is cast
                                // before showing the toast.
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
        // Releases the model; this is the only lifecycle hook with a body.
        model.onDestroy();
    }

}
