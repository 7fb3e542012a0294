/*
 * Looks up the five star ImageViews inside a ScoreView's inflated layout and assigns them to its
 * fields, then clears them again on unbind; ButterKnife.bind finds this class by its name.
 */
package com.syravan.ai.industry.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syravan.ai.industry.R;

public class ScoreView_ViewBinding implements Unbinder {
  private ScoreView target;

  @UiThread
  public ScoreView_ViewBinding(ScoreView target) {
    this(target, target);
  }

  @UiThread
  public ScoreView_ViewBinding(ScoreView target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field if the id is absent from the source
    // view or is not an ImageView.
    target.ivScore1 = Utils.findRequiredViewAsType(source, R.id.iv_score1, "field 'ivScore1'", ImageView.class);
    target.ivScore2 = Utils.findRequiredViewAsType(source, R.id.iv_score2, "field 'ivScore2'", ImageView.class);
    target.ivScore3 = Utils.findRequiredViewAsType(source, R.id.iv_score3, "field 'ivScore3'", ImageView.class);
    target.ivScore4 = Utils.findRequiredViewAsType(source, R.id.iv_score4, "field 'ivScore4'", ImageView.class);
    target.ivScore5 = Utils.findRequiredViewAsType(source, R.id.iv_score5, "field 'ivScore5'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ScoreView target = this.target;
    // A second unbind throws because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivScore1 = null;
    target.ivScore2 = null;
    target.ivScore3 = null;
    target.ivScore4 = null;
    target.ivScore5 = null;
  }
}
