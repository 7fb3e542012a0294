/*
 * Extends the picture selector's selection model so that both external-preview entry points launch
 * MyPictureExternalPreviewActivity through their own Intent. Each override packs the media list
 * and start position as extras and starts the screen from the stored activity with an enter
 * animation. It does nothing when DoubleUtils.isFastDoubleClick returns true.
 */
package com.syravan.ai.industry.pictureSelector;

import android.app.Activity;
import android.content.Intent;

import com.luck.picture.lib.PictureSelectionModel;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.DoubleUtils;
import com.syravan.ai.industry.R;

import java.io.Serializable;
import java.util.List;

public class MyPictureSelectionModel extends PictureSelectionModel {

    /**
     * Only the three-argument constructor sets this field, and both preview overrides dereference
     * it, so only instances built with that constructor can open a preview.
     */
    private Activity activity;

    public MyPictureSelectionModel(PictureSelector selector, int chooseMode) {
        super(selector, chooseMode);
    }

    public MyPictureSelectionModel(PictureSelector selector, int chooseMode, boolean isCamera) {
        super(selector, chooseMode, isCamera);
    }

    public MyPictureSelectionModel(Activity activity, PictureSelector selector, int chooseMode) {
        super(selector, chooseMode);
        this.activity = activity;
    }

    @Override
    public void openExternalPreview(int position, List<LocalMedia> previewSelectList) {
        if (!DoubleUtils.isFastDoubleClick()) {
            Intent intent = new Intent(activity, MyPictureExternalPreviewActivity.class);
            // The cast selects Intent's Serializable overload, so a List implementation that is
            // not Serializable makes the cast throw ClassCastException.
            intent.putExtra("previewSelectList", (Serializable) previewSelectList);
            intent.putExtra("position", position);
            activity.startActivity(intent);
            // Must follow startActivity directly; a5 is the enter animation, and 0 means no exit
            // animation for the current screen.
            activity.overridePendingTransition(R.anim.a5, 0);
        }
    }

    @Override
    public void openExternalPreview(int position, String directory_path, List<LocalMedia> medias) {
        if (!DoubleUtils.isFastDoubleClick()) {
            Intent intent = new Intent(activity, MyPictureExternalPreviewActivity.class);
            intent.putExtra("previewSelectList", (Serializable) medias);
            intent.putExtra("position", position);
            // Adds directory_path on top of the same two extras the two-argument overload sets.
            intent.putExtra("directory_path", directory_path);
            activity.startActivity(intent);
            activity.overridePendingTransition(R.anim.a5, 0);
        }
    }
}
