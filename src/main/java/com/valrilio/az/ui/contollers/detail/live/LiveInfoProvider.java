/*
 * Builds a LiveInfo snapshot from abstract getters that a subclass supplies, plus a public
 * playback state that callers set. createInfo fills the text fields only when isAvailable is true,
 * so an unavailable source still yields an object carrying just the state.
 */
package com.valrilio.az.ui.contollers.detail.live;

import android.text.TextUtils;

public abstract class LiveInfoProvider {

    private static final String VOICE_LIVE_TYPE = "语音直播";
    public static final int STATE_NONE = -1;
    public static final int STATE_PLAYING = 1;
    public static final int STATE_LOADING = 2;

    /**
     * Holds one of the STATE_ constants and is copied into every LiveInfo, whether or not the
     * source is available.
     */
    public int state = STATE_NONE;

    public LiveInfo createInfo() {
        LiveInfo info = new LiveInfo();
        if (isAvailable()) {
            info.title = getAnchor();
            info.cover = getTitle();
            info.playUrl = getPlayUrl();
            info.anchor = getCover();
            info.type = getType();
            info.extra = getExtra();
        }
        info.state = state;
        return info;
    }

    /**
     * Builds a new object on each call, so later changes to state do not reach results returned
     * earlier.
     */
    public LiveInfo getLiveInfo() {
        return createInfo();
    }

    abstract boolean isAvailable();

    abstract String getAnchor();

    abstract String getPlayUrl();

    abstract String getExtra();

    abstract String getType();

    abstract String getCover();

    abstract String getTitle();

    public static class LiveInfo {
        public String title;
        public String cover;
        public String playUrl;
        // 主播
        public String anchor;
        public String type;
        public String extra;
        public int state = STATE_NONE;

        public boolean isVoiceLive() {
            return TextUtils.equals(VOICE_LIVE_TYPE, type);
        }
    }
}
