/*
 * Custom top bar that inflates R.layout.guidebar into itself, binds its children through
 * ButterKnife, then applies the GuideBar XML attributes in init. An item_type of 0, the default,
 * shows normalView with a back icon, a centre title and a right icon or text. Any other value
 * shows homeView, with its message, address and search buttons and a red dot. Public setters
 * change these children afterwards, and each checks its view for null, so on an instance built
 * with the one-argument constructor they do nothing.
 */
package com.syravan.ai.industry.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.syravan.ai.industry.R;

/**
 * 主页顶部bar
 */
public class GuideBar extends RelativeLayout {

    @BindView(R.id.bar_container)
    RelativeLayout barContainer;
    @BindView(R.id.btn_back)
    ImageView btn_back;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.left_layout)
    LinearLayout left_layout;
    @BindView(R.id.tv_center)
    TextView tv_center;
    @BindView(R.id.tv_right)
    TextView tv_right;
    @BindView(R.id.right_layout)
    LinearLayout right_layout;
    @BindView(R.id.iv_red)
    View ivRed;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.normalView)
    View normalView;
    @BindView(R.id.homeView)
    View homeView;
    @BindView(R.id.home_left)
    View homeLeft;
    @BindView(R.id.btn_message)
    View btnMessage;
    @BindView(R.id.btn_address)
    View btnAddress;
    @BindView(R.id.btn_search)
    View btn_search;
    /**
     * Resource id read from item_background, defaulting to R.color.white. setOnBackGround does not
     * update it, so getBackgroundColorId reports only the XML value.
     */
    private int backgroundId;
    /**
     * Right title colour resource from item_right_title_color, defaulting to R.color.t0; it is
     * stored but read only during init.
     */
    private int rightTextColor;

    /**
     * Inflating with this as root attaches the layout and returns this, so view is the bar itself.
     */
    private View view;

    public GuideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        view = LayoutInflater.from(context).inflate(R.layout.guidebar, this);
        // Binding must come before init, which touches normalView and homeView without null
        // checks.
        ButterKnife.bind(this, view);
        init(context, attrs);
    }

    public GuideBar(Context context) {
        // There is no inflation or binding here, so every bound field stays null.
        super(context);
    }

    public void setOnLeftVisiable(int visiable) {
        if (left_layout != null) left_layout.setVisibility(visiable);
    }

    public void setOnLeftClickListener(OnClickListener listener) {
        if (left_layout == null || listener == null) {
            return;
        }
        left_layout.setOnClickListener(listener);
    }

    public void setOnRightClickListener(OnClickListener listener) {
        if (right_layout == null || listener == null) {
            return;
        }
        right_layout.setOnClickListener(listener);
    }

    public void setOnRightVisiable(int visiable) {
        if (right_layout != null) right_layout.setVisibility(visiable);
    }

    public void setOnLeftImage(int resId) {
        // A non-positive id, such as the -1 default from init, hides the back icon as INVISIBLE so
        // it still takes space; nothing here makes it visible again.
        if (btn_back != null && resId > 0) {
            btn_back.setImageResource(resId);
        } else if (btn_back != null) {
            btn_back.setVisibility(INVISIBLE);
        }
    }

    public void setOnBackGround(int resId) {
        if (barContainer == null) return;
        // Non-positive ids are ignored, and the current background stays.
        if (resId > 0) {
            barContainer.setBackgroundResource(resId);
        }
    }

    public void setOnPading(int height) {
        // Sets the top padding only and resets left, right and bottom padding to 0.
        if (barContainer != null)
            barContainer.setPadding(0, height, 0, 0);
    }

    public int getBackgroundColorId() {
        return backgroundId;
    }


    public void setOnCenterTitle(String title) {
        // Passing -1 makes the private overload take the string path.
        setOnCenterTitle(title, -1);
    }

    public void setOnCenterTitle(int colorResId, String title) {
        setOnCenterTitleColor(colorResId);
        setOnCenterTitle(title, -1);
    }

    private void setOnCenterTitleColor(int colorResId) {
        // A non-positive id leaves the current colour.
        if (tv_center != null && colorResId > 0) {
            tv_center.setTextColor(getResources().getColor(colorResId));
        }
    }

    /**
     * A positive resId wins over title; a null or empty title clears the text to an empty string.
     */
    private void setOnCenterTitle(String title, int resId) {
        if (tv_center == null) return;
        if (resId > 0) {
            tv_center.setText(resId);
        } else {
            tv_center.setText(TextUtils.isEmpty(title) ? "" : title);
        }
    }


    private void init(Context context, AttributeSet attrs) {
        // Recycled at the end of this method, so no attribute may be read after that.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.GuideBar);

        backgroundId = a.getResourceId(R.styleable.GuideBar_item_background, R.color.white);
        setOnBackGround(backgroundId);
        int type = a.getInt(R.styleable.GuideBar_item_type, 0);
        // Only type 0 fills its view from attributes; the home view gets no content from them.
        if (type == 0) {
            normalView.setVisibility(VISIBLE);
            homeView.setVisibility(GONE);

            int leftImageId = a.getResourceId(R.styleable.GuideBar_item_left_image, -1);
            setOnLeftImage(leftImageId);

            String centerTit = a.getString(R.styleable.GuideBar_item_center_title);
            // The same attribute is read two ways. A resource reference yields a positive id,
            // which is used first; a literal string leaves the id at -1, and the string is used
            // instead.
            int centerTitId = a.getResourceId(R.styleable.GuideBar_item_center_title, -1);
            int centerTitColor = a.getResourceId(R.styleable.GuideBar_item_center_title_color, android.R.color.black);
            setOnCenterTitle(centerTit, centerTitId);
            setOnCenterTitleColor(centerTitColor);

            int rightImageId = a.getResourceId(R.styleable.GuideBar_item_right_image, -1);
            setOnRightImage(rightImageId);
            String rightTit = a.getString(R.styleable.GuideBar_item_right_title);
            int rightTitId = a.getResourceId(R.styleable.GuideBar_item_right_title, -1);
            rightTextColor = a.getResourceId(R.styleable.GuideBar_item_right_title_color, R.color.t0);

            setOnRightText(rightTit, rightTitId);
            setOnRightTitleColor(rightTextColor);
        } else {
            homeView.setVisibility(VISIBLE);
            normalView.setVisibility(GONE);
        }
        a.recycle();
    }

    public void setOnRightImage(int resId) {
        // A positive id shows the icon; otherwise it is GONE and takes no space, unlike the back
        // icon, which is made INVISIBLE.
        if (ivRight != null && resId > 0) {
            ivRight.setImageResource(resId);
            ivRight.setVisibility(VISIBLE);
        } else if (ivRight != null) {
            ivRight.setVisibility(GONE);
        }
    }

    public void setOnRightTitleColor(int colorResId) {
        if (tv_right != null && colorResId > 0) {
            tv_right.setTextColor(getResources().getColor(colorResId));
        }
    }

    private void setOnRightText(String title, int resId) {
        if (tv_right == null) return;
        // Any id other than -1 takes the resource path and is always shown. With -1, a null or
        // empty title hides the text as GONE; for example, no right title in XML gives -1 and
        // null, so the text is hidden.
        if (-1 != resId) {
            tv_right.setText(resId);
            tv_right.setVisibility(VISIBLE);
        } else {
            tv_right.setText(TextUtils.isEmpty(title) ? "" : title);
            tv_right.setVisibility(TextUtils.isEmpty(title) ? GONE : VISIBLE);
        }
    }

    public void setOnRightTextVisable(int visiable) {
        if (tv_right != null) tv_right.setVisibility(visiable);
    }

    public void setOnRightTitle(String title) {
        if (tv_right != null) {

            // Unlike setOnRightText, this shows the view even when the title is empty.
            tv_right.setText(TextUtils.isEmpty(title) ? "" : title);

            tv_right.setVisibility(VISIBLE);

        }
    }

    public void setMessagesListener(OnClickListener listener) {
        if (btnMessage != null) {
            // Null is not filtered here, unlike in the left and right listener setters, so passing
            // null replaces any existing listener.
            btnMessage.setOnClickListener(listener);
        }
    }

    public void setRed(boolean show) {
        if (ivRed != null)
            ivRed.setVisibility(show ? VISIBLE : GONE);
    }

    public void setAddressListener(OnClickListener listener) {
        if (btnAddress != null) {
            btnAddress.setOnClickListener(listener);
        }
    }

    public void setHomeCallListener(OnClickListener listener) {
        if (homeLeft != null) {
            homeLeft.setOnClickListener(listener);
        }
    }

    public void setSearchListener(OnClickListener listener) {
        if (btn_search != null) {
            btn_search.setOnClickListener(listener);
        }
    }

    public void setAddress(String address) {
        if (tvAddress != null) tvAddress.setText(TextUtils.isEmpty(address) ? "" : address);
    }
}
