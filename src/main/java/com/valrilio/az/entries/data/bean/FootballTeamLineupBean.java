package com.valrilio.az.entries.data.bean;

import java.util.List;

/**
 * A football team's lineup page: the team profile, the coach (info and "more" link), the current
 * squad by position groups and the squad history (seasons and the URL to load one season's squad).
 */
public class FootballTeamLineupBean {
    private ProfileBean profile;
    private Coach coach;
    private List<SquadBean> squad;
    private SquadHistory squad_his;

    public ProfileBean getProfile() {
        return profile;
    }

    public Coach getCoach() {
        return coach;
    }

    public List<SquadBean> getSquad() {
        return squad;
    }

    public SquadHistory getSquad_his() {
        return squad_his;
    }

    /** A team's or player's profile: id, name, logo (teams) and avatar (players). */
    public static class ProfileBean {
        private String id;
        private String name;
        private String logo;
        private String avatar;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getLogo() {
            return logo;
        }

        public String getAvatar() {
            return avatar;
        }
    }

    public static class Coach {
        private CoachInfo info;
        private ShowMoreBean show_more;

        public CoachInfo getInfo() {
            return info;
        }

        public ShowMoreBean getShow_more() {
            return show_more;
        }
    }

    public static class CoachInfo {
        private String id;
        private String name;
        private String avatar;
        private String position;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getPosition() {
            return position;
        }
    }

    /** One position group of the squad: its title and players. */
    public static class SquadBean {
        private String title;
        private List<SquadItemBean> list;

        public String getTitle() {
            return title;
        }

        public List<SquadItemBean> getList() {
            return list;
        }
    }

    /** One player of the squad, with the injury and transfer marks when there are any. */
    public static class SquadItemBean {
        private ProfileBean profile;
        private String position;
        private String number;
        private String value;
        private SquadInjury injury;
        private SquadTransfer transfer;

        public ProfileBean getProfile() {
            return profile;
        }

        public String getPosition() {
            return position;
        }

        public String getNumber() {
            return number;
        }

        public String getValue() {
            return value;
        }

        public SquadInjury getInjury() {
            return injury;
        }

        public SquadTransfer getTransfer() {
            return transfer;
        }
    }

    public static class SquadInjury {
        private String content;

        public String getContent() {
            return content;
        }
    }

    /** The player's latest transfer: fee value, date and the team (name and logo) he came from. */
    public static class SquadTransfer {
        private String value;
        private String date;
        private String from_team;
        private String logo;

        public String getValue() {
            return value;
        }

        public String getDate() {
            return date;
        }

        public String getFrom_team() {
            return from_team;
        }

        public String getLogo() {
            return logo;
        }
    }

    /** Seasons to pick from (now_season selected first) and the URL their query_string is appended to. */
    public static class SquadHistory {
        private String now_season;
        private String history_url;
        private List<SquadInfoBean.SeasonOption> season_tab;

        public String getNow_season() {
            return now_season;
        }

        public String getHistory_url() {
            return history_url;
        }

        public List<SquadInfoBean.SeasonOption> getSeason_tab() {
            return season_tab;
        }
    }
}
