/*
 * Holds a detail record as public fields: match and team info, pay data, guide entries, strength
 * rows, forecast groups and a distribution.
 */
package com.valrilio.az.entries.guess;

import java.util.List;

public class GuessForecastPoissonDetailEntity {
    public GuessForecastPayBean p;
    public String id;
    public boolean is_subscribed;
    public String url;
    public String saishi_id;
    public String qt_id;
    public String league;
    public String league_id;
    public String match_time;
    public String num;
    public String show_time;
    public String match_end;
    public GuessTeamEntity left_team;
    public GuessTeamEntity right_team;
    public String hit_tips;
    public List<GuessForecastGuideBean> detail_info;
    /**
     * strength reuses StatDataBean, so getLeftRaw and getRightRaw scale its raw floats by 100 and
     * truncate.
     */
    public List<GuessForecastDiffDetailEntity.StatDataBean> strength;
    public List<ForecastBean> forecast;
    public List<DistributionBean> distribution;

    public static class DistributionBean {
        public String score;
        /**
         * score and bfb are both strings, so any arithmetic needs parsing first.
         */
        public String bfb;
    }

    public static class ForecastListBean {
        public String title;
        public String hit;
        public String bottom;
    }

    public static class ForecastBean {
        public String title;
        public List<ForecastListBean> row;
    }
}
