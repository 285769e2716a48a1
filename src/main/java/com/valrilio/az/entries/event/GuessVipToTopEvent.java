/*
 * Event carrying one match id string, set by the constructor.
 */
package com.valrilio.az.entries.event;

/**
 * 申请到vip
 */

public class GuessVipToTopEvent {

    /**
     * 申请到vip后回到主页将该赛事滚动到顶部
     * */
    public String mMatchId;

    public GuessVipToTopEvent(String matchId) {
        mMatchId = matchId;
    }
}
