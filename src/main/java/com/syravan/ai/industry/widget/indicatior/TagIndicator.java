/*
 * Builds one TextView per Tag in a horizontal LinearLayout, each given an equal weighted width.
 * The highlight stays in sync because every child is restyled on each selection. setTagData
 * replaces all tabs, and a tap goes through select first and then to the listener.
 */
package com.syravan.ai.industry.widget.indicatior;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syravan.ai.industry.bean.Tag;

import java.util.List;

/**
 * A row of equally wide tabs, one a Tag, labelled with its name. The selected tab is drawn bold in
 * the accent colour; a tap on any tab selects it and is reported with its index.
 */
public class TagIndicator extends LinearLayout {

    /**
     * Fired on every tap, including a tap on the tab that is already selected.
     */
    public interface OnTabReselectedListener {
        void onTabReselected(int index);
    }

    private static final int SELECTED_COLOR = 0xFFFA8C16;
    private static final int NORMAL_COLOR = 0xFF8C8C8C;

    private OnTabReselectedListener listener;

    public TagIndicator(Context context) {
        this(context, null);
    }

    public TagIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setOnTabReselectedListener(OnTabReselectedListener listener) {
        this.listener = listener;
    }

    /**
     * A selectedIndex outside 0..size-1 leaves every tab unselected until one is tapped.
     */
    public void setTagData(List<Tag> tags, int selectedIndex) {
        removeAllViews();
        for (int i = 0; i < tags.size(); i++) {
            // The loop variable is copied into a final local so each click listener captures its
            // own index.
            final int index = i;
            TextView tab = new TextView(getContext());
            tab.setText(tags.get(i).name);
            tab.setGravity(Gravity.CENTER);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    select(index);
                    if (listener != null) listener.onTabReselected(index);
                }
            });
            // Width 0 with weight 1 splits the row evenly, so four tabs in a 400 px row get 100 px
            // each.
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        select(selectedIndex);
    }

    private void select(int index) {
        for (int i = 0; i < getChildCount(); i++) {
            // Every child is cast to TextView, so only the tabs built here may sit in this layout.
            TextView tab = (TextView) getChildAt(i);
            tab.setSelected(i == index);
            tab.setTextColor(i == index ? SELECTED_COLOR : NORMAL_COLOR);
            tab.setTypeface(null, i == index ? Typeface.BOLD : Typeface.NORMAL);
        }
    }
}
