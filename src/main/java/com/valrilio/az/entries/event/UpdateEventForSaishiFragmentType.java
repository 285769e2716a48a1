/*
 * Event that passes one EventBean to its receivers, keeping the reference exactly as the
 * constructor receives it.
 */
package com.valrilio.az.entries.event;

import com.valrilio.az.entries.live.EventBean;

/**
 * 添加或取消赛事后，赛事界面同时发生变化
 */

public class UpdateEventForSaishiFragmentType {

    public EventBean eventBean;

    public UpdateEventForSaishiFragmentType(EventBean eventBean) {
        this.eventBean = eventBean;
    }
}
