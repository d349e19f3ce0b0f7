package com.drabenix.wawaji.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import androidx.core.app.NotificationManagerCompat;

import com.drabenix.wawaji.WaApplication;

/**
 * Whether the user lets the app post notifications, and the way to the system page that changes it.
 */
public class NotificationSettings {

    public static boolean isNotificationEnabled() {
        // Reads through the application instance, so no activity is needed.
        return NotificationManagerCompat.from(WaApplication.getInstance()).areNotificationsEnabled();
    }

    public static boolean isEnabled() {
        return isNotificationEnabled();
    }

    public static void openSettings(Activity activity) {
        // This page exists from Android 8; where no activity handles it, startActivity throws and
        // the catch opens the details page instead.
        Intent intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
        intent.putExtra(Settings.EXTRA_APP_PACKAGE, activity.getPackageName());
        try {
            activity.startActivity(intent);
        } catch (Exception e) {
            // Older systems only have the app's details page.
            intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                    Uri.fromParts("package", activity.getPackageName(), null));
            activity.startActivity(intent);
        }
    }
}
