package com.valrilio.az.entries.data.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * A football team's data page: the radar figures (primary), the trend, the league and cup
 * standings, the in-team data kings (old form data_king, new form data_king_new with seasons and
 * league tabs) and the records.
 */
public class FootballTeamDataBean {
    public List<KeyValue> primary;
    public LeagueRank league_standings;
    public CupRank cup_standings;
    private List<RadarBean> radar;
    private FootballTrendBean trend;
    private RecordBean record;
    private DataKingBean data_king;
    private DataKingBeanNew data_king_new;

    public List<RadarBean> getRadar() {
        return radar;
    }

    public FootballTrendBean getTrend() {
        return trend;
    }

    public RecordBean getRecord() {
        return record;
    }

    public DataKingBean getData_king() {
        return data_king;
    }

    public DataKingBeanNew getData_king_new() {
        return data_king_new;
    }

    /** The standings shown: the league table when there is one, else the cup table. */
    public Object getStandings() {
        return league_standings != null ? league_standings : cup_standings;
    }

    /** League standings: one tab per competition, position being the key of the tab selected first. */
    public static class LeagueRank {
        public String title;
        public CommonTipsBean tips;
        public RankTab tab;
    }

    public static class RankTab {
        public String position;
        public List<EachTab> list;
    }

    public static class EachTab {
        public String name;
        public String key;
        public TabList list;
    }

    /** The team's place (base) and its figures (stats). */
    public static class TabList {
        public TabBaseBean base;
        public List<KeyValue> stats;
    }

    /** The team's line in a table: league, rank, won / drawn / lost, results and points texts. */
    public static class TabBaseBean extends KeyValue {
        public String league;
        public String rank;
        public String won;
        public String draw;
        public String lost;
        public String result_str;
        public String point_str;
    }

    public static class CupRank {
        public String title;
        public CommonTipsBean tips;
        public TabList list;
    }

    /** Records, one tab per TeamRecordBean. */
    public static class RecordBean {
        private String title;
        public CommonTipsBean tips;
        private ArrayList<TeamRecordBean> list;

        public String getTitle() {
            return title;
        }

        public ArrayList<TeamRecordBean> getList() {
            return list;
        }
    }

    /** Old form of the data kings: every season's list together and the season names. */
    public static class DataKingBean {
        private String title;
        public CommonTipsBean tips;
        private ArrayList<ListBean> list;
        private ArrayList<String> season_options;

        public String getTitle() {
            return title;
        }

        public ArrayList<ListBean> getList() {
            return list;
        }

        public ArrayList<String> getSeason_options() {
            return season_options;
        }
    }

    /** The data kings of one season (now_season), per league (league_tap), and the other seasons with their urls. */
    public static class DataKingBeanNew {
        private String title;
        public CommonTipsBean tips;
        private String now_season;
        private ArrayList<ListBean> list;
        private ArrayList<SeasonOption> season_options;
        private ArrayList<LeagueTap> league_tap;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getNow_season() {
            return now_season;
        }

        public void setNow_season(String now_season) {
            this.now_season = now_season;
        }

        public ArrayList<ListBean> getList() {
            return list;
        }

        public void setList(ArrayList<ListBean> list) {
            this.list = list;
        }

        public ArrayList<SeasonOption> getSeason_options() {
            return season_options;
        }

        public void setSeason_options(ArrayList<SeasonOption> season_options) {
            this.season_options = season_options;
        }

        public ArrayList<LeagueTap> getLeague_tap() {
            return league_tap;
        }
    }

    /** The data kings of one season and league, with the "more" link. */
    public static class ListBean {
        private String season;
        private String league_id;
        private ArrayList<ScoreKingBean> data;
        private ShowMoreBean show_more;

        public String getSeason() {
            return season;
        }

        public void setSeason(String season) {
            this.season = season;
        }

        public String getLeague_id() {
            return league_id;
        }

        public ArrayList<ScoreKingBean> getData() {
            return data;
        }

        public void setData(ArrayList<ScoreKingBean> data) {
            this.data = data;
        }

        public ShowMoreBean getShow_more() {
            return show_more;
        }

        public void setShow_more(ShowMoreBean show_more) {
            this.show_more = show_more;
        }
    }

    public static class SeasonOption {
        private String season;
        private String url;

        public String getSeason() {
            return season;
        }

        public void setSeason(String season) {
            this.season = season;
        }

        public String getUrl() {
            return url;
        }
    }

    public static class LeagueTap {
        private String name;
        private String league_id;

        public String getName() {
            return name;
        }

        public String getLeague_id() {
            return league_id;
        }
    }
}
