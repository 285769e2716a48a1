package com.valrilio.az.biz.net;

import org.json.JSONObject;

/**
 * Reads the error of an API answer: {"status":"error"|"syserror"|"fail", "info" or "msg": text}.
 */
public class ResponseErrors {

    private ResponseErrors() {
    }

    /** The answer's error message ("" when it has none), or null when the answer is no error. */
    public static String parseError(String json) {
        try {
            JSONObject answer = new JSONObject(json);
            String status = answer.optString("status");
            if ("error".equals(status) || "syserror".equals(status) || "fail".equals(status)) {
                String info = answer.optString("info", answer.optString("msg", ""));
                return info == null ? "" : info;
            }
            return null;
        } catch (Exception e) {
            return "";
        }
    }
}
