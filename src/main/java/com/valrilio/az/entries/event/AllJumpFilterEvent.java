/*
 * Event that hands one MatchListFilter reference to its receivers, stored exactly as the
 * constructor gets it.
 */
package com.valrilio.az.entries.event;

import com.valrilio.az.ui.contollers.live.all.helper.MatchListFilter;

/**
 * 赛事tab 根据筛选条件过滤赛事内容
 */

public class AllJumpFilterEvent {

    public MatchListFilter helper;

    public AllJumpFilterEvent(MatchListFilter helper) {
        this.helper = helper;
    }
}
