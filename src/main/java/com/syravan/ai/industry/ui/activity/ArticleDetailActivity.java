/*
 * Shows an Article's url in a ProgressWebView, sending the user's token as an Authorization
 * header, and lets the user collect, share or comment on it. show() puts the Article under
 * "KEY_OBJECT". initView registers with EventBus, reads the Article back and loads it, and
 * onDestroy unregisters. The comment box is a small state machine: showInput slides bottomView in
 * and swaps btnShow for inputLayout. onHiddenInputLayout slides it out and restores that state
 * when the animation ends. A successful comment closes the box and reloads the page. Login and
 * logout events reload the page with a rebuilt header.
 */
package com.syravan.ai.industry.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.syravan.ai.industry.R;
import com.syravan.ai.industry.UserManager;
import com.syravan.ai.industry.bean.Article;
import com.syravan.ai.industry.bean.BaseEvent;
import com.syravan.ai.industry.bean.Token;
import com.syravan.ai.industry.model.ArticleModelImpl;
import com.syravan.ai.industry.model.UserModelImpl;
import com.syravan.ai.industry.model.onBaseResultListener;
import com.syravan.ai.industry.ui.activity.base.BaseActivity;
import com.syravan.ai.industry.utils.DeviceUtils;
import com.syravan.ai.industry.utils.EventUtils;
import com.syravan.ai.industry.utils.ToastMaster;
import com.syravan.ai.industry.widget.GuideBar;
import com.syravan.ai.industry.widget.MorePopwindow;
import com.syravan.ai.industry.widget.ProgressWebView;
import com.syravan.ai.industry.widget.dialog.ShareDialog;
import com.syravan.ai.industry.wx.ShareWxUtils;
import com.stx.xhb.xbanner.XBannerUtils;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 文章详情
 */
public class ArticleDetailActivity extends BaseActivity {

    /**
     * The Article travels as an extra under "KEY_OBJECT" and is read back with
     * getSerializableExtra in initView.
     */
    public static void show(Activity activity, Article item){
        Intent intent = new Intent();
        intent.setClass(activity, ArticleDetailActivity.class);
        intent.putExtra("KEY_OBJECT", item);
        activity.startActivity(intent);
    }

    @BindView(R.id.guideBar)
    GuideBar guideBar;
    @BindView(R.id.web_view)
    ProgressWebView webView;
    @BindView(R.id.bottomView) View bottomView;
    @BindView(R.id.maskLayout) View maskLayout;
    @BindView(R.id.btn_show) View btnShow;
    @BindView(R.id.inputLayout) View inputLayout;
    @BindView(R.id.et_input) EditText etInput;
    /**
     * Passed to setBuiltInZoomControls. false hides the on-screen zoom buttons, while
     * setSupportZoom(true) still lets the user zoom.
     */
    protected boolean isShowZoomControls = false;

    private Article item;

    UserModelImpl model;
    ArticleModelImpl articleModel;

    @Override
    protected int getContentView() {
        return R.layout.activity_article_detail;
    }

    @Override
    protected void initView(Bundle bundle) {
        EventBus.getDefault().register(this);
        // A missing extra makes item null, and the item.url read on the next line then throws
        // NullPointerException.
        item = (Article) getIntent().getSerializableExtra("KEY_OBJECT");
        loadUrl(item.url);
    }

    @Override
    protected void initData() {
        model = new UserModelImpl();
        articleModel = new ArticleModelImpl();
    }

