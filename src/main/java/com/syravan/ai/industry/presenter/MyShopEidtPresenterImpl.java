/*
 * Edits the user's shop. onModifyShop uploads every local image one by one, compressing each with
 * Luban first, then sends all fields through ShopModelImpl.editMyShop. A successful edit leads to
 * getUserInfo, which stores the refreshed user, posts REF_USER and REF_REPAIR_ORDER_LIST, and
 * finishes the activity. Every view and toast step is posted to the handler given to the
 * constructor, since onModifyShop blocks its caller while uploading. Uploads stop at the first
 * failure, so images uploaded before it are never used in an edit.
 */
package com.syravan.ai.industry.presenter;

import android.app.Activity;
import android.os.Handler;
import android.text.TextUtils;

import com.luck.picture.lib.compress.Luban;
import com.syravan.ai.industry.CacheManager;
import com.syravan.ai.industry.Constants;
import com.syravan.ai.industry.UserManager;
import com.syravan.ai.industry.bean.BaseEvent;
import com.syravan.ai.industry.bean.User;
import com.syravan.ai.industry.bean.response.FileResp;
import com.syravan.ai.industry.model.ShopModelImpl;
import com.syravan.ai.industry.model.UserModelImpl;
import com.syravan.ai.industry.model.onBaseResultListener;
import com.syravan.ai.industry.ui.contact.MyShopEditContract;
import com.syravan.ai.industry.utils.EventUtils;
import com.syravan.ai.industry.utils.FileUtils;
import com.syravan.ai.industry.utils.LogUtils;
import com.syravan.ai.industry.utils.ToastMaster;
import com.ixririo.mapclient.bean.Location;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MyShopEidtPresenterImpl extends BasePresenterImpl<MyShopEditContract.View> implements MyShopEditContract.Presenter {

    /**
     * Receives every Runnable that touches the view; it must be non-null, since the constructor
     * stores it without a check.
     */
    Handler handler;
    //用户
    private UserModelImpl model;
    //商铺
    private ShopModelImpl shopModel;

    /**
     * The handler decides which thread runs the view updates; both models are created per
     * presenter.
     */
    public MyShopEidtPresenterImpl(Handler handler) {
        this.handler = handler;
        model = new UserModelImpl();
        shopModel = new ShopModelImpl();
    }

    @Override
    public void onCreate() {

    }

    @Override
    public void onResume() {

    }

    @Override
    public void onPause() {

    }

    @Override
    public void onDestroy() {
        // Both models are owned here, so both are released.
        model.onDestroy();
        shopModel.onDestroy();
    }

    /**
     * Toasts are posted to handler because onModifyShop does its uploads on the calling thread.
     * A failed upload ends the edit, so the wait is hidden with the toast.
     */
    private void toast(final String msg) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                view.onHideWait();
                ToastMaster.show((Activity) mContext, msg);
            }
        });
    }

    @Override
    public void onModifyShop(String name, String logo, String adminName, String adminMobile,
                             String province, String city, String area, String address,
                             Location location, String idCardFront, String idCardBack,
                             String certificateElectrician, String certificateWelder,
                             String description, List<String> pictures) {
        // a failed upload stops the edit; an empty or remote value is sent as null
        String paramLogo = logo, paramIdCardFrontPic = idCardFront, paramIdCardBackPic = idCardBack, paramCertificateElectricianPic = certificateElectrician, paramCertificateWelderPic = certificateWelder;
        if ((!TextUtils.isEmpty(logo)) && !logo.contains("http")) {
            try {
                paramLogo = uploadPicture(logo);
            } catch (IOException e) {
                toast("上传LOGO失败");
                return;
            }
        } else {
            paramLogo = null;
        }
        // Same test for the front of the ID card; a failure here leaves the logo already uploaded
        // but unused.
        if ((!TextUtils.isEmpty(idCardFront)) && !idCardFront.contains("http")) {
            try {
                paramIdCardFrontPic = uploadPicture(idCardFront);
            } catch (IOException e) {
                toast("上传身份证正面失败");
                return;
            }
        } else {
            paramIdCardFrontPic = null;
        }
        if ((!TextUtils.isEmpty(idCardBack)) && !idCardBack.contains("http")) {
            try {
                paramIdCardBackPic = uploadPicture(idCardBack);
            } catch (IOException e) {
                toast("上传身份证反面失败");
                return;
            }
        } else {
            paramIdCardBackPic = null;
        }
        if ((!TextUtils.isEmpty(certificateElectrician)) && !certificateElectrician.contains("http")) {
            try {
                paramCertificateElectricianPic = uploadPicture(certificateElectrician);
            } catch (IOException e) {
                toast("上传电工证失败");
                return;
            }
        } else {
            paramCertificateElectricianPic = null;
        }
        if ((!TextUtils.isEmpty(certificateWelder)) && !certificateWelder.contains("http")) {
            try {
                paramCertificateWelderPic = uploadPicture(certificateWelder);
            } catch (IOException e) {
                toast("上传焊工证失败");
                return;
            }
        } else {
            paramCertificateWelderPic = null;
        }
        // Shop pictures differ from the single images: remote ones are kept, with
        // Constants.hostImage removed, instead of becoming null. For example, hostImage followed
        // by shop/1.jpg turns into shop/1.jpg. Elements must be non-null, since contains is called
        // on each.
        if (pictures != null && pictures.size() > 0) {
            List<String> paramPictures = new ArrayList<>();
            for (String picture : pictures) {
                // replace removes every occurrence of hostImage, not just a leading one.
                if (picture.contains("http")) {
                    paramPictures.add(picture.replace(Constants.hostImage, ""));
                } else {
                    try {
                        paramPictures.add(uploadPicture(picture));
                    } catch (IOException e) {
                        toast("上传店铺图片失败");
                        return;
                    }
                }
            }
            // Reached only when every upload succeeded; the edit's outcome arrives in the listener
            // set up in realEditMyShop.
            realEditMyShop(name, paramLogo, adminName, adminMobile, province, city, area, address, location,
                    paramIdCardFrontPic, paramIdCardBackPic, paramCertificateElectricianPic, paramCertificateWelderPic, description, paramPictures);
        } else {
            // A null or empty pictures list is sent as null rather than as an empty list.
            realEditMyShop(name, paramLogo, adminName, adminMobile, province, city, area, address, location,
                    paramIdCardFrontPic, paramIdCardBackPic, paramCertificateElectricianPic, paramCertificateWelderPic, description, null);
        }
    }

    /**
     * Returns resp.path, the path from the upload response. The IOException from uploadFile, or
     * for a refused upload, reaches the caller, which shows a toast. Only a compressed copy is
     * deleted, never the picture itself.
     */
    private String uploadPicture(String picture) throws IOException {
        LogUtils.show("原图：" + picture);
        File file = onCompressPicture(picture);
        LogUtils.show("压缩图：" + picture);
        // uploadFile returns its response directly, so this call blocks until the upload ends.
        FileResp resp = model.uploadFile(file, "shop_images");
        if (!file.equals(new File(picture))) FileUtils.deleteAllFiles(file);
        if (resp == null) throw new IOException("upload refused");
        return resp.path;
    }

    /**
     * Returns the first file Luban writes into the pick folder, or a File for the original path
     * when Luban returns none. get() runs synchronously, and its IOException passes up to
     * uploadPicture.
     */
    private File onCompressPicture(String path) throws IOException {
        List<File> list = Luban.with(mContext).load(path)// 要采样的图片的路径
                .ignoreBy(300)
                .setTargetDir(CacheManager.getInstance().getPickFolder() + "/").get();
        if (list != null && list.size() > 0) {
            return list.get(0);
        } else {
            return new File(path);
        }
    }

    /**
     * Receives a server path or null for each single image, never a local file, and turns location
     * into two numbers.
     */
    private void realEditMyShop(String name, String logo, String adminName, String adminMobile,
                                String province, String city, String area, String address,
                                Location location, String idCardFrontPic, String idCardBackPic,
                                String certificateElectricianPic, String certificateWelderPic,
                                String description, List<String> pictures) {
        shopModel.editMyShop(name, logo, adminName, adminMobile, province, city, area, address,
                location == null ? 0 : location.longitude, location == null ? 0 : location.latitude,
                idCardFrontPic, idCardBackPic, certificateElectricianPic, certificateWelderPic,
                description, pictures, new onBaseResultListener<Boolean>() {
                    @Override
                    public void onSuccess(Boolean data) {

                        // Called directly, not through the handler, because getUserInfo posts its
                        // own view work.
                        getUserInfo();
                    }

                    @Override
                    public void onError(final int code, final String msg) {
                        // Posted to the handler like every other view update in this class.
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                view.onHideWait();
                                ToastMaster.show((Activity) mContext, code, msg);
                            }
                        });
                    }
                });
    }

    @Override
    public void getUserInfo() {
        // Also reachable on its own through the contract; each outcome hides the wait, and only
        // success finishes the activity.
        model.getUserInfo(new onBaseResultListener<User>() {
            @Override
            public void onSuccess(final User data) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        view.onHideWait();
                        // The user is saved before the two events are posted, so any subscriber
                        // reading UserManager gets the refreshed user.
                        UserManager.getInstance().setUser(data);
                        EventBus.getDefault().post(new BaseEvent(EventUtils.REF_USER, null));
                        EventBus.getDefault().post(new BaseEvent(EventUtils.REF_REPAIR_ORDER_LIST, null));
                        ToastMaster.show((Activity) mContext, "修改成功");
                        ((Activity) mContext).finish();
                    }
                });
            }

            @Override
            public void onError(final int code, final String msg) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        view.onHideWait();
                        ToastMaster.show((Activity) mContext, code, msg);
                    }
                });
            }
        });
    }
}
