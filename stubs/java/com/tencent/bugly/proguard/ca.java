// Stand-in for the Bugly helper com.tencent.bugly.proguard.ca, which the project calls as
// ca.b("androidid", "") to read the device's Android ID. Part of the Bugly stand-in.
package com.tencent.bugly.proguard;

import android.content.Context;
import android.provider.Settings;

import com.tencent.bugly.Bugly;

public class ca {
    /** The device value named key ("androidid"), or defaultValue when it can't be read. */
    public static String b(String key, String defaultValue) {
        Context context = Bugly.getContext();
        if (context == null) {
            try {
                // the running application, when Bugly.init has not been called
                context = (Context) Class.forName("android.app.ActivityThread")
                        .getMethod("currentApplication").invoke(null);
            } catch (ReflectiveOperationException e) {
                context = null;
            }
        }
        if (!"androidid".equals(key) || context == null) {
            return defaultValue;
        }
        String value = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return value != null ? value : defaultValue;
    }
}
