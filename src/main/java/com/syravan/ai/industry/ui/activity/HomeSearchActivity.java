/*
 * Search screen with three result tabs fed by one query box. updateTag builds one fragment per
 * position, each seeded with the current query, or null if the box is empty. showTabView adds them
 * to content_container under tags "0", "1" and "2", reuses any the FragmentManager already holds,
 * and shows only the selected tab. Switching tabs may refresh the newly shown fragment, and the
 * search button pushes the query to all three. showTabView uses fm, which initData sets, so
 * initData must have run before initView.
 */
package com.syravan.ai.industry.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.syravan.ai.industry.R;
import com.syravan.ai.industry.adapter.BaseAdapter;
import com.syravan.ai.industry.bean.Tag;
import com.syravan.ai.industry.ui.activity.base.BaseActivity;
import com.syravan.ai.industry.ui.fragment.FragmentSearchArticleList;
import com.syravan.ai.industry.ui.fragment.FragmentSearchOrderList;
import com.syravan.ai.industry.ui.fragment.FragmentSearchShopList;
import com.syravan.ai.industry.ui.fragment.base.BaseListStatusFragment;
import com.syravan.ai.industry.widget.indicatior.TagIndicator;

import java.util.ArrayList;
import java.util.List;

public class HomeSearchActivity extends BaseActivity implements TagIndicator.OnTabReselectedListener {

    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.tab_layout)
    TagIndicator indicator;
    @BindView(R.id.btn_del)
    View btnDel;

    public static void show(Activity activity) {
        Intent intent = new Intent();
        intent.setClass(activity, HomeSearchActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_home_search;
    }

    /**
     * Order matters: indexes 0, 1 and 2 must match the fragments built in initFragments and the
     * casts in onClickSearch.
     */
    private List<Tag> createTag() {
        List<Tag> tags = new ArrayList<>();
        tags.add(new Tag(1, "文章"));
        tags.add(new Tag(2, "店铺"));
        tags.add(new Tag(3, "维修订单"));
        return tags;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        updateTag(createTag());
    }

    /**
     * List the indicator shows; positions, not the Tag ids, pick the fragment.
     */
    List<Tag> tags;
    FragmentManager fm;
    /**
     * Position i holds the fragment tagged String.valueOf(i) in the FragmentManager.
     */
    List<BaseListStatusFragment> fragments;

    @Override
    protected void initData() {
        // Starts hidden; the TextWatcher below makes it visible once the box has text.
        btnDel.setVisibility(View.INVISIBLE);
        fm = getSupportFragmentManager();
    }

    @Override
    protected void initListener() {
        indicator.setOnTabReselectedListener(this);
        etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // INVISIBLE rather than GONE keeps the button's layout space, so the field does
                // not shift as text appears.
                if (TextUtils.isEmpty(s)) btnDel.setVisibility(View.INVISIBLE);
                else btnDel.setVisibility(View.VISIBLE);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    public void updateTag(List<Tag> list) {
        this.tags = list;
        // A null or empty list only replaces tags and leaves the fragments and selection as they
        // were.
        if (tags != null && tags.size() > 0) {
            selectedIndex = 0;
            indicator.setTagData(tags, selectedIndex);
            initFragments(selectedIndex);
        }
    }

    private void initFragments(int selectIndex) {
        fragments = new ArrayList<>();

        // An empty box is passed as null rather than "", so each fragment starts with no query.
        fragments.add(FragmentSearchArticleList.newInstance(etContent.getText() == null || etContent.getText().length() == 0 ? null : etContent.getText().toString()));
        fragments.add(FragmentSearchShopList.newInstance(etContent.getText() == null || etContent.getText().length() == 0 ? null : etContent.getText().toString()));
        fragments.add(FragmentSearchOrderList.newInstance(etContent.getText() == null || etContent.getText().length() == 0 ? null : etContent.getText().toString()));

        showTabView(true, selectIndex);
    }

    int selectedIndex = 0;

    private void showTabView(boolean addFragment, int tabIndex) {
        FragmentTransaction trans = fm.beginTransaction();
        if (addFragment) {
            for (int i = 0; i < fragments.size(); i++) {
                // After recreation, the FragmentManager may already hold fragments under these
                // tags. Those replace the fresh instances in the list, so nothing is added twice
                // and the list points at the live fragments.
                Fragment restored = fm.findFragmentByTag(String.valueOf(i));
                if (restored != null) fragments.set(i, (BaseListStatusFragment) restored);
                else trans.add(R.id.content_container, fragments.get(i), String.valueOf(i));
            }
        }
        // Exactly the fragment at tabIndex is shown; the others are hidden, not removed, so their
        // loaded data stays.
        for (int i = 0; i < fragments.size(); i++) {
            if (i == tabIndex) trans.show(fragments.get(i));
            else trans.hide(fragments.get(i));
        }
        trans.commit();
    }

    @Override
    public void onTabReselected(int index) {
        // Tapping the tab that is already selected does nothing.
        if (index == selectedIndex) {
        } else {
            selectedIndex = index;
            showTabView(false, selectedIndex);
            BaseAdapter adapter = fragments.get(selectedIndex).getAdapter();
            // If the new tab's adapter exists but holds no data, it refreshes with true only when
            // the box has text. If the adapter is null or already has data, it refreshes with
            // false.
            if (adapter != null && (adapter.getData() == null || adapter.getData().size() == 0)) {
                if (!TextUtils.isEmpty(etContent.getText()))
                    fragments.get(selectedIndex).onRefreshData(true);
            } else
                fragments.get(selectedIndex).onRefreshData(false);
        }
    }

    @OnClick({R.id.left_layout})
    public void onClickBack() {
        hideKeyboard();
        finish();
    }

    @OnClick({R.id.right_layout})
    public void onClickSearch() {
        // The casts below rely on list order: 0 article list, 1 shop list, 2 order list. The same
        // query, or null when empty, goes to all three fragments, hidden ones included.
        hideKeyboard();

        ((FragmentSearchArticleList) fragments.get(0)).setSearch(etContent.getText() == null || etContent.getText().length() == 0 ? null : etContent.getText().toString());
        ((FragmentSearchShopList) fragments.get(1)).setSearch(etContent.getText() == null || etContent.getText().length() == 0 ? null : etContent.getText().toString());
        ((FragmentSearchOrderList) fragments.get(2)).setSearch(etContent.getText() == null || etContent.getText().length() == 0 ? null : etContent.getText().toString());
    }

    @OnClick({R.id.btn_del})
    public void onClickDel() {
        hideKeyboard();
        // Setting empty text fires the TextWatcher, which hides btnDel again.
        etContent.setText("");
    }

}
