/*
 * Bottom-anchored dialog offering three choices, each mapped to its own listener method, after
 * which the dialog dismisses itself. showView stores the listener, allows outside cancel, anchors
 * the window to the bottom and shows. onCreate runs on the first show and binds the three buttons.
 * Their handlers read the listener field at click time, so a later showView can swap it.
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
 * fileName     : SelectStatusDialog
 */
public class SelectStatusDialog extends AlertDialog {

    /**
     * Null until showView; clicks then only dismiss.
     */
    private onSelectStatusListener listener;


    public SelectStatusDialog(Context context, int theme) {
        super(context, theme);
    }

    public SelectStatusDialog(Context context) {
        super(context, R.style.MyDialogStyle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_select_status);

        View btnUrge = findViewById(R.id.btn_urge);
        View btnNormal = findViewById(R.id.btn_normal);
        View btnNoneUrge = findViewById(R.id.btn_none_urge);

        btnUrge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener != null) listener.onClickUrge();//紧急订单
                dismiss();
            }
        });
        btnNormal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener != null) listener.onClickNormal();//普通订单
                dismiss();
            }
        });
        btnNoneUrge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener != null) listener.onClickUnUrge();//去除紧急
                dismiss();
            }
        });
    }

    public void showView(onSelectStatusListener listener) {
        this.listener = listener;
        setCanceledOnTouchOutside(true);
        Window window = getWindow();
        // A new LayoutParams with only bottom gravity set replaces the window's attributes.
        WindowManager.LayoutParams attributes = new WindowManager.LayoutParams();
        attributes.gravity = Gravity.BOTTOM;
        window.setAttributes(attributes);
        show();
    }

    /**
     * Exactly one method is called per button click; cancelling by outside touch or back calls
     * none.
     */
    public interface onSelectStatusListener {
        void onClickUrge();
        void onClickNormal();
        void onClickUnUrge();
    }
}
