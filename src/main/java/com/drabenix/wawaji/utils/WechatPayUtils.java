/*
 * Runs the WeChat payment and app-config flows. It creates WeChat SDK handles and caches them per
 * app id. It asks the server to place an order, then routes the reply by the stored trade type: to
 * the external browser, to a WebView that passes WeChat or Alipay scheme links to their apps, or
 * to a native SDK PayReq. loadAppConfig fetches service keys into SPUtils, registers a "login"
 * handle and initialises Bugly once privacy is accepted. The shared state is the handle map, the
 * last-used handle field, and the FlagHolder that callers read after a pay app has been launched.
 */
package com.drabenix.wawaji.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.blankj.utilcode.util.SPUtils;
import com.drabenix.magicbox.R;
import com.drabenix.wawaji.WaApplication;
import com.drabenix.wawaji.WaGlobals;
import com.drabenix.wawaji.activities.SplashActivity;
import com.drabenix.wawaji.activities.WelcomeActivity;
import com.drabenix.wawaji.network.ApiClient;
import com.drabenix.wawaji.network.ApiRepository;
import com.drabenix.wawaji.network.BaseObserver;
import com.drabenix.wawaji.network.JsonMediaType;
import com.drabenix.wawaji.network.response.AppInfoResp;
import com.drabenix.wawaji.network.response.CommonPayResp;
import com.drabenix.wawaji.utils.crashreport.BuglyReporter;
import com.drabenix.wawaji.widget.H5GameWebView;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import okhttp3.RequestBody;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.json.JSONObject;

public class WechatPayUtils {

    public interface VoidCallback {
        void call();
    }

    /**
     * Most recent handle, set by getWxApi when it creates one and by getLoginWxApi.
     * getDefaultWxApi returns it first.
     */
    private static IWXAPI wxApi;

    /**
     * Browser-style suffixes. rewriteUserAgent swaps one in, chosen at random, for the tail of the
     * WebView user agent that starts at the last "Chrome/".
     */
    private static List<String> userAgents = new ArrayList<String>() {
        {
            add("Chrome/57.0.2987.132 MQQBrowser/8.9 Mobile Safari/537.36");
            add("Chrome/66.0.3359.126 MQQBrowser/9.9 Mobile Safari/537.36");
            add("Chrome/57.0.2987.108 UCBrowser/12.7.8.1058 Mobile Safari/537.36");
            add("Chrome/70.0.3538.64 HuaweiBrowser/10.0.2.311 Mobile Safari/537.36");
            add("Chrome/71.0.3578.141 Mobile Safari/537.36 XiaoMi/MiuiBrowser/11.3.10");
            add("Chrome/62.0.3202.84 Mobile Safari/537.36 VivoBrowser/7.1.1.0");
            add("Chrome/57.0.2987.108 Quark/3.7.0.123 Mobile Safari/537.36");
            add("Chrome/70.0.3538.64 Mobile Safari/537.36 Mb2345Browser/12.1.1");
            add("Chrome/70.0.3538.64 Mobile Safari/537.36 Maxthon/3254");
        }
    };

    /**
     * Handles keyed by WeChat app id, plus one entry under the fixed key "login" written by
     * registerLoginWxApi.
     */
    private static Map<String, IWXAPI>  wxApiMap = new HashMap<>();

    public static IWXAPI getWxApi(String appId) {
        // A cached handle is returned as is. That path neither changes the wxApi field nor saves
        // the app id again.
        if (wxApiMap.get(appId) != null) {
            return wxApiMap.get(appId);
        }

        IWXAPI wxApi = WXAPIFactory.createWXAPI(WaApplication.getInstance(),
                appId, true);
        wxApi.registerApp(appId);

        wxApiMap.put(appId, wxApi);
        // A newly created handle becomes the default and its app id is saved as last used, which
        // getAppChannel later reads back.
        WechatPayUtils.wxApi = wxApi;


        WechatPayUtils.saveWxAppId(appId);

        return wxApi;
    }

