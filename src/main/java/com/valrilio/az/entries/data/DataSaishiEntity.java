/*
 * Models a schedule of matches in three nested levels: the page holds time groups, each group
 * holds match items, and each item holds a left and a right TeamBean. Most state is strings copied
 * in through setters. The only logic is setScoreEntity, which merges a DataSaishiScoreItemEntity
 * update into an existing item in place and routes the home and visit scores to the left or right
 * team by the left team's identity. Lists and team beans start as empty objects, so a freshly
 * built instance can be traversed and scored without null checks.
 */
package com.valrilio.az.entries.data;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.List;

public class DataSaishiEntity {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Held as a string rather than a boolean; the class never interprets its text.
     */
    private String has_time;
    /**
     * Adjacent dates are kept as raw text; neither is parsed or checked against the other here.
     */
    private String next_date;
    private String prev_date;
    /**
     * Starts as an empty ArrayList so getList never returns null on a new instance; setList stores
     * whatever reference it is given, null included.
     */
    private List<DataSaishiItemEntity> list = new ArrayList<>();

    public String getHas_time() {
        return has_time;
    }

    /**
     * Returns the stored list itself, so changes the caller makes to it show up in this entity.
     */
    public List<DataSaishiItemEntity> getList() {
        return list;
    }

    public String getNext_date() {
        return next_date;
    }

    public String getPrev_date() {
        return prev_date;
    }

    public void setHas_time(String has_time) {
        this.has_time = has_time;
    }

    public void setList(List<DataSaishiItemEntity> list) {
        this.list = list;
    }

    public void setNext_date(String next_date) {
        this.next_date = next_date;
    }

    public void setPrev_date(String prev_date) {
        this.prev_date = prev_date;
    }

    /**
     * One time group, made of an int time, a display title and the match items under it.
     */
    public static class DataSaishiItemEntity {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * Same empty-list default as the page level, so iterating a new group yields no items
         * instead of throwing.
         */
        private List<DataSaishiItemDataEntity> list = new ArrayList<>();
        /**
         * The only numeric field in the group; it reads 0 when never set, which looks the same as
         * a real 0.
         */
        private int time;
        private String time_title;

        public List<DataSaishiItemDataEntity> getList() {
            return list;
        }

        public int getTime() {
            return time;
        }

        public String getTime_title() {
            return time_title;
        }

        public void setList(List<DataSaishiItemDataEntity> list) {
            this.list = list;
        }

        public void setTime(int time) {
            this.time = time;
        }

        public void setTime_title(String time_title) {
            this.time_title = time_title;
        }

        /**
         * One match row. Nearly every value is a string taken as delivered, including times,
         * scores and status codes. Only the two TeamBean fields, period_cn and left_str have
         * non-null defaults.
         */
        public static class DataSaishiItemDataEntity {
            public static ChangeQuickRedirect changeQuickRedirect;
            private String bj_single_num;
            private String bottom_score_str;
            private String bottom_str;
            private String createtime;
            private String display_score;
            private String football_lottery_num;
            private String has_subscribe;
            private String home_section_scores;
            /**
             * Side identifiers stored apart from TeamBean.identity; setScoreEntity ignores them
             * and decides sides only from the left team's identity.
             */
            private String home_team_sid;
            private String id;
            private String is_finish;
            private String league;
            private String lottery_num;
            private String match_status;
            private String match_status_cn;
            private String match_time;
            /**
             * Empty string rather than null, so the text can be shown directly until it is set;
             * setScoreEntity can still store null here if the update has no period_cn.
             */
            private String period_cn = "";
            private String left_str = "";
            private String round;
            private String saishi_id;
            private String scheme_num_str;
            private String short_league;
            private String source_id;
            private String stime;
            /**
             * Both team beans exist from construction because setScoreEntity calls setScore on
             * them without a check; if either is replaced with null through its setter, a later
             * setScoreEntity call throws NullPointerException.
             */
            private TeamBean left_team = new TeamBean();
            private TeamBean right_team = new TeamBean();
            private String tee_time;
            private String type;
            private String updatetime;
            private String url;
            private String visit_section_scores;
            private String visit_team_sid;

            public String getBj_single_num() {
                return bj_single_num;
            }

            public String getBottom_score_str() {
                return bottom_score_str;
            }

            public String getBottom_str() {
                return bottom_str;
            }

            public String getCreatetime() {
                return createtime;
            }

            public String getDisplay_score() {
                return display_score;
            }

            public String getFootball_lottery_num() {
                return football_lottery_num;
            }

            public String getHas_subscribe() {
                return has_subscribe;
            }

            public String getHome_section_scores() {
                return home_section_scores;
            }

            public String getHome_team_sid() {
                return home_team_sid;
            }

            public String getId() {
                return id;
            }

            public String getIs_finish() {
                return is_finish;
            }

            public String getLeague() {
                return league;
            }

            public String getLeft_str() {
                return left_str;
            }

            public TeamBean getLeft_team() {
                return left_team;
            }

            public String getLottery_num() {
                return lottery_num;
            }

            public String getMatch_status() {
                return match_status;
            }

            public String getMatch_status_cn() {
                return match_status_cn;
            }

            public String getMatch_time() {
                return match_time;
            }

            public String getPeriod_cn() {
                return period_cn;
            }

            public TeamBean getRight_team() {
                return right_team;
            }

            public String getRound() {
                return round;
            }

            public String getSaishi_id() {
                return saishi_id;
            }

