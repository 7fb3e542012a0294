/*
 * Centered dialog showing a title and a rating bar. It reports the chosen star count on confirm,
 * or a close event otherwise. The rating bar's change listener keeps the star field current, and
 * the confirm handler passes that field to the caller before dismissing. The title is read only in
 * onCreate, which runs on the first show, so setTitle or the titled showView must come before that
 * first show to affect the text.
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
import android.widget.RatingBar;
import android.widget.TextView;

import com.syravan.ai.industry.R;
import com.syravan.ai.industry.utils.LogUtils;

/**
 * fileName     : OrderSuccessDialog
 * description  : 任务成功弹窗
 */
public class OrderSuccessDialog extends AlertDialog {

    private onSelectStatusListener listener;
    /**
     * Stays 5 until the rating bar reports a change, and keeps its last value across later
     * showings of the same instance.
     */
    float star = 5f;
    String title;

    public OrderSuccessDialog(Context context) {
        super(context, R.style.MyDialogStyle);
    }

    public OrderSuccessDialog(Context context, int theme) {
        super(context, theme);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_order_success);

        TextView tvTitle = findViewById(R.id.tv_title);

        // A null or empty title shows as an empty string.
        tvTitle.setText(TextUtils.isEmpty(title) ? "" : title);


        RatingBar ratingBar = findViewById(R.id.ratingBar);
        ratingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                LogUtils.show(String.valueOf(rating));
                star=rating;
            }
        });
        View btnClose = findViewById(R.id.btn_close);
        View btnOk = findViewById(R.id.btn_sure);

        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(listener != null) listener.onClickSure(star);//确定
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
     * Overloads AlertDialog's setTitle(CharSequence); a String argument picks this version, which
     * only stores the text and returns this for chaining.
     */
    public OrderSuccessDialog setTitle(String title) {
        this.title = title;
        return this;
    }

    public void showView(String title,onSelectStatusListener listener) {
        this.listener = listener;
        this.title=title;
        setCanceledOnTouchOutside(true);
        Window window = getWindow();
        WindowManager.LayoutParams attributes = new WindowManager.LayoutParams();
        attributes.gravity = Gravity.CENTER;
        window.setAttributes(attributes);
        show();
    }

    /**
     * Leaves title unchanged, unlike the titled showView.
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

    public interface onSelectStatusListener {
        void onClickSure(float star);
        void onClickClose();
    }
}
