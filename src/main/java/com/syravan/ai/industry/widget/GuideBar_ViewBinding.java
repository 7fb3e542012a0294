/*
 * ButterKnife binding for GuideBar, created by the ButterKnife.bind call in GuideBar. The
 * constructor looks up each of the fifteen ids in the source view and writes the result into
 * GuideBar's package-visible fields. unbind sets those same fields back to null, and the instance
 * holds the target until then.
 */
package com.syravan.ai.industry.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syravan.ai.industry.R;

public class GuideBar_ViewBinding implements Unbinder {
    /**
     * Non-null while bound; null marks that unbind has run.
     */
    private GuideBar target;

    @UiThread
    public GuideBar_ViewBinding(GuideBar target) {
        // Uses the bar itself as the view to search.
        this(target, target);
    }

    @UiThread
    public GuideBar_ViewBinding(GuideBar target, View source) {
        this.target = target;

        // findRequiredView throws when an id is missing from the source and names the field
        // through the description string; the AsType variants also throw when the view is not of
        // the given class.
        target.barContainer = Utils.findRequiredViewAsType(source, R.id.bar_container, "field 'barContainer'", RelativeLayout.class);
        target.homeView = Utils.findRequiredView(source, R.id.homeView, "field 'homeView'");
        target.btnMessage = Utils.findRequiredView(source, R.id.btn_message, "field 'btnMessage'");
        target.ivRed = Utils.findRequiredView(source, R.id.iv_red, "field 'ivRed'");
        target.homeLeft = Utils.findRequiredView(source, R.id.home_left, "field 'homeLeft'");
        target.btnAddress = Utils.findRequiredView(source, R.id.btn_address, "field 'btnAddress'");
        target.btn_search = Utils.findRequiredView(source, R.id.btn_search, "field 'btn_search'");
        target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
        target.normalView = Utils.findRequiredView(source, R.id.normalView, "field 'normalView'");
        target.left_layout = Utils.findRequiredViewAsType(source, R.id.left_layout, "field 'left_layout'", LinearLayout.class);
        target.btn_back = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'btn_back'", ImageView.class);
        target.tv_center = Utils.findRequiredViewAsType(source, R.id.tv_center, "field 'tv_center'", TextView.class);
        target.right_layout = Utils.findRequiredViewAsType(source, R.id.right_layout, "field 'right_layout'", LinearLayout.class);
        target.tv_right = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tv_right'", TextView.class);
        target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        GuideBar target = this.target;
        // A second unbind throws instead of clearing the fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The reference is cleared before the fields, so any later call sees the unbound state.
        this.target = null;

        target.barContainer = null;
        target.homeView = null;
        target.btnMessage = null;
        target.ivRed = null;
        target.homeLeft = null;
        target.btnAddress = null;
        target.btn_search = null;
        target.tvAddress = null;
        target.normalView = null;
        target.left_layout = null;
        target.btn_back = null;
        target.tv_center = null;
        target.right_layout = null;
        target.tv_right = null;
        target.ivRight = null;
    }
}
