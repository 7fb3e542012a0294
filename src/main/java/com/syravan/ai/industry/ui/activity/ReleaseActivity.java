/*
 * Collects a repair order (title, contact, phone, a map location with a typed detail address, an
 * urgency label, a description and photos) and submits it through the presenter. When started with
 * a RepairOrder extra, initData prefills the form from it. The location arrives as an EventBus
 * event, and photos come back through onActivityResult into the PhotoSelectAdapter. The submit
 * outcome also arrives as success or failure events, which close the progress dialog. EventBus
 * registration in initView is matched by unregistration in onDestroy, so events reach this screen
 * only while it exists.
 */
package com.syravan.ai.industry.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.syravan.ai.industry.Constants;
import com.syravan.ai.industry.R;
import com.syravan.ai.industry.adapter.PhotoSelectAdapter;
import com.syravan.ai.industry.bean.BaseEvent;
import com.syravan.ai.industry.bean.RepairOrder;
import com.syravan.ai.industry.presenter.ReleaseOrderPresenterImpl;
import com.syravan.ai.industry.ui.activity.base.BasePresenterActivity;
import com.syravan.ai.industry.ui.contact.ReleaseOrderContract;
import com.syravan.ai.industry.utils.EventUtils;
import com.syravan.ai.industry.utils.PicturePickUtils;
import com.syravan.ai.industry.utils.ToastMaster;
import com.syravan.ai.industry.widget.GuideBar;
import com.syravan.ai.industry.widget.dialog.AvatarPhotoDialog;
import com.syravan.ai.industry.widget.dialog.SelectStatusDialog;
import com.ixririo.mapclient.bean.Location;

import java.io.File;
import java.text.DecimalFormat;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @packageName com.syravan.ai.industry.ui.activity
 */
public class ReleaseActivity extends BasePresenterActivity<ReleaseOrderContract.Presenter> implements PhotoSelectAdapter.onSelectPhotoListener, ReleaseOrderContract.View {


