/*
 * Event carrying one isShow boolean, set at construction.
 */
package com.valrilio.az.entries.event;

/**
 * 视频播放页 发弹幕按钮控制
 */

public class DanmuFragmentSwitchEvent {

    public boolean isShow;

    public DanmuFragmentSwitchEvent(boolean isShow) {
        this.isShow = isShow;
    }
}
