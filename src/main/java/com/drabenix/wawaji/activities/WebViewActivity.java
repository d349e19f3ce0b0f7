/*
 * Hosts web pages in a WebView and links them to native screens. onCreate reads the "title", "url"
 * and "type" extras, styles the window and header by page type, configures the WebView, and
 * registers JavascriptBridge for page scripts under the name "android". Page scripts call the
 * bridge to pay, open rooms, tickets, top-up or address editing. Results from screens started for
 * a result come back through onActivityResult: codes 0 and 1 answer a pending file-chooser
 * callback, while codes 3 and 4 call back into the page's JavaScript. A payment started from the
 * page stores a trade id, which onMessageEvent uses to query the outcome when an IntHolder event
 * arrives on the main thread.
 */
package com.drabenix.wawaji.activities;

import okhttp3.RequestBody;

import io.reactivex.disposables.Disposable;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.OnClick;

import com.drabenix.magicbox.R;
import com.drabenix.wawaji.WaApplication;
import com.drabenix.wawaji.mvp.view.acitvity.GameRoomActivity;
import com.drabenix.wawaji.mvp.view.acitvity.TopUpActivity;
import com.drabenix.wawaji.mvp.view.base.FragmentContainerActivity;
import com.drabenix.wawaji.network.ApiClient;
import com.drabenix.wawaji.network.ApiRepository;
import com.drabenix.wawaji.network.ApiRequests;
import com.drabenix.wawaji.network.BaseObserver;
import com.drabenix.wawaji.network.JsonMediaType;
import com.drabenix.wawaji.network.data.RoomBean;
import com.drabenix.wawaji.network.response.CommonPayResp;
import com.drabenix.wawaji.network.response.DollInfoResp;
import com.drabenix.wawaji.network.response.RoomInfoResp;
import com.drabenix.wawaji.utils.AliPayHelper;
import com.drabenix.wawaji.utils.ExchangeDialogs;
import com.drabenix.wawaji.utils.IntHolder;
import com.drabenix.wawaji.utils.JsonUtils;
import com.drabenix.wawaji.utils.LogUtils;
import com.drabenix.wawaji.utils.ToastUtils;
import com.drabenix.wawaji.utils.UserStore;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;

import pub.devrel.easypermissions.EasyPermissions;
import pub.devrel.easypermissions.PermissionRequest;

public class WebViewActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks {
    /**
     * Page type from the "type" extra (0 when absent). onCreate uses it to pick window styling,
     * and it also changes back navigation (88), title handling (10), app_id appending (8), payment
     * success (21) and top-up (20).
     */
    int pageType;
    @BindView(R.id.webView)
    WebView webView;
    @BindView(R.id.layout_title)
    RelativeLayout layoutTitle;
    @BindView(R.id.close)
    ImageView close;
    @BindView(R.id.feedback)
    TextView feedback;
    @BindView(R.id.statusBar)
    View statusBar;
    @BindView(R.id.tvLog)
    TextView tvLog;
    @BindView(R.id.qq)
    View qq;
    @BindView(com.drabenix.magicbox.R.id.title)
    TextView title;

    /**
     * Trade id from the payment response in startPayment. onMessageEvent passes it to
     * ExchangeDialogs.queryPayResult, so it is still null if an event arrives before any payment
     * response.
     */
    private String tradeId;
    public Uri cameraUri;
    public PopupWindow popupWindow;
    /**
     * Single-Uri chooser callback; when it is set, onActivityResult answers it and returns before
     * looking at filePathCallback.
     */
    public ValueCallback<Uri> fileCallback;
    /**
     * Callback from WebChromeClient.onShowFileChooser. It must be answered, with null when nothing
     * was picked, and is nulled after use so it is never answered twice.
     */
    public ValueCallback<Uri[]> filePathCallback;
    public File cameraFile;
    /**
     * Set to true once the popup has started a camera, gallery or system-chooser activity. The
     * popup's dismiss listener cancels pending callbacks only while this is false, because
     * otherwise onActivityResult will answer them.
     */
    private boolean chooserStarted;

