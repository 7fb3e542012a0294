/*
 * Shows received orders split into five status tabs, each backed by its own list fragment inside
 * one container. The tab list is built when the view is set up: one fragment is made per tag and
 * all are added at once with the first shown. After that, switching tabs only shows and hides
 * fragments that are already added. fragments is indexed in step with tags and the indicator
 * positions, and selectedIndex marks the visible one.
 */
package com.syravan.ai.industry.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import butterknife.BindView;

import com.syravan.ai.industry.R;
import com.syravan.ai.industry.adapter.BaseAdapter;
import com.syravan.ai.industry.bean.Tag;
import com.syravan.ai.industry.ui.activity.base.BaseActivity;
import com.syravan.ai.industry.ui.fragment.FragmentReceivedOrderList;
import com.syravan.ai.industry.widget.GuideBar;
import com.syravan.ai.industry.widget.indicatior.TagIndicator;

import java.util.ArrayList;
import java.util.List;

public class ReceivedOrdersActivity extends BaseActivity implements TagIndicator.OnTabReselectedListener {

    @BindView(R.id.guideBar)
    GuideBar guideBar;
    @BindView(R.id.tab_layout)
    TagIndicator indicator;
    FragmentManager fm;
    /**
     * Index i holds the list for tags.get(i) and is registered in the FragmentManager under the
     * tag String.valueOf(i).
     */
    List<FragmentReceivedOrderList> fragments;
    List<Tag> tags;
    int selectedIndex = 0;

    public static void show(Activity act) {
        Intent intent = new Intent();
        intent.setClass(act, ReceivedOrdersActivity.class);
        act.startActivity(intent);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_base_tab_list;
    }

    /**
     * The first Tag argument is the status number handed to each list fragment, so -1 (被拒绝) sits
     * at index 0 and 3 (已完成) at index 4.
     */
    private List<Tag> createTag() {
        List<Tag> tags = new ArrayList<>();
        tags.add(new Tag(-1, "被拒绝"));
        tags.add(new Tag(0, "待派单"));
        tags.add(new Tag(1, "已接单"));
        tags.add(new Tag(2, "待评价"));
        tags.add(new Tag(3, "已完成"));
        return tags;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        guideBar.setOnCenterTitle("已接单列表");
        // updateTag reaches showTabView, which uses fm, so initData must have assigned fm before
        // this runs.
        updateTag(createTag());
    }

    @Override
    protected void initData() {
        fm = getSupportFragmentManager();
    }

    @Override
    protected void initListener() {
        indicator.setOnTabReselectedListener(this);
        guideBar.setOnLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    public void updateTag(List<Tag> tags) {
        this.tags = tags;
        // A null or empty list is stored, but no tabs or fragments are built.
        if (tags != null && tags.size() > 0) {
            selectedIndex = 0;
            indicator.setTagData(tags, selectedIndex);
            initFragments(selectedIndex);
        }
    }

    private void initFragments(int index) {
        fragments = new ArrayList<>();
        FragmentReceivedOrderList fragment;
        for (Tag tag : tags) {
            fragment = FragmentReceivedOrderList.newInstance(tag);
            fragments.add(fragment);
        }
        showTabView(true, index);
    }

    private void showTabView(boolean isAdd, int index) {
        FragmentTransaction ft = fm.beginTransaction();
        if (isAdd) {
            for (int i = 0; i < fragments.size(); i++) {
                // After the activity is recreated, fragments saved under the same tag are reused
                // in place of the new ones, so no second copy is stacked in the container.
                Fragment restored = fm.findFragmentByTag(String.valueOf(i));
                if (restored != null) fragments.set(i, (FragmentReceivedOrderList) restored);
                else ft.add(R.id.content_container, fragments.get(i), String.valueOf(i));
            }
        }
        // Exactly one fragment ends up visible: on first load index is 0, so fragment "0" is shown
        // and "1" to "4" are hidden.
        for (int i = 0; i < fragments.size(); i++) {
            if (i == index) {
                ft.show(fragments.get(i));
            } else {
                ft.hide(fragments.get(i));
            }
        }
        ft.commit();
    }

    @Override
    public void onTabReselected(int newPosition) {
        // Runs for any tab tap; tapping the tab already visible does nothing.
        if (newPosition != selectedIndex) {
            selectedIndex = newPosition;
            //隐藏展示fragment
            showTabView(false, selectedIndex);
            //查看当前fragment数据是否为null
            BaseAdapter baseAdapter = fragments.get(selectedIndex).getAdapter();
            // A null or empty data list forces a load, e.g. the first time a tab is opened; a tab
            // with rows, or whose adapter is still null, gets onRefreshData(false).
            if (baseAdapter != null && (baseAdapter.getData() == null || baseAdapter.getData().size() == 0)) {
                //需要主动获取一次数据
                fragments.get(selectedIndex).onRefreshData(true);
            } else {
                //无需主动获取一次数据
                fragments.get(selectedIndex).onRefreshData(false);
            }
        }
    }
}
