// Stand-in for com.xuexiang.xui.utils.StatusBarUtils from the XUI library (JitPack only, not
// served here): the height of the system status bar.
package com.xuexiang.xui.utils;

import android.content.Context;
import android.content.res.Resources;

public final class StatusBarUtils {
    private StatusBarUtils() {
    }

    /** The platform's status_bar_height, or 24dp when the platform doesn't give one. */
    public static int getStatusBarHeight(Context context) {
        Resources resources = context.getResources();
        int id = resources.getIdentifier("status_bar_height", "dimen", "android");
        if (id > 0) {
            return resources.getDimensionPixelSize(id);
        }
        return Math.round(24 * resources.getDisplayMetrics().density);
    }
}
