// Stand-in for com.xuexiang.xui.utils.ResUtils from the XUI library (JitPack only, not served
// here): the application's resources.
package com.xuexiang.xui.utils;

import android.content.res.Resources;

import com.xuexiang.xui.XUI;

public final class ResUtils {
    private ResUtils() {
    }

    public static Resources getResources() {
        return XUI.getContext().getResources();
    }
}
