/*
 * Lets the user submit a free-text report for the item whose int id was passed in the start
 * intent. The id and a UserModelImpl are set up in initData, and the commit button sends both
 * through reportOrder. The progress shown on commit is hidden in both the success and error
 * callbacks, and only success closes the screen.
 */
package com.syravan.ai.industry.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.syravan.ai.industry.R;
import com.syravan.ai.industry.model.UserModelImpl;
import com.syravan.ai.industry.model.onBaseResultListener;
import com.syravan.ai.industry.ui.activity.base.BaseActivity;
import com.syravan.ai.industry.utils.ToastMaster;
import com.syravan.ai.industry.widget.GuideBar;

/**
 * @packageName com.syravan.ai.industry.ui.activity
 * @des 举报管理
 */
public class ReportActivity extends BaseActivity {

    @BindView(R.id.guideBar)
    GuideBar guideBar;
    @BindView(R.id.et_content)
    TextView et_content;
    /**
     * Falls back to 0 when the start intent carries no "KEY_INT" extra.
     */
    int id;
    UserModelImpl model;

    public static void show(Activity activity, int id) {
        Intent intent = new Intent();
        intent.setClass(activity, ReportActivity.class);
        intent.putExtra("KEY_INT", id);
        activity.startActivity(intent);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

    }

    @Override
    protected void initData() {
        id = getIntent().getIntExtra("KEY_INT", 0);
        model = new UserModelImpl();
    }

    @Override
    protected void initListener() {
        guideBar.setOnLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @OnClick(R.id.btn_commit)
    public void onClickCommit() {
        hideKeyboard();
        showProgress("正在提交");
        // The text is sent as entered, even when empty; errors keep the screen open and show the
        // code and message.
        model.reportOrder(id, et_content.getText().toString(), new onBaseResultListener<Boolean>() {
            @Override
            public void onSuccess(Boolean data) {
                hideProgress();
                ToastMaster.show(ReportActivity.this, "举报成功！");
                finish();
            }

            @Override
            public void onError(int errCode, String msg) {
                hideProgress();
                ToastMaster.show(ReportActivity.this, errCode, msg);
            }
        });
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_report_edit;
    }
}