    /**
     * Sets only the title, url and type extras. onCreate also reads the "modelType" and "express"
     * extras, which this helper does not set, so those pages keep their defaults (0 and false).
     */
    public static void startWebView(Context context, String title, String url, int type) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    private void openFileChooser(WebChromeClient.FileChooserParams fileChooserParams) {

        // Uses request code 1, the same as openGallery, so the chooser's result is handled like a
        // gallery pick: one Uri taken from data.getData().
        startActivityForResult(fileChooserParams.createIntent(), 1);
        chooserStarted = true;
    }

    private void startPayment(String tradeId) {
        // Only the trade id is passed; every other order argument is null. The Disposable goes
        // into the activity's composite, and the trade id in the response overwrites tradeId for
        // the later result query.
        AliPayHelper.pay((Activity) getContext(), UserStore.getToken(), null, null
                , tradeId, null, null, null, null, null, new AliPayHelper.PayCallback() {
                    @Override
                    public void onPayResult(CommonPayResp commonPayResp) {
                         WebViewActivity.this.tradeId = commonPayResp.getTrade_id();
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        getCompositeDisposable().add(d);
                    }
                });
    }

    private void loadDollDetail(String dollId) {
        // Requests the item's info on an io thread and handles the answer on the main thread,
        // keeping the subscription in the composite disposable.
        ApiRepository.getService()
                .getDollInfo(UserStore.getToken(), dollId)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<DollInfoResp>() {

                    /**
                     * 娃娃信息
                     */
                    @Override
                    public void onNext(DollInfoResp dollInfoResp) {
                        super.onNext(dollInfoResp);
                        // A failed response opens nothing, and so does an item whose description
                        // image list is empty. Otherwise the images are passed as a String array
                        // to the detail screen.
                        if (dollInfoResp.isOk()) {
                            List<String> processimgs = dollInfoResp.getDoll().getDescimgs();
                            if (!processimgs.isEmpty()) {
                                FragmentContainerActivity.launchDetail(WebViewActivity.this, processimgs.toArray(new String[0]));
                            }
                        }
                    }


                    @Override
                    public void onSubscribe(Disposable e) {
                        getCompositeDisposable().add(e);
                    }
                });


    }

    private File createImageFile() {
        try {
            // Creates a uniquely named file with prefix "b-cache" and suffix ".jpg" in the app's
            // external Pictures directory, and records its file Uri in cameraUri. On IOException
            // it returns null and cameraUri keeps its earlier value.
            File cameraFile = File.createTempFile(
                    "b-cache",  /* prefix */
                    ".jpg", /* suffix */
                    getExternalFilesDir(Environment.DIRECTORY_PICTURES) /* directory */
            );
            cameraUri = Uri.fromFile(cameraFile);
            return cameraFile;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    private void clearFileCallbacks() {
        // Answers each pending callback with null so the page learns the pick was cancelled.
        // Nulling the fields keeps onActivityResult from answering them a second time.
        if (fileCallback != null) {
            fileCallback.onReceiveValue(null);
            fileCallback = null;
        }
        if (filePathCallback != null) {
            filePathCallback.onReceiveValue(null);
            filePathCallback = null;
        }
    }

    private void openGallery() {
        // ACTION_PICK limited to image types. Request code 1 sends the picked content Uri to the
        // gallery branch of onActivityResult.
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        startActivityForResult(intent, 1);
        chooserStarted = true;
    }

    /**
     * 调用H5方法
     */
    private void callGetAllAddress() {
        // Runs the page's global getAllAddress function. It is called after the address editor,
        // started with request code 3, returns.
        webView.loadUrl("javascript:getAllAddress()");
    }

    private void callRefreshTickets() {
        // Runs the page's refreshTickets function after the top-up screen started with request
        // code 4 returns.
        webView.loadUrl("javascript:refreshTickets()");
    }

    private void openCamera() {
        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        cameraFile = createImageFile();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            cameraIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        cameraIntent.putExtra(
                MediaStore.EXTRA_OUTPUT,
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                        ? FileProvider.getUriForFile(
                        WebViewActivity.this,
                        WebViewActivity.this.getPackageName() + ".fileprovider",
                        cameraFile
                )
                        : Uri.fromFile(cameraFile)
        );
        try {
            // Request code 0 routes the result to the camera branch. When no app handles the
            // capture intent, the exception leaves chooserStarted false, so dismissing the popup
            // still cancels the callback.
            startActivityForResult(cameraIntent, 0);
            chooserStarted = true;
        } catch (Exception e) {
            ToastUtils.showShortToast("没有安装相机");
        }
    }

    public void showChooserPopup(final WebChromeClient.FileChooserParams fileChooserParams) {
        // Reset for every popup, so a picker started from an earlier popup cannot stop this one's
        // dismiss listener from cancelling.
        chooserStarted = false;
        View beautySkinLayout = View.inflate(this, R.layout.popupwindow_camera, null);
        View chaJianBtn = beautySkinLayout.findViewById(R.id.choice_item0);
        TextView takephotoBtn = (TextView) beautySkinLayout.findViewById(R.id.choice_item1);
        TextView pickphotoBtn = (TextView) beautySkinLayout.findViewById(R.id.choice_item2);
        TextView cancelBtn = (TextView) beautySkinLayout.findViewById(R.id.choice_item3);
        TextView imeiBtn = (TextView) beautySkinLayout.findViewById(R.id.choice_item4);
        // The last argument makes the popup focusable, so it takes key events and can be closed
        // with back. Each close path then goes through the dismiss listener below.
        popupWindow = new PopupWindow(beautySkinLayout,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                true);

        // 设置按钮事件
        takephotoBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without the camera permission, the request uses code 10 and the popup stays
                // open; onPermissionsGranted or onPermissionsDenied closes it later.
                if (EasyPermissions.hasPermissions(WebViewActivity.this, Manifest.permission.CAMERA)) {
                    openCamera();
                    setWindowAlpha(1f);
                    popupWindow.dismiss();
                } else {
                    EasyPermissions.requestPermissions(
                            new PermissionRequest.Builder(WebViewActivity.this, 10, Manifest.permission.CAMERA)
                                    .setRationale(WaApplication.getInstance().getString(R.string.permissions_not_granted))
                                    .setTheme(R.style.BlackTheme)
                                    .build()
                    );
                }
            }
        });
        pickphotoBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opening the gallery sets chooserStarted before dismiss, so the dismiss listener
                // leaves the callback for onActivityResult.
                openGallery();
                setWindowAlpha(1f);
                popupWindow.dismiss();
            }
        });
        imeiBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hands off to the system chooser built from the WebView's own parameters, such as
                // accepted types.
                openFileChooser(fileChooserParams);
                setWindowAlpha(1f);
                popupWindow.dismiss();

            }
        });
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel answers the page with no file right away. The dismiss listener then finds
                // nothing left to clear.
                clearFileCallbacks();
                setWindowAlpha(1f);
                popupWindow.dismiss();
            }
        });
        chaJianBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The first item behaves exactly like cancel.
                clearFileCallbacks();
                setWindowAlpha(1f);
                popupWindow.dismiss();
            }
        });
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setAnimationStyle(R.style.popupAnimation);
        // Shown at the bottom of the window over the WebView.
        popupWindow.showAtLocation(webView, Gravity.BOTTOM, 0, 0);
        // Runs on every kind of dismissal: a button, back, or a touch outside. It restores the
        // window alpha and cancels the pick unless an activity was started.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setWindowAlpha(1f);
                if (!chooserStarted) {
                    clearFileCallbacks();
                }

            }
        });
        // Dims the whole activity window to half opacity while the popup is up; every close path
        // sets it back to 1.
        setWindowAlpha(0.5f);
    }

    /**
     * 设置添加屏幕的背景透明度
     */
    public void setWindowAlpha(float alpha) {
        // Reads the current window attributes, changes alpha and writes them back. A value of 0.5
        // makes the whole activity window half transparent.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = alpha;
        getWindow().setAttributes(lp);
    }

    public void loadPage(String url) {
        // Replaces any WebChromeClient set earlier, including the title-tracking one from
        // onCreate. After this call, page titles no longer update the header, but file inputs open
        // the chooser popup.
        webView.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
            }

            @TargetApi(Build.VERSION_CODES.LOLLIPOP)
            @Override
            public boolean onShowFileChooser(WebView webView,
                                             ValueCallback<Uri[]> filePathCallback,
                                             WebChromeClient.FileChooserParams fileChooserParams) {
                // Keeping the callback and returning true tells the WebView the app will answer
                // it, either from onActivityResult or by clearFileCallbacks.
                WebViewActivity.this.filePathCallback = filePathCallback;
                showChooserPopup(fileChooserParams);
                return true;
            }
        });
        webView.loadUrl(url);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_web_view;
    }

    @OnClick(R.id.back)
    void back() {
        // Goes back through the WebView's history before leaving the activity.
        onBackPressed();
    }

    @OnClick(R.id.close)
    void close() {
        // Closes the activity at once, whatever the web history holds.
        finish();
    }

    @OnClick(R.id.feedback)
    void feedback() {
        Intent intent = new Intent(this, FeedbackActivity.class);
        startActivity(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Codes 0 and 1 come from the file-chooser flow; codes 3 and 4 come from bridge calls that
        // started native screens and ask the page to refresh. Other codes are ignored.
        switch (requestCode) {
            case 0: { // 相机
                if (fileCallback != null) {
                    // A photo is reported only when the file was created and the capture returned
                    // RESULT_OK; otherwise the page gets null.
                    fileCallback.onReceiveValue(cameraUri != null && resultCode == RESULT_OK ? cameraUri : null);
                    fileCallback = null;
                    return;
                }
                if (filePathCallback == null) {
                    return;
                }
                Uri formattedResult = cameraUri != null
                        && resultCode == RESULT_OK ? cameraUri : null;
                if (formattedResult == null) {
                    filePathCallback.onReceiveValue(null);
                } else {
                    // The multi-file callback needs an array, so the single photo is wrapped, and
                    // a failure is sent as null rather than an empty array.
                    filePathCallback.onReceiveValue(new Uri[]{formattedResult});
                }
                filePathCallback = null;
                return;
            }
            case 1: { // 相册
                if (fileCallback != null) {
                    // A cancelled pick gives a null intent or a non-OK result, and both lead to
                    // null.
                    Uri result = data != null && resultCode == RESULT_OK ? data.getData() : null;
                    fileCallback.onReceiveValue(result);
                    fileCallback = null;
                    return;
                }
                if (filePathCallback == null) {
                    return;
                }
                Uri result = data != null && resultCode == RESULT_OK ? data.getData() : null;
                if (result == null) {
                    filePathCallback.onReceiveValue(null);
                } else {
                    filePathCallback.onReceiveValue(new Uri[]{result});
                }
                filePathCallback = null;
                return;
            }
            case 3: { // 新增地址
                // Refreshes the page's address list after the editor screen returns, whatever its
                // result code.
                callGetAllAddress();
                break;
            }
            case 4: { // 充值
                // Refreshes the page's tickets after the egg top-up screen returns, whatever its
                // result code.
                callRefreshTickets();
                break;
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back first steps through web history and leaves the activity only when there is none.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
            // For page type 88 the support button hides itself after a click, so going back shows
            // it again.
            if (pageType == 88) {
                qq.setVisibility(View.VISIBLE);
            }
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Display display = getWindowManager().getDefaultDisplay();
        WaApplication.getInstance().saveScreenInfo(display);
        setLightSystemUi();

        // The spacer view is hidden for every page type; page type 10 hides it again when a
        // matching page title arrives.
        statusBar.setVisibility(View.GONE);

        String titleText = getIntent().getStringExtra("title");
        title.setText(titleText);
        pageType = getIntent().getIntExtra("type", 0);
        Window window = getWindow();
        // Type 1 shows the feedback button. Types 11, 14, 21 and 23 use a light status bar with no
        // header. Type 13 has a transparent status bar and no header. Types 8, 9, 10 and 20 also
        // set full-screen layout flags. Other types keep the default header.
        switch (pageType) {
            case 1: {
                feedback.setVisibility(View.VISIBLE);
                break;
            }
            case 11:
            case 14:
            case 21:
            case 23: {
                setLightStatusBar(true);
                layoutTitle.setVisibility(View.GONE);
                break;
            }
            case 13: {
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                window.setStatusBarColor(Color.TRANSPARENT);
                layoutTitle.setVisibility(View.GONE);
                break;
            }
            case 8:
            case 9:
            case 10:
            case 20: {
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                window.setStatusBarColor(Color.TRANSPARENT);
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
                layoutTitle.setVisibility(View.GONE);
                break;
            }
        }

        // app客服
        if (pageType == 88) {
            qq.setVisibility(View.VISIBLE);
            // Chooses one of two support pages by comparing ApiClient.getBaseUrl() with a fixed
            // base, then appends user data. For example, nickname Ann, uid 7 and consume 30 give
            // "?appName=<app name>&userName=Ann&userId=7&totalValue=30&scaleParameter=0".
            qq.setOnClickListener(v -> {
                String url = "";
                if ("https://web.site-a.example/".equals(ApiClient.getBaseUrl())) {
                    url = "https://web.site-a.example/doc/wcss/message.html";
                } else {
                    url = "http://t.site-b.example/doc/wcss/message.html";
                }
                String appParams = "appName=" + getResources().getString(R.string.app_name);
                String userParams = "userName=" + UserStore.getNickname();
                String userIdParams = "userId=" + UserStore.getUid();
                String totalParams = "totalValue=" + UserStore.getConsume();

                String scaleParams = "scaleParameter=0";
                url += "?" + appParams + "&" + userParams + "&" + userIdParams + "&" + totalParams + "&" + scaleParams;
                webView.loadUrl(url);
                // loadPage installs the file-chooser client, so the support page can upload
                // images; the button is then hidden until back is pressed.
                loadPage(url);
                qq.setVisibility(View.GONE);
            });
        }

        // WebView
        webView.getSettings().setLoadsImagesAutomatically(true);
        // Page scripts must run for the "android" bridge and the javascript: calls in
        // callGetAllAddress and callRefreshTickets to work.
        webView.getSettings().setJavaScriptEnabled(true);

        webView.getSettings().setBlockNetworkImage(false);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Compatibility mode lets the WebView decide which insecure subresources on a secure
            // page it still loads.
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        webView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
        // The WebView may not read local files, and file: pages may not reach other files or other
        // origins.
        webView.getSettings().setAllowFileAccess(false);
        webView.getSettings().setAllowFileAccessFromFileURLs(false);
        webView.getSettings().setAllowUniversalAccessFromFileURLs(false);
        // Removes any interfaces registered under these three names, leaving "android" (added
        // below) as the only interface this code registers.
        webView.removeJavascriptInterface("searchBoxJavaBridge_");
        webView.removeJavascriptInterface("accessibility");
        webView.removeJavascriptInterface("accessibilityTraversal");
        webView.getSettings().setSavePassword(false);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Any certificate error cancels the load instead of proceeding, so such a page
                // never shows.
                handler.cancel();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                LogUtils.logDebug("webview shouldOverrideUrlLoading request.getUrl() -> :" + request.getUrl());
                String url = null;
                // On every API level that calls this overload the check passes, so url is set from
                // the request.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    url = request.getUrl().toString();
                }
                if (url == null) return super.shouldOverrideUrlLoading(view, request);
                LogUtils.logDebug("webview shouldOverrideUrlLoading:" + url);
                // A "wtloginmqq" link is handed to whatever app handles it, and this page closes.
                // If no app does, a toast asks the user to install one and the page stays open.
                if (url.startsWith("wtloginmqq")) {
                    try {
                        getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                        finish();
                    } catch (Exception e) {
                        ToastUtils.showShortToast("请安装QQ");
                    }
                    return true;
                } else if (url.contains("mqqwpa")) {
                    try {
                        getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    } catch (Exception e) {
                        ToastUtils.showShortToast("请安装QQ");
                    }
                    return true;
                } else if (!TextUtils.equals(Uri.parse(url).getHost(), Uri.parse(String.valueOf(view.getUrl())).getHost())) {
                    new JavascriptBridge().openUrl(url);
                    return true;
                }
                // Same-host links are loaded explicitly and true is returned, so every navigation
                // goes through this routing.
                webView.loadUrl(url);
                return true;
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                LogUtils.logDebug("webview shouldOverrideUrlLoading url -> :" + url);
                if (url.startsWith("wtloginmqq")) {
                    try {
                        getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                        finish();
                    } catch (Exception e) {
                        ToastUtils.showShortToast("请安装QQ");
                    }
                    return true;
                } else if (url.contains("mqqwpa")) {
                    try {
                        getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    } catch (Exception e) {
                        ToastUtils.showShortToast("请安装QQ");
                    }
                    return true;
                } else if (!TextUtils.equals(Uri.parse(url).getHost(), Uri.parse(String.valueOf(view.getUrl())).getHost())) {
                    new JavascriptBridge().openUrl(url);
                    return true;
                }
                webView.loadUrl(url);
                return true;
            }
        });
        // Page scripts reach the bridge as window.android, for example android.closePage().
        webView.addJavascriptInterface(new JavascriptBridge(), "android");

        webView.getSettings().setDomStorageEnabled(true);
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String receivedTitle) {
                super.onReceivedTitle(view, receivedTitle);
                LogUtils.logDebug("onReceivedTitle:" + receivedTitle);
                // titleText is the "title" extra, captured by this client. When it is null or
                // empty, the header shows the page's own title instead.
                if (TextUtils.isEmpty(titleText)) {
                    WebViewActivity.this.title.setText(receivedTitle);
                }

                // Only page type 10 reacts to the title: a page titled exactly "achivePage" hides
                // the header and the status bar spacer.
                if (pageType == 10) {
                    String log = "onReceivedTitle  webView.getTag() -> : " + webView.getTag();
                    if ("achivePage".equals(receivedTitle)) {
                        statusBar.setVisibility(View.GONE);
                        layoutTitle.setVisibility(View.GONE);
                    }
                }
            }
        });

        String url = getIntent().getStringExtra("url");
        // Adds the app_id resource unless the page type is 8 or the URL already has one. With a
        // "?" present it is appended as "&app_id=…", otherwise as "?app_id=…". For example, "…/a"
        // becomes "…/a?app_id=X".
        if (pageType != 8 && url != null && url.contains("i.site-b.example") && !url.contains("app_id")) {
            if (url.contains("?")) {
                url += "&app_id=" + getResources().getString(R.string.app_id);
            } else {
                url += "?app_id=" + getResources().getString(R.string.app_id);
            }
        }
        LogUtils.logDebugWithTag("WebViewActivity", "url: " + url);
        webView.loadUrl(url);

        // modelType 4 swaps in the file-chooser client, which replaces the title client set just
        // above and reloads the same URL.
        if (getIntent().getIntExtra("modelType", 0) == 4) {
            loadPage(url);
        }
        if (getIntent().getBooleanExtra("express", false)) {
            // Moves the WebView up by 144 pixels, so the top of the page sits off screen.
            webView.setTranslationY(-144f);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    //在ui线程执行
    public void onMessageEvent(IntHolder event) {

        String log = "onMessageEvent: -> " + event.getValue();
        String result;
        // Payment result code carried by the event. Codes 0 and 9000 query the server with the
        // stored trade id; every other code only shows a toast.
        int valiedState = event.getValue();

        //9000代表普通支付成功
        switch (valiedState) {
            case -1:
                result = WaApplication.getInstance().getString(R.string.pay_abnormal);
                break;
            case -2:
                result = WaApplication.getInstance().getString(R.string.cancel_pay);
                break;
            case 0:
                // Code 0 queries with type 1 and does nothing with the answer. The return skips
                // the generic toast at the end.
                ExchangeDialogs.queryPayResult(false, getContext(), "%s%s购买%s", 1, tradeId, new ExchangeDialogs.PayConfirmCallback() {
                    @Override
                    public void onPayResult(boolean isOk) {
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }
                });
                return;
            case 6001:
                result = WaApplication.getInstance().getString(R.string.cancel_pay);
                break;
            case 9000:
                // Code 9000 queries with type 2. On page type 21 the callback opens the ticket
                // list, closes this page and shows a success toast.
                ExchangeDialogs.queryPayResult(false, getContext(), "%s%s购买%s", 2, tradeId, new ExchangeDialogs.PayConfirmCallback() {
                    @Override
                    public void onPayResult(boolean isOk) {
                        if (pageType == 21) {
                            MyTicketActivity.start(getContext());
                            WebViewActivity.this.finish();
                            ToastUtils.showShortToast("支付成功");
                        }
                    }
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }
                });
                return;
            default:
                result = WaApplication.getInstance().getString(R.string.pay_abnormal);
                break;
        }
        // For example, 6001 and -2 show the cancel text, while -1 and any unlisted code show the
        // abnormal-payment text.
        ToastUtils.showToastWithDuration(result, Toast.LENGTH_SHORT);
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // Reports the refusal and closes the popup; the dismiss listener then cancels the pending
        // file callback, since no picker was started.
        ToastUtils.showShortToast("未获得拍照权限");
        setWindowAlpha(1f);
        popupWindow.dismiss();
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // Permission arrived while the popup was open, so the capture that the camera button
        // wanted starts now.
        openCamera();
        setWindowAlpha(1f);
        popupWindow.dismiss();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // EasyPermissions checks the results and calls onPermissionsGranted or onPermissionsDenied
        // on this activity. The popup is then dismissed here too.
        EasyPermissions.onRequestPermissionsResult(
                requestCode,
                permissions,
                grantResults, WebViewActivity.this
        );
        setWindowAlpha(1f);
        popupWindow.dismiss();
    }

    /**
     * Methods marked JavascriptInterface are called by page scripts on a WebView background
     * thread, not the UI thread. That is why the ones that touch views post to runOnUiThread.
     */
    private class JavascriptBridge {

        @JavascriptInterface
        public String getMethodList() {
            // Returns the names of this class's declared methods as a JSON array, such as
            // ["closePage","log",…]. The order follows Class.getDeclaredMethods and is not
            // specified.
            List<String> methodList = new ArrayList<>();
            Method[] methods = JavascriptBridge.class.getDeclaredMethods();
            for (Method method : methods) {
                methodList.add(method.getName());
            }
            return com.alibaba.fastjson.JSON.toJSONString(methodList);
        }

        @JavascriptInterface
        public String getSign(String json) throws JSONException {
            String log = "getSign: " + json;
            // Parses the page's JSON object into a Map and returns the signed JSON built by
            // ApiRequests.buildSignedJson. Malformed JSON makes the parse throw back into the
            // script call.
            return ApiRequests.buildSignedJson((Map) com.alibaba.fastjson.JSON.parse(json));
        }

        @JavascriptInterface
        public void log(final String msg) {
            String log = "JS log: " + msg;
            // The text view can only be changed on the UI thread, so the message is posted there.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    tvLog.setText(msg);
                }
            });
        }

        @JavascriptInterface
        public void openUrl(String url) {
            // Opens the URL with any app that handles ACTION_VIEW. If none does, or the URL is
            // unusable, the exception is dropped and nothing happens.
            try {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            } catch (Exception ignored) {
            }
        }

        @JavascriptInterface
        public void closePage() {
            // Closes the activity, skipping any web history.
            finish();
        }

        @JavascriptInterface
        public void webToast(final String text) {
            runOnUiThread(() -> ToastUtils.showShortToast(text));
        }

        // 开始付款
        @JavascriptInterface
        public void payForPrize(int pattern, String orderId) {
            String log = "payForPrize: platform -> " + pattern + " --- orderId -> " + orderId;
            // Only pattern 2 starts a payment; any other value does nothing.
            if (pattern == 2) {
                startPayment(orderId);
            }
        }


        @JavascriptInterface
        public void startDollDetail(String dollId) {
            // Loads the item's info and, when it has description images, opens the detail screen
            // with them.
            loadDollDetail(dollId);
        }

        @JavascriptInterface
        public int getStatusBarHeight() {
            Context context = WebViewActivity.this.getContext();
            // Looks up the framework's status_bar_height dimension and returns it in pixels. If
            // the resource is missing, it returns 0.
            int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
            int statusBarHeight = 0;
            if (resourceId > 0) {
                statusBarHeight = WebViewActivity.this.getContext().getResources().getDimensionPixelSize(resourceId);
            }
            return statusBarHeight;
        }

        @JavascriptInterface
        public void showTickets() {
            // Opens the ticket list and closes this page.
            MyTicketActivity.start(getContext());
            finish();
        }

        @JavascriptInterface
        public void toCharge() {
            // Page type 20 opens the egg top-up screen for a result, so on return onActivityResult
            // (code 4) calls the page's refreshTickets. Other page types open the regular top-up
            // screen without a result.
            if (pageType == 20) {
                Intent intent = new Intent(getContext(), EggTopUpActivity.class);
                startActivityForResult(intent, 4);
            } else {
                TopUpActivity.start(getContext());
            }
        }

        @JavascriptInterface
        public void quickStart() {
            // Sends a JSON body holding the user's token and a fixed monster_id.
            String paramJson = JsonUtils.toJsonObject(
                    new String[]{"token", "monster_id"},
                    new Object[]{UserStore.getToken(), "5e82fec2f4b16ceef11da44d"}
            ).toString();

            RequestBody body = RequestBody.create(JsonMediaType.JSON, paramJson);
            ApiRepository.getService()
                    .observeMonsterTaskFeedRoom(body)
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(new BaseObserver<RoomInfoResp>() {
                        @Override
                        public void onNext(RoomInfoResp bean) {
                            super.onNext(bean);
                            // When the server says to continue and returns a room, the game room
                            // opens with that room's id. A continue answer without a room does
                            // nothing; any other answer shows the server's message.
                            if (bean.shouldContinue()) {
                                if(bean.getRoom()!=null){
                                    GameRoomActivity.start(WebViewActivity.this, bean.getRoom().get_id());
                                }
                            } else {
                                ToastUtils.showShortToast(bean.getMessage());
                            }
                        }

                        @Override
                        public void onComplete() {
                            super.onComplete();
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                        }

                        @Override
                        public void onSubscribe(Disposable e) {
                            getCompositeDisposable().add(e);
                        }

                    });
        }

        @JavascriptInterface
        public void addAddress() {
            // Request code 3 makes onActivityResult reload the page's addresses when the editor
            // closes.
            startActivityForResult(new Intent(getContext(), EditAddressActivity.class), 3);
        }

        @JavascriptInterface
        public void enterTuibiRoom(String roomId) {
            // Passes a RoomBean that carries only the room id under the "roomBean" extra.
            RoomBean bean = new RoomBean();
            bean.set_id(roomId);
            Intent intent = new Intent(getContext(), TuibiRoomActivity.class);
            intent.putExtra("roomBean", bean);
            startActivity(intent);
        }
    }
}
