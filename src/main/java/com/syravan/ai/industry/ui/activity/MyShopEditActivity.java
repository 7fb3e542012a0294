/*
 * Lets the user edit their shop's profile: text fields, a map location, five single images (ID
 * front, ID back, two cards and a logo) and a horizontal gallery of extra photos. initData loads
 * the shop from UserManager and creates the formatter, photo list and layout manager, then
 * initView fills every widget from that shop. Each image button opens the same pick dialog and
 * records a pictureType, which onActivityResult uses to route the picked file; logos go through a
 * crop step first. A map selection arrives as an EventBus event and is reverse geocoded into
 * province, city and area, and modify hands all current values to the presenter on a background
 * thread.
 */
package com.syravan.ai.industry.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.syravan.ai.industry.CacheManager;
import com.syravan.ai.industry.Constants;
import com.syravan.ai.industry.R;
import com.syravan.ai.industry.UserManager;
import com.syravan.ai.industry.adapter.PhotoSelectAdapter;
import com.syravan.ai.industry.bean.BaseEvent;
import com.syravan.ai.industry.bean.Image;
import com.syravan.ai.industry.bean.Shop;
import com.syravan.ai.industry.presenter.MyShopEidtPresenterImpl;
import com.syravan.ai.industry.ui.activity.base.BasePresenterActivity;
import com.syravan.ai.industry.ui.contact.MyShopEditContract;
import com.syravan.ai.industry.utils.EventUtils;
import com.syravan.ai.industry.utils.PicturePickUtils;
import com.syravan.ai.industry.utils.ToastMaster;
import com.syravan.ai.industry.widget.GuideBar;
import com.syravan.ai.industry.widget.dialog.AvatarPhotoDialog;
import com.ixririo.mapclient.AliUtils.AliGeoCode;
import com.ixririo.mapclient.base.GeoCode;
import com.ixririo.mapclient.bean.Location;

import java.io.File;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * As the contract's view it forwards wait messages to the base progress dialog, and as the adapter
 * listener it receives add, click and delete taps from the gallery.
 */
public class MyShopEditActivity extends BasePresenterActivity<MyShopEditContract.Presenter> implements MyShopEditContract.View, PhotoSelectAdapter.onSelectPhotoListener {

    @BindView(R.id.guideBar)
    GuideBar guideBar;

    @BindView(R.id.iv_id_front)
    ImageView ivIdFront;

    @BindView(R.id.iv_id_back)
    ImageView ivIdBack;

    @BindView(R.id.iv_elec_card)
    ImageView ivElecCard;

    @BindView(R.id.iv_hangong_card)
    ImageView ivHangongCard;

    @BindView(R.id.iv_logo)
    ImageView ivLogo;

    @BindView(R.id.et_name)
    EditText etName;

    @BindView(R.id.et_user)
    EditText etUser;

    @BindView(R.id.et_phone)
    EditText etPhone;

    @BindView(R.id.et_province)
    EditText et_province;

    @BindView(R.id.et_city)
    EditText et_city;

    @BindView(R.id.et_area)
    EditText et_area;

    @BindView(R.id.et_address_value)
    EditText etAddressValue;

    @BindView(R.id.addressView)
    View addressView;

    @BindView(R.id.tv_location_value)
    TextView tvLocationValue;

    @BindView(R.id.et_fan)
    EditText etFan;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Recreated on every image tap; each listener's dismiss call reads this field, so it acts on
     * whichever dialog was created last.
     */
    private AvatarPhotoDialog mAvatarDialog;
    private PicturePickUtils picturePickUtils;
    PhotoSelectAdapter adapter;
    /**
     * Pattern "#.000" always prints three decimals and drops a zero integer part, so 31.23456
     * becomes "31.235" and 0.5 would become ".500".
     */
    DecimalFormat df;
    int pictureType = -1;
    /**
     * Target file of the logo crop; a fresh timestamped path is assigned each time a logo picture
     * is picked, and the crop result handling reads it back.
     */
    File logoFile;
    /**
     * The logged-in user's myShop, read once in initData; when it is null the fields start empty
     * and the images show their defaults.
     */
    Shop shop;
    /**
     * Each of these five holds either the remote URL copied from the shop or the local path of a
     * newly picked file, and modify passes whichever it holds to the presenter unchanged.
     */
    String idBackPicture;
    String idFrontPicture;
    String elecPicture;
    String hangongPicture;
    String logoPicture;