            public String getScheme_num_str() {
                return scheme_num_str;
            }

            public String getShort_league() {
                return short_league;
            }

            public String getSource_id() {
                return source_id;
            }

            public String getStime() {
                return stime;
            }

            public String getTee_time() {
                return tee_time;
            }

            public String getType() {
                return type;
            }

            public String getUpdatetime() {
                return updatetime;
            }

            public String getUrl() {
                return url;
            }

            public String getVisit_section_scores() {
                return visit_section_scores;
            }

            public String getVisit_team_sid() {
                return visit_team_sid;
            }

            public void setBj_single_num(String bj_single_num) {
                this.bj_single_num = bj_single_num;
            }

            public void setBottom_score_str(String bottom_score_str) {
                this.bottom_score_str = bottom_score_str;
            }

            public void setBottom_str(String bottom_str) {
                this.bottom_str = bottom_str;
            }

            public void setCreatetime(String createtime) {
                this.createtime = createtime;
            }

            public void setDisplay_score(String display_score) {
                this.display_score = display_score;
            }

            public void setFootball_lottery_num(String football_lottery_num) {
                this.football_lottery_num = football_lottery_num;
            }

            public void setHas_subscribe(String has_subscribe) {
                this.has_subscribe = has_subscribe;
            }

            public void setHome_section_scores(String home_section_scores) {
                this.home_section_scores = home_section_scores;
            }

            public void setHome_team_sid(String home_team_sid) {
                this.home_team_sid = home_team_sid;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setIs_finish(String is_finish) {
                this.is_finish = is_finish;
            }

            public void setLeague(String league) {
                this.league = league;
            }

            public void setLeft_str(String left_str) {
                this.left_str = left_str;
            }

            public void setLeft_team(TeamBean left_team) {
                this.left_team = left_team;
            }

            public void setLottery_num(String lottery_num) {
                this.lottery_num = lottery_num;
            }

            public void setMatch_status(String match_status) {
                this.match_status = match_status;
            }

            public void setMatch_status_cn(String match_status_cn) {
                this.match_status_cn = match_status_cn;
            }

            public void setMatch_time(String match_time) {
                this.match_time = match_time;
            }

            public void setPeriod_cn(String period_cn) {
                this.period_cn = period_cn;
            }

            public void setRight_team(TeamBean right_team) {
                this.right_team = right_team;
            }

            public void setRound(String round) {
                this.round = round;
            }

            public void setSaishi_id(String saishi_id) {
                this.saishi_id = saishi_id;
            }

            public void setScheme_num_str(String scheme_num_str) {
                this.scheme_num_str = scheme_num_str;
            }

            /**
             * Applies a live score update in place. Four text fields are overwritten every time,
             * even with null. The two scores are then routed by side: if the left team's identity
             * equals home, the left team gets home_score and the right team gets visit_score;
             * otherwise the two are crossed. Example: with left identity home and an update of
             * home 2, visit 1, left shows 2 and right shows 1. With left identity visit, or null,
             * the same update gives left 1 and right 2.
             */
            public void setScoreEntity(DataSaishiScoreItemEntity entity) {

                // Robust entry point: if a loaded patch claims this method, the patch runs instead
                // and this body is skipped.
                if (PatchProxy.proxy(new Object[]{entity}, this, changeQuickRedirect, false, 2295, new Class[]{DataSaishiScoreItemEntity.class}, void.class).isSupported) {
                    return;
                }
                // A null update has nothing to merge, so every field stays as it was.
                if (entity != null) {
                    setBottom_str(entity.getBottom_str());
                    setPeriod_cn(entity.getPeriod_cn());
                    setMatch_status(entity.getMatch_status());
                    setDisplay_score(entity.getDisplay_score());
                    // TextUtils.equals accepts null, so a missing identity falls to the else
                    // branch and counts as the away side; the match is case-sensitive, so Home
                    // also goes there.
                    if (TextUtils.equals("home", getLeft_team().getIdentity())) {
                        getLeft_team().setScore(entity.getHome_score());
                        getRight_team().setScore(entity.getVisit_score());
                    } else {
                        getLeft_team().setScore(entity.getVisit_score());
                        getRight_team().setScore(entity.getHome_score());
                    }
                }
            }

            public void setShort_league(String short_league) {
                this.short_league = short_league;
            }

            public void setSource_id(String source_id) {
                this.source_id = source_id;
            }

            public void setStime(String stime) {
                this.stime = stime;
            }

            public void setTee_time(String tee_time) {
                this.tee_time = tee_time;
            }

            public void setType(String type) {
                this.type = type;
            }

            public void setUpdatetime(String updatetime) {
                this.updatetime = updatetime;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            public void setVisit_section_scores(String visit_section_scores) {
                this.visit_section_scores = visit_section_scores;
            }

            public void setVisit_team_sid(String visit_team_sid) {
                this.visit_team_sid = visit_team_sid;
            }

            /**
             * One side of a match row. The score is a string, so setScoreEntity copies whatever
             * text the update carries without parsing it.
             */
            public static class TeamBean {
                public static ChangeQuickRedirect changeQuickRedirect;
                /**
                 * Compared with the literal home in setScoreEntity to choose which score this team
                 * receives; only the left team's value is read there.
                 */
                private String identity;
                private String logo;
                private String name;
                private String score;

                public String getIdentity() {
                    return identity;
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

                public void setIdentity(String identity) {
                    this.identity = identity;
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
            }
        }
    }
}
