/*
 * Main screen hosting FragmentHome in the fragments_content container. initView calls
 * WXPlayHelper.init, MyApplication's clearAllException and ActivityStack.init, then places the
 * fragment. Back presses first pop the fragment back stack. With an empty stack, the screen
 * finishes only on a second press within 1200 ms. The static isForeground flag is true between
 * onResume and onPause.
 */
package com.syravan.ai.industry.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;

import com.syravan.ai.industry.MyApplication;
import com.syravan.ai.industry.R;
import com.syravan.ai.industry.ui.activity.base.BaseFragmentsActivity;
import com.syravan.ai.industry.ui.fragment.FragmentHome;
import com.syravan.ai.industry.utils.ActivityStack;
import com.syravan.ai.industry.utils.ToastMaster;
import com.syravan.ai.industry.wxpay.WXPlayHelper;

public class HomeActivity extends BaseFragmentsActivity {

    /**
     * Set in initView; onMyBackPressed uses it, so it must not run before initView.
     */
    FragmentManager fm;
    // 按两次返回键退出
    private  long exitTime = 0;
    /**
     * Static, so it is shared across instances and readable without a reference. It is set before
     * super.onResume and cleared before super.onPause.
     */
    public static boolean isForeground;

    @Override
    protected int getContentView() {
        return R.layout.activity_fragments;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        WXPlayHelper.init(this);
        MyApplication.getInstance().clearAllException();
        ActivityStack.init();
        FragmentHome home = new FragmentHome();
        fm = getSupportFragmentManager();
        fm.beginTransaction().replace(R.id.fragments_content, home).commit();
    }

    @Override
    protected void onResume() {
        isForeground = true;
        super.onResume();
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void onPause() {
        isForeground = false;
        super.onPause();
    }

    @Override
    protected void onMyBackPressed() {
        if (fm.getBackStackEntryCount() != 0) {
            fm.popBackStack();
        }else if (System.currentTimeMillis() - exitTime > 1200) {
            exitTime = System.currentTimeMillis();
            ToastMaster.show(this, "再按一次退出程序!");
        } else{
            finish();
        }

    }

    public static void show(Activity activity) {
        Intent intent = new Intent();
        intent.setClass(activity, HomeActivity.class);
        activity.startActivity(intent);
    }



}
