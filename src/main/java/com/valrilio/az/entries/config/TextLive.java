/*
 * Text live settings: version "0", interval 5, section counts 5 and 10, and an icon path. It also
 * holds animation fields, a vote string and a gif autoplay switch read through
 * isGifAutoPlayEnable.
 */
package com.valrilio.az.entries.config;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class TextLive {
    static public ChangeQuickRedirect changeQuickRedirect;
    public String version = "0";
    public int interval = 5;
    public int section_num = 5;
    public int large_sec_num = 10;
    public String icon_path = "https://tu.imgcdn.example/images/icons/event/";

    /**
     * 动效地址
     */
    public String event_animate;

    public String event_animate_url;

    public int event_animate_version;

    public String vote;

    /**
     * 内容gif图片是否自动播放开关
     */
    public String gif_autoplay;

    /**
     * Unless patched, this is true only when gif_autoplay is exactly "enable". Null or different
     * letter case gives false.
     */
    public boolean isGifAutoPlayEnable() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2265, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        return TextUtils.equals(this.gif_autoplay, "enable");
    }
}
