/*
 * Binds SchoolSearchActivity's title bar, result list and search field to views found in a source
 * view, and nulls the three fields in unbind, which throws when called twice.
 */
package com.syravan.ai.industry.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syravan.ai.industry.R;
import com.syravan.ai.industry.widget.GuideBar;

public class SchoolSearchActivity_ViewBinding implements Unbinder {
    private SchoolSearchActivity target;

    @UiThread
    public SchoolSearchActivity_ViewBinding(SchoolSearchActivity target) {
        // The views are looked up in the activity window's decor view.
        this (target,target.getWindow().getDecorView());
    }

    @UiThread
    public SchoolSearchActivity_ViewBinding(SchoolSearchActivity target, View source) {
        this.target = target;

        target.guideBar = Utils.findRequiredViewAsType(source, R.id.guideBar, "field 'guideBar'", GuideBar.class);
        target.myRecyclerView = Utils.findRequiredViewAsType(source, R.id.my_recycler_view, "field 'myRecyclerView'", RecyclerView.class);
        // If et_content is missing or is not an EditText, binding fails here, before the editor
        // listener is set.
        target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SchoolSearchActivity target = this.target;
        // Holding target in a local lets its fields be cleared after this.target is nulled; a
        // second call finds null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.guideBar = null;
        target.myRecyclerView = null;
        target.etContent = null;
    }
}