    @BindView(R.id.guideBar)
    GuideBar guideBar;
    @BindView(R.id.et_tag)
    EditText etTag;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.tv_address_value)
    TextView tvAddressValue;
    @BindView(R.id.tv_status_value)
    TextView tvStatusValue;
    @BindView(R.id.et_describe)
    EditText etDescribe;
    @BindView(R.id.et_address_value)
    EditText etAddressValue;
    @BindView(R.id.tv_describe_count)
    TextView tvDescribeCount;
    @BindView(R.id.photoRecyclerView)
    RecyclerView photoRecyclerView;
    //图片工具类
    private PicturePickUtils picturePickUtils;
    /**
     * Holds the selected photo paths; its data list is both what the upload-count limit is checked
     * against and the photo list passed to the presenter on release.
     */
    PhotoSelectAdapter adapter;
    SelectStatusDialog dialog;
    /**
     * Urgency label, empty until prefilled from an order or picked in the status dialog; release
     * is refused while it is empty.
     */
    String status;
    /**
     * Null until a location event arrives or an order is prefilled; at release its address is
     * overwritten with the typed detail address while the coordinates are kept.
     */
    Location location;
    RepairOrder order;
    private AvatarPhotoDialog mAvatarDialog;
    /**
     * Formats coordinates for the address label with exactly three decimals, e.g. 31.23456 becomes
     * "31.235".
     */
    DecimalFormat df;

    /**
     * Puts the order under "KEY_OBJECT", which initData reads back with getSerializableExtra, so
     * RepairOrder must be Serializable.
     */
    public static void show(Activity activity, RepairOrder order) {
        Intent intent = new Intent();
        intent.setClass(activity, ReleaseActivity.class);
        intent.putExtra("KEY_OBJECT", order);
        activity.startActivity(intent);
    }

    /**
     * Opens an empty form; initData then finds no order extra and leaves every field blank.
     */
    public static void show(Activity activity) {
        Intent intent = new Intent();
        intent.setClass(activity, ReleaseActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Registered before any location or release events can be posted, and unregistered in
        // onDestroy.
        EventBus.getDefault().register(this);
        picturePickUtils = new PicturePickUtils();
        df = new DecimalFormat("#.000");
        photoRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        // The adapter starts with null data, which is why the photo checks below treat null and
        // empty lists the same way.
        adapter = new PhotoSelectAdapter(this, null, this);
        photoRecyclerView.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        // Null when the screen was opened through show(Activity), in which case nothing is
        // prefilled.
        order = (RepairOrder) getIntent().getSerializableExtra("KEY_OBJECT");
        if (order != null) {
            etTag.setText(TextUtils.isEmpty(order.title) ? "" : order.title);
            etName.setText(TextUtils.isEmpty(order.contacts) ? "" : order.contacts);
            etPhone.setText(TextUtils.isEmpty(order.mobile) ? "" : order.mobile);
            // Building the location from the order lets a prefilled form pass the location check
            // on release without picking on the map again.
            location = new Location(order.latitude, order.longitude);
            location.address = order.address;
            etAddressValue.setText(TextUtils.isEmpty(order.address) ? "" : order.address);
            // Restores the urgency so a prefilled order need not choose again; an empty
            // order.urgent still blocks release.
            status = order.urgent;
            tvStatusValue.setText(TextUtils.isEmpty(order.urgent) ? "" : order.urgent);
            etDescribe.setText(!TextUtils.isEmpty(order.description) ? order.description : "");
        }
    }

    @Override
    protected void initListener() {
        guideBar.setOnLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        etDescribe.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Shows the current length against 100, e.g. 37 characters give "37/100"; this
                // code only displays the count and does not cap the input.
                int length = TextUtils.isEmpty(s) ? 0 : s.length();
                tvDescribeCount.setText(String.valueOf(length) + "/100");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }


    @OnClick(R.id.btn_select_address)
    public void onClickAddress() {
        hideKeyboard();
        SelectMapActivity.show(this);
    }

    @OnClick(R.id.btn_status)
    public void onClickStatus() {
        hideKeyboard();
        // A new dialog is built on each click; the field keeps the latest one so onDestroy can
        // dismiss it.
        dialog = new SelectStatusDialog(this);
        // Each choice sets the status field and the label together so the two never differ.
        dialog.showView(new SelectStatusDialog.onSelectStatusListener() {
            @Override
            public void onClickUrge() {
                status = "急";
                tvStatusValue.setText(status);
            }

            @Override
            public void onClickNormal() {
                status = "一般";
                tvStatusValue.setText(status);
            }

            @Override
            public void onClickUnUrge() {
                status = "不急";
                tvStatusValue.setText(status);
            }
        });
        // 获取屏幕宽、高用
        Display display = getWindowManager().getDefaultDisplay();
        // Widens the dialog window to the full display width once it has been shown.
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        params.width = display.getWidth();
        dialog.getWindow().setAttributes(params);
    }

    @OnClick(R.id.btn_release)
    public void onClickRelease() {
        hideKeyboard();
        // Checks run in form order, and the first failure shows its toast and returns, so the user
        // sees one message at a time.
        if (TextUtils.isEmpty(etTag.getText())) {
            ToastMaster.show(this, "请输入事项内容");
            return;
        }
        if (TextUtils.isEmpty(etName.getText())) {
            ToastMaster.show(this, "请输入联系人");
            return;
        }
        if (TextUtils.isEmpty(etPhone.getText())) {
            ToastMaster.show(this, "请输入手机号");
            return;
        }
        if (location == null) {
            ToastMaster.show(this, "请选择位置");
            return;
        }
        if (TextUtils.isEmpty(etAddressValue.getText())) {
            ToastMaster.show(this, "请输入详细地址");
            return;
        }
        if (TextUtils.isEmpty(status)) {
            ToastMaster.show(this, "请选择紧急度");
            return;
        }
        if (TextUtils.isEmpty(etDescribe.getText())) {
            ToastMaster.show(this, "请输入详细需求");
            return;
        }
        // At least one photo is required before submitting.
        if (adapter.getData() == null || adapter.getData().isEmpty()) {
            ToastMaster.show(this, "请选择图片");
            return;
        }
        // The typed detail address replaces the one carried by the location; the latitude and
        // longitude are kept.
        location.address = etAddressValue.getText().toString();
        // The presenter call runs on a new thread. Its result comes back as release success or
        // failure events, which onEventMainThread handles by hiding the progress shown below.
        new Thread() {
            @Override
            public void run() {
                presenter.releaseRepairOrder(etTag.getText().toString(), etPhone.getText().toString(), etName.getText().toString(), location, status, etDescribe.getText().toString(), adapter.getData());
            }
        }.start();
        showProgress("正在提交");

    }

    @Override
    public void onClickPhoto(String path, int position) {

    }

    @Override
    public void onDeletePhoto(String path, int position) {
        // Removes the photo at the tapped position from the adapter's list.
        adapter.deleteData(position);
    }

    @Override
    public void onAddPhoto() {
        // Each successful pick adds exactly one path, so an equality check against
        // Constants.uploadSize is enough to stop at the limit.
        if (adapter.getData() != null && adapter.getData().size() == Constants.uploadSize) {
            ToastMaster.show(this, "最多上传" + Constants.uploadSize + "张");
            return;
        }
        mAvatarDialog = new AvatarPhotoDialog(this);
        View.OnClickListener mOnClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.tv_take_photo: {
                        picturePickUtils.selectPicFromCamera(ReleaseActivity.this, null);
                        break;
                    }
                    case R.id.tv_select_photo: {
                        picturePickUtils.selectPicFromLocal(ReleaseActivity.this, null);
                        break;
                    }
                    default:
                        break;
                }
                // The chooser closes after either choice, and also after a click on any other view
                // it reports.
                mAvatarDialog.dismiss();
            }
        };
        mAvatarDialog.setClick(mOnClickListener);
        mAvatarDialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled camera or gallery requests are ignored without a message.
        if (resultCode == Activity.RESULT_OK) {
            if (PicturePickUtils.REQUEST_GALLERY == requestCode || PicturePickUtils.REQUEST_CAMERA == requestCode) {
                File pictureFile = picturePickUtils.getPictureFile(this, null, requestCode, data);
                // A null or missing file is reported by a toast and nothing is added.
                if (pictureFile == null || !pictureFile.exists()) {
                    ToastMaster.show(this, "图片获取失败");
                    return;
                }
                adapter.addData(pictureFile.getPath());
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(BaseEvent event) {
        if (EventUtils.REF_SELECTION_LOCATION == event.eId) {
            // event.data must be a Location for this event id. Only the coordinate label changes,
            // e.g. "31.235,121.474". The detail address field is left as typed.
            location = (Location) event.data;
            tvAddressValue.setText(df.format(location.latitude) + "," + df.format(location.longitude));
        } else if (EventUtils.REF_REPAIR_RELEASE_SUCCESS == event.eId) {
            ToastMaster.show(this, "发布成功");
            onHideWait();
            finish();
        } else if (EventUtils.REF_REPAIR_RELEASE_FAILURE == event.eId) {
            ToastMaster.show(this, "提交失败");
            onHideWait();
        }
    }

    @Override
    protected void onDestroy() {
        // Dismisses a status dialog that is still showing when the activity is destroyed.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public boolean isActive() {
        return true;
    }

    @Override
    protected ReleaseOrderContract.Presenter getPresenter() {
        return new ReleaseOrderPresenterImpl();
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
    protected int getContentView() {
        return R.layout.activity_release;
    }
}