    @Override
    protected void initListener() {
        guideBar.setOnLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        guideBar.setOnRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onClickMore();
            }
        });
        webView.setLoadedListener(new ProgressWebView.onLoadedListener() {
            @Override
            public void onLoaded() {
                // The bottom bar appears only after the page has loaded. The null check covers a
                // callback arriving after unbind has cleared the field.
                if(bottomView != null) bottomView.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * 更多
     */
    private void onClickMore(){
        MorePopwindow popwindow = new MorePopwindow();
        // The popup's second entry reports through onClickReport, which here starts sharing. Its
        // width is 125dp converted to pixels, and it is placed at the guide bar's bottom
        // coordinate.
        popwindow.showOwner(ArticleDetailActivity.this, "收藏", "分享", new MorePopwindow.onClickMorePopWindowListener() {
            @Override
            public void onClickCollect() {
                collectArticle();
            }

            @Override
            public void onClickReport() {
                share();
            }
        }, XBannerUtils.dp2px(this, 125.0F), guideBar.getBottom());
    }

    /**
     * 收藏文章
     */
    private void collectArticle(){
        // The outcome is only shown as a toast; the screen keeps no collected state.
        articleModel.collectArticle(item.id, new onBaseResultListener<Boolean>() {
            @Override
            public void onSuccess(Boolean data) {
                ToastMaster.show(ArticleDetailActivity.this, "收藏成功");
            }

            @Override
            public void onError(int code, String error) {
                ToastMaster.show(ArticleDetailActivity.this, code, error);
            }
        });
    }

    /**
     * 分享
     */
    private void share() {
        ShareDialog shareDialog = new ShareDialog(this);
        shareDialog.showView(new ShareDialog.onClickDialogListener() {
            @Override
            public void onClickWxCircle() {
                ShareWxUtils shareWxUtils = new ShareWxUtils(ArticleDetailActivity.this);
                // A single space is passed as the share description, and the title and url come
                // from the Article.
                shareWxUtils.share(item.title, " ", item.url, ShareWxUtils.ShareWXCircle);
            }

            @Override
            public void onClickWxFriend() {
                ShareWxUtils shareWxUtils = new ShareWxUtils(ArticleDetailActivity.this);
                shareWxUtils.share(item.title, " ", item.url, ShareWxUtils.ShareWXFriend);

            }

            @Override
            public void onClickMore() {
                // Falls back to the system chooser with plain text, the title and url joined by
                // one space.
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                shareIntent.putExtra(Intent.EXTRA_TEXT, item.title + " " + item.url);
                startActivity(Intent.createChooser(shareIntent, "分享"));
            }
        }, true);
    }

    /**
     * 加载Web
     * @param url
     */
    private void loadUrl(String url) {
        webView.setVerticalScrollBarEnabled(false);
        webView.setShowProgress(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError
                    error) {
                // On any certificate error the load is cancelled, so the page is not shown.
                handler.cancel();
            }
        });

        // setMixedContentMode exists only from API 21, and this guard keeps older devices from
        // calling it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        webView.getSettings().setDefaultTextEncodingName("utf-8");//设置编码格式
        webView.getSettings().setJavaScriptEnabled(false);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setBlockNetworkImage(false);
        webView.getSettings().setDomStorageEnabled(true); //设置适应Html5 //重点是这个设置
        webView.getSettings().setAppCacheMaxSize(1024*1024*8); //设置缓冲大小，8M
        // The app cache lives in the application's private cache directory, up to the 8,388,608
        // bytes set above.
        String appCacheDir = getApplicationContext().getCacheDir().getAbsolutePath();
        webView.getSettings().setAppCachePath(appCacheDir); //设置缓存路径
        webView.getSettings().setAllowFileAccess(true);
        webView.getSettings().setAppCacheEnabled(true);
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS); //支持自动适配
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setBuiltInZoomControls(isShowZoomControls);
        webView.requestFocusFromTouch();
        // A null or empty url gets a toast and a blank page. The bottom bar is hidden, so no
        // comment box is offered.
        if(!TextUtils.isEmpty(url)){
            Map<String, String> headers = new HashMap<>();
            // The header value is the token type, a space, then the token; type "Bearer" with
            // token "abc" gives "Bearer abc". A logged-out user sends the header with an empty
            // value instead of leaving it out.
            if(UserManager.getInstance().isLogin()) {
                Token token = UserManager.getInstance().getToken();
                headers.put("Authorization", token.type + " " + token.token);
            } else{
                headers.put("Authorization", "");
            }
            webView.loadUrl(url, headers);
        } else{
            ToastMaster.show(this, "加载地址为空");
            webView.loadUrl("about:blank");
            bottomView.setVisibility(View.GONE);
        }
    }

    /**
     * 展示输入框
     */
    @OnClick(R.id.btn_show)
    public void showInput(){
        // A logged-out user is sent to LoginActivity, and onEventMainThread reloads the page if a
        // login event follows.
        if(UserManager.getInstance().isLogin()) {
            maskLayout.setVisibility(View.VISIBLE);
            btnShow.setVisibility(View.GONE);
            inputLayout.setVisibility(View.VISIBLE);
            // bottomView slides up from below while the mask covers the page. Tapping the mask or
            // pressing back closes the box.
            animView(bottomView, true, null);
        } else{
            LoginActivity.show(this);
        }
    }

    /**
     * 关闭输入框
     */
    @OnClick(R.id.btn_close)
    public void onClickCloseInputBox(){
        onHiddenInputLayout();
    }

    /**
     * 发送
     */
    @OnClick(R.id.btn_send)
    public void onClickCommitInput(){
        // The network is checked before the text, so an offline user with an empty box sees the
        // bad-network message.
        if(DeviceUtils.isNetworkAvailable(this)){
            if(TextUtils.isEmpty(etInput.getText())){
                ToastMaster.show(this, "内容为空");
                return;
            }
            // The box stays open until the request succeeds, so after an error the typed text is
            // still there to retry.
            hideKeyboard();
            model.commentArticle(item.id, etInput.getText().toString(), new onBaseResultListener<Boolean>() {
                @Override
                public void onSuccess(Boolean data) {
                    onHiddenInputLayout();
                    webView.reload();
                    ToastMaster.show(ArticleDetailActivity.this, "评论成功");
                }

                @Override
                public void onError(int code, String error) {
                    ToastMaster.show(ArticleDetailActivity.this, code, error);
                }
            });
        } else{
            ToastMaster.show(this, getString(R.string.bad_network));
        }
    }

    @OnClick(R.id.maskLayout)
    public void onClickHiddenInputLayout(){
        onHiddenInputLayout();
    }

    private void onHiddenInputLayout(){
        hideKeyboard();
        // Clearing the text and switching the views back waits until the 300 ms slide-out has
        // finished.
        animView(bottomView, false, new onAnimFinishListener() {
            @Override
            public void onFinish() {
                //--数据清空
                etInput.setText("");
                maskLayout.setVisibility(View.GONE);
                btnShow.setVisibility(View.VISIBLE);
                inputLayout.setVisibility(View.GONE);
                // animView has just set bottomView to GONE. Making it visible again brings back
                // the bar holding btnShow.
                bottomView.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    public void onBackPressed() {
        // With the comment box open, the first back press only closes it and a second one leaves
        // the screen.
        if(inputLayout.getVisibility() == View.VISIBLE){
            onClickHiddenInputLayout();
        } else{
            super.onBackPressed();
        }
    }

    /**
     * Called when either animView slide ends; onHiddenInputLayout uses it to reset the box.
     */
    public interface onAnimFinishListener{
        void onFinish();
    }

    /**
     * 视图动画
     * @param view
     * @param slideIn
     */
    private void animView(View view, boolean slideIn, onAnimFinishListener listener){
        if(slideIn){
            // Slides in: the y offset goes from 100% of the view's own height to 0 over 400 ms, so
            // the view rises from below into place.
            TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation
                    .RELATIVE_TO_SELF, 0f, Animation
                    .RELATIVE_TO_SELF, 1f, Animation.RELATIVE_TO_SELF, 0f);
            animation.setDuration(400);
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    if(listener != null) listener.onFinish();
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            view.startAnimation(animation);
            // The view is made visible right after the animation starts so it is drawn while it
            // slides.
            view.setVisibility(View.VISIBLE);
        } else{
            // Slides out: the y offset goes from 0 to 100% of the view's own height over 300 ms.
            TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation
                    .RELATIVE_TO_SELF, 0f, Animation
                    .RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 1f);
            animation.setDuration(300);
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    if(listener != null) listener.onFinish();
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            view.startAnimation(animation);
            view.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initView, so events stop reaching the finished activity.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(BaseEvent msg) {
        // Only login and logout events are handled. Each reloads item.url with an Authorization
        // header built the same way as in loadUrl, so the page matches the new login state.
        if(EventUtils.REF_LGOIN == msg.eId || EventUtils.REF_LGOUT == msg.eId) {
            Map<String, String> headers = new HashMap<>();
            if (UserManager.getInstance().isLogin()) {
                Token token = UserManager.getInstance().getToken();
                headers.put("Authorization", token.type + " " + token.token);
            } else {
                headers.put("Authorization", "");
            }
            webView.loadUrl(item.url, headers);
        }
    }
}
