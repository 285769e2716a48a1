package com.valrilio.az.videocache;

import android.text.TextUtils;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Names the files of the video cache: a completed copy of a url is the url's MD5 in the cache
 * folder; a copy still being written has ".download" added.
 */
public class CacheFileHelper {

    private static final String TEMP_POSTFIX = ".download";

    private final File cacheDir;

    public CacheFileHelper(File cacheDir) {
        this.cacheDir = cacheDir;
    }

    public File getCacheDir() {
        return cacheDir;
    }

    /** Null for an empty url. */
    public File getCacheFile(String url) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        return new File(cacheDir, md5(url));
    }

    public File getTempCacheFile(String url) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        return new File(cacheDir, md5(url) + TEMP_POSTFIX);
    }

    public File getTempFile(String url) {
        return getTempCacheFile(url);
    }

    static String md5(String text) {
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
