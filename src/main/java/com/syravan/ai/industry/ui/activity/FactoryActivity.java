/*
 * Shows a server-supplied page about factories and a form to submit a factory's name, address,
 * contact and phone. initData fetches FactoryInfo through UserModelImpl; when it arrives, its
 * content is rendered as HTML in the WebView and its title is used for the bar. onClickCommit
 * validates the form and sends it with sendFactory, closing the screen on success. The same model
 * instance serves both requests and is handed its onDestroy when the activity ends.
 */
package com.syravan.ai.industry.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.syravan.ai.industry.R;
import com.syravan.ai.industry.bean.FactoryInfo;
import com.syravan.ai.industry.model.UserModelImpl;
import com.syravan.ai.industry.model.onBaseResultListener;
import com.syravan.ai.industry.ui.activity.base.BaseActivity;
import com.syravan.ai.industry.utils.CommonDataVerify;
import com.syravan.ai.industry.utils.ToastMaster;
import com.syravan.ai.industry.widget.GuideBar;

public class FactoryActivity extends BaseActivity {

    @BindView(R.id.guideBar)
    GuideBar guideBar;
    @BindView(R.id.web_view)
    WebView webView;

    @BindView(R.id.et_name)
    EditText et_name;
    @BindView(R.id.et_address)
    EditText et_address;
    @BindView(R.id.et_contract)
    EditText et_contract;
    @BindView(R.id.et_phone)
    EditText et_phone;

    UserModelImpl model;


    @Override
    protected int getContentView() {
        return R.layout.activity_factory;
    }

    public static void show(Activity activity) {
        Intent intent = new Intent();
        intent.setClass(activity, FactoryActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

    }

    @Override
    protected void initData() {
        model = new UserModelImpl();
        model.getFactoryInfo(new onBaseResultListener<FactoryInfo>() {
            @Override
            public void onSuccess(FactoryInfo object) {
                // A null answer leaves the page blank and keeps the layout's title.
                if (object != null) {
                    loadHtml(object.content);
                    // An empty title keeps whatever title the layout set.
                    if (!TextUtils.isEmpty(object.title)) {
                        guideBar.setOnCenterTitle(object.title);
                    }
                }
            }

            @Override
            public void onError(int code, String msg) {

            }
        });
    }

    @Override
    protected void initListener() {
        guideBar.setOnLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @OnClick(R.id.btn_commit)
    public void onClickCommit(){
        hideKeyboard();

        // Fields are checked top to bottom, and the first empty one stops the submit with its own
        // prompt.
        if(TextUtils.isEmpty(et_name.getText())){
            ToastMaster.show(this,"请输入工厂名字");
            return;
        }

        if(TextUtils.isEmpty(et_address.getText())){
            ToastMaster.show(this,"请输入工厂地址");
            return;
        }

        if(TextUtils.isEmpty(et_contract.getText())){
            ToastMaster.show(this,"请输入联系人");
            return;
        }

        if(TextUtils.isEmpty(et_phone.getText())){
            ToastMaster.show(this,"请输入联系人手机");
            return;
        }

        // The format is checked only after the field is known to be non-empty; the rule itself is
        // in CommonDataVerify.
        if(! CommonDataVerify.isMobilePhoneNo(et_phone.getText().toString())){
            ToastMaster.show(this,"请输入合法手机号");
            return;
        }

        model.sendFactory(et_name.getText().toString(),
                et_address.getText().toString(), et_contract.getText().toString(), et_phone.getText().toString(), new onBaseResultListener<Boolean>() {
                    @Override
                    public void onSuccess(Boolean object) {
                        ToastMaster.show(FactoryActivity.this,"提交成功");
                        finish();
                    }

                    @Override
                    public void onError(int code, String msg) {
                        // On failure the form keeps its text, so the user can correct it and send
                        // again.
                        ToastMaster.show(FactoryActivity.this,code,msg);
                    }
                });

    }

    /**
     * html is the markup itself, which is loaded as page data rather than fetched. The settings
     * are applied again on every call.
     */
    private void loadHtml(String html) {

        // Any certificate error cancels that load instead of proceeding, so a resource behind a
        // bad certificate is not shown.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                handler.cancel();
            }
        });
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Allows http resources inside the page; this setting exists only from Lollipop on,
            // hence the version check.
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }

        webView.getSettings().setDefaultTextEncodingName("utf-8");
        // Scripts in the supplied content do not run.
        webView.getSettings().setJavaScriptEnabled(false);

        // 是否允许有JS自动打开新窗口，而不需要等待用户的触摸刷新,默认是false（但是注意与setSupportMultipleWindows（）的优先级）
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setBlockNetworkImage(false);

        //启用DOM存储:
        webView.getSettings().setDomStorageEnabled(true);
        //设置缓存的最大值:
        webView.getSettings().setAppCacheMaxSize(1024 * 1024 * 8);
        //设置保存缓存的路径:
        String appCachePath = getApplicationContext().getCacheDir().getAbsolutePath();
        // The application cache goes to the app's own cache directory, capped above at 8 MB (1024
        // * 1024 * 8 bytes).
        webView.getSettings().setAppCachePath(appCachePath);
        webView.getSettings().setAllowFileAccess(true);
        //设置是否开启 application cache功能（缓存）:
        webView.getSettings().setAppCacheEnabled(true);

        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        // Together with the wide viewport, overview mode zooms the page out so its full width fits
        // the screen.
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setBuiltInZoomControls(false);
        webView.requestFocusFromTouch();

        // A null or empty html leaves whatever the WebView already shows.
        if (!TextUtils.isEmpty(html)) {
            // With a null base URL the page gets about:blank as its base, so relative links and
            // images in the markup resolve to no server.
            webView.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
        }


    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the factory info request, whose answer would otherwise reach the unbound views.
        model.onDestroy();
    }
}
