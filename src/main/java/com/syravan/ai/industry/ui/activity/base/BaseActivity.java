/*
 * Shared base for activities. onCreate inflates the subclass layout, binds views with ButterKnife,
 * then calls the subclass hooks initData, initView and initListener in that order. After the hooks
 * it styles the status bar, pads the guide bar and adds the activity to ActivityStack, and
 * onDestroy undoes the registration and the binding. One ProgressDialog is shared by the progress
 * helpers: showing it turns off AutoSize density adaptation and hiding it turns adaptation back
 * on, so the two calls should be paired.
 */
package com.syravan.ai.industry.ui.activity.base;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.syravan.ai.industry.R;
import com.syravan.ai.industry.utils.ActivityStack;
import com.syravan.ai.industry.utils.StatusBarFont.StatusBarUtils;
import com.syravan.ai.industry.utils.SystemUtils;
import com.syravan.ai.industry.widget.GuideBar;

import me.jessyan.autosize.AutoSize;
import me.jessyan.autosize.AutoSizeConfig;

public abstract class BaseActivity extends AppCompatActivity {

    /**
     * Layout resource to inflate; returning 0 skips setContentView, for subclasses that set their
     * own content.
     */
    @LayoutRes
    protected abstract int getContentView();

    protected abstract void initView(Bundle savedInstanceState);

    protected abstract void initData();

    protected abstract void initListener();

    private Unbinder bind;
    /**
     * Created when the activity object is constructed, so it posts to the looper of the thread
     * that constructs it; getHandler exposes it.
     */
    private Handler handler = new Handler();
    /**
     * Shared by both showProgress overloads; null until a dialog is first created, and again after
     * hideProgress dismisses a showing one.
     */
    private ProgressDialog mProgress;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getContentView() != 0) {
            setContentView(getContentView());
        }
        // Binding comes after the layout is set and before any init hook, so fields bound by
        // ButterKnife are ready in initData, initView and initListener.
        bind = ButterKnife.bind(this);
        // Fetched before the hooks so hideKeyboard also works when called from them.
        manager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        StatusBarUtils.changeFLYMEStatusBarFont(this, true);
        // initData runs before initView, so data setup cannot rely on anything initView prepares.
        initData();
        initView(savedInstanceState);
        initListener();
        // Runs after the subclass hooks, so window flags a hook sets can be replaced here; a
        // subclass override of initStatusBar receives this call instead.
        initStatusBar(true);
        initGuideBar();
        // Added last, only once the hooks have returned; onDestroy removes it again.
        ActivityStack.addActivity(this);
    }

    /**
     * 初始化guideBar
     */
    private void initGuideBar() {
        // Both views are optional in a layout; each one present gets the status bar height as its
        // top offset, because initStatusBar lets content draw under the status bar.
        GuideBar guideBar = findViewById(R.id.guideBar);
        View content = findViewById(R.id.guideBarContent);
        int padding = SystemUtils.getStatusBarHeight(this);
        if (guideBar != null) guideBar.setOnPading(padding);
        if (content != null) content.setPadding(0, padding, 0, 0);
    }

    @Override
    protected void onDestroy() {
        // Removed before super.onDestroy so the stack stops listing the activity as soon as
        // teardown starts.
        ActivityStack.removeActivity(this);
        super.onDestroy();
        bind.unbind();
        // Hiding the keyboard and dismissing the dialog here stops them outliving the window;
        // hideProgress also restores AutoSize density.
        hideKeyboard();
        hideProgress();
    }

    public Handler getHandler() {
        return handler;
    }

    /**
     * hasStatusBar true asks for dark status bar icons on API 23 and up; below API 23 the flag has
     * no effect.
     */
    protected void initStatusBar(boolean hasStatusBar) {
        Window window = getWindow();
        // Starts from a known state by dropping translucent flags that a theme may have set, then
        // lets the layout extend under the status bar.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // On API 21 and 22 this black_overlay color stays; from API 23 the next block replaces
            // it with transparent.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(ContextCompat.getColor(this, R.color.black_overlay));
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int flag = 0;
            if (hasStatusBar)
                flag |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            // Replaces the earlier visibility flags, so LAYOUT_STABLE is dropped here;
            // LIGHT_STATUS_BAR switches the icons to dark for a light background.
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | flag);
            window.setStatusBarColor(Color.TRANSPARENT);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            int statusBarHeight = SystemUtils.getStatusBarHeight(this);
            if (statusBarHeight > 0)
                getWindow()
                        .addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    /**
     * Assigned in onCreate; the null check in hideKeyboard covers calls made before that.
     */
    private InputMethodManager manager;

    protected void hideKeyboard() {
        // Only a focused view supplies the window token the keyboard belongs to; with no focus
        // nothing is hidden.
        View view = getCurrentFocus();
        if (view != null) {
            IBinder token = view.getWindowToken();
            if (token != null && manager != null) {
                // HIDE_NOT_ALWAYS leaves the keyboard up if the user opened it explicitly.
                manager.hideSoftInputFromWindow(token,
                        InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    protected void showProgress(String text) {
        // Density adaptation is cancelled so the dialog is measured with system metrics;
        // hideProgress turns it back on.
        AutoSize.cancelAdapt(this);
        // An existing dialog is reused, so a cancelable setting made earlier by the two-argument
        // overload stays in effect.
        if (mProgress == null)
            mProgress = new ProgressDialog(this);
        mProgress.setMessage(text);
        mProgress.show();
    }

    protected void showProgress(String text, boolean back) {
        AutoSize.cancelAdapt(this);
        if (mProgress == null)
            mProgress = new ProgressDialog(this);
        mProgress.setMessage(text);
        // back decides whether the back key can dismiss the dialog, and the setting stays with the
        // dialog as long as it is reused.
        mProgress.setCancelable(back);
        mProgress.show();
    }

    protected void hideProgress() {
        // Adaptation is restored from the configured design width even when no dialog is showing.
        AutoSize.autoConvertDensityBaseOnWidth(this, AutoSizeConfig.getInstance().getDesignWidthInDp());
        if (mProgress != null && mProgress.isShowing()) {
            mProgress.dismiss();
            // Cleared only after a dismiss, so the next showProgress builds a fresh dialog with
            // default settings.
            mProgress = null;
        }
    }

    protected boolean isShowProgress() {
        return mProgress != null && mProgress.isShowing();
    }
}
