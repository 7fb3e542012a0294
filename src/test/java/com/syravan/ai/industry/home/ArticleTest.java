/*
 * Robolectric tests of the article screens: paging the article list, keyword search, reloading on
 * login, the detail WebView's token header and comments, favourites in My Collects, and sharing to
 * WeChat or another app. Extra articles are inserted into backend.Data through
 * HomeCase.backendData before a screen starts, and the seeded articles make up the rest. Lists are
 * RecyclerViews read row by row through shared helpers. An opened article is read back from the
 * KEY_OBJECT extra of the ArticleDetailActivity intent that follows. Tests that need a detail
 * screen use detail(), which starts SchoolActivity and taps row 1.
 */
package com.syravan.ai.industry.home;

import android.app.Application;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.syravan.ai.industry.R;
import com.syravan.ai.industry.UserManager;
import com.syravan.ai.industry.bean.Article;
import com.syravan.ai.industry.bean.Token;
import com.syravan.ai.industry.ui.activity.ArticleDetailActivity;
import com.syravan.ai.industry.ui.activity.HomeActivity;
import com.syravan.ai.industry.ui.activity.LoginActivity;
import com.syravan.ai.industry.ui.activity.MyCollectsActivity;
import com.syravan.ai.industry.ui.activity.SchoolActivity;
import com.syravan.ai.industry.ui.activity.SchoolSearchActivity;
import com.syravan.ai.industry.ui.fragment.FragmentCollectArticleList;
import com.syravan.ai.industry.ui.fragment.home.FragmentHomeFirst;
import com.syravan.ai.industry.ui.fragment.home.FragmentHomeMine;
import com.syravan.ai.industry.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class ArticleTest extends HomeCase {

    private static RecyclerView list(android.app.Activity activity) {
        return activity.findViewById(R.id.my_recycler_view);
    }

    private static String title(RecyclerView list, int position) {
        return text(row(list, position), R.id.tv_title);
    }

    private static Article opened() {
        // Reads the Article that the tapped row handed to ArticleDetailActivity under KEY_OBJECT.
        return (Article) nextIntent(ArticleDetailActivity.class).getSerializableExtra("KEY_OBJECT");
    }

    private static void search(SchoolSearchActivity search, String keyword) {
        EditText box = search.findViewById(R.id.et_content);
        // Sets the keyword, then fires the search IME action on the box, as the keyboard's search
        // key would.
        box.setText(keyword);
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    private static void addArticles(int count) {
        // Titles run from 文章0 to 文章(count-1), so the last one inserted has the highest number;
        // every article shares the same HTML content and goes into "articles".
        for (int i = 0; i < count; i++) {
            JsonObject a = new JsonObject();
            a.addProperty("title", "文章" + i);
            a.addProperty("content", "<p>内容</p>");
            backendData("insert", new Class<?>[]{String.class, JsonObject.class}, "articles", a);
        }
    }

    @Test
    public void articlesPageAndOpen() {
        addArticles(15);
        HomeActivity home = start(HomeActivity.class);
        fragmentView(home, FragmentHomeFirst.class).findViewById(R.id.btn_school).performClick();
        SchoolActivity school = next(SchoolActivity.class);
        RecyclerView list = list(school);
        // Row 0 holds the search button, so 16 rows are that header plus 15 articles, newest
        // first, with 文章14 at row 1. The fling appends the 3 seeded articles, and row 18, the
        // last, is the oldest seeded one.
        waitForRows(list, 16);
        assertEquals("文章14", title(list, 1));
        list.fling(0, 8000);
        waitForRows(list, 19);
        clickRow(list, 18);
        assertEquals("空调不制冷的五个常见原因", opened().title);
    }

    @Test
    public void searchShowsOnlyTheNewKeywordsArticles() {
        SchoolActivity school = start(SchoolActivity.class);
        waitForRows(list(school), 4);
        // Row 0 is the list's header, and its btn_search opens SchoolSearchActivity.
        list(school).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.btn_search).performClick();
        SchoolSearchActivity search = next(SchoolSearchActivity.class);
        RecyclerView list = list(search);
        search(search, "空调");
        waitForRows(list, 1);
        assertEquals("空调不制冷的五个常见原因", title(list, 0));
        search(search, "漏水");
        // The second search must replace the first result rather than append to it; waitFor is
        // needed because the old row stays until the new page arrives.
        waitFor("new result", () -> list.getAdapter().getItemCount() == 1 && "洗衣机漏水怎么排查".equals(title(list, 0)));
        // An empty keyword leaves the last result in place: after settle the list still holds the
        // single 漏水 article.
        search(search, "");
        settle();
        assertEquals(1, list.getAdapter().getItemCount());
        clickRow(list, 0);
        assertEquals("洗衣机漏水怎么排查", opened().title);
    }

    @Test
    public void nextSearchPageKeepsTheSearchedKeyword() {
        addArticles(20);
        SchoolSearchActivity search = start(SchoolSearchActivity.class);
        RecyclerView list = list(search);
        // 文章 matches the 20 added articles, and the first page holds 15 of them.
        search(search, "文章");
        waitForRows(list, 15);
        // Typing 空调 without firing a search must not change the next page's query: the fling loads
        // the other 5 文章 articles, ending with 文章0, the first inserted.
        type(search, R.id.et_content, "空调");
        list.fling(0, 8000);
        waitForRows(list, 20);
        assertEquals("文章0", title(list, 19));
    }

    @Test
    public void loginReloadsTheListsWithoutDoublingThem() {
        SchoolActivity school = start(SchoolActivity.class);
        waitForRows(list(school), 4);
        SchoolSearchActivity search = start(SchoolSearchActivity.class);
        search(search, "空调");
        waitForRows(list(search), 1);
        // Logging in while both lists are open reloads them. The counts stay at 4 and 1, and row 1
        // is still the newest seeded article, so the reload replaced the rows instead of adding a
        // second copy.
        logIn("13800000001");
        settle();
        assertEquals(4, list(school).getAdapter().getItemCount());
        assertEquals("燃气热水器的安全使用", title(list(school), 1));
        assertEquals(1, list(search).getAdapter().getItemCount());
    }

    /**
     * Opens the newest article from the list.
     */
    private ArticleDetailActivity detail() {
        SchoolActivity school = start(SchoolActivity.class);
        waitForRows(list(school), 4);
        // Row 1 is the first article under the search header, which the other tests show is
        // article 3.
        clickRow(list(school), 1);
        return next(ArticleDetailActivity.class);
    }

    private static ShadowWebView web(ArticleDetailActivity detail) {
        return shadowOf((WebView) detail.findViewById(R.id.web_view));
    }

    /**
     * The page has loaded, as the WebView tells its chrome client.
     */
    private static void loaded(ArticleDetailActivity detail) {
        WebView view = detail.findViewById(R.id.web_view);
        // The shadow WebView loads nothing, so the test reports 100% progress to the screen's
        // chrome client itself; the bottom bar must show after that.
        shadowOf(view).getWebChromeClient().onProgressChanged(view, 100);
        assertEquals(View.VISIBLE, detail.findViewById(R.id.bottomView).getVisibility());
    }

    @Test
    public void commentWithTheUsersToken() {
        logIn("13800000002");
        ArticleDetailActivity detail = detail();
        Token token = UserManager.getInstance().getToken();
        // The detail loads SERVER plus pages/articles/3 with an Authorization header of Bearer and
        // the logged-in token.
        assertEquals(SERVER + "pages/articles/3", web(detail).getLastLoadedUrl());
        assertEquals("Bearer " + token.token, web(detail).getLastAdditionalHttpHeaders().get("Authorization"));
        loaded(detail);
        click(detail, R.id.btn_show);
        assertEquals(View.VISIBLE, detail.findViewById(R.id.inputLayout).getVisibility());
        // An empty send only toasts 内容为空. The second send, with text, posts the comment and
        // reloads the page exactly once.
        click(detail, R.id.btn_send);
        assertEquals("内容为空", ShadowToast.getTextOfLatestToast());
        type(detail, R.id.et_input, "很有用");
        click(detail, R.id.btn_send);
        waitForToast("评论成功");
        assertEquals(1, web(detail).getReloadInvocations());
    }

    @Test
    public void commentAsksToLogInAndTheTokenFollows() {
        ArticleDetailActivity detail = detail();
        // With nobody logged in, the header is still sent but empty, and btn_show opens
        // LoginActivity instead of the input. After the login, the same WebView's last load
        // carries the new token.
        assertEquals("", web(detail).getLastAdditionalHttpHeaders().get("Authorization"));
        loaded(detail);
        click(detail, R.id.btn_show);
        assertEquals(View.GONE, detail.findViewById(R.id.inputLayout).getVisibility());
        logIn(next(LoginActivity.class), "13800000002");
        assertEquals("Bearer " + UserManager.getInstance().getToken().token,
                web(detail).getLastAdditionalHttpHeaders().get("Authorization"));
    }

    private static void more(ArticleDetailActivity detail, int item) {
        // Opens the detail's more popup from right_layout, then taps the popup item with the given
        // id.
        click(detail, R.id.right_layout);
        clickInPopup(item);
    }

    @Test
    public void favouriteShowsInMyCollects() {
        logIn("13800000002");
        ArticleDetailActivity detail = detail();
        more(detail, R.id.btn_collect);
        waitForToast("收藏成功");
        // A second collect of the same article is refused with 已经收藏过了, so My Collects lists it
        // only once.
        more(detail, R.id.btn_collect);
        waitForToast("已经收藏过了");

        HomeActivity home = start(HomeActivity.class);
        tab(home, R.id.iv_tab_mine);
        fragmentView(home, FragmentHomeMine.class).findViewById(R.id.btn_heart).performClick();
        MyCollectsActivity collects = next(MyCollectsActivity.class);
        // The first tab of the collects screen is the article tab; its list must hold article 3
        // and open it with that id.
        assertEquals("收藏文章", ((TextView) ((android.view.ViewGroup) collects.findViewById(R.id.tab_layout)).getChildAt(0)).getText().toString());
        RecyclerView list = fragmentView(collects, FragmentCollectArticleList.class).findViewById(R.id.my_recycler_view);
        waitForRows(list, 1);
        assertEquals("燃气热水器的安全使用", title(list, 0));
        clickRow(list, 0);
        assertEquals(3, opened().id);
    }

    @Test
    public void shareToWeChatOrAnotherAppAndTheSdksRefusal() {
        ArticleDetailActivity detail = detail();
        Application app = RuntimeEnvironment.getApplication();
        more(detail, R.id.btn_report);
        clickInDialog(R.id.btn_wx);
        // The SDK hands the request to WeChat's own activity.
        Intent toWeChat = nextIntent();
        assertEquals("com.tencent.mm", toWeChat.getComponent().getPackageName());
        // Rebuilds the WeChat SDK's request from the intent extras, to check the title, the
        // article URL and that btn_wx chose the chat scene.
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.fromBundle(toWeChat.getExtras());
        assertEquals("燃气热水器的安全使用", req.message.title);
        assertEquals(SERVER + "pages/articles/3", ((WXWebpageObject) req.message.mediaObject).webpageUrl);
        assertEquals(SendMessageToWX.Req.WXSceneSession, req.scene);

        // WeChat answers to <package>.wxapi.WXEntryActivity.
        SendMessageToWX.Resp resp = new SendMessageToWX.Resp();
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        // The reply carries the request's transaction and goes to WXEntryActivity; the 操作成功 toast
        // shows that the reply was handled.
        resp.transaction = req.transaction;
        answerAsWeChat(resp, WXEntryActivity.class);
        waitForToast("操作成功");

        more(detail, R.id.btn_report);
        clickInDialog(R.id.btn_more);
        // btn_more uses Android's chooser, wrapping an intent whose text is the title, a space and
        // then the article URL.
        Intent chooser = nextIntent();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent sent = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("燃气热水器的安全使用 " + SERVER + "pages/articles/3", sent.getStringExtra(Intent.EXTRA_TEXT));

        // Without WeChat on the device Android finds no activity for the request, and the SDK refuses.
        shadowOf(app).checkActivities(true);
        more(detail, R.id.btn_report);
        clickInDialog(R.id.btn_pyq);
        waitForToast("微信分享失败");
    }
}
