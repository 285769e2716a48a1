/*
 * Event carrying one EventBean reference, stored as given by the constructor.
 */
package com.valrilio.az.entries.event;

import com.valrilio.az.entries.live.EventBean;

/**
 * 添加或取消赛事后，直播视频界面同时发生变化
 */

public class UpdateEventType {

    public EventBean eventBean;

    public UpdateEventType(EventBean eventBean) {
        this.eventBean = eventBean;
    }
}
