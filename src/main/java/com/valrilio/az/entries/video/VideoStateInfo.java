/*
 * Wraps a single int playback state, set by the constructor.
 */
package com.valrilio.az.entries.video;

/**
 * description:视频播放状态的类
 */

public class VideoStateInfo {
    public int state;
    public VideoStateInfo(int state) {
        this.state = state;
    }
}
