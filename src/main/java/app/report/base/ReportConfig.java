/*
 * Reads report retry and frequency settings from OpenConfig, using defaults when a value reads as
 * zero.
 */
package app.report.base;

import com.tencent.open.utils.Global;
import com.tencent.open.utils.OpenConfig;

public class ReportConfig {

    public static int getRetryCount() {
        int count = OpenConfig.getInstance(Global.getContext(), null).getInt("Common_HttpRetryCount");
        // Zero means unset: default to 2 retries.
        if (count == 0) {
            return 2;
        }
        return count;
    }

    public static int getReportFrequency(String configKey) {
        // With no global context, return the default 100 without a config lookup.
        if (Global.getContext() == null) {
            return 100;
        }
        int value = OpenConfig.getInstance(Global.getContext(), configKey).getInt("Common_BusinessReportFrequency");
        if (value == 0) {
            value = 100;
        }
        return value;
    }
}
