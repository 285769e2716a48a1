/*
 * Decodes a background image file delivered by Glide and stores it in
 * ThemeResourceCache.themeBackgrounds under "night" or "day", chosen by the mode fixed at
 * construction. A missing or unreadable file, or a decode that returns null, leaves the cache as
 * it was.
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
import com.valrilio.app.utils.BitmapUtils;

import java.io.File;

public class ThemeModeDrawableTarget extends CustomTarget<File> {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final boolean nightMode;

    public ThemeModeDrawableTarget(boolean nightMode) {
        this.nightMode = nightMode;
    }

    @Override
    public void onResourceReady(@NonNull File resource, @Nullable Transition<? super File> transition) {
        if (PatchProxy.proxy(new Object[]{resource, transition}, this, changeQuickRedirect, false, 35262,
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
        // Only these two keys are used, so each mode has one background slot and every successful
        // load for a mode writes to that same key.
        String key = nightMode ? "night" : "day";
        ThemeResourceCache.themeBackgrounds.put(key, drawable);
    }

    @Override
    public void onLoadCleared(@Nullable Drawable placeholder) {

    }
}
