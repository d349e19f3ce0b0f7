/*
 * Shows the url from its arguments in a full-screen, transparent dialog WebView and lets page
 * script close it by calling close() on the object exposed as "android". The dialog view turns 180
 * degrees when AppPrefs.isRotate() is true. On destroy the WebView is cleared, blanked and
 * released.
 */
package com.drabenix.wawaji.fragments;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.drabenix.magicbox.R;
import com.drabenix.wawaji.utils.AppPrefs;
import com.drabenix.wawaji.widget.H5GameWebView;

public class WebViewDialogFragment extends BaseDialogFragment {

    private H5GameWebView webView;

    private class WebCloseBridge {
        @JavascriptInterface
        public void close() {
            // Bridge calls come on a background thread; the dismiss runs on the main thread.
            getActivity().runOnUiThread(() -> dismiss());
        }
    }

    /**
     * The url is kept in the arguments, so a recreated fragment reloads the same page in
     * onViewCreated.
     */
    public static WebViewDialogFragment newInstance(String url) {
        Bundle arguments = new Bundle();
        arguments.putString("url", url);
        WebViewDialogFragment fragment = new WebViewDialogFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View dialogView = inflater.inflate(R.layout.dialog_webview, container, false);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        if(AppPrefs.isRotate()) {
            dialogView.setRotation(180);
        }
        hideSystemUi();
        return dialogView;
    }


    @SuppressLint({"AddJavascriptInterface", "JavascriptInterface"})
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        webView = view.findViewById(R.id.webview);
        webView.setBackgroundColor(Color.TRANSPARENT);
        WebSettings webSettings = webView.getSettings();
        webView.getSettings().setSupportZoom(false);
        webSettings.setBuiltInZoomControls(false);
        webView.setVerticalScrollBarEnabled(false);
        // Added before loading, so scripts on the first page can already call android.close().
        webView.addJavascriptInterface(new WebCloseBridge(), "android");
        // Without a url argument the WebView stays empty.
        if(getArguments() != null && getArguments().getString("url") != null) {
            webView.loadUrl(getArguments().getString("url"));
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Stretches the dialog window to the full screen each time the dialog starts.
        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    public void onDestroy() {
        if (webView != null) {
            webView.clearHistory();
            webView.clearCache(true);
            // The current page is replaced by about:blank before freeMemory and destroy release
            // the view.
            webView.loadUrl("about:blank");
            webView.freeMemory();
            webView.destroy();
            // Nulled so a repeated onDestroy skips the teardown.
            webView = null;
        }
        super.onDestroy();
    }
}
