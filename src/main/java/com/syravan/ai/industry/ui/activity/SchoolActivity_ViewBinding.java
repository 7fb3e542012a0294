/*
 * Binds SchoolActivity's title bar and article list to views found in a source view, and nulls
 * both fields in unbind, which may run only once.
 */
package com.syravan.ai.industry.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syravan.ai.industry.R;
import com.syravan.ai.industry.widget.GuideBar;

public class SchoolActivity_ViewBinding implements Unbinder {
    private SchoolActivity target;

    @UiThread
    public SchoolActivity_ViewBinding(SchoolActivity target) {
        // The views are looked up in the activity window's decor view.
        this (target,target.getWindow().getDecorView());
    }

    @UiThread
    public SchoolActivity_ViewBinding(SchoolActivity target, View source) {
        this.target = target;

        // A view with this id that is missing or is not a GuideBar makes binding fail at once
        // rather than at first use.
        target.guideBar = Utils.findRequiredViewAsType(source,R.id.guideBar,"field 'guideBar'",GuideBar.class);
        target.myRecyclerView = Utils.findRequiredViewAsType(source,R.id.my_recycler_view,"field 'myRecyclerView'",RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SchoolActivity target = this.target;
        // After the first unbind, target is null, so a repeated call throws instead of passing
        // silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.guideBar = null;
        target.myRecyclerView = null;
    }
}
