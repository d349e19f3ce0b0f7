/*
 * Shared click listener for the about screen's update row; each click asks the application's
 * BuglyReporter to run checkUpgrade(true, false).
 */
package com.drabenix.wawaji.activities;

import android.view.View;

import com.drabenix.wawaji.WaApplication;
import com.drabenix.wawaji.utils.crashreport.BuglyReporter;

final class AboutUsClickListener implements View.OnClickListener {

    public static final AboutUsClickListener instance = new AboutUsClickListener();

    @Override
    public final void onClick(View it) {
        BuglyReporter.getInstance(WaApplication.getInstance()).checkUpgrade(true, false);
    }
}
