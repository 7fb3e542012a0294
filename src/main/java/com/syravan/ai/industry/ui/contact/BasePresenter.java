/*
 * Lifecycle contract for presenters: each is bound to a context and a view, optionally with the
 * hosting fragment, and receives create, resume, pause and destroy calls.
 */
package com.syravan.ai.industry.ui.contact;

import android.content.Context;

import com.syravan.ai.industry.ui.fragment.base.BaseFragment;

public interface BasePresenter<T extends BaseView> {

    void onCreate();

    void bindView(Context context, T view);

    void bindView(Context context, BaseFragment fragment, T view);

    void onDestroy();

    void onResume();

    void onPause();

}
