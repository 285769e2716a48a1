/*
 * Holds one ban/pick comparison between two sides. Labels and header strings sit at the top, then
 * team_left and team_right, each a LOLTeamHeroInfo with the team's TeamInfo and separate ban and
 * pick lists of HeroBPInfo. Each HeroBPInfo pairs a Hero (id, name, avatar) with rate, level and
 * rank values kept as strings. The outer class and every nested class implement Serializable, so a
 * whole instance graph can pass through Java serialization. HeroBPInfo is also reused by
 * LOLHeroStrategyInfo.HeroInfo. The accessors only store and return references, with no defaults,
 * copies or checks.
 */
package com.valrilio.az.entries.hero;

import java.io.Serializable;
import java.util.List;

public class LOLHeroBPInfo implements Serializable {

    private String default_label;
    private String label;
    private String label_sub;
    /**
     * team_header is a separate list of strings kept apart from the team objects. Nothing here
     * ties its length or order to team_left or team_right.
     */
    private List<String> team_header;
    /**
     * The left and right sides are independent objects, and either is null until its setter is
     * called. Callers must check before reading info, ban or pick.
     */
    private LOLTeamHeroInfo team_left;
    private LOLTeamHeroInfo team_right;

    public String getDefault_label() {
        return default_label;
    }

    public String getLabel() {
        return label;
    }

    public String getLabel_sub() {
        return label_sub;
    }

    public List<String> getTeam_header() {
        return team_header;
    }

    public LOLTeamHeroInfo getTeam_left() {
        return team_left;
    }

    public LOLTeamHeroInfo getTeam_right() {
        return team_right;
    }

    public void setDefault_label(String default_label) {
        this.default_label = default_label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setLabel_sub(String label_sub) {
        this.label_sub = label_sub;
    }

    public void setTeam_header(List<String> team_header) {
        this.team_header = team_header;
    }

    public void setTeam_left(LOLTeamHeroInfo team_left) {
        this.team_left = team_left;
    }

    public void setTeam_right(LOLTeamHeroInfo team_right) {
        this.team_right = team_right;
    }

    /**
     * Holds one side's data. ban and pick are separate lists of the same HeroBPInfo type, so
     * nothing here limits their sizes or stops a hero from appearing in both.
     */
    public static class LOLTeamHeroInfo implements Serializable {

        private List<HeroBPInfo> ban;
        private TeamInfo info;
        private List<HeroBPInfo> pick;

        public List<HeroBPInfo> getBan() {
            return ban;
        }

        public TeamInfo getInfo() {
            return info;
        }

        public List<HeroBPInfo> getPick() {
            return pick;
        }

        public void setBan(List<HeroBPInfo> ban) {
            this.ban = ban;
        }

        public void setInfo(TeamInfo info) {
            this.info = info;
        }

        public void setPick(List<HeroBPInfo> pick) {
            this.pick = pick;
        }
    }

    /**
     * Holds per-hero statistics. ban_rate, show_rate, win_rate, level, new_level and rank are all
     * strings, so any numeric comparison or sort requires the caller to parse them and handle
     * values that do not parse.
     */
    public static class HeroBPInfo implements Serializable {

        private String ban_rate;
        private Hero hero;
        private String level;
        private String new_level;
        private String rank;
        private String show_rate;
        private String win_rate;

        public String getBan_rate() {
            return ban_rate;
        }

        public Hero getHero() {
            return hero;
        }

        public String getLevel() {
            return level;
        }

        public String getNew_level() {
            return new_level;
        }

        public String getRank() {
            return rank;
        }

        public String getShow_rate() {
            return show_rate;
        }

        public String getWin_rate() {
            return win_rate;
        }

        public void setBan_rate(String ban_rate) {
            this.ban_rate = ban_rate;
        }

        public void setHero(Hero hero) {
            this.hero = hero;
        }

        public void setLevel(String level) {
            this.level = level;
        }

        public void setNew_level(String new_level) {
            this.new_level = new_level;
        }

        public void setRank(String rank) {
            this.rank = rank;
        }

        public void setShow_rate(String show_rate) {
            this.show_rate = show_rate;
        }

        public void setWin_rate(String win_rate) {
            this.win_rate = win_rate;
        }
    }

    /**
     * Hero identity referenced by HeroBPInfo entries. id, name and avatar are plain strings with
     * no format checks.
     */
    public static class Hero implements Serializable {

        private String avatar;
        private String id;
        private String name;

        public String getAvatar() {
            return avatar;
        }

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    /**
     * Header data for one side. score is a string, not a number.
     */
    public static class TeamInfo implements Serializable {

        private String id;
        private String logo;
        private String name;
        private String score;
        /**
         * This is a primitive boolean, so an unset value reads as false rather than null. A
         * missing result therefore cannot be told apart from a loss.
         */
        private boolean win;

        public String getId() {
            return id;
        }

        public String getLogo() {
            return logo;
        }

        public String getName() {
            return name;
        }

        public String getScore() {
            return score;
        }

        public boolean isWin() {
            return win;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setLogo(String logo) {
            this.logo = logo;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setScore(String score) {
            this.score = score;
        }

        public void setWin(boolean win) {
            this.win = win;
        }
    }
}
