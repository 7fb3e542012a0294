/*
 * Lets the user withdraw part of their balance to one of two payout channels chosen by the integer
 * extra passed to show: 0 sets up the WeChat wording and any other value the Alipay wording. On
 * commit the amount, account and name are checked, then sent through UserModelImpl.drawMoney. A
 * success triggers a user-info refresh, and only when that refresh also succeeds is the stored
 * user replaced, a REF_USER event posted and the screen closed. The committing flag ties the two
 * requests together.
 */
package com.syravan.ai.industry.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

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

import org.greenrobot.eventbus.EventBus;

public class DrawAmonutActivity extends BaseActivity {

    @BindView(R.id.guideBar)
    GuideBar guideBar;
    @BindView(R.id.tv_user)
    TextView tvUser;
    @BindView(R.id.et_money)
    EditText et_money;
    @BindView(R.id.et_account)
    EditText et_account;
    @BindView(R.id.et_name)
    EditText et_name;

    /**
     * Payout channel read from the "KEY_INT" extra in initData; it is 0 when the extra is missing.
     */
    int type;
    UserModelImpl model;
    User user;
    // Set when a withdrawal is sent and cleared only when it fails, so a second tap sends none.
    boolean committing;

    @Override
    protected int getContentView() {
        return R.layout.activity_draw_amount;
    }


    /**
     * Starts the screen with type stored under "KEY_INT", the same key initData reads back.
     */
    public static void show(Activity activity, int type) {
        Intent intent = new Intent();
        intent.setClass(activity, DrawAmonutActivity.class);
        intent.putExtra("KEY_INT", type);
        activity.startActivity(intent);
    }


    @Override
    protected void initView(Bundle savedInstanceState) {


        if(type==0){
            guideBar.setOnCenterTitle("微信提现");
            et_account.setHint("请输入微信账号");
            et_name.setHint("请输入微信姓名");
        }else {
            guideBar.setOnCenterTitle("支付宝提现");
            et_account.setHint("请输入支付宝账号");
            et_name.setHint("请输入支付宝姓名");
        }


        user= UserManager.getInstance().getUser();
        // The balance shown here is also the ceiling that onClickCommit checks the typed amount
        // against.
        tvUser.setText("可提现金额："+String.valueOf(user.amount)+"元");
    }

    @Override
    protected void initData() {
        type=getIntent().getIntExtra("KEY_INT",0);
        model=new UserModelImpl();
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
    public void onClickCommit(){
        hideKeyboard();
        // Checks run in screen order and stop at the first failure, so each tap shows at most one
        // prompt.
        if(TextUtils.isEmpty(et_money.getText())){
            ToastMaster.show(this,"请输入提现金额");
            return;
        }

        double money;
        try {
            // Text that is not a number, such as "12a", fails here and gets the same prompt as an
            // empty field.
            money = Double.parseDouble(et_money.getText().toString());
        } catch (NumberFormatException e) {
            ToastMaster.show(this,"请输入提现金额");
            return;
        }
        // Only amounts strictly above the balance are refused: with an amount of 50, typing 50
        // passes and 50.01 is rejected.
        if(money>user.amount){
            ToastMaster.show(this,"提现金额超过可用金额");
            return;
        }

        if (TextUtils.isEmpty(et_account.getText())){
            ToastMaster.show(this,type==0?"请输入微信账号":"请输入支付宝账号");
            return;
        }

        if (TextUtils.isEmpty(et_name.getText())){
            ToastMaster.show(this,type==0?"请输入微信姓名":"请输入支付宝姓名");
            return;
        }

        if (committing) return;
        committing = true;
        // The typed text is sent, not the parsed double, so "50.0" goes out exactly as entered. A
        // type of 0 maps to "wechat" and every other value to "alipay".
        model.drawMoney(type==0?"wechat":"alipay", et_money.getText().toString(), et_account.getText().toString(), et_name.getText().toString(), new onBaseResultListener<Boolean>() {
            @Override
            public void onSuccess(Boolean object) {
                getUserInfo();
            }

            @Override
            public void onError(int code, String msg) {
                committing = false;
                ToastMaster.show(DrawAmonutActivity.this,code,msg);
            }
        });
    }


    /**
     * Reloads the user after a successful withdrawal so the stored balance matches the server. If
     * this fails, the error is shown, the screen stays open and committing stays set.
     */
    private void getUserInfo(){
        model.getUserInfo(new onBaseResultListener<User>() {
            @Override
            public void onSuccess(User object) {
                ToastMaster.show(DrawAmonutActivity.this, "提现申请成功，等待打款！");
                UserManager.getInstance().setUser(object);
                // Lets other screens listening for REF_USER refresh from the newly stored user.
                EventBus.getDefault().post(new BaseEvent(EventUtils.REF_USER, null));
                finish();
            }

            @Override
            public void onError(int code, String msg) {
                ToastMaster.show(DrawAmonutActivity.this, code, msg);
            }
        });
    }

}
