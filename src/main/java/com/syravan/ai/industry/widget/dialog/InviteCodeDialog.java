/*
 * Centered dialog with one confirm button that calls the caller's listener and then dismisses.
 * showView stores the listener, turns off outside-touch cancel and shows. The button's handler
 * reads the field at click time, so it calls the listener from the latest showView.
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
 * 输入邀请弹窗
 */
public class InviteCodeDialog extends AlertDialog {

    private InviteCodeDialog.onSelectStatusListener listener;



    public InviteCodeDialog(Context context, int theme) {
        super(context, theme);
    }

    public InviteCodeDialog(Context context) {
        super(context, R.style.MyDialogStyle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_invite_code);

        View btnOk = findViewById(R.id.btn_sure);
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener runs before dismiss; with a null listener the button only closes
                // the dialog.
                if(listener != null) listener.onClickSure();//确定
                dismiss();
            }
        });

    }

    public void showView(InviteCodeDialog.onSelectStatusListener listener) {
        this.listener = listener;
        setCanceledOnTouchOutside(false);
        Window window = getWindow();
        // A fresh LayoutParams replaces the window's attributes, with only gravity set, to center.
        WindowManager.LayoutParams attributes = new WindowManager.LayoutParams();
        attributes.gravity = Gravity.CENTER;
        window.setAttributes(attributes);
        show();
    }

    public interface onSelectStatusListener {
        void onClickSure();
    }
}
