/*
 * Adds a back-key listener stack to BaseActivity: the most recently registered listener gets the
 * first chance to consume a back press, and otherwise onMyBackPressed runs.
 */
package com.syravan.ai.industry.ui.activity.base;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseFragmentsActivity extends BaseActivity {

    public interface onBackPressedListener {
        boolean onBackPressed();
    }

    private List<onBackPressedListener> backPressedListeners;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Created before super.onCreate because that call runs the init hooks, and registrations
        // made there would be dropped while the list is null.
        backPressedListeners = new ArrayList<>();
        super.onCreate(savedInstanceState);
    }

    /**
     * 注册一个返回键监听
     */
    public void registerOnBackPressListener(onBackPressedListener listener) {
        if (backPressedListeners != null && listener != null && !backPressedListeners.contains(listener)) {
            // Inserted at index 0, so the newest listener is asked first; null and duplicates are
            // ignored.
            backPressedListeners.add(0, listener);
        }
    }

    /**
     * 注销一个返回键监听
     */
    public void unRegisteronBackPressListener(onBackPressedListener listener) {
        if (backPressedListeners != null && listener != null && backPressedListeners.contains(listener)) {
            backPressedListeners.remove(listener);
        }
    }

    @Override
    public void onBackPressed() {
        if (backPressedListeners != null && backPressedListeners.size() > 0) {
            // Only the first listener is asked; returning true consumes the press.
            if (backPressedListeners.get(0).onBackPressed()) return;
        }
        // The default onMyBackPressed is empty and super.onBackPressed is never called, so
        // subclasses override it for back to close the activity.
        onMyBackPressed();
    }

    /**
     * 手机返回键
     */
    protected void onMyBackPressed() {

    }

}
