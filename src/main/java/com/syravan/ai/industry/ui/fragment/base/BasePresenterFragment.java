/*
 * Base fragment that takes a presenter from getPresenter and forwards lifecycle events to it. The
 * presenter is bound to the activity and to this fragment before the superclass builds the view,
 * and its onCreate runs afterwards. Its resume, pause and destroy run before the fragment's own
 * handlers. A null presenter is allowed and is skipped.
 */
package com.syravan.ai.industry.ui.fragment.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.syravan.ai.industry.ui.contact.BasePresenter;
import com.syravan.ai.industry.ui.contact.BaseView;

public abstract class BasePresenterFragment<T extends BasePresenter> extends BaseFragment implements BaseView {

    protected T presenter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        presenter = getPresenter();
        if(null != presenter){
            presenter.bindView(getActivity(), this, this);
        }
        View view = super.onCreateView(inflater, container, savedInstanceState);
        if(null != presenter) presenter.onCreate();
        return view;
    }

    protected abstract T getPresenter();

    @Override
    public void onResume() {
        if(null != presenter) presenter.onResume();
        super.onResume();
    }

    @Override
    public void onPause() {
        if(null != presenter) presenter.onPause();
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        if(null != presenter) presenter.onDestroy();
        super.onDestroyView();
    }
}
