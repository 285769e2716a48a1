package com.valrilio.az.entries.data.bean;

import java.util.List;

/** Rows of a player/coach season table; only the row type is read from this class. */
public class BasketballPlayerDataBean {

    /** One table row: the team it belongs to and its cell texts in header order. */
    public static class Lists {
        private String team_id;
        private List<String> row;

        public String getTeam_id() {
            return team_id;
        }

        public List<String> getRow() {
            return row;
        }
    }
}
