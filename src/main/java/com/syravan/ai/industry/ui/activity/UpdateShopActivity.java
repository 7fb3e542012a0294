/*
 * Shows a shop-upgrade plan with its name, price and duration, takes payment through WeChat Pay or
 * Alipay, then reloads the user and closes. initView creates the model and requests the plan.
 * Tapping the pay button opens a PayDialog whose two choices start payWXOrder or payAliOrder. Each
 * payment path asks the server for an order, hands it to the payment helper, and on a successful
 * or pending result calls updateInfo, which stores the fresh user, posts EventBus refresh events
 * and finishes the activity. In each callback branch the progress dialog is hidden, either
 * directly or inside updateInfo.
 */
package com.syravan.ai.industry.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.syravan.ai.industry.R;
import com.syravan.ai.industry.UserManager;
import com.syravan.ai.industry.alipay.AlipayHelper;
import com.syravan.ai.industry.alipay.OnGetResultListener;
import com.syravan.ai.industry.alipay.PayResult;
import com.syravan.ai.industry.bean.BaseEvent;
import com.syravan.ai.industry.bean.Grade;
import com.syravan.ai.industry.bean.User;
import com.syravan.ai.industry.model.UserModelImpl;
import com.syravan.ai.industry.model.onBaseResultListener;
import com.syravan.ai.industry.ui.activity.base.BaseActivity;
import com.syravan.ai.industry.utils.EventUtils;
import com.syravan.ai.industry.utils.ToastMaster;
import com.syravan.ai.industry.widget.GuideBar;
import com.syravan.ai.industry.widget.dialog.PayDialog;
import com.syravan.ai.industry.wxpay.ReqPay;
import com.syravan.ai.industry.wxpay.WXPlayHelper;
import com.tencent.mm.opensdk.modelpay.PayReq;

import org.greenrobot.eventbus.EventBus;

/**
 * 店铺升级付费
 */
public class UpdateShopActivity extends BaseActivity {

    @BindView(R.id.guideBar)
    GuideBar guideBar;
    @BindView(R.id.tv_select)
    TextView tvSelect;
    @BindView(R.id.tv_info)
    TextView tvInfo;


    /**
     * Created in initView, so getGradeInfo and the payment methods depend on initView having run
     * first.
     */
    UserModelImpl model;


