/*
 * Wraps the Tencent Bugly crash report and upgrade SDK behind one process-wide instance, so
 * callers can report exceptions, set a user id and check for upgrades without touching the SDK
 * directly. initBugly must run first: it sets the static enabled flag, and until that flag is true
 * every other method returns at once, with getUserId returning "". initBugly applies the Beta
 * upgrade options, builds a BuglyStrategy that lets only the process named after the package
 * upload, and calls Bugly.init when an app id is given.
 */
package com.drabenix.wawaji.utils.crashreport;

import android.content.Context;
import android.text.TextUtils;

import com.tencent.bugly.Bugly;
import com.tencent.bugly.BuglyStrategy;
import com.tencent.bugly.beta.Beta;
import com.tencent.bugly.crashreport.CrashReport;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.List;

public class BuglyReporter {

    /**
     * Static, so all callers share it; it starts false and is overwritten on every initBugly call,
     * even a call that then returns early because the SDK is already set up.
     */
    private static boolean enabled; // 是否启用腾讯Bugly上报服务(true->启用; false->不启用)
    private static BuglyReporter instance = null;

    /**
     * Stops the SDK being configured twice; it is set before any SDK call is made.
     */
    private boolean initialized = false;
    private Context appContext;

    /**
     * Reads the first line of /proc/<pid>/cmdline. trim() drops the trailing NUL bytes because
     * they sort below space, so a main process yields e.g. "com.example.app" and a service process
     * "com.example.app:push". Any error is printed and null is returned.
     */
    private static String readProcessName(int pid) {
        BufferedReader bufferedReader = null;
        try {
            bufferedReader = new BufferedReader(new FileReader("/proc/" + pid + "/cmdline"));
            String processString = bufferedReader.readLine();
            if (!TextUtils.isEmpty(processString)) {
                processString = processString.trim();
            }
            return processString;
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        } finally {
            if (null != bufferedReader) {
                try {
                    bufferedReader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return null;
    }

    private BuglyReporter(Context context) {
        appContext = context;
    }

    /**
     * Only the context from the first call is kept; later calls get the same instance whatever
     * context they pass.
     */
    public static synchronized BuglyReporter getInstance(Context context) {
        if (instance == null) {
            instance = new BuglyReporter(context);
        }
        return BuglyReporter.instance;
    }

    public String getUserId() {
        String ret = "";
        if (isEnabled()) {
            ret = CrashReport.getUserId();
        }
        return ret;
    }

    public void reportException(Exception exception) {
        if (isEnabled()) {
            CrashReport.postCatchedException(exception);
        }
    }

    public void setUserId(String s) {
        if (isEnabled()) {
            CrashReport.setUserId(s);
        }
    }

    /**
     * 调用腾讯的bugly SDK异常上报。
     */
    public void reportThrowable(Throwable throwable) {
        if (isEnabled()) {
            CrashReport.postCatchedException(throwable);

        }
    }

    /**
     * Exceptions from the SDK are printed and swallowed, so an upgrade check can't crash the
     * caller.
     */
    public void checkUpgrade(boolean canNotShowUpgradeActs, boolean canShowApkInfo) {
        if (isEnabled()) {
            try {
                Beta.checkUpgrade(canNotShowUpgradeActs, canShowApkInfo);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 初始化腾讯Bugly服务
     */
    public void initBugly(boolean enableAutoCheck,
                          boolean enableNotification,
                          String channel,
                          boolean enableHotfix,
                          boolean developmentDevice,
                          List<Class<?>> canNotShowUpgradeActs,
                          boolean enableReport,
                          String buglyId,
                          String buglyAppKey,
                          String serviceUrl) {
        // Written before the checks below, so a later call with enableReport false switches every
        // reporting method off even though the SDK stays initialized.
        enabled = enableReport;
        if (!isEnabled()) {
            return;
        }
        if (initialized) {
            return;
        }
        initialized = true;
        // Applies the automatic upgrade check and notification settings.
        Beta.autoCheckUpgrade = enableAutoCheck;
        Beta.enableNotification = enableNotification;
        // canNotShowUpgradeActs must not be null; its classes are appended to the SDK's own list.
        for (int i = 0; i < canNotShowUpgradeActs.size(); i++) {
            Beta.canNotShowUpgradeActs.add(canNotShowUpgradeActs.get(i));
        }
        Bugly.setIsDevelopmentDevice(appContext, developmentDevice); // true 开启开发调试
        BuglyStrategy strategy = new BuglyStrategy();
                /*避免启动多个进程进行上报*/
        String processName = appContext.getPackageName();
        boolean shouldUploadProcess = true;
        // Example: with package "com.example.app", the process "com.example.app" uploads and
        // "com.example.app:push" does not; if the name can't be read (null), uploading stays on.
        String processStatus = readProcessName(android.os.Process.myPid());
        if (null != processStatus && !processStatus.equals(processName)) {
            shouldUploadProcess = false;
        }
        strategy.setUploadProcess(shouldUploadProcess);
        strategy.setAppChannel(channel);
        // Without an app id the strategy is built but Bugly.init is skipped, while initialized is
        // already true.
        if (!TextUtils.isEmpty(buglyId)) {
            Bugly.init(appContext, buglyId, developmentDevice, strategy);
        }
    }

    public boolean isEnabled() {
        return enabled;
    }
}
