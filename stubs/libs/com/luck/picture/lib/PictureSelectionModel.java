package com.luck.picture.lib;

import android.content.Intent;

import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for PictureSelector's PictureSelectionModel (no served version is on the support
 * library): only the preview of given images, in PictureExternalPreviewActivity.
 */
public class PictureSelectionModel {

    private final PictureSelector selector;

    public PictureSelectionModel(PictureSelector selector, int chooseMode) {
        this(selector, chooseMode, false);
    }

    public PictureSelectionModel(PictureSelector selector, int chooseMode, boolean camera) {
        this.selector = selector;
    }

    /** The preview builds its views in code, so it takes no style. */
    public PictureSelectionModel theme(int themeStyleId) {
        return this;
    }

    public void openExternalPreview(int position, List<LocalMedia> medias) {
        Intent intent = new Intent(selector.activity, PictureExternalPreviewActivity.class);
        intent.putExtra("previewSelectList", new ArrayList<>(medias));
        intent.putExtra("position", position);
        selector.activity.startActivity(intent);
    }

    /** The folder is where the library saves a previewed image; this preview saves none. */
    public void openExternalPreview(int position, String directoryPath, List<LocalMedia> medias) {
        openExternalPreview(position, medias);
    }
}
