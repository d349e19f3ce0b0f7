// Stand-in for the report utility ReportEnvironment that the code names (app.report.util; an
// internal part of the Tencent open SDK with no public name): init() makes the reporting folder
// under the app's files, once.
package app.report.util;

import android.content.Context;

import com.tencent.open.utils.Global;

import java.io.File;

public class ReportEnvironment {
    private static File reportDir;

    public static synchronized void init() {
        if (reportDir != null) {
            return;
        }
        Context context = Global.getContext();
        if (context == null) {
            return;
        }
        File dir = new File(context.getFilesDir(), "report");
        if (dir.isDirectory() || dir.mkdirs()) {
            reportDir = dir;
        }
    }

    /** The folder init() made; null before it. */
    public static synchronized File getReportDir() {
        return reportDir;
    }
}
