/*
 * Drawable that forwards drawing, intrinsic size, opacity, alpha, colour filter, dither, bitmap
 * filtering and mutate to a wrapped drawable that setDrawable can swap at any time. With nothing
 * wrapped, draw and the setters do nothing, intrinsic sizes report -1 and opacity is TRANSPARENT.
 * Settings made while empty are not stored, so a drawable set later does not receive them. The
 * wrapper's own bounds are not passed on: the wrapped drawable draws within its own bounds, which
 * is why subclasses set both.
 */
package com.valrilio.ui.views.htmlview;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * Proxy that wraps around a given drawable.
 */
public class ProxyDrawable extends Drawable {
    public static ChangeQuickRedirect changeQuickRedirect;

    private Drawable drawable;
    /**
     * Records that the wrapped drawable has been mutated, so mutate forwards at most once.
     */
    private boolean mutated;
    public ProxyDrawable() {
    }
    public ProxyDrawable(Drawable drawable) {
        this.drawable = drawable;
    }
    public Drawable getDrawable() {
        return drawable;
    }
    public void setDrawable(Drawable drawable) {
        // Wrapping itself is refused, because draw and the other forwarding methods would then
        // call themselves without end.
        if (drawable != this) {
            this.drawable = drawable;
        }
    }
    @Override
    public void draw(Canvas canvas) {
        if (PatchProxy.proxy(new Object[]{canvas}, this, changeQuickRedirect, false, 31731, new Class[]{Canvas.class}, Void.TYPE).isSupported) {
            return;
        }
        if (drawable != null) {
            drawable.draw(canvas);
        }
    }
    @Override
    public int getIntrinsicHeight() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31733, new Class[0], Integer.TYPE);
        if (proxyResult.isSupported) {
            return ((Integer) proxyResult.result).intValue();
        }
        // -1 is the Drawable convention for having no intrinsic size.
        return (drawable != null) ? drawable.getIntrinsicHeight() : -1;
    }
    @Override
    public int getIntrinsicWidth() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31732, new Class[0], Integer.TYPE);
        if (proxyResult.isSupported) {
            return ((Integer) proxyResult.result).intValue();
        }
        return (drawable != null) ? drawable.getIntrinsicWidth() : -1;
    }
    @Override
    public int getOpacity() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31734, new Class[0], Integer.TYPE);
        if (proxyResult.isSupported) {
            return ((Integer) proxyResult.result).intValue();
        }
        return (drawable != null) ? drawable.getOpacity() : PixelFormat.TRANSPARENT;
    }
    @Override
    public Drawable mutate() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31739, new Class[0], Drawable.class);
        if (proxyResult.isSupported) {
            return (Drawable) proxyResult.result;
        }
        // The base Drawable.mutate returns this; if called while empty, mutated stays false, so a
        // later call can still mutate a drawable set afterwards.
        if (drawable != null && !mutated && super.mutate() == this) {
            drawable.mutate();
            mutated = true;
        }
        return this;
    }
    @Override
    public void setAlpha(int alpha) {
        if (PatchProxy.proxy(new Object[]{new Integer(alpha)}, this, changeQuickRedirect, false, 31738, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (drawable != null) {
            drawable.setAlpha(alpha);
        }
    }
    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        if (PatchProxy.proxy(new Object[]{colorFilter}, this, changeQuickRedirect, false, 31737, new Class[]{ColorFilter.class}, Void.TYPE).isSupported) {
            return;
        }
        if (drawable != null) {
            drawable.setColorFilter(colorFilter);
        }
    }
    @Override
    public void setDither(boolean dither) {
        if (PatchProxy.proxy(new Object[]{dither ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, false, 31736, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (drawable != null) {
            drawable.setDither(dither);
        }
    }
    @Override
    public void setFilterBitmap(boolean filter) {
        if (PatchProxy.proxy(new Object[]{filter ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, false, 31735, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (drawable != null) {
            drawable.setFilterBitmap(filter);
        }
    }
}
