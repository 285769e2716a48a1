/*
 * Describes one entry with identity, logos, links, a host flag, notification fields and an init
 * config object that starts non-null. isAnchor checks whether is_host equals 1.
 */
package com.valrilio.az.entries.menu.wemedia;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.valrilio.az.entries.detail.wemedia.WeMediaInitConfigInfo;

public class WeMediaEnterItem {
    public static ChangeQuickRedirect changeQuickRedirect;

    public String type;
    public String id;
    public String name;
    public String logo;
    public String logo_night;
    public String url;
    public String detail_url;
    public int is_host;
    public String notify_time;
    public String notify_flag;
    public String notify_code;

    public WeMediaInitConfigInfo init = new WeMediaInitConfigInfo();

    public int mLogoLightBySelf;
    public int mLogoNightBySelf;
    public boolean mCreateBySelf;


    public boolean checkShowRedTip(String code) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{code}, this, changeQuickRedirect, false, 2788, new Class[]{String.class}, Boolean.TYPE);
        if (patchProxyResult.isSupported) {
            return (boolean) patchProxyResult.result;
        }

        // True only when notify_flag is exactly "true" and code differs from notify_code; two
        // nulls count as equal, but a null code against a set notify_code counts as different.
        return TextUtils.equals(WeMediaEnterItem.this.notify_flag, "true") && !TextUtils.equals(code, WeMediaEnterItem.this.notify_code);
    }

    public boolean isAnchor() {
        return is_host == 1;
    }
}
