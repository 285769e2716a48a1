/*
 * Holds a titled section with a jersey picture, a number colour, tips and a list of
 * RetiredPlayerBean rows. Both classes only store and return strings and references, with no
 * parsing or checks.
 */
package com.valrilio.az.entries.data.bean;

import java.util.ArrayList;

public class RetiredBean {

    private String title;
    private String jersey_picture;
    private String number_color;
    private CommonTipsBean tips;
    /**
     * Stays null until setList is called, so callers must check it before iterating.
     */
    private ArrayList<RetiredPlayerBean> list;

    public String getJersey_picture() {
        return jersey_picture;
    }

    public ArrayList<RetiredPlayerBean> getList() {
        return list;
    }

    public String getNumber_color() {
        return number_color;
    }

    public CommonTipsBean getTips() {
        return tips;
    }

    public String getTitle() {
        return title;
    }

    public void setJersey_picture(String jersey_picture) {
        this.jersey_picture = jersey_picture;
    }

    public void setList(ArrayList<RetiredPlayerBean> list) {
        this.list = list;
    }

    public void setNumber_color(String number_color) {
        this.number_color = number_color;
    }

    public void setTips(CommonTipsBean tips) {
        this.tips = tips;
    }

    public void setTitle(String title) {
        this.title = title;
    }


    /**
     * 退役球员数据
     */
    public static class RetiredPlayerBean extends BaseDataBean {
        /**
         * The number is a string, so it keeps whatever formatting it arrives with and needs
         * parsing before any numeric use.
         */
        private String number;
        /**
         * The id and the display text are separate fields and are never checked against each
         * other.
         */
        private String player_id;
        private String player;
        private String position;
        /**
         * year and in_team_time are plain strings; no date parsing or validation happens here.
         */
        private String year;
        private String in_team_time;

        public String getIn_team_time() {
            return in_team_time;
        }

        public String getNumber() {
            return number;
        }

        public String getPlayer() {
            return player;
        }

        public String getPlayer_id() {
            return player_id;
        }

        public String getPosition() {
            return position;
        }

        public String getYear() {
            return year;
        }

        public void setIn_team_time(String in_team_time) {
            this.in_team_time = in_team_time;
        }

        public void setNumber(String number) {
            this.number = number;
        }

        public void setPlayer(String player) {
            this.player = player;
        }

        public void setPlayer_id(String player_id) {
            this.player_id = player_id;
        }

        public void setPosition(String position) {
            this.position = position;
        }

        public void setYear(String year) {
            this.year = year;
        }

    }

}
