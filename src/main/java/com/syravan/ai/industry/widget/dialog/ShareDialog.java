/*
 * Bottom-anchored share dialog built on plain Dialog, with three targets, each routed to one
 * listener method before dismissing. Both showView forms go through the two-argument one. It
 * stores the listener, anchors the window to the bottom, sets the bottom animation and the
 * outside-cancel flag, then shows. onCreate runs on the first show and wires the buttons, whose
 * handlers read the listener field at click time.
 */
package com.syravan.ai.industry.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.syravan.ai.industry.R;

/**
 * fileName     : 分享弹窗
 */
public class ShareDialog extends Dialog {

    /**
     * Null until showView; the buttons then just dismiss.
     */
    private onClickDialogListener listener;



    public ShareDialog(Context context, int theme) {
        super(context, theme);
    }

    public ShareDialog(Context context) {
        super(context, R.style.MyDialogStyle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_share);


        View btnPyq = findViewById(R.id.btn_pyq);
        btnPyq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener != null) listener.onClickWxCircle();//分享至朋友圈
                dismiss();
            }
        });
        View btnWx = findViewById(R.id.btn_wx);
        btnWx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener != null) listener.onClickWxFriend();//分享至微信好友
                dismiss();
            }
        });
        View btnMore = findViewById(R.id.btn_more);
        btnMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener != null) listener.onClickMore();//分享至更多
                dismiss();
            }
        });
    }

    public void showView(onClickDialogListener listener) {
        // Defaults to letting an outside touch dismiss.
        showView(listener,true);
    }
    public void showView(onClickDialogListener listener, boolean isOutSide) {
        this.listener = listener;
        Window window = getWindow();
        WindowManager.LayoutParams attributes = new WindowManager.LayoutParams();
        attributes.gravity = Gravity.BOTTOM;
        window.setAttributes(attributes);
        // The animation is set on every showView call, after the attributes are replaced by the
        // new LayoutParams.
        window.setWindowAnimations(R.style.BottomDialog_Animation);
        setCanceledOnTouchOutside(isOutSide);
        show();
    }

    /**
     * No method is called when the dialog is cancelled by back or outside touch.
     */
    public interface onClickDialogListener {
        void onClickWxCircle();
        void onClickWxFriend();
        void onClickMore();
    }
}
