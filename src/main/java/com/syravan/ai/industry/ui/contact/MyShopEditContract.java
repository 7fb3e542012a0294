package com.syravan.ai.industry.ui.contact;

import com.ixririo.mapclient.bean.Location;

import java.util.List;

public interface MyShopEditContract {

    interface View extends BaseView {
    }

    interface Presenter extends BasePresenter<View> {

        /**
         * All shop fields are sent in one call. b9 to b13 are passed through as they are.
         */
        void onModifyShop(String userId, String name, String intro, String contact, String phone, String province, String city, String district, Location location, String b9, String b10, String b11, String b12, String b13, List<String> imagePath);

        void getUserInfo();
    }
}
