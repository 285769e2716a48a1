package com.valrilio.az.videoplayer.cache.preload;

/** Told when a video preload fails. */
public interface VideoPreloadListener {
    void onPreloadFailed(String rawUrl, String proxyUrl, String message);
}
