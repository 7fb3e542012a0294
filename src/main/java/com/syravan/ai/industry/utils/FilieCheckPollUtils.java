package com.syravan.ai.industry.utils;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.syravan.ai.industry.bean.BaseEvent;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Waits off the main thread until a file (such as a crop result) is completely written, shrinks it
 * in place when it is large, and then posts WAIT_FILE_COMLPETE_SUCCESS, or _FAILURE when the file
 * never becomes ready; the event carries the caller's check id.
 */
public class FilieCheckPollUtils {

    private static final long POLL_MS = 200;
    private static final int MAX_POLLS = 50;
    private static final long MAX_BYTES = 300 * 1024;
    private static final int MAX_SIDE = 1280;

    public static void compress(Activity activity, final File file, final String checkId) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                int eId = waitUntilWritten(file) && shrink(file)
                        ? EventUtils.WAIT_FILE_COMLPETE_SUCCESS : EventUtils.WAIT_FILE_COMLPETE_FAILURE;
                EventBus.getDefault().post(new BaseEvent(eId, checkId));
            }
        }).start();
    }

    /**
     * Ready once the file is non-empty and its size holds between two polls.
     */
    private static boolean waitUntilWritten(File file) {
        long last = -1;
        for (int i = 0; i < MAX_POLLS; i++) {
            long length = file.length();
            if (length > 0 && length == last) return true;
            last = length;
            try {
                Thread.sleep(POLL_MS);
            } catch (InterruptedException e) {
                return false;
            }
        }
        return false;
    }

    private static boolean shrink(File file) {
        if (file.length() <= MAX_BYTES) return true;
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getPath(), options);
        options.inJustDecodeBounds = false;
        options.inSampleSize = 1;
        while (Math.max(options.outWidth, options.outHeight) / options.inSampleSize > MAX_SIDE) {
            options.inSampleSize *= 2;
        }
        Bitmap bitmap = BitmapFactory.decodeFile(file.getPath(), options);
        if (bitmap == null) return false;
        try (FileOutputStream out = new FileOutputStream(file)) {
            return bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
        } catch (Exception e) {
            return false;
        } finally {
            bitmap.recycle();
        }
    }
}
