/*
 * Turns an image file that Glide delivers into a Drawable and stores it in a caller-supplied map
 * under one of a channel's label names. Glide calls onResourceReady when the file is ready. The
 * file is checked, decoded through BitmapUtils and put into the map, so the caller sees the image
 * only after that asynchronous callback.
 */
package com.valrilio.app.utils.image;

import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.valrilio.az.entries.config.ThemeConfig;
import com.valrilio.app.utils.BitmapUtils;

import java.io.File;
import java.util.Map;

public class LabelDrawableTarget extends CustomTarget<File> {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final Map<String, Drawable> drawables;
    private final ThemeConfig.ChannelsSpecialBean channel;
    private boolean useActiveLabel;

    public LabelDrawableTarget(Map<String, Drawable> drawables,
                               ThemeConfig.ChannelsSpecialBean channel, boolean useActiveLabel) {
        this.channel = channel;
        this.drawables = drawables;
        this.useActiveLabel = useActiveLabel;
    }

    @Override
    public void onResourceReady(@NonNull File resource, @Nullable Transition<? super File> transition) {
        // When PatchProxy reports the call as supported through changeQuickRedirect, that handler
        // has done the work and this body is skipped.
        if (PatchProxy.proxy(new Object[]{resource, transition}, this, changeQuickRedirect, false, 35260,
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
        if (this.drawables != null && this.channel != null) {
            // False keys the entry by channel.label and true by getActiveLabelName(), so one
            // channel can hold both images in the same map; a repeated key replaces the earlier
            // drawable.
            if (!useActiveLabel) {
                this.drawables.put(this.channel.label, drawable);
            } else {
                this.drawables.put(this.channel.getActiveLabelName(), drawable);
            }

        }
    }

    @Override
    public void onLoadCleared(@Nullable Drawable placeholder) {

    }
}
