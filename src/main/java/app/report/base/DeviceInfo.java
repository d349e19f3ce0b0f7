/*
 * Reports the locale's language and a "widthxheight" screen string, cached in a static field after
 * the first lookup that produced one.
 */
package app.report.base;

import android.content.Context;
import android.text.TextUtils;
import android.view.WindowManager;

import java.util.Locale;

public class DeviceInfo {
    private static String resolution;

    public static String getLanguage() {
        return Locale.getDefault().getLanguage();
    }

    public static String getScreenResolution(Context context) {
        // Empty means unresolved, so a null context or missing WindowManager leads to a retry on
        // the next call.
        if (!TextUtils.isEmpty(resolution)) {
            return resolution;
        }
        if (context == null) {
            return "";
        }
        resolution = "";
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (wm != null) {
            resolution = wm.getDefaultDisplay().getWidth() + "x" + wm.getDefaultDisplay().getHeight();
        }
        return resolution;
    }
}
