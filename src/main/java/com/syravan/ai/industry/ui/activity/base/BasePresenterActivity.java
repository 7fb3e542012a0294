package com.syravan.ai.industry.ui.activity.base;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.syravan.ai.industry.ui.contact.BasePresenter;
import com.syravan.ai.industry.ui.contact.BaseView;

/**
 * Ties a presenter to the activity's lifecycle. getPresenter may return null; every call is
 * guarded.
 */
public abstract class BasePresenterActivity<T extends BasePresenter> extends BaseActivity implements BaseView {

    protected T presenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The presenter is bound before super.onCreate, because that call runs initData and
        // initView, which already use it.
        presenter = getPresenter();
        if (null != presenter) {
            presenter.bindView(this, this);
        }
        super.onCreate(savedInstanceState);
        if (null != presenter) presenter.onCreate();
    }

    protected abstract T getPresenter();

    @Override
    protected void onResume() {
        if (null != presenter) presenter.onResume();
        super.onResume();
    }

    @Override
    protected void onPause() {
        if (null != presenter) presenter.onPause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        if (null != presenter) presenter.onDestroy();
        super.onDestroy();
    }
}
