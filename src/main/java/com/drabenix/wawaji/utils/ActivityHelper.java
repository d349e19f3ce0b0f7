package com.drabenix.wawaji.utils;

import android.app.Activity;
import android.os.Build;
import android.view.DisplayCutout;
import android.view.View;
import android.view.WindowInsets;
import android.view.WindowManager;

import androidx.fragment.app.FragmentActivity;

import com.drabenix.wawaji.fragments.NotificationDialogFragment;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Screen-level helpers for activities: the room screens add themselves to the activity list, the
 * live views keep their top bar clear of the status bar and the notch, and the home screen shows
 * the notification guide once a day while notifications are off.
 */
public class ActivityHelper {

    /**
     * register, attach and addActivity all do the same thing: add the activity to
     * ActivityNavigator's list.
     */
    public static void register(Activity activity) {
        ActivityNavigator.addActivity(activity);
    }

    public static void attach(Activity activity) {
        ActivityNavigator.addActivity(activity);
    }

    public static void addActivity(Activity activity) {
        ActivityNavigator.addActivity(activity);
    }

    /**
     * Due at most once per calendar day while notifications are off: showGuide stores today's key,
     * and the guide is due again only once the day changes.
     */
    public static boolean needsGuide(Activity activity) {
        return !NotificationSettings.isEnabled() && !today().equals(AppPreferences.getShowNotification());
    }

    public static void showGuide(FragmentActivity activity) {
        // The day is stored before the dialog shows, so dismissing it at once still counts as
        // shown for today.
        AppPreferences.setShowNotification(today());
        new NotificationDialogFragment().show(activity.getSupportFragmentManager(), "NotificationDialogFragment");
    }

    private static String today() {
        // yyyy-MM-dd in the device's time zone; a fixed Locale keeps the digits and the key
        // stable, so string equality compares days.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
    }

    public static int getStatusBarHeight(Activity activity) {
        // Reads the platform's status_bar_height dimen; gives 0 when the resource isn't found.
        int resourceId = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resourceId > 0 ? activity.getResources().getDimensionPixelSize(resourceId) : 0;
    }

    /**
     * True when the window draws under the status bar, so content at the top needs a margin.
     */
    public static boolean isTranslucentStatusBar(Activity activity) {
        int flags = activity.getWindow().getAttributes().flags;
        int uiFlags = activity.getWindow().getDecorView().getSystemUiVisibility();
        // Any one of these flags lets content reach under the status bar.
        return (flags & WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS) != 0
                || (flags & WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS) != 0
                || (uiFlags & View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN) != 0;
    }

    public static boolean needsStatusBarPadding(Activity activity) {
        return isTranslucentStatusBar(activity);
    }

    public static boolean hasNotch(Activity activity) {
        return getDisplayCutout(activity) != null;
    }

    public static boolean isDisplayCutout(Activity activity) {
        return hasNotch(activity);
    }

    public static int getNotchHeight(Activity activity) {
        DisplayCutout cutout = getDisplayCutout(activity);
        // With no cutout, or before Android 9, the status bar height is used, so callers still get
        // a top margin.
        return cutout != null ? cutout.getSafeInsetTop() : getStatusBarHeight(activity);
    }

    private static DisplayCutout getDisplayCutout(Activity activity) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            return null;
        }
        // Root insets are null until the decor view is attached, so an early call reports no
        // notch.
        WindowInsets insets = activity.getWindow().getDecorView().getRootWindowInsets();
        return insets != null ? insets.getDisplayCutout() : null;
    }
}
