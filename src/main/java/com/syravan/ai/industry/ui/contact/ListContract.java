package com.syravan.ai.industry.ui.contact;

import java.util.List;

public interface ListContract {

    interface View<T> extends BaseView {

        /**
         * page says which page of results list belongs to. The other two methods report failures.
         */
        void refreshListData(int page, List<T> list);

        void refreshException();

        void refreshBadNetwork();
    }

    interface Presenter<S, T extends View<S>> extends BasePresenter<T> {

    }
}
