/*
 * Glide listener that forwards a load's result to an ImageLoadCallback. It then unregisters its
 * url from ListenerInterceptor when a url was given. Both methods return false, so Glide also
 * notifies the target.
 */
package com.valrilio.az.utils.image.listener;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;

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

public class UrlRequestListener implements RequestListener<Drawable> {
    public static ChangeQuickRedirect changeQuickRedirect;
    private ImageLoadCallback callback;
    /**
     * Set only by the constructor; a null or empty url skips unregistering.
     */
    private String url;//用于最后从监听列表中移除（唯一key: url）

    public UrlRequestListener(String url, ImageLoadCallback callback) {
        this.url = url;
        this.callback = callback;
    }

    @Override
    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{e, model, target, new Byte(isFirstResource ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 35340, new Class[]{GlideException.class, Object.class, Target.class, Boolean.TYPE}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        }
        // String models are reported as the string itself and File models by absolute path. The
        // two checks exclude each other, so at most one failure callback fires, and other model
        // types get none.
        if (callback != null && model instanceof String) {
            callback.onImageFailed((String) model, e);
        }
        if (callback != null && model instanceof File) {
            callback.onImageFailed(model != null ? ((File) model).getAbsolutePath() : null, e);
        }
        // Unregistering runs whether or not a callback was given, so registration ends on failure
        // as well as on success.
        if (!TextUtils.isEmpty(url)) {
            ListenerInterceptor.unregisterListener(url);
        }
        return false;
    }

    @Override
    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{resource, model, target, dataSource, new Byte(isFirstResource ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 35341, new Class[]{Drawable.class, Object.class, Target.class, DataSource.class, Boolean.TYPE}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        }
        if (callback != null) {
            // For a thumbnail followed by the full image, the first resource to arrive gives
            // immediately false and the second gives true.
            callback.onImageReady(resource, !isFirstResource);//isFirstResource: 即第一次加载，所以取反
        }
        if (!TextUtils.isEmpty(url)) {
            ListenerInterceptor.unregisterListener(url);
        }
        return false;
    }
}