    public static String getAppChannel() {
        // Returns the last app id saved by saveWxAppId, so getDefaultWxApi can rebuild a handle
        // for it.
        return AppPreferences.getLastUsedAppid();
    }


    /**
     * Mutable flag shared with the pay flows. It is set to true only after an external pay page or
     * app was started without throwing.
     */
    public static class FlagHolder {
        public boolean flag = false;

        public FlagHolder setFlag(boolean flag) {
            this.flag = flag;
            return this;
        }
    }

    public interface PayResultListener {
        void onSubscribe(Disposable d);
        void onPaySuccess(CommonPayResp commonPayResp);
        void onOpenAppFailed();

    }

    public static void openUrl(Context context, String url) {
        Uri uri = Uri.parse(url);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        // Gives no fallback if no app handles the URI. Inside requestWechatPay, such a failure
        // ends in that method's catch block.
        context.startActivity(intent);
    }

    public static void loadWxPayPage(Context context, String url, FlagHolder flagHolder, PayResultListener payResultListener) {
        LogUtils.logDebug("loadWxContent:" + url);
        // The WebView is built here and held only by this method. It is given a rewritten user
        // agent and a client that intercepts payment scheme links, and then loads the page.
        WebView webView = new H5GameWebView(context);

        WebSettings webSettings = webView.getSettings();

        webSettings.setUserAgentString(rewriteUserAgent(webSettings.getUserAgentString()));

        webView.setWebViewClient(new WebViewClient(){
            // On API 21 and above, the URL comes from the request. Below that it stays null and
            // the default handling applies.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                String url = null;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    url = request.getUrl().toString();
                }
                if (url == null) {
                    return super.shouldOverrideUrlLoading(view, request);
                }

                LogUtils.logDebug("webpay shouldOverrideUrlLoading:" + url);

                // WeChat and Alipay scheme links are handed to their apps. The method returns true
                // even when the launch fails, so the WebView never tries to load the scheme
                // itself. On failure a toast asks the user to install the app and the listener's
                // onOpenAppFailed runs.
                if (url.startsWith("weixin://wap/pay")) {
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));

                        context.startActivity(intent);
                        flagHolder.setFlag(true);
                    } catch (Exception e) {
                        ToastUtils.showShortToast("请安装微信");
                        if (payResultListener != null) {
                            payResultListener.onOpenAppFailed();
                        }
                    }
                    return true;
                } else if (url.startsWith("alipays://")) {
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));

                        context.startActivity(intent);
                        flagHolder.setFlag(true);
                    } catch (Exception e) {
                        ToastUtils.showShortToast("请安装支付宝");
                        if (payResultListener != null) {
                            payResultListener.onOpenAppFailed();
                        }
                    }
                    return true;
                }
                return super.shouldOverrideUrlLoading(view, request);
            }

            // Older string-based overload with the same scheme handling, used by WebView versions
            // that call this form.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (url.startsWith("weixin://wap/pay")) {
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));

                        context.startActivity(intent);
                        flagHolder.setFlag(true);
                    } catch (Exception e) {
                        ToastUtils.showShortToast("请安装微信");
                        if (payResultListener != null) {
                            payResultListener.onOpenAppFailed();
                        }
                    }
                    return true;
                } else if (url.startsWith("alipay://")) {
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));

                        context.startActivity(intent);
                        flagHolder.setFlag(true);
                    } catch (Exception e) {
                        ToastUtils.showShortToast("请安装支付宝");
                        if (payResultListener != null) {
                            payResultListener.onOpenAppFailed();
                        }
                    }
                    return true;
                }
                return super.shouldOverrideUrlLoading(view, url);
            }
        });

        // A Referer header is added only for pages on wx.tenpay.com. Every other URL loads with no
        // extra headers.
        if (url.contains("wx.tenpay.com")) {
            Map<String, String> extraHeaders = new HashMap<>();
            extraHeaders.put("Referer", "https://i.payreferer.example");
            webView.loadUrl(url, extraHeaders);
        } else {
            webView.loadUrl(url);
        }
    }

    /**
     * Sends the ids as a JSON order request, with platform fixed at 1 and the trade type taken
     * from preferences. It reads tradeType once, before the request, so the reply is dispatched by
     * the value at call time.
     */
    public static void requestWechatPay(Context context, String token, String productId, String giftId, String orderId,
                                 String lipstickId, String cardId, String userCouponId, String extraArg, String otherArg, FlagHolder flagHolder, PayResultListener payResultListener) {
        String tradeType = getTradeType();

        JSONObject postBodyJson = JsonUtils.toJsonObject(
                new String[]{
                        "token",
                        "product_id",
                        "gift_id",
                        "order_id",
                        "lipstick_id",
                        "card_id",
                        "user_coupon_id",
                        "platform",
                        "trade_type",
                },
                new Object[]{
                        token,
                        productId,
                        giftId,
                        orderId,
                        lipstickId,
                        cardId,
                        userCouponId,
                        1,
                        tradeType,
                }
        );
        RequestBody requestBody = RequestBody.create(
                JsonMediaType.JSON,
                postBodyJson.toString()
        );
        // The request runs on the IO scheduler and the reply is observed on the main thread, where
        // the toasts and activity starts inside onNext must happen.
        ApiRepository.getService().payPlaceOrder(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<CommonPayResp>() {

                    @Override
                    public void onNext(CommonPayResp commonPayResp) {
                        super.onNext(commonPayResp);
                        // Non-ok replies are dropped silently. For ok replies, onPaySuccess fires
                        // before the WeChat result is checked, so the listener is told of success
                        // even when that result is missing.
                        if (commonPayResp.isOk()) {

                            ToastUtils.showShortToast(com.xuexiang.xui.utils.ResUtils.getResources().getString(R.string.wechatpay_click_tip));
                            if (payResultListener != null) {
                                payResultListener.onPaySuccess(commonPayResp);
                            }

                            if (commonPayResp.getWechatResult() == null) {
                                ToastUtils.showShortToast("微信支付异常");
                                return;
                            }
                            CommonPayResp.WechatResultBean wechatPayResult = commonPayResp.getWechatResult();

                            try {
                                // "MWEB" wraps the URL-encoded mweb_url in a page on the API base
                                // URL and opens it in a browser. "MWEB.APP" loads mweb_url in the
                                // local WebView. "APP" uses the native SDK. "WD" opens mweb_url
                                // directly and sets a global flag instead of the FlagHolder. Any
                                // other value does nothing. A null trade type makes the switch
                                // throw, which lands in the catch below.
                                switch (tradeType) {
                                    case "MWEB":
                                        String url = ApiClient.getBaseUrl() + "webpay/stationwx.html?url="
                                                + URLEncoder.encode(wechatPayResult.getMweb_url(), "utf-8")
                                                + "&isClick=" + (true);

                                        WechatPayUtils.openUrl(context, url);
                                        flagHolder.setFlag(true);
                                        break;
                                    case "MWEB.APP":
                                        loadWxPayPage(context, commonPayResp.getWechatResult().getMweb_url(),
                                                flagHolder, payResultListener);
                                        break;
                                    case "APP":
                                        payByWechatResult(commonPayResp.getWechatResult());
                                        break;
                                    case "WD":
                                        WechatPayUtils.openUrl(context, wechatPayResult.getMweb_url());
                                        WaGlobals.AppState.wdPayLaunched = true;
                                        break;
                                    default:
                                        break;
                                }

                            } catch (Exception e) {
                                LogUtils.logError("WechatPayException:" + JsonUtils.describeException(e));
                                BuglyReporter.getInstance(WaApplication.getInstance()).reportException(e);
                                ToastUtils.showShortToast("请安装微信");
                            }
                        }
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        if (payResultListener != null) {
                            payResultListener.onSubscribe(d);
                        }
                    }
                });
    }

    /**
     * Maps the server's prepay fields one to one onto the SDK request parameters.
     */
    public static void payByWechatResult(CommonPayResp.WechatResultBean wechatResultBean) {
        WechatPayUtils.launchWechatPay(
                wechatResultBean.getAppid(),
                wechatResultBean.getMch_id(),
                wechatResultBean.getPrepay_id(),
                wechatResultBean.getPackage_value(),
                wechatResultBean.getNonce_str(),
                wechatResultBean.getTime_stamp(),
                wechatResultBean.getSign()
        );
    }

    public static void loadAppConfig(final VoidCallback callback) {

        // Sends a fixed "oppo" argument. Nothing is stored and the callback is not called unless
        // the reply is ok.
        ApiRepository.fetchAppInfo("oppo", new BaseObserver<AppInfoResp>(){
            public void onNext(AppInfoResp appInfoResp) {
                if (appInfoResp.isOk()) {
                    String appId = appInfoResp.getWechat().getAppid();
                    SPUtils.getInstance().put("KEY_WECHAT_APP_ID",
                            appId);

                    String qqAppId = appInfoResp.getQQ().getAppid();
                    SPUtils.getInstance().put("KEY_TENCENT_APP_ID",
                            qqAppId);

                    String buglyAppId = appInfoResp.getBugly().getAppid();
                    SPUtils.getInstance().put("KEY_BUGLY_APP_ID",
                            buglyAppId);
                    String weiboKey = appInfoResp.getWeibo().getAppkey();
                    SPUtils.getInstance().put("KEY_WEIBO_APP_KEY",
                            weiboKey);

                    int verify = appInfoResp.getVerify();
                    SPUtils.getInstance().put("KEY_VERIFY",
                            verify);
                    // The callback runs once the keys are stored, before any Bugly setup, whether
                    // or not privacy has been accepted.
                    if (callback != null) {
                        callback.call();
                    }

                    // The login handle and Bugly are set up only after the user has accepted
                    // privacy, so before that getLoginWxApi keeps returning null.
                    if (AppPreferences.isAcceptPrivacy()) {
                        WechatPayUtils.registerLoginWxApi(appId);

                        long installTime = AppPreferences.getInstallTime();
                        // A zero install time means none was recorded yet, so the current time is
                        // saved. This keeps the first-hour window fixed across later runs.
                        if (installTime == 0) {
                            installTime = System.currentTimeMillis();
                            AppPreferences.setInstallTime(installTime);
                        }
                        List<Class<?>> activityList = new ArrayList<>();
                        activityList.add(WelcomeActivity.class);
                        activityList.add(SplashActivity.class);

                        // The first flag is true within one hour of install. For example, 30
                        // minutes after install the gap is 1,800,000 ms, which is under 3,600,000,
                        // so it is true. The next flag is true only for the channel "alpha", and
                        // the Bugly id comes from the value stored just above.
                        BuglyReporter.getInstance(WaApplication.getInstance())
                                .initBugly(System.currentTimeMillis() - installTime < 1000 * 60 * 60,
                                       "alpha".equals(AppPreferences.getChannel()),
                                        AppPreferences.getChannel(), ChannelUtils.isTencentChannel(),
                                        false, activityList,
                                        AppPreferences.isAcceptPrivacy(), SPUtils.getInstance().getString("KEY_BUGLY_APP_ID", ""),
                                        WaApplication.getInstance().getString(R.string.gdt_app_id),
                                        WaApplication.getInstance().getString(R.string.gdt_app_key)
                                );
                    }

                }
            }
        });
    }

    /**
     * 启动微信支付
     */
    public static void launchWechatPay(String appId, String partnerId,
                                 String prepayId,
                                 String packageValue, String nonceStr,
                                 long timeStamp,
                                 String mSign) {
        // This substring check shows an extra toast on any channel whose name contains "alpha".
        if (AppPreferences.getChannel().contains("alpha")) {
            ToastUtils.showShortToast("微信APP支付");
        }
        PayReq req = new PayReq();
        req.appId = appId;
        req.partnerId = partnerId;
        req.prepayId = prepayId;
        req.packageValue = packageValue;
        req.nonceStr = nonceStr;
        // The SDK takes the timestamp as text, so 1234567890L becomes "1234567890".
        req.timeStamp = String.valueOf(timeStamp);
        req.sign = mSign;
        req.transaction = "pay";

        // Going through getWxApi also makes this handle the default and saves appId as the last
        // one used.
        IWXAPI wxApi = getWxApi(appId);
        // 调起微信发起支付
        boolean result = wxApi.sendReq(req);

        // When sendReq returns false, meaning the request could not be handed to WeChat,
        // PlayUtils.onPayRequestFailed handles the failure.
        if (!result) {
            PlayUtils.onPayRequestFailed(WaApplication.getInstance());
        }
    }

    public static IWXAPI getDefaultWxApi() {
        // Before any handle exists in this process, it falls back to a handle for the last saved
        // app id.
        return wxApi != null ? wxApi : getWxApi(WechatPayUtils.getAppChannel());
    }

    public static void registerLoginWxApi(String appId) {
        // A new handle is created on every call and replaces the "login" entry. The default handle
        // and the saved app id are left unchanged.
        IWXAPI wxApi = WXAPIFactory.createWXAPI(WaApplication.getInstance(),
                appId, true);
        // 将该app注册到微信
        wxApi.registerApp(appId);
        wxApiMap.put("login", wxApi);
    }

    public static IWXAPI getLoginWxApi() {
        IWXAPI wxApi = wxApiMap.get("login");
        // With no login handle yet, this starts an asynchronous config reload and returns null at
        // once, so callers must handle null and try again later.
        if (wxApi == null) {
            reloadAppConfig();
            return null;
        }
        // A login handle that exists also becomes the default handle.
        WechatPayUtils.wxApi = wxApi;
        return wxApi;
    }

    public static String rewriteUserAgent(String originUA) {
        String cachedUA = AppPreferences.getUserAgent();
        // A user agent cached from an earlier call always wins, so every WebView ends up with the
        // same string.
        if (!TextUtils.isEmpty(cachedUA)) {
            return cachedUA;
        }

        // Empty input, or input without "Chrome/", is returned unchanged and is not cached.
        if (TextUtils.isEmpty(originUA)) return originUA;

        int lastIndex = originUA.lastIndexOf("Chrome/");
        if (lastIndex == -1) {
            return originUA;
        }
        // The string keeps everything before the last "Chrome/" and appends a random list entry.
        // For example, "…(KHTML, like Gecko) Chrome/90.0 Mobile Safari/537.36" becomes "…(KHTML,
        // like Gecko) Chrome/66.0.3359.126 MQQBrowser/9.9 Mobile Safari/537.36" if the second
        // entry is picked.
        originUA = originUA.substring(0, lastIndex);
        Random random = new Random();
        originUA += userAgents.get(random.nextInt(userAgents.size()));

        AppPreferences.setUserAgent(originUA);
        return originUA;
    }

    public static String getTradeType() {
        // The value from preferences chooses the branch in requestWechatPay's switch.
        return AppPreferences.getWechatPayType();
    }

    /**
     * Stores its argument as the pay type that getTradeType returns. A null argument is ignored
     * and the previous value is kept.
     */
    public static void saveAppToken(String token) {
        if (token == null) return;
        AppPreferences.setWechatPayType(token);
    }

    public static void saveWxAppId(String appId) {
        AppPreferences.setLastUsedAppid(appId);
    }

    /**
     * Reloads without a callback, so only the stored keys, the login handle and Bugly are updated.
     */
    public static void reloadAppConfig() {
        loadAppConfig(null);
    }
}
