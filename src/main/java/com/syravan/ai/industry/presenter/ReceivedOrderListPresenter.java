/*
 * Fetches pages of the current user's received orders for one tag through UserModelImpl and hands
 * them to a bound ListContract.View. getData needs bindView to have run first. Results and errors
 * reach the view only while isActive is true. A failure is offered to HandleFailureUtils.intercept
 * before anything else. If it is not consumed, code -2 calls refreshBadNetwork and other codes
 * show a toast followed by refreshException. onDestroy passes through to the model, and the other
 * lifecycle hooks do nothing.
 */
package com.syravan.ai.industry.presenter;

import android.app.Activity;
import android.content.Context;

import com.syravan.ai.industry.bean.MyReceivedOrder;
import com.syravan.ai.industry.bean.Tag;
import com.syravan.ai.industry.model.HandleFailureUtils;
import com.syravan.ai.industry.model.UserModelImpl;
import com.syravan.ai.industry.model.onBaseResultListener;
import com.syravan.ai.industry.ui.contact.ListContract;
import com.syravan.ai.industry.ui.fragment.base.BaseFragment;
import com.syravan.ai.industry.utils.ToastMaster;

import java.util.List;

public class ReceivedOrderListPresenter implements ListContract.Presenter<MyReceivedOrder, ListContract.View<MyReceivedOrder>> {

    private Context mContext;
    private ListContract.View<MyReceivedOrder> mView;
    UserModelImpl model = new UserModelImpl();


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
     * Only tag.id is read, so tag must be non-null; that id and the page go to
     * getMyReceivedOrderList.
     */
    public void getData(Tag tag, final int page) {
        model.getMyReceivedOrderList(tag.id, page, new onBaseResultListener<List<MyReceivedOrder>>() {
            @Override
            public void onSuccess(List<MyReceivedOrder> list) {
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
                            // This cast requires the bound context to be an Activity.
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
