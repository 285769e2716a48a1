/*
 * Serializable holder for a label and a logout string, with isLogout turning that string into a
 * flag.
 */
package com.valrilio.az.entries.account;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.Serializable;

public class KickInfo implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    private String label;
    private String logout;

    public String getLabel() {
        return this.label;
    }

    public String getLogout() {
        return this.logout;
    }

    public boolean isLogout() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2232, new Class[0], Boolean.TYPE);
        // True only when logout is exactly "1". null, "0", "true" and " 1" all give false, and
        // TextUtils.equals keeps a null logout from throwing.
        return proxy.isSupported ? ((Boolean) proxy.result).booleanValue() : TextUtils.equals(this.logout, "1");
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setLogout(String logout) {
        this.logout = logout;
    }
}
