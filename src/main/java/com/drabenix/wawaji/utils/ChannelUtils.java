/*
 * Reports whether the channel in AppPreferences contains "tencent"; a null channel gives false.
 */
package com.drabenix.wawaji.utils;

public class ChannelUtils {
    public static boolean isTencentChannel() {
        return AppPreferences.getChannel() != null && AppPreferences.getChannel().contains("tencent");
    }

    public static boolean isDebugEnabled() {
        return false;
    }
}
