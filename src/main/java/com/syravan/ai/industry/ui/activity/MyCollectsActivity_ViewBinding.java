/*
 * Assigns MyCollectsActivity's guide bar and tab indicator from the layout, and clears them on
 * unbind.
 */
package com.syravan.ai.industry.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syravan.ai.industry.R;
import com.syravan.ai.industry.widget.GuideBar;
import com.syravan.ai.industry.widget.indicatior.TagIndicator;

public class MyCollectsActivity_ViewBinding implements Unbinder {
    private MyCollectsActivity target;

    @UiThread
    public MyCollectsActivity_ViewBinding(MyCollectsActivity target) {
        // Uses the decor view as the root, so both ids are searched across the whole window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MyCollectsActivity_ViewBinding(MyCollectsActivity target, View source) {
        this.target = target;

        target.guideBar = Utils.findRequiredViewAsType(source, R.id.guideBar, "field 'guideBar'", GuideBar.class);
        // The tab_layout id is bound as a TagIndicator; the lookup throws if the view is missing
        // or of another type.
        target.indicator = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'indicator'", TagIndicator.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MyCollectsActivity target = this.target;
        // A second unbind call throws, because the first call already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.guideBar = null;
        target.indicator = null;
    }
}
