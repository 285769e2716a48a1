/*
 * Serializable bracket layout with top and bottom lists of rounds, each round a list of
 * DataTeamBifen, plus a finals entry. getType picks the layout from the number of rounds in top,
 * and getIconSizeDp derives an icon size from that type. Nested classes hold teams, match info, a
 * schedule list and statistics links. Every nested type implements Serializable, so the whole
 * object graph can be written with standard Java serialization.
 */
package com.valrilio.az.entries.data;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class DataDuizhen implements Serializable {
    /**
     * getType returns this for any top size other than 2, including an empty top.
     */
    public static final int TYPE_16_8 = 0;
    public static final int TYPE_8_4 = 1;

    public String bg_img;
    public String season_type;
    public List<List<DataTeamBifen>> top = new ArrayList<>();
    public List<List<DataTeamBifen>> bottom = new ArrayList<>();
    public DataTeamBifen finals = new DataTeamBifen();
    public int show_center;

    /**
     * True only when show_center is exactly 1; 0 or any other value gives false.
     */
    public boolean isScoreShowCenter() {
        return show_center == 1;
    }

    /**
     * Counts only the rounds in top and ignores bottom. Exactly 2 gives TYPE_8_4; any other count,
     * such as 3 or 0, gives TYPE_16_8. top must not be null, or size() throws.
     */
    public int getType() {
        int type = TYPE_16_8;
        if (top.size() == 2) {
            type = TYPE_8_4;
        }
        return type;
    }

    /**
     * Follows the layout: 30 dp when top has exactly 2 rounds (TYPE_8_4), otherwise 20 dp.
     */
    public int getIconSizeDp() {
        if (getType() == TYPE_8_4) {
            return 30;
        }
        return 20;
    }

    public static class DataTeamBifen implements Serializable {
        public static final String STYLE_SERIES = "series";
        public static final String STYLE_DEFAULE = "default";
        public List<DataTeam> teams = new ArrayList<>();
        public String info1;
        public String info2;
        public String info11;
        public String info21;
        public String info12;
        public String info22;
        public String date1;
        public String date2;
        /**
         * schedule and score_msg_list start null, unlike teams, which starts empty.
         */
        public ScheduleHome schedule;
        public boolean is_hide;
        public List<String> score_msg_list;
        public boolean is_hide_line;
        public int show_score_border;


        /**
         * True only when show_score_border is exactly 1.
         */
        public boolean showScoreBg() {
            return show_score_border == 1;
        }
    }

    public static class DataTeam implements Serializable {
        public String name;
        public String rank;
        public boolean is_winner;
        public String url;
        public String img;
    }

    public static class ScheduleHome implements Serializable {
        public String title;
        public List<Schedule> list;
        public PlayerStatistics player_statistics;
        public String style;
    }

    public static class Schedule implements Serializable {

        public String id;
        public String score;
        public List<String> score_msg_list;
        public String right_logo;
        public String left_logo;
        public String right_team;
        public String left_team;
        public String url;
        public String date;
        public String date_str;
        public String time;
        public String rounds;
    }

    public static class PlayerStatistics implements Serializable {
        public String title;
        public String url;
    }
}
