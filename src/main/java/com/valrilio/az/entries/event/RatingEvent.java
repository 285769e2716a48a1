/*
 * Rating event whose two-argument constructor leaves mMatchId null.
 */
package com.valrilio.az.entries.event;

/**
 * 球队对比 - 添加评分
 */

public class RatingEvent {

    // 评分id
    public String mStatsId;
    public String mStar;
    public String mMatchId;

    public RatingEvent(String statsId, String star) {
        mStatsId = statsId;
        mStar = star;
    }

    /**
     * Takes matchId first, whereas the other constructor takes statsId first.
     */
    public RatingEvent(String matchId, String statId, String star) {
        mStatsId = statId;
        mStar = star;
        mMatchId = matchId;
    }
}
