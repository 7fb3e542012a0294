package com.luck.picture.lib;

import android.app.Activity;

/**
 * Stand-in for PictureSelector's entry point (no served version is on the support library): the
 * activity that a PictureSelectionModel starts from.
 */
public final class PictureSelector {

    final Activity activity;

    private PictureSelector(Activity activity) {
        this.activity = activity;
    }

    public static PictureSelector create(Activity activity) {
        return new PictureSelector(activity);
    }
}
