/*
 * Requests a chosen set of runtime permissions and reports the outcome through one callback
 * interface. The host activity must forward onRequestPermissionsResult to requestPermissionsResult
 * and onActivityResult to activityResult. Request codes 1000 and 1001 are used for those two
 * paths. Only permissions still missing are requested, and when none are missing,
 * allPermissionGranted fires at once.
 */
package com.syravan.ai.industry.utils;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * Asks for the permissions the builder names. When one is refused, it offers the app's settings
 * screen; coming back from there, allPermissionGranted follows if all are granted by then, and
 * cancelToSettings otherwise or when the offer is declined.
 */
public class PermissionsHelper {

    public interface OnPermissionsResult {
        void allPermissionGranted();

        void cancelToSettings();
    }

    /**
     * requestPermissionsResult receives no request code, so the host must forward only the results
     * for this code.
     */
    private static final int REQUEST_PERMISSIONS = 1000;
    /**
     * activityResult ignores every other request code, so the host can forward all of its activity
     * results.
     */
    private static final int REQUEST_SETTINGS = 1001;

    private final List<String> permissions;
    private final OnPermissionsResult result;

    private PermissionsHelper(Builder builder) {
        this.permissions = builder.permissions;
        this.result = builder.result;
    }

    /**
     * Recomputed on each call, so a permission granted in settings is no longer counted as
     * missing.
     */
    private String[] missing(Activity activity) {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        return missing.toArray(new String[0]);
    }

    public void requestPermissions(Activity activity) {
        String[] missing = missing(activity);
        // An empty list, e.g. a Builder with only writeExternalStorage on Android 10 or later,
        // reports success without asking.
        if (missing.length == 0) {
            result.allPermissionGranted();
        } else {
            ActivityCompat.requestPermissions(activity, missing, REQUEST_PERMISSIONS);
        }
    }

    /**
     * An empty result means the request was broken off, and counts as refused.
     */
    public void requestPermissionsResult(final Activity activity, int[] grantResults) {
        // Starts false for an empty array and stays true only while every entry is granted, so
        // {granted, denied} gives false.
        boolean granted = grantResults.length > 0;
        for (int grant : grantResults) {
            granted &= grant == PackageManager.PERMISSION_GRANTED;
        }
        if (granted) {
            result.allPermissionGranted();
            return;
        }
        // Not cancelable, so the user must pick a button: cancel calls cancelToSettings at once,
        // while the settings button leaves the answer to activityResult.
        new AlertDialog.Builder(activity)
                .setMessage("应用需要相机、定位、电话和存储权限才能正常使用，请在设置中开启")
                .setPositiveButton("去设置", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                Uri.fromParts("package", activity.getPackageName(), null));
                        // Started for a result so that activityResult can check the permissions
                        // again when the user comes back.
                        activity.startActivityForResult(intent, REQUEST_SETTINGS);
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        result.cancelToSettings();
                    }
                })
                .setCancelable(false)
                .show();
    }

    public void activityResult(Activity activity, int requestCode) {
        if (requestCode != REQUEST_SETTINGS) return;
        // Decides by the live permission state, not by the settings screen's result code.
        if (missing(activity).length == 0) {
            result.allPermissionGranted();
        } else {
            result.cancelToSettings();
        }
    }

    public static class Builder {
        private final List<String> permissions = new ArrayList<>();
        /**
         * Must be set before the helper is used; every path calls it without a null check.
         */
        private OnPermissionsResult result;

        /**
         * Asked for only below Android 10: later versions need it for none of the app's folders,
         * and the newest never grant it.
         */
        public Builder writeExternalStorage() {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }
            return this;
        }

        public Builder camera() {
            permissions.add(Manifest.permission.CAMERA);
            return this;
        }

        public Builder accessFineLocation() {
            permissions.add(Manifest.permission.ACCESS_FINE_LOCATION);
            return this;
        }

        public Builder callPhone() {
            permissions.add(Manifest.permission.CALL_PHONE);
            return this;
        }

        public Builder setPermissionsResult(OnPermissionsResult result) {
            this.result = result;
            return this;
        }

        /**
         * Shares the builder's list instead of copying it, so permissions added afterwards change
         * the helper already built.
         */
        public PermissionsHelper bulid() {
            return new PermissionsHelper(this);
        }
    }
}
