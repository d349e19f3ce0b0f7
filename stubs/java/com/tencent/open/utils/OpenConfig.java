// Stand-in for the Tencent QQ open SDK's com.tencent.open.utils.OpenConfig: the SDK's settings
// for one app id, kept in the app's SharedPreferences ("OpenConfig_<appid>"). A key never set
// reads 0, which callers take as unset.
package com.tencent.open.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.Map;

public class OpenConfig {
    private static final Map<String, OpenConfig> instances = new HashMap<>();

    private final SharedPreferences prefs;

    private OpenConfig(Context context, String appId) {
        prefs = context == null ? null
                : context.getSharedPreferences("OpenConfig_" + (appId == null ? "common" : appId), Context.MODE_PRIVATE);
    }

    public static synchronized OpenConfig getInstance(Context context, String appId) {
        String key = appId == null ? "" : appId;
        OpenConfig config = instances.get(key);
        if (config == null || config.prefs == null) {
            config = new OpenConfig(context, appId);
            instances.put(key, config);
        }
        return config;
    }

    public int getInt(String key) {
        if (prefs == null) {
            return 0;
        }
        Object value = prefs.getAll().get(key);
        if (value instanceof Number) {
            return ((Number) value).intValue();
        }
        if (value instanceof String) {
            try {
                return Integer.parseInt((String) value);
            } catch (NumberFormatException e) {
                return 0;
            }
        }
        return 0;
    }
}