    /**
     * Null whenever there is no usable position; set from the shop in initlocation or from a map
     * selection event.
     */
    Location currentlocation;
    /**
     * Starts the editor with no extras, because the activity reads the shop itself from
     * UserManager.
     */
    public static void show(Activity activity)
    {
        Intent intent = new Intent();
        intent.setClass(activity, MyShopEditActivity.class);
        activity.startActivity(intent);
    }

    /**
     * Uses df, picture and shop, which initData creates, so initData has to have run first or
     * those fields are still null here.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {
        if(shop!=null) {
            // Each text field falls back to an empty string when the shop value is null or empty.
            etName.setText(TextUtils.isEmpty(shop.name) ? "" : shop.name);
            etAddressValue.setText(TextUtils.isEmpty(shop.address) ? "" : shop.address);
            etFan.setText(TextUtils.isEmpty(shop.description) ? "" : shop.description);
            etUser.setText(TextUtils.isEmpty(shop.adminName) ? "" : shop.adminName);
            etPhone.setText(TextUtils.isEmpty(shop.adminMobile) ? "" : shop.adminMobile);
            et_province.setText(TextUtils.isEmpty(shop.province) ? "" : shop.province);
            et_city.setText(TextUtils.isEmpty(shop.city) ? "" : shop.city);
            et_area.setText(TextUtils.isEmpty(shop.area) ? "" : shop.area);
        }
        // The image helpers get a null path here, so with a shop they take its stored URLs, and
        // without one they keep their current field values.
        initlocation(shop);
        initPicture(shop);
        initLogo(shop, null);
        initIdCardBack(shop, null);
        initIdCardFront(shop, null);
        initHanGongCard(shop, null);
        initElecCard(shop, null);
    }

    /**
     * With a shop, its logo always wins, even when it is empty; without one, a non-empty path
     * replaces logoPicture and an empty path leaves the previous value. The placeholder, error and
     * fallback images are identical, so loading "" shows the default logo.
     */
    private void initLogo(Shop shop, String logo) {
        if(shop!=null){
            logoPicture = shop.logo;
        }else if(!TextUtils.isEmpty(logo)) {
            logoPicture = logo;
        }
        RequestOptions requestOptions = new RequestOptions()
                .placeholder(R.mipmap.logo)
                .error(R.mipmap.logo)
                .fallback(R.mipmap.logo);
        Glide.with(this).load(TextUtils.isEmpty(logoPicture)?"":logoPicture)
                .apply(requestOptions)
                .into(ivLogo);
    }

    /**
     * Same override rule as initLogo: the shop value first, otherwise a non-empty picked path,
     * otherwise the old value; every default image is default_icon.
     */
    private void initElecCard(Shop shop, String elec) {
        if(shop!=null){
            elecPicture = shop.elecCard;
        }else if(!TextUtils.isEmpty(elec)) {
            elecPicture = elec;
        }
        RequestOptions requestOptions = new RequestOptions()
                .placeholder(R.mipmap.default_icon)
                .error(R.mipmap.default_icon)
                .fallback(R.mipmap.default_icon);
        Glide.with(this).load(TextUtils.isEmpty(elecPicture)?"":elecPicture)
                .apply(requestOptions)
                .into(ivElecCard);
    }

    /**
     * Same as initElecCard, but for the hangong card field and its image view.
     */
    private void initHanGongCard(Shop shop, String hangong) {
        if(shop!=null){
            hangongPicture = shop.hangongCard;
        }else if(!TextUtils.isEmpty(hangong)) {
            hangongPicture = hangong;
        }
        RequestOptions requestOptions = new RequestOptions()
                .placeholder(R.mipmap.default_icon)
                .error(R.mipmap.default_icon)
                .fallback(R.mipmap.default_icon);
        Glide.with(this).load(TextUtils.isEmpty(hangongPicture)?"":hangongPicture)
                .apply(requestOptions)
                .into(ivHangongCard);
    }

