/*
 * Hot search word response: status, message, callback and the words as a plain string list.
 */
package com.valrilio.az.entries.search;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.List;

public class SearchHotWordInfo {

    public static ChangeQuickRedirect changeQuickRedirect;
    public String msg;
    public String callback;
    public String status;
    public List<String> list;

    //是否成功
    public boolean isSuccess() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2815, new Class[0], Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (boolean) proxyResult.result;
        }
        // Calling equals on the literal means a null status returns false instead of throwing.
        // Only the exact string "success" counts.
        return "success".equals(status);
    }
}
