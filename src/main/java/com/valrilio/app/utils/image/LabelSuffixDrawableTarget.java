/*
 * Decodes an image file delivered by Glide into a Drawable and stores it in a caller-supplied map
 * under the channel's label joined with a fixed suffix. All the work happens in onResourceReady,
 * after the file is checked for readability and decoded through BitmapUtils.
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

public class LabelSuffixDrawableTarget extends CustomTarget<File> {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final Map<String, Drawable> drawables;
    private final ThemeConfig.ChannelsSpecialBean channel;
    private final String labelSuffix;

    public LabelSuffixDrawableTarget(Map<String, Drawable> drawables,
                                     ThemeConfig.ChannelsSpecialBean channel, String labelSuffix) {
        this.channel = channel;
        this.drawables = drawables;
        this.labelSuffix = labelSuffix;
    }

    @Override
    public void onResourceReady(@NonNull File resource, @Nullable Transition<? super File> transition) {
        if (PatchProxy.proxy(new Object[]{resource, transition}, this, changeQuickRedirect, false, 35261,
                new Class[]{File.class, Transition.class}, void.class).isSupported) {
            return;
        }
        // A missing, unreadable or non-regular file ends the call, as does a failed decode, and
        // the map is left unchanged.
        if (!resource.isFile() || !resource.exists() || !resource.canRead()) {
            return;
        }

        Drawable drawable = BitmapUtils.decodeDrawable(resource.getAbsolutePath());
        if (drawable == null) {
            return;
        }
        if (this.drawables != null && this.channel != null) {
            // The key is plain string concatenation, so label "home" with suffix "_bg" gives
            // "home_bg". A later load that builds the same key replaces the earlier drawable.
            this.drawables.put(this.channel.label + labelSuffix, drawable);
        }
    }

    @Override
    public void onLoadCleared(@Nullable Drawable placeholder) {

    }
}
