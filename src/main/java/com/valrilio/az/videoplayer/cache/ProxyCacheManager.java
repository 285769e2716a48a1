package com.valrilio.az.videoplayer.cache;

import android.content.Context;
import android.text.TextUtils;

import com.valrilio.app.utils.ThreadPools;
import com.valrilio.az.videocache.CacheFileHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * The short-video cache. preload() copies the first part of a stream into the cache folder in the
 * background; a stream copied whole is kept as a completed file, and getProxyUrl() then gives
 * that file, so the player reads it locally. Any other url is played as it is.
 */
public class ProxyCacheManager {

    /** Told when a preload fails. */
    public interface VideoPreloadListener extends com.valrilio.az.videoplayer.cache.preload.VideoPreloadListener {
    }

    private static volatile ProxyCacheManager instance;

    private final CacheFileHelper fileHelper;
    private final Set<String> loading = Collections.synchronizedSet(new HashSet<String>());
    private volatile com.valrilio.az.videoplayer.cache.preload.VideoPreloadListener listener;

    private ProxyCacheManager(Context context) {
        fileHelper = VideoCacheFactory.getCacheHelper(context);
    }

    public static ProxyCacheManager getInstance(Context context) {
        if (instance == null) {
            synchronized (ProxyCacheManager.class) {
                if (instance == null) {
                    instance = new ProxyCacheManager(context);
                }
            }
        }
        return instance;
    }

    /** The completed cache file's address when there is one, else the url itself. */
    public static String getProxyUrl(String url) {
        ProxyCacheManager manager = instance;
        if (manager == null || TextUtils.isEmpty(url) || !url.startsWith("http")) {
            return url;
        }
        File file = manager.fileHelper.getCacheFile(url);
        return file != null && file.isFile() && file.length() > 0 ? file.toURI().toString() : url;
    }

    /** Ready once a failure listener is attached. */
    public boolean isReady() {
        return listener != null;
    }

    public void setListener(com.valrilio.az.videoplayer.cache.preload.VideoPreloadListener listener) {
        this.listener = listener;
    }

    /** Whether the whole stream is in the cache. */
    public boolean isCached(String url) {
        File file = fileHelper.getCacheFile(url);
        return file != null && file.isFile() && file.length() > 0;
    }

    /**
     * With countPreload, a stream whose first part was preloaded, or whose preload is running,
     * counts as cached too.
     */
    public boolean isCached(String url, boolean countPreload) {
        if (isCached(url)) {
            return true;
        }
        if (!countPreload || TextUtils.isEmpty(url)) {
            return false;
        }
        File temp = fileHelper.getTempCacheFile(url);
        return loading.contains(url) || (temp != null && temp.isFile() && temp.length() > 0);
    }

    /**
     * Copies up to sizeKb kilobytes of the stream. index is the list position it is for (only
     * told to the listener on failure). async runs it on a background thread.
     */
    public void preload(final String url, final int index, final int sizeKb, boolean async) {
        if (TextUtils.isEmpty(url) || !url.startsWith("http") || sizeKb <= 0 || !loading.add(url)) {
            return;
        }
        Runnable task = new Runnable() {
            @Override
            public void run() {
                try {
                    download(url, sizeKb * 1024L);
                } catch (Exception e) {
                    com.valrilio.az.videoplayer.cache.preload.VideoPreloadListener l = listener;
                    if (l != null) {
                        l.onPreloadFailed(url, getProxyUrl(url), "index = " + index + " " + e);
                    }
                } finally {
                    loading.remove(url);
                }
            }
        };
        if (async) {
            ThreadPools.cachedExecutor.execute(task);
        } else {
            task.run();
        }
    }

    private void download(String url, long maxBytes) throws Exception {
        File temp = fileHelper.getTempCacheFile(url);
        File done = fileHelper.getCacheFile(url);
        temp.getParentFile().mkdirs();
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(10000);
        connection.setReadTimeout(10000);
        try {
            int code = connection.getResponseCode();
            if (code / 100 != 2) {
                throw new IllegalStateException("http " + code);
            }
            long total = connection.getContentLengthLong();
            long read = 0;
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(temp)) {
                byte[] buffer = new byte[8192];
                int n;
                while (read < maxBytes && (n = in.read(buffer, 0, (int) Math.min(buffer.length, maxBytes - read))) != -1) {
                    out.write(buffer, 0, n);
                    read += n;
                }
            }
            // Only a stream read to its end becomes a completed file.
            if (total > 0 && read == total) {
                temp.renameTo(done);
            }
        } finally {
            connection.disconnect();
        }
    }
}
