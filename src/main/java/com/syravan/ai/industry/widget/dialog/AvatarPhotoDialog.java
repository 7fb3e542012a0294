/*
 * Shows a full-width, bottom-anchored dialog with up to four text options that all share one click
 * listener supplied by the caller. The constructor sets the animation, size and gravity on the
 * window. onCreate, which runs on the first show, inflates the layout, finds the four views and
 * applies the stored listener and edit flag. setClick and setCanEdit write their field first and
 * push it to the views only once they exist, so either can be called before or after showing. The
 * caller tells the options apart by the clicked view's id.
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
 * fileName     : AvatarPhotoDialog
 * description  : 选择头像或图片弹窗
 */
public class AvatarPhotoDialog extends AlertDialog {
    /**
     * Shared by every option; until setClick runs it is null and the options get no click handler.
     */
    private View.OnClickListener mClick;
    /**
     * When false, the take and select options are GONE; true by default.
     */
    private boolean mCanEdit = true;
    private TextView tvBigPhoto;
    private TextView tvTakePhoto;
    private TextView tvSelectPhoto;
    private TextView tvCancel;

    public AvatarPhotoDialog(@NonNull Context context) {
        super(context, R.style.DefalutDialogStyle);
        // Window setup happens before show: full width, content height, bottom gravity, on the
        // attributes object the window returns.
        Window window = getWindow();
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
        setContentView(R.layout.dialog_avatar_photo);
        tvBigPhoto = findViewById(R.id.tv_big_photo);
        tvTakePhoto = findViewById(R.id.tv_take_photo);
        tvSelectPhoto = findViewById(R.id.tv_select_photo);
        tvCancel = findViewById(R.id.tv_cancel);
        tvBigPhoto.setOnClickListener(mClick);
        // The big-photo option is hidden on every creation and neither setter shows it again,
        // though it still receives the listener.
        tvBigPhoto.setVisibility(View.GONE);
        tvTakePhoto.setOnClickListener(mClick);
        tvSelectPhoto.setOnClickListener(mClick);
        tvCancel.setOnClickListener(mClick);
        tvTakePhoto.setVisibility(mCanEdit ? View.VISIBLE : View.GONE);
        tvSelectPhoto.setVisibility(mCanEdit ? View.VISIBLE : View.GONE);
        // Back and outside touches dismiss without calling mClick.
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
        // Views are null before onCreate; storing the field is then enough, because onCreate
        // applies it.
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
        // Affects only the take and select options; the big-photo option stays GONE.
        this.mCanEdit = canEdit;
        if (tvTakePhoto != null) {
            tvTakePhoto.setVisibility(mCanEdit ? View.VISIBLE : View.GONE);
        }
        if (tvSelectPhoto != null) {
            tvSelectPhoto.setVisibility(mCanEdit ? View.VISIBLE : View.GONE);
        }
    }
}
