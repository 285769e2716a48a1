package com.valrilio.az.entries.platform;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * Initial live-match state: the score, the last event, the play time and the status.
 */
public class MatchInitBean {
    public ScoreBean score;
    public MatchEventBean last_event;
    public String league_name;
    public int play_time;
    public int live_match_status; // 赛事状态

    /**
     * 赛事状态
     */
    public static final int STATUS_MATCH_NO_START = 0;
    /**
     * live_match_status holds 0–4. Play can go from STOP (2) to GO_ON (3) before it reaches END
     * (4).
     */
    public static final int STATUS_MATCH_START = 1;
    public static final int STATUS_MATCH_STOP = 2;
    public static final int STATUS_MATCH_GO_ON = 3;
    public static final int STATUS_MATCH_END = 4;

    /**
     * Returns 0 when score or home is missing, so a missing side looks the same as a real score of
     * 0.
     */
    public int getHomeScore() {
        if (score != null && score.home != null) {
            return score.home.score;
        }
        return 0;
    }

    /**
     * Same rule as getHomeScore, applied to the away side.
     */
    public int getVisitScore() {
        if (score != null && score.away != null) {
            return score.away.score;
        }
        return 0;
    }

    public static ChangeQuickRedirect changeQuickRedirect;

    public static class ScoreBean {
        public Score home;
        public Score away;

        public static class Score {
            public int score;
            public int tid;
        }
    }
}
