/*
 * Robolectric tests of the home screen and the screens reached from it. They cover the bottom tabs
 * with their login and VIP checks, the banner and its dots, the service call, the grid tiles,
 * messages, the three-tab search, server-hosted web pages, the factory form, and restoring home
 * and search after recreation. Each test taps views found by id inside a fragment's view, then
 * checks the next started intent, the latest dialog or toast, or the rows of a RecyclerView. Some
 * tests first change backend.Data to reach states the seed lacks, such as an empty service phone
 * or a second page of messages. waitFor polls wherever a result comes from the server.
 */
package com.syravan.ai.industry.home;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.stx.xhb.xbanner.XBanner;
import com.syravan.ai.industry.CacheManager;
import com.syravan.ai.industry.R;
import com.syravan.ai.industry.bean.Phone;
import com.syravan.ai.industry.ui.activity.FactoryActivity;
import com.syravan.ai.industry.ui.activity.HomeActivity;
import com.syravan.ai.industry.ui.activity.HomeSearchActivity;
import com.syravan.ai.industry.ui.activity.LoginActivity;
import com.syravan.ai.industry.ui.activity.MessageListActivity;
import com.syravan.ai.industry.ui.activity.OrderDetailActivity;
import com.syravan.ai.industry.ui.activity.ReleaseActivity;
import com.syravan.ai.industry.ui.activity.SchoolActivity;
import com.syravan.ai.industry.ui.activity.ShareMoneyActivity;
import com.syravan.ai.industry.ui.activity.ShopsActivity;
import com.syravan.ai.industry.ui.activity.UpdateShopActivity;
import com.syravan.ai.industry.ui.activity.WalletActivity;
import com.syravan.ai.industry.ui.activity.WebViewActivity;
import com.syravan.ai.industry.ui.fragment.FragmentHome;
import com.syravan.ai.industry.ui.fragment.FragmentSearchArticleList;
import com.syravan.ai.industry.ui.fragment.FragmentSearchOrderList;
import com.syravan.ai.industry.ui.fragment.FragmentSearchShopList;
import com.syravan.ai.industry.ui.fragment.home.FragmentHomeFirst;
import com.syravan.ai.industry.ui.fragment.home.FragmentHomeMine;
import com.syravan.ai.industry.ui.fragment.home.FragmentHomeOrder;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class HomeTest extends HomeCase {

    private static void tapIn(HomeActivity home, Class<?> fragment, int id) {
        // Taps a view inside the given fragment's view, then calls idle, so that a dialog or
        // started intent from the click is there before the next check.
        fragmentView(home, fragment).findViewById(id).performClick();
        idle();
    }

    private static void sure(String title) {
        // Checks the dialog's title, then confirms it with btn_sure.
        assertEquals(title, textInDialog(R.id.tv_title));
        clickInDialog(R.id.btn_sure);
    }

    /**
     * Whether the tab's label has the selected colour.
     */
    private static boolean lit(HomeActivity home, int id) {
        // Compares against the colour resource tab_text_color_n; the tab test expects it on the
        // home label at start and on the receive label once that tab is chosen.
        return ((TextView) home.findViewById(id)).getCurrentTextColor() == home.getResources().getColor(R.color.tab_text_color_n);
    }

    @Test
    public void tabsSwitchForAGradedShop() {
        // Account 13800000001 may open the receive tab, which shows the orders fragment and hides
        // the home fragment.
        logIn("13800000001");
        HomeActivity home = start(HomeActivity.class);
        assertTrue(lit(home, R.id.tv_tab_home));
        tab(home, R.id.iv_tab_receive);
        assertEquals(View.VISIBLE, fragmentView(home, FragmentHomeOrder.class).getVisibility());
        assertEquals(View.GONE, fragmentView(home, FragmentHomeFirst.class).getVisibility());
        assertTrue(home.findViewById(R.id.iv_tab_receive).isSelected());
        assertTrue(lit(home, R.id.tv_tab_receive));
        assertFalse(lit(home, R.id.tv_tab_home));
        // The release tab opens ReleaseActivity instead of switching pages; choosing mine after it
        // still turns the receive label off.
        tab(home, R.id.iv_tab_release);
        nextIntent(ReleaseActivity.class);
        tab(home, R.id.iv_tab_mine);
        assertEquals(View.VISIBLE, fragmentView(home, FragmentHomeMine.class).getVisibility());
        assertFalse(lit(home, R.id.tv_tab_receive));
        tab(home, R.id.iv_tab_home);
        assertEquals(View.VISIBLE, fragmentView(home, FragmentHomeFirst.class).getVisibility());
    }

    @Test
    public void tabsAskForLoginOrAnUpgrade() {
        // Without a login, the release tab goes straight to LoginActivity, but the receive tab
        // asks in a dialog first. After logging in as 13800000002 the dialog offers the VIP
        // upgrade instead, and the orders page stays hidden.
        HomeActivity home = start(HomeActivity.class);
        tab(home, R.id.iv_tab_release);
        nextIntent(LoginActivity.class);
        tab(home, R.id.iv_tab_receive);
        sure("当前未登陆，是否去登陆？");
        logIn(next(LoginActivity.class), "13800000002");
        tab(home, R.id.iv_tab_receive);
        sure("没有权限查看接单列表，是否升级VIP？");
        nextIntent(UpdateShopActivity.class);
        assertEquals(View.GONE, fragmentView(home, FragmentHomeOrder.class).getVisibility());
    }

    @Test
    public void bannerTapsAndDots() {
        HomeActivity home = start(HomeActivity.class);
        final XBanner banner = (XBanner) fragmentView(home, FragmentHomeFirst.class).findViewById(R.id.xbanner);
        // The banner is filled from the server, so the test waits for two real items before
        // reading the dot row, which has one ImageView per item.
        waitFor("banner", () -> banner.getRealCount() == 2);
        LinearLayout dots = fragmentView(home, FragmentHomeFirst.class).findViewById(R.id.indicator);
        assertEquals(2, dots.getChildCount());
        assertDots(dots, R.drawable.shape_selectedl, R.drawable.shape_noraml);
        // Takes the XBanner's first child as its ViewPager; moving that pager to page 1 must move
        // the selected dot.
        ViewPager pager = (ViewPager) banner.getChildAt(0);
        pager.setCurrentItem(1);
        idle();
        assertDots(dots, R.drawable.shape_noraml, R.drawable.shape_selectedl);

        // Page 1 links to the ads web page and page 0 to order 1 through KEY_INT; the default of 0
        // makes a missing extra fail the check.
        pager.getChildAt(1).performClick();
        Intent web = nextIntent(WebViewActivity.class);
        assertEquals(SERVER + "pages/ads", web.getStringExtra("KEY_URL"));
        assertEquals("广告合作", web.getStringExtra("KEY_TITLE"));
        pager.setCurrentItem(0);
        idle();
        assertDots(dots, R.drawable.shape_selectedl, R.drawable.shape_noraml);
        pager.getChildAt(0).performClick();
        assertEquals(1, nextIntent(OrderDetailActivity.class).getIntExtra("KEY_INT", 0));
    }

    private static void assertDots(LinearLayout dots, int... drawables) {
        // Checks each dot by the resource its drawable was created from, in dot order; any dots
        // beyond the expected list are not checked.
        for (int i = 0; i < drawables.length; i++) {
            Drawable dot = ((ImageView) dots.getChildAt(i)).getDrawable();
            assertEquals("dot " + i, drawables[i], shadowOf(dot).getCreatedFromResId());
        }
    }

    @Test
    public void callCustomerService() {
        HomeActivity home = start(HomeActivity.class);
        // The tap uses the phone cached from the server, so the test waits for the cache first.
        // Confirming the dialog starts ACTION_CALL with a tel: URI of that number.
        waitForPhone("400-800-8086");
        tapIn(home, FragmentHomeFirst.class, R.id.home_left);
        sure("确定拨打电话联系客服？");
        Intent call = nextIntent();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:400-800-8086", call.getDataString());
    }

    @Test
    public void callWithoutAPhoneSaysSo() {
        ((JsonObject) backendField("sys")).getAsJsonObject("phone").addProperty("phone", "");
        // With the server's phone emptied, the tap only toasts 暂无客服电话.
        HomeActivity home = start(HomeActivity.class);
        waitForPhone("");
        tapIn(home, FragmentHomeFirst.class, R.id.home_left);
        assertEquals("暂无客服电话", ShadowToast.getTextOfLatestToast());
        // This passes when there is no dialog at all or when the latest one is no longer showing.
        assertFalse(ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
    }

    /**
     * Waits until the server's phone is in the app's cache.
     */
    private static void waitForPhone(final String phone) {
        waitFor("phone " + phone, () -> {
            // Each poll reads SYSTEM_PHONE from the app cache. Null means nothing is cached yet,
            // and an equal phone, the empty one included, ends the wait.
            Phone cached = (Phone) CacheManager.getInstance().getCache().getAsObject("SYSTEM_PHONE");
            return cached != null && phone.equals(cached.phone);
        });
    }

    @Test
    public void tilesOpenTheirScreensOrPointToTheTabs() {
        HomeActivity home = start(HomeActivity.class);
        tapIn(home, FragmentHomeFirst.class, R.id.btn_area);
        Intent web = nextIntent(WebViewActivity.class);
        assertEquals(SERVER + "pages/join", web.getStringExtra("KEY_URL"));
        assertEquals("区域代理", web.getStringExtra("KEY_TITLE"));
        // Without a login, share and factory go to LoginActivity while school and shop open their
        // screens; tiles and screens are matched by index.
        int[] tiles = {R.id.btn_share, R.id.btn_school, R.id.btn_factory, R.id.btn_shop};
        Class<?>[] screens = {LoginActivity.class, SchoolActivity.class, LoginActivity.class, ShopsActivity.class};
        for (int i = 0; i < tiles.length; i++) {
            tapIn(home, FragmentHomeFirst.class, tiles[i]);
            nextIntent(screens[i]);
        }
        int[] buttons = {R.id.btn_shuidian, R.id.btn_buxian, R.id.btn_anzhuang, R.id.btn_gongcheng, R.id.btn_kongtiao,
                R.id.btn_mada, R.id.btn_jixiesheji, R.id.btn_hanjie, R.id.btn_shukong, R.id.btn_jiadian, R.id.btn_ershou,
                R.id.btn_zhaopin};
        // Each service tile only toasts a pointer to the bottom tabs. The toasts are reset before
        // each tile so that tile's own toast is checked, not the one before it.
        for (int button : buttons) {
            ShadowToast.reset();
            tapIn(home, FragmentHomeFirst.class, button);
            assertEquals("接发单请点击下方按钮", ShadowToast.getTextOfLatestToast());
        }
        // Once logged in, the share tile opens ShareMoneyActivity instead of the login screen.
        logIn("13800000001");
        tapIn(home, FragmentHomeFirst.class, R.id.btn_share);
        nextIntent(ShareMoneyActivity.class);
    }

    @Test
    public void messagesPageAndOpenTheirOrderOrWallet() {
        // Adds 16 messages through backend.Data.message, all with the leading arguments 2, "money"
        // and 0 and a body that differs by i.
        for (int i = 0; i < 16; i++) {
            backendData("message", new Class<?>[]{int.class, String.class, int.class, String.class, String.class},
                    2, "money", 0, "提现申请已提交", "你申请提现" + i + "元");
        }
        HomeActivity home = start(HomeActivity.class);
        // Before login the messages tile opens LoginActivity; after logIn completes that screen,
        // the second tap opens the list.
        tapIn(home, FragmentHomeFirst.class, R.id.btn_message);
        logIn(next(LoginActivity.class), "13800000002");
        tapIn(home, FragmentHomeFirst.class, R.id.btn_message);
        MessageListActivity messages = next(MessageListActivity.class);
        RecyclerView list = messages.findViewById(R.id.my_recycler_view);
        // The first page has 15 rows and the fling brings 17 in all. Row 16, the last, opens order
        // 2 through KEY_INT, and row 0 opens WalletActivity.
        waitForRows(list, 15);
        list.fling(0, 8000);
        waitForRows(list, 17);
        clickRow(list, 16);
        assertEquals(2, nextIntent(OrderDetailActivity.class).getIntExtra("KEY_INT", 0));
        clickRow(list, 0);
        nextIntent(WalletActivity.class);
    }

    @Test
    public void noMessagesSaysSo() {
        logIn("13800000001");
        // Account 13800000001 has no messages, so the list screen only toasts 暂无消息.
        start(MessageListActivity.class);
        waitForToast("暂无消息");
    }

    @Test
    public void searchArticlesShopsAndOrders() {
        logIn("13800000001");
        HomeActivity home = start(HomeActivity.class);
        tapIn(home, FragmentHomeFirst.class, R.id.btn_search);
        HomeSearchActivity search = next(HomeSearchActivity.class);
        LinearLayout tabs = search.findViewById(R.id.tab_layout);
        assertEquals("维修订单", ((TextView) tabs.getChildAt(2)).getText().toString());
        // Typing shows btn_del, and right_layout runs the search.
        type(search, R.id.et_content, "空调");
        assertEquals(View.VISIBLE, search.findViewById(R.id.btn_del).getVisibility());
        click(search, R.id.right_layout);
        Class<?>[] fragments = {FragmentSearchArticleList.class, FragmentSearchShopList.class, FragmentSearchOrderList.class};
        String[] titles = {"空调不制冷的五个常见原因", "张师傅家电维修", "空调不制冷"};
        int[] textIds = {R.id.tv_title, R.id.tv_name, R.id.tv_title};
        for (int i = 0; i < fragments.length; i++) {
            // The tabs are tab_layout's children in the order of fragments. Clicking one must
            // select it, show its fragment, and list a first match whose text sits in the view
            // with the matching id.
            tabs.getChildAt(i).performClick();
            idle();
            assertTrue(tabs.getChildAt(i).isSelected());
            View view = fragmentView(search, fragments[i]);
            assertEquals(View.VISIBLE, view.getVisibility());
            RecyclerView list = view.findViewById(R.id.my_recycler_view);
            waitForRows(list, 1);
            assertFirstRow(list, textIds[i], titles[i]);
        }

        // Clearing the box and searching again empties every list: each fragment shows noneView,
        // and its adapter has no items.
        click(search, R.id.btn_del);
        assertEquals("", text(search, R.id.et_content));
        click(search, R.id.right_layout);
        for (Class<?> fragment : fragments) {
            final View view = fragmentView(search, fragment);
            waitFor("empty state", () -> view.findViewById(R.id.noneView).getVisibility() == View.VISIBLE);
            assertEquals(0, ((RecyclerView) view.findViewById(R.id.my_recycler_view)).getAdapter().getItemCount());
        }
    }

    /**
     * Recreated after another tab was chosen, the search screen holds one page per tab and shows only the first.
     */
    @Test
    public void recreatedSearchShowsOnePage() {
        // Hands the started search screen and its 3 tabs to the shared recreation check.
        assertOnePageAfterRecreation(start(HomeSearchActivity.class), 3);
    }

    /**
     * The home tabs restored on recreation, before the screen puts a new home in their place, are its three pages.
     */
    @Test
    public void recreatedHomeHoldsItsThreePages() {
        // Sets up one home screen, saves its state into a bundle and destroys it, then creates a
        // second screen from that bundle.
        ActivityController<HomeActivity> first = Robolectric.buildActivity(HomeActivity.class).setup();
        Bundle saved = new Bundle();
        first.saveInstanceState(saved).pause().stop().destroy();
        ActivityController<HomeActivity> again = Robolectric.buildActivity(HomeActivity.class).create(saved);
        final List<Integer> pages = new ArrayList<>();
        // Registered after create and before start, the callback records, for each FragmentHome
        // reaching onActivityCreated, how many child fragments it holds then. false limits it to
        // this manager's own fragments.
        again.get().getSupportFragmentManager().registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks() {
            @Override
            public void onFragmentActivityCreated(FragmentManager fm, Fragment f, Bundle state) {
                if (f instanceof FragmentHome) pages.add(f.getChildFragmentManager().getFragments().size());
            }
        }, false);
        try {
            again.start().restoreInstanceState(saved).postCreate(saved).resume().visible();
            idle();
            // Two FragmentHome instances must be seen, and each must hold 3 child pages at that
            // point.
            assertEquals(Arrays.asList(3, 3), pages);
        } finally {
            // Tearing down in finally also ends the second screen when an assertion fails.
            again.pause().stop().destroy();
        }
    }

    private static void assertFirstRow(RecyclerView list, int id, String text) {
        // Compares the text of the view with this id in row 0.
        assertEquals(text, text(row(list, 0), id));
    }

    @Test
    public void webPagesComeFromTheServer() {
        LoginActivity login = start(LoginActivity.class);
        // The login screen's agreement link opens pages/privacy. The three mine-tab buttons open
        // ads, join and useapp, matched by index with their titles.
        click(login, R.id.btn_user_agreement);
        assertPage(next(WebViewActivity.class), "pages/privacy", "用户协议");
        HomeActivity home = start(HomeActivity.class);
        tab(home, R.id.iv_tab_mine);
        int[] buttons = {R.id.btn_advertise, R.id.btn_add, R.id.btn_book};
        String[] pages = {"pages/ads", "pages/join", "pages/useapp"};
        String[] titles = {"广告合作", "加盟合作", "使用说明"};
        for (int i = 0; i < buttons.length; i++) {
            tapIn(home, FragmentHomeMine.class, buttons[i]);
            assertPage(next(WebViewActivity.class), pages[i], titles[i]);
        }
    }

    private static void assertPage(WebViewActivity page, String path, String title) {
        // A page passes when its title bar shows the title and its WebView last loaded SERVER plus
        // the path.
        assertEquals(title, text(page, R.id.tv_center));
        assertEquals(SERVER + path, shadowOf((android.webkit.WebView) page.findViewById(R.id.web_view)).getLastLoadedUrl());
    }

    @Test
    public void factoryShowsItsPageAndTakesAnApplication() {
        logIn("13800000001");
        HomeActivity home = start(HomeActivity.class);
        tapIn(home, FragmentHomeFirst.class, R.id.btn_factory);
        final FactoryActivity factory = next(FactoryActivity.class);
        // The factory page arrives as HTML through loadDataWithBaseURL, not as a URL, so the test
        // waits for that call and then checks its data for the welcome text.
        waitFor("factory page", () -> shadowOf((android.webkit.WebView) factory.findViewById(R.id.web_view)).getLastLoadDataWithBaseURL() != null);
        assertTrue(shadowOf((android.webkit.WebView) factory.findViewById(R.id.web_view)).getLastLoadDataWithBaseURL().data
                .contains("欢迎设备厂家入驻"));
        assertEquals("厂家合作", text(factory, R.id.tv_center));
        type(factory, R.id.et_name, "杭州制冷设备厂");
        type(factory, R.id.et_address, "杭州市余杭区");
        type(factory, R.id.et_contract, "陈经理");
        type(factory, R.id.et_phone, "13900000009");
        // A valid form posts the application, toasts 提交成功 and finishes the screen.
        click(factory, R.id.btn_commit);
        waitForToast("提交成功");
        assertTrue(factory.isFinishing());
    }

    @Test
    public void factoryChecksTheFormFirst() {
        FactoryActivity factory = start(FactoryActivity.class);
        int[] fields = {R.id.et_name, R.id.et_address, R.id.et_contract, R.id.et_phone};
        String[] values = {"杭州制冷设备厂", "杭州市余杭区", "陈经理", "12345"};
        String[] toasts = {"请输入工厂名字", "请输入工厂地址", "请输入联系人", "请输入联系人手机", "请输入合法手机号"};
        // There are five submits. Each of the first four toasts the message for the first empty
        // field, then the loop fills that field. The fifth, with phone 12345, toasts the
        // invalid-phone message, so the screen never finishes.
        for (int i = 0; i < toasts.length; i++) {
            click(factory, R.id.btn_commit);
            assertEquals(toasts[i], ShadowToast.getTextOfLatestToast());
            if (i < fields.length) type(factory, fields[i], values[i]);
        }
        assertFalse(factory.isFinishing());
    }

    @Test
    public void leavingTheFactoryPageBeforeItLoadsIsQuiet() {
        // Destroys the screen right after create, before its page can arrive. settle then runs the
        // queued work, and the test fails only if that work throws.
        Robolectric.buildActivity(FactoryActivity.class).create().destroy();
        settle();
    }
}
