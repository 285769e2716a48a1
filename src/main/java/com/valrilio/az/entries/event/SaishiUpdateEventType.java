/*
 * Event carrying one EventBean reference, stored exactly as the constructor gets it.
 */
package com.valrilio.az.entries.event;

import com.valrilio.az.entries.live.EventBean;

/**
 * 添加或取消赛事后，赛事关注界面同时发生变化
 */

public class SaishiUpdateEventType {

    public EventBean eventBean;

    public SaishiUpdateEventType(EventBean eventBean) {
        this.eventBean = eventBean;
    }
}