    /**
     * Only a strictly positive latitude and longitude count as a stored position, so 0,0 or any
     * southern or western coordinate is shown as no location. For 31.23456, 121.47371 the label
     * reads "31.235,121.474".
     */
    private void initlocation(Shop shop) {
        if(shop!=null&&shop.latitude>0&&shop.longitude>0) {
            currentlocation = new com.ixririo.mapclient.bean.Location(shop.latitude, shop.longitude);
            tvLocationValue.setText(df.format(currentlocation.latitude)+","+df.format(currentlocation.longitude));
        }else{
            currentlocation = null;
            tvLocationValue.setText("");
        }
    }

    /**
     * Appends the shop's image URLs to the list created in initData, then builds the adapter over
     * that list; calling it a second time would append the URLs again.
     */
    private void initPicture(Shop shop) {
        if(shop!=null&&shop.images!=null){
            for (Image image:shop.images){
                picture.add(image.url);
            }
        }
        adapter = new PhotoSelectAdapter(this,picture,this);
        recyclerView.setAdapter(adapter);
    }

    /**
     * idcardBg is used as the back image, with the same override rule as initLogo and the id_back
     * default.
     */
    private void initIdCardBack(Shop shop, String idBack) {
        if(shop!=null){
            idBackPicture = shop.idcardBg;
        }else if(!TextUtils.isEmpty(idBack)) {
            idBackPicture = idBack;
        }
        RequestOptions requestOptions = new RequestOptions()
                .placeholder(R.mipmap.id_back)
                .error(R.mipmap.id_back)
                .fallback(R.mipmap.id_back);
        Glide.with(this).load(TextUtils.isEmpty(idBackPicture)?"":idBackPicture)
                .apply(requestOptions)
                .into(ivIdBack);
    }

    /**
     * idcardPg is used as the front image, with the same override rule as initLogo and the
     * id_front default.
     */
    private void initIdCardFront(Shop shop, String idFront) {
        if(shop!=null){
            idFrontPicture = shop.idcardPg;
        }else if(!TextUtils.isEmpty(idFront)){
            idFrontPicture = idFront;
        }
        RequestOptions requestOptions = new RequestOptions()
                .placeholder(R.mipmap.id_front)
                .error(R.mipmap.id_front)
                .fallback(R.mipmap.id_front);
        Glide.with(this).load(TextUtils.isEmpty(idFrontPicture)?"":idFrontPicture)
                .apply(requestOptions)
                .into(ivIdFront);
    }

    @Override
    protected void initData() {
        // The formatter, photo list, layout manager and shop set here are all needed by initView.
        df = new DecimalFormat("#.000");
        picture = new ArrayList<>();
        // Paired with the unregister in onDestroy; it is what lets the map screen's location event
        // reach onEventMainThread.
        EventBus.getDefault().register(this);
        picturePickUtils = new PicturePickUtils();
        LinearLayoutManager llm = new LinearLayoutManager(this);
        // Horizontal, so the gallery scrolls sideways as a single row.
        llm.setOrientation(OrientationHelper.HORIZONTAL);
        recyclerView.setLayoutManager(llm);
        shop = UserManager.getInstance().getUser().myShop;

    }

    @Override
    protected int getContentView() {
        return R.layout.activity_my_shop_edit;
    }

    @Override
    protected MyShopEditContract.Presenter getPresenter() {
        return new MyShopEidtPresenterImpl(getHandler());
    }

