package com.drabenix.wawaji.utils;

import android.os.Build;

/**
 * When the home screen may prompt for notifications: on the systems where NotificationSettings
 * can read the setting and open a page that changes it.
 */
public class NotificationPromptRules {

    /**
     * Android 8 and later: the app's own notification settings page exists.
     */
    public static boolean isPrimaryCase() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O;
    }

    /**
     * Android 4.4 to 7: the setting can be read, and the app details page is the way to it.
     */
    public static boolean isSecondaryCase() {
        // The two cases never overlap, and below Android 4.4 neither holds, so no prompt is
        // offered.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT
                && Build.VERSION.SDK_INT < Build.VERSION_CODES.O;
    }
}
