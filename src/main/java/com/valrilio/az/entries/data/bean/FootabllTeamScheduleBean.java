/*
 * Models a team's schedule as a list of sections, each with an int key, a title and its matches,
 * plus two lists of tag choices and a pair of indexes that point at the current match. Each match
 * holds its own tag and p_tag alongside the teams, score and result. Only ScheduleListBean has
 * setters, so code can retitle, rekey or swap the match list of a section after parsing, while the
 * match rows and the top-level fields can only be read.
 */
package com.valrilio.az.entries.data.bean;

import java.util.List;

/**
 * A team's schedule: sections (e.g. months) of matches, the filter tags (league tags and
 * p_tags), and the section / row of the current match (position, sub_position).
 */
public class FootabllTeamScheduleBean {
    /**
     * Index into list of the section holding the current match; sub_position indexes that
     * section's matches, so list.get(position).getList().get(sub_position) reaches it. For example
     * 2 and 5 give the sixth match of the third section. Neither index is range-checked here.
     */
    private int position;
    private int sub_position;
    /**
     * Filter choices for the tag field of matches; p_tag_items plays the same part for p_tag.
     */
    private List<String> tag_items;
    private List<String> p_tag_items;
    private List<ScheduleListBean> list;

    public int getPosition() {
        return position;
    }

    public int getSub_position() {
        return sub_position;
    }

    public List<String> getTag_items() {
        return tag_items;
    }

    public List<String> getP_tag_items() {
        return p_tag_items;
    }

    public List<ScheduleListBean> getList() {
        return list;
    }

    public static class ScheduleListBean {
        /**
         * Section key as an int; setKey lets code assign or renumber it after the data is read.
         */
        private int key;
        private String title;
        private List<ScheduleBean> list;

        public int getKey() {
            return key;
        }

        public void setKey(int key) {
            this.key = key;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public List<ScheduleBean> getList() {
            return list;
        }

        /**
         * Stores the given list itself, not a copy, so later changes made through the caller's
         * reference show up here too.
         */
        public void setList(List<ScheduleBean> list) {
            this.list = list;
        }
    }

    /**
     * One match: date and time (start_time in seconds), league, the two teams, the score with its
     * messages, the result text and result_status (colors it), the filter tags and the match page.
     */
    public static class ScheduleBean {
        private String date;
        private String time;
        /**
         * Start time in seconds, not milliseconds: multiply by 1000 before passing it to
         * java.util.Date or Calendar, so 90 becomes 90000. Kept as a long so values beyond the int
         * range fit.
         */
        private long start_time;
        private String league;
        private String home;
        private String home_id;
        private String home_logo;
        private String away;
        private String away_id;
        private String away_logo;
        private String score;
        /**
         * Extra score texts shown with score; null when the answer has no such key.
         */
        private List<String> score_msg_list;
        private String result;
        /**
         * Int code that picks the colour of the result; result itself holds the text that is
         * shown.
         */
        private int result_status;
        private String tag;
        private String p_tag;
        /**
         * Address of the match page opened from this row.
         */
        private String inner_page;

        public String getDate() {
            return date;
        }

        public String getTime() {
            return time;
        }

        public long getStart_time() {
            return start_time;
        }

        public String getLeague() {
            return league;
        }

        public String getHome() {
            return home;
        }

        public String getHome_id() {
            return home_id;
        }

        public String getHome_logo() {
            return home_logo;
        }

        public String getAway() {
            return away;
        }

        public String getAway_id() {
            return away_id;
        }

        public String getAway_logo() {
            return away_logo;
        }

        public String getScore() {
            return score;
        }

        public List<String> getScore_msg_list() {
            return score_msg_list;
        }

        public String getResult() {
            return result;
        }

        public int getResult_status() {
            return result_status;
        }

        public String getTag() {
            return tag;
        }

        public String getP_tag() {
            return p_tag;
        }

        public String getInner_page() {
            return inner_page;
        }
    }
}
