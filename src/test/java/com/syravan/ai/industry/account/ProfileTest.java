/*
 * Robolectric tests of the profile screen, PersonalActivity. They cover editing the name, mobile
 * and sex, replacing the avatar from the gallery or the camera through the crop step, and logging
 * out. Each test logs in with a seeded mobile number, drives the screens by view id, and checks
 * both the views and the user held by the UserManager singleton. Started requests are read back
 * through the activity's shadow and answered by hand, so each answer must follow the request it
 * belongs to.
 */
package com.syravan.ai.industry.account;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import com.soundcloud.android.crop.Crop;
import com.syravan.ai.industry.AppTestCase;
import com.syravan.ai.industry.Constants;
import com.syravan.ai.industry.R;
import com.syravan.ai.industry.UserManager;
import com.syravan.ai.industry.bean.User;
import com.syravan.ai.industry.ui.activity.CutActivity;
import com.syravan.ai.industry.ui.activity.HomeActivity;
import com.syravan.ai.industry.ui.activity.PersonalActivity;
import com.syravan.ai.industry.ui.activity.PersonalEditActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.Color;
import java.io.File;
import java.nio.file.Files;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ProfileTest extends AppTestCase {

    /**
     * Opens the avatar dialog, taps the option with the given id, and returns the request that the
     * screen started next, so the caller can answer it with a result.
     */
    private static ShadowActivity.IntentForResult chooseInAvatarDialog(PersonalActivity personal, int id) {
        click(personal, R.id.btn_avatar);
        clickInDialog(id);
        return shadowOf(personal).getNextStartedActivityForResult();
    }

    @Test
    public void editNameMobileAndSex() throws Exception {
        // Account 13800000002 is seeded with the name 李女士, which the profile and the edit field
        // both show before any change.
        logIn("13800000002");
        PersonalActivity personal = start(PersonalActivity.class);
        assertEquals("李女士", text(personal, R.id.tv_name));

        click(personal, R.id.btn_name);
        PersonalEditActivity edit = next(PersonalEditActivity.class);
        assertEquals("李女士", text(edit, R.id.et_code));
        // The same PersonalEditActivity edits both the name and the mobile, opened fresh by each
        // button; waitUntilFinishing lets its result reach the profile before tv_name is read.
        type(edit, R.id.et_code, "李老师");
        click(edit, R.id.btn_commit);
        waitUntilFinishing(edit);
        assertEquals("李老师", text(personal, R.id.tv_name));

        click(personal, R.id.btn_mobile);
        edit = next(PersonalEditActivity.class);
        type(edit, R.id.et_code, "13900000022");
        click(edit, R.id.btn_commit);
        waitUntilFinishing(edit);
        assertEquals("13900000022", text(personal, R.id.tv_mobile));

        click(personal, R.id.btn_sex);
        // The sex dialog's btn_urge sets 男 with no edit screen, and the toast marks the server's
        // answer.
        clickInDialog(R.id.btn_urge);
        waitForToast("修改成功");
        assertEquals("男", text(personal, R.id.tv_sex));

        // saved on the server: the new mobile logs in
        UserManager.getInstance().setUser(null);
        // The user is read again after logging in with the new number, so the name and sex checked
        // come from that login, not from the labels the screen updated.
        logIn("13900000022");
        User user = UserManager.getInstance().getUser();
        assertEquals("李老师", user.userName);
        assertEquals("男", user.sex);
    }

    @Test
    public void changeAvatarFromGalleryOrCamera() throws Exception {
        logIn("13800000002");
        PersonalActivity personal = start(PersonalActivity.class);

        // gallery: the picked picture is handed to the crop screen
        ShadowActivity.IntentForResult pick = chooseInAvatarDialog(personal, R.id.tv_select_photo);
        // answerFromGallery returns the bytes it handed back as a blue picture; the crop request's
        // data must point to a file holding exactly those bytes.
        byte[] picked = answerFromGallery(personal, pick.intent, Color.BLUE);
        ShadowActivity.IntentForResult crop = shadowOf(personal).getNextStartedActivityForResult();
        assertEquals(CutActivity.class.getName(), crop.intent.getComponent().getClassName());
        assertArrayEquals(picked, Files.readAllBytes(pickFile(personal, crop.intent.getData()).toPath()));

        // camera: the photo is cropped, compressed, uploaded and saved as the avatar
        ShadowActivity.IntentForResult camera = chooseInAvatarDialog(personal, R.id.tv_take_photo);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        byte[] photo = answerWithPicture(personal, camera.intent, Color.GREEN);
        crop = shadowOf(personal).getNextStartedActivityForResult();
        // The camera path starts the crop under Crop.REQUEST_CROP, while the gallery path is only
        // checked to target CutActivity.
        assertEquals(Crop.REQUEST_CROP, crop.requestCode);
        assertArrayEquals(photo, Files.readAllBytes(pickFile(personal, crop.intent.getData()).toPath()));
        // The crop screen itself never runs: the test writes a red JPEG to the URI the crop asked
        // for as its output, then answers the request with that URI.
        Uri output = crop.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        byte[] cropped = jpeg(Color.RED);
        Files.write(pickFile(personal, output).toPath(), cropped);
        shadowOf(personal).receiveResult(crop.intent, Activity.RESULT_OK, new Intent().putExtra(MediaStore.EXTRA_OUTPUT, output));

        waitForToast("上传成功");
        String avatar = UserManager.getInstance().getUser().avatar;
        // The avatar must be a URL under Constants.hostImage, and downloading it must give back
        // the red crop byte for byte.
        assertTrue(avatar, avatar.startsWith(Constants.hostImage));
        assertArrayEquals(cropped, download(avatar));

        // a picture handed back under request 103 is uploaded as it is, not the earlier crop
        byte[] picture = jpeg(Color.YELLOW);
        File file = new File(personal.getFilesDir(), "picture.jpg");
        Files.write(file.toPath(), picture);
        // Clears the toasts shown so far, so the next wait can only be met by this upload's toast.
        ShadowToast.reset();
        // callOnActivityResult calls the screen's onActivityResult directly with request 103 and a
        // file URI in the app's files dir, with no started request behind it.
        shadowOf(personal).callOnActivityResult(103, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        waitForToast("上传成功");
        assertArrayEquals(picture, download(UserManager.getInstance().getUser().avatar));
    }

    @Test
    public void logOutFromProfile() {
        // Home starts before login, so its mine tab must follow the user changes itself: 张师傅 after
        // login, 未登陆 after logout.
        HomeActivity home = start(HomeActivity.class);
        logIn("13800000001");
        click(home, R.id.btn_mine);
        assertEquals("张师傅", text(home, R.id.tv_name));
        click(home, R.id.btn_info);
        PersonalActivity personal = next(PersonalActivity.class);

        click(personal, R.id.btn_logout);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Runs the work the positive button posted, so that the finish and the cleared session can
        // be checked.
        idle();
        assertTrue(personal.isFinishing());
        assertFalse(UserManager.getInstance().isLogin());
        assertEquals(null, UserManager.getInstance().getToken());
        assertEquals("未登陆", text(home, R.id.tv_name));
    }
}
