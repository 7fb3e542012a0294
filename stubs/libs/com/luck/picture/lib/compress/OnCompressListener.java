package com.luck.picture.lib.compress;

import com.luck.picture.lib.entity.LocalMedia;

import java.util.List;

/**
 * Stand-in for PictureSelector's OnCompressListener (no served version is on the support library):
 * Luban.launch reports through it on the main thread.
 */
public interface OnCompressListener {

    void onStart();

    void onSuccess(List<LocalMedia> medias);

    void onError(Throwable e);
}
