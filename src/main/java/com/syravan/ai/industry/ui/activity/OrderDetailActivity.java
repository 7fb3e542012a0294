/*
 * Shows one repair order and lets the logged-in user act on it according to the order's status and
 * the user's role. The order comes either serialized in the launching intent or, given only an id,
 * is fetched through the presenter. That reply lands in updateRepairOrder, which stores it and
 * reruns initView. initView fills the common fields and then one status method decides which
 * buttons and panels are visible by comparing the user with the order's sender and selected shop.
 * Button and popup actions call the presenter, and its update callbacks redraw the view, post a
 * list-refresh event on EventBus, or close the screen.
 */
package com.syravan.ai.industry.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.syravan.ai.industry.R;
import com.syravan.ai.industry.UserManager;
import com.syravan.ai.industry.adapter.DateAdapter;
import com.syravan.ai.industry.adapter.OnItemClickListener;
import com.syravan.ai.industry.adapter.OrderPhotosAdapter;
import com.syravan.ai.industry.adapter.ShopReceiveListAdapter;
import com.syravan.ai.industry.adapter.ShopReceiveOwnerListAdapter;
import com.syravan.ai.industry.bean.BaseEvent;
import com.syravan.ai.industry.bean.Image;
import com.syravan.ai.industry.bean.RepairOrder;
import com.syravan.ai.industry.bean.Shop;
import com.syravan.ai.industry.bean.ShopReceive;
import com.syravan.ai.industry.pictureSelector.MyPictureSelectionModel;
import com.syravan.ai.industry.presenter.RepairOrderDetailPresenterImpl;
import com.syravan.ai.industry.ui.activity.base.BasePresenterActivity;
import com.syravan.ai.industry.ui.contact.RepairOrderDeatailContract;
import com.syravan.ai.industry.utils.EasyDateUtils;
import com.syravan.ai.industry.utils.EventUtils;
import com.syravan.ai.industry.utils.ToastMaster;
import com.syravan.ai.industry.widget.GuideBar;
import com.syravan.ai.industry.widget.MorePopwindow;
import com.syravan.ai.industry.widget.dialog.OrderSuccessDialog;
import com.syravan.ai.industry.widget.dialog.TipDialog;
import com.stx.xhb.xbanner.XBannerUtils;
import com.ixririo.mapclient.AliUtils.AliMapTool;
import com.ixririo.mapclient.NaviUtils;
import com.ixririo.mapclient.bean.Location;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 订单详情
 *
 */
public class OrderDetailActivity extends BasePresenterActivity<RepairOrderDeatailContract.Presenter> implements OnItemClickListener<Image>, RepairOrderDeatailContract.View {
    /**
     * Created in initOrderInfo from the order's images; onItemClick reads its data to build the
     * full preview list.
     */
    OrderPhotosAdapter adapter;

