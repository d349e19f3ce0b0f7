// Stand-in for the Tencent QQ open SDK's com.tencent.open.utils.Global (the SDK is not served
// here), which the project calls for the application context, the SDK's storage folder and the
// header line of its log file.
package com.tencent.open.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;

import java.io.File;

public class Global {
    private static Context context;

    public static synchronized void setContext(Context ctx) {
        context = ctx;
    }

    /** The context set, else the running application; null outside an app. */
    public static synchronized Context getContext() {
        if (context == null) {
            try {
                context = (Context) Class.forName("android.app.ActivityThread")
                        .getMethod("currentApplication").invoke(null);
            } catch (ReflectiveOperationException e) {
                return null;
            }
        }
        return context;
    }

    /** The app's internal files folder, where the SDK keeps its files; null without a context. */
    public static File getStorageDir() {
        Context ctx = getContext();
        return ctx == null ? null : ctx.getFilesDir();
    }

    /** "package version(code) maker model Android release (API)"; null without a context. */
    public static String getHeaderInfo() {
        Context ctx = getContext();
        if (ctx == null) {
            return null;
        }
        String version = "";
        try {
            PackageInfo info = ctx.getPackageManager().getPackageInfo(ctx.getPackageName(), 0);
            version = info.versionName + "(" + info.versionCode + ")";
        } catch (Exception e) {
            version = "unknown";
        }
        return ctx.getPackageName() + " " + version + " " + Build.MANUFACTURER + " " + Build.MODEL
                + " Android " + Build.VERSION.RELEASE + " (" + Build.VERSION.SDK_INT + ")";
    }
}
