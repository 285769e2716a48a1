/*
 * Parses a semicolon-separated string of key={value} parts into resultStatus, result and memo, and
 * rebuilds that form in toString. The constructor splits the input, matches each part by its
 * leading text and pulls the value out with gatValue; a later matching part overwrites an earlier
 * one, and a key that never appears leaves its field null.
 */
package com.valrilio.az.entries.pay;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class PayResult {
    public static ChangeQuickRedirect changeQuickRedirect;
    private String resultStatus;
    private String result;
    private String memo;

    public PayResult(String rawResult) {

        // Null or empty input leaves all three fields null.
        if (TextUtils.isEmpty(rawResult))
            return;

        // Split on every semicolon, so each key={value} part is matched on its own.
        String[] resultParams = rawResult.split(";");
        for (String resultParam : resultParams) {
            if (resultParam.startsWith("resultStatus")) {
                resultStatus = gatValue(resultParam, "resultStatus");
            }
            // Only a result={ entry passes this check, so the last such entry decides
            // result.
            if (resultParam.startsWith("result={")) {
                result = gatValue(resultParam, "result");
            }
            if (resultParam.startsWith("memo")) {
                memo = gatValue(resultParam, "memo");
            }
        }
    }

    @Override
    public String toString() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2790,
                new Class[0], String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        // Fields that were never set print as the text null.
        return "resultStatus={" + resultStatus + "};memo={" + memo + "};result={" + result + "}";
    }

    private String gatValue(String content, String key) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{content, key}, this, changeQuickRedirect, false,
                2791, new Class[]{String.class, String.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        String prefix = key + "={";
        // Takes the text after the first key={ up to the last }, e.g. resultStatus={ab}: prefix
        // length 14 and } at index 16 give substring(14, 16) = ab.
        return content.substring(content.indexOf(prefix) + prefix.length(), content.lastIndexOf("}"));
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getMemo() {
        return memo;
    }

    public String getResult() {
        return result;
    }
}
