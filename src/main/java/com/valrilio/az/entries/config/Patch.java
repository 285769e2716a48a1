/*
 * Holds patch settings as strings and answers whether patching is enabled.
 */
package com.valrilio.az.entries.config;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class Patch {
    static public ChangeQuickRedirect changeQuickRedirect;
    public String enable;
    public String patch_version;
    public String patch_md5;
    public String url;
    public String apk_version;

    /**
     * Unless the patch proxy answers first, this returns true only when enable is exactly
     * "enable". Null, other text or different letter case gives false.
     */
    public boolean isPatchEnable() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2260, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        return TextUtils.equals("enable", this.enable);
    }


}
