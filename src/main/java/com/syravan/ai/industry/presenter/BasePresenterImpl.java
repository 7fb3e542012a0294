/*
 * Keeps the view, context and optional fragment that subclasses read in their callbacks. All three
 * start null, so bindView has to run before any subclass method that uses them.
 */
package com.syravan.ai.industry.presenter;

import android.content.Context;

import com.syravan.ai.industry.ui.contact.BasePresenter;
import com.syravan.ai.industry.ui.contact.BaseView;
import com.syravan.ai.industry.ui.fragment.base.BaseFragment;

public abstract class BasePresenterImpl<T extends BaseView> implements BasePresenter<T> {

    protected T view;
    protected Context mContext;
    /**
     * Set only by the three-argument bindView; the two-argument form leaves it null.
     */
    protected BaseFragment fragment;


    public BasePresenterImpl() {
    }


    @Override
    public void bindView(Context context, T view) {
        this.view = view;
        this.mContext = context;
    }

    @Override
    public void bindView(Context context, BaseFragment baseFragment, T view) {
        this.view = view;
        this.mContext = context;
        this.fragment = baseFragment;
    }
}
