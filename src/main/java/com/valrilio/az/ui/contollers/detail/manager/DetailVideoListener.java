package com.valrilio.az.ui.contollers.detail.manager;

import com.valrilio.az.ui.contollers.video.VideoPlaybackListener;

/**
 * Adds onVideoEvent() to the general playback callbacks for the detail screen.
 */
public interface DetailVideoListener extends VideoPlaybackListener {

    void onVideoEvent();
}