    /**
     * Starts this screen with an explicit intent that carries no extras; the plan shown is fetched
     * in initView instead.
     */
    public static void show(Activity activity) {
        Intent intent = new Intent();
        intent.setClass(activity, UpdateShopActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_update_shop;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        model = new UserModelImpl();
        //获取价格套餐信息
        getGradeInfo();
    }

    /**
     * Fetches the plan and fills both text views. For a plan named X with price 30 and day 365,
     * the selector reads "X 30元/365天" and the info line appends "30元/365天" to the update_tip1
     * string. Errors are ignored, so the views keep their layout text.
     */
    private void getGradeInfo() {
        model.getGradeInfo(new onBaseResultListener<Grade>() {
            @Override
            public void onSuccess(Grade grade) {
                tvSelect.setText(grade.name+" "+grade.price+"元/"+grade.day+"天");
                String str=getString(R.string.update_tip1)+grade.price+"元/"+grade.day+"天";
                tvInfo.setText(str);
            }

            @Override
            public void onError(int code, String errorMsg) {

            }
        });
    }

    @Override
    protected void initData() {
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


    /**
     * Builds a new PayDialog on each tap. Clicks on tv_take_photo start WeChat Pay and clicks on
     * tv_select_photo start Alipay. The dialog is dismissed after any click routed to this
     * listener, including ids that match neither case.
     */
    @OnClick(R.id.btn_pay)
    public void onClickPay() {
        final PayDialog dialog = new PayDialog(this);
        dialog.setClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.tv_take_photo://微信支付
                        //调用微信支付
                        payWXOrder();
                        break;
                    case R.id.tv_select_photo:
                        //调用支付宝
                        payAliOrder();
                        break;
                }
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Requests an Alipay order string from the server on the "alipay" channel and passes it to
     * AlipayHelper. Status "9000" and status "8000" (shown as the result being confirmed) both
     * continue to updateInfo, which hides the progress and closes the screen. Any other status
     * only hides the progress and keeps the user here.
     */
    private void payAliOrder() {
        showProgress("支付宝支付中");
        model.payOrder("alipay", new onBaseResultListener<String>() {
            @Override
            public void onSuccess(String data) {
                //支付宝支付
                AlipayHelper alipayHelper = new AlipayHelper();
                alipayHelper.pay(UpdateShopActivity.this, data, new OnGetResultListener() {
                    @Override
                    public void onGetResult(PayResult result) {
                        String resultStatus = result.getResultStatus();
                        // 判断resultStatus 为9000则代表支付成功
                        if (TextUtils.equals(resultStatus, "9000")) {
                            //支付完成后
                            ToastMaster.show(UpdateShopActivity.this, "支付成功");
                            updateInfo();

                        } else if (TextUtils.equals(resultStatus, "8000")) {
                            ToastMaster.show(UpdateShopActivity.this, "支付结果确认中");
                            //去刷新订单状态
                            updateInfo();
                        } else {
                            ToastMaster.show(UpdateShopActivity.this, "支付宝支付失败");
                            hideProgress();
                        }
                    }
                });
            }

            @Override
            public void onError(int code, String errorMsg) {
                // A server error here hides the progress without showing any message, unlike the
                // WeChat path.
                hideProgress();
            }
        });
    }


    /**
     * Requests a WeChat order on the "wechat" channel, converts the returned ReqPay into a PayReq
     * through the WXPlayHelper singleton and sends it. The outcome is decided by errCode alone,
     * not by the success flag. A code of 0 goes to updateInfo, -2 shows a cancel message, and any
     * other code shows errCode with errorMsg. The last two branches hide the progress here because
     * updateInfo is not reached.
     */
    private void payWXOrder() {
        showProgress("微信支付中");
        model.payWXOrder("wechat", new onBaseResultListener<ReqPay>() {
            @Override
            public void onSuccess(ReqPay data) {
                //调用微信支付
                PayReq req = WXPlayHelper.getInstance().getPayReq(data);
                WXPlayHelper.getInstance().pay(req, new WXPlayHelper.onWXPayListener() {
                    @Override
                    public void onPayResult(boolean success, int errCode, String errorMsg) {
                        if (errCode == 0) {
                            //已经支付成功
                            ToastMaster.show(UpdateShopActivity.this, "支付成功");
                            //去刷新订单状态
                            updateInfo();
                        } else if (-2 == errCode) {
                            hideProgress();
                            ToastMaster.show(UpdateShopActivity.this, "取消支付");
                        } else {
                            hideProgress();
                            ToastMaster.show(UpdateShopActivity.this, errCode, errorMsg);
                        }
                    }
                });
            }

            @Override
            public void onError(int code, String errorMsg) {
                hideProgress();
                ToastMaster.show(UpdateShopActivity.this, code, errorMsg);
            }
        });
    }

    /**
     * Reloads the user after a payment attempt. On success it stores the user and posts both
     * REF_USER and REF_REPAIR_ORDER_LIST; on failure it posts only the order-list refresh. Both
     * branches hide the progress and finish, so the screen closes whether or not the reload
     * worked.
     */
    private void updateInfo() {
        model.getUserInfo(new onBaseResultListener<User>() {
            @Override
            public void onSuccess(User user) {
                hideProgress();
                // The user is stored before REF_USER is posted because subscribers such as
                // WalletActivity read the balance back from UserManager rather than from the
                // event.
                UserManager.getInstance().setUser(user);
                EventBus.getDefault().post(new BaseEvent(EventUtils.REF_USER, null));
                EventBus.getDefault().post(new BaseEvent(EventUtils.REF_REPAIR_ORDER_LIST, null));
                finish();
            }

            @Override
            public void onError(int code, String errorMsg) {
                hideProgress();
                EventBus.getDefault().post(new BaseEvent(EventUtils.REF_REPAIR_ORDER_LIST, null));
                finish();
            }
        });
    }

}
