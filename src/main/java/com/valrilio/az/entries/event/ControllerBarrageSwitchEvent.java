/*
 * Event carrying one show-or-hide boolean, set by the constructor.
 */
package com.valrilio.az.entries.event;

/**
 *  视频播放页 弹幕开关控制
 */

public class ControllerBarrageSwitchEvent {

    public boolean isShow;

    public ControllerBarrageSwitchEvent(boolean isShow) {
        this.isShow = isShow;
    }
}
