/*
 * Bottom-anchored dialog with two choices. Each choice passes a fixed string to the caller, then
 * dismisses. showView stores the listener, allows outside-touch cancel, sets bottom gravity and
 * shows. onCreate runs on the first show and wires both buttons, which read the listener at click
 * time.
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
 * fileName     : 选择性别弹窗
 */


public class SelectSexDialog extends AlertDialog {

    private onSelectSexListener listener;


    public SelectSexDialog(Context context, int theme) {
        super(context, theme);
    }

    public SelectSexDialog(Context context) {
        super(context, R.style.MyDialogStyle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_select_sex);

        // The view bound to btn_urge sends "男" and the one bound to btn_normal sends "女".
        View btnMale = findViewById(R.id.btn_urge);
        View btnFemale = findViewById(R.id.btn_normal);

        btnMale.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener != null) listener.onClickSex("男");//男
                dismiss();
            }
        });
        btnFemale.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener != null) listener.onClickSex("女");//女
                dismiss();
            }
        });

    }

    public void showView(onSelectSexListener listener) {
        this.listener = listener;
        // Dismissal by outside touch or back calls no listener method, so the caller gets no
        // callback in that case.
        setCanceledOnTouchOutside(true);
        Window window = getWindow();
        WindowManager.LayoutParams attributes = new WindowManager.LayoutParams();
        attributes.gravity = Gravity.BOTTOM;
        window.setAttributes(attributes);
        show();
    }

    public interface onSelectSexListener {
        void onClickSex(String sex);
    }
}
