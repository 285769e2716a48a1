/*
 * Glide view target that passes a Drawable load's outcome to a LoadCallback instead of setting it
 * on the view. The callback is held either strongly or through a WeakReference, chosen once in the
 * constructor. getCallback reads whichever one is set, and both load callbacks route through it
 * and skip delivery when it yields null.
 */
package com.valrilio.app.utils.image;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.CustomViewTarget;
import com.bumptech.glide.request.transition.Transition;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.lang.ref.WeakReference;

public class DrawableViewTarget extends CustomViewTarget<View, Drawable> {


    public static ChangeQuickRedirect changeQuickRedirect;


    private LoadCallback<Drawable> callback;
    private WeakReference<LoadCallback<Drawable>> weakCallback;

    /**
     * @param isWeakRef 为 true 时只以弱引用持有回调
     */
    public DrawableViewTarget(View view,
                              LoadCallback<Drawable> callback, boolean isWeakRef) {
        super(view);
        // Exactly one of the two fields is set, so getCallback tells the modes apart by which
        // field is non-null.
        if (isWeakRef) {
            weakCallback = new WeakReference<>(callback);
        } else {
            this.callback = callback;
        }
    }

    public LoadCallback<Drawable> getCallback() {
        // When changeQuickRedirect handles the call, its result is returned and the body below is
        // skipped; the other methods here follow the same pattern.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 35296, new Class[0], LoadCallback.class);
        if (proxy.isSupported) {
            return (LoadCallback) proxy.result;
        }
        // In weak mode this is null once the callback has been collected, and then both success
        // and failure are silently dropped.
        return weakCallback != null ? weakCallback.get() : callback;
    }

    @Override
    public void onLoadFailed(@Nullable Drawable errorDrawable) {
        if (PatchProxy.proxy(new Object[]{errorDrawable}, this, changeQuickRedirect, false, 35297, new Class[]{Drawable.class}, Void.TYPE).isSupported) {
            return;
        }
        LoadCallback<Drawable> cb = getCallback();
        if (cb != null) {
            cb.onLoadFailed();
        }
    }

    /**
     * Does nothing: this target never puts the drawable on the view, so there is nothing to remove
     * from it.
     */
    @Override
    public void onResourceCleared(@Nullable Drawable placeholder) {

    }

    @Override
    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
        if (PatchProxy.proxy(new Object[]{resource, transition}, this, changeQuickRedirect, false, 35298, new Class[]{Drawable.class, Transition.class}, Void.TYPE).isSupported) {
            return;
        }
        LoadCallback<Drawable> cb = getCallback();
        if (cb != null) {
            cb.onResourceReady(resource);
        }
    }
}
