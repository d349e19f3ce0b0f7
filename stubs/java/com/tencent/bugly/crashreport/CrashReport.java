// Stand-in for Tencent Bugly's CrashReport: caught exceptions are appended, with the user id, to
// files/bugly/crash_reports.log of the context given to Bugly.init (kept in memory before init);
// nothing is sent. Part of the Bugly stand-in, see com.tencent.bugly.Bugly.
package com.tencent.bugly.crashreport;

import android.content.Context;
import android.util.Log;

import com.tencent.bugly.Bugly;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.List;

public class CrashReport {
    private static String userId = "";
    private static final List<String> pending = new ArrayList<>();

    public static synchronized void setUserId(String id) {
        userId = id;
    }

    public static synchronized String getUserId() {
        return userId;
    }

    public static synchronized void postCatchedException(Throwable thr) {
        if (thr == null) {
            return;
        }
        StringBuilder entry = new StringBuilder();
        entry.append(System.currentTimeMillis()).append(" user=").append(userId).append('\n')
                .append(Log.getStackTraceString(thr));
        pending.add(entry.toString());
        Context context = Bugly.getContext();
        if (context == null) {
            return;
        }
        File dir = new File(context.getFilesDir(), "bugly");
        if (!dir.isDirectory() && !dir.mkdirs()) {
            return;
        }
        try (PrintWriter out = new PrintWriter(new FileWriter(new File(dir, "crash_reports.log"), true))) {
            for (String report : pending) {
                out.println(report);
            }
            pending.clear();
        } catch (IOException e) {
            Log.w("Bugly", "cannot keep crash report", e);
        }
    }
}
