/*
 * Centered confirm/close dialog showing a caller-set title. It tells the caller which button was
 * pressed, then dismisses itself. setTitle stores the text, which onCreate copies into the view on
 * the first show only, so it must be set before then. Both showView forms store the listener, set
 * outside-cancel, center the window and show. The button handlers read the listener field at click
 * time.
 */
package com.syravan.ai.industry.widget.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.syravan.ai.industry.R;

/**
 * fileName     : TipDialog
 * description  : 提示弹窗
 */
public class TipDialog extends AlertDialog {

    private onSelectListener listener;
    /**
     * Read only in onCreate; later changes do not update a dialog already created.
     */
    String title;

    public TipDialog(Context context, int theme) {
        super(context, theme);
    }

    public TipDialog(Context context) {
        super(context, R.style.MyDialogStyle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_tip);

        TextView tvTitle = findViewById(R.id.tv_title);

        // A null or empty title shows as an empty string.
        tvTitle.setText(TextUtils.isEmpty(title) ? "" : title);

        View btnClose = findViewById(R.id.btn_close);
        View btnOk = findViewById(R.id.btn_sure);

        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(listener != null) listener.onClickSure();//确定
                dismiss();
            }
        });
        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener != null) listener.onClickClose();//关闭
                dismiss();
            }
        });
    }

    /**
     * Overloads AlertDialog's setTitle(CharSequence); a String argument selects this version,
     * which stores the text and returns this for chaining.
     */
    public TipDialog setTitle(String title) {
        this.title = title;
        return this;
    }

    public void showView(onSelectListener listener) {
        this.listener = listener;
        // Fixed to true here; an outside touch dismisses without calling onClickClose.
        setCanceledOnTouchOutside(true);
        Window window = getWindow();
        WindowManager.LayoutParams attributes = new WindowManager.LayoutParams();
        attributes.gravity = Gravity.CENTER;
        window.setAttributes(attributes);
        show();
    }

    /**
     * isOutSide goes straight to setCanceledOnTouchOutside. The title is left as previously set.
     */
    public void showView(onSelectListener listener,boolean isOutSide) {
        this.listener = listener;
        setCanceledOnTouchOutside(isOutSide);
        Window window = getWindow();
        WindowManager.LayoutParams attributes = new WindowManager.LayoutParams();
        attributes.gravity = Gravity.CENTER;
        window.setAttributes(attributes);
        show();
    }

    public interface onSelectListener {
        void onClickSure();
        void onClickClose();
    }
}
