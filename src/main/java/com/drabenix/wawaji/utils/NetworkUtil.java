/*
 * Answers connectivity questions for the app. isWifiConnected queries the Wi-Fi service through
 * the application instance. isNetworkConnected takes a Context and chooses a strategy by API
 * level: from Lollipop on it scans every network the ConnectivityManager reports, and before that
 * it checks the Wi-Fi and mobile network types directly. Both connectivity checks return false
 * when the ConnectivityManager is unavailable.
 */
package com.drabenix.wawaji.utils;

import android.annotation.TargetApi;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;

import com.drabenix.wawaji.WaApplication;

/**
 * 判断网络连接
 */
public class NetworkUtil {

    /**
     * True only when Wi-Fi is enabled and getConnectionInfo returns info with a non-null SSID; if
     * Wi-Fi is disabled, the result is false without any further query.
     */
    public static boolean isWifiConnected() {
        WifiManager wifiMgr = (WifiManager) WaApplication.getInstance().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        if (wifiMgr.isWifiEnabled()) {
            WifiInfo wifiInfo = wifiMgr.getConnectionInfo();
            return wifiInfo != null && wifiInfo.getSSID() != null;
        }
        return false;
    }

    /**
     * 判断网络是否链接
     */
    public static boolean isNetworkConnected(Context context) {
        boolean isConnected = false;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            isConnected = isConnectedLollipop(context);
        } else {
            isConnected = isConnectedLegacy(context);
        }
        return isConnected;
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private static boolean isConnectedLollipop(Context context) {
        // 得到网络连接信息
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        if (null == manager) {
            return false;
        }
        Network[] networks = manager.getAllNetworks();
        boolean isConnected = false;
        // The loop stops at the first network whose NetworkInfo reports connected, and an empty
        // network array gives false.
        for (int i = 0; i < networks.length; i++) {
            NetworkInfo networkInfo = manager.getNetworkInfo(networks[i]);
            if (networkInfo != null && networkInfo.isConnected()) {
                isConnected = true;
                break;
            }
        }
        return isConnected;
    }

    private static boolean isConnectedLegacy(Context context) {
        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (null == connectivity) {
            return false;
        } else {
            // 获取WIFI网络连接状态
            Boolean isWifiConn = connectivity.getNetworkInfo(ConnectivityManager.TYPE_WIFI).isConnected();
            // A missing mobile network entry falls back to the Wi-Fi connection state.
            NetworkInfo mobileNetInfo = connectivity.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            if (null == mobileNetInfo) {
                return isWifiConn;
            } else {
                // 获取移动网络连接状态
                Boolean isMobileConn = mobileNetInfo.isConnected();
                // The device counts as connected when either the Wi-Fi or the mobile network is
                // connected.
                return isWifiConn || isMobileConn;
            }
        }
    }

}
