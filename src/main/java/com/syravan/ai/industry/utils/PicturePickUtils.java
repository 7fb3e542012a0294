/*
 * Launches the camera or the gallery for a result, then turns that result into a .jpg-named file
 * in the CacheManager pick folder. A camera call creates its target file first and keeps it in
 * cameraFile, so getPictureFile must be called on the same instance that started the capture. A
 * gallery result is instead streamed from its content URI into a fresh file. When a fragment is
 * passed, the request starts from it, so the result lands in its onActivityResult.
 */
package com.syravan.ai.industry.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.content.FileProvider;

import com.syravan.ai.industry.CacheManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Takes a picture with the camera (request 101) or picks one from the gallery (request 102), and
 * turns the result into a file under the pick folder. The fragment, when given, receives the
 * result instead of the activity.
 */
public class PicturePickUtils {

    public static final int REQUEST_CAMERA = 101;
    public static final int REQUEST_GALLERY = 102;

    /**
     * Replaced on each camera call and handed back as is for request 101, even if the camera app
     * wrote nothing into it; null if no capture was started on this instance.
     */
    private File cameraFile;

    public void selectPicFromCamera(Activity activity, Fragment fragment) {
        cameraFile = newFile();
        Uri uri = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                ? FileProvider.getUriForFile(activity, activity.getPackageName() + ".provider", cameraFile)
                : Uri.fromFile(cameraFile);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        start(activity, fragment, intent, REQUEST_CAMERA);
    }

    public void selectPicFromLocal(Activity activity, Fragment fragment) {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        start(activity, fragment, intent, REQUEST_GALLERY);
    }

    private static void start(Activity activity, Fragment fragment, Intent intent, int requestCode) {
        if (fragment != null) {
            fragment.startActivityForResult(intent, requestCode);
        } else {
            activity.startActivityForResult(intent, requestCode);
        }
    }

    /**
     * The camera's picture for 101; otherwise a copy of the picture the result points at. Null
     * when there is none.
     */
    public File getPictureFile(Activity activity, Fragment fragment, int requestCode, Intent data) {
        if (requestCode == REQUEST_CAMERA) return cameraFile;
        if (data == null || data.getData() == null) return null;
        File file = newFile();
        try (InputStream in = activity.getContentResolver().openInputStream(data.getData());
             OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            // Copies in 8 KB chunks; the loop ends once read returns -1 at the end of the stream.
            for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
            return file;
        } catch (Exception e) {
            // Any failure removes the partial file, including a stream that could not be opened,
            // whose null read throws inside the try.
            file.delete();
            return null;
        }
    }

    private static File newFile() {
        String name = new SimpleDateFormat("yyyyMMdd_HHmmss_SSS", Locale.getDefault()).format(new Date());
        return new File(CacheManager.getInstance().getPickFolder(), name + ".jpg");
    }
}
