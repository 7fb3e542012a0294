/*
 * Wallet contract: the view receives paged AmountRecord lists, and the presenter loads a given
 * page of records or runs drawAmountByWx or drawAmountByAli.
 */
package com.syravan.ai.industry.ui.contact;

import com.syravan.ai.industry.bean.AmountRecord;

import java.util.List;

public interface WalletContract {

    interface View extends BaseView {
        void refreshListData(int page, List<AmountRecord> list);
    }

    interface Presenter extends BasePresenter<View> {

        void drawAmountByWx();

        void drawAmountByAli();

        void getAmountRecord(int page);
    }
}
