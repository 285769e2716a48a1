package com.valrilio.az.entries.data.lpl;

import java.io.Serializable;
import java.util.List;

/**
 * An LPL team's data tab: the matches (league and season) to pick from, and for the picked one the
 * base figures, the income, the resource control (rings and towers) and the heroes used.
 */
public class LPLTeamDataBean implements Serializable {
    private List<MatchListBean> match_list;
    private List<BaseItemBean> base;
    private List<BaseItemBean> income;
    private ResourceBean resource;
    private List<HeroDetailInfoBean> hero;

    public List<MatchListBean> getMatch_list() {
        return match_list;
    }

    public List<BaseItemBean> getBase() {
        return base;
    }

    public List<BaseItemBean> getIncome() {
        return income;
    }

    public ResourceBean getResource() {
        return resource;
    }

    public List<HeroDetailInfoBean> getHero() {
        return hero;
    }

    /** One match to pick: its label, league and season. */
    public static class MatchListBean implements Serializable {
        private String label;
        private String league_id;
        private String season;

        public String getLabel() {
            return label;
        }

        public String getLeague_id() {
            return league_id;
        }

        public String getSeason() {
            return season;
        }
    }

    /** One figure: what (type), its value and text, the maximum (value_total) and the rank text. */
    public static class BaseItemBean implements Serializable {
        private String type;
        private String value;
        private String value_text;
        private String value_total;
        private String rank_text;

        public String getType() {
            return type;
        }

        public String getValue() {
            return value;
        }

        public String getValue_text() {
            return value_text;
        }

        public String getValue_total() {
            return value_total;
        }

        public String getRankText() {
            return rank_text;
        }
    }

    /** A figure drawn as a bar against its total. */
    public static class ScheduleBean extends BaseItemBean {
    }

    /** Resource control: ring figures (circle) and bar figures (tower). */
    public static class ResourceBean implements Serializable {
        private List<BaseItemBean> circle;
        private List<ScheduleBean> tower;

        public List<BaseItemBean> getCircle() {
            return circle;
        }

        public List<ScheduleBean> getTower() {
            return tower;
        }
    }

    /** One hero used: picture, use count and its page. */
    public static class HeroDetailInfoBean implements Serializable {
        private String avater;
        private String use_count;
        private String url;

        public String getAvater() {
            return avater;
        }

        public String getUse_count() {
            return use_count;
        }

        public String getUrl() {
            return url;
        }
    }
}
