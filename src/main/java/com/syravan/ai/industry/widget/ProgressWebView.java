/*
 * A WebView that overlays a thin horizontal progress bar on its own content and reports page
 * completion and scroll changes to optional listeners. The bar is added as a child at
 * construction. The inner chrome client sets its visibility and value from load progress.
 * onScrollChanged keeps moving the bar to the current scroll offset so it stays at the visible top
 * edge. Progress display is off until setShowProgress(true) is called, but the loaded listener
 * fires either way.
 */
package com.syravan.ai.industry.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AbsoluteLayout;
import android.widget.ProgressBar;

public class ProgressWebView extends WebView {
    private ProgressBar progressbar;
    private onLoadedListener loadedListener;
    /**
     * Defaults to false, so the bar is hidden on the first progress callback below 100 unless
     * setShowProgress(true) was called before loading.
     */
    private boolean isShowProgress=false;

    public ProgressWebView(Context context) {
        super(context);
        initProgress(context);
        init();
    }

    public ProgressWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initProgress(context);
        init();
    }

    private void init() {
        // A plain WebViewClient makes link navigation load inside this view instead of being
        // handed off elsewhere.
        setWebViewClient(new WebViewClient());
        setWebChromeClient(new WebChromeClient());
    }

    private void initProgress(Context context) {
        progressbar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        // Full width, 5 pixels high, placed at (0,0); AbsoluteLayout params are used because
        // onScrollChanged rewrites their x and y.
        progressbar.setLayoutParams(new AbsoluteLayout.LayoutParams(LayoutParams.MATCH_PARENT,  5, 0, 0));
        addView(progressbar);
    }

    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        //Android内核的webview，无论webview处在什么位置，其内部都是一个大的容器，无论在任何子View添加在Webview中，都会随着滚动而改变位置。
        // 所有在顶部也就是y为0的位置固定一个进度条
        AbsoluteLayout.LayoutParams layoutParams =
                (AbsoluteLayout.LayoutParams) progressbar.getLayoutParams();
        layoutParams.x = l;
        layoutParams.y = t;
        progressbar.setLayoutParams(layoutParams);
        super.onScrollChanged(l, t, oldl, oldt);
        if (mOnScrollChangedCallback != null) {
            // The last two arguments are deltas: scrolling from a top of 100 to 160 reports t=160
            // and dy=60.
            mOnScrollChangedCallback.onScroll(l, t,l-oldl,t-oldt);
        }
    }

    public void setLoadedListener(onLoadedListener loadedListener) {
        this.loadedListener = loadedListener;
    }

    public class WebChromeClient extends android.webkit.WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // Reaching 100 always hides the bar and notifies the listener, even when progress
            // display is off.
            if (newProgress == 100) {
                progressbar.setVisibility(GONE);
                if (loadedListener != null) {
                    loadedListener.onLoaded();
                }
            } else {
                if (isShowProgress) {
                    if (progressbar.getVisibility() == GONE)
                        progressbar.setVisibility(VISIBLE);
                    progressbar.setProgress(newProgress);
                }else {
                    progressbar.setVisibility(GONE);
                }
            }
            super.onProgressChanged(view, newProgress);
        }
    }
    public void setShowProgress(boolean showProgress) {
        isShowProgress = showProgress;
    }
    public interface onLoadedListener {
        void onLoaded();
    }
    public interface OnScrollChangedListener {
        void onScroll(int l, int t, int dx, int dy);
    }

    public void setOnScrollChangedListener(OnScrollChangedListener onScrollChangedListener) {
        this.mOnScrollChangedCallback = onScrollChangedListener;
    }
    private OnScrollChangedListener mOnScrollChangedCallback;
}
