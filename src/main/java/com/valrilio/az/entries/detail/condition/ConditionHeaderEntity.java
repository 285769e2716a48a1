/*
 * Header section that counts as usable when it has any one of a name, a link or an image.
 */
package com.valrilio.az.entries.detail.condition;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class ConditionHeaderEntity extends BaseConditionEntity {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String name;

    public String img;

    public String url;

    public String tag;
    public boolean hide_img;

    public boolean hide_play_icon;

    @Override
    public boolean verify() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2453, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // One non-empty value among name, url and img is enough; tag, hide_img and hide_play_icon
        // play no part in the result.
        return !TextUtils.isEmpty(this.name) || !TextUtils.isEmpty(this.url) || !TextUtils.isEmpty(this.img);
    }
}
