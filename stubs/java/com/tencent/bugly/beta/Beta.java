// Stand-in for Tencent Bugly's upgrade module (com.tencent.bugly.beta.Beta). There is no upgrade
// server here, so a check finds no new version and shows nothing. Part of the Bugly stand-in.
package com.tencent.bugly.beta;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class Beta {
    public static boolean autoCheckUpgrade = true;
    public static boolean enableNotification = true;
    public static List<Class<?>> canNotShowUpgradeActs = new ArrayList<>();

    /** Number of upgrade checks made, none of which found an upgrade. */
    private static int checks;

    /**
     * Only logs; real Bugly queries its upgrade server.
     */
    public static synchronized void checkUpgrade(boolean isManual, boolean isSilence) {
        checks++;
        Log.i("Bugly", "checkUpgrade(manual=" + isManual + ", silence=" + isSilence + "): no upgrade");
    }
}
