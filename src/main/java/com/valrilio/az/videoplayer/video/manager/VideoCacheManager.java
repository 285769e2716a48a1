package com.valrilio.az.videoplayer.video.manager;

import android.content.Context;
import android.text.TextUtils;

import com.shuyu.gsyvideoplayer.cache.ICacheManager;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Where a cached video view reads its media: a completed copy of the url in the cache folder
 * (named by the url's MD5) when there is one, else the url itself.
 */
public class VideoCacheManager implements ICacheManager {

    @Override
    public String cachedUrl(Context context, String url, File cachePath) {
        if (TextUtils.isEmpty(url) || !url.startsWith("http")) {
            return url;
        }
        File dir = cachePath != null ? cachePath
                : context == null ? null : new File(context.getCacheDir(), "video-cache");
        if (dir == null) {
            return url;
        }
        File cached = new File(dir, md5(url));
        return cached.isFile() && cached.length() > 0 ? cached.toURI().toString() : url;
    }

    private static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            return String.valueOf(text.hashCode());
        }
    }
}
