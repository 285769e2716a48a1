/*
 * Page-level picture record with a PictureContent list, starting empty, plus flag strings read by
 * three predicates. isDisableStep combines the step setting from ConfigManager's comment config
 * with this object's disable_step flag, while the comment image and video checks look only at
 * their own fields.
 */
package com.valrilio.az.entries.picture;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.valrilio.app.biz.ConfigManager;

import java.util.ArrayList;
import java.util.List;

public class PictureObject {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String type;
    public String disable_step;
    public String disable_comment;
    public String comment_img;
    public String comment_video;
    public List<PictureContent> list = new ArrayList<>();
    public String filename;
    public String title;
    public String label;
    public String pinglunlock;
    public String url;

    public boolean isDisableStep(){
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2794,
                new Class[0], boolean.class);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        // Either condition is enough: a globally disabled step gives true whatever disable_step
        // holds, and "1".equals treats a null disable_step as false.
        return !ConfigManager.getConfig().getComment().isStepEnable() || "1".equals(disable_step);
    }

    public boolean isDisableCommentImg(){
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2795,
                new Class[0], boolean.class);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        // Null or empty comment_img counts as allowed; any other value but enable, such as
        // disable, gives true.
        return !TextUtils.isEmpty(comment_img) && !"enable".equals(comment_img);
    }

    public boolean isEnableCommentVideo(){
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2796,
                new Class[0], boolean.class);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        // Only the exact text enable turns video on; null or any other value gives false.
        return TextUtils.equals("enable",comment_video);
    }
}
