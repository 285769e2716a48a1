/*
 * Stand-in for the video player library: where a view's media is read from when it is to be
 * cached while it plays. Registered with com.shuyu.gsyvideoplayer.f.a.a(Class).
 */
package com.shuyu.gsyvideoplayer.cache;

import android.content.Context;

import java.io.File;

public interface ICacheManager {
    /** The address the player opens for url: a cached copy or local proxy, or url itself. */
    String cachedUrl(Context context, String url, File cachePath);
}
