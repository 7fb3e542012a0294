/*
 * Shows the user's collected items under three tabs, for articles, shops and orders, each backed
 * by its own list fragment in one container. updateTag gives the tags to the TagIndicator and
 * builds the fragments. showTabView shows the fragment at the selected index and hides the rest,
 * so tag positions and fragment positions must stay aligned. Selecting a different tab switches
 * the visible fragment and asks it to refresh.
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
import com.syravan.ai.industry.ui.fragment.FragmentCollectArticleList;
import com.syravan.ai.industry.ui.fragment.FragmentCollectOrderList;
import com.syravan.ai.industry.ui.fragment.FragmentCollectShopList;
import com.syravan.ai.industry.ui.fragment.base.BaseListStatusFragment;
import com.syravan.ai.industry.widget.GuideBar;
import com.syravan.ai.industry.widget.indicatior.TagIndicator;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：我的收藏
 */
public class MyCollectsActivity extends BaseActivity implements TagIndicator.OnTabReselectedListener {

    @BindView(R.id.guideBar)
    GuideBar guideBar;
    @BindView(R.id.tab_layout)
    TagIndicator indicator;

    /**
     * Index into both tags and fragments; 0 selects the first tab.
     */
    int selectedIndex = 0;
    List<Tag> tags;
    /**
     * Set in initData. showTabView dereferences it, so it must already be assigned when initView
     * calls updateTag.
     */
    FragmentManager fm;
    List<BaseListStatusFragment> fragments;

    public static void show(Activity from) {
        Intent intent = new Intent();
        intent.setClass(from, MyCollectsActivity.class);
        from.startActivity(intent);
    }


    private List<Tag> createTag() {
        List<Tag> tags = new ArrayList<>();
        // This order must match the fragment order in initFragments, because a tab index picks the
        // fragment at the same index.
        tags.add(new Tag(1, "收藏文章"));
        tags.add(new Tag(2, "收藏店铺"));
        tags.add(new Tag(3, "收藏订单"));
        return tags;
    }


    @Override
    protected int getContentView() {
        return R.layout.activity_base_tab_list;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        guideBar.setOnCenterTitle("我的收藏");
        //设置频道数据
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

    /**
     * 显示标签
     */
    public void updateTag(List<Tag> list) {
        this.tags = list;
        // A null or empty list is stored but leaves the indicator and fragments unchanged.
        if (tags != null && tags.size() > 0) {
            selectedIndex = 0;
            //更新标签
            indicator.setTagData(tags, selectedIndex);
            //更新内容
            initFragments(selectedIndex);
        }
    }

    /**
     * 初始化数据
     *
     * @param selectedIndex 选中的位置
     */
    private void initFragments(int selectedIndex) {
        // A new list is built on each call; showTabView(true) adds only the ones that the fragment
        // manager does not already hold (restored after recreation) and reuses those.
        fragments = new ArrayList<>();
        fragments.add(FragmentCollectArticleList.newInstance());
        fragments.add(FragmentCollectShopList.newInstance());
        fragments.add(FragmentCollectOrderList.newInstance());
        showTabView(true, selectedIndex);
    }

    /**
     * 显示内容
     *
     * @param isCreate      是否第一次创建视图
     * @param selectedIndex 选中的位置
     */
    private void showTabView(boolean isCreate, int selectedIndex) {
        FragmentTransaction ft = fm.beginTransaction();
        if (isCreate) {
            for (int i = 0; i < fragments.size(); i++) {
                // Fragments are tagged with their index as a string, "0" to "2", and that tag is
                // how a restored fragment is matched to its slot.
                Fragment restored = fm.findFragmentByTag(String.valueOf(i));
                if (restored != null) fragments.set(i, (BaseListStatusFragment) restored);
                else ft.add(R.id.content_container, fragments.get(i), String.valueOf(i));
            }
        }
        // Exactly one fragment ends up visible: with selectedIndex 2, fragments 0 and 1 are hidden
        // and fragment 2 is shown.
        for (int i = 0; i < fragments.size(); i++) {
            if (i == selectedIndex) {
                ft.show(fragments.get(i));
            } else {
                ft.hide(fragments.get(i));
            }
        }
        ft.commit();
    }

    @Override
    public void onTabReselected(int selectedIndex) {
        // Tapping the tab that is already selected does nothing.
        if (selectedIndex != this.selectedIndex) {
            this.selectedIndex = selectedIndex;
            showTabView(false, this.selectedIndex);
            //在 tabview 刷新数据
            BaseAdapter adapter = fragments.get(selectedIndex).getAdapter();
            // onRefreshData gets true only when the adapter exists but its data is null or empty;
            // a missing adapter, or one with items, gets false.
            if (adapter == null || (adapter.getData() != null && adapter.getData().size() != 0)) {
                fragments.get(selectedIndex).onRefreshData(false);
            } else {
                fragments.get(selectedIndex).onRefreshData(true);
            }
        }
    }
}
