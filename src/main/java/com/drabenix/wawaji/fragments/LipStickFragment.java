/*
 * Hosts a web page game inside a WebView and connects it to the app. initViews enables JavaScript
 * and loads the games/lipstick/ page with the user's token, app id, channel and user id in the
 * query string. It also exposes JsBridge to the page as its android object. The page calls back
 * through the bridge to read settings, start games, open top-up or product-detail screens and
 * request a hash value. In the other direction, a PunishCheaterEvent from the event bus makes the
 * fragment call punishCheater in the page.
 */
package com.drabenix.wawaji.fragments;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Build;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.drabenix.magicbox.R;
import com.drabenix.wawaji.activities.EggTopUpActivity;
import com.drabenix.wawaji.activities.H5GameActivity;
import com.drabenix.wawaji.activities.LipStickDetailActivity;
import com.drabenix.wawaji.network.ApiClient;
import com.drabenix.wawaji.utils.AppPreferences;
import com.drabenix.wawaji.utils.LogUtils;
import com.drabenix.wawaji.utils.PunishCheaterEvent;
import com.drabenix.wawaji.utils.UserStore;

import java.util.ArrayList;
import java.util.Arrays;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LipStickFragment extends BaseBindingFragment {

    @BindView(R.id.webView)
    WebView webView;

    public LipStickFragment() {
    }

    public static LipStickFragment newInstance() {
        LipStickFragment fragment = new LipStickFragment();
        return fragment;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_lipsitck;
    }

    @Override
    protected void initViews() {

        webView.getSettings().setLoadsImagesAutomatically(true);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setBlockNetworkImage(false);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Mixed content is refused, so a page served over https cannot load http resources.
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        webView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                handler.cancel();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                return super.shouldOverrideUrlLoading(view, request);
            }
        });

        // Page scripts reach this bridge as window.android, and only methods marked
        // @JavascriptInterface are callable. These methods run on a WebView thread, not the main
        // thread.
        webView.addJavascriptInterface(new JsBridge(), "android");
        // This client makes the WebView visible once a page finishes loading. It returns false
        // from shouldOverrideUrlLoading so that links load inside the WebView.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                webView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                return false;
            }
        });

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                LogUtils.logDebug("onReceivedTitle:"+title);
            }
        });

        String token = UserStore.getToken();
        String url = ApiClient.getBaseUrl()
                + "games/lipstick/?token=" + token
                + "&appid=" + getResources().getString(R.string.app_id) + "&appversion=2.1.0"
                + "&channel=" + AppPreferences.getChannel()
                + "&uid=" + UserStore.getId()+"&isShare=1";
        // the token is masked so it does not end up in the log
        LogUtils.logDebug("Lipstick url: " + url.replace("token=" + token, "token=***"));
        webView.loadUrl(url);
        placeholder();
    }

    private void placeholder() {
    }

    private class JsBridge {
        @JavascriptInterface
        public void finish() {
        }

        @JavascriptInterface
        public void onTokenInvalid() {
        }

        /**
         * Lets the page follow the app's mute setting.
         */
        @JavascriptInterface
        public boolean isMute() {
            return AppPreferences.isMute();
        }

        @JavascriptInterface
        public int getStatusBarHeight() {
            return LipStickFragment.this.getStatusBarHeight();
        }

        @JavascriptInterface
        public void enterGame(String roomId) {
            H5GameActivity.startGame(getContext(), roomId);
        }

        /**
         * Returns the 24-bit check value for a payload, mixing in the session token that the page
         * does not pass itself.
         */
        @JavascriptInterface
        public int hash(String json, int gameId, long timeStamp) {
            return LipStickFragment.this.hashWithToken(json, gameId, timeStamp);
        }

        /**
         * Opens the top-up screen, and its result comes back to this fragment under request code
         * 88.
         */
        @JavascriptInterface
        public void buyPassport() {
            startActivityForResult(new Intent(getContext(), EggTopUpActivity.class), 88);
        }

        @JavascriptInterface
        public void payLipStick(String json, int gameId, float totalPrice) {
        }

        @JavascriptInterface
        public void showDetail(String name) {
            LipStickDetailActivity.start(LipStickFragment.this.getContext(), name, null);
        }

        /**
         * Overload that takes an image array. A null images array makes Arrays.asList throw
         * NullPointerException.
         */
        @JavascriptInterface
        public void showDetail(String producName, String[] images) {
            ArrayList<String> imageList = new ArrayList<>(Arrays.asList(images));
            LipStickDetailActivity.start(LipStickFragment.this.getContext(), producName, imageList);
        }
    }

    /**
     * The parts are joined with no separators. For example, json "{}", gameId 5 and timeStamp 100
     * give the token followed by "{}5100".
     */
    private int hashWithToken(String json, int number, long timeStamp) {
        return hashString(UserStore.getToken() + json + number + timeStamp);
    }

    private int hashString(String source) {
        // An empty input yields 0, the same value the loop would produce.
        if (source.length() == 0) return 0;
        int res = 0;
        for (int i = 0; i < source.length(); i++) {
            // Polynomial base-31 hash masked to the low 24 bits after every step, so the result
            // stays within 0..16777215 and is never negative. For example, "ab" gives 97 after the
            // first step, then 97*31+98 = 3105.
            res = (res * 31 + source.charAt(i)) & 0xffffff;
        }
        LogUtils.logDebug("hash str:" + res);
        return res;
    }

    @Override
    protected boolean needsEventBus() {
        return true;
    }

    /**
     * Delivered on the main thread, which WebView.loadUrl requires. It runs the page's global
     * punishCheater function.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PunishCheaterEvent msg) {
        webView.loadUrl("javascript:punishCheater()");
    }

}
