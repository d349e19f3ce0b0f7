/*
 * Shows short user messages and chooses the mechanism by platform level and notification state. On
 * API 25 it uses ToastCompat and reports a caught bad-token failure to the crash reporter. When
 * NotificationSettings reports notifications enabled, it uses MessageDialog. Otherwise it shows a
 * Snackbar on the top fragment's view or a custom AppToast on the top activity. The convenience
 * methods take the application instance as context and do nothing when it is null. The duration
 * argument only reaches the first two mechanisms.
 */
package com.drabenix.wawaji.utils;

import me.drakeet.support.toast.BadTokenListener;
import me.drakeet.support.toast.ToastCompat;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.drabenix.magicbox.R;
import com.drabenix.wawaji.WaApplication;
import com.drabenix.wawaji.utils.crashreport.BuglyReporter;
import com.drabenix.wawaji.widget.SnackbarHelper;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class ToastUtils {

    public static void showShortToast(String message) {
        if (WaApplication.getInstance() == null) {
            return;
        }
        showToast(WaApplication.getInstance(), message, Toast.LENGTH_SHORT);
    }

    public static void showToastWithDuration(String message, int duration) {
        if (WaApplication.getInstance() == null) {
            return;
        }
        showToast(WaApplication.getInstance(), message, duration);
    }

    public static void initApplication(String TAG) {
        WaApplication.getInstance();
    }

    /**
     * The tag is today's date as yyyy-MM-dd, compared with the value saved through the wifi-tip
     * preference. The message therefore appears at most once per calendar day, and the tag is
     * saved only after showing.
     */
    public static void showOncePerDay(String message) {
        String appraiseTag = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
        if (!appraiseTag.equals(AppPreferences.getShowWifiTip())) {
            showShortToast(message);
            AppPreferences.setShowWifiTip(appraiseTag);
        }
    }

    /**
     * Shows the connect_error string resource as a short message.
     */
    public static void showConnectError() {
        if (WaApplication.getInstance() != null) {
            showToastWithDuration(WaApplication.getInstance()
                    .getString(R.string.connect_error), Toast.LENGTH_SHORT);
        }
    }

    public static void showToast(Context context, String message, int duration) {
        // in case of api 25: showing a toast may throw BadTokenException
        if (android.os.Build.VERSION.SDK_INT == 25) {
            try {
                ToastCompat toast = ToastCompat.makeText(
                        context, message, duration);
                toast.setBadTokenListener(new BadTokenListener() {
                    @Override
                    public void onBadTokenCaught(Toast t) {
                        // Records a synthetic exception so the caught case still shows up in crash
                        // reports.
                        BuglyReporter.getInstance(WaApplication
                                .getInstance()).reportException(new Exception("BadTokenException on API25 but catched"));
                    }
                });
                toast.show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (NotificationSettings.isNotificationEnabled()) {
            try {
                // Any exception while building or showing the dialog is printed and the message is
                // dropped.
                MessageDialog.makeText(context, message, duration, false).show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // A top fragment takes precedence over the top activity; if the fragment has no view
            // yet, nothing is shown.
            if (ActivityNavigator.getTopFragment() != null) {
                ViewGroup rootView = (ViewGroup) ActivityNavigator.getTopFragment().getView();
                if (rootView != null) {
                    SnackbarHelper.showSnackbar(rootView, message);
                }
            } else {
                Activity activity = ActivityNavigator.getTopActivity();

                // Skips destroyed activities, which cannot host the toast view.
                if (activity != null && !activity.isDestroyed()) {

                    try {
                        com.drabenix.wawaji.widget.toast.AppToast toast = com.drabenix
                                .wawaji.widget.toast.ToastBuilder.make(activity, message,
                                        2750);
                        // The background color is resolved from the passed context, not from the
                        // activity.
                        toast.setBackgroundColor(ContextCompat.getColor(
                                context, R.color.colorPrimary));
                        toast.setStyle(2);
                        toast.show();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }
}
