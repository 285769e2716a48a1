/*
 * Request body for submitting scores: a match id, a status key and one Score per team.
 */
package com.valrilio.az.entries.platform;

import java.util.List;

/**
 * 提交赛事比分的封装类
 */

public class MatchModifyScoreEntity {
    public String mid;
    public String status_k;
    public List<Score> team;

    /**
     * Stores the given list reference itself, so later changes to that list show up here.
     */
    public MatchModifyScoreEntity(String mid, String status_k, List<Score> team) {
        this.mid = mid;
        this.status_k = status_k;
        this.team = team;
    }

    public static class Score {
        public String id; // teamId
        public String score;
        /**
         * score and point are both Strings, and the constructor stores them as passed, null
         * included.
         */
        public String point;

        public Score(String id, String score, String point) {
            this.id = id;
            this.score = score;
            this.point = point;
        }
    }

}
