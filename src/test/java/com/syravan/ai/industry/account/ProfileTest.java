package com.syravan.ai.industry.account;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.TextView;

import com.soundcloud.android.crop.Crop;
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

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

import javax.imageio.ImageIO;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ProfileTest extends AccountTestCase {

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * A small real JPEG in one colour.
     */
    private static byte[] jpeg(Color color) throws Exception {
        BufferedImage image = new BufferedImage(48, 48, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 48; x++) for (int y = 0; y < 48; y++) image.setRGB(x, y, color.getRGB());
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "jpg", out);
        return out.toByteArray();
    }

    private static byte[] read(InputStream in) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
        in.close();
        return out.toByteArray();
    }

    /**
     * The file behind one of the app's FileProvider URIs (res/xml/file_paths: "pick" is the cache's
     * pick/); Robolectric on this JDK can't open a provider's file descriptors.
     */
    private static File file(Activity activity, Uri uri) {
        return new File(activity.getCacheDir(), uri.getPath());
    }

    /**
     * Writes where the other app was asked to write: the camera's or the crop's output.
     */
    private static void writeTo(Activity activity, Uri uri, byte[] bytes) throws Exception {
        try (OutputStream out = new FileOutputStream(file(activity, uri))) {
            out.write(bytes);
        }
    }

    private static ShadowActivity.IntentForResult chooseInAvatarDialog(PersonalActivity personal, int id) {
        click(personal, R.id.btn_avatar);
        ShadowDialog.getLatestDialog().findViewById(id).performClick();
        return shadowOf(personal).getNextStartedActivityForResult();
    }

    @Test
    public void editNameMobileAndSex() throws Exception {
        logIn("13800000002");
        PersonalActivity personal = launch(PersonalActivity.class);
        assertEquals("李女士", text(personal, R.id.tv_name));

        click(personal, R.id.btn_name);
        PersonalEditActivity edit = open(PersonalEditActivity.class);
        assertEquals("李女士", text(edit, R.id.et_code));
        type(edit, R.id.et_code, "李老师");
        click(edit, R.id.btn_commit);
        waitUntilFinishing(edit);
        assertEquals("李老师", text(personal, R.id.tv_name));

        click(personal, R.id.btn_mobile);
        edit = open(PersonalEditActivity.class);
        type(edit, R.id.et_code, "13900000022");
        click(edit, R.id.btn_commit);
        waitUntilFinishing(edit);
        assertEquals("13900000022", text(personal, R.id.tv_mobile));

        click(personal, R.id.btn_sex);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_urge).performClick();
        waitForToast("修改成功");
        assertEquals("男", text(personal, R.id.tv_sex));

        // saved on the server: the new mobile logs in
        UserManager.getInstance().setUser(null);
        logIn("13900000022");
        User user = UserManager.getInstance().getUser();
        assertEquals("李老师", user.userName);
        assertEquals("男", user.sex);
    }

    @Test
    public void changeAvatarFromGalleryOrCamera() throws Exception {
        logIn("13800000002");
        PersonalActivity personal = launch(PersonalActivity.class);

        // gallery: the picked picture is handed to the crop screen
        ShadowActivity.IntentForResult pick = chooseInAvatarDialog(personal, R.id.tv_select_photo);
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        byte[] picked = jpeg(Color.BLUE);
        File gallery = new File(personal.getFilesDir(), "gallery.jpg");
        try (OutputStream out = new FileOutputStream(gallery)) {
            out.write(picked);
        }
        shadowOf(personal).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(gallery)));
        ShadowActivity.IntentForResult crop = shadowOf(personal).getNextStartedActivityForResult();
        assertEquals(CutActivity.class.getName(), crop.intent.getComponent().getClassName());
        assertArrayEquals(picked, read(new FileInputStream(file(personal, crop.intent.getData()))));

        // camera: the photo is cropped, compressed, uploaded and saved as the avatar
        ShadowActivity.IntentForResult camera = chooseInAvatarDialog(personal, R.id.tv_take_photo);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        byte[] photo = jpeg(Color.GREEN);
        writeTo(personal, (Uri) camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT), photo);
        shadowOf(personal).receiveResult(camera.intent, Activity.RESULT_OK, null);
        crop = shadowOf(personal).getNextStartedActivityForResult();
        assertEquals(Crop.REQUEST_CROP, crop.requestCode);
        assertArrayEquals(photo, read(new FileInputStream(file(personal, crop.intent.getData()))));
        Uri output = crop.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        byte[] cropped = jpeg(Color.RED);
        writeTo(personal, output, cropped);
        shadowOf(personal).receiveResult(crop.intent, Activity.RESULT_OK, new Intent().putExtra(MediaStore.EXTRA_OUTPUT, output));

        waitForToast("上传成功");
        String avatar = UserManager.getInstance().getUser().avatar;
        assertTrue(avatar, avatar.startsWith(Constants.hostImage));
        assertArrayEquals(cropped, read(new URL(avatar).openStream()));
    }

    @Test
    public void logOutFromProfile() {
        HomeActivity home = launch(HomeActivity.class);
        logIn("13800000001");
        click(home, R.id.btn_mine);
        assertEquals("张师傅", text(home, R.id.tv_name));
        click(home, R.id.btn_info);
        PersonalActivity personal = open(PersonalActivity.class);

        click(personal, R.id.btn_logout);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(personal.isFinishing());
        assertFalse(UserManager.getInstance().isLogin());
        assertEquals(null, UserManager.getInstance().getToken());
        assertEquals("未登陆", text(home, R.id.tv_name));
    }
}
