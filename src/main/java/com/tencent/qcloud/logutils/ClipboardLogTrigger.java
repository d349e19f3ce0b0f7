/*
 * Reads the clipboard once per foreground session, using activity lifecycle callbacks. When the
 * trimmed first clip item equals a fixed marker string, it clears the clipboard and shows a
 * dialog. A count of started activities tells when the app has left the foreground, which re-arms
 * the check. Clicking the dialog's confirm view launches LogActivity with the directory and names
 * of the files from the LogFileSource.
 */
package com.tencent.qcloud.logutils;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import java.io.File;
import java.util.ArrayList;

public class ClipboardLogTrigger implements Application.ActivityLifecycleCallbacks, View.OnClickListener {
    private static String TAG = ClipboardLogTrigger.class.getSimpleName();

    private AlertDialog dialog;

    private ClipboardManager clipboardManager;
    /**
     * Counts activities that have started but not stopped; reaching zero re-arms the clipboard
     * check.
     */
    private int startedActivityCount;
    private Context context;
    private Application application;
    /**
     * Set on the first start of a session, so later starts in the same session skip the clipboard.
     */
    private boolean checkedClipboard;
    private LogFileSource logFileSource;

    public void setOnLogListener(LogFileSource logFileSource) {
        this.logFileSource = logFileSource;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {

    }

    @Override
    public void onActivityStarted(Activity activity) {
        startedActivityCount++;
        // The flag is set before reading, so an empty or non-matching clipboard still uses up this
        // session's check.
        if (!checkedClipboard) {
            checkedClipboard = true;
            if (clipboardManager != null && clipboardManager.hasPrimaryClip()) {
                ClipData clipData = clipboardManager.getPrimaryClip();
                if (clipData == null) return;
                ClipData.Item clipItem = clipData.getItemAt(0);
                if (clipItem == null) return;
                CharSequence charSequence = clipItem.getText();
                if (charSequence == null) return;
                String content = charSequence.toString().trim();
                String clipMessage = "clip content: " + content;
                if ("##qcloud-cos-log-ispct##".equals(content)) {
                    // Clearing the clip keeps the marker from triggering again in the next
                    // session.
                    clipboardManager.setPrimaryClip(ClipData.newPlainText(null, ""));
                    // Keeps the starting activity as the context that later launches LogActivity.
                    this.context = activity;
                    showLogDialog();
                }
            }
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {

    }

    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void onActivityStopped(Activity activity) {
        // Clamped at zero so that an unmatched stop cannot drive the count negative and delay
        // re-arming.
        if (--startedActivityCount < 0) {
            startedActivityCount = 0;
        }
        if (startedActivityCount == 0) {
            checkedClipboard = false;
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {

    }

    private void showLogDialog() {
        if (dialog != null && !dialog.isShowing()) {
            dialog.show();
        }
    }

    private void startLogActivity(Context context) {
        Intent intent = new Intent();
        File[] files = null;
        if (logFileSource != null) {
            files = logFileSource.getLogFiles();
        }
        String parentPath = null;
        ArrayList<String> fileNames = null;
        // The parent path comes from the first file only, so every name is read relative to that
        // directory. With no files, both extras stay null.
        if (files != null && files.length > 0) {
            fileNames = new ArrayList<String>();
            parentPath = files[0].getParent();
            for (File file : files) {
                fileNames.add(file.getName());
            }
        }
        Bundle bundle = new Bundle();
        bundle.putString("FILE_PARENT_PATH", parentPath);
        bundle.putStringArrayList("FILE_NAME", fileNames);
        intent.putExtras(bundle);
        intent.setClass(context, LogActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.yesId) {
            Context c = this.context;
            // Falls back to the application field when no activity context was kept.
            if (c == null) c = application;
            startLogActivity(c);
        }
    }
}
