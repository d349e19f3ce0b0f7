package com.drabenix.wawaji.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.drabenix.magicbox.R;
import com.drabenix.wawaji.activities.VideoPlayActivity;

/**
 * Opens what a tap asks for outside the current screen: a link or app-store item from a banner,
 * a catch video, and the notices shown when WeChat can't take a request.
 */
public class PlayUtils {

    /**
     * A banner of type 2 carries a "key": a link with its own scheme opens as it is, a bare key is
     * taken as the id of an app-store item.
     */
    public static void handleScheme(Context context, String scheme) {
        // A null or empty key does nothing.
        if (TextUtils.isEmpty(scheme)) {
            return;
        }
        // A key containing "://" opens unchanged; a bare key "abc" opens the store item with the
        // id "abc".
        Uri uri = Uri.parse(scheme.contains("://") ? scheme : "market://details?id=" + scheme);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        // NEW_TASK is needed when context is not an activity, such as the application.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            LogUtils.logError("no activity for " + uri);
            ToastUtils.showShortToast(context.getString(R.string.no_app_to_open_link));
        }
    }

    public static void startPlay(Context context, String itemId) {
        handleScheme(context, itemId);
    }

    public static void playVideo(Context context, String url) {
        Intent intent = new Intent(context, VideoPlayActivity.class);
        intent.putExtra("url", url);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void showWechatNotInstalled(Context context) {
        ToastUtils.showShortToast(context.getString(R.string.wechat_not_installed));
    }

    public static void showWechatUnavailable(Context context) {
        showWechatNotInstalled(context);
    }

    public static void handleWechatUnavailable(Context context) {
        showWechatNotInstalled(context);
    }

    public static void showShareFailed(Context context) {
        ToastUtils.showShortToast(context.getString(R.string.share_failed));
    }

    public static void onPayRequestFailed(Context context) {
        ToastUtils.showShortToast(context.getString(R.string.wechat_pay_failed));
    }
}
