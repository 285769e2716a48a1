/*
 * Decodes a tab icon file delivered by Glide and stores it in ThemeResourceCache.tabIcons, in the
 * map for the icon's tab index, under a key built from its day/night and active/normal flags.
 * After checking the file and decoding it through BitmapUtils, it needs both a non-null
 * TabIconBean and an existing per-tab map before it stores anything.
 */
package com.valrilio.app.utils.image;

import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.valrilio.az.biz.net.ThemeResourceCache;
import com.valrilio.az.entries.config.TabIconBean;
import com.valrilio.app.utils.BitmapUtils;

import java.io.File;
import java.util.Map;

public class TabIconDrawableTarget extends CustomTarget<File> {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final TabIconBean tabIcon;

    public TabIconDrawableTarget(TabIconBean tabIcon) {
        this.tabIcon = tabIcon;
    }

    @Override
    public void onResourceReady(@NonNull File resource, @Nullable Transition<? super File> transition) {
        if (PatchProxy.proxy(new Object[]{resource, transition}, this, changeQuickRedirect, false, 35263,
                new Class[]{File.class, Transition.class}, void.class).isSupported) {
            return;
        }
        if (!resource.isFile() || !resource.exists() || !resource.canRead()) {
            return;
        }

        Drawable drawable = BitmapUtils.decodeDrawable(resource.getAbsolutePath());
        if (drawable == null) {
            return;
        }
        if (tabIcon == null) {
            return;
        }
        int tabIndex = tabIcon.getTabIndex();
        Map map = ThemeResourceCache.tabIcons.get(tabIndex);
        // No per-tab map is ever created here, so if none exists for this tab index the decoded
        // icon is discarded.
        if (map == null) {
            return;
        }
        // The key is built in two steps, so night and active give "night_active", and day and not
        // active give "day_nor".
        String key = tabIcon.isNight() ? "night" : "day";
        key = tabIcon.isActie() ? key + "_active" : key + "_nor";
        map.put(key, drawable);
    }

    @Override
    public void onLoadCleared(@Nullable Drawable placeholder) {

    }
}
