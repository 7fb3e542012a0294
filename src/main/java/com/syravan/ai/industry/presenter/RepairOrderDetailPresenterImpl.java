/*
 * Performs the actions of a repair order detail screen through one RepairOrderModelImpl. These are
 * loading an order, collecting it and applying to take it. For the owner they also cover listing
 * the ShopReceive entries, choosing one, changing the repair status, cancelling and rating.
 * Numeric ids and values are converted to decimal strings before each model call. Every failure
 * only shows a toast with the code and message, leaving the view as it was. Each call that changes
 * an order posts REF_REPAIR_ORDER_LIST on the default EventBus on success; the two read calls do
 * not.
 */
package com.syravan.ai.industry.presenter;

import android.app.Activity;

import com.syravan.ai.industry.bean.BaseEvent;
import com.syravan.ai.industry.bean.RepairOrder;
import com.syravan.ai.industry.bean.ShopReceive;
import com.syravan.ai.industry.model.RepairOrderModelImpl;
import com.syravan.ai.industry.model.onBaseResultListener;
import com.syravan.ai.industry.ui.contact.RepairOrderDeatailContract;
import com.syravan.ai.industry.utils.EventUtils;
import com.syravan.ai.industry.utils.ToastMaster;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class RepairOrderDetailPresenterImpl extends BasePresenterImpl<RepairOrderDeatailContract.View> implements RepairOrderDeatailContract.Presenter {

    /**
     * Created in the constructor and released in onDestroy.
     */
    private RepairOrderModelImpl model;


    public RepairOrderDetailPresenterImpl() {
        model = new RepairOrderModelImpl();
    }


    @Override
    public void onDestroy() {
        model.onDestroy();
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

    /**
     * On success this shows a toast and posts the list event, but no view method is called.
     */
    @Override
    public void collectRepairOrder(final RepairOrder order) {
        model.collectRepairOrder(order, new onBaseResultListener<Boolean>() {
            @Override
            public void onSuccess(Boolean data) {
                ToastMaster.show((Activity) mContext, "收藏成功");
                EventBus.getDefault().post(new BaseEvent(EventUtils.REF_REPAIR_ORDER_LIST, null));
            }

            @Override
            public void onError(int resultCode, String message) {
                ToastMaster.show((Activity) mContext, resultCode, message);
            }
        });
    }

    /**
     * The int id is sent as a string, for example 42 as "42"; the loaded order goes straight to
     * updateRepairOrder.
     */
    @Override
    public void getRepairOrder(int id) {
        model.getRepairOrder(String.valueOf(id), new onBaseResultListener<RepairOrder>() {

            @Override
            public void onSuccess(RepairOrder data) {
                view.updateRepairOrder(data);
            }

            @Override
            public void onError(int resultCode, String message) {
                ToastMaster.show((Activity) mContext, resultCode, message);
            }
        });
    }


    /**
     * Sends only order.id to robRepairOrder. On success it shows a toast, then calls
     * updateReceipts, then posts the list event, in that order.
     */
    @Override
    public void receipts(final RepairOrder order) {
        model.robRepairOrder(String.valueOf(order.id), new onBaseResultListener<Boolean>() {
            @Override
            public void onSuccess(Boolean data) {
                ToastMaster.show((Activity) mContext, "申请成功，请等待发布者同意！");
                view.updateReceipts();
                EventBus.getDefault().post(new BaseEvent(EventUtils.REF_REPAIR_ORDER_LIST, null));
            }

            @Override
            public void onError(int resultCode, String message) {
                ToastMaster.show((Activity) mContext, resultCode, message);
            }
        });
    }

    @Override
    public void reportRepairOrder(RepairOrder order) {

    }

    /**
     * Looks up the ShopReceive entries for this order by id and hands the list to the view as
     * received.
     */
    @Override
    public void getReceiveShopByOwner(RepairOrder repairOrder) {
        model.getReceiveShopByOwner(String.valueOf(repairOrder.id), new onBaseResultListener<List<ShopReceive>>() {
            @Override
            public void onSuccess(List<ShopReceive> data) {
                view.updateGetReceiveShopByOwner(data);
            }

            @Override
            public void onError(int resultCode, String message) {
                ToastMaster.show((Activity) mContext, resultCode, message);
            }
        });
    }

    @Override
    public void selectShopByOwner(RepairOrder order, ShopReceive receive) {
        // Both the order id and the chosen receipt's id are sent as strings.
        model.selectShopByOwner(String.valueOf(order.id), String.valueOf(receive.id), new onBaseResultListener<Boolean>() {
            @Override
            public void onSuccess(Boolean data) {
                view.updateSelectShopByOwner();
                EventBus.getDefault().post(new BaseEvent(EventUtils.REF_REPAIR_ORDER_LIST, null));
            }

            @Override
            public void onError(int resultCode, String message) {
                ToastMaster.show((Activity) mContext, resultCode, message);
            }
        });
    }

    @Override
    public void changeRepairStatusByOwner(RepairOrder order, final int repairStatus) {
        model.changeRepairStatusByOwner(String.valueOf(order.id), String.valueOf(repairStatus),
                new onBaseResultListener<Boolean>() {
                    @Override
                    public void onSuccess(Boolean data) {
                        view.updateRepairStatusByOwner(repairStatus);
                        EventBus.getDefault().post(new BaseEvent(EventUtils.REF_REPAIR_ORDER_LIST, null));
                    }

                    @Override
                    public void onError(int resultCode, String message) {
                        ToastMaster.show((Activity) mContext, resultCode, message);
                    }
                });
    }

    @Override
    public void cancelOrder(RepairOrder order, final boolean isReRelease) {
        model.cancelOrderByOwner(String.valueOf(order.id), new onBaseResultListener<Boolean>() {

            @Override
            public void onSuccess(Boolean data) {
                view.updateCancelOrder(isReRelease);
                EventBus.getDefault().post(new BaseEvent(EventUtils.REF_REPAIR_ORDER_LIST, null));
            }

            @Override
            public void onError(int resultCode, String message) {
                ToastMaster.show((Activity) mContext, resultCode, message);
            }
        });
    }

    @Override
    public void commitRepairOrderStarByOwner(RepairOrder order, int star) {
        model.commitRepairOrderStarByOwner(String.valueOf(order.id), String.valueOf(star),
                new onBaseResultListener<Boolean>() {
                    @Override
                    public void onSuccess(Boolean data) {
                        view.updateCommentOrderStar();
                        EventBus.getDefault().post(new BaseEvent(EventUtils.REF_REPAIR_ORDER_LIST, null));
                    }

                    @Override
                    public void onError(int resultCode, String message) {
                        ToastMaster.show((Activity) mContext, resultCode, message);
                    }
                });
    }

}
