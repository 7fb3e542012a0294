/*
 * Displays the signed-in user's shop (name, joined address, description, contact and a vertical
 * picture list) from UserManager's cached user. initData reads the shop and registers with
 * EventBus; initView renders it and does nothing when shop is null. A REF_USER event re-reads the
 * shop and re-runs initView, so changes show up here once that event is posted; the right
 * guide-bar button opens MyShopEditActivity, and onDestroy unregisters. Tapping a picture opens a
 * preview of all shop images starting at that one.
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
import com.syravan.ai.industry.UserManager;
import com.syravan.ai.industry.adapter.OnItemClickListener;
import com.syravan.ai.industry.adapter.ShopPictureAdapter;
import com.syravan.ai.industry.bean.BaseEvent;
import com.syravan.ai.industry.bean.Image;
import com.syravan.ai.industry.bean.Shop;
import com.syravan.ai.industry.model.UserModelImpl;
import com.syravan.ai.industry.pictureSelector.MyPictureSelectionModel;
import com.syravan.ai.industry.ui.activity.base.BaseActivity;
import com.syravan.ai.industry.utils.EventUtils;
import com.syravan.ai.industry.widget.GuideBar;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyShopActivity extends BaseActivity {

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

    UserModelImpl model;

    Shop shop;

    ShopPictureAdapter adapter;

    public static void show(Activity activity){
        Intent intent = new Intent();
        intent.setClass(activity,MyShopActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_my_shop;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // With no shop, the views keep their layout defaults or the last rendered values.
        if(shop != null) {
            tvTitle.setText(TextUtils.isEmpty(shop.name) ? "" : shop.name);
            String province = TextUtils.isEmpty(shop.province) ? "" : shop.province;
            String city = TextUtils.isEmpty(shop.city) ? "" : shop.city;
            String area = TextUtils.isEmpty(shop.area) ? "" : shop.area;
            String address = TextUtils.isEmpty(shop.address) ? "" : shop.address;
            // Missing parts become empty strings, so province "A", city "B", no area and address
            // "C" give the label followed by "ABC", with no separators.
            tvAddress.setText("店铺地址：" + province + city + area + address);
            tvContent.setText(TextUtils.isEmpty(shop.description) ? "" : shop.description);
            // The label stays when the name or number is empty, so the row never goes blank.
            tvContactsName.setText(TextUtils.isEmpty(shop.adminName) ? "联系人：" : "联系人：" + shop.adminName);
            tvContactsPhone.setText(TextUtils.isEmpty(shop.adminMobile) ? "联系电话：" : "联系电话：" + shop.adminMobile);
            // A new adapter is built on every call, replacing the old one after a refresh event.
            adapter = new ShopPictureAdapter(this, shop.images, new OnItemClickListener<Image>() {
                @Override
                public void onItemClick(ViewGroup parent, View view, int position, Image data) {
                    List<LocalMedia> selectList = new ArrayList<>();
                    // Reads the adapter's list at click time; position then picks the starting
                    // image among all of them.
                    for (Image image:adapter.getData()) {
                        LocalMedia localMedia = new LocalMedia();
                        localMedia.setPath(image.url);
                        selectList.add(localMedia);
                    }
                    PictureSelector pictureSelector = PictureSelector.create(MyShopActivity.this);
                    MyPictureSelectionModel selectionModel = new MyPictureSelectionModel(MyShopActivity.this, pictureSelector, PictureMimeType.ofImage());
                    selectionModel.theme(R.style.picture_default_style).openExternalPreview(position,selectList);
                }

                @Override
                public boolean onItemLongClick(ViewGroup parent, View view, int position, Image data) {
                    // Returning false leaves long presses unhandled.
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
        // Paired with unregister in onDestroy; without registration the REF_USER handler never
        // runs.
        EventBus.getDefault().register(this);
        model = new UserModelImpl();
        shop = UserManager.getInstance().getUser().myShop;
    }

    @Override
    protected void initListener() {
        guideBar.setOnLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        guideBar.setOnRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyShopEditActivity.show(MyShopActivity.this);
            }
        });
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(BaseEvent event) {
        // Other event ids are ignored; passing null works because initView does not read
        // savedInstanceState.
        if (EventUtils.REF_USER == event.eId) {
           shop = UserManager.getInstance().getUser().myShop;
           initView(null);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
