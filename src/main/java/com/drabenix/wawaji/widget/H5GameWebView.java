/*
 * Configures a WebView for hosted HTML5 pages and reports page events to one optional listener.
 * Each constructor calls initSettings, which applies view and WebSettings options and then
 * installs a WebViewClient and a WebChromeClient defined here. The clients forward progress,
 * title, page-finished and error events to the PageLoadListener when one is set. They also
 * intercept navigations: URLs containing "mqqwpa" go to another app through an ACTION_VIEW intent,
 * and other URLs are loaded again in this same view.
 */
package com.drabenix.wawaji.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.drabenix.wawaji.utils.ToastUtils;

/**
 * Each constructor passes its arguments to the superclass and then calls initSettings, so views
 * inflated from XML and views created in code are configured alike.
 */
public class H5GameWebView extends FixedContextWebview {


    public H5GameWebView(Context context) {
        super(context);
        initSettings();
    }

    public H5GameWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initSettings();
    }

    public H5GameWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initSettings();
    }



    /**
     * Sets a black background, draws scrollbars over the content, and turns off the horizontal
     * scrollbar and overscroll effects before moving on to WebSettings.
     */
    @SuppressLint("SetJavaScriptEnabled")
    private void initSettings() {

        setBackgroundColor(Color.BLACK);

        setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        setHorizontalScrollBarEnabled(false);
        setOverScrollMode(View.OVER_SCROLL_NEVER);


        WebSettings webSettings = getSettings();

        webSettings.setSupportZoom(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setDefaultTextEncodingName("utf-8");
        webSettings.setLoadsImagesAutomatically(true);

        // Scripts may run and may open windows without a user gesture.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setAllowFileAccess(true);

        webSettings.setUseWideViewPort(true);

        // 启用数据库
        webSettings.setDatabaseEnabled(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        // setMixedContentMode exists only from API 21, so older devices keep the platform default.
        if (Build.VERSION.SDK_INT >= 21) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }

        webSettings.setAllowFileAccessFromFileURLs(false);
        webSettings.setAllowUniversalAccessFromFileURLs(false);
        webSettings.setAllowContentAccess(true);

        // The clients are installed last, and each call replaces any client set on this view
        // earlier.
        setupWebViewClient();

        setupChromeClient();
    }

    /**
     * onJsAlert defers to the default handling, and progress values (0 to 100) and page titles go
     * to the listener as they arrive.
     */
    private void setupChromeClient() {
        WebChromeClient webChromeClient = new WebChromeClient() {
            @Override
            public boolean onJsAlert(WebView webView, String url, String message, final JsResult jsResult) {
                return super.onJsAlert(webView, url, message, jsResult);
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);

                // With no listener set, the event is dropped rather than queued, so a listener set
                // partway through a load sees only later events.
                if (pageLoadListener != null) {
                    pageLoadListener.onProgressChanged(newProgress);
                }

            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                if (pageLoadListener != null) {
                    pageLoadListener.onTitleReceived(title);
                }
            }

        };

        setWebChromeClient(webChromeClient);
    }

    private void setupWebViewClient() {

        //应用可以拦截某个url访问，返回true则WebView不加载，只在shouldOverrideUrlLoading
        //中进行操作；返回false是WebView默认机制,会自己去加载且不在这里进行操作
        WebViewClient webViewClient = new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                if (pageLoadListener != null) {
                    pageLoadListener.onPageFinished();
                }

            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                // The platform calls this overload for sub-resource failures as well as for the
                // main page, so onError can arrive while the page still renders.
                super.onReceivedError(view, request, error);
                if (pageLoadListener != null) {
                    pageLoadListener.onError();
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // On API 21 and later the URL is read from the request; if it stays null, the
                // default handling decides and nothing is intercepted.
                String url = null;
                if (Build.VERSION.SDK_INT >= 21) {
                    url = request.getUrl().toString();
                }
                if (url == null) {
                    return super.shouldOverrideUrlLoading(view, request);
                }
                // Such URLs are opened by whichever app handles ACTION_VIEW for them; if none can,
                // startActivity throws, the exception is caught and a short toast is shown
                // instead.
                if (url.contains("mqqwpa")) {
                    try {
                        getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    } catch (Exception e) {
                        ToastUtils.showShortToast("请安装QQ");
                    }
                } else {
                    // Any other URL is loaded in this same view, and returning true tells the
                    // WebView that the app handled the navigation itself.
                    loadUrl(url);
                }
                return true;
            }

            // Applies the same rule for platforms that still call the older String overload.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (url.contains("mqqwpa")) {
                    try {
                        getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    } catch (Exception e) {
                        ToastUtils.showShortToast("请安装QQ");
                    }
                } else {
                    loadUrl(url);
                }
                return true;
            }
        };

        setWebViewClient(webViewClient);
    }

    /**
     * Receives the events forwarded by the two clients above.
     */
    public interface PageLoadListener {
        void onProgressChanged(int newProgress);

        void onTitleReceived(String title);

        void onPageFinished();

        void onError();

    }

    /**
     * Holds a single listener; each setPageLoadListener call replaces it, and null stops delivery.
     */
    private PageLoadListener pageLoadListener;

    public void setPageLoadListener(PageLoadListener pageLoadListener) {
        this.pageLoadListener = pageLoadListener;
    }


}
