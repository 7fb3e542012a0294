/*
 * Shows one web page in a full-screen WebView under a title bar. Callers start it through show,
 * which passes the URL and the title as extras. initView reads them back, and loadUrl configures
 * the view and loads the page. The bar's left button closes the screen.
 */
package com.syravan.ai.industry.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.http.SslError;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.syravan.ai.industry.R;
import com.syravan.ai.industry.UserManager;
import com.syravan.ai.industry.bean.Token;
import com.syravan.ai.industry.ui.activity.base.BaseActivity;
import com.syravan.ai.industry.utils.ToastMaster;
import com.syravan.ai.industry.widget.GuideBar;
import com.syravan.ai.industry.widget.ProgressWebView;

import java.util.HashMap;
import java.util.Map;

/**
 * 网页
 */
public class WebViewActivity extends BaseActivity {

    /**
     * These extra keys must match the ones initView reads.
     */
    public static void show(Activity activity, String url, String title){
        Intent intent = new Intent();
        intent.setClass(activity, WebViewActivity.class);
        intent.putExtra("KEY_URL", url);
        intent.putExtra("KEY_TITLE", title);
        activity.startActivity(intent);
    }

    @BindView(R.id.guideBar)
    GuideBar guideBar;
    @BindView(R.id.web_view)
    ProgressWebView webView;

    @Override
    protected int getContentView() {
        return R.layout.activity_web_view;
    }

    @Override
    protected void initView(Bundle bundle) {
        guideBar.setOnCenterTitle(getIntent().getStringExtra("KEY_TITLE"));
        loadUrl(getIntent().getStringExtra("KEY_URL"));
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initListener() {
        guideBar.setOnLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    /**
     * 加载Web, as ArticleDetailActivity does: SSL errors cancel the load, and a logged-in user's
     * token goes along in the Authorization header.
     */
    private void loadUrl(String url) {
        webView.setShowProgress(true);
        // Setting a client also keeps link clicks inside this WebView instead of handing them to
        // another app.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                handler.cancel();
            }
        });
        WebSettings settings = webView.getSettings();
        settings.setDefaultTextEncodingName("utf-8");
        // DOM storage lets pages use localStorage; overview mode together with a wide viewport
        // scales wide pages to fit the screen width.
        settings.setDomStorageEnabled(true);
        settings.setLoadWithOverviewMode(true);
        settings.setUseWideViewPort(true);
        // A null or empty URL shows a toast and a blank page instead of starting the real load.
        if(TextUtils.isEmpty(url)){
            ToastMaster.show(this, "加载地址为空");
            webView.loadUrl("about:blank");
            return;
        }
        // These headers go with this first request only; pages the WebView loads afterwards do not
        // get them.
        Map<String, String> headers = new HashMap<>();
        if(UserManager.getInstance().isLogin()) {
            Token token = UserManager.getInstance().getToken();
            // The header value is the token type, a space, then the token, e.g. type Bearer and
            // token abc give "Bearer abc".
            headers.put("Authorization", token.type + " " + token.token);
        }
        webView.loadUrl(url, headers);
    }
}
