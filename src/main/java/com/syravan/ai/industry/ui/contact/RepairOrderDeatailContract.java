/*
 * Contract for the repair order detail screen: presenter actions receive the RepairOrder they act
 * on, and their results reach the screen through the view's update methods.
 */
package com.syravan.ai.industry.ui.contact;

import com.syravan.ai.industry.bean.RepairOrder;
import com.syravan.ai.industry.bean.ShopReceive;

import java.util.List;

public interface RepairOrderDeatailContract {

    interface View extends BaseView {
        /**
         * Takes a boolean named like the second parameter of cancelOrder, so both sides can tell
         * the two cancel cases apart.
         */
        void updateCancelOrder(boolean isReRelease);

        void updateRepairOrder(RepairOrder repairOrder);

        void updateCommentOrderStar();

        /**
         * Supplies the ShopReceive entries from which one is later passed to selectShopByOwner.
         */
        void updateGetReceiveShopByOwner(List<ShopReceive> listData);

        void updateSelectShopByOwner();

        void updateReceipts();

        /**
         * status is the same int type that changeRepairStatusByOwner accepts.
         */
        void updateRepairStatusByOwner(int status);
    }

    interface Presenter extends BasePresenter<View> {
        void commitRepairOrderStarByOwner(RepairOrder repairOrder, int star);

        void cancelOrder(RepairOrder repairOrder, boolean isReRelease);

        void receipts(RepairOrder repairOrder);

        void reportRepairOrder(RepairOrder repairOrder);

        void selectShopByOwner(RepairOrder repairOrder, ShopReceive shopReceive);

        void getReceiveShopByOwner(RepairOrder repairOrder);

        void changeRepairStatusByOwner(RepairOrder repairOrder, int status);

        /**
         * The only action keyed by an int id instead of a RepairOrder.
         */
        void getRepairOrder(int id);

        void collectRepairOrder(RepairOrder repairOrder);

    }
}
