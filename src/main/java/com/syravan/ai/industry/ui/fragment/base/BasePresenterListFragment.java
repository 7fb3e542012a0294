/*
 * Applies the same presenter wiring as BasePresenterFragment on top of the list status base.
 * getPresenter is called in onCreateView, and the presenter is bound before the superclass builds
 * the view and gets onCreate afterwards. Resume, pause and destroy reach it before the list
 * fragment's own handlers, which then resume, pause or destroy the adapter. A null presenter is
 * skipped.
 */
package com.syravan.ai.industry.ui.fragment.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.syravan.ai.industry.ui.contact.BasePresenter;
import com.syravan.ai.industry.ui.contact.BaseView;

public abstract class BasePresenterListFragment<T extends BasePresenter> extends BaseListStatusFragment implements BaseView{

    protected T presenter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        presenter = getPresenter();
        if(null != presenter){
            presenter.bindView(getActivity(), this, this);
        }
        View view = super.onCreateView(inflater, container, savedInstanceState);
        if (null != presenter) presenter.onCreate();
        return view;
    }

    @Override
    public void onResume() {
        if (null != presenter) presenter.onResume();
        super.onResume();
    }

    @Override
    public void onPause() {
        if (null != presenter) presenter.onPause();
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        if (null != presenter) presenter.onDestroy();
        super.onDestroyView();
    }

    protected abstract T getPresenter();
}
