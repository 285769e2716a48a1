/*
 * Serializable VIP data: a flag and a type, a top-level background image with day and night
 * variants plus a URL and size, and a nested VipBanner for the menu. When reading JSON, Gson also
 * accepts key "p" for bg_img, and "p_n" or "p_night" for bg_img_night.
 */
package com.valrilio.az.entries;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.Serializable;

public class VipData implements Serializable {
    /**
     * An explicit serialVersionUID keeps Java serialization from computing one from the class
     * shape.
     */
    private static final long serialVersionUID = -1847325208404675844L;
    public boolean is_vip;
    public String  vip_type;
    public VipBanner menu_banner;

    @SerializedName(alternate = "p", value = "bg_img")
    public String bg_img;
    @SerializedName(alternate = {"p_n", "p_night"}, value = "bg_img_night")
    public String bg_img_night;
    public String url;
    public int    w;
    public int    h;

    public static class VipBanner implements Serializable {
        public static ChangeQuickRedirect changeQuickRedirect;

        private static final long serialVersionUID = -1847325208404675845L;
        public String btn_txt;
        public String bg_img;
        public String bg_img_night;
        public String url;
        public int    w;
        public int    h;

        public String getBg(boolean night) {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{new Byte(night ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 2226, new Class[]{boolean.class}, String.class);
            if (patchProxyResult.isSupported) {
                return (String) patchProxyResult.result;
            }
            // Night mode prefers bg_img_night but falls back to bg_img when that is null or empty;
            // day mode always returns bg_img, which may itself be null.
            String mBg = night ? bg_img_night : bg_img;
            return TextUtils.isEmpty(mBg)?bg_img:mBg;
        }
    }
}
