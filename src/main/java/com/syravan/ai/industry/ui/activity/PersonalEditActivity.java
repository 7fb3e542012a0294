/*
 * Lets the signed-in user change either the nickname or the mobile number, chosen by an int in the
 * launching Intent. initData reads that choice and the cached user, initView sets the label, hint,
 * text and keyboard for that field, and the commit button validates the input and sends a full
 * profile update in which only the edited field changes. On success the returned user replaces the
 * cached one, a user-refresh event goes out on EventBus and the screen closes; on failure a toast
 * shows and the form stays open for another try.
 */
package com.syravan.ai.industry.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.syravan.ai.industry.Constants;
import com.syravan.ai.industry.R;
import com.syravan.ai.industry.UserManager;
import com.syravan.ai.industry.bean.BaseEvent;
import com.syravan.ai.industry.bean.User;
import com.syravan.ai.industry.model.UserModelImpl;
import com.syravan.ai.industry.model.onBaseResultListener;
import com.syravan.ai.industry.ui.activity.base.BaseActivity;
import com.syravan.ai.industry.utils.CommonDataVerify;
import com.syravan.ai.industry.utils.EventUtils;
import com.syravan.ai.industry.utils.ToastMaster;
import com.syravan.ai.industry.widget.GuideBar;

import org.greenrobot.eventbus.EventBus;

/**
 * 修改用户资料， 目前只提供修改昵称或者手机号
 */
public class PersonalEditActivity extends BaseActivity {

    @BindView(R.id.guideBar)
    GuideBar guideBar;
    @BindView(R.id.tv_tip)
    TextView tv_tip;
    @BindView(R.id.et_code)
    EditText et_code;
    User user;
    /**
     * Any value other than 0 or 1 leaves the form at layout defaults and makes the commit button
     * do nothing.
     */
    int type;//0-修改昵称 1-修改手机号
    UserModelImpl model;

    /**
     * initData falls back to 0, the nickname editor, when the KEY_INT extra is missing.
     */
    public static void show(Activity act, int type) {
        Intent intent = new Intent();
        intent.setClass(act, PersonalEditActivity.class);
        intent.putExtra("KEY_INT", type);
        act.startActivity(intent);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_personal_edit;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Reads type and user, which initData assigns; with no cached user the field stays empty
        // and keeps its layout input type.
        if (user != null) {
            if (type == 0) {
                tv_tip.setText("昵称");
                et_code.setHint("请输入昵称");
                et_code.setText(!TextUtils.isEmpty(user.userName)? user.userName:"");
                et_code.setInputType(InputType.TYPE_CLASS_TEXT);
            } else if (1 == type) {
                tv_tip.setText("手机号");
                et_code.setHint("请输入手机号");
                et_code.setText(!TextUtils.isEmpty(user.mobile)? user.mobile:"");
                et_code.setInputType(InputType.TYPE_CLASS_PHONE);
            }
        }
    }

    @Override
    protected void initData() {
        type = getIntent().getIntExtra("KEY_INT", 0);
        user = UserManager.getInstance().getUser();
        model = new UserModelImpl();
    }

    @Override
    protected void initListener() {
        guideBar.setOnLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }


    @OnClick(R.id.btn_commit)
    public void onClickCommit() {
        hideKeyboard();
        // Without a cached user there is no profile to send, so the tap does nothing.
        if (user == null) return;
        if (type == 0) {
            if (TextUtils.isEmpty(et_code.getText())) {
                ToastMaster.show(this, "请输入昵称");
                return;
            }
            // The current mobile is resent unchanged because the update call takes every field.
            modifyUser(et_code.getText().toString(),user.mobile);
        } else if (1 == type) {
            if (TextUtils.isEmpty(et_code.getText())) {
                ToastMaster.show(this, "请输入手机号");
                return;
            }
            // Besides being non-empty, the number must pass the shared mobile-format check before
            // anything is sent.
            if (!CommonDataVerify.isMobilePhoneNo(et_code.getText().toString())) {
                ToastMaster.show(this, "手机号格式不对");
                return;
            }
            modifyUser(user.userName,et_code.getText().toString());
        }
    }

    private void modifyUser(String name,String mobile){
        showProgress("正在提交");
        String avatar="";
        if(!TextUtils.isEmpty(user.avatar)){
            // The cached avatar carries the image host prefix, which is stripped so the server
            // gets the bare path, e.g. hostImage + "a/b.png" becomes "a/b.png"; an empty avatar is
            // sent as "".
            avatar= user.avatar.replace(Constants.hostImage,"");
        }
        model.modifyUserInfo(name, mobile, avatar,user.sex,new onBaseResultListener<User>() {
            @Override
            public void onSuccess(User data) {
                hideProgress();
                // The server's returned user becomes the cached one, and the REF_USER event lets
                // listening screens reload it before this one closes.
                UserManager.getInstance().setUser(data);
                EventBus.getDefault().post(new BaseEvent(EventUtils.REF_USER,null));
                finish();
            }

            @Override
            public void onError(int code, String info) {
                hideProgress();
                // Progress is hidden before the toast, and the screen stays open so the input can
                // be edited and sent again.
                ToastMaster.show(PersonalEditActivity.this, code, info);
            }
        });
    }
}
