/*
 * Holds an API url, an enable switch, a notice flag and a notice code. It decides whether the
 * entry is on and whether its red marker shows; checkRedShow depends on checkEnable.
 */
package com.valrilio.az.entries.config;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class PublishWeMediaEnter {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String api_url;
    public String enable;
    public String notify_flag;
    public String notify_code;

    /**
     * Unless the patch proxy answers first, spaces are removed and case is ignored, so " Enable "
     * counts as on. Null or any other text counts as off.
     */
    public boolean checkEnable() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2261, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        } else if (this.enable == null || !this.enable.replaceAll(" ", "").equalsIgnoreCase("enable")) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Also needs notify_flag to read "true" under the same space and case rules, and code to
     * differ from notify_code. For example, code "a2" with notify_code "a1" gives true, while
     * equal codes or both null give false.
     */
    public boolean checkRedShow(String code) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{code}, this, changeQuickRedirect, false, 2262, new Class[]{String.class}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        } else if (checkEnable() && this.notify_flag != null && this.notify_flag.replaceAll(" ", "").equalsIgnoreCase("true") && !TextUtils.equals(code, this.notify_code)) {
            return true;
        } else {
            return false;
        }
    }
}
