// Stand-in for Alipay's PayTask (com.alipay.sdk:alipaysdk-android). This is billing: no payment
// is ever made here, and payV2 always answers resultStatus 6001 (cancelled by the user, so
// unpaid). Only a test's own call to setResultForTest may set another answer.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    private static final String CANCELLED = "6001";

    private static volatile String testResultStatus;

    private final Activity activity;

    public PayTask(Activity activity) {
        this.activity = activity;
    }

    /** Answers the order string with an unpaid result map (resultStatus, result, memo). */
    public Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
        // Both arguments are ignored here; Alipay's PayTask submits the order and reports its real
        // outcome.
        String status = testResultStatus != null ? testResultStatus : CANCELLED;
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", status);
        result.put("result", "");
        result.put("memo", CANCELLED.equals(status) ? "用户取消" : "");
        return result;
    }

    /** For tests only: the resultStatus that later payV2 calls answer; null restores 6001. */
    public static void setResultForTest(String resultStatus) {
        testResultStatus = resultStatus;
    }
}
