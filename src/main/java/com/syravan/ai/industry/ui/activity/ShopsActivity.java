/*
 * Hosts the shop list: it sets the bar title from a string resource, places a new FragmentShopList
 * into the content_container of the fragment_list layout, and lets the bar's left button finish
 * the screen.
 */
package com.syravan.ai.industry.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.View;

import butterknife.BindView;

import com.syravan.ai.industry.R;
import com.syravan.ai.industry.ui.activity.base.BaseActivity;
import com.syravan.ai.industry.ui.fragment.FragmentShopList;
import com.syravan.ai.industry.widget.GuideBar;

public class ShopsActivity extends BaseActivity {

    @BindView(R.id.guideBar)
    GuideBar guideBar;
    FragmentManager fm;

    public static void show(Activity activity) {
        Intent intent = new Intent();
        intent.setClass(activity, ShopsActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected int getContentView() {
        // This layout supplies both guideBar and the content_container that the fragment goes
        // into.
        return R.layout.fragment_list;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        guideBar.setOnCenterTitle(getString(R.string.shop_list));
        fm = getSupportFragmentManager();
        FragmentShopList fragmentShopList = FragmentShopList.newInstance();
        // replace rather than add, so whatever sat in content_container is swapped out and only
        // this list is shown.
        fm.beginTransaction().replace(R.id.content_container, fragmentShopList).commit();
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


}
