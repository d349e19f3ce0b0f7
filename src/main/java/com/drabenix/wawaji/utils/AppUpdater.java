/*
 * Downloads an update APK with OkDownload and opens the system installer once the download
 * completes. Each call first deletes the APK recorded in AppPreferences by the last completed
 * download and cancels the task held in the static field. It then builds a fresh task into the
 * app's external files directory and enqueues it. The completion callback stores the new file
 * path, so the next call can delete that file, and starts a VIEW intent for the APK. Because the
 * task lives in a static field, a second call abandons the first download rather than running
 * alongside it.
 */
package com.drabenix.wawaji.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.content.FileProvider;

import com.liulishuo.okdownload.DownloadTask;
import com.liulishuo.okdownload.core.cause.EndCause;
import com.liulishuo.okdownload.core.cause.ResumeFailedCause;
import com.liulishuo.okdownload.core.listener.DownloadListener1;
import com.liulishuo.okdownload.core.listener.assist.Listener1Assist;

import java.io.File;

// 全局app升级&下载器
public final class AppUpdater {
    /**
     * Holds the most recent task across all calls so a later call can cancel it before starting
     * over.
     */
    private static DownloadTask downloadTask;

    // 下载更新安装包，
    public static final void downloadAndInstallApk(final Context context, String url) {
        // Every download uses the same file name, so the previously installed package file is
        // removed first; an empty stored path means nothing was downloaded yet.
        if (!TextUtils.isEmpty(AppPreferences.getDownloadApkPath())) {
            String path = AppPreferences.getDownloadApkPath();
            File temp = new File(path);
            if (temp.exists()) {
                temp.delete();
            }
        }

        if (downloadTask != null) {
            downloadTask.cancel();
        }

        // getExternalFilesDir returns null when shared storage is unavailable, in which case the
        // method throws before any download is queued.
        File parentFile = context.getExternalFilesDir(null);
        if (parentFile != null) {
            DownloadTask.Builder okBuilder = new DownloadTask.Builder(url, parentFile);
            okBuilder.setFilename("upgrade.apk");
            // Throttles progress callbacks to at most one every 30 ms.
            okBuilder.setMinIntervalMillisCallbackProcess(30);
            // Forces a new download even if a completed upgrade.apk already exists for this URL.
            okBuilder.setPassIfAlreadyCompleted(false);
            downloadTask = okBuilder.build();
        } else {
            throw new NullPointerException();
        }

        if (downloadTask != null) {
            downloadTask.enqueue(new DownloadListener1() {
                @Override
                public void retry(DownloadTask task, ResumeFailedCause causeflag) {
                }

                @Override
                public void taskEnd(DownloadTask task, EndCause causeflag, Exception exception, Listener1Assist.Listener1Model model) {
                    // Cancelled, failed or otherwise interrupted tasks end here silently; only a
                    // finished download goes on to install.
                    if (causeflag != EndCause.COMPLETED) {
                        return;
                    }
                    LogUtils.logDebug("completed");
                    if (task.getFile() != null) {
                        File apkFile = task.getFile();
                        if (apkFile != null) {
                            String st = apkFile.getAbsolutePath();
                            // Remembered so the next call to downloadAndInstallApk can delete this
                            // file.
                            AppPreferences.setDownloadApkPath(st);

                            Intent install = new Intent("android.intent.action.VIEW");
                            // Needed because the context may not be an Activity, and starting an
                            // activity from a non-Activity context requires a new task.
                            install.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            File apk = new File(st);
                            Uri uri;

                            LogUtils.logError("download success path:" + apk.getAbsoluteFile());
                            if (Build.VERSION.SDK_INT >= 24) {
                                install.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", apk);
                            } else {
                                uri = Uri.fromFile(apk);
                            }
                            install.setDataAndType(uri, "application/vnd.android.package-archive");
                            context.startActivity(install);
                        } else {
                            throw new NullPointerException();
                        }
                    }
                }

                @Override
                public void connected(DownloadTask task, int blockIndex, long currentOffset, long totalLength) {
                }

                @Override
                public void taskStart(DownloadTask task, Listener1Assist.Listener1Model info) {
                }

                @Override
                public void progress(DownloadTask task, long currentOffset, long totalLength) {
                    // Percentage by float division, e.g. 512 of 2048 bytes gives 0.25 × 100 = 25.
                    LogUtils.logDebug("progress" + ((int) ((((float) currentOffset) / ((float) totalLength)) * 100)));
                }
            });
        }
    }
}
