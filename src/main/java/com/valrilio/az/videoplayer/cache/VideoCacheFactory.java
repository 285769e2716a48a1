package com.valrilio.az.videoplayer.cache;

import android.content.Context;

import com.valrilio.az.videocache.CacheFileHelper;

import java.io.File;

/**
 * Gives the one file helper of the video cache, whose folder is "video-cache" in the app's cache
 * folder (the same folder the player's cache manager reads).
 */
public class VideoCacheFactory {

    private static CacheFileHelper helper;

    private VideoCacheFactory() {
    }

    public static synchronized CacheFileHelper getCacheHelper(Context context) {
        if (helper == null) {
            File dir = new File(context.getApplicationContext().getCacheDir(), "video-cache");
            dir.mkdirs();
            helper = new CacheFileHelper(dir);
        }
        return helper;
    }

    public static CacheFileHelper getFileHelper(Context context) {
        return getCacheHelper(context);
    }
}
