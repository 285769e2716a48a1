/*
 * Maps a dislike node flag to the themed icon shown before a dislike keyword, and reports whether
 * a flag is the VIP entry; both methods compare against the same fixed flag strings.
 */
package com.valrilio.az.ui.views.dislike;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.valrilio.az.R;
import com.valrilio.app.utils.ThemeResolver;

public class DislikeIconUtils {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 获取不想看关键词前的icon
     */
    public static Drawable getDislikeIcon(Context context, String nodeFlag) {
        // This is a Robust patch hook: when PatchProxy reports a patch for this method, the
        // patched result is returned and the body below is skipped.
        if (PatchProxy.isSupport(new Object[]{context, nodeFlag}, null, changeQuickRedirect, true, 31133, new Class[]{Context.class, String.class}, Drawable.class)) {
            return (Drawable) PatchProxy.accessDispatch(new Object[]{context, nodeFlag}, null, changeQuickRedirect, true, 31133, new Class[]{Context.class, String.class}, Drawable.class);
        }
        // TextUtils.equals accepts null, so a null or unknown flag falls through to the last
        // branch. "unlike", "select" and any unmatched flag share the pop_ic_uninterested_nor
        // icon, while "block" and "sub_select" share dislike_type_shiel.
        if (TextUtils.equals("unlike", nodeFlag)) {
            return ThemeResolver.getThemeDrawableOrNull(context, R.attr.pop_ic_uninterested_nor);
        } else if (TextUtils.equals("block", nodeFlag)) {
            return ThemeResolver.getThemeDrawableOrNull(context, R.attr.dislike_type_shiel);
        } else if (TextUtils.equals("select", nodeFlag)) {
            return ThemeResolver.getThemeDrawableOrNull(context, R.attr.pop_ic_uninterested_nor);
        } else if (TextUtils.equals("sub_select", nodeFlag)) {
            return ThemeResolver.getThemeDrawableOrNull(context, R.attr.dislike_type_shiel);
        } else if (TextUtils.equals("jump", nodeFlag)) {
            return ThemeResolver.getThemeDrawableOrNull(context, R.attr.dislike_type_feedback);
        } else if (TextUtils.equals("vip_entry", nodeFlag)) {
            return ThemeResolver.getThemeDrawableOrNull(context, R.attr.dislike_type_vip_entry);
        } else {
            return ThemeResolver.getThemeDrawableOrNull(context, R.attr.pop_ic_uninterested_nor);
        }
    }

    public static boolean isVipEntry(String nodeFlag) {
        if (PatchProxy.isSupport(new Object[]{nodeFlag}, null, changeQuickRedirect, true, 31134, new Class[]{String.class}, Boolean.TYPE)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{nodeFlag}, null, changeQuickRedirect, true, 31134, new Class[]{String.class}, Boolean.TYPE);
        }
        // Uses the same "vip_entry" literal as getDislikeIcon, so the two must change together; a
        // null flag gives false.
        return TextUtils.equals("vip_entry", nodeFlag);
    }
}
