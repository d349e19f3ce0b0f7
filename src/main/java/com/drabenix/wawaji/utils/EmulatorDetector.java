/*
 * Decides whether the device looks like an emulator and reports the answer once, through a
 * listener. A caller gets an instance from with(), may turn on the operator check and debug
 * logging with the chained setters, then calls detect(). The build check joins several Build
 * fields, lowercases them and looks for any marker as a substring. The operator check runs only
 * when it is enabled and the build check found nothing.
 */
package com.drabenix.wawaji.utils;

import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;

import java.util.Locale;

/**
 * Tells whether the app runs on an emulator, from the build properties and, when asked, from the
 * telephony operator that emulators report ("Android").
 */
public class EmulatorDetector {

    public interface OnEmulatorDetectorListener {
        void onResult(boolean isEmulator);
    }

    /**
     * Each marker must be lowercase, since it is matched as a substring against the lowercased,
     * space-joined properties.
     */
    private static final String[] MARKERS = {"generic", "goldfish", "ranchu", "vbox", "emulator",
            "sdk_gphone", "google_sdk", "android sdk built for", "genymotion", "nox", "ttvm"};

    private final Context context;
    private boolean checkTelephony = false;
    private boolean debug = false;

    private EmulatorDetector(Context context) {
        this.context = context;
    }

    public static EmulatorDetector with(Context context) {
        return new EmulatorDetector(context);
    }

    public EmulatorDetector setCheckTelephony(boolean checkTelephony) {
        this.checkTelephony = checkTelephony;
        return this;
    }

    public EmulatorDetector setDebug(boolean debug) {
        this.debug = debug;
        return this;
    }

    public void detect(OnEmulatorDetectorListener listener) {
        // The || short-circuits, so the telephony lookup happens only when checkTelephony is set
        // and no build marker matched.
        boolean result = checkBuild() || (checkTelephony && checkOperator());
        if (debug) {
            LogUtils.logDebugWithTag("EmulatorDetector", "isEmulator " + result + " " + getDeviceInfo());
        }
        // A null listener is accepted; the result is then only visible in the debug log.
        if (listener != null) {
            listener.onResult(result);
        }
    }

    private boolean checkBuild() {
        // Locale.ROOT keeps the lowercasing the same whatever the device language, so the markers
        // compare as written.
        String props = (Build.FINGERPRINT + " " + Build.MODEL + " " + Build.MANUFACTURER + " "
                + Build.BRAND + " " + Build.DEVICE + " " + Build.PRODUCT + " " + Build.HARDWARE)
                .toLowerCase(Locale.ROOT);
        for (String marker : MARKERS) {
            if (props.contains(marker)) {
                return true;
            }
        }
        return false;
    }

    private boolean checkOperator() {
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            // A null manager gives false, and any exception from the lookup is caught and also
            // counts as not an emulator.
            return tm != null && "android".equalsIgnoreCase(tm.getNetworkOperatorName());
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * The build properties the check reads, one line.
     */
    public static String getDeviceInfo() {
        return "Build.PRODUCT: " + Build.PRODUCT + " Build.MANUFACTURER: " + Build.MANUFACTURER
                + " Build.BRAND: " + Build.BRAND + " Build.DEVICE: " + Build.DEVICE
                + " Build.MODEL: " + Build.MODEL + " Build.HARDWARE: " + Build.HARDWARE
                + " Build.FINGERPRINT: " + Build.FINGERPRINT;
    }
}