    @BindView(R.id.my_recycler_view)
    RecyclerView myRecyclerView;

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.tv_time_reads)
    TextView tvTimeReads;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.tv_distance)
    TextView tvDistance;
    @BindView(R.id.tv_contacts_name)
    TextView tvContactsName;
    @BindView(R.id.tv_contacts_phone)
    TextView tvContactsPhone;
    @BindView(R.id.tv_contacts_address)
    TextView tvContactsAddress;
    @BindView(R.id.receiveRecyclerView)
    RecyclerView receiveRecyclerView;
    @BindView(R.id.receivedViews)
    View receivedViews;
    @BindView(R.id.selectRecyclerView)
    RecyclerView selectRecyclerView;
    @BindView(R.id.selectViews)
    View selectViews;

    @BindView(R.id.btn_receive)
    View btnReceive;
    @BindView(R.id.btn_comment)
    View btnComment;
    @BindView(R.id.repair_button_view)
    View repairButtonView;
    @BindView(R.id.contactsView)
    View contactsView;

    @BindView(R.id.guideBar)
    GuideBar guideBar;

    /**
     * Current order shared by every handler; null until it arrives from the intent or from
     * updateRepairOrder, and replaced whenever the presenter reloads it.
     */
    RepairOrder order;
    /**
     * Created in initData and used by initOrderInfo to measure the distance between the order and
     * the user.
     */
    AliMapTool aliMapTool;
    /**
     * Order id read from the intent; it is 0 when the order was passed as an object instead.
     */
    int id;
    /**
     * Last popup opened from the title bar's right button, kept so onBackPressed can dismiss it
     * before leaving the screen.
     */
    PopupWindow popupWindow;

    /**
     * Launches the screen with only an id; initData then asks the presenter to load the order.
     */
    public static void show(Activity activity, int id) {
        Intent intent = new Intent();
        intent.setClass(activity, OrderDetailActivity.class);
        intent.putExtra("KEY_INT", id);
        activity.startActivity(intent);
    }

    /**
     * Launches the screen with a full order, which must be Serializable because initData reads it
     * back with getSerializableExtra.
     */
    public static void show(Activity activity, RepairOrder order) {
        Intent intent = new Intent();
        intent.setClass(activity, OrderDetailActivity.class);
        intent.putExtra("KEY_OBJECT", order);
        activity.startActivity(intent);
    }

    @OnClick(R.id.btn_receive)
    public void onClickReceive() {
        // A user without a shop is sent to upgrade first; a shop whose info is incomplete (nonzero
        // shop_error) is sent to edit it. Only after both checks pass does the receipt request go
        // out, and its success arrives in updateReceipts.
        if (UserManager.getInstance().getUser().myShop == null) {
            new TipDialog(this).setTitle("请升级成为店铺才能接单？").showView(new TipDialog.onSelectListener() {
                @Override
                public void onClickSure() {
                    UpdateShopActivity.show(OrderDetailActivity.this);
                }

                @Override
                public void onClickClose() {

                }
            });
        } else {
            if (order.shop_error != 0) {
                new TipDialog(this).setTitle("请完善店铺信息才能接单").showView(new TipDialog.onSelectListener() {
                    @Override
                    public void onClickSure() {
                        MyShopActivity.show(OrderDetailActivity.this);
                    }

                    @Override
                    public void onClickClose() {

                    }
                });
                return;
            }
            presenter.receipts(order);
        }

    }

    @OnClick(R.id.btn_nav)
    public void onClickNav() {
        new TipDialog(this).setTitle("确定打开高德地图导航吗？").showView(new TipDialog.onSelectListener() {
            @Override
            public void onClickSure() {
                // Navigation targets the order's own coordinates, passed as latitude then
                // longitude.
                NaviUtils.goToNaviActivity(OrderDetailActivity.this, new Location(order.latitude, order.longitude));
            }

            @Override
            public void onClickClose() {

            }
        });

    }

    @OnClick(R.id.btn_repair_failure)
    public void onClickRepairFailure() {
        new TipDialog(this).setTitle("确定订单维修失败吗？").showView(new TipDialog.onSelectListener() {
            @Override
            public void onClickSure() {
                // Status 0 marks failure and 1 marks success here; updateRepairStatusByOwner
                // branches on the same two values.
                presenter.changeRepairStatusByOwner(order, 0);
            }

            @Override
            public void onClickClose() {

            }
        });
    }

    @OnClick(R.id.btn_repair_finish)
    public void onClickRepairFinish() {
        new TipDialog(this).setTitle("确定订单维修成功吗？").showView(new TipDialog.onSelectListener() {
            @Override
            public void onClickSure() {
                presenter.changeRepairStatusByOwner(order, 1);
            }

            @Override
            public void onClickClose() {

            }
        });
    }

    @OnClick(R.id.btn_comment)
    public void onClickComment() {
        new OrderSuccessDialog(this).setTitle(order.repair_status_name).showView(new OrderSuccessDialog.onSelectStatusListener() {
            @Override
            public void onClickSure(float star) {
                // The star rating is cast to int, which truncates it, so 3.5 stars is sent as 3.
                presenter.commitRepairOrderStarByOwner(order, (int) star);
            }

            @Override
            public void onClickClose() {
            }
        }, true);
    }

    @Override
    public boolean isActive() {
        return true;
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_order_detail;
    }

    @Override
    protected RepairOrderDeatailContract.Presenter getPresenter() {
        return new RepairOrderDetailPresenterImpl();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Does nothing while order is null; the id-only launch path calls this again from
        // updateRepairOrder once the order is loaded.
        if (order != null) {
            initOrderInfo();

            // Status -1 is cancelled, 0 waiting, 1 received, 2 awaiting a review, and 3 finished,
            // as the comments in each status method say. Any other value only fills the common
            // fields and leaves visibility unchanged.
            if (-1 == order.status) {
                cancelStatus();
            } else if (0 == order.status) {
                waitStatus();
            } else if (1 == order.status) {
                receivedStatus();
            } else if (2 == order.status) {
                waitCommendStatus();
            } else if (3 == order.status) {
                finishedStatus();
            }
        }
    }

    private void initOrderInfo() {
        // The adapter reports taps back to this activity, which opens the image preview.
        adapter = new OrderPhotosAdapter(this, order.images, this);
        myRecyclerView.setAdapter(adapter);

        tvTitle.setText(TextUtils.isEmpty(order.title) ? "" : order.title);
        tvStatus.setText(TextUtils.isEmpty(order.urgent) ? "" : order.urgent);
        // A null creation time gives an empty time part. With hits of 12 the line becomes the
        // formatted time, two ideographic spaces, then "12人阅读".
        String time = order.createdAt == null ? "" : EasyDateUtils.formatDate(order.createdAt, "yyyy-MM-dd HH:mm");
        String reads = String.valueOf(order.hits);
        tvTimeReads.setText(time + "　　" + reads + "人阅读");
        tvContent.setText(TextUtils.isEmpty(order.description) ? "" : order.description);
        // Distance is measured from the order's coordinates to the location UserManager holds for
        // the user, then formatted by DateAdapter.toKM.
        float km = aliMapTool.calculateDistance(new Location(order.latitude, order.longitude), UserManager.getInstance().getLocation());
        tvDistance.setText(DateAdapter.toKM(km));
        tvContactsName.setText(TextUtils.isEmpty(order.contacts) ? "" : order.contacts);
        tvContactsPhone.setText(TextUtils.isEmpty(order.mobile) ? "" : order.mobile);
        tvContactsAddress.setText(TextUtils.isEmpty(order.address) ? "" : order.address);

        // The selected-shop list holds zero or one entry, the order's receiptShop when it is set.
        List<Shop> shops = new ArrayList<>();
        if (order.receiptShop != null) {
            shops.add(order.receiptShop);
        }
        selectRecyclerView.setAdapter(new ShopReceiveListAdapter(this, false, shops, null, null));
    }

    private void cancelStatus() {
        //已取消
        btnReceive.setVisibility(View.GONE);
        btnComment.setVisibility(View.GONE);
        // Only the owner of the selected shop sees the contact block, while the sender sees the
        // selected-shop panel. The same two rules repeat in every status.
        contactsView.setVisibility(isMyShopSelected() ? View.VISIBLE : View.GONE);
        repairButtonView.setVisibility(View.GONE);
        selectViews.setVisibility(isSenderAndSelected() ? View.VISIBLE : View.GONE);
        receivedViews.setVisibility(View.GONE);

        guideBar.setOnRightVisiable(View.INVISIBLE);
    }

    private void waitStatus() {
        //待接单
        if (isSender()) {
            // Senders never see the receive button; anyone else sees it only when the server
            // marked the order as receivable.
            btnReceive.setVisibility(View.GONE);
        } else {
            btnReceive.setVisibility(order.canReceipt ? View.VISIBLE : View.GONE);
        }

        btnComment.setVisibility(View.GONE);
        contactsView.setVisibility(isMyShopSelected() ? View.VISIBLE : View.GONE);
        repairButtonView.setVisibility(View.GONE);
        selectViews.setVisibility(isSenderAndSelected() ? View.VISIBLE : View.GONE);

        // The sender sees the panel of shops that applied, filled later by
        // updateGetReceiveShopByOwner, which hides it again when that list is empty.
        if (isSender()) {
            receivedViews.setVisibility(View.VISIBLE);
            presenter.getReceiveShopByOwner(order);
        } else {
            receivedViews.setVisibility(View.GONE);
        }

        // Waiting is the only status that shows the title bar's right button, so the more-actions
        // popup can only be opened before a shop is chosen.
        guideBar.setOnRightVisiable(View.VISIBLE);
    }

    private void receivedStatus() {
        //已接单
        btnReceive.setVisibility(View.GONE);
        btnComment.setVisibility(View.GONE);
        contactsView.setVisibility(isMyShopSelected() ? View.VISIBLE : View.GONE);
        // The success and failure buttons appear only to the sender, and only once a shop has been
        // selected.
        repairButtonView.setVisibility(isSenderAndSelected() ? View.VISIBLE : View.GONE);
        selectViews.setVisibility(isSenderAndSelected() ? View.VISIBLE : View.GONE);
        receivedViews.setVisibility(View.GONE);

        guideBar.setOnRightVisiable(View.INVISIBLE);
    }

    private void waitCommendStatus() {
        //待评价
        btnReceive.setVisibility(View.GONE);
        // Only the sender may rate, and only in the awaiting-review status.
        btnComment.setVisibility(isSender() ? View.VISIBLE : View.GONE);
        contactsView.setVisibility(isMyShopSelected() ? View.VISIBLE : View.GONE);
        repairButtonView.setVisibility(View.GONE);
        selectViews.setVisibility(isSenderAndSelected() ? View.VISIBLE : View.GONE);
        receivedViews.setVisibility(View.GONE);

        guideBar.setOnRightVisiable(View.INVISIBLE);
    }

    private void finishedStatus() {
        //已完成
        btnReceive.setVisibility(View.GONE);
        btnComment.setVisibility(View.GONE);
        contactsView.setVisibility(isMyShopSelected() ? View.VISIBLE : View.GONE);
        repairButtonView.setVisibility(View.GONE);
        selectViews.setVisibility(isSenderAndSelected() ? View.VISIBLE : View.GONE);
        receivedViews.setVisibility(View.GONE);

        guideBar.setOnRightVisiable(View.INVISIBLE);
    }

    private boolean isSender() {
        // Compares the logged-in user's id with the order creator's id; both user objects must be
        // non-null here.
        return UserManager.getInstance().getUser().id == order.user.id;
    }

    /**
     * True when the selected receiving shop belongs to the current user; it decides whether that
     * shop sees the contact details.
     */
    private boolean isMyShopSelected() {
        return order.receiptShop != null && order.receiptShop.userID == UserManager.getInstance().getUser().id;
    }

    /**
     * Same sender test as isSender, plus a shop must already be selected.
     */
    private boolean isSenderAndSelected() {
        return UserManager.getInstance().getUser().id == order.user.id && order.receiptShop != null;
    }


    @Override
    protected void initData() {
        // Registration here is paired with the unregister call in onDestroy.
        EventBus.getDefault().register(this);

        aliMapTool = new AliMapTool();

        // Both extras are read, but only one is set by either show method; the id is used only
        // when no order object came in.
        order = (RepairOrder) getIntent().getSerializableExtra("KEY_OBJECT");
        id = getIntent().getIntExtra("KEY_INT", 0);
        // Photos are laid out in a four-column grid, and nested scrolling is turned off so the
        // list scrolls together with its parent.
        myRecyclerView.setLayoutManager(new GridLayoutManager(this, 4, GridLayoutManager.VERTICAL, false));
        myRecyclerView.setNestedScrollingEnabled(false);
        receiveRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        selectRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        if (order == null && id > 0) {
            presenter.getRepairOrder(id);
        }
    }

    @Override
    protected void initListener() {
        guideBar.setOnLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        guideBar.setOnRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Senders get the cancel/reissue popup; everyone else gets the collect/report
                // popup.
                if (isSender()) {
                    showMoreOwner();
                } else {
                    showMore();
                }
            }
        });

    }

    private void showMore() {
        popupWindow = new MorePopwindow().show(this, new MorePopwindow.onClickMorePopWindowListener() {
            @Override
            public void onClickCollect() {
                // canCollect is a Boolean that may be null, and null is treated the same as false.
                if (order.canCollect == null || !order.canCollect) {
                    ToastMaster.show(OrderDetailActivity.this, "不能收藏此维修单");
                    return;
                }
                presenter.collectRepairOrder(order);
            }

            @Override
            public void onClickReport() {
                // Reporting needs a logged-in user; otherwise the login screen opens instead.
                if (UserManager.getInstance().isLogin()) {
                    ReportActivity.show(OrderDetailActivity.this, order.id);
                } else {
                    LoginActivity.show(OrderDetailActivity.this);
                }

            }
        }, XBannerUtils.dp2px(this, 125), guideBar.getBottom());
    }

    private void showMoreOwner() {
        // The owner popup reuses the listener's collect and report slots: the first option
        // reissues the order (cancelOrder with true) and the second only cancels it (false).
        // updateCancelOrder receives the same flag.
        popupWindow = new MorePopwindow().showOwner(this, "重新发布订单", "取消当前订单", new MorePopwindow.onClickMorePopWindowListener() {
            @Override
            public void onClickCollect() {
                presenter.cancelOrder(order, true);
            }

            @Override
            public void onClickReport() {
                presenter.cancelOrder(order, false);
            }
        }, XBannerUtils.dp2px(this, 125), guideBar.getBottom());
    }

    @Override
    public void onItemClick(ViewGroup parent, View view, int pos, Image item) {
        // The preview gets every image of the order, not just the tapped one, and opens at the
        // tapped position.
        List<LocalMedia> selectList = new ArrayList<>();
        for (Image image : adapter.getData()) {
            LocalMedia localMedia = new LocalMedia();
            localMedia.setPath(image.url);
            selectList.add(localMedia);
        }
        PictureSelector pictureSelector = PictureSelector.create(this);
        MyPictureSelectionModel pictureSelectionModel = new MyPictureSelectionModel(this, pictureSelector, PictureMimeType.ofImage());
        pictureSelectionModel.theme(R.style.picture_default_style)
                .openExternalPreview(pos, selectList);
    }

    @Override
    public boolean onItemLongClick(ViewGroup parent, View view, int pos, Image item) {
        return false;
    }

    @Override
    public void onBackPressed() {
        // An open popup is closed first and the reference is cleared, so the next back press
        // leaves the screen.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
            popupWindow = null;
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onShowWait(String msg) {
        showProgress(msg);
    }

    @Override
    public void onHideWait() {
        hideProgress();
    }

    @Override
    public void updateRepairOrder(RepairOrder repairOrder) {
        // Replaces the current order and reruns the status dispatch, so all visibility reflects
        // the reloaded data.
        order = repairOrder;
        initView(null);
    }

    @Override
    public void updateReceipts() {
        // After a successful receipt only the button is hidden; the order is not reloaded.
        btnReceive.setVisibility(View.GONE);
    }

    @Override
    public void updateGetReceiveShopByOwner(List<ShopReceive> shopReceives) {
        if (shopReceives != null && !shopReceives.isEmpty()) {
            receivedViews.setVisibility(View.VISIBLE);
            // Choosing one of these shops asks the presenter to assign it to the order; success
            // arrives in updateSelectShopByOwner.
            receiveRecyclerView.setAdapter(new ShopReceiveOwnerListAdapter(this, true, shopReceives, null, new ShopReceiveOwnerListAdapter.onSelectedShopListener() {
                @Override
                public void onSelected(int position, ShopReceive shopReceive) {
                    presenter.selectShopByOwner(order, shopReceive);
                }
            }));
        } else {
            receivedViews.setVisibility(View.GONE);
        }
    }

    @Override
    public void updateSelectShopByOwner() {
        ToastMaster.show(this, "派单成功，请等待师傅上门！");
        // Order lists are told to refresh, and the order is reloaded so receiptShop is set and the
        // screen moves on to its new status.
        EventBus.getDefault().post(new BaseEvent(EventUtils.REF_REPAIR_ORDER_LIST, null));
        presenter.getRepairOrder(order.id);
    }

    @Override
    public void updateRepairStatusByOwner(int status) {
        // A status of 1 means the repair succeeded and any other value means it failed; both
        // branches open a rating dialog. Closing that dialog without rating closes the screen and
        // refreshes order lists.
        if (1 == status) {
            //完成维修单
            ToastMaster.show(this, "完成维修单，请评价！");
            new OrderSuccessDialog(this).setTitle("维修成功").showView(new OrderSuccessDialog.onSelectStatusListener() {
                @Override
                public void onClickSure(float star) {
                    presenter.commitRepairOrderStarByOwner(order, (int) star);
                }

                @Override
                public void onClickClose() {
                    finish();
                    EventBus.getDefault().post(new BaseEvent(EventUtils.REF_REPAIR_ORDER_LIST, null));
                }
            }, false);
        } else {
            //失败维修单
            ToastMaster.show(this, "维修单处理失败，请评价！");
            new OrderSuccessDialog(this).setTitle("维修失败").showView(new OrderSuccessDialog.onSelectStatusListener() {
                @Override
                public void onClickSure(float star) {
                    presenter.commitRepairOrderStarByOwner(order, (int) star);
                }

                @Override
                public void onClickClose() {
                    finish();
                    EventBus.getDefault().post(new BaseEvent(EventUtils.REF_REPAIR_ORDER_LIST, null));
                }
            }, false);
        }
    }

    @Override
    public void updateCancelOrder(boolean isReissue) {
        // On reissue the same order is handed to ReleaseActivity for republishing and this screen
        // closes; a plain cancel shows a toast and closes.
        if (isReissue) {
            EventBus.getDefault().post(new BaseEvent(EventUtils.REF_REPAIR_ORDER_LIST, null));
            ReleaseActivity.show(this, order);
            finish();
        } else {
            ToastMaster.show(this, "关闭维修单成功！");
            finish();
            EventBus.getDefault().post(new BaseEvent(EventUtils.REF_REPAIR_ORDER_LIST, null));
        }

    }

    @Override
    public void updateCommentOrderStar() {
        ToastMaster.show(this, "评价成功！");
        // Rating is the final step, so lists are refreshed and the screen closes.
        EventBus.getDefault().post(new BaseEvent(EventUtils.REF_REPAIR_ORDER_LIST, null));
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops event delivery to this destroyed activity.
        EventBus.getDefault().unregister(this);

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(BaseEvent event) {
        if (EventUtils.REF_USER == event.eId) {
        }
    }
}
