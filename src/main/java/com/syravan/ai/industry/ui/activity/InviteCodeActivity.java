/*
 * Screen for redeeming an invite code. Submit rejects an empty field, asks UserModelImpl for the
 * invite reward, and on success fetches the user again. The new user is stored in UserManager, a
 * REF_USER event is posted on the default EventBus, and a dialog is shown whose confirm button
 * closes the screen. An error at either request shows a toast with its code and message and leaves
 * the screen open.
 */
package com.syravan.ai.industry.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.syravan.ai.industry.R;
import com.syravan.ai.industry.UserManager;
import com.syravan.ai.industry.bean.BaseEvent;
import com.syravan.ai.industry.bean.User;
import com.syravan.ai.industry.model.UserModelImpl;
import com.syravan.ai.industry.model.onBaseResultListener;
import com.syravan.ai.industry.ui.activity.base.BaseActivity;
import com.syravan.ai.industry.utils.EventUtils;
import com.syravan.ai.industry.utils.ToastMaster;
import com.syravan.ai.industry.widget.GuideBar;
import com.syravan.ai.industry.widget.dialog.InviteCodeDialog;

import org.greenrobot.eventbus.EventBus;

public class InviteCodeActivity extends BaseActivity {

    @BindView(R.id.guideBar)
    GuideBar guideBar;
    @BindView(R.id.et_code)
    EditText etCode;

    public static void show(Activity activity) {
        Intent intent = new Intent();
        intent.setClass(activity, InviteCodeActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_invite_code;
    }

    /**
     * Created in initData; onClickCommit and getUserInfo use it, so initData must run before any
     * submit.
     */
    UserModelImpl model;

    @Override
    protected void initData() {
        model = new UserModelImpl();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

    }

    @Override
    protected void initListener() {
        // The guide bar's left button closes the screen without submitting.
        guideBar.setOnLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @OnClick({R.id.btn_commit})
    public void onClickCommit() {
        hideKeyboard();
        if (TextUtils.isEmpty(etCode.getText())) {
            ToastMaster.show(this, "请输入邀请码");
            return;
        }
        // The Boolean given to onSuccess is not read; any success callback moves on to reloading
        // the user.
        model.getRewardByInvite(etCode.getText().toString(), new onBaseResultListener<Boolean>() {
            @Override
            public void onSuccess(Boolean data) {
                getUserInfo();
            }

            @Override
            public void onError(int errorCode, String error) {
                ToastMaster.show(InviteCodeActivity.this, errorCode, error);
            }
        });
    }

    private void getUserInfo() {
        model.getUserInfo(new onBaseResultListener<User>() {
            @Override
            public void onSuccess(User data) {
                // The user is stored before the REF_USER event is posted, so handlers reading
                // UserManager on that event see the new data.
                UserManager.getInstance().setUser(data);
                EventBus.getDefault().post(new BaseEvent(EventUtils.REF_USER, null));
                // The screen closes only when the dialog's confirm is tapped, not when the request
                // finishes.
                new InviteCodeDialog(InviteCodeActivity.this).showView(new InviteCodeDialog.onSelectStatusListener() {
                    @Override
                    public void onClickSure() {
                        finish();
                    }
                });
            }

            @Override
            public void onError(int errorCode, String error) {
                ToastMaster.show(InviteCodeActivity.this, errorCode, error);
            }
        });
    }

}
