package com.valrilio.az.videoplayer.cache.listener;

import com.valrilio.az.videoplayer.cache.preload.VideoPreloadListener;

/** A preload failure listener (same call as VideoPreloadListener). */
public interface PreloadListener extends VideoPreloadListener {
}
