/*
 * Holds a detail item's content, author, counters and sharing fields, plus per-item switch strings
 * for comments, turned into booleans by four checks. Comments and steps are off only on an exact
 * "1", and steps are also off whenever the app-wide comment config disables them. Images are
 * allowed unless a non-empty value other than "enable" is given, while video needs an explicit
 * "enable". Each check lets an installed Robust patch answer first.
 */
package com.valrilio.az.entries.market;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.valrilio.app.biz.ConfigManager;

public class FocusDetailEntity {

    public static ChangeQuickRedirect changeQuickRedirect;

    public String title;
    public String content;
    public String author;
    public String createtime;
    public String filename;
    public String up;
    public String url;
    public String id;
    public int is_click_up;
    public String disable_comment;
    public String disable_step;
    public String comment_video;
    public String comment_img;
    // 分享信息
    public String share_url;
    public String share_logo;
    public String share_icon;
    public String share_content;

    /**
     * TextUtils.equals is null-safe, so a missing disable_comment leaves comments enabled.
     */
    public boolean isDisableComment() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2717, new Class[0], boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        return TextUtils.equals("1", disable_comment);
    }

    /**
     * The global config is read first and short-circuits: when it disables steps, disable_step is
     * not consulted.
     */
    public boolean isDisableStep() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2716, new Class[0], boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        return !ConfigManager.getConfig().getComment().isStepEnable() || "1".equals(disable_step);
    }

    /**
     * Opt-out rule: null or empty means images are allowed; "enable" gives false and "disable"
     * gives true, compared case-sensitively.
     */
    public boolean isDisableCommentImg() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2718, new Class[0], boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        return !"enable".equals(comment_img) && !TextUtils.isEmpty(comment_img);
    }

    /**
     * Opt-in rule, the reverse of images: only the exact string "enable" turns video on, so null
     * or "ENABLE" gives false.
     */
    public boolean isEnableCommentVideo() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2719, new Class[0], boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        return TextUtils.equals("enable", comment_video);
    }

}
