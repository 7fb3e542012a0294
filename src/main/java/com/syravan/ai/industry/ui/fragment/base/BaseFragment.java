/*
 * An abstract support-library Fragment. onCreateView inflates the layout from getLayoutId and
 * binds ButterKnife views, then runs the subclass hooks initView, initData and initListener in
 * that order, and pads an optional guide bar by the status bar height. The attached Activity is
 * kept from onAttach until onDetach and is used for a shared progress dialog and for hiding the
 * keyboard. onDestroyView unbinds the views and dismisses the dialog. Several lifecycle callbacks
 * and the visibility hint are logged at error level under the subclass's simple name.
 */
package com.syravan.ai.industry.ui.fragment.base;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.syravan.ai.industry.R;
import com.syravan.ai.industry.utils.SystemUtils;
import com.syravan.ai.industry.widget.GuideBar;

public abstract class BaseFragment extends Fragment {
    protected View mFragmentView;
    protected Activity mActivity;
    private ProgressDialog mProgress;
    private Unbinder bind;
    /**
     * Created with the no-argument constructor, so it posts to the Looper of the thread that
     * constructs the fragment.
     */
    private Handler handler = new Handler();
    private InputMethodManager manager;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout's root must be a ViewGroup, or this cast fails. Binding happens before
        // initView so that bound fields are already set when the hooks run.
        ViewGroup rootView = (ViewGroup) LayoutInflater.from(inflater.getContext()).inflate(getLayoutId(), null);
        mFragmentView = rootView;
        bind = ButterKnife.bind(this, rootView);
        initView(inflater, rootView, savedInstanceState);
        initData(savedInstanceState);
        initListener();
        initGuideBar();
        // mActivity is set here because onAttach runs before onCreateView. Until this line manager
        // is null, and hideKeyboard then does nothing.
        manager = (InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
        return mFragmentView;
    }

    @LayoutRes
    protected abstract int getLayoutId();

    protected abstract void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    protected abstract void initData(Bundle savedInstanceState);

    protected abstract void initListener();


    /**
     * A layout without a view of id guideBar is allowed. The status bar height is still queried,
     * but it is only applied when the bar exists.
     */
    private void initGuideBar() {
        GuideBar guideBar = mFragmentView.findViewById(R.id.guideBar);
        int height = SystemUtils.getStatusBarHeight(getActivity());
        if (guideBar != null)
            guideBar.setOnPading(height);
    }

    public Handler getHandler() {
        return handler;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mActivity = (Activity) context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mActivity = null;

    }

    @Override
    public void onDestroyView() {
        // Unbinds the ButterKnife views first and, after super, dismisses any progress dialog so
        // that it does not outlive the fragment's view.
        bind.unbind();
        super.onDestroyView();
        hideProgress();

    }


    /**
     * Both showProgress overloads share one lazily created dialog, and later calls only replace
     * its message and show it again. getString needs the fragment attached.
     */
    protected void showProgress(@StringRes int msgid) {
        if (mProgress == null) {
            mProgress = new ProgressDialog(mActivity);
        }
        mProgress.setMessage(getString(msgid));
        mProgress.show();
    }

    protected void showProgress(String msg) {
        if (mProgress == null) {
            mProgress = new ProgressDialog(mActivity);
        }
        mProgress.setMessage(msg);
        mProgress.show();
    }

    protected void hideProgress() {
        if (mProgress != null) {
            mProgress.dismiss();
        }
    }

    /**
     * Requires an attached fragment, since mActivity is read directly. The method does nothing if
     * no view has focus, if the focused view has no window token, or if manager is not yet set.
     */
    protected void hideKeyboard() {
        View v = mActivity.getCurrentFocus();
        if (v != null) {
            IBinder iBinder = v.getWindowToken();
            if (iBinder != null) {
                if (manager != null)
                    manager.hideSoftInputFromWindow(iBinder, InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    /**
     * 监听生命周期
     */

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        Log.e(getClass().getSimpleName(), "onActivityCreated");
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onStart() {
        Log.e(getClass().getSimpleName(), "onStart");
        super.onStart();
    }

    @Override
    public void onResume() {
        Log.e(getClass().getSimpleName(), "onResume");
        super.onResume();
    }

    @Override
    public void onPause() {
        Log.e(getClass().getSimpleName(), "onPause");
        super.onPause();
    }

    @Override
    public void onStop() {
        Log.e(getClass().getSimpleName(), "onStop");
        super.onStop();
    }

    @Override
    public void onDestroy() {
        Log.e(getClass().getSimpleName(), "onDestroy");
        super.onDestroy();
    }

    @Override
    public boolean getUserVisibleHint() {
        // Logs on every read of the hint, not only when the hint changes.
        Log.e(getClass().getSimpleName(), "getUserVisibleHint");
        return super.getUserVisibleHint();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        Log.e(getClass().getSimpleName(), "setUserVisibleHint:" + isVisibleToUser);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        Log.e(getClass().getSimpleName(), "onHiddenChanged:" + hidden);
    }


}
