/*
 * Shows the user's releases as tabbed lists, one FragmentMyReleaseList per status tag, all in one
 * container and switched by hiding and showing them. initView builds the tags and passes them to
 * updateTag, which creates the fragments and commits them with only the selected one visible. Tab
 * changes come through onTabReselected, which swaps visibility and asks the shown list to refresh.
 * The fragments list, tags and selectedIndex share positions: index i means tags.get(i),
 * fragments.get(i) and fragment tag String.valueOf(i).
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
import com.syravan.ai.industry.ui.fragment.FragmentMyReleaseList;
import com.syravan.ai.industry.ui.fragment.base.BaseListStatusFragment;
import com.syravan.ai.industry.widget.GuideBar;
import com.syravan.ai.industry.widget.indicatior.TagIndicator;

import java.util.ArrayList;
import java.util.List;

public class MyReleaseActivity extends BaseActivity implements TagIndicator.OnTabReselectedListener {

    @BindView(R.id.guideBar)
    GuideBar guideBar;

    @BindView(R.id.tab_layout)
    TagIndicator indicator;

    List<BaseListStatusFragment> fragments;

    List<Tag> tags;

    FragmentManager fm;

    /**
     * Index of the visible tab; reset to 0 whenever tags are replaced.
     */
    int selectedIndex = 0;

    public static void show(Activity activity){
        Intent intent = new Intent();
        intent.setClass(activity,MyReleaseActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_base_tab_list;
    }

    /**
     * Ids run 0 to 3 in tab order, but the last tag uses -1, so a tag id is not its tab index.
     */
    private List<Tag> createTag() {
        List<Tag> mTagList = new ArrayList<>();
        mTagList.add(new Tag(0, "待接单"));
        mTagList.add(new Tag(1, "已接单"));
        mTagList.add(new Tag(2, "待评价"));
        mTagList.add(new Tag(3, "已完成"));
        mTagList.add(new Tag(-1, "已关闭"));
        return mTagList;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        guideBar.setOnCenterTitle("我的发布");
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
            public void onClick(View view) {
                finish();
            }
        });
    }

    /**
     * Null or empty input only stores the list and leaves indicator and fragments untouched. Needs
     * fm from initData, because initFragments commits a transaction.
     */
    public void updateTag(List<Tag> tags){
        this.tags = tags;
        if (tags != null && tags.size()>0) {
            selectedIndex = 0;
            indicator.setTagData(tags,selectedIndex);
            initFragments(selectedIndex);
        }
    }

    private void initFragments(int selectIndex) {
        fragments = new ArrayList<>();
        for (Tag tag : tags) {
            fragments.add(FragmentMyReleaseList.newInstance(tag));
        }
        showTabView(true,selectIndex);
    }

    /**
     * add=false only changes visibility. Example: after recreation fm already holds fragments "0"
     * to "4", so each restored instance replaces the fresh one in the list and nothing is added
     * twice.
     */
    private void showTabView(boolean add,int selectIndex) {
        FragmentTransaction ft = fm.beginTransaction();
        if (add) {
            for (int i = 0; i < fragments.size(); i++){
                Fragment restored = fm.findFragmentByTag(String.valueOf(i));
                if (restored != null) fragments.set(i, (BaseListStatusFragment) restored);
                else ft.add(R.id.content_container, fragments.get(i), String.valueOf(i));
            }
        }
        for (int i = 0; i < fragments.size(); i++) {
            if (i == selectIndex) {
                ft.show(fragments.get(i));
            } else {
                ft.hide(fragments.get(i));
            }
        }
        ft.commit();
    }

    @Override
    public void onTabReselected(int tabIndex) {
        // Tapping the current tab does nothing; only a change of index swaps and refreshes.
        if(tabIndex != selectedIndex) {
            selectedIndex = tabIndex;
            showTabView(false,selectedIndex);
            BaseAdapter adapter = fragments.get(selectedIndex).getAdapter();
            // Passes true when the adapter exists but its data is null or empty; a null adapter,
            // or one with items, gets false.
            if(adapter != null && (adapter.getData() == null || adapter.getData().size() == 0)){
                fragments.get(selectedIndex).onRefreshData(true);
            }else{
                fragments.get(selectedIndex).onRefreshData(false);
            }
        }
    }
}
