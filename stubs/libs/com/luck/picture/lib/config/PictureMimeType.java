package com.luck.picture.lib.config;

/**
 * Stand-in for PictureSelector's PictureMimeType (no served version is on the support library).
 */
public final class PictureMimeType {

    private PictureMimeType() {
    }

    /** The choose mode for images. */
    public static int ofImage() {
        return 1;
    }
}
