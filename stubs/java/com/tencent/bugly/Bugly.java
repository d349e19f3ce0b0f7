// Stand-in for Tencent Bugly (com.tencent.bugly:crashreport_upgrade), the crash and upgrade
// service. It reaches no server: init keeps the settings, CrashReport keeps its reports in a local
// file, Beta finds no upgrade. Only the members the project calls.
package com.tencent.bugly;

import android.content.Context;

public class Bugly {
    static Context applicationContext;
    static String appId;
    static boolean debug;
    static boolean developmentDevice;
    static BuglyStrategy strategy;

    /**
     * Only stores the settings, while the library starts crash capture and reporting here.
     */
    public static synchronized void init(Context context, String appId, boolean isDebug, BuglyStrategy strategy) {
        applicationContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        Bugly.appId = appId;
        Bugly.debug = isDebug;
        Bugly.strategy = strategy;
    }

    public static void setIsDevelopmentDevice(Context context, boolean isDevelopmentDevice) {
        developmentDevice = isDevelopmentDevice;
    }

    /** The context given to init, or null before it. */
    public static Context getContext() {
        return applicationContext;
    }
}
