/*
 * Keeps one lazily created holder for an open id string; building the holder initializes
 * ReportEnvironment, so the first getInstance or getOpenId call triggers that setup.
 */
package app.report.base;

import sdk.filelog.SdkLogger;
import app.report.util.ReportEnvironment;

import java.util.ArrayList;
import java.util.Collections;

public class OpenIdHolder {

    private static OpenIdHolder instance;

    private String openId = "";

    private OpenIdHolder() {
        Collections.synchronizedList(new ArrayList<>());
        Collections.synchronizedList(new ArrayList<>());
        ReportEnvironment.init();
    }

    /**
     * Synchronized, so concurrent first calls still create only one instance.
     */
    public static synchronized OpenIdHolder getInstance() {
        if (instance == null) {
            instance = new OpenIdHolder();
        }
        return instance;
    }

    public static String getOpenId() {
        return getInstance().openId;
    }

    public void updateOpenId(String str) {
        SdkLogger.info("AttaReporter", "updateOpenId");
    }
}
