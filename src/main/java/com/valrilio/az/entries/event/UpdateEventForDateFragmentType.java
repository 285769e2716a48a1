/*
 * Event that passes one EventBean to its receivers, stored exactly as the constructor gets it.
 */
package com.valrilio.az.entries.event;

import com.valrilio.az.entries.live.EventBean;

/**
 * 添加或取消赛事后，赛程界面同时发生变化
 */

public class UpdateEventForDateFragmentType {

    public EventBean eventBean;

    public UpdateEventForDateFragmentType(EventBean eventBean) {
        this.eventBean = eventBean;
    }
}
