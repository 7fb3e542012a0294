/*
 * A row of five star images showing a score on a ten-point scale, where each point is half a star.
 * The two-argument constructor inflates the layout, binds the five ImageViews and then draws the
 * initial score of 0. setScore stores the new value and redraws only when the views are bound.
 */
package com.syravan.ai.industry.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.syravan.ai.industry.R;

public class ScoreView extends RelativeLayout {
    /**
     * Expected range is 0 to 10; values outside 1 to 10 match no case and leave all five stars
     * empty.
     */
    int score=0;
    @BindView(R.id.iv_score1)
    ImageView ivScore1;
    @BindView(R.id.iv_score2)
    ImageView ivScore2;
    @BindView(R.id.iv_score3)
    ImageView ivScore3;
    @BindView(R.id.iv_score4)
    ImageView ivScore4;
    @BindView(R.id.iv_score5)
    ImageView ivScore5;
    private View view;
    public ScoreView(Context context) {
        super(context);
    }

    public ScoreView(Context context, AttributeSet attrs) {
        super(context, attrs);
        view = LayoutInflater.from(context).inflate(R.layout.score_view, this);
        // Binding must happen before init, because initSetScoreView dereferences all five image
        // fields.
        ButterKnife.bind(this, view);
        init(context, attrs);
    }

    public void setScore(int score) {
        this.score = score;
        // The one-argument constructor inflates and binds nothing, so in that case the score is
        // only stored and nothing is drawn.
        if (ivScore1!=null) {
            initSetScoreView(score);
        }
    }

    private void initSetScoreView(int score) {
        // Every star is reset to empty first, so a score lower than the previous one does not
        // leave stale full stars; the switch then fills only the stars the score reaches.
        ivScore1.setBackgroundResource(R.mipmap.star_no);
        ivScore2.setBackgroundResource(R.mipmap.star_no);
        ivScore3.setBackgroundResource(R.mipmap.star_no);
        ivScore4.setBackgroundResource(R.mipmap.star_no);
        ivScore5.setBackgroundResource(R.mipmap.star_no);

        // Full stars number score/2, and an odd score adds one half star after them: 7 gives stars
        // 1 to 3 full and star 4 half, while 4 gives stars 1 and 2 full.
        switch (score){
            case 1:
                ivScore1.setBackgroundResource(R.mipmap.star_half);
                break;
            case 2:
                ivScore1.setBackgroundResource(R.mipmap.star);
                break;
            case 3:
                ivScore1.setBackgroundResource(R.mipmap.star);
                ivScore2.setBackgroundResource(R.mipmap.star_half);
                break;
            case 4:
                ivScore1.setBackgroundResource(R.mipmap.star);
                ivScore2.setBackgroundResource(R.mipmap.star);
                break;
            case 5:
                ivScore1.setBackgroundResource(R.mipmap.star);
                ivScore2.setBackgroundResource(R.mipmap.star);
                ivScore3.setBackgroundResource(R.mipmap.star_half);
                break;
            case 6:
                ivScore1.setBackgroundResource(R.mipmap.star);
                ivScore2.setBackgroundResource(R.mipmap.star);
                ivScore3.setBackgroundResource(R.mipmap.star);
                break;
            case 7:
                ivScore1.setBackgroundResource(R.mipmap.star);
                ivScore2.setBackgroundResource(R.mipmap.star);
                ivScore3.setBackgroundResource(R.mipmap.star);
                ivScore4.setBackgroundResource(R.mipmap.star_half);
                break;
            case 8:
                ivScore1.setBackgroundResource(R.mipmap.star);
                ivScore2.setBackgroundResource(R.mipmap.star);
                ivScore3.setBackgroundResource(R.mipmap.star);
                ivScore4.setBackgroundResource(R.mipmap.star);
                break;
            case 9:
                ivScore1.setBackgroundResource(R.mipmap.star);
                ivScore2.setBackgroundResource(R.mipmap.star);
                ivScore3.setBackgroundResource(R.mipmap.star);
                ivScore4.setBackgroundResource(R.mipmap.star);
                ivScore5.setBackgroundResource(R.mipmap.star_half);
                break;
            case 10:
                ivScore1.setBackgroundResource(R.mipmap.star);
                ivScore2.setBackgroundResource(R.mipmap.star);
                ivScore3.setBackgroundResource(R.mipmap.star);
                ivScore4.setBackgroundResource(R.mipmap.star);
                ivScore5.setBackgroundResource(R.mipmap.star);
                break;
        }
    }

    private void init(Context context, AttributeSet attrs) {
        // Draws the initial score of 0, which shows five empty stars; the attribute set is not
        // read.
        initSetScoreView(score);
    }
}
