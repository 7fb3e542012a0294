/*
 * Bottom sheet built from the dialog_pay layout, with four text options sharing one
 * caller-supplied click listener. The constructor fixes the animation, full width, content height
 * and bottom gravity on the window before it is shown. onCreate runs on the first show; it binds
 * the views and applies whatever listener and edit flag were stored. setClick and setCanEdit
 * update their field and, once the views exist, the views too. Callers tell the options apart by
 * the clicked view's id.
 */
package com.syravan.ai.industry.widget.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.syravan.ai.industry.R;

/**
 * fileName     : PayDialog
 */
public class PayDialog extends AlertDialog {

    /**
     * Null until setClick; a null listener leaves the options with no click handling.
     */
    private View.OnClickListener mClick;
    /**
     * Controls the take and select options only; true by default.
     */
    private boolean mCanEdit = true;
    private TextView tvBigPhoto;
    private TextView tvTakePhoto;
    private TextView tvSelectPhoto;
    private TextView tvCancel;

    public PayDialog(@NonNull Context context) {
        super(context, R.style.DefalutDialogStyle);
        Window window = getWindow();
        // Guarded, so a missing window or attributes object skips the layout setup.
        if (window != null) {
            window.setWindowAnimations(R.style.BottomDialog_Animation);
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            if (layoutParams != null) {
                layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
                layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
                layoutParams.gravity = Gravity.BOTTOM;
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_pay);
        tvBigPhoto = findViewById(R.id.tv_big_photo);
        tvTakePhoto = findViewById(R.id.tv_take_photo);
        tvSelectPhoto = findViewById(R.id.tv_select_photo);
        tvCancel = findViewById(R.id.tv_cancel);
        tvBigPhoto.setOnClickListener(mClick);
        // The big-photo option is forced GONE on each creation; no method here makes it visible.
        tvBigPhoto.setVisibility(View.GONE);
        tvTakePhoto.setOnClickListener(mClick);
        tvSelectPhoto.setOnClickListener(mClick);
        tvCancel.setOnClickListener(mClick);
        tvTakePhoto.setVisibility(mCanEdit ? View.VISIBLE : View.GONE);
        tvSelectPhoto.setVisibility(mCanEdit ? View.VISIBLE : View.GONE);
        // Dismissal by back or outside touch does not reach mClick.
        setCancelable(true);
        setCanceledOnTouchOutside(true);
    }

    /**
     * 设置监听
     *
     * @param click click
     */
    public void setClick(View.OnClickListener click) {
        this.mClick = click;
        // Before onCreate the views are null; onCreate applies the stored field instead.
        if (tvBigPhoto != null) {
            tvBigPhoto.setOnClickListener(mClick);
        }
        if (tvTakePhoto != null) {
            tvTakePhoto.setOnClickListener(mClick);
        }
        if (tvSelectPhoto != null) {
            tvSelectPhoto.setOnClickListener(mClick);
        }
        if (tvCancel != null) {
            tvCancel.setOnClickListener(mClick);
        }
    }

    /**
     * 设置状态
     *
     * @param canEdit can edit
     */
    public void setCanEdit(boolean canEdit) {
        this.mCanEdit = canEdit;
        if (tvTakePhoto != null) {
            tvTakePhoto.setVisibility(mCanEdit ? View.VISIBLE : View.GONE);
        }
        if (tvSelectPhoto != null) {
            tvSelectPhoto.setVisibility(mCanEdit ? View.VISIBLE : View.GONE);
        }
    }
}
