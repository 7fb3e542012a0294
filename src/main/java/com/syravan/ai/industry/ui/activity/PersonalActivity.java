/*
 * Shows and edits the signed-in user's profile: avatar, name, mobile and sex, plus logout.
 * Changing the avatar runs as a chain: the photo dialog starts a gallery or camera pick,
 * onActivityResult sends the picture to CutActivity for a square crop, the cropped file is
 * compressed by FilieCheckPollUtils under this instance's FileCheckId, and the matching completion
 * event triggers uploadAvatar and then updataUser. Each profile change saves the returned User in
 * UserManager and posts REF_USER, which this activity also receives to reload user and redraw. The
 * activity must be registered with EventBus, which initData does, for the compression result to
 * reach it; onDestroy unregisters it.
 */
package com.syravan.ai.industry.ui.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.luck.picture.lib.compress.Luban;
import com.luck.picture.lib.compress.OnCompressListener;
import com.luck.picture.lib.entity.LocalMedia;
import com.syravan.ai.industry.CacheManager;
import com.syravan.ai.industry.Constants;
import com.syravan.ai.industry.R;
import com.syravan.ai.industry.UserManager;
import com.syravan.ai.industry.bean.BaseEvent;
import com.syravan.ai.industry.bean.User;
import com.syravan.ai.industry.bean.response.FileResp;
import com.syravan.ai.industry.model.UserModelImpl;
import com.syravan.ai.industry.model.onBaseResultListener;
import com.syravan.ai.industry.ui.activity.base.BaseActivity;
import com.syravan.ai.industry.utils.EventUtils;
import com.syravan.ai.industry.utils.FilieCheckPollUtils;
import com.syravan.ai.industry.utils.PicturePickUtils;
import com.syravan.ai.industry.utils.ToastMaster;
import com.syravan.ai.industry.widget.GuideBar;
import com.syravan.ai.industry.widget.dialog.AvatarPhotoDialog;
import com.syravan.ai.industry.widget.dialog.DefaultAlertDialog;
import com.syravan.ai.industry.widget.dialog.SelectSexDialog;
import com.soundcloud.android.crop.Crop;
import com.ixririo.libs.httpclient.HttpClient;
import com.ixririo.libs.httpclient.HttpStringClient;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import me.jessyan.autosize.AutoSize;
import me.jessyan.autosize.AutoSizeConfig;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PersonalActivity extends BaseActivity {


    @BindView(R.id.guideBar)
    GuideBar guideBar;
    @BindView(R.id.iv_avatar)
    ImageView ivAvatar;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_mobile)
    TextView tvMobile;
    @BindView(R.id.tv_sex)
    TextView tvSex;


    /**
     * Starts this screen with an explicit intent and no extras; everything it shows comes from
     * UserManager.
     */
    public static void show(Activity context) {
        Intent intent = new Intent();
        intent.setClass(context, PersonalActivity.class);
        context.startActivity(intent);
    }

    /**
     * Local copy of the current user, read in initData and replaced on each REF_USER event;
     * updataUser and updataSex read its fields for the values they resend.
     */
    User user;

    @Override
    protected int getContentView() {
        return R.layout.activity_personal;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // When user is null nothing is written, so the views keep whatever the layout or a
        // previous render left in them.
        if(user!=null){
            // Placeholder, error and fallback all use the same drawable, so a pending load, a
            // failed load and an empty avatar string all show the default head.
            RequestOptions options = new RequestOptions()
                    .placeholder(R.mipmap.userhead)
                    .error(R.mipmap.userhead)
                    .fallback(R.mipmap.userhead);

            Glide.with(this)
                    .load(TextUtils.isEmpty(user.avatar) ? "" : user.avatar)
                    .apply(options)
                    .into(ivAvatar);
            // Null or empty fields are shown as blank text.
            tvName.setText(TextUtils.isEmpty(user.userName) ? "" : user.userName);
            tvMobile.setText(TextUtils.isEmpty(user.mobile) ? "" : user.mobile);
            tvSex.setText(TextUtils.isEmpty(user.sex) ? "" : user.sex);
        }


    }

    UserModelImpl model;

    @Override
    protected void initData() {

        // picturePickUtils must exist before the avatar dialog or onActivityResult use it, and
        // both depend on it being created here.
        picturePickUtils = new PicturePickUtils();

        user = UserManager.getInstance().getUser();
        // Registering here is what lets the compression result and REF_USER events reach
        // onEventMainThread.
        EventBus.getDefault().register(this);
        model = new UserModelImpl();
    }

    @Override
    protected void initListener() {
        guideBar.setOnLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }


    private PicturePickUtils picturePickUtils;
    private AvatarPhotoDialog mAvatarDialog;

    /**
     * 头像修改
     */
    @OnClick(R.id.btn_avatar)
    public void onClickAvatar() {
        // A new dialog is built on each click and stored in mAvatarDialog, so the listener always
        // dismisses the dialog it was attached to.
        mAvatarDialog = new AvatarPhotoDialog(this);
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.tv_select_photo:
                        picturePickUtils.selectPicFromLocal(PersonalActivity.this, null);
                        break;
                    case R.id.tv_take_photo:
                        picturePickUtils.selectPicFromCamera(PersonalActivity.this, null);
                        break;
                    // This option has no action and only closes the dialog.
                    case R.id.tv_big_photo:
                        break;

                }
                mAvatarDialog.dismiss();
            }
        };
        mAvatarDialog.setClick(listener);
        mAvatarDialog.show();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is handled; a cancelled pick, capture or crop is ignored without a
        // message.
        if (resultCode == Activity.RESULT_OK) {
            if (PicturePickUtils.REQUEST_GALLERY == requestCode || PicturePickUtils.REQUEST_CAMERA == requestCode) {
                //拍照或相册选图后进行裁剪
                File pictureFile = picturePickUtils.getPictureFile(this, null, requestCode, data);
                if (pictureFile == null || !pictureFile.exists()) {
                    ToastMaster.show(this, "图片获取失败");
                    return;
                }
                // The name has one-second resolution, so a crop started within the same second as
                // the previous one reuses the earlier path.
                String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
                // avatarFile is set before the crop starts because the crop writes into it and the
                // REQUEST_CROP branch below reads it.
                avatarFile = new File(CacheManager.getInstance().getPickFolder() + File.separator + "cutPicture" + File.separator + timeStamp);

                // Creates the cutPicture folder so the crop has somewhere to write; the result of
                // mkdirs is not checked.
                avatarFile.getParentFile().mkdirs();
                Uri fromFile;
                Uri toFile;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    fromFile = FileProvider.getUriForFile(this,
                            getApplicationContext().getPackageName() + ".provider", pictureFile);
                    toFile = FileProvider.getUriForFile(this,
                            getApplicationContext().getPackageName() + ".provider", avatarFile);
                } else {
                    fromFile = Uri.fromFile(pictureFile);
                    toFile = Uri.fromFile(avatarFile);
                }
                // The Crop intent keeps its extras but is redirected to CutActivity, asking for a
                // 1:1 crop of at most 300 by 300 pixels; its result returns with
                // Crop.REQUEST_CROP.
                startActivityForResult(Crop.of(fromFile, toFile).withAspect(1, 1).withMaxSize(300, 300).getIntent(this).setClass(this, CutActivity.class), Crop.REQUEST_CROP);

            } else if (103 == requestCode) {
                // For request code 103 the picture is not cropped; it is compressed and uploaded
                // as picked, with avatarFile pointing at it.
                pickedFile = picturePickUtils.getPictureFile(this, null, requestCode, data);
                if (pickedFile == null || !pickedFile.exists()) {
                    ToastMaster.show(this, "图片获取失败");
                    return;
                }
                avatarFile = pickedFile;
                //上传图片前先压缩
                showProgress("上传头像");
                // Compression starts 300 ms after the progress dialog is shown, and its result
                // arrives later as an event tagged with FileCheckId.
                getHandler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        FilieCheckPollUtils.compress(PersonalActivity.this, pickedFile, FileCheckId);
                    }
                }, 300);
            }

            // avatarFile lives only in this instance. If the activity was recreated while the crop
            // screen was open, avatarFile is null and this reports failure.
            if (Crop.REQUEST_CROP == requestCode && resultCode == RESULT_OK) {
                // The crop writes into avatarFile, so a missing file means no cropped image was
                // produced.
                if (avatarFile == null || !avatarFile.exists()) {
                    ToastMaster.show(this, "图片获取失败");
                    return;
                }
                //上传图片前先压缩
                showProgress("上传头像");
                getHandler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Same path as request 103: compression of the cropped file under
                        // FileCheckId, with the upload started from onEventMainThread.
                        FilieCheckPollUtils.compress(PersonalActivity.this, avatarFile, FileCheckId);
                    }
                }, 300);
            }

        }

    }

    /**
     * pickedFile holds the picture from request 103. avatarFile holds the crop target, or the 103
     * picture, and it is the file uploaded when compression reports success.
     */
    File pickedFile;
    File avatarFile;

    /**
     * Compresses with Luban into the pick folder; files under the ignoreBy size of 300 are left as
     * they are, and the first result's compressed path is uploaded.
     */
    public void conpressAvatar(File file) {
        Luban.with(this)
                .load(file.getPath())                                   // 传入要压缩的图片
                .ignoreBy(300)
                .setTargetDir(CacheManager.getInstance().getPickFolder() + "/")
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {
                        // 压缩开始前调用
                    }

                    @Override
                    public void onSuccess(List<LocalMedia> files) {
                        // A null or empty result list is treated like a compression error:
                        // progress is hidden and the failure toast shown.
                        if (files == null || files.isEmpty()) {
                            hideProgress();
                            ToastMaster.show(PersonalActivity.this, "上传失败");
                            return;
                        }
                        File file = new File(files.get(0).getCompressPath());
                        uploadAvatar(file);

                    }

                    @Override
                    public void onError(Throwable e) {
                        // 当压缩过程出现问题时调用
                        hideProgress();
                        ToastMaster.show(PersonalActivity.this, "上传失败");
                    }
                }).launch();
    }


    /**
     * Progress stays visible after a successful upload and is hidden by updataUser once the
     * profile update finishes; an upload error hides it here.
     */
    private void uploadAvatar(File file) {

        // The server returns the stored file's path, which becomes the new avatar value in the
        // profile update.
        model.uploadFile(file, "avatar", new onBaseResultListener<FileResp>() {
            @Override
            public void onSuccess(FileResp data) {
                updataUser(data.path);

            }

            @Override
            public void onError(int errorCode, String msg) {
                hideProgress();
                ToastMaster.show(PersonalActivity.this, errorCode, msg);

            }
        });

    }

    /**
     * Resends the current name, mobile and sex together with the new avatar path, so only the
     * avatar changes.
     */
    private void updataUser(String avatar) {
        model.modifyUserInfo(user.userName, user.mobile, avatar, user.sex, new onBaseResultListener<User>() {
            @Override
            public void onSuccess(User data) {
                hideProgress();
                ToastMaster.show(PersonalActivity.this, "上传成功");
                // Stores the server's User and posts REF_USER; this activity receives it too and
                // redraws from the new user.
                UserManager.getInstance().setUser(data);
                EventBus.getDefault().post(new BaseEvent(EventUtils.REF_USER, null));

            }

            @Override
            public void onError(int errorCode, String msg) {
                hideProgress();
                ToastMaster.show(PersonalActivity.this, errorCode, msg);
            }
        });
    }

    @OnClick(R.id.btn_name)
    public void onClickName() {
        // Opens the edit screen with 0; onClickMobile opens the same screen with 1.
        PersonalEditActivity.show(this, 0);
    }


    @OnClick(R.id.btn_mobile)
    public void onClickMobile() {
        PersonalEditActivity.show(this, 1);
    }

    @OnClick(R.id.btn_sex)
    public void onClickSex() {
        // The dialog reports the chosen value through onClickSex, which submits it right away with
        // no extra confirmation.
        SelectSexDialog selectSexDialog = new SelectSexDialog(this);
        selectSexDialog.showView(new SelectSexDialog.onSelectSexListener() {
            @Override
            public void onClickSex(String sex) {
                updataSex(sex);
            }
        });
    }

    /**
     * One id per activity instance; compression results carry it, and onEventMainThread ignores
     * completion events whose id differs.
     */
    private String FileCheckId = String.valueOf(EventUtils.generateId());

    private void updataSex(String sex) {

        showProgress("正在提交");

        // The stored avatar is a full address; removing the Constants.hostImage prefix sends only
        // the path, as updataUser does with the upload's path. For example, an avatar of hostImage
        // + "a.jpg" is sent as "a.jpg", and no avatar is sent as "".
        String avatarPath = "";
        if (!TextUtils.isEmpty(user.avatar)) {
            avatarPath = user.avatar.replace(Constants.hostImage, "");
        }
        // Name, mobile and avatar are resent unchanged, so only sex changes.
        model.modifyUserInfo(user.userName, user.mobile, avatarPath, sex, new onBaseResultListener<User>() {
            @Override
            public void onSuccess(User data) {
                hideProgress();
                ToastMaster.show(PersonalActivity.this, "修改成功");
                UserManager.getInstance().setUser(data);
                EventBus.getDefault().post(new BaseEvent(EventUtils.REF_USER, null));

            }

            @Override
            public void onError(int errorCode, String msg) {
                hideProgress();
                ToastMaster.show(PersonalActivity.this, errorCode, msg);

            }
        });
    }

    @OnClick(R.id.btn_logout)
    public void onClickLogout() {
        // Turns off AutoSize density scaling while the confirmation dialog is open; the dismiss
        // listener turns it back on with the configured design width.
        AutoSize.cancelAdapt(this);
        DefaultAlertDialog defaultAlertDialog = new DefaultAlertDialog(this);
        defaultAlertDialog.setCancelButton("取消");
        defaultAlertDialog.setConfirmButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The token is cleared in UserManager and in both HTTP clients, so later requests
                // from either client go out without it.
                UserManager.getInstance().setToken(null);
                UserManager.getInstance().setUser(null);
                HttpClient.getInstance().setToken(null);
                HttpStringClient.getInstance().setToken(null);

                // REF_LGOUT is posted before REF_USER, and both are posted before this screen
                // finishes.
                EventBus.getDefault().post(new BaseEvent(EventUtils.REF_LGOUT, null));
                EventBus.getDefault().post(new BaseEvent(EventUtils.REF_USER, null));

                finish();

            }
        });
        defaultAlertDialog.setMessage("确定退出当前账号?");
        defaultAlertDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // Runs on every dismissal, whether the user confirmed or cancelled, so scaling is
                // always restored.
                AutoSize.autoConvertDensityBaseOnWidth(PersonalActivity.this, AutoSizeConfig.getInstance().getDesignWidthInDp());
            }
        });
        defaultAlertDialog.showDialog();
    }


    /**
     * Delivered on the main thread because both branches touch views or dialogs.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(BaseEvent event) {
        if (EventUtils.REF_USER == event.eId) {
            //刷新用户
            user = UserManager.getInstance().getUser();
            // Reuses initView to redraw the avatar and text fields from the refreshed user.
            initView(null);
        }
        // Compression results are accepted only when the event data is a String equal to
        // FileCheckId; anything else is ignored and the progress dialog is left as it is.
        if (EventUtils.WAIT_FILE_COMLPETE_SUCCESS == event.eId || EventUtils.WAIT_FILE_COMLPETE_FAILURE == event.eId) {
            //修改头像时图片处理完成的通知
            if (event.data == null) {
                return;
            }
            if (!(event.data instanceof String)) {
                return;
            }
            String checkId = (String) event.data;
            if (!FileCheckId.equals(checkId))
                return;

            if (EventUtils.WAIT_FILE_COMLPETE_SUCCESS == event.eId) {
                // avatarFile is the cropped file or the picture from request 103, whichever was
                // compressed.
                uploadAvatar(avatarFile);
            } else {
                hideProgress();
                ToastMaster.show(this, "上传失败");
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops event delivery to this instance after it is destroyed; registration
        // happened once in initData.
        EventBus.getDefault().unregister(this);
    }
}
