/*
 * Serializable GIF entry with display text, day and night colours and image URLs, where getWebpImg
 * chooses which URL to load.
 */
package com.valrilio.az.entries.detail.gif;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.Serializable;

public class GifItem implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String img_icon;
    public String title;
    public String url;
    public String url_v2;
    public String info;
    public String num;
    public String text_color;
    public String text_color_night;
    public String thumbnail_url;
    public String period_cn;//第一局，第二局

    public String getWebpImg() {
        // If a Robust patch reports a supported result for this method, that value is returned and
        // the body below is skipped.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2532, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // Uses url_v2 unless it is null or empty, in which case it falls back to url.
        return TextUtils.isEmpty(url_v2) ? url : url_v2;
    }
}
