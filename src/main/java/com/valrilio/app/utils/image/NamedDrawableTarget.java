/*
 * Decodes an image file delivered by Glide and stores the resulting Drawable in
 * ThemeResourceCache.defaultIcons under the key given at construction. Nothing is stored when the
 * file can't be read or when decoding yields null.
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

public class NamedDrawableTarget extends CustomTarget<File> {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final String key;

    public NamedDrawableTarget(String key) {
        this.key = key;
    }

    @Override
    public void onResourceReady(@NonNull File resource, @Nullable Transition<? super File> transition) {
        if (PatchProxy.proxy(new Object[]{resource, transition}, this, changeQuickRedirect, false, 35264,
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
        // defaultIcons is a static field, so every NamedDrawableTarget writes into the same store,
        // told apart only by key.
        ThemeResourceCache.defaultIcons.put(key,drawable);
    }

    /**
     * Empty because this target holds no view and no resource to release; entries already stored
     * stay in the cache.
     */
    @Override
    public void onLoadCleared(@Nullable Drawable placeholder) {

    }
}
