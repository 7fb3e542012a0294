/*
 * Fetches pages of balance records through UserModelImpl and hands them to the WalletContract view
 * held by BasePresenterImpl, together with the mContext it reads. Every failure that intercept
 * does not take ends in refreshListData(page, null). The view therefore gets a null list in place
 * of a separate error state, and only codes other than -2 also show a toast. The two withdrawal
 * methods, onCreate, onPause and onResume have empty bodies. Only onDestroy does work, and it
 * forwards to the model.
 */
package com.syravan.ai.industry.presenter;

import android.app.Activity;

import com.syravan.ai.industry.bean.AmountRecord;
import com.syravan.ai.industry.model.HandleFailureUtils;
import com.syravan.ai.industry.model.UserModelImpl;
import com.syravan.ai.industry.model.onBaseResultListener;
import com.syravan.ai.industry.ui.contact.WalletContract;
import com.syravan.ai.industry.utils.ToastMaster;

import java.util.List;

public class WalletListPresenterImpl extends BasePresenterImpl<WalletContract.View> implements WalletContract.Presenter {

    UserModelImpl model;
    /**
     * The model is built in the constructor, so onDestroy and getAmountRecord can use it before
     * anything else has run.
     */
    public WalletListPresenterImpl(){
        model = new UserModelImpl();
    }

    @Override
    public void onDestroy() {
        model.onDestroy();
    }

    /**
     * 获取余额标记列表
     * @param page
     */
    @Override
    public void getAmountRecord(int page){
        model.getAmountRecordList(page, new onBaseResultListener<List<AmountRecord>>() {
            @Override
            public void onSuccess(List<AmountRecord> data) {
                if(view.isActive()) view.refreshListData(page, data);
            }

            @Override
            public void onError(int code, String error) {
                if(view.isActive()){
                    // A failure taken by intercept gets no list refresh at all, not even the null
                    // one.
                    if(HandleFailureUtils.intercept(mContext, code)) return;
                    if(code == -2){
                        view.refreshListData(page, null);
                    } else{
                        // The toast casts mContext to Activity, so the bound context must be an
                        // Activity.
                        ToastMaster.show((Activity)mContext, code, error);
                        view.refreshListData(page, null);
                    }
                }
            }
        });
    }

    /**
     * 余额提现-支付宝
     */
    @Override
    public void drawAmountByAli(){

    }

    /**
     * 余额提现-微信
     */
    @Override
    public void drawAmountByWx(){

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
}
