/*
 * Carries a video id, a playback duration and whether playback reached the end, with all three set
 * by the constructor.
 */
package com.valrilio.az.entries.video;

/**
 * description:发送视频播放时间的实体类
 */

public class VideoDurationInfo {
    public String id;
    public int duration;
    public boolean isPlayEnd = false;

    public VideoDurationInfo(String id, int duration, boolean isPlayEnd) {
        this.id = id;
        this.duration = duration;
        this.isPlayEnd = isPlayEnd;
    }
}
