/*
 * Shared long-press listener for the about screen's info row that toasts the reporter's user id
 * plus the channel and flavor read from AppPreferences.
 */
package com.drabenix.wawaji.activities;

import android.view.View;

import com.drabenix.wawaji.WaApplication;
import com.drabenix.wawaji.utils.AppPreferences;
import com.drabenix.wawaji.utils.ToastUtils;
import com.drabenix.wawaji.utils.crashreport.BuglyReporter;

final class AboutUsLongClickListener implements View.OnLongClickListener {

    public static final AboutUsLongClickListener instance = new AboutUsLongClickListener();

    @Override
    public final boolean onLongClick(View it) {
        ToastUtils.showShortToast("id: " + BuglyReporter.getInstance(WaApplication.getInstance()).getUserId()
                + " apk flavor: " + AppPreferences.getChannel()
                + "\nsource flavor: " + AppPreferences.getFlavor());
        // Returning false leaves the long press unconsumed, so the view treats it as not handled.
        return false;
    }
}
