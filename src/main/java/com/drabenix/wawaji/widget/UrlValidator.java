package com.drabenix.wawaji.widget;

import android.net.Uri;
import android.text.TextUtils;

/** Checks a stream address (RoomBean.RtmpBean's pull URL) before the player gets it. */
public final class UrlValidator {

    private UrlValidator() {
    }

    /** True for a non-empty rtmp, http or https address with a host. */
    public static boolean validate(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        Uri uri = Uri.parse(url);
        // The scheme must match exactly, so "RTMP" in capitals is rejected.
        String scheme = uri.getScheme();
        return ("rtmp".equals(scheme) || "http".equals(scheme) || "https".equals(scheme))
                && !TextUtils.isEmpty(uri.getHost());
    }
}
