/*
 * Centered dialog offering three actions, each routed to its own listener method before the dialog
 * dismisses itself. showView stores the listener, sets whether outside touches cancel, centers the
 * window and shows it. onCreate runs on the first show and wires the three buttons, whose handlers
 * read the listener field at click time. The one-argument showView always allows outside cancel;
 * the two-argument form lets the caller choose.
 */
package com.syravan.ai.industry.widget.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.syravan.ai.industry.R;

/**
 * fileName     : OrderFailureDialog
 * description  : 任务失败弹窗
 */
public class OrderFailureDialog extends AlertDialog {

    /**
     * Null until showView; the buttons then only dismiss.
     */
    private onSelectStatusListener listener;

    public OrderFailureDialog(Context context, int theme) {
        super(context, theme);
    }

    public OrderFailureDialog(Context context) {
        super(context, R.style.MyDialogStyle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_order_failure);

        View btnReRelease = findViewById(R.id.btn_re_release);
        View btnCancelOrder = findViewById(R.id.btn_cancel_order);
        // Only this button calls onClickClose; cancelling by back or outside touch dismisses with
        // no callback.
        View btnCancel = findViewById(R.id.btn_cancel);

        btnReRelease.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener != null) listener.onClickReRelease();//重新发布
                dismiss();
            }
        });
        btnCancelOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener != null) listener.onClickCancelOrder();//取消订单
                dismiss();
            }
        });
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener != null) listener.onClickClose();//关闭
                dismiss();
            }
        });
    }

    public void showView(onSelectStatusListener listener) {
        this.listener = listener;
        // Fixed to true here, so an outside touch dismisses without any listener call.
        setCanceledOnTouchOutside(true);
        Window window = getWindow();
        // Replaces the window attributes with a new object whose only set field is center gravity.
        WindowManager.LayoutParams attributes = new WindowManager.LayoutParams();
        attributes.gravity = Gravity.CENTER;
        window.setAttributes(attributes);
        show();
    }

    /**
     * isOutSide is passed straight to setCanceledOnTouchOutside. False keeps the dialog open on
     * outside touches.
     */
    public void showView(onSelectStatusListener listener,boolean isOutSide) {
        this.listener = listener;
        setCanceledOnTouchOutside(isOutSide);
        Window window = getWindow();
        WindowManager.LayoutParams attributes = new WindowManager.LayoutParams();
        attributes.gravity = Gravity.CENTER;
        window.setAttributes(attributes);
        show();
    }

    /**
     * One method per button, each called once per click, right before dismiss.
     */
    public interface onSelectStatusListener {
        void onClickReRelease();
        void onClickCancelOrder();
        void onClickClose();
    }
}
