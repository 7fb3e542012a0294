/*
 * Home tab that shows the order list: it sets up the top bar with no left button and an order-list
 * title, then places a new FragmentOrderList in its content container through the child fragment
 * manager, while listener and data setup stay empty.
 */
package com.syravan.ai.industry.ui.fragment.home;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.syravan.ai.industry.R;
import com.syravan.ai.industry.ui.fragment.FragmentOrderList;
import com.syravan.ai.industry.ui.fragment.base.BaseFragment;
import com.syravan.ai.industry.widget.GuideBar;

public class FragmentHomeOrder extends BaseFragment {

    @BindView(R.id.guideBar)
    GuideBar guideBar;
    FragmentManager fm;
    public static FragmentHomeOrder newInstance() {
        Bundle args = new Bundle();

        FragmentHomeOrder fragment = new FragmentHomeOrder();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_list;
    }

    @Override
    protected void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // guideBar is dereferenced here, so view binding must have filled it before initView runs.
        guideBar.setOnLeftVisiable(View.INVISIBLE);
        guideBar.setOnCenterTitle(getString(R.string.order_list));

        // The child manager ties the list to this fragment's lifecycle; replace swaps out any list
        // already in content_container, so a repeated initView leaves one list rather than a
        // stack.
        fm = getChildFragmentManager();
        fm.beginTransaction().replace(R.id.content_container,FragmentOrderList.newInstance()).commit();
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData(Bundle args) {

    }
}
