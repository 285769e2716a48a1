/*
 * Wraps an image that arrives later so it can stand in as a drawable right away. The constructor
 * builds a Glide target of the requested width and height. load() hands that target to
 * ImageLoader, and when a resource is ready the target sizes it to its intrinsic dimensions and
 * passes it to updateDrawable. updateDrawable swaps the wrapped drawable in ProxyDrawable, copies
 * its bounds onto this wrapper, asks for a redraw and notifies the listener, so setListener must
 * be called before the load completes for the listener to hear about it.
 */
package com.valrilio.ui.views.htmlview;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.valrilio.app.utils.image.ImageLoader;

/**
 * 一个包装了从glide获取Drawable或者Drawable本身的真正的Drawable，
 * AsyncImageDrawable 就相当于中间人
 */
public class AsyncImageDrawable extends ProxyDrawable {
    public static ChangeQuickRedirect changeQuickRedirect;
    private String url;
    private com.bumptech.glide.request.target.SimpleTarget target;
    /**
     * Last drawable passed to updateDrawable, compared by identity so a repeated delivery of the
     * same instance causes no redraw or callback.
     */
    private Drawable currentDrawable;
    private Context context;
    private AsyncImageDrawable.LoadListener listener;
    /**
     * Called after each change of drawable, including a change to null.
     */
    public interface LoadListener {
        void onLoaded(Drawable result);
    }
    public AsyncImageDrawable(Context context,
                              String url,
                              int width,
                              int height) {
        this.url = url;
        this.context = context;
        target = new SimpleTarget<Drawable>(width, height) {
            @Override
            public void onResourceReady(@NonNull Drawable resource,
                                        @Nullable Transition<? super Drawable> transition) {
                if (PatchProxy.proxy(new Object[]{resource,transition}, this, changeQuickRedirect, false, 31758, new Class[]{Drawable.class, Transition.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Bounds become the intrinsic size, for example (0, 0, 120, 80) for a 120×80
                // image, and updateDrawable then copies them onto the wrapper.
                if (resource != null) {
                    resource.setBounds(0, 0, resource.getIntrinsicWidth(), resource.getIntrinsicHeight());
                }
                updateDrawable(resource);
            }
        };
    }
    public void setListener(AsyncImageDrawable.LoadListener listener) {
        this.listener = listener;
    }
    public void updateDrawable(Drawable result) {
        if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 31756, new Class[]{Drawable.class}, Void.TYPE).isSupported) {
            return;
        }
        // Only a different instance counts as a change; a null result also counts when a drawable
        // was set before.
        if (result != currentDrawable) {
            currentDrawable = result;
            if (result != null) {
                // Copying the bounds lets anything that measures this wrapper, such as a span
                // reading getBounds, see the loaded size; a null result leaves the previous bounds
                // in place.
                this.setBounds(result.getBounds());
            }
            this.setDrawable(currentDrawable);
            // Asks the drawable's callback, usually the hosting view, to redraw with the new
            // content.
            invalidateSelf();
            if (listener != null) listener.onLoaded(result);
        }
    }
    public void onLoadStarted() {

    }
    public String getUrl() {
        return url;
    }
    public void load() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31757, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Can only start after construction, since it relies on the target built in the
        // constructor.
        com.valrilio.app.utils.image.ImageLoader.loadIntoTarget(context, target, url, ImageLoader.photoGreySetting);
    }

}
