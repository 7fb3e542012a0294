/*
 * Binds SelectMapActivity's title bar and map container to views found in a source view, and nulls
 * them in unbind, which throws if the binding was already cleared.
 */
package com.syravan.ai.industry.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syravan.ai.industry.R;
import com.syravan.ai.industry.widget.GuideBar;

/**
 * mapContainer, the map fragment's container, is bound as a plain View.
 */
public class SelectMapActivity_ViewBinding implements Unbinder {
    private SelectMapActivity target;

    @UiThread
    public SelectMapActivity_ViewBinding(SelectMapActivity target) {
        // The views are looked up in the activity window's decor view.
        this (target,target.getWindow().getDecorView());
    }

    @UiThread
    public SelectMapActivity_ViewBinding(SelectMapActivity target, View source) {
        this.target = target;

        target.guideBar = Utils.findRequiredViewAsType(source,R.id.guideBar,"field 'guideBar'",GuideBar.class);
        // No type check is made here, so any view with this id is accepted.
        target.mapContainer = Utils.findRequiredView(source,R.id.content_container,"field 'mapContainer'");
    }

    @Override
    @CallSuper
    public void unbind() {
        SelectMapActivity target = this.target;
        // A repeated unbind finds target null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.guideBar = null;
        target.mapContainer = null;
    }
}
