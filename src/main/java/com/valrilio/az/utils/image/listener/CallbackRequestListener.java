/*
 * Glide listener that forwards a drawable's arrival or a File load's failure to an
 * ImageLoadCallback, then asks ListenerInterceptor to unregister the url field. Both methods
 * return false, so Glide still updates the target itself.
 */
package com.valrilio.az.utils.image.listener;

import android.graphics.drawable.Drawable;

import androidx.annotation.Nullable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.valrilio.az.utils.net.interceptor.ListenerInterceptor;

import java.io.File;

public class CallbackRequestListener implements RequestListener<Drawable> {
    public static ChangeQuickRedirect changeQuickRedirect;
    private ImageLoadCallback callback;
    private String url;//用于最后从监听列表中移除（唯一key: url）

    public CallbackRequestListener(ImageLoadCallback callback) {
        this.callback = callback;
    }

    @Override
    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        // When the patch proxy reports the call as supported, its result replaces this body; the
        // same holds for the other proxied methods in these files.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{e, model, target, new Byte(isFirstResource ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 35338, new Class[]{GlideException.class, Object.class, Target.class, Boolean.TYPE}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        }
        // Only File models are reported, with their absolute path; failures for any other model
        // reach no callback.
        if (callback != null && model instanceof File) {
            callback.onImageFailed(model != null ? ((File) model).getAbsolutePath() : null, e);
        }
        ListenerInterceptor.unregisterListener(url);
        // False lets Glide go on to call the target's own failure handling.
        return false;
    }

    @Override
    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{resource, model, target, dataSource, new Byte(isFirstResource ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 35339, new Class[]{Drawable.class, Object.class, Target.class, DataSource.class, Boolean.TYPE}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        }
        if (callback != null) {
            // With a thumbnail, the first resource to arrive has isFirstResource true and is
            // passed as immediately false; a later resource for the same load is passed as true.
            callback.onImageReady(resource,!isFirstResource);//isFirstResource: 即第一次加载，所以取反
        }
        // The url field is assigned nowhere in this class, so this call receives whatever url
        // holds.
        ListenerInterceptor.unregisterListener(url);
        return false;
    }

}