    @Override
    protected void initListener() {
        // The bar's left button only closes the screen, so unsaved edits are discarded.
        guideBar.setOnLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void onShowWait(String messageContent) {
        showProgress(messageContent);
    }

    @Override
    public void onHideWait() {
        hideProgress();
    }

    /**
     * Opens the map picker; the chosen point comes back through onEventMainThread, not
     * onActivityResult.
     */
    @OnClick(R.id.select_location)
    public void selectLocation()
    {
        hideKeyboard();
        SelectMapActivity.show(this);
    }

    /**
     * The dialog offers camera or gallery through PicturePickUtils, and onActivityResult expects
     * those results under REQUEST_CAMERA or REQUEST_GALLERY. The big-photo option only dismisses
     * the dialog.
     */
    @OnClick(R.id.btn_photo_front)
    public void selectIDFront()
    {
        hideKeyboard();
        mAvatarDialog = new AvatarPhotoDialog(this);
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.tv_big_photo:
                        break;
                    case R.id.tv_take_photo:
                        picturePickUtils.selectPicFromCamera(MyShopEditActivity.this, null);
                        break;
                    case R.id.tv_select_photo:
                        picturePickUtils.selectPicFromLocal(MyShopEditActivity.this, null);
                        break;
                    default:
                        break;
                }
                mAvatarDialog.dismiss();
            }
        };
        mAvatarDialog.setClick(listener);
        // pictureType is set after show(), but the user's choice arrives later through the
        // listener, so the value is in place before any picture result comes back.
        mAvatarDialog.show();
        // pictureType tells onActivityResult where the picked file goes: 0 is ID front
        // (idFrontPicture), 1 is ID back (idBackPicture), 2 is the gallery list, 3 is the elec card,
        // 4 is the hangong card, and 5 is the logo, which goes through cropping first. With the initial
        // -1, a picked file is dropped.
        pictureType = 0;
    }

    /**
     * Same dialog flow as selectIDFront, routing the result to the ID back image.
     */
    @OnClick(R.id.btn_photo_back)
    public void selectIDBack()
    {
        hideKeyboard();
        mAvatarDialog = new AvatarPhotoDialog(this);
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.tv_big_photo:
                        break;
                    case R.id.tv_take_photo:
                        picturePickUtils.selectPicFromCamera(MyShopEditActivity.this, null);
                        break;
                    case R.id.tv_select_photo:
                        picturePickUtils.selectPicFromLocal(MyShopEditActivity.this, null);
                        break;
                    default:
                        break;
                }
                mAvatarDialog.dismiss();
            }
        };
        mAvatarDialog.setClick(listener);
        mAvatarDialog.show();
        pictureType = 1;
    }

    /**
     * Same dialog flow as selectIDFront, routing the result to the elec card image.
     */
    @OnClick(R.id.btn_elec_card)
    public void selectElecCard()
    {
        hideKeyboard();
        mAvatarDialog = new AvatarPhotoDialog(this);
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.tv_big_photo:
                        break;
                    case R.id.tv_take_photo:
                        picturePickUtils.selectPicFromCamera(MyShopEditActivity.this, null);
                        break;
                    case R.id.tv_select_photo:
                        picturePickUtils.selectPicFromLocal(MyShopEditActivity.this, null);
                        break;
                    default:
                        break;
                }
                mAvatarDialog.dismiss();
            }
        };
        mAvatarDialog.setClick(listener);
        mAvatarDialog.show();
        pictureType = 3;
    }

    /**
     * Same dialog flow as selectIDFront, routing the result to the hangong card image.
     */
    @OnClick(R.id.btn_hangong_card)
    public void selectHanGongCard()
    {
        hideKeyboard();
        mAvatarDialog = new AvatarPhotoDialog(this);
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.tv_big_photo:
                        break;
                    case R.id.tv_take_photo:
                        picturePickUtils.selectPicFromCamera(MyShopEditActivity.this, null);
                        break;
                    case R.id.tv_select_photo:
                        picturePickUtils.selectPicFromLocal(MyShopEditActivity.this, null);
                        break;
                    default:
                        break;
                }
                mAvatarDialog.dismiss();
            }
        };
        mAvatarDialog.setClick(listener);
        mAvatarDialog.show();
        pictureType = 4;
    }

    /**
     * Same dialog flow as the other image buttons, but the picked picture is cropped before it is
     * shown as the logo.
     */
    @OnClick(R.id.btn_logo)
    public void selectLOGO()
    {
        hideKeyboard();
        mAvatarDialog = new AvatarPhotoDialog(this);
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.tv_big_photo:
                        break;
                    case R.id.tv_take_photo:
                        picturePickUtils.selectPicFromCamera(MyShopEditActivity.this, null);
                        break;
                    case R.id.tv_select_photo:
                        picturePickUtils.selectPicFromLocal(MyShopEditActivity.this, null);
                        break;
                    default:
                        break;
                }
                mAvatarDialog.dismiss();
            }
        };
        mAvatarDialog.setClick(listener);
        mAvatarDialog.show();
        pictureType = 5;
    }

    /**
     * The text is read into local strings here on the main thread, and the background runnable
     * captures them. The image fields, the location and the gallery list are read only when the
     * thread runs.
     */
    @OnClick(R.id.btn_modify)
    public void modify()
    {
        hideKeyboard();
        String name = TextUtils.isEmpty(etName.getText()) ? "" : etName.getText().toString();
        String adminName = TextUtils.isEmpty(etUser.getText()) ? "" : etUser.getText().toString();
        String adminPhone = TextUtils.isEmpty(etPhone.getText()) ? "" : etPhone.getText().toString();
        String province = TextUtils.isEmpty(et_province.getText()) ? "" : et_province.getText().toString();
        String city = TextUtils.isEmpty(et_city.getText()) ? "" : et_city.getText().toString();
        String area = TextUtils.isEmpty(et_area.getText()) ? "" : et_area.getText().toString();
        String address = TextUtils.isEmpty(etAddressValue.getText()) ? "" : etAddressValue.getText().toString();
        String description = TextUtils.isEmpty(etFan.getText()) ? "" : etFan.getText().toString();
        new Thread(new Runnable() {
            @Override
            public void run() {
                presenter.onModifyShop(name,
                        logoPicture,
                        adminName,
                        adminPhone,
                        province,
                        city,
                        area,
                        address,
                        currentlocation,
                        idFrontPicture,
                        idBackPicture,
                        elecPicture,
                        hangongPicture,
                        description,
                        adapter.getData());

            }
        }).start();
        // The progress dialog shown here is closed through onHideWait.
        showProgress("正在提交");
    }

    /**
     * Backing list for the gallery adapter; initData creates it and initPicture fills it with the
     * shop's image URLs.
     */
    List<String> picture;
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results are ignored and pictureType keeps its value.
        if (resultCode == Activity.RESULT_OK) {
            if (PicturePickUtils.REQUEST_GALLERY == requestCode
                    || PicturePickUtils.REQUEST_CAMERA == requestCode) {
                // Camera and gallery results alike are turned into a File by PicturePickUtils; a
                // null or missing file aborts with a toast and leaves pictureType as it was.
                File file = picturePickUtils.getPictureFile(this, null, requestCode, data);
                if (file == null || !file.exists()) {
                    ToastMaster.show(this, "图片获取失败");
                    return;
                }
                if(pictureType==2){
                    adapter.addData(file.getPath());
                }else if(pictureType==0){
                    initIdCardFront(null,file.getPath());
                }else if(pictureType==1){
                    initIdCardBack(null,file.getPath());
                }else if(pictureType==3){
                    initElecCard(null,file.getPath());
                } else if(pictureType==4){
                    initHanGongCard(null,file.getPath());
                }else if(pictureType==5){
                    // The crop target is named by the current time to the second, with no
                    // extension, under a cutPicture folder inside the pick folder; mkdirs creates
                    // that folder on first use.
                    String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
                    logoFile = new File(CacheManager.getInstance().getPickFolder() + File.separator + "cutPicture" + File.separator + timeStamp);
                    logoFile.getParentFile().mkdirs();
                    Uri source= null;
                    Uri dest = null;
                    // From API 24 on, both files are shared as content URIs from the app's
                    // FileProvider, whose authority is the package name plus ".provider"; older
                    // versions use plain file URIs.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        source = FileProvider.getUriForFile(this, getApplicationContext().getPackageName() + ".provider", file);
                        dest = FileProvider.getUriForFile(this, getApplicationContext().getPackageName() + ".provider", logoFile);
                    }else{
                        source = Uri.fromFile(file);
                        dest = Uri.fromFile(logoFile);
                    }
                    // The Crop intent is redirected to CutActivity and keeps its extras, a 12:11
                    // aspect and at most 300 by 220 pixels. Its result comes back under
                    // Crop.REQUEST_CROP and is read from logoFile.
                    startActivityForResult(com.soundcloud.android.crop.Crop.of(source,dest).withAspect(12,11).withMaxSize(300,220).getIntent(this).setClass(this,CutActivity.class), com.soundcloud.android.crop.Crop.REQUEST_CROP);
                }
            } else if (103 == requestCode) {
                // logoFile is the crop target set in the pictureType 5 branch. If no crop has run, it
                // is null and the toast is shown.
                if(logoFile==null||!logoFile.exists()) {
                    ToastMaster.show(this, "图片获取失败");
                    return;
                }
                initLogo(null,logoFile.getPath());
            }
            // This check sits outside the else-if chain above, so it runs for every OK result
            // whose code matches Crop.REQUEST_CROP; initLogo then shows the cropped file and
            // stores its path in logoPicture.
            if(com.soundcloud.android.crop.Crop.REQUEST_CROP==requestCode&&resultCode==RESULT_OK){
                if(logoFile==null||!logoFile.exists()) {
                    ToastMaster.show(this, "图片获取失败");
                    return;
                }
                initLogo(null,logoFile.getPath());
            }
        }
    }

    /**
     * When the list already holds Constants.uploadSize paths, a toast is shown and no dialog
     * opens. Otherwise the same pick dialog is used, and the result is appended to the gallery.
     */
    @Override
    public void onAddPhoto() {
        if(adapter.getData()!=null&&adapter.getData().size()==Constants.uploadSize){
            ToastMaster.show(this,"最多上传"+Constants.uploadSize+"张");
            return;
        }
        mAvatarDialog = new AvatarPhotoDialog(this);
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.tv_big_photo:
                        break;
                    case R.id.tv_take_photo:
                        picturePickUtils.selectPicFromCamera(MyShopEditActivity.this, null);
                        break;
                    case R.id.tv_select_photo:
                        picturePickUtils.selectPicFromLocal(MyShopEditActivity.this, null);
                        break;
                    default:
                        break;
                }
                mAvatarDialog.dismiss();
            }
        };
        mAvatarDialog.setClick(listener);
        mAvatarDialog.show();
        pictureType = 2;
    }

    @Override
    public void onClickPhoto(String path, int position) {

    }

    /**
     * Removes the photo by position; the path argument is not used.
     */
    @Override
    public void onDeletePhoto(String path, int position) {
        adapter.deleteData(position);
    }
    /**
     * Runs on the main thread, as the subscription requests, so widgets are updated directly. Only
     * REF_SELECTION_LOCATION events are handled, and all others are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(BaseEvent baseEvent) {
        if (EventUtils.REF_SELECTION_LOCATION == baseEvent.eId) {
            // The event payload must be a com.ixririo.mapclient.bean.Location. Any other type fails
            // this cast.
            currentlocation = (com.ixririo.mapclient.bean.Location) baseEvent.data;
            // Shows the new coordinates at once, in the same three-decimal format as initlocation,
            // before the address lookup returns.
            tvLocationValue.setText(df.format(currentlocation.latitude)+","+df.format(currentlocation.longitude));
            // On reply, the reverse geocode's province, city and district overwrite the three
            // address fields, and an empty part clears its field. The street address field keeps
            // what was typed.
            GeoCode request = new AliGeoCode();
            request.getAddressByLocation(this, currentlocation, new GeoCode.OnSearchGeoCodeListener() {
                @Override
                public void onReGeoCode(int rCode, Location location) {
                    et_province.setText(TextUtils.isEmpty(location.province) ? "":location.province);
                    et_city.setText(TextUtils.isEmpty(location.city) ? "":location.city);
                    et_area.setText(TextUtils.isEmpty(location.district) ? "":location.district);
                }

                // Forward geocoding results are not used here.
                @Override
                public void onGeoCode(int rCode, Location location) {

                }
            });
        }
    }

    /**
     * Unregisters before the base teardown so that no location event is delivered to a destroyed
     * screen.
     */
    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Reports the view as active whatever the lifecycle state.
     */
    @Override
    public boolean isActive() {
        return true;
    }
}
