/*
 * Forwards IMediaFormat lookups to a wrapped format that may be null, returning 0 from getInteger
 * and null from getString in that case. toString names this class and puts the wrapped format's
 * text, or null, in braces. Each method first lets PatchProxy supply a replacement result.
 */
package com.valrilio.az.ui.contollers.play.gsyvideoplayer;

import android.annotation.TargetApi;
import android.os.Build;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import tv.danmaku.ijk.media.player.misc.IMediaFormat;

/**
 *
 * IMediaFormat 的一个封装
 */
public class MediaFormatWrapper implements IMediaFormat {
    public static ChangeQuickRedirect changeQuickRedirect;

    //-------------------------------------------------------------------------
    // Constructor and members

    public MediaFormatWrapper(final IMediaFormat impl) {
        // Null is accepted here; every method checks for it instead of failing.
        wrapped = impl;
    }

    @Override
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public int getInteger(final String name) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{name}, this, changeQuickRedirect, false, 24659, new Class[]{String.class}, Integer.TYPE);
        if (proxy.isSupported)
            return (int) proxy.result;

        // Without a wrapped format the result is 0, which a caller cannot tell apart from a real
        // stored 0.
        if (wrapped == null)
            return 0;

        return wrapped.getInteger(name);
    }

    @Override
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public String getString(final String name) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{name}, this, changeQuickRedirect, false, 24660, new Class[]{String.class}, String.class);
        if (proxy.isSupported)
            return (String) proxy.result;

        if (wrapped == null)
            return null;

        return wrapped.getString(name);
    }

    @Override
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public String toString() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24661, new Class[0], String.class);
        if (proxy.isSupported)
            return (String) proxy.result;

        // With no wrapped format the result is the full class name followed by {null}; 128 is only
        // the starting capacity and the builder grows if the text is longer.
        final StringBuilder out = new StringBuilder(128);
        out.append(MediaFormatWrapper.class.getName());
        out.append('{');
        if(wrapped != null)
            out.append(wrapped.toString());
        else
            out.append("null");
        out.append('}');
        return out.toString();
    }


    /**
     * Set once in the constructor and never replaced, so every null check sees the same value.
     */
    private final IMediaFormat wrapped;

}
