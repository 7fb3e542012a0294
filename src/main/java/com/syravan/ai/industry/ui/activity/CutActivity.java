package com.syravan.ai.industry.ui.activity;

import com.soundcloud.android.crop.CropImageActivity;

import me.jessyan.autosize.internal.CancelAdapt;

/**
 * 剪切页面
 */
public class CutActivity extends CropImageActivity implements CancelAdapt {
}
