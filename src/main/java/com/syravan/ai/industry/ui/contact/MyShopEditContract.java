/*
 * Shop editing contract: the view needs only BaseView's wait and activity hooks, while the
 * presenter either submits the edited shop in a single call or loads user info through
 * getUserInfo.
 */
package com.syravan.ai.industry.ui.contact;

import com.ixririo.mapclient.bean.Location;

import java.util.List;

public interface MyShopEditContract {

    interface View extends BaseView {
    }

    interface Presenter extends BasePresenter<View> {

        /**
         * All shop fields are sent in one call.
         */
        void onModifyShop(String name, String logo, String adminName, String adminMobile, String province, String city, String area, String address, Location location, String idCardFront, String idCardBack, String certificateElectrician, String certificateWelder, String description, List<String> pictures);

        void getUserInfo();
    }
}
