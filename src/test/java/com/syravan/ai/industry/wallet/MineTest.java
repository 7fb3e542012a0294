/*
 * Robolectric tests of the Mine tab in HomeActivity and the screens it opens: invite codes,
 * sharing, daily sign-in, and where each entry leads for a guest, for a user without a shop and
 * for a shop owner. The helpers open the tab, find the tab fragment's view, click inside it and
 * then idle, and find the dialog of a given type that is showing. Scores and labels are read from
 * the tab after each action, to check that it updates while staying open.
 */
package com.syravan.ai.industry.wallet;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.syravan.ai.industry.AppTestCase;
import com.syravan.ai.industry.R;
import com.syravan.ai.industry.ui.activity.HomeActivity;
import com.syravan.ai.industry.ui.activity.InviteCodeActivity;
import com.syravan.ai.industry.ui.activity.LoginActivity;
import com.syravan.ai.industry.ui.activity.MyCollectsActivity;
import com.syravan.ai.industry.ui.activity.MyReleaseActivity;
import com.syravan.ai.industry.ui.activity.MyShopActivity;
import com.syravan.ai.industry.ui.activity.PersonalActivity;
import com.syravan.ai.industry.ui.activity.ReceivedOrdersActivity;
import com.syravan.ai.industry.ui.activity.ShareMoneyActivity;
import com.syravan.ai.industry.ui.activity.UpdateShopActivity;
import com.syravan.ai.industry.ui.activity.WalletActivity;
import com.syravan.ai.industry.ui.activity.WebViewActivity;
import com.syravan.ai.industry.ui.fragment.home.FragmentHomeMine;
import com.syravan.ai.industry.widget.dialog.InviteCodeDialog;
import com.syravan.ai.industry.widget.dialog.ShareDialog;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MineTest extends AppTestCase {

    /**
     * HomeActivity on its Mine tab.
     */
    private HomeActivity mineTab() {
        HomeActivity home = start(HomeActivity.class);
        click(home, R.id.btn_mine);
        return home;
    }

    /**
     * The Mine tab's view inside HomeActivity.
     */
    private static View mine(HomeActivity home) {
        return fragmentView(home, FragmentHomeMine.class);
    }

    /**
     * Runs idle after the click, so whatever the click posted has happened before the caller
     * checks anything.
     */
    private static void clickInMine(HomeActivity home, int id) {
        mine(home).findViewById(id).performClick();
        idle();
    }

    /**
     * The dialog of the type that shows now.
     */
    private static Dialog shown(Class<? extends Dialog> type) {
        // Returns the first shown dialog of that type that is still showing, or null when there is
        // none. Callers wait for a non-null result before using it.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) if (type.isInstance(dialog) && dialog.isShowing()) return dialog;
        return null;
    }

    @Test
    public void inviteCodeCreditsTheRewardAndHidesTheEntry() {
        logIn("13800000002");
        final HomeActivity home = mineTab();
        // User 13800000002 starts at a score of 10.0. The valid code adds 10, giving 20.0.
        waitFor("score", () -> "10.0".equals(text(mine(home), R.id.tv_score)));
        assertEquals(View.VISIBLE, mine(home).findViewById(R.id.btn_invitecode).getVisibility());
        clickInMine(home, R.id.btn_invitecode);
        InviteCodeActivity invite = next(InviteCodeActivity.class);
        type(invite, R.id.et_code, "ZHANG1");
        click(invite, R.id.btn_commit);
        waitFor("invite dialog", () -> shown(InviteCodeDialog.class) != null);
        shown(InviteCodeDialog.class).findViewById(R.id.btn_sure).performClick();
        // Confirming the reward dialog closes the invite screen. The Mine tab, still open, hides
        // the entry and shows the new score.
        assertTrue(invite.isFinishing());
        assertEquals(View.GONE, mine(home).findViewById(R.id.btn_invitecode).getVisibility());
        assertEquals("20.0", text(mine(home), R.id.tv_score));
    }

    @Test
    public void inviteCodeRefusesAnEmptyOrWrongCode() {
        logIn("13800000002");
        InviteCodeActivity invite = start(InviteCodeActivity.class);
        // An empty code is refused before a wrong one is sent, and neither closes the screen.
        click(invite, R.id.btn_commit);
        waitForToast("请输入邀请码");
        type(invite, R.id.et_code, "NOSUCH");
        click(invite, R.id.btn_commit);
        waitForToast("邀请码不存在");
        assertFalse(invite.isFinishing());
    }

    @Test
    public void shareShowsTheCodeAndSharesTheLink() {
        logIn("13800000001");
        ShareMoneyActivity share = start(ShareMoneyActivity.class);
        assertEquals("我的邀请码：ZHANG1", text(share, R.id.tv_name));
        click(share, R.id.btn_commit);
        shown(ShareDialog.class).findViewById(R.id.btn_more).performClick();
        Intent chooser = nextIntent();
        // The chooser wraps the actual share intent under EXTRA_INTENT; its text must end with the
        // invite link carrying the user's code.
        Intent sent = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT).endsWith("pages/useapp?invite_code=ZHANG1"));
        // No WeChat app is installed, so Android finds no activity for the SDK's request, and the SDK refuses.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        click(share, R.id.btn_commit);
        shown(ShareDialog.class).findViewById(R.id.btn_wx).performClick();
        waitForToast("微信分享失败");
    }

    @Test
    public void signInRaisesTheScoreOnceADay() {
        logIn("13800000001");
        final HomeActivity home = mineTab();
        // User 13800000001 starts at 40.0. Signing in adds 5, giving 45.0. A second sign-in on the
        // same day is refused and leaves the score unchanged.
        waitFor("score", () -> "40.0".equals(text(mine(home), R.id.tv_score)));
        clickInMine(home, R.id.btn_sign);
        waitForToast("签到成功");
        waitFor("new score", () -> "45.0".equals(text(mine(home), R.id.tv_score)));
        clickInMine(home, R.id.btn_sign);
        waitForToast("今天已经签到过了");
        assertEquals("45.0", text(mine(home), R.id.tv_score));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void mineEntriesOpenTheirScreensOrLogin() {
        HomeActivity home = mineTab();
        // With no one logged in, each of these eight entries leads to LoginActivity.
        for (int id : new int[]{R.id.btn_info, R.id.iv_avatar, R.id.btn_wallet, R.id.btn_heart, R.id.btn_release,
                R.id.btn_my_order, R.id.btn_share, R.id.btn_sign}) {
            clickInMine(home, id);
            next(LoginActivity.class);
        }
        // These three entries open WebViewActivity even for a guest.
        for (int id : new int[]{R.id.btn_advertise, R.id.btn_add, R.id.btn_book}) {
            clickInMine(home, id);
            next(WebViewActivity.class);
        }
        clickInMine(home, R.id.btn_wallet);
        // Logs in through the login screen that the wallet entry opened, and the Mine tab then
        // acts for that user.
        logIn(next(LoginActivity.class), "13800000002");
        // ids and screens are paired by index, so both arrays must keep the same length and order.
        int[] ids = {R.id.btn_info, R.id.btn_wallet, R.id.btn_heart, R.id.btn_release, R.id.btn_my_order,
                R.id.btn_share, R.id.btn_invitecode, R.id.btn_myshop};
        Class<?>[] screens = {PersonalActivity.class, WalletActivity.class, MyCollectsActivity.class,
                MyReleaseActivity.class, ReceivedOrdersActivity.class, ShareMoneyActivity.class,
                InviteCodeActivity.class, UpdateShopActivity.class};
        for (int i = 0; i < ids.length; i++) {
            clickInMine(home, ids[i]);
            next((Class<? extends Activity>) screens[i]);
        }
        // User 13800000002 has no shop, so the entry reads as an upgrade and opens
        // UpdateShopActivity. After switching to the shop owner, the label changes and the entry
        // opens MyShopActivity instead.
        assertEquals("升级店铺", text(mine(home), R.id.tv_shop));
        logIn("13800000001");
        assertEquals("我的店铺", text(mine(home), R.id.tv_shop));
        clickInMine(home, R.id.btn_myshop);
        next(MyShopActivity.class);
    }
}
