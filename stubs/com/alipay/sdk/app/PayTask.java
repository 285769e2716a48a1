/*
 * Stand-in for the Alipay SDK's payment call. No payment can be made from this host: every pay
 * answers unpaid, with resultStatus 6001 (the user left the payment) and an empty result. Only a
 * test's own call to setTestAnswer can make it answer another status, for the test that set it.
 */
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

    public static final String STATUS_NOT_PAID = "6001";
    private static final String MEMO_NOT_PAID = "payment not made";

    private static volatile String testAnswer;

    private final Activity activity;

    public PayTask(Activity activity) {
        this.activity = activity;
    }

    /** For tests only: the status the following pay calls answer; null restores "not paid". */
    public static void setTestAnswer(String resultStatus) {
        testAnswer = resultStatus;
    }

    /** The answer as key={value} entries separated by ';'. */
    public String pay(String orderInfo, boolean showLoading) {
        Map<String, String> result = payV2(orderInfo, showLoading);
        return "resultStatus={" + result.get("resultStatus") + "};memo={" + result.get("memo")
                + "};result={" + result.get("result") + "}";
    }

    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        String status = testAnswer != null ? testAnswer : STATUS_NOT_PAID;
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", status);
        result.put("memo", STATUS_NOT_PAID.equals(status) ? MEMO_NOT_PAID : "");
        result.put("result", "");
        return result;
    }

    public String getVersion() {
        return "stand-in";
    }
}
