/*
 * Reuses the library preview screen unchanged; CancelAdapt makes AndroidAutoSize skip adapting it.
 */
package com.syravan.ai.industry.pictureSelector;

import com.luck.picture.lib.PictureExternalPreviewActivity;

import me.jessyan.autosize.internal.CancelAdapt;

public class MyPictureExternalPreviewActivity extends PictureExternalPreviewActivity implements CancelAdapt {
}
