/*
 * Shows one shop's name, address, description, contacts and images, and lets the user collect it.
 * The shop arrives either as a Shop object extra or as an int id extra; initData prefers the
 * object, and only when it is absent and the id is positive does getShopDetail fetch the shop
 * through ShopModelImpl. initView fills the views only when shop is set, so the fetch's success
 * handler stores the result and calls initView again. Tapping an image opens an external preview
 * over all the shop's images, and the bar's right button asks for confirmation before collectShop
 * posts the favourite.
 */
package com.syravan.ai.industry.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.syravan.ai.industry.R;
import com.syravan.ai.industry.adapter.OnItemClickListener;
import com.syravan.ai.industry.adapter.ShopPictureAdapter;
import com.syravan.ai.industry.bean.Image;
import com.syravan.ai.industry.bean.Shop;
import com.syravan.ai.industry.model.ShopModelImpl;
import com.syravan.ai.industry.model.onBaseResultListener;
import com.syravan.ai.industry.pictureSelector.MyPictureSelectionModel;
import com.syravan.ai.industry.ui.activity.base.BaseActivity;
import com.syravan.ai.industry.utils.ToastMaster;
import com.syravan.ai.industry.widget.GuideBar;
import com.syravan.ai.industry.widget.dialog.TipDialog;

import java.util.ArrayList;
import java.util.List;

public class ShopDetailActivity extends BaseActivity {

    @BindView(R.id.guideBar)
    GuideBar guideBar;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_address_1)
    TextView tvAddress;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.tv_contacts_name)
    TextView tvContactsName;
    @BindView(R.id.tv_contacts_phone)
    TextView tvContactsPhone;
    @BindView(R.id.imageRv)
    RecyclerView imageRv;

    /**
     * Set from the KEY_OBJECT extra or by a successful fetch; null until one of those happens.
     */
    Shop shop;
    /**
     * Only read from the KEY_INT extra when no Shop object was passed; 0 when the extra is absent.
     */
    int id;
    ShopModelImpl shopModel;
    ShopPictureAdapter adapter;
    /**
     * Opens the screen by id, so initData has to fetch the shop before anything is shown.
     */
    public static void show(Activity activity, int id) {
        Intent intent = new Intent();
        intent.setClass(activity, ShopDetailActivity.class);
        intent.putExtra("KEY_INT", id);
        activity.startActivity(intent);
    }

    /**
     * Opens the screen with a ready Shop, so no fetch is made.
     */
    public static void show(Activity activity, Shop shop) {
        Intent intent = new Intent();
        intent.setClass(activity, ShopDetailActivity.class);
        intent.putExtra("KEY_OBJECT", shop);
        activity.startActivity(intent);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_shop_detail;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Does nothing while shop is null; getShopDetail calls this again once the shop has
        // loaded.
        if (shop != null) {
            tvTitle.setText(TextUtils.isEmpty(shop.name) ? "" : shop.name);
            // Empty or null parts become "", so they drop out of the joined address: province "P",
            // empty city, area "R" and address "S" give the label followed by "PRS".
            String province = TextUtils.isEmpty(shop.province) ? "" : shop.province;
            String city = TextUtils.isEmpty(shop.city) ? "" : shop.city;
            String area = TextUtils.isEmpty(shop.area) ? "" : shop.area;
            String address = TextUtils.isEmpty(shop.address) ? "" : shop.address;
            tvAddress.setText("店铺地址：" + (province + city + area + address));
            tvContent.setText(TextUtils.isEmpty(shop.description) ? "" : shop.description);
            // A missing name or phone leaves just the label.
            tvContactsName.setText(TextUtils.isEmpty(shop.adminName) ? "联系人：" : "联系人：" + shop.adminName);
            tvContactsPhone.setText(TextUtils.isEmpty(shop.adminMobile) ? "联系电话：" : "联系电话：" + shop.adminMobile);

            // A fresh adapter is created each time this runs, replacing any earlier one on
            // imageRv.
            adapter = new ShopPictureAdapter(ShopDetailActivity.this, shop.images, new OnItemClickListener<Image>() {
                @Override
                public void onItemClick(ViewGroup parent, View view, int position, Image data) {
                    // The preview gets every image, not just the tapped one, so position indexes
                    // into the full list: tapping the second of three opens the list of three at
                    // index 1.
                    List<LocalMedia> selectList = new ArrayList<>();
                    for (Image image : adapter.getData()) {
                        LocalMedia localMedia = new LocalMedia();
                        localMedia.setPath(image.url);
                        selectList.add(localMedia);
                    }
                    PictureSelector pictureSelector = PictureSelector.create(ShopDetailActivity.this);
                    MyPictureSelectionModel myPictureSelectionModel = new MyPictureSelectionModel(ShopDetailActivity.this, pictureSelector, PictureMimeType.ofImage());
                    myPictureSelectionModel.theme(R.style.picture_default_style).openExternalPreview(position, selectList);
                }

                @Override
                public boolean onItemLongClick(ViewGroup parent, View view, int position, Image data) {
                    return false;
                }
            });
            imageRv.setAdapter(adapter);
        }
    }

    @Override
    protected void initData() {
        imageRv.setNestedScrollingEnabled(false);
        imageRv.setLayoutManager(new LinearLayoutManager(this));
        shopModel = new ShopModelImpl();
        // A passed Shop object wins; the id extra is only read without one.
        shop = (Shop) getIntent().getSerializableExtra("KEY_OBJECT");
        if (shop == null) {
            id = getIntent().getIntExtra("KEY_INT", 0);
            // An id of 0 or less, including a missing extra, fetches nothing and leaves the views
            // empty.
            if (id > 0) getShopDetail();
        }
    }

    private void getShopDetail() {
        shopModel.getShopDetail(id, new onBaseResultListener<Shop>() {
            @Override
            public void onSuccess(Shop data) {
                shop = data;
                // Re-renders now that shop is set; initView does not use the bundle, so null is
                // passed.
                initView(null);
            }

            @Override
            public void onError(int reCode, String msg) {
                // Errors only toast; shop stays null, so the views stay empty.
                ToastMaster.show(ShopDetailActivity.this,reCode,msg);
            }
        });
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
                // Confirmation comes first: only onClickSure posts the collect request, and
                // closing the dialog does nothing.
                new TipDialog(ShopDetailActivity.this).setTitle("是否收藏该店铺?").showView(new TipDialog.onSelectListener() {
                    @Override
                    public void onClickSure() {
                        // Until the shop has loaded, the id it is loaded by is used.
                        collectShop(shop != null ? shop.id : id);
                    }

                    @Override
                    public void onClickClose() {

                    }
                }, true);
            }
        });
    }

    /**
     * The success toast is shown without checking the Boolean result.
     */
    private void collectShop(int shopId) {
        shopModel.collectShop(shopId, new onBaseResultListener<Boolean>() {
            @Override
            public void onSuccess(Boolean data) {
                ToastMaster.show(ShopDetailActivity.this, "收藏成功！");
            }

            @Override
            public void onError(int reCode, String msg) {
                ToastMaster.show(ShopDetailActivity.this, reCode, msg);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels a shop still loading, whose answer would otherwise reach the unbound views.
        shopModel.onDestroy();
    }
}
