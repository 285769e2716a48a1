/*
 * Adds nothing to ScheduleLabelDataSource; it only passes the schedule label helper and list
 * filter through to the parent constructor.
 */
package com.valrilio.az.biz.net.live2;

import com.valrilio.az.ui.contollers.live.all.helper.MatchListFilter;
import com.valrilio.az.ui.contollers.live.all.helper.MatchScheduleHelper;

/**
 * 直播默认赛程数据源封装：直接复用 ScheduleLabelDataSource。
 */
public class DefaultMatchSource extends ScheduleLabelDataSource {
    public DefaultMatchSource(MatchScheduleHelper labelHelper, MatchListFilter helper) {
        super(labelHelper, helper);
    }
}
