/*
 * Pay response envelope with status, message and a WalletPayData that starts non-null.
 */
package com.valrilio.az.entries.wallet;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * 支付的返回实体
 */
public class WalletPayEntity {
    public static ChangeQuickRedirect changeQuickRedirect;

    public String status;
    public String msg;
    public WalletPayData data = new WalletPayData();

    public boolean isSuccess() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2913, new Class[0],
                boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Case-sensitive, unlike BaseMsgObject.isSuccess: "success" passes, but "SUCCESS" or null
        // return false.
        return TextUtils.equals(status, "success");
    }
}
