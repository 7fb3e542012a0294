/*
 * Shows the logged-in user's invite code and lets them spread their invite link. initView reads
 * the user from UserManager once and keeps it, so the label and every share action use that same
 * User. share() opens a ShareDialog whose three choices send user.inviteLink either through
 * ShareWxUtils to the WeChat circle or to a friend, or through the system chooser as a plain-text
 * send intent.
 */
package com.syravan.ai.industry.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.syravan.ai.industry.R;
import com.syravan.ai.industry.UserManager;
import com.syravan.ai.industry.bean.User;
import com.syravan.ai.industry.ui.activity.base.BaseActivity;
import com.syravan.ai.industry.widget.GuideBar;
import com.syravan.ai.industry.widget.dialog.ShareDialog;
import com.syravan.ai.industry.wx.ShareWxUtils;

public class ShareMoneyActivity extends BaseActivity {
    @BindView(R.id.guideBar)
    GuideBar guideBar;
    @BindView(R.id.tv_name)
    TextView tv_name;
    ShareWxUtils shareWxUtils;
    User user;

    public static void show(Activity activity) {
        Intent intent = new Intent();
        intent.setClass(activity, ShareMoneyActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_share_money;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Needs a logged-in user; the reference kept here is what share() later reads inviteLink
        // from.
        user = UserManager.getInstance().getUser();
        shareWxUtils = new ShareWxUtils(this);
        tv_name.setText("我的邀请码：" + user.inviteCode);
    }

    @Override
    protected void initListener() {
        guideBar.setOnLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The right bar button is made invisible, but the listener set below still routes it to
        // share().
        guideBar.setOnRightVisiable(View.INVISIBLE);
        guideBar.setOnRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                share();
            }
        });
    }

    /**
     * Bound to btn_commit by ShareMoneyActivity_ViewBinding, which calls this through a debouncing
     * click listener.
     */
    @OnClick({R.id.btn_commit})
    public void onClickShare() {
        share();
    }

    private void share() {
        new ShareDialog(ShareMoneyActivity.this).showView(new ShareDialog.onClickDialogListener() {
            @Override
            public void onClickWxCircle() {
                // The circle and friend choices differ only in the target constant passed to
                // ShareWxUtils; the second argument is a single space.
                shareWxUtils.share("分享获取积分", " ", user.inviteLink, ShareWxUtils.ShareWXCircle);
            }

            @Override
            public void onClickWxFriend() {
                shareWxUtils.share("分享获取积分", " ", user.inviteLink, ShareWxUtils.ShareWXFriend);
            }

            @Override
            public void onClickMore() {
                // ACTION_SEND with text/plain goes through createChooser so the user can pick any
                // app; the text is a fixed prefix, a space, then the invite link.
                Intent shareIntent = new Intent();
                shareIntent.setAction(Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                shareIntent.putExtra(Intent.EXTRA_TEXT, "分享获去积分 " + user.inviteLink);
                startActivity(Intent.createChooser(shareIntent, "分享"));

            }
        }, true);
    }
}
